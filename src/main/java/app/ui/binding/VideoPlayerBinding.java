/*
 * One binding type serves two different layouts: the first constructor sets kind to 0 and is the
 * one inflate uses for activity_video, while the second sets kind to 1 and takes a different set
 * of view types. Fields that both forms fill are typed loosely, as ViewGroup, View or Object, so
 * either set fits, and getRoot uses kind to pick the root. Code that reads a field must check kind
 * before casting it to a concrete class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class VideoPlayerBinding implements ViewBinding {
    /**
     * 0 from the activity_video constructor and 1 from the other; no other value is ever set, so
     * the default branch in getRoot means kind 1.
     */
    public final int kind;
    /**
     * For kind 1 this is the root RelativeLayout; for kind 0 it is the ProgressLayout found under
     * vod_progress, which the assignment shows is a RelativeLayout subclass.
     */
    public final RelativeLayout infoLayout;
    public final TextView titleText;
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final ViewGroup container1;
    public final ViewGroup episodeGrid;
    public final TextView text1;
    public final ViewGroup flagGrid;
    public final TextView text2;
    public final View partGrid;
    public final TextView text3;
    public final TextView text4;
    public final View qualityGrid;
    public final TextView text5;
    public final TextView name;
    /**
     * Holds a PanelBinding for kind 0 and an ImageView for kind 1. The same split applies to
     * sideBinding, which is a SideBinding or a LinearLayout, and to gesture, which is a
     * PlayerGestureBinding or a TextView.
     */
    public final Object control;
    public final TextView info;
    public final ViewGroup container4;
    /**
     * A DanmakuView for kind 0 and a LinearLayout for kind 1.
     */
    public final View danmaku;
    public final Object sideBinding;
    public final TextView text8;
    public final TextView text9;
    /**
     * For kind 0 the root view itself; for kind 1 an ordinary view passed by the caller.
     */
    public final ProgressLayout progressLayout;
    public final VerticalGridView episodeList;
    public final TextView text10;
    public final TextView text11;
    public final ViewGroup container5;
    public final ViewGroup quick;
    public final FrameLayout video;
    public final ViewGroup container7;
    /**
     * widget4 is the exo PlayerView for kind 0 and an ImageView for kind 1; widget5 is the
     * exo_full PlayerView or a TextView.
     */
    public final View widget4;
    public final TextView text12;
    public final View widget5;
    public final Object gesture;

    /**
     * Arguments bind by position, and many names here do not match the fields they fill:
     * container2 becomes episodeGrid, widget1 becomes partGrid, infoLayout takes the vod_progress
     * view, container6 becomes quick and container4 takes the overlay view. Neighbouring
     * parameters of one type, such as row1 to row3, still compile when swapped.
     */
    public VideoPlayerBinding(ProgressLayout progressLayout, TextView titleText,
                              TextView text1, CustomHorizontalGridView container1, TextView text2, TextView text3,
                              PanelBinding binding, FrameLayout frameRoot, DanmakuView widget3, TextView text4,
                              TextView text5, SideBinding sideBinding, CustomHorizontalGridView container2,
                              VerticalGridView episodeList, CustomHorizontalGridView container3, TextView text6,
                              IjkVideoView container5, TextView text7, TextView text8,
                              CustomHorizontalGridView widget1, ProgressLayout infoLayout,
                              CustomHorizontalGridView widget2, HorizontalGridView container6, TextView text9,
                              LinearLayout row1, LinearLayout row2, LinearLayout row3,
                              NestedScrollView container7, TextView text10, PlayerView widget4,
                              PlayerView widget5, TextView text11, FrameLayout container4, LinearLayout row4,
                              PlayerGestureBinding overlayBinding, TextView text12) {
        // Fixes the root that getRoot picks to progressLayout.
        this.kind = 0;
        this.progressLayout = progressLayout;
        this.titleText = titleText;
        this.text1 = text1;
        this.container1 = container1;
        this.text2 = text2;
        this.text3 = text3;
        this.control = binding;
        this.video = frameRoot;
        this.danmaku = widget3;
        this.text4 = text4;
        this.text5 = text5;
        this.sideBinding = sideBinding;
        this.episodeGrid = container2;
        this.episodeList = episodeList;
        this.flagGrid = container3;
        this.name = text6;
        this.container5 = container5;
        this.info = text7;
        this.text8 = text8;
        this.partGrid = widget1;
        this.infoLayout = infoLayout;
        this.qualityGrid = widget2;
        this.quick = container6;
        this.text9 = text9;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.container7 = container7;
        this.text10 = text10;
        this.widget4 = widget4;
        this.widget5 = widget5;
        this.text11 = text11;
        this.container4 = container4;
        this.row4 = row4;
        this.gesture = overlayBinding;
        this.text12 = text12;
    }

    /**
     * Kind 1 takes a RelativeLayout root and mostly LinearLayout, ImageView and TextView children,
     * and stores them in the same fields the kind 0 constructor fills. The class's only inflate
     * builds the kind 0 form, so callers of this one find and pass every view themselves; the
     * TextView given as overlayBinding is stored in gesture.
     */
    public VideoPlayerBinding(RelativeLayout infoLayout, TextView titleText,
                              LinearLayout row1, LinearLayout row2, LinearLayout row3,
                              LinearLayout row4, LinearLayout container1, LinearLayout container2, TextView text1,
                              LinearLayout container3, TextView text2, ImageView widget1,
                              TextView text3, TextView text4, ImageView widget2,
                              TextView text5, TextView text6, ImageView binding, TextView text7,
                              LinearLayout container4, LinearLayout widget3, LinearLayout sideBinding,
                              TextView text8, TextView text9, ProgressLayout progressLayout,
                              VerticalGridView episodeList, TextView text10, TextView text11,
                              LinearLayout container5, RelativeLayout container6, FrameLayout frameRoot,
                              LinearLayout container7, ImageView widget4, TextView text12, TextView widget5,
                              TextView overlayBinding) {
        // Makes getRoot return infoLayout, the RelativeLayout passed first.
        this.kind = 1;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.container1 = container1;
        this.episodeGrid = container2;
        this.text1 = text1;
        this.flagGrid = container3;
        this.text2 = text2;
        this.partGrid = widget1;
        this.text3 = text3;
        this.text4 = text4;
        this.qualityGrid = widget2;
        this.text5 = text5;
        this.name = text6;
        this.control = binding;
        this.info = text7;
        this.container4 = container4;
        this.danmaku = widget3;
        this.sideBinding = sideBinding;
        this.text8 = text8;
        this.text9 = text9;
        this.progressLayout = progressLayout;
        this.episodeList = episodeList;
        this.text10 = text10;
        this.text11 = text11;
        this.container5 = container5;
        this.quick = container6;
        this.video = frameRoot;
        this.container7 = container7;
        this.widget4 = widget4;
        this.text12 = text12;
        this.widget5 = widget5;
        this.gesture = overlayBinding;
    }

    /**
     * Chooses by kind: 0 gives progressLayout, and any other value, which in practice is 1, gives
     * infoLayout.
     */
    @Override
    public final View getRoot() {
        switch (kind) {
            case 0:
                return progressLayout;
            default:
                return infoLayout;
        }
    }

    // Inflates the first layout, activity_video.
    public static VideoPlayerBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is returned unattached, and the cast throws
        // ClassCastException if the top view of activity_video is not a ProgressLayout.
        View root = inflater.inflate(R.layout.activity_video, null, false);
        // Each findViewById result is cast to the matching parameter type, so a view of the wrong
        // type fails with ClassCastException, while an ID that is not found gives null and is
        // stored as is. The arguments run in the same order as in PlayerControlsBinding.inflate,
        // except that row2 and row3 are added after row1 and row4 after overlay. Traced through,
        // the overlay view lands in container4 and vod_desc in text12.
        return new VideoPlayerBinding((ProgressLayout) root, root.findViewById(R.id.actor), root.findViewById(R.id.area),
                root.findViewById(R.id.array), root.findViewById(R.id.content), root.findViewById(R.id.hint),
                PanelBinding.bind(root.findViewById(R.id.control)), root.findViewById(R.id.video), root.findViewById(R.id.danmaku),
                root.findViewById(R.id.director), root.findViewById(R.id.content_more), SideBinding.bind(root.findViewById(R.id.widget)),
                root.findViewById(R.id.episode), root.findViewById(R.id.episode_list), root.findViewById(R.id.flag),
                root.findViewById(R.id.name), root.findViewById(R.id.ijk), root.findViewById(R.id.vod_info),
                root.findViewById(R.id.remark), root.findViewById(R.id.part), root.findViewById(R.id.vod_progress),
                root.findViewById(R.id.quality), root.findViewById(R.id.quick), root.findViewById(R.id.site),
                root.findViewById(R.id.row1), root.findViewById(R.id.row2), root.findViewById(R.id.row3),
                root.findViewById(R.id.scroll), root.findViewById(R.id.type), root.findViewById(R.id.exo),
                root.findViewById(R.id.exo_full), root.findViewById(R.id.year), root.findViewById(R.id.overlay),
                root.findViewById(R.id.row4), PlayerGestureBinding.bind(root.findViewById(R.id.gesture)), root.findViewById(R.id.vod_desc));
    }

}
