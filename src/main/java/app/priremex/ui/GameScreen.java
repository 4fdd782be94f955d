/*
 * Runs the four-seat card table on screen. It builds a backdrop, a turn arrow, 52 CatActor
 * sprites, four PlayerPanels and two middle rows, then binds a PrireMexTable to them through
 * listeners, so model events move cards, show effects and toggle HUD buttons. A round goes from
 * startBet to startGame, which deals or restores, then to the table callback playEndAnimation and
 * resolveRound. After that, nextTurn and handOverTurn pass the turn: other seats act in
 * playCurrentSeat, and the host acts through card taps, playSelected and skipTurn. showResults
 * settles scores, updates the counters kept in prefs and schedules the end dialogs, while the
 * static instance and selectedCards are shared with every listener and hostWon, written by the
 * seat-0 IndexListener, is read by those counters.
 */
package app.priremex.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.mygdx.catte.Controller.SoundController;
import com.mygdx.catte.Utilities.Utilities;

import assets.Assets;
import app.config.GameConfig;
import app.core.ScreenSize;
import app.data.GameState;
import app.game.CatActor;
import app.game.CatRow;
import app.game.PlayerPanel;
import config.PrefKeys;
import app.rewards.ScreenOverlay;
import app.session.SessionStarter;
import app.priremex.round.Card;
import app.priremex.round.Player;
import app.priremex.round.PlayerInfo;
import app.priremex.round.PrireMexTable;
import ui.UiHelper;

import i3.l_2;

import java.util.Random;

import l2.p_2;

import l3.b_2;
import l3.e_2;

import n3.d_2;
import n3.g_2;

import p3.c0_2;

import u2.h_2;

/**
 * Game screen for the four-seat table. It wires PrireMexTable players and cards to on-screen panels
 * and card actors, and keeps quest, gold and win counters in prefs.
 */
public class GameScreen extends e_2 {

	/**
	 * Backdrop made from UI/backgroundGamePlay.jpg in createBackground; layoutBoard calls s0 and
	 * o0 on it again with the screen size.
	 */
	public d_2 background;
	/**
	 * Holds all 52 CatActors; both removal paths in ResultListener and DelayedRemover end in
	 * cardLayer.Q0 on the card's actor.
	 */
	public e_2 cardLayer;

	// Dữ liệu
	public p3.a_2<Integer> numbers;
	/**
	 * One PlayerInfo per entry of numbers, in the same order; startGame gives hands.get(i) to
	 * game.players entry i, so it needs at least as many entries as there are players.
	 */
	public p3.a_2<PlayerInfo> hands;
	/**
	 * Host sort mode, 0 to 2; resetTable sets -1 so the first cycleMode of a round gives (-1 + 1)
	 * % 3 = 0, the pair mode.
	 */
	public int step;
	public p_2 prefs;
	/**
	 * Bumped just before each onGamePlayed call in showResults, so the first report sends 1.
	 */
	public int roundCount = 0;

	/**
	 * Set by the constructor, so it holds the most recently built screen.
	 */
	public static GameScreen instance;

	// Game-specific

	public PrireMexTable game;
	/**
	 * Indexed by seat: listeners reach panels as players[owner.seat] and players[i], so seats must
	 * lie in 0 to 3.
	 */
	public PlayerPanel[] players;
	public d_2 arrow;

	// Cards — fixed array indexed by card ID
	public CatActor[] cards;

	// Hàng bài giữa bàn
	public CatRow leftPanel;
	/**
	 * leftPanel takes each played card's actor; onDiscard moves an actor from leftPanel to
	 * rightPanel, so a card sits in only one middle row.
	 */
	public CatRow rightPanel;

	// Các effect đang hiển thị, gom theo nhóm để dọn sau
	public p3.a_2<b_2> shieldEffects   = new p3.a_2<>();
	public p3.a_2<b_2> fallEffects   = new p3.a_2<>();
	public p3.a_2<b_2> lostEffects       = new p3.a_2<>();
	public p3.a_2<b_2> samEffects    = new p3.a_2<>();
	public p3.a_2<b_2> winEffects= new p3.a_2<>();
	public p3.a_2<b_2> scoreTexts    = new p3.a_2<>();
	public p3.a_2<b_2> lampEffects    = new p3.a_2<>();

	/** Các lá host đang chọn. */
	public static p3.a_2<Card> selectedCards;

	/**
	 * Builds in a set order: createBackground must run before createPlayers, which calls
	 * background.B0(), and the panels must exist before layoutBoard places them. No round starts
	 * here; startBet does that.
	 */
	public GameScreen() {
		instance = this;
		GameConfig.load();
		prefs = new GameState().prefs;
		new SessionStarter();
		createBackground();
		arrow = new d_2(Assets.getRegion("imgArrow"));
		D0(arrow);
		game = new PrireMexTable(2, 4, false);
		players = new PlayerPanel[4];
		createCardGroup();
		initPlayers();
		leftPanel = new CatRow(1.5f, 10);
		rightPanel = new CatRow(1.0f, 11);
		D0(rightPanel);
		D0(leftPanel);
		// selectedCards is static, so building a new screen swaps in a fresh list for every
		// listener that reads it.
		selectedCards = new p3.a_2<>();
		CatActor.debugMode = false;
		onSetup();
		layoutBoard();
	}

	/**
	 * removeAll clears whatever the list holds when it runs, so effects added to that list after
	 * scheduling are cleared too.
	 */
	public void clearAfter(p3.a_2<b_2> actors, float delay) {
		c0_2.d(new c0_2.a_2() {
			@Override
			public void run() {
				removeAll(actors);
			}
		}, delay);
	}

	/** arrow = vị trí playerCard của người đang tới lượt + offset. */
	public void updateArrow() {
		// Reads K() and M() of the current seat's playerCard and shifts them by +0.5 and -0.5;
		// e.g. (100, 200) gives (100.5, 199.5), which goes to o0.
		l_2 pos = new l_2(
				players[game.currentPlayer().seat].playerCard.K(),
				players[game.currentPlayer().seat].playerCard.M());
		l_2 target = new l_2(pos.a + 0.5f, pos.b - 0.5f);
		arrow.o0(target.a, target.b, 1);
	}

