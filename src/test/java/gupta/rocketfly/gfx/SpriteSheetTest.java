/*
 * Checks that SpriteSheet.crop returns a bitmap of the requested size cut from the sheet at the
 * given position, and that it rejects a rectangle that runs one column past the sheet.
 */
package gupta.rocketfly.gfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpriteSheetTest {

    @Test
    public void cropCutsTheRectangleOutOfTheSheetAndRefusesOnePastItsEdge() {
        Bitmap sheet = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        sheet.eraseColor(Color.RED);
        // The sheet is 4 by 2 and all red except at (2, 1), so a crop starting at x = 2 must move
        // that pixel to (0, 1).
        sheet.setPixel(2, 1, Color.BLUE);
        SpriteSheet sprites = new SpriteSheet(sheet);

        Bitmap sprite = sprites.crop(2, 0, 2, 2);
        assertEquals(2, sprite.getWidth());
        assertEquals(2, sprite.getHeight());
        assertEquals(Color.BLUE, sprite.getPixel(0, 1));
        assertEquals(Color.RED, sprite.getPixel(1, 1));

        // Starting at x = 3, a width of 2 would need column 4 of a sheet with only four columns.
        assertThrows(IllegalArgumentException.class, () -> sprites.crop(3, 0, 2, 2));
    }
}
