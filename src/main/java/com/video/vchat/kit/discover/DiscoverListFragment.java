/*
 * Shows a vertically paged feed of discover entries, each with a video that plays when its page is
 * selected. A ViewPagerLayoutManager reports page release, page selection and first layout, and
 * the listener built in setupViews turns these into playVideoAt and stopVideoAt calls while
 * updating the shared currentPosition and seekPosition fields. onPause and onResume pause and
 * restart the video at currentPosition. The list belongs to the view model: the adapter is built
 * on viewModel.discoverList, and the view model's loading, follow and error events drive adapter
 * refreshes, toasts and dialogs. Pull-to-refresh sends mode 1 to the view model and load-more
 * sends mode 2.
 */
package com.video.vchat.kit.discover;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.OrientationHelper;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.route2.Router;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.session.InitConfigHolder;
import app.util.BundleUtil;
import app.util.DeviceInfo;
import util.Logger;
import app.util.StringFormatter;
import util.StringUtils;
import app.util.ValueUtils;
import app.util.VideoUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.base.BaseFragment;
import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.view.video.VideoActivity;
import com.netease.nim.uikit.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.DiscoverListFragmentBinding;
import com.video.vchat.entity.chat.ReqCallInfo;
import com.video.vchat.entity.discover.DiscoverInfo;
import com.video.vchat.kit.chat.ChatVideoActivity;
import com.video.vchat.kit.discover.adapter.DiscoverListAdapter;
import com.video.vchat.kit.discover.view.ViewPagerLayoutManager;
import com.video.vchat.view.ListEmptyView;

import dialog.BusyDialog;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import pager.OnViewPagerListener;

import ui.AppContextUtils;

/**
 * Acts as its own refresh, load-more and item-child click listener; setupViews registers this
 * instance on the refresh layout and on the adapter.
 */
public class DiscoverListFragment extends BaseFragment<DiscoverListFragmentBinding, DiscoverListViewModel> implements OnRefreshLoadMoreListener, OnRefreshListener, OnItemChildClickListener {

    /**
     * Vertical paging layout manager; playVideoAt, pauseVideoAt and stopVideoAt find item views
     * only through its findViewByPosition.
     */
    public ViewPagerLayoutManager viewPagerLayoutManager;
    public DiscoverListAdapter listAdapter;
    public ListEmptyView emptyView;

    /**
     * Index of the page whose video is active; it stays -1 until a page is selected or
     * initialized, and onPause and onResume do nothing while it is -1. ItemClickListener also sets
     * it when a profile is opened.
     */
    public int currentPosition = -1;

    /**
     * Playback offset in milliseconds, saved by pauseVideoAt and used by playVideoAt to resume;
     * onPageSelected resets it to 0.
     */
    public int seekPosition = 0;


    /**
     * Chooses what onInitComplete does: 1 starts page 0 from the beginning, 2 replays the page at
     * currentPosition.
     */
    public int loadMode = 1;

    /**
     * Tab position passed in through newInstance and read back in initArguments under the same
     * key.
     */
    public int pageIndex;
    /**
     * Last isBottom flag from onPageSelected; while it is true, onPageRelease does not stop the
     * released page.
     */
    public boolean isBottom = false;

    /**
     * Keeps the page index in the fragment arguments, so it is still there when the system
     * recreates the fragment.
     */
    public static DiscoverListFragment newInstance(int position) {
        DiscoverListFragment fragment = new DiscoverListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageIndex", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public DiscoverListViewModel createViewModel() {
        // Uses the app-wide factory so the view model gets its repository; the view model is
        // scoped to this fragment.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BaseApplication.getContext())).get(DiscoverListViewModel.class);
    }

    @Override
    public void initArguments() {
        pageIndex = BundleUtil.getInt(getArguments(), "pageIndex");
    }



    /**
     * Installed as the completion listener, so resetting the path and starting again makes the
     * video loop.
     */
    private void replayVideo(VideoView videoView, String videoPath, MediaPlayer mediaPlayer) {
        VideoUtils.setVideoPath(getContext(), videoView, videoPath);
        videoView.start();
    }


