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

import p9.e_2;

/**
 * Backend endpoints. Every call returns an e_2 wrapping a BaseResponse, so callers subscribe for
 * the result instead of receiving it directly.
 */
public interface ApiService {
    /**
     * The int source, phone number, verification code and device identifiers are all sent together
     * in one call.
     */
    e_2<BaseResponse<LoginInfo>> loginByPhone(int source,
                                               String phone,
                                               String phoneCode,
                                               String uniqueDeviceIdentity,
                                               String deviceCode);

    /**
     * Takes no arguments, so whatever credential it uses is not passed in here.
     */
    e_2<BaseResponse<LoginInfo>> loginWithToken();

    e_2<BaseResponse<RtmLoginInfo>> getRtmLoginInfo();

    e_2<BaseResponse<LoginInfo>> register(RegisterInfo requestBody);

    e_2<BaseResponse<NullResult>> bindPhone(String phone,
                                            String phoneCode);

    /**
     * orderId is a String here, but reportCallEvent takes an int orderId, so callers must convert
     * between the two forms.
     */
    e_2<BaseResponse<AnswerCallInfo>> answerCall(String orderId);

    /**
     * The same configTypes map shape is accepted by getDictionaries.
     */
    e_2<BaseResponse<InitInfo>> getInitConfig(Map<String, String> configTypes);

    e_2<BaseResponse<NullResult>> saveDeviceInfo(String deviceCode,
                                                 String deviceData);

    e_2<BaseResponse<List<DictionaryInfo>>> getDictionaries(Map<String, String> configTypes);

    e_2<BaseResponse<FilterInfo>> getFilters();

    e_2<BaseResponse<ChargeStatusInfo>> getChargeStatus(String buyModuleCode);

    e_2<BaseResponse<NullResult>> submitCharge(Map<String, String> rquestBody);

    e_2<BaseResponse<MatchInfo>> getMatch();

    e_2<BaseResponse<MatchQueueInfo>> joinMatchQueue();

    e_2<BaseResponse<MatchStateInfo>> getMatchState(String matchId);

    e_2<BaseResponse<MatchQueueInfo>> getMatchQueue();

    /**
     * The Map<String, Object> parameter returns a PageListInfo page. Compare getVideoRecords,
     * which takes explicit pageNum and pageSize.
     */
    e_2<BaseResponse<PageListInfo<DiscoverInfo>>> getDiscoverPage(Map<String, Object> pramas);

    e_2<BaseResponse<DiscoverMenuInfo>> getDiscoverMenu(Map<String, String> pramas);

    e_2<BaseResponse<TranslationInfo>> translateText(String content, String targetLanguage);

    e_2<BaseResponse<NullResult>> reportChannelUser(String channelId, String imGroupId);

    /**
     * orderId is an int here, unlike answerCall and getSpeedHeads.
     */
    e_2<BaseResponse<NullResult>> reportCallEvent(int orderId, String tag);

    e_2<BaseResponse<ChannelUserInfo>> getChannelUser(String imGroupId);

    e_2<BaseResponse<UserInfo>> getUserInfo();

    e_2<BaseResponse<ImUserInfo>> getImUser(String userSource);

    e_2<BaseResponse<MainInfo>> getMainInfo();

    e_2<BaseResponse<AppUpgradeInfo>> getAppUpgrade();

    e_2<BaseResponse<UserBalanceInfo>> getUserBalance();

    e_2<BaseResponse<ReportRateValueRespInfo>> getReportRateValue(Map<String, String> pramas);

    e_2<BaseResponse<List<PopOprEventInfo>>> getPopOprEvents(Map<String, String> pramas);

    e_2<BaseResponse<NullResult>> updateAvatar(String targetAvatar, String avatarScopeSource);

    e_2<BaseResponse<NullResult>> submitFeedback(Map<String, String> rquestBody);

    e_2<BaseResponse<SelfUserInfo>> getSelfUser(String imTargetId);

    e_2<BaseResponse<NullResult>> updateRating(String channelId, int starRate);

    /**
     * sendTime is passed as a String and is not parsed on this side.
     */
    e_2<BaseResponse<NullResult>> deleteChatMessage(String imTargetId, String sendTime);

    e_2<BaseResponse<SettingInfo>> getSettings(String callStatus);

    e_2<BaseResponse<NullResult>> setUserPreference(String callStatus, String userDisplayPreference);

    e_2<BaseResponse<PageListInfo<LikeInfo>>> getLikePage(Map<String, Object> pramas);

    e_2<BaseResponse<List<SpeedHeadInfo>>> getSpeedHeads(String orderId, int groupType);

    /**
     * getVideoRecords, getFansPage and getFollowPage share the pageNum/pageSize pair and return
     * PageListInfo.
     */
    e_2<BaseResponse<PageListInfo<VideoRecordInfo>>> getVideoRecords(int pageNum, int pageSize);

    e_2<BaseResponse<NullResult>> deleteVideoRecord(int recordId);

    e_2<BaseResponse<PageListInfo<FansInfo>>> getFansPage(int pageNum, int pageSize);

    e_2<BaseResponse<PageListInfo<FollowInfo>>> getFollowPage(int pageNum, int pageSize);

    e_2<BaseResponse<NullResult>> unfollowUser(String imGroupId);

    e_2<BaseResponse<NullResult>> followUser(String imGroupId);

    e_2<BaseResponse<NullResult>> setUserTag(String imGroupId, String tagContent);

    e_2<BaseResponse<UserFunctionInfo>> getUserFunctions(String avatarScopeSource);

    e_2<BaseResponse<NullResult>> blockUser(String imTargetId);

    e_2<BaseResponse<UserCenterInfo>> getUserCenter();

    /**
     * CallStarter.startTalk forwards its four arguments here in this order. Reordering the
     * parameters would silently swap values because they are all Strings.
     */
    e_2<BaseResponse<TalkChannelInfo>> requestTalkChannel(String toUserSource,
                                                          String callSource,
                                                          String imGroupId,
                                                          String callType);

    /**
     * uploadCallLog, submitPayment and getGiftPage take an annotated Object map. The other
     * map-taking calls have no annotation on the parameter.
     */
    e_2<BaseResponse<NullResult>> uploadCallLog(@ld.a_2 Map<String, Object> params);

    e_2<BaseResponse<NullResult>> submitPayment(@ld.a_2 Map<String, Object> params);

    e_2<BaseResponse<NullResult>> setPrivacy(String themePreference,String localPreference);

    e_2<BaseResponse<NullResult>> logout();

    e_2<BaseResponse<NullResult>> updateProfile(String birthday, String minor);

    /**
     * Coordinates are sent as Strings, so formatting is the caller's responsibility.
     */
    e_2<BaseResponse<NullResult>> updateLocation(String latitude, String longitude);

    e_2<BaseResponse<ProviderInfo>> getProviderInfo(Map<String, String> params);

    e_2<BaseResponse<PageListInfo<GiftInfo>>> getGiftPage(@ld.a_2 Map<String, Object> params);

    e_2<BaseResponse<PageListInfo<PopularInfo>>> getPopularList(Map<String, Object> params);
}
