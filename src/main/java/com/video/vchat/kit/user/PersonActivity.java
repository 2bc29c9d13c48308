/*
 * Shows one provider's profile screen. The user id comes from the launching intent, and
 * PersonViewModel is asked for the profile. When its LiveData delivers the ProviderInfo, the media
 * banner, thumbnail strip, labels, tags, introduction and follow button are filled. The banner and
 * strip are kept in step. Selecting a banner page plays that video, pauses the other videos and
 * highlights the thumbnail. Tapping a thumbnail scrolls the banner. Button, banner and thumbnail
 * taps each pass the same time-and-key debounce before their handlers. Follow, chat, call and menu
 * need a network connection, and chat and call also need a loaded profile with an IM id.
 */
package com.video.vchat.kit.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import click.ClickDebounceHelper;
import click.ClickThrottle;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.view.SpacesItemDecoration;
import com.dravano.platform.view.dragdropview.ImagePreviewBuilder;
import com.dravano.platform.view.dragdropview.config.DiootoConfig;
import com.dravano.platform.view.dragdropview.config.ImageModel;
import com.netease.nim.uikit.R;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.UserPersonActivityBinding;
import com.video.vchat.entity.chat.ReqCallInfo;
import com.video.vchat.entity.discover.LabelInfo;
import com.video.vchat.entity.user.ProviderInfo;
import com.video.vchat.entity.user.ProviderMediaInfo;
import com.video.vchat.kit.chat.ChatActivity;
import com.video.vchat.kit.chat.ChatVideoActivity;
import com.video.vchat.kit.user.adapter.LabelAdapter;
import com.video.vchat.kit.user.adapter.PersonAlbumBannerAdapter;
import com.video.vchat.kit.user.adapter.PersonMediaAdapter;
import com.video.vchat.kit.user.adapter.PersonalTagAdapter;
import com.video.vchat.kit.user.adapter.viewholder.ImageHolder;
import com.video.vchat.kit.user.adapter.viewholder.VideoHolder;
import com.youth.banner.listener.OnPageChangeListener;

import app.session.InitConfigHolder;
import app.route2.Router;
import app.util.DeviceInfo;
import app.util.StringFormatter;
import util.StringUtils;
import app.util.ValueUtils;
import app.util.VideoUtils;

import dialog.BlockDialog;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.panpf.sketch.SketchImageView;

