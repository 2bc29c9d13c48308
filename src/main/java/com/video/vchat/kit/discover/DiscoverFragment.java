/*
 * Discover screen: it requests a tab menu for the code it was created with, plus the filter data,
 * then builds one child fragment per known tab in a ViewPager tied to a MagicIndicator title
 * strip. The view model's live data drives the flow: menuLiveData feeds setupTabs, filterLiveData
 * builds the filter dialog and errorLiveData shows a toast. Picking a filter stores its item type,
 * redraws the filter area at the top and posts a FilterEvent carrying the current page index. The
 * icon methods share filterItemType, so the filter icon shows an open variant while the dialog is
 * up and a closed one afterwards.
 */
package com.video.vchat.kit.discover;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import bus.EventBus;

import click.ClickThrottle;

import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.base.BaseFragment;
import com.dravano.platform.base.BasePagerAdapter;
import com.dravano.platform.entity.ErrorItem;
import com.video.vchat.R;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.DiscoverFragmentBinding;
import com.video.vchat.entity.common.MenuInfo;
import com.video.vchat.entity.discover.DiscoverMenuInfo;
import com.video.vchat.entity.discover.FilterDicInfo;
import com.video.vchat.entity.discover.FilterEvent;
import com.video.vchat.entity.discover.FilterInfo;
import com.video.vchat.kit.discover.view.ColorFlipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import util.Logger;
import util.StringUtils;
import app.util.ValueUtils;

import ui.ImageLoader;

import app.ui.pager.IPagerTitleView;
import app.ui.pager.PageAdapter;
import app.ui.pager.PageChangeListener;

import dialog.FilterDialog;

import options.ImageOptions;

public class DiscoverFragment extends BaseFragment<DiscoverFragmentBinding, DiscoverViewModel> implements View.OnClickListener {

    public String code;
    public CommonNavigator commonNavigator;
    /**
     * Child pages in tab order, filled by addTabFragment and handed to the pager adapter. Page i
     * matches menu entry i only while every menu code is one that addTabFragment knows.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Index of the selected page, updated in onPageSelected and sent with each FilterEvent; it
     * stays 0 until a page is selected.
     */
    public int currentPosition = 0;
    /**
     * Built when filter data arrives and null until then, which makes onClick request the data
     * again.
     */
    public FilterDialog filterDialog;
    public List<FilterDicInfo> selectedFilters;
    /**
     * Item type of the last chosen filter: 2 and 3 select the text and image styles at the top,
     * and any other value selects the default icon. Type 0 also posts an empty filter list.
     */
    public int filterItemType = 0;

    /**
     * The code is read back in initArguments and used to request the tab menu.
     */
    public static DiscoverFragment newInstance(String code) {
        DiscoverFragment fragment = new DiscoverFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.discover_fragment;
    }

    @Override
    public int getVariableId() {
        return 10;
    }

    @Override
    public void initArguments() {
        code = getArguments().getString("code");
    }

    @Override
    public void setupViews() {
        // Keeps up to three pages on each side of the current one attached, so switching tabs does
        // not rebuild their views.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.layoutFilter.setOnClickListener(this);
        // Both requests run independently: the menu reply builds the tabs and the filter reply
        // builds the dialog, in whatever order they arrive.
        viewModel.requestDiscoverMenu(code);
        viewModel.requestFilterInfo();
    }

    @Override
    public void initViewObservable() {
        viewModel.errorLiveData.observe(this, (ErrorItem errorItem) -> showError(errorItem));
        viewModel.menuLiveData.observe(this, (DiscoverMenuInfo menuInfo) -> onMenuLoaded(menuInfo));
        viewModel.filterLiveData.observe(this, (FilterInfo filterInfo) -> onFilterInfoChanged(filterInfo));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with trackUnload in onPause under the same page code.
        trackLoad("P00007");
    }

    @Override
    public void onPause() {
        super.onPause();
        trackUnload("P00007");
    }

