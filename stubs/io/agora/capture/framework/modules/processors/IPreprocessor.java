package io.agora.capture.framework.modules.processors;

import io.agora.capture.video.camera.VideoCaptureFrame;

/**
 * Stands for IPreprocessor of Agora's video capture library (not served): it gets each captured
 * frame before the consumers and returns the frame to pass on, or null to drop it. Called on the
 * capture (here the main) thread; the channel context of the library is left out.
 */
public interface IPreprocessor {

    VideoCaptureFrame onPreProcessFrame(VideoCaptureFrame outFrame);
}
