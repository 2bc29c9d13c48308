/*
 * Tracks one random-match screen, from when it is visible until it stops. onStart registers this
 * object for realtime notifications and raises MatchRandomActivity.isLaunched, and onStop undoes
 * both. Only match-notify events reach notifyEvent. Three server calls report back through their
 * own events: cancelMatch, refreshQueue and fetchSpeedHeads. Failures of those calls go to
 * errorEvent. The heads call also fills the shared speedHeads list, which observers of
 * headsLoadedEvent read.
 */
package com.video.vchat.kit.match;

import android.app.Application;

import androidx.annotation.NonNull;

import app.api.ApiRepository;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxSchedulers;
import app.rtm.NotifyListener;
import app.rtm.RtmManager;
import app.util.ValueUtils;

import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.entity.NullResult;
import com.video.vchat.entity.match.MatchQueueInfo;
import com.video.vchat.entity.match.RtmNotifyInfo;
import com.video.vchat.entity.match.SpeedHeadInfo;

import java.util.ArrayList;
import java.util.List;

public class MatchRandomViewModel extends BaseViewModel<ApiRepository> implements NotifyListener {
    public int queueInterval = 10000;
    public int bubbleIndex = 0;
    /**
     * Results are appended, not replaced, so calling fetchSpeedHeads twice with success leaves
     * both batches in this list.
     */
    public List<SpeedHeadInfo> speedHeads = new ArrayList<>();

    public SingleLiveEvent<Boolean> headsLoadedEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> finishedEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<RtmNotifyInfo> notifyEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<MatchQueueInfo> queueEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ErrorItem> errorEvent = new SingleLiveEvent<>();

    public MatchRandomViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    @Override
    public void onNotify(RtmNotifyInfo notifyInfo) {
        if (ValueUtils.isEmpty(notifyInfo)) {
            return;
        }
        // The constant comes first, so an event with a null type compares false instead of
        // throwing. equalsIgnoreCase also accepts the type in any letter case. Every other event
        // type is dropped.
        if ("RTC_MATCH_NOTIFY".equalsIgnoreCase(notifyInfo.getEventType())) {
            // postValue can be called from any thread, so this works whatever thread the
            // notification arrives on.
            notifyEvent.postValue(notifyInfo);
        }
    }

    @Override
    public void onStart() {
        // Pairs with onStop; each start should be matched by a stop so the listener added here is
        // removed and the launched flag is cleared.
        RtmManager.getInstance().addListener(this);
        MatchRandomActivity.isLaunched = true;
    }

    @Override
    public void onStop() {
        RtmManager.getInstance().removeListener(this);
        MatchRandomActivity.isLaunched = false;
    }

    public void cancelMatch(String peerId) {
        // The peer is blocked to end the match.
        repository.blockUser(peerId).compose(RxSchedulers.schedulersTransformer()).subscribe(new BaseObserver<NullResult>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                errorEvent.postValue(new ErrorItem(errCode, errMsg));
                // finishedEvent is posted on failure as well as on success, so observers can end
                // the screen either way. The error is posted first.
                finishedEvent.postValue(true);
            }

            @Override
            public void onSuccess(NullResult result) {
                finishedEvent.postValue(true);
            }
        });
    }

    public void refreshQueue() {
        repository.getMatchQueue().compose(RxSchedulers.schedulersTransformer()).subscribe(new BaseObserver<MatchQueueInfo>() {
            @Override
            public void onSuccess(MatchQueueInfo info) {
                // An empty queue result posts nothing, not even to errorEvent, so observers keep
                // the last queue info they had.
                if (ValueUtils.isEmpty(info)) {
                    return;
                }
                queueEvent.postValue(info);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                errorEvent.postValue(new ErrorItem(errCode, errMsg));
            }
        });
    }

    public void fetchSpeedHeads() {
        // The key string and count are passed to the repository as they are.
        repository.getSpeedHeads("speed_match_header_image", 4)
                .compose(RxSchedulers.schedulersTransformer()).subscribe(new BaseObserver<List<SpeedHeadInfo>>() {
                    @Override
                    public void onSuccess(List<SpeedHeadInfo> list) {
                        // With an empty list nothing is appended and headsLoadedEvent is not
                        // posted, so that event fires only after new heads were added.
                        if (ValueUtils.isEmpty(list)) {
                            return;
                        }
                        speedHeads.addAll(list);
                        headsLoadedEvent.postValue(true);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        errorEvent.postValue(new ErrorItem(errCode, errMsg));
                    }
                });
    }
}
