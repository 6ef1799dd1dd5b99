/*
 * Checks the heads-up display by launching the game and recording one frame in a DrawLog. The
 * first test expects the saved record, the coin and max-coin texts, and the gas-can, instructions
 * and rocket bitmaps. The second sets several fuel levels and reads the gauge colour as the colour
 * of the last rectangle drawn.
 */
package gupta.rocketfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gupta.rocketfly.entities.creature.Player;
import gupta.rocketfly.gfx.Assets;
import gupta.rocketfly.utils.SaveManager;

@RunWith(RobolectricTestRunner.class)
public class HudTest {

    @Test
    public void theHudShowsCoinsTheGaugeAndTheSavedRecord() {
        // The record is saved as 350.7 and expected as "High Altitude: 350.0", so the shown value
        // has its fraction dropped.
        new SaveManager(RuntimeEnvironment.getApplication()).setData(SaveManager.DataPoint.SET_HIGH_SCORE, "350.7");
        GameView view = Play.launch();

        DrawLog frame = new DrawLog(view);
        assertTrue(frame.texts.toString(), frame.texts.contains("High Altitude: 350.0"));
        assertTrue(frame.texts.contains("Coins: 0"));
        assertTrue("a coin count never saved reads 0", frame.texts.contains("Max Coins: 0"));
        assertTrue(frame.bitmaps.contains(Assets.gasCan));
        assertTrue(frame.bitmaps.contains(Assets.instructions));
        assertTrue(frame.bitmaps.contains(Assets.rocket));
    }

    @Test
    public void theGaugeColourFollowsTheFuelLevelAndNoBarShowsWithoutARecord() {
        GameView view = Play.launch();
        Player player = Play.player(view);
        float[] levels = {11, 8, 4, 1};
        // The levels and colours pair up by index: 11 gives green, 8 a yellow-green, 4 yellow and
        // 1 red.
        int[] colours = {Color.GREEN, Color.argb(255, 154, 255, 50), Color.YELLOW, Color.RED};

        for (int i = 0; i < levels.length; i++) {
            player.setFuelLevel(levels[i]);
            DrawLog frame = new DrawLog(view);
            assertEquals(colours[i], (int) frame.rectColors.get(frame.rectColors.size() - 1));
            // No record has been saved in this test, so no altitude text may appear at any fuel
            // level.
            assertFalse(frame.texts.toString().contains("High Altitude"));
        }
    }
}
