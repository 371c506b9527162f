package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.media3.ui.PlayerView;

import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

/**
 * Binding for the player control layout. It has the same view types as the kind 0 layout of
 * VideoPlayerBinding but uses typed fields, so no casts are needed.
 */
public final class PlayerControlsBinding implements v4.a_2 {
    public final ProgressLayout progressLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final CustomHorizontalGridView episodeList;
    public final TextView text1;
    public final TextView text2;
    /**
     * Declared as a PanelBinding even though the name suggests gestures. The gesture overlay is
     * held in overlayBinding.
     */
    public final PanelBinding gestureBinding;
    public final FrameLayout frameRoot;
    public final DanmakuView danmakuView;
    public final TextView text3;
    public final TextView text4;
    public final SideBinding sideBinding;
    public final CustomHorizontalGridView list1;
    public final VerticalGridView verticalList;
    public final CustomHorizontalGridView list2;
    public final TextView text5;
    public final IjkVideoView videoView;
    public final TextView text6;
    public final TextView text7;
    public final CustomHorizontalGridView list3;
    public final ProgressLayout progressBar;
    public final CustomHorizontalGridView list4;
    public final HorizontalGridView horizontalList;
    public final TextView text8;
    public final LinearLayout infoRow;
    public final NestedScrollView scrollView;
    public final TextView text9;
    public final PlayerView playerView;
    public final PlayerView secondaryPlayerView;
    public final TextView text10;
    public final FrameLayout overlayFrame;
    public final PlayerGestureBinding overlayBinding;
    public final TextView text11;

    /**
     * Has 33 arguments, many of them the same type in a row (TextView, CustomHorizontalGridView).
     * The order has to match the field list exactly, because a swap still compiles.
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
        this.episodeList = episodeList;
        this.text1 = text1;
        this.text2 = text2;
        this.gestureBinding = gestureBinding;
        this.frameRoot = frameRoot;
        this.danmakuView = danmakuView;
        this.text3 = text3;
        this.text4 = text4;
        this.sideBinding = sideBinding;
        this.list1 = list1;
        this.verticalList = verticalList;
        this.list2 = list2;
        this.text5 = text5;
        this.videoView = videoView;
        this.text6 = text6;
        this.text7 = text7;
        this.list3 = list3;
        this.progressBar = progressBar;
        this.list4 = list4;
        this.horizontalList = horizontalList;
        this.text8 = text8;
        this.infoRow = infoRow;
        this.scrollView = scrollView;
        this.text9 = text9;
        this.playerView = playerView;
        this.secondaryPlayerView = secondaryPlayerView;
        this.text10 = text10;
        this.overlayFrame = overlayFrame;
        this.overlayBinding = overlayBinding;
        this.text11 = text11;
    }

    /**
     * progressLayout is the outermost view. progressBar is a different ProgressLayout instance.
     */
    @Override
    public final View getRoot() {
        return progressLayout;
    }

}
