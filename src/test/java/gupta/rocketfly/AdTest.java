/*
 * Robolectric tests for ads. The first checks that a round's reset starts the ad activity for one
 * value of the game's random draw and not for a slightly higher one. The second checks that the ad
 * activity waits after creation and finishes once the main looper's queued work has run.
 */
package gupta.rocketfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import gupta.rocketfly.entities.creature.Player;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /** Plays a round that resets at once, with the game's random numbers all at the given value. */
    private static Intent resetWithChance(final float chance) {
        GameView view = Play.launch();
        // The handler's Random is swapped by reflection so that every nextFloat the game calls
        // returns the chosen chance.
        ReflectionHelpers.setField(Play.handler(view), "randomNumber", new Random() {
            @Override
            public float nextFloat() {
                return chance;
            }
        });
        Player player = Play.player(view);
        Play.press(view);
        view.update();
        assertTrue(Play.world(view).isGameStarted());
        // With an empty tank, the next update ends the round, and the assertion checks that the
        // reset happened there.
        player.setFuelLevel(0);
        view.update();
        assertFalse(Play.world(view).isGameStarted());
        // This returns the next intent started by the app, or null if none was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aRoundResetStartsTheAdAtTheAdChanceOnly() {
        // A draw of 0.05 starts AdShower, while a draw of 0.06 starts nothing.
        assertEquals(AdShower.class.getName(), resetWithChance(0.05f).getComponent().getClassName());
        assertNull(resetWithChance(0.06f));
    }

    @Test
    public void adShowerShowsTheLoadedAdAndFinishes() {
        ActivityController<AdShower> ad = Robolectric.buildActivity(AdShower.class).create();
        assertFalse("waits for the ad to load", ad.get().isFinishing());

        // Idling the main looper runs the tasks queued since creation, which is what lets the
        // activity finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.get().isFinishing());
    }
}
