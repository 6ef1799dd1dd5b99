/*
 * Runs the game's update loop and counts entities to check spawning and culling. The first update
 * fills the world with coins and clouds, a gas can appears on a timed schedule, items below the
 * player are removed, and asteroids appear only once the player is high enough.
 */
package gupta.rocketfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gupta.rocketfly.entities.Entity;
import gupta.rocketfly.entities.EntityManager;
import gupta.rocketfly.entities.creature.Player;
import gupta.rocketfly.entities.statics.Cloud;
import gupta.rocketfly.entities.statics.Coin;

/** What the world spawns and culls. */
@RunWith(RobolectricTestRunner.class)
public class WorldTest {

    @Test
    public void coinsCloudsAndGasCansAreSpawnedAndFallenItemsCulled() {
        GameView view = Play.launch();
        EntityManager entities = Play.entities(view);
        Player player = entities.getPlayer();

        view.update();
        int coins = entities.getNumCoins();
        // A first block of 7 already reaches 7, while a first block of 6 needs a second block,
        // giving 12 or 13, hence the bounds of 7 and 13.
        assertTrue("whole blocks of 6 or 7 up to at least 7: " + coins, coins >= 7 && coins <= 13);
        int clouds = 0;
        for (Entity e : entities.getEntities()) {
            clouds += e instanceof Cloud ? 1 : 0;
        }
        assertEquals(25, clouds);

        // 89 updates and then one more, because the 90th update is the one that spawns the can,
        // 1.5 s at 60 updates a second.
        Play.ticks(view, 89);
        assertEquals(0, entities.getNumGasCans());
        view.update();
        assertEquals("a gas can after 1.5 s", 1, entities.getNumGasCans());

        // A coin one pixel below the player's bottom edge counts as fallen, and the next update
        // must remove it while the coin count ends where it was before.
        Coin fallen = new Coin(Play.handler(view), 0, player.getY() + player.getHeight() + 1);
        entities.addEntity(fallen);
        view.update();
        assertFalse(entities.getEntities().contains(fallen));
        assertEquals(coins, entities.getNumCoins());
    }

    @Test
    public void asteroidsComeOnlyAboveAltitude600() {
        GameView view = Play.launch();
        EntityManager entities = Play.entities(view);
        Player player = entities.getPlayer();

        Play.ticks(view, 5 * 60 + 1);
        assertEquals("none on the ground after 5 s", 0, entities.getNumAstroids());

        Play.press(view);
        Play.ticks(view, 3);
        // Subtracting 601 altitude units, converted to pixels by the ratio, lifts the player just
        // past the threshold of 600.
        player.setY(player.getY() - 601 * Play.world(view).getALTITUDE_RATIO());
        Play.ticks(view, 2);
        assertEquals(1, entities.getNumAstroids());
    }
}
