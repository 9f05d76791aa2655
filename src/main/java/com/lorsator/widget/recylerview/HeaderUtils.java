package com.lorsator.widget.recylerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Header and footer of a RecyclerView whose adapter is a WrapperAdapter. A list has at most one
 * header and one footer: setting one replaces the one before.
 */
public class HeaderUtils {

    public static void setHeaderView(RecyclerView recyclerView, View view) {
        wrapper(recyclerView).setHeaderView(view);
    }

    public static void removeHeaderView(RecyclerView recyclerView) {
        wrapper(recyclerView).setHeaderView(null);
    }

    public static void setFooterView(RecyclerView recyclerView, View view) {
        wrapper(recyclerView).setFooterView(view);
    }

    private static WrapperAdapter wrapper(RecyclerView recyclerView) {
        return (WrapperAdapter) recyclerView.getAdapter();
    }
}
