/*
 * Flushes queued analytics events on a fixed timer and on each connectivity broadcast, but only
 * when at least one flush interval has passed and a connection counts as usable. initialize()
 * builds the shared instance once the application exists. The constructor sets up both triggers
 * only if ACCESS_NETWORK_STATE is granted. Both the timer task and the receiver call triggerFlush,
 * which leads to flush(). flush() checks isFlushDue, then records lastFlushTime before calling
 * AnalyticsAgent.flushEvents.
 */
package app.analytics;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Timer;
import java.util.TimerTask;

import util.Logger;

public class AutoFlushManager {


    public NetworkChangeReceiver receiver = new NetworkChangeReceiver();
    /**
     * Starts at 0, so the first due check measures from the epoch and passes on elapsed time
     * alone.
     */
    public long lastFlushTime = 0;
    public Timer timer = new Timer();
    /**
     * Runs on the Timer's own background thread, not the main thread.
     */
    public TimerTask flushTask = new TimerTask() {
        @Override
        public void run() {
            triggerFlush(AutoFlushManager.this);
        }
    };

    public AutoFlushManager() {
        try {
            Application a = AnalyticsAgent.getApplication();
            // The permission is checked against Constants.packageName. Without it, no timer is
            // scheduled and no receiver is registered.
            if (a.getPackageManager().checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, Constants.packageName) == PackageManager.PERMISSION_GRANTED) {
                schedulePeriodicFlush();
                IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                a.registerReceiver(receiver, intentFilter);
            }
        } catch (Exception e) {
            if (AnalyticsAgent.debug) {
                Logger.error("AutoFlushManager", "Can not register Network Change Receiver.");
                e.printStackTrace();
            }

        }
    }

    public final void flush() {
        long now = System.currentTimeMillis();
        if (isFlushDue(now)) {
            // The time is stored before flushing, so a second trigger inside the same interval is
            // rejected by isFlushDue.
            lastFlushTime = now;
            AnalyticsAgent.flushEvents();
        }
    }


    public final Boolean isNetworkConnected() {
        NetworkInfo ni;
        try {
            ConnectivityManager cm = (ConnectivityManager) AnalyticsAgent.getApplication().getSystemService(Application.CONNECTIVITY_SERVICE);
            ni = cm.getActiveNetworkInfo();
            // A null active network means no connection, so the result is false.
            return ni != null && ni.isConnected();
        } catch (Exception e) {
            if (AnalyticsAgent.debug) {
                Logger.error("AutoFlushManager", "Can not get Network info.");
                e.printStackTrace();
            }
            return false;
        }
    }

    public final void schedulePeriodicFlush() {
        try {
            // The first run comes one interval after scheduling, then once per interval.
            // Scheduling the same TimerTask again throws IllegalStateException, which is caught
            // here.
            timer.scheduleAtFixedRate(flushTask, Constants.flushIntervalMillis, Constants.flushIntervalMillis);
        } catch (Exception e) {
            if (AnalyticsAgent.debug) {
                e.printStackTrace();
            }
        }
    }

    public final boolean isConnectionUsable() {
        return ((Constants.skipNetworkCheck) ? true : isNetworkConnected());
    }

    public final boolean isFlushDue(final Long now) {
        // The 100 ms slack lets a slightly early timer tick still count as due. With a 60000 ms
        // interval and a last flush at 0, a tick at 59950 passes because 59950 >= 59900. The
        // connection is checked only if the time test passes.
        return ((now - lastFlushTime) >= (Constants.flushIntervalMillis - 100)) && isConnectionUsable();
    }


    /**
     * Fires on every connectivity change, including disconnects, and leaves filtering to
     * isFlushDue.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            triggerFlush(AutoFlushManager.this);
        }
    }

    public static AutoFlushManager instance;

    /**
     * Synchronized so concurrent callers create at most one instance. If the application is null,
     * nothing is stored and a later call can retry.
     */
    public synchronized static void initialize() {
        if (instance == null)
            if (AnalyticsAgent.getApplication() != null) {
                instance = new AutoFlushManager();
            } else {
                if (AnalyticsAgent.debug) {
                    Logger.error("AutoFlushManager", "Can not initial AutoFlushManager, application is null.");
                }
            }
    }

    public static void triggerFlush(AutoFlushManager manager) {
        manager.flush();
    }
}
