/*
 * Receives the media items picked in the picture selector.
 */
package callback;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * 选图结果回调
 */
public interface ImageCallback {

    void onSelected(ArrayList<LocalMedia> selectList);
}
