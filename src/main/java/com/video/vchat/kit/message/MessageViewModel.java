package com.video.vchat.kit.message;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import bus.EventBus;
import bus.RxUtils;
import chat.ChatManager;
import app.api.ApiRepository;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxSchedulers;
import io.reactivex.disposables.Disposable;
import app.session.InitConfigHolder;
import app.session.SessionManager;
import util.Logger;
import app.util.ValueUtils;

import com.dravano.nim.api.RecentContactsCallback;
import com.dravano.nim.attachment.AVChatAttachment;
import com.dravano.nim.attachment.GiftAttachment;
import com.dravano.nim.attachment.TipAttachment;
import com.dravano.nim.badger.Badger;
import com.dravano.nim.cache.StickTopCache;
import com.dravano.nim.reminder.ReminderManager;
import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.video.vchat.entity.chat.ChargeStatusInfo;
import com.video.vchat.entity.chat.RecentContactInfo;
import com.video.vchat.entity.chat.SystemUnreadCountEventInfo;
import com.video.vchat.entity.chat.UserRtcCallRecordsInfo;
import com.video.vchat.entity.common.AdsInfo;
import com.video.vchat.entity.discover.DiscoverMenuInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessageViewModel extends BaseViewModel<ApiRepository> {
    public String tag = getClass().getSimpleName();
    public List<RecentContact> recentContacts = new ArrayList<>();
    public Disposable recordsSubscription, contactsSubscription, chargeSubscription;
    /****************************** live data **********************************/
    public SingleLiveEvent<Boolean> refreshedEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Throwable> errorEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> failedEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<UserRtcCallRecordsInfo> callRecordEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<AdsInfo.AdsDTO>> adsEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ChargeStatusInfo> chargeStatusEvent = new SingleLiveEvent<>();
    public Comparator<RecentContact> contactComparator = (o1, o2) -> {
        // 先比较置顶tag
        boolean isStickTop1 = StickTopCache.isStickTop(o1);
        boolean isStickTop2 = StickTopCache.isStickTop(o2);
        if (isStickTop1 ^ isStickTop2) {
            return isStickTop1 ? -1 : 1;
        } else {
            long time = o1.getTime() - o2.getTime();
            return time == 0 ? 0 : (time > 0 ? -1 : 1);
        }
    };

    public MessageViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    /****************************** IM **********************************/
    /**
     * 会话列表回调，提供消息摘要并同步未读数
     */
    public RecentContactsCallback contactsCallback;

    private void onCallRecord(UserRtcCallRecordsInfo info) { callRecordEvent.postValue(info); }

    private void onChargeStatus(ChargeStatusInfo info) {chargeStatusEvent.postValue(info);}

    /**
     * 收到会话更新事件，更新并缓存会话列表
     */
    private void handleRecentContactInfo(RecentContactInfo info) {
        addRecentContacts(info.getRecentContacts());
        ChatManager.getInstance().cacheRecentContacts(info.getRecentContacts());
    }

    /**
     * 获取会话列表后的处理
     */
    public final void setRecentContacts(List<RecentContact> contacts) {
        recentContacts.clear();
        if (contacts != null) {
            recentContacts.addAll(contacts);
        }
        notifyContactsChanged(true);
    }

    /**
     * 添加会话，如果已经存在先将原先存在的删除
     */
    public final void addRecentContacts(List<RecentContact> list) {
        for (RecentContact contact : list) {
            int index = -1;
            for (int i = 0; i < recentContacts.size(); i++) {
                if (contact.getContactId().equals(recentContacts.get(i).getContactId())
                        && contact.getSessionType() == (recentContacts.get(i).getSessionType())) {
                    index = i;
                }
            }

            if (index >= 0) {
                recentContacts.remove(index);
            }
            recentContacts.add(contact);
        }
        notifyContactsChanged(true);
    }

    /**
     * 排序会话列表，移除系统通知会话并统计未读数
     */
    public final void notifyContactsChanged(boolean refresh) {
        //排序
        sortContacts(recentContacts);
        int unreadCounts = 0, systemCount = 0;
        Iterator<RecentContact> iterator = recentContacts.iterator();
        while (iterator.hasNext()) {
            RecentContact c = iterator.next();
            if (c.getContactId().equals(InitConfigHolder.getInstance().getInitInfo().getSystemNotifyId())) {
                systemCount = c.getUnreadCount();
                iterator.remove();
            } else {
                unreadCounts += c.getUnreadCount();
            }
        }
        if (systemCount > 0)
            EventBus.getInstance().post(new SystemUnreadCountEventInfo(systemCount));
        refreshedEvent.postValue(true);
        if (refresh) {
            if (contactsCallback != null)
                contactsCallback.onUnreadCountChange(unreadCounts);
            Badger.updateBadgerCount(unreadCounts);
        }
    }

    public final void sortContacts(List<RecentContact> contacts) {
        if (contacts.size() != 0)
            Collections.sort(contacts, contactComparator);
    }


    @Override
    public void subscribeEvents() {
        super.subscribeEvents();
        recordsSubscription = EventBus.getInstance()
                .toObservable(UserRtcCallRecordsInfo.class).subscribe(this::onCallRecord);
        RxUtils.addDisposable(recordsSubscription);
        contactsSubscription = EventBus.getInstance()
                .toObservable(RecentContactInfo.class).subscribe(this::handleRecentContactInfo);
        RxUtils.addDisposable(contactsSubscription);
        chargeSubscription = EventBus.getInstance().toObservable(ChargeStatusInfo.class)
                .subscribe(this::onChargeStatus);
        RxUtils.addDisposable(chargeSubscription);
    }

    @Override
    public void unsubscribeEvents() {
        super.unsubscribeEvents();
        RxUtils.removeDisposable(recordsSubscription);
        RxUtils.removeDisposable(contactsSubscription);
        RxUtils.removeDisposable(chargeSubscription);
    }

    public void initContactsCallback() {
        if (contactsCallback != null) {
            return;
        }
        contactsCallback = new RecentContactsCallback() {
            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                if (attachment instanceof GiftAttachment) {
                    return ((GiftAttachment) attachment).getGiftModel().getDesc();
                }
                if (attachment instanceof AVChatAttachment) {
                    return ((AVChatAttachment) attachment).getAvModel().getDesc();
                }
                if (attachment instanceof TipAttachment) {
                    return ((TipAttachment) attachment).getTipModel().getDesc();
                }
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                String uuid = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(uuid);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        return (String) content.get("content");
                    }
                }

                return null;
            }

            @Override
            public void onRecentContactsLoaded() {

            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                ReminderManager.getInstance().updateContactUnreadNum(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {

            }
        };
    }

    public void loadRecentContacts() {
        repository.getRecentContacts().
                setCallback(new RequestCallback<List<RecentContact>>() {
                    @Override
                    public void onSuccess(List<RecentContact> recentContacts) {
                        setRecentContacts(recentContacts);
                    }

                    @Override
                    public void onFailed(int code) {
                        Logger.error(tag, "-->getRecentContact onFailed:" + code);
                        failedEvent.postValue(code);
                    }

                    @Override
                    public void onException(Throwable e) {
                        Logger.error(tag, "-->getRecentContact onException:" + e.getMessage());
                        errorEvent.postValue(e);
                    }
                });
    }

    public static int compareRecentContacts(final RecentContact contact1, final RecentContact contact2) {
        boolean isStickTop1 = StickTopCache.isStickTop(contact1);
        boolean isStickTop2 = StickTopCache.isStickTop(contact2);
        if (isStickTop1 ^ isStickTop2) {
            return isStickTop1 ? -1 : 1;
        } else {
            long time = contact1.getTime() - contact2.getTime();
            return time == 0 ? 0 : (time > 0 ? -1 : 1);
        }
    }

    public void fetchDiscoverMenu(String code) {
        //判断用户是否是已首充用户
        if (SessionManager.getInstance().getUserInfo().getUserFirstChargeStatus() == 1) return;
        Map<String, String> map = new ArrayMap<>();
        map.put("code", code);
        repository.getDiscoverMenu(map)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<DiscoverMenuInfo>() {
                    @Override
                    public void onSuccess(DiscoverMenuInfo info) {
                        Logger.debug(tag, "-->getDiscoverMenuList success");
                        if (ValueUtils.isNotEmpty(info) && ValueUtils.isNotEmpty(info.getAds()))
                            adsEvent.postValue(info.getAds());
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.error(tag, "-->errorCode = " + errorCode + "，errorMsg = " + errorMsg);
                    }
                });
    }

}
