/*
 * Declares the backend requests the app can make: login and device setup, configuration and
 * dictionaries, matching, discovery, calls and call reports, social actions, profile and privacy
 * edits, gifts and payments. The payload type is fixed per method. NullResult is used where only
 * success or failure is reported, PageListInfo for paged lists, and a List or a single entity
 * otherwise. Arguments arrive as plain parameters, as String or Object maps, or, for register, as
 * one RegisterInfo object.
 */
package app.service;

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

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Backend endpoints. Every call returns an Observable wrapping a BaseResponse, so callers subscribe for
 * the result instead of receiving it directly.
 */
public interface ApiService {
    /**
     * Phone login sends the number with its verification code plus two separate device
     * identifiers.
     */
    Observable<BaseResponse<LoginInfo>> loginByPhone(int source,
                                               String phone,
                                               String phoneCode,
                                               String uniqueDeviceIdentity,
                                               String deviceCode);

    /**
     * loginByPhone, loginWithToken and register all yield LoginInfo, so one result handler can
     * serve all three login paths.
     */
    Observable<BaseResponse<LoginInfo>> loginWithToken();

    Observable<BaseResponse<RtmLoginInfo>> loginRtm();

    Observable<BaseResponse<LoginInfo>> register(RegisterInfo requestBody);

    /**
     * Takes the same phone and code pair as loginByPhone but returns no payload.
     */
    Observable<BaseResponse<NullResult>> bindPhone(String phone,
                                            String phoneCode);

    /**
     * The order id is a String here, while reportCallEvent takes it as an int.
     */
    Observable<BaseResponse<AnswerCallInfo>> answerCall(String orderId);

    /**
     * getInitConfig and getDictionaries both take a String map of config types; the first returns
     * one InitInfo, the second a list of DictionaryInfo.
     */
    Observable<BaseResponse<InitInfo>> getInitConfig(Map<String, String> configTypes);

    Observable<BaseResponse<NullResult>> saveDeviceInfo(String deviceCode,
                                                 String deviceData);

    Observable<BaseResponse<List<DictionaryInfo>>> getDictionaries(Map<String, String> configTypes);

    Observable<BaseResponse<FilterInfo>> getFilters();

    Observable<BaseResponse<ChargeStatusInfo>> getChargeStatus(String buyModuleCode);

    Observable<BaseResponse<MatchInfo>> getMatch();

    /**
     * joinMatchQueue and getMatchQueue both yield MatchQueueInfo, while getMatchState looks up one
     * match by its id.
     */
    Observable<BaseResponse<MatchQueueInfo>> joinMatchQueue();

    Observable<BaseResponse<MatchStateInfo>> getMatchState(String matchId);

    Observable<BaseResponse<MatchQueueInfo>> getMatchQueue();

    /**
     * The discover page takes an Object map, so its values need not be strings, whereas the
     * discover menu takes a String map.
     */
    Observable<BaseResponse<PageListInfo<DiscoverInfo>>> getDiscoverPage(Map<String, Object> pramas);

    Observable<BaseResponse<DiscoverMenuInfo>> getDiscoverMenu(Map<String, String> pramas);

    /**
     * Returns a TranslationInfo for content in the requested targetLanguage.
     */
    Observable<BaseResponse<TranslationInfo>> translateText(String content, String targetLanguage);

    Observable<BaseResponse<NullResult>> reportChannelUser(String channelId, String imGroupId);

    /**
     * Logs a tagged event against a numeric order id, with nothing returned beyond success or
     * failure.
     */
    Observable<BaseResponse<NullResult>> reportCallEvent(int orderId, String tag);

    Observable<BaseResponse<ChannelUserInfo>> getChannelUser(String imGroupId);

    Observable<BaseResponse<UserInfo>> getUserInfo();

    Observable<BaseResponse<ImUserInfo>> getImUser(String userSource);

    Observable<BaseResponse<MainInfo>> getMainInfo();

    Observable<BaseResponse<AppUpgradeInfo>> getAppUpgrade();

    Observable<BaseResponse<UserBalanceInfo>> getUserBalance();

    Observable<BaseResponse<ReportRateValueRespInfo>> getReportRateValue(Map<String, String> pramas);

    Observable<BaseResponse<List<PopOprEventInfo>>> getPopOprEvents(Map<String, String> pramas);