	/** Tạo lại số bài trên bàn nếu NumberPlayer thay đổi. */
	public void refreshNumbers() {
		// Rebuilds only when there is no list yet or numbers.b differs from the NumberPlayer pref,
		// so the same random numbers carry over between rounds until that pref changes.
		if (numbers == null || numbers.b != GameState.instance.prefs.h("NumberPlayer")) {
			createHands();
		}
	}

	/** Khởi tạo players + đặt lên màn hình */
	public void initPlayers() {
		// createPlayers fills players before layoutPlayers reads them.
		createPlayers();
		layoutPlayers();
	}

	public void layoutPlayers() {
		// Places all four panels first, then D0 goes pass by pass: all playerCards, then all
		// mainRows, then all countLabels.
		for (int i = 0; i < 4; i++) {
			placePlayer(players[i]);
		}

		// Thêm playerCard, mainRow, countLabel lên màn hình
		for (int i = 0; i < 4; i++) D0(players[i].playerCard);
		for (int i = 0; i < 4; i++) D0(players[i].mainRow);
		for (int i = 0; i < 4; i++) D0(players[i].countLabel);
	}

	/** Đặt vị trí mainRow theo playerIndex */
	public void placePlayer(PlayerPanel p) {
		// Seats 0 to 3 get fixed offsets from the screen size; e.g. seat 1 on a 1280-wide screen
		// gets x = 640 - 300 = 340. Any other index leaves mainRow where it was but still runs the
		// three calls after the switch.
		switch (p.playerIndex) {
			case 0: // Host: centered bottom
				p.mainRow.n0(0, -ScreenSize.height / 2 + 130);
				break;
			case 1: // Right: offset 300px left of right edge
				p.mainRow.n0(ScreenSize.width / 2 - 300, 0);
				break;
			case 2: // Top
				p.mainRow.n0(30, ScreenSize.height / 2 - 120);
				break;
			case 3: // Left: offset 300px right of left edge
				p.mainRow.n0(-ScreenSize.width / 2 + 300, 0);
				break;
		}
		p.refreshAllRows();
		p.positionCard();
		p.positionCountLabel();
	}

	/**
	 * Shows or hides the chance and cancel buttons as a pair; nextTurn shows them on the host's
	 * turn while game.hasOpenSeats() holds.
	 */
	public void setTopVisible(boolean visible) {
		MenuLayer.instance.hudLayer.chanceButton.v0(visible);
		MenuLayer.instance.hudLayer.cancelButton.v0(visible);
	}

	public void updateButtons(boolean visible) {
		MenuLayer.instance.hudLayer.skipTurnButton.v0(visible);
		MenuLayer.instance.hudLayer.playButton.v0(visible);
		// Skip is hidden whenever game.lastPlayedCards.b is 0, even when visible is true.
		if (game != null && game.lastPlayedCards.b == 0)
			MenuLayer.instance.hudLayer.skipTurnButton.v0(false);
		// Even when asked to show it, Play appears only if canPlaySelected() passes.
		if (visible)
			setActorVisible(MenuLayer.instance.hudLayer.playButton, canPlaySelected());
	}

	/**
	 * Passes the same img with 2 and then with 3, shows the result and victory HUD, and plays the
	 * win sound on every call.
	 */
	public void showImage(h_2 img) {
		MenuLayer.instance.hudLayer
				.resultPanel
				.setImage(img, 2);
		MenuLayer.instance.hudLayer
				.resultPanel
				.setImage(img, 3);
		MenuLayer.instance.hudLayer.showResult();
		MenuLayer.instance.hudLayer.showVictory();
		SoundController.instance.playWin();
	}

	/** Sắp xếp lại hàng bài tương ứng theo loại hành động */
	public void arrangeRow(PlayerPanel panel, int action) {
		// Action 0 fans the host row and uses arrangeCats for the others; action 1 slides seats 0
		// and 1 from the right and seats 2 and 3 from the left; action 2 does the same for seats 1
		// to 3; any other action does nothing.
		CatRow row = panel.getRow(action);
		if (action == 0) {
			if (panel.playerIndex == 0) {
				row.spreadFanned(0.6f); // fan thẳng
			} else {
				row.arrangeCats(); // dọc như máy
			}
		} else if (action == 1) {
			if (panel.playerIndex <= 1)
				row.spreadFromRight(0.5f); // trượt từ phải
			else
				row.spreadFromLeft(0.5f); // trượt từ trái
		} else if (action == 2 && panel.playerIndex != 0) {
			if (panel.playerIndex >= 2)
				row.spreadFromLeft(0.5f); // trượt từ trái
			else
				row.spreadFromRight(0.5f); // trượt từ phải
		}
	}

	/**
	 * Áp dụng chế độ xếp bài của host.
	 *
	 * @param mode 0=pair, 1=seq, 2=sort
	 */
	public void applySortMode(int mode) {
		// Modes 0 and 1 replace holdCards with the list the collector returns; mode 2 passes the
		// current list to sortAscending and keeps it; other values change nothing.
		if (mode == 0) {
			game.hostPlayer().holdCards = game.collectCombosPairsFirst(game.hostPlayer().holdCards);
		} else if (mode == 1) {
			game.hostPlayer().holdCards = game.collectCombosSequencesFirst(game.hostPlayer().holdCards);
		} else if (mode == 2) {
			PrireMexTable.sortAscending(game.hostPlayer().holdCards);
		}
	}

	/** Tính kết quả ván — người thua trả, người về đích chia đều, ghi ghế người thắng */
	public void settleRound() {
		// Worked example: calculateScore() 3 with bet 1000 gives -3000 for that loser. Losers'
		// amounts add into totalLost.
		int totalLost = 0;

		// Tính điểm tất cả người chưa tới đích
		for (int i = 0; i < game.players.b; i++) {
			Player p = game.players.get(i);
			// notifyIndex gets 0 here and 1 for finishers below; the seat-0 IndexListener set in
			// startGame treats 1 as a win and any other index as a loss.
			if (!game.winList.t(p, false)) {
				int lost = p.calculateScore() * game.bet * -1;
				p.addRoundScore(lost);
				p.notifyIndex(0);
				totalLost += lost;
			}
		}

		// Người về đích nhận chia đều
		int prize = (totalLost * -1) / game.winList.b;
		for (int i = 0; i < game.players.b; i++) {
			Player p = game.players.get(i);
			if (game.winList.t(p, false)) {
				p.addRoundScore(prize);
				p.notifyIndex(1);
			}
		}

		// The lose sound plays only when the host is missing from winners and winType is not
		// ANTRANG; otherwise the victory HUD shows.
		if (!(game.winners.t(game.hostPlayer(), false)) && game.winType != PrireMexTable.WinType.ANTRANG) {
			SoundController.instance.playLose();
		} else {
			MenuLayer.instance.hudLayer.showVictory();
		}
		// The seat of the first winList entry is stored as the Host pref.
		GameState.instance.prefs.e("Host", game.winList.get(0).seat);
		GameState.instance.prefs.flush();
	}

