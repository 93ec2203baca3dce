/*
 * Loads one multiplayer quiz round from the server and lays it out on a grid of text cells.
 * onPreExecute runs on the UI thread: it picks the game id and background from roundState by round
 * number and shows a blocking spinner. doInBackground posts the game id and parses the JSON reply
 * into fields and into static arrays of GameActivityMultiplayer. onPostExecute fills the cells and
 * places answers the mask marks by sort order. It then either starts the countdown or switches to
 * a finished view with a back control, or shows an error dialog whose button opens the main
 * activity.
 */
package de.sylerex.app.lite;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/** The LoadRoundTask extends AsyncTask and loads
 *  a round of the game asynchronously */
class LoadRoundTask extends AsyncTask<String, Void, Boolean> {

    /* define the variables */
    private final ArrayList cells;
    /**
     * Activity whose views this task updates; the listeners created here use it to start other
     * screens or finish it.
     */
    final GameActivityMultiplayer activity;
    /**
     * Started only while the round is still open; see showRound.
     */
    private final CountDownTimer timer;
    private final View contentView;
    private final View backButton;
    private final TimerView timerView;
    private final View questionView;
    private final ViewGroup rootLayout;
    private String question;
    private String bottomHint;
    private String topHint;
    private String answer1;
    private String answer2;
    private String answer3;
    private String answer4;
    private String answer5;
    private String answer6;
    private String answer7;
    private String answer8;
    private String answer9;
    private String solution1;
    private String solution2;
    private String solution3;
    private String solution4;
    private String solution5;
    private String solution6;
    private String solution7;
    private String solution8;
    private String solution9;
    private ProgressDialog progressDialog;
    private int sort1;
    private int sort2;
    private int sort3;
    private int sort4;
    private int sort5;
    private int sort6;
    private int sort7;
    private int sort8;
    private int sort9;
    private Boolean loadSucceeded = true;
    /**
     * Stays null on success. fetchRound stores any exception here, and showRound chooses between
     * laying out the round and the error dialog by testing it.
     */
    private Exception loadError = null;
    int status;
    /**
     * Bound to the looper of the thread that constructs the task. BackToPreviewClickListener
     * clears its queued callbacks before finishing the activity.
     */
    final Handler handler = new Handler();
    /**
     * Supplies the two game ids and categories used in onPreExecute, and receives the server
     * status unless all answers are already marked.
     */
    ChallengeItem roundState;
    int gameId;
    /**
     * Chooses between the first and second game in onPreExecute, is then replaced by the server's
     * round number, and is forwarded to the preview by BackToPreviewClickListener.
     */
    int round;
    /**
     * Position and group are only stored here and handed on to the preview activity.
     */
    int position;
    int group;

    /* initialization of the class under the definition of the constructor */
    public LoadRoundTask(ArrayList cells, GameActivityMultiplayer activity,
                         ViewGroup rootLayout, TimerView timerView,
                         CountDownTimer timer, View questionView,
                         View contentView, Button backButton, ChallengeItem roundState,
                         int round, int group, int position) {
        this.round = round;
        this.position = position;
        this.group = group;
        this.roundState = roundState;
        // Cells are addressed by fixed index: 0–8 answers, 9 question, 10–11 hints, 12 the bottom
        // control, 13–21 solutions. The list must hold at least 22 TextViewState entries.
        this.cells = cells;
        this.activity = activity;
        this.rootLayout = rootLayout;
        this.timerView = timerView;
        this.timer = timer;
        this.questionView = questionView;
        this.contentView = contentView;
        this.backButton = backButton;
    }

