package stack;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The activities that are alive, oldest first. BaseApplication pushes each created activity and
 * removes each destroyed one.
 */
public class ActivityStack {

    public static final ActivityStack instance = new ActivityStack();

    /**
     * Copy-on-write, so callers may finish activities while they iterate over the list.
     */
    public final List<Activity> activities = new CopyOnWriteArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public static List<Activity> getActivities() {
        return instance.activities;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

    public void finishAll() {
        for (Activity activity : activities) {
            finishActivity(activity);
        }
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public boolean hasActivity(Class<? extends Activity> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }
}
