/*
 * Shows a user's profile page: poster, avatar, nickname, introduction, tags, album and intro
 * video, for the userId taken from the launching intent. setupViews binds the back and edit
 * buttons and starts the load through UserCenterViewModel. The view model posts either user info
 * or an error, which afterCreate routes to handleUserInfo or handleError. The tag, album and video
 * lists are built the first time they have data and reused on later refreshes. Button clicks pass
 * through a throttle that drops an identical click repeated within the @ClickThrottle window.
 * Opening the edit page sets pendingRefresh, so onResume reloads the profile on return.
 */
package com.video.vchat.kit.user;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import click.ClickDebounceHelper;
import click.ClickThrottle;

import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.view.SpacesItemDecoration;
import com.dravano.platform.view.dragdropview.ImagePreviewBuilder;
import com.dravano.platform.view.dragdropview.config.DiootoConfig;
import com.dravano.platform.view.dragdropview.config.ImageModel;
import com.dravano.platform.view.video.VideoActivity;
import com.netease.nim.uikit.R;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.UserCenterActivityBinding;
import com.video.vchat.entity.init.InitInfo;
import com.video.vchat.entity.user.SelfUserInfo;
import com.video.vchat.entity.user.VideoInfo;
import com.video.vchat.kit.user.adapter.LabelAdapter;
import com.video.vchat.kit.user.adapter.PersonAlbumAdapter;
import com.video.vchat.kit.user.adapter.PersonVideoAdapter;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import app.route2.Router;
import app.session.InitConfigHolder;
import ui.DensityUtils;
import ui.StatusBarUtils;
import ui.ImageLoader;
import util.StringUtils;
import app.util.ValueUtils;

