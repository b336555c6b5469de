package com.nordanix.plugins.aads._amiscutils;

import android.app.Activity;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class AndroidUtils {

	/**
	 * Runs the callable on the activity's UI thread and waits for its result. Its exception is
	 * thrown to the caller. On the UI thread itself it runs at once.
	 */
	public static <T> T runOnUIThreadBlocking( Activity activity, Callable<T> callable ) throws Exception {
		if( Looper.myLooper() == Looper.getMainLooper() ){
			return callable.call();
		}
		FutureTask<T> task = new FutureTask<T>( callable );
		activity.runOnUiThread( task );
		try{
			return task.get();
		} catch( ExecutionException e ){
			if( e.getCause() instanceof Exception ) throw (Exception)e.getCause();
			throw (Error)e.getCause();
		}
	}
}
