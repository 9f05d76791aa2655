/*
 * Every void callback returns at once, so a listener that extends this class leaves unhandled
 * swipe events silent.
 */
package com.lorsator.ui.view.swipelistview;

/**
 * {@link SwipeListViewListener} that does nothing, for listeners that override only the events
 * they need. onChangeSwipeMode answers -1: keep the list's own swipe mode.
 */
public class BaseSwipeListViewListener implements SwipeListViewListener {

	@Override
	public void onOpened(int position, boolean toRight) {
	}

	@Override
	public void onClosed(int position, boolean fromRight) {
	}

	@Override
	public void onClickFrontView(int position) {
	}

	@Override
	public void onClickBackView(int position) {
	}

	@Override
	public int onChangeSwipeMode(int position) {
		// Only callback with a result; a subclass that overrides it should still answer -1 for
		// rows it leaves alone.
		return -1;
	}

	@Override
	public void onDismiss(int[] reverseSortedPositions) {
	}

	@Override
	public void onChoiceChanged(int position, boolean selected) {
	}

	@Override
	public void onChoiceStarted() {
	}

	@Override
	public void onChoiceEnded() {
	}

	@Override
	public void onFirstListItem() {
	}

	@Override
	public void onLastListItem() {
	}

	@Override
	public void onListChanged() {
	}

	/**
	 * SwipeListView sends the front's current translation in pixels, negative when pulled left.
	 */
	@Override
	public void onMove(int position, float swapX) {
	}

	/**
	 * SwipeListView always passes 0 as action.
	 */
	@Override
	public void onStartOpen(int position, int action, boolean right) {
	}

	@Override
	public void onStartClose(int position, boolean right) {
	}
}
