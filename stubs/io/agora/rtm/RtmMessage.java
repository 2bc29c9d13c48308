package io.agora.rtm;

/**
 * Stands for io.agora.rtm.RtmMessage of the Agora RTM SDK 1.x (not served): a text message.
 */
public class RtmMessage {

    private final String text;

    RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
