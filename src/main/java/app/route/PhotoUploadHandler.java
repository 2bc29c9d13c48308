/*
 * Picks images through an H5Activity chooser, compresses them and uploads them as one multipart
 * request, returning the server's file list or an error through the route callback. handle stores
 * the request options and callback in fields, then asks for the camera permission, plus storage
 * permissions before API 33. A grant opens the chooser, and its selection flows through
 * compressImages into uploadImages. uploadImages must create uploadCallback before building file
 * parts, because each part's ProgressFileSink is given that callback. The context must be a
 * FragmentActivity for the permission request, and uploads happen only when the view model is an
 * H5ViewModel.
 */
package app.route;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import ui.AppContextUtils;
import ui.ImageLoader;
import app.net.ApiSubscriber;
import app.net.ProgressFileSink;
import app.permission.PermissionDialogHelper;
import permission.PermissionRequest;
import app.route2.ResultCallback2;
import app.route2.RouteAction;
import app.util.BundleUtil;
import util.Logger;
import util.StringUtils;
import app.util.ValueUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.entity.FileInfo;
import com.dravano.platform.h5.H5Activity;
import com.dravano.platform.h5.H5ViewModel;
import com.dravano.platform.jsondata.Result;
import com.netease.nim.uikit.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import id.zelory.compressor.Compressor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class PhotoUploadHandler implements RouteAction {
    public static final String TAG = "e";
    public Context context;
    public ResultCallback2 callback;
    public List<String> filePaths;
    public String mediaType;
    public int maxCount;
    public boolean withShoot = false;
    public boolean withChoose;
    public boolean enableCrop = false;
    public int cropRatioWidth;
    public int cropRatioHeight;
    public ApiSubscriber uploadCallback;
    public BaseViewModel<?> viewModel;
    /**
     * Created fresh in each handle call; a refused permission shows this dialog instead of
     * answering the callback.
     */
    public PermissionDialogHelper loadingDialog;

    @SuppressLint("CheckResult")
    @Override
    public void handle(Context context, String router, Map<String, Serializable> bundle, ResultCallback2 callback) {
        this.loadingDialog = new PermissionDialogHelper(context);
        this.context = context;
        this.callback = callback;
        mediaType = BundleUtil.getString(bundle, "mediaType");
        maxCount = BundleUtil.getInt(bundle, "max", 1);
        withShoot = BundleUtil.getBooleanOrFalse(bundle, "withShoot");
        // A missing "withChoose" defaults to true; a present one is read again as a plain boolean,
        // so an explicit false turns it off.
        Boolean choose = BundleUtil.getBoolean(bundle, "withChoose");
        if (choose == null) {
            withChoose = true;
        } else {
            withChoose = BundleUtil.getBooleanOrFalse(bundle, "withChoose");
        }
        enableCrop = BundleUtil.getBooleanOrFalse(bundle, "enableCrop");
        cropRatioWidth = BundleUtil.getInt(bundle, "cropRatioWidth", 1);
        cropRatioHeight = BundleUtil.getInt(bundle, "cropRatioHeight", 1);

        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            viewModel = activity.getViewModel();
        }

        String[] permissions;
        // From API 33 the storage permissions are not requested, so only the camera permission
        // gates the chooser.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{Manifest.permission.CAMERA};
        } else {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        new PermissionRequest((FragmentActivity) context).request(permissions).subscribe(aBoolean -> {
            onPermissionResult(context, aBoolean);
        }, throwable -> {
            onPermissionDenied(throwable);
        });
    }

    private void onPermissionResult(Context context, Boolean granted) {
        if (granted) {
            openPhotoAlbum(context);
        } else {
            // A plain refusal shows the permission dialog and leaves the callback unanswered; only
            // an error from the request itself reports "1000".
            loadingDialog.showPermissionDialog("");
        }
    }

    private void onPermissionDenied(Throwable e) {
        callback.onResult(Result.failStr("1000", AppContextUtils.getString(R.string.permission_please_enable)));
    }

    public void openPhotoAlbum(Context context) {
        try {
            // Only an H5Activity can open the chooser; any other context returns silently with no
            // callback result.
            if (!(context instanceof H5Activity)) {
                return;
            }
            ((H5Activity) context).chooseImage(selectList -> {
                onAlbumResult(selectList);
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
            String.valueOf("openPhotoAlbumExt error:" + e);
        }
    }

    private void onAlbumResult(ArrayList selectList) {
        try {
            compressImages(selectList);
        } catch (Exception e) {
            e.printStackTrace();
            String.valueOf("openPhotoAlbumExt->compressionImage error:" + e);
            hideLoading();
            // Any exception during compression hides the loading view and reports "1000" with the
            // exception text.
            callback.onResult(Result.failStr("1000", String.valueOf(e)));
        }
    }

    public void compressImages(List<LocalMedia> list) {
        // An empty or null selection returns before the loading view appears, and no result is
        // sent.
        if (ValueUtils.isEmpty(list)) {
            return;
        }
        showLoading(AppContextUtils.getString(R.string.base_uploading));
        filePaths = new ArrayList<>();
        for (LocalMedia media : list) {
            // Each image is recompressed at quality 60; with cropping enabled, the cropped file is
            // used instead of the original path. filePaths keeps the selection order.
            File file = new Compressor.Builder(context).setQuality(60).build().compressToFile(new File(enableCrop ? media.getCutPath() : media.getRealPath()));
            filePaths.add(file.getPath());
        }
        uploadImages();
    }

    public void showLoading(String message) {
        if (viewModel != null) {
            viewModel.showLoading(message);
        }
    }

    public void hideLoading() {
        if (viewModel != null) {
            viewModel.dismissLoading();
        }
    }

    public void uploadImages() {
        uploadCallback = new ApiSubscriber<List<FileInfo>>() {
            @Override
            public void onSuccess(List<FileInfo> result) {
                hideLoading();
                callback.onResult(Result.success(result));
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                callback.onResult(Result.failStr(String.valueOf(code), msg));
            }

            @Override
            public void onProgress(int progress) {
                Logger.debug(TAG, "-->progress:" + progress);
            }
        };
        // Each compressed path becomes a part named "file" with fallback type image/jpeg, and a
        // final text part "bizId" with value "1" is appended, so two images give three parts.
        List<MultipartBody.Part> list = new ArrayList<>();
        for (int i = 0; i < filePaths.size(); i++) {
            MultipartBody.Part filePart = buildImagePart("file", filePaths.get(i), "image/jpeg");
            list.add(filePart);
        }
        list.add(buildTextPart("bizId", "1"));
        // With any other view model no request is sent and the loading view stays shown.
        if (viewModel instanceof H5ViewModel) {
            ((H5ViewModel) viewModel).uploadFiles(list, uploadCallback);
        }
    }

    public static MultipartBody.Part buildTextPart(String key, String text) {
        return MultipartBody.Part.createFormData(key, text);
    }

    public MultipartBody.Part buildImagePart(String key, String path, String mimeType) {
        return buildFilePart(key, new File(path), mimeType);
    }

    public MultipartBody.Part buildFilePart(String key, File file, String defaultMimeType) {
        String mimeType = ImageLoader.getMimeType(file.getName());
        // When no type is found for the file name, the caller's default is used, which is
        // image/jpeg for uploadImages.
        if (StringUtils.isEmpty(mimeType)) {
            mimeType = defaultMimeType;
        }

        MediaType contentType = MediaType.parse(mimeType);
        // Wrapping the file lets upload progress reach uploadCallback, whose onProgress only logs
        // it.
        ProgressFileSink progressSink = new ProgressFileSink(contentType, file, uploadCallback);

        return MultipartBody.Part.createFormData(key, file.getName(), progressSink);
    }
}
