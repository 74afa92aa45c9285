package com.evletor.sdk.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a folder, under the last segment of its path, reporting progress. The
 * listener is called on the main thread.
 */
public class DownloadUtil {

    private static DownloadUtil instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized DownloadUtil get() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    public void download(String url, String saveDir, OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                main.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                File file = new File(saveDir, url.substring(url.lastIndexOf('/') + 1));
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    file.getParentFile().mkdirs();
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            done += len;
                            if (total > 0) {
                                int progress = (int) (done * 100 / total);
                                main.post(() -> listener.onDownloading(progress));
                            }
                        }
                    }
                    main.post(() -> listener.onDownloadSuccess(file.getAbsolutePath()));
                } catch (IOException e) {
                    main.post(listener::onDownloadFailed);
                }
            }
        });
    }

    public interface OnDownloadListener {
        /** path: the downloaded file. */
        void onDownloadSuccess(String path);

        /** progress: 0..100. */
        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
