/*
 * Builds ViewModels that need the Application and a Repository, and keeps one process-wide factory
 * whose Repository wraps a Retrofit ApiService.
 */
package com.dravano.platform.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dravano.platform.h5.H5ViewModel;

import app.crypto.config.RetrofitClient;

import h6.ApiService;
import h6.Repository;

public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * volatile, so a thread that reads instance as non-null outside the lock also sees a fully
     * built object.
     */
    public static volatile AppViewModelFactory instance;

    public final Application application;
    public final Repository repository;

    public AppViewModelFactory(Application application, Repository repository) {
        this.application = application;
        this.repository = repository;
    }

    /**
     * The first call creates the factory with its Application and a Repository; later calls return
     * that instance and ignore their argument.
     */
    public static AppViewModelFactory getInstance(Application application) {
        if (instance == null) {
            //针对多线程并发快速调用而保证线程安全：在此处给类加锁，同一时刻只会有一个线程能执行该同步代码块
            synchronized (AppViewModelFactory.class) {
                //在上锁后再进行一次判空，可以保证在一个对象完成创建后，剩下的线程调用时，会跳过创建步骤，直接返回对象单例
                if (instance == null) {
                    ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);
                    instance = new AppViewModelFactory(application, Repository.fromService(apiService));
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Because isAssignableFrom is used, a request for H5ViewModel or any of its supertypes
        // gets a new H5ViewModel; every other class throws.
        if (modelClass.isAssignableFrom(H5ViewModel.class)) {
            //noinspection unchecked
            return (T) new H5ViewModel(application, repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
