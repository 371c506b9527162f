package parser;

import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

// Stand-in for the danmaku library's parser base (the library isn't served): a subclass parses its
// source once, when the view first asks for the comments.
public abstract class Base {
    private List<BaseDanmaku> danmakus;

    protected abstract List<BaseDanmaku> parse();

    public List<BaseDanmaku> getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }
}
