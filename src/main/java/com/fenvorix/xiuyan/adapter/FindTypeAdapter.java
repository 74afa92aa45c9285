/*
 * Renders FindTypeBean tags as padded, centred TextViews built in code, highlighting the one at
 * selectedPosition. A tap does not move the highlight: it reports the tag's id and position
 * through ISelectValue, and the highlight changes only when setPositionSelect is called, which
 * redraws all tags.
 */
package com.fenvorix.xiuyan.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evletor.sdk.util.ScreenUtils;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.data.FindTypeBean;

import java.util.List;

/**
 * The horizontal row of category tags of a list page; the selected tag is bold in the app colour.
 * type: 1 face and wallpaper tags, 2 greetings, 3 video materials.
 */
public class FindTypeAdapter extends RecyclerView.Adapter<FindTypeAdapter.ViewHolder> {
    private final List<FindTypeBean> list;
    private final int type;
    /**
     * Position, not id, of the highlighted tag; a value outside the list highlights none.
     */
    private int selectedPosition;
    private ISelectValue iSelectValue;

    public FindTypeAdapter(List<FindTypeBean> list, int selectedPosition, int type) {
        this.list = list;
        this.selectedPosition = selectedPosition;
        this.type = type;
    }

    public interface ISelectValue {
        void getSelectValue(String id, int position);
    }

    public void setISelectValue(ISelectValue iSelectValue) {
        this.iSelectValue = iSelectValue;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPositionSelect(int position) {
        selectedPosition = position;
        // Full redraw so that both the old and the new selected tag repaint.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        int pad = ScreenUtils.dp2px(10f);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setGravity(Gravity.CENTER);
        // Type 3 uses 13 sp text, every other type 14 sp.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == 3 ? 13 : 14);
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FindTypeBean bean = list.get(position);
        TextView tv = (TextView) holder.itemView;
        boolean selected = position == selectedPosition;
        tv.setText(bean.getName());
        tv.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tv.setTextColor(ContextCompat.getColor(tv.getContext(), selected ? R.color.app_color : R.color.color_6));
        tv.setOnClickListener(v -> {
            if (iSelectValue != null) {
                // Reports the position at click time through getBindingAdapterPosition, which
                // stays correct after inserts or removals above the tag.
                iSelectValue.getSelectValue(bean.getId(), holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