import com.bumptech.glide.request.RequestOptions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class UserCenterActivity extends BaseActivity<UserCenterActivityBinding, UserCenterViewModel>
        implements View.OnClickListener {

    /**
     * Static description of the onClick execution, built once by initJoinPoints in the static
     * initializer.
     */
    public static JoinPoint.StaticPart joinPoint;
    /**
     * Holds the ClickThrottle annotation of onClick, looked up on the first click and then reused.
     */
    public static Annotation clickAnnotation;

    public static void initJoinPoints() {
        Factory factory = new Factory("UserCenterActivity.java", UserCenterActivity.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.video.vchat.kit.user.UserCenterActivity", "android.view.View", "v", "", "void"), 279);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return com.video.vchat.R.layout.user_center_activity;
    }

    @Override
    public int getVariableId() {
        return 25;
    }

    public String userId;

    @Override
    public void beforeCreate() {
        // A missing extra leaves userId null, and refreshUserInfo passes it on unchanged.
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    public UserCenterViewModel createViewModel() {
        //需要使用参数的时候使用，带参数de Factory
        AppViewModelFactory factory = AppViewModelFactory.getInstance(BaseApplication.getContext());
        return ViewModelProviders.of(this, factory).get(UserCenterViewModel.class);
    }

    @Override
    public void afterCreate() {
        // Both handlers call hideLoading, so the indicator shown by refreshUserInfo is cleared
        // whichever way the request ends.
        viewModel.userInfoEvent.observe(this, this::handleUserInfo);
        viewModel.errorEvent.observe(this, this::handleError);
    }

    private void handleUserInfo(SelfUserInfo userInfo) {
        hideLoading();
        // An empty result only hides the indicator and leaves the previously bound profile on
        // screen.
        if (ValueUtils.isEmpty(userInfo)) {
            return;
        }

        loadImages(userInfo);
        bindProfileDetails(userInfo);
    }

    private void handleError(ErrorItem item) {
        hideLoading();
        showToast(item.getErrorMessage());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with trackLoad in onResume, using the same page key.
        trackUnload("P00023");
    }

    @Override
    public void onResume() {
        super.onResume();
        trackLoad("P00023");
        // The flag is cleared before reloading, so a later resume without a visit to the edit page
        // does not reload again.
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshUserInfo();
        }
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        StatusBarUtils.setStatusBar(this, null);
    }

    @Override
    public void setupViews() {
        bindClickListeners();
        refreshUserInfo();
    }

    public void bindClickListeners() {
        binding.backButton.setOnClickListener(this);
        binding.editButton.setOnClickListener(this);
    }

    public void refreshUserInfo() {
        // The indicator stays up until handleUserInfo or handleError hides it.
        showDefaultLoading();
        viewModel.loadUserInfo(userId);
    }

    public void loadImages(SelfUserInfo userInfo) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.person_ic_poster_holder).error(R.mipmap.person_ic_poster_holder);
        // Falls back to the face image when no poster is set. Both cases use the same placeholder
        // and error image.
        if (StringUtils.isNotEmpty(userInfo.getPoster())) {
            ImageLoader.loadImage(binding.posterImage, userInfo.getPoster(), options);
        } else {
            ImageLoader.loadImage(binding.posterImage, userInfo.getFace(), options);
        }
        // The avatar is circle-cropped and has its own default image.
        ImageLoader.loadImage(binding.avatarImage
                , userInfo.getFace()
                , RequestOptions.circleCropTransform().placeholder(R.mipmap.user_ic_def_avatar).error(R.mipmap.user_ic_def_avatar));
    }

    public void bindProfileDetails(SelfUserInfo userInfo) {
        binding.nicknameText.setText(userInfo.getNickName());
        // An empty introduction clears the text shown so far.
        if (!StringUtils.isEmpty(userInfo.getSelfIntroduction())) {
            binding.introductionText.setText(userInfo.getSelfIntroduction());
        } else {
            binding.introductionText.setText("");
        }
        bindVideoFace(userInfo);
        // An empty tag list clears any tags from an earlier load.
        if (ValueUtils.isNotEmpty(userInfo.getTagList())) {
            // The adapter is created only once tags exist, so labelAdapter stays null until then,
            // which is why the branch below checks for null.
            initTagList();
            labelAdapter.setList(userInfo.getTagList());
        } else if (labelAdapter != null) {
            labelAdapter.setList(new ArrayList<>());
        }
        // An empty album hides the list and shows the empty view. The adapter's earlier data is
        // not cleared, only hidden.
        if (ValueUtils.isNotEmpty(userInfo.getAlbum())) {
            initAlbumList();
            albumAdapter.setList(userInfo.getAlbum());
            binding.albumRecycler.setVisibility(View.VISIBLE);
            binding.albumEmptyView.setVisibility(View.GONE);
        } else {
            binding.albumRecycler.setVisibility(View.GONE);
            binding.albumEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null until the first load with tags; after that it is reused.
     */
    public LabelAdapter labelAdapter;

    public void initTagList() {
        // The guard sets the layout manager and adapter only once. Later refreshes just replace
        // the list through setList.
        if (labelAdapter == null) {
            binding.labelRecycler.setLayoutManager(viewModel.createFlexLayoutManager(this));
            labelAdapter = new LabelAdapter(this, R.color.white);
            binding.labelRecycler.setAdapter(labelAdapter);
        }
    }

    /**
     * Null until the first load with album images. AlbumItemClickListener reads its data to build
     * the preview.
     */
    public PersonAlbumAdapter albumAdapter;

    public void initAlbumList() {
        if (albumAdapter == null) {
            binding.albumRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            albumAdapter = new PersonAlbumAdapter();
            // Album taps go through AlbumItemClickListener, which passes this adapter's data and
            // the tapped position to showImagePreview.
            albumAdapter.setOnItemClickListener(new AlbumItemClickListener(this));
            // The spacing decoration is added only inside the null guard. Adding it again on each
            // refresh would stack the spacing.
            binding.albumRecycler.addItemDecoration(new SpacesItemDecoration(DensityUtils.dpToPx(this, 5.0f), DensityUtils.dpToPx(this, 5.0f)));
            binding.albumRecycler.setAdapter(albumAdapter);
        }
    }

    /**
     * Null until the first load with an intro video. VideoItemClickListener reads the tapped entry
     * from it.
     */
    public PersonVideoAdapter videoAdapter;

    public void initVideoList() {
        if (videoAdapter == null) {
            binding.videoRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            videoAdapter = new PersonVideoAdapter();
            // Video taps go through VideoItemClickListener, which reads the tapped entry's video
            // face URL from videoAdapter and calls openVideo.
            videoAdapter.setOnItemClickListener(new VideoItemClickListener(this));
            binding.videoRecycler.addItemDecoration(new SpacesItemDecoration(DensityUtils.dpToPx(this, 5.0f), DensityUtils.dpToPx(this, 5.0f)));
            binding.videoRecycler.setAdapter(videoAdapter);
        }
    }

    public void bindVideoFace(SelfUserInfo userInfo) {
        // The view model's list is rebuilt on every load, so it holds at most one entry: the intro
        // video with its cover.
        viewModel.videoList.clear();
        if (StringUtils.isNotEmpty(userInfo.getVideoFace())) {
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setVideoFace(userInfo.getVideoFace());
            videoInfo.setVideoFaceCover(userInfo.getVideoFaceCover());
            viewModel.videoList.add(videoInfo);
        }
        // Without an intro video, both the title and the list are hidden.
        if (ValueUtils.isNotEmpty(viewModel.videoList)) {
            initVideoList();
            binding.videoRecycler.setVisibility(View.VISIBLE);
            binding.videoTitle.setVisibility(View.VISIBLE);
            videoAdapter.setList(viewModel.videoList);
        } else {
            binding.videoTitle.setVisibility(View.GONE);
            binding.videoRecycler.setVisibility(View.GONE);
        }
    }

    public final String tag = getClass().getSimpleName();

    @Override
    @ClickThrottle
    public void onClick(View v) {
        try {
            // The single View argument makes the key end like "onClick(<view>)", so the back and
            // edit buttons produce different keys.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            ClickDebounceHelper helper = ClickDebounceHelper.aspectOf();
            ProceedingJoinPoint proceedingPoint = (ProceedingJoinPoint) point;
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                // Reads @ClickThrottle from this class's onClick; its value is the window in
                // milliseconds.
                annotation = UserCenterActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(ClickThrottle.class);
                clickAnnotation = annotation;
            }
            handleClickAspect(this, v, point, helper, proceedingPoint, (ClickThrottle) annotation);
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, including checked exceptions from the reflective
            // lookup.
            throw sneakyThrow(throwable);
        }
    }

    public void openVideo(String url) {
        VideoActivity.start(this, url);
    }

    public void showImagePreview(List<String> picUrls, int position) {
        // Does nothing when the list is empty. Otherwise it wraps each URL in an ImageModel and
        // opens the preview at the given position, loading each shown index's URL into its preview
        // view.
        if (ValueUtils.isNotEmpty(picUrls) && picUrls.size() > 0) {
            List<ImageModel> list = new ArrayList<ImageModel>();
            for (String url : picUrls) {
                list.add(new ImageModel(5, url));
            }
            if (list.size() <= 0) return;
            new ImagePreviewBuilder(this)
                    .indicatorVisibility(0)
                    .images(list)
                    .type(DiootoConfig.TYPE_PHOTO)
                    .immersive(true)
                    .position(position, 0)
                    .views(binding.albumRecycler, com.video.vchat.R.id.view_tag)
                    .beforeShowImage((view, index) -> view.displayImage(list.get(index).getUrl()))
                    .start();
        }
    }

    /**
     * Set when the edit page is opened and consumed by onResume to reload the profile once.
     */
    public boolean pendingRefresh;

    /**
     * Runs only for clicks that pass the throttle. It compares the view by identity against the
     * two bound buttons and ignores any other view.
     */
    public static final void handleClick(UserCenterActivity activity, View v, JoinPoint point) {
        if (v == activity.binding.backButton) {
            activity.finish();
        } else if (v == activity.binding.editButton) {
            InitInfo initInfo = InitConfigHolder.getInstance().getInitInfo();
            // The edit page opens only when the init config carries a non-empty edit route.
            // Otherwise the tap does nothing and no refresh is scheduled.
            if (ValueUtils.isNotEmpty(initInfo) && ValueUtils.isNotEmpty(initInfo.getInitConfig()) &&
                    ValueUtils.isNotEmpty(initInfo.getInitConfig().getUserInfoEdit())) {
                // Set before leaving, so the onResume that follows the return from the edit page
                // reloads the edited profile.
                activity.pendingRefresh = true;
                Router.openPage(activity, initInfo.getInitConfig().getUserInfoEdit(), null);
            }
        }
    }

    /**
     * Builds the same kind of key as the item listeners: the declaring type name, a dot, the
     * method name, and the arguments joined by ", " inside parentheses. It then decides whether
     * the click reaches handleClick.
     */
    public static final void handleClickAspect(UserCenterActivity activity, View v, JoinPoint point, ClickDebounceHelper helper, ProceedingJoinPoint joinPoint, ClickThrottle throttle) {
        Signature signature = joinPoint.getSignature();
        String className = ((MethodSignature) signature).getDeclaringType().getName();
        String methodName = signature.getName();
        StringBuilder sb = new StringBuilder(className + "." + methodName);
        sb.append("(");
        Object[] args = joinPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (i == 0) {
                sb.append(arg);
            } else {
                sb.append(", ").append(arg);
            }
        }
        sb.append(")");
        String msg = sb.toString();

        long currentTime = System.currentTimeMillis();
        // With a 500 ms window, two taps on back 200 ms apart finish the activity once, while back
        // then edit 200 ms apart both run because their keys differ. The helper comes from
        // aspectOf, so an accepted click on an item listener that uses it also replaces the stored
        // key.
        if (currentTime - ClickDebounceHelper.getLastClickTime(helper) < throttle.value() && msg.equals(ClickDebounceHelper.getLastClickKey(helper))) {
            ClickDebounceHelper.getTag();
            ClickDebounceHelper.getTag();
            String.format("%s 毫秒内发生快速点击：%s", throttle.value(), msg);
        } else {
            // Only accepted clicks update the time and key, so the window counts from the last
            // accepted click.
            ClickDebounceHelper.setLastClickTime(helper, currentTime);
            ClickDebounceHelper.setLastClickKey(helper, msg);
            handleClick(activity, v, joinPoint);
        }
    }

    /**
     * The cast to T is erased, so the Throwable is thrown as is while callers can still write
     * "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Must run before the first click, because onClick builds its join point from joinPoint.
        initJoinPoints();
    }
}
