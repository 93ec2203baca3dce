package de.sylerex.app.lite;

/**
 * One match of the main menu's lists, as the game server reports it to this player.
 */
class ChallengeItem {

	int gameId, game1, game2, statusCode, opponentRanking, playerPoints, opponentPoints;
	String opponentName, firstPlayer, secondPlayer, category1, category2, result, elapsed;
	// Base-3 code per answer of each round: 1 = right, 2 = wrong.
	int correctAnswer1, correctAnswer2;
	int opponentAcc, opponentHair, opponentEye, opponentMouth, opponentHairColor, opponentSkin;
	boolean active, myTurn, poked, pokeReady, pokeExpired, notFriend, notOpponent, highlighted;
	int resultFlag;
}
