package com.jaltalio.photoeditor.indianphotoeditor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * The type Frame data activity: holds the frame chosen before the editor opens.
 */
public class FrameDataActivity extends Activity {
    /**
     * The frame shown by EditPictureActivity when it opens, if set.
     */
    public static Bitmap frameBitmap = null;

    /**
     * Decodes a picture from the assets.
     *
     * @param context  the context
     * @param filePath the asset's path
     * @return the bitmap, or null when the asset can't be read
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        // try-with-resources closes the stream whether decoding succeeds or throws.
        try (InputStream stream = context.getAssets().open(filePath)) {
            // decodeStream returns null for data it can't decode. So null can mean a bad picture
            // as well as an unreadable asset.
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
