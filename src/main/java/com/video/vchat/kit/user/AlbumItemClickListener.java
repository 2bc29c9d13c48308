package com.video.vchat.kit.user;

import android.view.View;

import androidx.annotation.NonNull;

import aop.ClickDebounceHelper;
import aop.ClickThrottle;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.annotation.Annotation;

import app.listener.g_2;

import yc.a_2;
import yc.c;
import yc.d_2;

/**
 * Album item click handler. It opens the image preview at the tapped position, throttled by the
 * same rule as UserCenterActivity.onClick.
 */
public class AlbumItemClickListener implements g_2 {

    public static a_2.a_3 joinPoint;
    public static Annotation clickAnnotation;

    public static void initJoinPoints() {
        bd.b_2 factory = new bd.b_2("UserCenterActivity.java", AlbumItemClickListener.class);
        joinPoint = factory.g("method-execution", factory.f("1", "onItemClick", "com.video.vchat.kit.user.UserCenterActivity$1", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 157);
    }

    public final UserCenterActivity activity;

    public AlbumItemClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    @ClickThrottle
    public void e(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        try {
            // The position is boxed into the arguments and so becomes part of the throttle key.
            // Taps on different items never throttle each other, while repeat taps on one item
            // within the window are dropped.
            a_2 point = bd.b_2.d(joinPoint, this, this, new Object[]{adapter, view, ad.a_2.a(position)});
            ClickDebounceHelper helper = ClickDebounceHelper.aspectOf();
            c proceedingPoint = (c) point;
            Annotation annotation = clickAnnotation;
            // Looked up by reflection once and then reused from the static cache.
            if (annotation == null) {
                annotation = AlbumItemClickListener.class.getDeclaredMethod("e", BaseQuickAdapter.class, View.class, int.class)
                        .getAnnotation(ClickThrottle.class);
                clickAnnotation = annotation;
            }
            handleAlbumClick(this, adapter, view, position, point, helper, proceedingPoint, (ClickThrottle) annotation);
        } catch (Throwable throwable) {
            // Rethrows checked exceptions such as the reflection failure unchanged.
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleAlbumClick(AlbumItemClickListener listener, BaseQuickAdapter adapter, View view, int position, a_2 point, ClickDebounceHelper helper, c joinPoint, ClickThrottle throttle) {
        d_2 signature = joinPoint.getSignature();
        String classNme = ((zc.a_2) signature).a().getName();
        String methodName = signature.getName();
        StringBuilder sb = new StringBuilder(classNme + "." + methodName);
        sb.append("(");
        Object[] args = joinPoint.a();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (i == 0) {
                sb.append(arg);
            } else {
                sb.append(", ").append(arg);
            }
        }
        sb.append(")");
        String msg = sb.toString();

        long currentTime = System.currentTimeMillis();
        if (currentTime - ClickDebounceHelper.getLastClickTime(helper) < throttle.value() && msg.equals(ClickDebounceHelper.getLastMethod(helper))) {
            ClickDebounceHelper.getTag();
            ClickDebounceHelper.getTag();
            String.format("%s 毫秒内发生快速点击：%s", throttle.value(), msg);
        } else {
            ClickDebounceHelper.setLastClickTime(helper, currentTime);
            ClickDebounceHelper.setLastMethod(helper, msg);
            // Reached only for accepted clicks. The shared helper has already recorded this
            // click's time and key.
            onAlbumItemClick(listener, adapter, view, position, joinPoint);
        }
    }

    public static final void onAlbumItemClick(AlbumItemClickListener listener, BaseQuickAdapter adapter, View view, int position, a_2 point) {
        UserCenterActivity activity = listener.activity;
        // Passes the adapter's whole URL list, so the preview can page through every album image
        // starting from the tapped one.
        activity.showImagePreview(activity.albumAdapter.getData(), position);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initJoinPoints();
    }
}
