/*
 * Shares a plain-text invitation naming the player through a system chooser, so the user picks the
 * app that sends it.
 */
package de.sylerex.app.lite;

import android.content.Intent;
import android.view.View;

class InviteListener implements View.OnClickListener
{
  final OptionsActivity activity;

  InviteListener(final OptionsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view)
  {
    // Friends find the player by name through the opponent search.
    final Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    // The name comes from the static MainActivity.playerProfile at the moment of the click.
    intent.putExtra(Intent.EXTRA_TEXT, "Spiel mit mir Quiz! Such mich im Spiel unter dem Namen "
        + MainActivity.playerProfile.name + ".");
    activity.startActivity(Intent.createChooser(intent, "Freunde einladen"));
  }
}
