package com.evletor.sdk.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the list adapters: a row click listener, the last clicked position, and a click handler
 * that knows the position of its row.
 */
public abstract class BaseRVAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * When this is null, clicks still update the selection state, but nobody is told.
     */
    protected OnItemClickListener mOnItemClickListener;
    /** Position of the last clicked row; -1 before any click. */
    protected int lastCheck = -1;

    public BaseRVAdapter() {
        super();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /** Click handler of one row; onBindViewHolder sets its position. */
    public abstract static class BaseItemClickListener implements View.OnClickListener {
        /**
         * This is 0 until the first bind. It holds the position of this row's latest bind.
         */
        protected int position;

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
