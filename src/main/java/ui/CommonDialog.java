/*
 * Builds a full-width prompt dialog from the common_dialog layout. initView runs once, in the
 * constructor, and caches the message, confirm and cancel views, and the setters then fill them.
 * Each text-and-listener setter delegates to a click setter, and the negative one also reveals the
 * cancel button through setCancelClickListener.
 */
package ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.netease.nim.uikit.R;

/**
 * 通用提示弹框：一段文字，确认按钮，可选的取消按钮
 */
public class CommonDialog extends Dialog {

    public TextView messageView;
    public TextView confirmButton;
    public TextView cancelButton;

    public CommonDialog(@NonNull Context context) {
        super(context, R.style.SystemDialog);
        initView();
    }

    public void initView() {
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.common_dialog);
        // The window fills the screen's width and wraps its content's height.
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        messageView = (TextView) findViewById(R.id.tv_message);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
    }

    public void setMessage(String message) {
        // Both setMessage overloads write to the same view, so the later call wins.
        messageView.setText(message);
    }

    public void setMessage(@StringRes int resId) {
        messageView.setText(resId);
    }

    /**
     * The buttons don't dismiss the dialog; the listeners do.
     */
    public void setPositiveButton(String text, View.OnClickListener listener) {
        confirmButton.setText(text);
        // Text and listener are set together; calling setAffirmClickListener alone keeps the
        // layout's button text.
        setAffirmClickListener(listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        cancelButton.setText(text);
        setCancelClickListener(listener);
    }

    public void setAffirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    /**
     * The cancel button stays hidden until it gets a listener.
     */
    public void setCancelClickListener(View.OnClickListener listener) {
        // Made visible on every call, even when the listener is null.
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(listener);
    }
}
