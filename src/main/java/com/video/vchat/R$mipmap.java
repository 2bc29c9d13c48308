/*
 * Holds one int constant per mipmap image, each naming a drawable that Android's resource system
 * picks from the folder matching the device's screen density. Every value packs a resource id: top
 * byte 0x7f for the app package, next byte 0x0f shared by every entry here as the type, and the
 * low 16 bits an entry index. Indices start at 0x0000 and rise by one without gaps in the
 * alphabetical order of the names, so inserting a name in the middle would shift every later
 * index. The class keeps no state and is only read through its static fields.
 */
package com.video.vchat;

/**
 * Being final with static final int fields, each constant is a compile-time constant that javac
 * copies into every class reading it, so a changed value reaches those classes only after they are
 * recompiled as well.
 */
public final class R$mipmap {
  /**
   * Index 0x0000, the alphabetically first name; because the 0x7f byte is always set, no id in
   * this table can equal 0, which Android uses to mean no resource.
   */
  public static final int base_ic_def_img = 0x7f0f0000;

  public static final int base_ic_loading = 0x7f0f0001;

  public static final int bg_live_seek_bar_light = 0x7f0f0002;

  /**
   * The chat_ entries sit together at indices 0x0003 through 0x0015 because ordering is by full
   * name and they share a prefix.
   */
  public static final int chat_ic_big_load = 0x7f0f0003;

  public static final int chat_ic_call_gift = 0x7f0f0004;

  public static final int chat_ic_call_msg = 0x7f0f0005;

  public static final int chat_ic_call_setting = 0x7f0f0006;

  public static final int chat_ic_dialog_close = 0x7f0f0007;

  public static final int chat_ic_dismiss = 0x7f0f0008;

  public static final int chat_ic_give_gift = 0x7f0f0009;

  public static final int chat_ic_more = 0x7f0f000a;

  public static final int chat_ic_pic = 0x7f0f000b;

  /**
   * The normal and pressed send images are two unrelated resources with consecutive ids 0x000c and
   * 0x000d; anything switching between them has to name both ids.
   */
  public static final int chat_ic_send_msg_normal = 0x7f0f000c;

  public static final int chat_ic_send_msg_pressed = 0x7f0f000d;

  public static final int chat_ic_video_beautiful = 0x7f0f000e;

  public static final int chat_ic_video_call = 0x7f0f000f;

  public static final int chat_ic_video_camera = 0x7f0f0010;

  public static final int chat_ic_video_diamond = 0x7f0f0011;

  public static final int chat_ic_video_microphone = 0x7f0f0012;

  public static final int chat_ic_video_translation = 0x7f0f0013;

  public static final int chat_rp_bg = 0x7f0f0014;

  public static final int chat_rp_t = 0x7f0f0015;

  /**
   * The common_ entries occupy 0x0016 to 0x001b.
   */
  public static final int common_ic_arrow = 0x7f0f0016;

  public static final int common_ic_loading = 0x7f0f0017;

  public static final int common_ic_no_data = 0x7f0f0018;

  public static final int common_top_back = 0x7f0f0019;

  /**
   * Hex digits past 9 are ordinary here: 0x001a is entry 26, following 0x0019 (25).
   */
  public static final int common_top_back_white = 0x7f0f001a;

  public static final int common_top_close = 0x7f0f001b;

  /**
   * The discover_ entries run from 0x001c to 0x0023.
   */
  public static final int discover_ic_album_holder = 0x7f0f001c;

  public static final int discover_ic_filter = 0x7f0f001d;

  /**
   * Within each down/up pair, "down" sorts before "up", so lan_down takes 0x001e and lan_up
   * 0x001f; the region pair below repeats this at 0x0020 and 0x0021.
   */
  public static final int discover_ic_filter_lan_down = 0x7f0f001e;

  public static final int discover_ic_filter_lan_up = 0x7f0f001f;

  public static final int discover_ic_filter_region_down = 0x7f0f0020;

  public static final int discover_ic_filter_region_up = 0x7f0f0021;

  public static final int discover_ic_item_bg_holder = 0x7f0f0022;

  public static final int discover_ic_popular_holder = 0x7f0f0023;

  public static final int error_img = 0x7f0f0024;

  public static final int gift_dialog_ic_diamond = 0x7f0f0025;

  public static final int gift_ic_holder = 0x7f0f0026;

  public static final int ic_banner_bg = 0x7f0f0027;

  /**
   * Entry 0x0028, decimal 40.
   */
  public static final int ic_launcher = 0x7f0f0028;

