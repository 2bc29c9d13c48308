/*
 * Runs a one-to-one chat screen. It reads the partner's account id from the launching intent,
 * wires the layout to a ChatViewModel, and reacts to that model's LiveData streams by showing
 * gift, block, busy and recharge UI. Taps on the page and on message items are dispatched into
 * view-model calls, a video call launch or the recharge web page. Animation URLs from the view
 * model go into a queue that the SVGA view plays one at a time through its callback. Lifecycle
 * hooks tell the IM SDK which account is being chatted with while resumed, and the system
 * notification contact gets a reduced screen.
 */
package com.video.vchat.kit.chat;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProviders;

import bus.EventBus;

import click.ClickThrottle;

import com.luck.picture.lib.entity.LocalMedia;
import com.dravano.nim.api.ChatItemClickListener;
import com.dravano.nim.entity.MsgReplyInfo;
import com.dravano.nim.holder.ChatViewHolderBase;
import com.dravano.nim.listener.MarketMessageListener;
import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.entity.ErrorItem;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.ChatActivityBinding;
import com.video.vchat.entity.chat.ChargeStatusInfo;
import com.video.vchat.entity.chat.ReqCallInfo;
import com.video.vchat.entity.chat.SystemUnreadCountEventInfo;
import com.video.vchat.entity.gift.GiftInfo;
import com.video.vchat.entity.im.ImUserInfo;
import com.video.vchat.entity.im.NimUserInfo;
import com.video.vchat.kit.user.PersonActivity;
import com.video.vchat.kit.user.UserCenterActivity;

import ui.AppContextUtils;

import dialog.BusyDialog;

import gift.GiftDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.MarketReplyPanel;

import app.permission.PermissionDialogHelper;

import app.nav.web.WebLauncher;

import dialog.BlockDialog;

import permission.PermissionRequest;

import app.route2.Router;

import app.session.InitConfigHolder;
import app.session.SessionManager;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.util.DeviceInfo;
import app.util.KeyboardListener;
import util.Logger;
import app.util.MediaPicker;
import app.util.StringFormatter;
import util.StringUtils;
import app.util.ValueUtils;

