/*
 * Chooses plays for one seat of a four-seat card game where each play must beat the cards on the
 * table: a lead, a group to play over the last trick, or null to pass. It also builds a hint and
 * tests whether a hand can finish. Most entry points rebuild a group list for every seat from
 * PrireMexTable.instance. Four-of-a-kind sets are pulled out first. The rest is cut into rank runs
 * by groupRuns and reduced to straights, triples and pairs by expandGroups and minimalPartition,
 * then padded with singles. classifyGroups sorts the acting seat's groups into the five public
 * lists, which isSeen, shouldPass and chooseLead read, so it must run first within the same
 * decision.
 */
package strategy;

import app.priremex.round.Card;
import app.priremex.round.CardGroup;
import app.priremex.round.CardGroup.GroupType;
import app.priremex.round.Partition;
import app.priremex.round.Player;
import app.priremex.round.Player.PlayerState;
import app.priremex.round.PrireMexTable;
import app.priremex.round.PrireMexTable.HandType;
import p3.a_2;

public class MoveSelector {

	/**
	 * Filled only by classifyGroups, which clears all five and re-sorts the acting seat's non-quad
	 * groups on each call. They hold the group objects from that call's list, so they describe the
	 * last seat classified until the next call.
	 */
	public a_2<CardGroup> winningGroups = new a_2<CardGroup>();
	public a_2<CardGroup> safeGroups = new a_2<CardGroup>();
	public a_2<CardGroup> blockedGroups = new a_2<CardGroup>();
	public a_2<CardGroup> playedGroups = new a_2<CardGroup>();
	public a_2<CardGroup> passedGroups = new a_2<CardGroup>();

	/**
	 * True only when both card sequences have a non-NULL group type, equal length and equal type,
	 * and the same rank*4+suit key at each position. It therefore recognises the same cards in the
	 * same order, not merely a matching shape.
	 */
	public boolean sameShape( a_2<Card> cards1, a_2<Card> cards2)
	{
		if (CardGroup.typeOf(cards1) == GroupType.NULL) return false;
		if (cards1.size != cards2.size) return false;
		if (CardGroup.typeOf(cards1) != CardGroup.typeOf(cards2)) return false;
		for (int i = 0; i < cards1.size; i++) {
			if ( cards1.get(i).rank * 4 + cards1.get(i).suit.ordinal() != cards2.get(i).rank * 4 + cards2.get(i).suit.ordinal())
				return false;
		}
		return true;
	}
	
	/**
	 * Looks for a group that beats lastPlayedCards without stranding the rest of the hand.
	 * Candidates are tried from the lowest first-card rank, and one that empties the hand is
	 * returned at once. Otherwise the run it came from is re-split, and the candidate is accepted
	 * when all but at most one resulting group can be led safely against the players lists.
	 * Returns null when no candidate passes.
	 */
	public CardGroup pickMove( int playerId, a_2 lastPlayedCards, a_2[] players )
	{
		a_2 cards;
		a_2[] groupList = new a_2[4];
		
		// Group lists are rebuilt here for all four seats, whatever their state. Only
		// groupList[playerId] is read below; the safety checks use the players argument instead.
		for ( int i = 0; i < 4; i++ ) {
			
			cards = new a_2<Card>();
			for ( Card card : PrireMexTable.instance.players.get(i).holdCards )
				cards.add(card);
			
			// Four-of-a-kind sets are removed before runs are built, so their cards do not merge
			// into runs or pairs. They are appended back whole after the other groups.
			a_2<CardGroup> fourOfKindList = findFourOfKind( cards );
			for ( CardGroup group : fourOfKindList ) {
				for ( Card removedCard : group.cards )
					cards.remove(removedCard, false);
			}
			
			a_2<CardGroup> groups = groupRuns( cards );
			groups = expandGroups( groups );
						
			// Only the acting seat gets sub-straights and, with canUse2Heo true, every non-quad
			// card as a single, so a smaller piece of a group can also be chosen.
			if (i == playerId) {
				groups = addSubgroups( groups );
				groups = addSingles( cards, groups, true );
			}
			
			for ( CardGroup group : fourOfKindList ) {
				CardGroup newGroup = new CardGroup( group.cards ); 
				groups.add(newGroup);
			}
		
			groupList[i] = groups;
		}

		a_2<CardGroup> meldList = new a_2<CardGroup>();
		for ( int i = 0; i < groupList[playerId].size; i++ ) {			
			if ( ((CardGroup)groupList[playerId].get(i)).beats(lastPlayedCards) ) {

				a_2<Card> newCardList = new a_2<Card>();
				for ( Card card : ((CardGroup)groupList[playerId].get(i)).cards )
					newCardList.add(card);
				CardGroup newCardGroup = new CardGroup(newCardList);
				meldList.add( newCardGroup );
			}
		}

		// sortGroupsByRank orders candidates by first-card rank from low to high, so the first
		// accepted candidate is the lowest-ranked one that passes.
		meldList = sortGroupsByRank( meldList );
		a_2 newCards;
		for ( CardGroup group : meldList ) {
			
			// play the group at once if it empties the hand
			newCards = new a_2<Card>();
			for ( Card card : PrireMexTable.instance.players.get(playerId).holdCards )
				newCards.add(card);
			for ( Card card : group.cards )
				newCards.remove(card, false);
			
			if (newCards.size <= 0) {
				return group; 
			}

			// The candidate's first card locates the run of the full hand it was cut from;
			// removing the candidate shows what would remain of that run. When nothing remains,
			// the candidate is the whole run and is skipped.
			CardGroup playerGroup = findGroupContaining( PrireMexTable.instance.players.get(playerId).holdCards, group.cards.get(0) );
			for ( Card removedCard : group.cards )
				playerGroup.cards.remove(removedCard, false);

			if (playerGroup.cards.size <= 0) continue;
				
			// The leftover of the run is re-split; singles use canUse2Heo false, so only cards not
			// already in a group become singles.
			a_2<CardGroup> subGroupList = groupRuns( playerGroup.cards );
			subGroupList = expandGroups( subGroupList );
			subGroupList = addSingles( playerGroup.cards, subGroupList, false );

			// restore
			for ( Card removedCard : group.cards )
				playerGroup.cards.add(removedCard);				
			
			// add chosen group to the group list for safety check.
			subGroupList.add(group); 

			// count the groups that can be led safely
			int sz = 0; 
			// Example: if the leftover gives two groups, subGroupList holds three entries with the
			// candidate, and two safe leads are enough to accept.
			for ( int i = 0; i < subGroupList.size; i++ ) {
				if (canLeadSafely( playerId, subGroupList.get(i).cards, players, false) )
					sz++;
			}
						
			// all groups but one must be leadable
			if ( sz >= subGroupList.size - 1 ) {
				// a group of twos also has to be safe against every playing opponent
				if (group.cards.get(0).rank != 15 || (group.cards.get(0).rank == 15 && canLeadSafely( playerId, group.cards, players, true )) )
					return group;
			}
		}
		
		return null;
	}
	
	
	/**
	 * Builds a hint from the hand of seat playerId after sortAscending; the player argument only
	 * supplies cardsBeforeProtect. On an empty table it tries, in this order, the pair, four of a
	 * kind, three of a kind and straight found by the Player helpers, and falls back to the
	 * highest card.
	 */
	public a_2<Card> suggestCards( int playerId, Player player )
	{
		a_2<Card> lastPlayedCards = PrireMexTable.instance.lastPlayedCards;
		a_2<Card> hintCardList = new a_2<Card>();
		
		Player mainPlayer = PrireMexTable.instance.players.get(playerId);
		a_2<Card> cards = new a_2<Card>();
		cards.addAll(mainPlayer.holdCards);
		PrireMexTable.sortAscending( cards );
		

		if ( lastPlayedCards.size == 0 ) { // start new turn
			
			a_2<Card> tmpHintCardList = Player.findPairs(cards);
			int i, j;

			//find pair
			if ( tmpHintCardList != null && tmpHintCardList.size > 0 ) {
				// Only the first two cards of the findPairs result are taken, just as only the
				// first four and three are taken below.
				for ( i = 0; i < 2; i++ )
					hintCardList.add(tmpHintCardList.get(i));
				return hintCardList;
			}
			
			hintCardList.clear();
			tmpHintCardList = Player.findQuads(cards);
			
			//find four of kind
			if ( tmpHintCardList != null && tmpHintCardList.size > 0 ) {
				for ( i = 0; i < 4; i++ )
					hintCardList.add(tmpHintCardList.get(i));
				return hintCardList;
			}
			
			hintCardList.clear();
			tmpHintCardList = Player.findTriples(cards);
			
			//find three of kind
			if ( tmpHintCardList != null && tmpHintCardList.size > 0 ) {
				for ( i = 0; i < 3; i++ )
					hintCardList.add(tmpHintCardList.get(i));
				return hintCardList;
			}
			
			hintCardList.clear();
			tmpHintCardList = Player.findStraight(cards);
			
			//find straight
			if ( tmpHintCardList != null && tmpHintCardList.size >= 3 ) {
				for ( i = 0; i < 3; i++ )
					hintCardList.add(tmpHintCardList.get(i));
				// Cards after the third are appended only when their rank is exactly one above the
				// last card taken. For returned ranks 3,4,5,6,8 the hint is 3,4,5,6, since 8 is
				// two above 6.
				for ( j = 3; j < tmpHintCardList.size; j++ ) {
					if ( tmpHintCardList.get(j).rank - hintCardList.get( hintCardList.size - 1 ).rank == 1 )
						hintCardList.add(tmpHintCardList.get(j));
				}
				return hintCardList;
			}
			
			hintCardList.clear();
			hintCardList.add(PrireMexTable.highestCard( cards ));
			return hintCardList;
			
		} else if ( lastPlayedCards.size == 1 ) {
			
			// The highest card is offered only when its rank is strictly above the single on the
			// table. An equal rank, whatever the suits, gives an empty hint.
			hintCardList.clear();			
			Card w = PrireMexTable.highestCard( cards );
			if ( w.rank > lastPlayedCards.get(0).rank )
				hintCardList.add(w);
			return hintCardList;
			
		} else {
	
			// Multi-card plays are searched only when every table card is among
			// cardsBeforeProtect. Otherwise execution falls through to null, unlike the single
			// case, which returns an empty list.
			if ( PrireMexTable.containsAllCards( lastPlayedCards, player.cardsBeforeProtect ) ) { // search for moves that beat the last play
				hintCardList = PrireMexTable.instance.findBestMoves( cards, lastPlayedCards );
				return hintCardList;
			}
			
		}
		
		return null;
	}

	
	/**
	 * Turn entry point. It leads through chooseLead when the table is empty and otherwise tries to
	 * beat the cards of the last entry in tricks. If tricks is empty while lastPlayedCards is not,
	 * the group created on the first line goes through the check below and is returned.
	 */
	public CardGroup bestMove( int playerId )
	{
		CardGroup bestGroup = new CardGroup();
		if ( PrireMexTable.instance.lastPlayedCards.size == 0 ) {
			bestGroup = chooseLead( playerId );
		} else {
			int lastTurnIdx = PrireMexTable.instance.tricks.size;
			if ( lastTurnIdx > 0 )
				bestGroup = beatTrick( playerId, ((CardGroup)PrireMexTable.instance.tricks.get(lastTurnIdx - 1)).cards );
		}

		// if only twos would remain after this move, play twos that can beat instead
		if (bestGroup != null && bestGroup.cards != null) {
			
			a_2<Card> remainCards = new a_2<Card>();
			remainCards.addAll(PrireMexTable.instance.players.get(playerId).holdCards);
			PrireMexTable.removeCommon( remainCards, bestGroup.cards );
			
			a_2<Card> chosenCards = new a_2<Card>();
			
			// If every card left after the move has rank 15, the move is replaced. The leftover
			// cards are added one at a time in hand order, and the first prefix that canBeat
			// accepts is played. Example: two rank-15 cards left give a try with one card, then
			// with both; if neither beats, null is returned.
			if ( PrireMexTable.countRank( 15, remainCards ) == remainCards.size && remainCards.size > 0) {
				for ( int i = 0; i < remainCards.size; i++ ) {
					chosenCards.add(remainCards.get(i));
					if ( PrireMexTable.instance.canBeat( chosenCards ) ) {
						return new CardGroup( chosenCards );
					}
				}
				return null;
			}
		}
		
		return bestGroup;
	}
	
