// Stand-in for the EasyPhotos picker's entry class. The app picks photos through PictureSelector, so there is no album to preload.
package com.huantansheng.easyphotos;

import android.content.Context;

public class EasyPhotos {

    /** Warms up the EasyPhotos album; that picker is not part of this build, so nothing is loaded. */
    public static void preLoad(Context context) {
    }
}
