package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.CardActivationActivity;

/**
 * Keys of the card activation screen: 0 deletes the last digit, 1 submits the card, and the other
 * kinds append the clicked key's tag.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final CardActivationActivity activity;
    public final int kind;

    public ActionClickListener(CardActivationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.deleteLastDigit();
                return;
            case 1:
                activity.submitCard();
                return;
            default:
                CardActivationActivity.appendDigit(activity, view);
        }
    }
}