	/**
	 * Checks whether playing bestGroup leaves a hand that can be played out, and may swap in
	 * another group. It returns bestGroup, a replacement or null. beatTrick plays any non-empty
	 * result; on null it goes on weighing bestGroup.
	 */
	public CardGroup extendGroup( int playerId, CardGroup bestGroup, boolean isLeadable, a_2[] groupList )
	{
		a_2<Card> cards = new a_2<Card>();
		for ( Card card : PrireMexTable.instance.players.get(playerId).holdCards )
			cards.add(card);
		
		// the group empties the hand
		for ( Card card : bestGroup.cards )
			cards.remove(card, false);
		if (cards.size <= 0)
			return bestGroup; 

		// With a safely leadable bestGroup, the rest is accepted when it is already one group. It
		// is also accepted when, after its safely leadable pieces are dropped, what remains is
		// empty or one group.
		if ( isLeadable ) {
			if ( CardGroup.typeOf(cards) == GroupType.NULL ) {
				
				a_2<CardGroup> subGroupList = groupRuns( cards );
				subGroupList = expandGroups( subGroupList );
				
				// drop the groups that can be led safely
				for ( int i = 0; i < subGroupList.size; i++ ) {
					if (canLeadSafely( playerId, subGroupList.get(i).cards, groupList, false) )
						for ( Card removedCard : subGroupList.get(i).cards )
							cards.remove(removedCard, false);
				}
				
				// the rest must be empty or a playable group
				if ( cards.size > 0 && CardGroup.typeOf( cards ) == GroupType.NULL ) {
					return null;
				}

				return bestGroup;
			}
			return bestGroup;
		} else {
			// Without a safe bestGroup, every safely leadable piece of the rest is removed, and
			// the last such piece that also beats bestGroup becomes the replacement. The
			// replacement is returned only when those safe pieces cover the whole rest, so no
			// unsafe card remains.
			CardGroup newGroup = new CardGroup();
			a_2<CardGroup> newGroupList = groupRuns( cards );
			newGroupList = expandGroups( newGroupList );
			
			for ( int i = 0; i < newGroupList.size; i++ ) {
				if (canLeadSafely( playerId, newGroupList.get(i).cards, groupList, false) ) {
					if ( newGroupList.get(i).beats( bestGroup.cards ) ) {
						a_2<Card> newCardList = new a_2<Card>();
						for ( Card card : newGroupList.get(i).cards )
							newCardList.add(card);
						newGroup = new CardGroup( newCardList );
					}
					for ( Card removedCard : newGroupList.get(i).cards )
						cards.remove(removedCard, false);
				}
			}

			if ( cards.size <= 0 && newGroup.cards.size > 0 )
				return newGroup;
			return null;
		}
		
	}

	/**
	 * Returns true when the played and passed lists from classifyGroups together hold exactly ten
	 * cards. It also returns true when the hand without those cards is a type that detectHandType
	 * recognises. The five group fields are left set for this seat.
	 */
	public boolean canWin( int playerId )
	{
		a_2 cards;
		a_2[] groupList = new a_2[4];
		
		for ( int i = 0; i < 4; i++ ) {
		
			cards = new a_2<Card>();
			
			Player player = PrireMexTable.instance.players.get(i);
			
			for ( Card card : player.holdCards )
				cards.add(card);
			// A DEAD seat contributes an empty list, so classifyGroups finds no same-shaped group
			// there. That alone keeps every multi-card group out of winningGroups.
			if ( player.state == PlayerState.DEAD )
				cards.clear();

			a_2<CardGroup> fourOfKindList = findFourOfKind( cards );
			for ( CardGroup group : fourOfKindList ) {
				for ( Card removedCard : group.cards )
					cards.remove(removedCard, false);
			}
			
			a_2<CardGroup> groups = groupRuns( cards );
			groups = expandGroups( groups );
			groups = addSingles( cards, groups, false );
			
			for ( CardGroup group : fourOfKindList ) {
				CardGroup newGroup = new CardGroup( group.cards ); 
				groups.add(newGroup);
			}
			
			groupList[i] = groups;
		}
		
		classifyGroups( playerId, groupList );	
		
		a_2<Card> alreadyPlayed = new a_2<Card>();
		for ( CardGroup group : playedGroups )
			alreadyPlayed.addAll(group.cards);
		for ( CardGroup group : passedGroups )
			alreadyPlayed.addAll(group.cards);
		
		// ten cards are covered by played and passed groups
		if ( alreadyPlayed.size == 10 ) return true;
		
		a_2<Card> remainingCards = new a_2<Card>();
		remainingCards.addAll(PrireMexTable.instance.players.get(playerId).holdCards);
		remainingCards.removeAll( alreadyPlayed, false );
		
		// the remaining cards form a recognised hand
		if ( PrireMexTable.detectHandType(remainingCards) != HandType.KHONGXACDINH ) return true;
		
		return false;
		
	}
	