    /**
     * Returns the Y at which answer cell i is inserted among the placed cells, ordered by
     * sortOrder. Example with cell height 100: placed cells with sort 2 at y 400 and sort 5 at y
     * 300. A cell with sort 4 gets 400 - 50 = 350; a cell with sort 1 finds no lower-sorted cell
     * and gets 400 + 50 = 450.
     */
    private int computeTargetY(int i) {
        int target=-1;
        // Starts far below the expected sort values so that the first qualifying cell is taken.
        int helper=-1000000000;
        for (int cellIndex = 0; cellIndex <= cells.size() - 1; cellIndex++) {
            // Only cells already placed count; helper tracks the best sort value found
            // so far.
            if (((TextViewState) cells.get(cellIndex)).placed && (((TextViewState) cells.get(cellIndex)).sortOrder < ((TextViewState) cells.get(i)).sortOrder) &&
                    (((TextViewState) cells.get(cellIndex)).sortOrder > helper)) {
                helper = ((TextViewState) cells.get(cellIndex)).sortOrder;
                target = cellIndex;
            }
        }
        int returnTarget;
        // No placed cell sorts before cell i: take the lowest placed position (largest scrollEnd,
        // floor 0) and go half a cell height below it.
        if (target == -1) {
            int helper1 = 0;
            for (int cellIndex = 0; cellIndex <= cells.size() - 1; cellIndex++) {
                if (((TextViewState) cells.get(cellIndex)).scrollEnd >= helper1
                        && (((TextViewState) cells.get(cellIndex)).placed)) {
                    helper1 = ((TextViewState) cells.get(cellIndex)).scrollEnd;
                }
            }
            returnTarget = helper1 + ((TextViewState) cells.get(0)).textView.getHeight() / 2;
        } else {
            // Otherwise sit half a cell height above the nearest lower-sorted placed cell. Heights
            // always come from cell 0, so all cells are treated as equally tall.
            returnTarget = ((TextViewState) cells.get(target)).scrollEnd - ((TextViewState) cells.get(0)).textView.getHeight() / 2;
        }
        return returnTarget;
    }

