package app.route;

import static org.junit.Assert.assertEquals;

import com.dravano.platform.h5.WebPage;
import com.video.vchat.TestBackend;
import com.video.vchat.kit.login.AppStart;
import com.video.vchat.kit.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/**
 * SKU query and purchase restore: purchases the app never verified are verified and
 * consumed when the main screen starts and when the recharge page asks for its products' prices.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsPurchaseRouteTest {

    /** The recharge page and its account, as the purchase tests open them. */
    final GooglePayRouteTest recharge = new GooglePayRouteTest();

    @Before
    public void setUp() throws Exception {
        recharge.setUp();
    }

    @Test
    public void pagePricesItsProductsAndPendingPurchasesAreRestored() throws Exception {
        WebPage page = recharge.rechargePage("job34", "10001");
        double balance = recharge.me.balance;

        // The app restarts with a purchase it never verified: the main screen restores it.
        GooglePayRouteTest.pendingPurchase(page.activity, "coins_100");
        AppStart.until(MainActivity.class);
        AppStart.waitFor("the restored coins", () -> recharge.me.balance == balance + 100);

        // The recharge page's script asks the app for the prices of the server's goods; the store has
        // two of them. The query restores another purchase.
        GooglePayRouteTest.pendingPurchase(page.activity, "coins_500");
        assertEquals("{\"code\":\"0\",\"data\":[{\"productId\":\"coins_100\",\"type\":\"inapp\",\"price\":\"$0.99\","
                + "\"price_amount_micros\":990000,\"price_currency_code\":\"USD\",\"title\":\"100 coins\"},{\"productId\":\"coins_500\","
                + "\"type\":\"inapp\",\"price\":\"$4.99\",\"price_amount_micros\":4990000,\"price_currency_code\":\"USD\",\"title\":\"500 coins\"}]}",
                page.call("/goodsPurchase?skuList=" + String.join(",", BackendServer.goods())));
        AppStart.waitFor("the restored coins", () -> recharge.me.balance == balance + 600);
        AppStart.waitFor("the purchases consumed", () -> GooglePayRouteTest.owned(page.activity).isEmpty());
    }
}
