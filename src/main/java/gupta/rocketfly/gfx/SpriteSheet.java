/*
 * Wraps one bitmap and cuts rectangular sub-images out of it on demand.
 */
package gupta.rocketfly.gfx;

import android.graphics.Bitmap;

public class SpriteSheet {

    private Bitmap sheet;

    public SpriteSheet(Bitmap sheet) {
        this.sheet = sheet;
    }

    public Bitmap crop(int x, int y, int width, int height){
        // Bitmap.createBitmap throws IllegalArgumentException if the rectangle reaches past the
        // sheet's edges.
        return Bitmap.createBitmap(sheet, x, y, width, height);
    }

}