	/**
	 * True when any given card shares its rank*4+suit key with a card in playedGroups or
	 * passedGroups, so the result depends on the last classifyGroups call.
	 */
	public boolean isSeen( a_2<Card> cards )
	{
		for ( Card a : cards )
			for ( int j = 0; j < playedGroups.size; j++ )
				for ( Card b : playedGroups.get(j).cards )
					if ( a.rank * 4 + a.suit.ordinal() == b.rank * 4 + b.suit.ordinal() ) {
						return true;
					}
		
		for ( Card a : cards )
			for ( int j = 0; j < passedGroups.size; j++ )
				for ( Card b : passedGroups.get(j).cards )
					if ( a.rank * 4 + a.suit.ordinal() == b.rank * 4 + b.suit.ordinal() ) {
						return true;
					}
		
		return false;
	}
	
	/**
	 * Picks the group to play over lastPlayedCards, or null to pass. Special answers come first:
	 * four of a kind over a rank-15 play or over four of a kind, and the whole hand when it
	 * matches the table size and beats it. Otherwise it builds all seat lists, adds split options
	 * and passes when isWinningLastMove holds. It then compares the lowest beating group with
	 * pickMove's choice, running each through extendGroup and shouldPass.
	 */
	public CardGroup beatTrick( int playerId, a_2<Card> lastPlayedCards )
	{
		a_2<CardGroup> fourOfKindList = findFourOfKind( PrireMexTable.instance.players.get(playerId).holdCards );
		// Only the first table card's rank is checked. A single is answered with the first four of
		// a kind found; a pair needs a group whose type is FOUR_OF_KIND or that holds eight cards.
		if ( lastPlayedCards.size > 0 && lastPlayedCards.get(0).rank == 15 && fourOfKindList.size > 0 ) {
			if ( CardGroup.typeOf( lastPlayedCards ) == GroupType.SINGLE ) {
				a_2<Card> newCardList = new a_2<Card>();
				for ( Card card : fourOfKindList.get(0).cards )
					newCardList.add(card);
				return new CardGroup( newCardList );
			}
			if (CardGroup.typeOf( lastPlayedCards ) == GroupType.PAIR) {
				for ( CardGroup group : fourOfKindList ) {
					if (CardGroup.typeOf( group.cards ) == GroupType.FOUR_OF_KIND || group.cards.size == 8) {
						a_2<Card> newCardList = new a_2<Card>();
						for ( Card card : group.cards )
							newCardList.add(card);
						return new CardGroup( newCardList );
					}
				}
			}
		}
		
		if ( fourOfKindList.size > 0 && CardGroup.typeOf( lastPlayedCards ) == GroupType.FOUR_OF_KIND ) {
			for ( CardGroup group : fourOfKindList ) {
				if ( group.cards.size >= 8 ) {
					
					a_2<Card> newCardList = new a_2<Card>();
					for ( Card card : group.cards )
						newCardList.add(card);
					return new CardGroup( newCardList );
				}
			}
		}
		

		// When the hand size equals the table size, the whole hand is tried as one group, which
		// would play every card at once.
		if ( PrireMexTable.instance.players.get(playerId).holdCards.size == lastPlayedCards.size ) {
			if ( (new CardGroup( PrireMexTable.instance.players.get(playerId).holdCards )).beats(lastPlayedCards) ) {
				a_2<Card> newCardList = new a_2<Card>();
				for ( Card card : (PrireMexTable.instance.players.get(playerId)).holdCards )
					newCardList.add(card);
				return new CardGroup( newCardList );
			}
		}
		
		a_2 cards;
		a_2[] groupList = new a_2[4];
		
		for ( int i = 0; i < 4; i++ ) {
		
			cards = new a_2<Card>();
			
			for ( Card card : (PrireMexTable.instance.players.get(i)).holdCards )
				cards.add(card);
			
			if ( (PrireMexTable.instance.players.get(i)).state == PlayerState.DEAD )
				cards.clear();
			
			fourOfKindList = findFourOfKind( cards );
			for ( CardGroup group : fourOfKindList ) {
				for ( Card removedCard : group.cards )
					cards.remove(removedCard, false);
			}
			
			a_2<CardGroup> groups = groupRuns( cards );
			groups = expandGroups( groups );
			groups = addSingles( cards, groups, false );
			
			for ( CardGroup group : fourOfKindList ) {
				CardGroup newGroup = new CardGroup( group.cards ); 
				groups.add(newGroup);
			}
		
			groupList[i] = groups;
		}

		classifyGroups( playerId, groupList );
		
		// Split options are added seat by seat, 0 to 3, into the same array, so the safety checks
		// of each later seat already see the splits of earlier seats.
		for (int i = 0; i < 4; i++)
			groupList[i] = addSplitGroups( i, groupList );
		
		// A null here is a pass. It happens when the last winner is WON, this seat is next after
		// it, and no other PLAYING seat has a group that beats the table.
		if ( isWinningLastMove( playerId, PrireMexTable.instance.lastTurnId, groupList, lastPlayedCards ) )
			return null;

		
		CardGroup meldBest = new CardGroup();
		// Keeps the beating group with the lowest first-card rank; the strict comparison keeps the
		// earliest on a tie. Example: beating groups led by ranks 9, 6 and 6 yield the first
		// 6-group.
		for ( int i = 0; i < groupList[playerId].size; i++ ) {
			if ( meldBest == null || meldBest.cards.size <= 0 || meldBest.cards.get(0).rank > ((CardGroup)groupList[playerId].get(i)).cards.get(0).rank )
				if ( ((CardGroup)groupList[playerId].get(i)).beats(lastPlayedCards) ) 
					meldBest = ((CardGroup)groupList[playerId].get(i));				
		}
		
		boolean isLeadable = false;
		if ( meldBest != null && meldBest.cards.size > 0 ) {
			// The strict check ignores seats that are not PLAYING. If extendGroup rejects
			// meldBest, shouldPass may still drop it, which leaves the choice to pickMove's
			// candidate.
			isLeadable = canLeadSafely( playerId, meldBest.cards, groupList, true );
			CardGroup newGroup = extendGroup( playerId, meldBest, isLeadable, groupList );
			if ( newGroup != null && newGroup.cards.size > 0 )
				return newGroup;
			
			if ( shouldPass( playerId, meldBest, isLeadable, lastPlayedCards, groupList ) )
				meldBest = null;
		}
			
		CardGroup blockedBest = pickMove( playerId, lastPlayedCards, groupList );
		if ( blockedBest != null && blockedBest.cards.size > 0 ) {
			// pickMove's candidate wins when there is no meldBest or when its first rank is not
			// higher. It is played even when extendGroup returns null.
			if ( meldBest == null || meldBest.cards.size <= 0 || blockedBest.cards.get(0).rank <= meldBest.cards.get(0).rank ) {
				isLeadable = canLeadSafely( playerId, blockedBest.cards, groupList, true );
				CardGroup newGroup = extendGroup( playerId, blockedBest, isLeadable, groupList );
				if ( newGroup != null && newGroup.cards.size > 0 )
					return newGroup;
				else
					return blockedBest;
			}
		}
			
		if ( meldBest != null && meldBest.cards.size > 0)
			return meldBest;

			
		// Reached only without a usable meldBest or pickMove candidate; unless canBlockLast holds,
		// the seat passes.
		boolean isWinningPlayer = canBlockLast( playerId, PrireMexTable.instance.lastTurnId, lastPlayedCards );
		
 		if ( !isWinningPlayer )
			return null;

		// The own list now also gets sub-straights, single cards from pairs and triples, and every
		// held card as a single, so smaller pieces can try to beat the table.
		groupList[ playerId ] = addSubgroups( groupList[ playerId ] );
		groupList[ playerId ] = addSingles( PrireMexTable.instance.players.get(playerId).holdCards, groupList[ playerId ], true );

		CardGroup newMeldBest = new CardGroup();
		for ( int i = 0; i < groupList[playerId].size; i++ ) {
			if ( newMeldBest == null || newMeldBest.cards.size <= 0 || newMeldBest.cards.get(0).rank > ((CardGroup)groupList[playerId].get(i)).cards.get(0).rank )
				if ( ((CardGroup)groupList[playerId].get(i)).beats(lastPlayedCards) ) 
					newMeldBest = ((CardGroup)groupList[playerId].get(i));				
		}

		if ( blockedBest != null && blockedBest.cards.size > 0 && newMeldBest != null ) {
			if ( newMeldBest.cards.size > 0 && !blockedBest.beats(newMeldBest.cards) )
				return blockedBest;
		}

		if (newMeldBest != null && newMeldBest.cards.size > 0)
			return newMeldBest;
		
		return null;
	}

	
	/**
	 * Sorts each non-quad group of seat playerId into one of the five fields by comparing it with
	 * same-type, same-size groups of the other seats. Four-of-a-kind groups go into no list. All
	 * five fields are cleared first, so results from an earlier call never carry over.
	 */
	public void classifyGroups( int playerId, a_2[] groupList )
	{
		int i, j;
		
		winningGroups.clear();
		safeGroups.clear();
		blockedGroups.clear();
		playedGroups.clear();
		passedGroups.clear();
		
		a_2 playerGroups = groupList[playerId];
		
		for ( i = 0; i < playerGroups.size; i++ ) {
			
			if (CardGroup.typeOf(((CardGroup)(playerGroups.get(i))).cards) != GroupType.FOUR_OF_KIND) {
				boolean isWinningGroup = true;
				// beats a same-shaped group of the previous player
				boolean beatsPrevious = false;
				// beats every same-shaped group of the other players
				boolean beatsAllOthers = true;
				
				// Singles are judged from each live opponent's first and last held card, not from
				// group lists. They never set beatsPrevious, so a single only lands in winningGroups,
				// playedGroups or safeGroups.
				if ( ((CardGroup)(playerGroups.get(i))).cards.size == 1 ) {
					for ( j = 0; j < 4; j++ ) {
						if ( j != playerId && PrireMexTable.instance.players.get(j).state != PlayerState.DEAD ) {
							int holdSize = PrireMexTable.instance.players.get(j).holdCards.size;
							if (holdSize > 0 && PrireMexTable.instance.players.get(j).holdCards.get(0).rank <= ((CardGroup)(playerGroups.get(i))).cards.get(0).rank )
								isWinningGroup = false;
							if (holdSize > 0 && PrireMexTable.instance.players.get(j).holdCards.get(holdSize-1).rank > ((CardGroup)(playerGroups.get(i))).cards.get(0).rank )
								beatsAllOthers = false;
						}
					}
				} else {
					// A multi-card group stays winning only if every other seat has at least one
					// group of its type and size and it beats none of them. A missing shape in any
					// one seat clears the flag. Example: a pair that beats no opponent pair stays
					// winning, but one that beats a single opponent pair does not.
					for ( j = 0; j < 4; j++ ) {
						if ( j != playerId ) {
							boolean groupExists = false;
							for ( int k = 0; k < groupList[j].size; k++ ) {
								if ( ((CardGroup)(playerGroups.get(i))).type == ((CardGroup)(groupList[j].get(k))).type && ((CardGroup)(playerGroups.get(i))).cards.size == ((CardGroup)(groupList[j].get(k))).cards.size ) {
									if ( ((CardGroup)(playerGroups.get(i))).beats( ((CardGroup)(groupList[j].get(k))).cards )  )
										isWinningGroup = false;
									if ( !((CardGroup)(playerGroups.get(i))).beats( ((CardGroup)(groupList[j].get(k))).cards ) ) 
										beatsAllOthers = false;
									groupExists = true;
								}
							}
							if (groupExists == false) isWinningGroup = false;
						}
					}

					// The previous seat is seatIndex(playerId - 1). beatsPrevious is set when this
					// group beats any of that seat's groups of the same type and size. The negated
					// condition still runs j over the whole list.
					for ( j = 0; ! ( j >= groupList[PrireMexTable.seatIndex(playerId - 1)].size ) ; j++ )
						if ( ((CardGroup)(playerGroups.get(i))).type == ((CardGroup)(groupList[PrireMexTable.seatIndex(playerId - 1)].get(j))).type && ((CardGroup)(playerGroups.get(i))).cards.size == ((CardGroup)(groupList[PrireMexTable.seatIndex(playerId - 1)].get(j))).cards.size )
							if ( ((CardGroup)(playerGroups.get(i))).beats( ((CardGroup)(groupList[PrireMexTable.seatIndex(playerId - 1)].get(j))).cards ) )
								beatsPrevious = true;
					
				}
				
				// List names do not follow the flags. Winning goes to winningGroups. If the group
				// beats the previous seat and all others, it goes to passedGroups; if it beats the
				// previous seat only, to blockedGroups. With beatsAllOthers alone it goes to
				// playedGroups, and with neither flag to safeGroups.
				if (isWinningGroup)
					winningGroups.add(((CardGroup)(playerGroups.get(i))));
				else if (beatsPrevious)
					if (beatsAllOthers)
						passedGroups.add(((CardGroup)(playerGroups.get(i))));
					else
						blockedGroups.add(((CardGroup)(playerGroups.get(i))));
				else
					if (beatsAllOthers)
						playedGroups.add(((CardGroup)(playerGroups.get(i))));
					else
						safeGroups.add(((CardGroup)(playerGroups.get(i))));

			}
		}
	}
	
	
	/**
	 * Appends smaller options to the given list and returns that same list. A pair or three of a
	 * kind adds a single made of its first card. A straight of n cards adds every window of 3 to
	 * n-1 consecutive cards, so a five-card straight adds three 3-card and two 4-card windows.
	 */
	public a_2<CardGroup> addSubgroups( a_2<CardGroup> groups )
	{
		int i, j;
		
		// The bound reads groups.size on each pass, so groups appended here are visited too. A
		// window typed STRAINGHT is cut again, and shorter windows can appear more than once.
		for ( i = 0; i < groups.size; i++ ) {
			
			switch ( ((CardGroup)(groups.get(i))).type ) {
			case PAIR:
				a_2<Card> newCardList = new a_2<Card>();
				newCardList.add(groups.get(i).cards.get(0));
				CardGroup newGroup = new CardGroup( newCardList );
				groups.add(newGroup);
				break;
			case THREE_OF_KIND:
				a_2<Card> newCardList2 = new a_2<Card>();
				newCardList2.add(groups.get(i).cards.get(0));
				CardGroup newGroup2 = new CardGroup( newCardList2 );
				groups.add(newGroup2);
				break;
			case STRAINGHT:
				for ( int len = 3; len < groups.get(i).cards.size; len++ ) {
					for ( int startIdx = 0; startIdx < groups.get(i).cards.size + 1 - len; startIdx++ ) {
						a_2<Card> subCards = new a_2<Card>();
						for (j = startIdx; j < startIdx + len; j++) {
							subCards.add(groups.get(i).cards.get(j));
						}
						CardGroup subCardGroup = new CardGroup( subCards );
						groups.add(subCardGroup);
					}
				}
				break;
			default:
				break;
			}
			
		}
		
		return groups;
	}

