// Stand-in for FaceUnity Nama UI 8.x (not served): the beauty control panel, a row of the function
// tabs. The bound factory's current function is highlighted; a tap selects another.
package com.faceunity.nama.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.faceunity.nama.data.FaceUnityDataFactory;

public class FaceUnityView extends LinearLayout {
    private static final String[] FUNCTIONS = {"Skin", "Shape", "Filter", "Sticker", "Makeup", "Body"};

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xCC000000);
    }

    public void bindDataFactory(FaceUnityDataFactory factory) {
        removeAllViews();
        for (int i = 0; i < FUNCTIONS.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(FUNCTIONS[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 36, 0, 36);
            int index = i;
            tab.setOnClickListener(v -> {
                factory.currentFunctionIndex = index;
                select(index);
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(factory.currentFunctionIndex);
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? 0xFFFF3570 : Color.WHITE);
        }
    }
}
