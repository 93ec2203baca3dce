/*
 * Click handler on the multiplayer category screen that picks "Geschichte & Politik" as the
 * category.
 */
package de.sylerex.app.lite;

import android.view.View;

class SelectHistoryPoliticsCategoryListener1 implements View.OnClickListener {
    final PickCategoryMultiplayer multiplayer;

    SelectHistoryPoliticsCategoryListener1(PickCategoryMultiplayer multiplayer) {
        this.multiplayer = multiplayer;
    }

    @Override
    public void onClick(View v) {
        // This is set before startGame runs, so the game starts with it.
        multiplayer.selectedCategory = "Geschichte & Politik";
        multiplayer.startGame();
    }
}
