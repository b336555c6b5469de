package com.nordanix.plugins.glucn.AGlucnTools.Utils;

public class Constants {

    // The Unity game object that receives AGTIap's callbacks.
    public static final String UnityCallbackGameObjectName = "AGlucnTools";
}
