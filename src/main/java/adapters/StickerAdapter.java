/*
 * Backs a list view with drawable resource ids, one ImageView per id showing that drawable. Every
 * getView call makes a new ImageView instead of reusing convertView.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The type Sticker adapter: one image a sticker drawable.
 */
public class StickerAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Integer> stickerIds;

    public StickerAdapter(Context context, ArrayList<Integer> stickerIds) {
        this.context = context;
        this.stickerIds = stickerIds;
    }

    @Override
    public int getCount() {
        return stickerIds.size();
    }

    @Override
    public Object getItem(int position) {
        return stickerIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, while getItem hands back the boxed resource id
        // itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView stickerView = new ImageView(context);
        stickerView.setImageResource(stickerIds.get(position));
        return stickerView;
    }
}
