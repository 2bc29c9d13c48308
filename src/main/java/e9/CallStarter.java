/*
 * Drives both sides of a call and reports the outcome to a TalkChannelListener. startTalk asks the
 * backend for a talk channel, embeds it as JSON in an RTM invitation to the callee, and reports
 * the channel ready once the invitation is sent. answerCall tells the backend the call is
 * answered, merges the returned RTC details into the existing channel info, then accepts the RTM
 * invitation before reporting ready. Failures at any backend or RTM step reach listener.onError
 * when a listener is set.
 */
package e9;

import bus.EventBus;

import com.dravano.platform.entity.ErrorItem;
import com.video.vchat.entity.chat.AnswerCallInfo;
import com.video.vchat.entity.chat.TalkChannelInfo;
import com.video.vchat.entity.match.MatchEventInfo;

import app.api.ApiRepository;
import app.crypto.config.BaseObserver;
import app.crypto.config.ResultCallback2;
import app.crypto.config.RxSchedulers;
import app.rtm.RtmManager;
import app.util.JsonUtils;

/**
 * Starts and answers talk channel calls, reporting results to a TalkChannelListener.
 */
public class CallStarter {

    /**
     * Read by every callback, including nested ones, at the moment a result arrives, so setting it
     * after a call starts still changes where that result goes.
     */
    public TalkChannelListener listener;

    /**
     * Initiates a call by requesting a TalkChannel from the backend.
     * On success, sends an RTM invitation to the target user.
     */
    public void startTalk(ApiRepository apiRepository, final String type,
                          final String bizSource, final String toUserId, final String toUserSource) {
        // Posts a MatchEventInfo with code 70006 and no payload before the request is made, so
        // subscribers see it even if the request then fails.
        EventBus.getInstance().post(new MatchEventInfo(70006, null));
        apiRepository.requestTalkChannel(type, bizSource, toUserId, toUserSource)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<TalkChannelInfo>() {
                    @Override
                    public void onSuccess(final TalkChannelInfo talkChannelInfo) {
                        // bizSource and toUserSource are written into the response object before
                        // serialization, so the invitation content carries them along with the
                        // channel data.
                        talkChannelInfo.setBizSource(bizSource);
                        talkChannelInfo.setToUserSource(toUserSource);
                        String content = JsonUtils.toJson(talkChannelInfo);
                        // The callee is addressed by toUserId, and the JSON of the whole channel
                        // info becomes the invitation content.
                        RtmManager.getInstance().sendInvitation(toUserId, content, new ResultCallback2<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                listener.onChannelReady(talkChannelInfo);
                            }

                            @Override
                            public void onError(ErrorItem errorItem) {
                                if (listener != null) {
                                    listener.onError(errorItem.getErrorCode(), errorItem.getErrorMessage());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (listener != null) {
                            listener.onError(code, msg);
                        }
                    }
                });
    }

    /**
     * Answers an incoming call.
     */
    public void answerCall(ApiRepository apiRepository, final TalkChannelInfo talkChannelInfo) {
        // The backend answer uses the channel info's id, while the RTM invitation is later
        // accepted by its orderId, so both fields must be set.
        apiRepository.answerCall(talkChannelInfo.getId())
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new AnswerCallCallback(this, talkChannelInfo));
    }

    public void setListener(TalkChannelListener listener) {
        this.listener = listener;
    }

    /**
     * Observer for the answerCall API result.
     */
    public class AnswerCallCallback extends BaseObserver<AnswerCallInfo> {
        /**
         * Keeps the starter, to reach its listener when a result arrives, and the channel info
         * that the answer is merged into.
         */
        private final CallStarter callStarter;
        private final TalkChannelInfo talkChannelInfo;

        public AnswerCallCallback(CallStarter callStarter, TalkChannelInfo talkChannelInfo) {
            this.callStarter = callStarter;
            this.talkChannelInfo = talkChannelInfo;
        }

        @Override
        public void onSuccess(AnswerCallInfo answerCallInfo) {
            // Merge answer call info into the talk channel info
            this.talkChannelInfo.setCallStatus(answerCallInfo.getCallStatus());
            // Only the call status and the RTC channel name, type, token and uid come from the
            // answer; every other field keeps its value.
            this.talkChannelInfo.setRtcChannelName(answerCallInfo.getRtcChannelName());
            this.talkChannelInfo.setRtcChannelType(answerCallInfo.getRtcChannelType());
            this.talkChannelInfo.setRtcToken(answerCallInfo.getRtcToken());
            this.talkChannelInfo.setRtcUid(answerCallInfo.getRtcUid());
            // keeps the existing toUserSource
            this.talkChannelInfo.setToUserSource(this.talkChannelInfo.getToUserSource());

            // Accept the invitation for this order
            RtmManager.getInstance().acceptInvitation(this.talkChannelInfo.getOrderId(),
                    new OrderUpdateCallback(this));
        }

        @Override
        public void onFailure(int code, String msg) {
            if (callStarter.listener != null) {
                callStarter.listener.onError(code, msg);
            }
        }

        /**
         * Callback for acceptInvitation.
         */
        public class OrderUpdateCallback implements ResultCallback2<Void> {
            private final AnswerCallCallback answerCallback;

            public OrderUpdateCallback(AnswerCallCallback answerCallback) {
                this.answerCallback = answerCallback;
            }

            @Override
            public void onSuccess(Void data) {
                // Reached only after both the backend answer and the RTM accept succeed, carrying
                // the channel info as merged above.
                answerCallback.callStarter.listener.onChannelReady(answerCallback.talkChannelInfo);
            }

            @Override
            public void onError(ErrorItem errorItem) {
                if (answerCallback.callStarter.listener != null) {
                    answerCallback.callStarter.listener.onError(errorItem.getErrorCode(), errorItem.getErrorMessage());
                }
            }
        }
    }
}
