// Stand-in for the sticker library (stubs/, not the real library): a small working replacement.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/** A sticker, drawn through its own matrix. */
public abstract class Sticker {
    final Matrix matrix = new Matrix();

    abstract void draw(Canvas canvas);

    abstract int getWidth();

    abstract int getHeight();

    /** Where the sticker stands in its view. */
    RectF getBounds() {
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bounds);
        return bounds;
    }
}
