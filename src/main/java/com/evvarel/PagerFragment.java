package com.evvarel;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.aa;
import android.support.v4.app.as;
import android.support.v4.view.ViewPager;
import android.support.v7.app.a_2;
import android.support.v7.app.d;
import android.support.v7.app.e;
import android.support.v7.app.f;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PagerFragment extends Fragment implements e{
	private a.a.a.e pagerAdapter;
	private ViewPager pager;
	a_2 actionBar;
	/**
	 * One tab is added per title, in this order.
	 */
	private String[] tabTitles = {"PROGRAMS", "THEORY"};
	
	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle bundle){
		// The host activity must be an f, or the cast below throws ClassCastException.
		aa oldActivity = super.c();
		View rootView = inflater.inflate(R.layout.main, container, false);
		pager = (ViewPager)rootView.findViewById(R.id.pager);
		// Keeps one page on each side of the current page alive, so with two pages both stay
		// loaded.
		pager.setOffscreenPageLimit(1);
		actionBar = ((f)oldActivity).h();
		pagerAdapter = new a.a.a.e(e(), b().getInt("slider_select"));
		pagerAdapter.c();
		pager.setAdapter(pagerAdapter);
		actionBar.b(true);
        
		actionBar.b(2); // tab navigation mode
        actionBar.c();
		
		//Now create tabs
		for(String title : tabTitles){
			actionBar.a(actionBar.b().a(title).a(this));
		}
		
		actionBar.b(new ColorDrawable(Color.parseColor("#505050")));
		actionBar.a(new ColorDrawable(Color.parseColor("#696969")));
		
		
		//When the page is swiped, the matching navigation tab is selected.
		pager.setOnPageChangeListener(new PagerPageListener(this));
		
		return rootView;
	}
	
	@Override
	public void a(d tab, as ft) {
		// The selected tab's value is used as the pager position.
		pager.setCurrentItem(tab.a());
	}

	@Override
	public void b(d tab, as ft) {
		// nothing happens here
		
	}

	@Override
	public void c(d tab, as ft) {
		// nothing happens if reselected
		
	}
}
