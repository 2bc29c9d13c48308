package app.api;

import app.base.BaseRepository;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import app.service.ApiService;
import app.service.ImService;

import com.dravano.platform.entity.BaseResponse;
import com.dravano.platform.entity.NullResult;
import com.dravano.platform.entity.PageListInfo;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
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

/**
 * API数据仓库类，统一管理网络API和消息服务
 * API data repository class, unified management of network API and messaging service
 */
public class ApiRepository extends BaseRepository implements ApiService, ImService {

    // 单例实例
    public static volatile ApiRepository instance;

    // 网络API服务
    // Network API service
    public final ApiService apiService;
    // 消息服务
    // Messaging service
    public final ImService imService;

    /**
     * 构造函数，初始化各项服务
     * Constructor, initialize various services
     *
     * @param apiService 网络API服务
     * @param imService 消息服务
     */
    public ApiRepository(@NonNull ApiService apiService, @NonNull ImService imService) {
        // Every ApiService method below forwards to apiService and every ImService method to
        // imService, each unchanged, so this class adds no caching, retries or threading.
        this.apiService = apiService;
        this.imService = imService;
    }

    /**
     * 初始化单例实例
     * Initialize singleton instance
     *
     * @param apiService 网络API服务
     * @param imService 消息服务
     * @return ApiRepository实例
     */
    public static ApiRepository initInstance(ApiService apiService, ImService imService) {
        // Double-checked creation on a volatile field: only the first call's services are used,
        // and later calls return that instance and ignore their arguments.
        if (instance == null) {
            synchronized (ApiRepository.class) {
                if (instance == null) {
                    instance = new ApiRepository(apiService, imService);
                }
            }
        }
        return instance;
    }

    /**
     * 获取实例
     * Get instance
     *
     * @return ApiRepository实例
     */
    public static ApiRepository getInstance() {
        // Returns null until initInstance has run.
        return instance;
    }

    /**
     * 删除视频记录
     * Delete video record
     *
     * @param recordId 视频记录ID
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> deleteVideoRecord(int recordId) {
        // The call object comes straight from apiService; what it does when run is up to that
        // service.
        return this.apiService.deleteVideoRecord(recordId);
    }

    /**
     * 获取应用升级信息
     * Get app upgrade information
     *
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<AppUpgradeInfo>> getAppUpgrade() {
        return this.apiService.getAppUpgrade();
    }

    /**
     * 获取最近联系人
     * Get recent contacts
     *
     * @return 联系人列表
     */
    @Override
    public InvocationFuture<List<RecentContact>> getRecentContacts() {
        // This and insertLocalMessage go to imService, not apiService, and return its future as
        // is.
        return this.imService.getRecentContacts();
    }

