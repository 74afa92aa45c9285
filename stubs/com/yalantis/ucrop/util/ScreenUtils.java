// Stand-in for uCrop's ScreenUtils (missing from the uCrop that PictureSelector bundles): dp to pixels.
package com.yalantis.ucrop.util;

import android.content.Context;

public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
