/*
 * Lists image entries, each showing a picture loaded from its path together with its name, from an
 * internal list that addAll fills. onCreateViewHolder attaches a ViewClickListener and keeps it in
 * the view's tag. onBindViewHolder then sets a listener that opens MeijZhufuDetailActivity, and
 * because that one is set last, it is the one a tap runs. The detail screen receives the entry's
 * name as the "title" extra and its path as "imgUrl". Each position reports its own view type, so
 * rows are never reused across positions.
 */
package com.evletor.sdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evletor.sdk.R;
import com.evletor.sdk.entity.AEImageBean;
import com.evletor.sdk.meij.MeijZhufuDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ZhuFuAEAdapter extends BaseRVAdapter<ZhuFuAEAdapter.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    private List<AEImageBean> list = new ArrayList<>();
    private String TAG = "AEModeAdapter";
    public  ZhuFuAEAdapter(Context mContext) {
        super();
    }

    /**
     * isClear false appends; a null or empty list adds nothing but still refreshes the view.
     */
    public void addAll(List<AEImageBean> list, boolean isClear) {
        if (isClear) {
            this.list.clear();
        }
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the data without notifying the adapter, unlike addAll.
     */
    public void recycle() {
        list.clear();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView mText;

        ViewHolder(View view) {
            super(view);
            mText = ((TextView) view.findViewById(R.id.tvTitle));
            mImageView = ((ImageView) view.findViewById(R.id.ivItemImage));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        View itemView = mLayoutInflater.inflate(R.layout.meij_item_zhufu_img_ae,
                parent, false);
        ViewClickListener listener = new ViewClickListener();
        itemView.setOnClickListener(listener);
        itemView.setTag(listener);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The tag listener is pointed at this position before the click listener set below
        // replaces it on the view.
        ViewClickListener listener = (ViewClickListener)holder.itemView.getTag();
        listener.setPosition(position);
        final AEImageBean info = list.get(position);
        RequestOptions requestOptions = new RequestOptions()
                // 保持长宽比缩放，使整张图片完整显示在imageView内
                .fitCenter()
                // 设置error图片
                .error(R.color.white)
                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The image and the title are both set on every bind, because a bound view can be shown
        // again for the same position.
        Glide.with(holder.itemView).load(info.getPath()).into(holder.mImageView);
        holder.mText.setText(info.getName());
    // A new listener captures this bind's entry, so the detail screen gets the name and path of
    // the row that was tapped.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The item view's context starts the activity, so the adapter needs no Context of its
            // own; the constructor ignores the one it is given.
            Intent intent = new Intent(holder.itemView.getContext(), MeijZhufuDetailActivity.class);
            intent.putExtra("title",info.getName());
            intent.putExtra("imgUrl",info.getPath());
            holder.itemView.getContext().startActivity(intent);
        }
    });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns null for an out-of-range index instead of an exception.
     */
    public AEImageBean getItem(int index) {
        if (index >= 0 && index <= getItemCount() - 1) {
            return list.get(index);
        }
        return null;
    }



    /**
     * Returning the position as the type gives each row its own recycled pool, so RecyclerView
     * never reuses one row's view for another; onCreateViewHolder ignores the type and inflates
     * the same layout each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * The tag-held click handler: it records lastCheck and reports the position and its entry
     * through the base class's listener when one is set.
     */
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
