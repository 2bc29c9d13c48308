package com.video.vchat.kit.chat;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.netease.nimlib.sdk.ServerDelivery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ScratchShotTest extends ChatActivityTest {
    static void shot(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void shots() throws Exception {
        ServerDelivery.deliver(HOST, me.getImId(), "Hello there", null);
        ChatActivity activity = open(HOST);
        waitFor(() -> activity.binding.messageList.getChildCount() == 1);
        activity.binding.textLayout.inputEdit.requestFocus();
        activity.binding.textLayout.inputEdit.setText("Hi Alice");
        activity.binding.textLayout.sendButton.performClick();
        waitFor(() -> listHas(activity, "Hi Alice"));
        ((com.dravano.nim.holder.ChatViewHolderText) activity.binding.messageList.getChildAt(0).getTag()).translationView.performClick();
        Thread.sleep(1500); shadowOf(Looper.getMainLooper()).idle();
        activity.binding.nameView.performClick();
        Thread.sleep(1500); shadowOf(Looper.getMainLooper()).idle();
        shot(activity.getWindow().getDecorView(), "chat1");
        activity.binding.textLayout.giftButton.performClick();
        Thread.sleep(1500); shadowOf(Looper.getMainLooper()).idle();
        shot(activity.giftDialog.getWindow().getDecorView(), "gift");
        activity.giftDialog.dismiss();
        activity.binding.sendText.performClick();
        Thread.sleep(1500); shadowOf(Looper.getMainLooper()).idle();
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "block");
    }
}
