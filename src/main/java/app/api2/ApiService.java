/*
 * Declares the app's HTTP API as Retrofit methods: each one is a POST to a fixed path and returns
 * an Observable of BaseResponse, the envelope whose code BaseObserver checks before passing its
 * data on. A method with an @Body map sends that map as the JSON request body, and a method
 * without one sends an empty POST. The Observables are cold, so no request goes out until one is
 * subscribed, and each new subscription sends the request again.
 */
package app.api2;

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

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;

import retrofit2.http.Body;

import io.reactivex.Observable;

public interface ApiService {

    /**
     * The paths begin with a slash, so Retrofit resolves them against the host of RetrofitClient's
     * base URL and drops any path segment that base URL carries.
     */
    @POST("/api/v1/app/menu/queryHomePage")
    Observable<BaseResponse<MainInfo>> getHomePage();

    /**
     * The parameter type fixes keys and values as String, so every location value reaches the
     * server as a JSON string.
     */
    @POST("/api/v1/app/frame/appInit")
    Observable<BaseResponse<InitInfo>> appInit(@Body Map<String, String> myLocationMap);

    @POST("/api/v1/app/upInfo/getAppUpInfo")
    Observable<BaseResponse<AppUpgradeInfo>> getAppUpgradeInfo();

    /**
     * getUserFunctionMenu and getSettingMenu post to this same path; the three calls differ only
     * in the body map and in the type that Gson parses the returned data into.
     */
    @POST("/api/v1/app/menu/queryMenu")
    Observable<BaseResponse<DiscoverMenuInfo>> getDiscoverMenu(@Body Map<String, String> discovertypemap);

    /**
     * Uses the same endpoint as getDiscoverMenu, but the data is read as UserFunctionInfo.
     */
    @POST("/api/v1/app/menu/queryMenu")
    Observable<BaseResponse<UserFunctionInfo>> getUserFunctionMenu(@Body Map<String, String> userFunctionTypeMap);

    /**
     * The map holds Object values, so Gson writes each value by its runtime type: an Integer
     * becomes a JSON number, not a quoted string as in the two menu calls above.
     */
    @POST("/api/v1/app/menu/queryMenu")
    Observable<BaseResponse<SettingInfo>> getSettingMenu(@Body Map<String, Object> settingTypeMap);

    /**
     * Returns the same LoginInfo type as accountBind and renewToken.
     */
    @POST("/api/v2/ums/account/userLogin")
    Observable<BaseResponse<LoginInfo>> userLogin(@Body Map<String, Object> deviceMap);

    @POST("/api/v2/ums/account/bind/accountBind")
    Observable<BaseResponse<LoginInfo>> accountBind(@Body Map<String, Object> floginMap);

    @POST("/api/v1/ums/account/logout")
    Observable<BaseResponse<NullResult>> logout();

    @POST("/api/v2/ums/info/completeUserInfo")
    Observable<BaseResponse<NullResult>> completeUserInfo(@Body Map<String, Object> completeMap);

    @POST("/api/v1/ums/info/getUserInfo")
    Observable<BaseResponse<UserInfo>> getUserInfo();

    /**
     * Sends no body, so the request carries no data beyond its path and the headers that
     * HeaderInterceptor adds to every call.
     */
    @POST("/api/v2/ums/account/renewToken")
    Observable<BaseResponse<LoginInfo>> renewToken();

    @POST("/api/v1/ums/device/submitGoogleFirebaseToken")
    Observable<BaseResponse<NullResult>> submitFirebaseToken(@Body Map<String, Object> firebaseTokenMap);

    /**
     * Paged results come back wrapped in PageListInfo. The follow and fans lists take
     * Object-valued maps, so paging numbers can be sent as JSON numbers.
     */
    @POST("/api/v1/ums/relation/selectFollowList")
    Observable<BaseResponse<PageListInfo<FollowInfo>>> getFollowList(@Body Map<String, Object> followListMap);

    @POST("/api/v1/ums/relation/selectFansList")
    Observable<BaseResponse<PageListInfo<FansInfo>>> getFansList(@Body Map<String, Object> fansListMap);

    @POST("/api/v1/ums/relation/userFollowUser")
    Observable<BaseResponse<NullResult>> followUser(@Body Map<String, Object> followCodeMap);

    @POST("/api/v1/ums/relation/userUnFollowUser")
    Observable<BaseResponse<NullResult>> unfollowUser(@Body Map<String, Object> unfollowCodeMap);

