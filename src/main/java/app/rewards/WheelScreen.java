/*
 * Runs a prize wheel of ten sectors whose state lives in the shared preferences: TURNS_LEFT counts
 * the remaining spins and PRIZE_SLOT keeps the last sector won. Pressing spin while input is
 * enabled calls startSpin. If no turns remain, startSpin opens the gift screen; otherwise it
 * rotates the wheel by a random 3000 to 4000 degrees over 7 seconds. When the rotation ends,
 * sectorAt maps the final angle to a sector. applySpin then spends a turn, stores the sector,
 * flushes the preferences and pays the sector's value into GameScreen2.wallet. Particle effects
 * are drawn over the wheel each frame.
 */
package app.rewards;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.mygdx.catte.Controller.SoundController;
import com.mygdx.catte.Utilities.Utilities;

import assets.Assets;
import config.PrefKeys;
import listeners.ButtonClickListener;
import app.priremex.ui.GameScreen2;
import app.data.GameState;
import ui.UiHelper;

public class WheelScreen extends Group {
    public Image background;

    public Image wheel;
    public Button spinButton;
    public Label infoLabel;
    /**
     * Number of equal sectors. With integer division each covers 360/sectorCount = 36 degrees, and
     * sectorAt and initWheel both rely on that width.
     */
    public int sectorCount=10;

    public Button exitButton;

    /**
     * True from the start of a spin until applySpin finishes it. startSpin ignores presses while
     * it is set.
     */
    public boolean spinning;
    public Array<ParticleEffect> particles;

    /**
     * Order matters: initWheel creates every actor that layoutActors adds and bindButtons attaches
     * listeners to. initParticles reads background's position, so it must follow initWheel.
     */
    public WheelScreen() {
        initWheel();
        layoutActors();
        bindButtons();
        initParticles();
    }

    public void layoutActors() {
        addActor(background);
        addActor(wheel);
        // Added after the wheel, so the spin button draws over the wheel's centre.
        addActor(spinButton);
        addActor(infoLabel);
        addActor(exitButton);
        addActor(infoLabel);
    }

