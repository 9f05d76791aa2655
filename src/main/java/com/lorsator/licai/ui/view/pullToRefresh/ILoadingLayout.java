/*
 * Declares six setters through which a loading layout receives its labels, loading drawable and
 * text typeface; it holds no state or behavior, so each implementation decides how they are shown.
 */
package com.lorsator.licai.ui.view.pullToRefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout
{

    public abstract void setLastUpdatedLabel(CharSequence label);

    public abstract void setLoadingDrawable(Drawable imageDrawable);

    public abstract void setPullLabel(CharSequence label);

    public abstract void setRefreshingLabel(CharSequence label);

    public abstract void setReleaseLabel(CharSequence label);

    public abstract void setTextTypeface(Typeface typeface);

}