import ui.AppContextUtils;
import ui.StatusBarUtils;
import ui.DensityUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class PersonActivity extends BaseActivity<UserPersonActivityBinding, PersonViewModel> implements View.OnClickListener {
    /**
     * Execution descriptor for onClick, built once in the static block and reused to make a join
     * point on each click.
     */
    public static JoinPoint.StaticPart clickJoinPoint;
    /**
     * Cached ClickThrottle annotation of onClick; it stays null until the first click looks it up
     * by reflection.
     */
    public static Annotation clickAnnotation;
    public final String className = this.getClass().getSimpleName();
    /**
     * Filled in beforeCreate from the "userId" extra; it is null if the activity was started
     * without that extra.
     */
    public String userId;
    public PersonMediaAdapter mediaAdapter;
    public LabelAdapter labelAdapter;
    public PersonalTagAdapter tagAdapter;
    public PersonAlbumBannerAdapter albumBannerAdapter;
    /**
     * Starts at -1 and is changed only by onFollowResult.
     */
    public int followFlag = -1;
    /**
     * Set to true when the call button starts a video call. cancelPendingCall reads it so that
     * leaving the screen afterwards skips triggerAllEvents.
     */
    public boolean callRequested;

    static {
        Factory fact = new Factory("PersonActivity.java", PersonActivity.class);
        clickJoinPoint = fact.makeSJP("method-execution", fact.makeMethodSig("1", "onClick", "com.video.vchat.kit.user.PersonActivity",
                "android.view.View", "v", "",
                "void"), 476);
    }

    /**
     * The extra key "userId" must match the one read in beforeCreate, or the profile request gets
     * a null id.
     */
    public static void start(Context context, String id) {
        Intent it = new Intent(context, PersonActivity.class);
        it.putExtra("userId", id);
        context.startActivity(it);
    }

    @Override
    public void beforeCreate() {
        // Must run before setupViews, which passes userId to requestProviderInfo.
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.user_person_activity;
    }

    @Override
    public int getVariableId() {
        return 21;
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        StatusBarUtils.setStatusBar(this, null);
    }

    @Override
    public void afterCreate() {
        // Each observer's handler starts with hideLoading, which dismisses the indicator shown by
        // setupViews or by a follow or block action.
        viewModel.providerInfoEvent.observe(this, this::bindProviderInfo);
        viewModel.relationStatusEvent.observe(this, status -> onFollowResult(status));
        viewModel.errorEvent.observe(this, this::showError);
    }

    @Override
    public PersonViewModel createViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(this.getApplication());
        return ViewModelProviders.of(this, factory).get(PersonViewModel.class);
    }

    @Override
    public void setupViews() {
        // Listeners are attached first and the loading indicator is shown before the request. The
        // response comes back through providerInfoEvent, observed in afterCreate.
        initClickListeners();
        showDefaultLoading();
        viewModel.requestProviderInfo(userId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking uses the same page id in onResume and onPause; the two strings must stay
        // equal for load and unload to pair.
        trackLoad("P00019");
    }

    @Override
    public void onPause() {
        super.onPause();
        trackUnload("P00019");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Status 0 and 1 refresh the follow button, and 2 and 3 only show a block or unblock toast.
     * Any other value just hides loading. The Integer is unboxed by the switch, so a null status
     * throws NullPointerException.
     */
    private void onFollowResult(Integer status) {
        hideLoading();
        switch (status) {
            case 3:
                showToastRes(R.string.unblock_success);
                break;
            case 0:
                showToastRes(R.string.user_unfollow_success);
                // The button is redrawn from the follow status stored in the current
                // providerInfoEvent value, not from the status code received here.
                updateFollowButton(viewModel.providerInfoEvent.getValue());
                followFlag = 1;
                break;
            case 1:
                showToastRes(R.string.user_follow_success);
                updateFollowButton(viewModel.providerInfoEvent.getValue());
                followFlag = 1;
                break;
            case 2:
                showToastRes(R.string.block_success);
                break;
        }
    }

    private void showError(ErrorItem errorItem) {
        hideLoading();
        showToast(errorItem.getErrorMessage());
    }

    private void bindProviderInfo(ProviderInfo info) {
        hideLoading();
        // An empty profile stops after hiding loading, leaving every view unfilled.
        if (ValueUtils.isEmpty(info)) return;
        // The banner's page listener calls albumBannerAdapter, which initAlbumList creates in the
        // next step.
        initMediaBanner(info);
        initAlbumList(info);
        updateFollowButton(info);
        bindProfile(info);
    }

    public void updateFollowButton(ProviderInfo info) {
        // A follow status of 1 shows the unfollow text on the followed shape; any other value
        // shows the follow text on the unfollowed shape.
        binding.tvFollow.setText(getString(info.getFollowStatus() == 1 ? R.string.user_unfollow : R.string.user_follow));
        binding.tvFollow.setBackgroundResource(info.getFollowStatus() == 1 ? R.drawable.shape_followed : R.drawable.shape_unfollowed);
    }

    public void bindProfile(ProviderInfo info) {
        binding.tvNickName.setText(info.getNickName());
        updateOnlineStatus(info.getOnline());
        binding.tvUserCode.setText("ID：" + info.getUserCode());
        // The label list gets a new layout manager and adapter on each bind that has tags. An
        // empty tag list leaves it untouched.
        if (ValueUtils.isNotEmpty(info.getTagList())) {
            initLabelList();
            labelAdapter.setList(info.getTagList());
        }

        // An empty introduction hides both the title and the text, so no blank section is left.
        if (!StringUtils.isEmpty(info.getSelfIntroduction())) {
            binding.tvIntroductionTitle.setVisibility(View.VISIBLE);
            binding.tvIntroduction.setVisibility(View.VISIBLE);
            binding.tvIntroduction.setText(info.getSelfIntroduction());
        } else {
            binding.tvIntroductionTitle.setVisibility(View.GONE);
            binding.tvIntroduction.setVisibility(View.GONE);
        }

        // The personal tag title and list are shown or hidden together, depending on whether the
        // operation tag list is empty.
        if (ValueUtils.isNotEmpty(info.getOperationTagList())) {
            binding.tvPersonalTagTitle.setVisibility(View.VISIBLE);
            binding.rvPersonalTag.setVisibility(View.VISIBLE);
            initPersonalTags();
            tagAdapter.setList(info.getOperationTagList());
        } else {
            binding.tvPersonalTagTitle.setVisibility(View.GONE);
            binding.rvPersonalTag.setVisibility(View.GONE);
        }

        binding.tvTalkPrice.setText(info.getTalkPrice());
    }

    /**
     * All five views share this activity as listener, so every one of them goes through the
     * onClick debounce.
     */
    public void initClickListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.ivMenu.setOnClickListener(this);
        binding.ivChat.setOnClickListener(this);
        binding.ivCall.setOnClickListener(this);
        binding.tvFollow.setOnClickListener(this);
    }

    public void startVideoCall() {
        // This reads the profile without a null check; the call button in onClickOld only reaches
        // here after confirming the value is non-null with an IM id.
        ProviderInfo info = viewModel.providerInfoEvent.getValue();

        ReqCallInfo callInfo = new ReqCallInfo(info.getUserId(), info.getImId(), info.getRegSource());
        callInfo.setCallInfo(
                info.getNickName(),
                viewModel.getVideoAlbumUrl(info),
                filterLabels(info.getTagList())
        );

        // 设置来源页面
        callInfo.setPageSource("P00019");

        // The call request carries the provider's ids, nickname, video album URL and the label
        // chosen by filterLabels.
        ChatVideoActivity.launchWithCallInfo(this, callInfo);
    }

    public void initMediaBanner(ProviderInfo info) {
        // A new adapter is built from the provider's album list on every bind, replacing the
        // previous one.
        mediaAdapter = new PersonMediaAdapter(this, info.getProviderAlbumList());
        binding.banner.setAdapter(mediaAdapter);
        binding.banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The info captured here is the one from this bind, and onAlbumPageSelected
                // indexes its album list by position.
                onAlbumPageSelected(position, info);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.banner.addBannerLifecycleObserver(this);
        // Banner taps go through BannerClickListener's debounce before reaching onMediaItemClick.
        binding.banner.setOnBannerListener(new BannerClickListener(this));
    }

    /**
     * Holder index i is taken to match album list index i. For example, with holders [image,
     * video, video] and position 1, holder 1 is set up to play, holder 2 is paused and holder 0 is
     * skipped. The strip then highlights item 1.
     */
    public void onAlbumPageSelected(int position, ProviderInfo info) {
        for (int i = 0; i < mediaAdapter.getHolders().size(); i++) {
            RecyclerView.ViewHolder holder = mediaAdapter.getHolders().get(i);
            if (holder instanceof VideoHolder) {
                VideoHolder videoHolder = (VideoHolder) holder;
                if (i == position) {
                    // 新选中的视频Item
                    setupVideo(videoHolder, info.getProviderAlbumList().get(position));
                } else {
                    // 未选中的视频Item
                    pauseVideo(videoHolder, info.getProviderAlbumList().get(i));
                }
            }
        }
        albumBannerAdapter.selectItem(position);
    }

    public void setupVideo(VideoHolder holder, ProviderMediaInfo mediaInfo) {
        // The completion listener reloads the same URL and starts again, so the video loops. The
        // prepared listener begins playback.
        VideoUtils.setVideoPath(this, holder.videoView, mediaInfo.getUrl());
        VideoUtils.setupPlayback(holder.videoView);
        holder.videoView.setOnCompletionListener(mp -> playVideo(holder, mediaInfo, mp));
        holder.videoView.setOnPreparedListener(mp -> onVideoPrepared(holder, mediaInfo, mp));
        // A video that has already started once (play state 1) has its overlays hidden right away
        // instead of waiting for preparation.
        if (mediaInfo.getPlayState() == 1)
            resetVideoHolder(holder);
        holder.videoView.requestFocus();
    }

    private void playVideo(VideoHolder holder, ProviderMediaInfo mediaInfo, MediaPlayer mp) {
        VideoUtils.setVideoPath(this, holder.videoView, mediaInfo.getUrl());
        holder.videoView.start();
    }

    /**
     * If the player is not yet running, it is started, the overlays are hidden and the media is
     * marked as played. Otherwise the overlays stay until the first frame is rendered.
     */
    private void onVideoPrepared(VideoHolder holder, ProviderMediaInfo mediaInfo, MediaPlayer mp) {
        if (!mp.isPlaying()) {
            mp.start();
            resetVideoHolder(holder);
            mediaInfo.setPlayState(1);
        } else {
            mp.setOnInfoListener((mp1, what, extra) -> onVideoRenderingStart(holder, mediaInfo, mp1, what, extra));
        }
    }

    /**
     * Returns true only for the rendering-start event, marking it handled; every other info event
     * returns false.
     */
    private boolean onVideoRenderingStart(VideoHolder holder, ProviderMediaInfo mediaInfo, MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            resetVideoHolder(holder);
            mediaInfo.setPlayState(1);
            return true;
        }
        return false;
    }

    /**
     * Hides the loading animation, thumbnail and cover so the video surface is visible.
     */
    public void resetVideoHolder(VideoHolder holder) {
        holder.loadingView.stopAnimation();
        holder.loadingView.setVisibility(View.GONE);
        holder.thumbnailView.setVisibility(View.GONE);
        holder.coverView.setVisibility(View.GONE);
    }

    public void initLabelList() {
        // A wrapping row layout lets labels flow onto new lines when the row is full.
        FlexboxLayoutManager flexBoxHorizontal = new FlexboxLayoutManager(this);
        flexBoxHorizontal.setFlexDirection(FlexDirection.ROW);
        flexBoxHorizontal.setFlexWrap(FlexWrap.WRAP);
        flexBoxHorizontal.setAlignItems(AlignItems.STRETCH);
        flexBoxHorizontal.setJustifyContent(JustifyContent.FLEX_START);
        binding.rvLabel.setLayoutManager(flexBoxHorizontal);
        labelAdapter = new LabelAdapter(this, R.color.white);
        binding.rvLabel.setAdapter(labelAdapter);
    }

    public void showBlockDialog() {
        ProviderInfo info = viewModel.providerInfoEvent.getValue();
        // The dialog needs the provider's block status and id, so without a loaded profile a toast
        // is shown instead.
        if (ValueUtils.isEmpty(info)) {
            showToastRes(R.string.base_user_info_missing);
            return;
        }
        BlockDialog blockDialog = new BlockDialog(this, info.getBlackStatus(), new BlockDialog.OnBlockListener() {
            @Override
            public void onReport() {
                onEvent("E00060");
                // The report page URL comes from the init config, with the provider's userId
                // appended as a query parameter before opening it.
                String reportUrl = InitConfigHolder.getInstance().getInitInfo().getInitConfig().getReport();
                Map<String, String> params = new HashMap<>();
                params.put("userId", info.getUserId());
                String url = StringFormatter.appendParams(reportUrl, params);
                Router.openPage(PersonActivity.this, url, null);
            }

            @Override
            public void onBlock(int blackFlag) {
                onEvent("E00059");
                showDefaultLoading();
                // Loading is shown here; the result arrives through relationStatusEvent, where
                // onFollowResult hides it and shows the block or unblock toast.
                viewModel.toggleBlack(blackFlag, info.getUserId());
            }
        });

        blockDialog.show();
    }

    public void initPersonalTags() {
        FlexboxLayoutManager flexBoxHorizontal = new FlexboxLayoutManager(this);
        flexBoxHorizontal.setFlexDirection(FlexDirection.ROW);
        flexBoxHorizontal.setFlexWrap(FlexWrap.WRAP);
        flexBoxHorizontal.setAlignItems(AlignItems.STRETCH);
        flexBoxHorizontal.setJustifyContent(JustifyContent.FLEX_START);
        binding.rvPersonalTag.setLayoutManager(flexBoxHorizontal);
        tagAdapter = new PersonalTagAdapter(this);
        binding.rvPersonalTag.setAdapter(tagAdapter);
    }

    public void updateOnlineStatus(int status) {
        // Values other than 0, 1 and 2 leave the indicator's background as it was.
        switch (status) {
            case 0:
                binding.ivOnlineStatus.setBackgroundResource(R.drawable.shape_user_offline);
                break;
            case 1:
                binding.ivOnlineStatus.setBackgroundResource(R.drawable.shape_user_online);
                break;
            case 2:
                binding.ivOnlineStatus.setBackgroundResource(R.drawable.shape_user_busy);
                break;
        }
    }

    public void pauseVideo(VideoHolder holder, ProviderMediaInfo mediaInfo) {
        holder.videoView.pause();
        // The current position is saved so onMediaItemClick can seek back to it on resume. The
        // play icon then appears over the paused video.
        mediaInfo.setPlayProgress(holder.videoView.getCurrentPosition());
        holder.thumbnailView.setVisibility(View.VISIBLE);
        holder.thumbnailView.setImageResource(R.mipmap.user_ic_video_play);
    }

    public void initAlbumList(ProviderInfo info) {
        // The thumbnail strip scrolls horizontally, and its items are spaced 10 dp apart after
        // conversion to pixels.
        binding.rvAlbum.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        albumBannerAdapter = new PersonAlbumBannerAdapter(info.getProviderAlbumList());
        // Thumbnail taps go through ItemClickListener's debounce and then scroll the banner via
        // scrollToBanner.
        albumBannerAdapter.setOnItemClickListener(new ItemClickListener(this));
        binding.rvAlbum.addItemDecoration(new SpacesItemDecoration(DensityUtils.dpToPx(this, 10.0F), 0));
        binding.rvAlbum.setAdapter(albumBannerAdapter);
    }

    /**
     * Returns a one-element list holding the first label with biz type 1 and type 3, or null if
     * the input is empty or no label matches. For example, [(1,2),(1,3),(1,3)] gives a list with
     * only the second label.
     */
    public List<LabelInfo> filterLabels(List<LabelInfo> labels) {
        if (ValueUtils.isEmpty(labels)) return null;
        List<LabelInfo> getLabels = new ArrayList();
        for (LabelInfo label : labels) {
            if (label.getBizType() == 1 && label.getType() == 3) {
                getLabels.add(label);
                return getLabels;
            }
        }
        return null;
    }

    public void scrollToBanner(int position) {
        // Changing the banner page fires onPageSelected, which plays the chosen video and updates
        // the strip's selection.
        binding.banner.setCurrentItem(position);
    }

    public void onMediaItemClick(ProviderMediaInfo data, int position) {
        // The position indexes the banner adapter's holder list, which must therefore hold a
        // holder for it.
        RecyclerView.ViewHolder holder = mediaAdapter.getHolders().get(position);
        if (holder instanceof VideoHolder) {
            VideoHolder videoHolder = (VideoHolder) holder;
            // A playing video is paused and its progress saved. Otherwise it resumes from the
            // saved progress and the play icon is hidden.
            if (data.getPlayState() == 1) {
                data.setPlayState(0);
                pauseVideo(videoHolder, data);
            } else {
                data.setPlayState(1);
                videoHolder.videoView.seekTo(data.getPlayProgress());
                videoHolder.videoView.start();
                videoHolder.thumbnailView.setVisibility(View.GONE);
            }
        } else if (holder instanceof ImageHolder) {
            // The preview list comes from the thumbnail strip's data. Media type 1 contributes its
            // video cover, types 2 to 4 contribute their URL, and other types are skipped.
            List<ProviderMediaInfo> mediaList = albumBannerAdapter.getData();
            if (ValueUtils.isEmpty(mediaList)) return;
            List<ImageModel> imageModels = new ArrayList<>();
            for (ProviderMediaInfo mediaInfo : mediaList) {
                if (mediaInfo.getType() == 1) {
                    imageModels.add(new ImageModel(3, mediaInfo.getVideoFaceCover()));
                } else if (mediaInfo.getType() == 2) {
                    imageModels.add(new ImageModel(4, mediaInfo.getUrl()));
                } else if (mediaInfo.getType() == 3) {
                    imageModels.add(new ImageModel(5, mediaInfo.getUrl()));
                } else if (mediaInfo.getType() == 4) {
                    imageModels.add(new ImageModel(6, mediaInfo.getUrl()));
                }
            }
            // The tapped banner position becomes the preview's starting index.
            showImagePreview(imageModels, position);
        }
    }

    public void showImagePreview(List<ImageModel> imageModels, int position) {
        if (ValueUtils.isNotEmpty(imageModels) && imageModels.size() > 0) {
            // The preview's enter animation uses the album strip's item views, found by the album
            // image id.
            new ImagePreviewBuilder(this)
                    .indicatorVisibility(0)
                    .images(imageModels)
                    .reportUrl(InitConfigHolder.getInstance().getInitInfo().getInitConfig().getReport())
                    .userId(userId)
                    .type(DiootoConfig.TYPE_PHOTO)
                    .immersive(true)
                    .position(position, 0)
                    .views(binding.rvAlbum, R.id.user_ic_album_image)
                    .beforeShowImage((sketchImageView, position1) -> loadPreviewImage(imageModels, sketchImageView, position1))
                    .start();
        }
    }

    @Override
    public void onBackPressed() {
        // Pending view-model events are dealt with before the activity finishes.
        cancelPendingCall();
        super.onBackPressed();
    }

    // 仅在未发起视频通话时调用
    public void cancelPendingCall() {
        if (!callRequested) {
            // triggerAllEvents runs only when no video call was started from this screen.
            viewModel.triggerAllEvents();
        }
    }

    @Override
    @ClickThrottle
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        try {
            // The clicked view is the single argument of the join point and so becomes part of the
            // debounce key.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ClickDebounceHelper helper = ClickDebounceHelper.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                // The lookup needs the exact name "onClick" and a single View parameter; a
                // mismatch throws NoSuchMethodException, which the catch rethrows.
                annotation = PersonActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(ClickThrottle.class);
                clickAnnotation = annotation;
            }
            onClickAround(this, v, joinPoint, helper, proceedingJoinPoint, (ClickThrottle) annotation);
        } catch (Throwable throwable) {
            // Exceptions from the lookup or any click handler leave unchanged, without being
            // wrapped in another exception.
            throw sneakyThrow(throwable);
        }
    }

    // 防抖：间隔时间内重复点击同一方法时忽略本次点击
    public static final void onClickAround(PersonActivity activity, View view, JoinPoint joinPoint, ClickDebounceHelper helper,
            ProceedingJoinPoint proceedingJoinPoint, ClickThrottle clickThrottle) {
        Signature signature = (MethodSignature) proceedingJoinPoint.getSignature();
        String typeName = signature.getDeclaringType().getName();
        String methodName = signature.getName();
        StringBuilder builder = new StringBuilder(typeName + "." + methodName);
        builder.append("(");
        Object[] args = proceedingJoinPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (i == 0) {
                builder.append(arg);
            } else {
                builder.append(", ");
                builder.append(arg);
            }
        }
        // The key is the class name, ".onClick(", the view's toString and ")". So clicks on
        // different buttons give different keys and are not throttled against each other.
        String key = builder.append(")").toString();
        long currentTimeMillis = System.currentTimeMillis();
        // For example, with value 500, two taps on the follow button 300 ms apart drop the second.
        // A tap on the chat button within those 300 ms still runs, because its key differs.
        if (currentTimeMillis - ClickDebounceHelper.getLastClickTime(helper) < clickThrottle.value()
                && key.equals(ClickDebounceHelper.getLastClickKey(helper))) {
            ClickDebounceHelper.getTag();
            ClickDebounceHelper.getTag();
            String.format("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s",
                    Long.valueOf(clickThrottle.value()), key);
            return;
        }
        ClickDebounceHelper.setLastClickTime(helper, currentTimeMillis);
        ClickDebounceHelper.setLastClickKey(helper, key);
        onClickOld(activity, view, proceedingJoinPoint);
    }

    public static final void onClickOld(PersonActivity activity, View v, JoinPoint joinPoint) {
        // Each case logs its event id first, and those that need the network return early with a
        // toast when offline.
        switch (v.getId()) {
            case R.id.iv_back:
                activity.onEvent("E00052");
                // Going through onBackPressed makes the back icon run cancelPendingCall as the
                // system back key does.
                activity.onBackPressed();
                break;
            case R.id.tv_follow:
                activity.onEvent("E00053");
                if (!DeviceInfo.isNetworkConnected()) {
                    AppContextUtils.showToast(AppContextUtils.getString(R.string.base_net_error));
                    return;
                }
                // The result comes back through relationStatusEvent and is handled in
                // onFollowResult.
                activity.viewModel.toggleFollow();
                break;
            case R.id.iv_chat:
                activity.onEvent("E00054");
                if (!DeviceInfo.isNetworkConnected()) {
                    AppContextUtils.showToast(AppContextUtils.getString(R.string.base_net_error));
                    return;
                }

                // Chat needs a loaded profile with a non-empty IM id; otherwise a missing-info
                // toast is shown.
                if (activity.viewModel.providerInfoEvent.getValue() != null && StringUtils.isNotEmpty(activity.viewModel.providerInfoEvent.getValue().getImId())) {
                    ChatActivity.start(activity, activity.viewModel.providerInfoEvent.getValue().getImId());
                } else {
                    activity.showToast(AppContextUtils.getString(R.string.base_user_info_missing));
                }
                break;
            case R.id.iv_call:
                activity.onEvent("E00055");
                if (!DeviceInfo.isNetworkConnected()) {
                    AppContextUtils.showToast(AppContextUtils.getString(R.string.base_net_error));
                    return;
                }
                if (activity.viewModel.providerInfoEvent.getValue() != null && StringUtils.isNotEmpty(activity.viewModel.providerInfoEvent.getValue().getImId())) {
                    // The flag is set before the call starts, so a later back press skips
                    // triggerAllEvents.
                    activity.callRequested = true;
                    activity.startVideoCall();
                } else {
                    activity.showToast(AppContextUtils.getString(R.string.base_user_info_missing));
                }
                break;
            case R.id.iv_menu:
                activity.onEvent("E00058");
                if (!DeviceInfo.isNetworkConnected()) {
                    AppContextUtils.showToast(AppContextUtils.getString(R.string.base_net_error));
                    return;
                }
                activity.showBlockDialog();
                break;
        }
    }

    public static void loadPreviewImage(List imageModels, SketchImageView sketchImageView, int position) {
        // Called before each preview page is shown: it loads the URL of the ImageModel at that
        // position into the preview's image view.
        sketchImageView.displayImage(((ImageModel) imageModels.get(position)).getUrl());
    }

    /**
     * Rethrows any Throwable, checked or not, through a method that declares none. The
     * RuntimeException return type only lets callers use a throw statement.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
