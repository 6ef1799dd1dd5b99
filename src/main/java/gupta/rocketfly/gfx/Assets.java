/*
 * Holds every bitmap the game draws as static fields, decoded from drawable resources in one call
 * to init. Entities, states and the store read these fields directly, so init must run with a
 * valid Context before any of them is drawn, or the fields are still null.
 */
package gupta.rocketfly.gfx;

import android.content.Context;
import android.graphics.Bitmap;

import gupta.rocketfly.R;

public class Assets {


    public static Bitmap splashScreen0, splashScreen1, instructions;

    public static Bitmap rocket, rocketCrushed1, rocketCrushed2, rocketCrushed3;

    public static Bitmap coin, gasCan, astroid;

    /**
     * Five animation frames, indexed 0..4 in the order flames_1 to flames_5.
     */
    public static Bitmap[] flame;

    public static Bitmap storeIcon, storeClose, storeBackground;

    /**
     * Player size in pixels, with height fixed at twice the width, so 100 by 200.
     */
    public static final int playerWidth = 100, playerHeight = playerWidth*2;

    /**
     * Each call decodes fresh bitmaps and replaces the previous references in every field.
     */
    public static void init(Context context) {
        splashScreen0 = ImageLoader.loadImage(context, R.drawable.splash_screen_0);
        splashScreen1 = ImageLoader.loadImage(context, R.drawable.splash_screen_1);
        instructions = ImageLoader.loadImage(context, R.drawable.instructions);

        rocket = ImageLoader.loadImage(context, R.drawable.rocket);
        rocketCrushed1 = ImageLoader.loadImage(context, R.drawable.rocket_crushed_1);
        rocketCrushed2 = ImageLoader.loadImage(context, R.drawable.rocket_crushed_2);
        rocketCrushed3 = ImageLoader.loadImage(context, R.drawable.rocket_crushed_3);

        // A new array is allocated on each call, so a caller still holding the old array keeps the
        // old frames.
        flame = new Bitmap[5];
        flame[0] = ImageLoader.loadImage(context, R.drawable.flames_1);
        flame[1] = ImageLoader.loadImage(context, R.drawable.flames_2);
        flame[2] = ImageLoader.loadImage(context, R.drawable.flames_3);
        flame[3] = ImageLoader.loadImage(context, R.drawable.flames_4);
        flame[4] = ImageLoader.loadImage(context, R.drawable.flames_5);

        coin = ImageLoader.loadImage(context, R.drawable.coin);
        gasCan = ImageLoader.loadImage(context, R.drawable.gas_can);
        astroid = ImageLoader.loadImage(context, R.drawable.asteroid);

        storeIcon = ImageLoader.loadImage(context, R.drawable.store_icon);
        storeClose = ImageLoader.loadImage(context, R.drawable.store_close);
        storeBackground = ImageLoader.loadImage(context, R.drawable.store_background);
    }
}
