package com.video.vchat.kit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.video.vchat.R;
import com.video.vchat.TestBackend;
import com.video.vchat.kit.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.session.SessionManager;
import server.Backend;
import server.BackendServer;

/**
 * The first-run language choice, which the launcher opens for a signed-in account that
 * has not chosen its languages.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectLanguageActivityTest {

    SelectLanguageActivity screen;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.login("job4" + System.nanoTime());
        screen = AppStart.until(SelectLanguageActivity.class);
        list = screen.findViewById(R.id.language_list);
        AppStart.waitFor("the languages", () -> list.getChildCount() == 6);
    }

    /** Of three languages picked, the last two are kept, saved on the server, and the main screen follows. */
    @Test
    public void choosingLanguagesSavesThemAndGoesOn() {
        for (int position : new int[]{1, 3, 2}) {
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            // Time for a frame, which binds the rows again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // No row but the two chosen shows a highlight, the dropped first choice's included.
        for (int position : new int[]{0, 1, 4, 5}) {
            assertEquals(R.drawable.bg_corners_24_f5f5f5, shadowOf(list.findViewHolderForAdapterPosition(position).itemView
                    .findViewById(R.id.text_content).getBackground()).getCreatedFromResId());
        }
        screen.findViewById(R.id.language_subtitle_text).performClick();

        assertEquals(MainActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
        Backend.Account account = BackendServer.backend.tokens.get(SessionManager.getInstance().getToken());
        assertEquals("fr", account.language);
        assertEquals("pt", account.secondLanguage);
    }

    @Test
    public void goingOnWithoutALanguageAsksForOne() {
        screen.findViewById(R.id.language_subtitle_text).performClick();

        AppStart.waitFor("the tip", () -> true);
        assertEquals(screen.getString(R.string.select_your_language), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