    @Override
    @ClickThrottle
    public void onClick(View v) {
        if (v == binding.layoutFilter) {
            onEvent("E00040");//点击筛选按钮
            // When the dialog is ready, it is shown and the icon switches to its open variant.
            // Otherwise a loading indicator covers the retry, and onFilterInfoChanged hides it
            // again when it builds the dialog. That path does not show the dialog, so a second
            // click is needed to open it.
            if (filterDialog != null) {
                Logger.debug("DiscoverFragment", "-->filter Dialog show");
                filterDialog.show();
                updateFilterIcon(filterItemType);
            } else {
                Logger.debug("DiscoverFragment", "-->filter Dialog request");
                showDefaultLoading();
                viewModel.requestFilterInfo();
            }
        }
    }

    /**
     * Null or empty menus leave the screen without tabs. Titles come from every menu entry while
     * pages come from fragments, and clicking a title selects the page with the same index.
     */
    public void setupTabs(final List<MenuInfo> menus) {
        if (ValueUtils.isEmpty(menus)) return;

        int index = 0;
        for (MenuInfo menuInfo : menus) {
            String title = menuInfo.getTitle();
            String tabCode = menuInfo.getCode();
            Logger.debug("DiscoverFragment", "-->tabCode: " + tabCode + "， title：" + title);
            addTabFragment(tabCode, index);
            index++;
        }

        binding.magicIndicator.setBackgroundColor(Color.parseColor("#FAFAFA"));
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new PageAdapter() {
            @Override
            public int getCount() {
                return menus.size();
            }

            @Override
            public IPagerTitleView createView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = viewModel.createTitleView(context, menus.get(index).getTitle());
                colorFlipPagerTitleView.setOnClickListener((v) -> selectPage(index, v));
                return colorFlipPagerTitleView;
            }

            @Override
            public PageChangeListener createListener(Context context) {
                return viewModel.createIndicator(context);
            }

            private void selectPage(int index, View v) {
                binding.viewPager.setCurrentItem(index);
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        binding.viewPager.setAdapter(new BasePagerAdapter(getChildFragmentManager(), fragments));
        // Forwards every pager scroll event to the indicator, so its highlight follows swipes as
        // well as title clicks.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                Logger.debug("DiscoverFragment", "-->onPageScrollStateChanged state：" + state);
                binding.magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger.debug("DiscoverFragment", "-->onPageScrolled");
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int currentPos) {
                Logger.debug("DiscoverFragment", "-->onPageSelected index：" + currentPos);
                binding.magicIndicator.onPageSelected(currentPos);
                currentPosition = currentPos;
            }
        });
    }

    /**
     * Maps a menu code to its page type and passes the tab index along; codes other than the three
     * listed add no page.
     */
    public final void addTabFragment(String tabCode, int index) {
        switch (tabCode) {
            case "21212":
                fragments.add(DiscoverListFragment.newInstance(index));
                break;
            case "21211":
                fragments.add(DiscoverLikeFragment.newInstance(index));
                break;
            case "21213":
                fragments.add(DiscoverPopularFragment.newInstance(index));
                break;
        }
    }


    /**
     * Despite its name, this only creates the dialog from the view model's filterDicList and wires
     * its listeners; onClick is what shows it.
     */
    public void showFilterDialog() {
        filterDialog = new FilterDialog(getContext(), viewModel.filterDicList);
        filterDialog.setOnFilterSelectedListener(this::onFilterSelected);
        filterDialog.setOnDismissListener(this::onFilterDismiss);
    }

    @Override
    public DiscoverViewModel createViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BaseApplication.getContext())).get(DiscoverViewModel.class);
    }

    private void showError(ErrorItem errorItem) {
        showToast(errorItem.getErrorMessage());
    }

    private void onMenuLoaded(DiscoverMenuInfo menuInfo) {
        setupTabs(menuInfo.getTabs());
    }

    private void onFilterInfoChanged(FilterInfo filterInfo) {
        // Ends the loading shown by onClick's retry, then rebuilds the dialog from the latest
        // filter list.
        hideLoading();
        showFilterDialog();
    }

    /**
     * Steps run in order: dismiss, record the choice, store its type, redraw the top, post the
     * event. The dismiss listener calls resetFilterIcon, which sets the same icon per type as
     * updateFilterView, so the icon ends up matching the new choice whichever of the two runs
     * last.
     */
    private void onFilterSelected(FilterDicInfo selectedFilter) {
        filterDialog.dismiss();

        if (selectedFilters == null) {
            selectedFilters = new ArrayList<>();
        }

        // 1.更新过滤list，使得只保留最终选定的过滤项
        updateSelectedFilters(selectedFilter);

        this.filterItemType = selectedFilter.getItemType();

        // 2.更新UI顶部，主要有icon和文字
        updateFilterView(selectedFilter);

        // 3.发射event事件
        if (selectedFilter.getItemType() == 0) {
            // 类型为0时推送空的过滤列表
            List<FilterDicInfo> sendFilters = new ArrayList<>();
            EventBus.getInstance().post(new FilterEvent(currentPosition, sendFilters));
        } else {
            // Any other type posts the shared selectedFilters list itself, the same instance on
            // every event, holding just the chosen filter.
            EventBus.getInstance().post(new FilterEvent(currentPosition, selectedFilters));
        }
    }

    /**
     * Clears the list first, so it ends up holding only selected; for example, choosing A and then
     * B leaves [B]. When ValueUtils treats selected as empty, the list stays empty.
     */
    public void updateSelectedFilters(FilterDicInfo selected) {
        selectedFilters.clear();

        boolean shouldReturn = false;
        FilterDicInfo target = null;

        for (FilterDicInfo info : selectedFilters) {
            if (info == selected) {
                shouldReturn = true;
                break;
            }

            if (info.getItemType() == selected.getItemType()) {
                target = info;
                break;
            }
        }

        if (shouldReturn) return;

        if (ValueUtils.isNotEmpty(target)) {
            selectedFilters.remove(target);
        }

        if (ValueUtils.isNotEmpty(selected)) {
            selectedFilters.add(selected);
        }
    }

    /**
     * 根据筛选类型更新顶部的文字和图标
     */
    public final void updateFilterView(FilterDicInfo filter) {
        switch (filter.getItemType()) {
            // Type 2 shows the dict key upper-cased as the title, so "en" becomes "EN"; an empty
            // key keeps the previous title text.
            case 2:
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.ivFilter.setVisibility(View.GONE);
                if (StringUtils.isNotEmpty(filter.getDictKey())) {
                    binding.tvTitle.setText(filter.getDictKey().toUpperCase());
                }
                binding.ivIcon.setImageResource(R.mipmap.discoverv3_icon_2);
                binding.layoutFilter.setBackground(null);
                break;
            // Type 3 shows the dict value as a circle-cropped image and falls back to
            // bg_edit_photo while loading or on error; the filter area's background is left as it
            // was.
            case 3:
                ImageOptions options = new ImageOptions().circleCrop().placeholder(R.drawable.bg_edit_photo).error(R.drawable.bg_edit_photo);
                binding.tvTitle.setVisibility(View.GONE);
                binding.ivFilter.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(filter.getDictValue())) {
                    ImageLoader.loadImage(binding.ivFilter, filter.getDictValue(), options);
                }
                binding.ivIcon.setImageResource(R.mipmap.discoverv3_icon_4);
                break;
            default:
                binding.tvTitle.setVisibility(View.GONE);
                binding.ivFilter.setVisibility(View.GONE);
                binding.ivIcon.setImageResource(R.mipmap.discoverv3_filter_light);
                binding.layoutFilter.setBackground(null);
                break;
        }
    }

    private void onFilterDismiss(DialogInterface dialog) {
        resetFilterIcon(filterItemType);
    }

    /**
     * 更新过滤icon
     */
    public final void updateFilterIcon(int itemType) {
        // Sets the open-dialog icons, used while the dialog is shown; resetFilterIcon restores the
        // closed ones once the dialog is dismissed.
        switch (itemType) {
            case 2:
                binding.ivIcon.setImageResource(R.mipmap.discoverv3_icon_7);
                break;
            case 3:
                binding.ivIcon.setImageResource(R.mipmap.discoverv3_icon_5);
                break;
            default:
                binding.ivIcon.setImageResource(R.mipmap.discoverv3_filter_light);
                break;
        }
    }

    /**
     * 重置过滤icon
     */
    public final void resetFilterIcon(int itemType) {
        switch (itemType) {
            case 2:
                binding.ivIcon.setImageResource(R.mipmap.discoverv3_icon_2);
                break;
            case 3:
                binding.ivIcon.setImageResource(R.mipmap.discoverv3_icon_4);
                break;
            default:
                binding.ivIcon.setImageResource(R.mipmap.discoverv3_filter_light);
                break;
        }
    }
}
