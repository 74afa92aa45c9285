/*
 * Offers eight fixed picture size options and hands the tapped option's width-to-height ratio, as
 * a Point, to the inherited item click listener. The list only holds 0 to 7 to supply the count.
 * onBindViewHolder switches on the position to pick the icon pair and the ratio. Each row's
 * ViewClickListener is created once per view and kept in its tag, and it carries both the position
 * and the Point that the bind step fills in. Tapping stores the position in lastCheck, which later
 * binds use to choose the pressed icon.
 */
package com.evletor.sdk.adapter;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evletor.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Eight fixed size options. Each bind loads the pressed or normal icon depending on lastCheck and
 * writes the row's x,y ratio into its own click listener's point mp.
 */
public class ImgSizeAdapter extends BaseRVAdapter<ImgSizeAdapter.ViewHolder> {

    /**
     * Created from the first parent's context and reused for every later row.
     */
    private LayoutInflater mLayoutInflater;

    private List<Integer> list = new ArrayList<>();

    /**
     * The values are never read in this adapter; only the count of eight is used, matching the
     * eight cases of the switch.
     */
    public ImgSizeAdapter() {
        list.add(0);
        list.add(1);
        list.add(2);
        list.add(3);
        list.add(4);
        list.add(5);
        list.add(6);
        list.add(7);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }

        View view = mLayoutInflater.inflate(R.layout.meij_item_img_size, parent, false);

        ViewClickListener mViewClickListener = new ViewClickListener();
        view.setOnClickListener(mViewClickListener);
        view.setTag(mViewClickListener);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listener comes from the view tag, so the ratio written below lands in the object
        // that handles this row's taps.
        final ViewClickListener mViewClickListener = (ViewClickListener) holder.itemView.getTag();
        // mp is the listener's own Point, not a copy, so the field writes below change what its
        // onClick passes on.
        final Point mp = mViewClickListener.mp;

        // Each case loads the _press icon only when the row equals lastCheck, then writes the
        // ratio; for example, position 6 sets mp to (9, 16) and position 7 sets it to (16, 9).
        switch (position) {
            case 0:
                if (lastCheck == position) {
                    Glide.with(holder.itemView).load(R.mipmap.icon_modify_dimensions_01_press).into(holder.mImageView);
                } else {
                    Glide.with(holder.itemView).load(R.mipmap.icon_modify_dimensions_01).into(holder.mImageView);
                }
                // Row 0 stores -1 in both fields instead of a ratio, so a listener that receives x
                // = -1 knows the first option was tapped.
                mp.x = -1;
                mp.y = -1;
                break;
            case 1:
                if (lastCheck == position) {
                    Glide.with(holder.itemView).load(R.mipmap.icon_modify_dimensions_02_press).into(holder.mImageView);
                } else {
                    Glide.with(holder.itemView).load(R.mipmap.icon_modify_dimensions_02).into(holder.mImageView);
                }
                mp.x = 1;
                mp.y = 1;
                break;
            case 2:
                if (lastCheck == position) {
                    Glide.with(holder.itemView).load(R.mipmap.icon_modify_dimensions_03_press).into(holder.mImageView);
                } else {
                    Glide.with(holder.itemView).load(R.mipmap.icon_modify_dimensions_03).into(holder.mImageView);
                }
                mp.x = 2;
                mp.y = 3;
                break;
            case 3:
                if (lastCheck == position) {
                    Glide.with(holder.itemView).load(R.mipmap.icon_modify_dimensions_04_press).into(holder.mImageView);
                } else {
                    Glide.with(holder.itemView).load(R.mipmap.icon_modify_dimensions_04).into(holder.mImageView);
                }
                mp.x = 3;
                mp.y = 2;
                break;
            case 4:
                if (lastCheck == position) {
                    Glide.with(holder.itemView).load(R.mipmap.icon_modify_dimensions_05_press).into(holder.mImageView);
                } else {
                    Glide.with(holder.itemView).load(R.mipmap.icon_modify_dimensions_05).into(holder.mImageView);
                }
                mp.x = 3;
                mp.y = 4;
                break;
            case 5:
                if (lastCheck == position) {
                    Glide.with(holder.itemView).load(R.mipmap.icon_modify_dimensions_06_press).into(holder.mImageView);
                } else {
                    Glide.with(holder.itemView).load(R.mipmap.icon_modify_dimensions_06).into(holder.mImageView);
                }
                mp.x = 4;
                mp.y = 3;
                break;
            case 6:
                if (lastCheck == position) {
                    Glide.with(holder.itemView).load(R.mipmap.icon_modify_dimensions_07_press).into(holder.mImageView);
                } else {
                    Glide.with(holder.itemView).load(R.mipmap.icon_modify_dimensions_07).into(holder.mImageView);
                }
                mp.x = 9;
                mp.y = 16;
                break;
            case 7:
                if (lastCheck == position) {
                    Glide.with(holder.itemView).load(R.mipmap.icon_modify_dimensions_08_press).into(holder.mImageView);
                } else {
                    Glide.with(holder.itemView).load(R.mipmap.icon_modify_dimensions_08).into(holder.mImageView);
                }
                mp.x = 16;
                mp.y = 9;
                break;
        }
        mViewClickListener.setPosition(position);

        // This is the same listener instance already attached in onCreateViewHolder.
        holder.itemView.setOnClickListener(mViewClickListener);
    }

    @Override
    public int getItemCount() {
        // Always 8 here, from the constructor.
        return list.size();
    }

    class ViewClickListener extends BaseRVAdapter.BaseItemClickListener {
        /** The ratio of the row this listener is bound to. */
        final Point mp = new Point();

        @Override
        public void onClick(View v) {
            int holderPosition = this.position;
            // The listener receives this row's own mp, which a later bind of the row overwrites.
            lastCheck = holderPosition;
            // lastCheck changes without notifying the adapter, so the pressed icon moves only when
            // the rows are bound again.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holderPosition, mp);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;

        ViewHolder(View itemView) {
            super(itemView);

            mImageView = itemView.findViewById(R.id.iv_backgroup);
        }
    }
}
