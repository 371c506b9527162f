/*
 * Row presenters are registered by addPresenter under their cards' presenter class. getPresenter
 * looks up the presenter class of a row's adapter and returns the mapped row presenter.
 * getPresenters lists the registered row presenters in insertion order.
 */
package app.presenter;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Picks a row's presenter by the presenter class of the row's cards.
 */
public final class ItemSelector extends PresenterSelector {
    private final Map<Class<?>, Presenter> presenters = new LinkedHashMap<>();

    public void addPresenter(Presenter rowPresenter, Class<?> cardPresenter) {
        // A second call with the same card class replaces the earlier row presenter. A class never
        // registered makes getPresenter return null.
        presenters.put(cardPresenter, rowPresenter);
    }

    @Override
    public Presenter getPresenter(Object item) {
        // item must be a ListRow or the cast throws. The adapter is asked for its presenter with
        // the row itself as the item.
        return presenters.get(((ListRow) item).getAdapter().getPresenter(item).getClass());
    }

    @Override
    public Presenter[] getPresenters() {
        return presenters.values().toArray(new Presenter[0]);
    }
}