	/** Reset điểm ván của tất cả player */
	public void resetStates() {
		// The RefreshListener set in startGame rebinds player.room on its panel and, for seat 0,
		// refreshes the gold bar.
		for (Player s : game.players) {
			s.notifyRefresh();
		}
	}

	/** Tăng tổng số ván và số ván thắng sau mỗi ván */
	public void incrementPlayCount() {
		p_2 p = GameState.instance.prefs;
		// GAMES_PLAYED goes up by one on every call; a single flush at the end covers both
		// counters.
		int total = p.h(PrefKeys.GAMES_PLAYED);
		total++;
		p.e(PrefKeys.GAMES_PLAYED, total);
		// The won counter counts only rounds where the index listener set hostWon.
		if (hostWon) {
			int gamesWon = p.h(PrefKeys.GAMES_WON);
			gamesWon++;
			p.e(PrefKeys.GAMES_WON, gamesWon);
		}
		p.flush();
	}

	/** Tăng các bộ đếm nhiệm vụ, không vượt quá mức tối đa */
	public void incrementStats() {
		p_2 p = GameState.instance.prefs;

		// Each of the three quest counters stops once it reaches its _MAX constant: with a max of
		// 5, a stored 5 is left as is and nothing is written.
		int FirstPlay = p.h(PrefKeys.QUEST_FIRST_PLAY);
		if (FirstPlay < PrefKeys.QUEST_FIRST_PLAY_MAX) {
			FirstPlay++;
			p.e(PrefKeys.QUEST_FIRST_PLAY, FirstPlay);
		}

		if (hostWon) {
			int questWins = p.h(PrefKeys.QUEST_WINS);
			if (questWins < PrefKeys.QUEST_WINS_MAX) {
				questWins++;
				p.e(PrefKeys.QUEST_WINS, questWins);
			}
		}

		int banbao = p.h(PrefKeys.QUEST_PLAY_COUNT);
		if (banbao < PrefKeys.QUEST_PLAY_COUNT_MAX) {
			banbao++;
			p.e(PrefKeys.QUEST_PLAY_COUNT, banbao);
		}

		p.flush();
	}

	/** Cộng vàng tích lũy, không vượt quá mức tối đa */
	public void addGold(int gold) {
		// Zero or negative gold is ignored, as is any call once the stored total is at the max.
		// Otherwise the sum is capped: stored 900, max 1000 and gold 300 give 1200, which is
		// written as 1000.
		if (gold <= 0)
			return;
		p_2 p = GameState.instance.prefs;
		int v = p.h(PrefKeys.QUEST_GOLD);
		if (v >= PrefKeys.QUEST_GOLD_MAX)
			return;
		if (gold > 0) {
			v = v + gold;
		}

		if (v < PrefKeys.QUEST_GOLD_MAX) {
		} else {
			v = PrefKeys.QUEST_GOLD_MAX;
		}
		p.e(PrefKeys.QUEST_GOLD, v);
		p.flush();
	}

	/** background + 4 panels lên màn hình */
	public void layoutBoard() {
		// Background
		background.s0(ScreenSize.width, ScreenSize.height);
		background.o0(0, 0, 1);
		// Player panels
		for (int i = 0; i < 4; i++) {
			placePlayer(players[i]);
		}
	}

	/** Simpler visibility toggle for actors. */
	public void setActorVisible(n3.a_2 actor, boolean visible) {
		actor.v0(visible);
	}

	public final void createBackground() {
		background = new d_2(Assets.getTexture("UI/backgroundGamePlay.jpg"));
		background.s0(ScreenSize.width, ScreenSize.height);
		background.n0(-ScreenSize.width / 2, -ScreenSize.height / 2);
		D0(background);
	}

	/** Tạo 4 PlayerPanel mới */
	public void createPlayers() {
		for (int i = 0; i < 4; i++) {
			// Panel i is built with i, and startGame pairs players[i] with game.players entry i.
			players[i] = new PlayerPanel(i);
			players[i].B0();
		}
		background.B0();
	}

	/** Thêm effect lên màn hình và ghi lại để dọn sau. */
	public void addEffect(p3.a_2<b_2> cache, b_2 effect) {
		// The effect goes into cache before D0, so a later removeAll on that list reaches it.
		cache.b(effect);
		D0(effect);
	}

	/** The image the table shows when a chop (chặt) lands. */
	public String chatEffect = "imgChat";

	/** Shows the named image in the middle of the table for two seconds. */
	public void playEffect(String region) {
		b_2 effect = new d_2(Assets.getRegion(region));
		effect.o0(0, 0, 1);
		addEffect(winEffects, effect);
		// clearAfter takes the whole winEffects list, so win images and result labels added in the
		// meantime go too.
		clearAfter(winEffects, 2f);
	}

	public void resolveRound() {
		// cycleMode runs before the instant-win check, so the host hand is already sorted into
		// pair mode.
		setActorVisible(MenuLayer.instance.hudLayer.sortButton, true);
		cycleMode();

		// An instant-win hand stops here; nextTurn is never reached, so no seat is scheduled to
		// play.
		if (settleTopHand())
			return;

		game.players.first().selectAllCards();
		nextTurn();
	}

