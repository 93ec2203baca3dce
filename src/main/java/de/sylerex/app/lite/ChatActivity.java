/*
 * Opens one conversation. The group and position extras select a ChallengeItem from
 * MainActivity.avatarCache, which is kept in the static currentConversation so ChatFragment can
 * filter messages by its opponentName. onCreate shows that name, themes the screen and wires the
 * delete and send buttons to listeners given this activity. Each onResume removes the preference
 * entry keyed by the opponent's name before checking for a loaded profile.
 */
package de.sylerex.app.lite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ChatActivity extends Activity {

	public static ChallengeItem currentConversation;
	public int group, position;
	EditText messageField;

	SharedPreferences prefs;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		

		// getExtras returns null when the intent carries no extras, and a missing key reads as 0,
		// which selects the first group or the first item.
		Bundle extras = getIntent().getExtras();
		group = extras.getInt("group");
		position = extras.getInt("position");

		// The group entry must be a NamedItemList and the item a ChallengeItem, otherwise the
		// casts throw ClassCastException.
		currentConversation = (ChallengeItem) ((NamedItemList) MainActivity.avatarCache.get(group)).items.get(position);
		SpecialText header = (SpecialText) findViewById(R.id.header);
		header.keepAspectRatio = true;
		SpecialText chatName = (SpecialText) findViewById(R.id.chatName);
		chatName.setText(currentConversation.opponentName);

		LinearLayout background = (LinearLayout) findViewById(R.id.background);

		ThemeUtils.applyTheme(this, header, background);

		/* Listener */

		MenuButton chatDelete = (MenuButton) findViewById(R.id.chatDelete);
		chatDelete.setTypeface(TypefaceLoader.loadTypeface(this,
				"fontawesome-webfont"));
		chatDelete.setOnClickListener(new DeleteChatClickListener(this));


		messageField = (EditText) findViewById(R.id.msg_edit);
		messageField.setTypeface(TypefaceLoader.loadTypeface(this, "maiandra"));

		MenuButton send = (MenuButton) findViewById(R.id.send);
		send.setTypeface(TypefaceLoader.loadTypeface(this, "fontawesome-webfont"));
		send.setOnClickListener(new SendChatClickListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// apply() writes the removal asynchronously, and it happens even when the profile check
		// below then redirects to MainActivity.
		prefs = getSharedPreferences("Login Credentials", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(currentConversation.opponentName);
		editor.apply();
		if (MainActivity.playerProfile == null) {
			Intent i = new Intent(this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			this.finish();
		}
	}
}
