package com.dravano.platform.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * <p>
 * hosts the fragment whose class name comes under the "fragment" extra, with the "bundle" extra
 * as its arguments.
 * </p>
 */
public class ContainerActivity extends RxAppCompatActivity {

    public WeakReference<Fragment> fragmentReference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment, so it is only built once.
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra("fragment"));
            fragment.setArguments(getIntent().getBundleExtra("bundle"));
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
        fragmentReference = new WeakReference<>(fragment);
    }

    /**
     * The fragment's helpers start screens from this activity (sign-in), so their results go on to it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragmentReference.get().onActivityResult(requestCode, resultCode, data);
    }
}
