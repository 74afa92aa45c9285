/*
 * Shows a list of MaterialModel entries as cover images with an avatar, and marks video entries
 * with a play icon. Items arrive through addAll and are exposed live by getDataList. Binding picks
 * the image source from the entry's path URL and loads the avatar into the circle view. It then
 * loads the cover as a bitmap through a SimpleTarget, which sets the bitmap on ivBg and loads the
 * avatar again. Taps go through each row's ViewClickListener, kept in the view tag, which reports
 * the bound position and its model.
 */
package com.evletor.sdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evletor.sdk.R;
import com.evletor.sdk.entity.MaterialModel;
import com.evletor.sdk.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MaterialAdapter extends BaseRVAdapter<MaterialAdapter.ViewHolder> {

    private String TAG = "AEModeAdapter";
    private LayoutInflater mLayoutInflater;

    private List<MaterialModel> list = new ArrayList<>();

    public MaterialAdapter(Context context) {
    }

    /**
     * With clear set, the old items go first. A null or empty dataList adds nothing, but
     * notifyDataSetChanged still runs.
     */
    public void addAll(List<MaterialModel> dataList, boolean clear) {
        if (clear) {
            this.list.clear();
        }

        if (dataList != null && dataList.size() > 0) {
            this.list.addAll(dataList);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so changes made through it reach the adapter without any
     * notify call.
     */
    public List<MaterialModel> getDataList() {
        return list;
    }

    /**
     * Empties the list without notifying, so rows already shown stay until the next rebind.
     */
    public void recycle() {
        list.clear();
    }

    @NonNull
    @Override
    public MaterialAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }

        View view = mLayoutInflater.inflate(R.layout.meij_item_matarial, parent, false);

        ViewClickListener mViewClickListener = new ViewClickListener();
        view.setOnClickListener(mViewClickListener);
        view.setTag(mViewClickListener);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialAdapter.ViewHolder holder, int position) {
        final ViewClickListener mViewClickListener = (ViewClickListener) holder.itemView.getTag();
        mViewClickListener.setPosition(position);
        MaterialModel info = list.get(position);

        String path = "";
        // Any path URL containing mp4 anywhere, such as one ending in .mp4, counts as video: the
        // cover image is loaded and the play icon shown. getPathUrl must not return null here.
        if (info.getPathUrl().contains("mp4")) {
            path = info.getCoverImg();
            holder.ivPlay.setVisibility(View.VISIBLE);
        } else {
            path = info.getPathUrl();
            holder.ivPlay.setVisibility(View.GONE);
        }

        // ivBg is reset to a plain colour resource so a recycled row does not show the previous
        // entry's cover while this one loads.
        holder.ivBg.setImageResource(R.color.meij_f3);

        RequestBuilder<Drawable> header = Glide.with(holder.itemView.getContext()).load(info.getAvatar()).placeholder(R.drawable.meij_icon_head_default);
        header.into(holder.circle);

        holder.ivBg.setImageResource(R.color.meij_f3);

        CenterCrop centerCrop = new CenterCrop();
        Glide.with(holder.itemView.getContext())
                .asBitmap()
                .load(path)
                .optionalTransform(centerCrop)
                .placeholder(R.drawable.meij_ae_default)
                .error(R.drawable.meij_ae_default)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int bitmapWidth = resource.getWidth();
                        int bitmapHeight = resource.getHeight();

                        int targetHeight = ScreenUtils.dp2px(180);
                        // Width is scaled to keep the bitmap's aspect ratio at a 180 dp height,
                        // using integer division. For a 1080 x 1920 bitmap on a screen where 180
                        // dp is 540 px, the width is 1080 * 540 / 1920 = 303.
                        int targetWidth = bitmapWidth * targetHeight / bitmapHeight;

                        //计算推荐高度 完美点
                        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(targetWidth, targetHeight);
                        holder.ivBg.setImageBitmap(resource);

                        // The avatar request is repeated once the cover is ready, with the same
                        // placeholder.
                        RequestBuilder<Drawable> header = Glide.with(holder.itemView.getContext()).load(info.getAvatar()).placeholder(R.drawable.meij_icon_head_default);
                        header.into(holder.circle);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ViewClickListener extends BaseRVAdapter.BaseItemClickListener {
        @Override
        public void onClick(View v) {
            int holderPosition = this.position;
            lastCheck = holderPosition;
            if (mOnItemClickListener != null) {
                // Reads the list directly, so the stored position must still be within the list or
                // get throws.
                mOnItemClickListener.onItemClick(holderPosition, list.get(position));
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBg;
        ImageView ivPlay;
        ImageView circle;

        ViewHolder(View itemView) {
            super(itemView);

            ivBg = itemView.findViewById(R.id.ivBg);
            circle = itemView.findViewById(R.id.circle);
            ivPlay = itemView.findViewById(R.id.ivPlay);
        }
    }
}
