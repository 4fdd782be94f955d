/*
 * Groups one player's main CatRow, three smaller side rows, a count label and a PlayerCard under
 * one actor. playerIndex sets the main row scale: 1.6 for index 0 and 0.9 otherwise. In
 * positionCard it also picks where the card goes for indexes 0 to 3. clearRows and refreshAllRows
 * walk the main row and all three side rows; getRow and clearRowAt go through index rules of their
 * own.
 */
package app.game;

import app.core.ScreenSize;

import assets.Assets;

import n3.g_2;

public class PlayerPanel extends l3.e_2 {
    public int playerIndex;
    public CatRow[] rows;
    public CatRow mainRow;
    public g_2 countLabel;
    public PlayerCard playerCard;

    public PlayerPanel(int playerIndex) {
        this.playerIndex = playerIndex;
        new StringBuilder().append("Player").append(playerIndex);
        float mScale;
        // Passed as CatRow's index argument for the main row.
        int stackSize = 5;

        if (this.playerIndex == 0) {
            mScale = 1.6f;
            mainRow = new CatRow(mScale, stackSize);
        } else {
            mScale = 0.9f;
            mainRow = new CatRow(mScale, stackSize);
        }

        // Every side row uses scale 0.55, which is smaller than either main-row scale.
        rows = new CatRow[3];
        for (int i = 0; i < 3; i++) {
            mScale = 0.55f;
            int u = 2 + i;
            CatRow row = new CatRow(mScale, u);
            rows[i] = row;
        }

        countLabel = ui.UiHelper.createLabel("0", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        countLabel.L0(2f);
        countLabel.J0(1);
        // createCard must run before addChildren, which adds playerCard.
        createCard();

        addChildren();
    }

    public void addChildren() {
        for (int i = 0; i < 3; i++) {
            D0(rows[i]);
        }
        D0(mainRow);
        D0(countLabel);
        D0(playerCard);
    }

    public void clearRows() {
        mainRow.clearCats();
        for (CatRow row : rows) {
            row.clearCats();
        }
        countLabel.O0("");
    }

    public void createCard() {
        // The avatar id is the playerIndex; the name and score 0 remain until bindData is called.
        playerCard = new PlayerCard("ToiLaAi", 0, playerIndex);
    }

    public CatRow getRow(int index) {
        // Only index 0 resolves, to mainRow; every other index returns null.
        if (index == 0) {
            return mainRow;
        }
        return null;
    }

    public void positionCard() {
        // Index 0 goes near the bottom-left, 1 to the right, 2 to the top, and 3 to the left; any
        // other index leaves the card where it is. With a width of 1280, index 1 puts x at 640 -
        // 125 = 515.
        switch (playerIndex) {
            case 0:
                playerCard.n0(-ScreenSize.width / 2 + 150, -ScreenSize.height / 2 + 160f);

                break;
            case 1:
                playerCard.n0(ScreenSize.width / 2 - 125, 0);
                break;
            case 2:
                playerCard.n0(-150, ScreenSize.height / 2 - 120);

                break;
            case 3:
                playerCard.n0(-ScreenSize.width / 2 + 125, 0);
                break;
        }
    }

    public void positionCountLabel() {
        // Place countLabel relative to mainRow
        countLabel.n0(mainRow.K() - 10f, mainRow.M() - 30);
    }

    public void clearRowAt(int index) {
        // Indexes up to 2 go through getRow. Above 2, every side row is cleared and mainRow is
        // left alone.
        if (index <= 2) {
            getRow(index).clearCats();
        } else {
            for (CatRow row : rows) {
                row.clearCats();
            }
        }
    }

    public void refreshAllRows() {
        mainRow.snapContainer();
        for (int i = 0; i < 3; i++) {
            rows[i].snapContainer();
        }
    }
}
