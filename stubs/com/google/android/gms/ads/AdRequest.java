package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request (the real ad SDK is not served here): built by its
 * Builder and handed to AdView.loadAd, it carries nothing.
 */
public class AdRequest {

	public static class Builder {
		/**
		 * Builds an empty request. The SDK's builder also has setters, such as addKeyword, which
		 * this stub lacks.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
