package io.agora.rtc.mediaio;

/**
 * Stands for io.agora.rtc.mediaio.IVideoSource of the Agora RTC SDK 3.x (not served): a custom
 * video source. The engine initializes it when it is set, starts it on joining a channel, stops it
 * on leaving and disposes of it when replaced or destroyed.
 */
public interface IVideoSource {

    boolean onInitialize(IVideoFrameConsumer consumer);

    boolean onStart();

    void onStop();

    void onDispose();

    int getBufferType();
}
