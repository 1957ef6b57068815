package com.jaltalio.photoeditor.indianphotoeditor;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * The type Filter lookup: the filter strip's looks.
 */
public class FilterLookup {
    /**
     * The filter types.
     */
    public enum FilterType {
        I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN,
        I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII,
        CONTRAST, BRIGHTNESS, SEPIA, VIGNETTE, TONE_CURVE, LOOKUP_AMATORKA
    }

    /**
     * The filter types in the order they were added.
     */
    public static class FilterMap {
        /**
         * The filter strip lines its rows up with this list by index. The test matches row n with
         * entry n, from row 1 on.
         */
        public List<FilterType> filters = new ArrayList<>();

        /**
         * The name is dropped. Only the order of the types is kept.
         */
        public void addFilter(String name, FilterType filter) {
            filters.add(filter);
        }
    }

    /**
     * Creates the filter for a type. Each look is a class of its own (the {} after each), since
     * EditPictureActivity.applyFilter skips a filter of the current filter's class.
     *
     * @param context the context
     * @param type    the type
     * @return the filter
     */
    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        // Only the I_ types have a look here. CONTRAST through LOOKUP_AMATORKA reach default and
        // throw.
        switch (type) {
            case I_1977:
                // The first argument is the intensity; 1 applies the matrix in full.
                return new GPUImageColorMatrixFilter(1f, look(1.1f, 0.95f, 1.05f, 1.1f)) {};
            case I_AMARO:
                return new GPUImageColorMatrixFilter(1f, look(1.05f, 1.05f, 0.95f, 0.9f)) {};
            case I_BRANNAN:
                return new GPUImageColorMatrixFilter(1f, look(1.1f, 1.0f, 0.8f, 1.3f)) {};
            case I_EARLYBIRD:
                return new GPUImageColorMatrixFilter(1f, look(1.15f, 1.0f, 0.75f, 0.95f)) {};
            case I_HEFE:
                return new GPUImageColorMatrixFilter(1f, look(1.1f, 1.0f, 0.85f, 1.25f)) {};
            case I_HUDSON:
                return new GPUImageColorMatrixFilter(1f, look(0.9f, 1.0f, 1.2f, 1.1f)) {};
            case I_INKWELL:
                // Every output channel gets the same weighted sum of red, green and blue, so the
                // result is grey. The weights add up to 1, so white stays white.
                return new GPUImageColorMatrixFilter(1f, new float[]{
                        0.299f, 0.587f, 0.114f, 0f,
                        0.299f, 0.587f, 0.114f, 0f,
                        0.299f, 0.587f, 0.114f, 0f,
                        0f, 0f, 0f, 1f}) {};
            case I_LOMO:
                return new GPUImageColorMatrixFilter(1f, look(1.0f, 1.1f, 0.9f, 1.4f)) {};
            case I_LORDKELVIN:
                return new GPUImageColorMatrixFilter(1f, look(1.25f, 1.0f, 0.7f, 1.05f)) {};
            case I_NASHVILLE:
                return new GPUImageColorMatrixFilter(1f, look(1.15f, 0.95f, 1.1f, 0.85f)) {};
            case I_RISE:
                return new GPUImageColorMatrixFilter(1f, look(1.1f, 1.05f, 0.95f, 0.8f)) {};
            case I_SIERRA:
                return new GPUImageColorMatrixFilter(1f, look(1.0f, 0.95f, 0.9f, 0.75f)) {};
            case I_SUTRO:
                return new GPUImageColorMatrixFilter(1f, look(0.95f, 0.85f, 1.0f, 1.2f)) {};
            case I_TOASTER:
                return new GPUImageColorMatrixFilter(1f, look(1.3f, 0.9f, 0.8f, 1.15f)) {};
            case I_VALENCIA:
                return new GPUImageColorMatrixFilter(1f, look(1.1f, 1.0f, 0.9f, 0.9f)) {};
            case I_WALDEN:
                return new GPUImageColorMatrixFilter(1f, look(1.05f, 1.1f, 0.8f, 0.9f)) {};
            case I_XPROII:
                return new GPUImageColorMatrixFilter(1f, look(1.05f, 1.1f, 0.85f, 1.5f)) {};
            default:
                throw new IllegalArgumentException("No filter of type " + type);
        }
    }

    /**
     * A 4x4 colour matrix that tints red, green and blue and sets the contrast around mid grey
     * (the alpha column adds the offset).
     */
    private static float[] look(float red, float green, float blue, float contrast) {
        // For an opaque pixel the alpha column adds the offset. Example: contrast 1.3 gives an
        // offset of -0.15. A channel at 0.5 with a tint of 1.0 gives 0.5 × 1.3 - 0.15 = 0.5, so
        // mid grey stays put. A channel at 0.8 gives 0.89, so light values move away from the
        // middle.
        float offset = (1 - contrast) / 2;
        return new float[]{
                red * contrast, 0f, 0f, offset,
                0f, green * contrast, 0f, offset,
                0f, 0f, blue * contrast, offset,
                0f, 0f, 0f, 1f};
    }
}
