/*
 * Builds ContainerActivity with an intent that names FollowFragment, then checks that the hosted
 * fragment's view model can open and close its loading dialog and finish the host. Every
 * view-model event takes effect only after the main looper is idled, so each call is followed by
 * an idle before its check. The first wait polls the dialog for up to 50 rounds of 100 ms each,
 * about 5 s, because the list request goes to the server that TestBackend runs.
 */
package com.dravano.platform.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.video.vchat.TestBackend;
import com.video.vchat.kit.user.FollowFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A view model's UI events reach the page of the fragment that ContainerActivity hosts. */
@RunWith(RobolectricTestRunner.class)
public class ContainerActivityTest {

    @Before
    public void startBackend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void viewModelLoadingAndFinishReachTheHostedFragment() throws Exception {
        // The nanoTime suffix makes a fresh account on each run, so no state from an earlier test
        // carries over to this user.
        TestBackend.login("container" + System.nanoTime());
        // The intent BaseFragment.startContainer builds for the Mine tab's following list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment", FollowFragment.class.getCanonicalName());
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // The cast fails if the fragment extra names any class other than FollowFragment.
        FollowFragment fragment = (FollowFragment) activity.fragmentReference.get();
        assertTrue(fragment.isVisible());
        // The list's answer closes the loading dialog the page opened on resume.
        for (int i = 0; i < 50 && fragment.loadingDialog.isShowing(); i++) {
            // Idling runs the posted UI work, and sleeping gives the server's answer time to
            // arrive before the next round.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertFalse(fragment.loadingDialog.isShowing());

        fragment.viewModel.showLoading();
        // The idle runs the posted loading event, so the dialog is showing at the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.loadingDialog.isShowing());

        fragment.viewModel.dismissLoading();
        // Both events are queued before a single idle, so this checks that dismiss and finish are
        // delivered together and in order.
        fragment.viewModel.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.loadingDialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
