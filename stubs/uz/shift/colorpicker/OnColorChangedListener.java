// Stand-in for the colour picker library (stubs/, not the real library): a small working replacement.
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    /** Called with the colour that a tap selected. */
    void a(int color);
}
