package io.agora.rtm;

/**
 * Stands for io.agora.rtm.LocalInvitation of the Agora RTM SDK 1.x (not served): a call invitation
 * on the caller's side.
 */
public class LocalInvitation {

    final String calleeId;
    String content;
    RtmCallManager caller;
    RemoteInvitation remote;
    /** Accepted, refused or canceled: no further answer or cancel. */
    boolean ended;

    LocalInvitation(String calleeId) {
        this.calleeId = calleeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
