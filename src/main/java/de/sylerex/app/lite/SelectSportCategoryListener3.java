/*
 * Click handler on the multiplayer category screen that picks "Spiel & Sport" as the category.
 */
package de.sylerex.app.lite;

import android.view.View;

class SelectSportCategoryListener3 implements View.OnClickListener {
    final PickCategoryMultiplayer multiplayer;

    SelectSportCategoryListener3(PickCategoryMultiplayer multiplayer) {
        this.multiplayer = multiplayer;
    }

    @Override
    public void onClick(View v) {
        // This is set before startGame runs, so the game starts with it.
        multiplayer.selectedCategory = "Spiel & Sport";
        multiplayer.startGame();
    }
}
