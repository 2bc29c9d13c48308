/*
 * Holds int ids for raw resources, files packaged unprocessed and read back as byte streams. All
 * share type byte 0x11, with indices 0 through 8 in alphabetical name order.
 */
package com.video.vchat;

public final class R$raw {
  public static final int com_android_billingclient_heterodyne_info = 0x7f110000;

  public static final int com_android_billingclient_registration_info = 0x7f110001;

  public static final int ic_g = 0x7f110002;

  public static final int ic_g_p = 0x7f110003;

  public static final int ic_s = 0x7f110004;

  public static final int ic_s_p = 0x7f110005;

  public static final int incoming_call_ring = 0x7f110006;

  public static final int new_msg = 0x7f110007;

  public static final int ps_click_music = 0x7f110008;

  private R$raw() {}
}
