package app.ui.actions;

import android.view.View;

import app.home.cards.TileCardHolder;

/**
 * Focus of a home tile (kind 1, a TileCardHolder's): the focused tile grows a little and its
 * name scrolls when it is too long.
 */
public final class TileFocusHandler implements View.OnFocusChangeListener {
    public final TileCardHolder target;
    public final int kind;

    public TileFocusHandler(TileCardHolder target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Selection lets the title's marquee run while focused and stops it when focus leaves.
        target.holder.title.setSelected(hasFocus);
        // 1.1 enlarges the tile by 10%; 1.0 restores it over the same 150 ms.
        float scale = hasFocus ? 1.1f : 1.0f;
        view.animate().scaleX(scale).scaleY(scale).setDuration(150).start();
    }
}
