/*
 * Holds face templates in a list filled by addAll and shows each as a picture loaded by Glide from
 * its path, with the name under it. Each row gets one click handler at creation, kept as its tag
 * and given the row's position at every bind. A click first reports to any listener set on
 * BaseRVAdapter, then starts FaceImageDetailActivity from the clicked view's context.
 */
package com.evletor.sdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evletor.sdk.databinding.MeijItemFaceImgAeBinding;
import com.evletor.sdk.entity.AEImageBean;
import com.evletor.sdk.meij.FaceImageDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Face templates (picture and name). A tap opens the face-merge screen with the template's
 * picture ("imgUrl") and name ("title").
 */
public class FaceAEAdapter extends BaseRVAdapter<FaceAEAdapter.ViewHolder> {
    private final List<AEImageBean> list = new ArrayList<>();

    public FaceAEAdapter(Context context) {
        super();
    }

    /** With clear false the items are appended. */
    public void addAll(List<AEImageBean> dataList, boolean clear) {
        if (clear) {
            list.clear();
        }
        // A null or empty dataList still refreshes, so addAll(null, true) empties the list on
        // screen.
        if (dataList != null && dataList.size() > 0) {
            list.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public List<AEImageBean> getDataList() {
        // Returns the adapter's own list, so changes made through it do not call
        // notifyDataSetChanged.
        return list;
    }

    /** Empties the data without notifying. */
    public void recycle() {
        list.clear();
    }

    public AEImageBean getItem(int index) {
        // Null for an index outside the list, which happens when a click's stored position is
        // stale after the data shrank.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MeijItemFaceImgAeBinding binding =
                MeijItemFaceImgAeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewClickListener listener = new ViewClickListener();
        binding.getRoot().setOnClickListener(listener);
        // The tag lets onBindViewHolder fetch this handler and update its position when the holder
        // is reused for another row.
        binding.getRoot().setTag(listener);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((ViewClickListener) holder.itemView.getTag()).setPosition(position);
        AEImageBean info = list.get(position);
        Glide.with(holder.itemView).load(info.getPath()).into(holder.binding.ivItemImage);
        holder.binding.tvTitle.setText(info.getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final MeijItemFaceImgAeBinding binding;

        ViewHolder(MeijItemFaceImgAeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class ViewClickListener extends BaseItemClickListener {
        @Override
        public void onClick(View view) {
            lastCheck = position;
            AEImageBean info = getItem(position);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, info);
            }
            // A null item, from a stale position, still reaches the listener but opens nothing.
            if (info != null) {
                Intent intent = new Intent(view.getContext(), FaceImageDetailActivity.class);
                // Both values may be null, as AEImageBean's fields are nullable.
                intent.putExtra("title", info.getName());
                intent.putExtra("imgUrl", info.getPath());
                view.getContext().startActivity(intent);
            }
        }
    }
}
