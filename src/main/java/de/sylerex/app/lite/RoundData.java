package de.sylerex.app.lite;

import org.json.JSONArray;

/**
 * Plain holder of a label, a count and ten JSON arrays; it has no logic of its own.
 */
public class RoundData {

    String label;
    int count;
    JSONArray items1;
    JSONArray items2;
    JSONArray items3;
    JSONArray items4;
    JSONArray items5;
    JSONArray items6;
    JSONArray items7;
    JSONArray items8;
    JSONArray items9;
    JSONArray items10;
}
