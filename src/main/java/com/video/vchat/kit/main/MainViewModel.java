/*
 * Main-screen view model: it turns RTM notifications and event-bus events into LiveData posts or
 * chat-screen launches, runs Google Play recharges that the server must verify before the purchase
 * is consumed, chains the rating, confirm, suggestion and thanks dialogs, and sends a repeating
 * heartbeat. attachContext has to run before any dialog or billing callback, because those use the
 * stored context and cast it to Activity; it also starts the heartbeat, which reschedules itself
 * through heartHandler until finish removes the pending message. subscribeEvents registers this
 * object as an RTM listener plus six bus subscriptions, and unsubscribeEvents removes the same
 * set. Server calls go through repository with RxSchedulers and report back through BaseObserver
 * onSuccess or onFailure.
 */
package com.video.vchat.kit.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import stack.ActivityStack;
import app.api.ApiRepository;
import billing.GooglePlayBilling;
import billing.RechargeListener;
import bus.EventBus;
import bus.RxUtils;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxSchedulers;
import dialog.ConfirmDialog;
import dialog.RatingDialog;
import dialog.SuggestionDialog;
import dialog.ThanksDialog;
import h9.RtcManager;
import app.rtm.NotifyListener;
import app.rtm.RtmManager;
import io.reactivex.disposables.Disposable;
import app.session.InitConfigHolder;
import app.session.SessionManager;
import app.stats.StatsEngine;
import util.Logger;
import app.util.StringFormatter;
import util.StringUtils;
import app.util.ValueUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.AppStateInfo;
import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.entity.LoginStateEvent;
import com.dravano.platform.entity.NullResult;
import com.video.vchat.entity.main.StateChangeInfo;
import com.dravano.platform.h5.H5Activity;
import com.video.vchat.app.VChatApplication;
import com.video.vchat.entity.chat.ChargeStatusInfo;
import com.video.vchat.entity.chat.InviteEventInfo;
import com.video.vchat.entity.chat.TalkChannelInfo;
import com.video.vchat.entity.init.ConfigCollection;
import com.video.vchat.entity.init.PopsInfo;
import com.video.vchat.entity.login.RtmLoginInfo;
import com.video.vchat.entity.main.MainInfo;
import com.video.vchat.entity.match.CustomMatchInfo;
import com.video.vchat.entity.match.MatchEventInfo;
import com.video.vchat.entity.match.RtmMatchInfo;
import com.video.vchat.entity.match.RtmNotifyInfo;
import com.video.vchat.entity.opr.PopOprEventInfo;
import com.video.vchat.entity.opr.ReportRateValueRespInfo;
import com.video.vchat.kit.chat.ChatCallActivity;
import com.video.vchat.kit.chat.ChatMarketActivity;
import com.video.vchat.kit.chat.ChatVideoActivity;
import com.video.vchat.kit.match.MatchRandomActivity;
import com.video.vchat.kit.start.LaunchActivity;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainViewModel extends BaseViewModel<ApiRepository> implements NotifyListener {


    /**
     * Sent as the only argument of repository.blockUser in queryCallState; no method here assigns
     * it, so it has to be set from outside before an invite event triggers that query.
     */
    public String opType;

    /**
     * Last match notification accepted by handleMatchNotify; it is stored before the converted
     * match event is posted and kept afterwards.
     */
    public RtmNotifyInfo notifyInfo;

    /**
     * Computed from the runtime class, so a subclass logs under its own simple name.
     */
    public String tag = getClass().getSimpleName();

    public Disposable stateChangeDisposable;

    public Disposable matchEventDisposable;

    public Disposable inviteEventDisposable;

    public Disposable loginStateDisposable;

    /**
     * Both this and backgroundStateDisposable listen to AppStateInfo: this one forwards the event
     * to appStateLiveData, the other triggers the ad-info upload.
     */
    public Disposable appStateDisposable;

    public Disposable backgroundStateDisposable;

    /**
     * Dialog fields let a repeated show call dismiss the previous instance first, and let the
     * report callbacks close the dialog that is still on screen.
     */
    public RatingDialog ratingDialog;

    public ConfirmDialog confirmDialog;

    public SuggestionDialog suggestionDialog;

    public ThanksDialog thanksDialog;

    /**
     * Every LiveData here is filled with postValue, so bus handlers and network callbacks can set
     * it from any thread.
     */
    public SingleLiveEvent<MainInfo> mainInfoLiveData = new SingleLiveEvent<>();

    public SingleLiveEvent<ErrorItem> errorLiveData = new SingleLiveEvent<>();

    public SingleLiveEvent<StateChangeInfo> stateChangeLiveData = new SingleLiveEvent<>();

    public SingleLiveEvent<MatchEventInfo> matchEventLiveData = new SingleLiveEvent<>();

    public SingleLiveEvent<AppStateInfo> appStateLiveData = new SingleLiveEvent<>();

    /**
     * Set only by queryCallState, and always to true, on success and on failure alike.
     */
    public SingleLiveEvent<Boolean> loadingLiveData = new SingleLiveEvent<>();

    /**
     * Stored by attachContext; billing, review and UI-thread hops cast it to Activity, so it must
     * be an Activity.
     */
    public Context context;

    public MainViewModel(@NonNull Application application, ApiRepository apiRepository) {
        super(application, apiRepository);
    }


    /**
     * A new billing client is built on each call. Purchase success leads to server verification in
     * verifyGooglePay, verification success leads to consumption, and the consume callbacks and
     * the error paths end the connection. enableSupplementMode runs last, after the listener is
     * attached.
     */
    public void showRechargeFlow(Activity activity) {
        GooglePlayBilling billing = new GooglePlayBilling(activity);
        billing.setRechargeListener(new RechargeListener() {
            @Override
            public void onPurchaseSuccess(String orderId, String transId, String purchaseToken) {
                StatsEngine.getInstance().reportEvent("E00121", "click", null);
                Logger.info(tag, "-->onSuccess GooglePay");
                verifyGooglePay(orderId, transId, purchaseToken, billing);
            }

            @Override
            public void onConsumeSuccess() {
                Logger.info(tag, "-->main onConsumeSuccess");
                StatsEngine.getInstance().reportEvent("E00128", "click", null);
                ((Activity) context).runOnUiThread(() -> disconnectBillingOnSuccess(billing));
            }

            @Override
            public void onConsumeError(int errorCode, String errorMsg) {
                Logger.info(tag, "-->main onConsumeFailure:" + errorCode);
                StatsEngine.getInstance().reportEvent("E00129", "click", errorCode + "");
                ((Activity) context).runOnUiThread(() -> disconnectBillingOnError(billing));
            }

            @Override
            public void onPurchaseError(int errorCode, String errorMsg) {
                billing.endConnection();
                // Error code 50004 still closes the connection but skips the E00122 report.
                if (errorCode == 50004) {
                    return;
                }
                StatsEngine.getInstance().reportEvent("E00122", "click", null);
            }

            public static void disconnectBillingOnError(GooglePlayBilling billing) {
                billing.endConnection();
            }

            public static void disconnectBillingOnSuccess(GooglePlayBilling billing) {
                billing.endConnection();
            }
        });
        billing.enableSupplementMode();
    }


    /**
     * Retrieve a pop-up list by page code
     */
    public List<PopsInfo> getPopsByPageCode(String pageCode, MainInfo mainInfo) {
        // Returns null when the home-page pop list is empty, but an empty list when pops exist and
        // none match, so callers must handle both. Example: pops with codes A, B, A and pageCode
        // "A" give the two A entries in their original order. pageCode must not be null because
        // equals is called on it.
        if (ValueUtils.isEmpty(mainInfo.getHomePagePops())) {
            return null;
        }
        List<PopsInfo> popsInfos = new ArrayList<>();
        for (PopsInfo popsInfo : mainInfo.getHomePagePops()) {
            if (pageCode.equals(popsInfo.getPageCode())) {
                popsInfos.add(popsInfo);
            }
        }
        return popsInfos;
    }

    /**
     * Call once per screen: each call starts another self-rescheduling heartbeat chain.
     */
    public void attachContext(Context context) {
        this.context = context;
        startHeartbeat();
    }

    /**
     * Check for illegal third-party domain names
     */
    public boolean hasInvalidDomain(ConfigCollection collection) {

        // Verify the legitimacy of the default third-party recharge domain name
        // Returns true on the first entry that fails its check. Later entries are not looked at.
        if (!ValueUtils.isEmpty(collection.getRechargeUrl())) {
            // matchesDomain returning true marks a rejected entry. An empty or missing recharge
            // list does not end the method; the secure-domain list is still checked below.
            for (String domain : collection.getRechargeUrl()) {
                if (StringFormatter.matchesDomain(domain)) {
                    return true;
                }
            }
        }

        // Verify the legitimacy of white-listed domain names
        if (ValueUtils.isEmpty(collection.getSecureDomain())) {
            return false; // Nothing to validate
        }
        for (String domain : collection.getSecureDomain()) {
            if (StringFormatter.matchesDomain(domain)) {
                return true;
            }
        }
        return false;
    }

    public void handleSalesCall(RtmNotifyInfo salesCall) {
        // On an H5Activity the market chat opens only when the config collection is present and
        // passes hasInvalidDomain; on any other top activity it opens without that check. Both
        // routes go through openChat, which still drops the call if a video or market chat is
        // already open.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity instanceof H5Activity) {
            if (ValueUtils.isNotEmpty(InitConfigHolder.getInstance().getInitInfo().getConfigCollection())
                    && !hasInvalidDomain(InitConfigHolder.getInstance().getInitInfo().getConfigCollection())) {
                openChat(TalkChannelInfo.convertMarketCall(salesCall), true);
            }
        } else {
            openChat(TalkChannelInfo.convertMarketCall(salesCall), true);
        }
    }

    /**
     * Verify order, consume order
     */
    public void verifyGooglePay(String orderId, String transId, String purchaseToken, GooglePlayBilling billing) {
        // The server check runs before consumption: only an accepted order reaches
        // consumeAfterConnect, and that call is moved to the UI thread.
        StatsEngine.getInstance().reportEvent("E00123", "click", null);
        repository.deleteChatMessage(transId, purchaseToken).compose(RxSchedulers.schedulersTransformer()).subscribe(new BaseObserver<NullResult>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The verification failed and the order was not consumed
                StatsEngine.getInstance().reportEvent("E00125", "click", null);
                billing.endConnection();
            }

            @Override
            public void onSuccess(NullResult data) {
                StatsEngine.getInstance().reportEvent("E00124", "click", null);
                ((Activity) context).runOnUiThread(() -> consumeOrder(billing, orderId));
            }

            public static void consumeOrder(GooglePlayBilling billing, String orderId) {
                billing.consumeAfterConnect(orderId);
            }
        });
    }

    /**
     * open chat room
     */
    public void openChat(TalkChannelInfo talkChannelInfo, boolean isSales) {
        // An open ChatVideoActivity blocks both kinds of call, while an open ChatMarketActivity
        // blocks only sales calls, so a normal call can still start over a market chat. Both
        // launches use the stored context.
        if (ActivityStack.getInstance().hasActivity(ChatVideoActivity.class)) return;

        if (isSales) {
            if (ActivityStack.getInstance().hasActivity(ChatMarketActivity.class)) return;
            ChatMarketActivity.start(context, talkChannelInfo);
        } else {
            ChatCallActivity.start(context, talkChannelInfo);
        }
    }

    /**
     * Return to start page
     */
    public void returnToLaunch() {
        // Every stacked activity other than MainActivity is finished, then RTC is released, the
        // session is logged out, LaunchActivity is started, and finish runs, which also removes
        // the pending heartbeat.
        List<Activity> activityList = ActivityStack.getActivities();
        for (Activity activity : activityList) {
            if (activity instanceof MainActivity) continue;
            if (activity != null) ActivityStack.getInstance().finishActivity(activity);
        }
        RtcManager.getInstance().release();
        SessionManager.getInstance().logout();
        startActivityClass(LaunchActivity.class);
        finish();
    }

    /**
     * Handle matching information
     */
    public void handleMatchNotify(RtmNotifyInfo notifyInfo) {
        // The notification is dropped only when MatchRandomActivity is in the stack and its
        // isLaunched flag is set. Otherwise the payload must be an RtmMatchInfo, or the cast
        // throws, and it is posted as event code 70001.
        boolean isOpen = ActivityStack.getInstance().hasActivity(MatchRandomActivity.class);
        if (isOpen && MatchRandomActivity.isLaunched) return;

        Logger.warn("room", "-->to home jumpVideo");
        this.notifyInfo = notifyInfo;
        CustomMatchInfo customMatchInfo = CustomMatchInfo.convert((RtmMatchInfo) notifyInfo.getPayload());
        matchEventLiveData.postValue(new MatchEventInfo(70001, customMatchInfo));
    }

    /**
     * Play In-App Review runs in two steps: requestReviewFlow here, then launchReview calls
     * launchReviewFlow when the request succeeded. Exceptions while creating the manager or the
     * request are caught and not rethrown.
     */
    public void requestReview(Context context) {
        try {
            final ReviewManager manager = ReviewManagerFactory.create(context);
            Task<ReviewInfo> request1 = manager.requestReviewFlow();
            request1.addOnCompleteListener(task -> launchReview(manager, context, task));
        } catch (Exception e) {
            new StringBuilder().append("ext openGoogleReview error:").append(e);
        }
    }

    public void handleRtmLoginError(int errorCode) {
        // Maps RTM login error codes onto two UI error items, 70012 or 70013, each with an empty
        // message; any code not listed posts nothing.
        switch (errorCode) {
            case 1:
            case 2:
            case 5:
            case 6:
            case 7:
            case 9:
            case 101:
                errorLiveData.postValue(new ErrorItem(70012, ""));
                break;
            case 3:
            case 4:
            case 10:
                errorLiveData.postValue(new ErrorItem(70013, ""));
                break;
        }
    }


    public void queryPopOprEvent() {
        Map<String, String> params = new HashMap<>();
        // The page code is fixed, so this always asks for the same page's operation events.
        params.put("pageCode", "P1101000");
        repository.getPopOprEvents(params).compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<List<PopOprEventInfo>>() {
                    @Override
                    public void onSuccess(List<PopOprEventInfo> infoList) {
                        // A null list throws inside this try and is only printed, so it never
                        // reaches the observer's failure path.
                        try {
                            Logger.info(tag, "-->queryOprEvent ext success");
                            if (infoList.isEmpty()) {
                                Logger.info(tag, "-->queryOprEvent ext no result");
                                return;
                            }

                            // Handle pop-up windows based on business type
                            PopOprEventInfo oprEventInfo = infoList.get(0);
                            switch (oprEventInfo.getBizType()) {
                                // Business type 10 with a non-empty id opens the rating dialog;
                                // every other type, or an empty id, shows nothing.
                                case 10:
                                    String id = oprEventInfo.getId();
                                    if (StringUtils.isEmpty(id)) return;
                                    showRatingDialog(id);
                                    break;
                                default: // Do nothing
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.warn(tag, "-->queryOprEvent ext onFailure: errorCode = " + errorCode + "，errorMsg = " + errorMsg);
                    }
                });
    }

    /**
     * Sends the event id and the star count as a string, so 5 stars goes out as score "5". The
     * loading indicator is cleared on both outcomes; on success the rating dialog closes before
     * the next step is chosen.
     */
    public void reportRateStar(String id, int star) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("score", String.valueOf(star));

        repository.getReportRateValue(params).compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<ReportRateValueRespInfo>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.warn(tag, "-->reportRateStar ext onFailure: errorCode = " + errorCode + "，errorMsg = " + errorMsg);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ReportRateValueRespInfo data) {
                        Logger.info(tag, "-->reportRateStar ext success");
                        dismissLoading();

                        if (ratingDialog != null && ratingDialog.isShowing()) {
                            ratingDialog.dismiss();
                        }

                        // A result of 0 continues to the confirm and suggestion dialogs; any other
                        // value opens the Play review flow instead.
                        if (data.getResult() == 0) {
                            showConfirmDialog();
                        } else {
                            requestReview(context);
                        }
                    }
                });
    }

    /**
     * The source parameter is always "1". On failure the suggestion dialog stays open so the text
     * can be sent again; only success closes it and shows the thanks dialog.
     */
    public void reportRateSuggest(String content) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("source", "1");
        params.put("content", content);

        repository.postEvent(params).compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<NullResult>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.warn(tag, "-->reportRateSuggest ext onFailure: errorCode = " + errorCode + "，errorMsg = " + errorMsg);
                        dismissLoading();
                        // An empty server message is replaced so the toast never shows blank text.
                        if (StringUtils.isEmpty(errorMsg)) {
                            errorMsg = "System error, please try again.";
                        }
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(NullResult data) {
                        Logger.info(tag, "-->reportRateSuggest ext success");
                        dismissLoading();

                        if (suggestionDialog != null && suggestionDialog.isShowing()) {
                            suggestionDialog.dismiss();
                        }

                        showThanksDialog();
                    }
                });
    }

    @Override
    public void onNotify(RtmNotifyInfo notifyInfo) {
        // Event types are compared case-insensitively, and types not listed here are ignored.
        if (ValueUtils.isEmpty(notifyInfo)) return;
        if ("RTC_MATCH_NOTIFY".equalsIgnoreCase(notifyInfo.getEventType())) {
            handleMatchNotify(notifyInfo);

        } else if ("RTC_EVENT_SALES_CALL".equalsIgnoreCase(notifyInfo.getEventType())) {
            handleSalesCall(notifyInfo);

        } else if ("RTM_EVENT_STRATEGY_MESSAGE_RECHARGE_SUCCESS".equalsIgnoreCase(notifyInfo.getEventType())) {
            // The payload must be a ChargeStatusInfo for this event type, or the cast throws.
            ChargeStatusInfo chargeStatusInfo = (ChargeStatusInfo) notifyInfo.getPayload();
            if (ValueUtils.isEmpty(chargeStatusInfo)) return;

            // Only the exact string "1" sets the first-charge flag to 1; any other value,
            // including null, sets it to 0.
            if ("1".equals(chargeStatusInfo.getUserFirstChargeStatus())) {
                SessionManager.getInstance().setFirstChargeStatus(1);
            } else {
                SessionManager.getInstance().setFirstChargeStatus(0);
            }

            // The payload is re-posted on the bus so other subscribers learn about the completed
            // recharge.
            EventBus.getInstance().post(chargeStatusInfo);

        }
    }

    /**
     * Method for logging in to the RTM service.
     * <p>
     * This method logs in to the RTM service using the provided token and userId.
     * If the token or userId is empty, new RTM login credentials are requested instead.
     *
     * @param token  The token for authenticating the RTM login.
     * @param userId The userId associated with the RTM login.
     */
    public void loginRtm(String token, String userId) {
        // requestRtmLogin calls back into this method with the fetched credentials, so empty
        // credentials from the server start another request.
        if (StringUtils.isEmpty(token) || StringUtils.isEmpty(userId)) {
            requestRtmLogin();
            return;
        }

        RtmManager.getInstance().login(token, userId, new ResultCallback() {
            @Override
            public void onSuccess(Object responseInfo) {
                Logger.info(tag, "-->rtm login onSuccess");
                StatsEngine.getInstance().reportEvent("E00214", "click", null);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // Failures are reported with their numeric code and then mapped to a UI error by
                // handleRtmLoginError.
                Logger.warn("room", "-->rtm login onFailure: code=" + errorInfo.getErrorCode() + ", msg=" + errorInfo.getErrorDescription());
                StatsEngine.getInstance().reportEvent("E00215", "click", String.valueOf(errorInfo.getErrorCode()));
                handleRtmLoginError(errorInfo.getErrorCode());
            }
        });

    }

    /**
     * The listener captures id, so the star reported later belongs to the operation event that
     * opened this dialog.
     */
    public void showRatingDialog(final String id) {
        // Dismiss the existing RatingDialog if it's already showing
        if (ratingDialog != null && ratingDialog.isShowing()) {
            ratingDialog.dismiss();
        }

        // Create and configure a new RatingDialog
        ratingDialog = new RatingDialog(context);

        // Set the OnClickListener for the RatingDialog
        ratingDialog.setOnClickListener(new RatingDialog.OnRatingListener() {
            @Override
            public void onRate(int star) {
                // When a rating is given, report the rate star with the provided ID and star value
                reportRateStar(id, star);
            }
        });

        // Show the newly created RatingDialog
        ratingDialog.show();
    }


    /**
     * Second step of the rating chain, reached only when reportRateStar gets result 0.
     */
    public void showConfirmDialog() {
        // Dismiss the existing ConfirmDialog if it's already showing
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        // Create and configure a new ConfirmDialog
        confirmDialog = new ConfirmDialog(context);

        // Set the OnClickListener for the ConfirmDialog
        confirmDialog.setOnClickListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // When the user confirms, show the SuggestionDialog
                showSuggestionDialog();
            }
        });

        // Show the newly created ConfirmDialog
        confirmDialog.show();
    }

    /**
     * Third step: the submitted text goes to reportRateSuggest, which closes this dialog only when
     * the upload succeeds.
     */
    public void showSuggestionDialog() {
        // Dismiss the existing SuggestionDialog if it's already showing
        if (suggestionDialog != null && suggestionDialog.isShowing()) {
            suggestionDialog.dismiss();
        }

        // Create and configure a new SuggestionDialog
        suggestionDialog = new SuggestionDialog(context);

        // Set the OnClickListener for the SuggestionDialog
        suggestionDialog.setOnClickListener(new SuggestionDialog.OnSubmitListener() {
            @Override
            public void onSubmit(String content) {
                // When the user submits a suggestion, report the rate suggestion
                reportRateSuggest(content);
            }
        });

        // Show the newly created SuggestionDialog
        suggestionDialog.show();
    }

    @Override
    public void finish() {
        super.finish();
        // Stop the scheduled heartbeat
        heartHandler.removeMessages(1000);
    }

    /**
     * Last step of the rating chain; it has no listener and only replaces any thanks dialog
     * already showing.
     */
    public void showThanksDialog() {
        // Dismiss the existing ThanksDialog if it's already showing
        if (thanksDialog != null && thanksDialog.isShowing()) {
            thanksDialog.dismiss();
        }

        // Create and configure a new ThanksDialog
        thanksDialog = new ThanksDialog(context);

        // Show the newly created ThanksDialog
        thanksDialog.show();
    }

    /**
     * Initiates a heartbeat request to the server and schedules subsequent ones.
     */
    public void startHeartbeat() {
        // The next message is queued before the request is sent, so the chain keeps going whatever
        // the request result. Any early return (not logged in, empty or non-positive interval, or
        // a parse error caught below) stops the chain until attachContext runs again.
        try {
            // Ignore the heartbeat request if the user is not logged in.
            if (!SessionManager.getInstance().isLoggedIn()) {
                Logger.info(tag, "-->startHeart ignore because not login.");
                return;
            }

            String umsKeepaliveIntvlStr = InitConfigHolder.getInstance().getInitInfo().getInitConfig().getUmsKeepaliveIntvl();

            // Ignore the heartbeat request if the specified interval is empty.
            if (StringUtils.isEmpty(umsKeepaliveIntvlStr)) {
                Logger.info(tag, "-->startHeart ignore because param empty.");
                return;
            }

            // Parse the interval and ignore the heartbeat request if it is less than or equal to 0.
            int umsKeepaliveIntvl = Integer.parseInt(umsKeepaliveIntvlStr);
            if (umsKeepaliveIntvl <= 0) {
                Logger.info(tag, "-->startHeart ignore because param error.");
                return;
            }

            // Schedule the next heartbeat request based on the specified interval.
            heartHandler.sendEmptyMessageDelayed(1000, umsKeepaliveIntvl * 1000);

            // Prepare parameters for the heartbeat request.
            Map<String, String> params = new HashMap<>();
            // Sends whether the app is in the background and the current RTM connection state as a
            // string.
            params.put("appProcess", BaseApplication.isAppBackground() ? "background" : "foreground");
            params.put("rtmState", String.valueOf(RtmManager.getInstance().getConnectionState()));

            // Execute the heartbeat request.
            repository.submitFeedback(params).compose(RxSchedulers.schedulersTransformer()).subscribe(new BaseObserver<NullResult>() {
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // Log failure details.
                    Logger.warn(tag, "-->startHeart onFailure: errorCode = " + errorCode + "，errorMsg = " + errorMsg);
                }

                @Override
                public void onSuccess(NullResult data) {
                    // Log successful execution.
                    Logger.info(tag, "-->startHeart success");
                }
            });
        } catch (Exception e) {
            // Log any exceptions that occur during the process.
            Logger.warn(tag, "-->startHeart error:" + e);
        }
    }

    @Override
    public void subscribeEvents() {
        // Each disposable is kept in a field so unsubscribeEvents can remove exactly these
        // subscriptions.
        RtmManager.getInstance().addListener(this);
        stateChangeDisposable = EventBus.getInstance().toObservable(StateChangeInfo.class).subscribe(this::postStateChange);
        RxUtils.addDisposable(stateChangeDisposable);

        matchEventDisposable = EventBus.getInstance().toObservable(MatchEventInfo.class).subscribe(this::postMatchEvent);
        RxUtils.addDisposable(matchEventDisposable);

        inviteEventDisposable = EventBus.getInstance().toObservable(InviteEventInfo.class).subscribe(this::handleInviteEvent);
        RxUtils.addDisposable(inviteEventDisposable);

        loginStateDisposable = EventBus.getInstance().toObservable(LoginStateEvent.class).subscribe(this::handleLoginState);
        RxUtils.addDisposable(loginStateDisposable);

        appStateDisposable = EventBus.getInstance().toObservable(AppStateInfo.class).subscribe(this::postAppState);
        RxUtils.addDisposable(appStateDisposable);

        // This static reference does no empty check, so every AppStateInfo event triggers the
        // upload, as well as the LiveData post above.
        backgroundStateDisposable = EventBus.getInstance().toObservable(AppStateInfo.class).subscribe(MainViewModel::refreshAppState);
        RxUtils.addDisposable(backgroundStateDisposable);
    }

    @Override
    public void unsubscribeEvents() {
        // Must be paired with subscribeEvents. Calling subscribeEvents again without this adds a
        // second listener and a second set of subscriptions.
        RtmManager.getInstance().removeListener(this);
        RxUtils.removeDisposable(stateChangeDisposable);
        RxUtils.removeDisposable(inviteEventDisposable);
        RxUtils.removeDisposable(matchEventDisposable);
        RxUtils.removeDisposable(loginStateDisposable);
        RxUtils.removeDisposable(appStateDisposable);
        RxUtils.removeDisposable(backgroundStateDisposable);
    }

    /**
     * These bus handlers drop empty events and otherwise forward them unchanged to their LiveData.
     */
    private void postStateChange(StateChangeInfo stateChangeInfo) {
        if (ValueUtils.isEmpty(stateChangeInfo)) return;
        stateChangeLiveData.postValue(stateChangeInfo);
    }

    private void postMatchEvent(MatchEventInfo matchEventInfo) {
        if (ValueUtils.isEmpty(matchEventInfo)) return;
        matchEventLiveData.postValue(matchEventInfo);
    }

    private void handleInviteEvent(InviteEventInfo eventInfo) {
        if (ValueUtils.isEmpty(eventInfo)) return;
        // Code 70005 opens a normal call chat, running queryCallState first when the session
        // locale is set; that query is not waited for. Code 70010 resets to the launch screen,
        // like a LoginStateEvent with the same code; other codes are ignored.
        if (70005 == eventInfo.getEventCode()) {
            if (StringUtils.isNotEmpty(SessionManager.getInstance().getLocale())) {
                queryCallState();
            }
            openChat(eventInfo.getChannelInfo(), false);
        } else if (70010 == eventInfo.getEventCode()) {
            returnToLaunch();
        }
    }

    private void handleLoginState(LoginStateEvent event) {
        if (70010 == event.getCode()) {
            returnToLaunch();
        }
    }

    /**
     * Ignores its argument and only triggers VChatApplication.uploadRpAdInfo.
     */
    public static void refreshAppState(AppStateInfo event) {
        VChatApplication.uploadRpAdInfo();
    }

    private void postAppState(AppStateInfo appStateInfo) {
        if (ValueUtils.isEmpty(appStateInfo)) return;
        appStateLiveData.postValue(appStateInfo);
    }

    /**
     * Returns the pops from the init config as held, unlike getPopsByPageCode, which filters the
     * pops in MainInfo.
     */
    public List<PopsInfo> getPopsInfos2() {
        return InitConfigHolder.getInstance().getInitInfo().getPopsInfos();
    }

    private void logReviewResult(Task<Void> task) {
        new StringBuilder().append("ext review result:").append(task.isSuccessful()).append(", exception:")
                .append(task.getException());
    }

    /**
     * Runs only when the review request succeeded; a failed request, a non-Activity context or any
     * exception ends the flow without a review.
     */
    private void launchReview(final ReviewManager manager, final Context context, Task<ReviewInfo> task) {
        try {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> request2 = manager.launchReviewFlow((Activity) context, reviewInfo);
                request2.addOnCompleteListener(task2 -> logReviewResult(task2));
            }
        } catch (Exception error) {

        }
    }

    /**
     * Query the call status
     */
    public void queryCallState() {
        // Both outcomes post true to loadingLiveData; failure also posts the server's error code
        // and message.
        repository.blockUser(opType).compose(RxSchedulers.schedulersTransformer()).subscribe(new BaseObserver<NullResult>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                errorLiveData.postValue(new ErrorItem(errorCode, errorMsg));
                loadingLiveData.postValue(true);
            }

            @Override
            public void onSuccess(NullResult data) {
                loadingLiveData.postValue(true);
            }
        });
    }


    public void requestRtmLogin() {
        // Fetches fresh RTM credentials and hands them to loginRtm. Failure posts 70012, the same
        // item handleRtmLoginError posts for its first group of codes, but with the server
        // message.
        repository.loginRtm().compose(RxSchedulers.schedulersTransformer()).subscribe(new BaseObserver<RtmLoginInfo>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.warn(tag, "-->errorCode = " + errorCode + "，errorMsg = " + errorMsg);
                errorLiveData.postValue(new ErrorItem(70012, errorMsg));
                StatsEngine.getInstance().reportEvent("E00216", "click", String.valueOf(errorCode));
            }

            @Override
            public void onSuccess(RtmLoginInfo data) {
                loginRtm(data.getToken(), data.getUserId());
            }
        });
    }


    /**
     * Getting the menu list
     */
    public void fetchMainMenu() {
        // Success posts the MainInfo to mainInfoLiveData; failure posts the server code and
        // message unchanged.
        repository.getMainInfo().compose(RxSchedulers.schedulersTransformer()).subscribe(new BaseObserver<MainInfo>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.warn(tag, "-->errorCode = " + errorCode + "，errorMsg = " + errorMsg);
                errorLiveData.postValue(new ErrorItem(errorCode, errorMsg));
            }

            @Override
            public void onSuccess(MainInfo data) {
                Logger.info(tag, "-->getMainMenuList success");
                mainInfoLiveData.postValue(data);
            }
        });
    }

    /**
     * Bound to the main looper, so each heartbeat runs on the main thread. Every message it
     * receives runs one heartbeat, which queues the next, and the message code is not checked.
     */
    public final Handler heartHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            startHeartbeat();
        }
    };
}
