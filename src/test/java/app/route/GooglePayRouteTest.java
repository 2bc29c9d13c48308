package app.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dravano.platform.entity.VideoCallInfo;
import com.dravano.platform.h5.H5Activity;
import com.dravano.platform.h5.WebPage;
import com.video.vchat.R;
import com.video.vchat.TestBackend;
import com.video.vchat.kit.chat.ChatVideoActivity;
import com.video.vchat.kit.login.AppStart;
import com.video.vchat.kit.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRepository;
import app.dialog.VideoCallDialog;
import app.nav.web.WebLauncher;
import app.session.SessionManager;
import app.util.JsonUtils;
import billing.GooglePlayBilling;
import server.Backend;
import server.BackendServer;
import storage.DeviceKey;
import storage.DeviceKeyStore;

/**
 * Google Play purchase from the H5 recharge page: the page's /googlePay call with its
 * PayInfo buys the product; the store's answer decides what the page, the server and the wallet see.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayRouteTest {

    /** The store's products, as Play's SkuDetails JSON. */
    public static final String PRODUCTS = "[{\"productId\":\"coins_100\",\"type\":\"inapp\",\"price\":\"$0.99\",\"price_amount_micros\":990000,"
            + "\"price_currency_code\":\"USD\",\"title\":\"100 coins\"},{\"productId\":\"coins_500\",\"type\":\"inapp\",\"price\":\"$4.99\","
            + "\"price_amount_micros\":4990000,\"price_currency_code\":\"USD\",\"title\":\"500 coins\"}]";

    Backend.Account me;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        System.setProperty("vchat.billing.products", PRODUCTS);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    @After
    public void tearDown() {
        BillingClient.setPaidForTesting(false);
    }

    /** Signs in, runs the app to its main screen and opens the recharge page as a call cut short for lack of coins does. */
    WebPage rechargePage(String name, String providerId) throws Exception {
        TestBackend.login(name + System.nanoTime());
        ApiRepository.getInstance().setUserTag("en", "en").blockingFirst();
        me = BackendServer.backend.accounts.get(SessionManager.getInstance().getLoginInfo().getUserId());
        WebLauncher.openRecharge(AppStart.until(MainActivity.class), "P00019", providerId, "P00006", false);
        return new WebPage((H5Activity) AppStart.start(next("/h5/recharge"))).load();
    }

    /** The next screen the app starts whose class or page address holds the text, passing over others (the welcome page). */
    static Intent next(String text) {
        Intent[] next = new Intent[1];
        AppStart.waitFor(text, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && (next[0].getComponent() + next[0].getStringExtra("url")).contains(text));
        return next[0];
    }

    /** A purchase the store holds that the app never heard of, as when the app dies during the purchase. */
    static void pendingPurchase(Activity activity, String sku) {
        BillingClient.setPaidForTesting(true);
        new GooglePlayBilling(activity, "R" + System.nanoTime(), sku).connectAndLaunch();
        shadowOf(Looper.getMainLooper()).idle();
        BillingClient.setPaidForTesting(false);
    }

    /** The purchases the store still holds unconsumed. */
    static List<Purchase> owned(Activity activity) {
        List<Purchase> owned = new ArrayList<>();
        BillingClient.newBuilder(activity).build().queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, list) -> owned.addAll(list));
        shadowOf(Looper.getMainLooper()).idle();
        return owned;
    }

    /** A tap on a product's button of the recharge page (BackendServer.RECHARGE_SCRIPT), and the app's answer. */
    static String pay(WebPage page, String orderId, String sku) {
        return page.call("/googlePay?payType=google&params=" + Uri.encode("{\"orderID\":\"" + orderId + "\",\"sku\":\"" + sku + "\"}"));
    }

    @Test
    public void paidPurchaseIsVerifiedConsumedAndOffersTheCutCallAgain() throws Exception {
        Backend.Account host = BackendServer.backend.accounts.get("10001");
        DeviceKeyStore.put(DeviceKey.videoCallKey().withValue(JsonUtils.toJson(
                new VideoCallInfo(host.userId, host.regSource, host.userId, host.face, host.nickName))));
        WebPage page = rechargePage("job33", host.userId);
        double balance = me.balance;

        BillingClient.setPaidForTesting(true);
        assertEquals("{\"code\":\"0\",\"data\":\"success\"}", pay(page, "R" + System.nanoTime(), "coins_500"));
        assertEquals(balance + 500, me.balance, 0);

        // The call the missing coins cut short is offered again, and its call button calls the host.
        VideoCallDialog dialog = (VideoCallDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.nickName, dialog.nameText.getText().toString());
        dialog.findViewById(R.id.video_call_button).performClick();
        next(ChatVideoActivity.class.getName());
        assertEquals(null, DeviceKeyStore.get(DeviceKey.videoCallKey()));
    }

    @Test
    public void unpaidPurchaseTellsThePageItWasCancelledAndAddsNoCoins() throws Exception {
        WebPage page = rechargePage("unpaid", "10001");
        double balance = me.balance;
        assertEquals("{\"code\":\"1\",\"msg\":\"user canceled\"}", pay(page, "R" + System.nanoTime(), "coins_100"));
        assertEquals(balance, me.balance, 0);
    }

    @Test
    public void productAlreadyOwnedIsRestoredInsteadOfBoughtAgain() throws Exception {
        WebPage page = rechargePage("owned", "10001");
        double balance = me.balance;
        pendingPurchase(page.activity, "coins_100");
        BillingClient.setPaidForTesting(true);
        assertEquals("{\"code\":\"0\",\"data\":\"success\"}", pay(page, "R" + System.nanoTime(), "coins_100"));
        assertEquals(balance + 100, me.balance, 0);
    }
}
