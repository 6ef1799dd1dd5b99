/*
 * Simulates and draws the player's rocket. Each frame, tick() burns fuel while the engine runs and
 * turns the distance from the first recorded y into altitude. It then applies gravity, thrust and
 * tilt, handles pickups and asteroid hits, moves, scrolls the camera, and starts, pauses or
 * resumes the looping engine sound. render() draws the fuel gauge and coin counts when enabled,
 * then the rocket sprite matching the hits taken. Fuel, engine state and the crush count are
 * shared by tick(), checkCollision() and render(), so render() shows whatever the last tick left.
 */
package gupta.rocketfly.entities.creature;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import gupta.rocketfly.Handler;
import gupta.rocketfly.audio.SoundManager;
import gupta.rocketfly.entities.Entity;
import gupta.rocketfly.entities.statics.Astroid;
import gupta.rocketfly.entities.statics.Coin;
import gupta.rocketfly.entities.statics.GasCan;
import gupta.rocketfly.gfx.Animation;
import gupta.rocketfly.gfx.Assets;
import gupta.rocketfly.gfx.Image;
import gupta.rocketfly.gfx.Text;

/**
 * Screen y grows downward, so climbing makes y negative; the gravity and camera checks treat y = 0
 * as ground level.
 */
public class Player extends Creature {
    // altitude variables
    private float startingY;

    /**
     * tick() sets this once the world reports the game started, and clears it when fuel reaches
     * zero or the rocket is crushed.
     */
    private boolean engineRunning = false;

    private int maxCoins = 0;
    /**
     * checkCollision() raises maxCoins whenever coins passes it; the setters let callers restore
     * or reset both counts.
     */
    private int coins = 0;

    // fuel variables
    private final float FUEL_ADDED_PER_CAN = 2;
    /**
     * Fuel is measured in seconds of thrust, because tick() subtracts 1/targetFPS per frame. At 60
     * FPS a full tank of 10 lasts 600 ticks.
     */
    private final float MAX_FUEL_LIMIT = 10;
    /**
     * Together with LOW_FUEL_LIMIT this splits the gauge into color bands: above 10 green, 6 to 10
     * yellow-green, 2 to 6 yellow, 2 or less red.
     */
    private final float MEDIUM_FUEL_LIMIT = 6;
    private final float LOW_FUEL_LIMIT = 2;
    private float fuelLevel = MAX_FUEL_LIMIT;

    /**
     * highAltitude is the best altitude reached since this object was built; setHighAltitude is
     * only stored and read through its accessors here.
     */
    private float altitude = 0.0f, highAltitude = 0, setHighAltitude = 0;

    // color variables
    private final int alpha = 255;
    /**
     * gauges() passes these to setARGB in red, green, blue order, giving 154, 255, 50.
     */
    private final int yellowGreenR = 154;
    private final int yellowGreenB = 50;
    private final int yellowGreenG = 255;

    // fuel gauge variables
    private float FUEL_GAUGE_X = 0, FUEL_GAUGE_Y = 0, FUEL_GAUGE_WIDTH = 0,
            FUEL_GAUGE_HEIGHT = 0;

    // other variables
    private int flameAnimationSpeed = 50;
    /**
     * When false, render() skips gauges(), so neither the fuel bar nor the coin counts are drawn.
     */
    private boolean showGauges = true;

    // get accelerometer input
    private boolean getInput = true;

    // if astroid touches selfcrushed = true;
    private boolean isCrushed = false;
    /**
     * Counts asteroid hits. Reaching maxCrushAmt (3) sets isCrushed, and render() picks a damage
     * sprite for counts 0, 1 and 2.
     */
    private int crushedAmt = 0;
    private int minCrushAmt = 0, maxCrushAmt = 3;

    // SOUND
    private boolean engineSoundStarted = false;
    /**
     * engineSoundStarted separates the first looped play of the engine sound from later resumes of
     * the same stream.
     */
    private boolean engineSoundPlaying = false;

    private Animation flameAnimation;

    public Player(Handler handler, float x, float y) {
        // The 100 by 100 size given to the superclass is replaced at once by setSize(), which
        // scales from the screen width.
        super(handler, x, y, 100, 100);
        xMove = 0;
        yMove = 0;

        setSize();

        // create animations
        flameAnimation = new Animation(flameAnimationSpeed, Assets.flame);
    }

