/*
 * Binds chat messages into item_call_chat rows: the message text always fills the first text view,
 * and a translated text can appear below it under a divider. Whether the translation shows comes
 * from the message's remote extension JSON, read as MsgExpInfo, and from its direction: incoming
 * messages check the "to" status and outgoing ones the "from" status. When the translation shows,
 * setBubbleWidth sizes the divider to the wider of the two texts.
 */
package com.video.vchat.kit.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravano.nim.entity.MsgExpInfo;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.video.vchat.R;

import app.util.JsonUtils;

import ui.DensityUtils;

public class CallMsgAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolder> {


    public Context mContext;

    public CallMsgAdapter(Context mContext) {
        super(R.layout.item_call_chat);
        this.mContext=mContext;

    }


    /**
     * Rows are recycled, so each In or Out branch explicitly sets the translation views to shown
     * or hidden instead of relying on the layout default.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, IMMessage item) {
        TextView mContent = helper.getView(R.id.content);
        View lineView = helper.getView(R.id.lineView);
        TextView mContent2 = helper.getView(R.id.content2);
        mContent.setText(item.getContent());
        // With no remote extension, only the main text is bound and the translation row is
        // hidden.
        if (item.getRemoteExtension()==null){
            hideTranslation(mContent2,lineView);
            return;
        }
        // Only a status of exactly "1" counts as translated; any other value hides the row, null
        // included, since "1".equals(null) is false.
        MsgExpInfo msgExpInfo = JsonUtils.convert(item.getRemoteExtension(), MsgExpInfo.class);

        if (item.getDirect()== MsgDirectionEnum.In){
            if ("1".equals(msgExpInfo.getToTranslationStatus())){
                // The translated text is set before setBubbleWidth runs, so the measurement sees
                // the real translated width.
                showTranslation(mContent2,lineView,msgExpInfo.getTranslationMsg());
                setBubbleWidth(mContent, lineView, mContent2);
            }else {
                hideTranslation(mContent2,lineView);
            }

        }else if (item.getDirect()==MsgDirectionEnum.Out){
            if ("1".equals(msgExpInfo.getFromTranslationStatus())){
                showTranslation(mContent2,lineView,msgExpInfo.getTranslationMsg());
                setBubbleWidth(mContent, lineView, mContent2);
            }else {
                hideTranslation(mContent2,lineView);
            }
        }
    }
    /**
     * Measures both text views with UNSPECIFIED specs, so each reports its natural one-line width
     * rather than the width the parent would allow. The divider takes the larger width, is 1dp
     * tall and has 15dp above and below it; for example, texts of 180px and 240px give a 240px
     * divider.
     */
    public  void setBubbleWidth(TextView mContent, View lineView, TextView mContent2) {
        int maxWidth = 0;

        // 测量 mContent 的宽度
        int widthMeasureSpec1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mContent.measure(widthMeasureSpec1, heightMeasureSpec1);
        int contentWidth = mContent.getMeasuredWidth();
        maxWidth = Math.max(maxWidth, contentWidth);

        // 测量 mContent2 的宽度
        int widthMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mContent2.measure(widthMeasureSpec2, heightMeasureSpec2);
        int content2Width = mContent2.getMeasuredWidth();
        maxWidth = Math.max(maxWidth, content2Width);

        // 设置 LineView 的宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(maxWidth, DensityUtils.dpToPx(mContext,1f));
        params.setMargins(0, DensityUtils.dpToPx(mContext,15f), 0, DensityUtils.dpToPx(mContext,15f)); // 如果需要调整间距，可以在这里设置

        lineView.setLayoutParams(params);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a row without a translation collapses to the main text
     * alone.
     */
    public  void hideTranslation(TextView mContent2, View lineView) {
        mContent2.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }

    public  void showTranslation(TextView mContent2, View lineView,String str) {
        mContent2.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);
        mContent2.setText(str);
    }



}
