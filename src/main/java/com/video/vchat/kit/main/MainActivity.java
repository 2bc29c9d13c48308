/*
 * Hosts the main tabbed screen. setupViews starts the RTM and IM services, plays a loading
 * animation and asks the view model for the navigation menu. When that menu arrives through
 * mainInfoLiveData, it builds one fragment per known menu code, the ViewPager2 pages and a bottom
 * tab grid. Menu clicks, and StateChangeInfo values posted from launch or new intents, all change
 * tabs through selectTab, which keeps the pager, currentPosition and the menu's selected flags in
 * step. Match events drive a bottom banner that shows matching progress and, on a connected match,
 * opens the video chat after one second. RTM login errors lead to retries and then dialogs, and
 * banner clicks pass a per-key time debounce before opening the match screen.
 */
package com.video.vchat.kit.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravano.nim.reminder.ReminderItem;
import com.dravano.nim.reminder.ReminderManager;
import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.base.BaseFragment;
import com.dravano.platform.entity.AppStateInfo;
import com.dravano.platform.entity.ErrorItem;
import com.video.vchat.entity.main.StateChangeInfo;
import com.dravano.platform.jsondata.Result;
import com.netease.nim.uikit.R;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.app.VChatApplication;
import com.video.vchat.databinding.MainActivityBinding;
import com.video.vchat.entity.chat.TalkChannelInfo;
import com.video.vchat.entity.common.MenuInfo;
import com.video.vchat.entity.init.PopsInfo;
import com.video.vchat.entity.main.MainInfo;
import com.video.vchat.entity.match.MatchEventInfo;
import com.video.vchat.kit.chat.ChatVideoActivity;
import com.video.vchat.kit.discover.DiscoverFragment;
import com.video.vchat.kit.match.MatchFragment;
import com.video.vchat.kit.match.MatchRandomActivity;
import com.video.vchat.kit.message.MessageFragment;
import com.video.vchat.kit.start.LaunchActivity;
import com.video.vchat.kit.user.MineFragment;

