/*
 * Offers a chosen user a video call or the chat screen in a full-width dialog that back can cancel
 * but an outside touch cannot. The video path asks for camera and microphone permission, then has
 * a CallStarter start the talk. CallStarter reports back through this dialog as its
 * TalkChannelListener, which either opens the video screen or handles an error code. Callers set
 * the api callback, the target ids and the user info before the buttons are used, because the
 * click handlers read those fields.
 */
package app.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.R;
import com.video.vchat.entity.chat.TalkChannelInfo;
import com.video.vchat.kit.chat.ChatActivity;
import com.video.vchat.kit.chat.ChatVideoActivity;

import app.util.StringFormatter;
import util.StringUtils;

import ui.AppContextUtils;
import ui.ImageLoader;

import permission.PermissionRequest;

import app.api.ApiRepository;
import click.ClickThrottle;
import app.session.InitConfigHolder;
import app.route2.Router;
import e9.CallStarter;
import e9.TalkChannelListener;

public class VideoCallDialog extends Dialog implements View.OnClickListener, TalkChannelListener {

    public Context context;
    public String targetUserId;
    public String targetAccid;
    public ImageView avatarImage;
    public TextView nameText;
    public CallStarter presenter;
    public ApiRepository callback;
    public String sessionId;
    public String avatarUrl;
    public String nickName;

    public VideoCallDialog(@NonNull Context context) {
        super(context, R.style.SystemDialog);
        this.context = context;
        setupWindow();
        initViews();
    }

    /**
     * Runs after setupWindow, because the views exist only once the content view is set. The
     * CallStarter is created here and given this dialog as its listener.
     */
    public void initViews() {
        findViewById(R.id.video_call_button).setOnClickListener(this);
        findViewById(R.id.audio_call_button).setOnClickListener(this);
        findViewById(R.id.close_button).setOnClickListener(this);
        avatarImage = findViewById(R.id.avatar_image);
        nameText = findViewById(R.id.name_text);
        presenter = new CallStarter();
        presenter.setListener(this);
    }

    public void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.chat_video_dialog_call);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setCallback(ApiRepository callback) {
        this.callback = callback;
    }

    public void setCallInfo(String targetUserId, String targetAccid) {
        this.targetUserId = targetUserId;
        this.targetAccid = targetAccid;
    }

    /**
     * An empty or null nickName clears nameText, so no earlier name stays visible. The avatar load
     * is attempted with whatever url is passed.
     */
    public void setUserInfo(String avatarUrl, String nickName, String sessionId) {
        this.avatarUrl = avatarUrl;
        this.nickName = nickName;
        this.sessionId = sessionId;
        ImageLoader.loadImage(avatarImage, this.avatarUrl);
        if (StringUtils.isNotEmpty(this.nickName)) {
            nameText.setText(this.nickName);
        } else {
            nameText.setText("");
        }
    }

    /**
     * User info is forwarded only when both avatarUrl and nickName are non-empty. Otherwise
     * BusyDialog is shown without setUserInfo and its message text is never filled.
     */
    public void showBusyDialog() {
        BusyDialog busyDialog = new BusyDialog(context);
        if (StringUtils.isNotEmpty(avatarUrl) && StringUtils.isNotEmpty(nickName)) {
            busyDialog.setUserInfo(nickName, avatarUrl);
        }
        busyDialog.show();
    }

    /**
     * Requests CAMERA and RECORD_AUDIO together and receives one Boolean for the pair. Only true
     * starts the talk, using the callback, targetUserId and targetAccid held at that moment.
     */
    @SuppressLint("CheckResult")
    public void requestPermissionsAndCall(FragmentActivity activity) {
        PermissionRequest request = new PermissionRequest(activity);
        request.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(Boolean granted) {
        if (granted) {
            presenter.startTalk(callback, "2", "1", targetUserId, targetAccid);
        } else {
            AppContextUtils.showToast(AppContextUtils.getString(R.string.permission_please_enable));
        }
    }

    @Override
    public void onChannelReady(TalkChannelInfo channelInfo) {
        ChatVideoActivity.launchWithChannelInfo(context, channelInfo, 0);
        dismiss();
    }

    /**
     * Code 4002 opens the page whose address is the init config's getInsufficientBalance value,
     * normalized by StringFormatter. Code 4003 shows BusyDialog from the same context and then
     * dismisses this dialog. Any other code only shows the message as a toast and leaves this
     * dialog open.
     */
    @Override
    public void onError(int code, String message) {
        if (code == 4002) {
            String jump = StringFormatter.normalizeUrl(InitConfigHolder.getInstance().getInitInfo().getInitConfig().getInsufficientBalance());
            Router.openPage(context, jump, null);
            dismiss();
        } else if (code == 4003) {
            showBusyDialog();
            dismiss();
        } else {
            AppContextUtils.showToast(message);
        }
    }

    @ClickThrottle
    @Override
    public void onClick(View view) {
        // The video button requires the dialog's context to be a FragmentActivity because of the
        // cast. The audio button needs a non-empty sessionId from setUserInfo; otherwise it shows
        // a toast and keeps the dialog open.
        int id = view.getId();
        if (id == R.id.video_call_button) {
            requestPermissionsAndCall((FragmentActivity) context);
            return;
        }
        if (id == R.id.audio_call_button) {
            if (StringUtils.isNotEmpty(sessionId)) {
                ChatActivity.start(context, sessionId);
                dismiss();
            } else {
                AppContextUtils.showToast(AppContextUtils.getString(R.string.base_user_info_missing));
            }
            return;
        }
        if (id == R.id.close_button) {
            dismiss();
        }
    }
}
