/*
 * Builds Retrofit proxies of ApiEndpointInterface on three AppUtils base-URL constants. Each proxy
 * sits on a newly made OkHttpClient with ten-minute timeouts, logging and an Authorization header.
 * One eager instance is reached through getInstance, and every getter call builds a fresh client
 * and Retrofit. The header interceptor is one shared field added to each client, and it reads the
 * access token per request.
 */
package com.lormetor.meetvit.Retrofit;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.lormetor.meetvit.App;
import com.lormetor.meetvit.Utils.AppUtils;
import com.lormetor.meetvit.Utils.HawkAppUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RetrofitBuilder {

    /**
     * Created eagerly when the class loads; the constructor is private, so getInstance is the only
     * way in.
     */
    private static RetrofitBuilder retrofitBuilder = new RetrofitBuilder();

    public static RetrofitBuilder getInstance() {
        return retrofitBuilder;
    }

    private RetrofitBuilder() {
    }

    /** BODY while the running app is debuggable, else NONE: a release build logs no request or response. */
    private static HttpLoggingInterceptor.Level logLevel() {
        // Reads App.instance on every client build, so App.instance must already be set before any
        // getter runs.
        return (App.instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
    }

    /**
     * Builds a new OkHttpClient and Retrofit on each call, so a caller that asks repeatedly gets
     * separate clients with separate connection pools.
     */
    public ApiEndpointInterface getRetrofit() {
        // A debuggable app logs full headers and bodies; a release build logs nothing. This
        // interceptor is added before headerAuthorizationInterceptor, so it runs first and logs the
        // request before Authorization is added.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(logLevel());

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        //Set Timeout
        httpClient.connectTimeout(10, TimeUnit.MINUTES);
        httpClient.readTimeout(10, TimeUnit.MINUTES);
        httpClient.writeTimeout(10, TimeUnit.MINUTES);
        httpClient.addInterceptor(httpLoggingInterceptor);
        httpClient.interceptors().add(headerAuthorizationInterceptor);

        //Creating Retrofit
        Retrofit retrofit = new Retrofit.Builder().baseUrl(AppUtils.BASE_URL)
                .client(httpClient.build())
                .addConverterFactory(JacksonConverterFactory.create())
                .build();

        ApiEndpointInterface apiService = retrofit.create(ApiEndpointInterface.class);
        return apiService;
    }


    /**
     * Same client setup as getRetrofit, pointed at BASE_URL_2.
     */
    public ApiEndpointInterface getRetrofitXMPP() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(logLevel());

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        //Set Timeout
        httpClient.connectTimeout(10, TimeUnit.MINUTES);
        httpClient.readTimeout(10, TimeUnit.MINUTES);
        httpClient.writeTimeout(10, TimeUnit.MINUTES);
        httpClient.addInterceptor(httpLoggingInterceptor);
        httpClient.interceptors().add(headerAuthorizationInterceptor);

        //Creating Retrofit
        Retrofit retrofit = new Retrofit.Builder().baseUrl(AppUtils.BASE_URL_2)
                .client(httpClient.build())
                .addConverterFactory(JacksonConverterFactory.create())
                .build();

        ApiEndpointInterface apiService = retrofit.create(ApiEndpointInterface.class);
        return apiService;
    }


    public ApiEndpointInterface getDummyData() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(logLevel());

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        //Set Timeout
        httpClient.connectTimeout(10, TimeUnit.MINUTES);
        httpClient.readTimeout(10, TimeUnit.MINUTES);
        httpClient.writeTimeout(10, TimeUnit.MINUTES);
        httpClient.addInterceptor(httpLoggingInterceptor);
        httpClient.interceptors().add(headerAuthorizationInterceptor);

        //Creating Retrofit
        Retrofit retrofit = new Retrofit.Builder().baseUrl(AppUtils.DUMMY_PROFILE)
                .client(httpClient.build())
                .addConverterFactory(JacksonConverterFactory.create())
                .build();

        ApiEndpointInterface apiService = retrofit.create(ApiEndpointInterface.class);
        return apiService;
    }



    private Interceptor headerAuthorizationInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();

            // Read on each request rather than once, so a token stored after login applies without
            // rebuilding the proxy.
            String accessToken = HawkAppUtils.getInstance().getACCESSTOKEN();
            // An empty or null token becomes an empty header value, since OkHttp rejects a null
            // value. add appends, so a request that already had Authorization would carry two.
            Headers newHeaders = original.headers().newBuilder().add("Authorization", TextUtils.isEmpty(accessToken) ? "" : accessToken).build();

            // headers() replaces the whole set, which is why the copy of the original headers plus
            // Authorization is built first.
            Request newReq = original.newBuilder().headers(newHeaders).build();

            return chain.proceed(newReq);
        }
    };

}
