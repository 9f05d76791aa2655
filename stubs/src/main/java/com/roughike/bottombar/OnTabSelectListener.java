// Stand-in for the BottomBar library's (com.roughike:bottom-bar, not served by Maven)
// OnTabSelectListener: told the view id of the tab that was selected.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
