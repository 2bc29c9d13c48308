/*
 * Robolectric tests that drive the chat screen against a local test backend and check the results
 * in the view model, the NIM message store and the backend's account records. setUp starts the
 * backend, saves the init config, signs in a new account and stores its profile. Each test then
 * opens the screen through open, taps its views and polls with waitFor until the expected state
 * appears. HOST, me, open and listHas are static or package-visible so that ChatRulesTest can
 * reuse the same sign-in and helpers. PhotoPicker returns the backend's image bytes for any Uri,
 * and the image test resolves the picker's result through it.
 */
package com.video.vchat.kit.chat;

import static com.video.vchat.kit.login.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.ParcelFileDescriptor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravano.nim.holder.ChatViewHolderText;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.video.vchat.R;
import android.content.Intent;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.opensource.svgaplayer.SVGADrawable;
import com.netease.nimlib.sdk.ServerDelivery;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.video.vchat.TestBackend;
import com.video.vchat.entity.login.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import java.util.HashMap;
import java.util.List;

import app.api.ApiRepository;
import app.session.InitConfigHolder;
import app.session.SessionManager;
import dialog.BlockDialog;
import server.BackendServer;

/**
 * The chat screen, opened with the intent ChatActivity.start builds, as the
 * messages tab and the profile do, for a fresh account signed in as the launch screen leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * The chat partner's IM account id, used by every test here: ServerDelivery sends messages
     * from it, the NIM message store is keyed by it, and the block assertions look for it in the
     * account's blacklist.
     */
    static final String HOST = "10001";

    /**
     * Set in setUp and also read by ChatRulesTest through a throwaway instance. getImId addresses
     * deliveries to this account, and getUserId looks up its record in the backend's accounts map.
     */
    LoginInfo me;

    @Before
    public void setUp() throws Exception {
        // The backend has to be running before any ApiRepository call, because each call below
        // waits on its reply with blockingFirst.
        TestBackend.start();
        ApiRepository repository = ApiRepository.getInstance();
        // The init config is fetched and saved before login, so it is in place for every later
        // step.
        InitConfigHolder.getInstance().saveInitInfo(repository.getInitConfig(new HashMap<>()).blockingFirst().getData());
        // The nanoTime suffix gives each test a new account, so no balance, blacklist or chat
        // history carries over from an earlier test.
        me = TestBackend.login("chat" + System.nanoTime());
        // The profile can only be fetched after login, so this step has to come last.
        SessionManager.getInstance().saveUserInfo(repository.getUserInfo().blockingFirst().getData());
    }

    /**
     * Starting from a plain activity and passing the intent that ChatActivity.start records means
     * the screen is built with exactly the extras start puts in. setup() takes it through create,
     * start and resume, so its views exist when the method returns.
     */
    static ChatActivity open(String contactId) {
        // The screen that opens a chat (the messages tab's MainActivity, a profile) is an activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.start(host, contactId);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /**
     * Checks the view model's message items rather than the RecyclerView rows, so the check holds
     * even when a row is off screen. The match is exact and case-sensitive. It returns true on the
     * first match, and a message with null content never matches.
     */
    static boolean listHas(ChatActivity activity, String text) {
        for (IMMessage message : activity.viewModel.messageListPanel.items) {
            if (text.equals(message.getContent())) return true;
        }
        return false;
    }

    @Test
    public void showsHistoryAndIncomingAndSendsText() throws Exception {
        // The message is delivered before the screen opens, so it can only appear through history
        // loading.
        ServerDelivery.deliver(HOST, me.getImId(), "Hello there", null);
        ChatActivity activity = open(HOST);
        waitFor(() -> listHas(activity, "Hello there"));
        // History for this new account holds only the one delivered message, so exactly one row is
        // bound.
        assertEquals(1, activity.binding.messageList.getChildCount());

        // This delivery arrives while the screen is open, which checks live incoming messages.
        ServerDelivery.deliver(HOST, me.getImId(), "Are you there?", null);
        waitFor(() -> listHas(activity, "Are you there?"));

        activity.binding.textLayout.inputEdit.requestFocus();
        // The padded text checks that sending trims it: the list and the partner's store both
        // expect "Hi Alice" without the spaces.
        activity.binding.textLayout.inputEdit.setText("  Hi Alice  ");
        activity.binding.textLayout.sendButton.performClick();
        waitFor(() -> listHas(activity, "Hi Alice"));
        // The input box is emptied once the message has been sent.
        waitFor(() -> activity.binding.textLayout.inputEdit.getText().length() == 0);
        // The message service's map holds what each account received. The last entry in HOST's
        // list is the message just sent.
        List<IMMessage> hers = NIMClient.getService(MsgService.class).messages.get(HOST);
        assertEquals("Hi Alice", hers.get(hers.size() - 1).getContent());
    }

    /** The system photo picker's provider: every Uri is the backend's one picture. */
    public static class PhotoPicker extends ContentProvider {
        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * A new temp file is written on every call, so each open gets the full image from the
         * start. An IOException is rethrown as FileNotFoundException, the only checked exception
         * openFile may throw.
         */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                File file = File.createTempFile("picked", ".png");
                Files.write(file.toPath(), BackendServer.IMAGE);
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                throw new FileNotFoundException(e.toString());
            }
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded, so Robolectric keeps it registered.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The tests only read the type and the bytes, so query and the write methods below
            // return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void sendsImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting the three permissions first makes the photo button go straight to the picker.
        // ChatRulesTest denies the same set to reach the refusal path.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity activity = open(HOST);
        // The test waits until the partner's profile has loaded before it taps anything.
        waitFor(() -> activity.viewModel.targetUser != null);
        activity.binding.textLayout.photoButton.performClick();
        // Running the main looper lets any launch the tap posted take place before the next
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.getAction());

        // The system photo picker hands back a content Uri of the chosen picture.
        Robolectric.buildContentProvider(PhotoPicker.class).create("media");
        Uri photo = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1000");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // The new account has no history with HOST, so the first item is the image just sent.
        waitFor(() -> !activity.viewModel.messageListPanel.items.isEmpty());
        IMMessage sent = activity.viewModel.messageListPanel.items.get(0);
        assertEquals(MsgTypeEnum.image, sent.getMsgType());
        List<IMMessage> hers = NIMClient.getService(MsgService.class).messages.get(HOST);
        FileAttachment received = (FileAttachment) hers.get(hers.size() - 1).getAttachment();
        // The file at the received attachment's path has to match the original image byte for
        // byte.
        assertTrue(Arrays.equals(BackendServer.IMAGE, Files.readAllBytes(new File(received.getPath()).toPath())));
    }

    @Test
    public void videoCallOpensTheCallScreenOnlyForAPartnerWithProfileInfo() throws Exception {
        ChatActivity activity = open(HOST);
        waitFor(() -> activity.viewModel.targetUser != null);
        activity.binding.textLayout.videoCallLayout.performClick();
        // A partner whose profile has loaded opens ChatVideoActivity straight from the call tap.
        assertEquals(ChatVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // An IM account whose profile has no extension: the tap starts nothing and the chat stays.
        String bare = "bare" + System.nanoTime();
        // The two null arguments leave the new account without the profile extension, and that is
        // the case where the tap starts nothing.
        ServerDelivery.registerUser(bare, "Bare", null, null);
        ChatActivity chat = open(bare);
        waitFor(() -> chat.viewModel.targetUser != null);
        chat.binding.textLayout.videoCallLayout.performClick();
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void givesGift() throws Exception {
        ChatActivity activity = open(HOST);
        waitFor(() -> activity.viewModel.targetUser != null);
        activity.binding.textLayout.giftButton.performClick();
        // 100 is the starting balance of a new account. The wait also requires the dialog to be
        // showing before the test taps inside it.
        waitFor(() -> activity.giftDialog != null && activity.giftDialog.isShowing()
                && "100".equals(activity.giftDialog.balanceText.getText().toString()));
        RecyclerView gifts = activity.giftDialog.findViewById(R.id.gift_recycler);
        // Taps the first gift in the list. The balance then goes from 100 to 90, so that gift
        // costs 10.
        gifts.getChildAt(0).performClick();
        activity.giftDialog.findViewById(R.id.gift_send_button).performClick();
        waitFor(() -> "90".equals(activity.giftDialog.balanceText.getText().toString()));
        // The backend's own record agrees with the dialog. The delta of 0 makes the double
        // comparison exact.
        assertEquals(90, BackendServer.backend.accounts.get(me.getUserId()).balance, 0);
        // The gift message comes back to the sender too, and its animation plays.
        waitFor(() -> activity.binding.svgaView.getDrawable() instanceof SVGADrawable);
    }

    @Test
    public void translatesBlocksAndReplies() throws Exception {
        ServerDelivery.deliver(HOST, me.getImId(), "Hello there", null);
        ChatActivity activity = open(HOST);
        waitFor(() -> activity.binding.messageList.getChildCount() == 1);
        // Each row's tag holds its view holder, which gives the test the translate button.
        ChatViewHolderText row = (ChatViewHolderText) activity.binding.messageList.getChildAt(0).getTag();
        row.translationView.performClick();
        // The row is read again on each poll because the list can rebind it once the translation
        // arrives. The backend's translation puts a language tag in front of the text.
        waitFor(() -> "[en] Hello there".equals(((ChatViewHolderText) activity.binding.messageList.getChildAt(0).getTag())
                .translationTextView.getText().toString()));

        // The recharge guide asks the server for the host's strategy message; a reply choice answers it.
        activity.binding.nameView.performClick();
        // The strategy message offers two reply choices, shown as two rows in the form.
        waitFor(() -> activity.binding.marketLayout.chatForm.getVisibility() == View.VISIBLE
                && activity.binding.marketLayout.msgList.getChildCount() == 2);
        // The first choice sends "OK" as a chat message and hides the form.
        activity.binding.marketLayout.msgList.getChildAt(0).performClick();
        waitFor(() -> listHas(activity, "OK"));
        assertEquals(View.GONE, activity.binding.marketLayout.chatForm.getVisibility());

        // More → block: the server keeps the host on this account's blacklist.
        activity.binding.sendText.performClick();
        // sendText opens the More dialog. The test waits until it is showing before tapping block
        // in it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BlockDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.more_block_text).performClick();
        waitFor(() -> BackendServer.backend.accounts.get(me.getUserId()).blocked.contains(HOST));
        assertEquals(activity.getString(R.string.block_success), ShadowToast.getTextOfLatestToast());
    }
}
