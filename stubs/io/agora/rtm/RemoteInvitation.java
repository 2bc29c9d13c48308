package io.agora.rtm;

/**
 * Stands for io.agora.rtm.RemoteInvitation of the Agora RTM SDK 1.x (not served): a call invitation
 * on the callee's side; its response goes back to the caller.
 */
public class RemoteInvitation {

    final LocalInvitation local;
    final RtmCallManager callee;
    String response;

    RemoteInvitation(LocalInvitation local, RtmCallManager callee) {
        this.local = local;
        this.callee = callee;
    }

    public String getContent() {
        return local.content;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