    /**
     * Block and unblock take String-valued maps, while follow and unfollow take Object-valued
     * ones, so an id sent here is always a JSON string.
     */
    @POST("/api/v1/ums/relation/userBlacklistUser")
    Observable<BaseResponse<NullResult>> blacklistUser(@Body Map<String, String> blacklistCodeMap);

    @POST("/api/v1/ums/relation/userUnBlacklistUser")
    Observable<BaseResponse<NullResult>> unblacklistUser(@Body Map<String, String> unblacklistCodeMap);

    @POST("/api/v1/ums/app/rating/submitRating")
    Observable<BaseResponse<ReportRateValueRespInfo>> submitRating(@Body Map<String, String> ratingCountMap);

    @POST("/api/v1/wallet/info/getUserBalance")
    Observable<BaseResponse<UserBalanceInfo>> getUserBalance();

    /**
     * Returns a bare List rather than a PageListInfo, so all dictionary entries for the requested
     * type arrive in one response.
     */
    @POST("/api/v2/sys/dictData/queryDictListByType")
    Observable<BaseResponse<List<DictionaryInfo>>> getDictionaryList(@Body Map<String, String> dictionaryMap);

    @POST("/api/v1/provider/info/selectUmsIndexLikePage")
    Observable<BaseResponse<PageListInfo<LikeInfo>>> getLikePage(@Body Map<String, Object> likePageMap);

    /**
     * Discover and popular use the v6 path segment, while the like page uses v1; the version is
     * only part of each fixed path and changes nothing on the client.
     */
    @POST("/api/v6/provider/info/selectUmsIndexDiscoverPage")
    Observable<BaseResponse<PageListInfo<DiscoverInfo>>> getDiscoverPage(@Body Map<String, Object> discoverPageMap);

    @POST("/api/v1/ums/tag/queryTagFilter")
    Observable<BaseResponse<FilterInfo>> queryTagFilter(@Body Map<String, Object> filterPageMap);

    @POST("/api/v6/provider/info/selectUmsIndexPopularPage")
    Observable<BaseResponse<PageListInfo<PopularInfo>>> getPopularPage(@Body Map<String, Object> popularPageMap);

    @POST("/api/v3/provider/info/selectProviderIndex")
    Observable<BaseResponse<ProviderInfo>> selectProviderIndex(@Body Map<String, String> providerInfoMap);

    /**
     * Returns NullResult, so only the envelope's code tells the caller whether the call succeeded.
     */
    @POST("/api/v3/ums/account/keepalive")
    Observable<BaseResponse<NullResult>> keepAlive(@Body Map<String, String> agoraAccountMap);

    @POST("/api/v2/rtm/token")
    Observable<BaseResponse<RtmLoginInfo>> getRtmToken();

    @POST("/api/v2/ums/device/submitThirdInfo")
    Observable<BaseResponse<NullResult>> submitThirdInfo(@Body Map<String, Object> thirdInfoMap);

    /**
     * This is a dictionary endpoint, but its entries are parsed as SpeedHeadInfo rather than
     * DictionaryInfo.
     */
    @POST("/api/v1/sys/dictData/queryDictDataListByRandom")
    Observable<BaseResponse<List<SpeedHeadInfo>>> getRandomSpeedHeads(@Body Map<String, Object> speedHeadsNumberMap);

    @POST("/api/v2/ums/feedback/save")
    Observable<BaseResponse<NullResult>> submitFeedback(@Body Map<String, String> feedbackMap);

    @POST("/api/v1/rtc/card/getMatchCardPage")
    Observable<BaseResponse<MatchInfo>> getMatchCardPage();

    /**
     * getMatchQueueIndex and getQueueInfo post to different paths but both parse into
     * MatchQueueInfo.
     */
    @POST("/api/v1/rtc/queue/getIndex")
    Observable<BaseResponse<MatchQueueInfo>> getMatchQueueIndex();

    /**
     * createStrategyMessage and replyStrategyMessage both use v3 paths, take Object maps and
     * return NullResult.
     */
    @POST("/api/v3/rtm/strategyMessage/create")
    Observable<BaseResponse<NullResult>> createStrategyMessage(@Body Map<String, Object> strategyMessageMap);

    @POST("/api/v1/im/message/send")
    Observable<BaseResponse<NullResult>> sendMessage(@Body Map<String, Object> messageMap);

    @POST("/api/v1/im/message/translate")
    Observable<BaseResponse<TranslationInfo>> translateMessage(@Body Map<String, String> translateMessageMap);

    @POST("/api/v3/rtm/strategyMessage/reply")
    Observable<BaseResponse<NullResult>> replyStrategyMessage(@Body Map<String, Object> replyMessageMap);

