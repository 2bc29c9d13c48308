/*
 * Maps layout resource ids and view tags to generated binding classes for two layouts,
 * browse_activity and toolbar, and lists the other mappers whose layouts are handled alongside
 * these. A layout id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked before the matching binding class
 * is built. LayoutIdMap gives the reverse lookup from tag to layout id, and BrIdMap gives the
 * names of binding variable ids.
 */
package com.dravano.platform;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravano.platform.databinding.BrowseActivityBindingImpl;
import com.dravano.platform.databinding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout does not belong to this mapper.
   */
  private static final int LAYOUT_BROWSEACTIVITY = 1;

  private static final int LAYOUT_TOOLBAR = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browse_activity, LAYOUT_BROWSEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.toolbar maps to 2, and a root tagged "layout/toolbar_0" then yields a
    // ToolbarBindingImpl. Any other tag throws IllegalArgumentException, and an unknown layout
    // falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BROWSEACTIVITY: {
          if ("layout/browse_activity_0".equals(tag)) {
            return new BrowseActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for browse_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null in every case; for a mapped layout it throws instead when the first view has no
    // tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the tag check in getDataBinder: a known tag gives its layout resource
    // id, and anything else gives 0.
    Integer tmpVal = LayoutIdMap.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id not in BrIdMap, since SparseArray.get without a default yields null.
    String tmpVal = BrIdMap.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five library mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  public static class BrIdMap {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(2);
    static {
      // Id 0 is the "_all" entry and id 1 names the h5ViewModel binding variable.
      brIdNames.put(0, "_all");
      brIdNames.put(1, "h5ViewModel");
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(2);
    static {
      layoutIdsByTag.put("layout/browse_activity_0", com.dravano.platform.R.layout.browse_activity);
      layoutIdsByTag.put("layout/toolbar_0", com.dravano.platform.R.layout.toolbar);
    }
  }
}