    /**
     * Width is a fifth of the game width and height twice that; a 1080-wide game gives 216 by 432.
     * The bounds rectangle is rebuilt at the current x and y.
     */
    public void setSize() {
        width = handler.getGame().getGameWidth() / 5;
        height = width * 2;

        bounds.left = (int) x;
        bounds.top = (int) y;
        bounds.right = (int) x + width;
        bounds.bottom = (int) y + height;
    }

    @Override
    public void tick() {
        flameAnimation.tick();

        if (engineRunning) {
            // The empty-tank check comes before burning, so the tick that takes fuel to or below
            // zero still burns, and the next tick clamps it to 0 and stops the engine.
            if (fuelLevel <= 0) {
                fuelLevel = 0;
                engineRunning = false;
            } else {
                // At a target of 60 FPS this removes about 0.0167 per tick.
                fuelLevel -= 1f / handler.getGame().getThread().getTargetFPS();
            }
            // A crush is checked after fuel is burned, so the tick on which the rocket is crushed
            // still uses fuel.
            if (isCrushed) {
                engineRunning = false;
            }
        } else {
            // The engine restarts only once the game has started, and never while crushed or with
            // an empty tank.
            if (handler.getWorld().isGameStarted()) {
                if (!isCrushed && fuelLevel > 0) {
                    engineRunning = true;
                }
            }
        }

        // altitude calculations
        if (startingY == 0) {
            // If the first y is 0 this stays 0, which is the same reference, since ground is y =
            // 0.
            startingY = y;
        }

        // abs() makes positions below the start positive too. For y = -500, startingY = 0 and a
        // ratio of 10, altitude is 50.
        altitude = Math.abs(y - startingY) / handler.getWorld().getALTITUDE_RATIO();

        if (altitude > highAltitude) {
            highAltitude = altitude;
        }

        // apply gravity, thrust and accelerometer input
        getInput();
        // check for collision
        checkCollision();

        // move player
        move();
        // The camera runs after move(), so it follows the position and yMove of this tick.
        camera();

        // sound
        if (engineRunning) {
            // The engine sound is started once, looping. Afterwards it is only paused and resumed.
            if (!engineSoundStarted && !engineSoundPlaying) {
                // Both flags are set before play() so later ticks take the resume branch and never
                // restart the loop.
                engineSoundStarted = true;
                engineSoundPlaying = true;
                handler.getGame().getSoundManager().play(SoundManager.ENGINE, true);
            } else if (!engineSoundPlaying) {
                engineSoundPlaying = true;
                handler.getGame().getSoundManager().resume(SoundManager.ENGINE);
            }
        } else {
            // Pausing only when playing avoids repeated pause calls on every engine-off tick.
            if (engineSoundPlaying) {
                engineSoundPlaying = false;
                handler.getGame().getSoundManager().pause(SoundManager.ENGINE);
            }
        }
    }

    ///region moving screen and getting input
    private void camera() {
        // changeAmount is screen height / 300, about 6 pixels per tick on a 1920-pixel-high
        // screen. While climbing, the offset moves only outside a band of ±changeAmount around one
        // third of the height, so it settles instead of jittering.
        float center = handler.getWorld().getCameraYOffset() + (height/ 2);
        float changeAmount = handler.getGame().getHeight() / 300;

        // if moving up or down
        if (yMove < 0) {
            // if center is above what we desire
            if (center
                    < handler.getGame().getHeight() * .33333333f - changeAmount) {
                // increase the offset
                handler.getWorld().setCameraYOffset(handler.getWorld()
                        .getCameraYOffset() + changeAmount);
            } else if (center > handler
                    .getGame().getHeight() * .33333333f + changeAmount) {
                // decrease the offset
                handler.getWorld().setCameraYOffset(handler.getWorld()
                        .getCameraYOffset() - changeAmount);
            }
        } else if (yMove > 0 && center < handler.getGame().getHeight() * .66666667f && y < 0) {
            // moving down, center above the desired location and still above the ground:
            // increase the offset
            handler.getWorld().setCameraYOffset(handler.getWorld()
                    .getCameraYOffset() + changeAmount);
        } else if (y >= 0 && handler.getWorld().getCameraYOffset() > 0) {
            // if at or below ground decrease the offset
            handler.getWorld().setCameraYOffset(handler.getWorld()
                    .getCameraYOffset() - changeAmount * 2);
        }
    }

