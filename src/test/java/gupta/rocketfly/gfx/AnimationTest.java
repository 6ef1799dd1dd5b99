/*
 * Checks that an Animation with a speed of 50 ms and two frames keeps its first frame until 50 ms
 * have passed, then moves to the next frame on tick and wraps back to the first after another 50
 * ms.
 */
package gupta.rocketfly.gfx;

import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationTest {

    @Test
    public void framesAdvanceEverySpeedMillisecondsAndWrapAround() {
        Bitmap[] frames = {Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)};
        Animation animation = new Animation(50, frames);

        // Robolectric's SystemClock.sleep moves the test clock forward exactly, and 49 ms is one
        // short of the speed.
        SystemClock.sleep(49);
        animation.tick();
        assertSame(frames[0], animation.getCurrentFrame());
        SystemClock.sleep(1);
        animation.tick();
        assertSame(frames[1], animation.getCurrentFrame());
        SystemClock.sleep(50);
        animation.tick();
        assertSame(frames[0], animation.getCurrentFrame());
    }
}
