/*
 * Holds a granted reward by source, amount and item, and lets subclasses act on confirmation
 * through confirmCore.
 */
package com.nordanix.plugins.aads;

import com.google.common.base.MoreObjects;

public class Reward
{
	private final String mSource;
	private final int mAmount;
	private final String mItem;
	private boolean mConfirmed;

	public Reward(final String source, final int amount, final String item)
	{
		this.mSource = source;
		this.mAmount = amount;
		this.mItem = item;
	}

	public String getSource()
	{
		return mSource;
	}

	public int getAmount()
	{
		return mAmount;
	}

	public String getItem()
	{
		return mItem;
	}

	public final void confirm()
	{
		// The flag is set before confirmCore runs, so repeated calls do nothing and confirmCore
		// runs at most once per instance, even if it throws.
		if (!this.mConfirmed) {
			this.mConfirmed = true;
			confirmCore();
		}
	}

	@Override
	public String toString()
	{
		return MoreObjects.toStringHelper(getClass()).add("source", mSource)
				.add("amount", mAmount)
				.add("item", mItem)
				.add("confirmed", mConfirmed)
				.toString();
	}

	protected void confirmCore()
	{
	}
}