  public static final int ic_rate_ext_dialog_close = 0x7f0f0029;

  public static final int ic_rate_ext_star_selected = 0x7f0f002a;

  public static final int ic_rate_ext_star_unselected = 0x7f0f002b;

  public static final int ic_video_play = 0x7f0f002c;

  /**
   * Each beauty-box feature has up to four images combining close or open with checked or normal.
   * Alphabetical order places them as close_checked, close_normal, open_checked, open_normal at
   * four consecutive indices. For example, angle fills 0x002d to 0x0030, and buffing continues at
   * 0x0031.
   */
  public static final int icon_beauty_box_angle_close_checked = 0x7f0f002d;

  public static final int icon_beauty_box_angle_close_normal = 0x7f0f002e;

  public static final int icon_beauty_box_angle_open_checked = 0x7f0f002f;

  public static final int icon_beauty_box_angle_open_normal = 0x7f0f0030;

  public static final int icon_beauty_box_buffing_close_checked = 0x7f0f0031;

  public static final int icon_beauty_box_buffing_close_normal = 0x7f0f0032;

  public static final int icon_beauty_box_buffing_open_checked = 0x7f0f0033;

  public static final int icon_beauty_box_buffing_open_normal = 0x7f0f0034;

  public static final int icon_beauty_box_cheek_bones_close_checked = 0x7f0f0035;

  public static final int icon_beauty_box_cheek_bones_close_normal = 0x7f0f0036;

  public static final int icon_beauty_box_cheek_bones_open_checked = 0x7f0f0037;

  public static final int icon_beauty_box_cheek_bones_open_normal = 0x7f0f0038;

  public static final int icon_beauty_box_chin_close_checked = 0x7f0f0039;

  public static final int icon_beauty_box_chin_close_normal = 0x7f0f003a;

  public static final int icon_beauty_box_chin_open_checked = 0x7f0f003b;

  public static final int icon_beauty_box_chin_open_normal = 0x7f0f003c;

  public static final int icon_beauty_box_color_close_checked = 0x7f0f003d;

  public static final int icon_beauty_box_color_close_normal = 0x7f0f003e;

  public static final int icon_beauty_box_color_open_checked = 0x7f0f003f;

  public static final int icon_beauty_box_color_open_normal = 0x7f0f0040;

  public static final int icon_beauty_box_dark_circles_close_checked = 0x7f0f0041;

  public static final int icon_beauty_box_dark_circles_close_normal = 0x7f0f0042;

  public static final int icon_beauty_box_dark_circles_open_checked = 0x7f0f0043;

  public static final int icon_beauty_box_dark_circles_open_normal = 0x7f0f0044;

  public static final int icon_beauty_box_distance_close_checked = 0x7f0f0045;

  public static final int icon_beauty_box_distance_close_normal = 0x7f0f0046;

  public static final int icon_beauty_box_distance_open_checked = 0x7f0f0047;

  public static final int icon_beauty_box_distance_open_normal = 0x7f0f0048;

  /**
   * The enlarge_eye_level set takes 0x0049 to 0x004c, the next block of four after distance.
   */
  public static final int icon_beauty_box_enlarge_eye_level_close_checked = 0x7f0f0049;

  public static final int icon_beauty_box_enlarge_eye_level_close_normal = 0x7f0f004a;

  public static final int icon_beauty_box_enlarge_eye_level_open_checked = 0x7f0f004b;

  public static final int icon_beauty_box_enlarge_eye_level_open_normal = 0x7f0f004c;

  public static final int icon_beauty_box_eyes_bright_close_checked = 0x7f0f004d;

  public static final int icon_beauty_box_eyes_bright_close_normal = 0x7f0f004e;

  public static final int icon_beauty_box_eyes_bright_open_checked = 0x7f0f004f;

  public static final int icon_beauty_box_eyes_bright_open_normal = 0x7f0f0050;

  public static final int icon_beauty_box_face_cheekthin_level_close_checked = 0x7f0f0051;

  public static final int icon_beauty_box_face_cheekthin_level_close_normal = 0x7f0f0052;

  public static final int icon_beauty_box_face_cheekthin_level_open_checked = 0x7f0f0053;

  public static final int icon_beauty_box_face_cheekthin_level_open_normal = 0x7f0f0054;

  public static final int icon_beauty_box_face_little_close_checked = 0x7f0f0055;

  public static final int icon_beauty_box_face_little_close_normal = 0x7f0f0056;

