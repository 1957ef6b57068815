// Stand-in for the image loading library's request (stubs/, not the real library):
// a small working replacement that decodes the file and shows it.
package e0;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class b_2 {
    private final String path;
    private boolean fitToView, centerInView;

    b_2(String path) {
        this.path = path;
    }

    /** Decodes no larger than the view needs. */
    public b_2 g() {
        fitToView = true;
        return this;
    }

    /** Shows the whole picture centred in the view. */
    public b_2 e() {
        centerInView = true;
        return this;
    }

    /** Decodes the file and shows it in the view. */
    public void a(ImageView view) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (fitToView && view.getWidth() > 0 && view.getHeight() > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = Math.max(1, Math.min(options.outWidth / view.getWidth(), options.outHeight / view.getHeight()));
            options.inJustDecodeBounds = false;
        }
        if (centerInView) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        view.setImageBitmap(bitmap);
    }
}
