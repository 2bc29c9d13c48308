// Stand-in for SVGAPlayer-Android 2.6.1 (not served): loads an .svga file from a URL on a worker thread
// and hands the movie to the callback on the main thread. An SVGA 2.x file is a zlib-deflated
// MovieEntity; a 1.x file is a zip whose movie.binary entry holds it undeflated.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        new Thread(() -> {
            try (InputStream in = url.openStream()) {
                SVGAVideoEntity videoItem = new SVGAVideoEntity(movie(readAll(in)));
                mainHandler.post(() -> callback.onComplete(videoItem));
            } catch (IOException | RuntimeException e) {
                mainHandler.post(callback::onError);
            }
        }).start();
    }

    private static byte[] movie(byte[] data) throws IOException {
        if (data.length > 1 && data[0] == 'P' && data[1] == 'K') {
            ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data));
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().equals("movie.binary")) return readAll(zip);
            }
            throw new IOException("no movie.binary in the SVGA zip");
        }
        return readAll(new InflaterInputStream(new ByteArrayInputStream(data)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
    }
}
