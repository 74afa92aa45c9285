/*
 * Shows background covers in a list, sizing each cell's preview frame to the cover's own
 * width-to-height ratio and loading the cover from getCoverImgW500 with rounded corners through
 * Glide. Data enters through addAll. Each row gets one click handler when it is created, stored as
 * the row's tag, and every bind updates that handler's position, so a click reports the current
 * index and its entity to the listener set on BaseRVAdapter.
 */
package com.evletor.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.evletor.sdk.databinding.MeijItemBackgroupBinding;
import com.evletor.sdk.entity.BackgroupEntity;
import com.evletor.sdk.util.GlideUtils;
import com.evletor.sdk.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of background (zip template) covers, each kept at its own aspect ratio. A click reports the
 * BackgroupEntity.
 */
public class BackgroupAdapter extends BaseRVAdapter<BackgroupAdapter.ViewHolder> {
    private final RequestManager mRequestManager;
    private final List<BackgroupEntity> list = new ArrayList<>();
    /**
     * Corner radius of the covers: 3 dp, converted to pixels once per adapter.
     */
    private final int ROUNDED_CORNER = ScreenUtils.dp2px(3.0F);

    public BackgroupAdapter(Context context, RequestManager requestManager) {
        super();
        mRequestManager = requestManager;
    }

    /** With clear false the items are appended. */
    public void addAll(List<BackgroupEntity> list, boolean clear) {
        if (clear) {
            this.list.clear();
        }
        // A null or empty list only clears, when asked, and refreshes.
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public BackgroupEntity getItem(int index) {
        // Out-of-range indexes give null, so a click on a row whose stored position is stale
        // reports null instead of throwing.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MeijItemBackgroupBinding binding =
                MeijItemBackgroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewClickListener listener = new ViewClickListener();
        binding.getRoot().setOnClickListener(listener);
        // The tag lets onBindViewHolder reach this holder's handler and give it the new position
        // on every rebind.
        binding.getRoot().setTag(listener);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((ViewClickListener) holder.itemView.getTag()).setPosition(position);
        BackgroupEntity item = list.get(position);
        // Ratio is width over height, e.g. 600 by 800 gives 0.75; a zero or negative size leaves
        // the frame's ratio unchanged.
        if (item.getWidth() > 0 && item.getHeight() > 0) {
            holder.binding.previewFrame.setAspectRatio((double) item.getWidth() / item.getHeight());
        }
        GlideUtils.setCover(mRequestManager, holder.binding.ivCover, item.getCoverImgW500(), ROUNDED_CORNER);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final MeijItemBackgroupBinding binding;

        ViewHolder(MeijItemBackgroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class ViewClickListener extends BaseItemClickListener {
        @Override
        public void onClick(View view) {
            lastCheck = position;
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, getItem(position));
            }
        }
    }
}
