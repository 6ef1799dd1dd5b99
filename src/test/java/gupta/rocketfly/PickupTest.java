/*
 * Places pickups and asteroids right on the player and checks what one update does. Coins raise
 * the count, and the max once the count passes it. Gas cans add fuel up to a full tank. Asteroids
 * crush the rocket on the third hit. Sound plays are counted through Robolectric's SoundPool
 * shadow. The second test flies the rocket up through a cloud and two coins to show that none of
 * them stops it.
 */
package gupta.rocketfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import gupta.rocketfly.entities.Entity;
import gupta.rocketfly.entities.EntityManager;
import gupta.rocketfly.entities.creature.Player;
import gupta.rocketfly.entities.statics.Astroid;
import gupta.rocketfly.entities.statics.Cloud;
import gupta.rocketfly.entities.statics.Coin;
import gupta.rocketfly.entities.statics.GasCan;

/** What the rocket touches: coins, gas cans, asteroids, and nothing that blocks it. */
@RunWith(RobolectricTestRunner.class)
public class PickupTest {

    /**
     * Adds up the playbacks of all the given raw resources, so a play of any one of several
     * variant sounds counts.
     */
    private static int plays(ShadowSoundPool sounds, int... resources) {
        int count = 0;
        for (int resource : resources) {
            count += sounds.getResourcePlaybacks(resource).size();
        }
        return count;
    }

    @Test
    public void coinsGasCansAndAsteroidsAreTakenWithTheirSounds() {
        GameView view = Play.launch();
        Handler handler = Play.handler(view);
        EntityManager entities = Play.entities(view);
        Player player = entities.getPlayer();
        ShadowSoundPool sounds = shadowOf(view.getSoundManager().getSp());
        // With the max set to 1, the first coin (count 1) does not raise it, but the second (count
        // 2) does.
        player.setMaxCoins(1);

        Coin coin = new Coin(handler, player.getX(), player.getY());
        entities.addEntity(coin);
        view.update();
        assertEquals(1, player.getCoins());
        assertEquals("not above the max yet", 1, player.getMaxCoins());
        // A taken coin is set inactive and removed from the list in the same update.
        assertFalse(entities.getEntities().contains(coin));
        entities.addEntity(new Coin(handler, player.getX(), player.getY()));
        view.update();
        assertEquals(2, player.getMaxCoins());
        assertEquals(2, plays(sounds, R.raw.coin_0, R.raw.coin_1, R.raw.coin_2, R.raw.coin_3, R.raw.coin_4,
                R.raw.coin_5, R.raw.coin_6, R.raw.coin_7, R.raw.coin_8, R.raw.coin_9));

        // Going from 5 to 7 shows that one can adds 2 units of fuel.
        player.setFuelLevel(5);
        entities.addEntity(new GasCan(handler, player.getX(), player.getY()));
        view.update();
        assertEquals(7f, player.getFuelLevel(), 0f);
        player.setFuelLevel(10);
        entities.addEntity(new GasCan(handler, player.getX(), player.getY()));
        view.update();
        assertEquals("no fuel added to a full tank", 10f, player.getFuelLevel(), 0f);
        // Both cans play a fill sound, including the one that added no fuel to the full tank.
        assertEquals(2, plays(sounds, R.raw.fuel_fill_1, R.raw.fuel_fill_2, R.raw.fuel_fill_3));

        // The rocket must still be uncrushed before each of the first three hits, and is expected
        // to be crushed only after the third.
        for (int hit = 1; hit <= 3; hit++) {
            assertFalse(player.isCrushed());
            entities.addEntity(new Astroid(handler, player.getX(), player.getY()));
            view.update();
        }
        assertTrue(player.isCrushed());
        // Each of the three hits plays the crash sound once.
        assertEquals(3, plays(sounds, R.raw.crash));
        // Every asteroid and gas can the player touched has been removed.
        assertEquals(0, entities.getNumAstroids() + entities.getNumGasCans());
    }

    @Test
    public void nothingBlocksTheRisingRocket() {
        GameView view = Play.launch();
        Handler handler = Play.handler(view);
        EntityManager entities = Play.entities(view);
        Player player = entities.getPlayer();
        Play.press(view);
        view.update();

        // The cloud is twice the player's width and sits just above it, in the rocket's path.
        Entity cloud = new Cloud(handler, player.getX(), -5, player.getWidth() * 2);
        entities.addEntity(cloud);
        entities.addEntity(new Coin(handler, player.getX(), -60));
        entities.addEntity(new Coin(handler, player.getX(), -100));
        // Forty updates of thrust from a held press should carry the rocket past both coins, at
        // -60 and -100.
        Play.ticks(view, 40);

        // Going above -140 means the rocket passed the higher coin and the cloud without being
        // stopped.
        assertTrue(player.getY() < -140);
        assertEquals(2, player.getCoins());
        // The cloud stays in the list. It is passed through, not collected.
        assertTrue(entities.getEntities().contains(cloud));
    }
}
