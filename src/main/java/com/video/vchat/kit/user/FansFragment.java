/*
 * Shows a pull-to-refresh list of followers that FansViewModel fetches page by page. The adapter
 * is built once over the ViewModel's fans list, and the fragment listens on two events: a change
 * event redraws the whole list and an error event shows the message as a toast. Both first end the
 * loading indicator and any running refresh or load-more animation. Every resume and every
 * pull-down reload from the first page, and a pull-up asks for the next page. Tapping a row opens
 * that person's page by the row's sender user id.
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

import click.ClickThrottle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.base.BaseFragment;
import com.dravano.platform.entity.ErrorItem;
import com.netease.nim.uikit.R;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.UserFansFragmentBinding;
import com.video.vchat.kit.user.adapter.FansAdapter;
import com.video.vchat.view.ListEmptyView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import ui.StatusBarUtils;
import util.StringUtils;
import app.util.ValueUtils;

public class FansFragment extends BaseFragment<UserFansFragmentBinding, FansViewModel> implements View.OnClickListener, OnRefreshLoadMoreListener, OnRefreshListener, OnItemClickListener {

    public FansAdapter adapter;
    public ListEmptyView emptyView;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.user_fans_fragment;
    }

    @Override
    public FansViewModel createViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(BaseApplication.getContext());
        return ViewModelProviders.of(this, factory).get(FansViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        showDefaultLoading();
        // Runs on every return to this page, not just the first show, so the list goes back to
        // page 1 and is replaced when that page arrives.
        viewModel.refresh(1);
    }

    @Override
    public void setupViews() {
        binding.commonToolbar.headerBack.setOnClickListener(this);
        binding.commonToolbar.headerTitle.setText(R.string.user_followers);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment never hands the adapter a new list; it relies on the ViewModel clearing and
        // filling this same list, then calls notifyDataSetChanged.
        adapter = new FansAdapter(viewModel.fans);
        adapter.setOnItemClickListener(this);
        emptyView = new ListEmptyView(getContext());
        adapter.setEmptyView(emptyView);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViewObservable() {
        viewModel.fansChangedEvent.observe(this, this::onDataChanged);
        viewModel.errorEvent.observe(this, this::onLoadFailed);
    }

    private void onDataChanged(Boolean isMore) {
        hideLoading();
        finishRefreshing();
        adapter.notifyDataSetChanged();
    }

    private void onLoadFailed(ErrorItem errorItem) {
        hideLoading();
        finishRefreshing();
        showToast(errorItem.getErrorMessage());
    }

    @Override
    public void setupStatusBar() {
        StatusBarUtils.setStatusBar(getActivity());
    }

    @Override
    public int getVariableId() {
        return 11;
    }

    @Override
    @ClickThrottle
    public void onClick(View v) {
        if (v == binding.commonToolbar.headerBack) {
            getActivity().finish();
        }
    }

    public void finishRefreshing() {
        // Both animations are stopped because the same two observers serve refresh and load-more
        // and neither is told which gesture started the request.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        viewModel.refresh(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The 2 marks a load-more, which the ViewModel uses to keep rows already loaded and to
        // step the page number back if the request fails or returns nothing; refresh passes 1,
        // which clears the list on success.
        viewModel.loadMore(2);
    }

    @Override
    @ClickThrottle
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Both the list and the tapped row's sender user id must be non-empty before a person page
        // opens; a row without an id does nothing.
        if (!ValueUtils.isEmpty(this.adapter.getData())) {
            if (!StringUtils.isEmpty(this.adapter.getData().get(position).getFromUserId())) {
                openPersonAt(position);
            }
        }
    }

    public void openPersonAt(int position) {
        PersonActivity.start(getActivity(), adapter.getData().get(position).getFromUserId());
    }

}
