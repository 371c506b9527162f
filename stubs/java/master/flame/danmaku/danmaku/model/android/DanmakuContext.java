package master.flame.danmaku.danmaku.model.android;

// Stand-in for the danmaku library's display settings (the library isn't served): the screens
// create one, set how the comments look and move, and hand it to DanmakuView with the parser.
public class DanmakuContext {
    public float transparency = 1f;
    public float scaleTextSize = 1f;
    public int maximumLines = Integer.MAX_VALUE;
    public float scrollSpeedFactor = 1f;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    // Opacity of the comments, 0 to 1.
    public DanmakuContext setDanmakuTransparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    // Factor on each comment's text size.
    public DanmakuContext setScaleTextSize(float scale) {
        this.scaleTextSize = scale;
        return this;
    }

    // Rows the comments on screen take at most; a comment due when all are taken is not shown.
    public DanmakuContext setMaximumLines(int lines) {
        this.maximumLines = lines;
        return this;
    }

    // Factor on the time a comment stays on screen (above 1 slower, below 1 faster).
    public DanmakuContext setScrollSpeedFactor(float factor) {
        this.scrollSpeedFactor = factor;
        return this;
    }
}
