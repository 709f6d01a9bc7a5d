/*
 * Builds the contact screen. Two styled buttons each load a form page into an embedded WebView,
 * and a third sends a share message through ShareClickListener. The views are kept in
 * package-visible fields because helper classes read them: ProgressWebViewClient toggles
 * loadingBar, and ShareClickListener reads activity. onCreateView must run before any click, since
 * it fills those fields and wires the listeners.
 */
package com.evvarel;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

public class AboutFragment extends Fragment implements View.OnClickListener {

	ActionBar actionBar;
	Button firstFormButton, secondFormButton, shareButton;
	WebView webView;
	ProgressBar loadingBar;
	FragmentActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Stored for ShareClickListener, which reads the package name through this field.
		activity = super.getActivity();
		final View rootView = inflater.inflate(R.layout.about_app, container,
				false);
		// The host must be an ActionBarActivity, and the lines below cast it further to
		// MainActivity; any other host throws ClassCastException.
		actionBar = ((ActionBarActivity) activity).getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

		((MainActivity) getActivity()).drawerList.setItemChecked(6, true);
		((MainActivity) getActivity()).setTitle("CONTACT US");

		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/myfont.otf");
		firstFormButton = (Button) rootView.findViewById(R.id.button1);
		firstFormButton.setTypeface(tf);
		secondFormButton = (Button) rootView.findViewById(R.id.button2);
		secondFormButton.setTypeface(tf);
		shareButton = (Button) rootView.findViewById(R.id.button3);
		shareButton.setTypeface(tf);
		// ProgressWebViewClient shows and hides this bar, so it must be set before any page loads.
		loadingBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);

		shareButton.setOnClickListener(new ShareClickListener(this));

		webView = (WebView) rootView.findViewById(R.id.webView1);
		// Transparent, so the layout background shows through.
		webView.setBackgroundColor(Color.TRANSPARENT);

		firstFormButton.setOnClickListener(this);
		secondFormButton.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onClick(View v) {

		String url = "";
		switch (v.getId()) {
		case R.id.button1:

			url = "https://docs.google.com/forms/d/FIRST_FORM_ID";
			break;

		case R.id.button2:
			url = "https://docs.google.com/forms/d/SECOND_FORM_ID";
			break;
		}

		webView.loadUrl(url);
		webView.getSettings().setJavaScriptEnabled(true);
		// Installed on each click, after the load is requested. It keeps followed links inside
		// this WebView and drives loadingBar.
		webView.setWebViewClient(new ProgressWebViewClient(this));
	}

}
