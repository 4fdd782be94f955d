/*
 * Starts AndroidLauncher through Robolectric's full activity setup and advances the main looper by
 * three seconds. It then prints, for each visible screen under the game's root, the texts of its
 * visible labels. collectTexts walks the actor tree depth first in child order and skips hidden
 * actors along with everything under them.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.android.AndroidLauncher;
import core.CatteGame;

/** Starts the launcher activity as Android does, lets three seconds pass and prints what is on screen. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

  @Test
  public void run() {
    // setup runs the activity through create, start and resume, as Android does on launch.
    Robolectric.buildActivity(AndroidLauncher.class).setup();
    // Runs the main looper's tasks due in the next three simulated seconds, so startup animations
    // and delayed work have happened.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    for (Actor screen : CatteGame.instance.root.getChildren()) {
      if (!screen.isVisible()) continue;
      StringBuilder texts = new StringBuilder();
      collectTexts(screen, texts);
      System.out.println(screen.getClass().getSimpleName() + ":" + texts);
    }
  }

  /** The texts of the visible labels under an actor, in child order. */
  static void collectTexts(Actor actor, StringBuilder texts) {
    // A hidden actor ends the walk for its whole subtree.
    if (!actor.isVisible()) return;
    // Only n3.g_2 actors add text, each wrapped in brackets after a space.
    if (actor instanceof n3.g_2) texts.append(" [").append(((n3.g_2) actor).getText()).append(']');
    // Children are visited only through l3.e_2 actors; other actors are leaves.
    if (actor instanceof l3.e_2) {
      for (Actor child : ((l3.e_2) actor).getChildren()) collectTexts(child, texts);
    }
  }
}
