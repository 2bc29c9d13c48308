package io.agora.capture.video.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;

import io.agora.capture.framework.modules.channels.ChannelManager;
import io.agora.capture.framework.modules.processors.IPreprocessor;

/**
 * Stands for CameraVideoManager of Agora's video capture library (not served). No camera is
 * opened: while capturing, an empty frame of the picture size is made at the frame rate on the
 * main thread, passed through the preprocessor and on to the camera channel's consumers
 * (VideoModule). The state listener hears of the first frame after each start or switch and of
 * the camera closing. Facing 0 is the front camera, 1 the back one.
 */
public class CameraVideoManager {

    private final Context context;
    private final IPreprocessor preprocessor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable captureRunnable = this::capture;
    private VideoCapture.VideoCaptureStateListener stateListener;
    private int width = 640;
    private int height = 480;
    private int frameRate = 15;
    private int facing;
    private int mirrorMode;
    private TextureView localPreview;
    private boolean capturing;
    private boolean firstFrame;

    public CameraVideoManager(Context context, IPreprocessor preprocessor) {
        this.context = context;
        this.preprocessor = preprocessor;
    }

    public IPreprocessor getPreprocessor() {
        return preprocessor;
    }

    public void setCameraStateListener(VideoCapture.VideoCaptureStateListener listener) {
        stateListener = listener;
    }

    public void setPictureSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setLocalPreviewMirror(int mode) {
        mirrorMode = mode;
    }

    public void setLocalPreview(TextureView view) {
        localPreview = view;
    }

    public void startCapture() {
        if (capturing) {
            return;
        }
        capturing = true;
        firstFrame = true;
        handler.post(captureRunnable);
    }

    public void stopCapture() {
        if (!capturing) {
            return;
        }
        capturing = false;
        handler.removeCallbacks(captureRunnable);
        if (stateListener != null) {
            stateListener.onCameraClosed();
        }
    }

    public void switchCamera() {
        facing = 1 - facing;
        firstFrame = true;
    }

    private void capture() {
        if (firstFrame && stateListener != null) {
            stateListener.onFirstCapturedFrame(width, height);
        }
        firstFrame = false;
        // The front camera's sensor is mounted at 270 degrees, the back one's at 90.
        VideoCaptureFrame frame = preprocessor.onPreProcessFrame(
                new VideoCaptureFrame(width, height, facing == 0 ? 270 : 90, SystemClock.elapsedRealtime()));
        if (frame != null) {
            VideoModule.instance().deliver(ChannelManager.ChannelID.CAMERA, frame);
        }
        handler.postDelayed(captureRunnable, 1000 / frameRate);
    }
}
