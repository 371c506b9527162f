package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import parser.Base;

// Stand-in for the danmaku library's view (the library isn't served), under the short member names
// the app calls: h prepares from a parser, k shows, c hides, l starts at a position, j seeks,
// i resumes, d tells whether it is prepared. It holds the parsed comments, keeps its own clock
// from the playback position, and draws the comments due in the last few seconds.
public class DanmakuView extends View {
    private static final long SPAN = 4000;
    public final List<BaseDanmaku> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean prepared;
    private boolean running;
    private long position;
    private long startedAt;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void h(Base parser, DanmakuContext context) {
        items.clear();
        items.addAll(parser.getDanmakus());
        position = 0;
        prepared = true;
    }

    public boolean d() {
        return prepared;
    }

    public void k() {
        setVisibility(VISIBLE);
    }

    public void c() {
        setVisibility(INVISIBLE);
    }

    public void l(long ms) {
        position = ms;
        i();
    }

    public void j(Long ms) {
        position = ms;
        startedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    public void i() {
        running = true;
        startedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    // The comments due between SPAN before the current time and the current time.
    private List<BaseDanmaku> visible() {
        long now = getCurrentTime();
        List<BaseDanmaku> list = new ArrayList<>();
        for (BaseDanmaku item : items) {
            if (item.time <= now && item.time > now - SPAN) list.add(item);
        }
        return list;
    }

    public long getCurrentTime() {
        return running ? position + SystemClock.uptimeMillis() - startedAt : position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = 0;
        for (BaseDanmaku item : visible()) {
            paint.setColor(item.textColor);
            paint.setTextSize(item.textSize);
            y += item.textSize;
            long age = getCurrentTime() - item.time;
            float x = item.type == 1 ? getWidth() - getWidth() * age / (float) SPAN : getWidth() / 3f;
            canvas.drawText(item.text.toString(), x, item.type == 4 ? getHeight() - y : y, paint);
        }
        if (running && getVisibility() == VISIBLE) postInvalidateDelayed(40);
    }
}
