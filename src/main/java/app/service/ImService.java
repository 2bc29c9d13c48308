/*
 * Exposes two NIM message operations: fetching recent contacts and inserting a local message with
 * a reply id.
 */
package app.service;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface ImService {
    InvocationFuture<List<RecentContact>> getRecentContacts();

    InvocationFuture<Void> insertLocalMessage(IMMessage message, String replyId);
}
