/*
 * Callback pair that receives product details as OrderInfo items, or an error code and message.
 */
package billing;

import com.video.vchat.entity.order.OrderInfo;

import java.util.List;

public interface GoodsListener {
    void onGoodsError(int code, String msg);

    void onGoodsLoaded(List<OrderInfo> goodsList);
}
