/*
 * Shows a list of AEImageBean entries as image tiles loaded with Glide from each bean's path, and
 * reports taps to the inherited item click listener. Items arrive through addAll. Each created row
 * keeps a ViewClickListener in its view tag, so onBindViewHolder can update that listener's
 * position. A row has two tap targets: the whole row reports getItem of the bound position, and
 * the title text reports the bean captured at bind time.
 */
package com.evletor.sdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evletor.sdk.R;
import com.evletor.sdk.entity.AEImageBean;

import java.util.ArrayList;
import java.util.List;

public class HeadAEAdapter extends BaseRVAdapter<HeadAEAdapter.ViewHolder> {

    private String TAG = "AEModeAdapter";
    private LayoutInflater mLayoutInflater;

    private Bitmap bitmap = null;

    private List<AEImageBean> list = new ArrayList<>();

    public HeadAEAdapter(Context context) {
    }

    /**
     * With clear set, the old items are dropped first. A null or empty dataList appends nothing,
     * but notifyDataSetChanged still runs, so addAll(null, true) empties the shown list.
     */
    public void addAll(List<AEImageBean> dataList, boolean clear) {
        if (clear) {
            this.list.clear();
        }

        if (dataList != null && dataList.size() > 0) {
            this.list.addAll(dataList);
        }

        notifyDataSetChanged();
    }

    /**
     * Empties the backing list without notifying the adapter, so rows already shown stay until
     * something triggers a rebind.
     */
    public void recycle() {
        list.clear();
    }

    @NonNull
    @Override
    public HeadAEAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is taken from the first parent's context and reused for every later row.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }

        View view = mLayoutInflater.inflate(R.layout.meij_item_head_img_ae, parent, false);

        ViewClickListener mViewClickListener = new ViewClickListener();
        view.setOnClickListener(mViewClickListener);
        view.setTag(mViewClickListener);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HeadAEAdapter.ViewHolder holder, int position) {
        final ViewClickListener mViewClickListener = (ViewClickListener) holder.itemView.getTag();
        mViewClickListener.setPosition(position);
        AEImageBean imageBean = list.get(position);

        String path = imageBean.getPath();

        Glide.with(holder.itemView)
                .load(path)
                .into(holder.mImageView);

        // The lambda captures the bind-time position and bean, and a rebind of this holder
        // replaces it.
        holder.mText.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, imageBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public AEImageBean getItem(int position) {
        // For an empty list getItemCount() - 1 is -1, so every position yields null.
        if (position >= 0 && position <= getItemCount() - 1) {
            return list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView reuses a holder
        // only for the same position.
        return position;
    }

    class ViewClickListener extends BaseRVAdapter.BaseItemClickListener {
        @Override
        public void onClick(View v) {
            int holderPosition = this.position;
            lastCheck = holderPosition;
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holderPosition, getItem(holderPosition));
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView mText;

        ViewHolder(View itemView) {
            super(itemView);

            mText = itemView.findViewById(R.id.tvTitle);
            mImageView = itemView.findViewById(R.id.ivItemImage);
        }
    }
}
