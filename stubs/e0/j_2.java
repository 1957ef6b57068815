// Stand-in for the image loading library's entry point (stubs/, not the real library):
// a small working replacement that decodes a picture file into an ImageView.
package e0;

import android.content.Context;

public class j_2 {
    public static j_2 a(Context context) {
        return new j_2();
    }

    /** A request for the picture file at the path. */
    public b_2 a(String path) {
        return new b_2(path);
    }
}
