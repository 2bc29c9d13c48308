package app.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.dravano.platform.h5.WebPage;
import com.google.gson.JsonObject;
import com.video.vchat.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import app.util.JsonUtils;
import server.BackendServer;

/** Photo upload from an H5 page (job 36): the picked photo goes to the server, its address to the page. */
@RunWith(RobolectricTestRunner.class)
public class PhotoUploadHandlerTest {

    @Test
    public void pickedPhotoIsStoredOnTheServerAndItsAddressGoesToThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.start();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        TestBackend.login("job36" + System.nanoTime());
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        WebPage page = WebPage.open(BackendServer.backend.base + "/h5/profileEdit");

        page.send("call", "/photoUpload?max=1");
        ShadowActivity.IntentForResult pick = shadowOf(page.activity).getNextStartedActivityForResult();
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(page.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        JsonObject answer = JsonUtils.fromJson(page.answer(), JsonObject.class);
        assertEquals("0", answer.get("code").getAsString());
        try (InputStream in = new URL(answer.getAsJsonArray("data").get(0).getAsJsonObject().get("url").getAsString()).openStream()) {
            Bitmap stored = BitmapFactory.decodeStream(in);
            assertEquals(40, stored.getWidth());
        }
    }
}
