// Stand-in for the Facebook SDK's ModelManager (facebook-core): only its Task enum, which the
// SDK's switch maps (g3.c, g3.e_2) index.
package com.facebook.appevents.ml;

public final class ModelManager {
    public enum Task {
        MTML_INTEGRITY_DETECT,
        MTML_APP_EVENT_PREDICTION
    }
}
