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

import ld.o_2;

import ld.a_2;

import io.reactivex.Observable;

/**
 * Every method returns Observable<BaseResponse<...>>, so a BaseObserver can subscribe to any of
 * them. Endpoints with no payload use NullResult.
 */
public interface ApiService {

    @o_2("/api/v1/app/menu/queryHomePage")
    Observable<BaseResponse<MainInfo>> getHomePage();

    @o_2("/api/v1/app/frame/appInit")
    Observable<BaseResponse<InitInfo>> appInit(@a_2 Map<String, String> myLocationMap);

    @o_2("/api/v1/app/upInfo/getAppUpInfo")
    Observable<BaseResponse<AppUpgradeInfo>> getAppUpgradeInfo();

    /**
     * queryMenu serves three methods; only the map passed and the type the response is parsed into
     * differ between them.
     */
    @o_2("/api/v1/app/menu/queryMenu")
    Observable<BaseResponse<DiscoverMenuInfo>> getDiscoverMenu(@a_2 Map<String, String> discovertypemap);

    @o_2("/api/v1/app/menu/queryMenu")
    Observable<BaseResponse<UserFunctionInfo>> getUserFunctionMenu(@a_2 Map<String, String> userFunctionTypeMap);

    /**
     * Takes an Object-valued map, unlike the other two queryMenu calls.
     */
    @o_2("/api/v1/app/menu/queryMenu")
    Observable<BaseResponse<SettingInfo>> getSettingMenu(@a_2 Map<String, Object> settingTypeMap);

    /**
     * userLogin, accountBind and renewToken all parse the response as LoginInfo.
     */
    @o_2("/api/v2/ums/account/userLogin")
    Observable<BaseResponse<LoginInfo>> userLogin(@a_2 Map<String, Object> deviceMap);

    @o_2("/api/v2/ums/account/bind/accountBind")
    Observable<BaseResponse<LoginInfo>> accountBind(@a_2 Map<String, Object> floginMap);

    /**
     * Logout is under v1 while login and renewToken are under v2, so each path keeps its own
     * version segment.
     */
    @o_2("/api/v1/ums/account/logout")
    Observable<BaseResponse<NullResult>> logout();

    @o_2("/api/v2/ums/info/completeUserInfo")
    Observable<BaseResponse<NullResult>> completeUserInfo(@a_2 Map<String, Object> completeMap);

    @o_2("/api/v1/ums/info/getUserInfo")
    Observable<BaseResponse<UserInfo>> getUserInfo();

    @o_2("/api/v2/ums/account/renewToken")
    Observable<BaseResponse<LoginInfo>> renewToken();

    @o_2("/api/v1/ums/device/submitGoogleFirebaseToken")
    Observable<BaseResponse<NullResult>> submitFirebaseToken(@a_2 Map<String, Object> firebaseTokenMap);

    /**
     * Paged lists come back wrapped in PageListInfo, unlike the plain List responses elsewhere.
     */
    @o_2("/api/v1/ums/relation/selectFollowList")
    Observable<BaseResponse<PageListInfo<FollowInfo>>> getFollowList(@a_2 Map<String, Object> followListMap);

    @o_2("/api/v1/ums/relation/selectFansList")
    Observable<BaseResponse<PageListInfo<FansInfo>>> getFansList(@a_2 Map<String, Object> fansListMap);

    @o_2("/api/v1/ums/relation/userFollowUser")
    Observable<BaseResponse<NullResult>> followUser(@a_2 Map<String, Object> followCodeMap);

    @o_2("/api/v1/ums/relation/userUnFollowUser")
    Observable<BaseResponse<NullResult>> unfollowUser(@a_2 Map<String, Object> unfollowCodeMap);

    /**
     * The blacklist calls take String-valued maps, while the follow calls take Object-valued ones.
     */
    @o_2("/api/v1/ums/relation/userBlacklistUser")
    Observable<BaseResponse<NullResult>> blacklistUser(@a_2 Map<String, String> blacklistCodeMap);

    @o_2("/api/v1/ums/relation/userUnBlacklistUser")
    Observable<BaseResponse<NullResult>> unblacklistUser(@a_2 Map<String, String> unblacklistCodeMap);

