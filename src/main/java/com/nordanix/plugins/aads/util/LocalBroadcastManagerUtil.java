/*
 * Keeps one registry per owner class in a static map, made on the first getInstance and kept for
 * the process. Each registry remembers which LocalBroadcastManager took each receiver, so
 * unregisterAll can unregister every receiver from its own manager and then forget them all. Every
 * method locks: getInstance on the class, the others on the registry.
 */
package com.nordanix.plugins.aads.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers local broadcast receivers for one owning class and remembers them, so the owner can
 * drop every receiver that it registered before.
 */
public class LocalBroadcastManagerUtil
{
	public interface Disposable
	{
		void dispose();
	}

	private static final Map<Class<?>, LocalBroadcastManagerUtil> sInstances = new HashMap<Class<?>, LocalBroadcastManagerUtil>();

	private final Map<BroadcastReceiver, LocalBroadcastManager> mReceivers = new HashMap<BroadcastReceiver, LocalBroadcastManager>();

	public static synchronized LocalBroadcastManagerUtil getInstance(Class<?> owner)
	{
		LocalBroadcastManagerUtil ret = sInstances.get(owner);
		if (ret == null) {
			ret = new LocalBroadcastManagerUtil();
			sInstances.put(owner, ret);
		}
		return ret;
	}

	public synchronized Disposable registerReceiver(Context context, final BroadcastReceiver receiver, IntentFilter filter)
	{
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
		lbm.registerReceiver(receiver, filter);
		// Registering the same receiver again keeps a single entry, holding the manager of the
		// latest registration.
		mReceivers.put(receiver, lbm);
		return new Disposable()
		{
			@Override
			public void dispose()
			{
				unregister(receiver);
			}
		};
	}

	public synchronized void unregisterAll()
	{
		for (Map.Entry<BroadcastReceiver, LocalBroadcastManager> e : mReceivers.entrySet()) {
			e.getValue().unregisterReceiver(e.getKey());
		}
		mReceivers.clear();
	}

	private synchronized void unregister(BroadcastReceiver receiver)
	{
		// A receiver already dropped by unregisterAll, or by an earlier dispose, is no longer in
		// the map. A second dispose therefore does nothing.
		LocalBroadcastManager lbm = mReceivers.remove(receiver);
		if (lbm != null) {
			lbm.unregisterReceiver(receiver);
		}
	}
}