    @POST("/api/v2/ums/info/getUmsCenter")
    Observable<BaseResponse<UserCenterInfo>> getUserCenter();

    @POST("/api/v1/up/item/queryByPage")
    Observable<BaseResponse<PageListInfo<GiftInfo>>> getGiftPage(@Body Map<String, Object> giftItemMap);

    /**
     * Returns NullResult, so a caller learns the outcome only from the envelope code.
     */
    @POST("/api/v1/up/item/giveItem")
    Observable<BaseResponse<NullResult>> giveItem(@Body Map<String, Object> giveItemMap);

    @POST("/api/v2/ums/info/getUserSelfIndex")
    Observable<BaseResponse<SelfUserInfo>> getSelfUserIndex(@Body Map<String, Object> userIdMap);

    @POST("/api/v1/ums/setting/saveSet")
    Observable<BaseResponse<NullResult>> saveSettings(@Body Map<String, Object> settingsMap);

    @POST("/api/v1/wallet/googlePay/googlePayNotify")
    Observable<BaseResponse<NullResult>> googlePayNotify(@Body Map<String, Object> googlePayData);

    @POST("/api/v1/rtc/order/historyByPage")
    Observable<BaseResponse<PageListInfo<VideoRecordInfo>>> getVideoHistoryPage(@Body Map<String, Object> videoRecordMap);

    /**
     * Among the channel calls, acceptInvite returns AnswerCallInfo, inviteChannel returns
     * TalkChannelInfo, and the reject, cancel and close calls return NullResult.
     */
    @POST("/api/v1/rtc/channel/acceptInvite")
    Observable<BaseResponse<AnswerCallInfo>> acceptInvite(@Body Map<String, Object> providerIdMap);

    @POST("/api/v1/rtc/channel/rejectInvite")
    Observable<BaseResponse<NullResult>> rejectInvite(@Body Map<String, Object> rejectCodeMap);

    @POST("/api/v1/rtc/channel/invite")
    Observable<BaseResponse<TalkChannelInfo>> inviteChannel(@Body Map<String, Object> inviteMap);

    @POST("/api/v1/rtc/channel/cancelInvite")
    Observable<BaseResponse<NullResult>> cancelInvite(@Body Map<String, Object> cancelInviteMap);

    @POST("/api/v1/rtc/channel/close")
    Observable<BaseResponse<NullResult>> closeChannel(@Body Map<String, Object> leaveMap);

    @POST("/api/v1/ums/info/queryUserInfoOnIm")
    Observable<BaseResponse<ImUserInfo>> queryUserInfoOnIm(@Body Map<String, Object> userInfo);

    @POST("/api/v1/ums/info/queryUserInfoOnChannelByAgoraId")
    Observable<BaseResponse<ChannelUserInfo>> queryUserInfoOnChannel(@Body Map<String, Object> queryMap);

    /**
     * Posts to the queue match path, so every subscription submits a match request and yields a
     * MatchStateInfo.
     */
    @POST("/api/v1/rtc/queue/match")
    Observable<BaseResponse<MatchStateInfo>> getMatchState(@Body Map<String, Object> matchMap);

    @POST("/api/v3/rtc/salesCall/create")
    Observable<BaseResponse<NullResult>> createSalesCall(@Body Map<String, Object> salesCallMap);

    /**
     * Of the four sales-call endpoints, only accept returns data, a ChargeStatusInfo; create,
     * refuse and confirmed return NullResult.
     */
    @POST("/api/v3/rtc/salesCall/accept")
    Observable<BaseResponse<ChargeStatusInfo>> acceptSalesCall(@Body Map<String, Object> allotIdMap);

    @POST("/api/v3/rtc/salesCall/refuse")
    Observable<BaseResponse<NullResult>> refuseSalesCall(@Body Map<String, Object> refuseMap);

    @POST("/api/v3/rtc/salesCall/confirmed")
    Observable<BaseResponse<NullResult>> confirmSalesCall(@Body Map<String, Object> confirmedMap);

    /**
     * Takes a String-valued map and returns a plain List, with no paging wrapper.
     */
    @POST("/api/v6/app/pop/list")
    Observable<BaseResponse<List<PopOprEventInfo>>> getPopList(@Body Map<String, String> popListMap);

    @POST("/api/v1/rtc/queue/getInfo")
    Observable<BaseResponse<MatchQueueInfo>> getQueueInfo();

    /**
     * Unlike getQueueInfo, which sends no body, cancelQueue posts a map.
     */
    @POST("/api/v1/rtc/queue/cancel")
    Observable<BaseResponse<NullResult>> cancelQueue(@Body Map<String, Object> cancelMap);

}
