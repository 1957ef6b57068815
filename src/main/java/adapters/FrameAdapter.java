/*
 * Backs a list view with FrameItem bitmaps, one ImageView per item showing that item's bitmap.
 * getView builds a new ImageView on every call and ignores convertView, so views are not reused.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaltalio.photoeditor.indianphotoeditor.FrameItem;

import java.util.ArrayList;

/**
 * The type Frame adapter: one image a frame.
 */
public class FrameAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<FrameItem> frameItems;

    public FrameAdapter(Context context, ArrayList<FrameItem> frameItems) {
        this.context = context;
        this.frameItems = frameItems;
    }

    @Override
    public int getCount() {
        return frameItems.size();
    }

    @Override
    public Object getItem(int position) {
        return frameItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView frameView = new ImageView(context);
        frameView.setImageBitmap(frameItems.get(position).getBitmap());
        return frameView;
    }
}