	/** Tìm người có bộ ăn trắng mạnh nhất; nếu có thì kết thúc ván ngay. */
	public boolean settleTopHand() {
		Player totop = null;
		for (Player p : game.players) {
			if (Player.detectHandType(p.holdCards) != Player.HandType.NULL) {
				// totop is replaced when Player.isHigherType(type of current best, type of
				// candidate) returns true; while totop is null, the first qualifying player is
				// taken.
				if (totop == null || Player.isHigherType(Player.detectHandType(totop.holdCards),
						Player.detectHandType(p.holdCards))) {
					totop = p;
				}
			}
		}
		if (totop == null) {
			return false;
		}

		totop.onWin();
		System.out.println("an trang" + Player.detectHandType(totop.holdCards).toString());
		logCards(totop.holdCards);
		return true;
	}

	/**
	 * playSelected repeats these same checks before playing. Keep the two in step.
	 */
	public boolean canPlaySelected() {
		if (selectedCards.b == 0)
			return false;
		if (PrireMexTable.detectHandType(selectedCards) == PrireMexTable.HandType.KHONGXACDINH)
			return false;
		if (!game.canBeat(selectedCards))
			return false;
		// Only while game.turnIndex is 0, the same value nextTurn uses to show the host's buttons.
		if (game.turnIndex != 0)
			return false;
		if (game.state != PrireMexTable.State.PLAYING)
			return false;
		// While hasOpenSeats() holds, nextTurn shows the chance and cancel pair instead, so Play
		// stays off.
		return !game.hasOpenSeats();
	}

	/** Tạo các CatActor, đặt giữa cardLayer. */
	public void createCardSprites() {
		for (int i = 0; i < cards.length; i++) {

			CatActor catActor = new CatActor();
			cardLayer.D0(catActor);
			// Every actor starts at the same spot: cardLayer's K() and M() less half of its
			// sprite's J() and z().
			catActor.sprite.n0(
					cardLayer.K() - catActor.sprite.J() / 2f,
					cardLayer.M() - catActor.sprite.z() / 2f);

			cards[i] = catActor;
		}
	}

	public void createCardGroup() {
		cardLayer = new e_2();
		D0(cardLayer);
		// 52 fixed slots; startGame binds deck entry i to cards[i], so the deck must not hold more
		// than 52 cards.
		cards = new CatActor[52];
		createCardSprites();
	}

	public final void createHands() {
		numbers = randomNumbers();
		hands = new p3.a_2<PlayerInfo>();
		for (int i = 0; i < numbers.b; i++) {
			hands.b(new PlayerInfo(numbers.get(i)));
		}
	}

	public p3.a_2<Integer> randomNumbers() {
		// Starts with 0, then adds draws from 1 to 12 until t.b reaches NumberPlayer, drawing
		// again whenever t.t(i, false) is true. E.g. NumberPlayer 4 can give [0, 7, 3, 11]; with
		// NumberPlayer 1 or less the loop never runs.
		p3.a_2<Integer> t = new p3.a_2<Integer>();
		int numplayer = GameState.instance.prefs.h("NumberPlayer");
		Random r = new Random();
		t.b(0);
		while (t.b < numplayer) {
			int i = r.nextInt(12) + 1;
			if (t.t(i, false))
				continue;
			t.b(i);
		}
		return t;
	}

	/**
	 * Keeps its last value between rounds; after construction, only the seat-0 IndexListener
	 * writes it.
	 */
	public boolean hostWon = false;

