/*
 * Shows one interstitial ad in a full-screen, portrait, untitled activity and then finishes.
 * onCreate initializes the ads SDK, builds the ad and starts a load. If the load is underway,
 * showAd attaches a listener that shows the ad once it loads and finishes the activity when the ad
 * closes or fails to load; otherwise the activity finishes at once.
 */
package gupta.rocketfly;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdShower extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content view is set, which is why it sits at
        // the top of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        loadAd();
        // Checking isLoading right after loadAd decides whether a listener is attached at all; on
        // the else path the ad is never shown.
        if(mInterstitialAd.isLoading()) {
            showAd();
        }else
        {
            end();
        }
    }

    private void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }


    public void showAd(){

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded()
            {
                mInterstitialAd.show();
            }
            @Override
            public void onAdOpened() {}
            @Override
            public void onAdLeftApplication() {}
            @Override
            public void onAdClosed()
            {
                end();
            }

            @Override
            public void onAdFailedToLoad(int i)
            {
                end();
            }
        });
    }

    private void end(){
        finish();
    }

}
