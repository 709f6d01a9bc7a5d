package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad service's banner view (the real ad SDK is not served here): it inflates from
 * layouts and takes loadAd, but fetches and shows no ad.
 */
public class AdView extends FrameLayout {

	/**
	 * Only the inflation constructor exists here, unlike the SDK's AdView, which also has
	 * AdView(Context).
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
