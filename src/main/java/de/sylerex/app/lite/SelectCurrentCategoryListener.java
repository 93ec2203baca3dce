/*
 * Click handler that starts the multiplayer game with the screen's current random pick as the
 * category.
 */
package de.sylerex.app.lite;

import android.view.View;

class SelectCurrentCategoryListener implements View.OnClickListener {
    final PickCategoryMultiplayer owner;

    SelectCurrentCategoryListener(PickCategoryMultiplayer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The value is read at click time, not when the listener was built.
        owner.selectedCategory = owner.randomCategory;
        owner.startGame();
    }
}
