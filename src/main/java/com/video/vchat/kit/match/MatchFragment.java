/*
 * Runs the match entry screen. Tapping the root view asks for camera and microphone permission. If
 * permission is granted and event info was set, it opens MatchRandomActivity with that info;
 * otherwise it shows loading and asks the view model for match state, and stateEvent then opens
 * MatchRandomActivity with the returned id and type. While resumed, it fetches match info and runs
 * a handler loop that calls joinQueue at once and then every 10 seconds; onPause removes the loop.
 * View-model LiveData drives the subtitle and title text and routes errors by code.
 */
package com.video.vchat.kit.match;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.base.BaseFragment;
import com.dravano.platform.entity.ErrorItem;
import com.netease.nim.uikit.R;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.MatchFragmentBinding;
import com.video.vchat.entity.main.StateChangeInfo;
import com.video.vchat.entity.match.MatchEventInfo;
import com.video.vchat.entity.match.MatchInfo;
import com.video.vchat.entity.match.MatchQueueInfo;
import com.video.vchat.entity.match.MatchStateInfo;

import click.ClickThrottle;

import bus.EventBus;

import dialog.ConfirmDialog;

import permission.PermissionRequest;

import app.route2.Router;

import app.session.InitConfigHolder;
import app.session.SessionManager;

import app.util.StringFormatter;
import app.util.ValueUtils;

import app.nav.web.WebLauncher;

public class MatchFragment extends BaseFragment<MatchFragmentBinding, MatchViewModel> implements View.OnClickListener {

    public String pageCode;
    public MatchEventInfo eventInfo;
    public MatchStateInfo stateInfo;
    public Handler handler;
    public Runnable queueTimeoutTask;

