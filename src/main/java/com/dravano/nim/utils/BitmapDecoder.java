package com.dravano.nim.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapDecoder {
    /**
     * Saves the first frame of the video (a path or a url) as a JPEG at thumbFile, unless that
     * file is already there. False when no frame could be had.
     */
    public static boolean extractThumbnail(String videoFile, String thumbFile) {
        if (new File(thumbFile).exists()) return true;
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(videoFile);
            Bitmap bitmap = retriever.getFrameAtTime();
            if (bitmap == null) return false;
            try (FileOutputStream out = new FileOutputStream(thumbFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            bitmap.recycle();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
