/*
 * Opens the intro video when an item in the user center's video list is tapped, but drops a tap
 * that repeats the same call within the throttle window. onItemClick wraps the call and its
 * arguments in a join point, looks up the ClickThrottle annotation and caches it, then passes both
 * to handleVideoClick with the helper from ClickDebounceHelper.aspectOf(). handleVideoClick
 * compares the tap with the last time and key held by that helper, and only an accepted tap
 * reaches onVideoItemClick. The static join point description is built once, when the class loads.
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

public class VideoItemClickListener implements OnItemClickListener {

    /**
     * Static description of the onItemClick execution. The static initializer builds it through
     * initJoinPoints, and every tap reuses it.
     */
    public static JoinPoint.StaticPart joinPoint;
    /**
     * Holds the ClickThrottle annotation, read by reflection on the first tap and reused
     * afterwards.
     */
    public static Annotation clickAnnotation;

    public static void initJoinPoints() {
        Factory factory = new Factory("UserCenterActivity.java", VideoItemClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.video.vchat.kit.user.UserCenterActivity$2", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 173);
    }

    /**
     * Owning activity; its videoAdapter supplies the tapped entry and its openVideo starts
     * playback.
     */
    public final UserCenterActivity activity;

    public VideoItemClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    @ClickThrottle
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        try {
            // Arguments are packed in declaration order with the position boxed, so the key ends
            // like "onItemClick(<adapter>, <view>, 0)".
            JoinPoint point = Factory.makeJP(joinPoint, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
            ClickDebounceHelper helper = ClickDebounceHelper.aspectOf();
            ProceedingJoinPoint proceedingPoint = (ProceedingJoinPoint) point;
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                // Reads @ClickThrottle from this class's own onItemClick; its value is the window
                // in milliseconds.
                annotation = VideoItemClickListener.class.getDeclaredMethod("onItemClick", BaseQuickAdapter.class, View.class, int.class)
                        .getAnnotation(ClickThrottle.class);
                clickAnnotation = annotation;
            }
            handleVideoClick(this, adapter, view, position, point, helper, proceedingPoint, (ClickThrottle) annotation);
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, including checked exceptions from the reflective
            // lookup.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The key joins the declaring type name, the method name and the arguments' toString values. A
     * tap on another item or view therefore produces a different key.
     */
    public static final void handleVideoClick(VideoItemClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint point, ClickDebounceHelper helper, ProceedingJoinPoint joinPoint, ClickThrottle throttle) {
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
        // A tap is dropped only when it falls under throttle.value() ms after the last accepted
        // tap and has an identical key. With a 500 ms window, tapping the same video twice 100 ms
        // apart opens it once.
        if (currentTime - ClickDebounceHelper.getLastClickTime(helper) < throttle.value() && msg.equals(ClickDebounceHelper.getLastClickKey(helper))) {
            ClickDebounceHelper.getTag();
            ClickDebounceHelper.getTag();
            String.format("%s 毫秒内发生快速点击：%s", throttle.value(), msg);
        } else {
            // Stored before the handler runs, and never for a dropped tap, so the window is
            // measured from the last accepted tap.
            ClickDebounceHelper.setLastClickTime(helper, currentTime);
            ClickDebounceHelper.setLastClickKey(helper, msg);
            onVideoItemClick(listener, adapter, view, position, joinPoint);
        }
    }

    /**
     * Looks up the entry through the activity's videoAdapter, where initVideoList registers this
     * listener. The position indexes that list, which bindVideoFace fills with at most one intro
     * video.
     */
    public static final void onVideoItemClick(VideoItemClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint point) {
        UserCenterActivity activity = listener.activity;
        activity.openVideo(activity.videoAdapter.getData().get(position).getVideoFace());
    }

    /**
     * The cast to T is erased, so the Throwable leaves unchanged while callers can write "throw
     * sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Must run before any tap, because onItemClick builds its join point from joinPoint.
        initJoinPoints();
    }
}
