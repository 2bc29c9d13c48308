/*
 * Opens a full-screen preview of the user center's album images when an album item is tapped, but
 * drops a tap that repeats the same call within the throttle window. onItemClick wraps the call
 * and its three arguments in a join point, looks up the ClickThrottle annotation and caches it,
 * then passes both to handleAlbumClick with the helper from ClickDebounceHelper.aspectOf().
 * handleAlbumClick checks the last click time and key held by that helper. Only when the tap
 * passes does it record the tap and call onAlbumItemClick, which reads the album list from the
 * owning activity. The static join point description is built once, when the class loads.
 */
package com.video.vchat.kit.user;

import android.view.View;

import androidx.annotation.NonNull;

import click.ClickDebounceHelper;
import click.ClickThrottle;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.annotation.Annotation;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.Conversions;

public class AlbumItemClickListener implements OnItemClickListener {

    /**
     * Static description of the onItemClick execution. The static initializer sets it through
     * initJoinPoints, and every tap reuses it.
     */
    public static JoinPoint.StaticPart joinPoint;
    /**
     * Holds the ClickThrottle annotation, read by reflection on the first tap and reused on later
     * taps.
     */
    public static Annotation clickAnnotation;

    public static void initJoinPoints() {
        Factory factory = new Factory("UserCenterActivity.java", AlbumItemClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.video.vchat.kit.user.UserCenterActivity$1", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 157);
    }

    /**
     * Owning activity; its album adapter supplies the image list and its showImagePreview shows
     * the preview.
     */
    public final UserCenterActivity activity;

    public AlbumItemClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    @ClickThrottle
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        try {
            // Arguments are packed in declaration order with the int position boxed, so the key
            // built later ends like "onItemClick(<adapter>, <view>, 3)".
            JoinPoint point = Factory.makeJP(joinPoint, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
            ClickDebounceHelper helper = ClickDebounceHelper.aspectOf();
            ProceedingJoinPoint proceedingPoint = (ProceedingJoinPoint) point;
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                // Reads @ClickThrottle from this class's own onItemClick; its value is the
                // debounce window, compared against a difference of currentTimeMillis values, so
                // it is in milliseconds.
                annotation = AlbumItemClickListener.class.getDeclaredMethod("onItemClick", BaseQuickAdapter.class, View.class, int.class)
                        .getAnnotation(ClickThrottle.class);
                clickAnnotation = annotation;
            }
            handleAlbumClick(this, adapter, view, position, point, helper, proceedingPoint, (ClickThrottle) annotation);
        } catch (Throwable throwable) {
            // Rethrows any Throwable, including checked ones from the reflective lookup, unchanged
            // and without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The key is the declaring type name, a dot, the method name, then the arguments' toString
     * values joined by ", " inside parentheses. Because it includes the view and the position, a
     * tap on another item produces a different key.
     */
    public static final void handleAlbumClick(AlbumItemClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint point, ClickDebounceHelper helper, ProceedingJoinPoint joinPoint, ClickThrottle throttle) {
        Signature signature = joinPoint.getSignature();
        String className = ((MethodSignature) signature).getDeclaringType().getName();
        String methodName = signature.getName();
        StringBuilder sb = new StringBuilder(className + "." + methodName);
        sb.append("(");
        Object[] args = joinPoint.getArgs();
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
        // A tap is dropped only when it is under throttle.value() ms after the last accepted tap
        // and has an identical key. With a 500 ms window, a second tap on position 2 after 300 ms
        // is dropped, but a tap on position 3 after 300 ms goes through.
        if (currentTime - ClickDebounceHelper.getLastClickTime(helper) < throttle.value() && msg.equals(ClickDebounceHelper.getLastClickKey(helper))) {
            ClickDebounceHelper.getTag();
            ClickDebounceHelper.getTag();
            String.format("%s 毫秒内发生快速点击：%s", throttle.value(), msg);
        } else {
            // Time and key are stored before the handler runs, and a dropped tap stores nothing.
            // The window is therefore always measured from the last accepted tap.
            ClickDebounceHelper.setLastClickTime(helper, currentTime);
            ClickDebounceHelper.setLastClickKey(helper, msg);
            onAlbumItemClick(listener, adapter, view, position, joinPoint);
        }
    }

    /**
     * Passes the whole album list rather than the tapped item, so the preview can page through
     * every image starting at the tapped position.
     */
    public static final void onAlbumItemClick(AlbumItemClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint point) {
        UserCenterActivity activity = listener.activity;
        activity.showImagePreview(activity.albumAdapter.getData(), position);
    }

    /**
     * The cast to T is erased, so the Throwable leaves as is, while the RuntimeException return
     * type lets callers write "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Must run before any tap, because onItemClick builds its join point from joinPoint.
        initJoinPoints();
    }
}
