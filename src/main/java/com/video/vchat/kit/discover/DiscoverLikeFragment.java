/*
 * Shows one tab of liked users as a three-column grid whose adapter reads the ViewModel's likeList
 * directly, so the ViewModel fills the list and the fragment only redraws. Pull-to-refresh and
 * every resume reload from page one with loadType 1, and load-more asks for the next page with
 * loadType 2. The ViewModel's success and error events both stop the refresh and load-more
 * animations; success then redraws the grid and error shows a toast. Tapping a cell opens that
 * user's profile unless it is the current user.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.base.BaseFragment;
import com.dravano.platform.entity.ErrorItem;
import com.video.vchat.R;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.DiscoverLikeFragmentBinding;
import com.video.vchat.kit.discover.adapter.DiscoverLikeAdapter;
import com.video.vchat.kit.user.PersonActivity;
import com.video.vchat.view.ListEmptyView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.util.ValueUtils;
import app.util.BundleUtil;

import account.UserUtils;

import click.ClickThrottle;

public class DiscoverLikeFragment extends BaseFragment<DiscoverLikeFragmentBinding, DiscoverLikeViewModel>
        implements OnRefreshLoadMoreListener, OnRefreshListener, OnItemClickListener {


    public ListEmptyView emptyView;
    public DiscoverLikeAdapter adapter;
    /**
     * Tab index taken from the arguments; it is not the page number, which the ViewModel keeps in
     * pageNum.
     */
    public int pageIndex;

    /**
     * The flag is ignored and the whole grid is redrawn, because a refresh may have cleared and
     * refilled the shared list, or left it empty so the empty view appears.
     */
    private void onLoadSuccess(Boolean loadMore) {
        hideLoading();
        finishRefreshAndLoad();
        adapter.notifyDataSetChanged();
    }

    /**
     * The list is left as it was, since the ViewModel changes likeList only on success.
     */
    private void onLoadError(ErrorItem errorItem) {
        hideLoading();
        finishRefreshAndLoad();
        showToast(errorItem.getErrorMessage());
    }

    /**
     * The index is read back in initArguments and copied into the ViewModel's tabIndex in
     * setupViews.
     */
    public static DiscoverLikeFragment newInstance(int i) {
        DiscoverLikeFragment discoverLikeFragment = new DiscoverLikeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageIndex", i);
        discoverLikeFragment.setArguments(bundle);
        return discoverLikeFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume with loadType 1 from the first page, so a
        // non-empty result replaces the list instead of appending to it.
        viewModel.refresh(1);
    }

    /**
     * Both states are closed because the shared callbacks don't record whether a refresh or a
     * load-more started the request.
     */
    public void finishRefreshAndLoad() {
        ((DiscoverLikeFragmentBinding) binding).refreshLayout.finishRefresh();
        ((DiscoverLikeFragmentBinding) binding).refreshLayout.finishLoadMore();
    }

    @Override
    public DiscoverLikeViewModel createViewModel() {
        // Scoped to this fragment, so each tab instance gets its own list and pageNum; the factory
        // supplies the repository the constructor needs.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BaseApplication.getContext())).get(DiscoverLikeViewModel.class);
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public int getLayoutId(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return R.layout.discover_like_fragment;
    }

    @Override
    public void initArguments() {
        this.pageIndex = BundleUtil.getInt(getArguments(), "pageIndex");
    }

    @Override
    public void setupViews() {
        ((DiscoverLikeViewModel) viewModel).tabIndex = pageIndex;
        ((DiscoverLikeFragmentBinding) binding).refreshLayout.setOnRefreshListener(this);
        ((DiscoverLikeFragmentBinding) binding).refreshLayout.setOnLoadMoreListener(this);
        ((DiscoverLikeFragmentBinding) binding).recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter holds the same list object the ViewModel changes, so the ViewModel must keep
        // clearing and adding to it rather than assigning a new list, or the grid would stop
        // seeing updates.
        this.adapter = new DiscoverLikeAdapter(getActivity(), ((DiscoverLikeViewModel) viewModel).likeList);
        adapter.setOnItemClickListener(this);
        this.emptyView = new ListEmptyView(getActivity());
        // Shown by the adapter whenever likeList has no items.
        adapter.setEmptyView(emptyView);
        ((DiscoverLikeFragmentBinding) binding).recyclerView.setAdapter(adapter);
    }

    /**
     * Both events are observed with the fragment as owner, so results that arrive while it is
     * stopped are not delivered to it until it starts again.
     */
    @Override
    public void initViewObservable() {
        ((DiscoverLikeViewModel) this.viewModel).loadSuccessEvent.observe(this, (Boolean bool) -> {
            onLoadSuccess(bool);
        });
        ((DiscoverLikeViewModel) this.viewModel).errorEvent.observe(this, (ErrorItem errorItem) -> onLoadError(errorItem));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With loadType 2 the ViewModel appends the page and moves pageNum back if the request
        // fails or the page comes back empty.
        viewModel.loadNextPage(2);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With loadType 1 the ViewModel resets pageNum to 1 and replaces the list on success.
        viewModel.refresh(1);
    }

    // Repeated clicks within the annotation's interval are dropped by the aspect bound to @ClickThrottle
    @Override
    @ClickThrottle
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The emptiness check keeps get(position) off an empty list, and the user's own id opens
        // nothing.
        if (!ValueUtils.isEmpty(viewModel.likeList) && !UserUtils.isSelf(viewModel.likeList.get(position).getUserId()))
            PersonActivity.start(getContext(), viewModel.likeList.get(position).getUserId());
    }
}