    /**
     * Slides the nine solution cells from the right screen edge to 55% of the screen width. Each
     * lands level with the answer cell 13 places before it and gets the shared cell size, text
     * size and neutral background.
     */
    private void layoutAnswerCells() {
        for(int i=13;i<=21;i++) {
            ViewGroup.LayoutParams layoutParams = ((TextViewState) cells.get(i)).textView.getLayoutParams();
            layoutParams.height = (int) GameActivityMultiplayer.cellHeight;
            layoutParams.width = (int) GameActivityMultiplayer.cellWidth;
            ((TextViewState) cells.get(i)).textView.setLayoutParams(layoutParams);
            ((TextViewState) cells.get(i)).textView.setBackgroundResource(R.drawable.neutral);
            ((TextViewState) cells.get(i)).textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) GameActivityMultiplayer.textSize);
            ((TextViewState) cells.get(i)).textView.setVisibility(View.VISIBLE);
            ((TextViewState) cells.get(i)).textView.setX(GameActivityMultiplayer.screenWidth);
            ((TextViewState) cells.get(i)).textView.setY(((TextViewState) cells.get(i-13)).scrollEnd);
            ((TextViewState) cells.get(i)).textView.animate().x((float)(0.55*GameActivityMultiplayer.screenWidth));
        }
    }


    /**
     * Moves an answer cell to x 0 at the given Y and records that as its scroll and home position.
     * It opens room by moving other placed cells, then removes its touch listener so the cell
     * stops reacting to touch.
     */
    private void placeCell(int number, int scrollEnd) {
        ((TextViewState) cells.get(number)).textView.animate().x(0);
        ((TextViewState) cells.get(number)).textView.animate().y(scrollEnd);
        ((TextViewState) cells.get(number)).scrollStart = 0;
        ((TextViewState) cells.get(number)).scrollEnd = scrollEnd;
        ((TextViewState) cells.get(number)).homeX = 0;
        ((TextViewState) cells.get(number)).homeY = scrollEnd;
        // Must run before placed is set, or this cell would shift itself as well.
        shiftCellsBelow(scrollEnd);
        ((TextViewState) cells.get(number)).placed = true;
        ((TextViewState) cells.get(number)).textView.setOnTouchListener((View.OnTouchListener)null);
    }

    /**
     * Spreads placed cells apart around a new insertion Y: a cell at or above it moves up by half
     * its own height, a cell below it moves down by half. Example with height 100 and insertion at
     * 350: a cell at 400 goes to 450, one at 300 goes to 250.
     */
    private void shiftCellsBelow(int scrollEnd) {
        for (int i = 0; i <= cells.size() - 1; i++) {
            if (((TextViewState) cells.get(i)).placed ) {
                if (((TextViewState) cells.get(i)).scrollEnd <= scrollEnd) {
                    ((TextViewState) cells.get(i)).scrollEnd = ((TextViewState) cells.get(i)).scrollEnd-((TextViewState) cells.get(i)).textView.getHeight()/2;
                    ((TextViewState) cells.get(i)).textView.animate().y(((TextViewState) cells.get(i)).scrollEnd);
                    ((TextViewState) cells.get(i)).homeY = ((TextViewState) cells.get(i)).scrollEnd-((TextViewState) cells.get(i)).textView.getHeight()/2;
                } else if (((TextViewState) cells.get(i)).scrollEnd > scrollEnd) {
                    ((TextViewState) cells.get(i)).scrollEnd = ((TextViewState) cells.get(i)).scrollEnd+((TextViewState) cells.get(i)).textView.getHeight()/2;
                    ((TextViewState) cells.get(i)).textView.animate().y(((TextViewState) cells.get(i)).scrollEnd);
                    ((TextViewState) cells.get(i)).homeY = ((TextViewState) cells.get(i)).textView.getHeight()/2+ ((TextViewState) cells.get(i)).scrollEnd;
                }
            }
        }
    }

    /* method for making the round */
    protected Boolean fetchRound(String... params) {
        // Any failure in the request or the parsing, including a missing JSON key, lands in the
        // catch. Fields assigned before the failure, static ones included, keep their new values.
        try {
            /* Send information to the webserver for making the round */
            /* define the variable */
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // gameId was set in onPreExecute, which runs before this background call.
            nameValuePairs.add(new BasicNameValuePair("game_id", Integer.toString(gameId)));
            /* set connection and socket timeouts */
            final HttpParams httpParams = new BasicHttpParams();
            // Connect and read timeouts both use refreshInterval, which HttpConnectionParams takes
            // in milliseconds.
            HttpConnectionParams.setConnectionTimeout(httpParams, MainActivity.refreshInterval);
            HttpConnectionParams.setSoTimeout(httpParams, MainActivity.refreshInterval);
            /* define http client */
            HttpClient httpclient = new DefaultHttpClient(httpParams);
            HttpPost httppost = new HttpPost(MainActivity.serverUrl("https://www.quiz-server.example/game/DatenMehrspieler.php"));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            /* send it to the webserver */
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity resEntity = response.getEntity();
            // Reads the whole body as one string; it must be a single JSON object, or the parse
            // below throws.
            String result = EntityUtils.toString(resEntity);
            /* read the data from the webserver */
            JSONObject responseRound = new JSONObject(result);
            /* store questions and solution entries */
            GameActivityMultiplayer.reserved=responseRound.getInt("frage_id");
            question = responseRound.getString("frage");
            bottomHint = responseRound.getString("attUnten");
            topHint = responseRound.getString("attOben");
            answer1 = responseRound.getString("antwort_1");
            answer2 = responseRound.getString("antwort_2");
            answer3 = responseRound.getString("antwort_3");
            answer4 = responseRound.getString("antwort_4");
            answer5 = responseRound.getString("antwort_5");
            answer6 = responseRound.getString("antwort_6");
            answer7 = responseRound.getString("antwort_7");
            answer8 = responseRound.getString("antwort_8");
            answer9 = responseRound.getString("antwort_9");
            // Overwrites the round passed to the constructor with the server's value.
            round = responseRound.getInt("runde");
            // Bit i of this mask, for i from 0 to 8, makes showRound place answer cell i.
            GameActivityMultiplayer.solvedMask = responseRound.getInt("numberSorted");
            status = responseRound.getInt("status");

            // 511 has all nine low bits set, one per answer cell; the server status is copied into
            // roundState only while some bit is clear.
            if (GameActivityMultiplayer.solvedMask != 511){
                roundState.statusCode = status;
            }

            int zug1 = responseRound.getInt("numberZug1");
            int zug2 = responseRound.getInt("numberZug2");
            int zug3 = responseRound.getInt("numberZug3");
            int zug4 = responseRound.getInt("numberZug4");
            int zug5 = responseRound.getInt("numberZug5");
            int zug6 = responseRound.getInt("numberZug6");
            int zug7 = responseRound.getInt("numberZug7");
            int zug8 = responseRound.getInt("numberZug8");
            // Each numberZug value packs two base-16 digits: the second-lowest digit goes to
            // gridColumns and the lowest to gridRows. For example, 37 gives column 2 and row 5.
            GameActivityMultiplayer.gridColumns[0] =(zug1/16)%16;
            GameActivityMultiplayer.gridColumns[1] =(zug2/16)%16;
            GameActivityMultiplayer.gridColumns[2] =(zug3/16)%16;
            GameActivityMultiplayer.gridColumns[3] =(zug4/16)%16;
            GameActivityMultiplayer.gridColumns[4] =(zug5/16)%16;
            GameActivityMultiplayer.gridColumns[5] =(zug6/16)%16;
            GameActivityMultiplayer.gridColumns[6] =(zug7/16)%16;
            GameActivityMultiplayer.gridColumns[7] =(zug8/16)%16;
            GameActivityMultiplayer.gridRows[0] = zug1%16;
            GameActivityMultiplayer.gridRows[1] = zug2%16;
            GameActivityMultiplayer.gridRows[2] = zug3%16;
            GameActivityMultiplayer.gridRows[3] = zug4%16;
            GameActivityMultiplayer.gridRows[4] = zug5%16;
            GameActivityMultiplayer.gridRows[5] = zug6%16;
            GameActivityMultiplayer.gridRows[6] = zug7%16;
            GameActivityMultiplayer.gridRows[7] = zug8%16;

            /* sort positions of the answers */
            sort1 = responseRound.getInt("sort1");
            sort2 = responseRound.getInt("sort2");
            sort3 = responseRound.getInt("sort3");
            sort4 = responseRound.getInt("sort4");
            sort5 = responseRound.getInt("sort5");
            sort6 = responseRound.getInt("sort6");
            sort7 = responseRound.getInt("sort7");
            sort8 = responseRound.getInt("sort8");
            sort9 = responseRound.getInt("sort9");

            /* solution information for the user */
            solution1 = responseRound.getString("solve1");
            solution2 = responseRound.getString("solve2");
            solution3 = responseRound.getString("solve3");
            solution4 = responseRound.getString("solve4");
            solution5 = responseRound.getString("solve5");
            solution6 = responseRound.getString("solve6");
            solution7 = responseRound.getString("solve7");
            solution8 = responseRound.getString("solve8");
            solution9 = responseRound.getString("solve9");
        } catch (Exception e) {
            /* if network errors about the connection */
            Log.e("ClientServerDemo", "Error:", e);
            loadError = e;
        }
        // showRound branches on loadError, not on this value, which is the same on success and
        // failure.
        return true;
    }

    /**
     * Runs on the UI thread with the fetched fields. Order matters: the coordinates of cells 0–11
     * are read from their views before any answer is placed, and placement needs the sortOrder
     * values and placed flags set just before it.
     */
    protected void showRound(Boolean result) {
        super.onPostExecute(result);
        // Cells 10 and 11 first move right by half the gap between full and narrow cell width,
        // centring a narrow cell in a full-width slot. Widths 200 and 160 move each by 20.
        if (loadError == null) {
            ((TextViewState)cells.get(10)).textView.setX((float) (((TextViewState)cells.get(10)).textView.getX() + (GameActivityMultiplayer.cellWidth-GameActivityMultiplayer.narrowCellWidth)/2.0));
            ((TextViewState)cells.get(11)).textView.setX((float)(((TextViewState)cells.get(11)).textView.getX() + (GameActivityMultiplayer.cellWidth-GameActivityMultiplayer.narrowCellWidth)/2.0));

            /* load the solution of the round in the grid */
            ((TextViewState)cells.get(13)).textView.setText(solution1);
            ((TextViewState)cells.get(14)).textView.setText(solution2);
            ((TextViewState)cells.get(15)).textView.setText(solution3);
            ((TextViewState)cells.get(16)).textView.setText(solution4);
            ((TextViewState)cells.get(17)).textView.setText(solution5);
            ((TextViewState)cells.get(18)).textView.setText(solution6);
            ((TextViewState)cells.get(19)).textView.setText(solution7);
            ((TextViewState)cells.get(20)).textView.setText(solution8);
            ((TextViewState)cells.get(21)).textView.setText(solution9);

            /* set the coordinates to the initial scroll coordinates and unscrollable coordinates of the grid fields */
            for(int i=0;i<12;i++){
                ((TextViewState)cells.get(i)).scrollStart = (int)((TextViewState)cells.get(i)).textView.getX();
                ((TextViewState)cells.get(i)).scrollEnd = (int)((TextViewState)cells.get(i)).textView.getY();
                ((TextViewState)cells.get(i)).homeX = (int)((TextViewState)cells.get(i)).textView.getX();
                ((TextViewState)cells.get(i)).homeY = (int)((TextViewState)cells.get(i)).textView.getY();
            }

            /* Load the specific values of the round */
            for (int i = 0; i < 8; i++) {
                // gridWeights receives the starting Y of answer cells 1–8, taken before any
                // placement moves them.
                GameActivityMultiplayer.gridWeights[i] = ((TextViewState)cells.get(i + 1)).scrollEnd;
            }

            /* Load question and hints to the grid fields */
            ((TextViewState)cells.get(9)).textView.setText(question);
            ((TextViewState)cells.get(10)).textView.setText(bottomHint);
            ((TextViewState)cells.get(11)).textView.setText(topHint);

            /* Load the answers to the grid fields */
            ((TextViewState) cells.get(0)).textView.setText(answer1);
            ((TextViewState) cells.get(1)).textView.setText(answer2);
            ((TextViewState) cells.get(2)).textView.setText(answer3);
            ((TextViewState) cells.get(3)).textView.setText(answer4);
            ((TextViewState) cells.get(4)).textView.setText(answer5);
            ((TextViewState) cells.get(5)).textView.setText(answer6);
            ((TextViewState) cells.get(6)).textView.setText(answer7);
            ((TextViewState) cells.get(7)).textView.setText(answer8);
            ((TextViewState) cells.get(8)).textView.setText(answer9);

            /* Load the sort positions of the answers received from the server */
            ((TextViewState) cells.get(0)).sortOrder = sort1;
            ((TextViewState) cells.get(1)).sortOrder = sort2;
            ((TextViewState) cells.get(2)).sortOrder = sort3;
            ((TextViewState) cells.get(3)).sortOrder = sort4;
            ((TextViewState) cells.get(4)).sortOrder = sort5;
            ((TextViewState) cells.get(5)).sortOrder = sort6;
            ((TextViewState) cells.get(6)).sortOrder = sort7;
            ((TextViewState) cells.get(7)).sortOrder = sort8;
            ((TextViewState) cells.get(8)).sortOrder = sort9;

            ((TextViewState)cells.get(0)).placed = true;

            /* help variables */
            int helper=GameActivityMultiplayer.solvedMask;
            // helper keeps the whole mask for the branch below, while helper2 is shifted right one
            // bit per cell. Mask 6 (binary 110) places cell 1 and then cell 2, so each
            // computeTargetY call sees the cells placed before it.
            int helper2=GameActivityMultiplayer.solvedMask;

            /* Place correct cells in the grid correctly shifting the frame of the correctly guessed value */
            for (int i=0;i<=8;i++){
                // Cell 0 is skipped even when its bit is set. It was marked placed above without
                // being moved, so it serves as the anchor that computeTargetY measures from.
                if (helper2%2==1&&i!=0) {
                    placeCell(i,computeTargetY(i));
                }
                helper2/=2;
            }

            /* hide the content view */
            contentView.setVisibility(View.GONE);
            /* close the progress dialog */
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();

            /* set timer according to the status of the question. If the question has been solved
             *  transfer timer automatically the role of the back button and display the correct answer  */
            if (helper != 511 && status != -1) {
                // Play continues only while some answer bit is clear and the status is not -1; the
                // countdown starts after the spinner has been closed.
                timer.start();
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            } else{
                // Otherwise the round is over and the back control is shown. The solution cells
                // slide in only when all nine bits are set, not when the status alone is -1.
                GameActivityMultiplayer.answered = true;
                backButton.setVisibility(View.VISIBLE);
                GameActivityMultiplayer.debugFlag=true;
                if (helper==511)
                    layoutAnswerCells();
                timerView.setVisibility(View.INVISIBLE);
                questionView.setVisibility(View.INVISIBLE);
                // This local shadows the backButton field: cell 12's text view becomes the control
                // that returns to the preview, while the field's view is only made visible above.
                TextView backButton = ((TextViewState) cells.get(12)).textView;
                backButton.setText("Zurück");
                backButton.setOnClickListener(new BackToPreviewClickListener(this));
            }
            // Stops before the last cell, so the final entry keeps its old homeX and
            // homeY.
            for (int i=0;i<cells.size()-1;i++){
                ((TextViewState)cells.get(i)).homeX = ((TextViewState)cells.get(i)).scrollStart;
                ((TextViewState)cells.get(i)).homeY = ((TextViewState)cells.get(i)).scrollEnd;
            }
        } else {
            // Error path: close the spinner, then show a one-button dialog whose button starts
            // MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();

            /* show a connection error dialog */
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_1_button);
            SpecialText title = (de.sylerex.app.lite.SpecialText) dialog.findViewById(R.id.title);
            SpecialText text = (de.sylerex.app.lite.SpecialText) dialog.findViewById(R.id.text);
            /* initialize the dialog title and the dialog text */
            title.setText("Verbindungsfehler");
            text.setText("Keine Internetverbindung!");
            MenuButton button = (de.sylerex.app.lite.MenuButton) dialog.findViewById(R.id.positivButton);
            /* initialize the listener for the button of the dialog */
            button.setOnClickListener(new MainMenuClickListener(this));
            /* show Dialog */
            dialog.show();
            // Touches outside the dialog do not dismiss it.
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Runs on AsyncTask's worker thread, so fetchRound must not touch any views.
        return fetchRound(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Runs on the UI thread after doInBackground returns, where view updates are allowed.
        showRound(result);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before the background fetch, so gameId is already set when
        // fetchRound sends it.
        super.onPreExecute();

        /* set the game id for the current round in the challenge */
        gameId = roundState.game1;
        String category = roundState.category1;

        /* Distinction between first and second round */
        if (round == 2){
            gameId = roundState.game2;
            category = roundState.category2;
        }

        /* set the background image of the category */
        switch(category)
        {
            case "Unsere Erde":
                rootLayout.setBackgroundResource(R.drawable.geographie_hintergrund);
                contentView.setBackgroundResource(R.drawable.geographie_hintergrund);
                break;
            case "Musik & VIP":
                rootLayout.setBackgroundResource(R.drawable.musik_hintergrund);
                contentView.setBackgroundResource(R.drawable.musik_hintergrund);
                break;
            case "Mensch & Natur":
                rootLayout.setBackgroundResource(R.drawable.natur_hintergrund);
                contentView.setBackgroundResource(R.drawable.natur_hintergrund);
                break;
            case "Wissenschaft & Erfindungen":
                rootLayout.setBackgroundResource(R.drawable.wissenschaft_hintergrund);
                contentView.setBackgroundResource(R.drawable.wissenschaft_hintergrund);
                break;
            case "Geschichte & Politik":
                rootLayout.setBackgroundResource(R.drawable.geschichte_hintergrund);
                contentView.setBackgroundResource(R.drawable.geschichte_hintergrund);
                break;
            case "Film & TV":
                rootLayout.setBackgroundResource(R.drawable.film_hintergrund);
                contentView.setBackgroundResource(R.drawable.film_hintergrund);
                break;
            case "Kultur & Leben":
                rootLayout.setBackgroundResource(R.drawable.kultur_hintergrund);
                contentView.setBackgroundResource(R.drawable.kultur_hintergrund);
                break;
            case "Allerlei":
                rootLayout.setBackgroundResource(R.drawable.allerlei_hintergrund);
                contentView.setBackgroundResource(R.drawable.allerlei_hintergrund);
                break;
            case "Spiel & Sport":
                rootLayout.setBackgroundResource(R.drawable.sport_hintergrund);
                contentView.setBackgroundResource(R.drawable.sport_hintergrund);
                break;
        }

        /* define and initialize new progress dialog */
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Lade Kategorie");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(activity.getResources().getDrawable(R.drawable.spinner)); //set spinner to progress dialog
        progressDialog.show();
    }
}
