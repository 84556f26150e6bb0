/*
 * Defines an indicator that follows a ViewPager. It handles page-change callbacks itself, can pass
 * them on to another listener, and is told when to refresh after the data changes.
 */
package com.pririzo.NewUI.CustomViews.ViewPagerIndicator;

import android.support.v4.view.ViewPager;

/**
 * A PageIndicator interface for {@link ViewPager}
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener
{
	public abstract void setViewPager(ViewPager viewPager);

	public abstract void setViewPager(ViewPager viewPager, int initialPosition);

	public abstract void setCurrentItem(int item);

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	public abstract void notifyDataSetChanged();
}
