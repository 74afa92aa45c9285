/*
 * Helpers that load a URL, Uri or drawable resource into an ImageView with Glide, optionally
 * rounding the corners. Most overloads go through GlideApp with the application context, so those
 * loads follow the application's lifecycle rather than a screen's. The two RequestManager
 * overloads use the manager the caller passes in.
 */
package com.evletor.sdk.util;

import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evletor.sdk.R;

public class GlideUtils {
    /**
     * Shared options for the Uri and setGlideCover loads: a loading image while fetching and a
     * default cover on failure.
     */
    private static final RequestOptions options = new RequestOptions()
            .error(R.drawable.meij_default_cover)
            .placeholder(R.drawable.meij_loading);

    /**
     * Defaults: placeholders on, a 150 by 150 decode size and a corner radius of 1.
     */
    public static void setCover(ImageView imageView, String url) {
        setCover(imageView, url, true, 150, 150, 1);
    }


    public static void setCover(ImageView imageView, String url, boolean isCache, int width, int height, int radius) {
        setCover(imageView, url, isCache, width, height, radius, R.drawable.meij_loading);
    }

    public static void setCover(ImageView imageView, String url, boolean isCache, int width, int height, int radius, int holder) {
        // RoundedCorners is given at least 1, so a radius of 0 or less still becomes 1.
        // Center-cropping runs before the corners are rounded.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(Math.max(1, radius))))
                .override(width, height);
        // isCache only decides whether placeholder and error images are set here; it changes no
        // caching setting. A holder of 0 means none was given, so meij_ae_default is used instead.
        if (isCache) {
            if (holder != 0) {
                requestOptions.placeholder(holder).error(holder);
            } else {
                requestOptions.placeholder(R.drawable.meij_ae_default).error(R.drawable.meij_ae_default);
            }
        }
        GlideApp.with(imageView.getContext().getApplicationContext())
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void setCover(ImageView imageView, @DrawableRes int drawable) {
        setCover(imageView, drawable, 1);
    }


    public static void setCover(ImageView imageView, @DrawableRes int drawable, int radius) {
        // Glide's RoundedCorners rejects a radius of 0 or less, so those radii load with empty
        // options and no rounding.
        RequestOptions requestOptions = radius > 0 ? RequestOptions.bitmapTransform(new RoundedCorners(radius)) : new RequestOptions();
        GlideApp.with(imageView.getContext().getApplicationContext())
                .load(drawable)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void setCover(ImageView imageView, String url, int radius) {
        RequestOptions requestOptions = radius > 0 ? RequestOptions.bitmapTransform(new RoundedCorners(radius)) : new RequestOptions();
        GlideApp.with(imageView.getContext().getApplicationContext())
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Uri loads get the shared loading and error images but no resizing or rounding.
     */
    public static void setCover(ImageView imageView, Uri uri) {
        GlideApp.with(imageView.getContext().getApplicationContext())
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    public static void setGlideCover(ImageView imageView, String url) {
        GlideApp.with(imageView.getContext().getApplicationContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void setCover(RequestManager glide, ImageView imageView, String url, int radius) {
        RequestOptions requestOptions = radius > 0 ? RequestOptions.bitmapTransform(new RoundedCorners(radius)) : new RequestOptions();
        // The placeholder set before apply stays, because apply overrides only the values the
        // given options have set, and these carry no placeholder.
        glide.load(url).placeholder(R.drawable.meij_icon_place).apply(requestOptions).into(imageView);
    }

    public static void setCover(RequestManager glide, ImageView imageView, Integer drawableId, int radius) {
        RequestOptions requestOptions = radius > 0 ? RequestOptions.bitmapTransform(new RoundedCorners(radius)) : new RequestOptions();
        glide.load(drawableId).placeholder(R.drawable.meij_icon_place).apply(requestOptions).into(imageView);
    }

}
