/*
 * Inflates the video screen layout and keeps typed references to its children, including nested
 * bindings for the control panel, the side widget and the gesture overlay. inflate looks up each
 * child by ID and passes the results by position to the constructor, which stores them under field
 * names that often differ from the parameter names. getRoot returns the ProgressLayout at the top
 * of the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

import com.mianmiTV.yi.R;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

/**
 * Binding for activity_video, the video screen. It has the same view types as the kind 0 layout of
 * VideoPlayerBinding but uses typed fields, so no casts are needed.
 */
public final class PlayerControlsBinding implements ViewBinding {
    public final ProgressLayout progressLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Set from the constructor parameter episodeList, but inflate fills it with the view whose ID
     * is array; the view with ID episode goes to the episode field.
     */
    public final CustomHorizontalGridView array;
    public final TextView text1;
    /**
     * Set from parameter text2, which inflate fills from the hint ID.
     */
    public final TextView hint;
    /**
     * The control panel. The gesture overlay is held in gesture.
     */
    public final PanelBinding control;
    /**
     * Set from parameter frameRoot, the view with ID video.
     */
    public final FrameLayout video;
    public final DanmakuView danmaku;
    public final TextView text3;
    public final TextView text4;
    public final SideBinding widget;
    public final CustomHorizontalGridView episode;
    public final VerticalGridView verticalList;
    public final CustomHorizontalGridView flag;
    public final TextView name;
    public final IjkVideoView ijk;
    public final TextView info;
    public final TextView text7;
    public final CustomHorizontalGridView part;
    public final ProgressLayout progress;
    public final CustomHorizontalGridView quality;
    public final HorizontalGridView quick;
    public final TextView text8;
    /**
     * Holds the view with ID row1.
     */
    public final LinearLayout infoRow;
    public final NestedScrollView scrollView;
    public final TextView text9;
    public final PlayerView exo;
    /**
     * The exo_full player view, kept apart from exo.
     */
    public final PlayerView secondaryPlayerView;
    public final TextView text10;
    // The danmaku view again, as the danmaku fade-in (AnimatorUpdateHandler) names it.
    public final View overlay;
    public final PlayerGestureBinding gesture;
    public final TextView text11;

    /**
     * The overlayFrame argument is accepted but stored in no field. Arguments match by position
     * only, and several neighbours share a type, such as the CustomHorizontalGridView lists, so a
     * swapped pair still compiles.
     */
    public PlayerControlsBinding(ProgressLayout progressLayout, TextView titleText,
                                 TextView subtitleText, CustomHorizontalGridView episodeList, TextView text1,
                                 TextView text2, PanelBinding gestureBinding, FrameLayout frameRoot,
                                 DanmakuView danmakuView, TextView text3, TextView text4,
                                 SideBinding sideBinding, CustomHorizontalGridView list1, VerticalGridView verticalList,
                                 CustomHorizontalGridView list2, TextView text5, IjkVideoView videoView,
                                 TextView text6, TextView text7, CustomHorizontalGridView list3,
                                 ProgressLayout progressBar, CustomHorizontalGridView list4,
                                 HorizontalGridView horizontalList, TextView text8, LinearLayout infoRow,
                                 NestedScrollView scrollView, TextView text9, PlayerView playerView,
                                 PlayerView secondaryPlayerView, TextView text10, FrameLayout overlayFrame,
                                 PlayerGestureBinding overlayBinding, TextView text11) {
        this.progressLayout = progressLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.array = episodeList;
        this.text1 = text1;
        this.hint = text2;
        this.control = gestureBinding;
        this.video = frameRoot;
        this.danmaku = danmakuView;
        this.text3 = text3;
        this.text4 = text4;
        this.widget = sideBinding;
        this.episode = list1;
        this.verticalList = verticalList;
        this.flag = list2;
        this.name = text5;
        this.ijk = videoView;
        this.info = text6;
        this.text7 = text7;
        this.part = list3;
        this.progress = progressBar;
        this.quality = list4;
        this.quick = horizontalList;
        this.text8 = text8;
        this.infoRow = infoRow;
        this.scrollView = scrollView;
        this.text9 = text9;
        this.exo = playerView;
        this.secondaryPlayerView = secondaryPlayerView;
        this.text10 = text10;
        this.overlay = danmakuView;
        this.gesture = overlayBinding;
        this.text11 = text11;
    }

    /**
     * progressLayout is the outermost view. progress is a different ProgressLayout instance.
     */
    @Override
    public final View getRoot() {
        return progressLayout;
    }

    // Inflates activity_video, the layout of the video screens.
    public static PlayerControlsBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is returned unattached and gets no layout params from a
        // parent, so the code that places it must supply them. The cast throws ClassCastException
        // if the top view of activity_video is not a ProgressLayout.
        View root = inflater.inflate(R.layout.activity_video, null, false);
        // Each findViewById result is cast to the parameter type the constructor expects, so a
        // view of another type throws ClassCastException, while an ID that is not found yields
        // null and is stored as null. PlayerGestureBinding.bind throws NullPointerException naming
        // the first required child of the gesture view that it cannot find.
        return new PlayerControlsBinding((ProgressLayout) root, root.findViewById(R.id.actor), root.findViewById(R.id.area),
                root.findViewById(R.id.array), root.findViewById(R.id.content), root.findViewById(R.id.hint),
                PanelBinding.bind(root.findViewById(R.id.control)), root.findViewById(R.id.video), root.findViewById(R.id.danmaku),
                root.findViewById(R.id.director), root.findViewById(R.id.content_more), SideBinding.bind(root.findViewById(R.id.widget)),
                root.findViewById(R.id.episode), root.findViewById(R.id.episode_list), root.findViewById(R.id.flag),
                root.findViewById(R.id.name), root.findViewById(R.id.ijk), root.findViewById(R.id.vod_info),
                root.findViewById(R.id.remark), root.findViewById(R.id.part), root.findViewById(R.id.vod_progress),
                root.findViewById(R.id.quality), root.findViewById(R.id.quick), root.findViewById(R.id.site),
                root.findViewById(R.id.row1), root.findViewById(R.id.scroll), root.findViewById(R.id.type),
                root.findViewById(R.id.exo), root.findViewById(R.id.exo_full), root.findViewById(R.id.year),
                root.findViewById(R.id.overlay), PlayerGestureBinding.bind(root.findViewById(R.id.gesture)), root.findViewById(R.id.vod_desc));
    }

}
