/*
 * Placeholder shown when there is no data. Each of the three constructors inflates
 * R.layout.layout_not_data into this FrameLayout, so the view works when created in code and when
 * inflated from XML with or without a default style.
 */
package com.video.vchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.video.vchat.R;

public class NotDataView extends FrameLayout {

    public NotDataView(@NonNull Context context) {
        super(context);
        inflateView(context);
    }

    public NotDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public NotDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    public final void inflateView(Context context) {
        // Passing this as the root attaches the inflated content as a child right away.
        LayoutInflater.from(context).inflate(R.layout.layout_not_data, this);
    }
}
