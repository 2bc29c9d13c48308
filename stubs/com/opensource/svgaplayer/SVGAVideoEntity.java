// Stand-in for SVGAPlayer-Android 2.6.1 (not served): a parsed SVGA movie. Only the movie params are read
// (fps and frame count from the protobuf MovieEntity.params); sprites and images are not decoded.
package com.opensource.svgaplayer;

import java.io.IOException;
import java.nio.ByteBuffer;

public class SVGAVideoEntity {
    private int fps = 15;
    private int frames;

    // movie is the inflated MovieEntity message: field 2 is params, whose field 3 is fps and 4 frames.
    SVGAVideoEntity(byte[] movie) throws IOException {
        ByteBuffer params = field(ByteBuffer.wrap(movie), 2);
        while (params != null && params.hasRemaining()) {
            int key = (int) varint(params);
            if (key >>> 3 == 3 && (key & 7) == 0) fps = (int) varint(params);
            else if (key >>> 3 == 4 && (key & 7) == 0) frames = (int) varint(params);
            else skip(params, key & 7);
        }
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    private static ByteBuffer field(ByteBuffer in, int number) throws IOException {
        while (in.hasRemaining()) {
            int key = (int) varint(in);
            if (key >>> 3 == number && (key & 7) == 2) {
                int length = (int) varint(in);
                ByteBuffer value = in.slice();
                value.limit(length);
                return value;
            }
            skip(in, key & 7);
        }
        return null;
    }

    private static long varint(ByteBuffer in) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = in.get();
            value |= (long) (b & 0x7f) << shift;
            if (b >= 0) return value;
        }
    }

    private static void skip(ByteBuffer in, int wireType) throws IOException {
        switch (wireType) {
            case 0: varint(in); break;
            case 1: in.position(in.position() + 8); break;
            case 2: int length = (int) varint(in); in.position(in.position() + length); break;
            case 5: in.position(in.position() + 4); break;
            default: throw new IOException("bad wire type " + wireType);
        }
    }
}
