package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.CardActivationActivity;

/**
 * Keypad digit of the card activation screen: every kind appends the clicked key's tag.
 */
public final class DigitClickListener implements View.OnClickListener {
    public final CardActivationActivity activity;
    /**
     * Kept but never read: onClick does the same for every kind.
     */
    public final int kind;

    public DigitClickListener(CardActivationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed on, since its tag holds the digit to append.
        CardActivationActivity.appendDigit(activity, view);
    }
}
