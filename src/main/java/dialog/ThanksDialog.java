/*
 * A full-width thank-you dialog with one button that only dismisses it; it takes no callback.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.netease.nim.uikit.R;

/**
 * 反馈感谢弹框
 */
public class ThanksDialog extends Dialog {

    public ThanksDialog(Context context) {
        super(context, R.style.SystemDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rate_ext_result_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.thanks_ok_button).setOnClickListener(v -> dismiss());
    }
}
