/*
 * Runs one game world. Each tick spawns and despawns coins, gas cans and asteroids around the
 * player and advances every entity through EntityManager. It then either waits for a touch to
 * launch or watches for a new high mark and a landing that resets the round, and finally fades the
 * sky colour. Positions are world coordinates where up is negative y, and altitude times
 * ALTITUDE_RATIO gives the distance above ground. SaveManager stores the high altitude and coin
 * count, and AdManager may show an ad on each reset.
 */
package gupta.rocketfly.worlds;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import gupta.rocketfly.GameView;
import gupta.rocketfly.Handler;
import gupta.rocketfly.entities.Entity;
import gupta.rocketfly.entities.EntityManager;
import gupta.rocketfly.entities.creature.Player;
import gupta.rocketfly.entities.statics.Astroid;
import gupta.rocketfly.entities.statics.Cloud;
import gupta.rocketfly.entities.statics.Coin;
import gupta.rocketfly.entities.statics.GasCan;
import gupta.rocketfly.gfx.Assets;
import gupta.rocketfly.gfx.Image;
import gupta.rocketfly.gfx.Text;
import gupta.rocketfly.utils.AdManager;
import gupta.rocketfly.utils.SaveManager;

public class World {

    //gfx fields
    public final static int SPACE_ALTITUDE_HEIGHT = 2000;//space boundary
    /**
     * Thresholds are in altitude units, not world units; multiply by ALTITUDE_RATIO for world y,
     * e.g. 600 becomes y = -60000.
     */
    public final static int HIGH_ALTITUDE_HEIGHT = 1200;
    public final static int MIDDLE_ALTITUDE_HEIGHT = 600;
    public final static int LOW_ALTITUDE_HEIGHT = 200;
    private final int textSize = 12;

    /**
     * Target sky colours per band as 0 to 255 RGB channels, which updateBackgroundColor fades
     * toward one step per tick.
     */
    public final static int SPACE_ALTITUDE_BACKGROUND_RED = 0;
    public final static int SPACE_ALTITUDE_BACKGROUND_GREEN = 0;
    public final static int SPACE_ALTITUDE_BACKGROUND_BLUE = 0;

    public final static int HIGH_ALTITUDE_BACKGROUND_RED = 55;
    public final static int HIGH_ALTITUDE_BACKGROUND_GREEN = 0;
    public final static int HIGH_ALTITUDE_BACKGROUND_BLUE = 55;

    public final static int MIDDLE_ALTITUDE_BACKGROUND_RED = 0;
    public final static int MIDDLE_ALTITUDE_BACKGROUND_GREEN = 0;
    public final static int MIDDLE_ALTITUDE_BACKGROUND_BLUE = 138;

    public final static int LOW_ALTITUDE_BACKGROUND_RED = 135;
    public final static int LOW_ALTITUDE_BACKGROUND_GREEN = 206;
    public final static int LOW_ALTITUDE_BACKGROUND_BLUE = 235;

    /**
     * Band codes for the colour the sky is fading toward, chosen from the player's altitude each
     * tick.
     */
    private final int BACKGROUND_STATE_LOW = 0;
    private final int BACKGROUND_STATE_MIDDLE = 1;
    private final int BACKGROUND_STATE_HIGH = 2;
    private final int BACKGROUND_STATE_SPACE = 3;
    private int backgroundState = BACKGROUND_STATE_LOW;
    private int backgroundRed = LOW_ALTITUDE_BACKGROUND_RED;
    private int backgroundGreen = LOW_ALTITUDE_BACKGROUND_GREEN;
    private int backgroundBlue = LOW_ALTITUDE_BACKGROUND_BLUE;

    //static fields
    private final int MAX_COINS_IN_WORLD = 7;
    private final int MAX_COINS_PER_BLOCK = 7;
    private final int MIN_COINS_PER_BLOCK = 5;

    /**
     * Caps compared against EntityManager's live counts before each spawn.
     */
    private final int MAX_GAS_CANS = 1;
    private final int MAX_ASTROIDS = 1;
    private final int NUMBER_OF_LOW_CLOUDS = 10;
    private final int NUMBER_OF_MIDDLE_CLOUDS = 30;

    private final double SECONDS_BETWEEN_GAS_CANS = 1.5;
    private final double SECONDS_BETWEEN_ASTROIDS = 5.0;
    /**
     * Tick counters, compared against seconds times the game thread's target FPS.
     */
    private int gasCanSpawnTimer;
    private int astroidSpawnTimer;

