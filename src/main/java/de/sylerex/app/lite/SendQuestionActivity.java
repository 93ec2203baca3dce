/*
 * Form for sending a question: a text field, a category spinner filled from the kategorieArray
 * resource, and a save button handled by a SendQuestionButtonListener built with this activity.
 * The activity is its own spinner listener. selectedCategory holds the text of the last entry
 * picked and stays null until a selection is reported. onResume sends the user back to
 * MainActivity when no player profile is loaded.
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

public class SendQuestionActivity extends Activity implements AdapterView.OnItemSelectedListener
{
	EditText questionText;
	String selectedCategory;
	String lastCategory;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_question);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		SpecialText header = (SpecialText)findViewById(R.id.header);
		header.keepAspectRatio = true;
		LinearLayout rootLayout = (LinearLayout)findViewById(R.id.background);
		ThemeUtils.applyTheme(this, header, rootLayout);
		questionText = (EditText)findViewById(R.id.fragetext);
		Spinner spinner = (Spinner)findViewById(R.id.kategorieSpinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
				R.array.kategorieArray, android.R.layout.simple_spinner_item);

		// The open dropdown uses the platform's dropdown item layout, while the closed spinner
		// uses simple_spinner_item.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(this);

		Button speichern = (Button) findViewById(R.id.speichern);
		speichern.setOnClickListener(new SendQuestionButtonListener(this));
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
	{
		// Stores the picked entry's text for the save listener to read from this activity.
		selectedCategory = (String) parent.getItemAtPosition(pos);
	}

	/**
	 * Left empty, so selectedCategory keeps its previous value when nothing is selected.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Without a loaded player profile, this screen returns to the main screen and closes
		// itself.
		if (MainActivity.playerProfile == null)
		{
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}
}
