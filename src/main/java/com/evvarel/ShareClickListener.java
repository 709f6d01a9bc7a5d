/*
 * Sends the app's promotional message through an ACTION_SEND intent when AboutFragment's share
 * button is pressed.
 */
package com.evvarel;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener
{
	final AboutFragment fragment;

	ShareClickListener(AboutFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{

		Intent shareIntent = new Intent();

		// The store link ends with the app's package name, read through the activity that
		// AboutFragment stores in onCreateView.
		String shareText = "Hey Friends, Download CODEBOOK , your one stop technical destination\r\n" +
				"for the most popular areas of the software industry's interviews.\r\n" +
				"-Handy interview guide\r\n" +
				"-Your Practical Lab copy friend\r\n" +
				"-Request your desired program\r\n" +
				"and Best of All its free for you.\r\n" +
				"Download it today at\n" +
				"https://play.google.com/store/apps/details?id="
		+ fragment.activity.getApplicationContext().getPackageName();

		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
		shareIntent.setType("text/plain");
		// Started from the fragment, so the message goes to whichever app accepts plain text
		// through ACTION_SEND.
		fragment.startActivity(shareIntent);

	}
}
