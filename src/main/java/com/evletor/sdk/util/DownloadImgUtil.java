package com.evletor.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking image download: call it off the main thread. The callback runs on the calling thread.
 */
public class DownloadImgUtil {

    private static final OkHttpClient client = new OkHttpClient();

    /** Returns the decoded image, or null when the download or the decode fails; cb gets the same. */
    public static Bitmap getImage(String url, OnImageListener cb) {
        Bitmap bitmap = null;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (response.isSuccessful() && body != null) {
                byte[] bytes = body.bytes();
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (cb != null) {
            cb.onImage(bitmap);
        }
        return bitmap;
    }

    public interface OnImageListener {
        void onImage(Bitmap bitmap);
    }
}