  public static final int icon_beauty_box_face_little_open_checked = 0x7f0f0057;

  public static final int icon_beauty_box_face_little_open_normal = 0x7f0f0058;

  public static final int icon_beauty_box_face_narrow_close_checked = 0x7f0f0059;

  public static final int icon_beauty_box_face_narrow_close_normal = 0x7f0f005a;

  public static final int icon_beauty_box_face_narrow_open_checked = 0x7f0f005b;

  public static final int icon_beauty_box_face_narrow_open_normal = 0x7f0f005c;

  public static final int icon_beauty_box_face_v_close_checked = 0x7f0f005d;

  public static final int icon_beauty_box_face_v_close_normal = 0x7f0f005e;

  public static final int icon_beauty_box_face_v_open_checked = 0x7f0f005f;

  public static final int icon_beauty_box_face_v_open_normal = 0x7f0f0060;

  public static final int icon_beauty_box_forehead_close_checked = 0x7f0f0061;

  public static final int icon_beauty_box_forehead_close_normal = 0x7f0f0062;

  public static final int icon_beauty_box_forehead_open_checked = 0x7f0f0063;

  public static final int icon_beauty_box_forehead_open_normal = 0x7f0f0064;

  public static final int icon_beauty_box_lower_jaw_close_checked = 0x7f0f0065;

  public static final int icon_beauty_box_lower_jaw_close_normal = 0x7f0f0066;

  public static final int icon_beauty_box_lower_jaw_open_checked = 0x7f0f0067;

  public static final int icon_beauty_box_lower_jaw_open_normal = 0x7f0f0068;

  /**
   * mouth_bones_close_normal sorts ahead of mouth_close_checked because "b" precedes "c", so it
   * takes 0x0069 just before the mouth entries at 0x006a to 0x006c.
   */
  public static final int icon_beauty_box_mouth_bones_close_normal = 0x7f0f0069;

  public static final int icon_beauty_box_mouth_close_checked = 0x7f0f006a;

  public static final int icon_beauty_box_mouth_open_checked = 0x7f0f006b;

  public static final int icon_beauty_box_mouth_open_normal = 0x7f0f006c;

  public static final int icon_beauty_box_open_eyes_close_checked = 0x7f0f006d;

  public static final int icon_beauty_box_open_eyes_close_normal = 0x7f0f006e;

  public static final int icon_beauty_box_open_eyes_open_checked = 0x7f0f006f;

  public static final int icon_beauty_box_open_eyes_open_normal = 0x7f0f0070;

  public static final int icon_beauty_box_proboscis_close_checked = 0x7f0f0071;

  public static final int icon_beauty_box_proboscis_close_normal = 0x7f0f0072;

  public static final int icon_beauty_box_proboscis_open_checked = 0x7f0f0073;

  public static final int icon_beauty_box_proboscis_open_normal = 0x7f0f0074;

  public static final int icon_beauty_box_red_close_checked = 0x7f0f0075;

  public static final int icon_beauty_box_red_close_normal = 0x7f0f0076;

  public static final int icon_beauty_box_red_open_checked = 0x7f0f0077;

  public static final int icon_beauty_box_red_open_normal = 0x7f0f0078;

  public static final int icon_beauty_box_round_eye_level_close_checked = 0x7f0f0079;

  public static final int icon_beauty_box_round_eye_level_close_normal = 0x7f0f007a;

  public static final int icon_beauty_box_round_eye_level_open_checked = 0x7f0f007b;

  public static final int icon_beauty_box_round_eye_level_open_normal = 0x7f0f007c;

  /**
   * The sharpen block crosses from index 0x007f (127) to 0x0080 (128). The low 16-bit field has
   * ample room, so no carry reaches the type byte.
   */
  public static final int icon_beauty_box_sharpen_close_checked = 0x7f0f007d;

  public static final int icon_beauty_box_sharpen_close_normal = 0x7f0f007e;

  public static final int icon_beauty_box_sharpen_open_checked = 0x7f0f007f;

  public static final int icon_beauty_box_sharpen_open_normal = 0x7f0f0080;

  public static final int icon_beauty_box_shrinking_close_checked = 0x7f0f0081;

  public static final int icon_beauty_box_shrinking_close_normal = 0x7f0f0082;

  public static final int icon_beauty_box_shrinking_open_checked = 0x7f0f0083;

  public static final int icon_beauty_box_shrinking_open_normal = 0x7f0f0084;

  public static final int icon_beauty_box_smile_close_checked = 0x7f0f0085;