	/**
	 * Appends a one-card group for each card of cardsOrigin not covered by the groups, and returns
	 * the same groups list. With canUse2Heo true, no card counts as covered, so every card becomes
	 * a single.
	 */
	public a_2<CardGroup> addSingles( a_2<Card> cardsOrigin, a_2<CardGroup> groups, boolean canUse2Heo )
	{		
		int i, j;
		
		a_2<Card> cards = new a_2<Card>();
		for ( Card card : cardsOrigin )
			cards.add(card);
		
		// store used status
		int[] isCardUsed = new int[cards.size];
		for ( i = 0; i < isCardUsed.length; i++)
			isCardUsed[i] = 0;

		if (canUse2Heo == false) {
			// Coverage is by rank only: each group card marks the first unmarked card of equal
			// rank, whatever its suit. Example: cards 5,5,9 with a group holding two 5s marks both
			// 5s, so only 9 is added as a single.
			for ( i = 0; i < groups.size; i++ ) {
				for ( Card card : groups.get(i).cards ) {
					for (j = 0; j < cards.size; j++) {
						if (card.rank == cards.get(j).rank && isCardUsed[j] == 0) {
							isCardUsed[j] = 1;
							break;
						}
					}
				}
			}
		}
		
		a_2<Card> singleCards = new a_2<Card>();
		for ( j = 0; j < cards.size; j++ ) {
			if ( isCardUsed[j] == 0 )
				singleCards.add(cards.get(j));
		}
		
		for ( Card card : singleCards ) {
			a_2<Card> newCardList = new a_2<Card>();
			newCardList.add(card);
			CardGroup newGroup = new CardGroup( newCardList );
			groups.add(newGroup);
		}
		return groups;
	}

	
	/**
	 * Appends to groupList[playerId] the pieces of its pairs, triples and long straights whose
	 * every part can be led safely against the other seats, and returns that list. New pieces are
	 * collected first and added after the loop, so they are not split again.
	 */
	public a_2 addSplitGroups( int playerId, a_2[] groupList )
	{
		a_2<CardGroup> splittedGroups = new a_2<CardGroup>();

		a_2<Card> newCardList, newCardList2;
		boolean groupLeadable;
		
		int i, j, k;
		for ( i = 0; i < groupList[playerId].size; i++ ) {
			
			switch (CardGroup.typeOf(((CardGroup)(groupList[playerId].get(i))).cards)) {
			case PAIR:
				groupLeadable = true;
				for ( j = 0; j < 2; j++ ) {
					newCardList = new a_2<Card>();
					newCardList.add(((CardGroup)(groupList[playerId].get(i))).cards.get(j));
					if (canLeadSafely( playerId, newCardList, groupList, false ) == false)
						groupLeadable = false;
				}
				if (groupLeadable) {
					for ( j = 0; j < 2; j++ ) {
						newCardList = new a_2<Card>();
						newCardList.add(((CardGroup)(groupList[playerId].get(i))).cards.get(j));
						CardGroup newCardGroup = new CardGroup(newCardList);
						splittedGroups.add(newCardGroup);
					}
				}
				break;
			// A triple adds its three singles when each is safe. Separately, it adds each
			// single-plus-pair split whose two parts are both safe, so one triple can add up to
			// nine groups.
			case THREE_OF_KIND:
				groupLeadable = true;
				for ( j = 0; j < 3; j++ ) {
					newCardList = new a_2<Card>();
					newCardList.add(((CardGroup)(groupList[playerId].get(i))).cards.get(j));
					if (canLeadSafely( playerId, newCardList, groupList, false ) == false)
						groupLeadable = false;
				}
				if (groupLeadable) {
					for ( j = 0; j < 3; j++ ) {
						newCardList = new a_2<Card>();
						newCardList.add(((CardGroup)(groupList[playerId].get(i))).cards.get(j));
						CardGroup newCardGroup = new CardGroup(newCardList);
						splittedGroups.add(newCardGroup);
					}
				}
				
				
				for ( j = 0; j < 3; j++ ) {
					newCardList = new a_2<Card>();
					newCardList2 = new a_2<Card>();
					for ( k = 0; k < 3; k++ ) {
						if (k == j) newCardList.add(((CardGroup)(groupList[playerId].get(i))).cards.get(k));
						else newCardList2.add(((CardGroup)(groupList[playerId].get(i))).cards.get(k));
					}
					if (canLeadSafely( playerId, newCardList, groupList, false ) && canLeadSafely( playerId, newCardList2, groupList, false )) {
						CardGroup newCardGroup = new CardGroup(newCardList);
						splittedGroups.add(newCardGroup);
						newCardGroup = new CardGroup(newCardList2);
						splittedGroups.add(newCardGroup);
					}
				}
				break;
			case STRAINGHT:
				// Straights of six or more cards are cut into a head of j+1 cards and a tail, with
				// j from 2 to size-4, so both parts keep at least three cards. Example: seven
				// cards give the splits 3+4 and 4+3.
				if (((CardGroup)(groupList[playerId].get(i))).cards.size >= 6) {
					
					for ( j = 2; j < ((CardGroup)(groupList[playerId].get(i))).cards.size - 3; j++ ) {
						newCardList = new a_2<Card>();
						newCardList2 = new a_2<Card>();
						for ( k = 0; k < ((CardGroup)(groupList[playerId].get(i))).cards.size; k++ ) {
							if (k <= j) (newCardList).add(((CardGroup)(groupList[playerId].get(i))).cards.get(k));
							else (newCardList2).add(((CardGroup)(groupList[playerId].get(i))).cards.get(k));
						}
						if (canLeadSafely( playerId, newCardList, groupList, false ) && canLeadSafely( playerId, newCardList2, groupList, false )) {
							CardGroup newCardGroup = new CardGroup(newCardList);
							splittedGroups.add(newCardGroup);
							newCardGroup = new CardGroup(newCardList2);
							splittedGroups.add(newCardGroup);
						}
					}
				}
				break;
			default:
				break;
			}
		}

		for (k = 0; k < splittedGroups.size; k++) {
			groupList[playerId].add(splittedGroups.get(k));
		}
		return groupList[playerId];
	}
	
	
	/**
	 * Returns four-of-a-kind groups found in a copy of the cards. The findQuads result is cut four
	 * cards at a time, so eight returned cards make two groups. Fewer than four cards give an
	 * empty list.
	 */
	public a_2<CardGroup> findFourOfKind( a_2<Card> cardsOrigin )
	{		
		a_2<CardGroup> groups = new a_2<CardGroup>();
		a_2<Card> cards = new a_2<Card>();
		for ( Card card : cardsOrigin )
			cards.add(card);
		
		if ( cards.size >= 4 ) {
			a_2<Card> handCards;
			handCards = Player.findQuads(cards);
			if ( handCards != null && handCards.size > 0 ) {
				for ( int i = 0; i < handCards.size; i = i + 4 ) {
					a_2<Card> newCardList = new a_2<Card>();
					newCardList.add(handCards.get(i));
					newCardList.add(handCards.get(i + 1));
					newCardList.add(handCards.get(i + 2));
					newCardList.add(handCards.get(i + 3));
					CardGroup newGroup = new CardGroup( newCardList );
					groups.add(newGroup);
				}
				
				for ( Card handCard : handCards )
					cards.remove(handCard, false);
			}
		}
		return groups;
	}
	

