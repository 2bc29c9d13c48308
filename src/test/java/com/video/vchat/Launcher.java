package com.video.vchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command: runs the app under Robolectric as a tap on its icon would. Robolectric
 * creates the Application from the manifest; this starts the backend stand-in and the launcher
 * intent, idles the main looper and follows each activity the app starts, printing each screen and
 * saving it as target/screens/NN-Name.png. The user allows the permissions the manifest asks for.
 * mvn test -Dtest=Launcher [-Dvchat.account=NAME] signs in as NAME first (an account the server
 * makes on first use), as a previous run would have left it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class Launcher {

    private static final int SCREENS = 8;
    private static final long WAIT_MILLIS = 8000;

    @Test
    public void run() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        String account = System.getProperty("vchat.account", "");
        if (!account.isEmpty()) {
            TestBackend.login(account);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; intent != null && screen <= SCREENS; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = waitForNextActivity(app);
            show(screen, activity);
        }
    }

    /** Idles the main looper while the app works, until it starts an activity or goes quiet. */
    private static Intent waitForNextActivity(Application app) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            // A permission request has no screen of the app's own.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void show(int screen, Activity activity) throws Exception {
        StringBuilder line = new StringBuilder("screen " + screen + ": " + activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            appendFragments(line, ((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        }
        System.out.println(line);
        View view = activity.getWindow().getDecorView();
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName())))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void appendFragments(StringBuilder line, List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment.isAdded() && fragment.isVisible()) {
                line.append(" > ").append(fragment.getClass().getSimpleName());
                appendFragments(line, fragment.getChildFragmentManager().getFragments());
            }
        }
    }
}
