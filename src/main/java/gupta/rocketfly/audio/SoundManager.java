/*
 * Loads the game's sound effects into one SoundPool and plays, pauses, resumes and stops them by
 * small integer keys. The public constants index both soundIds, which holds the pool's sound IDs
 * from init, and streamIds, which holds the stream from the latest play of each key. Per-key
 * pause, resume and stop act only on that latest stream, while autoPause and autoResume act on the
 * whole pool; GameView calls these two when its surface is destroyed and created.
 */
package gupta.rocketfly.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import gupta.rocketfly.R;

public class SoundManager {

    public static final int ENGINE = 0;

    public static final int COIN_0 = 1;
    public static final int COIN_1 = 2;
    public static final int COIN_2 = 3;
    public static final int COIN_3 = 4;
    public static final int COIN_4 = 5;
    public static final int COIN_5 = 6;
    public static final int COIN_6 = 7;
    public static final int COIN_7 = 8;
    public static final int COIN_8 = 9;
    public static final int COIN_9 = 10;

    public static final int fuel_fill_0 = 11;
    public static final int fuel_fill_1 = 12;
    public static final int fuel_fill_2 = 13;
    public static final int fuel_fill_3 = 14;

    public static final int CRASH = 16;

    public static final int NUM_COIN_SOUNDS = 10;
    public static final int NUM_FUEL_FILL_SOUNDS = 4;


    /**
     * Both arrays are sized by this value, so every key constant must stay below 99; it also caps
     * the number of streams the pool plays at once.
     */
    private final int NUM_SOUNDS = 99;
    private final int DEFAULT_PRIORITY = 1;

    int[] soundIds = new int[NUM_SOUNDS];
    // stream of the most recent playback of each sound, used by resume/pause/stop
    int[] streamIds = new int[NUM_SOUNDS];

    SoundPool sp;

    public SoundManager(Context context) {
        sp = new SoundPool(NUM_SOUNDS, AudioManager.STREAM_MUSIC, 0);
        init(context);
    }

    private void init(Context context){
        soundIds[ENGINE] = sp.load(context, R.raw.engine, DEFAULT_PRIORITY);
        soundIds[COIN_0] = sp.load(context, R.raw.coin_0, DEFAULT_PRIORITY);
        soundIds[COIN_1] = sp.load(context, R.raw.coin_1, DEFAULT_PRIORITY);
        soundIds[COIN_2] = sp.load(context, R.raw.coin_2, DEFAULT_PRIORITY);
        soundIds[COIN_3] = sp.load(context, R.raw.coin_3, DEFAULT_PRIORITY);
        soundIds[COIN_4] = sp.load(context, R.raw.coin_4, DEFAULT_PRIORITY);
        soundIds[COIN_5] = sp.load(context, R.raw.coin_5, DEFAULT_PRIORITY);
        soundIds[COIN_6] = sp.load(context, R.raw.coin_6, DEFAULT_PRIORITY);
        soundIds[COIN_7] = sp.load(context, R.raw.coin_7, DEFAULT_PRIORITY);
        soundIds[COIN_8] = sp.load(context, R.raw.coin_8, DEFAULT_PRIORITY);
        soundIds[COIN_9] = sp.load(context, R.raw.coin_9, DEFAULT_PRIORITY);

        soundIds[fuel_fill_0] = sp.load(context, R.raw.fuel_fill_0, DEFAULT_PRIORITY);
        soundIds[fuel_fill_1] = sp.load(context, R.raw.fuel_fill_1, DEFAULT_PRIORITY);
        soundIds[fuel_fill_2] = sp.load(context, R.raw.fuel_fill_2, DEFAULT_PRIORITY);
        soundIds[fuel_fill_3] = sp.load(context, R.raw.fuel_fill_3, DEFAULT_PRIORITY);

        soundIds[CRASH] = sp.load(context, R.raw.crash, DEFAULT_PRIORITY);
    }

    public void play(int soundName, boolean loop){
        // SoundPool treats a loop count of -1 as repeating until stopped and 0 as playing once.
        int loopVal = loop ? -1 : 0;
        // The sound plays at full volume on both channels, with priority 1 and normal rate. A new
        // play of the same key overwrites the stored stream, so an earlier stream of that key that
        // is still running can no longer be paused or stopped through this class.
        streamIds[soundName] = sp.play(soundIds[soundName], 1, 1, 1, loopVal, 1);
    }

    public void resume(int soundName){
        sp.resume(streamIds[soundName]);
    }

    public void pause(int soundName){
        sp.pause(streamIds[soundName]);
    }

    public void autoPause(){
        sp.autoPause();
    }

    public void autoResume(){
        sp.autoResume();
    }

    public void stop(int soundName){
        sp.stop(streamIds[soundName]);
    }

    public SoundPool getSp() {
        return sp;
    }
}
