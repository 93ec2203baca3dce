/*
 * Click handler that runs a player search for the name typed on the opponent screen and reveals
 * the result list and two labels.
 */
package de.sylerex.app.lite;

import android.view.View;

class SubmitOpponentNameListener implements View.OnClickListener {

    final PickOpponent opponent;
    final SpecialText firstView;
    final SpecialText secondView;

    SubmitOpponentNameListener(PickOpponent opponent, SpecialText firstView, SpecialText secondView) {
        this.opponent = opponent;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onClick(View v) {
        // Leading and trailing whitespace is trimmed, and an empty name is still searched.
        String playername = opponent.playerNameInput.getText().toString().trim();
        SearchPlayerTask searchPlayer = new SearchPlayerTask(playername, opponent.searchListView, opponent);
        searchPlayer.execute();
        // The views are shown right after the task starts, before any result arrives.
        opponent.searchListView.setVisibility(View.VISIBLE);
        firstView.setVisibility(View.VISIBLE);
        secondView.setVisibility(View.VISIBLE);
    }
}
