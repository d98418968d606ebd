/*
 * Shows a numerology reading for the lucky number that NumerologyFragment passes in the "name" and
 * "luckynum" extras. onCreate starts an interstitial and a banner ad, reads the extras, binds the
 * views and runs FetchReading. FetchReading shows a non-cancelable progress dialog, downloads the
 * page for the number on a background thread, and uses Jsoup to extract the page title and article
 * body into fields. onPostExecute writes those fields and the name into the views. If the download
 * fails, it shows a toast and the fields keep their empty defaults.
 */
package com.belnono.daily.free.horoscope.sagittarius.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.belnono.daily.free.horoscope.sagittarius.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class Numerology extends Activity {
    String namVal;
    int luckyNum;
    /**
     * Empty defaults, so onPostExecute sets blank text when the fetch fails.
     */
    String articleText = "";
    String titleText = "";
    private ProgressDialog pDialog;
    TextView name,title,dataText;
    InterstitialAd interstitial;
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numerology);
        loadinterstitial();

        // The interstitial is shown as soon as it finishes loading, with no user action.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitial.isLoaded())
                {
                    interstitial.show();
                }
            }
        });
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Bundle bundle = getIntent().getExtras();
        namVal = bundle.getString("name");
        // Defaults to 0 when the extra is absent, which gives a URL ending in /0.
        luckyNum=bundle.getInt("luckynum",0);
        name = (TextView) findViewById(R.id.nameView);
        title = (TextView) findViewById(R.id.dateView);
        dataText = (TextView) findViewById(R.id.dataText);
        // Lets long article text scroll inside the TextView.
        dataText.setMovementMethod(new ScrollingMovementMethod());
        FetchReading fetchReading = new FetchReading();
        fetchReading.execute();
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }
    private void loadinterstitial() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(this.getResources().getString(R.string.interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }
    public class FetchReading extends AsyncTask<Void,Void,Void> {

        @Override
        protected void onPreExecute() {
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            pDialog = new ProgressDialog(Numerology.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // For example, luckyNum 7 gives a URL ending in /numerology-numbers/7.
                String url = "http://www.numerology.com/numerology-numbers/" + luckyNum;
                DefaultHttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(url);
                HttpResponse response = client.execute(get);
                String result = EntityUtils.toString(response.getEntity());

                Document doc = Jsoup.parse(result);
                // Selects by element id. text() joins the text of the matches and is empty when
                // nothing matches.
                Elements articleBody = doc.select("#article-body");
                Elements pageTitle = doc.select("#page-title");
                articleText = articleBody.text();
                titleText = pageTitle.text();
            } catch (Exception e) {
                // Toasts must be shown from the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Numerology.this, "Low Connection. .  Try Again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            // Checks isShowing so dismiss runs only on a dialog that is still shown.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            dataText.setText(articleText);
            title.setText(titleText);
            name.setText(namVal);
        }

    }
}
