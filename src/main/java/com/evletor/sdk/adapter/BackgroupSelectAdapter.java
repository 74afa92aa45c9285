/*
 * Keeps the background list plus the index of the selected item. addAll with clear true rebuilds
 * the list behind a placeholder entity, while clear false appends after what is there. Binding
 * picks the no-template drawable or the getCoverImgW300 cover by testing zip, and outlines only
 * selectedPos. Clicks move selectedPos, refresh the old and new rows, then report the item.
 */
package com.evletor.sdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evletor.sdk.R;
import com.evletor.sdk.databinding.MeijItemBackgroupSelectBinding;
import com.evletor.sdk.entity.BackgroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of backgrounds in the zip-template editor. A first load puts a "no template"
 * item (empty zip) in front, which takes the editor back to the plain person picture. A click
 * outlines the item and reports its BackgroupEntity.
 */
public class BackgroupSelectAdapter extends BaseRVAdapter<BackgroupSelectAdapter.ViewHolder> {
    private final List<BackgroupEntity> list = new ArrayList<>();
    /**
     * -1 means nothing is outlined; only a click changes it, so addAll keeps the old index.
     */
    private int selectedPos = -1;

    public BackgroupSelectAdapter() {
        super();
    }

    public void addAll(List<BackgroupEntity> list, boolean clear) {
        if (clear) {
            this.list.clear();
            // Placeholder with id "-1", empty strings and zero size; its empty zip is the test
            // onBindViewHolder uses, and it sits at index 0 only after a clearing load.
            this.list.add(new BackgroupEntity("-1", "", "", "", "", "", 0, 0));
        }
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public BackgroupEntity getItem(int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MeijItemBackgroupSelectBinding binding =
                MeijItemBackgroupSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewClickListener listener = new ViewClickListener();
        binding.getRoot().setOnClickListener(listener);
        binding.getRoot().setTag(listener);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((ViewClickListener) holder.itemView.getTag()).setPosition(position);
        BackgroupEntity item = list.get(position);
        // Testing with "".equals means a null zip falls to the cover branch instead of throwing.
        if ("".equals(item.getZip())) {
            Glide.with(holder.itemView).load(R.drawable.meij_icon_no_template).into(holder.binding.ivBackgroup);
        } else {
            Glide.with(holder.itemView).load(item.getCoverImgW300()).into(holder.binding.ivBackgroup);
        }
        if (selectedPos == position) {
            holder.itemView.setBackgroundResource(R.drawable.meij_shape_stroke_round);
        } else {
            // Clearing the background is needed because a recycled row may still carry the outline
            // of a selected item.
            holder.itemView.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final MeijItemBackgroupSelectBinding binding;

        ViewHolder(MeijItemBackgroupSelectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class ViewClickListener extends BaseItemClickListener {
        @Override
        public void onClick(View view) {
            lastCheck = position;
            int old = selectedPos;
            selectedPos = position;
            // Both the previous and the new rows rebind, e.g. moving from 2 to 5 redraws 2 without
            // the outline and 5 with it; clicking the same row again makes both calls hit that
            // row.
            notifyItemChanged(old);
            notifyItemChanged(position);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, getItem(position));
            }
        }
    }
}