    /**
     * Gravity adds 0.0098 per tick only above ground. Thrust subtracts 0.04 per tick until yMove
     * reaches -1.5, so the net climb rate grows by about 0.0302 per tick.
     */
    private void getInput() {
        // gravity
        if (y < 0) {
            yMove += 0.0098f;
        }

        if (engineRunning) {
            if (yMove > -1.5f) {
                yMove -= .04f;
            }
        }

        // Tilt replaces xMove each tick rather than adding to it; an X acceleration of 4 gives
        // xMove -2. When input is off, xMove keeps its last value.
        if (getInput) {
            // get accelerometer data
            xMove = handler.getGame().getAccelerometerManager()
                    .getAccelerationX() * -0.5f;
        }
    }
    ///endregion

    private void checkCollision() {
        // Only collectable entities other than the player are tested, against both collision
        // rectangles at zero offset.
        for (Entity e : handler.getWorld().getEntityManager().getEntities()) {
            if (e.equals(this)) {
                continue;
            }

            if (e.isCollectable()) {
                boolean intersectCollectable = getCollisionBounds(0, 0)
                        .intersect(e.getCollisionBounds(0, 0));

                if (intersectCollectable) {
                    // Each coin picks one of the ten coin sounds with equal chance.
                    int soundIndex;

                    if (e instanceof Coin) {
                        // Coins and maxCoins move together, so maxCoins never falls below coins
                        // through pickups.
                        coins += 1;

                        if (coins > maxCoins) {
                            maxCoins = coins;
                        }

                        // play coin sound
                        switch (handler.getRandomNumber().nextInt(SoundManager.NUM_COIN_SOUNDS)) {
                            case 0:
                                soundIndex = SoundManager.COIN_0;
                                break;
                            case 1:
                                soundIndex = SoundManager.COIN_1;
                                break;
                            case 2:
                                soundIndex = SoundManager.COIN_2;
                                break;
                            case 3:
                                soundIndex = SoundManager.COIN_3;
                                break;
                            case 4:
                                soundIndex = SoundManager.COIN_4;
                                break;
                            case 5:
                                soundIndex = SoundManager.COIN_5;
                                break;
                            case 6:
                                soundIndex = SoundManager.COIN_6;
                                break;
                            case 7:
                                soundIndex = SoundManager.COIN_7;
                                break;
                            case 8:
                                soundIndex = SoundManager.COIN_8;
                                break;
                            // The default arm takes roll 9 and any roll above it.
                            default:
                                soundIndex = SoundManager.COIN_9;
                                break;
                        }

                        handler.getGame().getSoundManager().play(soundIndex, false);
                    } else if (e instanceof GasCan) {
                        // A can is added only below the limit but always adds the full 2, so 9
                        // becomes 11 and the tank can exceed 10. The can is still used up when the
                        // tank is full.
                        if (fuelLevel < MAX_FUEL_LIMIT) {
                            fuelLevel += FUEL_ADDED_PER_CAN;
                        }

                        // play gas can sound
                        switch (handler.getRandomNumber().nextInt(5)) {
                            // fuel_fill_1 covers rolls 0 and 1 and fuel_fill_3 covers 3 and 4, so
                            // each has a 2/5 chance. fuel_fill_2 has 1/5.
                            case 0:
                                soundIndex = SoundManager.fuel_fill_1;
                                break;
                            case 1:
                                soundIndex = SoundManager.fuel_fill_1;
                                break;
                            case 2:
                                soundIndex = SoundManager.fuel_fill_2;
                                break;
                            default:
                                soundIndex = SoundManager.fuel_fill_3;
                                break;
                        }

                        handler.getGame().getSoundManager().play(soundIndex, false);
                    } else if (e instanceof Astroid) {
                        // Each hit is counted before the crush check, so the third hit sets
                        // isCrushed on that same tick.
                        crushedAmt += 1;

                        if (crushedAmt >= maxCrushAmt) {
                            isCrushed = true;
                        }

                        // play astroid hurt sound
                        handler.getGame().getSoundManager().play(SoundManager.CRASH, false);
                    }

                    // Every collected kind, including asteroids, is marked inactive after its
                    // effect is applied.
                    e.setActive(false);
                }
            }
        }
    }