    @o_2("/api/v1/ums/app/rating/submitRating")
    Observable<BaseResponse<ReportRateValueRespInfo>> submitRating(@a_2 Map<String, String> ratingCountMap);

    @o_2("/api/v1/wallet/info/getUserBalance")
    Observable<BaseResponse<UserBalanceInfo>> getUserBalance();

    /**
     * Dictionary types use the v2 dictData path; getRandomSpeedHeads below uses a v1 dictData
     * path.
     */
    @o_2("/api/v2/sys/dictData/queryDictListByType")
    Observable<BaseResponse<List<DictionaryInfo>>> getDictionaryList(@a_2 Map<String, String> dictionaryMap);

    @o_2("/api/v1/provider/info/selectUmsIndexLikePage")
    Observable<BaseResponse<PageListInfo<LikeInfo>>> getLikePage(@a_2 Map<String, Object> likePageMap);

    /**
     * The discover and popular pages are under v6, while the like page is under v1.
     */
    @o_2("/api/v6/provider/info/selectUmsIndexDiscoverPage")
    Observable<BaseResponse<PageListInfo<DiscoverInfo>>> getDiscoverPage(@a_2 Map<String, Object> discoverPageMap);

    @o_2("/api/v1/ums/tag/queryTagFilter")
    Observable<BaseResponse<FilterInfo>> queryTagFilter(@a_2 Map<String, Object> filterPageMap);

    @o_2("/api/v6/provider/info/selectUmsIndexPopularPage")
    Observable<BaseResponse<PageListInfo<PopularInfo>>> getPopularPage(@a_2 Map<String, Object> popularPageMap);

    @o_2("/api/v3/provider/info/selectProviderIndex")
    Observable<BaseResponse<ProviderInfo>> selectProviderIndex(@a_2 Map<String, String> providerInfoMap);

    /**
     * keepAlive is under v3 and takes a String-valued map.
     */
    @o_2("/api/v3/ums/account/keepalive")
    Observable<BaseResponse<NullResult>> keepAlive(@a_2 Map<String, String> agoraAccountMap);

    @o_2("/api/v2/rtm/token")
    Observable<BaseResponse<RtmLoginInfo>> getRtmToken();

    @o_2("/api/v2/ums/device/submitThirdInfo")
    Observable<BaseResponse<NullResult>> submitThirdInfo(@a_2 Map<String, Object> thirdInfoMap);

    @o_2("/api/v1/sys/dictData/queryDictDataListByRandom")
    Observable<BaseResponse<List<SpeedHeadInfo>>> getRandomSpeedHeads(@a_2 Map<String, Object> speedHeadsNumberMap);

    @o_2("/api/v2/ums/feedback/save")
    Observable<BaseResponse<NullResult>> submitFeedback(@a_2 Map<String, String> feedbackMap);

    @o_2("/api/v1/rtc/card/getMatchCardPage")
    Observable<BaseResponse<MatchInfo>> getMatchCardPage();

    /**
     * getMatchQueueIndex and getQueueInfo use different paths but both parse into MatchQueueInfo.
     */
    @o_2("/api/v1/rtc/queue/getIndex")
    Observable<BaseResponse<MatchQueueInfo>> getMatchQueueIndex();

    @o_2("/api/v3/rtm/strategyMessage/create")
    Observable<BaseResponse<NullResult>> createStrategyMessage(@a_2 Map<String, Object> strategyMessageMap);

    @o_2("/api/v1/im/message/send")
    Observable<BaseResponse<NullResult>> sendMessage(@a_2 Map<String, Object> messageMap);

    @o_2("/api/v1/im/message/translate")
    Observable<BaseResponse<TranslationInfo>> translateMessage(@a_2 Map<String, String> translateMessageMap);

    @o_2("/api/v3/rtm/strategyMessage/reply")
    Observable<BaseResponse<NullResult>> replyStrategyMessage(@a_2 Map<String, Object> replyMessageMap);

    @o_2("/api/v2/ums/info/getUmsCenter")
    Observable<BaseResponse<UserCenterInfo>> getUserCenter();

    @o_2("/api/v1/up/item/queryByPage")
    Observable<BaseResponse<PageListInfo<GiftInfo>>> getGiftPage(@a_2 Map<String, Object> giftItemMap);

