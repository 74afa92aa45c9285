/*
 * Shows a selectable strip of templates headed by two built-in entries, and outlines the selected
 * entry with a rounded stroke. addAll with isClear puts placeholders with ids "-2" and "-1" at
 * positions 0 and 1, ahead of the real templates. Only that clearing call adds them, so the first
 * load needs isClear true for the constructor's offset of 2 to line up. onBindViewHolder picks
 * each image and draws or clears the stroke from selectedPos, keeping the outlined view in
 * curView; ViewClickListener moves the stroke on the tapped view and then reports the position and
 * model.
 */
package com.evletor.sdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evletor.sdk.R;
import com.evletor.sdk.entity.TemplateModel;

import java.util.ArrayList;
import java.util.List;

public class TemplateSelectAdapter extends BaseRVAdapter<TemplateSelectAdapter.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    private List<TemplateModel> list = new ArrayList<>();
    /**
     * -1 means nothing is outlined, because no position equals -1.
     */
    private int selectedPos = -1;      //初始化点击位置
    /**
     * The view that currently carries the stroke, kept so that a tap can clear it without a
     * rebind.
     */
    private View curView;

    /**
     * indexId counts among the real templates: indexId 0 selects list position 2, the first entry
     * after the two placeholders, and -1 leaves nothing selected.
     */
    public TemplateSelectAdapter(int indexId) {
        if (indexId != -1) {
            selectedPos = indexId + 2;
        }
    }

    /**
     * A replacing load rebuilds the two placeholders first; with isClear false, only the given
     * templates are appended after the existing entries.
     */
    public void addAll(List<TemplateModel> list, boolean isClear) {
        if (isClear) {
            this.list.clear();
            this.list.add(new TemplateModel("-2", "", "", "", ""));
            this.list.add(new TemplateModel("-1", "", "", "", ""));
        }
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void recycle() {
        list.clear();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;

        ViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.iv_backgroup);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        View itemView = mLayoutInflater.inflate(R.layout.meij_item_backgroup_select,
                parent, false);
        ViewClickListener listener = new ViewClickListener();
        itemView.setOnClickListener(listener);
        itemView.setTag(listener);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ViewClickListener listener = (ViewClickListener) holder.itemView.getTag();
        listener.setPosition(position);
        TemplateModel item = list.get(position);
        // Items with a non-empty file load their cover. The rest fall through to the id check,
        // where "-2" gets the template-background icon and any other id gets the no-template icon.
        if(!"".equals(item.getFile())){
            Glide.with(holder.itemView).load(item.getCover()).into(holder.mImageView);
        }
        else if ("-2".equals(item.getId())) {
            Glide.with(holder.itemView).load(R.drawable.meij_icon_bg_template).into(holder.mImageView);
        } else {
            Glide.with(holder.itemView).load(R.drawable.meij_icon_no_template).into(holder.mImageView);
        }
        // Each rebind redraws the stroke from selectedPos. Binding the selected row also refreshes
        // curView, so a later tap clears the view that really shows the stroke.
        if (selectedPos == position) {
            curView = holder.itemView;
            holder.itemView.setBackgroundResource(R.drawable.meij_shape_stroke_round);
        } else {
            // The background is cleared so that a reused view which once held the stroke does not
            // keep it.
            holder.itemView.setBackground(null);
        }

        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns null for an index outside 0..size-1 instead of throwing.
     */
    public TemplateModel getItem(int index) {
        if (index >= 0 && index <= getItemCount() - 1) {
            return list.get(index);
        }
        return null;
    }

    /**
     * The stroke moves only when a listener is set. selectedPos follows it, so a rebind
     * draws the stroke at the tapped position.
     */
    class ViewClickListener extends BaseItemClickListener {
        @Override
        public void onClick(View view) {
            // lastCheck is updated on every tap, before the listener check.
            lastCheck = position;
            if (mOnItemClickListener != null) {
                // curView stays null until a selected row has been bound or tapped, so the first
                // tap may have nothing to clear.
                if (curView != null) {
                    curView.setBackground(null);
                }
                curView = view;
                selectedPos = position;
                // The stroke is drawn straight onto the tapped view, so the highlight moves
                // without notifyDataSetChanged.
                curView.setBackgroundResource(R.drawable.meij_shape_stroke_round);
                mOnItemClickListener.onItemClick(position, getItem(position));
            }
        }
    }
}
