/*
 * Tests of refusals in the chat screen, using ChatActivityTest's sign-in, HOST and its open and
 * listHas helpers. setUp runs ChatActivityTest.setUp on a throwaway instance and keeps this
 * account's live backend record. The tests can then set its balance or read its blacklist
 * directly, without going through the API.
 */
package com.video.vchat.kit.chat;

import static com.video.vchat.kit.chat.ChatActivityTest.HOST;
import static com.video.vchat.kit.chat.ChatActivityTest.listHas;
import static com.video.vchat.kit.chat.ChatActivityTest.open;
import static com.video.vchat.kit.login.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravano.platform.h5.H5Activity;
import com.video.vchat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiRepository;
import dialog.BlockDialog;
import server.Backend;
import server.BackendServer;
import java.util.Arrays;

import ui.CommonDialog;

/**
 * The rules and refusals the chat jobs rest on: a blocked user, a short balance, a refused camera,
 * and the system notice conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    /**
     * This is the backend's own object, so writing its balance changes what the server charges
     * against, and reading blocked shows the server's blacklist.
     */
    Backend.Account account;

    @Before
    public void setUp() throws Exception {
        ChatActivityTest signedIn = new ChatActivityTest();
        signedIn.setUp();
        account = BackendServer.backend.accounts.get(signedIn.me.getUserId());
    }

    @Test
    public void blockedUserGetsNoMessageUntilUnblocked() throws Exception {
        // The test relies on this call putting HOST on the blacklist, since the later wait expects
        // HOST to leave it.
        ApiRepository.getInstance().reportCallEvent(0, HOST).blockingFirst();
        ChatActivity activity = open(HOST);
        // Sending is only tried once the partner's IM profile has loaded.
        waitFor(() -> activity.viewModel.imTargetUser != null);
        activity.binding.textLayout.inputEdit.requestFocus();
        activity.binding.textLayout.inputEdit.setText("Hi");
        activity.binding.textLayout.sendButton.performClick();
        waitFor(() -> "You can't message this user".equals(ShadowToast.getTextOfLatestToast()));
        // The refused text stays in the box, so the later send after unblocking resends it without
        // retyping.
        assertEquals("Hi", activity.binding.textLayout.inputEdit.getText().toString());

        // More offers unblock for a blocked user.
        activity.binding.sendText.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BlockDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.more_block_text).performClick();
        waitFor(() -> !account.blocked.contains(HOST));
        assertEquals(activity.getString(R.string.unblock_success), ShadowToast.getTextOfLatestToast());
        // The same send button now succeeds, because the server no longer lists HOST as blocked.
        activity.binding.textLayout.sendButton.performClick();
        waitFor(() -> listHas(activity, "Hi"));
    }

    @Test
    public void giftNeedsChoiceAndBalance() throws Exception {
        // A balance of 5 is below the 10 that the first gift costs in ChatActivityTest.
        account.balance = 5;
        ChatActivity activity = open(HOST);
        waitFor(() -> activity.viewModel.targetUser != null);
        activity.binding.textLayout.giftButton.performClick();
        waitFor(() -> activity.giftDialog != null && "5".equals(activity.giftDialog.balanceText.getText().toString()));
        View send = activity.giftDialog.findViewById(R.id.gift_send_button);
        // No gift is chosen yet, so the tap is refused on the device with a toast and nothing
        // reaches the server.
        send.performClick();
        assertEquals(activity.getString(R.string.gift_choose_gift), ShadowToast.getTextOfLatestToast());

        // A short balance is refused by the server, and the recharge page opens.
        ((RecyclerView) activity.giftDialog.findViewById(R.id.gift_recycler)).getChildAt(0).performClick();
        send.performClick();
        ShadowActivity shadow = shadowOf(activity);
        // peek leaves the intent in the queue, so the get that follows still returns it.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent recharge = shadow.getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), recharge.getComponent().getClassName());
        // The recharge address travels in the intent's extras, so the test checks their string
        // form for the path.
        assertTrue(String.valueOf(recharge.getExtras()).contains("/h5/recharge"));
        // The refused gift takes nothing, so the balance stays at 5.
        assertEquals(5, account.balance, 0);
    }

    @Test
    public void refusedCameraShowsPermissionDialog() throws Exception {
        ChatActivity activity = open(HOST);
        // Denying after open but before the tap makes the button ask for permission instead of
        // opening the picker.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.binding.textLayout.photoButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Robolectric does not answer permission requests itself, so the test builds a denied
        // result for each permission asked for and delivers it with the same request code.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        // The last activity asked for is the permission request, not the picker.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void systemNoticeIsReadOnly() throws Exception {
        // "10000" is the system notice conversation. It has one message, and the screen hides
        // sending and the tool bar and loads no IM partner profile.
        ChatActivity activity = open("10000");
        waitFor(() -> activity.binding.messageList.getChildCount() == 1);
        assertEquals(View.GONE, activity.binding.sendText.getVisibility());
        assertEquals(View.GONE, activity.binding.toolLayout.getVisibility());
        assertNull(activity.viewModel.imTargetUser);
        assertFalse(activity.viewModel.messageListPanel.items.isEmpty());
    }
}
