/*
 * Shows a modal, untitled dialog with one message and one confirm button. Tapping confirm calls
 * the registered ConfirmListener and then dismisses. Views are bound in the constructor, so
 * setMessage works straight after construction.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nim.uikit.R;

/**
 * 单按钮弹框
 */
public class ConfirmDialog extends Dialog {

    public TextView messageView;
    public ConfirmListener listener;

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.SystemDialog);
        initView();
    }

    private void onConfirmClick(View view) {
        // The listener runs before dismiss. With no listener set, the tap only closes the dialog.
        if (listener != null) listener.onConfirm();
        dismiss();
    }

    public void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.layout_confirm);
        this.setCancelable(false);
        // Back and outside taps are disabled, leaving the confirm button as the only exit.
        this.setCanceledOnTouchOutside(false);
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bindClicks();
    }

    public void bindClicks() {
        // setMessage depends on this lookup having run, which initView ensures during
        // construction.
        messageView = (TextView) findViewById(R.id.tv_message);
        findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Stores a ConfirmListener, replacing any earlier one. It does not attach a View click
     * listener.
     */
    public void setOnClickListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
