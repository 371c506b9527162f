package master.flame.danmaku.danmaku.model.android;

// Stand-in for the danmaku library's display settings (the library isn't served): the screens
// create one and hand it to DanmakuView with the parser.
public class DanmakuContext {
    public static DanmakuContext create() {
        return new DanmakuContext();
    }
}
