package app.crypto.config;

import app.config.ApiUrls;
import app.network.header.HeaderInterceptor;

import id.Retrofit;

import java.util.concurrent.TimeUnit;

import jd.h_2;

import kd.a_2;

import mc.OkHttpClient;

public class RetrofitClient {

    /**
     * Created once by getInstance; the second null check inside the lock stops two threads both
     * constructing one.
     */
    public static RetrofitClient instance;
    /**
     * Read only when the constructor runs, so changing it after the first getInstance leaves the
     * existing client unchanged.
     */
    public static String baseUrl = ApiUrls.baseUrl;
    public final Retrofit retrofit;

    public RetrofitClient() {
        //定制OkHttp
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.a(new HeaderInterceptor());
        httpClientBuilder.c(30L, TimeUnit.SECONDS);
        OkHttpClient okClient = httpClientBuilder.build();

        //类型转换器，解析方法
        //CallAdapter，使Call<T>能够cast成想要的样子
        retrofit = new Retrofit.Builder()
                .g(okClient)
                .baseUrl(baseUrl)
                .b(a_2.d())
                //RxJavaCallAdapter
                .a(h_2.d())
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
        // Always goes through the shared singleton, not this object's own retrofit field.
        return RetrofitClient.getInstance().retrofit.create(service);
    }
}
