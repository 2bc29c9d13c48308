/*
 * A bottom sheet for choosing and sending a gift. The four-column grid is backed by GiftAdapter,
 * which tracks one selected position. Opening the sheet asks the host through OnGiftListener to
 * refresh the balance, and the host answers through setBalance. Send shows a loading view for a
 * chosen gift and passes the gift, or null, to onSendGift. After the host has sent it, onGiftSent
 * hides the loading view and asks for a new balance.
 */
package gift;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.video.vchat.entity.gift.GiftInfo;

import java.math.BigDecimal;
import java.util.List;

import app.route2.Router;
import app.session.InitConfigHolder;
import ui.ImageLoader;

/**
 * 礼物面板: the gifts, the balance and recharge. The host refreshes the balance each time the
 * panel opens and sends the chosen gift.
 */
public class GiftDialog extends Dialog {

    public Activity activity;
    public OnGiftListener listener;
    /**
     * Holds the selected position, which onSendClick reads.
     */
    public GiftAdapter adapter;
    public TextView balanceText;
    public View loadingView;

    public GiftDialog(Activity activity, String toUserId, List<GiftInfo> gifts, OnGiftListener listener) {
        super(activity, R.style.SystemDialog);
        this.activity = activity;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gift_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        balanceText = findViewById(R.id.gift_balance_text);
        loadingView = findViewById(R.id.gift_loading_view);
        RecyclerView recyclerView = findViewById(R.id.gift_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        adapter = new GiftAdapter(gifts);
        // A tap only moves the highlight; the gift is sent by the send button.
        adapter.setOnItemClickListener((a, view, position) -> adapter.select(position));
        recyclerView.setAdapter(adapter);
        // The recharge page target comes from the init config, which must be loaded before this
        // click.
        findViewById(R.id.gift_recharge_text).setOnClickListener(v -> Router.openPage(activity,
                InitConfigHolder.getInstance().getInitInfo().getInitConfig().getInsufficientBalance(), null));
        findViewById(R.id.gift_send_button).setOnClickListener(v -> onSendClick());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on each show, so reopening the panel fetches the balance again.
        listener.onRefreshBalance();
    }

    /**
     * Same as show(); the balance refresh happens in onStart.
     */
    public void showDialog() {
        show();
    }

    public void setBalance(double balance) {
        // Trailing zeros are removed without scientific notation: 12.50 shows as "12.5" and 100.0
        // as "100".
        balanceText.setText(BigDecimal.valueOf(balance).stripTrailingZeros().toPlainString());
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * To be called by the host after a send succeeds: the spinner goes and the lower balance is
     * fetched.
     */
    public void onGiftSent() {
        hideLoading();
        listener.onRefreshBalance();
    }

    /**
     * With no gift chosen the host is still told (it asks the user to choose one).
     */
    private void onSendClick() {
        // -1 means nothing was chosen, so no spinner starts and the host gets null.
        GiftInfo gift = adapter.selected < 0 ? null : adapter.getItem(adapter.selected);
        if (gift != null) loadingView.setVisibility(View.VISIBLE);
        listener.onSendGift(gift);
    }

    public interface OnGiftListener {
        void onSendGift(GiftInfo gift);

        void onRefreshBalance();
    }

    public static class GiftAdapter extends BaseQuickAdapter<GiftInfo, BaseViewHolder> {
        /**
         * -1 marks no selection; otherwise a position in the gift list.
         */
        public int selected = -1;

        public GiftAdapter(List<GiftInfo> gifts) {
            super(R.layout.gift_dialog_item_layout, gifts);
        }

        public void select(int position) {
            selected = position;
            // A full redraw clears the old highlight and sets the new one.
            notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder holder, GiftInfo item) {
            // The placeholder shows while the icon loads.
            ImageLoader.loadImage((ImageView) holder.getView(R.id.gift_item_image), item.getIcon(), R.mipmap.gift_ic_holder);
            holder.setText(R.id.gift_item_name, item.getName());
            holder.setText(R.id.gift_item_price, String.valueOf(item.getPrice()));
            // The row's selected state draws the highlight, through its layout's selector.
            holder.itemView.setSelected(holder.getLayoutPosition() == selected);
        }
    }
}
