/*
 * Holds the values as plain package fields with no logic, so any class of the package reads and
 * writes them directly.
 */
package de.sylerex.app.lite;

import java.util.ArrayList;

/**
 * The own player's name, avatar, ranking, statistics and friends, as the main menu loads them.
 */
public class PlayerProfile {

	String name;
	int ranking, place, weeklyPlace, weeklyWins, singleRecord;
	int hairIndex, eyesIndex, mouthIndex, accessoryIndex, hairColor, skinColor;
	int acceptedQuestions, winStreak, hardestQuestion, bothPerfect, friendCount;
	/**
	 * Floats, so dividing them gives fractions instead of truncated whole numbers.
	 */
	float gameCount, wins, draws, losses;
	int cultureTrophies, humanTrophies, filmTrophies, scienceTrophies, musicTrophies, miscTrophies,
			sportTrophies, historyTrophies, earthTrophies;
	int musicGames, musicCorrect, sportGames, sportCorrect, earthGames, earthCorrect, historyGames,
			historyCorrect, filmGames, filmCorrect, scienceGames, scienceCorrect, cultureGames,
			cultureCorrect, humanGames, humanCorrect, miscGames, miscCorrect;
	final ArrayList<String> opponents = new ArrayList<>();
	/**
	 * Final lists: their contents change, but the references stay fixed for readers such as
	 * PickOpponent's adapter.
	 */
	final ArrayList<Friend> friends = new ArrayList<>();
}
