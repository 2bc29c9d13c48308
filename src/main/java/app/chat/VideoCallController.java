/*
 * Sets up a video call on the Agora engine: camera capture settings, a local preview, a remote
 * renderer, and a full-screen rotating face image shown until remote video arrives. The setters
 * must first supply the layouts, the card view, the camera manager and the camera controller.
 * After that, initVideoEngine configures the engine and camera, startLocalPreview adds the preview
 * and the face image, and showRemoteVideo replaces the image with the remote stream. Engine calls
 * go through RtcManager's shared instance.
 */
package app.chat;

import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.video.vchat.entity.chat.TalkChannelInfo;
import com.video.vchat.kit.chat.ChatVideoActivity;
import com.video.vchat.kit.chat.view.BigContainerView;

import io.agora.capture.video.camera.CameraVideoManager;
import io.agora.capture.video.camera.VideoCapture;
import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import app.video.CameraController;
import app.video.CustomVideoSource;

import h9.RtcManager;

import util.Logger;

public class VideoCallController {

    public static final String TAG = VideoCallController.class.getSimpleName();

    public ChatVideoActivity activity;

    public VideoCallController(ChatVideoActivity activity, TalkChannelInfo channelInfo) {
        this.activity = activity;
        this.channelInfo = channelInfo;
    }

    public BigContainerView bigContainer;
    public RelativeLayout rootLayout;
    public TextureView localView;
    public SurfaceView remoteView;
    public VideoCanvas localCanvas;
    public VideoCanvas remoteCanvas;
    public TalkChannelInfo channelInfo;
    public CameraVideoManager cameraManager;
    public FrameLayout frameLayout;
    public CameraController cameraController;
    public CardView cardView;

    public void showBigContainer() {
        // Built once and then reused; it shows the to-side face when callStatus is 1 and the
        // from-side face otherwise.
        if (bigContainer == null) {
            bigContainer = new BigContainerView(activity);
            bigContainer.startRotation();
            if (channelInfo.getCallStatus() == 1) {
                bigContainer.setImageUrl(channelInfo.getToFace());
            } else {
                bigContainer.setImageUrl(channelInfo.getFromFace());
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            bigContainer.setLayoutParams(layoutParams);
        }
        // Added on every call, so the view must not still be attached, because ViewGroup.addView
        // throws for a child that already has a parent.
        rootLayout.addView(bigContainer);
    }

    public void clearCameraListener() {
        if (cameraManager != null) {
            cameraManager.setCameraStateListener(null);
        }
    }

    public void switchCamera() {
        // Prepares the controller, then runs logThreadId through doGLAction so the log shows which
        // thread such actions use, and only then flips the camera.
        cameraController.beforeSwitchCamera();
        cameraController.doGLAction(() -> logThreadId());

        cameraManager.switchCamera();
    }

    public void initVideoEngine() {
        // Returns with no engine setup if any container is missing or channelInfo is null;
        // cameraManager is not checked, so it must be set beforehand.
        if (frameLayout == null || rootLayout == null || cardView == null) {
            Logger.debug(TAG, "-->The view container cannot be empty");
            return;
        }
        if (channelInfo == null) {
            return;
        }
        // The live-broadcasting profile with the broadcaster role lets this side publish video.
        RtcManager.getInstance().getRtcEngine().enableVideo();
        RtcManager.getInstance().getRtcEngine().setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        RtcManager.getInstance().getRtcEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        // 720p 24FPS
        RtcManager.getInstance().getRtcEngine().setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_1280x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));

        // On a capture error the listener stops capture; nothing here restarts the camera.
        cameraManager.setCameraStateListener(new VideoCapture.VideoCaptureStateListener() {
            @Override
            public void onFirstCapturedFrame(int width, int height) {

                Logger.debug(TAG, "-->onFirstCapturedFrame: " + width + "x" + height);
            }

            @Override
            public void onCameraClosed() {
            }

            @Override
            public void onCameraCaptureError(int error, String msg) {

                Logger.debug(TAG, "-->onCameraCaptureError: error:" + error + " " + msg);

                if (cameraManager != null) {
                    cameraManager.stopCapture();
                }
            }
        });
        // Capture size and frame rate match the 1280x720, 24 fps encoder configuration set above.
        cameraManager.setPictureSize(1280, 720);
        cameraManager.setFrameRate(24);
        cameraManager.setFacing(0);
        cameraManager.setLocalPreviewMirror(0);
    }

    public void startLocalPreview() {
        // A new TextureView is created on each call; the camera manager renders the preview into
        // it, it is added to frameLayout, and then the face image is added to rootLayout.
        localView = new TextureView(activity);

        cameraManager.setLocalPreview(localView);

        frameLayout.addView(localView);
        showBigContainer();

        // The local canvas uses uid 0 and hidden render mode, which fills the view and crops the
        // overflow.
        localCanvas = new VideoCanvas(localView, Constants.RENDER_MODE_HIDDEN, 0);
        // Frames reach the engine through CustomVideoSource instead of the engine's own capture.
        RtcManager.getInstance().getRtcEngine().setVideoSource(new CustomVideoSource());
    }

    public void showRemoteVideo(int uid) {
        if (channelInfo == null) {
            return;
        }
        // When callStatus is 1 the face image is stopped and removed; bigContainer is not
        // null-checked, so showBigContainer must have run first.
        if (channelInfo.getCallStatus() == 1) {
            bigContainer.stopRotation();
            rootLayout.removeView(bigContainer);
        }

        // Only the first remote user gets a renderer; later calls still remove the face image but
        // return here.
        if (remoteCanvas != null) {
            return;
        }
        remoteView = RtcEngine.CreateRendererView(activity);

        // Binds the new renderer view to the remote uid before the view is added to rootLayout.
        remoteCanvas = new VideoCanvas(remoteView, Constants.RENDER_MODE_HIDDEN, uid);
        RtcManager.getInstance().getRtcEngine().setupRemoteVideo(remoteCanvas);
        rootLayout.addView(remoteView);
    }

    public static void logThreadId() {
        Logger.debug(TAG, "-->test doGLAction thread id:" + Thread.currentThread().getId());

    }

    public void setRootLayout(RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    public void setCameraController(CameraController cameraController) {
        this.cameraController = cameraController;
    }

    public void setFrameLayout(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }

    public void setCardView(CardView cardView) {
        this.cardView = cardView;
    }

    public void setCameraManager(CameraVideoManager cameraManager) {
        this.cameraManager = cameraManager;
    }
}
