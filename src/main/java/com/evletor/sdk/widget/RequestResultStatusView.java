/*
 * Status panel with an icon, a hint and an action button, inflated from a layout into itself. Each
 * mode method adjusts those three views and returns the panel, so calls can be chained.
 */
package com.evletor.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletor.sdk.R;

public class RequestResultStatusView extends FrameLayout {
    ImageView mIv;
    TextView mTvHint;
    TextView mTvAction;

    private OnActionButtonClickListener mOnActionButtonClickListener;

    public interface OnActionButtonClickListener {
        void onClick();
    }

    public RequestResultStatusView(Context context) {
        this(context, null);
    }

    public RequestResultStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RequestResultStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.meij_request_result_status, this);

        mIv = findViewById(R.id.layout_request_result_status_iv);
        mTvHint = findViewById(R.id.layout_request_result_status_tv_hint);
        mTvAction = findViewById(R.id.layout_request_result_status_tv_action);
    }

    /**
     * Shows the action button and routes its clicks to the given listener; the icon and hint stay
     * as they are.
     */
    public RequestResultStatusView badNetwork(OnActionButtonClickListener onActionButtonClickListener) {
        mOnActionButtonClickListener = onActionButtonClickListener;

        mTvAction.setVisibility(VISIBLE);
        mTvAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener makes clicks do nothing.
                if (mOnActionButtonClickListener != null) {
                    mOnActionButtonClickListener.onClick();
                }
            }
        });

        return this;
    }

    /**
     * Sets the icon and hint text and hides the button; the hint's visibility is left as it was.
     */
    public RequestResultStatusView empty(int mipmapId, String hint) {
        mIv.setImageResource(mipmapId);
        mTvHint.setText(hint);
        mTvAction.setVisibility(GONE);

        return this;
    }

    /**
     * Shows the built-in empty icon and hides both the hint and the button.
     */
    public RequestResultStatusView empty() {
        mIv.setImageResource(R.drawable.meij_icon_empty);
        mTvHint.setVisibility(GONE);
        mTvAction.setVisibility(GONE);

        return this;
    }

    /**
     * This method and slogan change nothing and only return the panel.
     */
    public RequestResultStatusView developering() {

        return this;
    }

    public RequestResultStatusView slogan() {

        return this;
    }
}
