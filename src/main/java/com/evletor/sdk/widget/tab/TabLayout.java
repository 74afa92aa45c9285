package com.evletor.sdk.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The material TabLayout with an indicator of a fixed width, centred under each tab. Its nested
 * types are the material ones under this class's name, so that Kotlin callers can name them here.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(@NonNull Context context) {
        super(context);
    }

    public TabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Draws the selected-tab indicator {@code px} wide (or the tab's width if that is less). */
    public void setIndicatorWidth(int px) {
        // Each call puts in a new indicator drawable.
        setSelectedTabIndicator(new FixedWidthIndicator(px));
    }

    @NonNull
    @Override
    protected Tab createTabFromPool() {
        // Tabs from the pool are made as this Tab, which the casts in getTabAt and newTab rely on.
        return new Tab();
    }

    @Nullable
    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    @NonNull
    @Override
    public Tab newTab() {
        return (Tab) super.newTab();
    }

    public static class Tab extends com.google.android.material.tabs.TabLayout.Tab {
    }

    public interface OnTabSelectedListener extends BaseOnTabSelectedListener<Tab> {
    }

    public static class TabLayoutOnPageChangeListener
            extends com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener {
        public TabLayoutOnPageChangeListener(com.google.android.material.tabs.TabLayout tabLayout) {
            super(tabLayout);
        }
    }

    private static class FixedWidthIndicator extends GradientDrawable {
        private final int width;

        FixedWidthIndicator(int width) {
            this.width = width;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            // Half of the drawn width. For example, px 40 under a 120 px tab clips to the centre ±
            // 20.
            int half = Math.min(width, b.width()) / 2;
            // The clip is saved and restored so it limits only this drawable.
            int save = canvas.save();
            // The full-width drawable is clipped to a centred strip, not resized.
            canvas.clipRect(b.centerX() - half, b.top, b.centerX() + half, b.bottom);
            super.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