    /**
     * 获取匹配信息
     * Get match information
     *
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<MatchInfo>> getMatch() {
        return this.apiService.getMatch();
    }

    /**
     * 屏蔽用户
     * Block user
     *
     * @param userId 用户ID
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> blockUser(String userId) {
        return this.apiService.blockUser(userId);
    }

    /**
     * 获取充值状态
     * Get charge status
     *
     * @param channelId 渠道ID
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<ChargeStatusInfo>> getChargeStatus(String channelId) {
        return this.apiService.getChargeStatus(channelId);
    }

    /**
     * 获取用户中心信息
     * Get user center information
     *
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<UserCenterInfo>> getUserCenter() {
        return this.apiService.getUserCenter();
    }

    /**
     * 获取发现页数据
     * Get discover page data
     *
     * @param params 请求参数
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<PageListInfo<DiscoverInfo>>> getDiscoverPage(Map<String, Object> params) {
        // The map reference is passed on as given, without a copy or any check; the same holds for
        // every other map-taking call.
        return this.apiService.getDiscoverPage(params);
    }

    /**
     * 获取频道用户信息
     * Get channel user information
     *
     * @param userId 用户ID
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<ChannelUserInfo>> getChannelUser(String userId) {
        return this.apiService.getChannelUser(userId);
    }

    /**
     * 举报频道用户
     * Report channel user
     *
     * @param userId 用户ID
     * @param reason 举报原因
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> reportChannelUser(String userId, String reason) {
        return this.apiService.reportChannelUser(userId, reason);
    }

    /**
     * 获取用户功能权限
     * Get user functions permission
     *
     * @param channelId 渠道ID
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<UserFunctionInfo>> getUserFunctions(String channelId) {
        return this.apiService.getUserFunctions(channelId);
    }

    /**
     * 设置用户标签
     * Set user tag
     *
     * @param userId 用户ID
     * @param tag 标签
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> setUserTag(String userId, String tag) {
        return this.apiService.setUserTag(userId, tag);
    }

    /**
     * 获取关注列表
     * Get follow list
     *
     * @param page 页码
     * @param pageSize 每页数量
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<PageListInfo<FollowInfo>>> getFollowPage(int page, int pageSize) {
        // Page and page size reach the service without range checks, as in the other paged calls.
        return this.apiService.getFollowPage(page, pageSize);
    }

    /**
     * 取消关注
     * Unfollow user
     *
     * @param userId 用户ID
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> unfollowUser(String userId) {
        return this.apiService.unfollowUser(userId);
    }

    /**
     * 关注用户
     * Follow user
     *
     * @param userId 用户ID
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> followUser(String userId) {
        return this.apiService.followUser(userId);
    }

    /**
     * 获取粉丝列表
     * Get fans list
     *
     * @param page 页码
     * @param pageSize 每页数量
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<PageListInfo<FansInfo>>> getFansPage(int page, int pageSize) {
        return this.apiService.getFansPage(page, pageSize);
    }

    /**
     * 获取自身用户信息
     * Get self user information
     *
     * @param channelId 渠道ID
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<SelfUserInfo>> getSelfUser(String channelId) {
        return this.apiService.getSelfUser(channelId);
    }

    /**
     * 获取头像列表
     * Get speed heads list
     *
     * @param channelId 渠道ID
     * @param count 数量
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<List<SpeedHeadInfo>>> getSpeedHeads(String channelId, int count) {
        return this.apiService.getSpeedHeads(channelId, count);
    }

    /**
     * 设置用户偏好
     * Set user preference
     *
     * @param channelId 渠道ID
     * @param preference 偏好
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> setUserPreference(String channelId, String preference) {
        return this.apiService.setUserPreference(channelId, preference);
    }

    /**
     * 获取即时消息用户信息
     * Get IM user information
     *
     * @param channelId 渠道ID
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<ImUserInfo>> getImUser(String channelId) {
        return this.apiService.getImUser(channelId);
    }

    /**
     * 获取主页信息
     * Get main information
     *
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<MainInfo>> getMainInfo() {
        return this.apiService.getMainInfo();
    }

    /**
     * 获取用户设置
     * Get user settings
     *
     * @param channelId 渠道ID
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<SettingInfo>> getSettings(String channelId) {
        return this.apiService.getSettings(channelId);
    }

    /**
     * 更新个人资料
     * Update profile
     *
     * @param field 资料字段
     * @param value 值
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> updateProfile(String field, String value) {
        return this.apiService.updateProfile(field, value);
    }

    /**
     * 更新头像
     * Update avatar
     *
     * @param avatarUrl 头像URL
     * @param avatarId 头像ID
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> updateAvatar(String avatarUrl, String avatarId) {
        return this.apiService.updateAvatar(avatarUrl, avatarId);
    }

    /**
     * 接听通话
     * Answer call
     *
     * @param channelId 渠道ID
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<AnswerCallInfo>> answerCall(String channelId) {
        return this.apiService.answerCall(channelId);
    }

    /**
     * 获取匹配队列
     * Get match queue
     *
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<MatchQueueInfo>> getMatchQueue() {
        return this.apiService.getMatchQueue();
    }

    /**
     * 获取用户余额
     * Get user balance
     *
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<UserBalanceInfo>> getUserBalance() {
        return this.apiService.getUserBalance();
    }

    /**
     * 获取视频记录
     * Get video records
     *
     * @param page 页码
     * @param pageSize 每页数量
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<PageListInfo<VideoRecordInfo>>> getVideoRecords(int page, int pageSize) {
        return this.apiService.getVideoRecords(page, pageSize);
    }

    /**
     * 登录RTM服务
     * Login RTM service
     *
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<RtmLoginInfo>> loginRtm() {
        return this.apiService.loginRtm();
    }

    /**
     * 获取匹配状态
     * Get match state
     *
     * @param channelId 渠道ID
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<MatchStateInfo>> getMatchState(String channelId) {
        return this.apiService.getMatchState(channelId);
    }

    /**
     * 使用令牌登录
     * Login with token
     *
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<LoginInfo>> loginWithToken() {
        return this.apiService.loginWithToken();
    }

    /**
     * 翻译文本
     * Translate text
     *
     * @param channelId 渠道ID
     * @param targetLanguage 目标语言
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<TranslationInfo>> translateText(String channelId, String targetLanguage) {
        return this.apiService.translateText(channelId, targetLanguage);
    }

    /**
     * 提交反馈
     * Submit feedback
     *
     * @param params 反馈参数
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> submitFeedback(Map<String, String> params) {
        return this.apiService.submitFeedback(params);
    }

    /**
     * 删除聊天消息
     * Delete chat message
     *
     * @param channelId 渠道ID
     * @param messageId 消息ID
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> deleteChatMessage(String channelId, String messageId) {
        return this.apiService.deleteChatMessage(channelId, messageId);
    }

    /**
     * 获取举报率值
     * Get report rate value
     *
     * @param params 请求参数
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<ReportRateValueRespInfo>> getReportRateValue(Map<String, String> params) {
        return this.apiService.getReportRateValue(params);
    }

    /**
     * 获取提供者信息
     * Get provider information
     *
     * @param params 请求参数
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<ProviderInfo>> getProviderInfo(Map<String, String> params) {
        return this.apiService.getProviderInfo(params);
    }

    /**
     * 获取礼物页面数据
     * Get gift page data
     *
     * @param params 请求参数
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<PageListInfo<GiftInfo>>> getGiftPage(Map<String, Object> params) {
        return this.apiService.getGiftPage(params);
    }

    /**
     * 更新评分
     * Update rating
     *
     * @param channelId 渠道ID
     * @param rating 评分值
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> updateRating(String channelId, int rating) {
        return this.apiService.updateRating(channelId, rating);
    }

    /**
     * 发布事件
     * Post event
     *
     * @param params 事件参数
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> postEvent(Map<String, String> params) {
        return this.apiService.postEvent(params);
    }

    /**
     * 获取喜欢页面数据
     * Get like page data
     *
     * @param params 请求参数
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<PageListInfo<LikeInfo>>> getLikePage(Map<String, Object> params) {
        return this.apiService.getLikePage(params);
    }

    /**
     * 获取弹层操作事件
     * Get popup operation events
     *
     * @param params 请求参数
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<List<PopOprEventInfo>>> getPopOprEvents(Map<String, String> params) {
        return this.apiService.getPopOprEvents(params);
    }

    /**
     * 上传通话日志
     * Upload call log
     *
     * @param params 通话日志参数
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> uploadCallLog(Map<String, Object> params) {
        return this.apiService.uploadCallLog(params);
    }

    /**
     * 插入本地消息
     * Insert local message
     *
     * @param message 消息对象
     * @param sessionId 会话ID
     * @return 调用结果
     */
    @Override
    public InvocationFuture<Void> insertLocalMessage(IMMessage message, String sessionId) {
        return this.imService.insertLocalMessage(message, sessionId);
    }

