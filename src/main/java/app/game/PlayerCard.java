/*
 * Builds a player info box from a background, an avatar, a name label and a score label;
 * initLayout lays them out once, and bindData refreshes them from a PlayerInfo. Score text goes
 * through Utilities.formatNumber, so setScore takes a long even though the constructor passes an
 * int.
 */
package app.game;

import assets.Assets;

import com.mygdx.catte.Utilities.Utilities;

import app.priremex.round.PlayerInfo;

import n3.g_2;

import u2.h_2;

public class PlayerCard extends l3.e_2 {
    public n3.d_2 background;
    public n3.d_2 avatar;
    public g_2 nameLabel;
    public g_2 scoreLabel;

    public PlayerCard(String name, int score, int avatarId) {
        initLayout(name, score, avatarId);
    }

    public void initLayout(String name, int score, int avatarId) {
        background = new n3.d_2(Assets.getRegion("boxInfo"));
        background.o0(0, 0, 1);

        nameLabel = ui.UiHelper.createLabel(name, Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        nameLabel.J0(2);
        nameLabel.w0(180);
        nameLabel.P0(true);
        ui.UiHelper.setFontScale(nameLabel, 1f);
        // The name sits 120 below the shared anchor and the score 68 below it, so the score lies
        // between the avatar and the name.
        nameLabel.o0(0f, -120f, 1);

        avatar = new n3.d_2(Assets.getRegion(Assets.avatarRegionName(avatarId)));
        avatar.s0(166, 166);
        avatar.o0(0, 0, 1);

        scoreLabel = ui.UiHelper.createLabel("", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        scoreLabel.w0(180);
        scoreLabel.J0(1);
        scoreLabel.i0(t2.b_2.i);
        scoreLabel.o0(0f, -68f, 1);
        // Runs only after scoreLabel exists, because setScore writes into it.
        setScore(score);

        // The avatar is added before the background, and both labels are added last.
        D0(avatar);
        D0(background);
        D0(nameLabel);
        D0(scoreLabel);
    }

    public void setAvatar(h_2 textureRegion) {
        ui.UiHelper.setImageRegion(avatar, textureRegion);
    }

    public void setScore(long score) {
        ui.UiHelper.setLabelText(scoreLabel, Utilities.formatNumber(score), 1f);
    }

    public void setPlayerName(String name) {
        nameLabel.O0(name);
    }

    public void bindData(PlayerInfo playerState) {
        // Shows highScore, not a per-round score.
        setScore(playerState.highScore);
        setPlayerName(playerState.name);
        setAvatar(playerState.avatar);
    }
}
