/*
 * Click handler on the multiplayer category screen that picks "Mensch & Natur" as the category.
 */
package de.sylerex.app.lite;

import android.view.View;

class SelectNatureCategoryListener3 implements View.OnClickListener {
    final PickCategoryMultiplayer multiplayer;

    SelectNatureCategoryListener3(PickCategoryMultiplayer multiplayer) {
        this.multiplayer = multiplayer;
    }

    @Override
    public void onClick(View v) {
        // This is set before startGame runs, so the game starts with it.
        multiplayer.selectedCategory = "Mensch & Natur";
        multiplayer.startGame();
    }
}
