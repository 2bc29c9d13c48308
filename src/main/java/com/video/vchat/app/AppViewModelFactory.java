package com.video.vchat.app;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.api.ApiRepository;

/**
 * Builds the app's view models, each through its (Application, ApiRepository) constructor.
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public static volatile AppViewModelFactory instance;

    public final Application application;

    public AppViewModelFactory(Application application) {
        this.application = application;
    }

    /**
     * Only the application passed on the first call is kept; later arguments are ignored.
     */
    public static AppViewModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (AppViewModelFactory.class) {
                if (instance == null) {
                    instance = new AppViewModelFactory(application);
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The repository is read on every call, so view models built after
        // ApiRepository.initInstance get the shared instance.
        try {
            return modelClass.getConstructor(Application.class, ApiRepository.class)
                    .newInstance(application, ApiRepository.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName(), e);
        }
    }
}