	/**
	 * Replaces each group with the groups of its minimalPartition and returns a new list. Cards
	 * that fit no straight, triple or pair are left out, so callers that need them add singles
	 * afterwards.
	 */
	public a_2<CardGroup> expandGroups( a_2<CardGroup> groups )
	{
		a_2<CardGroup> expandedGroups = new a_2<CardGroup>();
		
		for ( CardGroup group : groups ) {
			Partition part = minimalPartition( group.cards );
			for ( CardGroup part_group : part.groups )
				expandedGroups.add(part_group);
		}
		
		return expandedGroups;
	}
	
	
	/**
	 * Cuts a sorted copy into greedy runs. A card joins the current run when its rank equals the
	 * last card's rank or is one higher, but a rank-15 card can only join other rank-15 cards.
	 * Example: ranks 3,3,4,6,7,14,15,15 give 3-3-4, 6-7, 14 and 15-15.
	 */
	public a_2<CardGroup> groupRuns( a_2<Card> cardsOrigin )
	{	
		a_2<Card> cards = new a_2<Card>();
		for ( Card card : cardsOrigin )
			cards.add(card);
		
		PrireMexTable.sortAscending(cards);
		
		a_2<CardGroup> groups = new a_2<CardGroup>();
		
		a_2<Card> currentList;
		
		while (cards.size > 0) {
			
			currentList = new a_2<Card>();
			currentList.add(cards.get(0));
			cards.removeAt(0);
			
			while (cards.size > 0 && (cards.get(0).rank == currentList.get(currentList.size - 1).rank || ( cards.get(0).rank != 15 &&  cards.get(0).rank == currentList.get(currentList.size - 1).rank + 1)) ) {
				currentList.add(cards.get(0));
				cards.removeAt(0);
			}
			
			CardGroup newGroup = new CardGroup( currentList );
			groups.add(newGroup);
		}
		
		return groups;
	}
	

	/**
	 * Returns the groupRuns run of cardsOrigin that holds a card with searchCard's rank*4+suit
	 * key, or null when none does.
	 */
	public CardGroup findGroupContaining( a_2<Card> cardsOrigin, Card searchCard )
	{
		a_2<CardGroup> groups = groupRuns( cardsOrigin );
		for ( CardGroup group : groups ) {
			for ( Card card : group.cards ) {
				if ( searchCard.rank * 4 + searchCard.suit.ordinal() == card.rank * 4 + card.suit.ordinal() ) {
					return group;
				}					
			}
		}
		return null;
	}
	