    //world boundaries
    private boolean gameStarted = false;
    /**
     * Minimum yMove at which a fall from high up is cut short to two screen heights above ground.
     */
    private float fallingReset = 3.0f;//will enable falling off screen to reset game
    /**
     * Makes that cut happen once per round; resetGame clears it.
     */
    private boolean fallResetComplete = false;
    /**
     * Extra camera shift below the player. render and removeStatics both use it, so the despawn
     * line stays on the screen's bottom edge.
     */
    private float cameraYOffset = 0;

    private Handler handler;
    /**
     * World units per altitude unit, set to 100 in the constructor.
     */
    private int ALTITUDE_RATIO;
    private EntityManager entityManager;
    private AdManager adManager;

    public World(Handler handler) {
        this.handler = handler;
        ALTITUDE_RATIO = 100;

        entityManager = new EntityManager(handler, new Player(handler, 0, 0));
        // Centres the player horizontally; y stays 0, the ground line.
        entityManager.getPlayer().setX(handler.getGame().getGameWidth() / 2 - entityManager.getPlayer().getWidth() / 2);

        //add initial clouds
        preSpawnStatics();

        adManager = new AdManager(handler);
    }

    /**
     * Places clouds at altitudes 100 to 180 (5 clouds) and 200 to 580 (20 clouds) in steps of 20.
     * Each gets a random x and y = -altitude * ALTITUDE_RATIO, e.g. altitude 120 gives y = -12000.
     * The two loops differ only in the last Cloud argument.
     */
    private void preSpawnStatics() {
        for (int i = LOW_ALTITUDE_HEIGHT/2; i < LOW_ALTITUDE_HEIGHT; i += 20) {
            entityManager.addEntity(new Cloud(handler,
                    handler.getRandomNumber().nextInt(handler.getGame().getGameWidth()), -i*ALTITUDE_RATIO,
                    handler.getGame().getGameWidth()/(GameView.SIZE_SCALE_FACTOR/5)));

        }

        for (int i = LOW_ALTITUDE_HEIGHT; i < MIDDLE_ALTITUDE_HEIGHT; i += 20) {
            entityManager.addEntity(new Cloud(handler,
                    handler.getRandomNumber().nextInt(handler.getGame().getGameWidth()), -i*ALTITUDE_RATIO,
                    handler.getGame().getGameWidth()/(GameView.SIZE_SCALE_FACTOR/3)));
        }
    }

    /**
     * Statics are topped up before entities move, and the start and reset checks read the player's
     * state after this tick's movement.
     */
    public void tick() {
        //spawn in or de-spawn static objects
        staticManager();
        //update entities
        entityManager.tick();

        //manage game
        if (!gameStarted) {
            // Only the idle state listens for touch; once started, checkResetGame runs each tick
            // until a landing clears gameStarted.
            startGameListener();
        } else {
            checkResetGame();
        }

        updateBackgroundColor();
    }

    /**
     * The translation puts the player's bottom edge cameraYOffset above the screen bottom. With
     * game height 1000, player y -5000, height 100 and no offset, dy is 5900, so the player's top
     * lands at screen y 900. Drawing order is sky, ground, instructions, entities, high mark,
     * player, so the player always appears on top.
     */
    public void render(Canvas c) {
        //move the the canvas with the camera but make sure player does not move in X direction
        c.translate(0, (handler.getGame().getGameHeight()) - entityManager.getPlayer().getY() - entityManager.getPlayer().getHeight() - (cameraYOffset));
        //draw background sky with current color
        c.drawRGB(backgroundRed, backgroundGreen, backgroundBlue);
        //draw floor
        handler.getGame().getPaint().setARGB(255, 52, 102, 5);
        // Ground starts half a player height below y 0, so a player resting at y 0 overlaps it by
        // half its height and, drawn last, stays visible.
        c.drawRect(0, entityManager.getPlayer().getHeight() / 2, handler.getGame().getGameWidth(),
                handler.getGame().getGameHeight(), handler.getGame().getPaint());

        //draw instructions
        Image.Draw(Assets.instructions, 0, -(handler.getGame().getGameHeight()-entityManager.getPlayer().getHeight()),
                handler.getGame().getWidth(), handler.getGame().getHeight(), c);

        //render all entities
        entityManager.render(c);

        //set high altitude marker
        if (entityManager.getPlayer().getSetHighAltitude() != 0.0f) {
            drawHighAltitude(c);
        }

        //draw the player over everything
        entityManager.renderPlayer(c);
    }

