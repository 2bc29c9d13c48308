/*
 * Wraps three independent server calls for the match screen and hands each result to its own
 * single-fire event. fetchMatch and fetchMatchState post their results as received and route
 * failures to errorEvent. joinQueue filters empty results and only logs its failures. The class
 * keeps no state between calls, so the calls can run in any order and repeat.
 */
package com.video.vchat.kit.match;

import android.app.Application;

import androidx.annotation.NonNull;

import app.api.ApiRepository;
import app.crypto.config.BaseObserver;
import app.crypto.config.RxTransformers;
import util.Logger;
import app.util.ValueUtils;

import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.entity.ErrorItem;
import com.video.vchat.entity.match.MatchEventInfo;
import com.video.vchat.entity.match.MatchInfo;
import com.video.vchat.entity.match.MatchQueueInfo;
import com.video.vchat.entity.match.MatchStateInfo;

public class MatchViewModel extends BaseViewModel<ApiRepository> {

    public SingleLiveEvent<MatchStateInfo> stateEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<MatchInfo> matchEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<MatchEventInfo> eventInfoEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<MatchQueueInfo> queueEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ErrorItem> errorEvent = new SingleLiveEvent<>();

    public MatchViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    public void fetchMatch() {
        // The result is posted without the emptiness check that joinQueue applies.
        repository.getMatch().compose(RxTransformers.schedulersTransformer()).subscribe(new BaseObserver<MatchInfo>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                errorEvent.postValue(new ErrorItem(errCode, errMsg));
            }

            @Override
            public void onSuccess(MatchInfo info) {
                matchEvent.postValue(info);
            }
        });
    }

    public void joinQueue() {
        repository.joinMatchQueue().compose(RxTransformers.schedulersTransformer()).subscribe(new BaseObserver<MatchQueueInfo>() {
            @Override
            public void onSuccess(MatchQueueInfo info) {
                // An empty queue answer is dropped silently, so queueEvent fires only with
                // content.
                if (ValueUtils.isEmpty(info)) {
                    return;
                }
                queueEvent.postValue(info);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Join failures are only logged; errorEvent observers are not told, unlike the
                // other two calls.
                Logger.debug("MatchViewModel", "-->errorCode:"+ errCode +"，errorMsg:" + errMsg);
            }
        });
    }

    public void fetchMatchState() {
        // The argument is passed to the repository unchanged. Both the state and any error go
        // straight to their events.
        repository.getMatchState("2").compose(RxTransformers.schedulersTransformer()).subscribe(new BaseObserver<MatchStateInfo>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                errorEvent.postValue(new ErrorItem(errCode, errMsg));
            }

            @Override
            public void onSuccess(MatchStateInfo info) {
                stateEvent.postValue(info);
            }
        });
    }
}
