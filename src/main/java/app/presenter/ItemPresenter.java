/*
 * The constructor turns off the row's focus zoom, header, shadow and select dimming.
 * createRowViewHolder then sets each new row's horizontal gap, converting the stored dp value to
 * pixels.
 */
package app.presenter;

import android.view.ViewGroup;

import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import app.util3.DimenUtils;

/**
 * A row of cards without header or shadow, its cards spacing dp apart.
 */
public final class ItemPresenter extends ListRowPresenter {
    private final int spacing;

    public ItemPresenter(int spacing) {
        super(FocusHighlight.ZOOM_FACTOR_NONE, false);
        this.spacing = spacing;
        setHeaderPresenter(null);
        setShadowEnabled(false);
        setSelectEffectEnabled(false);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        // The cast holds because the superclass is ListRowPresenter. Spacing is applied once per
        // created row, not on each bind.
        ViewHolder holder = (ViewHolder) super.createRowViewHolder(parent);
        holder.getGridView().setHorizontalSpacing(DimenUtils.dpToPx(spacing));
        return holder;
    }
}
