/*
 * Resizes an activity's content view while the soft keyboard covers part of the window. A
 * global-layout listener compares the visible frame height with the root view's height. The first
 * layout records the full height, which is restored when the keyboard hides. attach creates an
 * instance that lives on through its listener registration.
 */
package com.lorsator.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {
    private View contentView;
    private int contentFullHeight;

    public static void attach(Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    private SoftKeyboardResizer(Activity activity) {
        // Takes the first child of the content frame, so the activity must have set its content
        // view before attach is called.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    contentFullHeight = contentView.getHeight();
                    firstLayout = false;
                }
                adjustContentHeight();
            }
        });
        // The listener runs on a later layout pass, after this assignment, so contentParams is set
        // by the time adjustContentHeight reads it.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private boolean firstLayout = true;
    private int visibleHeight;

    /**
     * 根据界面可视高度变化调整 Content 高度
     */
    private void adjustContentHeight() {
        int currVisibleHeight = getVisibleFrameHeight();
        // visibleHeight starts at 0, so the first layout always applies a height. Later passes act
        // only when the visible height changes.
        if (currVisibleHeight != visibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDiff = rootViewHeight - currVisibleHeight;

            // 屏幕高度的四分之一
            // 显然可视高度变小的同时，软键盘弹出，设置 Content 高度为当前可视高度
            if (heightDiff > rootViewHeight/4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // For example, a root height of 1920 with 1000 visible gives a difference of
                    // 920, which is above 480, so the height becomes 1000 plus bottomInset.
                    contentParams.height = rootViewHeight - heightDiff + bottomInset;
                } else {
                    contentParams.height = rootViewHeight - heightDiff;
                }
            } else {
                // 反之，设置为初始全屏高度
                contentParams.height = contentFullHeight;
            }

            contentView.requestLayout();
            // Remembering the height stops the requestLayout call from repeating on every later
            // layout pass with the same visible frame.
            visibleHeight = currVisibleHeight;
        }
    }

    private int bottomInset;

    /**
     * 获取当前屏幕可视高度
     */
    private int getVisibleFrameHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // The visible display frame leaves out the area the status bar and keyboard cover.
        return r.bottom - r.top;
    }

    private FrameLayout.LayoutParams contentParams;
}
