/*
 * Binds discover cards: cover image, online or busy badge, name, price, a follow icon, a video
 * marker, a wrapping row of tags and a horizontal album strip. Each card builds fresh child
 * adapters for its tags and album. Clicks on album thumbnails go through ItemClickListener back to
 * showPreview, which opens a full-screen photo preview at the clicked thumbnail. A partial refresh
 * with payload 1 updates only the follow icon without rebinding the rest of the card.
 */
package com.video.vchat.kit.discover.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.dravano.platform.view.dragdropview.ImagePreviewBuilder;
import com.dravano.platform.view.dragdropview.config.DiootoConfig;
import com.dravano.platform.view.dragdropview.config.ImageModel;
import com.netease.nim.uikit.R;
import com.video.vchat.entity.discover.DiscoverInfo;
import com.video.vchat.entity.discover.LabelInfo;

import app.session.InitConfigHolder;

import java.util.ArrayList;
import java.util.List;

import me.panpf.sketch.SketchImageView;

import util.StringUtils;
import app.util.ValueUtils;

import ui.ImageLoader;

import options.ImageOptions;

public class DiscoverListAdapter extends BaseQuickAdapter<DiscoverInfo, BaseViewHolder> {

    public ImageOptions imageOptions;

    public Context context;

    public DiscoverListAdapter(Context context, List<DiscoverInfo> data) {
        super(R.layout.item_discover, data);
        this.context = context;
        imageOptions = new ImageOptions()
                .placeholder(R.mipmap.user_ic_def_bg)
                .error(R.mipmap.user_ic_def_bg);
    }


    /**
     * Only the first payload is read and it must be an Integer. For 1, the follow icon is hidden
     * once followStatus is 1 and shown otherwise, so notifyItemChanged(position, 1) after a follow
     * change refreshes just that icon. Other payload values change nothing, and an empty payload
     * list falls back to the full convert.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.size() > 0) {
            DiscoverInfo info = getData().get(position);
            Integer cmd = (Integer) payloads.get(0);
            if (cmd == 1) {
                holder.getView(R.id.icon_like).setVisibility(
                        info.getFollowStatus() == 1 ? View.GONE : View.VISIBLE);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, DiscoverInfo info) {
        // Status 0 removes the badge, 1 shows the online text and background, and 2 shows the busy
        // text and background; other values leave the badge as the reused holder had it.
        switch (info.getOnline()) {
            case 0:
                baseViewHolder.setGone(R.id.online_status, true);
                break;
            case 1:
                baseViewHolder.setVisible(R.id.online_status, true);
                baseViewHolder.setText(R.id.online_status_text, context.getString(R.string.discover_online));
                baseViewHolder.setBackgroundResource(R.id.online_status_conner, R.drawable.bg_tag_discover_outone);

                break;
            case 2:
                baseViewHolder.setVisible(R.id.online_status, true);
                baseViewHolder.setText(R.id.online_status_text, context.getString(R.string.discover_busy));
                baseViewHolder.setBackgroundResource(R.id.online_status_conner, R.drawable.bg_tag_discover_two);
                break;

        }


        ImageLoader.loadImage((ImageView) baseViewHolder.getView(R.id.cover), info.getFace(), imageOptions);

        baseViewHolder.setText(R.id.name, info.getNickName());


        baseViewHolder.setText(R.id.price, info.getTalkPrice());

        // setVisible switches between VISIBLE and INVISIBLE, while setGone switches between GONE
        // and VISIBLE. followStatus 1 with a video cover therefore ends GONE, followStatus 1
        // without one ends INVISIBLE, and followStatus 0 stays visible either way.
        baseViewHolder.setVisible(R.id.icon_like, info.getFollowStatus() == 0);
        if (StringUtils.isNotEmpty(info.getVideoFace())) {
            baseViewHolder.setVisible(R.id.video_status, true);
            baseViewHolder.setGone(R.id.icon_like, info.getFollowStatus() == 1);
        } else {
            baseViewHolder.setGone(R.id.video_status, true);
        }



        bindTags(baseViewHolder.getView(R.id.tags), info.getTagList());

        bindAlbum(baseViewHolder.getView(R.id.photos), info);


    }

    public void bindAlbum(RecyclerView rv1, DiscoverInfo info) {

        // With no album the strip is removed. Otherwise a new layout manager and AlbumAdapter are
        // attached on each bind, and the click listener captures this card's strip and data so the
        // preview opens the right album.
        if (ValueUtils.isEmpty(info.getAlbum())) {
            rv1.setVisibility(View.GONE);
        } else {
            rv1.setVisibility(View.VISIBLE);
            rv1.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            BaseQuickAdapter<String, BaseViewHolder> tagAdapter = new AlbumAdapter(context);
            rv1.setAdapter(tagAdapter);
            tagAdapter.setList(info.getAlbum());

            tagAdapter.setOnItemClickListener(new ItemClickListener(this, rv1, info));
        }
    }


    public final void bindTags(RecyclerView rv, List<LabelInfo> labelInfos) {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        //主轴方向
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //Item 的对齐方式
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        //主轴上的对齐方式
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        //设置 LayoutManager
        rv.setLayoutManager(flexboxLayoutManager);

        // The context is cast to Activity, so this adapter must be built with an Activity context
        // or binding throws ClassCastException; addData on the new, empty adapter makes these tags
        // its whole list.
        BaseQuickAdapter<LabelInfo, BaseViewHolder> tagAdapter = new TagAdapter((Activity) context);
        rv.setAdapter(tagAdapter);
        tagAdapter.addData(labelInfos);

    }

    public void showPreview(RecyclerView view, DiscoverInfo data, int position) {
        // Each album URL becomes an ImageModel. The preview starts at the clicked index and is
        // given the strip together with its thumbnails' image id. The init-config getter chain for
        // the report URL must return non-null objects at this point.
        if (ValueUtils.isNotEmpty(data.getAlbum()) && data.getAlbum().size() > 0) {
            List<ImageModel> srcList = new ArrayList<>();

            for (String item : data.getAlbum()) {
                srcList.add(new ImageModel(5, item));
            }
            if (srcList.size() <= 0) {
                return;
            }

            new ImagePreviewBuilder(getContext())
                    .indicatorVisibility(0)
                    .images(srcList)
                    .type(DiootoConfig.TYPE_PHOTO)
                    .immersive(true)
                    .position(position, 0)
                    .reportUrl(InitConfigHolder.getInstance()
                            .getInitInfo().getInitConfig().getReport())
                    .userId(data.getUserId())
                    .views(view, R.id.image)
                    .beforeShowImage((view12, position1) -> loadPreviewImage(srcList, view12, position1)).start();
        }
    }

    /**
     * Called before each preview page shows; position indexes srcList directly, so it must lie
     * within the album's size.
     */
    public static void loadPreviewImage(List<ImageModel> srcList, SketchImageView image,
                                        int position) {
        image.displayImage(srcList.get(position).getUrl());
    }

}
