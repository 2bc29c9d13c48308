package com.video.vchat.kit.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import click.ClickThrottle;
import helper.ActivityHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.util.ValueUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.base.BaseFragment;
import com.dravano.platform.entity.ErrorItem;
import com.netease.nim.uikit.R;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.MessageVideoFragmentBinding;
import com.video.vchat.kit.message.adapter.MsgVideoRecordAdapter;
import com.video.vchat.kit.user.PersonActivity;
import com.video.vchat.view.ListEmptyView;

public class VideoRecordFragment extends BaseFragment<MessageVideoFragmentBinding, MsgVideoRecordViewModel>
    implements View.OnClickListener, OnRefreshLoadMoreListener, OnRefreshListener, OnItemClickListener {
    public MsgVideoRecordAdapter adapter;
    public ListEmptyView emptyView;


    public void finishRefresh(){
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public MsgVideoRecordViewModel createViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BaseApplication.getContext()))
                .get(MsgVideoRecordViewModel.class);
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.message_video_fragment;
    }

    @Override
    public int getVariableId() {
        return 26;
    }

    @Override
    public void setupViews() {
        binding.toolbarBinding.headerBack.setOnClickListener(this);
        binding.toolbarBinding.headerTitle.setText(R.string.msg_video_title);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new MsgVideoRecordAdapter(viewModel.records);
        adapter.setOnItemClickListener(this);
        emptyView = new ListEmptyView(getContext());
        adapter.setEmptyView(emptyView);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        binding.recyclerView.addItemDecoration(divider);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        initEmptyView();
        // 1: 刷新
        viewModel.loadRecords(1);
    }

    @Override
    public void initViewObservable() {
        viewModel.loadedEvent.observe(this, this::onRecordsChanged);
        viewModel.errorEvent.observe(this, this::onRecordsError);
    }

    private void onRecordsChanged(Boolean mandatory) {
        hideLoading();
        finishRefresh();
        adapter.notifyDataSetChanged();
    }

    private void onRecordsError(ErrorItem item) {
        hideLoading();
        finishRefresh();
        showToast(item.getErrorMessage());
    }

    public void initEmptyView() {
        emptyView.setOnClickListener(v -> onRetry());
    }

    @Override
    public void onRetry() {
        ActivityHelper.openNetworkSettings(getActivity());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // 2: 加载更多
        viewModel.loadMore(2);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        viewModel.refreshRecords(1);
    }

    @ClickThrottle
    @Override
    public void onClick(View view) {
        if (view == binding.toolbarBinding.headerBack) {
            getActivity().finish();
        }
    }

    @ClickThrottle
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ValueUtils.isNotEmpty(this.adapter.getData())) {
            PersonActivity.start(getContext(), this.adapter.getData().get(position).getProviderId());
        }
    }

}
