package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.SandboxTransformUtils;

/**
 * Reads the image the system picker returned. The picker gives a content Uri, so the image is
 * copied into the app's own storage and that copy is the real path.
 */
public class MediaPicker {

    /**
     * Returns null when the result has no Uri.
     */
    public static LocalMedia getSelectedMedia(Activity activity, Intent data) {
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        String mimeType = activity.getContentResolver().getType(uri);
        LocalMedia media = LocalMedia.generateLocalMedia(uri.toString(), mimeType);
        media.setRealPath(SandboxTransformUtils.copyPathToSandbox(activity, uri.toString(), mimeType));
        return media;
    }
}
