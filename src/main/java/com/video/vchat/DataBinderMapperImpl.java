/*
 * Turns Android layout resource ids and root-view tag strings into generated binding objects for
 * 28 layouts, and turns binding variable ids into names. For a resource id, getDataBinder looks up
 * a local index 1–28 in layoutIdToIndex, checks that the root view's tag is the expected
 * "layout/<name>_0" string, and builds the matching BindingImpl. getLayoutId runs the other way,
 * from a tag string to a resource id, through InnerLayoutIdLookup, and convertBrIdToString reads
 * names from InnerBrLookup. collectDependencies supplies six further mappers from libraries.
 * Static initializers fill all three tables when the class loads, and the methods here only read
 * them.
 */
package com.video.vchat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.video.vchat.databinding.ChatActivityBindingImpl;
import com.video.vchat.databinding.ChatCallActivityBindingImpl;
import com.video.vchat.databinding.ChatMarketActivityBindingImpl;
import com.video.vchat.databinding.ChatVideoActivityBindingImpl;
import com.video.vchat.databinding.ChatVideoDialogIncomingBindingImpl;
import com.video.vchat.databinding.ChatVideoDialogSettingBindingImpl;
import com.video.vchat.databinding.CommonToolbarBindingImpl;
import com.video.vchat.databinding.DiscoverFragmentBindingImpl;
import com.video.vchat.databinding.DiscoverLikeFragmentBindingImpl;
import com.video.vchat.databinding.DiscoverListFragmentBindingImpl;
import com.video.vchat.databinding.DiscoverPopularFragmentBindingImpl;
import com.video.vchat.databinding.LaunchActivityBindingImpl;
import com.video.vchat.databinding.LoginActivityBindingImpl;
import com.video.vchat.databinding.LoginLanguageActivityBindingImpl;
import com.video.vchat.databinding.MainActivityBindingImpl;
import com.video.vchat.databinding.MatchFragmentBindingImpl;
import com.video.vchat.databinding.MatchRandomActivityBindingImpl;
import com.video.vchat.databinding.MessageFragmentBindingImpl;
import com.video.vchat.databinding.MessageVideoFragmentBindingImpl;
import com.video.vchat.databinding.UserBindLoginFragmentBindingImpl;
import com.video.vchat.databinding.UserCenterActivityBindingImpl;
import com.video.vchat.databinding.UserFansFragmentBindingImpl;
import com.video.vchat.databinding.UserFollowFragmentBindingImpl;
import com.video.vchat.databinding.UserMineFragmentBindingImpl;
import com.video.vchat.databinding.UserPersonActivityBindingImpl;
import com.video.vchat.databinding.UserSettingFragmentBindingImpl;
import com.video.vchat.databinding.UserSettingLanguageItemBindingImpl;
import com.video.vchat.databinding.UserSettingLaugugeFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's layouts, plugged into the data binding framework by overriding
 * DataBinderMapper; it answers only for the resource ids registered in layoutIdToIndex. It gives
 * null or 0 for anything else, and the ids it cannot handle are resolved by the mappers from
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Local indices of the bound layouts
  private static final int LAYOUT_CHATACTIVITY = 1;
  /**
   * Indices run consecutively from 1 to 28 with no gaps. The value 0 is kept free because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of these
   * layouts".
   */
  private static final int LAYOUT_CHATCALLACTIVITY = 2;
  private static final int LAYOUT_CHATMARKETACTIVITY = 3;
  private static final int LAYOUT_CHATVIDEOACTIVITY = 4;
  private static final int LAYOUT_CHATVIDEODIALOGINCOMING = 5;
  private static final int LAYOUT_CHATVIDEODIALOGSETTING = 6;
  private static final int LAYOUT_COMMONTOOLBAR = 7;
  private static final int LAYOUT_DISCOVERFRAGMENT = 8;
  private static final int LAYOUT_DISCOVERLIKEFRAGMENT = 9;
  private static final int LAYOUT_DISCOVERLISTFRAGMENT = 10;
  private static final int LAYOUT_DISCOVERPOPULARFRAGMENT = 11;
  private static final int LAYOUT_LAUNCHACTIVITY = 12;
  private static final int LAYOUT_LOGINACTIVITY = 13;
  private static final int LAYOUT_LOGINLANGUAGEACTIVITY = 14;
  private static final int LAYOUT_MAINACTIVITY = 15;
  private static final int LAYOUT_MATCHFRAGMENT = 16;
  private static final int LAYOUT_MATCHRANDOMACTIVITY = 17;
  private static final int LAYOUT_MESSAGEFRAGMENT = 18;
  private static final int LAYOUT_MESSAGEVIDEOFRAGMENT = 19;
  private static final int LAYOUT_USERBINDLOGINFRAGMENT = 20;
  private static final int LAYOUT_USERCENTERACTIVITY = 21;
  private static final int LAYOUT_USERFANSFRAGMENT = 22;
  private static final int LAYOUT_USERFOLLOWFRAGMENT = 23;
  private static final int LAYOUT_USERMINEFRAGMENT = 24;
  private static final int LAYOUT_USERPERSONACTIVITY = 25;
  private static final int LAYOUT_USERSETTINGFRAGMENT = 26;
  private static final int LAYOUT_USERSETTINGLANGUAGEITEM = 27;
  private static final int LAYOUT_USERSETTINGLAUGUGEFRAGMENT = 28;

  /**
   * Translates an R.layout resource id, whose value is assigned by the resource build, into the
   * small fixed index used by the switch in getDataBinder. The initial capacity of 28 matches the
   * number of entries put in the static block below.
   */
  public static final SparseIntArray layoutIdToIndex = new SparseIntArray(28);

  static {
    // Each of the 28 layouts is registered exactly once. A layout with a constant here but no
    // entry would make getDataBinder return null for it instead of building a binding. Adding a
    // layout takes a new constant, an entry here, a case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup.
    layoutIdToIndex.put(R.layout.chat_activity, LAYOUT_CHATACTIVITY);
    layoutIdToIndex.put(R.layout.chat_call_activity, LAYOUT_CHATCALLACTIVITY);
    layoutIdToIndex.put(R.layout.chat_market_activity, LAYOUT_CHATMARKETACTIVITY);
    layoutIdToIndex.put(R.layout.chat_video_activity, LAYOUT_CHATVIDEOACTIVITY);
    layoutIdToIndex.put(R.layout.chat_video_dialog_incoming, LAYOUT_CHATVIDEODIALOGINCOMING);
    layoutIdToIndex.put(R.layout.chat_video_dialog_setting, LAYOUT_CHATVIDEODIALOGSETTING);
    layoutIdToIndex.put(R.layout.common_toolbar, LAYOUT_COMMONTOOLBAR);
    layoutIdToIndex.put(R.layout.discover_fragment, LAYOUT_DISCOVERFRAGMENT);
    layoutIdToIndex.put(R.layout.discover_like_fragment, LAYOUT_DISCOVERLIKEFRAGMENT);
    layoutIdToIndex.put(R.layout.discover_list_fragment, LAYOUT_DISCOVERLISTFRAGMENT);
    layoutIdToIndex.put(R.layout.discover_popular_fragment, LAYOUT_DISCOVERPOPULARFRAGMENT);
    layoutIdToIndex.put(R.layout.launch_activity, LAYOUT_LAUNCHACTIVITY);
    layoutIdToIndex.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    layoutIdToIndex.put(R.layout.login_language_activity, LAYOUT_LOGINLANGUAGEACTIVITY);
    layoutIdToIndex.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    layoutIdToIndex.put(R.layout.match_fragment, LAYOUT_MATCHFRAGMENT);
    layoutIdToIndex.put(R.layout.match_random_activity, LAYOUT_MATCHRANDOMACTIVITY);
    layoutIdToIndex.put(R.layout.message_fragment, LAYOUT_MESSAGEFRAGMENT);
    layoutIdToIndex.put(R.layout.message_video_fragment, LAYOUT_MESSAGEVIDEOFRAGMENT);
    layoutIdToIndex.put(R.layout.user_bind_login_fragment, LAYOUT_USERBINDLOGINFRAGMENT);
    layoutIdToIndex.put(R.layout.user_center_activity, LAYOUT_USERCENTERACTIVITY);
    layoutIdToIndex.put(R.layout.user_fans_fragment, LAYOUT_USERFANSFRAGMENT);
    layoutIdToIndex.put(R.layout.user_follow_fragment, LAYOUT_USERFOLLOWFRAGMENT);
    layoutIdToIndex.put(R.layout.user_mine_fragment, LAYOUT_USERMINEFRAGMENT);
    layoutIdToIndex.put(R.layout.user_person_activity, LAYOUT_USERPERSONACTIVITY);
    layoutIdToIndex.put(R.layout.user_setting_fragment, LAYOUT_USERSETTINGFRAGMENT);
    layoutIdToIndex.put(R.layout.user_setting_language_item, LAYOUT_USERSETTINGLANGUAGEITEM);
    layoutIdToIndex.put(R.layout.user_setting_lauguge_fragment, LAYOUT_USERSETTINGLAUGUGEFRAGMENT);
  }

  /**
   * Builds a new list on every call, holding six mappers from libraries. Its capacity of 6 equals
   * the number of add calls. The framework can consult these for layouts and variable ids that
   * this class returns null or 0 for.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dravano.platform.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single-root layout. The resource id is converted to a local index, and an unknown
   * id yields null without touching the view. For a known id the view's tag must equal the one
   * string for that layout, or an exception is thrown. Example: R.layout.login_activity gives
   * index 13, and only the tag "layout/login_activity_0" produces a LoginActivityBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // A result of 0 means the id was not put in layoutIdToIndex, so the method falls through to
    // return null without reading the tag.
    if(localizedLayoutId > 0) {
      // The tag is checked for null before the switch, so every case below can assume a non-null
      // tag. A null tag on a known layout always ends in RuntimeException and never in null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares a string literal against the tag with equals, with the literal first,
      // so a tag of some other type fails the test instead of throwing ClassCastException. The
      // resulting IllegalArgumentException includes the received tag, which helps to tell a wrong
      // layout apart from a stale one.
      switch(localizedLayoutId) {
        case  LAYOUT_CHATACTIVITY: {
          if ("layout/chat_activity_0".equals(tag)) {
            return new ChatActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATCALLACTIVITY: {
          if ("layout/chat_call_activity_0".equals(tag)) {
            return new ChatCallActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_call_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATMARKETACTIVITY: {
          if ("layout/chat_market_activity_0".equals(tag)) {
            return new ChatMarketActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_market_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATVIDEOACTIVITY: {
          if ("layout/chat_video_activity_0".equals(tag)) {
            return new ChatVideoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_video_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATVIDEODIALOGINCOMING: {
          if ("layout/chat_video_dialog_incoming_0".equals(tag)) {
            return new ChatVideoDialogIncomingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_video_dialog_incoming is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATVIDEODIALOGSETTING: {
          if ("layout/chat_video_dialog_setting_0".equals(tag)) {
            return new ChatVideoDialogSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_video_dialog_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONTOOLBAR: {
          if ("layout/common_toolbar_0".equals(tag)) {
            return new CommonToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCOVERFRAGMENT: {
          if ("layout/discover_fragment_0".equals(tag)) {
            return new DiscoverFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for discover_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCOVERLIKEFRAGMENT: {
          if ("layout/discover_like_fragment_0".equals(tag)) {
            return new DiscoverLikeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for discover_like_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCOVERLISTFRAGMENT: {
          if ("layout/discover_list_fragment_0".equals(tag)) {
            return new DiscoverListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for discover_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCOVERPOPULARFRAGMENT: {
          if ("layout/discover_popular_fragment_0".equals(tag)) {
            return new DiscoverPopularFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for discover_popular_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCHACTIVITY: {
          if ("layout/launch_activity_0".equals(tag)) {
            return new LaunchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for launch_activity is invalid. Received: " + tag);
        }
        // Worked case: a view inflated from login_activity carries the tag
        // "layout/login_activity_0". That equals the literal, so a LoginActivityBindingImpl is
        // returned. Any other tag, such as "layout/main_activity_0", throws here instead of
        // building the wrong binding.
        case  LAYOUT_LOGINACTIVITY: {
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINLANGUAGEACTIVITY: {
          if ("layout/login_language_activity_0".equals(tag)) {
            return new LoginLanguageActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_language_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCHFRAGMENT: {
          if ("layout/match_fragment_0".equals(tag)) {
            return new MatchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCHRANDOMACTIVITY: {
          if ("layout/match_random_activity_0".equals(tag)) {
            return new MatchRandomActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_random_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEFRAGMENT: {
          if ("layout/message_fragment_0".equals(tag)) {
            return new MessageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEVIDEOFRAGMENT: {
          if ("layout/message_video_fragment_0".equals(tag)) {
            return new MessageVideoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_video_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_USERBINDLOGINFRAGMENT: {
          if ("layout/user_bind_login_fragment_0".equals(tag)) {
            return new UserBindLoginFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_bind_login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_USERCENTERACTIVITY: {
          if ("layout/user_center_activity_0".equals(tag)) {
            return new UserCenterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_center_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERFANSFRAGMENT: {
          if ("layout/user_fans_fragment_0".equals(tag)) {
            return new UserFansFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_fans_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_USERFOLLOWFRAGMENT: {
          if ("layout/user_follow_fragment_0".equals(tag)) {
            return new UserFollowFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_follow_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMINEFRAGMENT: {
          if ("layout/user_mine_fragment_0".equals(tag)) {
            return new UserMineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_mine_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_USERPERSONACTIVITY: {
          if ("layout/user_person_activity_0".equals(tag)) {
            return new UserPersonActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_person_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERSETTINGFRAGMENT: {
          if ("layout/user_setting_fragment_0".equals(tag)) {
            return new UserSettingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_setting_fragment is invalid. Received: " + tag);
        }
        // The layouts user_setting_language_item (index 27) and user_setting_lauguge_fragment
        // (index 28) have separate tags and binding classes. Each tag matches only its own case.
        case  LAYOUT_USERSETTINGLANGUAGEITEM: {
          if ("layout/user_setting_language_item_0".equals(tag)) {
            return new UserSettingLanguageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_setting_language_item is invalid. Received: " + tag);
        }
        // Last of the 28 cases. Every index from 1 to 28 has a case, so any index above 0 from
        // layoutIdToIndex either returns a binding or throws before reaching the return below.
        case  LAYOUT_USERSETTINGLAUGUGEFRAGMENT: {
          if ("layout/user_setting_lauguge_fragment_0".equals(tag)) {
            return new UserSettingLaugugeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_setting_lauguge_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIdToIndex had no entry for layoutId and gave 0, meaning the resource
    // id belongs to no layout registered here.
    return null;
  }

  /**
   * Maps a root-view tag string back to its R.layout resource id. It returns 0 for a null tag and
   * for any tag not in InnerLayoutIdLookup, so 0 means "unknown" here just as it does in
   * layoutIdToIndex. Example: "layout/main_activity_0" returns R.layout.main_activity.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key. The null check comes before unboxing, because
    // unboxing a null Integer would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for layouts bound from several root views. It returns null for a null or empty array.
   * For a known layout id it checks only that views[0] has a tag and throws RuntimeException if
   * not. No case builds a binding from several views, so every path that does not throw returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read; the other entries in views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the name registered for a binding variable id, or null for an id outside 0–26, since
   * SparseArray.get returns null when the key is absent.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Table of binding variable ids to variable names, used by convertBrIdToString. Id 0 is "_all",
   * and ids 1 to 26 follow in alphabetical order of name as entered below.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 27 matches the ids 0 to 26 that are put in the static block.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(27);

    static {
      // Id 0 maps to "_all", which sits apart from the alphabetical run of model names that starts
      // at id 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "baseViewModel");
      sKeys.put(2, "bindLoginViewModel");
      sKeys.put(3, "chatCallViewModel");
      sKeys.put(4, "chatMarketViewModel");
      sKeys.put(5, "chatVideoViewModel");
      sKeys.put(6, "chatViewModel");
      sKeys.put(7, "discoverLikeViewModel");
      sKeys.put(8, "discoverListViewModel");
      sKeys.put(9, "discoverPopularViewModel");
      sKeys.put(10, "discoverViewModel");
      sKeys.put(11, "fansViewModel");
      sKeys.put(12, "followViewModel");
      sKeys.put(13, "h5ViewModel");
      sKeys.put(14, "languageViewModel");
      sKeys.put(15, "launchViewModel");
      sKeys.put(16, "loginViewModel");
      sKeys.put(17, "mainViewModel");
      sKeys.put(18, "matchViewModel");
      sKeys.put(19, "messageViewModel");
      sKeys.put(20, "mineViewModel");
      sKeys.put(21, "personViewModel");
      sKeys.put(22, "randomViewModel");
      sKeys.put(23, "settingLanguageViewModel");
      sKeys.put(24, "settingViewModel");
      sKeys.put(25, "userCenterViewModel");
      sKeys.put(26, "videoRecordViewModel");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder, used by getLayoutId: each key is one of the
   * literal tag strings compared there, and each value is the matching R.layout id. Feeding that
   * id to layoutIdToIndex gives the index whose case accepts the same tag. Example:
   * "layout/chat_activity_0" gives R.layout.chat_activity, which gives index 1.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 28 matches the number of tag entries put below.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Each key must match character for character the string in the corresponding getDataBinder
      // case. If a key here differs, getLayoutId returns 0 for the real tag while getDataBinder
      // still accepts it.
      sKeys.put("layout/chat_activity_0", com.video.vchat.R.layout.chat_activity);
      sKeys.put("layout/chat_call_activity_0", com.video.vchat.R.layout.chat_call_activity);
      sKeys.put("layout/chat_market_activity_0", com.video.vchat.R.layout.chat_market_activity);
      sKeys.put("layout/chat_video_activity_0", com.video.vchat.R.layout.chat_video_activity);
      sKeys.put("layout/chat_video_dialog_incoming_0", com.video.vchat.R.layout.chat_video_dialog_incoming);
      sKeys.put("layout/chat_video_dialog_setting_0", com.video.vchat.R.layout.chat_video_dialog_setting);
      sKeys.put("layout/common_toolbar_0", com.video.vchat.R.layout.common_toolbar);
      sKeys.put("layout/discover_fragment_0", com.video.vchat.R.layout.discover_fragment);
      sKeys.put("layout/discover_like_fragment_0", com.video.vchat.R.layout.discover_like_fragment);
      sKeys.put("layout/discover_list_fragment_0", com.video.vchat.R.layout.discover_list_fragment);
      sKeys.put("layout/discover_popular_fragment_0", com.video.vchat.R.layout.discover_popular_fragment);
      sKeys.put("layout/launch_activity_0", com.video.vchat.R.layout.launch_activity);
      sKeys.put("layout/login_activity_0", com.video.vchat.R.layout.login_activity);
      sKeys.put("layout/login_language_activity_0", com.video.vchat.R.layout.login_language_activity);
      sKeys.put("layout/main_activity_0", com.video.vchat.R.layout.main_activity);
      sKeys.put("layout/match_fragment_0", com.video.vchat.R.layout.match_fragment);
      sKeys.put("layout/match_random_activity_0", com.video.vchat.R.layout.match_random_activity);
      sKeys.put("layout/message_fragment_0", com.video.vchat.R.layout.message_fragment);
      sKeys.put("layout/message_video_fragment_0", com.video.vchat.R.layout.message_video_fragment);
      sKeys.put("layout/user_bind_login_fragment_0", com.video.vchat.R.layout.user_bind_login_fragment);
      sKeys.put("layout/user_center_activity_0", com.video.vchat.R.layout.user_center_activity);
      sKeys.put("layout/user_fans_fragment_0", com.video.vchat.R.layout.user_fans_fragment);
      sKeys.put("layout/user_follow_fragment_0", com.video.vchat.R.layout.user_follow_fragment);
      sKeys.put("layout/user_mine_fragment_0", com.video.vchat.R.layout.user_mine_fragment);
      sKeys.put("layout/user_person_activity_0", com.video.vchat.R.layout.user_person_activity);
      sKeys.put("layout/user_setting_fragment_0", com.video.vchat.R.layout.user_setting_fragment);
      sKeys.put("layout/user_setting_language_item_0", com.video.vchat.R.layout.user_setting_language_item);
      sKeys.put("layout/user_setting_lauguge_fragment_0", com.video.vchat.R.layout.user_setting_lauguge_fragment);
    }
  }
}
