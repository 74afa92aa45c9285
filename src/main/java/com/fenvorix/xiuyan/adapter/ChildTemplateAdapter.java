/*
 * Shows ModleBean pictures as rounded image tiles built in code, each loaded by Glide from the
 * bean's file. addAll feeds the list page by page, and a tap on a tile hands its current adapter
 * position and bean to the listener set through setOnItemClickListener.
 */
package com.fenvorix.xiuyan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.evletor.sdk.adapter.OnItemClickListener;
import com.evletor.sdk.util.ScreenUtils;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.data.ModleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallpaper and greeting images of the staggered two-column list.
 */
public class ChildTemplateAdapter extends RecyclerView.Adapter<ChildTemplateAdapter.ViewHolder> {
    private final Context context;
    private final List<ModleBean> dataList = new ArrayList<>();
    private OnItemClickListener<ModleBean> onItemClickListener;

    public ChildTemplateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Page 1 replaces the list; later pages are appended.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addAll(List<ModleBean> list, int pageNo) {
        // Only page 1 clears, so a refresh replaces the items; any other page number appends, and
        // a page loaded twice appears twice.
        if (pageNo == 1) {
            dataList.clear();
        }
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public List<ModleBean> getDataList() {
        // Returns the backing list itself; changes made through it are not announced to the
        // RecyclerView.
        return dataList;
    }

    public void recycle() {
        dataList.clear();
    }

    public void setOnItemClickListener(OnItemClickListener<ModleBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView iv = new ImageView(context);
        int margin = ScreenUtils.dp2px(5f);
        // Full column width with the height left to the picture: adjustViewBounds lets
        // WRAP_CONTENT follow the image's aspect ratio, which gives the staggered tiles, with 5 dp
        // margins all round.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, margin, margin, margin);
        iv.setLayoutParams(lp);
        iv.setAdjustViewBounds(true);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(iv);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ModleBean bean = dataList.get(position);
        // Corners rounded at 8 dp; color_6 shows until the picture loads.
        Glide.with(context).load(bean.getFile()).transform(new RoundedCorners(ScreenUtils.dp2px(8f)))
                .placeholder(R.color.color_6).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time, not captured at bind, so it stays right
                // after inserts above; it can be RecyclerView.NO_POSITION once the holder is
                // detached.
                onItemClickListener.onItemClick(holder.getBindingAdapterPosition(), bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(@NonNull ImageView itemView) {
            super(itemView);
        }
    }
}
