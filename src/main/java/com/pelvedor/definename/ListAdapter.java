/*
 * Backs a list of font choices in which each row previews its own font. A new Typeface is read
 * from assets every time a row is bound, so scrolling repeats that work. The rows themselves are
 * reused through a ViewHolder stored as the view's tag.
 */
package com.pelvedor.definename;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Each row shows fontNames[position] in the font file fonts/fontFiles[position]. The count comes
 * from fontFiles, so fontNames must be at least as long.
 */
public class ListAdapter extends BaseAdapter {
    private String[] fontFiles;
    private Context myContext;
    /**
     * Holds the holder of the row bound most recently; every getView call reassigns it.
     */
    ListAdapter.ViewHolder viewHolder;
    private String[] fontNames;

    LayoutInflater layoutInflater;



    public ListAdapter(Context context, String[] fontFiles, String[] fontNames) {

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fontFiles = fontFiles;
        this.fontNames = fontNames;
        myContext = context;
    }


    @Override
    public int getCount() {
        return fontFiles.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed, and getItemId always returns 0, so callers must work from the
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item, null);
            viewHolder = new ListAdapter.ViewHolder();
            viewHolder.textView = convertView
                    .findViewById(R.id.textviewCategory);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ListAdapter.ViewHolder) convertView.getTag();
        }

        // For example, an entry "a.ttf" is loaded from assets/fonts/a.ttf.
        Typeface type = Typeface.createFromAsset(myContext.getAssets(), "fonts/"+fontFiles[position]);
        viewHolder.textView.setTypeface(type);

        viewHolder.textView.setText(fontNames[position]);

        return convertView;
    }



    static class ViewHolder {
        TextView textView;
    }

}
