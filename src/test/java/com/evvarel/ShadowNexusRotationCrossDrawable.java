/*
 * Robolectric shadow that swaps the drawable's initObjectAnimator for an empty method. It applies
 * only where a Robolectric config lists it among its shadows.
 */
package com.evvarel;

import com.jpardogo.android.googleprogressbar.library.NexusRotationCrossDrawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDrawable;

/**
 * The loading drawable restarts its turn animator each time it ends, for ever. Robolectric's main
 * looper runs animation frames until none is left, so it would never go idle again: here the
 * drawable is built and drawn as it is, but its animator is not started.
 */
@Implements(NexusRotationCrossDrawable.class)
public class ShadowNexusRotationCrossDrawable extends ShadowDrawable {

	/**
	 * With this body empty, no animator is created or started, so no animation frames are posted
	 * to the main looper.
	 */
	@Implementation
	protected void initObjectAnimator() {
	}
}
