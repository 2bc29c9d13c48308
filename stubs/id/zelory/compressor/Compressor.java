// Stand-in for Compressor 1.0.4 (id.zelory:compressor, not served): re-encodes an image as JPEG at the
// builder's quality into the cache directory's "images" folder and returns the new file.
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Compressor {
    private final String destinationDirectoryPath;
    private final int quality;

    private Compressor(Builder builder) {
        destinationDirectoryPath = builder.context.getCacheDir().getPath() + File.separator + "images";
        quality = builder.quality;
    }

    public File compressToFile(File imageFile) {
        File result = new File(destinationDirectoryPath, imageFile.getName());
        result.getParentFile().mkdirs();
        try (FileInputStream in = new FileInputStream(imageFile); FileOutputStream out = new FileOutputStream(result)) {
            // This stub keeps the decoded bitmap at full size, unlike Compressor, which by default
            // also scales the image down to fit 612 by 816 pixels.
            BitmapFactory.decodeStream(in).compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    public static class Builder {
        private final Context context;
        private int quality = 80;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Compressor build() {
            return new Compressor(this);
        }
    }
}
