/*
 * Shows a grid of template covers from an internal list that callers fill through addAll. Each
 * item view gets one ViewClickListener when it is created, stored in the view's tag.
 * onBindViewHolder takes it back, points it at the new position and loads the item's HD cover with
 * small rounded corners through GlideUtils. A tap records the position as lastCheck and, when a
 * listener is set, passes the position and the matching TemplateModel to it. With a
 * GridLayoutManager, a span lookup gives each data position one span.
 */
package com.evletor.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.RequestManager;
import com.evletor.sdk.R;
import com.evletor.sdk.entity.TemplateModel;
import com.evletor.sdk.util.GlideUtils;
import com.evletor.sdk.util.ScreenUtils;
import com.evletor.sdk.widget.PreviewFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TemplateAdapter extends BaseRVAdapter<TemplateAdapter.ViewHolder> {
    /**
     * The caller supplies this Glide request manager, and every cover load uses it.
     */
    private RequestManager mRequestManager;
    private LayoutInflater mLayoutInflater;
    private List<TemplateModel> list = new ArrayList<>();
    /**
     * The corner radius in pixels, converted once from 3dp so it scales with screen density.
     */
    private final int ROUNDED_CORNER;

    public TemplateAdapter(Context mContext, RequestManager requestManager) {
        super();
        mRequestManager = requestManager;
        // 设置圆角大小
        int padding = ScreenUtils.dp2px(3.0F);
        ROUNDED_CORNER = padding;
    }

    /**
     * The list is cleared only when isClear is true, so false appends. A null or empty list still
     * triggers a full refresh, and with isClear true that empties the grid.
     */
    public void addAll(List<TemplateModel> list, boolean isClear) {
        if (isClear) {
            this.list.clear();
        }
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the data without calling notifyDataSetChanged, unlike addAll.
     */
    public void recycle() {
        list.clear();
    }


    /**
     * Returns the backing list itself, so changes made through it skip notifyDataSetChanged.
     */
    public List<TemplateModel> getDataList() {
        return list;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        PreviewFrameLayout mPreview;

        ViewHolder(View view) {
            super(view);
            mImageView = (ImageView) view.findViewById(R.id.iv_cover);
            mPreview = view.findViewById(R.id.preview_frame);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        View itemView = mLayoutInflater.inflate(R.layout.meij_item_backgroup,
                parent, false);
        // One listener per item view, kept in the tag so that each bind can point it at a new
        // position instead of creating another.
        ViewClickListener listener = new ViewClickListener();
        itemView.setOnClickListener(listener);
        itemView.setTag(listener);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The tag holds the ViewClickListener set in onCreateViewHolder for every holder this
        // adapter creates, so this cast matches.
        ViewClickListener listener = (ViewClickListener)holder.itemView.getTag();
        listener.setPosition(position);
        TemplateModel item = list.get(position);

        GlideUtils.setCover(mRequestManager, holder.mImageView, item.getCoverHd(), ROUNDED_CORNER);
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public TemplateModel getItem(int index) {
        // An out-of-range index returns null instead of throwing. For example, with 5 items, index
        // 5 or -1 gives null, and any index on an empty list gives null.
        if (index >= 0 && index <= getItemCount() - 1) {
            return list.get(index);
        }
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Each data position takes one span; a position at or past list.size() would
                    // take the whole row of getSpanCount() spans, for example 3 in a three-column
                    // grid.
                    if (position >= list.size())
                        return gridLayoutManager.getSpanCount();
                    else
                        return 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Under a StaggeredGridLayoutManager, each attached item is set back to a single column,
        // so a reused view never keeps a full-span flag.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(false);
            holder.itemView.setLayoutParams(p);
        }
    }

    class ViewClickListener extends BaseItemClickListener {
        @Override
        public void onClick(View view) {
            // lastCheck is updated on every tap, before the listener check.
            lastCheck = position;
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, getItem(position));
            }
        }
    }
}
