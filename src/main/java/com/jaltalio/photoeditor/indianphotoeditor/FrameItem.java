/*
 * Holds one frame bitmap, set at construction and only read after that.
 */
package com.jaltalio.photoeditor.indianphotoeditor;

import android.graphics.Bitmap;

/**
 * The type Frame item.
 */
public class FrameItem {
    private Bitmap bitmap;

    public FrameItem(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
