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
// the app calls: h prepares from a parser and settings, k shows and resumes, c hides, l starts at
// a position, j seeks, i resumes, d tells whether it is prepared. It holds the parsed comments,
// keeps its own clock from the playback position, and draws the comments due in the last few
// seconds (longer or shorter by the speed factor) in as many rows as the settings allow.
public class DanmakuView extends View {
    private static final long SPAN = 4000;
    public final List<BaseDanmaku> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DanmakuContext context = DanmakuContext.create();
    private boolean prepared;
    private boolean running;
    private long position;
    private long startedAt;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Prepares at once, on the calling thread; the library prepares on its own thread and reports
     * when it is done.
     */
    public void h(Base parser, DanmakuContext context) {
        items.clear();
        items.addAll(parser.getDanmakus());
        this.context = context;
        position = 0;
        running = false;
        prepared = true;
    }

    public boolean d() {
        return prepared;
    }

    public void k() {
        setVisibility(VISIBLE);
        i();
    }

    public void c() {
        setVisibility(INVISIBLE);
    }

    public void l(long ms) {
        j(ms);
        i();
    }

    public void j(Long ms) {
        position = ms;
        startedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    public void i() {
        position = getCurrentTime();
        startedAt = SystemClock.uptimeMillis();
        running = true;
        invalidate();
    }

    private float span() {
        return SPAN * context.scrollSpeedFactor;
    }

    // The comments due between span() before the current time and the current time, one a row.
    private List<BaseDanmaku> visible() {
        long now = getCurrentTime();
        List<BaseDanmaku> list = new ArrayList<>();
        for (BaseDanmaku item : items) {
            if (item.time <= now && item.time > now - span() && list.size() < context.maximumLines) list.add(item);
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
            paint.setAlpha((int) (255 * context.transparency));
            paint.setTextSize(item.textSize * context.scaleTextSize);
            y += paint.getTextSize();
            long age = getCurrentTime() - item.time;
            float x = item.type == 1 ? getWidth() - getWidth() * age / span() : getWidth() / 3f;
            canvas.drawText(item.text.toString(), x, item.type == 4 ? getHeight() - y : y, paint);
        }
        if (running && getVisibility() == VISIBLE) postInvalidateDelayed(40);
    }
}
