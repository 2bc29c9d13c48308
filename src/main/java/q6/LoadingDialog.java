/*
 * Builds a titleless loading dialog from the loading_dialog layout that touches outside the dialog
 * do not close, and sends setTitle to the text view under the spinner.
 */
package q6;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nim.uikit.R;

/**
 * 加载中弹框
 */
public class LoadingDialog extends Dialog {

    public TextView titleView;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.SystemDialog);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.loading_dialog);
        this.setCanceledOnTouchOutside(false);
        titleView = (TextView) findViewById(R.id.tv_loading);
    }

    /**
     * The title is the text under the spinner, not a window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
