/*
 * Routes taps on PersonActivity's media banner to its onMediaItemClick, after a debounce check.
 * OnBannerClick wraps each call in an AspectJ join point that carries the data and position. It
 * reads the ClickThrottle annotation once and caches it. onBannerClickAround builds a key from the
 * method and its arguments. It drops the tap if the same key was seen within the annotation's
 * interval. Otherwise it records the time and key in the ClickDebounceHelper and calls
 * OnBannerClickOld, which does the real work.
 */
package com.video.vchat.kit.user;

import click.ClickDebounceHelper;
import click.ClickThrottle;

import com.video.vchat.entity.user.ProviderMediaInfo;
import com.youth.banner.listener.OnBannerListener;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class BannerClickListener implements OnBannerListener {
    /**
     * Static descriptor of the OnBannerClick execution, built once in the static block and shared
     * by all instances; each tap wraps it into a fresh join point.
     */
    public static JoinPoint.StaticPart bannerJoinPoint;
    /**
     * Lazily filled cache of the ClickThrottle annotation; it is null until the first tap triggers
     * the reflective lookup.
     */
    public static Annotation bannerAnnotation;
    public final PersonActivity activity;

    static {
        Factory fact = new Factory("PersonActivity.java", BannerClickListener.class);
        bannerJoinPoint = fact.makeSJP("method-execution", fact.makeMethodSig("1", "OnBannerClick", "com.video.vchat.kit.user.PersonActivity$2",
                "java.lang.Object:int", "data:position", "",
                "void"), 255);
    }

    public BannerClickListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    @ClickThrottle
    public void OnBannerClick(Object data, int position) {
        try {
            // The position is boxed so it can travel in the join point's argument array, and that
            // array later forms the debounce key.
            JoinPoint joinPoint = Factory.makeJP(bannerJoinPoint, this, this, data, Conversions.intObject(position));
            ClickDebounceHelper helper = ClickDebounceHelper.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = bannerAnnotation;
            if (annotation == null) {
                // Runs only on the first tap. The name and the Object and int parameter types must
                // match the declaration, otherwise NoSuchMethodException reaches the catch below.
                annotation = BannerClickListener.class.getDeclaredMethod("OnBannerClick", Object.class, int.class)
                        .getAnnotation(ClickThrottle.class);
                bannerAnnotation = annotation;
            }
            onBannerClickAround(this, data, position, joinPoint, helper, proceedingJoinPoint, (ClickThrottle) annotation);
        } catch (Throwable throwable) {
            // Any Throwable from the lookup, the debounce or the activity handler is rethrown
            // unchanged rather than wrapped, checked exceptions included.
            throw sneakyThrow(throwable);
        }
    }

    // 防抖：间隔时间内重复点击同一方法时忽略本次点击
    public static final void onBannerClickAround(BannerClickListener listener, Object data, int position, JoinPoint joinPoint,
            ClickDebounceHelper helper, ProceedingJoinPoint proceedingJoinPoint, ClickThrottle clickThrottle) {
        Signature signature = (MethodSignature) proceedingJoinPoint.getSignature();
        String typeName = signature.getDeclaringType().getName();
        String methodName = signature.getName();
        StringBuilder builder = new StringBuilder(typeName + "." + methodName);
        builder.append("(");
        Object[] args = proceedingJoinPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (i == 0) {
                builder.append(arg);
            } else {
                builder.append(", ");
                builder.append(arg);
            }
        }
        // For example, a tap on position 2 gives a key like the declaring type name plus
        // ".OnBannerClick(" + data + ", 2)". So a different item or position yields a different
        // key.
        String key = builder.append(")").toString();
        long currentTimeMillis = System.currentTimeMillis();
        // A tap is dropped only when both tests hold. For example, with value 500, a last tap at
        // 1000 ms with the same key and now at 1300 ms, 300 < 500, so the tap is ignored. A tap at
        // 1600 ms passes and becomes the new reference.
        if (currentTimeMillis - ClickDebounceHelper.getLastClickTime(helper) < clickThrottle.value()
                && key.equals(ClickDebounceHelper.getLastClickKey(helper))) {
            ClickDebounceHelper.getTag();
            ClickDebounceHelper.getTag();
            String.format("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s",
                    Long.valueOf(clickThrottle.value()), key);
            return;
        }
        ClickDebounceHelper.setLastClickTime(helper, currentTimeMillis);
        ClickDebounceHelper.setLastClickKey(helper, key);
        OnBannerClickOld(listener, data, position, proceedingJoinPoint);
    }

    public static final void OnBannerClickOld(BannerClickListener listener, Object data, int position, JoinPoint joinPoint) {
        // The banner data is cast to ProviderMediaInfo, so data of any other type throws
        // ClassCastException here.
        listener.activity.onMediaItemClick((ProviderMediaInfo) data, position);
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that declares none. The
     * RuntimeException return type only lets callers write "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
