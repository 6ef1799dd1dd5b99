/*
 * Launches MainActivity under Robolectric. It checks that the game view matches the display's
 * pixel size, that the window is portrait and full screen, and that the splash screen is the first
 * state. It then checks that either a touch or a second's worth of ticks switches to the game
 * state.
 */
package gupta.rocketfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gupta.rocketfly.states.SplashScreenState;
import gupta.rocketfly.states.State;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsTheSplashScreenThenTheGameOnATouch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameView view = Play.view(activity);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();

        assertEquals(screen.widthPixels, view.getGameWidth());
        assertEquals(screen.heightPixels, view.getGameHeight());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // State.getState is static, so it reports the state set by this launch.
        assertTrue(State.getState() instanceof SplashScreenState);

        Play.touch(view, MotionEvent.ACTION_DOWN, 10, 200);
        view.update();
        // A single update after the touch is enough to switch to the game state.
        assertSame(view.getGameState(), State.getState());
        view.update();
        // The finger is still down at this point, yet this update leaves the round unstarted.
        assertFalse("the touch that skipped the splash started a round", Play.world(view).isGameStarted());
    }

    @Test
    public void splashScreenGivesWayAfterOneSecondOfTicks() {
        GameView view = Play.view(Robolectric.buildActivity(MainActivity.class).setup().get());

        // This is one tick short of a second at the target frame rate. The splash must still be
        // showing, and the update that follows switches away from it.
        Play.ticks(view, view.getThread().getTargetFPS() - 1);
        assertTrue(State.getState() instanceof SplashScreenState);
        view.update();
        assertSame(view.getGameState(), State.getState());
    }
}
