/*
 * Lists VIP packages as rows of name and price built in code, and marks the one at
 * selectedPosition with the app colour on the price and a tinted background. A tap does not move
 * the selection itself: it hands name, price, position and id to the ISelectValue receiver, which
 * must call setPositionSelect to move the highlight. Both setData and setPositionSelect redraw
 * every row.
 */
package com.fenvorix.xiuyan.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evletor.sdk.util.ScreenUtils;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.data.GoodsListBean;

import java.util.List;

/**
 * The VIP packages; the selected one is framed in the app colour.
 */
public class VIPItemAdapter extends RecyclerView.Adapter<VIPItemAdapter.ViewHolder> {
    /**
     * Replaced, not copied, by setData; it must not be null, as getItemCount reads its size.
     */
    private List<GoodsListBean.DataDTO> list;
    /**
     * Starts at 0, so the first package is marked until setPositionSelect is called; a value past
     * the end marks no row.
     */
    private int selectedPosition;
    /**
     * Optional; without it taps do nothing.
     */
    private ISelectValue iSelectValue;

    public VIPItemAdapter(List<GoodsListBean.DataDTO> list) {
        this.list = list;
    }

    public interface ISelectValue {
        void getSelectValue(String name, String price, int position, String id);
    }

    public void setISelectValue(ISelectValue iSelectValue) {
        this.iSelectValue = iSelectValue;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<GoodsListBean.DataDTO> data) {
        list = data;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPositionSelect(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        // 12 dp converted to pixels for the screen density, used on all four sides.
        int pad = ScreenUtils.dp2px(12f);
        item.setPadding(pad, pad, pad, pad);
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(parent.getContext());
        TextView price = new TextView(parent.getContext());
        price.setTextSize(20);
        price.setTypeface(Typeface.DEFAULT_BOLD);
        item.addView(name);
        item.addView(price);
        // The two TextViews are kept in the holder so binding needs no view lookup.
        return new ViewHolder(item, name, price);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsListBean.DataDTO bean = list.get(position);
        boolean selected = position == selectedPosition;
        holder.name.setText(bean.getName());
        // The price string is shown as received with the ¥ sign in front; e.g. "68" shows as ¥68.
        holder.price.setText("¥" + bean.getPrice());
        holder.price.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), selected ? R.color.app_color : R.color.black));
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), selected ? R.color.color_6 : R.color.white));
        holder.itemView.setOnClickListener(v -> {
            if (iSelectValue != null) {
                // Position is read at tap time and is RecyclerView.NO_POSITION (-1) if the row is
                // no longer bound.
                iSelectValue.getSelectValue(bean.getName(), bean.getPrice(), holder.getBindingAdapterPosition(), bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        ViewHolder(@NonNull LinearLayout itemView, TextView name, TextView price) {
            super(itemView);
            this.name = name;
            this.price = price;
        }
    }
}
