/*
 * Measures and empties the internal and external cache directories. size and deleteContents both
 * walk the tree recursively, and both treat a null directory, such as an unavailable external
 * cache, as empty.
 */
package util;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * The app's cache: the internal and the external cache directory.
 */
public class CacheUtils {

    /**
     * The size of both cache directories, formatted for display, e.g. "1.2 MB".
     */
    public static String getCacheSize(Context context) {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        return Formatter.formatShortFileSize(context, size);
    }

    public static void clear(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static long size(File file) {
        if (file == null) {
            return 0;
        }
        if (file.isFile()) {
            // A file counts its length and a directory sums its children; for example, two files
            // of 300 and 700 bytes give 1000.
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += size(child);
            }
        }
        return size;
    }

    public static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File child : files) {
                // Each child is emptied before it is deleted, since File.delete fails on a
                // non-empty directory; the directory passed in is itself kept.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