    /**
     * Draws a red bar whose bottom edge sits at the recorded altitude (world y = -altitude *
     * ALTITUDE_RATIO). Its thickness is gameHeight / (SIZE_SCALE_FACTOR * 12), and its label is
     * right-aligned at the bar's top-right corner.
     */
    private void drawHighAltitude(Canvas c) {
        handler.getGame().getPaint().setColor(Color.RED);
        RectF setHighAlt = new RectF(
                0,             -(entityManager.getPlayer().getSetHighAltitude() * ALTITUDE_RATIO)
                               -(handler.getGame().getGameHeight()/(GameView.SIZE_SCALE_FACTOR*12)),

                handler.getGame().getGameWidth(),
                               -(entityManager.getPlayer().getSetHighAltitude() * ALTITUDE_RATIO)

        );
        // The altitude is truncated to int, then formatted as a float, so 532.7 shows as "532.0".
        Text.drawString(handler, c, "High Altitude: " + Float.toString((int) entityManager.getPlayer().getSetHighAltitude()),
                setHighAlt.right, setHighAlt.top, Paint.Align.RIGHT, Color.RED, this.getTextSize());
        c.drawRect(setHighAlt, handler.getGame().getPaint());
    }

    /**
     * A touch while idle starts the round: yMove is zeroed so no leftover motion carries in, and
     * the engine is switched on.
     */
    private void startGameListener() {
        if (handler.getGame().getTouchManager().isPressed()) {
            entityManager.getPlayer().setyMove(0);
            gameStarted = true;
            entityManager.getPlayer().setEngineRunning(true);
        }
    }

    private void staticManager() {
        addStatics();
        removeStatics();
    }

    /**
     * Tops up coins in vertical blocks, then runs the gas can and asteroid timers. Every spawn
     * appears at one game height above the player's y, a player height above the view's top edge
     * when cameraYOffset is 0.
     */
    private void addStatics() {
        while (entityManager.getNumCoins() < MAX_COINS_IN_WORLD) {
            float initialX = handler.getRandomNumber().nextFloat() * (handler.getGame().getWidth() -
                    entityManager.getPlayer().getFUEL_GAUGE_WIDTH());//we dont want coins to be covered by fuel gauge
            float initialY = (entityManager.getPlayer().getY() - (handler.getGame().getGameHeight()));
            // The bound is MIN_COINS_PER_BLOCK + nextInt(2) + 1, i.e. 6 or 7. It is redrawn each
            // time the condition is checked, so a block ends after 6 or 7 coins depending on the
            // draws.
            for (int j = 0; j < MIN_COINS_PER_BLOCK + handler.getRandomNumber().nextInt(MAX_COINS_PER_BLOCK - MIN_COINS_PER_BLOCK)+1; j++) {
                Coin coin = new Coin(handler, initialX, initialY);
                entityManager.addEntity(coin);
                // The next coin starts where this one ended up, one coin height higher, so a block
                // forms a vertical column.
                initialX = coin.getX();
                initialY = coin.getY() - coin.getHeight();
            }
            // Checked only after a finished block, so a block is never cut short by the limit.
            if (entityManager.getNumCoins() >= MAX_COINS_IN_WORLD)
                break;
        }

        // At 60 target FPS the threshold is 1.5 * 60 = 90 ticks. While a can already exists the
        // timer keeps climbing, so the next can spawns on the first tick the count drops below the
        // cap.
        if (gasCanSpawnTimer >= (SECONDS_BETWEEN_GAS_CANS * handler.getGame().getThread().getTargetFPS())
                && entityManager.getNumGasCans() < MAX_GAS_CANS) {
            //spawn gas can
            entityManager.addEntity(new GasCan(handler, (handler.getRandomNumber().nextFloat() * handler.getGame().getGameWidth()), entityManager.getPlayer().getY() - handler.getGame().getGameHeight()));
            gasCanSpawnTimer = 0;
        } else {
            gasCanSpawnTimer++;
        }

        // Below MIDDLE_ALTITUDE_HEIGHT the timer still runs, so an asteroid can appear as soon as
        // the player crosses it.
        if (entityManager.getPlayer().getAltitude() > MIDDLE_ALTITUDE_HEIGHT) {//only astroids in high altitude
            // At 60 target FPS the threshold is 300 ticks. The return skips the increment below,
            // so the timer truly restarts at 0.
            if (astroidSpawnTimer >= (SECONDS_BETWEEN_ASTROIDS * handler.getGame().getThread().getTargetFPS())
                    && entityManager.getNumAstroids() < MAX_ASTROIDS) {
                //spawn astroid
                entityManager.addEntity(new Astroid(handler, (handler.getRandomNumber().nextFloat() * handler.getGame().getWidth()), entityManager.getPlayer().getY() - handler.getGame().getGameHeight()));
                astroidSpawnTimer = 0;
                return;
            }
        }
        astroidSpawnTimer++;
    }

