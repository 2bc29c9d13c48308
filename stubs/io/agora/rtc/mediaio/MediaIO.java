package io.agora.rtc.mediaio;

/**
 * Stands for io.agora.rtc.mediaio.MediaIO of the Agora RTC SDK 3.x (not served): the buffer type
 * and pixel format of frames given to the engine, with the SDK's values.
 */
public class MediaIO {

    public enum BufferType {
        TEXTURE(3);

        private final int value;

        BufferType(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }

    public enum PixelFormat {
        TEXTURE_OES(11);

        private final int value;

        PixelFormat(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }
}
