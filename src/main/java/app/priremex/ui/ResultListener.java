package app.priremex.ui;

import app.game.CatActor;
import app.priremex.round.Card;

import i3.e_2;
import m3.a_2;

/** Gỡ lá bài khỏi cardLayer; nếu chưa gỡ ngay thì cho bay lên rồi mới gỡ. */
public class ResultListener implements Card.RemoveListener {
	/**
	 * Kept so the card's actor can be removed from game.cardLayer.
	 */
	public final GameScreen game;
	public final CatActor exp;

	public ResultListener(GameScreen game,CatActor exp) {
		this.game = game;
		this.exp = exp;
	}
	@Override
	public void onRemove(boolean isLate) {
		// Late removal is immediate. Otherwise removal waits for the action built here, which ends
		// by running DelayedRemover.
		if (isLate) {
			game.cardLayer.Q0(exp);
		} else {
			exp.sprite.p();
			exp.sprite.k(a_2.x(a_2.j(0, 1000f, 0.5f, e_2.f), a_2.t(new DelayedRemover(this))));
		}
	}
	
}
