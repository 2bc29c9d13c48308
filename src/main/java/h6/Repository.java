/*
 * Passes calls through to ApiService; only submit does more, building the request map from its two
 * arguments.
 */
package h6;

import com.dravano.platform.entity.BaseResponse;
import com.dravano.platform.entity.FileInfo;
import com.dravano.platform.entity.NullResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * H5页面的数据仓库
 */
public class Repository {
    public final ApiService apiService;

    public Repository(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * A factory with the same result as the constructor.
     */
    public static Repository fromService(ApiService apiService) {
        return new Repository(apiService);
    }

    public Observable<ResponseBody> request(String url, Map<String, Object> params) {
        return apiService.request(url, params);
    }

    /**
     * Reports a Google Play purchase: the purchase payload and the order number it was bought for.
     */
    public Observable<BaseResponse<NullResult>> submit(String payload, String orderNo) {
        Map<String, Object> params = new HashMap<>();
        // The keys are the field names the server reads; renaming them changes the request.
        params.put("zza", payload);
        params.put("orderNo", orderNo);
        return apiService.submit(params);
    }

    public Observable<BaseResponse<List<FileInfo>>> upload(List<MultipartBody.Part> parts) {
        return apiService.upload(parts);
    }
}
