/*
 * Visitor that DanmakuTouchHelper.findDanmakusAt runs over the visible danmakus, adding each one
 * whose bounds overlap a box around the touch point to collector.
 */
package danmaku2;

import android.graphics.RectF;

import collection.DanmakuSet;

import model.Danmaku;
import model.DanmakuGroup;

/**
 * Collects the danmakus whose bounds intersect the touch area around the given point.
 */
public final class HitTestVisitor extends DanmakuGroup.Visitor {
    public final float hitX;
    public final float hitY;
    public final DanmakuGroup collector;
    public final DanmakuTouchHelper owner;

    public HitTestVisitor(DanmakuTouchHelper owner, float hitX, float hitY, DanmakuGroup collector) {
        this.owner = owner;
        this.hitX = hitX;
        this.hitY = hitY;
        this.collector = collector;
    }

    @Override
    public int visit(Object o) {
        Danmaku danmaku = (Danmaku) o;
        // Loads the danmaku's bounds into the owner's shared hitRect; intersect then changes it in
        // place, so it holds nothing useful after the visit.
        owner.hitRect.set(danmaku.getLeft(), danmaku.getTop(), danmaku.getRight(), danmaku.getBottom());
        DanmakuTouchHelper helper = owner;
        RectF rectF = helper.hitRect;
        float x = hitX;
        float xOff = helper.touchXOff;
        float y = hitY;
        float yOff = helper.touchYOff;
        // The box reaches touchXOff either side of hitX and touchYOff either side of hitY; x 100
        // with xOff 20 tests 80 to 120.
        if (rectF.intersect(x - xOff, y - yOff, x + xOff, y + yOff)) {
            ((DanmakuSet) collector).add(danmaku);
        }
        return 0;
    }
}
