/*
 * Helpers for errors: a throwable's full stack trace as text, and a check that throws
 * IllegalArgumentException naming the argument that is null.
 */
package com.nordanix.plugins.aads._amiscutils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtils {

	/** The throwable with its stack trace. */
	public static String toString( Throwable t ){
		StringWriter sw = new StringWriter();
		t.printStackTrace( new PrintWriter(sw) );
		return sw.toString();
	}

	public static void argumentNotNull( Object value, String name ){
		if( value == null ){
			throw new IllegalArgumentException( "Argument '"+name+"' is null" );
		}
	}
}
