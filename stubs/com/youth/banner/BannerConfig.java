// Stand-in for Banner 1.x's BannerConfig: indicator styles and gravities.
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {
    /** A row of dots, one a page. */
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = Gravity.CENTER_HORIZONTAL;
}
