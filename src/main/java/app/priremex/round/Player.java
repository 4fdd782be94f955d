/*
 * Models one seat at the card table: its held cards, score, state and a set of listener slots
 * through which the screen learns about deals, turns, passes, scores and results. Static helpers
 * pass a hand to PrireMexTable.sortAscending and pull out quads, triples, pairs, straights and
 * chains of consecutive pairs, which detectHandType and buildMeldList combine to classify or split
 * a hand. During play, playCards and autoPlay record moves on the shared PrireMexTable and call
 * finishRound, onFinalRound, onSpecialTurn or onWin to set the win type that calculateScore later
 * reads. Hands and totals are written to and read back from GameState.instance.prefs under keys
 * built from the seat or the room id.
 */
package app.priremex.round;

import app.priremex.ui.GameScreen;
import app.priremex.ui.GameScreen2;
import com.mygdx.catte.Utilities.Utilities;
import app.data.GameState;
import l2.p_2;
import p3.a_2;
import p3.c0_2;
import app.core.ScreenSize;
import services.Tracker;
import strategy.MoveSelector;

/**
 * The constructor sets only game, state and ai; seat, room and the listeners are public fields
 * that callers assign directly, and addRoundScore and addPoints read room.id and room.highScore.
 */
public class Player {
    /**
     * Set by addRoundScore to the points of the call, not to a running total, and zeroed by reset.
     */
    public int score;
    /**
     * Null means no protected card; playCards sets it when one card remains, and finishRound and
     * canBeat read it.
     */
    public Card protectCard;
    public PlayerInfo room;
    /**
     * PLAYING from the constructor and reset, WON after onWin or finishRound.
     */
    public PlayerState state;
    public a_2<Card> holdCards = new a_2<>();
    /**
     * Used in every pref key for the hand, and seat 0 is the branch that touches HighScore and
     * selects cards on restore; neighbours are found with PrireMexTable.seatIndex(seat ± 1).
     */
    public int seat;
    /**
     * Each player owns its MoveSelector; autoPlay asks it canWin, suggestCards and bestMove,
     * always passing this seat.
     */
    public MoveSelector ai;
    /**
     * Paired with protectCard by setProtectCard; holds the play that was on the table when the
     * protected card was set.
     */
    public a_2<Card> cardsBeforeProtect;
    public PrireMexTable game;
    /**
     * Every listener slot starts null, and every call site in this class checks for null first, so
     * an unset listener just misses that event.
     */
    public ScoreChangeListener scoreChangeListener;
    public HoldListener holdListener;
    public RefreshListener refreshListener;
    public TurnListener turnListener;
    public SkipListener skipListener;
    public CardDealtListener cardDealtListener;
    public IndexListener indexListener;
    public SpecialListener specialListener;
    public GameOverListener gameOverListener;
    public EndTurnListener endTurnListener;
    public RoundEndListener roundEndListener;
    public CardCountListener cardCountListener;
    public ResultListener resultListener;
    public WonListener wonListener;
    public SpecialWinListener specialWinListener;
    public CardPlayedListener cardPlayedListener;
    public ResetListener resetListener;
    public PassListener passListener;

    public Player(PrireMexTable game) {
        // room stays null until assigned, and reset checks for that.
        this.game = game;
        state = PlayerState.PLAYING;
        ai = new MoveSelector();
    }

    //--------UTILITY
    public static HandType detectHandType(a_2<Card> t_cards) {
        // The checks run from the highest HandType ordinal down, SANHRONG, TUQUY2, CUNGMAU,
        // NAMDOI, BAXAM, so a hand matching several types gets the highest one, and NULL when none
        // match.
        a_2<Card> _t = new a_2<>();
        _t.d(t_cards);
        PrireMexTable.sortAscending(_t);
        /**sanh rong*/
        if (PrireMexTable.isStraight(_t)) {
            return HandType.SANHRONG;
        }
        /**tu quy heo*/
        a_2<Card> q = findQuads(_t);
        // findQuads emits its groups in ascending rank order and the last card added belongs to
        // the highest group, so TUQUY2 needs that top group to be rank 15.
        if (q.b >= 4 && (q.get(q.b - 1).rank == 15)) {
            return HandType.TUQUY2;
        }
        /**Cung Mau*/
        if (isSameColor(_t)) {
            return HandType.CUNGMAU;
        }
        /**5 doi*/
        q = findPairs(_t);
        // findPairs returns null for under two cards, hence the check; it gives two pairs for a
        // quad, so ten cards here means five pairs counted that way.
        if (q != null && q.b == 10) {
            return HandType.NAMDOI;
        }
        /**3 sam*/
        q = findTriples(_t);
        if (q != null && q.b == 9) {
            return HandType.BAXAM;
        }
        return HandType.NULL;
    }

