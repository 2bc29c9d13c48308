package io.agora.capture.framework.modules.channels;

/**
 * Stands for ChannelManager of Agora's video capture library (not served): the channel ids.
 */
public class ChannelManager {

    public static class ChannelID {
        public static final int CAMERA = 0;
    }
}
