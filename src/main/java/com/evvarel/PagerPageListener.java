package com.evvarel;

import android.support.v4.view.cz;

/**
 * Passes each selected page position to the fragment's actionBar.
 */
class PagerPageListener implements cz{
	final PagerFragment fragment;
	
	PagerPageListener(PagerFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void a(int position) {
		// actionBar is assigned before this listener is registered, so it is not null here.
		fragment.actionBar.a(position);
	}
	
	@Override //Nothing happens here.
	public void a(int position, float positionOffset, int positionOffsetPixels) {}

	@Override //Nothing happens here.
	public void b(int state) {}
}
