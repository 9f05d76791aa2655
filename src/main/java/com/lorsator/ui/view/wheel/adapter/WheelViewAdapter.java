package com.lorsator.ui.view.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter {

	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	public int getItemsCount();
	/**
	 * Get a View that displays the data at the specified position in the data set. You can either
	 * create a View manually or inflate it from an XML layout file. When the View is inflated, the
	 * parent View (GridView, ListView...) will apply layout parameters defined in the cell's root
	 * layout (convertView), or if the value is null then a default set of parameters.
	 * @param index Item position
	 * @param convertView View to recycle, if not null
	 * @param parent The parent ViewGroup that is used for inflation
	 * @return New or recycled view for position
	 */
	public View getItem(int index, View convertView, ViewGroup parent);
	/**
	 * Get a View that displays an empty wheel view
	 * @param convertView View to recycle, if not null
	 * @param parent The parent ViewGroup that is used for inflation
	 * @return New or recycled view
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);


	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the object that gets notified when the
	 * data set changes.
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this adapter via
	 * {@link #registerDataSetObserver}.
	 * @param observer the object to unregister
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
