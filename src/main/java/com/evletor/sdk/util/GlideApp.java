package com.evletor.sdk.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;
import java.util.Set;

/**
 * Entry point of the GlideRequests API, in the style of Glide's generated GlideApp. Requests are
 * made for the application: one GlideRequests per Glide instance, always started, as Glide does
 * for an application context.
 */
public final class GlideApp {

    private static Glide glide;
    private static GlideRequests requests;

    private GlideApp() {
    }

    @NonNull
    public static synchronized GlideRequests with(@NonNull Context context) {
        Glide current = Glide.get(context);
        if (requests == null || glide != current) {
            glide = current;
            requests = new GlideRequests(current, new ApplicationLifecycle(), GlideApp::descendants,
                    context.getApplicationContext());
        }
        return requests;
    }

    private static Set<RequestManager> descendants() {
        return Collections.emptySet();
    }

    private static class ApplicationLifecycle implements Lifecycle {
        @Override
        public void addListener(@NonNull LifecycleListener listener) {
            listener.onStart();
        }

        @Override
        public void removeListener(@NonNull LifecycleListener listener) {
        }
    }
}
