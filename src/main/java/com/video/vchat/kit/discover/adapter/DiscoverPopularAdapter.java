/*
 * Binds a popular list that mixes two row types: type 1 user cards and type 2 ad rows. A user card
 * has an online badge, avatar, name, price, and an optional flag and caption taken from its tags.
 * An ad row fills a looping image banner that shows only ads whose hide status is 0. The banner
 * registers with the context's lifecycle, so the context must be a LifecycleOwner.
 */
package com.video.vchat.kit.discover.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.video.vchat.entity.common.AdsInfo;
import com.video.vchat.entity.discover.LabelInfo;
import com.video.vchat.entity.discover.PopularInfo;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.util.ValueUtils;

import ui.ImageLoader;

import options.ImageOptions;

public class DiscoverPopularAdapter extends BaseMultiItemQuickAdapter<PopularInfo, BaseViewHolder> {

    public Context context;

    /**
     * Used by banner images: the image is center-cropped before its corners are rounded with
     * radius 10, and no placeholder or error image is set.
     */
    public ImageOptions imageOptions;

    public DiscoverPopularAdapter(Context context, List<PopularInfo> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_discover_popular);
        addItemType(2, R.layout.item_discover_ads);
        imageOptions = new ImageOptions()
                .transform(new CenterCrop(), new RoundedCorners(10));

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PopularInfo data) {
        // The view type comes from the holder, which the base adapter set from the item's type
        // when the row was created. Ad rows bind nothing unless both the user ads object and its
        // ads list are non-empty.
        int type = baseViewHolder.getItemViewType();
        switch (type) {
            case 1:
                bindUserItem(baseViewHolder, data);
                break;
            case 2:
                if (ValueUtils.isNotEmpty(data.getUserAds())) {
                    if (ValueUtils.isNotEmpty(data.getUserAds().getAds())) {
                        bindBanner(baseViewHolder.getView(R.id.banner), data.getUserAds().getAds());
                    }
                }
                break;
        }
    }

    public void bindBanner(Banner banner, List<AdsInfo.AdsDTO> ads) {

        // Filtering into a new list leaves the caller's list untouched; for example, three ads
        // with hide status 0, 1, 0 give a banner of two pages.
        List<AdsInfo.AdsDTO> newList = new ArrayList<>();
        for (AdsInfo.AdsDTO item:ads) {
            if (item.getHideStatus() == 0){
                newList.add(item);
            }
        }

        banner.setLoopTime(5000)
                .setIndicator(new CircleIndicator(context));
        // A banner with no adapter yet is being bound for the first time, so the lifecycle
        // observer is added once per banner view rather than on every rebind.
        if (banner.getAdapter() == null) {
            banner.addBannerLifecycleObserver((LifecycleOwner) context);//添加生命周期观察者
        }
        // A new adapter replaces the old one on each bind. onBindView indexes the filtered list by
        // page position, so it loads the same entry as its data argument.
        banner.setAdapter(new BannerImageAdapter<AdsInfo.AdsDTO>(newList) {

            @Override
            public void onBindView(BannerImageHolder holder, AdsInfo.AdsDTO data, int position, int size) {
                ImageLoader.loadImage(holder.imageView, newList.get(position).getIcon(), imageOptions);


            }

        });
        banner.setOnBannerListener((data, position) -> {
        });
    }

    public void bindUserItem(BaseViewHolder baseViewHolder, PopularInfo data) {
        switch (data.getOnline()) {
            case 0:
                baseViewHolder.setGone(R.id.online_status, true);
                break;
            case 1:
                baseViewHolder.setVisible(R.id.online_status, true);
                baseViewHolder.setText(R.id.online_status_text,
                        getContext().getResources().getString(R.string.discover_online));
                baseViewHolder.setBackgroundResource(R.id.online_status_conner,
                        R.drawable.bg_tag_discover_outone);
                break;
            case 2:
                baseViewHolder.setVisible(R.id.online_status, true);
                baseViewHolder.setText(R.id.online_status_text,
                        getContext().getResources().getString(R.string.discover_busy));
                baseViewHolder.setBackgroundResource(R.id.online_status_conner,
                        R.drawable.bg_tag_discover_two);
                break;
        }

        // 头像
        ImageLoader.loadImage((ImageView) baseViewHolder.getView(R.id.face), data.getFace(),
                new ImageOptions()
                        .placeholder(R.mipmap.user_ic_def_cover)
                        .error(R.mipmap.user_ic_def_cover));

        baseViewHolder.setText(R.id.popular_name, data.getNickName());


        baseViewHolder.setText(R.id.price, data.getTalkPrice());

        if (ValueUtils.isEmpty(data.getTagList())) {
            baseViewHolder.setGone(R.id.text, true);
            baseViewHolder.setGone(R.id.flag, true);
        } else {

            // Only tags with biz type 1 and type 3 affect the flag and text. If several match, the
            // last one wins. If none match, both views stay removed.
            baseViewHolder.setGone(R.id.text, true);
            baseViewHolder.setGone(R.id.flag, true);
            // Example: with the tags [biz 1/type 3, image set, no text] then [biz 1/type 3, no
            // image, text "A"], the first tag shows the flag and the second removes it again and
            // shows "A", so the row ends with only the caption.
            for (LabelInfo item : data.getTagList()) {

                if (item.getBizType() == 1 && item.getType() == 3) {
                    if (ValueUtils.isEmpty(item.getImage())) {
                        baseViewHolder.setGone(R.id.flag, true);
                    } else {
                        baseViewHolder.setGone(R.id.flag, false);
                        ImageLoader.loadImage((ImageView) baseViewHolder.getView(R.id.flag),
                                item.getImage());
                    }


                    if (ValueUtils.isEmpty(item.getText())) {
                        baseViewHolder.setGone(R.id.text, true);
                    } else {
                        baseViewHolder.setGone(R.id.text, false);
                        baseViewHolder.setText(R.id.text, item.getText());
                    }
                }
            }
        }
    }
}
