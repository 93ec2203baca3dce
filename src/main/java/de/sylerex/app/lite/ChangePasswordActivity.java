/*
 * Shows the change-password form. onCreate applies the theme, keeps the three password fields and
 * hands this activity to a SavePasswordClickListener on the save button. onResume returns to
 * MainActivity, clearing activities above it, when no player profile is loaded.
 */
package de.sylerex.app.lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ChangePasswordActivity extends Activity {
	/**
	 * Inputs for the old password, the new password and the repeated new password, bound in
	 * onCreate and package-visible to the listener.
	 */
	EditText oldPasswordField, newPasswordField, confirmPasswordField;

	String newPassword, confirmPassword;
	Exception error = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		
		/*Theme Setup*/
		SpecialText header = (SpecialText)findViewById(R.id.header);
		header.keepAspectRatio = true;
		LinearLayout background = (LinearLayout)findViewById(R.id.background);
		
		// The theme is applied to the header and background views looked up just above.
		ThemeUtils.applyTheme(this, header, background);
	    
	    oldPasswordField = (EditText)findViewById(R.id.altesPasswort);
	    newPasswordField = (EditText)findViewById(R.id.neuesPasswort);
	    confirmPasswordField = (EditText)findViewById(R.id.neuesPasswort2);

	    Button btn_save = (Button)findViewById(R.id.save);
	    btn_save.setOnClickListener(new SavePasswordClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(MainActivity.playerProfile == null){
        	Intent i = new Intent(this, MainActivity.class);
        	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	startActivity(i);
        	this.finish();
        }
	}
}
