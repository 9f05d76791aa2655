package com.lorsator.ui.view.pulltorefresh2;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Setters for the typeface, drawable and texts a loading layout shows. The pull, release and
 * refreshing labels belong to successive stages of one pull gesture, and the last-updated label is
 * set separately.
 */
public interface ILoadingLayout {

    /**
     * Set the Typeface used by the labels.
     *
     * @param tf - Typeface to use
     */
    public void setTextTypeface(Typeface tf);

    /**
     * Set the Drawable set the be used in the Loading Layout.
     *
     * @param imageDrawable
     *            - Drawable to display
     */
    public void setLoadingDrawable(Drawable imageDrawable);
    
	/**
	 * Set the text to be used when information the user what to pull label is
	 * pulled down.
	 * 
	 * @param pullLabel - CharSequence to display
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * Set the text to be used when information the user what to pull label is
	 * pulled down and can be release to refresh.
	 * 
	 * @param releaseLabel - CharSequence to display
	 */
	public void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * Set the text to be used when the Pull-to-Refresh View is Refreshing.
	 * 
	 * @param refreshingLabel - CharSequence to display
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * Set the Last Update Label to Given Label
	 * 
	 * @param label - CharSequence to display
	 */
	public void setLastUpdatedLabel(CharSequence label);

}
