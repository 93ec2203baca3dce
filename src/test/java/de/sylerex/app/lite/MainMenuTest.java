/*
 * Tests the main menu under Robolectric with real matches set up on the local quiz server. It
 * checks which list each game lands in and what its row shows, and the poke and resign offers that
 * grow with waiting time. It also covers the one-time end-of-game, trophy, news and help dialogs,
 * the menu buttons and the banner. Each test signs in, arranges server state through AppDriver
 * helpers, launches from the loading screen and reads MainActivity's static game lists.
 */
package de.sylerex.app.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import quizserver.QuizServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main menu's game lists, profile, pop-ups, buttons and banner. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends AppDriver {

    /**
     * Reads opponent names from the adapter items in adapter order, without rendering any row.
     */
    static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(((ChallengeItem) list.getAdapter().getItem(i)).opponentName);
        return out;
    }

    /**
     * Renders a fresh row with no recycled view.
     */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Returns null when the row's action button is hidden, so a test can tell no action apart from
     * any particular icon.
     */
    static String action(ListView list, int i) {
        TextView button = row(list, i).findViewById(R.id.poke_friend);
        return button.getVisibility() == View.VISIBLE ? button.getText().toString() : null;
    }

    @Test
    public void overviewShowsGamesInTheirGroupsWithProfile() {
        signIn("anna");
        account("berta");
        account("carl");
        account("dora");
        match("anna", "berta");                       // anna picks round 1: her turn
        int[] waiting = match("anna", "carl");
        move(waiting[1], true);                       // carl's turn now
        finish(match("dora", "anna"), "anna");        // ended, anna won
        // berta becomes anna's friend, which later hides the add-friend action on her row.
        post("addFriend.php", "spielername", "anna", "freundname", "berta");
        MainActivity main = launch(MainActivity.class);

        assertEquals(List.of("berta"), names(MainActivity.turnGamesList));
        assertEquals(List.of("carl"), names(MainActivity.opponentTurnGamesList));
        assertEquals(List.of("dora"), names(MainActivity.endedGamesList));
        assertEquals("Sieg", ((TextView) row(MainActivity.endedGamesList, 0).findViewById(R.id.gameresult)).getText().toString());
        // carl's move was made just before launch, so the waiting time rounds to 0 minutes.
        assertEquals("0 Min.", ((TextView) row(MainActivity.opponentTurnGamesList, 0).findViewById(R.id.gametime)).getText().toString());
        // berta is a friend, carl is not.
        assertNull(action(MainActivity.turnGamesList, 0));
        assertEquals(context().getString(R.string.icon_add_friend), action(MainActivity.opponentTurnGamesList, 0));
        assertEquals("anna", ((TextView) main.findViewById(R.id.loginname)).getText().toString());
        // The avatar frame holds exactly one child view once the profile is loaded.
        assertEquals(1, ((android.widget.FrameLayout) main.findViewById(R.id.avatarframe)).getChildCount());
        assertEquals(1, MainActivity.playerProfile.friends.size());
        // The won match's rating shows from the next start on.
        assertEquals("2015", ((TextView) launch(MainActivity.class).findViewById(R.id.ranking)).getText().toString());

        // dora creates a second match, which puts it in anna's own-turn list beside berta's.
        match("dora", "anna");
        // A true preference under berta's name makes her row gold after the refresh.
        prefs().edit().putBoolean("berta", true).apply();
        click(R.id.refresh);
        // refresh reloads the lists from the server, so the new match appears without a relaunch.
        assertEquals(2, MainActivity.turnGamesList.getAdapter().getCount());
        // berta wrote a message and shows in gold; her row, recycled for dora, shows dora in white.
        int b = names(MainActivity.turnGamesList).indexOf("berta");
        View gold = row(MainActivity.turnGamesList, b);
        assertEquals(context().getResources().getColor(R.color.Gold), ((TextView) gold.findViewById(R.id.playername)).getCurrentTextColor());
        // With two rows, 1 - b is dora's index; for example b = 0 gives 1.
        View recycled = MainActivity.turnGamesList.getAdapter().getView(1 - b, gold, MainActivity.turnGamesList);
        assertEquals(android.graphics.Color.WHITE, ((TextView) recycled.findViewById(R.id.playername)).getCurrentTextColor());

        // Tapping a game in the waiting list opens its preview directly, with no question first.
        MainActivity.opponentTurnGamesList.performItemClick(row(MainActivity.opponentTurnGamesList, 0), 0, 0);
        PreviewActivity preview = follow(PreviewActivity.class);
        assertEquals("carl", ((TextView) preview.findViewById(R.id.spielername2)).getText().toString());
    }

    @Test
    public void newChallengeIsMarkedAndAsksFirst() {
        signIn("anna");
        account("berta");
        // Index 1 of the array returned by match is the first round's id.
        move(match("berta", "anna")[1], true);       // berta opened, anna has not answered yet
        launch(MainActivity.class);
        assertTrue(((ChallengeItem) MainActivity.turnGamesList.getAdapter().getItem(0)).myTurn);
        MainActivity.turnGamesList.performItemClick(row(MainActivity.turnGamesList, 0), 0, 0);
        // For a myTurn game the tap shows the Neues Spiel question instead of opening the preview;
        // AppDriver.preview confirms it with the positive button.
        assertEquals("Neues Spiel", ((TextView) dialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void pokeAfterADayAndForcedResignationAfterAnother() {
        signIn("anna");
        account("berta");
        int[] m = match("anna", "berta");
        // anna answers in round 1, leaving the turn with berta and the game in anna's waiting
        // list.
        move(m[1], true);
        QuizServer.Match match = server.matches.get(m[0]);
        // Moving the last move back 25 hours, 90,000,000 ms, puts it beyond one day, which brings
        // the poke icon.
        match.lastMove -= 25 * 3600 * 1000L;
        launch(MainActivity.class);
        assertEquals(context().getString(R.string.icon_poke), action(MainActivity.opponentTurnGamesList, 0));

        // Without a network the poke is not taken for sent.
        offline(() -> row(MainActivity.opponentTurnGamesList, 0).findViewById(R.id.poke_friend).performClick());
        settle();
        assertEquals("Keine Internetverbindung!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        row(MainActivity.opponentTurnGamesList, 0).findViewById(R.id.poke_friend).performClick();
        settle();
        // pokeStatus 1 on the server shows that the second, online poke arrived.
        assertEquals(1, match.pokeStatus);
        click(R.id.refresh);
        // Poked within the day: no poke icon, only the offer to add berta as a friend.
        assertEquals(context().getString(R.string.icon_add_friend), action(MainActivity.opponentTurnGamesList, 0));

        // Pushing the poke time 25 hours back as well turns the offer into forced resignation.
        match.pokeTime -= 25 * 3600 * 1000L;
        click(R.id.refresh);
        assertEquals(context().getString(R.string.icon_resign), action(MainActivity.opponentTurnGamesList, 0));
        // berta sees that she was poked.
        signIn("berta");
        launch(MainActivity.class);
        // The poked flag reaches berta's item in her own-turn list.
        assertTrue(((ChallengeItem) MainActivity.turnGamesList.getAdapter().getItem(0)).poked);
    }

    @Test
    public void endOfGameDialogComesOnce() {
        signIn("anna");
        account("berta");
        // berta answers right and anna wrong in both rounds, so the match ends as anna's loss.
        finish(match("anna", "berta"), "berta");
        launch(MainActivity.class);
        Dialog ended = shown("Spiel beendet");
        // shown returns only an open dialog with this title, so a later dialog on top does not
        // hide it from the test.
        assertEquals("Du hast das Spiel gegen berta verloren! \nRanking: -15",
                ((TextView) ended.findViewById(R.id.text)).getText().toString());
        ended.findViewById(R.id.negativButton).performClick();
        assertFalse(ended.isShowing());
        // After the dismissal a refresh must not raise the dialog again; the test also expects the
        // match's change1 on the server to be -100 by then.
        click(R.id.refresh);
        assertNull(shown("Spiel beendet"));
        assertEquals(-100, server.matches.values().iterator().next().change1);
    }

    @Test
    public void popUpsAfterLoads() {
        // account and storeAccount are used instead of signIn, so the first-run flags stay unset
        // and the trophy pop-up appears.
        account("anna");
        storeAccount("anna", "anna-hash");
        launch(MainActivity.class);
        Dialog trophy = shown("Trophäe");
        assertEquals("Du hast Ranked installiert", ((TextView) trophy.findViewById(R.id.text)).getText().toString());
        trophy.findViewById(R.id.dialogButton).performClick();
        assertFalse(trophy.isShowing());
        // These two first-run flags are switched off by hand so that the refresh that follows
        // shows the news.
        prefs().edit().putBoolean("TopFirst", false).putBoolean("NachtsFirst", false).apply();
        click(R.id.refresh);
        // newsnumber was never stored in this test, so the server's news appears on refresh.
        assertEquals(server.news, dialogText());
        dialog().findViewById(R.id.positivButton).performClick();
        // Once the news is confirmed, a second refresh shows the help offer instead of the news.
        click(R.id.refresh);
        assertNull(shown("News"));
        Dialog help = shown("Hilfe");
        help.findViewById(R.id.positivButton).performClick();
        follow(SwipeHelp.class);
        assertFalse(help.isShowing());
    }

    @Test
    public void helpOfferCanBeDeclined() {
        signIn("anna");
        // IntroFirst set to true brings back the help offer that signIn had switched off.
        prefs().edit().putBoolean("IntroFirst", true).apply();
        launch(MainActivity.class);
        Dialog help = shown("Hilfe");
        help.findViewById(R.id.negativButton).performClick();
        assertFalse(help.isShowing());
        // Declining the offer starts no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void buttonsOpenTheirScreensAndBackReturns() {
        signIn("anna");
        int[] buttons = {R.id.newgame, R.id.avatarframe, R.id.hilfe, R.id.statistik, R.id.optionen, R.id.einzel, R.id.pokal};
        Class<?>[] screens = {PickOpponent.class, AvatarActivity.class, SwipeHelp.class, SwipeStatistic.class,
                OptionsActivity.class, PickCategorySingleplayer.class, TrophyActivity.class};
        MainActivity main = launch(MainActivity.class);
        for (int i = 0; i < buttons.length; i++) {
            // follow makes the opened screen current, so the menu is put back before each click.
            current = main;
            click(buttons[i]);
            @SuppressWarnings("unchecked")
            Activity screen = follow((Class<Activity>) screens[i]);
            screen.onBackPressed();
            settle();
            Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Back must finish the screen and, if it starts anything, start only MainActivity.
            assertTrue(screens[i].getSimpleName(), screen.isFinishing()
                    && (back == null || back.getComponent().getClassName().equals(MainActivity.class.getName())));
        }
    }

    @Test
    public void bannerShowsNoAdAndHidesForPlus() {
        signIn("anna");
        MainActivity main = launch(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
        // A relaunch picks up the change, and with PlusAccount true the banner is GONE rather than
        // merely invisible.
        prefs().edit().putBoolean("PlusAccount", true).apply();
        main = launch(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
    }
}
