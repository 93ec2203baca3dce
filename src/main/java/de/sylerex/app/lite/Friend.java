package de.sylerex.app.lite;

/**
 * A row of the friend list or of a player search: a player's name, ranking and record, or a
 * placeholder text shown where no player is.
 */
class Friend {

	String name;
	int ranking, wins, draws, losses;
	boolean placeholder, isFriend;

	Friend(String name, int ranking, int wins, int draws, int losses) {
		this(name, ranking);
		this.wins = wins;
		this.draws = draws;
		this.losses = losses;
		isFriend = true;
	}

	Friend(String name, int ranking) {
		this.name = name;
		this.ranking = ranking;
	}

	Friend(String name, boolean placeholder) {
		this.name = name;
		this.placeholder = placeholder;
	}
}
