/*
 * Debounces taps on the header's follow button before handing them to
 * UserHeaderView.ClickListener.onFollowClick. onClick creates a join point, gets the helper and
 * the cached @ClickThrottle annotation, and calls aroundJoinPoint, which derives a key, checks it
 * against the last accepted click and then either ignores the tap or records it and runs
 * onClickAspectJ. The static initializer has to assign ajc$tjp_0 before the first click, since
 * every join point is built from it.
 */
package com.video.vchat.kit.user.view;

import android.view.View;

import click.ClickDebounceHelper;
import click.ClickThrottle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

public class FollowClickListener implements View.OnClickListener {

    /**
     * Looked up on each accepted click, so a ClickListener set after construction through
     * setClickListener is still reached.
     */
    public final UserHeaderView userHeaderView;

    public FollowClickListener(UserHeaderView userHeaderView) {
        this.userHeaderView = userHeaderView;
    }

    @Override
    @ClickThrottle
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            ClickDebounceHelper helper = ClickDebounceHelper.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation cached = annotation;
            if (cached == null) {
                // Reflection happens only while the static cache is empty; every later click on
                // any instance reuses that annotation.
                cached = FollowClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(ClickThrottle.class);
                annotation = cached;
            }
            aroundJoinPoint(this, v, joinPoint, helper, proceedingJoinPoint, (ClickThrottle) cached);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // ---------- AspectJ 代码处理 ----------
    public static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // 创建 ajc$tjp_0
        ajc$preClinit();
    }

    // 代码织入初始化方法
    public static void ajc$preClinit() {
        // 初始化连接点对象
        Factory factory = new Factory("UserHeaderView.java", FollowClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.video.vchat.kit.user.view.UserHeaderView$3", "android.view.View", "v", "", "void"), 109);
    }

    // 原始点击逻辑
    public static final void onClickAspectJ(FollowClickListener instance, View view, JoinPoint joinPoint) {
        UserHeaderView.ClickListener clickListener = instance.userHeaderView.clickListener;
        // If no ClickListener is set, an accepted tap has no effect here, though the stored time
        // and key were already updated.
        if (clickListener != null) clickListener.onFollowClick();
    }

    // 缓存 onClick 上的 @ClickThrottle 注解
    public static Annotation annotation;

    // 内联的切面通知：过滤快速重复点击
    public static final void aroundJoinPoint(FollowClickListener instance, View view, JoinPoint joinPoint,
                                             ClickDebounceHelper helper, ProceedingJoinPoint proceedingJoinPoint,
                                             ClickThrottle clickThrottle) {
        //获取方法签名
        Signature signature = (MethodSignature) proceedingJoinPoint.getSignature();
        //获取类名
        String type = signature.getDeclaringType().getName();
        //获取方法名
        String method = signature.getName();
        // Produces declaringType.onClick(view), where the view is shown by its toString; repeated
        // taps on the same view match, and the four header listeners differ by declaring type.
        StringBuilder builder = new StringBuilder(type + "." + method);
        builder.append("(");
        //获取方法的参数
        Object[] objects = proceedingJoinPoint.getArgs();
        for (int i = 0; i < objects.length; i++) {
            if (i == 0) {
                builder.append(objects[i]);
            } else {
                builder.append(", ").append(objects[i]);
            }
        }
        builder.append(")");
        String key = builder.toString();

        long currentTimeMillis = System.currentTimeMillis();
        // 如果没有超过时间间隔，就不能再执行了
        if (currentTimeMillis - ClickDebounceHelper.getLastClickTime(helper) < clickThrottle.value() && key.equals(ClickDebounceHelper.getLastClickKey(helper))) {
            ClickDebounceHelper.getTag();
            ClickDebounceHelper.getTag();
            String.format("%s 毫秒内发生快速点击：%s", Long.valueOf(clickThrottle.value()), key);
            return;
        }
        ClickDebounceHelper.setLastClickTime(helper, currentTimeMillis);
        ClickDebounceHelper.setLastClickKey(helper, key);

        // 执行原有方法内容
        onClickAspectJ(instance, view, proceedingJoinPoint);
    } // End of aroundJoinPoint

    // 原样抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The method never returns; its RuntimeException return type only exists so onClick can
        // write throw before the call.
        throw (T) thrown;
    }

}
