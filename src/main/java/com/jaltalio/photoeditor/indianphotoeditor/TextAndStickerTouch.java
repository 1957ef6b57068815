package com.jaltalio.photoeditor.indianphotoeditor;

import android.view.MotionEvent;
import android.view.View;

/**
 * The type Text and sticker touch.
 */
public class TextAndStickerTouch {
    /**
     * Moves the view it is set on with one finger and scales it with two.
     */
    public static class TextAndStickerTouchListener implements View.OnTouchListener {
        /**
         * Dragging uses raw screen positions, because view-relative positions shift as the view
         * itself moves.
         */
        private float lastX, lastY, lastSpacing;
        private boolean dragging;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = true;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // The spacing at the moment the second finger lands is the base for the next
                    // scale step.
                    lastSpacing = spacing(view, event);
                    dragging = false;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() > 1) {
                        float spacing = spacing(view, event);
                        // The scale follows the ratio of the new spacing to the old one. Example:
                        // spacing going from 50 to 100 doubles the scale.
                        view.setScaleX(view.getScaleX() * spacing / lastSpacing);
                        view.setScaleY(view.getScaleY() * spacing / lastSpacing);
                        lastSpacing = spacing;
                    } else if (dragging) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    }
                    // After a pinch the remaining finger takes over from its next move.
                    dragging = event.getPointerCount() == 1;
                    break;
            }
            // Updated on every event, so each move is measured from the last event of any kind.
            lastX = event.getRawX();
            lastY = event.getRawY();
            return true;
        }

        /**
         * The distance between the first two fingers on the screen.
         */
        private float spacing(View view, MotionEvent event) {
            // getX is in the view's own scaled coordinates. Multiplying by scaleX turns the
            // distance back into screen pixels.
            return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))
                    * view.getScaleX();
        }
    }
}
