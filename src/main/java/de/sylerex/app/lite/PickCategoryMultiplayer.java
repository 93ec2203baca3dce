/*
 * Reads from the intent which match and round it serves, shows four distinct shuffled categories
 * plus a random pick, and on choice stores the category in the cached ChallengeItem. Each category
 * button gets a listener chosen by its button slot and its category, taken from a four-by-nine
 * matrix. startGame then writes the chosen category into the round's field, starts StartGameTask
 * and closes this screen.
 */
package de.sylerex.app.lite;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Offers four of the nine categories and a random one for a round; the choice is written into
 * the match before the round starts.
 */
public class PickCategoryMultiplayer extends Activity {

    /**
     * The order is shared: the listener matrix columns here and QuestionLoader's backgrounds are
     * indexed by it, so entries cannot be reordered alone.
     */
    static final String[] CATEGORIES = {"Unsere Erde", "Musik & VIP", "Mensch & Natur",
            "Wissenschaft & Erfindungen", "Geschichte & Politik", "Film & TV", "Kultur & Leben",
            "Allerlei", "Spiel & Sport"};

    /**
     * Read by startGame and copied into category1 or category2; it must be set before that call.
     */
    String selectedCategory;
    String randomCategory;
    /**
     * Index into MainActivity.avatarCache, and the position of the item inside that entry's list.
     */
    int group;
    int position;
    /**
     * Round 1 writes category1; any other value writes category2.
     */
    int round;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_category);
        ThemeUtils.applyTheme(this, (SpecialText) findViewById(R.id.header), (LinearLayout) findViewById(R.id.background));

        Bundle bundle = getIntent().getExtras();
        // getInt yields 0 for a missing key.
        group = bundle.getInt("group");
        position = bundle.getInt("position");
        round = bundle.getInt("round");

        // One listener per category and button slot, in the order of CATEGORIES.
        View.OnClickListener[][] listeners = {
                {new SelectOurEarthCategoryListener1(this), new SelectMusicVipCategoryListener1(this), new SelectNatureCategoryListener1(this), new SelectScienceCategoryListener1(this), new SelectHistoryPoliticsCategoryListener1(this), new SelectFilmTvCategoryListener1(this), new SelectCultureCategoryListener1(this), new SelectMiscCategoryListener1(this), new SelectSportCategoryListener1(this)},
                {new SelectOurEarthCategoryListener2(this), new SelectMusicVipCategoryListener2(this), new SelectNatureCategoryListener2(this), new SelectScienceCategoryListener2(this), new SelectHistoryPoliticsCategoryListener2(this), new SelectFilmTvCategoryListener2(this), new SelectCultureCategoryListener2(this), new SelectMiscCategoryListener2(this), new SelectSportCategoryListener2(this)},
                {new SelectOurEarthCategoryListener3(this), new SelectMusicVipCategoryListener3(this), new SelectNatureCategoryListener3(this), new SelectScienceCategoryListener3(this), new SelectHistoryPoliticsCategoryListener3(this), new SelectFilmTvCategoryListener3(this), new SelectCultureCategoryListener3(this), new SelectMiscCategoryListener3(this), new SelectSportCategoryListener3(this)},
                {new SelectOurEarthCategoryListener4(this), new SelectMusicVipCategoryListener4(this), new SelectNatureCategoryListener4(this), new SelectScienceCategoryListener4(this), new SelectHistoryPoliticsCategoryListener4(this), new SelectFilmTvCategoryListener4(this), new SelectCultureCategoryListener4(this), new SelectMiscCategoryListener4(this), new SelectSportCategoryListener4(this)}};
        // The row index of listeners is the button slot, so the four buttons stay aligned with the
        // rows.
        int[] buttons = {R.id.kategorie1, R.id.kategorie2, R.id.kategorie3, R.id.kategorie4};

        ArrayList<Integer> order = new ArrayList<>();
        for (int i = 0; i < CATEGORIES.length; i++) {
            order.add(i);
        }
        // Shuffling the nine indexes and taking the first four yields four distinct categories.
        // Example: an order starting 6, 2, 8, 0 gives the first button Kultur & Leben with
        // listeners[0][6].
        Collections.shuffle(order);
        for (int slot = 0; slot < buttons.length; slot++) {
            MenuButton button = (MenuButton) findViewById(buttons[slot]);
            button.setText(CATEGORIES[order.get(slot)]);
            button.setOnClickListener(listeners[slot][order.get(slot)]);
        }
        // Drawn once per screen and independently of the shuffle, so it can match a shown
        // category.
        randomCategory = CATEGORIES[new Random().nextInt(CATEGORIES.length)];
        findViewById(R.id.zufall).setOnClickListener(new SelectCurrentCategoryListener(this));
    }

    final void startGame() {
        ChallengeItem match = (ChallengeItem) ((NamedItemList) MainActivity.avatarCache.get(group)).items.get(position);
        if (round == 1) {
            match.category1 = selectedCategory;
        } else {
            match.category2 = selectedCategory;
        }
        new StartGameTask(group, position, round, this).execute(new String[0]);
        finish();
    }
}
