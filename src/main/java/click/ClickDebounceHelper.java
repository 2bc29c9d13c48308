/*
 * Keeps the time and key of the last accepted click in one shared instance. lastClickTime starts
 * at 0 and lastClickKey at null until first set.
 */
package click;

/**
 * The click-throttle aspect: one instance keeps the last accepted click's time and key.
 */
public class ClickDebounceHelper {

    public static final String TAG = ClickDebounceHelper.class.getSimpleName();

    public static final ClickDebounceHelper INSTANCE = new ClickDebounceHelper();

    // 上次执行的时间
    public long lastClickTime;

    // 上次执行的方法（类名.方法名(参数)）
    public String lastClickKey;

    /**
     * Every call returns the same instance, so all throttled methods share one last click.
     */
    public static ClickDebounceHelper aspectOf() {
        return INSTANCE;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * These static accessors take the instance as an argument instead of using this.
     */
    public static long getLastClickTime(ClickDebounceHelper helper) {
        return helper.lastClickTime;
    }

    public static void setLastClickTime(ClickDebounceHelper helper, long time) {
        helper.lastClickTime = time;
    }

    public static String getLastClickKey(ClickDebounceHelper helper) {
        return helper.lastClickKey;
    }

    public static void setLastClickKey(ClickDebounceHelper helper, String key) {
        helper.lastClickKey = key;
    }
}