    /**
     * Stores the page code under the "code" key, which initArguments reads back; creating the
     * fragment another way leaves getArguments() null and initArguments would throw.
     */
    public static MatchFragment newInstance(String pageCode) {
        MatchFragment fragment = new MatchFragment();
        Bundle args = new Bundle();
        args.putString("code", pageCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments() {
        this.pageCode = getArguments().getString("code");
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.match_fragment;
    }

    @Override
    public int getVariableId() {
        return 18;
    }

    @Override
    public MatchViewModel createViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BaseApplication.getContext())).get(MatchViewModel.class);
    }

    @Override
    public void setupViews() {
        // The no-argument Handler binds to the looper of the thread running setupViews. It must
        // exist before onResume calls scheduleQueueTimer.
        handler = new Handler();
        binding.layoutRoot.setOnClickListener(this);
    }

    @Override
    public void initViewObservable() {
        // Each observer is tied to this fragment's lifecycle, so callbacks only arrive while it is
        // at least started.
        viewModel.stateEvent.observe(this, data -> onMatchState(data));
        viewModel.matchEvent.observe(this, data -> onMatchInfo(data));
        viewModel.queueEvent.observe(this, data -> onQueueInfo(data));
        viewModel.errorEvent.observe(this, data -> onError(data));
    }

    @SuppressLint("CheckResult")
    public void requestCameraPermission() {
        PermissionRequest permissionRequest = new PermissionRequest(this);
        permissionRequest.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(granted -> onPermissionResult(granted));
    }

    /**
     * The task is posted with no delay, so joinQueue runs right away and onQueueTimeout then
     * reposts it. Resuming at t=0 joins at 0 s, 10 s, 20 s and so on until cancelQueueTimer
     * removes it.
     */
    public void scheduleQueueTimer() {
        queueTimeoutTask = () -> onQueueTimeout();
        handler.post(queueTimeoutTask);
    }

    private void onQueueTimeout() {
        viewModel.joinQueue();
        // Reposts whatever runnable queueTimeoutTask currently holds, which keeps the loop alive
        // until cancelQueueTimer clears it.
        handler.postDelayed(queueTimeoutTask, 10000);
    }

    private void onError(ErrorItem data) {
        hideLoading();
        // Code 4004 opens a dialog whose button posts StateChangeInfo(0). Code 4001 normalizes the
        // configured matching-cards URL and routes to it. Code 4002 opens the configured balance
        // URL as-is in a full-screen web view. Any other code shows the message as a toast.
        switch (data.getErrorCode()) {
            case 4004:
                showErrorDialog(data.getErrorMessage());
                break;
            case 4001:
                String url = StringFormatter.normalizeUrl(InitConfigHolder.getInstance().getInitInfo().getInitConfig().getInsufficientMatchingCards());
                Router.openPage(getActivity(), url, null);
                break;
            case 4002:
                String giftUrl = InitConfigHolder.getInstance().getInitInfo().getInitConfig().getInsufficientBalance();
                WebLauncher.openFullScreen(getContext(), giftUrl);
                break;
            default:
                showToast(data.getErrorMessage());
                break;
        }
    }

    /**
     * An empty payload leaves the subtitle unchanged; otherwise the count fills the
     * match_girl_people format string.
     */
    private void onQueueInfo(MatchQueueInfo data) {
        if (ValueUtils.isEmpty(data)) {
            return;
        }
        String tip = getString(R.string.match_girl_people);
        binding.subtitleText.setText(String.format(tip, data.getCount()));
    }

    private void onMatchInfo(MatchInfo data) {
        if (ValueUtils.isEmpty(data)) {
            return;
        }
        this.showMatchInfo(data);
    }

    /**
     * Uses the same subtitle format as onQueueInfo, so whichever of queueEvent or matchEvent
     * arrives last sets the subtitle.
     */
    public void showMatchInfo(MatchInfo data) {
        String tip = getString(R.string.match_girl_people);
        binding.subtitleText.setText(String.format(tip, data.getMatchNumber()));
        binding.titleText.setVisibility(View.VISIBLE);
        tip = getString(R.string.match_card);
        binding.titleText.setText(String.format(tip, data.getCards()));
    }

    /**
     * The state is stored and loading is hidden before the empty check. This dismisses the loading
     * shown in onPermissionResult even when no state comes back.
     */
    private void onMatchState(MatchStateInfo data) {
        this.stateInfo = data;
        hideLoading();
        if (ValueUtils.isEmpty(data)) {
            return;
        }
        // Saves the state id in the session before launching the match screen with that id and
        // type.
        SessionManager.getInstance().setLocale(data.getId());
        MatchRandomActivity.startWithId(this.getActivity(), data.getId(), data.getType());
    }

    public static void notifyStateChanged() {
        EventBus.getInstance().post(new StateChangeInfo(0));
    }

    public void showErrorDialog(String errorMessage) {
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.setMessage(errorMessage);
        // Confirming the dialog broadcasts a StateChangeInfo with value 0 on the event bus.
        dialog.setOnClickListener(() -> notifyStateChanged());
        dialog.show();
    }

    /**
     * Removes the pending repost and clears the reference, so the 10-second loop stops until the
     * next onResume.
     */
    public void cancelQueueTimer() {
        handler.removeCallbacks(queueTimeoutTask);
        queueTimeoutTask = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding.svgaView.isAnimating()) {
            binding.svgaView.stopAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        trackUnload("P00004");
        cancelQueueTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackLoad("P00004");
        // The match fetch and queue loop restart on every resume, paired with the cancel in
        // onPause, so the loop only runs while the fragment is visible.
        viewModel.fetchMatch();
        scheduleQueueTimer();
    }

    /**
     * When set, a permission grant opens the match screen directly with this info and skips
     * fetchMatchState.
     */
    public void setEventInfo(MatchEventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    // Repeated clicks are filtered by the aspect bound to @ClickThrottle.
    @ClickThrottle
    @Override
    public void onClick(View v) {
        if (v == binding.layoutRoot) {
            onEvent("E00017");
            this.requestCameraPermission();
        }
    }

    /**
     * A denial only shows a toast. After a grant, event info takes priority; without it, the state
     * request's answer decides the launch in onMatchState.
     */
    private void onPermissionResult(Boolean granted) {
        if (!granted) {
            showToastRes(R.string.permission_please_enable);
            return;
        }
        if (ValueUtils.isNotEmpty(eventInfo)) {
            MatchRandomActivity.start(getContext(), eventInfo);
            return;
        }
        showDefaultLoading();
        viewModel.fetchMatchState();
    }
}
