/*
 * Shows an EpisodeItem as an image tile with a title. The hide keyword is read once from the
 * custom_config JSON in the constructor, so each holder keeps the value current at its creation.
 * bind makes the tile invisible when the name matches the keyword. Otherwise it sets the title and
 * its visibility, attaches click and long-click handlers built from this holder and the item, and
 * loads the image unscaled at CENTER.
 */
package app.home.cards;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listener.ViewClickListener;
import app.ui.actions.TileFocusHandler;
import app.util3.ImageLoader;

import com.google.android.material.imageview.ShapeableImageView;

import handlers.TileLongClickHandler;

import holders.CardBaseHolder;

import app.card.VideoCardPresenter;

import tiles.TileViewHolder;

import app.bean.EpisodeItem;

import org.json.JSONException;
import org.json.JSONObject;

import config.ConfigStore;

public final class TileCardHolder extends CardBaseHolder {
    public final TileViewHolder holder;
    public final String hideKeyword;
    public EpisodeItem currentItem;
    public final VideoCardPresenter.OnVideoClickListener listener;

    public TileCardHolder(TileViewHolder holder, VideoCardPresenter.OnVideoClickListener listener) {
        super((RelativeLayout) holder.root);
        this.holder = holder;
        this.listener = listener;
        // Stays in effect when the config is "{}", is malformed, or omits home_hide_video.
        String keyword = "lvDou";
        String configStr = ConfigStore.getString("custom_config", "{}");
        try {
            // The "{}" fallback avoids parsing; a JSONException is printed and leaves this
            // default.
            if (!configStr.equals("{}")) {
                keyword = new JSONObject(configStr).optString("home_hide_video", keyword);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hideKeyword = keyword;
        ((RelativeLayout) holder.root).setOnFocusChangeListener(new TileFocusHandler(this, 1));
    }

    @Override
    public final void bind(EpisodeItem item) {
        currentItem = item;
        // The item is hidden when its name occurs inside the keyword. An empty name always
        // matches.
        // A hidden item's card is invisible (4), so a recycled card shows nothing of its last item.
        ((RelativeLayout) holder.root).setVisibility(hideKeyword.contains(item.getName()) ? 4 : 0);
        if (hideKeyword.contains(item.getName())) {
            // Returning here leaves the handlers, title and image from the tile's previous item in
            // place.
            return;
        }
        ((TextView) holder.title).setText(item.getName());
        ((TextView) holder.title).setVisibility(item.getNameVisibility());
        ((RelativeLayout) holder.root).setOnClickListener(new ViewClickListener(this, item, 6));
        ((RelativeLayout) holder.root).setOnLongClickListener(new TileLongClickHandler(this, item, 2));
        // Loads the image with CENTER scaling, so it is shown at its own size and cropped or
        // padded rather than fitted.
        ImageLoader.loadImage(item.getName(), item.getImageUrl(), (ShapeableImageView) holder.image, ImageView.ScaleType.CENTER, false);
    }
}