	/**
	 * Collects every straight, triple and pair the cards offer, then keeps those that include a
	 * card of searchCard's rank. Returns null when the cards give no group at all. Straights are
	 * sought for each length from the card count down to 3, each on a fresh copy.
	 */
	public a_2<CardGroup> findMatchingGroups( Card searchCard, a_2<Card> cardsOrigin )
	{
		int i, j, len;
		
		a_2<Card> subCardList = new a_2<Card>();
		a_2<Card> currCardGroup;
		a_2<CardGroup> matchingGroups = new a_2<CardGroup>();
		a_2<Card> handCards;
		
		if ( Player.findStraight(cardsOrigin) != null && Player.findStraight(cardsOrigin).size > 0 )
			for ( len = cardsOrigin.size; len >= 3; len-- ) {
				
				subCardList.clear();
				for ( Card card : cardsOrigin )
					subCardList.add(card);
			
				while (subCardList.size >= len) {

					currCardGroup = new a_2<Card>();
					handCards = Player.findStraight(subCardList);
					if (handCards == null || handCards.size < len)
						break;

					for ( i = 0; i < len; i++ )
						currCardGroup.add(handCards.get(i));
					// After each find, front cards up to the straight's first rank are dropped, so
					// the next find starts higher. For instance, if findStraight yields runs from
					// their low end, ranks 3,4,5,6 at length 3 give 3-4-5, then 4-5-6, then stop
					// with two cards left.
					while (subCardList.get(0).rank <= currCardGroup.get(0).rank)
						subCardList.removeAt(0);
		
					matchingGroups.add( new CardGroup( currCardGroup ) );
				}
			}
		

		// Triples and pairs are read from the full card set and cut three and two cards at a time
		// from the helper results.
		subCardList.clear();
		for ( Card card : cardsOrigin )
			subCardList.add(card);
		handCards = Player.findTriples(subCardList);
		
		if ( handCards != null && handCards.size >= 3 ) {
			
			for ( i = 0; i < handCards.size; i = i + 3 ) {
				currCardGroup = new a_2<Card>();
				for ( j = i; j < i + 3; j++)
					currCardGroup.add(handCards.get(j));
				matchingGroups.add( new CardGroup( currCardGroup ) );
			}
		}
	
		handCards = Player.findPairs(subCardList);
		
		if ( handCards != null && handCards.size >= 2 ) {
			
			for ( i = 0; i < handCards.size; i = i + 2 ) {
				currCardGroup = new a_2<Card>();
				for ( j = i; j < i + 2; j++)
					currCardGroup.add(handCards.get(j));
				matchingGroups.add( new CardGroup( currCardGroup ) );
			}
		}
		
		if (matchingGroups.size <= 0)
			return null;

		// The filter compares rank only, so a group qualifies through any card of the same rank as
		// searchCard.
		a_2<CardGroup> smallestGroups = new a_2<CardGroup>();
		for ( CardGroup group : matchingGroups ) {
			for ( Card card : group.cards ) {
				if ( searchCard.rank == card.rank ) {
					smallestGroups.add(group);
					break;
				}
			}
		}

		return smallestGroups;
	}
	
	
	
