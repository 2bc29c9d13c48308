/*
 * A dialog with a row of star images. Tapping the child at index i records i + 1 stars and redraws
 * the row so that many stars look filled. Submit does nothing until at least one star is chosen;
 * then it dismisses the dialog and passes the count to OnRatingListener.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.nim.uikit.R;

/**
 * 评分弹框: five stars; submit hands on the number chosen (at least one).
 */
public class RatingDialog extends Dialog {

    public LinearLayout starLayout;
    /**
     * 0 means no star chosen yet; otherwise from 1 to the number of child views.
     */
    public int star;
    public OnRatingListener listener;

    public RatingDialog(Context context) {
        super(context, R.style.SystemDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rate_ext_input_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        starLayout = findViewById(R.id.rate_star_layout);
        for (int i = 0; i < starLayout.getChildCount(); i++) {
            // A copy of i + 1 per child, so the lambda keeps its own value: the third child gives
            // 3.
            final int count = i + 1;
            starLayout.getChildAt(i).setOnClickListener(v -> showStars(count));
        }
        findViewById(R.id.rate_close_image).setOnClickListener(v -> dismiss());
        findViewById(R.id.rate_submit_button).setOnClickListener(v -> onSubmitClick());
    }

    /**
     * Despite the name, this sets the rating listener, not a view click listener.
     */
    public void setOnClickListener(OnRatingListener listener) {
        this.listener = listener;
    }

    private void showStars(int count) {
        star = count;
        for (int i = 0; i < starLayout.getChildCount(); i++) {
            ((ImageView) starLayout.getChildAt(i)).setImageResource(i < count
                    ? R.mipmap.ic_rate_ext_star_selected : R.mipmap.ic_rate_ext_star_unselected);
        }
    }

    private void onSubmitClick() {
        if (star == 0) return;
        dismiss();
        if (listener != null) listener.onRate(star);
    }

    public interface OnRatingListener {
        void onRate(int star);
    }
}