    /**
     * Vertical positions are computed from y and the camera offset, so the gauge lines up with the
     * rocket. FUEL_GAUGE_HEIGHT is used as the bottom edge for drawRect, not a height.
     */
    private void gauges(Canvas canvas) {
        FUEL_GAUGE_X = 0;
        // The bottom minus this top is exactly one screen height, so the background always spans
        // the full screen.
        FUEL_GAUGE_Y = (y - (handler.getGame().getHeight() - height - handler.getWorld()
                .getCameraYOffset()));
        // The results are kept in fields so callers can read the last gauge layout through the
        // getters; the fields are 0 before the first draw.
        FUEL_GAUGE_WIDTH = handler.getGame().getWidth() / 20;
        FUEL_GAUGE_HEIGHT = y + height + handler.getWorld().getCameraYOffset();

        // Black is set for the background first, then the fill color is picked from the fuel band.
        handler.getGame().getPaint().setColor(Color.BLACK);

        // draw fuel background
        canvas.drawRect(FUEL_GAUGE_X, FUEL_GAUGE_Y,
                FUEL_GAUGE_WIDTH, FUEL_GAUGE_HEIGHT, handler.getGame().getPaint());

        // draw coin amount
        Text.drawString(handler, canvas, "Coins: " + Integer.toString(coins),
                handler.getGame().getWidth(), (int) FUEL_GAUGE_HEIGHT, Paint.Align.RIGHT,
                Color.YELLOW, handler.getWorld().getTextSize());

        // draw max coin amount
        Text.drawString(handler, canvas, "Max Coins: " + Integer.toString(maxCoins),
                (int) FUEL_GAUGE_WIDTH, (int) FUEL_GAUGE_HEIGHT, Paint.Align.LEFT, Color.YELLOW,
                handler.getWorld().getTextSize());

        // choose fill color by fuel level
        if (fuelLevel > MAX_FUEL_LIMIT) {
            // max fuel then fill green
            handler.getGame().getPaint().setColor(Color.GREEN);
        } else if (fuelLevel <= MAX_FUEL_LIMIT && fuelLevel > MEDIUM_FUEL_LIMIT) {
            // medium fuel fill yellow green
            handler.getGame().getPaint().setARGB(alpha, yellowGreenR,
                    yellowGreenG, yellowGreenB);
        } else if (fuelLevel <= MEDIUM_FUEL_LIMIT && fuelLevel > LOW_FUEL_LIMIT) {
            // low fuel fill yellow
            handler.getGame().getPaint().setColor(Color.YELLOW);
        } else if (fuelLevel <= LOW_FUEL_LIMIT) {
            // super low fuel fill red
            handler.getGame().getPaint().setColor(Color.RED);
        }

        // draw fuel level
        canvas.drawRect(FUEL_GAUGE_X, FUEL_GAUGE_Y + (handler.getGame().getHeight()
                        - ((handler.getGame().getHeight()) * (fuelLevel / MAX_FUEL_LIMIT))),
                FUEL_GAUGE_WIDTH, FUEL_GAUGE_HEIGHT, handler.getGame().getPaint());

        // The gas can icon is a square the gauge's width whose bottom sits on the gauge's bottom
        // edge. The fill above it starts at top + H - H * fuel/10, so fuel 5 fills half and fuel
        // 11 rises 10% above the background.
        Image.Draw(Assets.gasCan, (int) FUEL_GAUGE_X, (int) (-FUEL_GAUGE_WIDTH + y + height + handler.getWorld().getCameraYOffset()), (int)
                FUEL_GAUGE_WIDTH, (int) FUEL_GAUGE_WIDTH, canvas);
    }

    /**
     * Does nothing; it is an empty hook for drawing after render().
     */
    public void postRender(Canvas canvas) {

    }

