/*
 * Runs a single photo-editing screen. A picture comes from the camera (request 256) or the gallery
 * (request 222), is shown in pictureView and is decoded into originalBitmap; it can then be
 * filtered, rotated, framed and covered with drawable or text stickers before the whole
 * pictureContainer is captured to a PNG. Filters are rendered by GPUImage from originalBitmap on a
 * worker thread, passed back through the filteredBitmap and currentFilter fields, and drawn on the
 * UI thread. Filtering and saving both refuse to start while originalBitmap is null. After a save,
 * the share screen opens either directly or from the close callback of whichever interstitial ad
 * was shown.
 */
package com.jaltalio.photoeditor.indianphotoeditor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.jaltalio.photoeditor.indianphotoeditor.TextAndStickerTouch.TextAndStickerTouchListener;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import adapters.FontAdapter;
import adapters.FontItem;
import adapters.FrameAdapter;
import adapters.StickerAdapter;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

/**
 * The type Edit picture activity.
 */
public class EditPictureActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * The constant savedImagePath.
     */
    public static String savedImagePath = null;
    /**
     * The Current photo path.
     */
    private String currentPhotoPath;
    /**
     * The Facebook interstitial ad.
     */
    private InterstitialAd interstitialAd;
    /**
     * The Picture container.
     */
    private FrameLayout pictureContainer;
    /**
     * The Picture view.
     */
    private ImageView pictureView;
    /**
     * The Frame overlay view.
     */
    private ImageView frameOverlayView;
    /**
     * The toolbar buttons.
     */
    private ImageView emojiButton,
            fontButton, cameraButton, pickPictureButton,
            saveButton, rotateButton;
    /**
     * The Frame container.
     */
    private RelativeLayout frameContainer;
    /**
     * The Frame list.
     */
    private HorizontalListView frameList;
    /**
     * The Frame items.
     */
    ArrayList<FrameItem> frameItems;
    /**
     * The Frame adapter.
     */
    private FrameAdapter frameAdapter;
    /**
     * The Select frame button.
     */
    private ImageView selectFrameButton;
    /**
     * The Sticker container.
     */
    private RelativeLayout stickerContainer;
    /**
     * The Sticker list.
     */
    private HorizontalListView stickerList;
    /**
     * The Sticker ids.
     */
    ArrayList<Integer> stickerIds;
    /**
     * The Sticker adapter.
     */
    private StickerAdapter stickerAdapter;
    /**
     * The Apply filter button.
     */
    private ImageView applyFilterButton;
    /**
     * The Filter container.
     */
    private HorizontalScrollView filterContainer;
    /**
     * The Filter list.
     */
    private LinearLayout filterList;
    /**
     * The Filter name ids.
     */
    private int[] filterNameIds = new int[]{R.string.filter_normal,
            R.string.filter_in1977, R.string.filter_amaro,
            R.string.filter_brannan, R.string.filter_early_bird,
            R.string.filter_hefe, R.string.filter_hudson,
            R.string.filter_inkwell, R.string.filter_lomofi,
            R.string.filter_lord_kelvin, R.string.filter_nashville,
            R.string.filter_rise, R.string.filter_sierra,
            R.string.filter_sutro, R.string.filter_toaster,
            R.string.filter_valencia, R.string.filter_walden,
            R.string.filter_xproii};
    /**
     * The Filter icon ids.
     */
    private int[] filterIconIds = new int[]{
            R.drawable.color_effect_normal,
            R.drawable.color_effect_in1977, R.drawable.color_effect_amaro,
            R.drawable.color_effect_brannan, R.drawable.color_effect_early_bird,
            R.drawable.color_effect_hefe, R.drawable.color_effect_hudson,
            R.drawable.color_effect_inkwell, R.drawable.color_effect_lomofi,
            R.drawable.color_effect_lord_kelvin, R.drawable.color_effect_nashville,
            R.drawable.color_effect_rise, R.drawable.color_effect_sierra,
            R.drawable.color_effect_sutro, R.drawable.color_effect_toaster,
            R.drawable.color_effect_valencia, R.drawable.color_effect_walden,
            R.drawable.color_effect_xproii};
    /**
     * The Current filter.
     */
    private GPUImageFilter currentFilter;
    /**
     * The Progress dialog.
     */
    ProgressDialog progressDialog;
    /**
     * The Bundle.
     */
    private Bundle extras;
    /**
     * The Selected image path.
     * The Color picker.
     * The Text dialog.
     * The Text input.
     * The Text confirm button.
     * The Text cancel button.
     * The Font recycler.
     * The Font adapter.
     * The Current typeface.
     * The Source bitmap.
     * The Color hex.
     * The Text sticker.
     * The Font items.
     * The Font names.
     * The Text size.
     */
    private String selectedImagePath;
    /**
     * colorPicker, textDialog, textInput, the two buttons, fontRecycler and fontAdapter are
     * recreated by every showTextDialog call and stay null until the first one; addTextSticker and
     * setFont rely on them.
     */
    private LineColorPicker colorPicker;
    private Dialog textDialog;
    private EditText textInput;
    private Button textConfirmButton;
    private Button textCancelButton;
    private RecyclerView fontRecycler;
    private FontAdapter fontAdapter;
    /**
     * Set to font1.otf each time the dialog opens and replaced by setFont; the next text sticker
     * uses whatever it holds.
     */
    private Typeface currentTypeface;
    private Bitmap sourceBitmap;
    /**
     * Holds the chosen color as uppercase hex digits including alpha and without a leading '#';
     * for example, the picker int 0xFFF44336 is stored as FFF44336.
     */
    private String colorHex;
    private TextSticker textSticker;
    private ArrayList<FontItem> fontItems;
    /**
     * Empty until showTextDialog points it at fontFileNames, so setFont can index it only after
     * the dialog has been opened.
     */
    String[] fontNames = {};
    float textSize = 0f;

    /**
     * Parsed in this order into the text color picker; the first entry, black, is preselected each
     * time the dialog opens.
     */
    String[] colorHexes = {
            "#000000", "#F44336", "#E91E63", "#9C27B0", "#2196F3", "#4CAF50", "#FFEB3B", "#FF5722", "#795548", "#607D8B", "#ff8000", "#ffbf00", "#0040ff", "#8000ff"
            , "#ff00bf", "#ff0080", "#cc3333", "#4d0000", "#cc0052", "#cc3399", "#666600", "#006600", "#0077b3", "#8080ff", "#c61aff", "#b300b3",
    };
    /**
     * The font file names
     */
    public static String[] fontFileNames = {
            "font1.otf", "font2.ttf", "font3.otf", "font4.ttf", "font5.ttf", "font6.otf", "font7.ttf", "font8.otf", "font9.ttf", "font10.ttf", "font11.otf", "font12.otf", "font13.otf", "font14.otf",
            "font15.otf", "font16.ttf", "font17.otf", "font18.ttf", "font19.ttf", "font20.ttf", "font21.otf", "font22.ttf", "font23.otf", "font24.otf", "font25.otf", "font26.otf", "font27.ttf", "font28.ttf",
            "font29.ttf", "font30.ttf",
    };

    /**
     * The Sticker view.
     */
    private StickerView stickerView;
    /**
     * The Rotate count.
     */
    int rotationCount;
    /**
     * The Filter indicators.
     * The Filter map.
     */
    private List<ImageView> filterIndicators = new ArrayList<>();
    /**
     * Filled by initFilterMap; FilterApplyTask reads it by the tapped row's index for every row
     * except row 0.
     */
    private FilterLookup.FilterMap filterMap = new FilterLookup.FilterMap();
    /**
     * The Admob interstitial.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * The Original bitmap.
     * The Filtered bitmap.
     */
    private Bitmap originalBitmap,
            filteredBitmap;

    /**
     * Gets path from uri.
     *
     * @param context the context
     * @param uri     the uri from gallery
     * @return the path from uri
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String filepath;
        String[] file = {MediaStore.Images.Media.DATA};
        // Asks the content resolver only for the MediaStore DATA column, which holds a file-system
        // path for media-store images.
        Cursor cursor = context.getContentResolver().query(uri, file, null, null, null);
        // A provider that exposes no file path gives no cursor, no row or no DATA column: the
        // path is then null.
        if (cursor == null)
            return null;
        // getColumnIndex yields -1 when the provider lacks the column, and moveToFirst returns
        // false for an empty cursor; either case gives a null path instead of an exception.
        int columnIndex = cursor.getColumnIndex(file[0]);
        filepath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
        cursor.close();
        return filepath;
    }

    /**
     * Choosing the color using the color picker
     *
     * @param color the color
     */
    private void setColorHex(int color) {
        // Integer.toHexString writes all eight ARGB digits for an opaque color, so 0xFF2196F3
        // becomes ff2196f3 and is upper-cased to FF2196F3, a form that Color.parseColor later
        // accepts as #AARRGGBB.
        colorHex = Integer.toHexString(color);
        colorHex = colorHex.toUpperCase();
    }

    /**
     * Replaces the displayed image only when the filter class changes. Picking the same filter
     * type twice leaves filteredBitmap null, so the task's onPostExecute keeps the current
     * picture. The first call always renders, because currentFilter starts as null, and so does
     * the first call after a picture loads, which clears it.
     */
    private void applyFilter(GPUImageFilter f) {
        // Cleared first so that a skipped render reads as "no change" in FilterApplyTask rather
        // than as an earlier result.
        filteredBitmap = null;

        // Example: after Amaro is applied, tapping Amaro again compares equal classes and renders
        // nothing, while tapping Normal compares Amaro's class with GPUImageFilter and renders. A
        // null f with a non-null currentFilter also renders nothing.
        if (currentFilter == null
                || (f != null && !currentFilter.getClass().equals(f.getClass()))) {
            currentFilter = f;
            // Each render starts from originalBitmap rather than from the last filtered result, so
            // one filter replaces another instead of stacking on it.
            GPUImage gpuImage = new GPUImage(this);
            gpuImage.setImage(originalBitmap);
            gpuImage.setFilter(f);
            // getBitmapWithFilterApplied blocks until the filtered bitmap is ready, which is why
            // this method is called only from FilterApplyTask.doInBackground.
            filteredBitmap = gpuImage.getBitmapWithFilterApplied();
        }
    }

    /**
     * Loading the filter from the assets
     */
    private void loadFilterEffects() {

        filterList = findViewById(R.id.ss_display_effect_list);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int deviceWidth = displayMetrics.widthPixels;

        // Rows are rebuilt from scratch, one for each entry of filterIconIds.
        filterList.removeAllViews();
        // filterIconIds and filterNameIds are read with the same index, so both arrays must keep
        // the same length and order: 18 filters, with Normal first.
        for (int i = 0; i < filterIconIds.length; i++) {
            View filterItem = LayoutInflater.from(this).inflate(R.layout.filter_item, null);
            ImageView filterEffect = filterItem.findViewById(R.id.ss_effect_pick);
            TextView filterName = filterItem.findViewById(R.id.ss_filter_name_effect);
            ImageView filterIndicator = filterItem.findViewById(R.id.ss_filter_effect_pick);
            // Indicators are collected in row order so that FilterApplyTask can show the one at
            // the tapped index and hide the rest.
            filterIndicators.add(filterIndicator);
            filterEffect.setImageDrawable(getResources().getDrawable(filterIconIds[i]));
            filterName.setText(getResources().getString(filterNameIds[i]));

            // The listener keeps the row index i, which later selects both the indicator and the
            // filterMap entry.
            filterItem.setOnClickListener(new FilterItemClickListener(i));

            filterList.addView(filterItem);
        }
    }

    /**
     * Creating temp file for captured Image Path
     *
     * @return the file
     * @throws IOException the io exception
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The prefix is IMG_ followed by a yyyyMMdd_HHmmss timestamp and an underscore.
        // createTempFile then adds a unique number and .jpg, so two captures in the same second
        // still get different files.
        String imageFileName = "IMG_" + timeStamp + "_";

        // getExternalFilesDir gives an app-specific folder, but it can return null when external
        // storage is unavailable; createTempFile then falls back to the system temporary
        // directory.
        File storageDir = this.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        // The path is kept in a field because onActivityResult case 256 decodes the picture from
        // this path rather than from the returned intent.
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Creating onclick event for open camera
     */
    private void openCamera() {
        // The authority is the package name plus .provider; FileProvider.getUriForFile throws
        // IllegalArgumentException unless a provider with that authority covers the file's folder.
        String fileProvider = ".provider";
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can handle the capture intent, and in that case
        // nothing happens.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                // If the temporary file cannot be created, the exception is swallowed, photoFile
                // stays null and the camera is not started.
                photoFile = createImageFile();
            } catch (IOException ex) {
            }
            if (photoFile != null) {
                // The camera app is given a content URI rather than a file path so that it can
                // write into this app's own folder.
                Uri photoURI = FileProvider.getUriForFile(this,
                        this.getPackageName() + fileProvider,
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 256 routes the result to the camera branch of onActivityResult.
                startActivityForResult(takePictureIntent, 256);
            }
        }
    }

    /**
     * Saving the image
     */
    private void saveImage() {
        // Enabling the drawing cache renders pictureContainer and its child views into a bitmap,
        // and createBitmap builds the saved bitmap from that.
        pictureContainer.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(pictureContainer.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            b.setConfig(Bitmap.Config.ARGB_8888);
        }
        // The cache is turned off again once the bitmap is taken, so each save renders afresh.
        pictureContainer.setDrawingCacheEnabled(false);
        // The folder is named after the app and sits at the root of shared external storage. The
        // result of mkdirs is not checked, so a missing folder shows up as an exception in the
        // write below.
        File folder = new File(Environment.getExternalStorageDirectory()
                .toString(), getResources().getString(R.string.app_name));//the new folder is created if not exists

        folder.mkdirs();

        // The file name is the img_name string, then the current time in milliseconds, then .png,
        // which keeps successive saves apart.
        File path = new File(folder, getResources().getString(R.string.img_name) + System.currentTimeMillis() + ".png");

        // Assigned before writing and cleared when the write fails, so that no media scan or
        // share screen follows a failed save.
        savedImagePath = path.getPath();
        // A file with the same name is deleted and recreated, so the write starts from an empty
        // file.
        if (path.exists())
            path.delete();

        try {
            if (!path.exists())
                path.createNewFile();
            FileOutputStream ostream = new FileOutputStream(path);
            // PNG is lossless, so the quality argument 10 has no effect. compress returns false
            // when it cannot encode, and that is turned into an IOException so the catch below
            // handles it.
            boolean written = b.compress(Bitmap.CompressFormat.PNG, 10, ostream);
            ostream.close();
            if (!written)
                throw new IOException("Picture not written");
        } catch (Exception e) {
            // Any exception, whether from createNewFile, the stream or the encoding check, leaves
            // savedImagePath null and skips the media scan.
            e.printStackTrace();
            savedImagePath = null;
            return;
        }
        // The media-scanner broadcast asks the system to index the new file so that gallery apps
        // list it.
        Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(savedImagePath));
        media.setData(contentUri);
        sendBroadcast(media);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // When the returning activity sets the ToHome extra to true, this screen finishes
                // as well.
                case 2323:
                    extras = data.getExtras();
                    if (extras.getBoolean("ToHome")) {
                        finish();
                    }
                    break;
                case 256:
                    // Glide shows the photo asynchronously. The two decodeFile calls build
                    // separate full-size bitmaps on the UI thread: originalBitmap is the
                    // unfiltered source and filteredBitmap is the displayable copy.
                    Glide.with(this).load(currentPhotoPath).into(pictureView);
                    originalBitmap = BitmapFactory.decodeFile(currentPhotoPath);
                    filteredBitmap = BitmapFactory.decodeFile(currentPhotoPath);
                    // Clearing currentFilter makes the next filter tap render even if it picks the
                    // same filter type as before.
                    currentFilter = null;
                    pictureView.setOnTouchListener(new TextAndStickerTouchListener());
                    break;
                case 222:
                    // Request 222 comes from the gallery pick in onClick; the content URI is
                    // turned into a file path because loadImage decodes from a path.
                    selectedImagePath = getPathFromUri(this, data.getData());//loading image from gallery using conversion
                    // Removes a "file:/" prefix, if one is present, before decoding the path as a
                    // plain file. A pick with no file path loads nothing.
                    if (selectedImagePath != null)
                        loadImage(selectedImagePath.replace("file:/", ""));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ss_pick_cam:
                openCamera();
                break;
            case R.id.ss_font_add:
                // Opening the text dialog closes all three option panels first.
                stickerContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.GONE);
                filterContainer.setVisibility(View.GONE);
                showTextDialog();
                break;
            case R.id.ss_pick_picture:
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 222);
                } catch (Exception e) {
                }
                break;
            case R.id.ss_emoji_add:
                // The sticker button toggles its own panel and always closes the frame and filter
                // panels. The frame and filter buttons follow the same pattern, so at most one
                // panel is open at a time.
                if (stickerContainer.getVisibility() == View.VISIBLE) {
                    stickerContainer.setVisibility(View.GONE);
                } else {
                    stickerContainer.setVisibility(View.VISIBLE);
                }
                frameContainer.setVisibility(View.GONE);
                filterContainer.setVisibility(View.GONE);
                break;
            case R.id.ss_rotate_picture:
                float rotation = pictureView.getRotation();
                // Each tap adds 90 degrees without wrapping, so four taps leave the view at 360,
                // which looks the same as 0; rotationCount only counts the taps.
                rotationCount++;
                pictureView.setRotation(rotation + 90);

                break;
            case R.id.ss_final_save_picture:

                // originalBitmap is set once a picture has been loaded by the camera or gallery
                // branch.
                if (originalBitmap == null) {
                    Toast.makeText(this, "Plz Add Pic", Toast.LENGTH_SHORT).show();
                } else {
                    stickerContainer.setVisibility(View.GONE);
                    frameContainer.setVisibility(View.GONE);
                    filterContainer.setVisibility(View.GONE);
                    stickerView.b(!stickerView.e());
                    // SavePictureTask does the capture in onPreExecute and then chooses between an
                    // ad and the share screen.
                    new SavePictureTask().execute();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_edit_activity);
        pictureContainer = findViewById(R.id.ss_picktureandframeview);
        pictureView = findViewById(R.id.ss_pictureview);
        pictureView.setOnTouchListener(new TextAndStickerTouchListener());
        frameOverlayView = findViewById(R.id.ss_frameviewonpicture);
        saveButton = findViewById(R.id.ss_final_save_picture);
        selectFrameButton = findViewById(R.id.ss_select_frame);
        applyFilterButton = findViewById(R.id.ss_apply_filter);
        // Starting the ad load at creation gives it the whole editing session to finish before
        // SavePictureTask checks it.
        loadInterstitialAd();
        applyFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a picture the filter panel never opens, so no filter row can be tapped
                // before originalBitmap exists.
                if (originalBitmap == null) {
                    Toast.makeText(EditPictureActivity.this, "Plz Add Gallery pic", Toast.LENGTH_SHORT).show();
                } else {
                    if (filterContainer.getVisibility() == View.VISIBLE) {
                        filterContainer.setVisibility(View.GONE);
                    } else {
                        filterContainer.setVisibility(View.VISIBLE);
                    }
                    frameContainer.setVisibility(View.GONE);
                    stickerContainer.setVisibility(View.GONE);
                    // initFilterMap runs every time this button is pressed, including when the
                    // press closes the panel; it must have run before any filter row is tapped,
                    // because FilterApplyTask reads filterMap.
                    initFilterMap();
                }
            }
        });
        stickerView = findViewById(R.id.ss_add_stickerview);
        stickerView.b();
        stickerView.a(new StickerView.OnStickerOperationListener() {
            @Override
            public void a(Sticker sticker) {

            }

            @Override
            public void b(Sticker sticker) {

            }

            @Override
            public void c(Sticker sticker) {

            }

            @Override
            public void d(Sticker sticker) {

            }

            @Override
            public void e(Sticker sticker) {
                // Only text stickers are passed on to the sticker view's d method, followed by a
                // redraw; the other callbacks have empty bodies.
                if (sticker instanceof TextSticker) {
                    stickerView.d(sticker);
                    stickerView.invalidate();
                }

            }

            @Override
            public void f(Sticker sticker) {

            }

            @Override
            public void g(Sticker sticker) {

            }
        });
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.b(false);
        stickerView.a(true);

        frameContainer = findViewById(R.id.ss_frame_in_horizontal);
        frameList = findViewById(R.id.ss_display_frame_list);

        stickerContainer = findViewById(R.id.ss_sticker_in_horizontal);
        stickerList = findViewById(R.id.ss_display_sticker_list);

        filterContainer = findViewById(R.id.ss_filter_in_horizontal);

        emojiButton = findViewById(R.id.ss_emoji_add);
        fontButton = findViewById(R.id.ss_font_add);
        cameraButton = findViewById(R.id.ss_pick_cam);
        pickPictureButton = findViewById(R.id.ss_pick_picture);//used to get picture from gallery
        rotateButton = findViewById(R.id.ss_rotate_picture);
        rotateButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        fontButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        pickPictureButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // loadFrames and loadStickers must run before the adapters below are built, because those
        // adapters take the frameItems and stickerIds lists these methods create.
        loadFrames();
        loadStickers();
        loadFilterEffects();

        frameAdapter = new FrameAdapter(this, frameItems);//loading frame to horizontal scroll view
        frameList.setAdapter(frameAdapter);
        frameList.setOnItemClickListener(this);

        stickerAdapter = new StickerAdapter(this, stickerIds);
        stickerList.setAdapter(stickerAdapter);

        // FrameDataActivity.frameBitmap is static state shared with that activity; when it holds a
        // bitmap, that frame is shown over the picture from the start.
        Bitmap loadedBitmap = FrameDataActivity.frameBitmap;
        if (loadedBitmap != null) {
            frameOverlayView.setImageBitmap(loadedBitmap);
        }

        selectFrameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (frameContainer.getVisibility() == View.VISIBLE) {
                    frameContainer.setVisibility(View.GONE);
                } else {
                    frameContainer.setVisibility(View.VISIBLE);
                }
                stickerContainer.setVisibility(View.GONE);
                filterContainer.setVisibility(View.GONE);
            }
        });

        stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row i of the sticker list maps to stickerIds.get(i), so the adapter and this
                // lookup must use the same list.
                addSticker(getResources().getDrawable(stickerIds.get(i)));
            }
        });
    }

    /**
     * The type Save picture task.
     * Creating the Asynctask to to save the file in the phone storage
     */
    private class SavePictureTask extends AsyncTask<Void, Void, Void> {
        /**
         * This dialog belongs to the task and is separate from the activity's progressDialog
         * field, which dismissProgress checks.
         */
        private ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... params) {
            // The save has already run in onPreExecute, so this step has no work to do and
            // onPostExecute follows it.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // A failed save is reported and opens nothing. When an ad is shown, the share screen
            // is opened from that ad's dismiss or close callback instead of here. Only when
            // neither ad is ready does this branch navigate directly.
            if (savedImagePath == null) {
                Toast.makeText(EditPictureActivity.this, "Picture not saved", Toast.LENGTH_SHORT).show();
            } else if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();//to display fb interstitial ad to the enduser
            } else if (adMobInterstitial != null && adMobInterstitial.b()) {
                adMobInterstitial.c();//to display admob interstitial ad to the enduser when no fb ad available
            } else {
                // FLAG_ACTIVITY_CLEAR_TOP reuses a PictureShareActivity already in the back stack,
                // if there is one, and finishes the activities above it.
                Intent i = new Intent(EditPictureActivity.this, PictureShareActivity.class);//moving to the picture share activity
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(EditPictureActivity.this);
            progressDialog.setMessage("wait a few seconds....");
            progressDialog.show();
            // Runs on the UI thread, as the capture reads the views' drawing cache.
            saveImage();
        }
    }

    /**
     * Write -up the onClick event for filters
     */
    public class FilterItemClickListener implements View.OnClickListener {
        /**
         * The Index.
         */
        int index;

        /**
         * Instantiates a new Filter item click listener.
         *
         * @param index the index
         */
        public FilterItemClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // A new task is created for each tap, because an AsyncTask instance can be executed
            // only once.
            new FilterApplyTask(index).execute();//calling filter
        }
    }

    /**
     * The type Filter apply task.
     * Creating an AsynTask to apply different filters
     */
    class FilterApplyTask extends AsyncTask<Void, Void, Void> {
        /**
         * The Filter index.
         */
        int filterIndex = 0;

        private FilterApplyTask(int index) {
            this.filterIndex = index;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a worker thread and writes its result into the activity's fields for
            // onPostExecute. Row 0 (Normal) uses a plain GPUImageFilter, which leaves colors
            // unchanged. Any other row i uses the filter FilterLookup builds for filterMap.filters
            // entry i; for example, row 2, shown as Amaro, reads entry 2.
            if (filterIndex == 0)
                applyFilter(new GPUImageFilter());
            else
                applyFilter(FilterLookup.createFilterForType(EditPictureActivity.this, filterMap.filters.get(filterIndex)));
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Using INVISIBLE rather than GONE keeps every row's layout unchanged while only the
            // tapped row shows its mark.
            for (int i = 0; i < filterIndicators.size(); i++) {
                if (i == filterIndex) {
                    filterIndicators.get(i).setVisibility(View.VISIBLE);
                } else {
                    filterIndicators.get(i).setVisibility(View.INVISIBLE);
                }
            }

            // A null result means applyFilter skipped rendering, so the current picture stays.
            if (filteredBitmap != null) {
                pictureView.setImageBitmap(filteredBitmap);
            }
            // Cleared after use so that a later tap cannot redraw a stale result.
            filteredBitmap = null;
            EditPictureActivity.this.dismissProgress();
        }
    }

    /**
     * Dismiss progress.
     */
    private void dismissProgress() {
        // Closes the activity-level dialog only when one exists and is showing, so this call does
        // nothing when there is no dialog.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Init filter map.
     */
    private void initFilterMap() {
        // Instagram-style filters
        filterMap.addFilter("default", FilterLookup.FilterType.I_1977);
        // Together with the "default" entry above, the first eighteen names follow the order of
        // filterNameIds (normal, 1977, Amaro and so on), which is the order a row index relies on.
        filterMap.addFilter("1977", FilterLookup.FilterType.I_1977);
        filterMap.addFilter("Amaro", FilterLookup.FilterType.I_AMARO);
        filterMap.addFilter("Brannan", FilterLookup.FilterType.I_BRANNAN);
        filterMap.addFilter("Earlybird", FilterLookup.FilterType.I_EARLYBIRD);
        filterMap.addFilter("Hefe", FilterLookup.FilterType.I_HEFE);
        filterMap.addFilter("Hudson", FilterLookup.FilterType.I_HUDSON);
        filterMap.addFilter("Inkwell", FilterLookup.FilterType.I_INKWELL);
        filterMap.addFilter("Lomo", FilterLookup.FilterType.I_LOMO);
        filterMap.addFilter("LordKelvin", FilterLookup.FilterType.I_LORDKELVIN);
        filterMap.addFilter("Nashville", FilterLookup.FilterType.I_NASHVILLE);
        filterMap.addFilter("Rise", FilterLookup.FilterType.I_RISE);
        filterMap.addFilter("Sierra", FilterLookup.FilterType.I_SIERRA);
        filterMap.addFilter("sutro", FilterLookup.FilterType.I_SUTRO);
        filterMap.addFilter("Toaster", FilterLookup.FilterType.I_TOASTER);
        filterMap.addFilter("Valencia", FilterLookup.FilterType.I_VALENCIA);
        filterMap.addFilter("Walden", FilterLookup.FilterType.I_WALDEN);
        filterMap.addFilter("Xproll", FilterLookup.FilterType.I_XPROII);

        // Additional filters offered by GPUImage
        filterMap.addFilter("Contrast", FilterLookup.FilterType.CONTRAST);
        filterMap.addFilter("Brightness", FilterLookup.FilterType.BRIGHTNESS);
        filterMap.addFilter("Sepia", FilterLookup.FilterType.SEPIA);
        filterMap.addFilter("Vignette", FilterLookup.FilterType.VIGNETTE);
        filterMap.addFilter("ToneCurve", FilterLookup.FilterType.TONE_CURVE);
        // These six entries come after the eighteen names that have rows, so no row in
        // loadFilterEffects points at them.
        filterMap.addFilter("Lookup (Amatorka)", FilterLookup.FilterType.LOOKUP_AMATORKA);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            // Releases the Facebook interstitial created by loadInterstitialAd.
            interstitialAd.destroy();
        }
    }

    /**
     * Loading the sticker drawables
     */
    private void loadStickers() {
        // Adds 38 sticker drawables, fire_1 to fire_18 and fire_21 to fire_40, in the order the
        // sticker list shows them.
        stickerIds = new ArrayList<>();
        stickerIds.add(R.drawable.fire_1);
        stickerIds.add(R.drawable.fire_2);
        stickerIds.add(R.drawable.fire_3);
        stickerIds.add(R.drawable.fire_4);
        stickerIds.add(R.drawable.fire_5);
        stickerIds.add(R.drawable.fire_6);
        stickerIds.add(R.drawable.fire_7);
        stickerIds.add(R.drawable.fire_8);
        stickerIds.add(R.drawable.fire_9);
        stickerIds.add(R.drawable.fire_10);
        stickerIds.add(R.drawable.fire_11);
        stickerIds.add(R.drawable.fire_12);
        stickerIds.add(R.drawable.fire_13);
        stickerIds.add(R.drawable.fire_14);
        stickerIds.add(R.drawable.fire_15);
        stickerIds.add(R.drawable.fire_16);
        stickerIds.add(R.drawable.fire_17);
        stickerIds.add(R.drawable.fire_18);
        stickerIds.add(R.drawable.fire_21);
        stickerIds.add(R.drawable.fire_22);
        stickerIds.add(R.drawable.fire_23);
        stickerIds.add(R.drawable.fire_24);
        stickerIds.add(R.drawable.fire_25);
        stickerIds.add(R.drawable.fire_26);
        stickerIds.add(R.drawable.fire_27);
        stickerIds.add(R.drawable.fire_28);
        stickerIds.add(R.drawable.fire_29);
        stickerIds.add(R.drawable.fire_30);
        stickerIds.add(R.drawable.fire_31);
        stickerIds.add(R.drawable.fire_32);
        stickerIds.add(R.drawable.fire_33);
        stickerIds.add(R.drawable.fire_34);
        stickerIds.add(R.drawable.fire_35);
        stickerIds.add(R.drawable.fire_36);
        stickerIds.add(R.drawable.fire_37);
        stickerIds.add(R.drawable.fire_38);
        stickerIds.add(R.drawable.fire_39);
        stickerIds.add(R.drawable.fire_40);
    }

    /**
     * Method to set typeface
     * @param position position
     * @param textView textView
     */
    public void setFont(int position, TextView textView) {
        // position indexes fontNames, so this works only after showTextDialog has filled fontNames
        // and created textInput; the chosen typeface is also the one addTextSticker uses.
        currentTypeface = Typeface.createFromAsset(getAssets(), fontNames[position]);
        textInput.setTypeface(currentTypeface);
    }

    public void addSticker(Drawable drawable) {
        stickerView.a(new DrawableSticker(drawable), 16);
        stickerView.a(true);
    }

    /**
     * Loading the image from the given path
     *
     * @param location the uri location
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    void loadImage(String location) {

        // fitCenter scales the whole picture to fit inside the view.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(location).fitCenter();//loading image into the picture view
        requestBuilder.dontAnimate();
        requestBuilder.into(pictureView);

        pictureView.setOnTouchListener(new TextAndStickerTouchListener());

        // The two separate decodes give filtered and original bitmaps that are different objects.
        // decodeFile returns null for an unreadable path, which leaves originalBitmap null, so
        // filtering and saving stay blocked.
        filteredBitmap = BitmapFactory.decodeFile(location);
        originalBitmap = BitmapFactory.decodeFile(location);
        currentFilter = null;
    }

    /**
     * Loading the frames using assests folder
     */
    void loadFrames() {
        // Loads all 76 frame bitmaps, famous/fire_frame_1.png to famous/fire_frame_76.png, up
        // front; list position p holds frame p+1, so the first row shows fire_frame_1.png.
        frameItems = new ArrayList<>();
        for (int i = 1; i <= 76; i++) {
            frameItems.add(new FrameItem(FrameDataActivity.getBitmapFromAsset(this, "famous/fire_frame_" + i + ".png")));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Puts the tapped frame over the picture; position indexes the frameItems list built by
        // loadFrames.
        frameOverlayView.setImageBitmap(frameItems.get(position).getBitmap());
    }

    /**
     * Creating the Text dialogBox
     */
    public void showTextDialog() {
        // A new Dialog and new views are built on every call, so the text field, font and color
        // start fresh each time.
        textDialog = new Dialog(this);
        textDialog.setContentView(R.layout.show_textandcolor_dialog);
        WindowManager.LayoutParams wlmp = textDialog.getWindow().getAttributes();
        // A dimAmount of 0.5 darkens the screen behind the dialog to half brightness.
        wlmp.dimAmount = 0.5f;
        textDialog.getWindow().setAttributes(wlmp);//creating dialog box
        Bundle bundle = new Bundle();
        bundle.putString("detail", "detail");
        colorPicker = textDialog.findViewById(R.id.ss_select_your_fav_clr);
        textConfirmButton = textDialog.findViewById(R.id.ss_put_yes_text);
        textCancelButton = textDialog.findViewById(R.id.ss_no_text);
        fontRecycler = textDialog.findViewById(R.id.ss_select_font_for_you);
        textInput = textDialog.findViewById(R.id.ss_add_your_text);
        // font1.otf, the first entry of fontFileNames, is the typeface until setFont picks
        // another.
        currentTypeface = Typeface.createFromAsset(getAssets(), "font1.otf");
        textInput.setTypeface(currentTypeface);
        fontNames = fontFileNames;
        fontItems = new ArrayList<>();

        // One FontItem is added per font file, in fontFileNames order, so adapter position p
        // matches the fontNames[p] that setFont uses.
        for (int i = 0; i < fontNames.length; i++) {
            fontItems.add(new FontItem(fontNames[i]));//adding the font to the font items list
        }

        fontAdapter = new FontAdapter(fontItems, this, sourceBitmap, textSize);
        fontRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fontRecycler.setAdapter(fontAdapter);

        // Each hex string becomes an ARGB int; Color.parseColor gives six-digit values full alpha,
        // so #F44336 becomes 0xFFF44336.
        int[] pickerColors = new int[colorHexes.length];

        for (int i = 0; i < pickerColors.length; i++) {
            pickerColors[i] = Color.parseColor(colorHexes[i]);
        }

        colorPicker.setColors(pickerColors);
        colorPicker.setSelectedColor(pickerColors[0]);
        // colorHex is reset to black each time the dialog opens, so addTextSticker has a color to
        // parse even if the picker is never touched.
        setColorHex(colorPicker.getColor());
        colorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void a(int c) {
                // Keeps the preview text and colorHex in step with the picked color.
                textInput.setTextColor(c);
                setColorHex(c);
            }
        });

        textDialog.show();

        // Confirm adds the sticker and closes the dialog only when text was entered; otherwise the
        // dialog stays open and a toast appears.
        textConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTextSticker();
            }
        });
        textCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textDialog.dismiss();
            }
        });
    }

    /**
     * Loads the Facebook interstitial ad, falling back to AdMob when it fails
     */
    public void loadInterstitialAd() {
        // The Facebook ad is tried first. The AdMob ad is created only in onError, so
        // adMobInterstitial stays null unless the Facebook ad fails.
        interstitialAd = new InterstitialAd(this, getString(R.string.AudianceFBInterstitial));//using fb ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Closing a shown Facebook ad is what opens the share screen after a save, because
                // SavePictureTask does not navigate itself in that case.
                Intent i = new Intent(EditPictureActivity.this, PictureShareActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Runs when the Facebook ad fails to load and replaces adMobInterstitial with a
                // newly created AdMob ad each time.
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(EditPictureActivity.this);
                adMobInterstitial.setAdUnitId(getString(R.string.AdInterstitialAD));

                AdRequest adIRequest = new AdRequest.Builder().build();
                adMobInterstitial.loadAd(adIRequest);//admob ad loading parameters
                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void e() {

                    }

                    @Override
                    public void d() {

                    }

                    @Override
                    public void c() {

                    }

                    @Override
                    public void a(int i) {

                    }

                    @Override
                    public void a() {
                        // This body loads a new request and then opens the share screen with
                        // CLEAR_TOP, the same as the Facebook dismiss path.
                        AdRequest adIRequest = new AdRequest.Builder().build();
                        adMobInterstitial.loadAd(adIRequest);
                        Intent i = new Intent(EditPictureActivity.this, PictureShareActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                });

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        interstitialAd.setAdListener(interstitialAdListener);
        // Loading happens asynchronously; SavePictureTask later checks isAdLoaded before showing
        // the ad.
        interstitialAd.loadAd();
    }


    public void addTextSticker() {
        // Empty input shows a toast and leaves the dialog open.
        if (textInput.length() <= 0) {
            Toast.makeText(this, "Please add Text", Toast.LENGTH_SHORT).show();
        } else {
            textSticker = new TextSticker(this);
            String newText = textInput.getText().toString();
            if (newText.isEmpty()) {
                textSticker.a("Text");//empty text
            } else {
                // A trailing newline is appended to the entered text.
                textSticker.a(newText + "\n");//added text using sticker
            }
            textSticker.a(currentTypeface);//setting typeface
            // colorHex holds eight ARGB digits, so the parsed string has the form #AARRGGBB, for
            // example #FF000000 for the default black.
            textSticker.a(Color.parseColor("#" + colorHex));//setting color
            textSticker.i();
            textSticker.i();
            textSticker.a(25f);
            // The text sticker is added to the sticker view, and the dialog closes only after
            // that.
            stickerView.a(textSticker);
            stickerView.a(false);
            stickerView.invalidate();
            textDialog.dismiss();
        }
    }
}
