/*
 * Shows a full-width dialog with an avatar, a message naming a user and one button. Back presses
 * and outside touches cannot cancel it. A click on the button dismisses the dialog and then calls
 * the optional OnConfirmListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nim.uikit.R;

import click.ClickThrottle;

import util.StringUtils;

import options.ImageOptions;

import ui.ImageLoader;

/**
 * Desc: neither can be cancelled
 */
public class BusyDialog extends Dialog implements View.OnClickListener {

	public Context context;
	public ImageView avatarImage;
	public TextView messageText;
	public TextView confirmButton;
	public OnConfirmListener listener;

	public BusyDialog(@NonNull Context context) {
		super(context, R.style.SystemDialog);
		this.context = context;
		initViews();
	}

	/**
	 * Called once from the constructor. The no-title feature must be requested before
	 * setContentView, and the content view must be set before findViewById can find the three
	 * views.
	 */
	public void initViews() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.match_dialog_busy);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		Window window = getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

		avatarImage = findViewById(R.id.avatar_image);
		messageText = findViewById(R.id.message_text);
		confirmButton = findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Replaces the literal token UserName in the string resource, using "The user" when the name
	 * is empty. An empty url returns early, so the avatar view keeps whatever the layout gave it.
	 */
	public void setUserInfo(String userName, String url) {
		if (StringUtils.isEmpty(userName)) {
			userName = "The user";
		}
		String message = context.getString(R.string.base_busy).replace("UserName", userName);
		messageText.setText(message);
		if (StringUtils.isEmpty(url)) {
			return;
		}
		ImageLoader.loadImage(avatarImage, url, ImageOptions.avatarOptions());
	}


	@ClickThrottle
	@Override
	public void onClick(View v) {
		dismiss();
		if (listener != null) {
			listener.onConfirm();
		}
	}

	public interface OnConfirmListener {

		void onConfirm();
	}

}
