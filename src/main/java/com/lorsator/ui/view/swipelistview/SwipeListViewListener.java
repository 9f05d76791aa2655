package com.lorsator.ui.view.swipelistview;

/**
 * Listener for SwipeListView events
 */
public interface SwipeListViewListener {
	/**
	 * Called when open animation finishes
	 * 
	 * @param position
	 *            Position of opened item
	 * @param toRight
	 *            If should be opened toward the right
	 */
	void onOpened(int position, boolean toRight);

	/**
	 * Called when close animation finishes
	 * 
	 * @param position
	 *            Position of closed item
	 * @param fromRight
	 *            If open from right
	 */
	void onClosed(int position, boolean fromRight);

	/**
	 * Called when item is clicked
	 * 
	 * @param position
	 */
	void onClickFrontView(int position);

	
	/**
	 * Called when the back view of the item at this position is clicked.
	 */
	void onClickBackView(int position);
	/**
	 * Returns the swipe mode for the item at this position. This interface does not define the
	 * meaning of the returned int.
	 */
	int onChangeSwipeMode(int position);
	/**
	 * Called when dismiss animation is applied
	 * 
	 * @param reverseSortedPositions
	 *            Positions to be dismissed
	 */
	void onDismiss(int[] reverseSortedPositions);

	/**
	 * Called when items are checked
	 */
	void onChoiceChanged(int position, boolean selected);

	/**
	 * Called when choice mode is started
	 */
	void onChoiceStarted();

	/**
	 * Called when choice mode is finished
	 */
	void onChoiceEnded();

	/**
	 * Called when the first list item is reached
	 */
	void onFirstListItem();

	/**
	 * Called when the last list item is reached
	 */
	void onLastListItem();

	/**
	 * Called when the list changes
	 */
	void onListChanged();

	/**
	 * SwipeListView move.
	 * @param position
	 * @param swapX
	 */
	void onMove(int position, float swapX);

	/**
	 * Called when open animation
	 * @param position
	 * @param action
	 * @param right
	 */
	void onStartOpen(int position, int action, boolean right);

	/**
	 * Called when close animation
	 * @param position
	 */
	void onStartClose(int position, boolean right);

}
