/*
 * Checks, through Robolectric's shadow of the view's SoundPool, that pressing starts the engine
 * sound once as an endless loop, and that losing fuel and then refuelling leaves that single
 * playback in place instead of starting a new one.
 */
package gupta.rocketfly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import gupta.rocketfly.entities.creature.Player;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    @Test
    public void theEngineLoopStartsOnceThenPausesAndResumesWithTheEngine() {
        GameView view = Play.launch();
        Player player = Play.player(view);
        ShadowSoundPool sounds = shadowOf(view.getSoundManager().getSp());

        Play.press(view);
        Play.ticks(view, 2);
        List<ShadowSoundPool.Playback> engine = sounds.getResourcePlaybacks(R.raw.engine);
        assertEquals(1, engine.size());
        // SoundPool takes a loop count of -1 to mean repeat until stopped.
        assertEquals("looped", -1, engine.get(0).loop);

        // Three updates with an empty tank, then three with fuel again, so the sound must be
        // paused and resumed rather than replayed.
        player.setFuelLevel(0);
        Play.ticks(view, 3);
        player.setFuelLevel(5);
        Play.ticks(view, 3);
        assertEquals("resumed, not played again", 1, sounds.getResourcePlaybacks(R.raw.engine).size());
    }
}
