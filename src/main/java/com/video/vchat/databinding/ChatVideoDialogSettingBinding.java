/*
 * Declares the settings dialog's typed views, a container, an icon and three Switch toggles, plus
 * a bindable view model. The subclass fills these from its mapped array.
 */
package com.video.vchat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.dravano.platform.base.BaseViewModel;

public abstract class ChatVideoDialogSettingBinding extends androidx.databinding.ViewDataBinding {
    // variables
    @Bindable
    public BaseViewModel mViewModel;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * soundSwitch, vibrateSwitch and notifySwitch are plain Switch views, and this class reads
     * none of their states.
     */
    @NonNull
    public final Switch soundSwitch;

    @NonNull
    public final ImageView settingIcon;

    @NonNull
    public final Switch vibrateSwitch;

    @NonNull
    public final Switch notifySwitch;

    public ChatVideoDialogSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , Switch soundSwitch
        , ImageView settingIcon
        , Switch vibrateSwitch
        , Switch notifySwitch
    ) {
        // The fields are final and assigned once, in parameter order, after the base constructor
        // stores the root.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.soundSwitch = soundSwitch;
        this.settingIcon = settingIcon;
        this.vibrateSwitch = vibrateSwitch;
        this.notifySwitch = notifySwitch;
    }
}
