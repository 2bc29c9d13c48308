package g3;

import ja.k_2;

@k_2
public final class e_2 {
  public static final int[] $SwitchMap$g3$d_2$a_2;

  static {
    // Same constants as in c, but numbered in the opposite order.
    $SwitchMap$g3$d_2$a_2 = new int[d_2.a_2.values().length];
    $SwitchMap$g3$d_2$a_2[d_2.a_2.MTML_APP_EVENT_PREDICTION.ordinal()] = 1;
    $SwitchMap$g3$d_2$a_2[d_2.a_2.MTML_INTEGRITY_DETECT.ordinal()] = 2;
  }
}
