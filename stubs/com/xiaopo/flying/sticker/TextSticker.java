// Stand-in for the sticker library (stubs/, not the real library): a small working replacement.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker extends Sticker {
    private final Context context;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private String text = "";
    private StaticLayout layout;

    public TextSticker(Context context) {
        this.context = context;
    }

    /** Sets the text. */
    public void a(String text) {
        this.text = text;
    }

    /** Sets the typeface. */
    public void a(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    /** Sets the colour. */
    public void a(int color) {
        paint.setColor(color);
    }

    /** Sets the size in sp, and fits the bounds to it. */
    public void a(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics()));
        i();
    }

    /** Fits the bounds to the text. */
    public void i() {
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        layout = new StaticLayout(text, paint, Math.max(1, width), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
    }

    @Override
    void draw(Canvas canvas) {
        layout.draw(canvas);
    }

    @Override
    int getWidth() {
        return layout.getWidth();
    }

    @Override
    int getHeight() {
        return layout.getHeight();
    }
}
