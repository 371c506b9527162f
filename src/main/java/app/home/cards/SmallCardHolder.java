/*
 * Shows an EpisodeItem on a small card with a title, caption, badge, note and thumbnail. The hide
 * keyword comes once from the custom_config JSON at construction, so later config changes do not
 * reach existing holders. bind hides matching items by making the card invisible. Otherwise it
 * fills the text, chooses between badge and caption, and attaches click and long-click handlers
 * that receive this holder and the item.
 */
package app.home.cards;

import app.listener.ItemClickListener;
import app.ui.binding.ExtendedCardViewHolder;
import app.util3.ImageLoader;

import handlers.CardLongClickHandler;

import holders.CardBaseHolder;

import app.card.VideoCardPresenter;

import app.bean.EpisodeItem;

import org.json.JSONException;
import org.json.JSONObject;

import focus.FocusChangeHandler;

import config.ConfigStore;

public final class SmallCardHolder extends CardBaseHolder {
    public final ExtendedCardViewHolder holder;
    public final String hideKeyword;
    public EpisodeItem currentItem;
    public final VideoCardPresenter.OnVideoClickListener listener;

    public SmallCardHolder(ExtendedCardViewHolder holder, VideoCardPresenter.OnVideoClickListener listener) {
        super(holder.root);
        this.holder = holder;
        this.listener = listener;
        // Kept when the config is "{}", cannot be parsed, or has no home_hide_video entry.
        String keyword = "lvDou";
        String configStr = ConfigStore.getString("custom_config", "{}");
        try {
            // Parsing is skipped for the "{}" default; a parse error is printed and the default
            // remains.
            if (!configStr.equals("{}")) {
                keyword = new JSONObject(configStr).optString("home_hide_video", keyword);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hideKeyword = keyword;
        holder.root.setOnFocusChangeListener(new FocusChangeHandler(this, 3));
    }

    @Override
    public final void bind(EpisodeItem item) {
        currentItem = item;
        // Substring test of the name inside the keyword. An empty name always counts as hidden.
        // A hidden item's card is invisible (4), so a recycled card shows nothing of its last item.
        holder.root.setVisibility(hideKeyword.contains(item.getName()) ? 4 : 0);
        // A hidden card keeps its previous text, handlers and thumbnail, since nothing below runs.
        if (hideKeyword.contains(item.getName())) {
            return;
        }

        holder.title.setText(item.getName());
        holder.caption.setText(item.getCaption());
        holder.badge.setText(item.getBadgeText());
        holder.note.setText(item.getNote());

        // The badge appears only when badgeData is present.
        holder.badge.setVisibility(item.badgeData == null ? 8 : 0);
        // The caption is gone (8) whenever a badge shows or the caption has fewer than 4
        // characters; for example, "abc" hides and "abcd" shows.
        holder.caption.setVisibility((item.badgeData != null || item.getCaption().length() < 4) ? 8 : 0);
        holder.title.setVisibility(item.getNameVisibility());
        // An empty note collapses (8) so it takes no space.
        holder.note.setVisibility(!item.getNote().isEmpty() ? 0 : 8);

        holder.root.setOnClickListener(new ItemClickListener(this, item, 5));
        holder.root.setOnLongClickListener(new CardLongClickHandler(this, item, 2));
        ImageLoader.loadThumbnail(item.getName(), item.getImageUrl(), holder.image);
    }
}
