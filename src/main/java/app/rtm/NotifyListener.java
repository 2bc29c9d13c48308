package app.rtm;

import com.video.vchat.entity.match.RtmNotifyInfo;

/**
 * IM Event listener
 */
public interface NotifyListener {
    /**
     * Notice callback
     */
    void onNotify(RtmNotifyInfo info);
}