	/**
	 * Applies only while this hand still holds all 10 cards. It is true when the last winner's
	 * whole hand is one group, or when another seat's whole hand beats the last play.
	 */
	public boolean canBlockLast( int myPlayerId, int winningPlayerId, a_2<Card> lastPlayedCards )
	{
		int i;
		
		if ( PrireMexTable.instance.players.get(myPlayerId).holdCards.size == 10 ) {
			
			if ( CardGroup.typeOf( PrireMexTable.instance.players.get(winningPlayerId).holdCards ) != GroupType.NULL )
				return true;
			
			for ( i = 0; i < 4; i++ ) {
				// Only PLAYING seats other than this one and the last winner are tried, each with
				// its whole hand taken as one group.
				if ( i != myPlayerId && i != winningPlayerId && PrireMexTable.instance.players.get(i).state == PlayerState.PLAYING ) {
					a_2<Card> val = new a_2<Card>();
					for ( Card card : PrireMexTable.instance.players.get(i).holdCards )
						val.add(card);
					CardGroup blockCards = new CardGroup( val );

					if ( blockCards.beats(lastPlayedCards) )
						return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * True only when the last winner is WON, this seat is the next live seat after it per
	 * isNextPlayer, and no group of any other PLAYING seat beats lastPlayedCards. beatTrick passes
	 * in that case.
	 */
	public boolean isWinningLastMove( int playerId, int winningPlayerId, a_2[] groupList, a_2 lastPlayedCards )
	{
		boolean isWinningLastMove = true;
		if ( isNextPlayer( playerId, winningPlayerId ) && PrireMexTable.instance.players.get(winningPlayerId).state == PlayerState.WON ) {
			for ( int i = 0; i < 4; i++ ) {
				if ( i != playerId && i != winningPlayerId && PrireMexTable.instance.players.get(i).state == PlayerState.PLAYING) {
					for ( int j = 0; j < groupList[i].size; j++ ) {
						if ((((CardGroup)(groupList[i].get(j))).beats(lastPlayedCards)))
							isWinningLastMove = false;
					}
				}
			}
		} else {
			isWinningLastMove = false;
		}
		
		return isWinningLastMove;
	}
	
	
	/**
	 * Decides whether cardList can be led without another seat beating it. Seats are skipped when
	 * DEAD, and with isStrictCheck also when not PLAYING, so the loose check still counts WON
	 * seats.
	 */
	public boolean canLeadSafely( int playerId, a_2 cardList, a_2[] groupList, boolean isStrictCheck )
	{
		CardGroup group;

		for ( int i = 0; i < 4; i++ ) {
			boolean isPlayingPlayer = true;
			if (isStrictCheck && !(PrireMexTable.instance.players.get(i).state == PlayerState.PLAYING)) isPlayingPlayer = false;
			if ( i != playerId && isPlayingPlayer && PrireMexTable.instance.players.get(i).state != PlayerState.DEAD ) {
				// A single is judged by rank against each seat's highest card: an equal rank does
				// not block, and a seat with no highest card is ignored. Larger plays are blocked
				// by any group in that seat's list that beats them.
				if (cardList.size == 1) {
					
					Card highestCard = PrireMexTable.instance.players.get(i).getHighestCard();
					if (highestCard != null && highestCard.rank > ((Card) cardList.get(0)).rank)
						return false;
					
				} else {
					
					group = new CardGroup( cardList );
					for ( int j = 0; j < groupList[i].size; j++ )
						if (((CardGroup)(groupList[i].get(j))).beats(group.cards) )
							return false;
				}
			}
		}

		return true;
	}

	/**
	 * Walks the seats after refPlayerId, wrapping from 3 to 0 and skipping WON and DEAD seats, and
	 * reports whether the first live seat is playerId. Example: with ref 3 and seat 0 WON, seat 1
	 * is next.
	 */
	public boolean isNextPlayer( int playerId, int refPlayerId )
	{
		if ( playerId == refPlayerId ) return false;
		int nextId = refPlayerId + 1;
		if (nextId > 3) nextId = 0;
		while ( PrireMexTable.instance.players.get(nextId).state == PlayerState.WON || PrireMexTable.instance.players.get(nextId).state == PlayerState.DEAD ) {
			if (++nextId > 3) nextId = 0;
		}
		return nextId == playerId;
	}
	

	/**
	 * Decides whether to hold back bestGroup although it beats the table. A safely leadable group
	 * that matches no played or passed group gives false at once. Otherwise every seat's group of
	 * the table's type and size goes into a pool ordered from weakest. The answer depends on where
	 * bestGroup and this seat's other such groups fall in that pool.
	 */
	public boolean shouldPass( int playerId, CardGroup bestGroup, boolean isLeadable, a_2 lastPlayedCards, a_2[] groupList )
	{
		int i, j;
		a_2<CardGroup> strongestCards = new a_2<CardGroup>();
		
		boolean isRainbow = false;
		for ( i = 0; i < playedGroups.size; i++ )
			if (sameShape( bestGroup.cards, playedGroups.get(i).cards ))
				isRainbow = true;
		for ( i = 0; i < passedGroups.size; i++ )
			if (sameShape( bestGroup.cards, passedGroups.get(i).cards ))
				isRainbow = true;
		
		if (isLeadable && isRainbow == false) return false;
		
		for ( i = 0; i < 4; i++ )
			for ( j = 0; j < groupList[i].size; j++ )
				if ( CardGroup.typeOf( ((CardGroup)(groupList[i].get(j))).cards ) == CardGroup.typeOf( lastPlayedCards ) && ((CardGroup)(groupList[i].get(j))).cards.size == lastPlayedCards.size )
					strongestCards.add( new CardGroup( ((CardGroup)(groupList[i].get(j))).cards ) );
		
		// takeWeakest orders by last-card rank and empties strongestCards. The first round(n/2)
		// groups, the weaker ones, form upperHalf and the rest form lowerHalf. With n = 5,
		// Math.round(2.5f) is 3, so upperHalf holds the three weakest.
		a_2<CardGroup> sortedStrongestCards = takeWeakest( strongestCards );
		
		a_2<CardGroup> upperHalf = new a_2<CardGroup>();
		a_2<CardGroup> lowerHalf = new a_2<CardGroup>();
		for ( i = 0; i < Math.round(sortedStrongestCards.size / 2.0f); i++ )
			upperHalf.add(((CardGroup)(sortedStrongestCards.get(i))));
		for ( i = Math.round(sortedStrongestCards.size / 2.0f); i < sortedStrongestCards.size; i++)
			lowerHalf.add(((CardGroup)(sortedStrongestCards.get(i))));
		
		// If bestGroup is itself in the weaker half, it is played and the result is false.
		for ( i = 0; i < upperHalf.size; i++ )
			if (sameShape( bestGroup.cards, ((CardGroup)(upperHalf.get(i))).cards ))
				return false;
		
		int numHigher = 0; // times that can play higher
		int numLower = 0; // times that can play lower
		// numHigher counts own groups of the table's shape that match a group in the stronger
		// half, and numLower those matching one in the weaker half. Own groups are themselves part
		// of the pool.
		for ( i = 0; i < groupList[playerId].size; i++ ) {
			if ( CardGroup.typeOf( ((CardGroup)(groupList[playerId].get(i))).cards ) == CardGroup.typeOf( lastPlayedCards ) && ((CardGroup)(groupList[playerId].get(i))).cards.size == lastPlayedCards.size ) {
				for ( j = 0; j < lowerHalf.size; j++ ) {
					if (sameShape( ((CardGroup)(groupList[playerId].get(i))).cards, ((CardGroup)(lowerHalf.get(j))).cards )) {
						numHigher++;
						break;
					}
				}
				for ( j = 0; j < upperHalf.size; j++ ) {
					if (sameShape( ((CardGroup)(groupList[playerId].get(i))).cards, ((CardGroup)(upperHalf.get(j))).cards )) {
						numLower++;
						break;
					}
				}
			}
		}
	

		// Example: numHigher 3 and numLower 1 give false, so bestGroup is played; 1 and 1 give
		// true. With a total of one or zero, the decision moves to isPairSafe for pairs and
		// triples.
		if (numHigher > numLower + 1) return false;
		
		if (numHigher + numLower > 1) 
			return true;
		
		// A pair is tested as if only its first card were kept. A triple is tested first as its
		// first card, then as its first two cards.
		if (CardGroup.typeOf( bestGroup.cards ) == GroupType.PAIR) {
			a_2<Card> newCardList = new a_2<Card>();
			newCardList.add(bestGroup.cards.get(0));
			
			if (isPairSafe( playerId, bestGroup, newCardList, groupList ) )
				return true;
			else
				return false;
				
		} else if (CardGroup.typeOf( bestGroup.cards ) == GroupType.THREE_OF_KIND) {
			a_2<Card> newCardList = new a_2<Card>();
			newCardList.add(bestGroup.cards.get(0));
			
			if (isPairSafe( playerId, bestGroup, newCardList, groupList ) )
				return true;
			
			newCardList.add(bestGroup.cards.get(1));
			if (isPairSafe( playerId, bestGroup, newCardList, groupList ) )
				return true;
		}

		return false;
	}	
	
	/**
	 * Applies the shouldPass ranking to a smaller shape. The hand is taken after playing
	 * bestGroup, with newCardList added back. The pool joins the other seats' groups of
	 * newCardList's type and size with those from re-partitioning that hand. Own groups are still
	 * counted from groupList[playerId], and true needs numHigher at most numLower + 1 and a total
	 * above one.
	 */
	public boolean isPairSafe( int playerId, CardGroup bestGroup, a_2 newCardList, a_2[] groupList )
	{
		int i, j;
		a_2<Card> handCards = new a_2<Card>();
		
		for ( Card card : PrireMexTable.instance.players.get(playerId).holdCards )
			handCards.add(card);
		for ( Card removedCard : bestGroup.cards )
			handCards.remove(removedCard, false);
		for ( Object a : newCardList )
			handCards.add((Card) a);
		
		a_2<CardGroup> strongestCards = new a_2<CardGroup>();
		
		for ( i = 0; i < 4; i++ ) {
			if (playerId != i) {
				for ( j = 0; j < groupList[i].size; j++ ) {
					if ( CardGroup.typeOf(((CardGroup)(groupList[i].get(j))).cards) == CardGroup.typeOf( newCardList ) && ((CardGroup)(groupList[i].get(j))).cards.size == newCardList.size ) {
						strongestCards.add( new CardGroup( ((CardGroup)(groupList[i].get(j))).cards ) );
					}
				}
			}
		}

		a_2<CardGroup> groups = groupRuns( handCards ); 
		groups = expandGroups( groups );
		
		for ( i = 0; i < groups.size; i++ )
			if ( CardGroup.typeOf(((CardGroup)(groups.get(i))).cards) == CardGroup.typeOf( newCardList ) && ((CardGroup)(groups.get(i))).cards.size == newCardList.size )
				strongestCards.add( new CardGroup( ((CardGroup)(groups.get(i))).cards ) );

		a_2<CardGroup> sortedStrongestCards = takeWeakest( strongestCards );
		
		a_2<CardGroup> upperHalf = new a_2<CardGroup>();
		a_2<CardGroup> lowerHalf = new a_2<CardGroup>();
		for ( i = 0; i < Math.round(sortedStrongestCards.size / 2.0f); i++ )
			upperHalf.add(((CardGroup)(sortedStrongestCards.get(i))));
		for ( i = Math.round(sortedStrongestCards.size / 2.0f); i < sortedStrongestCards.size; i++)
			lowerHalf.add(((CardGroup)(sortedStrongestCards.get(i))));
		
		for ( i = 0; i < upperHalf.size; i++ )
			if (sameShape( bestGroup.cards, ((CardGroup)(upperHalf.get(i))).cards ))
				return false;
		
		int numHigher = 0; // times that can play higher
		int numLower = 0; // times that can play lower
		for ( i = 0; i < groupList[playerId].size; i++ ) {
			if ( CardGroup.typeOf( ((CardGroup)(groupList[playerId].get(i))).cards ) == CardGroup.typeOf( newCardList ) && ((CardGroup)(groupList[playerId].get(i))).cards.size == newCardList.size ) {
				for ( j = 0; j < lowerHalf.size; j++ ) {
					if (sameShape( ((CardGroup)(groupList[playerId].get(i))).cards, ((CardGroup)(lowerHalf.get(j))).cards )) {
						numHigher++;
						break;
					}
				}
				for ( j = 0; j < upperHalf.size; j++ ) {
					if (sameShape( ((CardGroup)(groupList[playerId].get(i))).cards, ((CardGroup)(upperHalf.get(j))).cards )) {
						numLower++;
						break;
					}
				}
			}
		}

		if (numHigher > numLower + 1) return false;
			
		if (numHigher + numLower > 1)
			return true;
		else
			return false;
	}	
	
	/**
	 * Returns the group whose last card has the lowest rank, keeping the earliest on a tie. It
	 * needs a non-empty list whose groups each hold cards.
	 */
	public CardGroup weakestGroup( a_2<CardGroup> groupList )
	{
		a_2<Card> card = groupList.get(0).cards;
		CardGroup bestGroup = groupList.get(0);
		int best = card.get(card.size - 1).rank;
		
		for ( int i = 1; i < groupList.size; i++ ) {
			if (groupList.get(i).cards.get(groupList.get(i).cards.size - 1).rank < best) {
				card = groupList.get(i).cards;
				bestGroup = groupList.get(i);
				best = card.get(card.size - 1).rank;
			}
		}		
		
		return bestGroup;
	}
	
	/**
	 * Chooses the group to lead on an empty table, after rebuilding all seat lists and classifying
	 * the own groups. The order of preference is the whole hand, then a passed or played group
	 * when the rest is one group, then a four of a kind whose leftover is a group starting at rank
	 * 15. Next come the lowest unseen winning, safe or blocked group, any played or passed group,
	 * and finally the first buildMeldList group or null.
	 */
	public CardGroup chooseLead( int playerId )
	{
		int i, j;
		a_2[] groupList = new a_2[4];
		
		for ( i = 0; i < 4; i++ ) {
			
			a_2 cards = new a_2<Card>();
			
			Player player = PrireMexTable.instance.players.get( i );
			for ( Card card : player.holdCards )
				cards.add(card);
			if ( player.state == PlayerState.DEAD )
				cards.clear();

			a_2<CardGroup> fourOfKindList = findFourOfKind( cards );
			for ( CardGroup group : fourOfKindList ) {
				for ( Card removedCard : group.cards )
					cards.remove(removedCard, false);
			}
			
			a_2<CardGroup> groups = groupRuns( cards );
			groups = expandGroups( groups );
			groups = addSingles( cards, groups, false );
			
			for ( CardGroup group : fourOfKindList ) {
				CardGroup newGroup = new CardGroup( group.cards ); 
				groups.add(newGroup);
			}
		
			groupList[i] = groups;
		}
		
		classifyGroups( playerId, groupList );

		Player mainPlayer = PrireMexTable.instance.players.get(playerId);
		
		// the whole hand can be played at once
		if (CardGroup.typeOf(mainPlayer.holdCards) != CardGroup.GroupType.NULL) {
			a_2<Card> handCopy = new a_2<Card>();
			for ( Card card : mainPlayer.holdCards )
				handCopy.add(card);
			return new CardGroup( handCopy );
		}
		
		a_2<Card> checkCards = new a_2<Card>();
		for ( Card card : mainPlayer.holdCards )
			checkCards.add(card);

		for ( j = 0; j < playedGroups.size; j++ )
			for ( Card card : playedGroups.get(j).cards )
				checkCards.remove(card, false);
		
		for ( j = 0; j < passedGroups.size; j++ )
			for ( Card card : passedGroups.get(j).cards )
				checkCards.remove(card, false);

		// checkCards is the hand without any played or passed group. When that rest is one group,
		// the first passed group is led, or else the first played group.
		if (CardGroup.typeOf( checkCards ) != CardGroup.GroupType.NULL && passedGroups.size > 0)
			return passedGroups.get(0);

		if (CardGroup.typeOf( checkCards ) != CardGroup.GroupType.NULL && playedGroups.size > 0)
			return playedGroups.get(0);

		for ( j = 0; j < groupList[playerId].size; j++ ) {
			// Four-of-a-kind groups are skipped by classifyGroups, so they are weighed here: one
			// is led when the hand without it is one group whose first card has rank 15.
			if (((CardGroup)(groupList[playerId].get(j))).type == GroupType.FOUR_OF_KIND) {
				a_2<Card> newCardList = new a_2<Card>();
				
				for ( Card card : mainPlayer.holdCards )
					newCardList.add(card);

				for ( Card card : ((CardGroup)(groupList[playerId].get(j))).cards )
					newCardList.remove(card, false);

				if (CardGroup.typeOf( newCardList ) != CardGroup.GroupType.NULL)
					if (newCardList.get(0).rank == 15) 
						return ((CardGroup)(groupList[playerId].get(j)));
			}
		}
		
		
		a_2<CardGroup> winningGroupsCopy = new a_2<CardGroup>();
		for ( j = 0; j < winningGroups.size; j++ ) {
			// Groups sharing any card with the played or passed groups are skipped through isSeen.
			if (isSeen( winningGroups.get(j).cards ) == false) {
				winningGroupsCopy.add( new CardGroup( winningGroups.get(j).cards ) );
			}
		}

		for ( j = 0; j < safeGroups.size; j++ )
			if (isSeen( safeGroups.get(j).cards ) == false) {
				winningGroupsCopy.add( new CardGroup( safeGroups.get(j).cards ) );
			}

		for ( j = 0; j < blockedGroups.size; j++ )
			if (isSeen( blockedGroups.get(j).cards ) == false)
				winningGroupsCopy.add( new CardGroup( blockedGroups.get(j).cards ) );
				
		if (winningGroupsCopy.size > 0) {
			
			// The first pass keeps the lowest first-card rank and, because of <=, takes the last
			// such group on a tie. The second pass prefers a larger group of that rank. Example:
			// groups led by 4 (pair), 4 (single) and 7 end with the pair.
			CardGroup bestGroup = winningGroupsCopy.get(0);
			for ( CardGroup group : winningGroupsCopy)
				if (group.cards.get(0).rank <= bestGroup.cards.get(0).rank)
					bestGroup = group;
			for ( CardGroup group : winningGroupsCopy)
				if (group.cards.get(0).rank == bestGroup.cards.get(0).rank && group.cards.size > bestGroup.cards.size)
					bestGroup = group;
			return bestGroup;
		}
		
		if (playedGroups.size > 0)
			return playedGroups.get(0);

		if (passedGroups.size > 0)
			return passedGroups.get(0);
		
		a_2<CardGroup> metaGroups = Player.buildMeldList( mainPlayer.holdCards );
		if (metaGroups.size > 0)
			return metaGroups.get(0);
		else
			return null;
	}

	/**
	 * Recursively picks straights, triples and pairs that leave the fewest cards uncovered. count
	 * is the number of cards left over and groups the chosen groups. For each new rank it tries
	 * every matching group, partitions the remaining cards and keeps the option with the smaller
	 * count. An empty list gives count 0.
	 */
	public Partition minimalPartition( a_2<Card> cardList )
	{		
		Partition partition = new Partition( 99 );
		if (cardList.size > 0) {
			int i, k;
			for ( i = 0; i < cardList.size; i++ ) {
				Card curr = cardList.get(i);
				// Only the first card of each rank starts a search, which relies on equal ranks
				// being adjacent, as they are in groupRuns output.
				if (i > 0 && curr.rank == cardList.get(i - 1).rank) continue;
				
				a_2<CardGroup> matchingGroups = findMatchingGroups( curr, cardList );
				if (matchingGroups != null && matchingGroups.size > 0) {
				
					// A single group covering every card leaves nothing over, so count becomes 0
					// and that group is added.
					if (matchingGroups.size == 1 && cardList.size == matchingGroups.get(0).cards.size) {
						if (partition.count > 0) {
							partition.count = 0;
							partition.groups.add(matchingGroups.get(0));
						}
					} else {
						Partition subPartition = new Partition( 999 );
						for ( k = 0; k < matchingGroups.size; k++ ) {
							CardGroup currGroup = matchingGroups.get(k);
							a_2<Card> newCardList = new a_2<Card>();
							for ( Card card : cardList )
								newCardList.add(card);
							for ( Card card : currGroup.cards )
								newCardList.remove(card, false);
							Partition newPartition = minimalPartition( newCardList );
							
							// A candidate is kept only when strictly better, so among equal
							// leftovers the first matching group tried wins. The chosen group is
							// added to its sub-result.
							if (newPartition.count < subPartition.count ) {
								newPartition.groups.add(currGroup);
								subPartition = newPartition;
							}
						}
						
						if (subPartition.count < partition.count)
							partition = subPartition;
					}
				} else {
					// With no group for this rank, the whole list is recorded as leftover if that
					// is lower than the current count.
					if (cardList.size < partition.count)
						partition.count = cardList.size; 
				}
			}
		} else {
			partition.count = 0;
		}
		return partition;
	}
	

	/**
	 * Orders groups by first-card rank from low to high, moving each rank's groups in their input
	 * order; the input list ends empty. Example: first ranks 7,3,7,5 come out as 3,5,7,7.
	 */
	public a_2<CardGroup> sortGroupsByRank( a_2<CardGroup> groups )
	{
		int weakest;
		a_2<CardGroup> sortedGroups = new a_2<CardGroup>();
		while (		groups.size > 0	) {
			weakest = groups.get(0).cards.get(0).rank;
			for ( CardGroup group : groups )
				if ( weakest >= group.cards.get(0).rank )
					weakest = group.cards.get(0).rank;
			for ( CardGroup group : groups )
				if ( group.cards.get(0).rank == weakest )
					sortedGroups.add( group );
			for ( CardGroup group : sortedGroups )
				groups.remove( group, false );			
		}
		return sortedGroups;
	}
	
	/**
	 * Orders groups by last-card rank from low to high through repeated weakestGroup calls. Ties
	 * keep input order, and the input list ends empty.
	 */
	public a_2<CardGroup> takeWeakest( a_2<CardGroup> groups )
	{
		a_2<CardGroup> outGroups = new a_2<CardGroup>();
		CardGroup group;
		while (		groups.size > 0	) {
			group = weakestGroup( groups );
			groups.remove( group, false );			
			outGroups.add(group);
		}
		return outGroups;
	}

}
