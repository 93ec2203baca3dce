package de.sylerex.app.lite;

import org.json.JSONArray;

/**
 * Plain holder of the news, the player count and ten JSON arrays of the lists; it has no logic of its own.
 */
public class GameStats {

    String news = "";
    int total;
    JSONArray bestNames = new JSONArray();
    JSONArray bestRanking = new JSONArray();
    JSONArray singleNames = new JSONArray();
    JSONArray singleRecords = new JSONArray();
    JSONArray weeklyNames = new JSONArray();
    JSONArray weeklyRanking = new JSONArray();
    JSONArray fameWeeks = new JSONArray();
    JSONArray fameDates = new JSONArray();
    JSONArray fameWinners = new JSONArray();
    JSONArray fameWins = new JSONArray();
}
