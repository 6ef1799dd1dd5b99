/*
 * Starts the AdShower activity through the game's context on a random fraction of calls, about one
 * in twenty, using the shared random generator from Handler.
 */
package gupta.rocketfly.utils;

import android.content.Intent;

import gupta.rocketfly.AdShower;
import gupta.rocketfly.Handler;

public class AdManager {
    private Handler handler;
    private float chanceOfAdShowing = 0.05f;
    public AdManager(Handler handler) {
        this.handler = handler;
    }

    public void showAd() {
        //ad showing
        if (handler.getRandomNumber().nextFloat() <= chanceOfAdShowing) {
            Intent adIntent = new Intent(handler.getGame().getContext(), AdShower.class);
            // Android needs this flag when the context starting the activity is not an Activity.
            adIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            handler.getGame().getContext().startActivity(adIntent);
        }
    }

}