    /**
     * Prepared-listener callback for a fresh start: it removes the loading animation and sets both
     * volume channels to zero, so the video plays silently.
     */
    public static void hideLoadingAndMute(SVGAImageView svgaImageView, MediaPlayer mediaPlayer) {
        svgaImageView.stopAnimation();
        svgaImageView.setVisibility(View.GONE);
        mediaPlayer.setVolume(0f, 0f);
    }

    /**
     * Starts the video in the item view at position, provided that view is laid out. Each guard
     * returns quietly: an empty list, a position past the end, an entry with no video path, an
     * empty RecyclerView, or a missing item, loading or video view. It also returns when the video
     * is already playing, so onResume and repeated selections do not restart it.
     */
    public void playVideoAt(int position) {
        if (ValueUtils.isEmpty(listAdapter.getData())) {
            return;
        }
        if (position >= listAdapter.getData().size()) {
            return;
        }

        DiscoverInfo discoverInfo = listAdapter.getData().get(position);
        String videoPath = discoverInfo.getVideoFace();
        if (StringUtils.isEmpty(videoPath)) {
            return;
        }

        // No children means nothing has been laid out yet, so no item view could be found.
        if (binding.recyclerView.getChildAt(0) == null) {
            return;
        }

        // findViewByPosition returns null for pages that are not attached, for example a page
        // scrolled well off screen.
        if (this.viewPagerLayoutManager != null && this.viewPagerLayoutManager.findViewByPosition(position) != null) {

            SVGAImageView svgaImageView = this.viewPagerLayoutManager.findViewByPosition(position).findViewById(R.id.svg_video_loading);
            if (svgaImageView == null) {
                return;
            }

            // The loading animation runs until the prepared listener set below hides it.
            svgaImageView.setVisibility(View.VISIBLE);
            svgaImageView.startAnimation();

            VideoView videoView = this.viewPagerLayoutManager.findViewByPosition(position).findViewById(R.id.videoView);

            if (videoView == null) {
                return;
            }

            if (videoView.isPlaying()) {
                return;
            }

            // The path is set on every start because stopVideoAt calls stopPlayback, and a
            // VideoView needs its path set again before it can start after that.
            VideoUtils.setVideoPath(getContext(), videoView, videoPath);
            VideoUtils.setupPlayback(videoView);
            videoView.setOnCompletionListener(mediaPlayer -> replayVideo(videoView, videoPath, mediaPlayer));
            // Resuming after a pause seeks to the offset saved by pauseVideoAt. Only a fresh
            // start, with offset 0, registers the listener that hides the loading view and mutes
            // the video.
            if (seekPosition > 0) {
                videoView.seekTo(seekPosition);
            } else {
                videoView.setOnPreparedListener(mediaPlayer -> hideLoadingAndMute(svgaImageView, mediaPlayer));
            }
            videoView.start();
        }
    }

