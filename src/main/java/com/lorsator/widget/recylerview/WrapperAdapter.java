/*
 * Outer positions are the header (0 or 1 slot), then the inner items shifted by headerCount(),
 * then the footer (0 or 1 slot). getItemViewType returns the stored header or footer type for
 * those slots and otherwise asks the inner adapter with the shifted position. onCreateViewHolder
 * matches those types to wrap the single header or footer view in an ExtraViewHolder, and
 * onBindViewHolder leaves such holders alone. An observer on the inner adapter resends each of its
 * changes with the header offset added.
 */
package com.lorsator.widget.recylerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps a list's adapter to add one header view above its items and one footer view below them.
 * Changes the wrapped adapter reports are passed on with positions shifted past the header.
 * HeaderUtils sets and removes the header and footer.
 */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View types below every type a normal adapter uses; each new header or footer gets its own. */
    private static final int FIRST_EXTRA_TYPE = Integer.MIN_VALUE;

    /**
     * The unchecked cast lets holders from this adapter be passed back to the inner adapter
     * without a type error.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    private View headerView;
    private View footerView;
    private int headerType;
    private int footerType;
    /**
     * Counts up from Integer.MIN_VALUE. Each newly set header or footer takes a fresh value, so
     * holders created under an old type are never matched to the new view.
     */
    private int nextExtraType = FIRST_EXTRA_TYPE;

    @SuppressWarnings("unchecked")
    public WrapperAdapter(RecyclerView.Adapter adapter) {
        this.innerAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full refresh needs no shifting.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // With a header, inner position 3 is outer position 4.
                notifyItemRangeChanged(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + headerCount() + i, toPosition + headerCount() + i);
                }
            }
        });
    }

    void setHeaderView(View view) {
        if (headerView != null) {
            // Cleared before notifying, so getItemCount already reflects the removal when
            // RecyclerView asks.
            headerView = null;
            notifyItemRemoved(0);
        }
        if (view != null) {
            headerView = view;
            // The new view gets a fresh type, so it is not shown through a holder made for the old
            // one.
            headerType = nextExtraType++;
            notifyItemInserted(0);
        }
    }

    void setFooterView(View view) {
        if (footerView != null) {
            footerView = null;
            // The footer's slot comes after the header and the inner items: with a header and 10
            // items it is 11.
            notifyItemRemoved(headerCount() + innerAdapter.getItemCount());
        }
        if (view != null) {
            footerView = view;
            footerType = nextExtraType++;
            notifyItemInserted(headerCount() + innerAdapter.getItemCount());
        }
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    private int footerCount() {
        return footerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Each extra view adds exactly one slot.
        return headerCount() + innerAdapter.getItemCount() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        int innerCount = innerAdapter.getItemCount();
        if (position < headerCount()) {
            return headerType;
        }
        // Any position past the inner items is the footer slot.
        if (position >= headerCount() + innerCount) {
            return footerType;
        }
        return innerAdapter.getItemViewType(position - headerCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // headerType keeps its value after the header is removed; the null check stops a holder
        // from being built for a header that is gone.
        if (headerView != null && viewType == headerType) {
            return new ExtraViewHolder(prepare(headerView));
        }
        if (footerView != null && viewType == footerType) {
            return new ExtraViewHolder(prepare(footerView));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExtraViewHolder) {
            // The holder's view is the header or footer itself, so there is nothing to bind.
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - headerCount());
    }

    /**
     * Detaches the view from a former parent and makes it span the list's width.
     */
    private static View prepare(View view) {
        // A view can have only one parent, and adding it to a second one throws, so any earlier
        // parent gives it up first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Keeps the view's own height, wrap_content if it has none, while the width is forced to
        // the list's width.
        int height = params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height;
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /**
     * Used only to tell header and footer holders from the inner adapter's holders when binding.
     */
    private static class ExtraViewHolder extends RecyclerView.ViewHolder {
        ExtraViewHolder(View itemView) {
            super(itemView);
        }
    }
}
