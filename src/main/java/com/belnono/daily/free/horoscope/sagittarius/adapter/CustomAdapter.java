/*
 * Turns three parallel collections (titles, date strings and image resource IDs) into grid_row
 * views. The titles list also backs the ArrayAdapter, so its size sets the item count. getView
 * reads sDates and images at the same position, so both need at least as many entries as titles.
 */
package com.belnono.daily.free.horoscope.sagittarius.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnono.daily.free.horoscope.sagittarius.R;

import java.util.List;

public class CustomAdapter extends ArrayAdapter<String> {

    Context c;
    List<String> titles;
    List<String> sDates;
    int[] images;

    public CustomAdapter(Context c, List<String> titles,List<String> sDates, int imgs[]){
        super(c, R.layout.grid_row,titles);
        this.c = c;
        this.titles = titles;
        this.sDates=sDates;
        this.images = imgs;

    }

    public View getView(final int position, View convertView, ViewGroup parent){
        LayoutInflater layoutInflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row with parent for layout params and false so the adapter view
        // attaches it.
        View row = layoutInflater.inflate(R.layout.grid_row,parent,false);
        TextView myTitle = (TextView) row.findViewById(R.id.textViewForGrid);
        TextView mySDate = (TextView) row.findViewById(R.id.dateTextViewForGrid);
        ImageView myImage = (ImageView) row.findViewById(R.id.imageViewForGrid);

        myTitle.setText(titles.get(position));
        mySDate.setText(sDates.get(position));
        // Takes a drawable resource ID, not a bitmap.
        myImage.setImageResource(images[position]);

        return row;
    }
}
