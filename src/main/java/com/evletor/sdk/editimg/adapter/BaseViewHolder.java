/*
 * Row holder that looks up child views by id and sets their text, images, backgrounds, colours,
 * visibility, tags, checked state and listeners. Each setter runs findViewById on every call and
 * returns the holder, so calls can be chained inside a bind method. The casts assume the id names
 * a view of the right kind in the inflated row.
 */
package com.evletor.sdk.editimg.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {


  public BaseViewHolder(View itemView) {
    super(itemView);
  }


  /**
   * The return type is inferred from the caller, so a wrong expected type fails with
   * ClassCastException at the call site. An id missing from the row yields null, and the setter
   * that uses it then throws NullPointerException.
   */
  public <T extends View> T getView(@IdRes int viewID) {
    return itemView.findViewById(viewID);
  }

  /*
   * 设置 TextView 的文本内容
   *
   */
  public BaseViewHolder setText(@IdRes int viewId, @StringRes int textRes) {
    TextView textView = (TextView) getView(viewId);
    textView.setText(textRes);
    return this;
  }

  /*
   * 设置 TextView 的文本内容
   *
   */
  public BaseViewHolder setText(@IdRes int viewId, @Nullable String textRes) {
    TextView textView = (TextView) getView(viewId);
    // Null clears the text rather than leaving what a recycled row showed before.
    if (textRes != null) {
      textView.setText(textRes);
    } else {
      textView.setText("");
    }
    return this;
  }

  /*
   * 设置 TextView 的文本内容
   *
   */
  public BaseViewHolder setText(@IdRes int viewId, @Nullable SpannableStringBuilder content) {
    TextView textView = (TextView) getView(viewId);
    if (content != null) {
      textView.setText(content);
    } else {
      textView.setText("");
    }
    return this;
  }

  /*
   *设置 ImageView 的图片资源
   */
  public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int resId) {
    ImageView view = (ImageView) getView(viewId);
    view.setImageResource(resId);
    return this;
  }

  /*
   *设置 ImageView 的图片资源,关联图片资源 Bitmap
   */
  public BaseViewHolder setImageBitmap(@IdRes int viewId, @Nullable Bitmap bitmap) {
    ImageView view = (ImageView) getView(viewId);
    // A null bitmap leaves the current image in place, so a recycled row can keep the previous
    // row's picture; pass a placeholder to clear it.
    if (bitmap != null) {
      view.setImageBitmap(bitmap);
    }
    return this;
  }

  /*
   *设置 ImageView 的图片资源,关联图片 Drawable
   */
  public BaseViewHolder setImageDrawable(@IdRes int viewId, @Nullable Drawable drawable) {
    ImageView view = (ImageView) getView(viewId);
    if (drawable != null) {
      view.setImageDrawable(drawable);
    }
    return this;
  }

  /*
   * 设置背景颜色
   */
  public BaseViewHolder setBackgroundColor(@IdRes int viewId, @ColorInt int colorRes) {
    // Takes a resolved ARGB colour, as @ColorInt marks, not a colour resource id.
    getView(viewId).setBackgroundColor(colorRes);
    return this;
  }

  public BaseViewHolder setBackgroundResource(@IdRes int viewId, @DrawableRes int resId) {
    getView(viewId).setBackgroundResource(resId);
    return this;
  }

  public BaseViewHolder setBackgroundDrawable(@IdRes int viewId, @Nullable Drawable drawable) {
    View view = getView(viewId);
    if (drawable != null) {
      view.setBackground(drawable);
    }
    return this;
  }

  /*
   * 设置字体颜色
   */
  public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
    ((TextView) getView(viewId)).setTextColor(textColor);
    return this;
  }

  /*
   * 设置View的透明度
   */
  public BaseViewHolder setAlpha(@IdRes int viewId, float value) {
    getView(viewId).setAlpha(value);
    return this;
  }

  /*
   * 设置 View 的可见性
   */
  public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
    View view = getView(viewId);
    // Hidden means GONE, so the view also gives up its layout space; there is no INVISIBLE option
    // here.
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
    return this;
  }

  /*
   * 设置view的tag
   */
  public BaseViewHolder setTag(@IdRes int viewId, Object tag) {
    getView(viewId).setTag(tag);
    return this;
  }

  /*
   * 设置view的tag
   */
  public BaseViewHolder setTag(@IdRes int viewId, int key, Object tag) {
    // The key must be a resource id, since View.setTag(int, Object) throws
    // IllegalArgumentException for keys that are not.
    getView(viewId).setTag(key, tag);
    return this;
  }

  /*
   * 设置View是否是选中状态
   */
  public BaseViewHolder setChecked(@IdRes int viewId, boolean checked) {
    // Works only for views that implement Checkable, such as CheckBox; any other view throws
    // ClassCastException.
    Checkable view = (Checkable) getView(viewId);
    view.setChecked(checked);
    return this;
  }

  /**
   * 设置View的点击事件
   *
   */
  public BaseViewHolder setOnClickListener(@IdRes int viewId,
      @Nullable View.OnClickListener listener) {
    //view要绑定监听的view
    View view = getView(viewId);
    // A null listener is ignored, so an earlier listener stays attached; this method cannot remove
    // one.
    if (listener != null) {
      //给控件view设置监听
      view.setOnClickListener(listener);
    }
    return this;
  }

  /*
   * 设置View的触摸事件
   */
  public BaseViewHolder setOnTouchListener(@IdRes int viewId, @Nullable View.OnTouchListener listener) {
    View view = getView(viewId);
    // Same null rule as setOnClickListener: null keeps the existing touch listener.
    if (listener != null) {
      view.setOnTouchListener(listener);
    }
    return this;
  }

  /*
   *设置 View 的长按事件
   *
   */
  public BaseViewHolder setOnLongClickListener(@IdRes int viewId,
      @Nullable View.OnLongClickListener listener) {
    View view = getView(viewId);
    // Same null rule as setOnClickListener: null keeps the existing long-click listener.
    if (listener != null) {
      view.setOnLongClickListener(listener);
    }
    return this;
  }

}
