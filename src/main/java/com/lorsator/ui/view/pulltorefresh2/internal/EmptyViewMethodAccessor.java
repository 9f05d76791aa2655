package com.lorsator.ui.view.pulltorefresh2.internal;

import android.view.View;

/**
 * Pairs an internal empty-view setter with a public one that mirrors AdapterView's setEmptyView.
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Sets the empty view internally.
	 * 
	 * @param newEmptyView - The new Empty View
	 */
	public void setEmptyViewInternal(View newEmptyView);

	/**
	 * A non-internal version of {@link android.widget.AdapterView#setEmptyView(View)}
	 * @param newEmptyView - The new Empty View
	 */
	public void setEmptyView(View newEmptyView);

}
