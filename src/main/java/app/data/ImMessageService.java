/*
 * Puts the NIM SDK's message service behind ImService as one lazily created shared instance.
 * getRecentContacts and insertLocalMessage forward straight to msgService and hand back its
 * InvocationFuture, so the caller attaches its own callback for the result.
 */
package app.data;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import app.service.ImService;

public class ImMessageService implements ImService {
    public MsgService msgService;
    public MsgServiceObserve msgServiceObserve;
    public static volatile ImMessageService instance;

    public ImMessageService(MsgService msgService, MsgServiceObserve msgServiceObserve) {
        this.msgService = msgService;
        this.msgServiceObserve = msgServiceObserve;
    }

    /**
     * Double-checked locking with the volatile instance field; the arguments are used only by the
     * call that first creates the instance, and later calls return it unchanged.
     */
    public static ImMessageService getInstance(MsgService msgService, MsgServiceObserve msgServiceObserve) {
        if (instance == null) {
            synchronized (ImMessageService.class) {
                if (instance == null) {
                    instance = new ImMessageService(msgService, msgServiceObserve);
                }
            }
        }

        return instance;
    }

    @Override
    public InvocationFuture<List<RecentContact>> getRecentContacts() {
        return this.msgService.queryRecentContacts();
    }

    @Override
    public InvocationFuture<Void> insertLocalMessage(IMMessage message, String fromAccount) {
        return this.msgService.insertLocalMessage(message, fromAccount);
    }
}