    /**
     * Xem nhu cac quan bai co cung mau hay khong
     *
     * @param _cards
     * @return
     */
    public static boolean isSameColor(a_2<Card> _cards) {
        // Suits are split by ordinal into the groups {0,1} and {2,3}; the first card chooses the
        // group and each later card's ordinal is tested against the two values stored in col.
        // Example: ordinals 0,1,1 pass, while 0,2 fails at the second card.
        Card c1 = _cards.get(0);
        a_2<Integer> col = new a_2<>();
        if (c1.suit.ordinal() <= 1) {
            col.b(0);
            col.b(1);
        } else {
            col.b(2);
            col.b(3);
        }
        for (int i = 1; i < _cards.b; i++) {
            if (!col.t(_cards.get(i).suit.ordinal(), false)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sorts its argument, then returns groups of four equal-rank cards; under four cards gives an
     * empty result, never null. Because the list is sorted, cards i and i+3 sharing a rank means
     * i+1 and i+2 do too, and i += 3 plus the loop step moves past all four. Example: ranks
     * 3,3,3,3,5 yield the four 3s; ranks 3,3,3,5 yield nothing.
     */
    public static a_2<Card> findQuads(a_2<Card> _cards) {
        int nCards = _cards.b;
        Card c1, c2;
        PrireMexTable.sortAscending(_cards);
        a_2<Card> r = new a_2<>();
        if (nCards < 4) {
            return r;
        }
        for (int i = 0; i < nCards - 3; i++) {
            c1 = _cards.get(i);
            c2 = _cards.get(i + 3);
            if (c2.rank == c1.rank) {
                r.b(c1);
                r.b(c2);
                c2 = _cards.get(i + 2);
                r.b(c2);
                r.b(_cards.get(i + 1));
                /**bo qua 4 quan da~ xet*/
                i += 3;
            }
        }
        return r;
    }

    /**
     * trich ra cac quan bai le
     *
     * @param _cards cac quan bai ko phai doi xong
     * @return mang cac quan bai le
     */
    public static a_2<Card> extractRemaining(a_2<Card> _cards) {
        // Works on its own list r and strips cards stage by stage, each stage seeing what the
        // previous one left: one chain of consecutive pairs, quads, triples, repeated straights,
        // then pairs except those of rank 15. Example: ranks 3,3,4,4,5,5,9 lose the chain of six
        // at the first stage and only 9 remains. A three-card remainder skips the triple and
        // straight stages because of the > 3 tests.
        PrireMexTable.sortAscending(_cards);
        a_2<Card> q, r;
        r = new a_2<>();
        r.d(_cards);
        /**tim va bo cac 3 doi thong*/
        if (r.b >= 6) {
            q = findConsecutivePairs(r);
            if (q != null && q.b > 0) {
                for (Card c : q) {
                    r.C(c, false);
                }
            }
        }
        if (r.b >= 4) {
            /**tim va bo cac quan tu quy(tinh ca khi dinh heo hoc chat heo)*/
            q = findQuads(r);
            if (q != null && q.b > 0) {
                for (Card c : q) {
                    r.C(c, false);
                }
            }
        }
        if (r.b > 3) {
            /**tim va 3 va bo khoi danh sach*/
            q = findTriples(r);
            if (q != null && q.b > 0) {
                for (Card c : q) {
                    r.C(c, false);
                }
            }
        }
        if (r.b > 3) {
            /**tim BS va bo khoi danh sach*/
            q = findStraight(r);
            while (q != null) {
                for (Card c : q) {
                    r.C(c, false);
                }
                q = findStraight(r);
            }
            if (q != null) {
                q.clear();
            }
        }
        if (r.b > 2) {
            /**tim doi le va bo khoi danh sach*/
            q = findPairs(r);
            // Pairs of rank 15 are left in r, so they come back to buildMeldList as singles.
            if (q != null) {
                for (Card c : q) {
                    if (c.rank != 15) {
                        r.C(c, false);
                    }
                }
                q.clear();
            }
        }
        return r;
    }

    /**
     * tim nhung quan doi trong so bai dua vao
     *
     * @param _cards cac quan bai
     * @return cac quan la doi
     */
    public static a_2<Card> findPairs(a_2<Card> _cards) {
        /**lay cac doi>=2*/
        PrireMexTable.sortAscending(_cards);
        // Returns null for under two cards, otherwise matched cards two at a time in ascending
        // rank. j marks how far cards are already used: after a match at k, a third card of the
        // same rank at k+1 is marked too, so it never starts a new pair. Example: ranks 4,4,4,4,7
        // give the pairs (0,1) and (2,3) and leave 7 out; ranks 4,4,4 give only (0,1).
        int nCards = _cards.b;
        int d;
        a_2<Card> r;
        r = new a_2<>();
        if (nCards < 2) {
            return null;
        }
        boolean found;
        int i = 0;
        int j = 0;
        for (i = 0; i < nCards - 1; i++) {
            //ko xet nhung quan bai da~ them vao
            if (i >= j) {
                //them 1 quan bai vao doi bai
                r.b(_cards.get(i));
                d = _cards.get(i).rank;
                found = false;
                /**xet tiep nhung quan bai tiep theo*/
                for (int k = i + 1; k < nCards; k++) {
                    //chi xet nhung quan cung` rank
                    if (_cards.get(k).rank == d) {
                        r.b(_cards.get(k));
                        found = true;
                        j = k;
                        //neu quan tiep theo cung` rank thi bo qua luon
                        if (k < (nCards - 1) && _cards.get(k + 1).rank == d) {
                            j = k + 1;
                        }
                        break;
                    }
                }
                /**tim ko co doi , xoa la quan bai dua vao do*/
                if (!found) {
                    // A card with no later partner of its rank is dropped from r again, so only
                    // matched cards remain.
                    r.C(_cards.get(i), false);
                }
                //sau khi them vao doi bai, o vong lap tiep theo <j se khong xet nua
            }
        }//end for i
        return r;
    }

    /**
     * kiem tra xem chat 1 nay co cao hon chat 2 ko
     *
     * @param t1 chat1 the
     * @param t2 chat2 the
     * @return co hon ko
     */
    public static boolean isHigherType(HandType t1, HandType t2) {
        // Compares by declaration order of HandType, so SANHRONG outranks every type, NULL
        // outranks none, and equal types give false.
        return t1.ordinal() > t2.ordinal();
    }

    /**
     * tim 1 bo sanh trong bo bai
     *
     * @param _cards bo bai can tim
     * @return nhung quan tao thanh sanh
     */
    public static a_2<Card> findStraight(a_2<Card> _cards) {
        // Returns the first run of three or more cards whose ranks rise by exactly one, trying
        // each start index in sorted order, or null when there is none or fewer than three cards.
        // Repeats of the current rank are passed over rather than ending the run, and rank 15 can
        // start a run but never extend one. Example: ranks 3,4,4,5,9 start at 3, skip the second
        // 4, collect 3,4,5 and return them.
        PrireMexTable.sortAscending(_cards);
        int len = _cards.b;
        if (len < 3) {
            return null;
        }
        a_2<Card> cards = new a_2<>();
        for (int i = 0; i < len; i++) {
            //de tao truoc 1 chuoi
            cards.clear();
            cards.b(_cards.get(i));
            int rank = _cards.get(i).rank;
            for (int j = i + 1; j < len; j++) {
                Card c = _cards.get(j);
                int _rank = c.rank;
                if (_rank != 15 && _rank == rank + 1) {
                    cards.b(c);
                    rank++;
                    continue;
                }
                /**ko tang len dung 1 tuc la ko tiep tuc dc*/
                /**va cung rank thi` xet qua*/
                if (_rank != rank) {
                    break;
                }
            }
            if (cards.b >= 3) {
                return cards;
            }
        }
        return null;
    }

    /**
     * Sorts its argument and returns the first chain of three or more pairs with ranks rising by
     * one, or null; fewer than six cards never enter the loop. The first inner pass measures the
     * chain from i, counting a pair each time a rank reaches two copies; a rank gap, rank 15 or a
     * rank seen only once ends it. Example: ranks 3,3,4,4,5,5,9 count three pairs and return the
     * six cards before 9.
     */
    public static a_2<Card> findConsecutivePairs(a_2<Card> _cards) {
        Card c2;
        int rank, r;
        int last_j = 0;
        PrireMexTable.sortAscending(_cards);
        int len = _cards.b;
        a_2<Card> pairs;
        for (int i = 0; i < len - 5; i++) {
            /**ko tu xet ng` thu bai bi bo qua*/
            if (i < last_j) {
                continue;
            }
            rank = _cards.get(i).rank;
            int so_doi = 0;
            int so_cung_rank = 0;
            int j;
            /**chi xet tan so lon nhat va tiep su*/
            for (j = i; j < len; j++) {
                r = _cards.get(j).rank;
                if (r == rank) {
                    so_cung_rank++;
                    if (so_cung_rank == 2) {
                        so_doi++;
                    }
                    continue;
                }
                /**chua du doi, gap heo hoac ko tang len dung 1 thi break*/
                if (so_cung_rank < 2 || r == 15 || r - rank != 1) {
                    break;
                }
                rank = r;
                so_cung_rank = 1;
            }
            // The next outer iterations skip starts that lay inside the chain just measured, so a
            // short chain is not rescanned from its middle.
            last_j = j < len ? j : len - 1;
            // The second pass rebuilds from i, taking at most two cards per rank and stopping at a
            // rank gap, rank 15 or once so_doi * 2 cards are in, so a third card of any rank is
            // left out.
            if (so_doi > 2) {
                pairs = new a_2<>();
                rank = _cards.get(i).rank;
                so_cung_rank = 0;
                int added = 0;
                for (j = i; j < len; j++) {
                    c2 = _cards.get(j);
                    r = c2.rank;
                    if (r == rank) {
                        so_cung_rank++;
                        if (so_cung_rank < 3) {
                            pairs.b(c2);
                            added++;
                        }
                        continue;
                    }
                    /**ko cung rank va tang len ko dung 1 thi break*/
                    if (so_cung_rank < 2) {
                        break;
                    }
                    /**bo tu quy trong 3 doi*/
                    if (r == 15) {
                        break;
                    }
                    /**khong phai tang len 1
                     * hoac co~ > so_doi * 2 thi` break*/
                    if (r - rank != 1 || added >= so_doi * 2) {
                        break;
                    }
                    pairs.b(c2);
                    added++;
                    rank = r;
                    /**dat mac dinh, ng` tt lan 3*/
                    so_cung_rank = 1;
                }
                return pairs;
            }//end if
        }//end for
        return null;
    }

    /**
     * tim nhung quan 3 trong so bai dua vao
     *
     * @param _cards cac quan bai
     * @return cac quan la bo 3
     */
    public static a_2<Card> findTriples(a_2<Card> _cards) {
        // Sorts its argument and returns every run of three equal-rank cards, never null; under
        // three cards gives an empty result. Equal ranks at i and i+2 prove i+1 matches too. A
        // quad yields one triple: ranks 6,6,6,6 match at i=0, i jumps to 3 and the loop ends,
        // leaving the fourth 6.
        int nCards = _cards.b;
        PrireMexTable.sortAscending(_cards);
        a_2<Card> r;
        r = new a_2<>();
        Card c1, c2;
        int i = 0;
        if (nCards < 3) {
            return r;
        }
        for (i = 0; i < nCards - 2; i++) {
            c1 = _cards.get(i);
            c2 = _cards.get(i + 2);
            if (c2.rank != c1.rank) {
                continue;
            }
            r.b(c1);
            c2 = _cards.get(i + 1);
            r.b(c2);
            c2 = _cards.get(i + 2);
            r.b(c2);
            /**bo qua 3 la da~ xet*/
            i += 2;
        }//end for i
        return r;
    }

    /**
     * xay dung cau? truc cac to hop hieu qua
     *
     * @param _cards cac quan can thu xep
     * @return 1 mang cac melds
     */
    public static a_2<CardGroup> buildMeldList(a_2<Card> _cards) {
        // Stages are not exclusive: quads, triples, pairs and the leftover stage each read the
        // whole hand, and straights read a full copy, so one card can sit in several CardGroups,
        // e.g. a pair taken from a triple is added again as a pair. melds and meld_list are the
        // same list object.
        PrireMexTable.sortAscending(_cards);
        a_2<CardGroup> meld_list = new a_2<>();
        a_2<CardGroup> melds = meld_list;
        a_2<Card> cards, sub_cards;
        int len = _cards.b;
        /**tim doi thong*/
        if (len >= 6) {
            cards = new a_2<>();
            cards = findConsecutivePairs(_cards);
            if (cards != null && cards.b > 0) {
                melds.b(new CardGroup(cards));
            }
        }
        /**tim tu quy(tu 4->6 quan)*/
        if (len >= 4 && len <= 6) {
            cards = new a_2<>();
            cards = findQuads(_cards);
            if (cards != null && cards.b > 0) {
                // With at most six cards only one quad fits, so this loop makes at most one group
                // of four.
                for (int i = 0; i < cards.b; i += 4) {
                    sub_cards = new a_2<>();
                    sub_cards.b(cards.get(i));
                    sub_cards.b(cards.get(i + 1));
                    sub_cards.b(cards.get(i + 2));
                    sub_cards.b(cards.get(i + 3));
                    melds.b(new CardGroup(sub_cards));
                }
            }
        }
        /**tim sanh*/
        if (len >= 3) {
            /**lay ra cac sanh*/
            a_2<Card> _t_cards = new a_2<>();
            for (Card c : _cards) {
                _t_cards.b(c);
            }
            cards = new a_2<>();
            // Each pass asks findStraight for a run in _t_cards. The key rank * 4 + suit ordinal,
            // also used by getHighestCard, tells cards apart exactly, so the inner while only
            // matches copies of the run's first card at the front of _t_cards; A(0) is then
            // applied once more on every pass whether or not a run was found.
            while (_t_cards.b >= 3) {
                sub_cards = findStraight(_t_cards);
                if (sub_cards != null && sub_cards.b >= 3) {
                    melds.b(new CardGroup(sub_cards));
                    /**xoa bo sanh vua tim ra*/
                    Card top_c_st = sub_cards.get(0);
                    while (_t_cards.get(0).rank * 4 + _t_cards.get(0).suit.ordinal() == top_c_st.rank * 4 + top_c_st.suit.ordinal()) {
                        _t_cards.A(0);
                    }
                }
                _t_cards.A(0);
            }
        }
        /**tim 3*/
        if (len >= 3) {
            sub_cards = findTriples(_cards);
            if (sub_cards != null && sub_cards.b >= 3) {
                // findTriples returns its triples back to back, so stepping by three gives one
                // CardGroup per triple.
                for (int i = 0; i < sub_cards.b; i += 3) {
                    cards = new a_2<>();
                    cards.b(sub_cards.get(i));
                    cards.b(sub_cards.get(i + 1));
                    cards.b(sub_cards.get(i + 2));
                    melds.b(new CardGroup(cards));
                }
            }
        }
        /**lay cac doi*/
        if (len >= 2) {
            sub_cards = findPairs(_cards);
            if (sub_cards != null && sub_cards.b > 0) {
                // findPairs returns matched cards two at a time, so stepping by two gives one
                // CardGroup per pair.
                for (int i = 0; i < sub_cards.b; i += 2) {
                    cards = new a_2<>();
                    cards.b(sub_cards.get(i));
                    cards.b(sub_cards.get(i + 1));
                    melds.b(new CardGroup(cards));
                }
            }
        }
        /**lay nhung quan la*/
        if (len >= 1) {
            // Each card left by extractRemaining, including any rank-15 pair, becomes a one-card
            // group.
            sub_cards = extractRemaining(_cards);
            for (int i = 0; i < sub_cards.b; i++) {
                cards = new a_2<>();
                cards.b(sub_cards.get(i));
                melds.b(new CardGroup(cards));
            }
        }
        return meld_list;
    }

    /**
     * Each event has a single slot, so setting a listener replaces the previous one.
     */
    public void setScoreChangeListener(ScoreChangeListener l) {
        scoreChangeListener = l;
    }

    public void setResultListener(ResultListener l) {
        resultListener = l;
    }

    public void setSpecialListener(SpecialListener l) {
        specialListener = l;
    }

    public void setGameOverListener(GameOverListener l) {
        gameOverListener = l;
    }

    public void setTurnListener(TurnListener l) {
        turnListener = l;
    }

    public void setEndTurnListener(EndTurnListener l) {
        endTurnListener = l;
    }

    public void setRefreshListener(RefreshListener l) {
        refreshListener = l;
    }

    public void setIndexListener(IndexListener l) {
        indexListener = l;
    }

    public void setCardCountListener(CardCountListener l) {
        cardCountListener = l;
    }

    public void setPassListener(PassListener l) {
        passListener = l;
    }

    public void setHoldListener(HoldListener l) {
        holdListener = l;
    }

    public void setSpecialWinListener(SpecialWinListener l) {
        specialWinListener = l;
    }

    public void setCardDealtListener(CardDealtListener l) {
        cardDealtListener = l;
    }

    public void setWonListener(WonListener l) {
        wonListener = l;
    }

    //-------GAME
    public void saveState() {
        // The hand is saved as ",rank|suitOrdinal" entries under ListHoldPlayer+seat, e.g. rank 5
        // suit 0 and rank 9 suit 2 give ",5|0,9|2"; the protected card and cardsBeforeProtect use
        // the same form under their own keys, with empty strings when absent, and one flush covers
        // all three writes.
        p_2 pref = GameState.instance.prefs;
        //cards
        String s = "";
        for (Card c : holdCards) {
            s += "," + c.rank + "|" + c.suit.ordinal();
        }
        pref.putString("ListHoldPlayer" + seat, s);
        //card protect
        if (protectCard != null) {
            s = "," + protectCard.rank + "|" + protectCard.suit.ordinal();
            pref.putString("CardBaoVePlayer" + seat, s);
        } else {
            pref.putString("CardBaoVePlayer" + seat, "");
        }
        if (cardsBeforeProtect != null) {
            s = "";
            for (Card c : cardsBeforeProtect) {
                s += "," + c.rank + "|" + c.suit.ordinal();
            }
            pref.putString("ListCardTruocKhiBaoVePlayer" + seat, s);
        } else {
            pref.putString("ListCardTruocKhiBaoVePlayer" + seat, "");
        }
        pref.flush();
    }

    //an trang
    public void onWin() {
        // Under ANTRANG, calculateScore later gives 20 plus 5 per rank-15 card and 10 per quad,
        // and isSpecialRound excludes this win type; the hand is sorted and the table view
        // refreshed before roundEndListener runs.
        game.winType = PrireMexTable.WinType.ANTRANG;
        game.winList.b(this);
        state = PlayerState.WON;
        PrireMexTable.sortAscending(holdCards);
        resetTable();
        if (roundEndListener != null) {
            roundEndListener.onRoundEnd();
        }
    }

    //het` luot luot, 1 la boqua boi~ bi zero, 2 la` boqua minh tu boi'
    public void finishTurn(boolean bat_zero) {
        // skipListener gets the same flag, and the turn is counted in game.firstRoundCount. A
        // false flag only signals game over; a true one calls setTopVisible(false) on GameScreen,
        // makes this player game.baoSamPlayer and moves the screen to the next turn. autoPlay
        // supplies ai.canWin's answer while open seats remain.
        if (skipListener != null) {
            skipListener.onSkip(bat_zero);
        }
        game.firstRoundCount++;
        if (!bat_zero) {
            notifyGameOver();
        } else {
            GameScreen.instance.setTopVisible(false);
            game.baoSamPlayer = Player.this;
            GameScreen.instance.nextTurn();
        }
    }

    //on skip
    public void notifySkip(boolean skip) {
        if (skipListener != null) {
            skipListener.onSkip(skip);
        }
    }

    public void setProtectCard(Card cv, a_2<Card> _cards) {
        // playCards passes the list before, built from game.lastPlayedCards, and restoreState
        // passes the parsed saved list; cardPlayedListener fires after both fields are set.
        cardsBeforeProtect = _cards;
        protectCard = cv;
        if (cardPlayedListener != null) {
            cardPlayedListener.onCardPlayed();
        }
    }

    public void notifyReset() {
        if (resetListener != null) {
            resetListener.onReset();
        }
    }

    public void selectAllCards() {
        // Only marks each held card selectable; the selected flag is not changed here.
        for (Card c : holdCards) {
            c.setSelectable(true);
        }
    }

    /**
     * For seat 0 the HighScore pref gets the points, and any total of 50000 or less is stored as
     * 50000: 49000 + 500 stores 50000, while 60000 - 500 stores 59500. Other seats add to
     * ScoreOfPlayer+room.id. The stored value must parse as a long, or Long.parseLong throws
     * NumberFormatException, and room must be set.
     */
    public void addRoundScore(int points) {
        score = points;
        p_2 p = GameState.instance.prefs;
        long new_points;
        p_2 pf = p;
        if (this.seat != 0) {
            new_points = Long.parseLong(pf.g("ScoreOfPlayer" + room.id)) + points;
            pf.putString("ScoreOfPlayer" + room.id, "" + new_points);
        } else {
            new_points = Long.parseLong(pf.g("HighScore")) + points;

            if (new_points <= 50000) {
                new_points = 50000;
            }
            room.highScore = new_points;
            ScreenSize.tracker.logEvent("test01", points, new Tracker.Callback() {
            });
            ScreenSize.tracker.logScore("", room.highScore);
            pf = GameState.instance.prefs;
            pf.putString("HighScore", "" + room.highScore);
        }
        p.flush();
        if (scoreChangeListener != null) {
            scoreChangeListener.onScoreChanged(points);
        }
        // Runs for every seat, so for seats other than 0 room.highScore holds that seat's
        // ScoreOfPlayer total.
        room.highScore = new_points;
        notifyRefresh();
    }

    //them` diem vao cho player
    public void addPoints(int points) {
        // Same bookkeeping as addRoundScore, but score and the score listener are left alone,
        // and screen state is reset before the flush.
        p_2 p = GameState.instance.prefs;
        long new_highScore = 0;
        if (this.seat != 0) {
            new_highScore = Long.parseLong(p.g("ScoreOfPlayer" + room.id)) + points;
            p.putString("ScoreOfPlayer" + room.id, "" + new_highScore);
        } else {
            new_highScore = Long.parseLong(p.g("HighScore")) + points;
            // Same floor as addRoundScore, e.g. 30000 + 100 is stored as 50000.
            if (new_highScore <= 50000) {
                new_highScore = 50000;
            }
            room.highScore = new_highScore;
            ScreenSize.tracker.logEvent("test01", points, new Tracker.Callback() {
            });
            p.putString("HighScore", "" + room.highScore);
        }
        // GameScreen.instance must exist here, since resetStates runs before the flush.
        GameScreen.instance.resetStates();
        p.flush();
        room.highScore = new_highScore;
        notifyRefresh();
    }

    public void onResult(boolean win, int points) {
        // The points are only forwarded to passListener through notifyPass; no score is changed
        // here.
        if (resultListener != null) {
            resultListener.onResult(win);
        }
        notifyPass(points);
    }

    public void onSpecialTurn() {
        // Under DENLANG, calculateScore returns 20 for game.losePlayer and 0 for everyone else;
        // playCards calls this on game.baoSamPlayer when another player plays while
        // game.hasBaoSam() is true.
        game.winType = PrireMexTable.WinType.DENLANG;
        game.losePlayer = this;
        if (specialListener != null) {
            specialListener.onSpecial();
        }
    }

    public void notifyPass(int points) {
        if (passListener != null) {
            passListener.onPass(points);
        }
    }

    //nhan quan bai
    public void receiveCard(Card card) {
        // After the new card goes into holdCards, setOwner(this, 0) is reapplied to every held
        // card, not just the new one, and the new hand size is reported.
        holdCards.b(card);
        notifyCardDealt(0);
        for (Card c : holdCards)
            c.setOwner(this, 0);
        notifyCardCount(holdCards.b);
    }

    public void onSpecialTurnNoBat() {
        // finishRound calls this on the previous seat; under DENLANGVIKHONGBAT the loser's score
        // sums every player's remaining cards and bonuses.
        game.winType = PrireMexTable.WinType.DENLANGVIKHONGBAT;
        game.losePlayer = this;
        if (specialListener != null) {
            specialListener.onSpecial();
        }
    }

    //bo luot
    public void forfeit() {
        // resetListener fires before the player leaves game.roundPlayers, and gameOverListener
        // after; autoPlay and scheduleAutoPlay use this when no playable cards come back.
        notifyReset();
        // A pass leaves the current trick (roundPlayers); the seat stays in the round.
        game.roundPlayers.C(this, false);
        notifyGameOver();
    }

    public void notifyGameOver() {
        if (gameOverListener != null)
            gameOverListener.onGameOver();
    }

    //add thuong phat
    public void addMoney(int money) {
        // Changes the HighScore pref directly, with no 50000 floor and no update to
        // room.highScore; a negative amount lowers the stored total.
        p_2 p = GameState.instance.prefs;
        long new_money = Long.parseLong(p.g("HighScore")) + money;
        p.putString("HighScore", "" + new_money);
        p.flush();
        ScreenSize.tracker.logEvent("money", money, new Tracker.Callback() {
        });
    }

    //cap nhat chi so cho cac quan bai
    public void updateCardIndices() {
        // Gives each held card its position in holdCards at the time of the call.
        for (int i = 0; i < holdCards.b; i++)
            holdCards.get(i).setIndex(i);
    }

    public void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }


    public void notifyIndex(int index) {
        if (indexListener != null) {
            indexListener.onIndexChanged(index);
        }
    }

    //true if every card is a 2
    public boolean isAllTwos(a_2<Card> cards) {
        // An empty list returns false even though countRank would match its size.
        return cards.b == PrireMexTable.countRank(15, cards) && cards.b > 0;
    }

    public void notifyTurn() {
        if (turnListener != null) {
            turnListener.onTurn();
        }
    }

    public void reset() {
        // Brings the seat back to PLAYING with no protected card, no pre-protect list and a round
        // score of 0.
        state = PlayerState.PLAYING;
        holdCards.clear();
        if (room != null) {
            room.reset();
        }
        protectCard = null;
        cardsBeforeProtect = null;
        score = 0;
    }

    public void notifyEndTurn() {
        if (endTurnListener != null) {
            endTurnListener.onEndTurn();
        }
    }

    public void notifyCardCount(int count) {
        if (cardCountListener != null) {
            cardCountListener.onCardCountChanged(count);
        }
    }

    //danh cac quan bai ra ban
    public void playCards(a_2<Card> cards) {
        // played keeps the cards as passed, for the rank-15 check at the end, before cards is
        // re-sorted below.
        a_2<Card> played = new a_2<>();
        played.d(cards);
        // The previous play gets beginDiscard, the new cards join game.playedCards, the previous
        // play gets endDiscard, and only then is game.lastPlayedCards replaced by the new cards.
        for (Card c : game.lastPlayedCards) {
            c.beginDiscard();
        }
        game.playedCards.d(cards);
        for (Card c : game.lastPlayedCards) {
            c.endDiscard();
        }
        notifyTurn();
        game.lastPlayedCards.clear();
        game.lastPlayedCards.d(cards);
        //a straight holding a single 2 is sorted separately
        if (PrireMexTable.detectHandType(cards) == PrireMexTable.HandType.SANH && PrireMexTable.countRank(Card.TWO, cards) == 1) {
            PrireMexTable.sortTwosLow(cards);
        } else {
            PrireMexTable.sortAscending(cards);
        }
        // game.addTrick receives game.lastPlayedCards; canBeat later reads tricks back from
        // game.tricks.
        game.addTrick(game.lastPlayedCards);
        // Every played card is marked selected and played, taken out of holdCards and made
        // unselectable.
        for (Card c : cards) {
            c.setSelected(true);
            c.markPlayed();
            holdCards.C(c, false);
            c.setSelectable(false);
        }
        // An empty hand leaves both game.roundPlayers and game.existingPlayers and joins
        // game.winners before the table refresh.
        if (holdCards.b == 0) {
            game.roundPlayers.C(this, false);
            game.existingPlayers.C(this, false);
            game.winners.b(this);
        }
        resetTable();
        notifyEndTurn();
        // When game.hasBaoSam() is true and game.baoSamPlayer is someone else, the round ends
        // here: that player takes DENLANG, this player joins winList and results are shown, so the
        // turn never advances.
        if (game.hasBaoSam()) {
            Player baoSam = game.baoSamPlayer;
            if (baoSam != this) {
                baoSam.onSpecialTurn();
                game.winList.b(this);
                GameScreen.instance.showResults();
                return;
            }
        }
        // With one card left, that card becomes the protected card, stored with the play just
        // made.
        if (holdCards.b == 1) {
            a_2<Card> before = new a_2<>();
            before.d(game.lastPlayedCards);
            setProtectCard(holdCards.get(0), before);
        }
        // An empty hand ends the round through onFinalRound when every card of the final play had
        // rank 15, otherwise finishRound; game.advanceTurn still runs afterwards.
        if (holdCards.b == 0) {
            if (isAllTwos(played)) {
                onFinalRound();
            } else {
                finishRound();
            }
        }
        game.advanceTurn();
        notifyCardCount(holdCards.b);
        notifyGameOver();
    }

    //automatic move for this player
    public void autoPlay() {
        // While game.hasOpenSeats() is true, the turn only closes through finishTurn. Otherwise,
        // when another player is game.baoSamPlayer, the result of game.findBestMoves is played;
        // when the next seat holds a protected card, ai.suggestCards picks the reply; else
        // ai.bestMove goes to scheduleAutoPlay. A null choice, or an empty one in the
        // protected-card branch, ends in forfeit.
        Player ply = this;
        game.lastTurnId = ply.seat;
        if (game.hasOpenSeats()) {
            boolean bat_0 = ai.canWin(ply.seat);
            finishTurn(bat_0);
            return;
        }
        //get next player
        Player np = game.players.get(PrireMexTable.seatIndex(this.seat + 1));
        if (game.baoSamPlayer != null && game.baoSamPlayer.seat != ply.seat) {
            a_2<Card> cards = game.findBestMoves(ply.holdCards, game.lastPlayedCards);
            if (cards != null) {
                playCards(cards);
            } else {
                forfeit();
            }
        } else if (np.protectCard != null) {
            a_2<Card> cards = ai.suggestCards(ply.seat, np);
            if (cards != null && cards.b != 0) {
                playCards(cards);
            } else {
                forfeit();
            }
        } else {
            scheduleAutoPlay(ai.bestMove(ply.seat));
        }
    }

    /**
     * Picks the largest rank * 4 + suit ordinal, so rank decides and suit ordinal breaks ties:
     * rank 7 suit 3 scores 31, beats rank 7 suit 1 at 29 and loses to rank 8 suit 0 at 32. An
     * empty hand gives null.
     */
    public Card getHighestCard() {
        if (holdCards.b > 0) {
            Card highestCard = holdCards.get(0);
            for (Card card : holdCards) {
                if (highestCard.rank * 4 + highestCard.suit.ordinal() < card.rank * 4 + card.suit.ordinal())
                    highestCard = card;
            }
            return highestCard;
        }
        return null;
    }

    public void scheduleAutoPlay(final CardGroup cards) {
        // The runnable given to c0_2.d with 0.5f checks the group against
        // PrireMexTable.instance.canBeat when it runs, and plays it or forfeits if the group is
        // null or fails that check.
        c0_2.d(new c0_2.a_2() {

            @Override
            public void run() {
                if (cards != null && PrireMexTable.instance.canBeat(cards.cards))
                    playCards(cards.cards);
                else
                    forfeit();
            }
        }, 0.5f);
    }

    //neu danh 2 cuoi --> te liet
    public void onFinalRound() {
        // Under DANH2CUOI, calculateScore charges only this player 10 * players - 1, evaluated as
        // (10 * players) - 1, so 39 with four players; every other player is added to winList.
        game.winType = PrireMexTable.WinType.DANH2CUOI;
        game.losePlayer = this;
        for (Player ply : game.players) {
            if (ply == this) continue;
            game.winList.b(ply);
        }
        if (specialWinListener != null) {
            specialWinListener.onSpecialWin();
        }
    }

    public void notifyCardDealt(int diff) {
        if (cardDealtListener != null) {
            cardDealtListener.onCardDealt(diff);
        }
    }

    /**
     * ng` chơi hết bài--> về đích
     */
    public void finishRound() {
        // BINHTHUONG or BAOSAM follows game.hasBaoSam(). If this player had a protected card and
        // canBeat finds the previous seat could have beaten the play before it, onSpecialTurnNoBat
        // overwrites the win type with DENLANGVIKHONGBAT and charges that seat; this player joins
        // winList either way.
        if (!game.hasBaoSam())
            game.winType = PrireMexTable.WinType.BINHTHUONG;
        else
            game.winType = PrireMexTable.WinType.BAOSAM;


        //ai bị chen đầu
        if (protectCard != null && canBeat(this.seat)) {
            game.losePlayer = game.players.get(PrireMexTable.seatIndex(this.seat - 1));
            game.losePlayer.onSpecialTurnNoBat();
            game.winList.b(this);
        } else {
            game.winList.b(this);
        }
        state = PlayerState.WON;
        if (wonListener != null)
            wonListener.onWon();
    }

    /**
     * kiem tra xem ng` choi truoc co` kha? nang bat dc quan bai ko?
     */
    public boolean canBeat(int seat) {
        // Reads game.tricks at index b - 2, so at least two tricks must exist. A one-card trick
        // counts as beatable only by a card above both it and protectCard: table 9, protected 11,
        // so a 10 fails and a 12 passes. For larger tricks, any non-empty game.findBestMoves
        // result counts.
        Player prev = game.players.get(PrireMexTable.seatIndex(seat - 1));
        a_2<Card> lastCards = game.tricks.get(game.tricks.b - 2).cards;
        if (lastCards.b == 1) {
            Card top = lastCards.get(0);
            for (Card c : prev.holdCards) {
                if (c.rank > top.rank && c.rank > protectCard.rank) {
                    return true;
                }
            }
            return false;
        }
        a_2<Card> cards = game.findBestMoves(prev.holdCards, lastCards);
        return cards != null && cards.b > 0;
    }

    public int countTwos() {
        // Counts held cards of rank 15, which calculateScore prices at 5 each.
        return PrireMexTable.countRank(15, this.holdCards);
    }

    public int countQuads() {
        // findQuads sorts q, not holdCards, and returns four cards per quad, so eight cards mean
        // two quads.
        a_2<Card> q = new a_2<Card>();
        q.d(this.holdCards);
        PrireMexTable.sortAscending(q);
        q = findQuads(q);
        return q.b / 4;
    }

    public void notifyHold(int size) {
        if (holdListener != null) {
            holdListener.onHold(size);
        }
    }

    //reset ban choi
    public void resetTable() {
        // Clears GameScreen.selectedCards, which the screen shares across players, reapplies
        // ownership to every held card and sends 0 to the card-dealt and hold listeners.
        GameScreen.selectedCards.clear();
        notifyCardDealt(0);
        for (Card c : holdCards) c.setOwner(this, 0);
        notifyHold(0);
    }

    //tinh diem game
    public int calculateScore() {
        Player ply = this;
        // Depends on game.winType and game.losePlayer, so the call that sets the win type must
        // come first. Under BINHTHUONG an untouched hand returns 15 + 5 per rank-15 card + 10 per
        // quad; any other hand returns one per card plus the same bonuses, e.g. six cards, one of
        // rank 15, no quad: 6 + 5 = 11. BAOSAM returns 20 for every player.
        switch (game.winType) {
            case DANH2CUOI:
                if (ply != game.losePlayer) return 0;
                return 10 * game.players.b - 1;
            case BINHTHUONG:
                if (ply.isSpecialRound()) {
                    return 15 + countTwos() * 5 + countQuads() * 10;
                }
                //diem binh thuong
                int diem_con_lai = 0;
                diem_con_lai += (ply.holdCards.b + ply.countTwos() * 5
                        + ply.countQuads() * 10);
                return diem_con_lai;
            case BAOSAM:
                return 20;
            case DENLANG:
                if (ply != game.losePlayer) return 0;
                return 20;
            case DENLANGVIKHONGBAT:
                if (ply != game.losePlayer) return 0;
                // Includes the loser's own cards: with three players holding 4, 5 and 0 cards, one
                // rank-15 card and no quads, the result is 9 + 5 = 14.
                diem_con_lai = 0;
                int so_hai = 0;
                int so_tu_quy = 0;
                for (Player p : game.players) {
                    diem_con_lai += p.holdCards.b;
                    so_hai += p.countTwos();
                    so_tu_quy += p.countQuads();
                }
                diem_con_lai += so_hai * 5 + so_tu_quy * 10;
                return diem_con_lai;
            case ANTRANG:
                return 20 + countTwos() * 5 + countQuads() * 10;
        }
        // Reached only by a win type with no case above.
        return 0;
    }

    /**player still holds all 10 cards*/
    public boolean isSpecialRound() {
        Player ply = this;
        // Also needs game.hasOpenSeats() to be false and a win type other than ANTRANG.
        return ply.holdCards.b == 10 &&
                !game.hasOpenSeats() &&
                game.winType != PrireMexTable.WinType.ANTRANG;
    }

    public void restoreState() {

        // The hand comes back from ListHoldPlayer+seat through Utilities.parseCards. When the
        // pre-protect list parses to at least one card, the first held card is taken as the
        // protected card; the CardBaoVePlayer entry is not read. Seat 0's cards end both selected
        // and selectable.
        p_2 pref = GameState.instance.prefs;
        a_2<Card> t = new a_2<Card>();
        //cards
        String s = pref.g("ListHoldPlayer" + seat);
        Utilities.parseCards(s, holdCards);

        //card Before Protect
        s = pref.g("ListCardTruocKhiBaoVePlayer" + seat);
        if (s != "") {
            t.clear();
            Utilities.parseCards(s, t);

            //card protect
            if (t.b > 0) {
                setProtectCard(holdCards.get(0), t);
            }
        }
        resetTable();
        notifyCardCount(holdCards.b);
        //if user open game then select cards
        if (seat == 0) {
            for (Card c : holdCards) {
                c.setSelected(true);
                c.setSelectable(true);
            }
        }


    }

    public void setRoundEndListener(RoundEndListener l) {
        roundEndListener = l;
    }

    public void setSkipListener(SkipListener l) {
        skipListener = l;
    }

    public void setCardPlayedListener(CardPlayedListener l) {
        cardPlayedListener = l;
    }

    public void setResetListener(ResetListener l) {
        resetListener = l;
    }

    /**
     * Accepts an Observer but stores nothing.
     */
    public void setObserver(Observer o) {
    }

    //---------ENUMERATIONS
    public enum PlayerState {
        /**
         * Only PLAYING and WON are assigned in this class.
         */
        PLAYING, SKIPED, WON, DEAD
    }

    public enum HandType {
        /**
         * Declaration order is the strength order used by isHigherType.
         */
        NULL, BAXAM, NAMDOI, CUNGMAU, TUQUY2, SANHRONG
    }

    //-----------INTERFACES
    public interface Observer {
    }

    public interface ScoreChangeListener {
        void onScoreChanged(int points);
    }

    public interface ResultListener {
        void onResult(boolean win);
    }

    /**
     * Receives the hand size after a deal, a play or a restore.
     */
    public interface CardCountListener {
        void onCardCountChanged(int count);
    }

    public interface SpecialListener {
        void onSpecial();
    }

    public interface WonListener {
        void onWon();
    }

    public interface SpecialWinListener {
        void onSpecialWin();
    }

    public interface GameOverListener {
        void onGameOver();
    }

    /**
     * Every call in this class passes 0.
     */
    public interface CardDealtListener {
        void onCardDealt(int count);
    }

    public interface TurnListener {
        void onTurn();
    }

    public interface EndTurnListener {
        void onEndTurn();
    }

    public interface CardPlayedListener {
        void onCardPlayed();
    }

    /**
     * Receives the flag finishTurn or notifySkip was given.
     */
    public interface SkipListener {
        void onSkip(boolean bat_zero);
    }

    /**
     * Receives the points passed to onResult.
     */
    public interface PassListener {
        void onPass(int points);
    }

    public interface ResetListener {
        void onReset();
    }

    public interface RoundEndListener {
        void onRoundEnd();
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public interface IndexListener {
        void onIndexChanged(int index);
    }

    /**
     * resetTable, the only caller of notifyHold here, passes 0.
     */
    public interface HoldListener {
        void onHold(int count);
    }
}
