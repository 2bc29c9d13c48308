/*
 * A non-cancelable dialog offering an upgrade. setDesc fills the text, setDownloadLink stores the
 * URL and setForce shows or hides the later button. Confirm opens the link through ACTION_VIEW;
 * only when the upgrade is not forced does it then close the dialog and run onConfirm, which later
 * does too.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.nim.uikit.R;

/**
 * 版本升级弹框: update opens the download link; a forced upgrade offers no way on.
 */
public class UpgradeDialog extends Dialog {

    public Activity activity;
    public TextView descView;
    public View laterButton;
    public String downloadLink;
    public boolean force;
    /**
     * The continuation, run after the dialog closes; null means nothing runs.
     */
    public Runnable onConfirm;

    public UpgradeDialog(Activity activity) {
        super(activity, R.style.SystemDialog);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.launch_dialog_upgrade);
        // With back and outside taps blocked, the buttons are the only ways out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        descView = findViewById(R.id.upgrade_desc_text);
        laterButton = findViewById(R.id.upgrade_later_button);
        laterButton.setOnClickListener(v -> proceed());
        findViewById(R.id.upgrade_confirm_button).setOnClickListener(v -> onUpgradeClick());
    }

    /**
     * Needs the constructor to have set descView; call after construction.
     */
    public void setDesc(String desc) {
        descView.setText(desc);
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public void setForce(boolean force) {
        this.force = force;
        laterButton.setVisibility(force ? View.GONE : View.VISIBLE);
    }

    public void setOnConfirm(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }

    /**
     * A forced upgrade keeps the dialog up, so the app goes no further until it is updated.
     */
    private void onUpgradeClick() {
        // Uri.parse needs downloadLink to be set first, since a null link would throw.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadLink)));
        if (!force) proceed();
    }

    private void proceed() {
        dismiss();
        if (onConfirm != null) onConfirm.run();
    }
}