    /**
     * The gauges are drawn first so the rocket appears over them. A crushed rocket shows its final
     * sprite with no flame.
     */
    @Override
    public void render(Canvas canvas) {

        // display fuel gauge if active
        if (showGauges) {
            gauges(canvas);
        }

        // determine which rocket graphic to draw
        if (isCrushed) {
            Image.Draw(Assets.rocketCrushed3, (int) x, (int) y, width, height, canvas);
        } else {
            // The flame is drawn before the rocket so the body overlaps it. The flame's top sits
            // 15%, 24% or 27% of the height above the rocket's bottom; a 432 height at 0 hits
            // gives y + 367. Any other count with isCrushed false matches no branch and draws
            // nothing.
            if (crushedAmt <= 0) {
                if (engineRunning) {
                    Image.Draw(flameAnimation.getCurrentFrame(), (int) x,
                            (int) (y + height - height * .15f), width, height/2, canvas);
                }

                Image.Draw(Assets.rocket, (int) x, (int) y, width, height, canvas);
            } else if (crushedAmt == 1) {
                if (engineRunning) {
                    Image.Draw(flameAnimation.getCurrentFrame(), (int) x,
                            (int) (y + height - height * .24f), width, height/2, canvas);
                }

                Image.Draw(Assets.rocketCrushed1, (int) x, (int) y, width, height, canvas);
            } else if (crushedAmt == 2) {
                if (engineRunning) {
                    Image.Draw(flameAnimation.getCurrentFrame(), (int) x,
                            (int) (y + height - height * .27f), width, height/2, canvas);
                }

                Image.Draw(Assets.rocketCrushed2, (int) x, (int) y, width, height, canvas);
            }
        }
    }

    public float getAltitude() {
        return altitude;
    }

    public float getHighAltitude() {
        return highAltitude;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getMaxCoins() {
        return maxCoins;
    }

    public void setMaxCoins(int maxCoins) {
        this.maxCoins = maxCoins;
    }

    public float getFuelLevel() {
        return fuelLevel;
    }

    /**
     * The value is stored without clamping; tick() handles zero or negative fuel on its next run.
     */
    public void setFuelLevel(float fuelLevel) {
        this.fuelLevel = fuelLevel;
    }

    /**
     * tick() re-evaluates this each frame, so it holds only while its start and stop conditions
     * agree.
     */
    public void setEngineRunning(boolean engineRunning) {
        this.engineRunning = engineRunning;
    }

    /**
     * Returns the value from the last gauges() call, or 0 before the first draw.
     */
    public float getFUEL_GAUGE_X() {
        return FUEL_GAUGE_X;
    }

    public float getFUEL_GAUGE_Y() {
        return FUEL_GAUGE_Y;
    }

    public float getFUEL_GAUGE_WIDTH() {
        return FUEL_GAUGE_WIDTH;
    }

    public float getFUEL_GAUGE_HEIGHT() {
        return FUEL_GAUGE_HEIGHT;
    }

    public float getSetHighAltitude() {
        return setHighAltitude;
    }

    public void setSetHighAltitude(float setHighAltitude) {
        this.setHighAltitude = setHighAltitude;
    }

    public boolean isShowGauges() {
        return showGauges;
    }

    public void setShowGauges(boolean showGauges) {
        this.showGauges = showGauges;
    }

    public boolean isGetInput() {
        return getInput;
    }

    /**
     * With input off, getInput() leaves xMove unchanged.
     */
    public void setGetInput(boolean getInput) {
        this.getInput = getInput;
    }

    public boolean isCrushed() {
        return isCrushed;
    }

    /**
     * This does not change crushedAmt, so clearing it brings back the damage sprite for the
     * current hit count.
     */
    public void setCrushed(boolean crushed) {
        isCrushed = crushed;
    }

    /**
     * This does not set isCrushed; only the asteroid branch of checkCollision() turns a count of 3
     * into a crush.
     */
    public void setCrushedAmt(int crushedAmt) {
        this.crushedAmt = crushedAmt;
    }

    public int getMinCrushAmt() {
        return minCrushAmt;
    }

    public float getMAX_FUEL_LIMIT() {
        return MAX_FUEL_LIMIT;
    }
}
