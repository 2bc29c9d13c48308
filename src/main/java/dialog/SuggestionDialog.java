/*
 * A dialog with one text field for feedback. Submit trims the text and ignores it when empty.
 * Otherwise it dismisses the dialog and passes the text to OnSubmitListener; the close button
 * dismisses without calling it.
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
 * 意见反馈弹框
 */
public class SuggestionDialog extends Dialog {

    public EditText contentEdit;
    public OnSubmitListener listener;

    public SuggestionDialog(Context context) {
        super(context, R.style.SystemDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rate_ext_suggestion_input_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        contentEdit = findViewById(R.id.suggestion_edit);
        findViewById(R.id.suggestion_close_image).setOnClickListener(v -> dismiss());
        findViewById(R.id.suggestion_submit_button).setOnClickListener(v -> onSubmitClick());
    }

    /**
     * Despite the name, this sets the submit listener, not a view click listener.
     */
    public void setOnClickListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    private void onSubmitClick() {
        String content = contentEdit.getText().toString().trim();
        // Whitespace alone counts as empty, so "   " keeps the dialog open.
        if (StringUtils.isEmpty(content)) return;
        dismiss();
        if (listener != null) listener.onSubmit(content);
    }

    public interface OnSubmitListener {
        void onSubmit(String content);
    }
}
