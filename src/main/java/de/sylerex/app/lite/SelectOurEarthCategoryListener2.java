/*
 * Click handler on the multiplayer category screen that picks "Unsere Erde" as the category.
 */
package de.sylerex.app.lite;

import android.view.View;

class SelectOurEarthCategoryListener2 implements View.OnClickListener {
    final PickCategoryMultiplayer multiplayer;

    SelectOurEarthCategoryListener2(PickCategoryMultiplayer multiplayer) {
        this.multiplayer = multiplayer;
    }

    @Override
    public void onClick(View v) {
        // This is set before startGame runs, so the game starts with it.
        multiplayer.selectedCategory = "Unsere Erde";
        multiplayer.startGame();
    }
}
