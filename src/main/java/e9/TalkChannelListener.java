/*
 * Receives a ready call channel, or an error code and message.
 */
package e9;

import com.video.vchat.entity.chat.TalkChannelInfo;

public interface TalkChannelListener {
    void onChannelReady(TalkChannelInfo talkChannelInfo);
    void onError(int errorCode, String errorMsg);
}
