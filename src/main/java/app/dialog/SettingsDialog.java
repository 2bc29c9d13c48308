/*
 * A full-width call-settings dialog anchored to the bottom, built from a data-binding layout. The
 * constructor inflates the layout, checks the translation switch only when the logged-in user's
 * translateStatus is 1, and then wires each control to the single SettingsListener. The sound
 * switch reports onMuteChanged, vibrateSwitch reports onSwitchCamera, notifySwitch reports
 * onTranslateChanged and the icon reports onClose. setListener has to be called before the user
 * touches any control.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.netease.nim.uikit.R;
import com.video.vchat.databinding.ChatVideoDialogSettingBinding;

import app.session.SessionManager;

/**
 * 通话设置弹框: sound, front camera and translation switches; the icon clears the screen.
 */
public class SettingsDialog extends Dialog {

    public ChatVideoDialogSettingBinding binding;
    public SettingsListener listener;

    public SettingsDialog(Activity activity) {
        super(activity, R.style.SystemDialog);
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.chat_video_dialog_setting, null, false);
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // MATCH_PARENT spans the screen width, while WRAP_CONTENT keeps the height to the layout.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Set before the listeners, so the first states are not reported as changes.
        binding.notifySwitch.setChecked(SessionManager.getInstance().getUserInfo().getTranslateStatus() == 1);
        // The icon only forwards onClose; the dialog does not dismiss itself here.
        binding.settingIcon.setOnClickListener(v -> listener.onClose());
        binding.soundSwitch.setOnCheckedChangeListener((v, checked) -> listener.onMuteChanged(checked));
        binding.vibrateSwitch.setOnCheckedChangeListener((v, checked) -> listener.onSwitchCamera(checked));
        binding.notifySwitch.setOnCheckedChangeListener((v, checked) -> listener.onTranslateChanged(checked));
    }

    public void setListener(SettingsListener listener) {
        this.listener = listener;
    }

    public interface SettingsListener {
        void onClose();

        void onSwitchCamera(boolean isFront);

        void onTranslateChanged(boolean enable);

        void onMuteChanged(boolean enable);
    }
}
