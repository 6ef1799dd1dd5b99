/*
 * Opens and closes the store by tapping and checks single pixels of frames drawn with native
 * graphics, so the icon, the close button and the store backdrop are told apart only by exact
 * colour. frame renders the whole view at game size into a fresh bitmap. tap sends a touch down,
 * runs one update and then sends a touch up, so the view handles the press in an update before it
 * is released.
 */
package gupta.rocketfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The store overlay, read off the pixels of drawn frames. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreTest {

    /**
     * The exact colours expected at the sampled pixels; the asserts compare for equality, so any
     * change to the game's palette must be copied here.
     */
    private static final int STORE_ICON = Color.rgb(0x1e, 0x5b, 0xd8);
    private static final int STORE_CLOSE = Color.rgb(0xc0, 0x18, 0x2a);
    private static final int STORE_BACKGROUND = Color.rgb(0x3b, 0x1f, 0x5c);

    private static Bitmap frame(GameView view) {
        Bitmap frame = Bitmap.createBitmap(view.getGameWidth(), view.getGameHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(frame));
        return frame;
    }

    private static void tap(GameView view, float x, float y) {
        Play.touch(view, MotionEvent.ACTION_DOWN, x, y);
        view.update();
        Play.touch(view, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void theStoreIconOpensAndClosesTheStore() {
        GameView view = Play.launch();
        // The test treats the icon as a square one tenth of the game width in the top-right corner
        // and samples a fifth of that size inside it, away from its edges; with a width of 1000,
        // size is 100 and the sample point is (920, 20).
        int size = view.getGameWidth() / 10;
        int iconX = view.getGameWidth() - size + size / 5, iconY = size / 5;
        int middleX = view.getGameWidth() / 2, middleY = view.getGameHeight() / 2;
        assertEquals(STORE_ICON, frame(view).getPixel(iconX, iconY));

        tap(view, iconX, iconY);
        Bitmap open = frame(view);
        assertEquals(STORE_CLOSE, open.getPixel(iconX, iconY));
        assertEquals(STORE_BACKGROUND, open.getPixel(middleX, middleY));
        assertFalse("the touch on the icon started a round", Play.world(view).isGameStarted());

        tap(view, iconX, iconY);
        Bitmap closed = frame(view);
        assertEquals(STORE_ICON, closed.getPixel(iconX, iconY));
        assertNotEquals(STORE_BACKGROUND, closed.getPixel(middleX, middleY));

        // With the store closed, a tap away from the icon starts a round; after 120 updates the
        // icon pixel must be unchanged, which means the icon is drawn in screen space.
        tap(view, middleX, middleY);
        assertTrue(Play.world(view).isGameStarted());
        Play.ticks(view, 120);
        assertEquals("the icon stays put while the world scrolls", STORE_ICON, frame(view).getPixel(iconX, iconY));
    }
}
