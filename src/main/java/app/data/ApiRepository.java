/*
 * Turns the app's typed request calls into calls on httpApi, the lower-level interface of the same
 * name in app.api2, so callers never handle wire keys. A method either passes a caller's map
 * through or builds one map from its arguments, sometimes adding fixed entries or picking between
 * two endpoints by a type flag. Nothing is subscribed, cached or transformed, so errors and
 * threading come from whoever subscribes to the Observable. One shared instance is created lazily
 * through getInstance, and every method reads only httpApi, so calls need no particular order.
 */
package app.data;

import androidx.collection.ArrayMap;

import com.dravano.platform.entity.BaseResponse;
import com.dravano.platform.entity.NullResult;
import com.dravano.platform.entity.PageListInfo;
import com.video.vchat.entity.chat.AnswerCallInfo;
import com.video.vchat.entity.chat.ChargeStatusInfo;
import com.video.vchat.entity.chat.TalkChannelInfo;
import com.video.vchat.entity.chat.TranslationInfo;
import com.video.vchat.entity.discover.DiscoverInfo;
import com.video.vchat.entity.discover.DiscoverMenuInfo;
import com.video.vchat.entity.discover.FilterInfo;
import com.video.vchat.entity.discover.LikeInfo;
import com.video.vchat.entity.discover.PopularInfo;
import com.video.vchat.entity.gift.GiftInfo;
import com.video.vchat.entity.im.ImUserInfo;
import com.video.vchat.entity.im.VideoRecordInfo;
import com.video.vchat.entity.init.AppUpgradeInfo;
import com.video.vchat.entity.init.InitInfo;
import com.video.vchat.entity.login.DictionaryInfo;
import com.video.vchat.entity.login.LoginInfo;
import com.video.vchat.entity.login.RegisterInfo;
import com.video.vchat.entity.login.RtmLoginInfo;
import com.video.vchat.entity.login.UserInfo;
import com.video.vchat.entity.main.MainInfo;
import com.video.vchat.entity.match.MatchInfo;
import com.video.vchat.entity.match.MatchQueueInfo;
import com.video.vchat.entity.match.MatchStateInfo;
import com.video.vchat.entity.match.SpeedHeadInfo;
import com.video.vchat.entity.opr.PopOprEventInfo;
import com.video.vchat.entity.opr.ReportRateValueRespInfo;
import com.video.vchat.entity.user.ChannelUserInfo;
import com.video.vchat.entity.user.FansInfo;
import com.video.vchat.entity.user.FollowInfo;
import com.video.vchat.entity.user.ProviderInfo;
import com.video.vchat.entity.user.SelfUserInfo;
import com.video.vchat.entity.user.SettingInfo;
import com.video.vchat.entity.user.UserBalanceInfo;
import com.video.vchat.entity.user.UserCenterInfo;
import com.video.vchat.entity.user.UserFunctionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.service.ApiService;
import util.StringUtils;

import io.reactivex.Observable;

/**
 * Implements ApiService by forwarding each call to httpApi. Where the interface takes plain
 * arguments, it first packs them into a parameter map. The returned Observable comes straight from
 * httpApi.
 */
public class ApiRepository implements ApiService {
    /**
     * Target of every forwarded call; the constructor sets it and every method reads it, so a null
     * here shows up as a NullPointerException on the first request rather than at construction.
     */
    public app.api2.ApiService httpApi;
    /**
     * Shared instance; volatile so a thread that sees it non-null in getInstance also sees its
     * httpApi field as written by the constructor.
     */
    public static volatile ApiRepository instance;

