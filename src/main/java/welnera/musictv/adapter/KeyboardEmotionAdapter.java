/*
 * Supplies an AdapterView with animated emoji cells, one per EmojiSmile, each an item_emoji view
 * whose GifImageView plays the emoji's GIF resource. Cells are recycled through the convertView
 * tag, so the findViewById lookup happens once per inflated cell.
 */
package welnera.musictv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.model.dsp.EmojiSmile;

@SuppressWarnings({"unused"})
public class KeyboardEmotionAdapter extends BaseAdapter {

    private List<EmojiSmile> smiles;

    private LayoutInflater inflater;
    private Context context;

    public KeyboardEmotionAdapter(List<EmojiSmile> smiles) {
        this.smiles = smiles;
        this.context = Application.getInstance().getApplicationContext();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return smiles.size();
    }

    @Override
    public Object getItem(int position) {
        return smiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A cell is inflated and given a holder tag only when no recycled view is offered; a
        // recycled view must therefore already carry a ViewHolder tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_emoji, parent, false);

            holder = new ViewHolder();
            holder.ivContent = convertView.findViewById(R.id.ivContent);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            // A new GifDrawable is decoded from the emoji's resource on every call, including for
            // recycled cells. If decoding throws IOException, the trace is printed and the cell
            // keeps its previous image, or none.
            holder.ivContent.setImageDrawable(new GifDrawable(context.getResources(), smiles.get(position).getDrawable()));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    private class ViewHolder {
        GifImageView ivContent;
    }
}
