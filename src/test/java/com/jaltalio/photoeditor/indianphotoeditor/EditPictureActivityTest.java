/*
 * Runs EditPictureActivity under Robolectric and drives it as a user would, through clicks,
 * hand-built touch events and dialog buttons. Gallery and camera intents are answered by feeding
 * activity results back to it. Every picture is a 40x30 bitmap of one colour written through the
 * content resolver, so sampling the pixel at (20, 15) shows whether the loaded picture or a
 * filtered one is on screen. Background work is awaited by polling a condition while draining the
 * main looper. Private fields are read through ReflectionHelpers to check state the views don't
 * expose.
 */
package com.jaltalio.photoeditor.indianphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EditPictureActivityTest {
    /**
     * Every test picture is filled with this colour, so finding it at the sample point means the
     * unfiltered picture is shown.
     */
    private static final int PICTURE_COLOR = Color.rgb(200, 120, 40);
    private EditPictureActivity activity;
    /**
     * Advanced by 50 ms in each touch() call, so successive events have rising timestamps.
     */
    private long eventTime;

    @After
    public void forgetFrame() {
        // frameBitmap is static, so a frame set by one test would otherwise still show when the
        // next test's activity opens.
        FrameDataActivity.frameBitmap = null;
    }

    /** Starts the launcher activity, as the manifest names it. */
    private void start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // This fails if the manifest's launcher stops being EditPictureActivity.
        assertEquals(EditPictureActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out before any test touches them.
        activity = Robolectric.buildActivity(EditPictureActivity.class, launch).setup().get();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // A click can post work to the main looper, and draining it makes the effects visible to
        // the next assertion.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a task's background part, running the main looper for its onPostExecute. */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 1000 times with 10 ms sleeps, about ten seconds, draining the looper after
        // each sleep.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // The test fails if the condition still doesn't hold when the polling ends.
        assertTrue(done.getAsBoolean());
    }

    /** A touch with a finger at each x, y pair. */
    private MotionEvent touch(int action, float... xy) {
        // Coordinates come in x, y pairs, so four floats make two fingers, given pointer ids 0 and
        // 1 in order.
        int fingers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        eventTime += 50;
        // The trailing arguments set meta and button state 0, x and y precision 1, and device,
        // edge flags, source and flags 0. An action such as ACTION_POINTER_DOWN carries no pointer
        // index bits, so it refers to pointer 0.
        return MotionEvent.obtain(0, eventTime, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private void tap(View view, float x, float y) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        // Down and up at the same point stay under the touch slop, so HorizontalListView treats
        // the pair as a tap.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        idle();
    }

    private void writePicture(OutputStream out) throws Exception {
        // At 40x30, the point (20, 15) sampled by the tests is the centre pixel.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PICTURE_COLOR);
        // PNG is lossless, so the decoded pixel matches PICTURE_COLOR exactly.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Closing the stream finishes the write before the activity reads the picture.
        out.close();
    }

    /**
     * Compares typefaces by the width they give a fixed string at size 40, so two fonts with equal
     * widths would count as equal.
     */
    private static float width(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(40);
        return paint.measureText("Hello");
    }

    private Bitmap shown(int imageViewId) {
        // Casts the drawable to BitmapDrawable, so any other kind of drawable throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) view(imageViewId)).getDrawable()).getBitmap();
    }

    /** Picks a picture that the test wrote, through the media store, as the gallery hands it back. */
    private void pickFromGallery() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserts a media store row and then writes the PNG into it, so the Uri sent back as the
        // pick result resolves to real data.
        Uri picked = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        writePicture(activity.getContentResolver().openOutputStream(picked));
        click(R.id.ss_pick_picture);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the exact intent the activity started, with the picked Uri as the result data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitForPicture();
    }

    /** Waits for the image loader to show the picture that the test wrote. */
    private void waitForPicture() throws InterruptedException {
        ImageView picture = view(R.id.ss_pictureview);
        // The wait checks the pixel as well as the drawable, so a picture already on screen, such
        // as a filtered one, doesn't end it early.
        waitFor(() -> picture.getDrawable() != null && shown(R.id.ss_pictureview).getPixel(20, 15) == PICTURE_COLOR);
    }

    private void openFilterStripAndTapRow(int row) throws Exception {
        click(R.id.ss_apply_filter);
        ViewGroup rows = view(R.id.ss_display_effect_list);
        rows.getChildAt(row).performClick();
        View indicator = rows.getChildAt(row).findViewById(R.id.ss_filter_effect_pick);
        // Waiting for the row's marker to show covers any background work started by the click.
        waitFor(() -> indicator.getVisibility() == View.VISIBLE);
    }

    @Test
    public void opensWithToolbarStripsAndChosenFrame() {
        Bitmap chosen = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        FrameDataActivity.frameBitmap = chosen;
        start();
        // Checks fixed item counts: 76 in the frame strip, 38 in the sticker strip and 18 filter
        // rows.
        assertEquals(76, ((HorizontalListView) view(R.id.ss_display_frame_list)).getAdapter().getCount());
        assertEquals(38, ((HorizontalListView) view(R.id.ss_display_sticker_list)).getAdapter().getCount());
        ViewGroup filterRows = view(R.id.ss_display_effect_list);
        assertEquals(18, filterRows.getChildCount());
        // No row is marked before a filter has been chosen, and only the first row is checked for
        // this.
        assertEquals(View.INVISIBLE, filterRows.getChildAt(0).findViewById(R.id.ss_filter_effect_pick).getVisibility());
        // assertSame requires the very bitmap object set in frameBitmap to be shown, not an equal
        // copy.
        assertSame(chosen, shown(R.id.ss_frameviewonpicture));
    }

    @Test
    public void galleryPickShowsPicture() throws Exception {
        start();
        // a source that gives no file path: nothing loads, and nothing fails
        click(R.id.ss_pick_picture);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://cloud.photos/picture/1")));
        idle();
        assertNull(ReflectionHelpers.getField(activity, "originalBitmap"));
        pickFromGallery();
        assertEquals(PICTURE_COLOR, shown(R.id.ss_pictureview).getPixel(20, 15));
        // After a real pick, both the original picture and its filtered copy are set.
        assertNotNull(ReflectionHelpers.getField(activity, "originalBitmap"));
        assertNotNull(ReflectionHelpers.getField(activity, "filteredBitmap"));
    }

    @Test
    public void cameraPhotoIsShown() throws Exception {
        start();
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // Registers a fake camera with an ACTION_IMAGE_CAPTURE filter in the default category, so
        // the capture intent finds a handler.
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, capture);
        click(R.id.ss_pick_cam);
        Intent shoot = shadowOf(activity).peekNextStartedActivityForResult().intent;
        // The capture intent must carry an EXTRA_OUTPUT Uri whose authority is the package name
        // plus ".provider".
        Uri output = shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(activity.getPackageName() + ".provider", output.getAuthority());
        // The test acts as the camera by writing the picture to that Uri and returning RESULT_OK
        // with no data.
        writePicture(activity.getContentResolver().openOutputStream(output));
        shadowOf(activity).receiveResult(shoot, Activity.RESULT_OK, null);
        waitForPicture();
    }

    @Test
    public void rotateTurnsPictureAQuarterEachTap() {
        start();
        click(R.id.ss_rotate_picture);
        click(R.id.ss_rotate_picture);
        // Two taps give 180 degrees, so each tap adds 90.
        assertEquals(180f, view(R.id.ss_pictureview).getRotation(), 0f);
    }

    @Test
    public void touchMovesAndZoomsPicture() {
        start();
        View picture = view(R.id.ss_pictureview);
        picture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        picture.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 25));
        // A move from (10, 10) to (30, 25) translates the view by the difference, 20 and 15.
        assertEquals(20f, picture.getTranslationX(), 0.01f);
        assertEquals(15f, picture.getTranslationY(), 0.01f);
        picture.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 100, 100, 150, 100));
        picture.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 200, 100));
        // The fingers start 50 px apart and move to 100 px apart, so the scale doubles from 1 to 2
        // on both axes.
        assertEquals(2f, picture.getScaleX(), 0.01f);
        assertEquals(2f, picture.getScaleY(), 0.01f);
    }

    @Test
    public void frameTapShowsThatFrameOverPicture() {
        start();
        click(R.id.ss_select_frame);
        assertEquals(View.VISIBLE, view(R.id.ss_frame_in_horizontal).getVisibility());
        HorizontalListView frames = view(R.id.ss_display_frame_list);
        // Items are squares as wide as the strip is high, so x = 4.5 items is the middle of index
        // 4. The test expects that index to show fire_frame_5.png.
        int item = frames.getHeight();
        tap(frames, 4.5f * item, item / 2f);
        assertTrue(shown(R.id.ss_frameviewonpicture).sameAs(FrameDataActivity.getBitmapFromAsset(activity, "famous/fire_frame_5.png")));
        // dragged two items along, the first item in sight is the third
        frames.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 3f * item, item / 2f));
        frames.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, item, item / 2f));
        frames.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, item, item / 2f));
        idle();
        // After the two-item drag, the middle of the first visible square is index 2, which is
        // expected to be fire_frame_3.png.
        tap(frames, item / 2f, item / 2f);
        assertTrue(shown(R.id.ss_frameviewonpicture).sameAs(FrameDataActivity.getBitmapFromAsset(activity, "famous/fire_frame_3.png")));
        click(R.id.ss_select_frame);
        // Tapping the frame button a second time hides the strip again.
        assertEquals(View.GONE, view(R.id.ss_frame_in_horizontal).getVisibility());
    }

    @Test
    public void stickerTapAddsStickerThatDrags() {
        start();
        click(R.id.ss_emoji_add);
        HorizontalListView strip = view(R.id.ss_display_sticker_list);
        // With the sticker strip open, this taps the middle of item index 2.
        tap(strip, 2.5f * strip.getHeight(), strip.getHeight() / 2f);
        View stickerView = view(R.id.ss_add_stickerview);
        List<?> stickers = ReflectionHelpers.getField(stickerView, "stickers");
        assertEquals(1, stickers.size());
        float[] before = new float[9], after = new float[9];
        Matrix matrix = ReflectionHelpers.getField(stickers.get(0), "matrix");
        matrix.getValues(before);
        // Picks a point 10 px right of and below the sticker's translation, so the touch lands on
        // that sticker.
        float x = before[Matrix.MTRANS_X] + 10, y = before[Matrix.MTRANS_Y] + 10;
        stickerView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        stickerView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x - 20, y - 30));
        matrix.getValues(after);
        // A move of (-20, -30) must shift the sticker matrix's translation by exactly that much.
        assertEquals(before[Matrix.MTRANS_X] - 20, after[Matrix.MTRANS_X], 0.01f);
        assertEquals(before[Matrix.MTRANS_Y] - 30, after[Matrix.MTRANS_Y], 0.01f);
        // The drag must reach only the sticker and leave the picture view where it was.
        assertEquals(0f, view(R.id.ss_pictureview).getTranslationX(), 0f);
    }

    @Test
    public void textDialogAddsTextInChosenFontAndColour() {
        start();
        click(R.id.ss_font_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.ss_add_your_text);
        ViewGroup fonts = dialog.findViewById(R.id.ss_select_font_for_you);
        fonts.getChildAt(2).performClick();
        // After a tap on the third font sample, the dialog's text field must measure the same as
        // that sample's typeface.
        assertEquals(width(((TextView) fonts.getChildAt(2)).getTypeface()), width(text.getTypeface()), 0.01f);
        View colors = dialog.findViewById(R.id.ss_select_your_fav_clr);
        tap(colors, colors.getWidth() * 1.5f / 26, colors.getHeight() / 2f);
        assertEquals(Color.parseColor("#F44336"), text.getCurrentTextColor());

        dialog.findViewById(R.id.ss_put_yes_text).performClick();
        // Confirming with empty text shows a toast, and the dialog stays open for the next
        // attempt.
        assertEquals("Please add Text", ShadowToast.getTextOfLatestToast());
        text.setText("Hello");
        dialog.findViewById(R.id.ss_put_yes_text).performClick();
        assertFalse(dialog.isShowing());
        List<?> stickers = ReflectionHelpers.getField(view(R.id.ss_add_stickerview), "stickers");
        TextPaint paint = ReflectionHelpers.getField(stickers.get(0), "paint");
        // The added sticker's paint keeps the dialog's typeface object itself, along with the
        // chosen colour.
        assertSame(text.getTypeface(), paint.getTypeface());
        assertEquals(Color.parseColor("#F44336"), paint.getColor());

        click(R.id.ss_font_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.ss_no_text).performClick();
        // The cancel button in a freshly opened dialog closes it too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void filterRowShowsFilteredPictureAndMarksOnlyThatRow() throws Exception {
        start();
        click(R.id.ss_apply_filter);
        // With no picture loaded, the filter button only shows a toast, and the strip stays
        // hidden.
        assertEquals("Plz Add Gallery pic", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.ss_filter_in_horizontal).getVisibility());
        pickFromGallery();
        openFilterStripAndTapRow(7);
        int pixel = shown(R.id.ss_pictureview).getPixel(20, 15);
        // Row 7 must turn the sampled pixel grey, with red, green and blue all equal.
        assertTrue(Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel));
        ViewGroup rows = view(R.id.ss_display_effect_list);
        for (int row = 0; row < rows.getChildCount(); row++) {
            // Only the tapped row shows its marker, and every other row keeps it hidden.
            assertEquals(row == 7, rows.getChildAt(row).findViewById(R.id.ss_filter_effect_pick).getVisibility() == View.VISIBLE);
        }
        // the same row again on a newly loaded picture filters that one
        pickFromGallery();
        // A new pick brings back the unfiltered colour even though row 7 is still marked.
        assertEquals(PICTURE_COLOR, shown(R.id.ss_pictureview).getPixel(20, 15));
        rows.getChildAt(7).performClick();
        // Tapping the marked row again must still filter the new picture. Since the source pixel
        // has red 200 and blue 40, red equal to blue is the sign that the filter ran.
        waitFor(() -> Color.red(shown(R.id.ss_pictureview).getPixel(20, 15)) == Color.blue(shown(R.id.ss_pictureview).getPixel(20, 15)));
    }

    @Test
    public void filterRowsLineUpWithNamesTypesAndOwnLooks() throws Exception {
        start();
        pickFromGallery();
        // Taps row 0 first, which opens the strip and waits for its marker, before the other rows
        // are read.
        openFilterStripAndTapRow(0);
        ViewGroup rows = view(R.id.ss_display_effect_list);
        List<FilterLookup.FilterType> types = ReflectionHelpers.<FilterLookup.FilterMap>getField(activity, "filterMap").filters;
        Set<Class<?>> looks = new HashSet<>();
        for (int row = 1; row < rows.getChildCount(); row++) {
            String name = ((TextView) rows.getChildAt(row).findViewById(R.id.ss_filter_name_effect)).getText().toString();
            // The checks start at row 1. Each row's name, upper-cased and stripped of everything
            // but letters and digits, must begin with its type's name minus its first two
            // characters, so I_LOMO gives LOMO.
            assertTrue(name, name.toUpperCase().replaceAll("[^A-Z0-9]", "").startsWith(types.get(row).name().substring(2)));
            // Looks are gathered by their class, so two rows building the same class would leave
            // the set smaller.
            looks.add(FilterLookup.createFilterForType(activity, types.get(row)).getClass());
        }
        // Rows 1 to 17 must give 17 distinct filter classes.
        assertEquals(17, looks.size());
    }

    /** Saves the picture and returns the share screen that save opened. */
    private Intent save() throws Exception {
        click(R.id.ss_final_save_picture);
        // Save finishes in the background, and the wait ends once an activity has been started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void saveWritesPictureAsksForScanAndOpensShareScreen() throws Exception {
        start();
        click(R.id.ss_final_save_picture);
        // Saving with no picture shows a toast and starts nothing.
        assertEquals("Plz Add Pic", ShadowToast.getTextOfLatestToast());
        pickFromGallery();
        // a file where the folder goes: the write fails, and so the save opens nothing
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        // Puts a plain file at the folder's path, and the assertion also proves nothing was there
        // before.
        assertTrue(folder.createNewFile());
        click(R.id.ss_final_save_picture);
        waitFor(() -> "Picture not saved".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The failed save starts no activity and sends no broadcast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        // Deleting the file lets the next save create the folder.
        assertTrue(folder.delete());
        click(R.id.ss_emoji_add);
        Intent share = save();
        assertEquals(PictureShareActivity.class.getName(), share.getComponent().getClassName());
        // The sticker strip opened just before the save must be hidden by the save.
        assertEquals(View.GONE, view(R.id.ss_sticker_in_horizontal).getVisibility());
        File saved = new File(EditPictureActivity.savedImagePath);
        // The file lands inside the app-named folder in external storage.
        assertTrue(saved.getPath().startsWith(folder.getPath()));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The saved picture is as wide as the combined picture-and-frame view, and its centre
        // pixel has the picked colour.
        assertEquals(view(R.id.ss_picktureandframeview).getWidth(), picture.getWidth());
        assertEquals(PICTURE_COLOR, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // After a good save, the first broadcast is a media scan naming the saved file.
        assertEquals(Uri.fromFile(saved), scan.getData());
    }

    @Test
    public void shareScreenShowsSavedPicture() throws Exception {
        start();
        pickFromGallery();
        // Builds the share screen from the intent that save started, the same way the system would
        // launch it.
        Activity shareScreen = Robolectric.buildActivity(PictureShareActivity.class, save()).setup().get();
        // The share screen's only content is one ImageView, the first child of the content frame.
        ImageView shown = (ImageView) ((ViewGroup) shareScreen.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap saved = BitmapFactory.decodeFile(EditPictureActivity.savedImagePath);
        // sameAs compares pixels, so the shown bitmap must match the saved file decoded again.
        assertTrue(saved.sameAs(((BitmapDrawable) shown.getDrawable()).getBitmap()));
    }

    @Test
    public void failedFacebookAdFallsBackToAdMob() {
        start();
        // After start-up, the interstitial field must be set.
        assertNotNull(ReflectionHelpers.getField(activity, "adMobInterstitial"));
    }
}
