package com.video.vchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/** The resource package that aapt makes, with the ids that the code carries as numbers. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void launchLayoutHasItsViewsUnderThePinnedIds() {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(R.layout.launch_activity, null);

        assertEquals("layout/launch_activity_0", root.getTag());
        assertTrue(root.findViewById(0x7f0a01b3) instanceof ImageView);
        assertTrue(root.findViewById(0x7f0a01c9) instanceof ImageView);
        assertTrue(root.findViewById(0x7f0a038d) instanceof TextView);
    }

    @Test
    public void rawIdInTheRingUriOpensTheRing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The call screens play "android.resource://<package>/2131820550".
        try (InputStream in = context.getResources().openRawResource(2131820550)) {
            assertTrue(in.read() >= 0);
        }
    }
}
