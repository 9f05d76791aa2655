/*
 * SwipeListView calls the listener's open, move, close and click events from its touch handling;
 * extending this type lets a listener react to any chosen subset.
 */
package com.lorsator.licai.ui.view.swipelistview;

/**
 * SwipeListViewListener with empty methods; a caller overrides only the events it wants.
 * onChangeSwipeMode returns -1, which keeps the list's own mode.
 */
public class BaseSwipeListViewListener implements SwipeListViewListener {

	/**
	 * right gives the swipe direction: SwipeListView passes true when the finger has moved right
	 * of where it went down.
	 */
	@Override
	public void onStartOpen(int position, int action, boolean right) {
	}

	@Override
	public void onStartClose(int position, boolean right) {
	}

	@Override
	public void onDismiss(int[] reverseSortedPositions) {
	}

	/**
	 * x is the front view's translation, clamped between the negative open distance and 0.
	 */
	@Override
	public void onMove(int position, float x) {
	}

	@Override
	public void onClosed(int position, boolean fromRight) {
	}

	@Override
	public void onOpened(int position, boolean toRight) {
	}

	@Override
	public void onListChanged() {
	}

	@Override
	public void onFirstListItem() {
	}

	@Override
	public void onLastListItem() {
	}

	@Override
	public void onClickFrontView(int position) {
	}

	@Override
	public void onClickBackView(int position) {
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
	public int onChangeSwipeMode(int mode) {
		return -1;
	}
}
