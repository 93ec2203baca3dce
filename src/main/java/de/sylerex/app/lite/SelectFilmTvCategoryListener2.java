/*
 * Click handler on the multiplayer category screen that picks "Film & TV" as the category.
 */
package de.sylerex.app.lite;

import android.view.View;

class SelectFilmTvCategoryListener2 implements View.OnClickListener {
    final PickCategoryMultiplayer multiplayer;

    SelectFilmTvCategoryListener2(PickCategoryMultiplayer multiplayer) {
        this.multiplayer = multiplayer;
    }

    @Override
    public void onClick(View v) {
        // This is set before startGame runs, so the game starts with it.
        multiplayer.selectedCategory = "Film & TV";
        multiplayer.startGame();
    }
}
