// Stand-in for GPUImage's colour matrix filter (stubs/, not rebuilt): a 4x4 matrix, row by row,
// over red, green, blue and alpha, mixed with the unchanged colour by the intensity.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class GPUImageColorMatrixFilter extends GPUImageFilter {
    private final float intensity;
    private final float[] colorMatrix;

    public GPUImageColorMatrixFilter(float intensity, float[] colorMatrix) {
        this.intensity = intensity;
        this.colorMatrix = colorMatrix;
    }

    @Override
    ColorFilter colorFilter() {
        float[] matrix = new float[20];
        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                float unchanged = row == column ? 1f : 0f;
                matrix[row * 5 + column] = intensity * colorMatrix[row * 4 + column] + (1 - intensity) * unchanged;
            }
        }
        return new ColorMatrixColorFilter(new ColorMatrix(matrix));
    }
}
