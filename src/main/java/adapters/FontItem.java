package adapters;

/**
 * The type Font item: a font's asset file name.
 */
public class FontItem {
    /**
     * An asset path, passed to Typeface.createFromAsset by FontAdapter.
     */
    private String fontName;

    public FontItem(String fontName) {
        this.fontName = fontName;
    }

    public String getFontName() {
        return fontName;
    }
}
