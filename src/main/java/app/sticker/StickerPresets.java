/*
 * Builds a fresh list of sticker preview entries on each call: first an icon with a null bundle
 * path, then two icons paired with sticker bundle paths.
 */
package app.sticker;

import com.faceunity.nama.R;

import java.util.ArrayList;

import app.model.CountedName;

/**
 * 贴纸预览数据配置
 */
public class StickerPresets {


    public static ArrayList<CountedName> getPresets(){
        ArrayList<CountedName> items=new ArrayList<>();
        items.add(new CountedName(R.mipmap.icon_control_delete_all,null));
        items.add(new CountedName(R.mipmap.icon_sticker_sdlu,"sticker/sdlu.bundle"));
        items.add(new CountedName(R.mipmap.icon_sticker_fashi,"sticker/fashi.bundle"));
        return items;
    }
}
