package com.lorsator.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lorsator.R;

/**
 * Shows one of four states in place of its content: the content itself (the child declared in
 * XML), an error view, an empty view or a loading view. The three state views are inflated once
 * from the layouts named by the msv_errorView, msv_emptyView and msv_loadingView attributes; a
 * state without a layout has no view, and getView returns null for it. msv_viewState picks the
 * state shown first (content by default).
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private View contentView;
    private View errorView;
    private View emptyView;
    private View loadingView;

    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        LayoutInflater inflater = LayoutInflater.from(context);
        errorView = inflateStateView(inflater, a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0));
        emptyView = inflateStateView(inflater, a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0));
        loadingView = inflateStateView(inflater, a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0));
        viewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
    }

    private View inflateStateView(LayoutInflater inflater, int layoutRes) {
        if (layoutRes == 0) {
            return null;
        }
        View view = inflater.inflate(layoutRes, this, false);
        addView(view);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is the child the layout declared, i.e. the one that is not a state view.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != errorView && child != emptyView && child != loadingView) {
                contentView = child;
                break;
            }
        }
        applyViewState();
    }

    /**
     * @param state one of VIEW_STATE_CONTENT (0), VIEW_STATE_ERROR (1), VIEW_STATE_EMPTY (2),
     *              VIEW_STATE_LOADING (3)
     */
    public void setViewState(int state) {
        if (state != viewState) {
            viewState = state;
            applyViewState();
        }
    }

    /**
     * The view shown for the given state, whether or not that state is the current one.
     */
    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_CONTENT:
                return contentView;
            case VIEW_STATE_ERROR:
                return errorView;
            case VIEW_STATE_EMPTY:
                return emptyView;
            case VIEW_STATE_LOADING:
                return loadingView;
            default:
                return null;
        }
    }

    private void applyViewState() {
        for (int state = VIEW_STATE_CONTENT; state <= VIEW_STATE_LOADING; state++) {
            View view = getView(state);
            if (view != null) {
                view.setVisibility(state == viewState ? View.VISIBLE : View.GONE);
            }
        }
    }
}
