/*
 * Shows a swipeable ViewPager, with pages from a TabPagerAdapter built from the "slider_select"
 * argument, and mirrors those pages as action bar tabs. Picking a tab moves the pager to that
 * index, and PagerPageListener selects the tab for a swiped page, so tabs and pages stay matched
 * by position. The actionBar field is shared with that listener and is set only in onCreateView.
 */
package com.evvarel;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.TabPagerAdapter;

public class PagerFragment extends Fragment implements ActionBar.TabListener{
	private TabPagerAdapter pagerAdapter;
	private ViewPager pager;
	/**
	 * Package-private so PagerPageListener can select tabs; it is null until onCreateView runs.
	 */
	ActionBar actionBar;
	/**
	 * Array order fixes the positions: "PROGRAMS" is tab 0 and page 0, and "THEORY" is tab 1 and
	 * page 1.
	 */
	private String[] tabTitles = {"PROGRAMS", "THEORY"};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle){
		// The host activity must be an ActionBarActivity, or the cast below throws
		// ClassCastException.
		FragmentActivity activity = super.getActivity();
		View rootView = inflater.inflate(R.layout.main, container, false);
		pager = (ViewPager)rootView.findViewById(R.id.pager);
		pager.setOffscreenPageLimit(1);
		actionBar = ((ActionBarActivity)activity).getSupportActionBar();
		// The arguments bundle must be set, and a missing "slider_select" key reads as 0.
		pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), getArguments().getInt("slider_select"));
		pagerAdapter.notifyDataSetChanged();
		pager.setAdapter(pagerAdapter);
		actionBar.setHomeButtonEnabled(true);
        
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS); // tab navigation mode
        actionBar.show();
		
		//Now create tabs
		actionBar.removeAllTabs();
		for(String title : tabTitles){
			actionBar.addTab(actionBar.newTab().setText(title).setTabListener(this));
		}
		
		actionBar.setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#505050")));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#696969")));
		
		
		//When the page is swiped, the matching navigation tab is selected.
		pager.setOnPageChangeListener(new PagerPageListener(this));
		
		return rootView;
	}
	
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		pager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		// nothing happens here
		
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		// nothing happens if reselected
		
	}
}