/** Chat activity for 1v1 IM chat */
public class ChatActivity
        extends BaseActivity<ChatActivityBinding, ChatViewModel>
        implements View.OnClickListener, MarketMessageListener, ChatItemClickListener {

    /**
     * Log tag for the Logger calls made when picking images and decoding SVGA animations.
     */
    public static final String TAG = ChatActivity.class.getSimpleName();

    /**
     * Built lazily when the gift list first arrives. While it is null the gift button loads the
     * gift list; after that, the button only reloads the balance, which reshows this same dialog.
     */
    public GiftDialog giftDialog;
    /**
     * Account id of the chat partner, set in beforeCreate. Many branches compare it with the
     * system notify id from the init config to choose the reduced layout.
     */
    public String contactId = "";
    /**
     * Reply panel built in initReplyPanel. Its reply-enabled flag decides whether setupViews shows
     * the first charge views.
     */
    public MarketReplyPanel chatManager;
    /**
     * Queue of animation URLs in arrival order. The head is the entry being decoded or played, and
     * it is removed only in svgaCallback.onFinished.
     */
    public List<URL> svgaUrls = new ArrayList<>();
    /**
     * True from the start of a decode until its completion or error callback, so a URL arriving
     * meanwhile does not start a second, parallel decode.
     */
    private boolean svgaDecoding = false;

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.chat_activity;
    }

    @Override
    public int getVariableId() {
        return 6;
    }

    @Override
    public void beforeCreate() {
        super.beforeCreate();
        // Read before setupViews and afterCreate run, because nearly every handler below uses
        // contactId.
        contactId = getIntent().getStringExtra("contactId");
    }

    /**
     * The id passed here becomes contactId in the started activity through the "contactId" extra.
     */
    public static void start(Context context, String contactId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("contactId", contactId);
        context.startActivity(intent);
    }

    /**
     * The hint is cleared on every focus change, in or out, so it stays empty after the first one.
     * The send button is rechecked because its enabled state depends on focus.
     */
    private void onInputFocusChanged(View view, boolean hasFocus) {
        binding.textLayout.inputEdit.setHint("");

        updateSendButton(binding.textLayout.inputEdit);
        if (hasFocus) {
            onEvent("E00067");
        }
    }

    /**
     * Enabled only when the trimmed text is non-empty and the field has focus. For example, "  "
     * trims to empty and disables it; "hi" enables it, but losing focus disables it again even
     * with that text.
     */
    public final void updateSendButton(EditText editText) {
        String content = editText.getText().toString();
        binding.textLayout.sendIcon.setEnabled(
                !TextUtils.isEmpty(StringUtils.trim(content)) && editText.hasFocus());
    }

    /**
     * The intent limits the system picker to images and uses request code 30000, which
     * onActivityResult matches. Any exception while building or launching it is logged and
     * swallowed.
     */
    public final void openImagePicker() {
        try {
            Intent intent =
                    new ActivityResultContracts.PickVisualMedia()
                            .createIntent(
                                    this,
                                    new PickVisualMediaRequest.Builder()
                                            .setMediaType(
                                                    ActivityResultContracts.PickVisualMedia
                                                            .ImageOnly.INSTANCE)
                                            .build());
            startActivityForResult(intent, 30000);
        } catch (Exception e) {
            Logger.error(TAG, "chooseImg4Im error:" + e);
        }
    }

    /** Hide the top up and call views below the chat page */
    public void hideToolViews() {
        binding.textLayout.videoCallLayout.setVisibility(GONE);
        binding.toolLayout.setVisibility(GONE);
        binding.divider.setVisibility(GONE);
    }


    /**
     * The partner's name goes into the view that setupViews also hands to the message list panel
     * as its chat title.
     */
    private void updateTitle(NimUserInfo userInfo) {
        binding.inputHint.setText(userInfo.getName());
    }

    /**
     * Hides the loading indicator first, then branches on the code. 4002 opens the recharge page,
     * 4003 shows the busy dialog for the target user, and any other code shows the server message
     * as a toast.
     */
    private void handleError(ErrorItem errorItem) {
        hideLoading();
        if (errorItem.getErrorCode() == 4002) {
            openRechargePage();

        } else if (errorItem.getErrorCode() == 4003) {
            showBusyDialog();
        } else {
            showToast(errorItem.getErrorMessage());
        }
    }

    /**
     * The block dialog opens only when the info and its black status are both non-empty.
     */
    private void handleImUserInfo(ImUserInfo imUserInfo) {
        hideLoading();
        if (ValueUtils.isNotEmpty(imUserInfo) && ValueUtils.isNotEmpty(imUserInfo.getBlackStatus()))
            showBlockDialog(imUserInfo);
    }

    /**
     * Clears the input only when the view model reports true after a send; false leaves the typed
     * text in place.
     */
    private void handleInputCleared(Boolean isRead) {
        if (isRead) binding.textLayout.inputEdit.setText("");
    }

    /**
     * Each arrival of the gift list builds a new dialog and replaces the field. An empty selection
     * only toasts; a chosen gift goes to sendGift. Refreshing the balance calls loadBalance, whose
     * result comes back through handleGiftAmount to this dialog.
     */
    private void showGiftDialog(List giftList) {
        giftDialog =
                new GiftDialog(
                        this,
                        contactId,
                        giftList,
                        new GiftDialog.OnGiftListener() {
                            @Override
                            public void onSendGift(GiftInfo giftInfo) {
                                if (giftInfo == null) {
                                    showToast(getString(R.string.gift_choose_gift));
                                } else {
                                    viewModel.sendGift(giftInfo);
                                }
                            }

                            @Override
                            public void onRefreshBalance() {
                                viewModel.loadBalance();
                            }
                        });

        giftDialog.showDialog();
    }

    /**
     * Forwards the send result to the dialog built in showGiftDialog.
     */
    private void handleGiftSent(Boolean isRead) {
        giftDialog.onGiftSent();
    }

    /**
     * First posts the view model's IM target user on the event bus. Then it shows a toast: 0 shows
     * the unblock message, and any other value shows the block message.
     */
    private void handleBlockResult(Integer isRead) {
        EventBus.getInstance().post(viewModel.imTargetUser);
        if (isRead == 0) {
            showToast(getString(R.string.unblock_success));
        } else {
            showToast(getString(R.string.block_success));
        }
    }

    /**
     * Rebuilds the first charge views from the session, then passes the panel 1 only when the
     * status string is exactly "1". For example, "0" or "2" both give 0. It then redraws every
     * list item so they pick up the new status.
     */
    private void handleChargeStatus(ChargeStatusInfo chargeStatusInfo) {
        updateFirstChargeViews();
        viewModel.messageListPanel.setUserFirstChargeStatus(
                chargeStatusInfo.getUserFirstChargeStatus().equals("1")
                        ? 1
                        : 0);
        viewModel.messageListPanel.adapter.notifyDataSetChanged();
    }

    /**
     * Only a collapse event hides the keyboard; true is ignored.
     */
    private void handleKeyboardState(Boolean isExpanded) {
        if (!isExpanded) AppContextUtils.hideSoftInputFromActivity(this);
    }

    /**
     * A balance that arrives before any dialog exists is dropped. Otherwise the dialog gets the
     * new amount and is shown again.
     */
    private void handleGiftAmount(Double amount) {
        if (giftDialog != null) {
            giftDialog.setBalance(amount);
            giftDialog.showDialog();
        }
    }

    /** Hide the market reply layout and restore the first charge views */
    public void resetInputLayout() {
        binding.marketLayout.chatForm.setVisibility(GONE);
        // Restores the tool, divider and call visibility from the session status, undoing the
        // hideToolViews call made in showFirstChargeView.
        updateFirstChargeViews();
    }

    /**
     * The panel draws into the market layout's empty text and list. Tapping a reply sends its
     * record detail id, its id and the panel's current message through replyMessage, then hides
     * the panel. This must run before setupViews reads chatManager.
     */
    public void initReplyPanel() {
        chatManager =
                new MarketReplyPanel(
                        this, binding.marketLayout.emptyText, binding.marketLayout.msgList);
        chatManager.setOnItemClickListener(
                msgReplyInfo -> {
                    viewModel.replyMessage(
                            msgReplyInfo.getRecordDetailId(),
                            msgReplyInfo.getId(),
                            chatManager.getMessage());
                    resetInputLayout();
                });
    }

    @Override
    public ChatViewModel createViewModel() {
        // ViewModelProviders scopes the instance to this activity, so configuration changes keep
        // the same view model.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication()))
                .get(ChatViewModel.class);
    }

    @ClickThrottle
    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        // Dispatches by comparing the clicked view with binding fields. A view not listed falls
        // through with no action.
        if (v == binding.titleView) {
            onEvent("E00061");
            finish();

        } else if (v == binding.sendText) {
            onEvent("E00062");
            viewModel.openChat(contactId);

        } else if (v == binding.textLayout.sendButton) {
            // Message send button
            onEvent("E00064");
            // The text is trimmed before sending. The field itself is cleared later, only when
            // messageSentLiveData reports true.
            viewModel.sendText(binding.textLayout.inputEdit.getText().toString().trim());
        } else if (v == binding.textLayout.photoButton) {
            // Photo button
            onEvent("E00065");

            String[] permissions = new String[]{Manifest.permission.CAMERA};
            // Below API 33, storage read and write are requested along with the camera; from API
            // 33 on, only the camera is requested.
            if (Build.VERSION.SDK_INT < 33) {
                permissions =
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };
            }

            // A granted or refused result goes to handleCameraPermission; an error in the request
            // stream only shows a toast.
            new PermissionRequest(this)
                    .request(permissions)
                    .subscribe(result -> handleCameraPermission(result), error -> handlePermissionDenied(error));

        } else if (v == binding.textLayout.giftButton) {
            // Gift button
            onEvent("E00066");
            AppContextUtils.hideSoftInputFromActivity(this);
            toggleGiftPanel();

        } else if (v == binding.textLayout.videoCallLayout || v == binding.effectView) {
            // The call layout and the effect view both start the same call.
            trackClick("E00220", contactId);
            startVideoCall();

        } else if (v == binding.nameView) {
            // Open the top up interface
            trackClick("E00219", contactId);
            openRechargePage();
        }
    }

    private void handleCameraPermission(Boolean result) {
        // A grant opens the picker; a refusal opens the permission dialog with an empty message
        // string.
        if (result) {
            openImagePicker();
        } else {
            new PermissionDialogHelper(this).showPermissionDialog("");
        }
    }

    private void handlePermissionDenied(Throwable error) {
        showToast(AppContextUtils.getString(R.string.permission_please_enable));
    }

    @ClickThrottle
    @Override
    public void onClickListener(View view, ChatViewHolderBase chatViewHolderBase) {
        // Handles clicks from inside message items, routed here by the message list panel and
        // dispatched by view id.
        if (view.getId() == R.id.nim_message_item_translation) {
            viewModel.translateMessage(chatViewHolderBase);

        } else if (view.getId() == R.id.message_item_avatar_left) {
            // Avatar of the chat partner
            if (!ValueUtils.isEmpty(viewModel.targetUser)
                    && !ValueUtils.isEmpty(viewModel.targetUser.getUserExtInfo())) {
                if (contactId.equals(InitConfigHolder.getInstance().getInitInfo().getSystemNotifyId())) {
                    return;
                }
                PersonActivity.start(this, viewModel.targetUser.getUserExtInfo().getUserId());
                return;
            }
            showLoading(R.string.base_loading);

        } else if (view.getId() == R.id.message_item_avatar_right) {
            // Own avatar
            Bundle bundle = new Bundle();
            // Your own avatar opens the user center with the session user's id, not the partner's.
            bundle.putString("userId", SessionManager.getInstance().getUserInfo().getUserId());
            startActivityWithBundle(UserCenterActivity.class, bundle);

        } else if (view.getId() == R.id.message_item_top_up) {
            openRechargePage();

        } else if (view.getId() == R.id.message_item_video_call) {
            onEvent("E00103");
            startVideoCall();
        }
    }

    /** Open the top up interface */
    public void openRechargePage() {
        // Tells the view model about the recharge with event type 4 for this contact before
        // launching the web recharge page.
        viewModel.triggerMsgEvent(contactId, 4);
        WebLauncher.openRecharge(
                this, "P00014", contactId, "P00014", false);
    }

    /** Initiate a single call with the target user */
    public void startVideoCall() {
        // Checks the network first, then returns silently if the partner's ext info has not
        // loaded. Display data come from imTargetUser when it is loaded, otherwise from
        // targetUser's name and avatar.
        if (!DeviceInfo.isNetworkConnected()) {
            AppContextUtils.showToast(AppContextUtils.getString(R.string.base_net_error));
            return;
        }
        if (ValueUtils.isEmpty(viewModel.targetUser)
                || ValueUtils.isEmpty(viewModel.targetUser.getUserExtInfo())) return;
        ReqCallInfo callInfo =
                new ReqCallInfo(
                        viewModel.targetUser.getUserExtInfo().getUserId(),
                        contactId,
                        viewModel.targetUser.getUserExtInfo().getRegSource());

        if (ValueUtils.isNotEmpty(viewModel.imTargetUser)) {
            callInfo.setCallInfo(
                    viewModel.imTargetUser.getNickName(),
                    viewModel.imTargetUser.getFace(),
                    viewModel.imTargetUser.getTags());
        } else {
            callInfo.setToUserName(viewModel.targetUser.getName());
            callInfo.setToUserFace(viewModel.targetUser.getAvatar());
        }
        // Uses the same page id that onResume and onPause report.
        callInfo.setPageSource("P00014");
        ChatVideoActivity.launchWithCallInfo(this, callInfo);
    }

    public final void playSvgaQueue() {
        // Only the head of svgaUrls is decoded, and it stays in the list while it plays. New URLs
        // wait while an animation runs or the head decodes, and an empty queue does nothing.
        if (svgaDecoding || binding.svgaView.isAnimating() || svgaUrls.size() == 0) {
            return;
        }
        // The flag is set before the asynchronous decode starts. After onComplete, isAnimating
        // keeps further calls out until onFinished. For example, if A and B arrive together, A
        // decodes and B waits. When A finishes it is removed, and B plays next.
        svgaDecoding = true;
        new SVGAParser(this)
                .decodeFromURL(
                        svgaUrls.get(0),
                        new SVGAParser.ParseCompletion() {
                            @Override
                            public void onError() {
                                // A failed decode empties the whole queue, so only URLs that
                                // arrive later are played.
                                svgaDecoding = false;
                                svgaUrls.clear();
                                Logger.debug(TAG, "---->SVGAParser onError");
                            }

                            @RequiresApi(api = Build.VERSION_CODES.P)
                            @Override
                            public void onComplete(SVGAVideoEntity svgaVideoItem) {
                                // Clearing the flag before starting the animation leaves
                                // isAnimating as the only guard until onFinished.
                                svgaDecoding = false;
                                SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoItem);
                                binding.svgaView.setImageDrawable(svgaDrawable);
                                binding.svgaView.startAnimation();
                            }
                        },
                        null);
    }

    /**
     * Attached to svgaView in bindClickListeners. Only onFinished does any work: it moves the
     * queue forward.
     */
    public SVGACallback svgaCallback =
            new SVGACallback() {
                @Override
                public void onPause() {}

                @Override
                public void onFinished() {
                    // Removes the entry that just finished. The size check prevents removing from
                    // an empty list, and a new decode starts only if URLs remain.
                    if (svgaUrls.size() > 0) {
                        svgaUrls.remove(0);
                    }
                    if (svgaUrls.size() > 0) {
                        playSvgaQueue();
                    }
                }

                @Override
                public void onStep(int i, double v) {}

                @Override
                public void onRepeat() {}
            };

    @Override
    public void setupViews() {

        bindClickListeners();

        // setupMessageList must come before every messageListPanel use below, because it creates
        // the panel that those calls need.
        viewModel.loadUserInfo(contactId);
        viewModel.setupMessageList(this, binding.messageList, binding.backImage, contactId);
        viewModel.messageListPanel.setChatTitleTv(binding.inputHint);
        viewModel.messageListPanel.setChatItemClickListener(this);

        // Only the system notify conversation gets the empty view bound.
        if (contactId.equals(InitConfigHolder.getInstance().getInitInfo().getSystemNotifyId()))
            viewModel.bindEmptyView(binding.emptyView);

        binding.textLayout.inputEdit.setOnFocusChangeListener(
                (v, hasFocus) -> onInputFocusChanged(v, hasFocus));

        KeyboardListener.register(
                this,
                new KeyboardListener.KeyboardHeightListener() {
                    @Override
                    public void onKeyboardHidden(int i) {}

                    @Override
                    public void onKeyboardShown(int i) {
                        // When the keyboard opens, the list scrolls to the bottom so the newest
                        // messages stay visible.
                        viewModel.messageListPanel.scrollToBottom();
                    }
                });

        binding.textLayout.inputEdit.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Rechecks the send button after every edit.
                        updateSendButton(binding.textLayout.inputEdit);
                    }
                });

        viewModel.messageListPanel.setMarketMsgListener(this);
        initReplyPanel();

        // The IM user lookup is skipped for the system notify contact. Its result reaches
        // handleImUserInfo.
        if (!contactId.equals(InitConfigHolder.getInstance().getInitInfo().getSystemNotifyId())) {
            viewModel.fetchImUser(contactId, false);
        }

        // First charge views are applied only when the reply panel is not enabled.
        if (!chatManager.isReplyEnabled()) updateFirstChargeViews();

        // Both banner texts come from the init config.
        binding.nameView.setText(
                InitConfigHolder.getInstance().getInitInfo().getInitConfig().getImRechargeGuide());

        binding.okText.setText(
                InitConfigHolder.getInstance().getInitInfo().getInitConfig().getImRiskWarning());

        // For the system contact, this hides the call, open-chat and tool views and posts an
        // unread count of zero on the event bus.
        if (contactId.equals(InitConfigHolder.getInstance().getInitInfo().getSystemNotifyId())) {
            binding.textLayout.videoCallLayout.setVisibility(GONE);

            binding.sendText.setVisibility(GONE);

            EventBus.getInstance().post(new SystemUnreadCountEventInfo(0));

            hideToolViews();
        }
    }

    public final void bindClickListeners() {
        binding.titleView.setOnClickListener(this);
        binding.sendText.setOnClickListener(this);
        binding.textLayout.giftButton.setOnClickListener(this);
        binding.textLayout.photoButton.setOnClickListener(this);
        binding.textLayout.sendButton.setOnClickListener(this);
        binding.textLayout.videoCallLayout.setOnClickListener(this);
        binding.effectView.setOnClickListener(this);
        binding.nameView.setOnClickListener(this);
        // Without this callback the queue would never move past its first animation.
        binding.svgaView.setCallback(svgaCallback);
    }

    /**
     * Status 0 shows the tool layout and divider and hides the call entry. Status 1 shows only the
     * call entry. Any other value hides all three.
     */
    public void updateFirstChargeViews() {
        // Show when the user first recharge status is not successful
        binding.toolLayout.setVisibility(
                SessionManager.getInstance().getUserInfo().getUserFirstChargeStatus()
                        == 0
                        ? VISIBLE
                        : GONE);

        binding.divider.setVisibility(
                SessionManager.getInstance().getUserInfo().getUserFirstChargeStatus()
                        == 0
                        ? VISIBLE
                        : GONE);

        binding.textLayout.videoCallLayout.setVisibility(
                SessionManager.getInstance().getUserInfo().getUserFirstChargeStatus()
                        == 1
                        ? VISIBLE
                        : GONE);
    }

    public void showBusyDialog() {
        BusyDialog dialog = new BusyDialog(this);
        // Uses targetUser's name and avatar as loaded in the view model.
        dialog.bindUser(
                viewModel.targetUser.getName(), viewModel.targetUser.getAvatar());
        dialog.show();
    }

    /**
     * Checks the network first. The first tap loads the gift list, which showGiftDialog turns into
     * a shown dialog; later taps reload the balance, which handleGiftAmount uses to reshow that
     * dialog.
     */
    public void toggleGiftPanel() {
        if (!DeviceInfo.isNetworkConnected()) {
            AppContextUtils.showToast(AppContextUtils.getString(R.string.base_net_error));
            return;
        }

        if (giftDialog == null) {
            viewModel.loadGiftList();
        } else {
            viewModel.loadBalance();
        }
    }

    public void showFirstChargeView() {
        // Does nothing once the user has completed a first charge, that is, status 1.
        if (SessionManager.getInstance().getUserInfo().getUserFirstChargeStatus()
                == 1) return;
        hideToolViews();
        // Replaces the tool views with the market reply form and marks replies enabled, which
        // later stops setupViews-style calls from restoring the first charge views.
        binding.marketLayout.chatForm.setVisibility(VISIBLE);
        chatManager.setReplyEnabled(true);
    }

    public void showBlockDialog(ImUserInfo info) {
        new BlockDialog(
                this,
                info.getBlackStatus(),
                new BlockDialog.OnBlockListener() {
                    @Override
                    public void onReport() {
                        onEvent("E00070");
                        // The report page URL comes from the init config, with the reported user's
                        // id appended as a "userId" parameter.
                        String url =
                                InitConfigHolder.getInstance()
                                        .getInitInfo()
                                        .getInitConfig()
                                        .getReport();
                        Map<String, String> params = new HashMap<>();
                        params.put("userId", info.getUserId());
                        String webUrl = StringFormatter.appendParams(url, params);
                        Router.openPage(ChatActivity.this, webUrl, null);
                    }

                    @Override
                    public void onBlock(int i) {
                        onEvent("E00069");
                        // The chosen blacklist value goes to the view model; its result comes back
                        // through handleBlockResult.
                        viewModel.updateBlacklist(i);
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the picker's request code, a successful result and non-null data. An image
        // is sent only when its real path is non-empty, and any exception is logged.
        if (requestCode == 30000 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                LocalMedia img = MediaPicker.getSelectedMedia(this, data);
                if (img != null && StringUtils.isNotEmpty(img.getRealPath())) {
                    viewModel.sendImage(img.getRealPath());
                }
            } catch (Exception e) {
                Logger.error(TAG, "onActivityResult->img error:" + e);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The panel is torn down before the activity's own destroy.
        viewModel.messageListPanel.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMarketMsgListener(int list, IMMessage item, List<MsgReplyInfo> data) {
        // Shows the market form first, then fills the panel with the message content, its reply
        // options and the message itself.
        showFirstChargeView();
        chatManager.showReply(
                item.getContent(),
                data,
                item);
    }

    @Override
    public void onMarketMsgReply(IMMessage item) {
        // The delay in seconds comes from StringUtils.randomInt(2, 5). For example, 3 posts the
        // reply after 3000 ms on the panel's UI handler.
        int interval = StringUtils.randomInt(2, 5);
        viewModel.messageListPanel.uiHandler.postDelayed(
                () -> {
                    sendReply(item);
                },
                interval * 1000L);
    }

    private void sendReply(IMMessage item) {
        viewModel.startChatWith(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard and clears focus, which through the focus listener also disables the
        // send button.
        trackUnload("P00014");
        AppContextUtils.hideSoftInputFromActivity(this);
        binding.textLayout.inputEdit.clearFocus();

        // Resets the SDK's chatting account to none, the counterpart of onResume, so this
        // conversation is no longer marked as open while paused.
        NIMClient.getService(MsgService.class)
                .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackLoad("P00014");
        viewModel.messageListPanel.onResume();

        // Marks this partner as the current P2P chat for the SDK while the screen is in front.
        NIMClient.getService(MsgService.class)
                .setChattingAccount(contactId, SessionTypeEnum.P2P);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Incoming messages are observed only between onStart and onStop.
        viewModel.observeIncomingMessages(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.observeIncomingMessages(false);
    }

    @Override
    public void afterCreate() {
        super.afterCreate();
        // Each observer is bound to this activity's lifecycle and forwards its value to the
        // matching handler above.
        viewModel.userInfoLiveData.observe(this, acceptStatus -> updateTitle(acceptStatus));
        viewModel.errorLiveData.observe(this, errorItem -> handleError(errorItem));
        viewModel.imUserInfoLiveData.observe(this, acceptStatus -> handleImUserInfo(acceptStatus));
        viewModel.messageSentLiveData.observe(this, isRead -> handleInputCleared(isRead));
        viewModel.inputPanelExpandedLiveData.observe(this, isRead -> handleKeyboardState(isRead));
        viewModel.giftListLiveData.observe(this, giftList -> showGiftDialog(giftList));
        viewModel.balanceLiveData.observe(this, amount -> handleGiftAmount(amount));
        viewModel.svgaUrlLiveData.observe(this, imgUrl -> {
            // Each new URL is queued first, and then a play is attempted; playSvgaQueue ignores
            // the call while another animation is decoding or playing.
            svgaUrls.add(imgUrl);
            playSvgaQueue();
        });
        viewModel.giftSentLiveData.observe(this, clearInput -> handleGiftSent(clearInput));
        viewModel.blackStatusLiveData.observe(this, status -> handleBlockResult(status));
        viewModel.chargeStatusLiveData.observe(this, status -> handleChargeStatus(status));
    }
}
