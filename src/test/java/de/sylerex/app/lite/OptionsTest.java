/*
 * Drives the options screen of a signed-in player through Robolectric and checks each option
 * against three things: stored preferences, static flags on MainActivity, and the fake quiz
 * server's account records. Every test starts from openOptions and then reaches later screens by
 * clicking ids on the current activity and following the activity that starts. Several tests
 * reopen options after a change to prove the stored value is read back rather than kept in the old
 * screen. The paid-purchase test swaps in a PaidLicenseChecker before the premium dialog opens, so
 * both purchases succeed.
 */
package de.sylerex.app.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.sylerex.app.billing.PaidLicenseChecker;

/** Settings, theme, avatar, password, question ideas, invite and premium. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest extends AppDriver {

    /**
     * Signs in "anna" again on every call, so a test can call it repeatedly to get a fresh options
     * screen after visiting other activities. It returns the followed OptionsActivity so a test
     * can replace fields such as licenseChecker.
     */
    OptionsActivity openOptions() {
        signIn("anna");
        launch(MainActivity.class);
        click(R.id.optionen);
        return follow(OptionsActivity.class);
    }

    @Test
    public void settingsAreStoredAndReopenWithStoredValues() {
        openOptions();
        click(R.id.einstellungen);
        // The checkboxes write their preference on each click, not on closing: the asserts below
        // run before the dialog button is clicked.
        Dialog settings = dialog();
        CheckBox sound = settings.findViewById(R.id.sound);
        // Sound starts checked, and one click each must leave all three preferences false even
        // though the preference default is true.
        assertTrue(sound.isChecked());
        sound.performClick();
        ((CheckBox) settings.findViewById(R.id.notification)).performClick();
        ((CheckBox) settings.findViewById(R.id.vibration)).performClick();
        assertFalse(prefs().getBoolean("Sound", true));
        // MainActivity.soundEnabled is a static copy of the Sound preference and must change
        // together with it.
        assertFalse(MainActivity.soundEnabled);
        assertFalse(prefs().getBoolean("Notification", true));
        assertFalse(prefs().getBoolean("Vibration", true));
        settings.findViewById(R.id.dialogButton).performClick();

        // openOptions builds a new screen and dialog, so the unchecked boxes prove the values are
        // loaded from the preferences.
        openOptions();
        click(R.id.einstellungen);
        assertFalse(((CheckBox) dialog().findViewById(R.id.sound)).isChecked());
        assertFalse(((CheckBox) dialog().findViewById(R.id.notification)).isChecked());
        // Notifications off: a push text shows nothing.
        ChatTest.push("price", "Du bist dran!");
        // With the Notification preference off, a pushed text must post no notification with
        // number 1.
        assertNull(ChatTest.notification(1));
    }

    @Test
    public void darkThemeIsStoredAppliedAndReopened() {
        openOptions();
        click(R.id.theme);
        ((RadioButton) dialog().findViewById(R.id.dark)).performClick();
        dialog().findViewById(R.id.speichern).performClick();
        // The Theme int becomes 1 only after R.id.speichern is clicked in the theme dialog.
        assertEquals(1, prefs().getInt("Theme", 0));
        // The dark background is checked on ChangePasswordActivity and PickOpponent, not on
        // options, so each activity must apply the stored theme itself.
        click(R.id.passwort);
        ChangePasswordActivity next = follow(ChangePasswordActivity.class);
        assertEquals(R.drawable.hintergrund_schwarz,
                shadowOf(next.findViewById(R.id.background).getBackground()).getCreatedFromResId());
        launch(MainActivity.class);
        click(R.id.newgame);
        PickOpponent picker = follow(PickOpponent.class);
        assertEquals(R.drawable.hintergrund_schwarz,
                shadowOf(picker.findViewById(R.id.background).getBackground()).getCreatedFromResId());
        openOptions();
        click(R.id.theme);
        // The reopened theme dialog must preselect dark from the stored int.
        assertTrue(((RadioButton) dialog().findViewById(R.id.dark)).isChecked());
    }

    @Test
    public void avatarChangesAreSavedAndShown() {
        // berta gets an account and a match with anna so that berta's preview can later show
        // anna's saved avatar from the other side.
        account("berta");
        account("anna");
        match("berta", "anna");
        openOptions();
        click(R.id.avatar);
        AvatarActivity avatar = follow(AvatarActivity.class);
        // The default eye index is 6, and one step right must save eyes as 0, so the eye index
        // wraps after 6; the other three parts end at 1 after one step.
        assertEquals(6, avatar.avatar.eyesIndex);
        click(R.id.accRechts);
        click(R.id.haareRechts);
        click(R.id.augenRechts);
        click(R.id.mundRechts);
        ((SeekBar) avatar.findViewById(R.id.Bar)).setProgress(90);
        ((SeekBar) avatar.findViewById(R.id.haarfarbe)).setProgress(700);
        // The seek bars' progress values, 90 and 700, must reach the server unchanged as skin and
        // hairColor when saving.
        click(R.id.speichern);
        assertEquals("Neuer Avatar gespeichert", ShadowToast.getTextOfLatestToast());
        // avatarChanged is set to 1 once a new avatar is saved.
        assertEquals(1, prefs().getInt("avatarChanged", 0));
        quizserver.QuizServer.Account anna = server.accounts.get("anna");
        assertEquals(1, anna.acc);
        assertEquals(1, anna.hair);
        assertEquals(0, anna.eyes);
        assertEquals(1, anna.mouth);
        assertEquals(90, anna.skin);
        assertEquals(700, anna.hairColor);

        // The main menu's avatar is rebuilt from the saved values, giving hair 1 and eyes 0.
        MainActivity main = launch(MainActivity.class);
        AvatarView shown = (AvatarView) ((FrameLayout) main.findViewById(R.id.avatarframe)).getChildAt(0);
        assertEquals(1, shown.hairIndex);
        assertEquals(0, shown.eyesIndex);
        // In preview("berta", 0) anna is the opponent in avatarframe2, so her saved accessory and
        // skin tone reach other players through the server.
        PreviewActivity preview = preview("berta", 0);
        AvatarView opponent = (AvatarView) ((FrameLayout) preview.findViewById(R.id.avatarframe2)).getChildAt(0);
        assertEquals(1, opponent.accessoryIndex);
        assertEquals(90, opponent.skinTone);
    }

    /**
     * Reuses an already open ChangePasswordActivity, so repeated attempts in one test type into
     * the same screen. The old, new and repeat fields are filled in that order before save is
     * clicked.
     */
    ChangePasswordActivity changePassword(String old, String fresh, String repeat) {
        if (!(current instanceof ChangePasswordActivity)) {
            openOptions();
            click(R.id.passwort);
            follow(ChangePasswordActivity.class);
        }
        type(R.id.altesPasswort, old);
        type(R.id.neuesPasswort, fresh);
        type(R.id.neuesPasswort2, repeat);
        click(R.id.save);
        return (ChangePasswordActivity) current;
    }

    @Test
    public void passwordChangeTakesRightOldPasswordOnly() {
        // Registers anna with StartAndAccountTest.GEHEIM, so the server has a password to compare
        // the typed old one against.
        post("register.php", "Checkname", "anna", "Checkpassword", StartAndAccountTest.GEHEIM);
        changePassword("falsch", "neues1", "neues1");
        assertEquals("Das alte Passwort ist nicht korrekt!", dialogText());
        // A three-character new password is refused, because the length rule asks for 4 to 15
        // characters.
        changePassword("geheim", "neu", "neu");
        assertEquals("Das Passwort muss aus 4 bis 15 Zeichen bestehen", dialogText());
        changePassword("geheim", "neues1", "neues2");
        assertEquals("Das neue Passwort stimmt nicht mit der Wiederholung überein", dialogText());
        changePassword("geheim", "neues1", "neues1");
        assertEquals("Neues Passwort gespeichert", ShadowToast.getTextOfLatestToast());
        // After success, the Password preference holds the server's hash. Login with that hash
        // succeeds, and login with the old GEHEIM value no longer does.
        assertEquals(server.accounts.get("anna").hash, prefs().getString("Password", null));
        assertEquals("correct", post("login.php", "Checkname", "anna", "Checkpassword", server.accounts.get("anna").hash).get("checkresult"));
        assertEquals("falsch", post("login.php", "Checkname", "anna", "Checkpassword", StartAndAccountTest.GEHEIM).get("checkresult"));
    }

    @Test
    public void questionIdeaIsSentAndEmptyOneIsNot() {
        openOptions();
        click(R.id.frageEinschicken);
        SendQuestionActivity send = follow(SendQuestionActivity.class);
        // Sending with no text must add nothing to server.ideas.
        click(R.id.speichern);
        assertTrue(server.ideas.isEmpty());
        ((Spinner) send.findViewById(R.id.kategorieSpinner)).setSelection(5);
        // Position 5 of the spinner must arrive as "Film & TV" in slot 1 of the idea record, and
        // the typed text must arrive in slot 2.
        settle();
        type(R.id.fragetext, "Wann kam der erste Tonfilm?");
        click(R.id.speichern);
        assertEquals("Film & TV", server.ideas.get(0)[1]);
        assertEquals("Wann kam der erste Tonfilm?", server.ideas.get(0)[2]);
        assertEquals("Gesendet", ((TextView) dialog().findViewById(R.id.title)).getText().toString());
        // Confirming the sent dialog finishes the activity, and the account's ideas counter has
        // risen to 1.
        dialog().findViewById(R.id.positivButton).performClick();
        assertTrue(send.isFinishing());
        assertEquals(1, server.accounts.get("anna").ideas);
    }

    @Test
    public void inviteOpensShareSheetNamingThePlayer() {
        openOptions();
        click(R.id.invite);
        // The invite click starts a chooser that wraps a plain-text share intent; the shared text
        // must contain the signed-in name.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("anna"));
    }

    @Test
    public void premiumPurchaseEndsUnpaid() {
        openOptions();
        click(R.id.premium);
        Dialog billing = dialog();
        // With the default license checker, the plus button shows a fixed label instead of a
        // price. Clicking either buy button must change neither MainActivity.plusAccount nor the
        // two preferences.
        assertEquals("nicht erhältlich", ((TextView) billing.findViewById(R.id.plusBuy)).getText().toString());
        billing.findViewById(R.id.plusBuy).performClick();
        billing.findViewById(R.id.trainingBuy).performClick();
        assertFalse(MainActivity.plusAccount);
        assertFalse(prefs().getBoolean("PlusAccount", false));
        assertFalse(prefs().getBoolean("TrainingAccount", false));
    }

    @Test
    public void paidPurchaseIsStoredAndLiftsAdsAndLimit() {
        OptionsActivity options = openOptions();
        // The checker is replaced before the premium dialog opens. Premium is clicked again
        // between the two purchases because each buy uses a freshly opened dialog.
        options.licenseChecker = new PaidLicenseChecker(options);
        click(R.id.premium);
        dialog().findViewById(R.id.plusBuy).performClick();
        click(R.id.premium);
        dialog().findViewById(R.id.trainingBuy).performClick();
        assertTrue(prefs().getBoolean("PlusAccount", false));
        assertTrue(prefs().getBoolean("TrainingAccount", false));
        click(R.id.premium);
        // A third opening labels both buy buttons as bought.
        assertEquals("Gekauft", ((TextView) dialog().findViewById(R.id.plusBuy)).getText().toString());
        assertEquals("Gekauft", ((TextView) dialog().findViewById(R.id.trainingBuy)).getText().toString());

        // Sets tagesspiele to PickCategorySingleplayer.DAILY_TRAINING_GAMES. Once training is
        // bought, reaching GameActivitySingleplayer through zufall shows a game still starts at
        // that count, and the ad view is gone.
        prefs().edit().putInt("tagesspiele", PickCategorySingleplayer.DAILY_TRAINING_GAMES).apply();
        MainActivity main = launch(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        click(R.id.einzel);
        follow(PickCategorySingleplayer.class);
        click(R.id.zufall);
        follow(GameActivitySingleplayer.class);
    }
}
