/*
 * isEmpty treats null as empty, and format passes straight to String.format.
 */
package com.nordanix.plugins.aads._amiscutils;

public class StringUtils {

	public static boolean isEmpty( String s ){
		return s == null || s.length() == 0;
	}

	public static String format( String format, Object... args ){
		return String.format( format, args );
	}
}
