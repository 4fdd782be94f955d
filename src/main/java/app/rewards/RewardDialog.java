/*
 * Shows a coin-reward popup made of a full-screen overlay, a gift box, a coin particle effect and
 * an amount label. showReward writes the formatted amount, starts the label's delayed action chain
 * and adds the dialog to CatteGame.instance.root. It then queues a timer that calls
 * fadeOutAndRemove after 2.0F, and it ends by playing the reward sound.
 */
package app.rewards;

import com.mygdx.catte.Controller.SoundController;
import com.mygdx.catte.Utilities.Utilities;

import assets.Assets;
import app.core.ScreenSize;
import app.effects.VictoryEffect;
import core.CatteGame;
import ui.UiHelper;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class RewardDialog extends l3.e_2 {
	public n3.d_2 overlay;
	public n3.d_2 giftBox;
	public n3.g_2 rewardLabel;
	public VictoryEffect particles;
	
	public RewardDialog() {
		this.overlay = new n3.d_2(Assets.getRegion("overlay"));
		this.overlay.x().d = 0.85F;
		this.overlay.s0((float)ScreenSize.width, (float)ScreenSize.height);
		this.overlay.o0(0.0F, 0.0F, 1);
		this.giftBox = new n3.d_2(Assets.getRegion("giftbox"));
		UiHelper.scaleImage(this.giftBox, 2.0F);
		this.giftBox.o0(0.0F, 0.0F, 1);
		// "+10000" is only the initial text; showReward replaces it with "+" followed by
		// Utilities.formatNumber of its argument.
		this.rewardLabel = UiHelper.createLabel("+10000", Assets.getFont("Fonts/font_gold.fnt"));
		this.rewardLabel.i0(t2.b_2.x);
		UiHelper.setFontScale(this.rewardLabel, 2.5F);
		ParticleEffect temp = new ParticleEffect();
		// The effect file and its image folder are both resolved through l2.i_2.e.a. The same
		// ParticleEffect object is then wrapped by VictoryEffect and passed to
		// UiHelper.attachParticle with 2.0F.
		temp.load(l2.i_2.e.a("Particle/coin.p"), l2.i_2.e.a("Particle"));
		this.particles = new VictoryEffect(temp);
		UiHelper.attachParticle(temp, 2.0F);
		this.D0(this.overlay);
		this.D0(this.giftBox);
		this.D0(this.particles);
		this.D0(this.rewardLabel);
	}
	
	 /**
	  * Fades the dialog out, then passes it to CatteGame.instance.root.Q0. showReward
	  * schedules it after its 2.0F step.
	  */
	 public void fadeOutAndRemove() {
	      p();
	      k(m3.a_2.x(m3.a_2.h(0.5F), m3.a_2.t(new Runnable() {
				@Override
				public void run() {
					CatteGame.instance.root.Q0(RewardDialog.this);
				}})));
	   }

	  public void showReward(int value) {
	      this.particles.getEffect().N();
	      this.rewardLabel.O0("+" + Utilities.formatNumber(value));
	      this.rewardLabel.p();
	      this.rewardLabel.o0(0.0F, -150.0F, 1);
	      this.rewardLabel.v0(false);
	      // The label's m3.a_2.y chain has three steps: a 0.5F step, a Runnable that passes true
	      // to v0 to undo the false set just above, and a j step given 0, 200 and 1.0F.
	      this.rewardLabel.k(m3.a_2.y(m3.a_2.e(0.5F), m3.a_2.t(new Runnable() {
				@Override
				public void run() {
					RewardDialog.this.rewardLabel.v0(true);
				}}), m3.a_2.j(0.0F, 200.0F, 1.0F, i3.e_2.g)));
	      
	      p();
	      n0(0.0F, 0.0F);
	      x().d = 0.0F;
	      
	      CatteGame.instance.root.D0(this);
	      C0();
	      
	      k(m3.a_2.g(0.5F));
	      // The dialog queues two actions: g(0.5F), and a sequence that waits on e(2.0F) and then
	      // calls fadeOutAndRemove, whose own 0.5F step ends with Q0 on the root.
	      k(m3.a_2.x(m3.a_2.e(2.0F), m3.a_2.t(new Runnable() {
				@Override
				public void run() {
					l2.i_2.a.log("Chay", "tat reward");
					RewardDialog.this.fadeOutAndRemove();
				}
	      })));
	      SoundController.instance.playReward();
	   }
}
