/*
 * A Retrofit interface with three POST calls, each returning an RxJava Observable: a raw request
 * to a URL given at call time, the Google Pay notification with a map body, and a multipart file
 * upload.
 */
package h6;

import com.dravano.platform.entity.BaseResponse;
import com.dravano.platform.entity.FileInfo;
import com.dravano.platform.entity.NullResult;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * 平台模块的通用接口：页面请求、支付通知、文件上传
 */
public interface ApiService {

    @POST
    Observable<ResponseBody> request(@Url String url, @Body Map<String, Object> params);

    @POST("/api/v1/wallet/googlePay/googlePayNotify")
    Observable<BaseResponse<NullResult>> submit(@Body Map<String, Object> params);

    @Multipart
    @POST("/api/v1/common/file/upload")
    Observable<BaseResponse<List<FileInfo>>> upload(@Part List<MultipartBody.Part> parts);
}
