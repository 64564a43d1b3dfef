// Stand-in for the ScratchCardLayout library's view, which is not served: a small working replacement.
// A cover (the scratch drawable, or solid grey) is drawn over the children and erased by touch with a round
// brush. Progress is the share of a 10x10 grid of cells whose centres the brush has touched; at 60% the
// card is complete and the cover is cleared fully. Touches are ignored until the view has a size.
package dev.skymansandy.scratchcardlayout.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import dev.skymansandy.scratchcardlayout.listener.ScratchListener;
import java.util.Arrays;

public class ScratchCardLayout extends FrameLayout {
    private static final int GRID = 10;
    private static final int COMPLETE_PERCENT = 60;

    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean[] cells = new boolean[GRID * GRID];
    private ScratchListener listener;
    private Drawable scratchDrawable;
    private Bitmap cover;
    private Canvas coverCanvas;
    private boolean scratchEnabled = true;
    private boolean started;
    private boolean complete;
    private int percent;
    private float lastX;
    private float lastY;

    public ScratchCardLayout(Context context) {
        this(context, null);
    }

    public ScratchCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setScratchListener(ScratchListener listener) {
        this.listener = listener;
    }

    public void setScratchEnabled(boolean enabled) {
        scratchEnabled = enabled;
    }

    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
        if (!started) {
            paintCover();
        }
    }

    public void resetScratch() {
        Arrays.fill(cells, false);
        started = false;
        complete = false;
        percent = 0;
        paintCover();
    }

    public void _$_clearFindViewByIdCache() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cover = w > 0 && h > 0 ? Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) : null;
        coverCanvas = cover != null ? new Canvas(cover) : null;
        paintCover();
    }

    private void paintCover() {
        if (coverCanvas != null) {
            cover.eraseColor(Color.TRANSPARENT);
            if (!complete && scratchDrawable != null) {
                scratchDrawable.setBounds(0, 0, getWidth(), getHeight());
                scratchDrawable.draw(coverCanvas);
            } else if (!complete) {
                coverCanvas.drawColor(Color.GRAY);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (cover != null && !complete) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return canScratch();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScratch()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            if (!started && listener != null) {
                listener.onScratchStarted();
            }
            started = true;
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            scratch(lastX, lastY, event.getX(), event.getY());
            lastX = event.getX();
            lastY = event.getY();
        }
        return true;
    }

    private boolean canScratch() {
        return scratchEnabled && !complete && getWidth() > 0 && getHeight() > 0;
    }

    private void scratch(float x0, float y0, float x1, float y1) {
        float r = Math.max(24f, Math.min(getWidth(), getHeight()) / 8f);
        int steps = Math.max(1, (int) Math.ceil(Math.hypot(x1 - x0, y1 - y0) / (r / 2)));
        for (int i = 0; i <= steps && coverCanvas != null; i++) {
            coverCanvas.drawCircle(x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, r, eraser);
        }
        int count = 0;
        for (int i = 0; i < cells.length; i++) {
            float cx = (i % GRID + 0.5f) * getWidth() / GRID;
            float cy = (i / GRID + 0.5f) * getHeight() / GRID;
            cells[i] |= distanceToSegment(cx, cy, x0, y0, x1, y1) <= r;
            count += cells[i] ? 1 : 0;
        }
        int newPercent = count * 100 / cells.length;
        if (newPercent != percent) {
            percent = newPercent;
            if (listener != null) {
                listener.onScratchProgress(this, percent);
            }
        }
        if (percent >= COMPLETE_PERCENT) {
            complete = true;
            paintCover();
            if (listener != null) {
                listener.onScratchComplete();
            }
        }
        invalidate();
    }

    private static float distanceToSegment(float px, float py, float x0, float y0, float x1, float y1) {
        float dx = x1 - x0;
        float dy = y1 - y0;
        float len2 = dx * dx + dy * dy;
        float t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((px - x0) * dx + (py - y0) * dy) / len2));
        return (float) Math.hypot(px - (x0 + t * dx), py - (y0 + t * dy));
    }
}