  public static final int icon_beauty_box_smile_close_normal = 0x7f0f0086;

  public static final int icon_beauty_box_smile_open_checked = 0x7f0f0087;

  public static final int icon_beauty_box_smile_open_normal = 0x7f0f0088;

  public static final int icon_beauty_box_teeth_close_checked = 0x7f0f0089;

  public static final int icon_beauty_box_teeth_close_normal = 0x7f0f008a;

  public static final int icon_beauty_box_teeth_open_checked = 0x7f0f008b;

  public static final int icon_beauty_box_teeth_open_normal = 0x7f0f008c;

  public static final int icon_beauty_box_thin_nose_close_checked = 0x7f0f008d;

  public static final int icon_beauty_box_thin_nose_close_normal = 0x7f0f008e;

  public static final int icon_beauty_box_thin_nose_open_checked = 0x7f0f008f;

  public static final int icon_beauty_box_thin_nose_open_normal = 0x7f0f0090;

  public static final int icon_beauty_box_wrinkle_close_checked = 0x7f0f0091;

  public static final int icon_beauty_box_wrinkle_close_normal = 0x7f0f0092;

  public static final int icon_beauty_box_wrinkle_open_checked = 0x7f0f0093;

  public static final int icon_beauty_box_wrinkle_open_normal = 0x7f0f0094;

  /**
   * face_contrast follows every beauty_box name because "face" sorts after "box", giving it
   * 0x0095.
   */
  public static final int icon_beauty_face_contrast = 0x7f0f0095;

  /**
   * The filter images take 0x0096 to 0x009b; filter_cancel falls between bailiang and fennen by
   * spelling.
   */
  public static final int icon_beauty_filter_bailiang_1 = 0x7f0f0096;

  public static final int icon_beauty_filter_cancel = 0x7f0f0097;

  public static final int icon_beauty_filter_fennen_1 = 0x7f0f0098;

  public static final int icon_beauty_filter_lengsediao_1 = 0x7f0f0099;

  public static final int icon_beauty_filter_natural_1 = 0x7f0f009a;

  public static final int icon_beauty_filter_texture_gray_1 = 0x7f0f009b;

  /**
   * The body images repeat the four-variant pattern for seven features, which is 28 = 0x1c
   * entries. Starting at 0x009c, they end at 0x00b7, and 0x009c + 0x1c = 0x00b8 is exactly where
   * icon_control_delete_all begins.
   */
  public static final int icon_body_hip_close_checked = 0x7f0f009c;

  public static final int icon_body_hip_close_normal = 0x7f0f009d;

  public static final int icon_body_hip_open_checked = 0x7f0f009e;

  public static final int icon_body_hip_open_normal = 0x7f0f009f;

  public static final int icon_body_little_head_close_checked = 0x7f0f00a0;

  public static final int icon_body_little_head_close_normal = 0x7f0f00a1;

  public static final int icon_body_little_head_open_checked = 0x7f0f00a2;

  public static final int icon_body_little_head_open_normal = 0x7f0f00a3;

  public static final int icon_body_shoulder_close_checked = 0x7f0f00a4;

  public static final int icon_body_shoulder_close_normal = 0x7f0f00a5;

  public static final int icon_body_shoulder_open_checked = 0x7f0f00a6;

  public static final int icon_body_shoulder_open_normal = 0x7f0f00a7;

  public static final int icon_body_slimming_close_checked = 0x7f0f00a8;

  public static final int icon_body_slimming_close_normal = 0x7f0f00a9;

  public static final int icon_body_slimming_open_checked = 0x7f0f00aa;

  public static final int icon_body_slimming_open_normal = 0x7f0f00ab;

  public static final int icon_body_stovepipe_close_checked = 0x7f0f00ac;

  public static final int icon_body_stovepipe_close_normal = 0x7f0f00ad;

  public static final int icon_body_stovepipe_open_checked = 0x7f0f00ae;

  public static final int icon_body_stovepipe_open_normal = 0x7f0f00af;

  public static final int icon_body_thin_leg_close_checked = 0x7f0f00b0;

  public static final int icon_body_thin_leg_close_normal = 0x7f0f00b1;

  public static final int icon_body_thin_leg_open_checked = 0x7f0f00b2;

  public static final int icon_body_thin_leg_open_normal = 0x7f0f00b3;

  public static final int icon_body_waist_close_checked = 0x7f0f00b4;

  public static final int icon_body_waist_close_normal = 0x7f0f00b5;

