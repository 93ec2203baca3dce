/*
 * Opens PreviewActivity with group 2 and a position read from the clicked view's tag. The tag must
 * hold an Integer: a null tag throws NullPointerException on unboxing, and any other type throws
 * ClassCastException.
 */
package de.sylerex.app.lite;

import android.content.Intent;
import android.view.View;

class PreviewPositionClickListener implements View.OnClickListener {
    final GameLoader owner;
    PreviewPositionClickListener(GameLoader owner) { this.owner = owner; }
    @Override
    public void onClick(View v) {

        /* init preview intent and transfer information */
        Intent i = new Intent(owner.context,PreviewActivity.class);
        i.putExtra("position",((Integer)v.getTag()).intValue());
        i.putExtra("group",2);
        owner.context.startActivity(i);
    }
}