    private void removeStatics() {
        //de-spawn static objects that are falling off screen
        for (Entity e : entityManager.getEntities()) {
            if (!e.equals(entityManager.getPlayer())) {
                if (e.isCollectable()) {
                    // The limit is the world y of the screen's bottom edge under render's
                    // translation, so only collectables whose top edge is already below the view
                    // are deactivated. The player and non-collectables are left alone.
                    if (e.getY() > entityManager.getPlayer().getY() + entityManager.getPlayer().getHeight() + (cameraYOffset)) {
                        e.setActive(false);//removes all static entities that are off the screen
                    }
                }
            }
        }
    }

    /**
     * The mark is recorded only while yMove is 0 or more, the sign the fall checks below treat as
     * falling, and only when it beats the stored one. It is saved as float text, e.g. "532.7".
     */
    private void checkResetGame() {
        //check if current altitude is recorded as high
        if (entityManager.getPlayer().getyMove() >= 0 && entityManager.getPlayer().getSetHighAltitude() < entityManager.getPlayer().getHighAltitude()) {
            entityManager.getPlayer().setSetHighAltitude(entityManager.getPlayer().getHighAltitude());
            //save the new high altitude
            handler.getGame().getSaveManager().setData(SaveManager.DataPoint.SET_HIGH_SCORE, Float.toString(entityManager.getPlayer().getSetHighAltitude()));
        }

        //check if falling to initiate a reboot of the game
        //prevents continual reset after bounding player back and fourth
        if (entityManager.getPlayer().getyMove() >= fallingReset && !fallResetComplete &&
                //check if player is more than two screen heights above ground
                (entityManager.getPlayer().getY() < -(handler.getGame().getGameHeight()*2))) {
            //put player two screen heights above ground and reset
                 entityManager.getPlayer().setY(-(handler.getGame().getGameHeight()*2));
                // Example: with game height 1000, a player at y -8000 with yMove 3 or more is
                // moved to y -2000. The flag stops this repeating until resetGame.
                fallResetComplete = true;
            }
        //check if player has touched ground on the way down after a free fall
        if (entityManager.getPlayer().getY() >= 0 && entityManager.getPlayer().getyMove() >= 0) {
            resetGame();
        }
    }

    /**
     * Saves getMaxCoins before the coin count is zeroed, and may show an ad. It then returns the
     * player to the ground with a full tank and minimum crush amount. It also deactivates every
     * collectable, so addStatics refills the world around the restarted player.
     */
    private void resetGame() {
        handler.getGame().getSaveManager().setData(SaveManager.DataPoint.NUMBER_OF_COINS, Integer.toString(handler.getWorld().getEntityManager().getPlayer().getMaxCoins()));
        adManager.showAd();
        gameStarted = false;
        fallResetComplete = false;
        entityManager.getPlayer().setY(0);
        entityManager.getPlayer().setyMove(0);
        entityManager.getPlayer().setFuelLevel(entityManager.getPlayer().getMAX_FUEL_LIMIT());
        entityManager.getPlayer().setCrushed(false);
        entityManager.getPlayer().setCrushedAmt(entityManager.getPlayer().getMinCrushAmt());
        entityManager.getPlayer().setCoins(0);
        //pickup all static entities
        for (int i = 0; i < entityManager.getEntities().size(); i++) {
            //skip the player
            if (!entityManager.getEntities().get(i).getClass().equals(Player.class)) {
                // The player is skipped by exact class, and non-collectable entities stay active.
                if (entityManager.getEntities().get(i).isCollectable()) {
                    entityManager.getEntities().get(i).setActive(false);
                }
            }
        }
    }

