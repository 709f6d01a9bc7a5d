/*
 * Holds the data for one navigation drawer row: a title, an icon resource id and an optional
 * counter text. DrawerAdapter reads it only through these getters, and there are no setters, so
 * values are fixed once constructed.
 */
package app.model;

public class DrawerItem {
	
	private String title;
	private int iconResId;
	/**
	 * The counter stays "0" and hidden unless the four-argument constructor supplies both.
	 */
	private String counter = "0";
	private boolean counterVisible = false;
	
	public DrawerItem() {}
	
	public DrawerItem(String title, int iconResId) {
		this.title = title;
		this.iconResId = iconResId;
	}
	
	public DrawerItem(String title, int iconResId, boolean counterVisible, String counter) {
		this.title = title;
		this.iconResId = iconResId;
		this.counterVisible  = counterVisible;
		this.counter = counter;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public int getIconResId() {
		return this.iconResId;
		
	}
	
	public String getCounter() {
		return this.counter;
	}
	
	public boolean isCounterVisible() {
		return this.counterVisible;
	}

}
