/*
 * Fluent contract for a rising-number text view: give it an int or double target and a duration
 * (each returns the view for chaining), then start it; an end callback can be registered.
 */
package com.lorsator.licai.ui.view.risenumbertest;

public interface RiseNumberBase {
	
	public RiseNumberTextView withNumber(int number);

	public RiseNumberTextView withNumber(double number);

	public RiseNumberTextView setDuration(long duration);

	public void start();
	
	public void setOnEnd(RiseNumberTextView.EndListener callback);

}
