/*
 * A dialog asking for an account and a password. The submit button trims both fields and passes
 * them to OnLoginListener only when neither is empty; it does not close the dialog itself. Close,
 * back and outside taps cancel the dialog, and setOnDismissListener is rerouted to the cancel
 * event.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.netease.nim.uikit.R;

import util.StringUtils;

/**
 * 账号密码登录弹框
 */
public class AccountLoginDialog extends Dialog {

    public EditText accountEdit;
    public EditText passwordEdit;
    public OnLoginListener listener;

    public AccountLoginDialog(Context context) {
        super(context, R.style.SystemDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login_dialog_account);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        accountEdit = findViewById(R.id.account_edit);
        passwordEdit = findViewById(R.id.password_edit);
        // cancel(), not dismiss(), so the cancel listener that setOnDismissListener installs is
        // called.
        findViewById(R.id.account_close_image).setOnClickListener(v -> cancel());
        findViewById(R.id.account_submit_button).setOnClickListener(v -> onLoginClick());
    }

    /**
     * Only closing without logging in (close button, back key, outside tap) reaches the listener;
     * the dismiss after a login does not.
     */
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        setOnCancelListener(listener::onDismiss);
    }

    public void setOnLoginListener(OnLoginListener listener) {
        this.listener = listener;
    }

    private void onLoginClick() {
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        // Empty input after trimming is ignored without a message; "  " counts as empty.
        if (StringUtils.isEmpty(account) || StringUtils.isEmpty(password)) return;
        // The dialog stays open here; the listener decides when to close it, for example after a
        // successful login.
        if (listener != null) listener.onLogin(account, password);
    }

    public interface OnLoginListener {
        void onLogin(String account, String password);
    }
}
