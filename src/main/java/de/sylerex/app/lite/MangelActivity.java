/*
 * Screen for reporting a fault in the quiz question whose id arrives as the intent extra
 * "frageId". The user picks a category from a spinner backed by the mangelArray resource and types
 * text, and the save button's TextSubmitListener receives this activity, whose faultId,
 * faultCategory and faultText fields hold the input.
 */
package de.sylerex.app.lite;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

public class MangelActivity extends Activity implements AdapterView.OnItemSelectedListener {

	String selectedFault;
	/**
	 * Kept until the spinner reports a selection; a Spinner also reports its initial item, so
	 * after layout this usually holds the first array entry.
	 */
	String faultCategory = "sonstiges";
	int faultId;
	EditText faultText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_send_fault);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Intent intent = getIntent();
		// getExtras is null when the intent has no extras, so the activity has to be started with
		// the id; a missing key within the extras yields 0.
		Bundle extras = intent.getExtras();
		faultId = extras.getInt("frageId");

		SpecialText logo = (SpecialText) findViewById(R.id.header);
        logo.keepAspectRatio = true;
		LinearLayout background = (LinearLayout) findViewById(R.id.background);

		ThemeUtils.applyTheme(this, logo, background);

		faultText = (EditText) findViewById(R.id.fehlertext);

		Spinner dropdown = (Spinner) findViewById(R.id.mangelSpinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.mangelArray, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dropdown.setAdapter(adapter);
		dropdown.setOnItemSelectedListener(this);

		Button speichern = (Button) findViewById(R.id.speichern);
		speichern.setOnClickListener(new TextSubmitListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sends the user back to an existing MainActivity, clearing activities above it, if the
		// shared profile is gone.
		if (MainActivity.playerProfile == null) {
			Intent i = new Intent(this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int pos, long id) {
		faultCategory = (String) parent.getItemAtPosition(pos);
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
