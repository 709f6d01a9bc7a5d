/*
 * Binds the drawer's DrawerItem list to drawer_list_item rows showing an icon, a title and an
 * optional counter. Rows are reused through convertView, and each view is set on every bind so a
 * recycled row never keeps another item's values. Item ids are simply the positions.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.DrawerItem;

import com.evvarel.R;

import java.util.ArrayList;

public class DrawerAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list: every element must be a DrawerItem, or the casts in getView throw
	 * ClassCastException.
	 */
	private ArrayList items;
	
	public DrawerAdapter(Context context, ArrayList navDrawerItems) {
		this.context = context;
		this.items = navDrawerItems;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent, so the layout params of the XML root are not applied.
			convertView = inflater.inflate(R.layout.drawer_list_item, null);
		}
		
		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		TextView counter = (TextView) convertView.findViewById(R.id.counter);
		
		icon.setImageResource(((DrawerItem) items.get(position)).getIconResId());
		title.setText(((DrawerItem) items.get(position)).getTitle());
		
		if(((DrawerItem) items.get(position)).isCounterVisible()) {
			counter.setText(((DrawerItem) items.get(position)).getCounter());
			// A recycled row may have had its counter hidden.
			counter.setVisibility(View.VISIBLE);
		} else {
			counter.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
