package player;

import android.view.View;

import app.listener.DispatchClickListener;

/**
 * A player's picture with its controls over it: a click on the picture (DispatchClickListener,
 * default kind) shows the controls when hidden and hides them when shown.
 */
public final class PlayerHolder {
    public static final class Controller {
        public final View view;

        public Controller(View view) {
            this.view = view;
        }

        public void toggle() {
            // GONE, not INVISIBLE, so hidden controls take no layout space; an INVISIBLE view
            // counts as hidden and is shown.
            view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    public final Controller controller;

    public PlayerHolder(View picture, View controls) {
        controller = new Controller(controls);
        picture.setOnClickListener(new DispatchClickListener(this, 16));
    }
}
