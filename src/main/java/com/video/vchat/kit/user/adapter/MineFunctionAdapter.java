package com.video.vchat.kit.user.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravano.nim.drop.DropFake;
import com.netease.nim.uikit.R;
import com.video.vchat.entity.common.MenuInfo;
import com.video.vchat.entity.user.UserCenterInfo;

import ui.ImageLoader;

/**
 * 个人中心功能菜单
 */
public class MineFunctionAdapter extends BaseQuickAdapter<MenuInfo, BaseViewHolder> {
    /**
     * Set through setUserInfo and setDropCount and read in convert; each setter rebinds every row.
     */
    public String balance;
    public int matchCard;
    public int dropCount = 0;

    public MineFunctionAdapter() {
        super(R.layout.user_item_center_menu);
    }



    @Override
    public void convert(BaseViewHolder holder, MenuInfo item) {
        ImageLoader.loadImage((ImageView) holder.getView(R.id.user_iv_menu_head), item.getIcon());
        ImageView activeIView = holder.getView(R.id.user_iv_menu_active);
        // The constant comes first, so a null code does not throw at this check.
        if ("21411".equals(item.getCode())) {
            //钱包功能显示余额
            holder.setText(R.id.user_tv_menu_balance, balance);
            // Only this row shows the active icon; every other row hides it so a reused view does
            // not carry it over.
            activeIView.setVisibility(View.VISIBLE);

            ImageLoader.loadImage(activeIView, item.getIconActive());
        } else {
            activeIView.setVisibility(View.GONE);
        }
        holder.setText(R.id.user_iv_menu_title, item.getTitle());

        if(item.getCode().equals("21412")){
            holder.setText(R.id.user_tv_menu_balance, "x" + matchCard);
        }
        // The count view is gone on every row except 21416. On that row it is invisible, not gone,
        // when the count is zero or less.
        holder.setGone(R.id.user_drop_count,!item.getCode().equals("21416"));
        if(item.getCode().equals("21416")){
            holder.setVisible(R.id.user_drop_count,dropCount > 0);
            DropFake dropFake = holder.getView(R.id.user_drop_count);
            dropFake.setText(dropCount+"");
        }
    }

    /**
     * Rebinds all rows because the count is held by the adapter, not by an item.
     */
    public void setDropCount(int dropCount){
        this.dropCount = dropCount;
        notifyDataSetChanged();
    }

    public void setUserInfo(UserCenterInfo userInfo) {
        balance = userInfo.getUserBalance();
        matchCard = userInfo.getMatchCard();
        notifyDataSetChanged();
    }
}
