package io.agora.capture.video.camera;

import io.agora.capture.framework.modules.consumers.IVideoConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands for VideoModule of Agora's video capture library (not served): the process-wide video
 * channels; a CameraVideoManager feeds the camera channel, and the consumers connected to a
 * channel get its frames. Used on the main thread.
 */
public class VideoModule {

    private static final VideoModule instance = new VideoModule();

    private final Map<Integer, List<IVideoConsumer>> consumers = new HashMap<>();

    public static VideoModule instance() {
        return instance;
    }

    public void connectConsumer(IVideoConsumer consumer, int channelId, int type) {
        List<IVideoConsumer> list = consumers.computeIfAbsent(channelId, id -> new ArrayList<>());
        if (!list.contains(consumer)) {
            list.add(consumer);
        }
    }

    public void disconnectConsumer(IVideoConsumer consumer, int channelId) {
        List<IVideoConsumer> list = consumers.get(channelId);
        if (list != null) {
            list.remove(consumer);
        }
    }

    void deliver(int channelId, VideoCaptureFrame frame) {
        List<IVideoConsumer> list = consumers.get(channelId);
        if (list != null) {
            for (IVideoConsumer consumer : new ArrayList<>(list)) {
                consumer.onConsumeFrame(frame);
            }
        }
    }
}