import cleanup.CleanupManager;
import click.ClickDebounceHelper;
import click.ClickThrottle;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import e9.NimManager;
import app.route2.ResultCallback2;
import app.route2.Router;
import app.rtm.RtmManager;
import permission.PermissionRequest;
import screen.ScreenUtils;
import app.session.SessionManager;
import stack.ActivityStack;
import storage.DeviceKey;
import storage.DeviceKeyStore;
import ui.AppContextUtils;
import ui.CommonDialog;
import ui.ImageLoader;
import app.util.BundleUtil;
import util.Logger;
import app.util.StringFormatter;
import util.StringUtils;
import app.util.ValueUtils;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class MainActivity extends BaseActivity<MainActivityBinding, MainViewModel> implements View.OnClickListener, OnItemClickListener, ReminderManager.UnreadNumChangedCallback {

	public String tag = getClass().getSimpleName();

	/**
	 * Pages in navigation order, filled only by initMainInfo. The pager adapter reads it directly,
	 * and getMatchFragment and onUnreadNumChanged search it by type.
	 */
	public List<BaseFragment> fragments = new ArrayList<>();
	/**
	 * -1 means selectTab has not run yet, so its first call always goes through, even for tab 0,
	 * which initMenu marks selected without touching this field.
	 */
	public int currentPosition = -1;
	/**
	 * Time of the back press that last showed the exit toast; 0 makes the first press always show
	 * it.
	 */
	public long lastBackPressTime = 0;
	/**
	 * Incremented before use on each 70012 error: the first reports 2 and retries, the second
	 * reports 3 and retries, and the third reaches 4 and shows the network dialog instead.
	 */
	public int errorCount = 1;

	/**
	 * Shared with menuAdapter, so changes to the selection or unread counts of its items show
	 * after notifyDataSetChanged.
	 */
	public List<MenuInfo> menuList;
	public MenuAdapter menuAdapter;

	/**
	 * Kept as fields so onDestroy can remove exactly the instances that were passed to
	 * observeForever.
	 */
	private final Observer<MatchEventInfo> matchEventObserver = this::onMatchEventChanged;
	private final Observer<Boolean> loadingObserver = this::onCancelSuccess;
	private final Observer<AppStateInfo> appStateObserver = this::onAppStateChanged;

	@Override
	public void afterCreate() {
		ScreenUtils.init(this);
		AppContextUtils.setup(this, true);
	}

	//监听
	@Override
	public void initViewObservable() {
		// The first three observers follow the activity lifecycle. The last three use
		// observeForever, so they also fire while stopped, and onDestroy removes them.
		viewModel.mainInfoLiveData.observe(this, this::onMainInfo);
		viewModel.errorLiveData.observe(this, this::onError);
		viewModel.stateChangeLiveData.observe(this, this::onStateChanged);
		viewModel.matchEventLiveData.observeForever(matchEventObserver);
		viewModel.loadingLiveData.observeForever(loadingObserver);
		viewModel.appStateLiveData.observeForever(appStateObserver);
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	//主新信息
	private void onMainInfo(MainInfo mainInfo) {
		initMainInfo(mainInfo);
	}

	/**
	 * Only codes 2110, 2120, 2130 and 2140 add a page (match, discover, message and mine). Any
	 * other code adds no page, but every navigation item still gets a menu entry in initMenu.
	 */
	public void initMainInfo(MainInfo mainInfo) {
		for (MenuInfo menuInfo : mainInfo.getNavigation()) {
			switch (menuInfo.getCode()) {
				case "2110":
					fragments.add(MatchFragment.newInstance(menuInfo.getCode()));
					break;
				case "2120":
					fragments.add(DiscoverFragment.newInstance(menuInfo.getCode()));

					break;
				case "2130":
					fragments.add(MessageFragment.newInstance(menuInfo.getCode()));

					break;
				case "2140":
					fragments.add(MineFragment.newInstance(menuInfo.getCode()));

					break;
				default:
					break;

			}
		}
		//初始化适配器
		binding.pager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), lifecycle) {

			@NonNull
			@Override
			public Fragment createFragment(int position) {
				// Returns the stored instance, so each position always maps to the fragment
				// created above.
				return fragments.get(position);
			}

			@Override
			public int getItemCount() {
				return fragments.size();
			}
		});

		// The menu is built after the pages, and then the loading animation started in setupViews
		// is hidden.
		initMenu(mainInfo.getNavigation());
		binding.lottieView.setVisibility(View.GONE);

		// Popups for the first tab open first, then the general popups. handleIntent runs last, so
		// any tab request in the launch intent finds the pages and the menu already built.
		showNavigationPopups(mainInfo);
		showPopups();
		viewModel.queryPopOprEvent();
		handleIntent(getIntent());
	}

	/**
	 * Every error hides the loading animation. Code 70012 retries the RTM login, and 70013 shows a
	 * dialog that leads back to launch; other codes only show the toast.
	 */
	private void onError(final ErrorItem errorItem) {
		showToast(errorItem.getErrorMessage());
		binding.lottieView.setVisibility(View.GONE);
		int errorCode = errorItem.getErrorCode();
		if (70012 == errorCode) {
			trackClick("E00217", String.valueOf(++errorCount));
			if (errorCount > 3) {
				showRtmNetError();
				return;
			}
			retryRtmLogin();
		} else if (70013 == errorCode) {
			showRtmLoginError();
		}
	}

	public void showRtmLoginError() {
		CommonDialog commonDialog = new CommonDialog(this);
		commonDialog.setMessage(R.string.login_rtm_login_error);
		// Retry dismisses the dialog and hands the return to the launch flow to the view model.
		commonDialog.setPositiveButton(getString(R.string.base_retry), view -> onReturnToLaunch(commonDialog, view));
		commonDialog.show();
	}

	public void showRtmNetError() {
		CommonDialog commonDialog = new CommonDialog(this);
		commonDialog.setMessage(R.string.login_rtm_login_net_error);
		commonDialog.setPositiveButton(getString(R.string.base_retry), view -> restartApp(commonDialog, view));
		commonDialog.show();
	}

	private void onReturnToLaunch(CommonDialog commonDialog, View view) {
		commonDialog.dismiss();
		viewModel.returnToLaunch();
	}

	private void restartApp(CommonDialog commonDialog, View view) {
		commonDialog.dismiss();
		// Closes every other activity on the stack, skipping MainActivity instances and null
		// entries, then opens LaunchActivity and finishes this one last.
		for (Activity activity : ActivityStack.getActivities()) {
			if (activity instanceof MainActivity || activity == null) {
			} else {
				ActivityStack.getInstance().finishActivity(activity);
			}
		}
		startActivityClass(LaunchActivity.class);
		finish();
	}

	public void retryRtmLogin() {
		viewModel.requestRtmLogin();
	}

	private void onStateChanged(final StateChangeInfo stateChangeInfo) {
		// Ignores a tab index with no page, such as a request for tab 3 when only three known
		// codes were present, or any request that arrives before the pages exist.
		if (stateChangeInfo.getTabIndex() >= fragments.size()) {
			return;
		}
		selectTab(stateChangeInfo.getTabIndex());
	}

	public void selectTab(int position) {
		if (currentPosition == position) {
			return;
		}
		currentPosition = position;
		// false switches the page without the scroll animation.
		binding.pager.setCurrentItem(position, false);
		// Menu and pager share indices, so only the menu item at position ends up selected.
		for (int i = 0; i < menuList.size(); i++) {
			menuList.get(i).setSelect(i == position);
		}
		menuAdapter.notifyDataSetChanged();
	}

	/**
	 * 匹配事件变化
	 */
	private void onMatchEventChanged(MatchEventInfo matchEventInfo) {
		handleMatchEvent(matchEventInfo);
	}

	private void onCancelSuccess(Boolean success) {
		// The Boolean is never read. Any value clears the banner and the match event, and empties
		// the session locale that handleMatchEvent reads for code 70011.
		hideMatchLayout();
		setMatchEvent(null);
		SessionManager.getInstance().setLocale("");
		Logger.debug(tag, "-->cancel match success, Prepare to close the room.");
	}

	private void onAppStateChanged(AppStateInfo appStateInfo) {
		// Acts only for state 1 while the match banner is visible; a call state still saved on the
		// device then also triggers a call-state query.
		if (appStateInfo.getAppState() == 1 && binding.layoutBottom.getVisibility() == View.VISIBLE) {
			hideMatchLayout();
			setMatchEvent(null);
			if (StringUtils.isNotEmpty(DeviceKeyStore.get(DeviceKey.callState()))) {
				viewModel.queryCallState();
			}
		}
	}

	public void playLottie(LottieAnimationView lottieView, String url) {
		lottieView.setVisibility(View.VISIBLE);
		// A running animation is cancelled before its source is swapped, and the new one loops
		// until something stops it or hides the view.
		if (lottieView.isAnimating()) {
			lottieView.cancelAnimation();
		}
		lottieView.setImageAssetsFolder("/lottie");
		lottieView.setAnimation(url);
		lottieView.loop(true);
		lottieView.playAnimation();
	}

	public void handleMatchEvent(MatchEventInfo matchEventInfo) {
		Logger.info("room", "-->match stateCode:" + matchEventInfo.getEventCode());
		// 70003 and 70006 only clear the banner and the MatchFragment's event. 70011 copies the
		// session locale into opType and queries call state when it is non-empty, without showing
		// the banner.
		if (70003 == matchEventInfo.getEventCode()) {
			hideMatchLayout();
			setMatchEvent(null);
			return;
		}
		if (70006 == matchEventInfo.getEventCode()) {
			hideMatchLayout();
			setMatchEvent(null);
			return;
		}
		if (70011 == matchEventInfo.getEventCode()) {
			viewModel.opType = SessionManager.getInstance().getLocale();
			Logger.debug(tag, "-->match MatchInfoId:" + viewModel.opType);
			if (StringUtils.isNotEmpty(viewModel.opType)) {
				viewModel.queryCallState();
			}
			return;
		}

		// Every other code stores the event, shows the banner and loads the user's own avatar.
		// Codes other than 70001 and 70002 leave the title and the right image as they were.
		setMatchEvent(matchEventInfo);


		binding.layoutBottom.setVisibility(View.VISIBLE);

		ImageLoader.loadImage(binding.imageLeft, SessionManager.getInstance().getUserInfo().getFace(), RequestOptions.circleCropTransform());
		switch (matchEventInfo.getEventCode()) {
			case 70001:
				binding.imageRight.setVisibility(View.VISIBLE);
				binding.titleText.setText(R.string.match_connecting);
				ImageLoader.loadImage(binding.imageRight, matchEventInfo.getMatchInfo().getProviderFace(), RequestOptions.circleCropTransform());

				binding.svgaView.setVisibility(View.GONE);
				binding.svgaView.stopAnimation();
				Logger.info("room", "-->jump ChatVideoActivity");
				// After 1000 ms, jumpToChatDelayed hides the banner, clears the event and opens
				// the chat, so the connecting state stays visible for one second.
				BaseApplication.runOnMainThreadDelayed(this::jumpToChatDelayed, 1000);
				break;
			case 70002:
				//匹配中
				binding.titleText.setText(R.string.match_matching);
				binding.imageRight.setVisibility(View.GONE);
				binding.svgaView.setVisibility(View.VISIBLE);
				binding.svgaView.startAnimation();
				break;
			default:
				break;
		}
	}

	private void jumpToChatDelayed() {
		hideMatchLayout();
		setMatchEvent(null);
		jumpToChat();
	}

	/**
	 * Returns the first MatchFragment among the pages, or null when the navigation had no 2110
	 * code.
	 */
	public MatchFragment getMatchFragment() {
		for (BaseFragment baseFragment : fragments) {
			if (baseFragment instanceof MatchFragment) {
				return (MatchFragment) baseFragment;
			}
		}
		return null;
	}

	public void setMatchEvent(MatchEventInfo matchEventInfo) {
		MatchFragment matchFragment = getMatchFragment();
		// With no match page, the event is not stored anywhere in this class.
		if (ValueUtils.isNotEmpty(matchFragment)) {
			matchFragment.setEventInfo(matchEventInfo);
		}
	}

	public void hideMatchLayout() {
		binding.layoutBottom.setVisibility(View.GONE);
		binding.svgaView.stopAnimation();
	}

	public void jumpToChat() {
		// The channel is built from the view model's notifyInfo as it is when the jump runs, one
		// second after the 70001 event.
		TalkChannelInfo talkChannelInfo = TalkChannelInfo.convertCall(viewModel.notifyInfo);
		ChatVideoActivity.launchWithChannelInfo(this,talkChannelInfo,Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	public void initMenu(List<MenuInfo> menuInfos) {
		// A null or empty list is replaced by an empty one, so the adapter and the grid are still
		// set up.
		if (ValueUtils.isEmpty(menuInfos)) {
			menuInfos = new ArrayList<>();
		}
		menuList = menuInfos;
		if (menuList.size() > 0) {
			menuList.get(0).setSelect(true);
		}
		menuAdapter = new MenuAdapter(menuInfos);
		menuAdapter.setOnItemClickListener(this);
		// GridLayoutManager rejects a span count below 1, so an empty menu uses one column.
		// Otherwise each item gets its own column; for example, four items form one row of four.
		if (menuInfos.size() < 1) {
			binding.recycler.setLayoutManager(new GridLayoutManager(this, 1));

		} else {
			binding.recycler.setLayoutManager(new GridLayoutManager(this, menuInfos.size()));
		}
		binding.recycler.setAdapter(menuAdapter);
	}

	// 防连点：构造连接点后交给切面逻辑处理，注解在首次点击时反射取出并缓存
	@ClickThrottle
	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
			ClickDebounceHelper debounceHelper = ClickDebounceHelper.aspectOf();
			ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
			Annotation annotation = onClickAnnotation;
			if (annotation == null) {
				annotation = MainActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(ClickThrottle.class);
				onClickAnnotation = annotation;
			}
			// The banner action runs only if aroundOnClick decides this click is not a repeat
			// within the throttle window.
			aroundOnClick(this, v, joinPoint, debounceHelper, proceedingJoinPoint, (ClickThrottle) annotation);
		} catch (Throwable throwable) {
			// rethrow passes on any throwable unchanged, checked ones included, so nothing gets
			// wrapped.
			throw rethrow(throwable);
		}
	}

	@Override
	public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
		// Selecting tab 0 queries the popup event again on every click, even when tab 0 is already
		// current, because selectTab's early return does not reach this line.
		selectTab(position);
		if (position == 0) {
			viewModel.queryPopOprEvent();
		}
	}

	@SuppressLint("CheckResult")
	public void requestPermissions() {
		// From Android 13 (TIRAMISU), WRITE_EXTERNAL_STORAGE is left out; earlier versions request
		// all three permissions.
		String[] permission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ?
				new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO} :
				new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		PermissionRequest permissionRequest = new PermissionRequest(this);
		permissionRequest.request(permission)
				.subscribe(this::onPermissionResult);
	}

	private void onPermissionResult(Boolean granted) {
		// A false result only shows a toast, and the permissions are not requested again here.
		if (!granted) {
			showToastRes(R.string.permission_please_enable);
		}
	}

	@Override
	public MainViewModel createViewModel() {
		return ViewModelProviders.of(this,
				AppViewModelFactory.getInstance(getApplication())).get(MainViewModel.class);
	}

	@Override
	public void setupViews() {
		// The RTM manager is set up before loginRtm below uses it, with the token and user id
		// taken from the stored session login info.
		RtmManager.getInstance().init(BaseApplication.getContext());
		NimManager.getInstance().isLoggedIn();
		viewModel.attachContext(this);
		binding.layoutBottom.setOnClickListener(this);
		playLottie(binding.lottieView, "lottie/loading.json");
		// Swiping is turned off, so tabs change only through selectTab. A limit of 4 keeps up to
		// four pages on each side of the current one, which covers all four page kinds.
		binding.pager.setUserInputEnabled(false);
		binding.pager.setOffscreenPageLimit(4);
		binding.pager.registerOnPageChangeCallback(pageChangeCallback);

		// The reply comes back through mainInfoLiveData and builds the pages and the menu in
		// initMainInfo.
		viewModel.fetchMainMenu();

		viewModel.showRechargeFlow(this);

		viewModel.loginRtm(SessionManager.getInstance().getLoginInfo().getRtmToken()
				, SessionManager.getInstance().getLoginInfo().getUserId());
		VChatApplication.uploadFcmAndAppsFlyerId();
		VChatApplication.uploadRpAdInfo();
		// Paired with the unregister call in onDestroy, together with turning notification
		// observing on and off.
		ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
		NimManager.getInstance().observeNotifications(true);

		requestPermissions();
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return com.video.vchat.R.layout.main_activity;
	}

	@Override
	public int getVariableId() {
		return 17;
	}

	/**
	 * Only logs page events; the tab state itself is kept by selectTab.
	 */
	public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

		@Override
		public void onPageSelected(int position) {
			Logger.debug(tag, "-->onPageSelected index：" + position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			Logger.debug(tag, "-->onPageScrollStateChanged state：" + state);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {
			Logger.debug(tag, "-->onPageScrolled, position:" + position);
		}
	};

	public Lifecycle lifecycle = new Lifecycle() {


		@Override
		public void addObserver(@NonNull LifecycleObserver observer) {

		}

		@Override
		public void removeObserver(@NonNull LifecycleObserver observer) {

		}

		@NonNull
		@Override
		public State getCurrentState() {
			return null;
		}
	};

	@Override
	public void onDestroy() {
		CleanupManager.getInstance().clear();
		NimManager.getInstance().observeNotifications(false);
		ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
		// Observers added with observeForever are not tied to the lifecycle, so they must be
		// removed here, or the view model would keep calling into this destroyed activity.
		viewModel.matchEventLiveData.removeObserver(matchEventObserver);
		viewModel.loadingLiveData.removeObserver(loadingObserver);
		viewModel.appStateLiveData.removeObserver(appStateObserver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A press more than 2000 ms after the last toast shows the exit toast and is consumed.
			// A second press within 2000 ms finishes every stacked activity and still goes on to
			// the default key handling.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				showToastRes(R.string.base_app_exit);
				lastBackPressTime = System.currentTimeMillis();
				return true;
			} else {
				ActivityStack.getInstance().finishAll();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An intent sent to the running activity gets the same URI, route or tab handling as the
		// launch intent.
		handleIntent(intent);
	}

	/**
	 * Priority is a data URI, then a "route" extra, then a "tab" extra. Tab names map to fixed
	 * indices 0 to 3 whatever the navigation order. Any throwable is only logged.
	 */
	public final void handleIntent(Intent intent) {
		try {
			final Uri data = intent.getData();
			if (data != null) {
				Router.openUri(this, data, new ResultCallback2() {
					@Override
					public void onResult(Result result) {
						Logger.debug(tag, "-->handlePush uri onResult:" + result.toJsonStr());
					}
				});
			} else {
				Bundle bundle = intent.getExtras();
				if (ValueUtils.isEmpty(bundle)) {
					return;
				}
				String route = BundleUtil.getStringExtra(intent, "route");
				if (!TextUtils.isEmpty(route)) {
					Logger.info(tag, "route=" + route);
					Router.openPage(this, route, new ResultCallback2() {
						@Override
						public void onResult(Result result) {
							Logger.debug(tag, "-->handlePush route onResult:" + result.toJsonStr());
						}
					});
				} else {
					String tab = BundleUtil.getStringExtra(intent, "tab");
					if (!TextUtils.isEmpty(tab)) {
						switch (tab) {
							case "square":
								// postValue delivers the index later on the main thread to
								// onStateChanged, which ignores an index that has no page.
								viewModel.stateChangeLiveData.postValue(new StateChangeInfo(0));
								break;
							case "im":
								viewModel.stateChangeLiveData.postValue(new StateChangeInfo(1));
								break;
							case "my":
								viewModel.stateChangeLiveData.postValue(new StateChangeInfo(2));
								break;
							case "match":
								viewModel.stateChangeLiveData.postValue(new StateChangeInfo(3));
								break;
							default:
								break;
						}

					}

				}
			}
		} catch (Throwable e) {
			Logger.info(tag, "-->handlePush Error");
		}
	}


	public void showPopups() {

		//获取弹窗数据---
		List<PopsInfo> popsInfos = viewModel.getPopsInfos2();
		// Each popup's jump link is normalized and opened as a page, in list order and without a
		// result callback.
		if (ValueUtils.isEmpty(popsInfos)) {
			return;
		}
		//遍历然后跳转显示
		for (PopsInfo popsInfo : popsInfos) {
			Router.openPage(this, StringFormatter.normalizeUrl(popsInfo.getJumpLink()), null);
		}
	}

	public void showNavigationPopups(MainInfo mainInfo) {
		//获取弹窗数据---
		if (ValueUtils.isEmpty(mainInfo.getNavigation())) {
			return;
		}
		//第一个栏目的code
		String pageCode = mainInfo.getNavigation().get(0).getCode();

		// Only the first navigation entry's code picks these popups, which matches the tab that is
		// selected at startup.
		List<PopsInfo> popsInfos = viewModel.getPopsByPageCode(pageCode, mainInfo);
		if (ValueUtils.isEmpty(popsInfos)) {
			return;
		}
		//遍历然后跳转显示
		for (PopsInfo popsInfo : popsInfos) {
			Router.openPage(this, StringFormatter.normalizeUrl(popsInfo.getJumpLink()), null);
		}
	}

	@SuppressLint("NotifyDataSetChanged")
	@Override
	public void onUnreadNumChanged(ReminderItem item) {
		if (ValueUtils.isEmpty(menuList)) {
			return;
		}
		// Stays 0 when no page is a MessageFragment. Otherwise the badge goes on the menu item
		// with the same index as the message page.
		int position = 0;
		for (int i = 0; i < fragments.size(); i++) {
			if (fragments.get(i) instanceof MessageFragment) {
				position = i;
				break;
			}
		}
		// Menu and pages can differ in length, because unknown codes add no page, so the index is
		// checked against the menu.
		if (position < menuList.size()) {
			menuList.get(position).setMsgCount(item.getUnread());
			menuAdapter.notifyDataSetChanged();
		}
	}

	static {
		// Runs before the static fields below are used. Those declarations have no initializer, so
		// they keep what initJoinPoints assigns.
		initJoinPoints();
	}

	public static JoinPoint.StaticPart joinPointStaticPart;

	public static Annotation onClickAnnotation;

	public static final void onClickBody(MainActivity activity, View v, JoinPoint joinPoint) {
		// Only the match banner reacts. If there is a current match event, it opens
		// MatchRandomActivity with the event stored as a Serializable under matchEventInfo.
		if (v == activity.binding.layoutBottom){
			if (ValueUtils.isNotEmpty(activity.viewModel.matchEventLiveData.getValue())) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("matchEventInfo", activity.viewModel.matchEventLiveData.getValue());
				activity.startActivityWithBundle(MatchRandomActivity.class, bundle);
			}
		}
	}

	public static final void aroundOnClick(MainActivity activity, View v, JoinPoint joinPoint,
			ClickDebounceHelper debounceHelper, ProceedingJoinPoint proceedingJoinPoint, ClickThrottle clickThrottle) {
		// 取出方法坐标中的方法名和类名
		MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
		String className = methodSignature.getDeclaringType().getName();
		String methodName = methodSignature.getName();
		// The key joins the declaring class, the method name and the argument strings, so clicks
		// whose views print differently are throttled separately.
		StringBuilder builder = new StringBuilder(className + "." + methodName);
		builder.append("(");
		Object[] args = proceedingJoinPoint.getArgs();
		for (int i = 0, size = args.length; i < size; i++) {
			Object arg = args[i];
			if (i == 0) {
				builder.append(arg);
			} else {
				builder.append(", ").append(arg);
			}
		}
		builder.append(")");
		String methodKey = builder.toString();
		long currentTimeMillis = System.currentTimeMillis(); //当前时间
		// A click is dropped only when both checks hold: less than clickThrottle.value() ms have
		// passed and the key is the same. With a value of 500, an accepted click at 1000 and a
		// repeat at 1300 give 300 < 500, so the repeat is dropped; the stored time stays 1000, so
		// a click at 1600 passes.
		if ((currentTimeMillis - ClickDebounceHelper.getLastClickTime(debounceHelper)) < clickThrottle.value() && methodKey.equals(ClickDebounceHelper.getLastClickKey(debounceHelper))) {
			ClickDebounceHelper.getTag();
			ClickDebounceHelper.getTag();
			String.format("%s 毫秒内发生快速点击：%s", clickThrottle.value(), methodKey);
			return;
		}
		ClickDebounceHelper.setLastClickTime(debounceHelper, currentTimeMillis);
		ClickDebounceHelper.setLastClickKey(debounceHelper, methodKey);
		// 如果两次点击的方法不一样 或者 距上次点击已超过设定间隔，则执行方法
		onClickBody(activity, v, proceedingJoinPoint);
	}

	public static void initJoinPoints() {
		// Describes this class's public void onClick(View) method; every click's join point reuses
		// this static part.
		Factory factory = new Factory("MainActivity.java", MainActivity.class);
		joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
				"com.video.vchat.kit.main.MainActivity", "android.view.View", "v", "", "void"), 402);
	}

	// 原样抛出受检异常，无需在方法签名中声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
		// RuntimeException return type only lets callers write throw rethrow(...), and the method
		// never returns.
		throw (T) thrown;
	}

}
