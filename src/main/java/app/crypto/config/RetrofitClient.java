/*
 * Builds one shared Retrofit instance over an OkHttp client that adds HeaderInterceptor to every
 * request, uses a 30-second connect timeout, parses JSON with Gson and returns RxJava2 types.
 * getInstance creates the instance with double-checked locking on the volatile field.
 */
package app.crypto.config;

import app.config.ApiUrls;
import app.network.header.HeaderInterceptor;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

public class RetrofitClient {

    public static volatile RetrofitClient instance;
    /**
     * The URL is read once, when the class loads, and is captured only when the first instance is
     * built; changing it after that leaves the existing Retrofit unchanged.
     */
    public static String baseUrl = ApiUrls.baseUrl;
    public final Retrofit retrofit;

    public RetrofitClient() {
        //定制OkHttp
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(new HeaderInterceptor());
        httpClientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        OkHttpClient okClient = httpClientBuilder.build();

        //类型转换器，解析方法
        //CallAdapter，使Call<T>能够cast成想要的样子
        retrofit = new Retrofit.Builder()
                .client(okClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                //RxJavaCallAdapter
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitClient getInstance() {
        if(instance == null){
            synchronized (RetrofitClient.class){
                if(instance == null){
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * @param service service接口类对应的字节码
     * @param <T>     泛型
     * @return 返回接口类型对应的对象实现
     */
    public <T> T create(final Class<T> service) {
        // This goes through getInstance rather than this.retrofit, so calling create on any
        // RetrofitClient returns a service bound to the shared instance.
        return RetrofitClient.getInstance().retrofit.create(service);
    }
}
