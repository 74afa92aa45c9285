/*
 * Builds each swatch as a GradientDrawable at bind time: an oval when mode is 1, otherwise a 4 dp
 * rounded rectangle, filled with the entity's colour string. Selection is just an index the
 * adapter draws. A click records lastCheck and reports, and only addAll or setSelectedPos redraw
 * the rows with a new index.
 */
package com.evletor.sdk.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evletor.sdk.databinding.MeijItemColorBgBinding;
import com.evletor.sdk.entity.ColorEntity;
import com.evletor.sdk.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Strip of background colour swatches: round ones in the avatar editor (mode 1), rounded squares
 * in the ID photo editor (mode 0). The selected swatch is outlined; a click reports its position
 * and ColorEntity, and the caller moves the selection (setSelectedPos or addAll).
 */
public class ColorBGAdapter extends BaseRVAdapter<ColorBGAdapter.ViewHolder> {
    /**
     * Opaque ARGB colour of the selected swatch's outline.
     */
    private static final int SELECTED_STROKE = 0xFFF22548;
    private final int mode;
    private final List<ColorEntity> list = new ArrayList<>();
    /**
     * Index of the outlined swatch; -1 or any index outside the list outlines none.
     */
    private int selectedPos = -1;

    public ColorBGAdapter(int mode) {
        super();
        this.mode = mode;
    }

    /** Replaces the colours and marks selectedPos (-1 for none). */
    public void addAll(List<ColorEntity> colors, int selectedPos) {
        // Copying first means a null colors throws before the current items are cleared.
        List<ColorEntity> copy = new ArrayList<>(colors);
        list.clear();
        list.addAll(copy);
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        // Refreshes all rows, since the previous index is not kept to redraw just two.
        notifyDataSetChanged();
    }

    public ColorEntity getItem(int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MeijItemColorBgBinding binding =
                MeijItemColorBgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewClickListener listener = new ViewClickListener();
        binding.getRoot().setOnClickListener(listener);
        binding.getRoot().setTag(listener);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((ViewClickListener) holder.itemView.getTag()).setPosition(position);
        // A new drawable per bind, so shape, colour and stroke of a previous item never carry over
        // to a recycled row.
        GradientDrawable swatch = new GradientDrawable();
        if (mode == 1) {
            swatch.setShape(GradientDrawable.OVAL);
        } else {
            swatch.setCornerRadius(ScreenUtils.dp2px(4f));
        }
        try {
            // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB"; a string it rejects
            // throws IllegalArgumentException and the swatch is drawn transparent, still with its
            // border.
            swatch.setColor(Color.parseColor(list.get(position).getColorValue()));
        } catch (IllegalArgumentException e) {
            swatch.setColor(Color.TRANSPARENT);
        }
        // Selected swatch: 2 dp border in SELECTED_STROKE; others: 0.5 dp light grey, so even
        // transparent swatches stay visible.
        int stroke = ScreenUtils.dp2px(position == selectedPos ? 2f : 0.5f);
        swatch.setStroke(stroke, position == selectedPos ? SELECTED_STROKE : Color.LTGRAY);
        holder.binding.vColor.setBackground(swatch);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final MeijItemColorBgBinding binding;

        ViewHolder(MeijItemColorBgBinding binding) {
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