    public ApiRepository(app.api2.ApiService httpApi) {
        this.httpApi = httpApi;
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building one. The httpApi argument
     * matters only to the call that creates the instance; every later call returns the existing
     * object and drops its argument.
     */
    public static ApiRepository getInstance(app.api2.ApiService httpApi) {
        if (instance == null) {
            synchronized (ApiRepository.class) {
                if (instance == null) {
                    instance = new ApiRepository(httpApi);
                }
            }
        }

        return instance;
    }

    @Override
    public Observable<BaseResponse<LoginInfo>> loginWithToken() {
        return this.httpApi.renewToken();
    }

    @Override
    public Observable<BaseResponse<NullResult>> logout() {
        return this.httpApi.logout();
    }

    @Override
    public Observable<BaseResponse<InitInfo>> getInitConfig(Map<String, String> params) {
        return this.httpApi.appInit(params);
    }

    @Override
    public Observable<BaseResponse<java.util.List<DictionaryInfo>>> getDictionaries(Map<String, String> params) {
        return this.httpApi.getDictionaryList(params);
    }

    @Override
    public Observable<BaseResponse<FilterInfo>> getFilters() {
        // The map is Object-valued so a List can sit under dictTypes; both dictionary types travel
        // in one request as a single list, and adding a type means adding it here.
        Map<String, Object> params = new HashMap();
        List<String> dictionaryType = new ArrayList();
        dictionaryType.add("tag_language");
        dictionaryType.add("tag_region");
        params.put("dictTypes", dictionaryType);
        return this.httpApi.queryTagFilter(params);
    }

    @Override
    public Observable<BaseResponse<LoginInfo>> register(RegisterInfo info) {
        // Copies RegisterInfo into the keys userLogin takes; the account and password go out as
        // userName and passWord, and each getter's value is put even when null, since HashMap
        // accepts null values.
        Map<String, Object> params = new HashMap();
        params.put("loginWay", info.getLoginWay());
        params.put("thirdToken", info.getThirdToken());
        params.put("face", info.getFace());
        params.put("nickName", info.getNickName());
        params.put("resetStatus", info.getResetStatus());
        params.put("name", info.getName());
        params.put("userName", info.getAccount());
        params.put("passWord", info.getPwd());
        return this.httpApi.userLogin(params);
    }

    @Override
    public Observable<BaseResponse<MainInfo>> getMainInfo() {
        return this.httpApi.getHomePage();
    }

    @Override
    public Observable<BaseResponse<java.util.List<SpeedHeadInfo>>> getSpeedHeads(String dictType, int count) {
        // count is autoboxed to an Integer, so the map carries it as a number rather than as text.
        Map<String, Object> params = new ArrayMap();
        params.put("dictType", dictType);
        params.put("count", count);
        return this.httpApi.getRandomSpeedHeads(params);
    }

    @Override
    public Observable<BaseResponse<PageListInfo<DiscoverInfo>>> getDiscoverPage(Map<String, Object> params) {
        return this.httpApi.getDiscoverPage(params);
    }

    @Override
    public Observable<BaseResponse<MatchInfo>> getMatch() {
        return this.httpApi.getMatchCardPage();
    }

    @Override
    public Observable<BaseResponse<UserCenterInfo>> getUserCenter() {
        return this.httpApi.getUserCenter();
    }

    @Override
    public Observable<BaseResponse<RtmLoginInfo>> loginRtm() {
        return this.httpApi.getRtmToken();
    }

    @Override
    public Observable<BaseResponse<NullResult>> updateLocation(String id, String reason) {
        // Sends the id and reason pair to cancelInvite; setUserPreference below sends the same two
        // keys to rejectInvite.
        Map<String, Object> params = new ArrayMap();
        params.put("id", id);
        params.put("reason", reason);
        return this.httpApi.cancelInvite(params);
    }

    @Override
    public Observable<BaseResponse<MatchStateInfo>> getMatchState(String type) {
        Map<String, Object> params = new ArrayMap();
        params.put("type", type);
        return this.httpApi.getMatchState(params);
    }

    @Override
    public Observable<BaseResponse<MatchQueueInfo>> getMatchQueue() {
        return this.httpApi.getMatchQueueIndex();
    }

    @Override
    public Observable<BaseResponse<MatchQueueInfo>> joinMatchQueue() {
        return this.httpApi.getQueueInfo();
    }

    @Override
    public Observable<BaseResponse<NullResult>> postEvent(Map<String, String> params) {
        return this.httpApi.submitFeedback(params);
    }

    @Override
    public Observable<BaseResponse<NullResult>> saveDeviceInfo(String token, String afid) {
        // The token is put unconditionally, even when null.
        Map<String, Object> params = new HashMap<>();
        params.put("googleFirebaseToken", token);
        // appsFlyerId is added only when StringUtils.isNotEmpty accepts afid, so otherwise the map
        // holds just the token entry.
        if (StringUtils.isNotEmpty(afid)) {
            params.put("appsFlyerId", afid);
        }
        return this.httpApi.submitFirebaseToken(params);
    }

    @Override
    public Observable<BaseResponse<UserBalanceInfo>> getUserBalance() {
        return this.httpApi.getUserBalance();
    }

    @Override
    public Observable<BaseResponse<NullResult>> updateAvatar(String oldPicUrl, String newPicUrl) {
        // The two URL arguments go out under providerUserId and eventCode to createSalesCall;
        // updateProfile sends the same two keys, in the same order, to createStrategyMessage.
        Map<String, Object> params = new HashMap<>();
        params.put("providerUserId", oldPicUrl);
        params.put("eventCode", newPicUrl);
        return this.httpApi.createSalesCall(params);
    }

    @Override
    public Observable<BaseResponse<NullResult>> updateProfile(String name, String info) {
        Map<String, Object> params = new HashMap<>();
        params.put("providerUserId", name);
        params.put("eventCode", info);
        return this.httpApi.createStrategyMessage(params);
    }

    @Override
    public Observable<BaseResponse<ChargeStatusInfo>> getChargeStatus(String eventId) {
        // Sends eventId as id to acceptSalesCall and returns ChargeStatusInfo; answerCall below
        // sends the same single key to acceptInvite.
        Map<String, Object> params = new HashMap<>();
        params.put("id", eventId);
        return this.httpApi.acceptSalesCall(params);
    }

    @Override
    public Observable<BaseResponse<AnswerCallInfo>> answerCall(String eventId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", eventId);
        return this.httpApi.acceptInvite(params);
    }

    @Override
    public Observable<BaseResponse<ReportRateValueRespInfo>> getReportRateValue(Map<String, String> params) {
        return this.httpApi.submitRating(params);
    }

    @Override
    public Observable<BaseResponse<TalkChannelInfo>> requestTalkChannel(String type,
            String bizSource, String toUserId, String toUserSource) {
        // All four values are sent as given under keys matching the parameter names; none is
        // checked here, so a null argument becomes a null entry in the map.
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", type);
        params.put("bizSource", bizSource);
        params.put("toUserId", toUserId);
        params.put("toUserSource", toUserSource);
        return this.httpApi.inviteChannel(params);
    }

    @Override
    public Observable<BaseResponse<ProviderInfo>> getProviderInfo(Map<String, String> params) {
        return this.httpApi.selectProviderIndex(params);
    }

    @Override
    public Observable<BaseResponse<PageListInfo<GiftInfo>>> getGiftPage(Map<String, Object> params) {
        return this.httpApi.getGiftPage(params);
    }

    @Override
    public Observable<BaseResponse<NullResult>> reportCallEvent(int type, String toUserId) {
        // String-valued map since toUserId is the only entry.
        Map<String, String> params = new ArrayMap<>();
        params.put("toUserId", toUserId);
        // Only type 1 selects unblacklistUser; any other value, such as 0, 2 or a negative,
        // selects blacklistUser.
        if (type == 1) {
            return this.httpApi.unblacklistUser(params);
        } else {
            return this.httpApi.blacklistUser(params);
        }
    }

    @Override
    public Observable<BaseResponse<ChannelUserInfo>> getChannelUser(String agoraId) {
        Map<String, Object> params = new HashMap<>();
        params.put("toAgoraId", agoraId);
        return this.httpApi.queryUserInfoOnChannel(params);
    }

    @Override
    public Observable<BaseResponse<ImUserInfo>> getImUser(String toUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", toUserId);
        return this.httpApi.queryUserInfoOnIm(params);
    }

    @Override
    public Observable<BaseResponse<java.util.List<PopOprEventInfo>>> getPopOprEvents(Map<String, String> params) {
        return this.httpApi.getPopList(params);
    }

    @Override
    public Observable<BaseResponse<NullResult>> blockUser(String id) {
        // Sends the id to cancelQueue as its only entry.
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", id);
        return this.httpApi.cancelQueue(params);
    }

    @Override
    public Observable<BaseResponse<SelfUserInfo>> getSelfUser(String toUserId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("toUserId", toUserId);
        return this.httpApi.getSelfUserIndex(params);
    }

    @Override
    public Observable<BaseResponse<NullResult>> setPrivacy(String id, String refuseType) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("refuseType", refuseType);
        return this.httpApi.refuseSalesCall(params);
    }

