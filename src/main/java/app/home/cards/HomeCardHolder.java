/*
 * Shows an EpisodeItem on a home card. The constructor reads a hide keyword once from the
 * custom_config JSON, so config changes reach only holders built afterwards. bind either makes the
 * card invisible for a matching name, or fills the title and note, attaches click and long-click
 * handlers that receive this holder and the item, and loads the image.
 */
package app.home.cards;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.listener.ItemClickListener;
import app.pool.CardViewHolder;
import app.util3.ImageLoader;

import com.google.android.material.imageview.ShapeableImageView;

import handlers.CardLongClickHandler;

import holders.CardBaseHolder;

import app.card.VideoCardPresenter;

import app.bean.EpisodeItem;

import org.json.JSONException;
import org.json.JSONObject;

import focus.FocusChangeHandler;

import config.ConfigStore;

public final class HomeCardHolder extends CardBaseHolder {
    public final CardViewHolder holder;
    public final String hideKeyword;
    public EpisodeItem currentItem;
    public final VideoCardPresenter.OnVideoClickListener listener;

    public HomeCardHolder(CardViewHolder holder, VideoCardPresenter.OnVideoClickListener listener) {
        super((FrameLayout) holder.root);
        this.holder = holder;
        this.listener = listener;
        // This default stays in place when the config equals "{}", fails to parse, or lacks the
        // home_hide_video key.
        String keyword = "lvDou";
        String configStr = ConfigStore.getString("custom_config", "{}");
        try {
            // The "{}" fallback skips parsing entirely; a JSONException is printed and leaves the
            // default keyword.
            if (!configStr.equals("{}")) {
                keyword = new JSONObject(configStr).optString("home_hide_video", keyword);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hideKeyword = keyword;
        ((FrameLayout) holder.root).setOnFocusChangeListener(new FocusChangeHandler(this, 2));
    }

    @Override
    public final void bind(EpisodeItem item) {
        currentItem = item;
        // Tests whether the name is a substring of the keyword, not the reverse. An empty name is
        // always contained and is therefore hidden.
        // A hidden item's card is invisible (4), so a recycled card shows nothing of its last item.
        ((FrameLayout) holder.root).setVisibility(hideKeyword.contains(item.getName()) ? 4 : 0);
        // The early return leaves the text, handlers and image from the previous bind attached to
        // the invisible card.
        if (hideKeyword.contains(item.getName())) {
            return;
        }
        ((TextView) holder.title).setText(item.getName());
        ((TextView) holder.note).setText(item.getNote());
        ((TextView) holder.title).setVisibility(item.getNameVisibility());
        ((TextView) holder.note).setVisibility(item.getNote().isEmpty() ? 8 : 0);
        ((FrameLayout) holder.root).setOnClickListener(new ItemClickListener(this, item, 4));
        ((FrameLayout) holder.root).setOnLongClickListener(new CardLongClickHandler(this, item, 1));
        // Loads the image with FIT_CENTER scaling, passing the item name alongside the URL.
        ImageLoader.loadImage(item.getName(), item.getImageUrl(), (ShapeableImageView) holder.image, ImageView.ScaleType.FIT_CENTER, true);
    }
}
