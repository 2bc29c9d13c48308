/*
 * Plays queued SVGA gift animations one at a time, renders a countdown tip with an inline diamond
 * image, and slides a gift view upward while fading it out. The gift queue is the activity's
 * urlList. playNextGift decodes the head of that list, and callback.onFinished removes the head
 * and starts the next gift, so the queue only advances if callback is the callback attached to
 * svgaView. The setters must supply all three views before the methods that use them run.
 * startReduceTimer schedules the fade-out on the activity's handler after the order's reduce-card
 * delay.
 */
package app.chat;

import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.video.vchat.R;
import com.video.vchat.kit.chat.ChatVideoActivity;

import util.Logger;
import util.StringUtils;
import app.util.ValueUtils;

public class GiftAnimator {

    public static final String TAG = GiftAnimator.class.getSimpleName();

    public ChatVideoActivity activity;

    public TextView countdownView;

    public View giftView;

    public SVGAImageView svgaView;

    /**
     * True from the moment a decode starts until its parse callback runs; while it is set,
     * playNextGift does nothing, so a second call during parsing cannot start an overlapping
     * decode.
     */
    private boolean decoding = false;

    public GiftAnimator(ChatVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * onFinished drops the head of urlList and starts the next gift if any urls remain.
     */
    public SVGACallback callback = new SVGACallback() {
        @Override
        public void onFinished() {

            // Guarded because the queue may already be empty here, and remove(0) on an empty list
            // would throw.
            if (activity.urlList.size() > 0) {
                activity.urlList.remove(0);
            }

            // Checked again after the removal: if only one url was queued, nothing starts and the
            // queue ends empty.
            if (activity.urlList.size() > 0) {
                playNextGift();
            }
        }

        @Override
        public void onStep(int i, double v) {

        }

        @Override
        public void onRepeat() {

        }

        @Override
        public void onPause() {

        }
    };


    public void playNextGift() {
        // Rejects the call while a parse is pending or an animation is playing; the running gift's
        // onFinished continues the queue later, so callers can call this after every enqueue.
        if (decoding || svgaView.isAnimating()) {
            Logger.debug(TAG, "---->curr gift is Animation");
            return;
        }

        if (ValueUtils.isEmpty(activity.urlList)) {
            Logger.debug(TAG, "---->curr gift size is 0");
            return;
        }
        svgaView.setVisibility(View.VISIBLE);

        // Only the head url is parsed. It stays queued until callback.onFinished removes it.
        decoding = true;
        SVGAParser parser = new SVGAParser(activity);
        parser.decodeFromURL(activity.urlList.get(0), new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {
                // Clears the flag so later calls can run, and drops the whole queue, not just the
                // failed url, so queued gifts are lost until new urls arrive.
                decoding = false;

                activity.urlList.clear();

                Logger.debug(TAG, "---->SVGAParser onError");
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.P)
            public void onComplete(SVGAVideoEntity videoItem) {
                // Reset before the early returns, so a finishing activity or a missing view cannot
                // leave playNextGift blocked.
                decoding = false;
                if (activity.isFinishing()) return;
                if (ValueUtils.isEmpty(svgaView)) return;

                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaView.setImageDrawable(drawable);
                svgaView.startAnimation();
            }
        }, null);
    }

    // 更新倒计时
    public void updateCountdown(){
        // The order message is a template with #countdown# and #diamond# placeholders; an empty
        // message resets countdownSeconds to 0 and leaves the view unchanged.
        String curTip = activity.orderData.getMsg();
        if (StringUtils.isEmpty(curTip)) {
            activity.countdownSeconds = 0;
            return;
        }

        // 替换 倒计时
        String countdown = String.valueOf(activity.countdownSeconds);
        // Taken from the template before replacement; text ahead of the first #countdown# is
        // identical in both strings, so this index also marks where the number starts in tip.
        int colonIndex =curTip.indexOf("#countdown#");
        String tip = curTip.replace("#countdown#", countdown);
        ImageSpan imageSpan = new ImageSpan(activity, R.drawable.diamond);

        SpannableString spannableString = new SpannableString(tip);
        // Searched in the replaced string; without #diamond# the method returns before setting any
        // text, so the view keeps its old content.
        int start = tip.indexOf("#diamond#");
        if(start == -1){
            return;
        }
        spannableString.setSpan(imageSpan, start, start+"#diamond#".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Example: template "Left #countdown#s #diamond#" with 5 seconds gives "Left 5s
        // #diamond#"; colonIndex is 5, so the color span is [5, 7), covering "5s", and the image
        // span is [8, 17).
        if (colonIndex != -1) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3570")), colonIndex, colonIndex + countdown.length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        countdownView.setText(spannableString);
    }


    public void startReduceTimer(){
        // Nothing is scheduled without order data.
        if(ValueUtils.isEmpty(activity.orderData)){return;}

        // getReduceCardTime is in seconds; multiplying by 1000L gives a long delay in
        // milliseconds, for example 3 becomes 3000 ms.
        activity.handler.postDelayed(() -> playGiftAnimation(), activity.orderData.getReduceCardTime() * 1000L);
    }

    public void fadeOutGift(){
        // Made visible first because the end of a previous fade sets the view to GONE.
        giftView.setVisibility(View.VISIBLE);

        // Passing true makes both children share the set's interpolator, and the set's duration
        // applies to both, so the fade and the rise finish together.
        AnimationSet fadeOut = new AnimationSet(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f); // 从完全不透明到完全透明
        // A Y delta of -1 relative to self moves the view up by exactly its own height.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f); // 从原始位置到顶部外部

        fadeOut.addAnimation(alphaAnimation);
        fadeOut.addAnimation(translateAnimation);
        fadeOut.setDuration(1000); // 设置动画持续时间为 1000 毫秒（1 秒）

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束后隐藏视图
                giftView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // 启动动画
        giftView.startAnimation(fadeOut);
    }


    /**
     * Runs on the handler when the reduce timer fires and only starts the fade-out.
     */
    private void playGiftAnimation(){

        fadeOutGift();

    }

    /**
     * These three setters must run before updateCountdown, fadeOutGift and playNextGift, which use
     * the fields without null checks.
     */
    public void setCountdownView(TextView countdownView) {
        this.countdownView = countdownView;
    }

    public void setGiftView(View giftView) {
        this.giftView = giftView;
    }

    public void setSvgaView(SVGAImageView svgaView) {
        this.svgaView = svgaView;
    }
}
