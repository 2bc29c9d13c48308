/*
 * Shows the recent-conversation list, with an optional ad banner and an unread marker on the
 * title. setupViews binds the adapter to the view model's contact list and starts loading it. It
 * also restores the title marker from stored call-record JSON and asks for the discover menu when
 * a code argument is present. View-model events then refresh the list and empty view, update the
 * title marker, fill the banner, and show or hide the banner by first-charge status. onResume and
 * onPause send paired page tracking, and onResume may also offer a one-time prompt to open
 * notification settings.
 */
package com.video.vchat.kit.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import app.session.SessionManager;
import app.util.AppInfo;
import app.util.JsonUtils;
import util.StringUtils;
import app.util.ValueUtils;

import com.dravano.nim.listener.SimpleClickListener;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.base.BaseFragment;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.MessageFragmentBinding;
import com.video.vchat.entity.chat.ChargeStatusInfo;
import com.video.vchat.entity.chat.UserRtcCallRecordsInfo;
import com.video.vchat.entity.common.AdsInfo;
import com.video.vchat.kit.chat.ChatActivity;
import com.video.vchat.kit.message.adapter.MessageAdapter;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

import storage.DeviceKey;
import storage.DeviceKeyStore;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import ui.AppContextUtils;
import ui.CommonDialog;
import ui.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

public class MessageFragment extends BaseFragment<MessageFragmentBinding, MessageViewModel> implements View.OnClickListener {


    public String code;
    public MessageAdapter adapter;
    /**
     * Only a single tap on a one-to-one session does anything; other session types and long or
     * child clicks are ignored.
     */
    public SimpleClickListener<MessageAdapter> itemClickListener =
            new SimpleClickListener<MessageAdapter>() {
                @Override
                public void onItemClick(MessageAdapter adapter, View view, int position) {
                    RecentContact recentSessionInfo = adapter.getItem(position);
                    if (recentSessionInfo.getSessionType() == SessionTypeEnum.P2P) {
                        // A tap on a contact with an empty id is ignored, so no chat opens without
                        // a peer.
                        if (StringUtils.isEmpty(recentSessionInfo.getContactId())) return;
                        ChatActivity.start(getContext(), recentSessionInfo.getContactId());
                    }
                }

                @Override
                public void onItemLongClick(MessageAdapter adapter, View view, int position) {
                }

                @Override
                public void onItemChildClick(MessageAdapter adapter, View view, int position) {

                }

                @Override
                public void onItemChildLongClick(MessageAdapter adapter, View view, int position) {

                }
            };

    public static MessageFragment newInstance(String code) {
        MessageFragment xchatFragment = new MessageFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments bundle so initArguments restores it when the fragment is
        // recreated.
        bundle.putString("code", code);
        xchatFragment.setArguments(bundle);
        return xchatFragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return com.video.vchat.R.layout.message_fragment;
    }

    // data binding variable id
    @Override
    public int getVariableId() {
        return 19;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page key as onResume, so each load record has a matching unload.
        trackUnload("P00013");
    }

    @Override
    public void onResume() {
        super.onResume();
        trackLoad("P00013");
        // Runs on every resume; showNotificationTip itself checks the stored flag and the system
        // setting.
        showNotificationTip();
    }


    @Override
    public void onClick(View v) {
        // In setupViews, frameContainer is the only view given this listener.
        if (v == binding.frameContainer) {
            startContainer(VideoRecordFragment.class.getCanonicalName());
        }
    }


    @Override
    public void setupViews() {
        // Must run before setCallback below, which reads viewModel.contactsCallback.
        viewModel.initContactsCallback();
        // The adapter is given viewModel.recentContacts, the same list updateEmptyView checks.
        adapter = new MessageAdapter(binding.recyclerView, viewModel.recentContacts);
        adapter.setCallback(viewModel.contactsCallback);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnItemTouchListener(itemClickListener);
        binding.frameContainer.setOnClickListener(this);
        viewModel.loadRecentContacts();
        // The cached call-record info sets the title marker before any fresh callRecordEvent
        // arrives. If the JSON is missing, empty or fails to parse, the layout's default
        // visibility stays.
        String json = DeviceKeyStore.get(DeviceKey.callRecordsInfo());
        if (StringUtils.isNotEmpty(json)) {
            UserRtcCallRecordsInfo info = JsonUtils.fromJson(json, UserRtcCallRecordsInfo.class);
            if (info != null) {
                binding.titleText.setVisibility(info.isShowUnread() ? View.VISIBLE : View.GONE);
            }
        }
        // code comes from the arguments read in initArguments; without it, no menu is requested.
        if(StringUtils.isNotEmpty(code)){
            viewModel.fetchDiscoverMenu(code);
        }
    }

