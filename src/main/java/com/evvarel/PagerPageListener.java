/*
 * Selects the action bar tab that matches each page the ViewPager lands on, using the fragment's
 * shared actionBar field.
 */
package com.evvarel;

import android.support.v4.view.ViewPager;

class PagerPageListener implements ViewPager.OnPageChangeListener{
	final PagerFragment fragment;
	
	PagerPageListener(PagerFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onPageSelected(int position) {
		// The page index equals the tab index because tabs are added in page order.
		fragment.actionBar.setSelectedNavigationItem(position);
	}
	
	@Override //Nothing happens here.
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override //Nothing happens here.
	public void onPageScrollStateChanged(int state) {}
}
