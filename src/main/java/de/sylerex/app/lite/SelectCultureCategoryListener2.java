/*
 * Click handler on the multiplayer category screen that picks "Kultur & Leben" as the category.
 */
package de.sylerex.app.lite;

import android.view.View;

class SelectCultureCategoryListener2 implements View.OnClickListener {
    final PickCategoryMultiplayer multiplayer;

    SelectCultureCategoryListener2(PickCategoryMultiplayer multiplayer) {
        this.multiplayer = multiplayer;
    }

    @Override
    public void onClick(View v) {
        // This is set before startGame runs, so the game starts with it.
        multiplayer.selectedCategory = "Kultur & Leben";
        multiplayer.startGame();
    }
}
