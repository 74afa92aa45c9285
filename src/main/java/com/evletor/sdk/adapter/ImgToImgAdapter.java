/*
 * Shows four fixed image resources as choices and marks the selected one by tinting its background
 * layout. The constructor sets lastCheck to 0, so the first image starts selected, and
 * onBindViewHolder compares each position with lastCheck to pick the tint. Taps go through each
 * row's ViewClickListener, kept in the view tag. It updates lastCheck and calls the listener with
 * a null item, so only the position carries meaning.
 */
package com.evletor.sdk.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evletor.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class ImgToImgAdapter extends BaseRVAdapter<ImgToImgAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;

    private List<Integer> list = new ArrayList<>();

    public ImgToImgAdapter() {
        lastCheck = 0;

        // This order is the display order, so position 0 shows the 02 resource and position 1
        // shows the 01 resource.
        list.add(R.mipmap.img_aihh_leibie02);
        list.add(R.mipmap.img_aihh_leibie01);
        list.add(R.mipmap.img_aihh_leibie03);
        list.add(R.mipmap.img_aihh_leibie04);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }

        View view = mLayoutInflater.inflate(R.layout.meij_item_img_to_img, parent, false);

        ViewClickListener mViewClickListener = new ViewClickListener();
        view.setOnClickListener(mViewClickListener);
        view.setTag(mViewClickListener);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ViewClickListener mViewClickListener = (ViewClickListener) holder.itemView.getTag();

        Glide.with(holder.itemView).load(list.get(position)).into(holder.mImageView);

        // Both branches set a tint because a recycled row may carry the selected tint from another
        // position; unselected rows get opaque white.
        if (lastCheck == position) {
            holder.llBg.setBackgroundTintList(ColorStateList.valueOf(0xFFF22548));
        } else {
            holder.llBg.setBackgroundTintList(ColorStateList.valueOf(0xFFFFFFFF));
        }

        mViewClickListener.setPosition(position);

        holder.itemView.setOnClickListener(mViewClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewClickListener extends BaseRVAdapter.BaseItemClickListener {
        @Override
        public void onClick(View v) {
            int holderPosition = this.position;
            // There is no notify call here, so the tint moves only when the rows are bound again.
            lastCheck = holderPosition;
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holderPosition, null);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llBg;

        ImageView mImageView;

        ViewHolder(View itemView) {
            super(itemView);

            llBg = itemView.findViewById(R.id.llBg);
            mImageView = itemView.findViewById(R.id.iv_backgroup);
        }
    }
}
