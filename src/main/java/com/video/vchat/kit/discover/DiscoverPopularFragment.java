/*
 * Shows a paged, pull-to-refresh grid of popular users, where a tap on a row opens that user's
 * profile and a tap on a row's call button starts a video call. setupViews builds the list and
 * asks DiscoverPopularViewModel for page 1. Results come back through two observed events, and
 * onPageListLoaded reads the ViewModel's loadType to decide whether the page replaces the list (1)
 * or is appended to it (2). Both click handlers first pass a debounce step. It builds a key from
 * the handler and its arguments and drops a repeat of the same key inside the window set by
 * @ClickThrottle, using last-click state held in ClickDebounceHelper.
 */
package com.video.vchat.kit.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.util.BundleUtil;
import app.util.DeviceInfo;
import app.util.ValueUtils;

import click.ClickDebounceHelper;
import click.ClickThrottle;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.runtime.internal.Conversions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravano.nim.helper.WrapContentGridLayoutManager;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.base.BaseFragment;
import com.dravano.platform.entity.ErrorItem;
import com.dravano.platform.entity.PageListInfo;
import com.netease.nim.uikit.R;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.DiscoverPopularFragmentBinding;
import com.video.vchat.entity.chat.ReqCallInfo;
import com.video.vchat.entity.discover.PopularInfo;
import com.video.vchat.kit.chat.ChatVideoActivity;
import com.video.vchat.kit.discover.adapter.DiscoverPopularAdapter;
import com.video.vchat.kit.user.PersonActivity;
import com.video.vchat.view.GridSpanDecoration;
import com.video.vchat.view.ListEmptyView;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import ui.AppContextUtils;

import account.UserUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;

import org.aspectj.lang.reflect.MethodSignature;

/**
 * 发现-热门
 */
public class DiscoverPopularFragment extends BaseFragment<DiscoverPopularFragmentBinding, DiscoverPopularViewModel> implements OnRefreshLoadMoreListener, OnRefreshListener, OnItemChildClickListener, OnItemClickListener {

    /**
     * Built in setupViews over popularList; its getData() is what the span lookup, startVideoCall
     * and openUserProfile index by position.
     */
    public DiscoverPopularAdapter adapter;
    /**
     * appendList and replaceList change this list and then only send adapter notifications, so the
     * adapter must be showing this same list, and the field must not be reassigned after setupViews.
     */
    public List<PopularInfo> popularList;
    /**
     * Read from the fragment arguments in initArguments; newInstance is the place that writes it.
     */
    public int pageIndex;
    /**
     * Set as the adapter's empty view, so it takes the list's place whenever popularList has no
     * rows.
     */
    public ListEmptyView emptyView;

    @Override
    public DiscoverPopularViewModel createViewModel() {
        // Scoped to this fragment, so each fragment instance gets its own ViewModel with its own
        // page counter and filters, kept across configuration changes.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BaseApplication.getContext()))
                .get(DiscoverPopularViewModel.class);
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        return com.video.vchat.R.layout.discover_popular_fragment;
    }

    @Override
    public int getVariableId() {
        return 9;
    }

    @Override
    public void initArguments() {
        Bundle bundle = getArguments();
        // Uses the same "pageIndex" key that newInstance writes; the two must change together.
        pageIndex = BundleUtil.getInt(bundle, "pageIndex");
    }

    @Override
    public void setupViews() {
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);

        // Four columns; getSpanSize decides how many of them each item fills.
        binding.recyclerView.setLayoutManager(new WrapContentGridLayoutManager(getActivity(), 4));
        binding.recyclerView.addItemDecoration(new GridSpanDecoration(20));

