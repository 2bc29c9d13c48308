package io.agora.rtc.mediaio;

/**
 * Stands for io.agora.rtc.mediaio.IVideoFrameConsumer of the Agora RTC SDK 3.x (not served): the
 * engine side that takes the frames of a custom video source.
 */
public interface IVideoFrameConsumer {

    void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp,
                             float[] matrix);
}
