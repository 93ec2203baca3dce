/*
 * Opens PreviewActivity for a tapped list row. The row index is sent as position and group is
 * fixed at 2; the intent starts through the owner's context, and the id argument is ignored.
 */
package de.sylerex.app.lite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PreviewGroup2ItemClickListener implements AdapterView.OnItemClickListener {
    final GameLoader owner;
    PreviewGroup2ItemClickListener(GameLoader owner) { this.owner = owner; }
    @Override
    public void onItemClick(AdapterView a, View v, int position, long id) {

      /* init preview intent and transfer information */
        Intent i = new Intent(owner.context, PreviewActivity.class);
        i.putExtra("position",position);
        i.putExtra("group",2);
        owner.context.startActivity(i);
    }
}
