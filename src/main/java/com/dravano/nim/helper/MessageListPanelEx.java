/*
 * Shows one conversation in a RecyclerView over items, a list it shares with the adapter.
 * loadMessages, run by reload and onResume, replaces items with the newest stored messages.
 * onIncomingMessage and onMsgSend append to items, and each change ends in refreshList, which
 * notifies the adapter and scrolls to the last row. checkMarketMessage tells marketMsgListener
 * about strategy messages that are still unanswered.
 */
package com.dravano.nim.helper;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravano.nim.adapter.BaseMultiItemFetchLoadAdapter;
import com.dravano.nim.api.ChatItemClickListener;
import com.dravano.nim.entity.MsgReplyInfo;
import com.dravano.nim.listener.MarketMessageListener;
import com.dravano.nim.utils.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.JsonUtils;

/**
 * The message list of one conversation: its latest history, then the messages sent and received
 * while it is on screen.
 */
public class MessageListPanelEx {
    /**
     * loadMessages asks for at most this many, so a conversation of 150 messages shows its latest
     * 100 after a load.
     */
    public static final int LOAD_MESSAGE_COUNT = 100;

    public Container container;
    public RecyclerView messageListView;
    /**
     * The adapter reads this very list, so each change here must be followed by refreshList.
     */
    public final List<IMMessage> items = new ArrayList<>();
    public BaseMultiItemFetchLoadAdapter adapter;
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    public View listEmptyView;
    public TextView chatTitleTv;
    public MarketMessageListener marketMsgListener;

    /**
     * The anchor, remote and recordOnly arguments are not used: the list always shows the latest
     * local history. It is loaded in onResume.
     */
    public MessageListPanelEx(Container container, RecyclerView recyclerView, ImageView backgroundView,
                              IMMessage anchor, boolean remote, boolean recordOnly, int userFirstChargeStatus) {
        this.container = container;
        messageListView = recyclerView;
        messageListView.setLayoutManager(new LinearLayoutManager(container.activity));
        adapter = new BaseMultiItemFetchLoadAdapter(items);
        adapter.userFirstChargeStatus = userFirstChargeStatus;
        messageListView.setAdapter(adapter);
    }

    /**
     * Only the container is replaced; anchor is not used.
     */
    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        loadMessages();
    }

    /**
     * Also catches up with what arrived while the screen was stopped (incoming messages are only
     * observed while it is started).
     */
    public void onResume() {
        loadMessages();
    }

    /**
     * Removes every pending callback and message of uiHandler only; other main-looper work is
     * untouched.
     */
    public void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null);
    }

    public void loadMessages() {
        // An empty message timed now, tied to this account and session type, makes the query
        // return this conversation's newest messages before now. The final true asks for ascending
        // order, so the newest message ends up last.
        IMMessage anchor = MessageBuilder.createEmptyMessage(container.account, container.sessionType, System.currentTimeMillis());
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> messages) {
                        // Clearing and refilling, instead of assigning a new list, keeps the
                        // adapter pointed at the same object.
                        items.clear();
                        items.addAll(messages);
                        refreshList();
                        // Only the latest message may still wait for a reply.
                        if (!items.isEmpty()) checkMarketMessage(items.get(items.size() - 1));
                    }

                    // On failure the list is left as it was.
                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    /**
     * Takes the received messages of this conversation; others are left out.
     */
    public void onIncomingMessage(List<IMMessage> messages) {
        // The flag makes a batch cost one refresh however many messages match, and none if no
        // message matches.
        boolean added = false;
        for (IMMessage message : messages) {
            // A message counts only if both the session type and the account match.
            // container.account is dereferenced, so it must not be null. For example, in a batch
            // of three where two come from this account, two are appended and the list refreshes
            // once.
            if (message.getSessionType() == container.sessionType && container.account.equals(message.getSessionId())) {
                items.add(message);
                added = true;
                // The message is already in items, so checkMarketMessage gets its real row index.
                checkMarketMessage(message);
            }
        }
        if (added) refreshList();
    }

    /**
     * Unlike onIncomingMessage, this appends without checking the session.
     */
    public void onMsgSend(IMMessage message) {
        items.add(message);
        refreshList();
    }

    public void refreshList() {
        // A full notify is used because loads replace the whole list. The empty view is toggled
        // only if one was set.
        adapter.notifyDataSetChanged();
        if (listEmptyView != null) {
            listEmptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        scrollToBottom();
    }

    public void scrollToBottom() {
        // The last row is at count - 1; for example, 100 rows scroll to position 99.
        messageListView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * A strategy message lists its reply choices under "strategyMessage" in its remote extension;
     * once answered, its local extension holds "reply": "1".
     */
    public void checkMarketMessage(IMMessage message) {
        Map<String, Object> remote = message.getRemoteExtension();
        Map<String, Object> local = message.getLocalExtension();
        // Returns early when there is no listener, no remote extension, no strategy entry, or the
        // local reply is "1". For example, a message with strategyMessage whose local reply is "1"
        // is skipped.
        if (marketMsgListener == null || remote == null || remote.get("strategyMessage") == null
                || (local != null && "1".equals(local.get("reply")))) {
            return;
        }
        // The reply choices are parsed again on each check.
        List<MsgReplyInfo> replies = JsonUtils.fromJsonList(remote.get("strategyMessage"), MsgReplyInfo.class);
        // Both callers add the message to items first, so indexOf finds its row.
        marketMsgListener.onMarketMsgListener(items.indexOf(message), message, replies);
    }

    public void setListEmptyView(View listEmptyView) {
        this.listEmptyView = listEmptyView;
    }

    public void setChatItemClickListener(ChatItemClickListener listener) {
        adapter.setEventListener(listener);
    }

    public void setMarketMsgListener(MarketMessageListener listener) {
        marketMsgListener = listener;
    }

    public void setChatTitleTv(TextView chatTitleTv) {
        this.chatTitleTv = chatTitleTv;
    }

    public void setUserFirstChargeStatus(int userFirstChargeStatus) {
        adapter.userFirstChargeStatus = userFirstChargeStatus;
    }
}
