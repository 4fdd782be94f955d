/*
 * Runnable that calls listener.game.cardLayer.Q0 with the listener's CatActor; ResultListener
 * queues it when a removal is not late.
 */
package app.priremex.ui;

public class DelayedRemover implements Runnable {
  public final ResultListener listener;
  public DelayedRemover(ResultListener listener) { this.listener = listener; }
  @Override
  public void run() { 
	  listener.game.cardLayer.Q0(listener.exp); 
  }
}