    public void bindButtons() {
        spinButton.addListener(new ButtonClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!GameScreen2.inputEnabled) return;
                SoundController.instance.playClick();

                startSpin();
                GameScreen2.lockClick();
            }
        });
        exitButton.addListener(new ButtonClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!GameScreen2.inputEnabled) return;
                SoundController.instance.playClick();

                closeWheel();
                GameScreen2.lockClick();
            }
        });
    }

    /**
     * Reads TURNS_LEFT from the preferences on every call. A count of zero or less means no spins
     * are left.
     */
    public boolean hasTurns() {
        return GameState.instance.prefs.getInteger(PrefKeys.TURNS_LEFT) > 0;
    }


    public void initParticles() {
        particles = new Array<ParticleEffect>();
        {
            ParticleEffect e = new ParticleEffect();
            e.load(Gdx.files.internal("Particle/circleSlide.p"), Gdx.files.internal("Particle/"));
            e.scaleEffect(4.75f);
            // Placed 25 right of the background's centre and 50 below its top, so background must
            // already exist.
            e.setPosition(background.getX(Align.center)+25, background.getY(Align.top)-50);
            particles.add(e);
        }

    }

    public final void initWheel() {
        background = new Image(Assets.getRegion("circle_outside"));
        background.setPosition(0.0f, 0.0f, Align.center);
        background.setOrigin(Align.center);

        wheel = new Image(Assets.getRegion("circle_wheel"));
        wheel.setPosition(0.0f, 0.0f, Align.center);
        wheel.setOrigin(Align.center);
        // The random starting angle is kept only when no prize slot is stored; a stored slot
        // overrides it.
        wheel.setRotation((float) ((Math.random() * 360)));
        // Example: slot 3 gives 3*36 + 360/20 = 108 + 18 = 126 degrees. sectorAt(126) returns
        // 126/36 = 3, so the wheel reopens on the sector it last stopped at.
        if(GameState.instance.prefs.contains(PrefKeys.PRIZE_SLOT)){
            // point the wheel at the middle of the last won sector
            wheel.setRotation(GameState.instance.prefs.getInteger(PrefKeys.PRIZE_SLOT)*(360/sectorCount) + 360/(sectorCount*2));
        }
        spinButton = UiHelper.createImageButton(Assets.getRegion("btn_spin"));
        spinButton.setPosition(0.0f, 0.0f, Align.center);

        infoLabel = UiHelper.createLabel("", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        UiHelper.setFontScale(infoLabel, 1.5f);
        infoLabel.setPosition(0.0f, 450f, Align.center);

        exitButton = UiHelper.createImageButton(Assets.getRegion("btnExit"));
        exitButton.setPosition(800f, 450f, Align.center);

        // Runs after infoLabel exists, because it writes the turn count or the last prize into it.
        updateInfoText();
        spinning = false;
    }

    public int sectorAt(float rotation) {

        // The float modulo is cast to int before the integer division, so the fraction is dropped.
        // Example: a final rotation of 4126 gives 4126 % 360 = 166, and 166 / 36 = 4. For
        // non-negative rotations the result lies between 0 and sectorCount-1.
        int t = (int) (rotation % 360f) / (360 / sectorCount);


        return t;
    }

    /**
     * slot must be a valid index of PrefKeys.SLOT_VALUES. sectorAt and the stored PRIZE_SLOT
     * supply it.
     */
    public int slotValue(int slot) {
        return PrefKeys.SLOT_VALUES[slot];
    }

    public void exitToHome() {
        UiHelper.closeDialog(this);
    }

    /**
     * Called only when a spin ends, after startSpin has checked hasTurns, so the count drops by
     * one from at least 1. The turn and the won slot are saved and flushed before the payout.
     */
    public void applySpin(int prizeSlot) {
        int turns = GameState.instance.prefs.getInteger(PrefKeys.TURNS_LEFT) - 1;
        GameState.instance.prefs.putInteger(PrefKeys.TURNS_LEFT, turns);
        GameState.instance.prefs.putInteger(PrefKeys.PRIZE_SLOT, prizeSlot);
        GameState.instance.prefs.flush();

        awardPrize(prizeSlot);
        updateInfoText();
        // Cleared last, so another spin cannot start before the result is recorded.
        spinning = false;
    }

    public void awardPrize(int prizeSlot) {
        GameScreen2.wallet.addMoney(slotValue(prizeSlot));
    }


    public void openScreen() {
        UiHelper.showPopup(this);
    }

    /**
     * With turns left it shows the count. With none it shows the money value of the last stored
     * slot.
     */
    public void updateInfoText() {
        int turns = GameState.instance.prefs.getInteger(PrefKeys.TURNS_LEFT);
        if(turns > 0){
            infoLabel.setText("Số lượt được quay: "+turns);
        } else {
            int prizeSlot = GameState.instance.prefs.getInteger(PrefKeys.PRIZE_SLOT);
            infoLabel.setText("Bạn đã quay được ô " + Utilities.formatMoney(slotValue(prizeSlot)));
        }

    }

    public void closeWheel() {
        ScreenOverlay.fadeIn();
        exitToHome();
    }

    public void startSpin() {

        // Out of turns: the gift dialog opens instead and nothing spins.
        if (!hasTurns()) {
            UiHelper.showPopup(GameScreen2.instance.giftScreen);
           return;
        }
        // A press while the wheel is still turning is ignored.
        if (spinning) return;
        spinning = true;
        // The spin in degrees, 3000 to 4000, which is
        // roughly 8.3 to 11.1 full turns.
        float degrees = (float) (Math.random() * 1000.0 + 3000.0);
        // rotateBy adds to the current rotation, so the final angle includes the starting angle.
        // The run action fires once the 7-second rotation completes.
        wheel.addAction(Actions.sequence(Actions.rotateBy(degrees, 7f, Interpolation.e), Actions.run(new Runnable() {
            @Override
            public void run() {
                final int index = sectorAt(wheel.getRotation());
                applySpin(index);
            }
        })));
    }

    public void drawParticles(Batch b) {
        // Sets the batch to the stage camera's projection. Each effect advances by the frame
        // delta, so the particles animate only while this screen is drawn.
        b.setProjectionMatrix(getStage().getCamera().combined);
        for (ParticleEffect e :
                particles) {

            e.update(Gdx.graphics.getDeltaTime());
            e.draw(b);
        }
    }

    /**
     * Particles are drawn after the group's children, so they appear over the wheel and buttons.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        drawParticles(batch);
    }
}
