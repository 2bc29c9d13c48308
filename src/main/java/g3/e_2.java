/*
 * Table indexed by ModelManager.Task ordinal that gives MTML_APP_EVENT_PREDICTION 1 and
 * MTML_INTEGRITY_DETECT 2, the reverse of c's numbering; every other task stays 0.
 */
package g3;

import com.facebook.appevents.ml.ModelManager;

import kotlin.Metadata;

@Metadata
public final class e_2 {
  public static final int[] $SwitchMap$g3$d_2$a_2;

  static {
    $SwitchMap$g3$d_2$a_2 = new int[ModelManager.Task.values().length];
    $SwitchMap$g3$d_2$a_2[ModelManager.Task.MTML_APP_EVENT_PREDICTION.ordinal()] = 1;
    $SwitchMap$g3$d_2$a_2[ModelManager.Task.MTML_INTEGRITY_DETECT.ordinal()] = 2;
  }
}
