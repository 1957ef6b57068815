/*
 * Uses as its whole content one ImageView showing the file at EditPictureActivity.savedImagePath,
 * decoded when the activity is created. If decoding fails, the view is left empty.
 */
package com.jaltalio.photoeditor.indianphotoeditor;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * The type Picture share activity: shows the saved picture.
 */
public class PictureShareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView savedPicture = new ImageView(this);
        savedPicture.setImageBitmap(BitmapFactory.decodeFile(EditPictureActivity.savedImagePath));
        setContentView(savedPicture);
    }
}
