/*
 * Shows each FontItem as a TextView with the same "Abc" sample drawn in that item's font, loaded
 * from the app's assets. A tap on a sample passes its adapter position and the sample view to the
 * activity's setFont. Each holder listens to its own view from creation, so binding only swaps the
 * typeface.
 */
package adapters;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltalio.photoeditor.indianphotoeditor.EditPictureActivity;

import java.util.ArrayList;

/**
 * The type Font adapter: a sample of each font; a tap sets that font on the text dialog.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
    private ArrayList<FontItem> fontItems;
    private EditPictureActivity activity;

    public FontAdapter(ArrayList<FontItem> fontItems, EditPictureActivity activity, Bitmap bitmap, float textSize) {
        this.fontItems = fontItems;
        this.activity = activity;
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView sample = new TextView(activity);
        sample.setText("Abc");
        sample.setTextSize(20);
        // setTextSize(20) is in scaled pixels, but the padding of 16 is in raw pixels, so the gap
        // between samples shrinks on denser screens.
        sample.setPadding(16, 0, 16, 0);
        return new FontHolder(sample);
    }

    @Override
    public void onBindViewHolder(FontHolder holder, int position) {
        // The item's font name is used directly as the asset path, and a fresh Typeface is built
        // on every bind.
        holder.sample.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontItems.get(position).getFontName()));
    }

    @Override
    public int getItemCount() {
        return fontItems.size();
    }

    class FontHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView sample;

        FontHolder(TextView sample) {
            super(sample);
            this.sample = sample;
            sample.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            activity.setFont(getAdapterPosition(), sample);
        }
    }
}
