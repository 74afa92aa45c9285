/*
 * Adapts Glide to the banner library's image-loader hook, drawing each banner page center-cropped
 * with rounded corners and a transparent placeholder and error image.
 */
package com.fenvorix.xiuyan.holder;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.youth.banner.loader.ImageLoader;
import com.fenvorix.xiuyan.R;

public class GlideImageLoader extends ImageLoader {
	@Override
	public void displayImage(Context context, Object path, ImageView imageView) {
		//      显示圆角：CenterCrop让图片充满ImageView，RoundedCorners设置圆角
		Glide.with(context).load(path).
				transform(new CenterCrop(), new RoundedCorners(30))
				.placeholder(R.color.transparent).error(R.color.transparent)
				.into(imageView);
	}
}
