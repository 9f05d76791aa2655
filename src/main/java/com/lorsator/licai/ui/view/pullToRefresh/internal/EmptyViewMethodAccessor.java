/*
 * Declares two setters that hand a View to an implementer as its empty-state view: a public one,
 * and one named as the internal variant.
 */
package com.lorsator.licai.ui.view.pullToRefresh.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

	public void setEmptyView(View emptyView);

	public void setEmptyViewInternal(View emptyView);

}
