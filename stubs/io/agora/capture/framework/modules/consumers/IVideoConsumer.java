package io.agora.capture.framework.modules.consumers;

import io.agora.capture.video.camera.VideoCaptureFrame;

/**
 * Stands for IVideoConsumer of Agora's video capture library (not served): takes the processed
 * frames of the channel it is connected to (VideoModule.connectConsumer).
 */
public interface IVideoConsumer {

    int TYPE_OFF_SCREEN = 1;

    void onConsumeFrame(VideoCaptureFrame frame);
}
