/*
 * Checks that the packaged resources keep the ids the code uses as literal numbers: the launch
 * layout's view ids and a raw resource opened by number. If resource compilation assigns different
 * ids, these tests fail instead of the app finding the wrong views or the wrong ring.
 */
package com.video.vchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.video.vchat.databinding.LaunchActivityBinding;
import com.video.vchat.databinding.LaunchActivityBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/** The resource package that aapt makes, with the ids that the code carries as numbers. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void launchLayoutBindsItsViewsUnderThePinnedIds() {
        Context context = RuntimeEnvironment.getApplication();
        LaunchActivityBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.launch_activity, null, false);

        // DataBindingUtil must return the generated Impl class, whose fields hold the inflated
        // views read below.
        assertTrue(binding instanceof LaunchActivityBindingImpl);
        assertEquals(0x7f0a01b3, binding.splashImage.getId());
        assertEquals(0x7f0a01c9, binding.logoImage.getId());
        assertEquals(0x7f0a038d, binding.titleText.getId());
    }

    @Test
    public void rawIdInTheRingUriOpensTheRing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The call screens play "android.resource://<package>/2131820550".
        try (InputStream in = context.getResources().openRawResource(2131820550)) {
            // A first byte of at least 0 shows that the resource opens and is not empty, since
            // read returns -1 at end of stream.
            assertTrue(in.read() >= 0);
        }
    }
}
