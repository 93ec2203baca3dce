/*
 * Editor-action handler that runs the same player search as the submit button when the keyboard's
 * search action fires.
 */
package de.sylerex.app.lite;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SubmitOpponentNameOnEnterListener implements TextView.OnEditorActionListener {

    final PickOpponent opponent;
    final SpecialText firstView;
    final SpecialText secondView;

    SubmitOpponentNameOnEnterListener(PickOpponent opponent, SpecialText firstView, SpecialText secondView) {
        this.opponent = opponent;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public boolean onEditorAction(TextView v, int action, KeyEvent event) {
        // Returning true marks the search action as handled; any other action returns false, so
        // default handling still applies.
        if (action == EditorInfo.IME_ACTION_SEARCH) {
            SearchPlayerTask searchPlayer = new SearchPlayerTask(opponent.playerNameInput.getText().toString().trim(), opponent.searchListView, opponent);
            searchPlayer.execute();
            // The list and both labels become visible at once, before the background search
            // finishes.
            opponent.searchListView.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.VISIBLE);
            secondView.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }
}
