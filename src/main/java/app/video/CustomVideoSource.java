/*
 * Passes camera frames to the RTC engine as OES textures. The engine drives it through the
 * IVideoSource calls: onInitialize hands over the consumer, onStart connects to the camera
 * channel, onStop only lowers started so arriving frames are dropped, and onDispose disconnects.
 * onConsumeFrame forwards a frame only between onStart and onStop, and only while a consumer is
 * set.
 */
package app.video;

import io.agora.capture.framework.modules.channels.ChannelManager;
import io.agora.capture.framework.modules.consumers.IVideoConsumer;
import io.agora.capture.video.camera.VideoCaptureFrame;
import io.agora.capture.video.camera.VideoModule;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.MediaIO;

/**
 * Feeds the processed camera frames to the RTC engine as its video source, while the engine has it
 * started.
 */
public class CustomVideoSource implements IVideoSource, IVideoConsumer {

    public IVideoFrameConsumer rtcConsumer;

    public boolean started;

    @Override
    public void onConsumeFrame(VideoCaptureFrame frame) {
        // The field is read once into a local, so the null check and the call use the same
        // reference even if onDispose clears the field in between.
        IVideoFrameConsumer consumer = rtcConsumer;
        if (started && consumer != null) {
            consumer.consumeTextureFrame(frame.textureId, MediaIO.PixelFormat.TEXTURE_OES.intValue(),
                    frame.width, frame.height, frame.rotation, frame.timestamp, frame.textureTransform);
        }
    }

    @Override
    public boolean onInitialize(IVideoFrameConsumer consumer) {
        rtcConsumer = consumer;
        return true;
    }

    @Override
    public boolean onStart() {
        VideoModule.instance().connectConsumer(this, ChannelManager.ChannelID.CAMERA, IVideoConsumer.TYPE_OFF_SCREEN);
        started = true;
        return true;
    }

    @Override
    public void onStop() {
        started = false;
    }

    @Override
    public void onDispose() {
        started = false;
        rtcConsumer = null;
        VideoModule.instance().disconnectConsumer(this, ChannelManager.ChannelID.CAMERA);
    }

    @Override
    public int getBufferType() {
        // Must match the texture frames that onConsumeFrame passes.
        return MediaIO.BufferType.TEXTURE.intValue();
    }
}
