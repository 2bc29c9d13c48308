package app.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dravano.platform.h5.WebPage;
import com.google.gson.JsonObject;
import com.video.vchat.TestBackend;
import com.video.vchat.kit.chat.ChatActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.util.JsonUtils;
import okhttp3.RequestBody;
import okio.Buffer;
import server.BackendServer;

/** Photo upload from an H5 page: the picked photo goes to the server, its address to the page. */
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
        // The system photo picker hands back a content Uri of the chosen picture (a PNG).
        Robolectric.buildContentProvider(ChatActivityTest.PhotoPicker.class).create("media");
        Uri photo = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1000");
        shadowOf(page.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));

        JsonObject answer = JsonUtils.fromJson(page.answer(), JsonObject.class);
        assertEquals("0", answer.get("code").getAsString());
        // The server keeps the picture as the app compressed it, a JPEG.
        try (InputStream in = new URL(answer.getAsJsonArray("data").get(0).getAsJsonObject().get("url").getAsString()).openStream()) {
            byte[] stored = in.readAllBytes();
            assertEquals("ffd8", String.format("%02x%02x", stored[0], stored[1]));
        }
        // A retried request writes the file part again, into a new sink.
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), new byte[100]);
        RequestBody part = new PhotoUploadHandler().buildFilePart("file", file, "image/jpeg").body();
        part.writeTo(new Buffer());
        Buffer retry = new Buffer();
        part.writeTo(retry);
        assertEquals(100, retry.size());
    }
}
