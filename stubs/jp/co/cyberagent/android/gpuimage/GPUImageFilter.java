// Stand-in for GPUImage's filter (stubs/, not rebuilt): passes the pixels through.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorFilter;

public class GPUImageFilter {
    ColorFilter colorFilter() {
        return null;
    }
}
