/*
 * Turns system memory-trim callbacks into MemoryTrimEvents carrying the new level, the process's
 * last trim level and the runtime's total memory in megabytes. A UI_HIDDEN trim also notifies
 * SessionManager before the event is built. One shared instance is registered on the Application,
 * and the configuration and low-memory callbacks do nothing.
 */
package app.analytics;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import java.text.DecimalFormat;

public class MemoryTrimListener implements ComponentCallbacks2 {

	public static MemoryTrimListener instance = new MemoryTrimListener();

	public static void register(Application application) {
		try {
			// Removing the shared instance first keeps repeated register calls from adding it
			// twice; an exception from the removal is ignored.
			application.unregisterComponentCallbacks(instance);
		} catch (Exception e) {
		}

		application.registerComponentCallbacks(instance);
	}

	@Override
	public void onTrimMemory(int level) {
		try {
			if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
				SessionManager.onUiHidden();
			}

			// The info object is filled in from the system, so lastTrimLevel holds the
			// process's last reported trim level.
			ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
			ActivityManager.getMyMemoryState(processInfo);
			int lastLevel = processInfo.lastTrimLevel;

			DecimalFormat df = new DecimalFormat("#.##");
			// totalMemory is in bytes, so dividing by 1024 twice gives megabytes, formatted to at
			// most two decimals: 52428800 bytes gives 51200.0 KB and then "50".
			double total = Runtime.getRuntime().totalMemory() / 1024.0D;
			String sizeInMb = String.valueOf(df.format(total / 1024.0D));

			MemoryTrimEvent memoryTrimEvent = MemoryTrimEvent.create(trimLevelName(level), trimLevelName(lastLevel), sizeInMb);
			memoryTrimEvent.send();
		} catch (Exception e) {
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onLowMemory() {
	}

	/**
	 * Maps a ComponentCallbacks2 trim constant to its name; any value not listed becomes NA.
	 */
	public String trimLevelName(int level) {
		String levelName;
		switch (level) {
			case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
				levelName = "TRIM_MEMORY_BACKGROUND";
				break;
			case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
				levelName = "TRIM_MEMORY_COMPLETE";
				break;
			case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
				levelName = "TRIM_MEMORY_MODERATE";
				break;
			case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
				levelName = "TRIM_MEMORY_RUNNING_CRITICAL";
				break;
			case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
				levelName = "TRIM_MEMORY_RUNNING_LOW";
				break;
			case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
				levelName = "TRIM_MEMORY_RUNNING_MODERATE";
				break;
			case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
				levelName = "TRIM_MEMORY_UI_HIDDEN";
				break;
			default:
				levelName = "NA";
		}

		return levelName;
	}
}
