package app.priremex.ui;

/**
 * Runs at the end of the card's exit action and removes that actor from the card layer.
 */
public class DelayedRemover implements Runnable {
  public final ResultListener r;
  public DelayedRemover(ResultListener r) { this.r = r; }
  @Override
  public void run() { 
	  ResultListener a = r;
	  a.game.cardLayer.Q0(a.exp); 
  }
}
