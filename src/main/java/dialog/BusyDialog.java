/*
 * Shows a modal, untitled dialog telling the user that another user is busy, with that user's name
 * and avatar. Its single button closes it and then notifies the registered listener. The
 * constructor builds and binds all views, so bindUser can be called right after construction.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import util.StringUtils;

import click.ClickThrottle;

import com.netease.nim.uikit.R;

import ui.ImageLoader;

import options.ImageOptions;

/**
 * 匹配时对方忙碌的提示弹框
 */
public class BusyDialog extends Dialog implements View.OnClickListener {

    public TextView okButton;
    public Listener listener;

    public TextView messageView;
    public ImageView avatarView;
    public Context context;

    public BusyDialog(@NonNull Context context) {
        super(context, R.style.SystemDialog);
        this.context = context;
        initView();
    }

    public void initView() {
        // requestWindowFeature must run before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.layout_match_busy_show);
        // Back key and outside touches are both disabled, so the button is the only way to close
        // the dialog and reach the listener.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        avatarView = (ImageView) findViewById(R.id.ivAvatar);
        messageView = (TextView) findViewById(R.id.tvContent);
        okButton = (TextView) findViewById(R.id.tvButton);
        okButton.setOnClickListener(this);
    }

    public void bindUser(String userName, String avatarUrl) {
        // A null or empty name falls back to "The user". Every "UserName" in the base_busy string
        // is then replaced, so a template like "UserName is busy" with "Tom" becomes "Tom is
        // busy".
        if (StringUtils.isEmpty(userName)) userName = "The user";
        String text = context.getString(R.string.base_busy)
                .replace("UserName", userName);
        messageView.setText(text);
        // With no avatar URL, the image view keeps whatever the layout gave it.
        if (StringUtils.isEmpty(avatarUrl)) return;
        ImageLoader.loadImage(avatarView, avatarUrl, ImageOptions.avatarOptions());
    }

    public interface Listener {
        void onDismiss();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    @ClickThrottle
    public void onClick(View v) {
        // Dismissal comes before the callback. With no listener, the button only closes the
        // dialog.
        dismiss();
        if (null != listener) listener.onDismiss();
    }
}