  public static final int icon_body_waist_open_checked = 0x7f0f00b6;

  public static final int icon_body_waist_open_normal = 0x7f0f00b7;

  public static final int icon_control_delete_all = 0x7f0f00b8;

  public static final int icon_control_none = 0x7f0f00b9;

  public static final int icon_control_recover = 0x7f0f00ba;

  /**
   * A lone entry at 0x00bb between the control and makeup groups.
   */
  public static final int icon_live_camera_change = 0x7f0f00bb;

  /**
   * The makeup images take 0x00bc to 0x00be; the sticker images follow at 0x00bf and 0x00c0.
   */
  public static final int icon_makeup_combination_red_bean_paste = 0x7f0f00bc;

  public static final int icon_makeup_combination_super_a = 0x7f0f00bd;

  public static final int icon_makeup_combination_tea_with_milk = 0x7f0f00be;

  public static final int icon_sticker_fashi = 0x7f0f00bf;

  public static final int icon_sticker_sdlu = 0x7f0f00c0;

  public static final int image_activity_more = 0x7f0f00c1;

  /**
   * The login_ entries run from 0x00c2 to 0x00c8.
   */
  public static final int login_ic_account = 0x7f0f00c2;

  /**
   * The agreement _n and _p images are separate ids 0x00c3 and 0x00c4.
   */
  public static final int login_ic_agreement_n = 0x7f0f00c3;

  public static final int login_ic_agreement_p = 0x7f0f00c4;

  public static final int login_ic_facebook = 0x7f0f00c5;

  public static final int login_ic_google = 0x7f0f00c6;

  public static final int login_ic_upgrade = 0x7f0f00c7;

  public static final int login_ic_visitor = 0x7f0f00c8;

  /**
   * The checked and unchecked video images are distinct ids 0x00c9 and 0x00ca, so switching state
   * means switching the id passed.
   */
  public static final int main_ic_video_checked = 0x7f0f00c9;

  public static final int main_ic_video_unchecked = 0x7f0f00ca;

  public static final int main_red_dot_bg = 0x7f0f00cb;

  /**
   * The match_ entries take 0x00cc to 0x00d1.
   */
  public static final int match_bg_earth = 0x7f0f00cc;

  public static final int match_bg_stars = 0x7f0f00cd;

  public static final int match_ic_card = 0x7f0f00ce;

  public static final int match_ic_flash = 0x7f0f00cf;

  public static final int match_ic_hosts = 0x7f0f00d0;

  public static final int match_ic_minimize = 0x7f0f00d1;

  public static final int msg_ic_video_record = 0x7f0f00d2;

  public static final int person_ic_album_holder = 0x7f0f00d3;

  public static final int person_ic_poster_holder = 0x7f0f00d4;

  public static final int start_bg = 0x7f0f00d5;

  public static final int system_message_ic = 0x7f0f00d6;

  /**
   * The user_ entries form the largest late group, from 0x00d7 to 0x00e4.
   */
  public static final int user_ic_attention = 0x7f0f00d7;

  public static final int user_ic_call = 0x7f0f00d8;

  /**
   * The three call_ variants sort as down, end, start and so take 0x00d9, 0x00da and 0x00db.
   */
  public static final int user_ic_call_down = 0x7f0f00d9;

  public static final int user_ic_call_end = 0x7f0f00da;

  public static final int user_ic_call_start = 0x7f0f00db;

  public static final int user_ic_def_avatar = 0x7f0f00dc;

  public static final int user_ic_diamond_yellow = 0x7f0f00dd;

  public static final int user_ic_edit = 0x7f0f00de;

  public static final int user_ic_language_select = 0x7f0f00df;

  public static final int user_ic_more = 0x7f0f00e0;

  public static final int user_ic_msg = 0x7f0f00e1;

  public static final int user_ic_top_back = 0x7f0f00e2;

  public static final int user_ic_video_call = 0x7f0f00e3;

  public static final int user_ic_video_play = 0x7f0f00e4;

  public static final int video_loading = 0x7f0f00e5;

  /**
   * The web_ images are the alphabetically last group.
   */
  public static final int web_ic_404 = 0x7f0f00e6;

  public static final int web_ic_error = 0x7f0f00e7;

  /**
   * Final index 0x00e8 is 232, so this type holds 233 entries numbered 0 through 232.
   */
  public static final int web_ic_net_error = 0x7f0f00e8;

  /**
   * With only this private constructor, no code outside the class can create an instance.
   */
  private R$mipmap() {}
}
