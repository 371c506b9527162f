package listener;

// Stand-in for the danmaku library's parser listener (the library isn't served); DanmakuLoader
// only holds one.
public interface Callback {
}
