/*
 * Debounces taps on the thumbnail strip's items and then scrolls PersonActivity's banner to the
 * tapped position. onItemClick wraps the adapter, view and position into an AspectJ join point. It
 * caches the method's ClickThrottle annotation in a static field on first use. It then calls
 * onItemClickAround, which builds a key from the method name and the arguments. If the same key
 * was seen within the annotation's interval, the tap is ignored. Otherwise the time and key are
 * stored in the ClickDebounceHelper and onItemClickOld runs.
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
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ItemClickListener implements OnItemClickListener {
    /**
     * Execution descriptor for onItemClick, created once in the static block; every tap builds a
     * new join point from it.
     */
    public static JoinPoint.StaticPart itemJoinPoint;
    /**
     * Holds the ClickThrottle annotation after the first tap, so reflection is not repeated on
     * later taps.
     */
    public static Annotation itemAnnotation;
    public final PersonActivity activity;

    static {
        Factory fact = new Factory("PersonActivity.java", ItemClickListener.class);
        itemJoinPoint = fact.makeSJP("method-execution", fact.makeMethodSig("1", "onItemClick", "com.video.vchat.kit.user.PersonActivity$3",
                "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "",
                "void"), 268);
    }

    public ItemClickListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    @ClickThrottle
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        try {
            // The argument array must follow the declared order (adapter, view, boxed position),
            // because that order fixes the text of the debounce key.
            JoinPoint joinPoint = Factory.makeJP(itemJoinPoint, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
            ClickDebounceHelper helper = ClickDebounceHelper.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = itemAnnotation;
            if (annotation == null) {
                // The method name "onItemClick" and the BaseQuickAdapter, View and int parameter types must
                // match the declaration; otherwise getDeclaredMethod throws.
                annotation = ItemClickListener.class.getDeclaredMethod("onItemClick", BaseQuickAdapter.class, View.class, int.class)
                        .getAnnotation(ClickThrottle.class);
                itemAnnotation = annotation;
            }
            onItemClickAround(this, adapter, view, position, joinPoint, helper, proceedingJoinPoint, (ClickThrottle) annotation);
        } catch (Throwable throwable) {
            // Every Throwable, including NoSuchMethodException from the lookup, is rethrown as is
            // without a wrapping exception.
            throw sneakyThrow(throwable);
        }
    }

    // 防抖：间隔时间内重复点击同一方法时忽略本次点击
    public static final void onItemClickAround(ItemClickListener listener, BaseQuickAdapter adapter, View view, int position,
            JoinPoint joinPoint, ClickDebounceHelper helper, ProceedingJoinPoint proceedingJoinPoint, ClickThrottle clickThrottle) {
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
        // The key embeds the adapter's and view's toString values as well as the position. For
        // example, two taps on position 3 of the same row view give equal keys, while position 4
        // gives a different one.
        String key = builder.append(")").toString();
        long currentTimeMillis = System.currentTimeMillis();
        // Both conditions must hold to drop a tap. For example, with value 500, a previous tap 200
        // ms ago and an equal key, the tap is ignored. If 600 ms have passed, it goes through and
        // updates the stored time and key.
        if (currentTimeMillis - ClickDebounceHelper.getLastClickTime(helper) < clickThrottle.value()
                && key.equals(ClickDebounceHelper.getLastClickKey(helper))) {
            ClickDebounceHelper.getTag();
            ClickDebounceHelper.getTag();
            String.format("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s",
                    Long.valueOf(clickThrottle.value()), key);
            return;
        }
        // The time and key are recorded before the handler runs, so a repeated tap arriving while
        // the handler is still working compares against this tap.
        ClickDebounceHelper.setLastClickTime(helper, currentTimeMillis);
        ClickDebounceHelper.setLastClickKey(helper, key);
        onItemClickOld(listener, adapter, view, position, proceedingJoinPoint);
    }

    public static final void onItemClickOld(ItemClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        // Only the position is used; it is passed straight to the banner as its new current item.
        listener.activity.scrollToBanner(position);
    }

    /**
     * The generic cast rethrows a checked Throwable without declaring it. The returned
     * RuntimeException is never produced and only lets the caller use a throw statement.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
