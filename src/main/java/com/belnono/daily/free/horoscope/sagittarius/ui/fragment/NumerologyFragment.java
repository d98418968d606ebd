/*
 * Collects a name and a birth date, reduces the date to a single-digit lucky number, and opens the
 * Numerology activity with both. Tapping the date field opens a DatePickerDialog; its listener
 * stores the choice in the static myCalendar and shows it as MM/dd/yy. The calculation reads
 * myCalendar, not the field's text. onClick splits the year, month and day into digit lists,
 * reduces each with Sum, adds the three and reduces again. Sum reads and writes the static totals
 * and the scratch lists, so onClick zeroes them between calls and after each calculation.
 */
package com.belnono.daily.free.horoscope.sagittarius.ui.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belnono.daily.free.horoscope.sagittarius.R;
import com.belnono.daily.free.horoscope.sagittarius.ui.activity.Numerology;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class NumerologyFragment extends Fragment implements View.OnClickListener{

    EditText nameN,dobN;
    ImageButton calculateN;
    /**
     * Static, so every instance shares these values.
     */
    public static int yearSum,monthSum,daySum;
    public static int month, day, year, sum, luckyNum, finalSum, finalSum2, luckNumberFinal;
    String nameText, dateText;

    //dyn array
    ArrayList<Integer> yearArray = new ArrayList<>();
    ArrayList<Integer> monthArray = new ArrayList<>();
    ArrayList<Integer> daysArray = new ArrayList<>();
    /**
     * Scratch lists for Sum: subArray holds the digits of the first total, and finalSubArray holds
     * the digits of the second.
     */
    ArrayList<Integer> subArray= new ArrayList<>();
    ArrayList<Integer> finalSubArray= new ArrayList<>();
    ArrayList<Integer> luckyArray= new ArrayList<>();



    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_numerology, container, false);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        nameN = (EditText) rootView.findViewById(R.id.nameN);
        dobN = (EditText) rootView.findViewById(R.id.dateN);
        calculateN = (ImageButton) rootView.findViewById(R.id.calculateN);
        calculateN.setOnClickListener(this);

        dobN.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens on myCalendar's date, which is today until a date has been picked.
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        return rootView;
    }
    // Static, so the picked date outlives re-creation, as the date field's text does.
    static Calendar myCalendar = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            // monthOfYear counts from 0, the same as Calendar.MONTH, so it is stored as given.
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "MM/dd/yy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            dobN.setText(sdf.format(myCalendar.getTime()));
        }
    };

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.calculateN:
                nameText=nameN.getText().toString();
                dateText=dobN.getText().toString();
                // matches("") is true only for an empty string, so a name made of spaces passes.
                if(nameText.matches("")||dateText.matches("")){
                    Toast.makeText(getActivity(), "Enter data in Required Fields", Toast.LENGTH_SHORT).show();
                }
                else {
                    // The picked date, read again on each click as the sums below consume it.
                    year = myCalendar.get(Calendar.YEAR);
                    month = myCalendar.get(Calendar.MONTH);
                    day = myCalendar.get(Calendar.DAY_OF_MONTH);
                    // Calendar.MONTH counts from 0, so January becomes 1 here.
                    month++;
                    // Peels digits from the low end. For example, 1990 gives yearArray [0, 9, 9,
                    // 1], which Sum reduces 19 → 10 → 1.
                    while(year >= 10){
                        yearArray.add(year % 10);
                        year /= 10;
                    }
                    yearArray.add(year);
                    yearSum=Sum(yearArray);
                    // Sum adds into these statics and never zeroes them itself, so they are reset
                    // before the next call.
                    sum = 0;
                    finalSum = 0;
                    finalSum2 = 0;
                    subArray.clear();

                    // A one-digit month is used as it is. December, 12, becomes digits [2, 1] and
                    // a monthSum of 3.
                    if (month >= 10) {
                        while (month >= 10) {
                            monthArray.add(month % 10);
                            month /= 10;
                        }
                        monthArray.add(month);
                        monthSum=Sum(monthArray);
                    }
                    else{
                        monthSum=month;
                    }
                    sum = 0;
                    finalSum = 0;
                    finalSum2 = 0;
                    subArray.clear();

                    // For example, day 29 gives digits [9, 2], which Sum totals to 11 and then
                    // reduces to 2.
                    if(day>=10){
                        while(day>=10){
                            daysArray.add(day%10);
                            day /= 10;
                        }
                        daysArray.add(day);
                        daySum=Sum(daysArray);
                    }
                    else{
                        daySum=day;
                    }
                    sum = 0;
                    finalSum = 0;
                    finalSum2 = 0;
                    subArray.clear();

                    // For example, yearSum 5, monthSum 3 and daySum 7 give 15, which reduces to
                    // 1 + 5 = 6.
                    luckyNum=yearSum+monthSum+daySum;
                    if(luckyNum>=10){
                        while(luckyNum>=10){
                            luckyArray.add(luckyNum%10);
                            luckyNum /=10;
                        }
                        luckyArray.add(luckyNum);
                        luckNumberFinal=Sum(luckyArray);
                    }
                    else{
                        luckNumberFinal=luckyNum;

                    }
                    // Only the name and the final number reach Numerology, which builds its page
                    // URL from the number.
                    Intent i=new Intent(getActivity(),Numerology.class);
                    i.putExtra("name", nameText);
                    i.putExtra("luckynum", luckNumberFinal);
                    startActivity(i);

                    // Clears the statics and digit lists used above so the next click starts its
                    // sums from zero.
                    yearArray.clear();
                    monthArray.clear();
                    daysArray.clear();
                    luckyArray.clear();
                    subArray.clear();
                    finalSubArray.clear();
                    yearSum=0;
                    monthSum=0;
                    daySum=0;
                    sum=0;
                    finalSum=0;
                    finalSum2=0;
                    luckyNum=0;
                }
                break;
        }
    }
    /**
     * Adds the list's elements into the static sum. If that total has two or more digits, it adds
     * those digits into finalSum, and if the result still reaches 10 it adds its digits into
     * finalSum2. It returns after at most two reductions. It appends to subArray and finalSubArray
     * without clearing them, so values left by an earlier call carry into the next unless they are
     * reset. Example for [0, 9, 9, 1]: sum is 19, subArray is [9, 1], finalSum is 10,
     * finalSubArray is [0, 1], and the result is 1.
     */
    public int Sum(ArrayList<Integer> arr) {

        for (int i = 0; i < arr.size(); i++) {
            sum = sum + arr.get(i);
        }
        if (sum >= 10) {
            while (sum >= 10) {
                subArray.add(sum%10);
                sum /= 10;
            }
            subArray.add(sum);
            for (int j = 0; j < subArray.size(); j++) {
                finalSum = finalSum + subArray.get(j);
            }
            if(finalSum>=10){
                while(finalSum>=10){
                    finalSubArray.add(finalSum%10);
                    finalSum /= 10;
                }
                finalSubArray.add(finalSum);
                for (int k = 0; k < finalSubArray.size(); k++) {
                    finalSum2 = finalSum2 + finalSubArray.get(k);
                }
                return finalSum2;
            }
            else{
                return finalSum;
            }
        } else {
            // A one-digit total is returned as it is, and finalSum is left holding the same value.
            finalSum = sum;
            return finalSum;
        }
    }
}
