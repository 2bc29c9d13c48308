package com.dravano.nim.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class MoonUtil {
    /**
     * Shows the text in the view. No emoticon set ships with the app, so tags such as [微笑] stay
     * as they are.
     */
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }
}
