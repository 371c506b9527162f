package unnamed;

import android.app.Activity;
import android.view.View;

// Click handler of the image screen: a click closes the activity it was made with.
public final class FinishOnClickListener implements View.OnClickListener {
    /**
     * Never read by onClick: every kind finishes the same activity.
     */
    public final int kind;
    public final Activity activity;

    public FinishOnClickListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
