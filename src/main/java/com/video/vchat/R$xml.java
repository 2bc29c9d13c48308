/*
 * Holds int ids for compiled XML resource files under type byte 0x15, indexed 0 to 4 by name.
 */
package com.video.vchat;

public final class R$xml {
  public static final int appsflyer_backup_rules = 0x7f150000;

  public static final int com_android_billingclient_phenotype = 0x7f150001;

  public static final int network_security_config = 0x7f150002;

  public static final int provider_paths = 0x7f150003;

  public static final int ps_file_paths = 0x7f150004;

  private R$xml() {}
}
