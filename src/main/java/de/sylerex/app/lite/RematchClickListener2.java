/*
 * Runs a fresh CreateGameTask per click, built from the owner's context and the clicked view's
 * String tag, with an empty argument array.
 */
package de.sylerex.app.lite;

import android.view.View;

class RematchClickListener2 implements View.OnClickListener {
    final GameLoader owner;
    RematchClickListener2(GameLoader owner) { this.owner = owner; }
    @Override
    public void onClick(View v) {
        new CreateGameTask(owner.context,(String)v.getTag()).execute(new String[0]);
    }
}
