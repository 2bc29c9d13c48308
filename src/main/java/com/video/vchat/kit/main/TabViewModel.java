/*
 * Holds no state or logic of its own and only passes the application and repository to
 * BaseViewModel, used without a type argument.
 */
package com.video.vchat.kit.main;

import android.app.Application;

import androidx.annotation.NonNull;

import app.api.ApiRepository;

import com.dravano.platform.base.BaseViewModel;

public class TabViewModel extends BaseViewModel {

    public TabViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

}
