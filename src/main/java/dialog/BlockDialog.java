/*
 * A bottom sheet with three rows: block or unblock, report, and cancel. Each row dismisses the
 * sheet first. The block row then passes the status it was built with to the listener, and the
 * report row calls onReport.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.nim.uikit.R;

/**
 * 举报/拉黑弹框. blackStatus 0 offers block, any other value unblock; onBlock gets the current
 * status (the callers' view models unblock on 1 and block otherwise).
 */
public class BlockDialog extends Dialog {

    public int blackStatus;
    /**
     * Called directly with no null check, so callers must pass a listener.
     */
    public OnBlockListener listener;

    public BlockDialog(Context context, int blackStatus, OnBlockListener listener) {
        super(context, R.style.SystemDialog);
        this.blackStatus = blackStatus;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.more_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView blockText = findViewById(R.id.more_block_text);
        // Only 0 shows "block"; 1, 2 or -1 all show "unblock".
        blockText.setText(blackStatus == 0 ? R.string.block_user : R.string.unblock_user);
        blockText.setOnClickListener(v -> {
            // Dismissing before the callback means any dialog the listener opens is not stacked on
            // this sheet.
            dismiss();
            listener.onBlock(blackStatus);
        });
        findViewById(R.id.more_report_text).setOnClickListener(v -> {
            dismiss();
            listener.onReport();
        });
        findViewById(R.id.more_cancel_text).setOnClickListener(v -> dismiss());
    }

    public interface OnBlockListener {
        void onReport();

        void onBlock(int blackStatus);
    }
}
