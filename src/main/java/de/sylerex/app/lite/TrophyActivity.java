/*
 * Builds the trophy cabinet screen. It applies the stored theme to the header and the scroll
 * frame. Then, for each trophy image, it checks the static MainActivity.playerProfile or counters
 * in the "Login Credentials" preferences to decide whether to replace the layout's default image
 * with the unlocked one. Each image then gets a TrophyClickListener carrying its text, its title,
 * its current drawable, a current value and a target value. The back key and a missing profile
 * both lead back to MainActivity. The profile must be non-null when onCreate runs, because it is
 * read there directly.
 */
package de.sylerex.app.lite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ScrollView;

public class TrophyActivity extends Activity{
	/**
	 * Handle on the "Login Credentials" preferences, assigned in onCreate; it supplies the theme
	 * index and the trophy counters and flags kept on the device.
	 */
	SharedPreferences preferences;
	
	/**
	 * Replaces the default back behaviour. FLAG_ACTIVITY_CLEAR_TOP means that if MainActivity is
	 * already in the task, the activities above it are closed. finish() then removes this screen,
	 * so going back from the main screen does not return here.
	 */
	@Override
	public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
        startActivity(intent);
        finish();
    }
	
    /**
     * Every trophy view is looked up by id in activity_trophy, so each id used below must exist in
     * that layout; otherwise findViewById returns null and the next call on that view fails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trophy);
        
        // The header and the scroll frame are fetched first because the theme switch below
        // restyles both of them.
        SpecialText header = (SpecialText) findViewById(R.id.schrankheader);
        header.keepAspectRatio = true;
        ScrollView trophyFrame = (ScrollView) findViewById(R.id.trophyFrame);
        
        // Opened in MODE_PRIVATE; this handle serves every preference read further down.
        preferences = getSharedPreferences("Login Credentials", MODE_PRIVATE);
        // Theme 0, which is also the default when nothing is stored, and theme 1 each select a
        // matching pair of header and background drawables; any other value keeps the backgrounds
        // set in the layout.
        switch (preferences.getInt("Theme", 0)){
		case 0:
			header.setBackgroundResource(R.drawable.header);
			trophyFrame.setBackgroundResource(R.drawable.menu_hintergrund);
			break;
		case 1:
			header.setBackgroundResource(R.drawable.header_schwarz);
			trophyFrame.setBackgroundResource(R.drawable.hintergrund_schwarz);
			break;
		}
        
        // From here on each trophy follows the same order: the image is swapped first and the
        // listener is created afterwards. That way getDrawable() hands the listener the unlocked
        // image when the condition holds and the layout's default otherwise; swapping the two
        // steps would pass the default image in every case.
        ImageView ranked_pokal = (ImageView) findViewById(R.id.ranked_pokal);
		ImageView fragen =(ImageView) findViewById(R.id.fragen);
		ImageView woche = (ImageView) findViewById(R.id.woche);
		preferences = getSharedPreferences("Login Credentials", MODE_PRIVATE);
		// One accepted question idea is enough to show the unlocked image; at 0 the default image
		// stays.
		if(MainActivity.playerProfile.acceptedQuestions >= 1)
        	fragen.setImageResource(R.drawable.fragen);
		// Places 1, 2 and 3 map to the gold, silver and bronze images; any other place, such as 0
		// or 4, keeps the default image.
		if(MainActivity.playerProfile.weeklyPlace == 3)
			woche.setImageResource(R.drawable.woche_bronze);
		else if(MainActivity.playerProfile.weeklyPlace == 2)
			woche.setImageResource(R.drawable.woche_silber);
		else if(MainActivity.playerProfile.weeklyPlace == 1)
			woche.setImageResource(R.drawable.woche_gold);
		// A podium place builds its message from the number, for example weeklyPlace 2 gives "Du
		// bist 2. des Wochenrankings geworden" with value 1 of 1; any other place gets a generic
		// text with value 0 of 1.
		if(MainActivity.playerProfile.weeklyPlace == 3 || MainActivity.playerProfile.weeklyPlace == 2 || MainActivity.playerProfile.weeklyPlace == 1)
			woche.setOnClickListener(new TrophyClickListener(this, "Du bist " + Integer.toString(MainActivity.playerProfile.weeklyPlace) + ". des Wochenrankings geworden", "Wochenranking", woche.getDrawable(), 1, 1, false));
		else
			woche.setOnClickListener(new TrophyClickListener(this, "Du hast es in die Top 3 des Wochenrankings geschafft", "Wochenranking", woche.getDrawable(), 0, 1, false));
		// This trophy has no condition here: the value is fixed at 1 of 1 and the image from the
		// layout is used.
		ranked_pokal.setOnClickListener(new TrophyClickListener(this, "Du hast Ranked installiert", "Ranked", ranked_pokal.getDrawable(), 1, 1, false));
		// Exactly 1 selects the singular wording, while 0 and every count above 1 use the plural;
		// the raw count is passed against a target of 1 either way.
		if(MainActivity.playerProfile.acceptedQuestions == 1)
			fragen.setOnClickListener(new TrophyClickListener(this, Integer.toString(MainActivity.playerProfile.acceptedQuestions) + " deiner Fragenideen wurde angenommen", "Frage angenommen", fragen.getDrawable(), MainActivity.playerProfile.acceptedQuestions, 1, false));
		else
			fragen.setOnClickListener(new TrophyClickListener(this, Integer.toString(MainActivity.playerProfile.acceptedQuestions) + " deiner Fragenideen wurden angenommen", "Fragen angenommen", fragen.getDrawable(), MainActivity.playerProfile.acceptedQuestions, 1, false));
        
        ImageView avatar = (ImageView) findViewById(R.id.avatar);
        ImageView gestartet = (ImageView) findViewById(R.id.gestartet);
        ImageView tag7 = (ImageView) findViewById(R.id.tag7);
        // avatarChanged defaults to 0 when it was never stored, so a fresh install keeps the
        // default image until 20 changes are counted.
        if(preferences.getInt("avatarChanged", 0) >= 20)
    		avatar.setImageResource(R.drawable.avatar_pokal);
        
        // timesStarted defaults to 1, not 0, so the listener below starts at 1 of 100 even before
        // anything has been saved.
        if(preferences.getInt("timesStarted", 1) >= 100)
        	gestartet.setImageResource(R.drawable.gestartet);
        
        // Once the daysRowTrophy flag is set, progress is pinned to 7 of 7 whatever daysRow
        // currently holds; before that, the stored daysRow (default 1) is shown against 7.
        if(preferences.getBoolean("daysRowTrophy", false)){
            tag7.setImageResource(R.drawable.tag7);
            tag7.setOnClickListener(new TrophyClickListener(this, "Du hast eine Woche lang jeden Tag Ranked gespielt", "Dauerspieler", tag7.getDrawable(), 7, 7, false));
        }else
        	tag7.setOnClickListener(new TrophyClickListener(this, "Du hast eine Woche lang jeden Tag Ranked gespielt", "Dauerspieler", tag7.getDrawable(), preferences.getInt("daysRow", 1), 7, false));
        
        // These listeners pass the raw counters, which can go past the target, for example 25
        // avatar changes against 20; the last argument is true here, as it is for only a few of
        // the trophies on this screen.
        avatar.setOnClickListener(new TrophyClickListener(this, "Du hast deinen Avatar 20 mal geändert", "Verwandlung", avatar.getDrawable(), preferences.getInt("avatarChanged", 0), 20, true));
        // Passes the stored timesStarted, default 1, against a target of 100.
        gestartet.setOnClickListener(new TrophyClickListener(this, "Du hast Ranked 100 mal gestartet", "Vielspieler", gestartet.getDrawable(), preferences.getInt("timesStarted",1), 100,true));
        
        // The win streak, hardest question and both-perfect trophies draw on one preferences flag
        // and several profile counters.
        ImageView siegesserie = (ImageView) findViewById(R.id.siegesserie);
        ImageView schwerste = (ImageView) findViewById(R.id.schwerste);
        ImageView beideperfekt = (ImageView) findViewById(R.id.beideperfekt);
        
       // SiegesserieFirst defaults to true and is read inverted: only a stored false counts as
       // unlocked and pins progress to 7 of 7; otherwise the profile's current winStreak is passed
       // against 7.
       if(!preferences.getBoolean("SiegesserieFirst", true)){
        	siegesserie.setImageResource(R.drawable.siegesserie);
        	siegesserie.setOnClickListener(new TrophyClickListener(this, "Du hast 7 Spiele in Folge gewonnen", "Unbesiegbar", siegesserie.getDrawable(), 7, 7, false));
       }else
    	   siegesserie.setOnClickListener(new TrophyClickListener(this, "Du hast 7 Spiele in Folge gewonnen", "Unbesiegbar", siegesserie.getDrawable(), MainActivity.playerProfile.winStreak, 7, false));
       
       // hardestQuestion unlocks at 1 and bothPerfect at 5, and the listeners below pass the raw
       // values against those same targets.
       if(MainActivity.playerProfile.hardestQuestion >= 1)
    	   schwerste.setImageResource(R.drawable.schwer);
       
       if(MainActivity.playerProfile.bothPerfect >= 5)
    	   beideperfekt.setImageResource(R.drawable.beideperfekt);
       
       schwerste.setOnClickListener(new TrophyClickListener(this, "Du hast die schwierigste Frage im Spiel perfekt gespielt", "Härtetest", schwerste.getDrawable(), MainActivity.playerProfile.hardestQuestion, 1, true));
       beideperfekt.setOnClickListener(new TrophyClickListener(this, "Du hast 5 Partien mit dem Ergebnis 8:8 beendet", "Unschlagbar", beideperfekt.getDrawable(), MainActivity.playerProfile.bothPerfect, 5, true));
       
       // Each of the three flags nachtsTrophy, topTrophy and einzelTrophy defaults to false. When
       // a flag is set, its unlocked image is shown and its value becomes 1 of 1; otherwise the
       // value is 0 of 1.
       ImageView nachts = (ImageView) findViewById(R.id.nachts);
       ImageView top = (ImageView) findViewById(R.id.top);
       ImageView einzel = (ImageView) findViewById(R.id.einzel);
      
       if(preferences.getBoolean("nachtsTrophy", false)){
    	   nachts.setImageResource(R.drawable.nachts);
    	   nachts.setOnClickListener(new TrophyClickListener(this, "Du hast nachts Ranked gespielt", "Immer bereit", nachts.getDrawable(), 1, 1, true));
       }else
    	   nachts.setOnClickListener(new TrophyClickListener(this, "Du hast nachts Ranked gespielt", "Immer bereit", nachts.getDrawable(), 0, 1, true));
       
       // topTrophy follows the same flag pattern, with its last listener argument false instead of
       // true.
       if(preferences.getBoolean("topTrophy", false)){
    	   top.setImageResource(R.drawable.top);
    	   top.setOnClickListener(new TrophyClickListener(this, "Du hast es in die Top 50 geschafft", "Topspieler", top.getDrawable(), 1, 1, false));
       }else
    	   top.setOnClickListener(new TrophyClickListener(this, "Du hast es in die Top 50 geschafft", "Topspieler", top.getDrawable(), 0, 1, false));
       
       // einzelTrophy shows the zeit drawable as its unlocked image.
       if(preferences.getBoolean("einzelTrophy", false)){
    	   einzel.setImageResource(R.drawable.zeit);
    	   einzel.setOnClickListener(new TrophyClickListener(this, "Du hast ein perfektes Trainingsspiel in unter 25 Sekunden geschafft", "Blitzrunde", einzel.getDrawable(), 1, 1, false));
       }else
    	   einzel.setOnClickListener(new TrophyClickListener(this, "Du hast ein perfektes Trainingsspiel in unter 25 Sekunden geschafft", "Blitzrunde", einzel.getDrawable(), 0, 1, false));
       
       // The friend trophies count the entries in playerProfile.friends at the moment onCreate
       // runs, and onResume does not rebuild them.
       ImageView freunde5 = (ImageView) findViewById(R.id.freunde5);
       ImageView freunde10 = (ImageView) findViewById(R.id.freunde10);
       ImageView freunde20 = (ImageView) findViewById(R.id.freunde20);
       // The thresholds stack, so 12 friends unlock the 5 and 10 images but not 20; every listener
       // gets the same size against its own target.
       if(MainActivity.playerProfile.friends.size() >= 5)
    	   freunde5.setImageResource(R.drawable.freunde5);
       if(MainActivity.playerProfile.friends.size() >= 10)
    	   freunde10.setImageResource(R.drawable.freunde10);
       if(MainActivity.playerProfile.friends.size() >= 20)
    	   freunde20.setImageResource(R.drawable.freunde20);
       freunde5.setOnClickListener(new TrophyClickListener(this, "Du hast 5 Freunde in deiner Liste", "5 Freunde", freunde5.getDrawable(), MainActivity.playerProfile.friends.size(), 5, false));
       freunde10.setOnClickListener(new TrophyClickListener(this, "Du hast 10 Freunde in deiner Liste", "10 Freunde", freunde10.getDrawable(), MainActivity.playerProfile.friends.size(), 10, false));
       freunde20.setOnClickListener(new TrophyClickListener(this, "Du hast 20 Freunde in deiner Liste", "20 Freunde", freunde20.getDrawable(), MainActivity.playerProfile.friends.size(), 20, false));
       
       // gameCount uses the same stacked thresholds of 10, 100 and 1000; for example 150 games
       // unlock the first two images.
       ImageView beendete10 = (ImageView) findViewById(R.id.beendete10);
       ImageView beendete100 = (ImageView) findViewById(R.id.beendete100);
       ImageView beendete1000 = (ImageView) findViewById(R.id.beendete1000);
       if(MainActivity.playerProfile.gameCount >= 10)
    	   beendete10.setImageResource(R.drawable.beendete10);
       if(MainActivity.playerProfile.gameCount >= 100)
    	   beendete100.setImageResource(R.drawable.beendete100);
       if(MainActivity.playerProfile.gameCount >= 1000)
    	   beendete1000.setImageResource(R.drawable.beendete1000);
       // gameCount is cast to int here, so the listener receives the narrowed value.
       beendete10.setOnClickListener(new TrophyClickListener(this, "Du hast 10 Spiele beendet", "10 Spiele", beendete10.getDrawable(), (int) MainActivity.playerProfile.gameCount, 10, false));
       beendete100.setOnClickListener(new TrophyClickListener(this, "Du hast 100 Spiele beendet", "100 Spiele", beendete100.getDrawable(), (int) MainActivity.playerProfile.gameCount, 100, false));
       beendete1000.setOnClickListener(new TrophyClickListener(this, "Du hast 1000 Spiele beendet", "1000 Spiele", beendete1000.getDrawable(), (int) MainActivity.playerProfile.gameCount, 1000, false));
       
       // This category block and the eight after it share one pattern: bronze, silver and gold
       // unlock at 3, 15 and 50 perfect rounds of a single profile counter, and each tier's
       // listener gets that counter against its own target.
       ImageView mensch_bronze = (ImageView) findViewById(R.id.mensch_bronze);
       ImageView mensch_silber = (ImageView) findViewById(R.id.mensch_silber);
       ImageView mensch_gold = (ImageView) findViewById(R.id.mensch_gold);
       // For example humanTrophies 20 reaches 3 and 15 but not 50, so bronze and silver show their
       // unlocked images and gold keeps the default, while all three listeners receive 20.
       if(MainActivity.playerProfile.humanTrophies >= 3)
    	   mensch_bronze.setImageResource(R.drawable.mensch_bronze);
       if(MainActivity.playerProfile.humanTrophies >= 15)
    	   mensch_silber.setImageResource(R.drawable.mensch_silber);
       if(MainActivity.playerProfile.humanTrophies >= 50)
    	   mensch_gold.setImageResource(R.drawable.mensch_gold);
       // The listener titles add a tier suffix to the category name, as in "Mensch & Natur -
       // Bronze", and all three tiers share the same counter.
       mensch_bronze.setOnClickListener(new TrophyClickListener(this, "3 perfekte Runden in der Kategorie 'Mensch & Natur'", "Mensch & Natur - Bronze", mensch_bronze.getDrawable(), MainActivity.playerProfile.humanTrophies, 3, false));
       mensch_silber.setOnClickListener(new TrophyClickListener(this, "15 perfekte Runden in der Kategorie 'Mensch & Natur'", "Mensch & Natur - Silber", mensch_silber.getDrawable(), MainActivity.playerProfile.humanTrophies, 15, false));
       mensch_gold.setOnClickListener(new TrophyClickListener(this, "50 perfekte Runden in der Kategorie 'Mensch & Natur'", "Mensch & Natur - Gold", mensch_gold.getDrawable(), MainActivity.playerProfile.humanTrophies, 50, false));
       
       // Same tiers, counted from sportTrophies.
       ImageView spiel_bronze = (ImageView) findViewById(R.id.spiel_bronze);
       ImageView spiel_silber = (ImageView) findViewById(R.id.spiel_silber);
       ImageView spiel_gold = (ImageView) findViewById(R.id.spiel_gold);
       if(MainActivity.playerProfile.sportTrophies >= 3)
    	   spiel_bronze.setImageResource(R.drawable.spiel_bronze);
       if(MainActivity.playerProfile.sportTrophies >= 15)
    	   spiel_silber.setImageResource(R.drawable.spiel_silber);
       if(MainActivity.playerProfile.sportTrophies >= 50)
    	   spiel_gold.setImageResource(R.drawable.spiel_gold);
       spiel_bronze.setOnClickListener(new TrophyClickListener(this, "3 perfekte Runden in der Kategorie 'Spiel & Sport'", "Spiel & Sport - Bronze", spiel_bronze.getDrawable(), MainActivity.playerProfile.sportTrophies, 3, false));
       spiel_silber.setOnClickListener(new TrophyClickListener(this, "15 perfekte Runden in der Kategorie 'Spiel & Sport'", "Spiel & Sport - Silber", spiel_silber.getDrawable(), MainActivity.playerProfile.sportTrophies, 15, false));
       spiel_gold.setOnClickListener(new TrophyClickListener(this, "50 perfekte Runden in der Kategorie 'Spiel & Sport'", "Spiel & Sport - Gold", spiel_gold.getDrawable(), MainActivity.playerProfile.sportTrophies, 50, false));
       
       // Same tiers, counted from earthTrophies.
       ImageView erde_bronze = (ImageView) findViewById(R.id.erde_bronze);
       ImageView erde_silber = (ImageView) findViewById(R.id.erde_silber);
       ImageView erde_gold = (ImageView) findViewById(R.id.erde_gold);
       if(MainActivity.playerProfile.earthTrophies >= 3)
    	   erde_bronze.setImageResource(R.drawable.erde_bronze);
       if(MainActivity.playerProfile.earthTrophies >= 15)
    	   erde_silber.setImageResource(R.drawable.erde_silber);
       if(MainActivity.playerProfile.earthTrophies >= 50)
    	   erde_gold.setImageResource(R.drawable.erde_gold);
       erde_bronze.setOnClickListener(new TrophyClickListener(this, "3 perfekte Runden in der Kategorie 'Unsere Erde'", "Unsere Erde - Bronze", erde_bronze.getDrawable(), MainActivity.playerProfile.earthTrophies, 3, false));
       erde_silber.setOnClickListener(new TrophyClickListener(this, "15 perfekte Runden in der Kategorie 'Unsere Erde'", "Unsere Erde - Silber", erde_silber.getDrawable(), MainActivity.playerProfile.earthTrophies, 15, false));
       erde_gold.setOnClickListener(new TrophyClickListener(this, "50 perfekte Runden in der Kategorie 'Unsere Erde'", "Unsere Erde - Gold", erde_gold.getDrawable(), MainActivity.playerProfile.earthTrophies, 50, false));
       
       // Same tiers, counted from miscTrophies.
       ImageView allerlei_bronze = (ImageView) findViewById(R.id.allerlei_bronze);
       ImageView allerlei_silber = (ImageView) findViewById(R.id.allerlei_silber);
       ImageView allerlei_gold = (ImageView) findViewById(R.id.allerlei_gold);
       if(MainActivity.playerProfile.miscTrophies >= 3)
    	   allerlei_bronze.setImageResource(R.drawable.allerlei_bronze);
       if(MainActivity.playerProfile.miscTrophies >= 15)
    	   allerlei_silber.setImageResource(R.drawable.allerlei_silber);
       if(MainActivity.playerProfile.miscTrophies >= 50)
    	   allerlei_gold.setImageResource(R.drawable.allerlei_gold);
       allerlei_bronze.setOnClickListener(new TrophyClickListener(this, "3 perfekte Runden in der Kategorie 'Allerlei'", "Allerlei - Bronze", allerlei_bronze.getDrawable(), MainActivity.playerProfile.miscTrophies, 3, false));
       allerlei_silber.setOnClickListener(new TrophyClickListener(this, "15 perfekte Runden in der Kategorie 'Allerlei'", "Allerlei - Silber", allerlei_silber.getDrawable(), MainActivity.playerProfile.miscTrophies, 15, false));
       allerlei_gold.setOnClickListener(new TrophyClickListener(this, "50 perfekte Runden in der Kategorie 'Allerlei'", "Allerlei - Gold", allerlei_gold.getDrawable(), MainActivity.playerProfile.miscTrophies, 50, false));
       
       // Same tiers, counted from historyTrophies.
       ImageView geschichte_bronze = (ImageView) findViewById(R.id.geschichte_bronze);
       ImageView geschichte_silber = (ImageView) findViewById(R.id.geschichte_silber);
       ImageView geschichte_gold = (ImageView) findViewById(R.id.geschichte_gold);
       if(MainActivity.playerProfile.historyTrophies >= 3)
    	   geschichte_bronze.setImageResource(R.drawable.geschichte_bronze);
       if(MainActivity.playerProfile.historyTrophies >= 15)
    	   geschichte_silber.setImageResource(R.drawable.geschichte_silber);
       if(MainActivity.playerProfile.historyTrophies >= 50)
    	   geschichte_gold.setImageResource(R.drawable.geschichte_gold);
       geschichte_bronze.setOnClickListener(new TrophyClickListener(this, "3 perfekte Runden in der Kategorie 'Geschichte & Politik'", "Geschichte & Politik - Bronze", geschichte_bronze.getDrawable(), MainActivity.playerProfile.historyTrophies, 3, false));
       geschichte_silber.setOnClickListener(new TrophyClickListener(this, "15 perfekte Runden in der Kategorie 'Geschichte & Politik'", "Geschichte & Politik - Silber", geschichte_silber.getDrawable(), MainActivity.playerProfile.historyTrophies, 15, false));
       geschichte_gold.setOnClickListener(new TrophyClickListener(this, "50 perfekte Runden in der Kategorie 'Geschichte & Politik'", "Geschichte & Politik - Gold", geschichte_gold.getDrawable(), MainActivity.playerProfile.historyTrophies, 50, false));
       
       // Same tiers, counted from musicTrophies.
       ImageView musik_bronze = (ImageView) findViewById(R.id.musik_bronze);
       ImageView musik_silber = (ImageView) findViewById(R.id.musik_silber);
       ImageView musik_gold = (ImageView) findViewById(R.id.musik_gold);
       if(MainActivity.playerProfile.musicTrophies >= 3)
    	   musik_bronze.setImageResource(R.drawable.musik_bronze);
       if(MainActivity.playerProfile.musicTrophies >= 15)
    	   musik_silber.setImageResource(R.drawable.musik_silber);
       if(MainActivity.playerProfile.musicTrophies >= 50)
    	   musik_gold.setImageResource(R.drawable.musik_gold);
       musik_bronze.setOnClickListener(new TrophyClickListener(this, "3 perfekte Runden in der Kategorie 'Musik & VIP'", "Musik & VIP - Bronze", musik_bronze.getDrawable(), MainActivity.playerProfile.musicTrophies, 3, false));
       musik_silber.setOnClickListener(new TrophyClickListener(this, "15 perfekte Runden in der Kategorie 'Musik & VIP'", "Musik & VIP - Silber", musik_silber.getDrawable(), MainActivity.playerProfile.musicTrophies, 15, false));
       musik_gold.setOnClickListener(new TrophyClickListener(this, "50 perfekte Runden in der Kategorie 'Musik & VIP'", "Musik & VIP - Gold", musik_gold.getDrawable(), MainActivity.playerProfile.musicTrophies, 50, false));
       
       // Same tiers, counted from scienceTrophies.
       ImageView wissenschaft_bronze = (ImageView) findViewById(R.id.wissenschaft_bronze);
       ImageView wissenschaft_silber = (ImageView) findViewById(R.id.wissenschaft_silber);
       ImageView wissenschaft_gold = (ImageView) findViewById(R.id.wissenschaft_gold);
       if(MainActivity.playerProfile.scienceTrophies >= 3)
    	   wissenschaft_bronze.setImageResource(R.drawable.wissenschaft_bronce);
       if(MainActivity.playerProfile.scienceTrophies >= 15)
    	   wissenschaft_silber.setImageResource(R.drawable.wissenschaft_silber);
       if(MainActivity.playerProfile.scienceTrophies >= 50)
    	   wissenschaft_gold.setImageResource(R.drawable.wissenschaft_gold);
       wissenschaft_bronze.setOnClickListener(new TrophyClickListener(this, "3 perfekte Runden in der Kategorie 'Wissenschaft & Erfindungen'", "Wissenschaft & Erfindungen - Bronze", wissenschaft_bronze.getDrawable(), MainActivity.playerProfile.scienceTrophies, 3, false));
       wissenschaft_silber.setOnClickListener(new TrophyClickListener(this, "15 perfekte Runden in der Kategorie 'Wissenschaft & Erfindungen'", "Wissenschaft & Erfindungen - Silber", wissenschaft_silber.getDrawable(), MainActivity.playerProfile.scienceTrophies, 15, false));
       wissenschaft_gold.setOnClickListener(new TrophyClickListener(this, "50 perfekte Runden in der Kategorie 'Wissenschaft & Erfindungen'", "Wissenschaft & Erfindungen - Gold", wissenschaft_gold.getDrawable(), MainActivity.playerProfile.scienceTrophies, 50, false));
     
       // The klatsch views are driven by filmTrophies and titled "Film & TV".
       ImageView klatsch_bronze = (ImageView) findViewById(R.id.klatsch_bronze);
       ImageView klatsch_silber = (ImageView) findViewById(R.id.klatsch_silber);
       ImageView klatsch_gold = (ImageView) findViewById(R.id.klatsch_gold);
       if(MainActivity.playerProfile.filmTrophies >= 3)
    	   klatsch_bronze.setImageResource(R.drawable.klatsch_bronze);
       if(MainActivity.playerProfile.filmTrophies >= 15)
    	   klatsch_silber.setImageResource(R.drawable.klatsch_silber);
       if(MainActivity.playerProfile.filmTrophies >= 50)
    	   klatsch_gold.setImageResource(R.drawable.klatsch_gold);
       klatsch_bronze.setOnClickListener(new TrophyClickListener(this, "3 perfekte Runden in der Kategorie 'Film & TV'", "Film & TV - Bronze", klatsch_bronze.getDrawable(), MainActivity.playerProfile.filmTrophies, 3, false));
       klatsch_silber.setOnClickListener(new TrophyClickListener(this, "15 perfekte Runden in der Kategorie 'Film & TV'", "Film & TV - Silber", klatsch_silber.getDrawable(), MainActivity.playerProfile.filmTrophies, 15, false));
       klatsch_gold.setOnClickListener(new TrophyClickListener(this, "50 perfekte Runden in der Kategorie 'Film & TV'", "Film & TV - Gold", klatsch_gold.getDrawable(), MainActivity.playerProfile.filmTrophies, 50, false));
     
       // The essen views are driven by cultureTrophies and titled "Kultur & Leben".
       ImageView essen_bronze = (ImageView) findViewById(R.id.essen_bronze);
       ImageView essen_silber = (ImageView) findViewById(R.id.essen_silber);
       ImageView essen_gold = (ImageView) findViewById(R.id.essen_gold);
       if(MainActivity.playerProfile.cultureTrophies >= 3)
    	   essen_bronze.setImageResource(R.drawable.essen_bronze);
       if(MainActivity.playerProfile.cultureTrophies >= 15)
    	   essen_silber.setImageResource(R.drawable.essen_silber);
       if(MainActivity.playerProfile.cultureTrophies >= 50)
    	   essen_gold.setImageResource(R.drawable.essen_gold);
       essen_bronze.setOnClickListener(new TrophyClickListener(this, "3 perfekte Runden in der Kategorie 'Kultur & Leben'", "Kultur & Leben - Bronze", essen_bronze.getDrawable(), MainActivity.playerProfile.cultureTrophies, 3, false));
       essen_silber.setOnClickListener(new TrophyClickListener(this, "15 perfekte Runden in der Kategorie 'Kultur & Leben'", "Kultur & Leben - Silber", essen_silber.getDrawable(), MainActivity.playerProfile.cultureTrophies, 15, false));
       essen_gold.setOnClickListener(new TrophyClickListener(this, "50 perfekte Runden in der Kategorie 'Kultur & Leben'", "Kultur & Leben - Gold", essen_gold.getDrawable(), MainActivity.playerProfile.cultureTrophies, 50, false));
    }

    /**
     * Runs after onCreate and again each time this screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
		super.onResume();
		
		// If the static profile is null, the user is sent back to MainActivity with the same
		// clear-top navigation as the back key, and this screen is closed.
		if(MainActivity.playerProfile == null) {
        	Intent intent = new Intent(this, MainActivity.class);
        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	startActivity(intent);
        	finish();
		}
	}
    
}
