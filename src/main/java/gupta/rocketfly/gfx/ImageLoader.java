/*
 * Decodes an Android drawable resource into a Bitmap through BitmapFactory, using the given
 * Context's resources.
 */
package gupta.rocketfly.gfx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import gupta.rocketfly.Handler;

public class ImageLoader {

    private static Handler handler;

    public static Bitmap loadImage(Context context, int id){
        // BitmapFactory returns null if the resource cannot be decoded as an image.
        return BitmapFactory.decodeResource(context.getResources(), id);
    }

}