    @Override
    public void initArguments() {
        super.initArguments();
        if (getArguments() != null) {
            code = getArguments().getString("code");
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Observers are tied to this fragment's lifecycle.
        viewModel.refreshedEvent.observe(this, this::onContactsRefreshed);
        viewModel.callRecordEvent.observe(this, this::onCallRecord);
        viewModel.adsEvent.observe(this, this::showAds);
        viewModel.chargeStatusEvent.observe(this, this::onChargeStatus);
    }

    private void onCallRecord(UserRtcCallRecordsInfo info) {
        binding.titleText.setVisibility(info.isShowUnread() ? View.VISIBLE : View.GONE);
    }

    private void onChargeStatus(ChargeStatusInfo info) {
        // The event's payload is not read. The session user's first-charge status decides: 1 hides
        // the banner, and any other value shows it. Because showAds also makes the banner visible,
        // whichever of the two events arrives last sets the final state.
        binding.bannerView.setVisibility(SessionManager.getInstance().getUserInfo().getUserFirstChargeStatus() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public MessageViewModel createViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BaseApplication.getContext())).get(MessageViewModel.class);
    }

    private void onContactsRefreshed(Boolean refreshed) {
        // Any refresh event updates the empty view and redraws the whole list.
        updateEmptyView();
        this.adapter.notifyDataSetChanged();
    }

    public final void showAds(List<AdsInfo.AdsDTO> items) {
        // An empty ad list returns before any change, so the banner keeps its previous state.
        if (ValueUtils.isEmpty(items) || items.size() <= 0) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop())
                .placeholder(R.mipmap.ic_banner_bg)
                .error(R.mipmap.ic_banner_bg);
        // The banner is made visible before filtering. Only items with hideStatus 0 become slides;
        // for example, statuses 0, 1, 0 give two slides.
        binding.bannerView.setVisibility(View.VISIBLE);
        List<AdsInfo.AdsDTO> visibleAds = new ArrayList<>();
        for (AdsInfo.AdsDTO dto : items) {
            if (dto.getHideStatus() == 0) {
                visibleAds.add(dto);
            }
        }
        binding.bannerView.setAdapter(new BannerImageAdapter<AdsInfo.AdsDTO>(visibleAds) {
            @Override
            public void onBindView(BannerImageHolder holder, AdsInfo.AdsDTO data, int position, int size) {
                // Each slide is bound from visibleAds by position. That is the same list given to
                // the adapter, so positions line up.
                ImageLoader.loadImage(holder.imageView, visibleAds.get(position).getIcon(), options);
            }
        });
        // The click listener gets each slide's AdsDTO as its data.
        binding.bannerView.setOnBannerListener(new BannerClickListener(this));
    }

    public void updateEmptyView() {
        // The empty view shows exactly when the contact list has size 0.
        binding.emptyView.setVisibility(viewModel.recentContacts.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //显示开启推送提示框
    public void showNotificationTip() {
        // Once the flag is stored, the prompt never appears again.
        if (DeviceKeyStore.get(DeviceKey.notifyTipShown())) {
            return;
        }
        boolean isEnable = AppInfo.areNotificationsEnabled2(getContext());
        // When notifications are already on, the method returns without storing the flag, so the
        // prompt can still appear on a later resume if they are turned off.
        if (isEnable) {
            return;
        }
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setMessage(R.string.im_notify_tips);
        dialog.setPositiveButton(AppContextUtils.getString(R.string.set_setting), view -> {
            dialog.dismiss();
            AppInfo.openAppSettings(getContext());
        });
        dialog.setCancelClickListener(view -> dialog.dismiss());
        // The flag is stored on any dismissal: both buttons dismiss, and a dismissal by other
        // means also counts. So after the first close the prompt is not shown again.
        dialog.setOnDismissListener((DialogInterface dialogInterface) -> DeviceKeyStore.put(DeviceKey.notifyTipShown().withValue(true)));
        dialog.show();
    }
}
