/*
 * Opens the tapped banner item's link in a full-screen web view. It uses the owning fragment's
 * context, read at click time.
 */
package com.video.vchat.kit.message;

import click.ClickThrottle;

import com.video.vchat.entity.common.AdsInfo;
import com.youth.banner.listener.OnBannerListener;

import app.nav.web.WebLauncher;

public class BannerClickListener implements OnBannerListener {

    public final MessageFragment fragment;

    public BannerClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    // repeated clicks are filtered by the ClickThrottle aspect
    @Override
    @ClickThrottle
    public void OnBannerClick(Object data, int position) {
        // The cast assumes the banner's data items are AdsInfo.AdsDTO, which is what
        // MessageFragment.showAds gives the banner.
        AdsInfo.AdsDTO dto = (AdsInfo.AdsDTO) data;
        WebLauncher.openFullScreen(fragment.getContext(), dto.getLink());
    }


}
