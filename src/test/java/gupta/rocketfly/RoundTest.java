/*
 * Plays whole rounds through GameView updates. A press starts a round that burns fuel while
 * rising, with the camera following, and landing back on the ground ends the round and resets the
 * player and collectables. Other tests cover the engine cutting out at zero fuel and once crushed,
 * sideways steering from the accelerometer with a wall in the way, and the best altitude being
 * recorded, saved when the surface goes and read back at the next launch.
 */
package gupta.rocketfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import gupta.rocketfly.entities.Entity;
import gupta.rocketfly.entities.creature.Player;
import gupta.rocketfly.entities.statics.StaticEntity;
import gupta.rocketfly.utils.SaveManager;
import gupta.rocketfly.worlds.World;

/** Flying a round, steering it and keeping its records. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {

    @Test
    public void aTouchStartsARoundThatRisesOnFuelAndResetsBackOnTheGround() {
        GameView view = Play.launch();
        World world = Play.world(view);
        Player player = Play.player(view);

        Play.press(view);
        view.update();
        assertTrue(world.isGameStarted());
        // Lifting the finger lets the round continue without a held press.
        Play.touch(view, MotionEvent.ACTION_UP, 0, 0);

        // One second of updates at the target rate should burn one unit of fuel, taking a full
        // tank of 10 down to about 9.
        Play.ticks(view, view.getThread().getTargetFPS());
        assertEquals("one unit of fuel a second", 9f, player.getFuelLevel(), 0.05f);
        // Negative y is above the starting ground, and the camera offset grows positive as it
        // follows the rocket up.
        assertTrue(player.getY() < 0);
        assertTrue("the camera follows", world.getCameraYOffset() > 0);

        // The loop is capped at 20000 updates, so a round that never lands fails the test instead
        // of hanging it.
        for (int i = 0; i < 20000 && world.isGameStarted(); i++) {
            view.update();
        }
        assertFalse(world.isGameStarted());
        // After the reset, the rocket is back at y 0 with a full tank and no coins, and no
        // collectable is left active.
        assertEquals(0f, player.getY(), 0f);
        assertEquals(player.getMAX_FUEL_LIMIT(), player.getFuelLevel(), 0f);
        assertEquals(0, player.getCoins());
        for (Entity e : world.getEntityManager().getEntities()) {
            assertFalse(e.isCollectable() && e.isActive());
        }
    }

    @Test
    public void theEngineStopsAtZeroFuelAndRestartsWithFuelButNotOnceCrushed() {
        GameView view = Play.launch();
        Player player = Play.player(view);
        Play.press(view);
        Play.ticks(view, 30);

        // A tank of 0.01 runs dry within the next three updates. falling then holds the speed just
        // after thrust stopped.
        player.setFuelLevel(0.01f);
        Play.ticks(view, 3);
        float falling = player.getyMove();
        view.update();
        assertEquals(0f, player.getFuelLevel(), 0f);
        // Positive yMove is downward, so a growing value means gravity alone is acting.
        assertTrue("gravity alone", player.getyMove() > falling);

        player.setFuelLevel(5);
        Play.ticks(view, 2);
        // Two updates after refuelling, thrust has brought yMove back below the falling speed.
        assertTrue("thrust again", player.getyMove() < falling);

        // Being crushed overrides the 5 units still in the tank.
        player.setCrushed(true);
        Play.ticks(view, 2);
        float crushed = player.getyMove();
        view.update();
        assertTrue("no thrust once crushed", player.getyMove() > crushed);
    }

    @Test
    public void tiltingMovesTheRocketSideways() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The shadow sensor must be added before launch, so that the game's getDefaultSensor call
        // finds it and registers for it.
        shadowOf(sensors).addSensor(accelerometer);
        GameView view = Play.launch();
        Player player = Play.player(view);
        float x = player.getX();

        // An x acceleration of 4 is expected to give an xMove of -2, so tilting this way moves the
        // rocket left.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {4, 0, 9.8f}).build());
        view.update();

        assertEquals(-2f, player.getxMove(), 0f);
        assertTrue(player.getX() < x);

        // An anonymous StaticEntity with empty tick and render acts as a wall. It spans from x -
        // 14 to x - 6, at the rocket's height, on the side the tilt moves the rocket.
        Entity wall = new StaticEntity(Play.handler(view), player.getX() - 14, player.getY(), 8, player.getHeight()) {
            public void tick() {}
            public void render(Canvas canvas) {}
        };
        Play.entities(view).addEntity(wall);
        view.update();
        // After the next update, the rocket's box and the wall's box must not overlap.
        assertFalse("a wall stops it", Rect.intersects(wall.getCollisionBounds(0, 0), player.getCollisionBounds(0, 0)));
    }

    @Test
    public void theBestAltitudeIsRecordedWhenTheRocketStopsRisingAndReadAtTheNextLaunch() {
        GameView view = Play.launch();
        Player player = Play.player(view);
        Play.press(view);
        Play.ticks(view, 120);
        // After 120 updates of thrust the rocket is still rising, and the saved record must still
        // be 0.
        assertEquals("not while rising", 0f, player.getSetHighAltitude(), 0f);

        player.setFuelLevel(0);
        // With no fuel, updates run until yMove is no longer negative, meaning the rocket has
        // stopped rising. One more update then records the altitude.
        while (player.getyMove() < 0) {
            view.update();
        }
        view.update();
        float best = player.getHighAltitude();
        assertTrue(best > 0);
        assertEquals(best, player.getSetHighAltitude(), 0f);

        // The max coins is set before the surface goes, so it is saved together with the record.
        player.setMaxCoins(4);
        view.surfaceDestroyed(view.getHolder());
        SaveManager save = new SaveManager(RuntimeEnvironment.getApplication());
        // Destroying the surface writes the record to SaveManager, where it can be read back as a
        // float.
        assertEquals(best, save.getDataFloat(SaveManager.DataPoint.SET_HIGH_SCORE), 0f);

        // A fresh launch reads both saved values back into its new player.
        Player next = Play.player(Play.launch());
        assertEquals(best, next.getSetHighAltitude(), 0f);
        assertEquals(4, next.getMaxCoins());
    }
}