        popularList = new ArrayList<>();
        adapter = new DiscoverPopularAdapter(getActivity(), popularList);
        // The lambda's viewType is not used; getSpanSize goes by the item type stored at that
        // position.
        adapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> getSpanSize(gridLayoutManager, viewType, position));
        // Only the video-call button is routed to onItemChildClick; a tap anywhere else on a row
        // goes to onItemClick.
        adapter.addChildClickViewIds(com.video.vchat.R.id.tv_video_call);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        emptyView = new ListEmptyView(getActivity());
        adapter.setEmptyView(emptyView);
        binding.recyclerView.setAdapter(adapter);

        // Runs after the listeners and the adapter are in place, so the first result has a list
        // and an adapter to land in; load type 1 makes it replace the empty list.
        viewModel.requestPage(1);
    }

    /**
     * 控制GridView布局
     */
    private int getSpanSize(GridLayoutManager gridLayoutManager, int type, int position) {
        // Type 1 items take 2 of the 4 columns, so two sit side by side; type 2 items take all 4
        // and fill a row alone. For example, types 1, 1, 2, 1 lay out as a pair, a full row, then
        // a half-filled row.
        switch (adapter.getData().get(position).getItemType()) {
            case 1:
                return 2;
            case 2:
                return 4;
            default:
                return 0;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets the ViewModel to page 1; load type 1 makes the result replace the whole list.
        viewModel.refreshPage(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page number before requesting; load type 2 makes the result append, and a
        // failure or an empty page rolls the number back.
        viewModel.loadNextPage(2);
    }

    /**
     * Observed with the fragment as lifecycle owner; both handlers hide the loading indicator and
     * end the refresh and load-more animations, so the pull widget does not stay spinning after
     * either result.
     */
    @Override
    public void initViewObservable() {
        //加载数据
        viewModel.pageListLiveData.observe(this, pageInfo -> onPageListLoaded(pageInfo));

        //加载失败
        viewModel.errorLiveData.observe(this, errorInfo -> onPageLoadFailed(errorInfo));
    }

    private void onPageListLoaded(PageListInfo pageListInfo) {
        hideLoading();
        finishRefreshing();
        // An empty append page means the requested page had nothing, so pageNum goes back by one
        // and the next load-more asks for the same number again. For example, after pages 1 to 3 a
        // load-more asks for 4; if 4 is empty pageNum returns to 3 and the next attempt requests 4
        // again.
        if (ValueUtils.isEmpty(pageListInfo.getList())) {
            if (viewModel.loadType == 2) {
                viewModel.pageNum--;
            }
        }

        // loadType is the ViewModel field, so it holds the type passed to the most recent
        // requestPage call at the moment this result is delivered.
        if (viewModel.loadType == 1) {
            replaceList(pageListInfo.getList());
        } else {
            appendList(pageListInfo.getList());
        }
    }

    public void finishRefreshing() {
        // Both are ended because this one callback serves refresh and load-more results and does
        // not track which gesture started the request.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Halts any fling in progress so the list does not keep scrolling while the fragment is
        // paused.
        binding.recyclerView.stopScroll();
    }

    private void onPageLoadFailed(ErrorItem errorInfo) {
        hideLoading();
        finishRefreshing();
        // A failure leaves the current list untouched; only the message is shown.
        showToast(errorInfo.getErrorMessage());
    }

    /**
     * 加载下一页
     */
    public void appendList(List<PopularInfo> list) {
        // The inserted range starts at the old size: with 20 rows and 20 new ones, positions 20 to
        // 39 are announced.
        int start = popularList.size();
        popularList.addAll(list);
        adapter.notifyItemRangeInserted(start, list.size());
    }


    /**
     * 更新数据
     */
    public void replaceList(List<PopularInfo> list) {
        int oldSize = popularList.size();
        // Removal is announced only when there were rows; with an empty list the code goes
        // straight to adding.
        if (popularList.size() > 0) {
            popularList.clear();
            adapter.notifyItemRangeRemoved(0, oldSize);
        }
        popularList.addAll(list);
        // The empty view is the adapter's one row while the list is empty, so the whole set is
        // redrawn.
        adapter.notifyDataSetChanged();
    }


    public static DiscoverPopularFragment newInstance(int pageIndex) {
        // pageIndex travels in the arguments bundle rather than a constructor, so it is there
        // again when the system recreates the fragment from its saved arguments.
        DiscoverPopularFragment fragment = new DiscoverPopularFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageIndex", pageIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 热门列表点击视频通话按钮
     * ---------------------------------------- 防止短时间内重复点击 start --------------------------------------
     */
    public static JoinPoint.StaticPart itemChildClickJoinPoint;
    public static Annotation itemChildClickAnnotation;

    static {
        // Runs once when the class loads, so both static join-point parts exist before any click
        // reaches the handlers.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        // Each static part records a handler's name, declaring class, parameter types and names
        // and return type; the debounce methods read the declaring type and name back to build
        // their keys.
        Factory factory = new Factory("DiscoverPopularFragment.java", DiscoverPopularFragment.class);
        itemChildClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemChildClick", "com.video.vchat.kit.discover.DiscoverPopularFragment", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 189);
        itemClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.video.vchat.kit.discover.DiscoverPopularFragment", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 199);
    }

    @Override
    @ClickThrottle
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        try {
            // Wraps this call's target and arguments, with the position boxed, as a join point
            // whose getArgs feeds the debounce key.
            JoinPoint joinPoint = Factory.makeJP(itemChildClickJoinPoint, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
            // aspectOf returns the single helper instance, so both click handlers share one
            // last-click time and key.
            ClickDebounceHelper helper = ClickDebounceHelper.aspectOf();
            ProceedingJoinPoint pjp = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = itemChildClickAnnotation;
            if (annotation == null) {
                // The name "onItemChildClick" and the parameter types must match this method, or the lookup
                // throws NoSuchMethodException, which is rethrown unchecked. The result is cached
                // in the static field after the first click.
                annotation = DiscoverPopularFragment.class.getDeclaredMethod("onItemChildClick", new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}).getAnnotation(ClickThrottle.class);
                itemChildClickAnnotation = annotation;
            }
            // The annotation's value() is the window in milliseconds that the debounce compares
            // the time since the last accepted click against.
            debounceItemChildClick(this, adapter, view, position, joinPoint, helper, pjp, (ClickThrottle) annotation);
        } catch (Throwable throwable) {
            // Rethrows the original throwable unwrapped, so a RuntimeException from the click
            // handling surfaces with its own type.
            throw sneakyThrow(throwable);
        }
    }

    public static final void debounceItemChildClick(DiscoverPopularFragment discoverPopularFragment, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint, ClickDebounceHelper helper, ProceedingJoinPoint pjp, ClickThrottle throttle) {
        // The key is the declaring class, the method name and each argument's string form, such as
        // the adapter, the view and the position, joined in parentheses. Because the position is
        // part of the key, a quick tap on a different row is not treated as a repeat.
        Signature signatur = (MethodSignature) pjp.getSignature();
        String clsName = signatur.getDeclaringType().getName();
        String methodName = signatur.getName();
        StringBuilder builder = new StringBuilder(clsName + "." + methodName);
        builder.append("(");
        Object[] args = pjp.getArgs();
        for (int index = 0; index < args.length; index++) {
            Object arg = args[index];
            if (index == 0) {
                builder.append(arg);
            } else {
                builder.append(", ").append(arg);
            }
        }

        builder.append(")");

        String key = builder.toString();
        long time = System.currentTimeMillis();
        long timeD = time - ClickDebounceHelper.getLastClickTime(helper);
        // Suppressed only when both hold: the same key as the last accepted click, and less than
        // value() milliseconds since it. If value() were 500, a second tap on the same button 300
        // ms later returns here, while one 600 ms later goes through.
        if ((timeD < throttle.value()) && key.equals(ClickDebounceHelper.getLastClickKey(helper))) {
            ClickDebounceHelper.getTag();
            ClickDebounceHelper.getTag();
            String.format("%s 毫秒内发生快速点击：%s", new Object[]{throttle.value(), key});
            return;
        }
        // Time and key are stored only for accepted clicks, so suppressed taps do not push the
        // window further out.
        ClickDebounceHelper.setLastClickTime(helper, time);
        ClickDebounceHelper.setLastClickKey(helper, key);
        onVideoCallClick(discoverPopularFragment, adapter, view, position, pjp);
    }

    public static final void onVideoCallClick(DiscoverPopularFragment discoverPopularFragment, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        // With no network the call screen is not opened and a toast shows instead.
        if (!DeviceInfo.isNetworkConnected()) {
            AppContextUtils.showToast(AppContextUtils.getString(R.string.base_net_error));
            return;
        }
        discoverPopularFragment.startVideoCall(position);
    }

    /**
     * ---------------------------------------- 防止短时间内重复点击 end --------------------------------------
     */


    /**
     * 发起视频通话
     */
    public void startVideoCall(int position) {
        // The call request is built entirely from the tapped row: ids and registration source go
        // to the constructor, and display name, face and tags go to setCallInfo.
        PopularInfo popularInfo = adapter.getData().get(position);
        ReqCallInfo callInfo = new ReqCallInfo(popularInfo.getUserId(), popularInfo.getImId(), popularInfo.getRegSource());
        callInfo.setCallInfo(popularInfo.getNickName(), popularInfo.getFace(), popularInfo.getTagList());
        // A fixed page-source code attached to every call started from this list.
        callInfo.setPageSource("P00008");
        ChatVideoActivity.launchWithCallInfo(getContext(), callInfo);
    }


    /**
     * 点击item进入用户详细页面
     * ---------------------------------------- 防止短时间内重复点击 start --------------------------------------
     */
    public static JoinPoint.StaticPart itemClickJoinPoint;
    public static Annotation itemClickAnnotation;

    @Override
    @ClickThrottle
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        try {
            // Same pattern as onItemChildClick, but the signature names onItemClick. Its keys therefore never
            // equal the call-button keys, and a row tap right after a call-button tap is not
            // suppressed.
            JoinPoint joinPoint = Factory.makeJP(itemClickJoinPoint, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
            ClickDebounceHelper helper = ClickDebounceHelper.aspectOf();
            ProceedingJoinPoint pjp = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = itemClickAnnotation;
            if (annotation == null) {
                annotation = DiscoverPopularFragment.class.getDeclaredMethod("onItemClick", new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}).getAnnotation(ClickThrottle.class);
                itemClickAnnotation = annotation;
            }
            debounceItemClick(this, adapter, view, position, joinPoint, helper, pjp, (ClickThrottle) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void debounceItemClick(DiscoverPopularFragment discoverPopularFragment, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint, ClickDebounceHelper helper, ProceedingJoinPoint pjp, ClickThrottle throttle) {
        Signature signatur = (MethodSignature) pjp.getSignature();
        String clsName = signatur.getDeclaringType().getName();
        String methodName = signatur.getName();
        StringBuilder builder = new StringBuilder(clsName + "." + methodName);
        builder.append("(");
        Object[] args = pjp.getArgs();
        for (int index = 0; index < args.length; index++) {
            Object arg = args[index];
            if (index == 0) {
                builder.append(arg);
            } else {
                builder.append(", ").append(arg);
            }
        }

        builder.append(")");

        String key = builder.toString();
        long time = System.currentTimeMillis();
        long timeD = time - ClickDebounceHelper.getLastClickTime(helper);
        // Same rule as the call-button path, applied with the window from onItemClick's own
        // @ClickThrottle and its own key.
        if ((timeD < throttle.value()) && key.equals(ClickDebounceHelper.getLastClickKey(helper))) {
            ClickDebounceHelper.getTag();
            ClickDebounceHelper.getTag();
            String.format("%s 毫秒内发生快速点击：%s", new Object[]{throttle.value(), key});
            return;
        }
        ClickDebounceHelper.setLastClickTime(helper, time);
        ClickDebounceHelper.setLastClickKey(helper, key);
        openUserProfile(discoverPopularFragment, adapter, view, position, pjp);
    }

    public static final void openUserProfile(DiscoverPopularFragment discoverPopularFragment, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        //是自己就不进入
        if (!ValueUtils.isEmpty(discoverPopularFragment.adapter.getData()) && UserUtils.isSelf(discoverPopularFragment.adapter.getData().get(position).getUserId())) {
            return;
        }
        // Opens the profile for the tapped row's user id, started from the hosting activity.
        PersonActivity.start(discoverPopularFragment.getActivity(), discoverPopularFragment.adapter.getData().get(position).getUserId());
    }
    /**
     * ---------------------------------------- 防止短时间内重复点击 end --------------------------------------
     */

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable pass without a throws clause. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)", so the
        // compiler sees the catch branch end there.
        throw (T) thrown;
    }
}
