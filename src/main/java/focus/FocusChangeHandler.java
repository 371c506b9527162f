package focus;

import android.view.View;
import android.widget.TextView;

import app.home.cards.HomeCardHolder;
import app.home.cards.SmallCardHolder;

/**
 * Focus of a home card: the focused card grows a little and its name scrolls when it is too long.
 * Kind 2 is a HomeCardHolder's card, 3 a SmallCardHolder's.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    public FocusChangeHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        TextView title;
        switch (kind) {
            case 2:
                title = ((HomeCardHolder) target).holder.title;
                break;
            // Every kind except 2 is read as a SmallCardHolder. A target of another type fails the
            // cast.
            default:
                title = ((SmallCardHolder) target).holder.title;
                break;
        }
        // Selected lets a long title scroll while its card has focus.
        title.setSelected(hasFocus);
        // With 1.1 on focus, a 200-pixel card grows to 220. It goes back to 1.0 when focus leaves.
        float scale = hasFocus ? 1.1f : 1.0f;
        view.animate().scaleX(scale).scaleY(scale).setDuration(150).start();
    }
}
