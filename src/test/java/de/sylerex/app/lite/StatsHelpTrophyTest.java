/*
 * Checks the statistics pager, the help pager and the trophy cabinet. Each test seeds the server
 * with accounts, finished matches, a friend, a record or a sent question, then signs in and opens
 * the screen from the main menu. The helpers turn the screens into plain strings: page switches
 * the pager and returns that index's fragment view, text reads one label, and rows flattens the
 * weekly table. page has to come before any read, because the fragment is looked up only after the
 * pager has switched and settled.
 */
package de.sylerex.app.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The statistics pages, the help pages and the trophy cabinet. */
@RunWith(RobolectricTestRunner.class)
public class StatsHelpTrophyTest extends AppDriver {

    /** The view of the page that the pager shows at this index, after switching to it. */
    static View page(FragmentActivity screen, int index, Class<? extends Fragment> type) {
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(index, false);
        // settle lets pending main-thread work run, so the fragment for this index exists before
        // the fragment list is searched.
        settle();
        // The class must match exactly, so a subclass never counts. The first match is returned,
        // and if there is none the test fails, naming the page.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f.getClass() == type) return f.getView();
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static List<String> rows(View page) {
        TableLayout table = page.findViewById(R.id.weeklyTable);
        List<String> out = new ArrayList<>();
        // Concatenates each row's cell texts. Blank rows are skipped and runs of spaces collapse
        // to one, so cells "1. ", "carl  " and "2015" read "1. carl 2015".
        for (int i = 0; i < table.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            TableRow r = (TableRow) table.getChildAt(i);
            for (int j = 0; j < r.getChildCount(); j++) row.append(((TextView) r.getChildAt(j)).getText());
            if (!row.toString().trim().isEmpty()) out.add(row.toString().replaceAll(" +", " ").trim());
        }
        return out;
    }

    @Test
    public void statisticsPagesShowWhatWasLoaded() {
        account("anna");
        account("berta");
        account("carl");
        // anna beats berta and carl beats anna, so anna has 2 games, 1 win, 0 draws and 1 loss,
        // and is ranked second of three.
        finish(match("anna", "berta"), "anna");
        finish(match("carl", "anna"), "carl");
        post("addFriend.php", "spielername", "anna", "freundname", "berta");
        server.questions.get(0).record = 12000L;
        server.questions.get(0).recordHolder = "anna";
        signIn("anna");
        launch(MainActivity.class);
        click(R.id.statistik);
        SwipeStatistic stats = follow(SwipeStatistic.class);

        View games = page(stats, 0, GameStatsFragment.class);
        assertEquals("Platz 2 von 3", text(games, R.id.place));
        assertEquals("2", text(games, R.id.spielanzahl));
        assertEquals("1", text(games, R.id.siege));
        assertEquals("0", text(games, R.id.remis));
        assertEquals("1", text(games, R.id.niederlagen));
        assertEquals("noch nicht gespielt", text(games, R.id.richtige_musik_balken));
        assertTrue(games.findViewById(R.id.richtige_allerlei_balken).getLayoutParams().width > 0);
        PieChart pie = games.findViewById(R.id.piechart);
        // One win and one loss in two games split the circle in half: 360 × 1/2 gives 180 degrees
        // each. field reads the pie chart's private angles.
        assertEquals(180f, (float) field(pie, "winAngle"), 0.01);
        assertEquals(180f, (float) field(pie, "loseAngle"), 0.01);

        assertEquals(List.of("1. carl 2015", "2. anna 2000", "3. berta 1985"), rows(page(stats, 1, WeeklyStatisticFragment.class)));
        List<String> weekly = rows(page(stats, 2, WeeklyWinsFragment.class));
        assertEquals(2, weekly.size());
        // Each of the two match winners shows exactly one weekly win.
        assertTrue(weekly.get(0).endsWith(" 1") && weekly.get(1).endsWith(" 1"));
        View fame = ((android.view.ViewGroup) page(stats, 3, HallOfFameFragment.class).findViewById(R.id.fameLayout)).getChildAt(0);
        assertTrue(text(fame, R.id.hallsieger).contains("(1 Siege)"));
        // berta is anna's only friend, so the friends table has exactly one row.
        assertEquals(List.of("berta 1985 1 0 0"), rows(page(stats, 4, FriendsStatisticFragment.class)));
        // The record set on the first question, with anna as holder, gives anna one record.
        assertEquals(List.of("1. anna 1"), rows(page(stats, 5, RecordsStatisticFragment.class)));
    }

    @Test
    public void statisticsTabsSwitchAndSwipeLightsTab() {
        signIn("anna");
        launch(MainActivity.class);
        click(R.id.statistik);
        SwipeStatistic stats = follow(SwipeStatistic.class);
        // A new player with no game opens the page without a fault.
        assertEquals("0", text(page(stats, 0, GameStatsFragment.class), R.id.spielanzahl));
        click(R.id.halloffame);
        // Clicking the hall of fame tab moves the pager to index 3. Switching to index 4 must
        // press the friends tab and release the hall of fame tab.
        assertEquals(3, stats.pager.getCurrentItem());
        stats.pager.setCurrentItem(4, false);
        settle();
        assertTrue(stats.friendsButton.isPressed());
        assertFalse(stats.hallOfFameButton.isPressed());
    }

    @Test
    public void helpPagesWithNewsAndTabs() {
        signIn("anna");
        launch(MainActivity.class);
        click(R.id.hilfe);
        SwipeHelp help = follow(SwipeHelp.class);
        page(help, 1, HelpMainMenuFragment.class);
        click(R.id.newsHilfe);
        // The news button on the help main menu page jumps to page 4, which must show the server's
        // news text.
        assertEquals(4, ((ViewPager) help.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(server.news, text(page(help, 4, HelpNewsFragment.class), R.id.newsText));
        ((ViewPager) help.findViewById(R.id.pager)).setCurrentItem(2, false);
        settle();
        assertTrue(help.inGameHelpButton.isPressed());
        assertFalse(help.newsHelpButton.isPressed());
    }

    static int image(TrophyActivity cabinet, int id) {
        // Compares the resource id the drawable was created from, which tells which picture the
        // trophy shows.
        return shadowOf(((ImageView) cabinet.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void trophyCabinetShowsEarnedAndOpenTrophies() {
        account("anna");
        // anna sends one question, which earns the fragen trophy. She has no finished games, so
        // beendete10 stays locked at 0/10.
        post("sendfrage.php", "username", "anna", "kategorie", "Allerlei", "frage", "Wie viele?");
        signIn("anna");
        launch(MainActivity.class);
        click(R.id.pokal);
        TrophyActivity cabinet = follow(TrophyActivity.class);
        assertEquals(R.drawable.fragen, image(cabinet, R.id.fragen));
        assertEquals(R.drawable.trophy_locked, image(cabinet, R.id.beendete10));
        click(R.id.beendete10);
        assertEquals("0/10", text(dialog().getWindow().getDecorView(), R.id.progress));
        assertEquals("10 Spiele", text(dialog().getWindow().getDecorView(), R.id.title));
        // The progress dialog is closed before the next trophy is tapped.
        dialog().findViewById(R.id.dialogButton).performClick();
        click(R.id.fragen);
        assertEquals("Erreicht! (1)", text(dialog().getWindow().getDecorView(), R.id.progress));
        // A hidden trophy keeps its secret until it is earned.
        click(R.id.nachts);
        assertEquals("Versteckt", text(dialog().getWindow().getDecorView(), R.id.title));
    }
}
