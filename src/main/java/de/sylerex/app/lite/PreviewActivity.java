/*
 * Shows a preview of one multiplayer match, picked by the group and position extras from
 * MainActivity.avatarCache. onCreate loads the match and binds the header, chat button and text
 * views. setupRound then fills the screen from the match: category panel tints, both avatars,
 * names, rankings and score, sixteen answer buttons coloured from two base-3 encoded fields, and
 * the two round buttons chosen from statusCode. The round and rematch buttons get listeners built
 * with this activity. openGame and openPickCategory close the preview and start the next screen
 * with the same group and position plus a round number.
 */
package de.sylerex.app.lite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class PreviewActivity extends Activity
{
	/**
	 * Colours both category panels and the sixteen answer buttons, then sets the two round buttons
	 * from match.statusCode. Expects match to be loaded already.
	 */
	private void setupRound()
	{
		// The int locals are reused throughout: group is the loop index for both the button list
		// and the base-3 digit, and answer1 and answer2 later hold the two round states unpacked
		// from statusCode.
		int group;
		int answer1;
		int answer2;
		MenuButton button1;

		RelativeLayout rel1 = (RelativeLayout)findViewById(R.id.runde1layout);
		RelativeLayout rel2 = (RelativeLayout)findViewById(R.id.runde2layout);
		SpecialText cat1 = (SpecialText)findViewById(R.id.category_1_textview);
		SpecialText cat2 = (SpecialText)findViewById(R.id.category_2_textview);

		// category1 holds match.category2, so the first panel and its text follow match.category1
		// and the second follow match.category2.
		String category = match.category1;
		String category1 = match.category2;
		cat1.setText(category);
		cat2.setText(category1);
		// A category string that matches no case leaves the panel untinted. mutate() gives this
		// view its own drawable state, so the MULTIPLY tint does not spread to other views that
		// use the same background resource.
		switch (category)
		{
			case "Musik & VIP":
				Drawable bgShape = rel1.getBackground().mutate();
				bgShape.setColorFilter(getResources().getColor(R.color.Musik_VIP), PorterDuff.Mode.MULTIPLY);
				break;
			case "Spiel & Sport":
				Drawable bgShape1 = rel1.getBackground().mutate();
				bgShape1.setColorFilter(getResources().getColor(R.color.Spiel_Sport), PorterDuff.Mode.MULTIPLY);
				break;
			case "Unsere Erde":
				Drawable bgShape2 = rel1.getBackground().mutate();
				bgShape2.setColorFilter(getResources().getColor(R.color.Unsere_Erde), PorterDuff.Mode.MULTIPLY);
				break;
			case "Geschichte & Politik":
				Drawable bgShape3 = rel1.getBackground().mutate();
				bgShape3.setColorFilter(getResources().getColor(R.color.Geschichte_Politik), PorterDuff.Mode.MULTIPLY);
				break;
			case "Allerlei":
				Drawable bgShape4 = rel1.getBackground().mutate();
				bgShape4.setColorFilter(getResources().getColor(R.color.Allerlei), PorterDuff.Mode.MULTIPLY);
				break;
			case "Wissenschaft & Erfindungen":
				Drawable bgShape5 = rel1.getBackground().mutate();
				bgShape5.setColorFilter(getResources().getColor(R.color.Wissenschaft_Erfindungen), PorterDuff.Mode.MULTIPLY);
				break;
			case "Mensch & Natur":
				Drawable bgShape6 = rel1.getBackground().mutate();
				bgShape6.setColorFilter(getResources().getColor(R.color.Mensch_Natur), PorterDuff.Mode.MULTIPLY);
				break;
			case "Kultur & Leben":
				Drawable bgShape7 = rel1.getBackground().mutate();
				bgShape7.setColorFilter(getResources().getColor(R.color.Kultur_Leben), PorterDuff.Mode.MULTIPLY);
				break;
			case "Film & TV":
				Drawable bgShape8 = rel1.getBackground().mutate();
				bgShape8.setColorFilter(getResources().getColor(R.color.Film_TV), PorterDuff.Mode.MULTIPLY);
				break;
		}
		rel2.getBackground().mutate();
		// Same category-to-colour mapping for the second panel, keyed on match.category2.
		switch (category1)
		{
			case "Musik & VIP":
				Drawable bgShape = rel2.getBackground().mutate();
				bgShape.setColorFilter(getResources().getColor(R.color.Musik_VIP), PorterDuff.Mode.MULTIPLY);
				break;
			case "Spiel & Sport":
				Drawable bgShape1 = rel2.getBackground().mutate();
				bgShape1.setColorFilter(getResources().getColor(R.color.Spiel_Sport), PorterDuff.Mode.MULTIPLY);
				break;
			case "Unsere Erde":
				Drawable bgShape2 = rel2.getBackground().mutate();
				bgShape2.setColorFilter(getResources().getColor(R.color.Unsere_Erde), PorterDuff.Mode.MULTIPLY);
				break;
			case "Geschichte & Politik":
				Drawable bgShape3 = rel2.getBackground().mutate();
				bgShape3.setColorFilter(getResources().getColor(R.color.Geschichte_Politik), PorterDuff.Mode.MULTIPLY);
				break;
			case "Allerlei":
				Drawable bgShape4 = rel2.getBackground().mutate();
				bgShape4.setColorFilter(getResources().getColor(R.color.Allerlei), PorterDuff.Mode.MULTIPLY);
				break;
			case "Wissenschaft & Erfindungen":
				Drawable bgShape5 = rel2.getBackground().mutate();
				bgShape5.setColorFilter(getResources().getColor(R.color.Wissenschaft_Erfindungen), PorterDuff.Mode.MULTIPLY);
				break;
			case "Mensch & Natur":
				Drawable bgShape6 = rel2.getBackground().mutate();
				bgShape6.setColorFilter(getResources().getColor(R.color.Mensch_Natur), PorterDuff.Mode.MULTIPLY);
				break;
			case "Kultur & Leben":
				Drawable bgShape7 = rel2.getBackground().mutate();
				bgShape7.setColorFilter(getResources().getColor(R.color.Kultur_Leben), PorterDuff.Mode.MULTIPLY);
				break;
			case "Film & TV":
				Drawable bgShape8 = rel2.getBackground().mutate();
				bgShape8.setColorFilter(getResources().getColor(R.color.Film_TV), PorterDuff.Mode.MULTIPLY);
				break;
		}
		FrameLayout frameLayout = (FrameLayout)findViewById(R.id.avatarframe1);
		FrameLayout frameLayout1 = (FrameLayout)findViewById(R.id.avatarframe2);
		// The left frame gets the local player's avatar from MainActivity.playerProfile, and the
		// right frame gets the opponent's avatar from the match's own fields.
		AvatarView avatarView = new AvatarView(this, MainActivity.playerProfile.hairIndex, MainActivity.playerProfile.eyesIndex, MainActivity.playerProfile.mouthIndex, MainActivity.playerProfile.accessoryIndex, MainActivity.playerProfile.hairColor, MainActivity.playerProfile.skinColor);
		AvatarView avatarView1 = new AvatarView(this, match.opponentHair, match.opponentEye, match.opponentMouth, match.opponentAcc, match.opponentHairColor, match.opponentSkin);
		frameLayout.addView(avatarView);
		// One LayoutParams object, MATCH_PARENT both ways and centred, is set on both avatar
		// frames.
		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT,
		ViewGroup.LayoutParams.MATCH_PARENT);
		frameLayoutParams.gravity = Gravity.CENTER;
		frameLayout.setLayoutParams(frameLayoutParams);
		frameLayout1.addView(avatarView1);
		frameLayout1.setLayoutParams(frameLayoutParams);
		// Which player the local name matches decides the button order. As first player, round 1
		// buttons go in layout order and round 2 in swapped pairs (2,1,4,3,...). As second player
		// it is the other way round. Indices 0..7 of roundButtons are round 1 and 8..15 are round
		// 2. If the name matches neither player, no answer button is coloured.
		if (MainActivity.playerProfile.name.equals(match.firstPlayer))
		{
			roundButtons.clear();
			roundButtons.add((MenuButton)findViewById(R.id.runde1button1));
			roundButtons.add((MenuButton)findViewById(R.id.runde1button2));
			roundButtons.add((MenuButton)findViewById(R.id.runde1button3));
			roundButtons.add((MenuButton)findViewById(R.id.runde1button4));
			roundButtons.add((MenuButton)findViewById(R.id.runde1button5));
			roundButtons.add((MenuButton)findViewById(R.id.runde1button6));
			roundButtons.add((MenuButton)findViewById(R.id.runde1button7));
			roundButtons.add((MenuButton)findViewById(R.id.runde1button8));
			roundButtons.add((MenuButton)findViewById(R.id.runde2button2));
			roundButtons.add((MenuButton)findViewById(R.id.runde2button1));
			roundButtons.add((MenuButton)findViewById(R.id.runde2button4));
			roundButtons.add((MenuButton)findViewById(R.id.runde2button3));
			roundButtons.add((MenuButton)findViewById(R.id.runde2button6));
			roundButtons.add((MenuButton)findViewById(R.id.runde2button5));
			roundButtons.add((MenuButton)findViewById(R.id.runde2button8));
			roundButtons.add((MenuButton)findViewById(R.id.runde2button7));
			for (group = 0; group < 16; ++group)
			{
				((MenuButton)roundButtons.get(group)).squareByHeight = true;
			}
			// Digit k (k = 1..8) of correctAnswer1 in base 3 colours roundButtons[k-1], and digit
			// 0 is never read. Example: 21 = 2*9 + 1*3. 21/3 = 7 and 7 % 3 = 1, so button 0 turns
			// green. 21/9 = 2 and 2 % 3 = 2, so button 1 turns red. From 27 up the quotient is 0,
			// so the rest stay untinted. Math.round rounds the double from Math.pow before the int
			// cast.
			for (group = 1; group < 9; ++group)
			{
				//color button green for a 1 at that base-3 digit, red for a 2
				if (match.correctAnswer1 / (int)Math.round(Math.pow(3, group)) %  3 == 1)
				{
					button1 = ((MenuButton)roundButtons.get(group - 1));
					Drawable bgShapea = button1.getBackground().mutate();
					bgShapea.setColorFilter(0xFF00FF00, PorterDuff.Mode.MULTIPLY);
				}
				else if (match.correctAnswer1 / (int)Math.round(Math.pow(3, group)) % 3 == 2)
				{
					button1 = ((MenuButton)roundButtons.get(group - 1));
					Drawable bgShapea = button1.getBackground().mutate();
					bgShapea.setColorFilter(0xFFFF0000, PorterDuff.Mode.MULTIPLY);
				}
			}
			// Same decoding for correctAnswer2, offset by 8 so its digits land on the round-2
			// buttons at indices 8..15.
			for (group = 1; group < 9; ++group)
			{
				if (match.correctAnswer2 / (int)Math.round(Math.pow(3, group)) % 3 == 1)
				{
					button1 = ((MenuButton)roundButtons.get(8 + group - 1));
					Drawable bgShapea = button1.getBackground().mutate();
					bgShapea.setColorFilter(0xFF00FF00, PorterDuff.Mode.MULTIPLY);
				}
				else if (match.correctAnswer2 / (int)Math.round(Math.pow(3, group)) % 3 == 2)
				{
					button1 = ((MenuButton)roundButtons.get(8 + group - 1));
					Drawable bgShapea = button1.getBackground().mutate();
					bgShapea.setColorFilter(0xFFFF0000, PorterDuff.Mode.MULTIPLY);
				}
			}
		}
		else if (MainActivity.playerProfile.name.equals(match.secondPlayer))
		{
			// Mirror of the first-player order: round 1 in swapped pairs, round 2 in layout order.
			// The colouring loops below are the same as above.
			roundButtons.clear();
			roundButtons.add((MenuButton)findViewById(R.id.runde1button2));
			roundButtons.add((MenuButton)findViewById(R.id.runde1button1));
			roundButtons.add((MenuButton)findViewById(R.id.runde1button4));
			roundButtons.add((MenuButton)findViewById(R.id.runde1button3));
			roundButtons.add((MenuButton)findViewById(R.id.runde1button6));
			roundButtons.add((MenuButton)findViewById(R.id.runde1button5));
			roundButtons.add((MenuButton)findViewById(R.id.runde1button8));
			roundButtons.add((MenuButton)findViewById(R.id.runde1button7));
			roundButtons.add((MenuButton)findViewById(R.id.runde2button1));
			roundButtons.add((MenuButton)findViewById(R.id.runde2button2));
			roundButtons.add((MenuButton)findViewById(R.id.runde2button3));
			roundButtons.add((MenuButton)findViewById(R.id.runde2button4));
			roundButtons.add((MenuButton)findViewById(R.id.runde2button5));
			roundButtons.add((MenuButton)findViewById(R.id.runde2button6));
			roundButtons.add((MenuButton)findViewById(R.id.runde2button7));
			roundButtons.add((MenuButton)findViewById(R.id.runde2button8));
			for (group = 0; group < 16; ++group)
			{
				((MenuButton)roundButtons.get(group)).squareByHeight = true;
			}
			for (group = 1; group < 9; ++group)
			{
				//color button green for a 1 at that base-3 digit, red for a 2
				if (match.correctAnswer1 / (int)Math.round(Math.pow(3, group)) %  3 == 1)
				{
					button1 = ((MenuButton)roundButtons.get(group - 1));
					Drawable bgShapea = button1.getBackground().mutate();
					bgShapea.setColorFilter(0xFF00FF00, PorterDuff.Mode.MULTIPLY);
				}
				else if (match.correctAnswer1 / (int)Math.round(Math.pow(3, group)) % 3 == 2)
				{
					button1 = ((MenuButton)roundButtons.get(group - 1));
					Drawable bgShapea = button1.getBackground().mutate();
					bgShapea.setColorFilter(0xFFFF0000, PorterDuff.Mode.MULTIPLY);
				}
			}
			for (group = 1; group < 9; ++group)
			{
				if (match.correctAnswer2 / (int)Math.round(Math.pow(3, group)) % 3 == 1)
				{
					button1 = ((MenuButton)roundButtons.get(8 + group - 1));
					Drawable bgShapea = button1.getBackground().mutate();
					bgShapea.setColorFilter(0xFF00FF00, PorterDuff.Mode.MULTIPLY);
				}
				else if (match.correctAnswer2 / (int)Math.round(Math.pow(3, group)) % 3 == 2)
				{
					button1 = ((MenuButton)roundButtons.get(8 + group - 1));
					Drawable bgShapea = button1.getBackground().mutate();
					bgShapea.setColorFilter(0xFFFF0000, PorterDuff.Mode.MULTIPLY);
				}
			}
		}
		player1Name.setText(MainActivity.playerProfile.name);
		player2Name.setText(match.opponentName);
		ranking1.setText(Integer.toString(MainActivity.playerProfile.ranking));
		ranking2.setText(Integer.toString(match.opponentRanking));
		// The local player's points come first, e.g. 3:1.
		score.setText(match.playerPoints + ":" + match.opponentPoints);
		// statusCode packs one state per round: statusCode / 4 is round 1 and statusCode % 4 is
		// round 2, each 0..3 for non-negative codes. Example: 6 gives 1 and 2, and 11 gives 2 and
		// 3. For -1, Java division gives 0 and the remainder -1, so neither round matches 1, 2 or
		// 3 and only the -1 checks below apply.
		answer1 = match.statusCode / 4;
		answer2 = match.statusCode % 4;
		// The green Spielen buttons only appear for an active match. State 1 and state 2 wire
		// different listeners, each built with this activity. State 0 leaves a round button as the
		// layout defines it.
		if (match.active)
		{
			if (answer1 == 1)
			{
				Drawable bgShape = round1Button.getBackground().mutate();
				bgShape.setColorFilter(Color.parseColor("#30FF54"), PorterDuff.Mode.MULTIPLY);
				round1Button.setGravity(Gravity.CENTER);
				round1Button.setText("Spielen");
				round1Button.setOnClickListener(new PreviewOption1Listener(this));
			}
			else if (answer1 == 2)
			{
				Drawable bgShape = round1Button.getBackground().mutate();
				bgShape.setColorFilter(Color.parseColor("#30FF54"), PorterDuff.Mode.MULTIPLY);
				round1Button.setGravity(Gravity.CENTER);
				round1Button.setText("Spielen");
				round1Button.setOnClickListener(new PreviewChoice1Listener(this));
			}
			if (answer2 == 1)
			{
				Drawable bgShape1 = round2Button.getBackground().mutate();
				bgShape1.setColorFilter(Color.parseColor("#30FF54"), PorterDuff.Mode.MULTIPLY);
				round2Button.setGravity(Gravity.CENTER);
				round2Button.setText("Spielen");
				round2Button.setOnClickListener(new PreviewOption2Listener(this));
			}
			else if (answer2 == 2)
			{
				Drawable bgShape1 = round2Button.getBackground().mutate();
				bgShape1.setColorFilter(Color.parseColor("#30FF54"), PorterDuff.Mode.MULTIPLY);
				round2Button.setGravity(Gravity.CENTER);
				round2Button.setText("Spielen");
				round2Button.setOnClickListener(new PreviewChoice2Listener(this));
			}
		}
		// The orange Spiel ansehen state is checked whether or not the match is active. It applies
		// for round state 3, or for statusCode -1 with resultFlag other than 1, which sets both
		// round buttons this way. It never overrides the green branch, because a round state holds
		// only one of 1, 2 or 3.
		if (answer1 == 3 || (match.statusCode == -1 && match.resultFlag != 1))
		{
			Drawable bgShape = round1Button.getBackground().mutate();
			bgShape.setColorFilter(Color.parseColor("#FF8B00"), PorterDuff.Mode.MULTIPLY);
			round1Button.setGravity(Gravity.CENTER);
			round1Button.setText("Spiel ansehen");
			round1Button.setOnClickListener(new PreviewChoice1AltListener(this));
		}
		if (answer2 == 3 || (match.statusCode == -1 && match.resultFlag != 1))
		{
			Drawable bgShape1 = round2Button.getBackground().mutate();
			bgShape1.setColorFilter(Color.parseColor("#FF8B00"), PorterDuff.Mode.MULTIPLY);
			round2Button.setGravity(Gravity.CENTER);
			round2Button.setText("Spiel ansehen");
			round2Button.setOnClickListener(new PreviewChoice2AltListener(this));
			// The rematch button is only revealed inside the round-2 branch. So it needs round 2
			// in state 3 or the -1 case, plus notOpponent.
			if (match.notOpponent)
			{
				rematchButton.setVisibility(View.VISIBLE);
				rematchButton.setOnClickListener(new StartCreateGameListener(this));
			}
		}
	}
	/**
	 * Closes this preview and opens GameActivityMultiplayer for the given round, passing on the
	 * group and position this activity was started with. finish() runs first, but startActivity
	 * still goes ahead and the preview is not left on the back stack.
	 */
	final void openGame(int round)
	{
		finish();
		Intent intent = new Intent(this, GameActivityMultiplayer.class);
		intent.putExtra("group", group);
		intent.putExtra("position", position);
		intent.putExtra("round", round);
		startActivity(intent);
	}
	/**
	 * Same hand-off as openGame, but to PickCategoryMultiplayer.
	 */
	final void openPickCategory(int round)
	{
		finish();
		Intent intent = new Intent(this, PickCategoryMultiplayer.class);
		intent.putExtra("group", group);
		intent.putExtra("position", position);
		intent.putExtra("round", round);
		startActivity(intent);
	}

	/**
	 * group and position index MainActivity.avatarCache and the item list inside it. They are read
	 * from the intent in onCreate and forwarded by openGame and openPickCategory.
	 */
	int group;
	int position;
	/**
	 * Set in onCreate before setupRound, which reads it throughout.
	 */
	ChallengeItem match;
	private MenuButton round1Button;
	private MenuButton round2Button;
	private MenuButton rematchButton;
	private TextView score;
	private TextView player1Name;
	private TextView player2Name;
	private TextView ranking1;
	private TextView ranking2;
	/**
	 * Raw list, hence the MenuButton casts. It holds sixteen buttons once setupRound finds the
	 * local player among the match's two players.
	 */
	private ArrayList roundButtons = new ArrayList<MenuButton>();

	@Override
	public void onBackPressed()
	{
		// CLEAR_TOP clears the activities above an existing MainActivity in the task, so going
		// back does not stack another main screen on top of this one.
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_preview);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		Bundle extras = getIntent().getExtras();
		// The intent must carry both extras, since they index the cached match lists.
		group = extras.getInt("group");
		position = extras.getInt("position");
		match = (ChallengeItem) ((NamedItemList) MainActivity.avatarCache.get(group)).items.get(position);

		MenuButton chatButton = (MenuButton) findViewById(R.id.chat);
		Typeface iconFont = TypefaceLoader.loadTypeface(this, "fontawesome-webfont");
		chatButton.setTypeface(iconFont);
		SharedPreferences preferences = getSharedPreferences("Login Credentials", MODE_PRIVATE);
		// The chat highlight flag is stored per opponent name in the Login Credentials preferences
		// and defaults to false. When it is set, the chat icon turns gold.
		match.highlighted = preferences.getBoolean(match.opponentName, false);
		if (match.highlighted)
		{
			chatButton.setTextColor(getResources().getColor(R.color.Gold));
		}
		SpecialText header = (SpecialText)findViewById(R.id.header);
		header.keepAspectRatio = true;
		LinearLayout rootLayout = (LinearLayout)findViewById(R.id.background);
		ThemeUtils.applyTheme(this, header, rootLayout);
		chatButton.setOnClickListener(new OpenChatListener(this));

		player1Name = (TextView)findViewById(R.id.spielername1);
		player2Name = (TextView)findViewById(R.id.spielername2);
		ranking1 = (TextView)findViewById(R.id.ranking1);
		ranking2 = (TextView)findViewById(R.id.ranking2);
		score = (TextView)findViewById(R.id.spielstand);
		// The round, rematch, name, ranking and score fields must be bound before setupRound,
		// which writes to all of them.
		round1Button = (MenuButton) findViewById(R.id.runde1);
		round2Button = (MenuButton) findViewById(R.id.runde2);
		rematchButton = (MenuButton) findViewById(R.id.rematch);
		setupRound();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// When the static player profile is null, returns to MainActivity and closes this screen,
		// because this screen reads the local player's name, ranking and avatar from it.
		if (MainActivity.playerProfile == null)
		{
			Intent intent1 = new Intent(this, MainActivity.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
			finish();
		}
	}
}
