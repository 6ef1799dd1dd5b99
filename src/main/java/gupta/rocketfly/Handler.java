package gupta.rocketfly;

import java.util.Random;

import gupta.rocketfly.worlds.World;

/**
 * Gives every part of the game the game view, the world and the game's one random number
 * generator.
 */
public class Handler {

    private GameView game;
    private World world;
    private Random randomNumber = new Random();

    public Handler(GameView game) {
        this.game = game;
    }

    public GameView getGame() {
        return game;
    }

    public World getWorld() {
        return world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public Random getRandomNumber() {
        return randomNumber;
    }
}