    /**
     * Ends both indicators because the loading and error events do not say which request was
     * running.
     */
    public void finishRefreshAndLoad() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }


    /**
     * Saves the playback offset into seekPosition and pauses, so a later playVideoAt on the same
     * page resumes from there. If the video is not playing, nothing changes and seekPosition keeps
     * its old value.
     */
    public void pauseVideoAt(int position) {
        if (ValueUtils.isEmpty(listAdapter.getData())) {
            return;
        }
        if (position >= listAdapter.getData().size()) {
            return;
        }
        if (binding.recyclerView.getChildAt(0) == null) {
            return;
        }
        if (this.viewPagerLayoutManager != null && this.viewPagerLayoutManager.findViewByPosition(position) != null) {

            DiscoverInfo discoverInfo = listAdapter.getData().get(position);
            String videoPath = discoverInfo.getVideoFace();
            if (StringUtils.isEmpty(videoPath)) {
                return;
            }

            VideoView videoView = this.viewPagerLayoutManager.findViewByPosition(position).findViewById(R.id.videoView);
            if (videoView != null && videoView.isPlaying()) {
                seekPosition = videoView.getCurrentPosition();
                videoView.pause();
            }

        }
    }


    /**
     * Releases the page's player without saving an offset, unlike pauseVideoAt. It also skips the
     * RecyclerView child check that the other two methods make.
     */
    public void stopVideoAt(int position) {
        if (ValueUtils.isEmpty(listAdapter.getData())) {
            return;
        }
        if (position >= listAdapter.getData().size()) {
            return;
        }

        DiscoverInfo discoverInfo = listAdapter.getData().get(position);
        String videoPath = discoverInfo.getVideoFace();
        if (StringUtils.isEmpty(videoPath)) {
            return;
        }


        if (this.viewPagerLayoutManager != null && this.viewPagerLayoutManager.findViewByPosition(position) != null) {
            VideoView videoView = this.viewPagerLayoutManager.findViewByPosition(position).findViewById(R.id.videoView);
            if (videoView != null) {
                videoView.stopPlayback();
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.debug("DiscoverListFragment", "hidden : -->" + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null listAdapter means setupViews has not run yet; -1 means no page has been chosen.
        if (listAdapter != null && currentPosition != -1) {
            Logger.debug("DiscoverListFragment", "-->onVideoPause");
            pauseVideoAt(currentPosition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the current page's video; playVideoAt seeks to the offset saved in onPause.
        if (listAdapter != null && currentPosition != -1) {
            Logger.debug("DiscoverListFragment", "-->onVideoResume");
            playVideoAt(currentPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.discover_list_fragment;
    }

    @Override
    public int getVariableId() {
        return 7;
    }


    /**
     * The layout manager and its listener are installed before the adapter, and requestList(1)
     * runs last, so the first results arrive with everything already wired.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void setupViews() {
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);

        viewPagerLayoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            // Stops the released page only when scrolling forward, only for positions above 0, and
            // only when the last selected page was not the bottom one.
            @Override
            public void onPageRelease(boolean isNext, int position) {
                Logger.debug("DiscoverListFragment", "onPageRelease: isNext： " + isNext + ", position: " + position);
                if (isNext) {
                    if (position > 0 && !isBottom) {
                        stopVideoAt(position);
                    }
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Logger.debug("DiscoverListFragment", "onPageSelected: position " + position + ", isBottom: " + isBottom);

                // A newly selected page starts from the beginning; when the same page is reported
                // again, playVideoAt is skipped.
                seekPosition = 0;
                if (currentPosition != position) {
                    playVideoAt(position);
                }
                // Updated after the play call, so the comparison above sees the previous page.
                currentPosition = position;
                DiscoverListFragment.this.isBottom = isBottom;
            }

            @Override
            public void onInitComplete() {
                Logger.debug("DiscoverListFragment", "onInitComplete:");
                if (loadMode == 1) {
                    currentPosition = 0;
                    seekPosition = 0;
                    playVideoAt(0);
                } else if (loadMode == 2) {
                    playVideoAt(currentPosition);
                }
            }
        });

        binding.recyclerView.setLayoutManager(viewPagerLayoutManager);


        // The adapter shares the view model's list instance, so the view model's clear and addAll
        // calls show on screen after notifyDataSetChanged in onLoadFinished.
        listAdapter = new DiscoverListAdapter(getActivity(), viewModel.discoverList);

        // Only these three child ids are passed on to onItemChildClick.
        listAdapter.addChildClickViewIds(R.id.iv_follow, R.id.iv_start_video_call, R.id.video_view);
        listAdapter.setOnItemChildClickListener(this);
        listAdapter.setOnItemClickListener(new ItemClickListener(this));


        emptyView = new ListEmptyView(getActivity());
        listAdapter.setEmptyView(emptyView);

        binding.recyclerView.setAdapter(listAdapter);

        // Mode 1 clears the list before the results are added.
        viewModel.requestList(1);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initViewObservable() {
        viewModel.loadingEvent.observe(this, aBoolean -> onLoadFinished(aBoolean));
        viewModel.followSuccessEvent.observe(this, discoverInfo -> onFollowSuccess(discoverInfo));
        viewModel.errorEvent.observe(this, errorItem -> onLoadError(errorItem));
    }

    /**
     * The flag is false when the page came back empty; in both cases loading ends and the list is
     * redrawn.
     */
    private void onLoadFinished(Boolean autoCall) {
        hideLoading();
        finishRefreshAndLoad();
        listAdapter.notifyDataSetChanged();
    }

    private void onFollowSuccess(DiscoverInfo discoverInfo) {
        // Payload 1 asks for a partial rebind of just the followed row, at the position the view
        // model stored on the entry.
        listAdapter.notifyItemChanged(discoverInfo.getCurPosition(), 1);

        showToast(getString(R.string.user_follow_success));
    }

    /**
     * Code 4002 opens the insufficient-balance URL from the init config, code 4003 shows the user
     * dialog, and any other code shows its message as a toast.
     */
    private void onLoadError(ErrorItem errorItem) {
        hideLoading();
        finishRefreshAndLoad();
        if (errorItem.getErrorCode() == 4002) {
            String url = StringFormatter.normalizeUrl(InitConfigHolder.getInstance().getInitInfo().getInitConfig().getInsufficientBalance());
            Router.openPage(getContext(), url, null);
        } else if (errorItem.getErrorCode() == 4003) {
            showUserInfoDialog();
        } else {
            showToast(errorItem.getErrorMessage());
        }
    }

    /**
     * Binds the name and face of the selected entry when the view model has one; otherwise the
     * dialog is shown without them.
     */
    public void showUserInfoDialog() {
        BusyDialog userInfoDialog = new BusyDialog(getContext());
        DiscoverInfo discoverInfo = viewModel.getSelectedInfo();
        if (ValueUtils.isNotEmpty(discoverInfo)) {
            userInfoDialog.bindUser(discoverInfo.getNickName(), discoverInfo.getFace());
        }
        userInfoDialog.show();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Mode 2 appends the next page; the view model moves pageNum back if the request fails or
        // the page is empty.
        viewModel.loadMore(2);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Mode 1 goes back to page 1 and replaces the list.
        viewModel.refresh(1);
    }

    /**
     * Builds the call request from the entry at position in the view model's list, which is the
     * same list the adapter shows.
     */
    public void startVideoCall(int position) {
        DiscoverInfo discoverInfo = viewModel.discoverList.get(position);
        ReqCallInfo callInfo = new ReqCallInfo(discoverInfo.getUserId(), discoverInfo.getImId(), discoverInfo.getRegSource());
        callInfo.setCallInfo(discoverInfo.getNickName(), discoverInfo.getFace(), discoverInfo.getTagList());
        callInfo.setPageSource("P00008");
        ChatVideoActivity.launchWithCallInfo(getContext(), callInfo);
    }

    /**
     * Opens the full-screen player with the entry's video, the report setting from the init config
     * and the entry's user id.
     */
    public void openVideoDetail(int position) {
        VideoActivity.start(getContext(),
                listAdapter.getData().get(position).getVideoFace(),
                InitConfigHolder.getInstance().getInitInfo().getInitConfig().getReport(),
                listAdapter.getData().get(position).getUserId());
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The child ids handled here must match the ids registered on the adapter in setupViews.
        switch (view.getId()) {
            case R.id.iv_follow:
                // Each case logs its event before acting. The call case checks the network first,
                // and the video case stops the inline player before the detail screen opens.
                onEvent("E00045");
                // The position is passed on so the view model can store it on the entry for the
                // row refresh after a successful follow.
                viewModel.followUser(viewModel.discoverList.get(position), position);
                break;
            case R.id.iv_start_video_call:
                onEvent("E00047");
                if (!DeviceInfo.isNetworkConnected()) {
                    AppContextUtils.showToast(AppContextUtils.getString(R.string.base_net_error));
                    return;
                }
                startVideoCall(position);
                break;
            case R.id.video_view:
                onEvent("E00046");
                stopVideoAt(position);
                openVideoDetail(position);
                break;
            default:
                break;
        }
    }

    // Accessors used by ItemClickListener
    public static void reportEvent(DiscoverListFragment fragment, String eventId) {
        fragment.onEvent(eventId);
    }

    /**
     * viewModelOf and viewModelFrom both return the same view model field.
     */
    public static DiscoverListViewModel viewModelOf(DiscoverListFragment fragment) {
        return fragment.viewModel;
    }

    public static DiscoverListViewModel viewModelFrom(DiscoverListFragment fragment) {
        return fragment.viewModel;
    }
}
