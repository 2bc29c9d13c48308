/*
 * Holds two int tables indexed by ModelManager.Task ordinal. Both map MTML_INTEGRITY_DETECT to 1
 * and MTML_APP_EVENT_PREDICTION to 2, and every other task stays 0.
 */
package g3;

import com.facebook.appevents.ml.ModelManager;

import kotlin.Metadata;

@Metadata
public final class c {
  public static final int[] $SwitchMap$g3$d_2$a_2;

  public static final int[] $SwitchMap$g3$d_2$a_2$;

  static {
    // Each array is sized from values().length, so the ordinal of any task is a valid index.
    $SwitchMap$g3$d_2$a_2 = new int[ModelManager.Task.values().length];
    $SwitchMap$g3$d_2$a_2[ModelManager.Task.MTML_INTEGRITY_DETECT.ordinal()] = 1;
    $SwitchMap$g3$d_2$a_2[ModelManager.Task.MTML_APP_EVENT_PREDICTION.ordinal()] = 2;
    $SwitchMap$g3$d_2$a_2$ = new int[ModelManager.Task.values().length];
    $SwitchMap$g3$d_2$a_2$[ModelManager.Task.MTML_INTEGRITY_DETECT.ordinal()] = 1;
    $SwitchMap$g3$d_2$a_2$[ModelManager.Task.MTML_APP_EVENT_PREDICTION.ordinal()] = 2;
  }
}
