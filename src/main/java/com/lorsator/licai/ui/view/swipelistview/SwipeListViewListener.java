package com.lorsator.licai.ui.view.swipelistview;

/**
 * Callbacks for items in ListView
 */
public interface SwipeListViewListener {

	/**
	 * Called before start the open animation
	 *
	 * @param position
	 *			Item position to open
	 * @param action
	 *			Swipe action
	 * @param right
	 *			If should be open toward the right
	 */
	void onStartOpen(int position, int action, boolean right);

	/**
	 * Called before start the close animation
	 *
	 * @param position
	 *			Item position to close
	 * @param right
	 *			If close is towards the right
	 */
	void onStartClose(int position, boolean right);

	/**
	 * Called when an item goes dismiss
	 *
	 * @param reverseSortedPositions
	 * 		An array of positions dismissed
	 */
	void onDismiss(int[] reverseSortedPositions);

	/**
	 * Called when an item change its position
	 *
	 * @param position
	 *			Item position
	 * @param x
	 *			Number of pixels that an item has moved. Can be negative
	 */
	void onMove(int position, float x);

	/**
	 * Called when an item is close
	 *
	 * @param position
	 *			Position of the item closed
	 * @param fromRight
	 * 			If the item was closed to the right
	 */
	void onClosed(int position, boolean fromRight);

	/**
	 * Called when an item is fully opened
	 *
	 * @param position
	 *			Position of the item opened
	 * @param toRight
	 * 			If the item was opened to the right
	 */
	void onOpened(int position, boolean toRight);

	/**
	 * Called when the list has been scrolled and a new item is
	 * at the head, but not closed yet
	 */
	void onListChanged();

	/**
	 * Called when users interact with the first item on list
	 */
	void onFirstListItem();
	
	/**
	 * Called when users interact with the last item on list
	 */
	void onLastListItem();

	/**
	 * Called when the front view of the item at position is clicked. Front and back clicks come
	 * through separate callbacks, so a handler can tell which layer of a swiped row was tapped.
	 */
	void onClickFrontView(int position);

	/**
	 * Counterpart of onClickFrontView for the back view of the item at position.
	 */
	void onClickBackView(int position);

	/**
	 * Called when the user choice an item.
	 * @param position The choice item position
	 * @param selected true if the choice is selected, false otherwise
	 */
	void onChoiceChanged(int position, boolean selected);

	/**
	 * Called when user starts a choice.
	 */
	void onChoiceStarted();

	/**
	 * Called when user ends the choice.
	 */
	void onChoiceEnded();

	/**
	 * Called when user switch to another mode
	 * @param mode New mode selected
	 */
	int onChangeSwipeMode(int mode);
}
