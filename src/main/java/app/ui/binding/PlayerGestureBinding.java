/*
 * Binds the children of the player's gesture overlay to typed fields: bind looks up twenty
 * required views under a root in a fixed order, stops at the first one that is not found, and
 * otherwise builds the binding through the positional constructor. A view that is not found ends
 * in a NullPointerException whose message carries the resource name of its ID, so a layout that
 * lacks one fails when the binding is created. getRoot returns the FrameLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mianmiTV.yi.R;

import util.AppConfig;

public final class PlayerGestureBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to FrameLayout; getRoot returns it.
     */
    public final FrameLayout rootLayout;
    /**
     * bind fills each field from the ID its name is built on, such as actionIcon from action,
     * brightLayout from bright, durationText from exo_duration, positionText from exo_position,
     * messageText from text and volumeLayout from volume, so renaming an ID in the layout means
     * changing the matching lookup in bind.
     */
    public final ImageView actionIcon;
    public final LinearLayout brightLayout;
    public final ImageView brightIcon;
    public final LinearProgressIndicator brightProgress;
    public final LinearLayout centerLayout;
    public final LinearLayout errorLayout;
    public final TextView durationText;
    public final TextView positionText;
    public final RelativeLayout infoLayout;
    /**
     * When built by bind this is the same object as rootLayout, because bind passes the root in
     * this position; the view found under the preview ID goes to previewImage instead.
     */
    public final FrameLayout previewLayout;
    public final ImageView previewImage;
    /**
     * Found under the progress ID; it is a separate view from the indicators brightProgress and
     * volumeProgress.
     */
    public final LinearLayout progressLayout;
    public final ImageView resolutionBadge;
    public final TextView sizeText;
    public final ImageView speedIcon;
    public final TextView messageText;
    public final TextView titleText;
    public final TextView trafficText;
    public final LinearLayout volumeLayout;
    public final ImageView volumeIcon;
    public final LinearProgressIndicator volumeProgress;

    /**
     * Each parameter is stored in the field of the matching name except root, which becomes
     * rootLayout. Nothing is checked, so a direct caller can pass nulls that bind would have
     * turned into an exception. Neighbours such as durationText and positionText share a type, so
     * swapping them compiles.
     */
    public PlayerGestureBinding(FrameLayout root,
                                 ImageView actionIcon,
                                 LinearLayout brightLayout,
                                 ImageView brightIcon,
                                 LinearProgressIndicator brightProgress,
                                 LinearLayout centerLayout,
                                 LinearLayout errorLayout,
                                 TextView durationText,
                                 TextView positionText,
                                 RelativeLayout infoLayout,
                                 FrameLayout previewLayout,
                                 ImageView previewImage,
                                 LinearLayout progressLayout,
                                 ImageView resolutionBadge,
                                 TextView sizeText,
                                 ImageView speedIcon,
                                 TextView messageText,
                                 TextView titleText,
                                 TextView trafficText,
                                 LinearLayout volumeLayout,
                                 ImageView volumeIcon,
                                 LinearProgressIndicator volumeProgress) {
        this.rootLayout = root;
        this.actionIcon = actionIcon;
        this.brightLayout = brightLayout;
        this.brightIcon = brightIcon;
        this.brightProgress = brightProgress;
        this.centerLayout = centerLayout;
        this.errorLayout = errorLayout;
        this.durationText = durationText;
        this.positionText = positionText;
        this.infoLayout = infoLayout;
        this.previewLayout = previewLayout;
        this.previewImage = previewImage;
        this.progressLayout = progressLayout;
        this.resolutionBadge = resolutionBadge;
        this.sizeText = sizeText;
        this.speedIcon = speedIcon;
        this.messageText = messageText;
        this.titleText = titleText;
        this.trafficText = trafficText;
        this.volumeLayout = volumeLayout;
        this.volumeIcon = volumeIcon;
        this.volumeProgress = volumeProgress;
    }

    /**
     * Looks up each required child of root in turn and returns a complete binding only when all
     * twenty are found. A null from AppConfig.findRequiredView counts as not found: the nested if
     * blocks are skipped from that point on and control falls through to the exception below. A
     * view of the wrong type fails sooner, with ClassCastException at its cast.
     */
    public static PlayerGestureBinding bind(View root) {
        // id is updated before every lookup, so when a lookup fails it still holds the ID being
        // sought. For example, if center is not found, id ends as R.id.center and none of the
        // later lookups are made.
        int id = R.id.action;
        ImageView actionIcon = (ImageView) AppConfig.findRequiredView(root, id);
        if (actionIcon != null) {
            id = R.id.bright;
            LinearLayout brightLayout = (LinearLayout) AppConfig.findRequiredView(root, id);
            if (brightLayout != null) {
                id = R.id.brightIcon;
                ImageView brightIcon = (ImageView) AppConfig.findRequiredView(root, id);
                if (brightIcon != null) {
                    id = R.id.brightProgress;
                    LinearProgressIndicator brightProgress = (LinearProgressIndicator) AppConfig.findRequiredView(root, id);
                    if (brightProgress != null) {
                        id = R.id.center;
                        LinearLayout centerLayout = (LinearLayout) AppConfig.findRequiredView(root, id);
                        if (centerLayout != null) {
                            id = R.id.error;
                            LinearLayout errorLayout = (LinearLayout) AppConfig.findRequiredView(root, id);
                            if (errorLayout != null) {
                                id = R.id.exo_duration;
                                TextView durationText = (TextView) AppConfig.findRequiredView(root, id);
                                if (durationText != null) {
                                    id = R.id.exo_position;
                                    TextView positionText = (TextView) AppConfig.findRequiredView(root, id);
                                    if (positionText != null) {
                                        id = R.id.info;
                                        RelativeLayout infoLayout = (RelativeLayout) AppConfig.findRequiredView(root, id);
                                        if (infoLayout != null) {
                                            // The root is cast only after the first nine lookups
                                            // succeed, so a root that is not a FrameLayout throws
                                            // ClassCastException only when those nine are present;
                                            // if one of them is not found, the
                                            // NullPointerException below comes first.
                                            FrameLayout rootLayout = (FrameLayout) root;
                                            id = R.id.preview;
                                            // Found under the preview ID and stored in
                                            // previewImage; the previewLayout slot is filled with
                                            // the root in the constructor call below.
                                            ImageView previewImage = (ImageView) AppConfig.findRequiredView(root, id);
                                            if (previewImage != null) {
                                                id = R.id.progress;
                                                LinearLayout progressLayout = (LinearLayout) AppConfig.findRequiredView(root, id);
                                                if (progressLayout != null) {
                                                    id = R.id.resolution_badge;
                                                    ImageView resolutionBadge = (ImageView) AppConfig.findRequiredView(root, id);
                                                    if (resolutionBadge != null) {
                                                        id = R.id.size;
                                                        TextView sizeText = (TextView) AppConfig.findRequiredView(root, id);
                                                        if (sizeText != null) {
                                                            id = R.id.speed;
                                                            ImageView speedIcon = (ImageView) AppConfig.findRequiredView(root, id);
                                                            if (speedIcon != null) {
                                                                id = R.id.text;
                                                                TextView messageText = (TextView) AppConfig.findRequiredView(root, id);
                                                                if (messageText != null) {
                                                                    id = R.id.title;
                                                                    TextView titleText = (TextView) AppConfig.findRequiredView(root, id);
                                                                    if (titleText != null) {
                                                                        id = R.id.traffic;
                                                                        TextView trafficText = (TextView) AppConfig.findRequiredView(root, id);
                                                                        if (trafficText != null) {
                                                                            id = R.id.volume;
                                                                            LinearLayout volumeLayout = (LinearLayout) AppConfig.findRequiredView(root, id);
                                                                            if (volumeLayout != null) {
                                                                                id = R.id.volumeIcon;
                                                                                ImageView volumeIcon = (ImageView) AppConfig.findRequiredView(root, id);
                                                                                if (volumeIcon != null) {
                                                                                    id = R.id.volumeProgress;
                                                                                    LinearProgressIndicator volumeProgress = (LinearProgressIndicator) AppConfig.findRequiredView(root, id);
                                                                                    if (volumeProgress != null) {
                                                                                        // rootLayout is passed twice, as the root and as
                                                                                        // previewLayout, so both fields refer to the same
                                                                                        // FrameLayout. Argument order must match the
                                                                                        // constructor exactly, because many neighbouring
                                                                                        // parameters share a type.
                                                                                        return new PlayerGestureBinding(
                                                                                                rootLayout,
                                                                                                actionIcon,
                                                                                                brightLayout,
                                                                                                brightIcon,
                                                                                                brightProgress,
                                                                                                centerLayout,
                                                                                                errorLayout,
                                                                                                durationText,
                                                                                                positionText,
                                                                                                infoLayout,
                                                                                                rootLayout,
                                                                                                previewImage,
                                                                                                progressLayout,
                                                                                                resolutionBadge,
                                                                                                sizeText,
                                                                                                speedIcon,
                                                                                                messageText,
                                                                                                titleText,
                                                                                                trafficText,
                                                                                                volumeLayout,
                                                                                                volumeIcon,
                                                                                                volumeProgress);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its full package:type/entry name, for example one ending in id/center, and throws
        // Resources.NotFoundException if id is not a known resource.
        String missingId = root.getResources().getResourceName(id);
        // Only the first view not found is reported, even if later ones are also absent, because
        // the lookups after it never run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root passed to bind, which previewLayout also refers to.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }


}
