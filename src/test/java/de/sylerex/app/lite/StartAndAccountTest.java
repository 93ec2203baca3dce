/*
 * Drives the app's start, registration and login screens under Robolectric and checks what ends up
 * in the shared preferences, in the server's account map and in dialogs. Each test first sets up
 * state: an account posted to register.php, an account stored on the device, or a stopped server.
 * It then launches a screen, types into fields, clicks, and follows to the next activity, so each
 * follow comes after the click that starts that activity. Registration and login both store the
 * name and the password hash GEHEIM, and the tests compare these with the server's accounts.
 */
package de.sylerex.app.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Start the app, register, log in, and the main menu with its push registration. */
@RunWith(RobolectricTestRunner.class)
public class StartAndAccountTest extends AppDriver {

    // SHA-1 of "geheim", Base64, as the app hashes a password.
    static final String GEHEIM = "kGByAB793z4R5tK1eC9Hd/4Dhzk=";

    /**
     * Types all three registration fields and submits them. One test calls this several times on
     * the same screen, so each refusal in a row is checked against new input.
     */
    private void register(String name, String password, String repeat) {
        type(R.id.name, name);
        type(R.id.Passwort, password);
        type(R.id.Passwort2, repeat);
        click(R.id.register);
    }

    @Test
    public void startWithoutAccountOpensIntroAndCountsTheStart() {
        launch(Intro.class);
        // With nothing stored, the single start raises timesStarted from its default of 0 to 1.
        assertEquals(1, prefs().getInt("timesStarted", 0));
    }

    @Test
    public void startWithStoredAccountOpensMainMenu() {
        // The account is registered on the server and stored on the device, so MainActivity opens
        // without the intro. The name in the loginname view shows that the stored account was
        // read.
        post("register.php", "Checkname", "anna", "Checkpassword", GEHEIM);
        storeAccount("anna", GEHEIM);
        MainActivity main = launch(MainActivity.class);
        assertEquals("anna", ((SpecialText) main.findViewById(R.id.loginname)).getText().toString());
    }

    @Test
    public void registerStoresAccountAndOpensMainMenu() {
        launch(Intro.class);
        click(R.id.register);
        follow(RegistrationActivity.class);
        register("anna", "geheim", "geheim");
        MainActivity main = follow(MainActivity.class);
        // The device stores the hash, not the typed password, and the same name must also appear
        // in the server's account map.
        assertEquals("anna", prefs().getString("Spielername", null));
        assertEquals(GEHEIM, prefs().getString("Password", null));
        assertTrue(AppDriver.texts(main.getWindow().getDecorView()).contains("anna"));
        assertTrue(server.accounts.containsKey("anna"));
    }

    @Test
    public void registerRefusesTakenNameAndEachBadInput() {
        post("register.php", "Checkname", "anna", "Checkpassword", GEHEIM);
        launch(Intro.class);
        click(R.id.register);
        follow(RegistrationActivity.class);
        register("anna", "geheim", "geheim");
        // This first attempt is refused because anna was posted to register.php before the screen
        // opened.
        assertEquals("Dieser Name existiert bereits", dialogText());
        // The inputs sit just outside the allowed ranges: "an" has 2 characters and
        // "abcdefghijklmn" has 14, around the 3 to 13 name range, and "geh" has 3, one below the 4
        // to 15 password range.
        register("an", "geheim", "geheim");
        assertEquals("Der Benutzername muss aus 3 bis 13 Zeichen bestehen!", dialogText());
        register("abcdefghijklmn", "geheim", "geheim");
        assertEquals("Der Benutzername muss aus 3 bis 13 Zeichen bestehen!", dialogText());
        register("berta", "geh", "geh");
        assertEquals("Das Passwort muss aus 4 bis 15 Zeichen bestehen!", dialogText());
        register("berta", "geheim", "anders");
        assertEquals("Das Passwort stimmt nicht mit der Wiederholung \u00fcberein!", dialogText());
        // A special character, also as the last one, is refused without a crash.
        register("bertä", "geheim", "geheim");
        assertEquals("Der Benutzername darf keine Sonderzeichen enthalten!", dialogText());
        // After that refusal a clean name goes through.
        register("berta", "geheim", "geheim");
        follow(MainActivity.class);
        assertTrue(server.accounts.containsKey("berta"));
        // The refused name with a special character must never have reached the server.
        assertNull(server.accounts.get("bertä"));
    }

    @Test
    public void loginStoresAccountAndOpensMainMenuInNewTask() {
        post("register.php", "Checkname", "anna", "Checkpassword", GEHEIM);
        launch(Intro.class);
        click(R.id.login);
        follow(Login.class);
        // The surrounding spaces must not matter: the stored name is "anna", and the stored hash
        // equals the one registration stores for geheim.
        type(R.id.name, " anna ");
        type(R.id.pass, "geheim ");
        click(R.id.login);
        // peekNextStartedActivity reads the intent without consuming it, so follow can still pick
        // up MainActivity afterwards. Both flags must be set, which clears the task of the login
        // screens.
        Intent intent = Shadows.shadowOf(current).peekNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        follow(MainActivity.class);
        assertEquals("anna", prefs().getString("Spielername", null));
        assertEquals(GEHEIM, prefs().getString("Password", null));
    }

    @Test
    public void loginWithWrongPasswordSaysSoAndStoresNothing() {
        post("register.php", "Checkname", "anna", "Checkpassword", GEHEIM);
        launch(Intro.class);
        click(R.id.login);
        follow(Login.class);
        type(R.id.name, "anna");
        type(R.id.pass, "falsch");
        click(R.id.login);
        assertEquals("Name oder Passwort falsch", dialogText());
        // A failed login leaves the name preference unset.
        assertNull(prefs().getString("Spielername", null));
    }

    @Test
    public void loginWithoutServerShowsConnectionError() {
        launch(Intro.class);
        click(R.id.login);
        follow(Login.class);
        // The server stops only after the login screen is open, so only the login request meets
        // the missing connection.
        server.stop();
        type(R.id.name, "anna");
        type(R.id.pass, "geheim");
        click(R.id.login);
        assertEquals("Keine Internetverbindung!", dialogText());
    }

    @Test
    public void mainMenuLoadsEmptyListsAndRegistersForPush() {
        post("register.php", "Checkname", "anna", "Checkpassword", GEHEIM);
        storeAccount("anna", GEHEIM);
        launch(MainActivity.class);
        // The first load greets with the installation trophy, not with an error.
        assertEquals("Du hast Ranked installiert", dialogText());
        // anna has no matches, so the turn games list starts empty.
        assertEquals(0, MainActivity.turnGamesList.getAdapter().getCount());
        // Push registration stores its id in the MainActivity preferences. The id begins with the
        // sender id passed to register, appVersion 1 is saved with it, and the server must hold
        // the same id for anna.
        String id = context().getSharedPreferences("MainActivity", 0).getString("registration_id", "");
        assertTrue(id.startsWith("YOUR_SENDER_ID:"));
        assertEquals(1, context().getSharedPreferences("MainActivity", 0).getInt("appVersion", 0));
        assertEquals(id, server.accounts.get("anna").regId);
    }
}
