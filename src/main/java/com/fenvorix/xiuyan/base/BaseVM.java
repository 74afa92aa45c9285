/*
 * Every view model shares one Retrofit MainService, built on first use against Cons.BASE_URL and
 * kept in a static field from then on. Responses arrive as Base64 text, which is decoded to JSON
 * and parsed with Gson into the declared reply type, and an RxJava 2 call adapter is installed for
 * the calls.
 */
package com.fenvorix.xiuyan.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.evletor.sdk.util.MBase64;
import com.fenvorix.xiuyan.data.MainService;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Base of the view models: the application and the app's API on Cons.BASE_URL.
 */
public class BaseVM extends AndroidViewModel {
    private static MainService service;
    protected Application mApp;
    protected MainService mainService;

    public BaseVM(@NonNull Application application) {
        super(application);
        mApp = application;
        mainService = service();
    }

    /**
     * Synchronized so view models created on two threads still build one service; BASE_URL is read
     * only on this first build, so later changes to it are not seen.
     */
    private static synchronized MainService service() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(Cons.BASE_URL)
                    .addConverterFactory(new Base64GsonConverterFactory(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(MainService.class);
        }
        return service;
    }

    /**
     * The backend answers with Base64 text of JSON, decoded with MBase64 as the SDK does.
     */
    private static class Base64GsonConverterFactory extends Converter.Factory {
        private final Gson gson;

        Base64GsonConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(@NonNull Type type, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return body -> {
                try {
                    // The body is read whole as a string, decoded, turned into text with the
                    // platform default charset and parsed; a decode or JSON error propagates to
                    // the caller, and the finally still closes the body.
                    return adapter.fromJson(new String(MBase64.decode(body.string())));
                } finally {
                    body.close();
                }
            };
        }
    }
}
