/*
 * Lazily builds one OkHttp client and one Retrofit instance and hands out API interfaces from
 * them. Responses are parsed with Gson and calls return RxJava 2 types. The interceptor reads the
 * token from shared preferences on each request.
 */
package com.jalvivan.accountantpay.http;

import com.jalvivan.accountantpay.MyApplication;
import com.jalvivan.accountantpay.utils.MySharedPreferences;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the whole app. The base URL is the setting "api.base.url" and every request
 * carries the saved login token in the "token" header.
 */
public class RetrofitUtils {

    /**
     * Read once when the class loads; without the system property a built-in local default is
     * used.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "http://127.0.0.1:8080/");

    /**
     * volatile so that a thread which sees a non-null instance also sees it fully built, which the
     * double-checked locking in getInstance relies on.
     */
    private static volatile RetrofitUtils instance;

    private final Retrofit retrofit;

    private RetrofitUtils() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The token is read per request, not when the client is built, so a token
                        // saved after login applies without rebuilding the client; header replaces
                        // any token header already set.
                        Request request = chain.request().newBuilder()
                                .header("token", getToken())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitUtils getInstance() {
        if (instance == null) {
            synchronized (RetrofitUtils.class) {
                if (instance == null) {
                    instance = new RetrofitUtils();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * The token saved at login, or "" before any login.
     */
    public static String getToken() {
        return (String) new MySharedPreferences(MyApplication.getInstance(), "Shared").getValue("token", "");
    }
}
