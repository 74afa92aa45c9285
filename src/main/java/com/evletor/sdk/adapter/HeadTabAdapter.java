/*
 * Shows head images from a list of HeadEntity as rounded covers and marks the last tapped row with
 * a stroke background. A shared RequestManager passed to the constructor loads every cover through
 * GlideUtils.setCover. Each row's ViewClickListener, kept in the view tag, carries the bound
 * position. The selection is held in two places: the inherited lastCheck holds the tapped
 * position, and curView holds the tapped view.
 */
package com.evletor.sdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.evletor.sdk.R;
import com.evletor.sdk.entity.HeadEntity;
import com.evletor.sdk.util.GlideUtils;
import com.evletor.sdk.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HeadTabAdapter extends BaseRVAdapter<HeadTabAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;

    private List<HeadEntity> list = new ArrayList<>();

    private View curView;

    private RequestManager mRequestManager;

    /**
     * Corner radius in pixels, converted once from 3 dp at construction.
     */
    private final int ROUNDED_CORNER;

    public HeadTabAdapter(RequestManager requestManager) {
        this.mRequestManager = requestManager;
        this.ROUNDED_CORNER = ScreenUtils.dp2px(3);
    }

    /**
     * Replaces the content entirely; dataList is passed straight to addAll, so it must not be
     * null.
     */
    public void addAll(List<HeadEntity> dataList) {
        this.list.clear();
        this.list.addAll(dataList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HeadTabAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }

        View view = mLayoutInflater.inflate(R.layout.meij_item_head_tab, parent, false);

        ViewClickListener mViewClickListener = new ViewClickListener();
        view.setOnClickListener(mViewClickListener);
        view.setTag(mViewClickListener);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HeadTabAdapter.ViewHolder holder, int position) {
        final ViewClickListener mViewClickListener = (ViewClickListener) holder.itemView.getTag();
        mViewClickListener.setPosition(position);

        String heandImg = list.get(position).getHeandImg();

        holder.mImageView.setBackground(null);
        GlideUtils.setCover(mRequestManager, holder.mImageView, heandImg, ROUNDED_CORNER);

        // Clearing the row background on every bind removes a stroke that a recycled view may
        // still carry from an earlier selection.
        holder.itemView.setBackground(null);
        holder.itemView.setOnClickListener(mViewClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public HeadEntity getItem(int position) {
        // Positions outside 0 to size - 1 return null instead of throwing.
        if (position >= 0 && position <= getItemCount() - 1) {
            return list.get(position);
        } else {
            return null;
        }
    }

    class ViewClickListener extends BaseRVAdapter.BaseItemClickListener {
        @Override
        public void onClick(View v) {
            int holderPosition = this.position;
            lastCheck = holderPosition;
            if (mOnItemClickListener != null) {
                // The stroke moves only while a listener is set; without one, only lastCheck
                // changes.
                if (curView != null) {
                    curView.setBackground(null);
                }
                // curView holds the View object, not a position, so once that view is recycled for
                // another row, the bind step clears its stroke and the mark disappears.
                curView = v;
                curView.setBackgroundResource(R.drawable.meij_shape_stroke_round);
                mOnItemClickListener.onItemClick(holderPosition, getItem(holderPosition));
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;

        ViewHolder(View itemView) {
            super(itemView);

            mImageView = itemView.findViewById(R.id.iv_head);
        }
    }
}