    Observable<BaseResponse<NullResult>> updateAvatar(String targetAvatar, String avatarScopeSource);

    Observable<BaseResponse<NullResult>> submitFeedback(Map<String, String> rquestBody);

    /**
     * getSelfUser and deleteChatMessage are keyed by imTargetId; the deleted message is further
     * identified by its sendTime string.
     */
    Observable<BaseResponse<SelfUserInfo>> getSelfUser(String imTargetId);

    Observable<BaseResponse<NullResult>> updateRating(String channelId, int starRate);

    Observable<BaseResponse<NullResult>> deleteChatMessage(String imTargetId, String sendTime);

    /**
     * getSettings and setUserPreference both take callStatus as a String.
     */
    Observable<BaseResponse<SettingInfo>> getSettings(String callStatus);

    Observable<BaseResponse<NullResult>> setUserPreference(String callStatus, String userDisplayPreference);

    Observable<BaseResponse<PageListInfo<LikeInfo>>> getLikePage(Map<String, Object> pramas);

    /**
     * Speed heads are requested for an order id and an int group type, and come back as a plain
     * list rather than a page.
     */
    Observable<BaseResponse<List<SpeedHeadInfo>>> getSpeedHeads(String orderId, int groupType);

    /**
     * Video records, fans and follows page by explicit pageNum and pageSize, while the like,
     * discover and popular lists take their filters in an Object map.
     */
    Observable<BaseResponse<PageListInfo<VideoRecordInfo>>> getVideoRecords(int pageNum, int pageSize);

    Observable<BaseResponse<NullResult>> deleteVideoRecord(int recordId);

    Observable<BaseResponse<PageListInfo<FansInfo>>> getFansPage(int pageNum, int pageSize);

    Observable<BaseResponse<PageListInfo<FollowInfo>>> getFollowPage(int pageNum, int pageSize);

    /**
     * Follow, unfollow and tagging address the user by imGroupId; blockUser uses imTargetId
     * instead.
     */
    Observable<BaseResponse<NullResult>> unfollowUser(String imGroupId);

    Observable<BaseResponse<NullResult>> followUser(String imGroupId);

    Observable<BaseResponse<NullResult>> setUserTag(String imGroupId, String tagContent);

    Observable<BaseResponse<UserFunctionInfo>> getUserFunctions(String avatarScopeSource);

    Observable<BaseResponse<NullResult>> blockUser(String imTargetId);

    Observable<BaseResponse<UserCenterInfo>> getUserCenter();

    /**
     * Returns the TalkChannelInfo for a call to toUserId; all four arguments are plain strings.
     */
    Observable<BaseResponse<TalkChannelInfo>> requestTalkChannel(String type,
                                                          String bizSource,
                                                          String toUserId,
                                                          String toUserSource);

    /**
     * The Retrofit Body annotation sends the whole map as the request body; submitPayment and
     * getGiftPage do the same.
     */
    Observable<BaseResponse<NullResult>> uploadCallLog(@retrofit2.http.Body Map<String, Object> params);

    Observable<BaseResponse<NullResult>> submitPayment(@retrofit2.http.Body Map<String, Object> params);

    Observable<BaseResponse<NullResult>> setPrivacy(String themePreference,String localPreference);

    Observable<BaseResponse<NullResult>> logout();

    /**
     * Birthday and minor are both sent as strings.
     */
    Observable<BaseResponse<NullResult>> updateProfile(String birthday, String minor);

    /**
     * Coordinates are passed as strings, not numbers.
     */
    Observable<BaseResponse<NullResult>> updateLocation(String latitude, String longitude);

    Observable<BaseResponse<ProviderInfo>> getProviderInfo(Map<String, String> params);

    Observable<BaseResponse<PageListInfo<GiftInfo>>> getGiftPage(@retrofit2.http.Body Map<String, Object> params);

    Observable<BaseResponse<PageListInfo<PopularInfo>>> getPopularList(Map<String, Object> params);

    Observable<BaseResponse<NullResult>> postEvent(Map<String, String> params);

    /**
     * endInvite and endSalesCall each take a String id and return no payload.
     */
    Observable<BaseResponse<NullResult>> endInvite(String id);

    Observable<BaseResponse<NullResult>> endSalesCall(String id);
}
