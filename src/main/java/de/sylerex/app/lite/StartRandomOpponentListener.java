/*
 * Click handler that starts a CreateGameTask for the opponent screen with the "rd" argument on
 * each click.
 */
package de.sylerex.app.lite;

import android.view.View;

class StartRandomOpponentListener implements View.OnClickListener {

    final PickOpponent opponent;

    StartRandomOpponentListener(PickOpponent opponent) {
        this.opponent = opponent;
    }

    @Override
    public void onClick(View v) {
        // The execute array is empty because the task's inputs come from its constructor.
        CreateGameTask createGame = new CreateGameTask(opponent, "rd");
        createGame.execute(new String[0]);
    }
}
