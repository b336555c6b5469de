package com.nordanix.plugins.aads.util;

import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * Runs work on the main looper, the UI thread.
 */
public final class AndroidUtils
{
	private AndroidUtils()
	{
	}

	public static void runOnUIThread(Runnable runnable)
	{
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	/** Completes with null once the runnable has run there, or with its exception. */
	public static ListenableFuture<?> runFutureOnUIThread(Runnable runnable)
	{
		return runFutureOnUIThread(Executors.callable(runnable));
	}

	/** Completes with the callable's result once it has run there, or with its exception. */
	public static <T> ListenableFuture<T> runFutureOnUIThread(Callable<T> callable)
	{
		ListenableFutureTask<T> task = ListenableFutureTask.create(callable);
		runOnUIThread(task);
		return task;
	}
}
