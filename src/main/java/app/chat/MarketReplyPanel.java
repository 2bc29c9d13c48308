/*
 * Shows a tip line and a list of quick reply options for an IM message, and forwards a tapped
 * option to a ReplyClickListener. The constructor wires the RecyclerView to a MarketMsgAdapter and
 * registers the panel as the adapter's item click listener, so showReply can fill the adapter
 * right away. showReply also stores the message so getMessage can return it.
 */
package app.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravano.nim.entity.MsgReplyInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.video.vchat.kit.chat.adapter.MarketMsgAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import util.StringUtils;
import app.util.ValueUtils;

public class MarketReplyPanel implements OnItemClickListener {

    public Context context;

    public TextView tipView;

    public RecyclerView recyclerView;

    public MarketMsgAdapter adapter;

    public ReplyClickListener replyListener;

    public IMMessage message;

    /**
     * Only stored and returned through the accessors; nothing in this class reads it.
     */
    public boolean replyEnabled;


    public MarketReplyPanel(@NonNull Context context, TextView tipView, RecyclerView recyclerView) {
        this.context = context;
        this.tipView = tipView;
        this.recyclerView = recyclerView;

        initRecyclerView();
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MarketMsgAdapter(context);
        recyclerView.setAdapter(adapter);
        // The panel itself receives adapter clicks and passes them on in onItemClick.
        adapter.setOnItemClickListener(this);
    }


    public void showReply(String text, List<MsgReplyInfo> list,IMMessage message) {
        this.message = message;
        // Empty text hides the tip view instead of showing a blank line.
        if(StringUtils.isNotEmpty(text)){
            tipView.setText(text);
            tipView.setVisibility(View.VISIBLE);
        }else{
            tipView.setVisibility(View.GONE);
        }

        // An empty list skips setList, so the adapter keeps the replies from the previous call.
        if(ValueUtils.isNotEmpty(list)){
            adapter.setList(list);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View v, int position) {
        // Clicks made before a listener is set are dropped; the item is cast to MsgReplyInfo, so
        // the adapter must hold only that type.
        if(replyListener !=null){
            replyListener.onReplyClick((MsgReplyInfo) quickAdapter.getData().get(position));
        }
    }

    public IMMessage getMessage() {
        return message;
    }

    public boolean isReplyEnabled() {
        return replyEnabled;
    }

    public void setReplyEnabled(boolean replyEnabled) {
        this.replyEnabled = replyEnabled;
    }

    /**
     * This registers the ReplyClickListener, not an adapter item listener.
     */
    public void setOnItemClickListener(ReplyClickListener listener){
        replyListener =listener;
    }



    public interface ReplyClickListener{
        void onReplyClick(MsgReplyInfo msgReplyInfo);
    }
}
