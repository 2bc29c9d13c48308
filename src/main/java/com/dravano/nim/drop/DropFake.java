package com.dravano.nim.drop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The unread-count badge; its look comes from the layout that holds it.
 */
public class DropFake extends TextView {
    public DropFake(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