	public void startGame(boolean isResume) {
		// All player and card listeners are set before the closing restoreState or dealCards call.
		game.reset();
		if (!isResume) {
			// A fresh game writes IsResume 0 at once, and showResults writes 0 again at the end.
			prefs.e("IsResume", 0);
			prefs.flush();
		}
		game.setCallback(new PrireMexTable.Callback() {
			@Override
			public void invoke() {
				// The table calls back into playEndAnimation, whose timers start play.
				playEndAnimation();
			}
		});

		for (int i = 0; i < game.players.b; i++) {
			final Player player = game.players.get(i);

			player.room = hands.get(i);
			final PlayerPanel panel = players[i];

			player.setRefreshListener(new Player.RefreshListener() {
				@Override
				public void onRefresh() {

					if (player.seat == 0) {
						MenuLayer.instance
								.goldBar
								.refresh();
					}
					panel.playerCard.bindData(player.room);

				}
			});

			player.setCardDealtListener(new Player.CardDealtListener() {
				@Override
				public void onCardDealt(int action) {
					panel.clearRowAt(action);
				}
			});

			player.setHoldListener(new Player.HoldListener() {
				@Override
				public void onHold(int action) {
					// Hold events rearrange that seat's row through arrangeRow.
					arrangeRow(panel, action);
				}
			});
			player.setEndTurnListener(new Player.EndTurnListener() {
				@Override
				public void onEndTurn() {
					// leftPanel holds played cards and is fanned at the end of a turn; rightPanel,
					// holding discards, is fanned at the start of a turn.
					leftPanel.spreadFanned(0.5f);
				}
			});
			player.setTurnListener(new Player.TurnListener() {
				@Override
				public void onTurn() {
					rightPanel.spreadFanned(0.5f);
				}
			});
			player.setGameOverListener(new Player.GameOverListener() {
				@Override
				public void onGameOver() {
					// Each finished turn goes through handOverTurn, which picks the next seat or
					// ends the round.
					handOverTurn();
				}
			});

			player.setObserver(new Player.Observer() {});

			player.setRoundEndListener(new Player.RoundEndListener() {
				@Override
				public void onRoundEnd() {
					// Shows the img_u image, then settles the round through showResults.
					showImage(Assets.getRegion("img_u"));
					showResults();
				}
			});

			player.setCardCountListener(new Player.CardCountListener() {
				@Override
				public void onCardCountChanged(int count) {
					// Ẩn số bài: ô host (seat 0) luôn, và mọi ô khi count == 0.
					String text = (count != 0 && player.seat != 0) ? "" + count
							: "";
					panel.countLabel.O0(text);
				}
			});

			player.setScoreChangeListener(new Player.ScoreChangeListener() {
				@Override
				public void onScoreChanged(int score) {
					// Non-negative scores use the gold font and negative ones silver; seat 2's
					// label sits 200 below its mainRow and every other seat's sits 50 below.
					BitmapFont bitmapFont = score >= 0 ? Assets.getFont("Fonts/font_gold.fnt")
							: Assets.getFont("Fonts/font_silver.fnt");
					g_2 scoreText = UiHelper.createLabel("", bitmapFont);
					scoreText.L0(1.5f);
					if (panel.playerIndex == 2)
						scoreText.n0(panel.mainRow.K(), panel.mainRow.M() - 200);
					else
						scoreText.n0(panel.mainRow.K(), panel.mainRow.M() - 50);

					scoreText.Y(0, -100f);
					scoreText.k(m3.a_2.j(0f, 100f, 1f, i3.e_2.h));
					// Only positive scores get a +, and a score of 0 leaves the label empty.
					String sign = (score > 0) ? "+" : "";
					scoreText.O0(
							score != 0 ? sign + Utilities.formatNumber(score) : "");
					addEffect(scoreTexts, scoreText);

					// Every score change refreshes all players through resetStates, not only this
					// one.
					resetStates();
				}
			});

			player.setPassListener(new Player.PassListener() {
				@Override
				public void onPass(int amount) {
					BitmapFont bitmapFont = amount >= 0 ? Assets.getFont("Fonts/font_gold.fnt")
							: Assets.getFont("Fonts/font_silver.fnt");
					final g_2 passText = UiHelper.createLabel("", bitmapFont);
					passText.L0(1.5f);
					if (panel.playerIndex == 2)
						passText.n0(panel.mainRow.K(), panel.mainRow.M() - 200);
					else
						passText.n0(panel.mainRow.K(), panel.mainRow.M() - 50);
					passText.Y(0, -100f);
					passText.k(m3.a_2.j(0f, 100f, 1f, i3.e_2.h));
					String sign = (amount > 0) ? "+" : "";
					// Unlike the score label, the amount is always shown, 0 included.
					passText.O0(sign + Utilities.formatNumber(amount));
					addEffect(scoreTexts, passText);
					// Besides this Q0 timed at 3, passText stays listed in scoreTexts until
					// clearEffects.
					c0_2.d(new c0_2.a_2() {
						@Override
						public void run() {
							GameScreen.this.Q0(passText);
						}
					}, 3f);
				}

			});

			player.setSkipListener(new Player.SkipListener() {
				@Override
				public void onSkip(boolean isSan) {
					// isSan puts imgBaoSam on the seat's playerCard in samEffects, which
					// playCurrentSeat clears once game.hasBaoSam() is false.
					if (isSan) {
						b_2 sanImg = new d_2(Assets.getRegion("imgBaoSam"));
						addEffect(samEffects, sanImg);
						sanImg.o0(panel.playerCard.K(), panel.playerCard.M(), 1);
					} else {
						b_2 toi = new d_2(Assets.getRegion("icon_boluot"));
						// This spot, x 40 and 170 above the card, is kept only for seat 0; seats 1
						// to 3 overwrite it below.
						toi.o0(40f, panel.playerCard.M() + 170f, 1);
						if (panel.playerIndex == 1)
							toi.o0(panel.playerCard.K() - 320f, panel.playerCard.M(), 1);
						else if (panel.playerIndex == 2)
							toi.o0(panel.playerCard.K() + 180f, panel.playerCard.N(1) - 160f, 1);
						else if (panel.playerIndex == 3)
							toi.o0(panel.playerCard.K() + 320f, panel.playerCard.M(), 1);
						addEffect(lostEffects, toi);
					}
				}
			});

			player.setSpecialListener(new Player.SpecialListener() {
				@Override
				public void onSpecial() {
					// lampEffects is cleared only by clearEffects, so this image stays up through
					// showResults.
					b_2 denlang = new d_2(Assets.getRegion("imgDenLang"));
					if (panel.playerIndex == 0)
						denlang.o0(40f, panel.playerCard.M() + 170f, 1);
					else if (panel.playerIndex == 1)
						denlang.o0(panel.playerCard.K(), panel.playerCard.N(1) - 120f, 1);
					else if (panel.playerIndex == 2)
						denlang.o0(panel.playerCard.K(), panel.playerCard.N(1) - 120f, 1);
					else if (panel.playerIndex == 3)
						denlang.o0(panel.playerCard.K(), panel.playerCard.M() - 120f, 1);
					addEffect(lampEffects, denlang);
				}
			});

			player.setCardPlayedListener(new Player.CardPlayedListener() {
				@Override
				public void onCardPlayed() {
					b_2 bave = new d_2(Assets.getRegion("imgBaoVe"));
					// shieldEffects is cleared in showResults and clearEffects.
					bave.o0(panel.playerCard.K(), panel.playerCard.M(), 1);
					addEffect(shieldEffects, bave);
				}
			});

			player.setResetListener(new Player.ResetListener() {
				@Override
				public void onReset() {
					b_2 rt = new d_2(Assets.getRegion("icon_boluot"));
					// Placed like the skip icon but kept in fallEffects, which handOverTurn clears
					// half a second after a new round opens.
					rt.o0(40f, panel.playerCard.M() + 170f, 1);
					if (panel.playerIndex == 1)
						rt.o0(panel.playerCard.K() - 320f, panel.playerCard.M(), 1);
					else if (panel.playerIndex == 2)
						rt.o0(panel.playerCard.K() + 180f, panel.playerCard.N(1) - 160f, 1);
					else if (panel.playerIndex == 3)
						rt.o0(panel.playerCard.K() + 320f, panel.playerCard.M(), 1);
					addEffect(fallEffects, rt);
				}
			});

			player.setWonListener(new Player.WonListener() {
				@Override
				public void onWon() {
					b_2 wonImg = new d_2(Assets.getRegion("img_thang"));
					wonImg.q0(1.5f);
					wonImg.l0(1);
					if (panel.playerIndex == 0)
						wonImg.o0(40f, panel.playerCard.M() - 10f, 1);
					else if (panel.playerIndex == 1)
						wonImg.o0(panel.playerCard.K(), panel.playerCard.N(1) - 120f, 1);
					else if (panel.playerIndex == 2)
						wonImg.o0(panel.playerCard.K(), panel.playerCard.N(1) - 120f, 1);
					else if (panel.playerIndex == 3)
						wonImg.o0(panel.playerCard.K(), panel.playerCard.M() - 120f, 1);
					addEffect(winEffects, wonImg);
					// Every won event runs showResults.
					showResults();
				}
			});

			player.setSpecialWinListener(new Player.SpecialWinListener() {
				@Override
				public void onSpecialWin() {
					b_2 chayheo = new d_2(Assets.getRegion("imgChayHeo"));
					if (panel.playerIndex == 0)
						chayheo.o0(40f, panel.playerCard.M() - 10f, 1);
					else if (panel.playerIndex == 1)
						chayheo.o0(panel.playerCard.K(), panel.playerCard.N(1) - 120f, 1);
					else if (panel.playerIndex == 2)
						chayheo.o0(panel.playerCard.K(), panel.playerCard.N(1) - 120f, 1);
					else if (panel.playerIndex == 3)
						chayheo.o0(panel.playerCard.K(), panel.playerCard.M() - 120f, 1);
					addEffect(winEffects, chayheo);

					showResults();

				}
			});

			player.setResultListener(new Player.ResultListener() {
				@Override
				public void onResult(boolean isChan) {
					g_2 t = UiHelper.createLabel("", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
					t.n0(panel.playerCard.K(), panel.playerCard.M() + 40f);
					// true shows the chopping text and false the chopped one; the whole winEffects
					// list is cleared 2 later.
					t.O0(isChan ? "CHẶT HÀNG" : "BỊ CHẶT");
					addEffect(winEffects, t);
					clearAfter(winEffects, 2f);
				}
			});
			player.setIndexListener(new Player.IndexListener() {
				@Override
				public void onIndexChanged(int index) {
					// Only seat 0 reacts; index events from other seats have no effect here.
					if (player.seat == 0) {
						if (index == 1 && PrireMexTable.instance.winType != PrireMexTable.WinType.DANH2CUOI) {
							SoundController.instance.playWin();
							// hostWon is read by incrementStats and incrementPlayCount. A
							// DANH2CUOI win by the host counts as a loss here.
							hostWon = true;
						} else {
							SoundController.instance.playLose();
							hostWon = false;
						}
					}
				}

			});
		}

		for (int i = 0; i < game.deck.b; i++) {
			final Card card = game.deck.get(i);
			final CatActor exp = cards[i];
			cardLayer.D0(exp);
			// Deck entry i pairs with cards[i]; its sprite gets o0(i * 0.7, i * 1.2), e.g. 7 and
			// 12 for i = 10.
			exp.sprite.o0(i * 0.7f, i * 1.2f, 1);
			exp.buildKey(card);

			card.setOwnerListener(new Card.OwnerListener() {
				@Override
				public void onOwnerChanged(Player owner, int pile) {
					// The new owner's seat picks the panel, and pile picks the row that takes the
					// actor.
					players[owner.seat].getRow(pile).addCat(exp);
				}
			});
			card.setFaceListener(new Card.FaceListener() {
				@Override
				public void onFaceChanged(int faceUpState) {
					exp.playReveal(card, faceUpState);
				}
			});
			card.setWobbleListener(new Card.WobbleListener() {
				@Override
				public void onWobble() {
					exp.wobble();
				}
			});
			card.setInteractiveListener(new Card.InteractiveListener() {
				@Override
				public void onInteractiveChanged(boolean on) {
					exp.setInteractive(on);
				}
			});

			card.setStateListener(new Card.StateListener() {
				@Override
				public void onStateChanged(boolean on) {
					exp.setState(on, card);
				}
			});

			card.setExtraListener(new Card.ExtraListener() {});
			card.setPlayedListener(new Card.PlayedListener() {
				@Override
				public void onPlayed() {
					exp.direction = CatActor.Direction.DOWN;
					leftPanel.addCat(exp);
				}
			});
			card.setDiscardListener(new Card.DiscardListener() {
				@Override
				public void onDiscard() {
					leftPanel.removeCat(exp);
					exp.direction = CatActor.Direction.DOWN;
					rightPanel.addCat(exp);
				}
			});
			card.setIdleListener(new Card.IdleListener() {
				@Override
				public void onIdle() {
				}

			});
			card.setSamListener(new Card.SamListener() {
				@Override
				public void onSam(boolean isSam) {
					exp.moveTo(isSam);
				}
			});
			exp.setListener(new CatActor.ResultListener() {
				@Override
				public void onResult(boolean success, boolean debugMode) {
					// Three cases: tapping a card that selectedCards.t already finds undoes it;
					// with selectedCards.b not 0, the card is added alone and the method returns
					// early; with b at 0, the selection is rebuilt from findPlayableSet. Every
					// path ends by setting Play from canPlaySelected().
					if (selectedCards.t(card, false)) {
						card.setSelected(false);
						selectedCards.C(card, false);
					} else {
						if (selectedCards.b != 0) {
							selectedCards.b(card);
							card.setSelected(true);
							setActorVisible(MenuLayer.instance.hudLayer.playButton, canPlaySelected());
							return;
						} else {
							// temp is the set findPlayableSet returns for the tapped card; copy
							// takes the whole host hand, removeCommon(copy, temp) runs, and
							// whatever stays in copy is unselected.
							p3.a_2<Card> temp = game.findPlayableSet(game.hostPlayer().holdCards, card);
							p3.a_2<Card> copy = new p3.a_2<Card>();
							copy.d(game.hostPlayer().holdCards);
							PrireMexTable.removeCommon(copy, temp);
							for (Card c : temp) {
								c.setSelected(true);
							}
							for (Card c : copy) {
								c.setSelected(false);
							}
							selectedCards.clear();
							selectedCards.d(temp);
						}
					}
					setActorVisible(MenuLayer.instance.hudLayer.playButton, canPlaySelected());
				}
			});

			// With isLate, ResultListener calls cardLayer.Q0 on the actor at once; otherwise it
			// runs an action chain on the sprite that ends in DelayedRemover making the same Q0
			// call.
			card.setRemoveListener(new ResultListener(this, exp));
		}

		if (isResume) {
			// The resume path unlocks every card and shows the sort button and count labels
			// itself; after a deal, playEndAnimation does those steps.
			game.restoreState();
			// The host's restored hand is turned face up, since only a face-up card can be tapped.
			for (Card card : game.hostPlayer().holdCards) card.setRevealed(true);
			for (Card card : game.deck) {
				card.setLocked(false);
			}
			setActorVisible(MenuLayer.instance.hudLayer.sortButton, true);
			for (PlayerPanel player : players) {
				player.countLabel.v0(true);
			}
		} else {
			game.dealCards();
		}
	}

	public void startBet(boolean isResume) {
		// Kiểm tra đủ vàng không
		if (!MenuLayer.instance.hasEnoughGold()) {
			ScreenOverlay.fadeOut();
			MenuLayer.instance.messageDialog.dismissNotice();
			MenuLayer.instance.messageDialog.lowFundsLabel.v0(true);
			// getScoreBet() * 10 is the sum named in the message, so a bet of 1000 reads 10000.
			MenuLayer.instance.messageDialog.lowFundsLabel.O0("Bạn cần " + Utilities.formatNumber(getScoreBet() * 10) + " để chơi mức cược này!");
			return;
		}
		resetTable();

		MenuLayer.instance.hudLayer.showPlayHud();
		// refreshNumbers runs before startGame because startGame hands each player hands.get(i).
		refreshNumbers();
		startGame(isResume);
		// resetStates comes after startGame, so the newly set RefreshListeners rebind each panel.
		resetStates();
	}

	public void declareBaoSam() {
		// declineBaoSam passes false instead; both hide the chance and cancel pair.
		game.hostPlayer().finishTurn(true);
		setTopVisible(false);
	}

	public static int getScoreBet() {
		// The ScoreBet pref is an index into getBetLevels(), not an amount.
		return MenuLayer.instance.getBetLevels().get(GameState.instance.prefs.h("ScoreBet"));
	}

	public void playSelected() {
		if (selectedCards.b == 0)
			return;
		if (PrireMexTable.detectHandType(selectedCards) == PrireMexTable.HandType.KHONGXACDINH)
			return;
		if (!game.canBeat(selectedCards))
			return;
		if (game.turnIndex != 0)
			return;
		if (game.state != PrireMexTable.State.PLAYING)
			return;
		// The middle row is cleared before the host's cards are played, and selectedCards is
		// emptied afterwards.
		leftPanel.clearCats();
		game.hostPlayer().playCards(selectedCards);
		selectedCards.clear();
		updateButtons(false);
	}

	/**
	 * Runs as the table callback set in startGame: it shows count labels, saves and unlocks, lays
	 * out rows, then uses two timers to hand over to play.
	 */
	public void playEndAnimation() {
		CatActor[] allCats = cards;
		for (PlayerPanel player : players) {
			player.countLabel.v0(true);
		}
		game.saveState();

		for (Card card : game.deck) {
			card.setLocked(false);
		}

		for (Player player : game.players) {
			if (player.seat == 0)
				continue;
			// Non-host seats get hold action 0, which arrangeRow turns into arrangeCats; the host
			// row is dealt on its own below.
			player.notifyHold(0);
		}

		players[0].mainRow.dealWithDelay(0.6f);
		for (CatActor target : allCats) {
			target.sprite.l0(1);
			target.sprite.k(m3.a_2.r(0f, 0.2f));
		}

		c0_2.d(new c0_2.a_2() {
			@Override
			public void run() {
				// Both timed steps do nothing if game.dealing is false when they fire.
				if (!game.dealing) return;
				game.players.get(0).updateCardIndices();
			}
		}, 1.2f);

		c0_2.d(new c0_2.a_2() {
			@Override
			public void run() {
				if (!game.dealing) return;
				// state must be PLAYING before resolveRound, since nextTurn, reached from it,
				// returns early otherwise.
				game.state = PrireMexTable.State.PLAYING;
				resolveRound();
			}
		}, 3.5f);
	}

	public void showResults() {
		// settleRound sets the host's score and hostWon, which the counters and gold then read.
		// Every call counts one more played round.
		settleRound();
		incrementStats();
		incrementPlayCount();
		addGold(game.hostPlayer().score);
		// Clears four groups; scoreTexts, winEffects and lampEffects stay on screen until
		// clearEffects.
		removeAll(fallEffects);
		removeAll(lostEffects);
		removeAll(samEffects);
		removeAll(shieldEffects);
		for (PlayerPanel panel : players) {
			panel.countLabel.O0("");
		}

		for (Player player : game.players) {
			for (Card card : player.holdCards) {
				card.setRevealed(true);
			}
		}
		setActorVisible(MenuLayer.instance.hudLayer.sortButton, false);
		setTopVisible(false);
		updateButtons(false);

		players[2].mainRow.spreadFanned(0.5f);
		players[1].mainRow.stackVertically(0.6f);
		players[3].mainRow.stackVertically(0.6f);

		// OVER makes handOverTurn and nextTurn return at once, so timers already queued stop
		// driving the game.
		game.state = PrireMexTable.State.OVER;
		prefs.e("IsResume", 0);
		c0_2.d(new c0_2.a_2() {
			@Override
			public void run() {
				try {
					if (game.winners.t(game.hostPlayer(), false)) {
						// countWin0 counts host wins, and every second one resets it to 0 and
						// shows a dialog: going from 0 to 1 shows nothing, while going from 1 to 2
						// shows one and stores 0.
						int count = GameState.instance.prefs.c("countWin0", 0);
						count++;
						GameState.instance.prefs.e("countWin0", count);
						if (count >= 2) {
							GameState.instance.prefs.e("countWin0", 0);
							int chance = ScreenSize.platform.getRemoteInt("percent_showBigWin", 70);
							// chance is the percent of rolls that show the big-win dialog. With
							// the default 70, a roll of 1 to 70 gives it, and chance 0 always
							// gives the regular one.
							if (chance > 0 && GameState.randomInt(1, 100) <= chance) {
								MenuLayer.instance.bigWinDialog.showCountdown(game.hostPlayer().score);
							} else {
								MenuLayer.instance.winDialog.showRewardAd(game.hostPlayer().score);
							}
						}
					} else if (Long.parseLong(GameState.instance.prefs.g("HighScore")) < 100 * 1000) {
						MenuLayer.instance.lowScoreDialog.offerReward();
					}

				} catch (Exception e) {
				}

				// Sits after the try block, so the New Game button appears even when the block
				// throws.
				MenuLayer.instance.hudLayer.newGameButton.v0(true);
			}
		}, 1.5f);

		ScreenSize.platform.submitScore("HighScore", Long.parseLong(GameState.instance.prefs.g("HighScore")));
		GameState.instance.prefs.flush();
		ScreenSize.platform.onGamePlayed(++roundCount);
	}

	/** Chuyển lượt sau khi một người chơi xong lượt. */
	public void handOverTurn() {
		if (game.state != PrireMexTable.State.PLAYING)
			return;
		if (game.winners.b == 3) {
			showResults();
			return;
		}
		switch (game.roundPlayers.b) {

		// With roundPlayers.b at 0, a new round starts from the players index of winList entry
		// winners.b - 1, and the do-while moves at least one seat before testing, so the next seat
		// passing both t checks leads.
		case 0:
			clearAfter(fallEffects, 0.5f);
			game.turnIndex = game.players.v(game.winList.get(game.winners.b - 1), false);
			// Mở vòng mới trước khi tìm người đi tiếp
			game.roundPlayers.clear();
			game.roundPlayers.d(game.existingPlayers);
			do {
				game.turnIndex = PrireMexTable.seatIndex(game.turnIndex + 1);
			} while (!game.roundPlayers.t(game.currentPlayer(), false)
					|| !(game.existingPlayers.t(game.currentPlayer(), false)));
			game.lastPlayedCards.clear();
			leftPanel.clearCats();
			nextTurn();
			break;
		// With one entry left in roundPlayers, that player leads the new round, and the lists and
		// middle row are reset.
		case 1:
			clearAfter(fallEffects, 0.5f);
			game.turnIndex = game.players.v(game.roundPlayers.first(), false);
			game.roundPlayers.clear();
			game.roundPlayers.d(game.existingPlayers);
			game.lastPlayedCards.clear();
			leftPanel.clearCats();
			nextTurn();
			break;
		// Otherwise the round goes on: from turnIndex 1, seatIndex(2), seatIndex(3) and onward are
		// tried until a seat passes both t checks.
		default:
			do
				game.turnIndex = PrireMexTable.seatIndex(game.turnIndex + 1);
			while (!(game.roundPlayers.t(game.currentPlayer(), false))
					|| !(game.existingPlayers.t(game.currentPlayer(), false)));
			nextTurn();
		}

	}

	public void declineBaoSam() {
		game.hostPlayer().finishTurn(false);
		setTopVisible(false);
	}

	public void nextTurn() {
		if (game.state != PrireMexTable.State.PLAYING)
			return;
		game.saveState();
		updateArrow();
		// Host turns wait 0.5 and others 1.5 before playCurrentSeat.
		float delay = (game.turnIndex == 0) ? 0.5f : 1.5f;
		final Player turnPlayer = game.currentPlayer();
		c0_2.d(new c0_2.a_2() {
			@Override
			public void run() {
				// Runs only if that seat still has the turn: a quick move before this fires has already
				// scheduled the next seat's own task.
				if (game.currentPlayer() == turnPlayer) playCurrentSeat();
			}
		}, delay);
		MenuLayer.instance.hudLayer.chanceButton.v0(false);

		// On the host's turn, open seats bring up chance and cancel; otherwise updateButtons shows
		// skip and Play.
		if (game.turnIndex == 0) {
			if (game.hasOpenSeats()) {
				setTopVisible(true);
			} else {
				updateButtons(true);
			}
		}
	}

	public void playCurrentSeat() {
		// The skip and bao sam markers stay up only while game.hasOpenSeats() or game.hasBaoSam()
		// still holds.
		if (!game.hasOpenSeats())
			removeAll(lostEffects);
		if (!game.hasBaoSam())
			removeAll(samEffects);
		Player player = game.currentPlayer();
		if (player.seat == 0)
			return;
		player.autoPlay();
	}

	public void cycleMode() {
		// Cycles 0, 1, 2, 0; e.g. step 2 becomes (2 + 1) % 3 = 0.
		step = (step + 1) % 3;
		applySortMode(step);
		game.hostPlayer().resetTable();
	}

	public void skipTurn() {
		// Acts only on the host's turn while PLAYING, the same two checks playSelected makes.
		if (game.turnIndex != 0)
			return;
		if (game.state != PrireMexTable.State.PLAYING)
			return;
		game.hostPlayer().forfeit();
		updateButtons(false);
	}

	public void logCards(p3.a_2<Card> cards) {
		for (int i = 0; i < cards.b; i++) {
			System.out.println(cards.get(i).id + " " + cards.get(i).suit.toString());
		}
	}

	/** Dọn hết hiệu ứng + sạch hàng bài trái/phải (khi ván mới). */
	public void clearEffects() {
		removeAll(fallEffects);
		removeAll(lostEffects);
		removeAll(samEffects);
		removeAll(shieldEffects);
		removeAll(scoreTexts);
		removeAll(winEffects);
		removeAll(lampEffects);
		leftPanel.clearCats();
		rightPanel.clearCats();
	}

	/** Reset trạng thái bàn cho ván mới. */
	public void resetTable() {
		// -1 makes the next cycleMode pick mode 0.
		step = -1;
		selectedCards.clear();
		CatActor.debugMode = false;

		for (CatActor cat : cards) { cat.reset(); }
		for (PlayerPanel player : players) { player.clearRows(); }

		setActorVisible(MenuLayer.instance.hudLayer.sortButton, false);
		setTopVisible(false);
		updateButtons(false);

		clearEffects();
		MenuLayer.instance.hudLayer.newGameButton.v0(false);
		MenuLayer.instance.hudLayer.hideVictory();

		MenuLayer.instance.hudLayer.resetHud();

		updateArrow();

		for (PlayerPanel player : players) {
			// Count labels stay hidden until playEndAnimation or the resume path in startGame
			// shows them.
			player.countLabel.v0(false);
		}
	}

	public void removeAll(p3.a_2<b_2> actor) {
		// Runs Q0 on each entry, then empties the list so it can gather new effects.
		for (b_2 t : actor) {
			Q0(t);
		}
		actor.clear();
	}

	/**
	 * Called by the constructor after the rows and selectedCards exist and before layoutBoard;
	 * empty here.
	 */
	public void onSetup() {}

}
