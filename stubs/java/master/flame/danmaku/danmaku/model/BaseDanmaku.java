package master.flame.danmaku.danmaku.model;

// Stand-in for the danmaku library's comment item (the library isn't served): when it shows (ms),
// how it moves (1 scrolls, 4 bottom, 5 top), its size, colour and text.
public class BaseDanmaku {
    public long time;
    public int type;
    public float textSize;
    public int textColor;
    public CharSequence text;
}
