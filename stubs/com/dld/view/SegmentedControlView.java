// Stand-in for the SegmentedControl library's SegmentedControlView: a row of segments, one selected, reporting the tapped one.
package com.dld.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SegmentedControlView extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFF333333;

    private final List<SegmentedControlItem> items = new ArrayList<>();
    private OnSegItemClickListener listener;
    private int selected;

    public interface OnSegItemClickListener {
        void onItemClick(SegmentedControlItem item, int position);
    }

    public SegmentedControlView(Context context) {
        this(context, null);
    }

    public SegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(dp(1), SELECTED_COLOR);
        frame.setCornerRadius(dp(4));
        setBackground(frame);
    }

    public void addItems(List<SegmentedControlItem> newItems) {
        for (SegmentedControlItem item : newItems) {
            int position = items.size();
            items.add(item);
            TextView segment = new TextView(getContext());
            segment.setText(item.getName());
            segment.setGravity(Gravity.CENTER);
            segment.setPadding(dp(12), dp(6), dp(12), dp(6));
            segment.setOnClickListener(v -> {
                select(position);
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            });
            addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        select(selected);
    }

    public void setOnSegItemClickListener(OnSegItemClickListener segItemClickListener) {
        listener = segItemClickListener;
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            boolean on = i == position;
            segment.setBackgroundColor(on ? SELECTED_COLOR : Color.TRANSPARENT);
            segment.setTextColor(on ? Color.WHITE : SELECTED_COLOR);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