    /**
     * 提交支付
     * Submit payment
     *
     * @param params 支付参数
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> submitPayment(Map<String, Object> params) {
        return this.apiService.submitPayment(params);
    }

    /**
     * 获取发现菜单
     * Get discover menu
     *
     * @param params 请求参数
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<DiscoverMenuInfo>> getDiscoverMenu(Map<String, String> params) {
        return this.apiService.getDiscoverMenu(params);
    }

    /**
     * 使用手机号登录
     * Login by phone number
     *
     * @param countryCode 国家代码
     * @param phone 手机号
     * @param code 验证码
     * @param channelId 渠道ID
     * @param deviceId 设备ID
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<LoginInfo>> loginByPhone(int countryCode, String phone, String code, String channelId, String deviceId) {
        // Country code is an int here but a String in bindPhone, so callers convert between the
        // two.
        return this.apiService.loginByPhone(countryCode, phone, code, channelId, deviceId);
    }

    /**
     * 绑定手机号
     * Bind phone number
     *
     * @param countryCode 国家代码
     * @param phone 手机号
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> bindPhone(String countryCode, String phone) {
        return this.apiService.bindPhone(countryCode, phone);
    }

    /**
     * 注册
     * Register
     *
     * @param registerInfo 注册信息
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<LoginInfo>> register(RegisterInfo registerInfo) {
        return this.apiService.register(registerInfo);
    }

    /**
     * 获取用户信息
     * Get user information
     *
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<UserInfo>> getUserInfo() {
        return this.apiService.getUserInfo();
    }

    /**
     * 登出
     * Logout
     *
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> logout() {
        return this.apiService.logout();
    }

    /**
     * 获取热门列表
     * Get popular list
     *
     * @param params 请求参数
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<PageListInfo<PopularInfo>>> getPopularList(Map<String, Object> params) {
        return this.apiService.getPopularList(params);
    }

    /**
     * 获取初始化配置
     * Get initial configuration
     *
     * @param params 请求参数
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<InitInfo>> getInitConfig(Map<String, String> params) {
        return this.apiService.getInitConfig(params);
    }

    /**
     * 获取字典
     * Get dictionaries
     *
     * @param params 请求参数
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<List<DictionaryInfo>>> getDictionaries(Map<String, String> params) {
        return this.apiService.getDictionaries(params);
    }

    /**
     * 请求通话频道
     * Request talk channel
     *
     * @param type 类型
     * @param bizSource 业务来源
     * @param toUserId 用户ID
     * @param toUserSource 用户来源
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<TalkChannelInfo>> requestTalkChannel(String type, String bizSource, String toUserId, String toUserSource) {
        return this.apiService.requestTalkChannel(type, bizSource, toUserId, toUserSource);
    }

    /**
     * 获取过滤器
     * Get filters
     *
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<FilterInfo>> getFilters() {
        return this.apiService.getFilters();
    }

    /**
     * 保存设备信息
     * Save device information
     *
     * @param channelId 渠道ID
     * @param deviceId 设备ID
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> saveDeviceInfo(String channelId, String deviceId) {
        return this.apiService.saveDeviceInfo(channelId, deviceId);
    }

    /**
     * 上报通话事件
     * Report call event
     *
     * @param eventType 事件类型
     * @param channelId 频道ID
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> reportCallEvent(int eventType, String channelId) {
        return this.apiService.reportCallEvent(eventType, channelId);
    }

    /**
     * 更新位置信息
     * Update location
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> updateLocation(String latitude, String longitude) {
        return this.apiService.updateLocation(latitude, longitude);
    }

    /**
     * 设置隐私设置
     * Set privacy setting
     *
     * @param type 隐私设置类型
     * @param value 值
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> setPrivacy(String type, String value) {
        return this.apiService.setPrivacy(type, value);
    }

    /**
     * 加入匹配队列
     * Join match queue
     *
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<MatchQueueInfo>> joinMatchQueue() {
        // Joining and querying the queue return the same MatchQueueInfo type.
        return this.apiService.joinMatchQueue();
    }

    /**
     * 结束通话频道
     * End call channel
     *
     * @param id 通话ID
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> endInvite(String id) {
        return this.apiService.endInvite(id);
    }

    /**
     * 确认营销通话
     * Confirm sales call
     *
     * @param id 营销通话ID
     * @return API响应
     */
    @Override
    public Observable<BaseResponse<NullResult>> endSalesCall(String id) {
        return this.apiService.endSalesCall(id);
    }

}
