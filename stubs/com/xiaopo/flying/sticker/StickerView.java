// Stand-in for the sticker library (stubs/, not the real library): a small working replacement,
// a FrameLayout that draws its stickers over its children and lets the user drag them.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint();
    private OnStickerOperationListener listener;
    private boolean locked, constrained;
    private Sticker current, lastTapped;
    private long lastTapTime;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Readies the view: the border that marks the selected sticker. */
    public void b() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.GRAY);
    }

    public void a(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** Adds a sticker in the middle of the view. */
    public void a(Sticker sticker) {
        a(sticker, 0);
    }

    /** Adds a sticker in the middle of the view, or with position flag 16 at its bottom. */
    public void a(Sticker sticker, int position) {
        // Only flag 16 moves the sticker here; the sticker library also honours its other position
        // flags.
        float top = (position & 16) != 0 ? getHeight() - sticker.getHeight() : (getHeight() - sticker.getHeight()) / 2f;
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, top);
        stickers.add(sticker);
        current = sticker;
        if (listener != null) {
            listener.a(sticker);
        }
        invalidate();
    }

    /** Removes a sticker. */
    public void d(Sticker sticker) {
        stickers.remove(sticker);
        if (current == sticker) {
            current = null;
        }
        invalidate();
    }

    /** Locks the stickers: they neither move nor show the selection border. */
    public void b(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public boolean e() {
        return locked;
    }

    /** Keeps dragged stickers inside the view while true. */
    public void a(boolean constrained) {
        this.constrained = constrained;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            canvas.restore();
        }
        if (!locked && current != null) {
            canvas.drawRect(current.getBounds(), borderPaint);
        }
    }

    /** The topmost sticker under the point, if any. */
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).getBounds().contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !locked && event.getAction() == MotionEvent.ACTION_DOWN && findSticker(event.getX(), event.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a one-finger drag is handled; the sticker library also zooms and rotates with two
        // fingers.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = locked ? null : findSticker(event.getX(), event.getY());
                if (current == null) {
                    return false;
                }
                if (current == lastTapped && event.getEventTime() - lastTapTime < ViewConfiguration.getDoubleTapTimeout()
                        && listener != null) {
                    listener.e(current);
                }
                lastTapped = current;
                lastTapTime = event.getEventTime();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    float dx = event.getX() - lastX, dy = event.getY() - lastY;
                    if (constrained) {
                        RectF bounds = current.getBounds();
                        dx = Math.max(-bounds.left, Math.min(getWidth() - bounds.right, dx));
                        dy = Math.max(-bounds.top, Math.min(getHeight() - bounds.bottom, dy));
                    }
                    current.matrix.postTranslate(dx, dy);
                }
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }

    public interface OnStickerOperationListener {
        /** A sticker was added. */
        void a(Sticker sticker);

        void b(Sticker sticker);

        void c(Sticker sticker);

        void d(Sticker sticker);

        /** A sticker was double-tapped. */
        void e(Sticker sticker);

        void f(Sticker sticker);

        void g(Sticker sticker);
    }
}
