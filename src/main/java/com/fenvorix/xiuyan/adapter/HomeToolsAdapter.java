/*
 * Shows ToolsBean items as data-bound tiles in a RecyclerView and reports a tap, with position and
 * bean, to an optional listener. Each bind sets the bean as the layout's data, applies it at once
 * and replaces the tile's click listener, so a recycled holder reports the bean it currently
 * shows.
 */
package com.fenvorix.xiuyan.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evletor.sdk.adapter.OnItemClickListener;
import com.fenvorix.xiuyan.data.ToolsBean;
import com.fenvorix.xiuyan.databinding.ItemHomeToolsBinding;
import com.fenvorix.xiuyan.holder.ItemViewHolder;

import java.util.List;

/**
 * The Home grid of tools, one data-bound item_home_tools tile each.
 */
public class HomeToolsAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private final List<ToolsBean> dataList;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener<ToolsBean> onItemClickListener;

    public HomeToolsAdapter(List<ToolsBean> dataList) {
        this.dataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener<ToolsBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Layouts reach this through the imgRes attribute; the int goes straight to setImageResource
     * as a drawable resource id.
     */
    @BindingAdapter("imgRes")
    public static void setImgRes(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(ItemHomeToolsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ToolsBean bean = dataList.get(position);
        holder.getBinding().setData(bean);
        holder.getBinding().setOnClick(this);
        // Applies the new data now rather than on the next frame, so a recycled tile does not
        // first draw its previous bean.
        holder.getBinding().executePendingBindings();
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time, since the holder may have moved since binding;
                // the bean is the one captured at bind.
                onItemClickListener.onItemClick(holder.getBindingAdapterPosition(), bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
