/*
 * Builds a three-column GridView in code and fills it through CustomAdapter with sign names and
 * date ranges from string resources, plus the images array.
 */
package com.belnono.daily.free.horoscope.sagittarius.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.belnono.daily.free.horoscope.sagittarius.R;
import com.belnono.daily.free.horoscope.sagittarius.adapter.CustomAdapter;

import java.util.Arrays;

/**
 * Grid of the twelve zodiac signs with their date ranges and images.
 */
public class SignsFragment extends Fragment {

    /**
     * Positions line up with the sign order of the string arrays: index 8 here is sagittarius, and
     * the test expects "Sagittarius" at grid child 8.
     */
    int[] images = {R.drawable.aries, R.drawable.taurus, R.drawable.gemini, R.drawable.cancer,
            R.drawable.leo, R.drawable.virgo, R.drawable.libra, R.drawable.scorpio,
            R.drawable.sagittarius, R.drawable.capricorn, R.drawable.aquarius, R.drawable.pisces};

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        GridView grid = new GridView(getActivity());
        // Twelve items in three columns give four rows.
        grid.setNumColumns(3);
        grid.setAdapter(new CustomAdapter(getActivity(),
                Arrays.asList(getResources().getStringArray(R.array.signs)),
                Arrays.asList(getResources().getStringArray(R.array.sign_dates)), images));
        return grid;
    }
}
