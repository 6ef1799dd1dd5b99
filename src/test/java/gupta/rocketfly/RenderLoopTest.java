/*
 * Drives the SurfaceHolder callbacks directly. Creating the surface starts a MainThread that runs
 * the game loop. Destroying the surface stops that thread before the call returns. Creating the
 * surface again starts a new thread.
 */
package gupta.rocketfly;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gupta.rocketfly.states.State;

@RunWith(RobolectricTestRunner.class)
public class RenderLoopTest {

    @Test
    public void aSurfaceRunsTheGameLoopUntilItGoesAndAgainWhenItComesBack() throws InterruptedException {
        GameView view = Play.view(Robolectric.buildActivity(MainActivity.class).setup().get());
        SurfaceHolder holder = view.getHolder();

        view.surfaceCreated(holder);
        MainThread first = view.getThread();
        assertTrue(first.isAlive());
        // The splash screen gives way after one second of ticks.
        for (int i = 0; i < 100 && State.getState() != view.getGameState(); i++) {
            Thread.sleep(50);
        }
        assertSame(view.getGameState(), State.getState());

        view.surfaceDestroyed(holder);
        // The thread is already dead when surfaceDestroyed returns, so that method waits for the
        // loop to end.
        assertFalse(first.isAlive());

        view.surfaceCreated(holder);
        // A Java thread cannot be started twice, so each new surface must get a new MainThread.
        assertNotSame(first, view.getThread());
        assertTrue(view.getThread().isAlive());
        view.surfaceDestroyed(holder);
        assertFalse(view.getThread().isAlive());
    }
}