    @o_2("/api/v1/up/item/giveItem")
    Observable<BaseResponse<NullResult>> giveItem(@a_2 Map<String, Object> giveItemMap);

    @o_2("/api/v2/ums/info/getUserSelfIndex")
    Observable<BaseResponse<SelfUserInfo>> getSelfUserIndex(@a_2 Map<String, Object> userIdMap);

    @o_2("/api/v1/ums/setting/saveSet")
    Observable<BaseResponse<NullResult>> saveSettings(@a_2 Map<String, Object> settingsMap);

    @o_2("/api/v1/wallet/googlePay/googlePayNotify")
    Observable<BaseResponse<NullResult>> googlePayNotify(@a_2 Map<String, Object> googlePayData);

    @o_2("/api/v1/rtc/order/historyByPage")
    Observable<BaseResponse<PageListInfo<VideoRecordInfo>>> getVideoHistoryPage(@a_2 Map<String, Object> videoRecordMap);

    /**
     * Among the channel calls only acceptInvite and inviteChannel return data; reject, cancel and
     * close return NullResult.
     */
    @o_2("/api/v1/rtc/channel/acceptInvite")
    Observable<BaseResponse<AnswerCallInfo>> acceptInvite(@a_2 Map<String, Object> providerIdMap);

    @o_2("/api/v1/rtc/channel/rejectInvite")
    Observable<BaseResponse<NullResult>> rejectInvite(@a_2 Map<String, Object> rejectCodeMap);

    @o_2("/api/v1/rtc/channel/invite")
    Observable<BaseResponse<TalkChannelInfo>> inviteChannel(@a_2 Map<String, Object> inviteMap);

    @o_2("/api/v1/rtc/channel/cancelInvite")
    Observable<BaseResponse<NullResult>> cancelInvite(@a_2 Map<String, Object> cancelInviteMap);

    @o_2("/api/v1/rtc/channel/close")
    Observable<BaseResponse<NullResult>> closeChannel(@a_2 Map<String, Object> leaveMap);

    @o_2("/api/v1/ums/info/queryUserInfoOnIm")
    Observable<BaseResponse<ImUserInfo>> queryUserInfoOnIm(@a_2 Map<String, Object> userInfo);

    @o_2("/api/v1/ums/info/queryUserInfoOnChannelByAgoraId")
    Observable<BaseResponse<ChannelUserInfo>> queryUserInfoOnChannel(@a_2 Map<String, Object> queryMap);

    @o_2("/api/v1/rtc/queue/match")
    Observable<BaseResponse<MatchStateInfo>> getMatchState(@a_2 Map<String, Object> matchMap);

    /**
     * Of the salesCall calls only accept returns data, as ChargeStatusInfo; create, refuse and
     * confirmed return NullResult.
     */
    @o_2("/api/v3/rtc/salesCall/create")
    Observable<BaseResponse<NullResult>> createSalesCall(@a_2 Map<String, Object> salesCallMap);

    @o_2("/api/v3/rtc/salesCall/accept")
    Observable<BaseResponse<ChargeStatusInfo>> acceptSalesCall(@a_2 Map<String, Object> allotIdMap);

    @o_2("/api/v3/rtc/salesCall/refuse")
    Observable<BaseResponse<NullResult>> refuseSalesCall(@a_2 Map<String, Object> refuseMap);

    @o_2("/api/v3/rtc/salesCall/confirmed")
    Observable<BaseResponse<NullResult>> confirmSalesCall(@a_2 Map<String, Object> confirmedMap);

    /**
     * Under v6 and returns a plain List rather than a PageListInfo.
     */
    @o_2("/api/v6/app/pop/list")
    Observable<BaseResponse<List<PopOprEventInfo>>> getPopList(@a_2 Map<String, String> popListMap);

    @o_2("/api/v1/rtc/queue/getInfo")
    Observable<BaseResponse<MatchQueueInfo>> getQueueInfo();

    @o_2("/api/v1/rtc/queue/cancel")
    Observable<BaseResponse<NullResult>> cancelQueue(@a_2 Map<String, Object> cancelMap);

}
