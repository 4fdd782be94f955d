/*
 * Plays whole rounds at the table by idling the game and acting only when it is the host's turn.
 * Each test starts a fresh round in the @Before method, then checks how a round ends, how a forced
 * host win is settled, how a saved round resumes, and how a chop moves money between seats. The
 * play helper is the shared driver: it loops on game state and turn index, and it can stop early
 * so a round can be saved mid-trick.
 */
package app.priremex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import app.LauncherRun;
import app.game.CatActor;
import app.priremex.round.Player;
import app.priremex.round.PrireMexTable;
import app.priremex.round.PrireMexTable.State;
import app.priremex.round.RoundRulesTest;
import config.PrefKeys;

/** Rounds at the table, started from GameScreen as the bet screen starts them. */
public class GameScreenTest extends LauncherRun {
    GameScreen screen;
    PrireMexTable game;

    @Before
    public void startARound() {
        screen = GameScreen.instance;
        game = screen.game;
        // False deals a new round. The resume test later passes true to continue a saved one.
        screen.startBet(false);
    }

    /**
     * Plays on as a slow host would (declines the báo sâm, leads its first card by tapping it, passes)
     * until the round ends or, if asked, until the host's turn comes with cards on the table.
     */
    void play(boolean untilHostAnswers) {
        // At most 2000 steps of 0.7 s, so a stuck round ends the loop after 1400 simulated seconds
        // and fails its assertions instead of looping forever.
        for (int step = 0; step < 2000 && game.state != State.OVER; step++) {
            idle(0.7);
            // Only seat index 0, the host, is acted for; the other seats move on their own during
            // idle.
            if (game.state != State.PLAYING || game.turnIndex != 0) continue;
            if (game.hasOpenSeats()) {
                screen.declineBaoSam();
            } else if (game.lastPlayedCards.b == 0) {
                // The host leads by selecting the first card of its main row before playSelected,
                // since playSelected plays whatever is selected.
                screen.players[0].mainRow.cats.get(0).onTapped();
                screen.playSelected();
            } else if (untilHostAnswers) {
                // Stops with the host facing cards on the table, the point the resume test saves
                // at.
                return;
            } else {
                screen.skipTurn();
            }
        }
    }

    @Test
    public void aRoundEndsWithItsWinnerSettledIntoPrefs() {
        int games = prefs.h(PrefKeys.GAMES_PLAYED);
        play(false);
        assertEquals(State.OVER, game.state);
        Player winner = game.winList.get(0);
        assertTrue(winner.score > 0);
        // The Host pref ends up holding the winning seat, the seat of winList's first entry.
        assertEquals(winner.seat, prefs.h("Host"));
        assertEquals(games + 1, prefs.h(PrefKeys.GAMES_PLAYED));
    }

    /** The host's win counts as a won round and adds the host's winnings to the gold quest. */
    @Test
    public void aHostWinCountsItsOwnRoundsWinAndGold() {
        // Lets the deal finish first; the win is then forced by setting winType and putting the
        // host in winList before showResults settles it.
        idle(4);
        game.winType = PrireMexTable.WinType.BINHTHUONG;
        game.winList.b(game.hostPlayer());
        screen.showResults();
        assertTrue(game.hostPlayer().score > 0);
        // QUEST_GOLD equals the host's score only because nothing else has added gold in this run.
        assertEquals(game.hostPlayer().score, prefs.h(PrefKeys.QUEST_GOLD));
        assertEquals(1, prefs.h(PrefKeys.GAMES_WON));
    }

    @Test
    public void aSavedRoundResumesWhereItStoodWithTheHostsCardsToTap() {
        // Repeats rounds until one stops on the host's turn with cards to answer; any round that
        // ends first is replaced by a fresh startBet(false).
        for (play(true); game.state == State.OVER; play(true)) screen.startBet(false);
        int tricks = game.tricks.b;
        // True resumes the saved round instead of dealing, so the trick count must come back
        // unchanged.
        screen.startBet(true);
        assertEquals(tricks, game.tricks.b);
        assertEquals(tricks, game.turnPlayers.b);
        int tappable = 0;
        // Counts cards that are both interactive and revealed; this must equal the host's
        // holdCards.b, so none of the other seats' cards can be tapped.
        for (CatActor card : screen.cards) if (card.interactive && card.revealed) tappable++;
        assertEquals(game.hostPlayer().holdCards.b, tappable);
        play(false);
        assertEquals(State.OVER, game.state);
    }

    @Test
    public void aChopTakesTheStakeFromTheChoppedSeatAndGivesItToTheChopper() {
        Player chopped = game.players.get(1), chopper = game.players.get(2);
        String choppedKey = "ScoreOfPlayer" + chopped.room.id, chopperKey = "ScoreOfPlayer" + chopper.room.id;
        long choppedMoney = Long.parseLong(prefs.g(choppedKey)), chopperMoney = Long.parseLong(prefs.g(chopperKey));
        // Seat 1 leads, seat 2 answers with four cards, then seat 2 leads again. The card strings
        // are in RoundRulesTest's own format.
        RoundRulesTest.play(game, 1, "15|0");
        RoundRulesTest.play(game, 2, "6|0,6|1,6|2,6|3");
        RoundRulesTest.play(game, 2, "3|0");
        // The chop moves 20000 from the chopped seat's ScoreOfPlayer pref to the chopper's; both
        // keys are formed from each seat's room id.
        assertEquals(choppedMoney - 20000, Long.parseLong(prefs.g(choppedKey)));
        assertEquals(chopperMoney + 20000, Long.parseLong(prefs.g(chopperKey)));
        long hostMoney = money();
        // Same sequence with the host as the chopped seat; its loss shows in money() rather than
        // in a ScoreOfPlayer pref.
        RoundRulesTest.play(game, 0, "15|1");
        RoundRulesTest.play(game, 3, "7|0,7|1,7|2,7|3");
        RoundRulesTest.play(game, 3, "3|1");
        assertEquals(hostMoney - 20000, money());
    }
}