    /**
     * Picks a target band from altitude, then moves each channel one step toward that band's
     * colour per call; the locals limit each channel to a single step. From low (135,206,235) to
     * middle (0,0,138), blue settles after 97 ticks, red after 135 and green after 206.
     */
    private void updateBackgroundColor() {
        int red = backgroundRed;
        int green = backgroundGreen;
        int blue = backgroundBlue;

        float altitude = entityManager.getPlayer().getAltitude();
        if (altitude <= LOW_ALTITUDE_HEIGHT) {
            backgroundState = BACKGROUND_STATE_LOW;
        } else if (altitude > LOW_ALTITUDE_HEIGHT && altitude <= MIDDLE_ALTITUDE_HEIGHT) {
            backgroundState = BACKGROUND_STATE_MIDDLE;
        } else if (altitude > MIDDLE_ALTITUDE_HEIGHT && altitude <= HIGH_ALTITUDE_HEIGHT) {
            backgroundState = BACKGROUND_STATE_HIGH;
        } else if (altitude > SPACE_ALTITUDE_HEIGHT) {
            // Altitudes above 1200 and up to 2000 match no branch, so the previous state is kept.
            // A climb through that range keeps the high colour, and a fall from space stays black
            // until 1200.
            backgroundState = BACKGROUND_STATE_SPACE;
        }

        if (backgroundState == BACKGROUND_STATE_LOW) {
            if (backgroundRed < LOW_ALTITUDE_BACKGROUND_RED) {
                red += 1;
            } else if (backgroundRed > LOW_ALTITUDE_BACKGROUND_RED) {
                red -= 1;
            }
            if (backgroundGreen < LOW_ALTITUDE_BACKGROUND_GREEN) {
                green += 1;
            } else if (backgroundGreen > LOW_ALTITUDE_BACKGROUND_GREEN) {
                green -= 1;
            }
            if (backgroundBlue < LOW_ALTITUDE_BACKGROUND_BLUE) {
                blue += 1;
            } else if (backgroundBlue > LOW_ALTITUDE_BACKGROUND_BLUE) {
                blue -= 1;
            }
        } else if (backgroundState == BACKGROUND_STATE_MIDDLE) {
            if (backgroundRed < MIDDLE_ALTITUDE_BACKGROUND_RED) {
                red += 1;
            } else if (backgroundRed > MIDDLE_ALTITUDE_BACKGROUND_RED) {
                red -= 1;
            }
            if (backgroundGreen < MIDDLE_ALTITUDE_BACKGROUND_GREEN) {
                green += 1;
            } else if (backgroundGreen > MIDDLE_ALTITUDE_BACKGROUND_GREEN) {
                green -= 1;
            }
            if (backgroundBlue < MIDDLE_ALTITUDE_BACKGROUND_BLUE) {
                blue += 1;
            } else if (backgroundBlue > MIDDLE_ALTITUDE_BACKGROUND_BLUE) {
                blue -= 1;
            }
        } else if (backgroundState == BACKGROUND_STATE_HIGH) {
            if (backgroundRed < HIGH_ALTITUDE_BACKGROUND_RED) {
                red += 1;
            } else if (backgroundRed > HIGH_ALTITUDE_BACKGROUND_RED) {
                red -= 1;
            }
            if (backgroundGreen < HIGH_ALTITUDE_BACKGROUND_GREEN) {
                green += 1;
            } else if (backgroundGreen > HIGH_ALTITUDE_BACKGROUND_GREEN) {
                green -= 1;
            }
            if (backgroundBlue < HIGH_ALTITUDE_BACKGROUND_BLUE) {
                blue += 1;
            } else if (backgroundBlue > HIGH_ALTITUDE_BACKGROUND_BLUE) {
                blue -= 1;
            }
        } else if (backgroundState == BACKGROUND_STATE_SPACE) {
            if (backgroundRed < SPACE_ALTITUDE_BACKGROUND_RED) {
                red += 1;
            } else if (backgroundRed > SPACE_ALTITUDE_BACKGROUND_RED) {
                red -= 1;
            }
            if (backgroundGreen < SPACE_ALTITUDE_BACKGROUND_GREEN) {
                green += 1;
            } else if (backgroundGreen > SPACE_ALTITUDE_BACKGROUND_GREEN) {
                green -= 1;
            }
            if (backgroundBlue < SPACE_ALTITUDE_BACKGROUND_BLUE) {
                blue += 1;
            } else if (backgroundBlue > SPACE_ALTITUDE_BACKGROUND_BLUE) {
                blue -= 1;
            }
        }

        backgroundRed = red;
        backgroundGreen = green;
        backgroundBlue = blue;

    }

    public Handler getHandler() {
        return handler;
    }

    public boolean isGameStarted() {
        return gameStarted;
    }

    public void setGameStarted(boolean gameStarted) {
        this.gameStarted = gameStarted;
    }

    public EntityManager getEntityManager() {
        return entityManager;
    }

    /**
     * Read by render and removeStatics; changing it moves the camera and the despawn line
     * together.
     */
    public float getCameraYOffset() {
        return cameraYOffset;
    }

    public void setCameraYOffset(float cameraYOffset) {
        this.cameraYOffset = cameraYOffset;
    }

    public int getALTITUDE_RATIO() {
        return ALTITUDE_RATIO;
    }
    public int getTextSize() {
        return this.textSize;
    }
}
