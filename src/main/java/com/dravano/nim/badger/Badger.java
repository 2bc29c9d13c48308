package com.dravano.nim.badger;

import android.content.Context;
import android.content.Intent;

import com.dravano.platform.base.BaseApplication;

/**
 * The unread count on the launcher icon, through the badge broadcast most launchers read.
 */
public class Badger {
    public static void updateBadgerCount(int unreadCount) {
        Context context = BaseApplication.getContext();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) return;
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Launchers show at most two digits.
        intent.putExtra("badge_count", Math.min(unreadCount, 99));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launchIntent.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
