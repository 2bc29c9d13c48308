package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出与收起
 */
public class KeyboardListener {

    /**
     * The keyboard counts as shown when it covers more than a quarter of the window; the shown
     * callback gets its height and the hidden callback the height it had.
     */
    public static void register(Activity activity, KeyboardHeightListener listener) {
        View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public int keyboardHeight = 0;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decorView.getWindowVisibleDisplayFrame(visible);
                int height = decorView.getHeight() - visible.bottom;
                if (height > decorView.getHeight() / 4) {
                    if (height != keyboardHeight) {
                        keyboardHeight = height;
                        listener.onKeyboardShown(height);
                    }
                } else if (keyboardHeight != 0) {
                    listener.onKeyboardHidden(keyboardHeight);
                    keyboardHeight = 0;
                }
            }
        });
    }

    public interface KeyboardHeightListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }
}
