package com.lorsator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lorsator.R;

/**
 * A vertical panel whose part with id expand_value is shown or hidden. It starts collapsed.
 * Tapping the optional handle (id collapse_value) toggles it, and the optional arrow
 * (id icon_value) is turned upside down while expanded. The listener hears every change of state.
 */
public class ExpandableLayout extends LinearLayout {

    public interface ExpandListener {
        /**
         * Called after the panel expanded or collapsed; getExpandState() tells which.
         */
        void Action(View view);
    }

    private View contentView;
    private View iconView;
    private boolean expanded;
    private ExpandListener expandListener;

    public ExpandableLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = findViewById(R.id.expand_value);
        iconView = findViewById(R.id.icon_value);
        View handleView = findViewById(R.id.collapse_value);
        if (handleView != null) {
            handleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expanded) {
                        collapse();
                    } else {
                        expand();
                    }
                }
            });
        }
        contentView.setVisibility(View.GONE);
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    public boolean getExpandState() {
        return expanded;
    }

    public void setExpandListener(ExpandListener listener) {
        this.expandListener = listener;
    }

    /** Same as {@link #setExpandListener(ExpandListener)}. */
    public void setListener(ExpandListener listener) {
        setExpandListener(listener);
    }

    private void setExpanded(boolean expand) {
        if (expanded == expand) {
            return;
        }
        expanded = expand;
        contentView.setVisibility(expand ? View.VISIBLE : View.GONE);
        if (iconView != null) {
            iconView.setRotation(expand ? 180f : 0f);
        }
        if (expandListener != null) {
            expandListener.Action(this);
        }
    }
}
