/*
 * Shows either of two confirm dialogs, one asking to enable app permissions and one asking to turn
 * on location services. Each offers a button that opens the matching system settings screen and a
 * button that just closes it. When StringUtils.isNotEmpty rejects the given message, a default
 * string resource is shown instead. Each show call builds a new CommonDialog from the stored
 * context, and both buttons dismiss it.
 */
package app.permission;

import android.content.Context;
import android.view.View;

import com.dravano.platform.R;

import app.util.DeviceInfo;
import util.StringUtils;

import ui.CommonDialog;

public class PermissionDialogHelper {
    public Context context;

    public PermissionDialogHelper(Context context) {
        this.context = context;
    }

    /**
     * Static because closing the dialog needs no context.
     */
    public static void dismissPermissionDialog(CommonDialog commonDialog, View view) {
        commonDialog.dismiss();
    }

    /**
     * Launches app settings first, then dismisses the dialog.
     */
    private void goToSettingAndDismiss(CommonDialog permissionDialog, View view) {
        DeviceInfo.openAppSettings(this.context);
        permissionDialog.dismiss();
    }

    /**
     * The dialog is local; only the two button lambdas keep a reference to it after show returns.
     */
    public void showPermissionDialog(String s) {
        CommonDialog commonDialog = new CommonDialog(this.context);
        if (!StringUtils.isNotEmpty(s)) {
            s = this.context.getString(R.string.permission_please_enable);
        }

        commonDialog.setMessage(s);
        commonDialog.setPositiveButton(this.context.getString(R.string.permission_go_to_setting), (v) -> {
            this.goToSettingAndDismiss(commonDialog, v);
        });
        commonDialog.setNegativeButton(this.context.getString(R.string.permission_not_open_for_now), (v) -> {
            dismissPermissionDialog(commonDialog, v);
        });
        commonDialog.show();
    }

    private void goToLocationSettingAndDismiss(CommonDialog commonDialog, View view) {
        DeviceInfo.openLocationSettings(this.context);
        commonDialog.dismiss();
    }

    public static void dismissLocationDialog(CommonDialog permissionDialog, View view) {
        permissionDialog.dismiss();
    }

    /**
     * Same layout as showPermissionDialog, but the default message is about location services and
     * the positive button opens location settings.
     */
    public void showLocationDialog(String s) {
        CommonDialog commonDialog = new CommonDialog(this.context);
        if (!StringUtils.isNotEmpty(s)) {
            s = this.context.getString(R.string.permission_please_turn_on_location_services);
        }

        commonDialog.setMessage(s);
        commonDialog.setPositiveButton(this.context.getString(R.string.permission_go_to_setting), (v) -> {
            this.goToLocationSettingAndDismiss(commonDialog, v);
        });
        commonDialog.setNegativeButton(this.context.getString(R.string.permission_not_open_for_now), (v) -> {
            dismissLocationDialog(commonDialog, v);
        });
        commonDialog.show();
    }
}