    @Override
    public Observable<BaseResponse<NullResult>> updateRating(String toUserId, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", toUserId);
        // Same selection rule as reportCallEvent: type 1 calls unfollowUser and any other value
        // calls followUser. followUser and unfollowUser below reach the same two endpoints without
        // the flag.
        if (type == 1) {
            return this.httpApi.unfollowUser(params);
        } else {
            return this.httpApi.followUser(params);
        }
    }

    @Override
    public Observable<BaseResponse<NullResult>> followUser(String toUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", toUserId);
        return this.httpApi.followUser(params);
    }

    @Override
    public Observable<BaseResponse<NullResult>> unfollowUser(String toUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", toUserId);
        return this.httpApi.unfollowUser(params);
    }

    @Override
    public Observable<BaseResponse<PageListInfo<FollowInfo>>> getFollowPage(int pageNum, int pageSize) {
        // pageNum and pageSize pass through unchecked, so zero or negative values go out as they
        // are; getFansPage and getVideoRecords build the same two keys for their own endpoints.
        Map<String, Object> params = new ArrayMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return this.httpApi.getFollowList(params);
    }

    @Override
    public Observable<BaseResponse<PageListInfo<FansInfo>>> getFansPage(int pageNum, int pageSize) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return this.httpApi.getFansList(params);
    }

    @Override
    public Observable<BaseResponse<NullResult>> setUserPreference(String id, String reason) {
        // Sends id and reason to rejectInvite; the key set matches updateLocation, only the
        // endpoint differs.
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", id);
        params.put("reason", reason);
        return this.httpApi.rejectInvite(params);
    }

    @Override
    public Observable<BaseResponse<PageListInfo<VideoRecordInfo>>> getVideoRecords(int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return this.httpApi.getVideoHistoryPage(params);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> getUserInfo() {
        return this.httpApi.getUserInfo();
    }

    @Override
    public Observable<BaseResponse<SettingInfo>> getSettings(String code) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("code", code);
        return this.httpApi.getSettingMenu(params);
    }

    @Override
    public Observable<BaseResponse<NullResult>> deleteChatMessage(String payload, String orderNo) {
        Map<String, Object> params = new HashMap<>();
        // payload goes under a fixed short key and orderNo under its own name, both to
        // googlePayNotify.
        params.put("zza", payload);
        params.put("orderNo", orderNo);
        return this.httpApi.googlePayNotify(params);
    }

    @Override
    public Observable<BaseResponse<NullResult>> bindPhone(String recordDetailId, String replyId) {
        Map<String, Object> params = new HashMap<>();
        params.put("recordDetailId", recordDetailId);
        params.put("replyId", replyId);
        return this.httpApi.replyStrategyMessage(params);
    }

    @Override
    public Observable<BaseResponse<NullResult>> submitPayment(Map<String, Object> params) {
        return this.httpApi.sendMessage(params);
    }

    @Override
    public Observable<BaseResponse<DiscoverMenuInfo>> getDiscoverMenu(Map<String, String> params) {
        return this.httpApi.getDiscoverMenu(params);
    }

    @Override
    public Observable<BaseResponse<LoginInfo>> loginByPhone(int bindWay, String thirdToken, String face, String nickName, String name) {
        // Sends bindWay as a number with the third-party token and profile fields to accountBind
        // and returns LoginInfo like register, but without any account or password entries.
        Map<String, Object> params = new HashMap<>();
        params.put("bindWay", bindWay);
        params.put("thirdToken", thirdToken);
        params.put("face", face);
        params.put("nickName", nickName);
        params.put("name", name);
        return this.httpApi.accountBind(params);
    }

    @Override
    public Observable<BaseResponse<NullResult>> uploadCallLog(Map<String, Object> params) {
        return this.httpApi.giveItem(params);
    }

    @Override
    public Observable<BaseResponse<PageListInfo<LikeInfo>>> getLikePage(Map<String, Object> params) {
        return this.httpApi.getLikePage(params);
    }

    @Override
    public Observable<BaseResponse<PageListInfo<PopularInfo>>> getPopularList(Map<String, Object> params) {
        return this.httpApi.getPopularPage(params);
    }

    @Override
    public Observable<BaseResponse<TranslationInfo>> translateText(String targetLanguage, String text) {
        // String-valued map for translateMessage; text is sent whole, with no length check or
        // splitting here.
        Map<String, String> params = new HashMap<>();
        params.put("targetLanguage", targetLanguage);
        params.put("text", text);
        return this.httpApi.translateMessage(params);
    }

    @Override
    public Observable<BaseResponse<NullResult>> setUserTag(String language, String secondLanguage) {
        Map<String, Object> params = new HashMap<>();
        params.put("language", language);
        params.put("secondLanguage", secondLanguage);
        return this.httpApi.completeUserInfo(params);
    }

    @Override
    public Observable<BaseResponse<NullResult>> deleteVideoRecord(int value) {
        // Only value varies per call: dataType is fixed at 1 and key at translate_status, so value
        // 0, for example, sends dataType 1, key translate_status, value 0 to saveSettings.
        Map<String, Object> params = new ArrayMap<>();
        params.put("dataType", 1);
        params.put("key", "translate_status");
        params.put("value", value);

        return this.httpApi.saveSettings(params);
    }

    @Override
    public Observable<BaseResponse<NullResult>> reportChannelUser(String adid, String thirdAttributionId) {
        Map<String, Object> params = new HashMap<>();
        // A fixed entry whose key and value are the same literal is always put; adid and
        // thirdAttributionId follow and are put even when null.
        params.put("azbd", "azbd");
        params.put("thirdAttributionId", thirdAttributionId);
        params.put("adid", adid);
        return this.httpApi.submitThirdInfo(params);
    }

    @Override
    public Observable<BaseResponse<UserFunctionInfo>> getUserFunctions(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        return this.httpApi.getUserFunctionMenu(params);
    }

    @Override
    public Observable<BaseResponse<NullResult>> endInvite(String id) {
        // Sends the id to closeChannel; endSalesCall below sends the same key to confirmSalesCall.
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", id);
        return this.httpApi.closeChannel(params);
    }

    @Override
    public Observable<BaseResponse<NullResult>> endSalesCall(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return this.httpApi.confirmSalesCall(params);
    }

    @Override
    public Observable<BaseResponse<AppUpgradeInfo>> getAppUpgrade() {
        return this.httpApi.getAppUpgradeInfo();
    }

    @Override
    public Observable<BaseResponse<NullResult>> submitFeedback(Map<String, String> params) {
        // Forwards the caller's map untouched to keepAlive; postEvent above forwards its map to
        // submitFeedback on httpApi.
        return this.httpApi.keepAlive(params);
    }
}
