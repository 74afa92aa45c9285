/*
 * Lists eight fixed picture style options, each an ImageStyle with an id and a display name, and
 * highlights at most one of them. The highlighted row is mPosition, and only setPosition changes
 * it. A tap only reports the row's position and style id to the ItemClickListener, so the
 * highlight moves only when the caller calls setPosition.
 */
package com.evletor.sdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evletor.sdk.R;
import com.evletor.sdk.entity.ImageStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片风格转换列表适配器
 */
public class ImageStyleAdapter extends RecyclerView.Adapter<ImageStyleAdapter.ItemHolder> {
    List<ImageStyle> mList = new ArrayList<>();
    /**
     * -1 matches no position, so no row is highlighted until setPosition is called.
     */
    private int mPosition = -1;
    ItemClickListener mListener;

    /**
     * Redraws all rows, since both the old and the new highlighted row need a new background.
     */
    public void setPosition(int position) {
        this.mPosition = position;
        notifyDataSetChanged();
    }

    public ImageStyleAdapter() {
        mList.add(new ImageStyle("cartoon", "卡通画"));
        mList.add(new ImageStyle("pencil", "铅笔"));
        mList.add(new ImageStyle("color_pencil", "彩色铅笔画"));
        mList.add(new ImageStyle("wave", "神奈川冲浪里油画"));
        mList.add(new ImageStyle("lavender", "薰衣草油画"));
        mList.add(new ImageStyle("mononoke", "奇异油画"));
        mList.add(new ImageStyle
                ("scream", "呐喊油画"));
        mList.add(new ImageStyle
                ("gothic", "哥特油画"));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.tvName.setText(mList.get(position).getName());
        View root = holder.itemView.findViewById(R.id.root);

        // Both branches set a background because a recycled view keeps the background of the row
        // it showed before.
        if (position == mPosition) {
            root.setBackground(holder.itemView.getResources().getDrawable(R.drawable.meij_bg_change_age));
        } else {
            root.setBackground(holder.itemView.getResources().getDrawable(R.drawable.meij_bg_change_age_normal));
        }
        // The lambda captures the bind-time position, so a tap reports the row as it was bound.
        root.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(position, mList.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.meij_item_image_style, parent ,false));
    }

    public void setListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public View root;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            root = itemView.findViewById(R.id.root);
        }
    }

    public interface ItemClickListener {
        void onClick(int position, String styleType);
    }
}
