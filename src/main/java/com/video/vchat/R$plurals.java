/*
 * Holds int ids for quantity strings, whose wording Android chooses per count.
 */
package com.video.vchat;

public final class R$plurals {
  public static final int exo_controls_fastforward_by_amount_description = 0x7f100000;

  public static final int exo_controls_rewind_by_amount_description = 0x7f100001;

  private R$plurals() {}
}
