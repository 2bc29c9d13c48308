/*
 * Shows the signed-in user's own page: a header view with profile data above a list of menu
 * entries, with pull-to-refresh. Each resume while logged in asks the view model for the user
 * center. When that result arrives, the fragment saves profile fields to the session, fills the
 * header and adapter, and only then requests the function list with the code from its arguments,
 * so the two requests always run in that order. Results, errors and unread counts come back
 * through the view model events observed in initViewObservable, and list taps are routed by menu
 * code to web pages, router links, settings or the system chat.
 */
package com.video.vchat.kit.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.nav.web.WebLauncher;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.route2.Router;
import app.session.InitConfigHolder;
import app.session.SessionManager;
import app.util.ValueUtils;

import click.ClickThrottle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.base.BaseFragment;
import com.dravano.platform.entity.ErrorItem;
import com.video.vchat.R;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.UserMineFragmentBinding;
import com.video.vchat.entity.chat.SystemUnreadCountEventInfo;
import com.video.vchat.entity.common.MenuInfo;
import com.video.vchat.entity.user.UserCenterInfo;
import com.video.vchat.entity.user.UserFunctionInfo;
import com.video.vchat.kit.chat.ChatActivity;
import com.video.vchat.kit.user.adapter.MineFunctionAdapter;
import com.video.vchat.kit.user.view.UserHeaderView;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment<UserMineFragmentBinding, MineViewModel> implements OnRefreshListener, OnItemClickListener {

    /**
     * Menu code read from the arguments in initArguments and passed to requestUserFunctions each
     * time a user center result is shown.
     */
    public String code;
    /**
     * Created in setupViews and null before it, which is why showUnreadCount checks it.
     */
    public MineFunctionAdapter functionAdapter;
    /**
     * Built in setupViews and attached as the adapter header; refreshHeader and showUserCenterInfo
     * use it without a null check.
     */
    public UserHeaderView headerView;

    @Override
    public int getVariableId() {
        return 20;
    }

    /**
     * The code stored here is read back in initArguments and sent with every function list request.
     */
    public static MineFragment newInstance(String code) {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initArguments() {
        code = getArguments().getString("code");
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.user_mine_fragment;
    }

    @Override
    public MineViewModel createViewModel() {
        // Scoped to this fragment through the app-wide factory, so the same instance and its event
        // fields stay in use while the fragment's view model store lives.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BaseApplication.getContext())).get(MineViewModel.class);
    }

    @Override
    public void initViewObservable() {
        // Each observer is tied to this fragment's lifecycle and routes one view model event to
        // its show method.
        viewModel.userCenterInfoEvent.observe(this, this::showUserCenterInfo);

        viewModel.userFunctionEvent.observe(this, this::showFunctionList);

        viewModel.errorEvent.observe(this, this::showError);

        viewModel.unreadCountEvent.observe(this, this::showUnreadCount);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs before the login check, so every resume has a matching trackUnload in onPause
        // with the same page id.
        trackLoad("P00015");

        // A logged-out user gets no request and no header update, so the page keeps whatever it
        // showed before.
        if (!SessionManager.getInstance().isLoggedIn()) {
            return;
        }

        // Runs on every resume, so the profile and, through showUserCenterInfo, the menu list
        // reload each time the page becomes visible while logged in.
        viewModel.requestUserCenter();

        refreshHeader();
    }

    @Override
    public void onPause() {
        super.onPause();
        trackUnload("P00015");
    }

    /**
     * Public and so callable from outside, which is why it repeats the login check before reading
     * the login info.
     */
    public void refreshHeader() {
        if (!SessionManager.getInstance().isLoggedIn()) {
            return;
        }
        // A login way of 5 makes the follow control visible; any other value, such as 3, hides it.
        headerView.setFollowVisible(SessionManager.getInstance().getLoginInfo().getLoginWay() == 5);
    }

    private void showUserCenterInfo(UserCenterInfo userCenterInfo) {
        // An empty result stops here, so no function list request follows and the header keeps its
        // old data.
        if (ValueUtils.isEmpty(userCenterInfo)) {
            return;
        }

        // The session is updated before the views, so screens that read the session see the new
        // face, nickname and language.
        SessionManager.getInstance().updateProfile(userCenterInfo.getFace(), userCenterInfo.getNickName(), userCenterInfo.getLanguage());

        headerView.setUserCenterInfo(userCenterInfo);
        headerView.setLabels(getContext(), userCenterInfo);

        functionAdapter.setUserInfo(userCenterInfo);

        //请求列表
        viewModel.requestUserFunctions(code);
    }

    private void showFunctionList(UserFunctionInfo info) {
        // The refresh spinner is stopped first, so it ends even when the list turns out to be
        // empty.
        finishRefresh();

        // An empty or missing list leaves the adapter's current entries in place rather than
        // clearing them.
        if (ValueUtils.isNotEmpty(info.getFuncList())) {
            List<MenuInfo> list = new ArrayList<>();
            for (MenuInfo menuInfo : info.getFuncList()) {
                // Hidden entries are skipped, and entry 21413 is skipped for login way 5
                if (menuInfo.getHideStatus() != 0) {
                    continue;
                }
                // For example, an entry with hide status 0 and code "21413" is kept for login way
                // 3 but dropped for login way 5.
                if (SessionManager.getInstance().getLoginInfo().getLoginWay() == 5 && "21413".equals(menuInfo.getCode())) {
                    continue;
                }
                list.add(menuInfo);
            }
            functionAdapter.setNewInstance(list);
        }

        // The adapter gets the latest user center value even when the list was left unchanged.
        functionAdapter.setUserInfo(viewModel.userCenterInfoEvent.getValue());
    }

    private void showError(ErrorItem item) {
        // Failures from either request end up here and stop the spinner, then the server message
        // is shown as a toast.
        finishRefresh();

        showToast(item.getErrorMessage());
    }

    private void showUnreadCount(SystemUnreadCountEventInfo info) {
        // The adapter exists only after setupViews, so an unread count that arrives earlier is
        // dropped.
        if (functionAdapter != null) {
            functionAdapter.setDropCount(info.getCount());
        }
    }

    @Override
    public void setupViews() {
        // A pull only re-requests the user center; the menu list follows from showUserCenterInfo.
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        functionAdapter = new MineFunctionAdapter();
        functionAdapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(functionAdapter);

        headerView = new UserHeaderView(getContext());
        // Each handler that logs an event does so before any check, so taps are counted even when
        // no page opens.
        headerView.setClickListener(new UserHeaderView.ClickListener() {
            @Override
            public void onItemClick() {
                onEvent("E00089");

                // Login way 5 ends here, without opening the user center.
                if (SessionManager.getInstance().getLoginInfo().getLoginWay() == 5) {
                    return;
                }

                // A tap made before any user center result arrived shows a toast instead of
                // opening a page.
                if (ValueUtils.isEmpty(viewModel.userCenterInfoEvent.getValue())) {
                    showToastRes(R.string.base_user_info_missing);
                    return;
                }

                Bundle extras = new Bundle();
                extras.putString("userId", viewModel.userCenterInfoEvent.getValue().getUserId());
                startActivityWithBundle(UserCenterActivity.class, extras);
            }

            @Override
            public void onSettingsClick() {
                onEvent("E00090");
                // Opens the fragment by its canonical class name inside a container page, as the
                // next two handlers also do.
                startContainer(FollowFragment.class.getCanonicalName());
            }

            @Override
            public void onEditClick() {
                onEvent("E00091");
                startContainer(FansFragment.class.getCanonicalName());
            }

            @Override
            public void onFollowClick() {
                // Logs no event; the follow control that calls this is made visible only for login
                // way 5 in refreshHeader.
                startContainer(BindLoginFragment.class.getCanonicalName());
            }
        });
        functionAdapter.addHeaderView(headerView);
    }

    public void finishRefresh() {
        // Called from both the list result and the error path.
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        viewModel.requestUserCenter();
    }

    @ClickThrottle
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The position is used to index the adapter's data list directly.
        MenuInfo item = functionAdapter.getData().get(position);

        // Each menu entry is dispatched by its code
        switch (item.getCode()) {
            case "21411":
                onEvent("E00092");
                // Code "21411" opens its link as a full-screen web page.
                WebLauncher.openFullScreen(getContext(), item.getLink());
                break;
            case "21412":
                onEvent("E00093");
                // Codes "21412" and "21413" route their links the same way as the default case but
                // each logs its own event.
                Router.openPage(getContext(), item.getLink(), null);
                break;
            case "21413":
                onEvent("E00094");
                Router.openPage(getContext(), item.getLink(), null);
                break;
            case "21414":
                onEvent("E00095");
                Bundle extras = new Bundle();
                extras.putString("code", item.getCode());
                // The entry code, here "21414", is handed to SettingFragment under the key "code".
                startContainerWithBundle(SettingFragment.class.getCanonicalName(), extras);
                break;
            case "21416":
                // Code "21416" ignores the entry's link and opens the chat for the system notify
                // id from the init config, logging no event.
                ChatActivity.start(getContext(), InitConfigHolder.getInstance().getInitInfo().getSystemNotifyId());
                break;
            default:
                // Any other code routes its link with no event logged.
                Router.openPage(getContext(), item.getLink(), null);
                break;
        }
    }

}
