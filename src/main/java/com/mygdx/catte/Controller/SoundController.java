/*
 * Loads five sounds once and plays them through one shared instance unless muted. The field
 * initialisers load the sound files before the constructor body runs, so Gdx.audio must be ready.
 * The constructor then registers the instance and reads the mute flag from the saved prefs, so
 * GameState.instance must already exist. Every named play method passes through play's mute check.
 */
package com.mygdx.catte.Controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import app.data.GameState;
import app.priremex.ui.GameScreen2;

/** The game's sounds; nothing plays while muted (the settings' sound toggle). */
public class SoundController {
    public static SoundController instance;

    public boolean muted;
    public final Sound click = load("click");
    public final Sound win = load("win");
    public final Sound lose = load("lose");
    public final Sound deal = load("deal");
    public final Sound reward = load("reward");

    public SoundController() {
        instance = this;
        // A saved sound-off value equal to 1 means muted; any other value leaves sound on.
        muted = GameState.instance.prefs.h(GameScreen2.SOUND_OFF) == 1;
    }

    public static Sound load(String name) {
        // Files come from the internal Sounds folder as WAV, so "click" loads Sounds/click.wav.
        return Gdx.audio.newSound(Gdx.files.internal("Sounds/" + name + ".wav"));
    }

    public void play(Sound sound) {
        if (!muted) {
            sound.play();
        }
    }

    public void playClick() {
        play(click);
    }

    public void playWin() {
        play(win);
    }

    public void playLose() {
        play(lose);
    }

    public void playDealSound() {
        play(deal);
    }

    public void playReward() {
        play(reward);
    }
}
