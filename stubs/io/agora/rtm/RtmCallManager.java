/*
 * An invitation never expires here. The only failure event is code 1, for a callee who is not
 * logged in when the invitation is sent, while the SDK also fails invitations that go unanswered
 * or expire.
 */
package io.agora.rtm;

/**
 * Stands for io.agora.rtm.RtmCallManager of the Agora RTM SDK 1.x (not served): call invitations
 * between the logged-in clients of this process (see RtmClient). Each step reports to both
 * sides' event listeners on the main thread. Errors: 2 not logged in, 3 invitation not sent or
 * already ended.
 */
public class RtmCallManager {

    final RtmClient client;
    RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId);
    }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        RtmClient.post(() -> {
            if (client.userId == null) {
                RtmClient.fail(callback, 2, "not logged in");
                return;
            }
            invitation.caller = this;
            if (callback != null) {
                callback.onSuccess(null);
            }
            RtmClient callee = RtmClient.online.get(invitation.calleeId);
            if (callee == null) {
                invitation.ended = true;
                listener.onLocalInvitationFailure(invitation, 1);
                return;
            }
            invitation.remote = new RemoteInvitation(invitation, callee.callManager);
            listener.onLocalInvitationReceivedByPeer(invitation);
            callee.callManager.listener.onRemoteInvitationReceived(invitation.remote);
        });
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        RtmClient.post(() -> {
            if (!begin(invitation, callback)) {
                return;
            }
            listener.onLocalInvitationCanceled(invitation);
            invitation.remote.callee.listener.onRemoteInvitationCanceled(invitation.remote);
        });
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        RtmClient.post(() -> {
            if (!begin(invitation.local, callback)) {
                return;
            }
            listener.onRemoteInvitationAccepted(invitation);
            invitation.local.caller.listener.onLocalInvitationAccepted(invitation.local, invitation.response);
        });
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        RtmClient.post(() -> {
            if (!begin(invitation.local, callback)) {
                return;
            }
            listener.onRemoteInvitationRefused(invitation);
            invitation.local.caller.listener.onLocalInvitationRefused(invitation.local, invitation.response);
        });
    }

    /**
     * Ends a delivered invitation and reports success, or reports the error and returns false.
     */
    boolean begin(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (client.userId == null) {
            RtmClient.fail(callback, 2, "not logged in");
            return false;
        }
        if (invitation.remote == null || invitation.ended) {
            RtmClient.fail(callback, 3, "invitation not sent or already ended");
            return false;
        }
        invitation.ended = true;
        if (callback != null) {
            callback.onSuccess(null);
        }
        return true;
    }
}
