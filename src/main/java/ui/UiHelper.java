/*
 * Static helpers the screens call to build and arrange scene2d actors. The label and button makers
 * take a font and a texture region; the text helpers set a label's text and scale; place and
 * scaleImage position actors by their centre and resize them. showPopup and closeDialog work as a
 * pair. showPopup adds the overlay and popup to CatteGame's root and queues the popup with
 * SceneCamera; closeDialog dismisses it there and removes it from the root, leaving the overlay
 * for the caller. Everything that touches the root needs CatteGame.create to have run.
 */
package ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import app.game.SceneCamera;
import app.rewards.ScreenOverlay;
import core.CatteGame;

/**
 * Builds labels and buttons, places and scales actors, and shows and hides popups. Coordinates are
 * centred on the screen: a popup sits at 0,0 of the root with its children around that point.
 */
public class UiHelper {

    public static Label createLabel(String text, BitmapFont font) {
        return new Label(text, new Label.LabelStyle(font, t2.b_2.i));
    }

    public static Button createImageButton(u2.h_2 region) {
        return new Button(new o3.l_2(region));
    }

    /** A button on the region with its text centred on it at the given font scale. */
    public static TextButton createTextButton(String text, float scale, t2.b_2 color, u2.h_2 region, BitmapFont font) {
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.up = new o3.l_2(region);
        style.font = font;
        style.q = color;
        TextButton button = new TextButton(text, style);
        button.G1().L0(scale);
        return button;
    }

    /** A text button on an icon texture (the more-games list). */
    public static TextButton createAppButton(String text, float scale, t2.b_2 color, t2.m_2 icon, BitmapFont font) {
        return createTextButton(text, scale, color, new u2.h_2(icon), font);
    }

    public static void setFontScale(n3.g_2 label, float scale) {
        label.L0(scale);
    }

    public static void setLabelText(n3.g_2 label, String text, float scale) {
        label.O0(text);
        label.L0(scale);
    }

    /** Sets the text, then shrinks the font scale until the text fits the label's width. */
    public static void setFittedText(n3.g_2 label, String text) {
        label.O0(text);
        // The scale is put back to 1 before measuring, so a shrink from earlier text does not skew
        // the preferred width.
        label.L0(1f);
        float width = label.getPrefWidth();
        if (width > label.J()) {
            // Shrinks in one step to the ratio: preferred width 400 against a label 200 wide gives
            // 200 / 400 = 0.5; text that already fits stays at 1.
            label.L0(label.J() / width);
        }
    }

    /** Centres the actor on x, y. */
    public static void place(Actor actor, float x, float y) {
        // Align.center makes x, y the actor's centre rather than its lower-left corner.
        actor.setPosition(x, y, Align.center);
    }

    /** Multiplies the actor's size. */
    public static void scaleImage(Actor actor, float scale) {
        // Resizes through setSize rather than setScale: a 100x50 actor at scale 2 becomes 200x100,
        // and its scaleX and scaleY are left as they were.
        actor.setSize(actor.getWidth() * scale, actor.getHeight() * scale);
    }

    public static void setImageRegion(n3.d_2 image, u2.h_2 region) {
        image.F0(new o3.l_2(region));
    }

    public static void attachParticle(ParticleEffect effect, float scale) {
        effect.scaleEffect(scale);
    }

    /** Puts a screen at the centre, visible. Popups stay off the stage until shown. */
    public static void initScreen(l3.e_2 screen) {
        // 0,0 of the root is the stage centre, because CatteGame places the root there.
        screen.n0(0, 0);
        screen.v0(true);
    }

    /**
     * Puts the popup on top of the root with the dimming overlay right below it, and aims the
     * camera at it.
     */
    public static void showPopup(l3.e_2 popup) {
        l3.e_2 root = CatteGame.instance.root;
        // The overlay is added before the popup, so the popup ends up above it.
        root.D0(ScreenOverlay.overlayImage);
        root.D0(popup);
        popup.v0(true);
        // The popup joins SceneCamera's queue, the same queue CatteGame.create clears;
        // closeDialog's dismiss takes it off again.
        SceneCamera.enqueue(popup);
    }

    /** Takes the popup off the stage; the caller fades the overlay. */
    public static void closeDialog(l3.e_2 popup) {
        // The camera lets go of the popup before the popup leaves the root.
        SceneCamera.dismiss(popup);
        CatteGame.instance.root.Q0(popup);
    }
}
