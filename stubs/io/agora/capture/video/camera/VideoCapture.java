package io.agora.capture.video.camera;

/**
 * Stands for VideoCapture of Agora's video capture library (not served): here only its camera state
 * listener.
 */
public abstract class VideoCapture {

    public interface VideoCaptureStateListener {

        void onFirstCapturedFrame(int width, int height);

        void onCameraCaptureError(int error, String message);

        void onCameraClosed();
    }
}
