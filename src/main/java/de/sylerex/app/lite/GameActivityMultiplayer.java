/*
 * Runs one multiplayer round of a sorting game. The player drags one answer cell into a column of
 * placed cells, and submitting checks whether its place agrees with the order given by sortOrder.
 * onCreate sizes every view from the screen size and wraps 22 views in the slots list. It then
 * attaches a TouchFeedback listener and starts a LoadRoundTask, and the OK view calls
 * submitAnswer. submitAnswer stops the countdown and judges the drop, moving cells with
 * findPrevSlot, findNextSlot, computeSlotY, placeSlot and shiftSlots. It then packs the outcome
 * into numbers, updates roundProgress.statusCode through updateProgress and passes the result to
 * ReportResultTask. Once answered, the back key leads to returnToPreview, which clears pending
 * Handler work and opens PreviewActivity.
 */
package de.sylerex.app.lite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

/**
 * Expects the intent extras "group", "position" and "round". onCreate reads them straight from
 * getExtras(), so the extras bundle must be present when this activity starts.
 */
public class GameActivityMultiplayer extends Activity {
    int group;
    private int position;
    int round;
    private MenuButton faultButton;
    private final boolean debugMode = false;
    private final boolean enabled = true;
    public static boolean debugFlag = false;

    TextView okButton;
    TimerView timerView;
    private View timerCover;
    /**
     * Holds 22 TextViewState wrappers in the fixed order that onCreate adds them: 0 referenz, 1 to
     * 8 antwort1 to antwort8, 9 frage, 10 attUnten, 11 attOben, 12 ok, and 13 to 21 Losung1 to
     * Losung9. Every method here addresses cells by these indices, so the add order must not
     * change.
     */
    private final ArrayList slots = new ArrayList();
    public static final int[] gridColumns = new int[8];
    public static final int[] gridRows = new int[8];
    public static final int[] gridWeights = new int[8];
    /**
     * Receives the slots list through setTiles. Its findActiveIndex result is the cell that
     * submitAnswer judges.
     */
    private TouchFeedback touchHandler;
    /**
     * submitAnswer posts its delayed PerformClickRunnable here. returnToPreview removes everything
     * still queued on it.
     */
    private final Handler handler = new Handler();
    private MediaPlayer correctSound;
    private MediaPlayer wrongSound;
    MediaPlayer tickSound;
    ChallengeItem roundProgress;
    /**
     * The screen and cell sizes are static and set in onCreate. revealSolutionSlots reads them
     * later to size and place the solution views.
     */
    static int screenWidth;
    static int screenHeight;
    static double cellHeight;
    static double cellWidth;
    static double narrowCellWidth;
    private CountDownTimer countdown;
    InterstitialAd interstitialAd;
    float randomValue;
    /**
     * Static, so onCreate must reset it for each new round. submitAnswer sets it to true, and
     * onBackPressed uses it to decide between the dialog and leaving at once.
     */
    public static boolean answered;
    /**
     * Grows in submitAnswer by the number of set bits 0 to 8 of solvedMask and is passed to
     * ReportResultTask.
     */
    private int mistakes = 0;
    static double textSize;
    static int reserved;
    /**
     * Read as a set of bits 0 to 8 in submitAnswer. The value 511 means all nine bits are set.
     */
    static int solvedMask;
    /**
     * Assigned only inside the not-yet-placed branch of submitAnswer. If the active cell was
     * already placed, the value it held before is what gets reported and counted.
     */
    private boolean correct;

    /**
     * Handles one submission. It locks input, places and colours the active cell, counts its rank,
     * packs the result into a mask and a code, updates roundProgress, starts ReportResultTask and,
     * unless all nine mask bits are set, schedules the next step after five seconds.
     */
    final void submitAnswer() {
        // The tick sound is stopped before the result sounds below can start, so the two do not
        // overlap.
        if (tickSound != null && tickSound.isPlaying()) {
            tickSound.stop();
        }

        int i;
        // The active index is read once here. The same index later picks both the cell to move and
        // the bit that is added to the mask.
        int slotIndex = touchHandler.findActiveIndex();
        answered = true;
        // Cancelling the countdown stops further timer callbacks from acting on a round that is
        // already answered.
        countdown.cancel();
        int substituteSelected;
        int rank = 1;

        // Detaches the touch listener from all 22 views, so no cell can be dragged after
        // submitting.
        for (i = 0; i <= slots.size() - 1; i++) {
            ((TextViewState) slots.get(i)).textView.setOnTouchListener(null);
        }

        // From now on the OK view leads on through InterstitialClickListener instead of calling
        // submitAnswer a second time.
        okButton.setText(R.string.Zurück);
        okButton.setOnClickListener(new InterstitialClickListener(this));
        // Only a cell that is not yet placed is judged and moved. For a cell that is already
        // placed, rank stays 1 and the code jumps straight to the mask and reporting step.
        if (!((TextViewState) slots.get(slotIndex)).placed) {
            rank = 1;

            // rank is one plus the number of placed cells that lie above the active cell (smaller
            // scrollEnd). For example, two placed cells above it give rank 3.
            for (i = 0; i <= slots.size() - 1; i++) {


                if (((TextViewState) slots.get(i)).scrollEnd < ((TextViewState) slots.get(touchHandler.findActiveIndex())).scrollEnd && ((TextViewState) slots.get(i)).placed) {

                    rank++;
                }
            }

            // Counts the set bits among bits 0 to 8 of solvedMask and adds them to mistakes. For
            // solvedMask 5 (binary 101) that adds 2.
            for (i = 0; i < 9; i++) {
                if (solvedMask / (int) Math.pow(2., i) % 2 == 1) {
                    mistakes++;
                }
            }


            // The drop counts as inside the column only when the cell's x lies left of the width
            // of cell 0. Any other x goes to the else branch, which chooses the place itself.
            if (((TextViewState) slots.get(slotIndex)).scrollStart < ((TextViewState) slots.get(0)).textView.getWidth()) {
                // correct starts as true here. Either order check below clears it as soon as it
                // finds a violation.
                correct = true;
                for (i = 0; i <= slots.size() - 1; i++) {

                    //Bereits platzierte Antworten darüber mit kleinerem Wert: tauschen, bis die Reihenfolge stimmt

                    if (((TextViewState) slots.get(i)).placed) {
                        // This only applies to placed cells that sit above the selected one and
                        // carry a smaller sortOrder; that combination marks the drop as wrong.
                        if (((TextViewState) slots.get(i)).scrollEnd < ((TextViewState) slots.get(touchHandler.findActiveIndex())).scrollEnd) {
                            if (((TextViewState) slots.get(i)).sortOrder < ((TextViewState) slots.get(slotIndex)).sortOrder) {
                                // While the nearest placed cell above has a smaller sortOrder,
                                // the two cells swap their y targets. The selected cell keeps
                                // climbing until the order by sortOrder holds. findPrevSlot
                                // returning -1 stops the loop at the top.
                                while (findPrevSlot(slotIndex) >= 0 && ((TextViewState) slots.get(findPrevSlot(touchHandler.findActiveIndex()))).sortOrder < ((TextViewState) slots.get(slotIndex)).sortOrder) {
                                    // Each pass swaps the active cell with the nearest placed cell
                                    // above it: scrollEnd, the animated y and homeY all trade
                                    // places. findPrevSlot then looks one step higher. Example:
                                    // active at 571 with sortOrder 3 and neighbour at 429 with
                                    // sortOrder 2 end up with the active cell at 429 and the
                                    // neighbour at 571. homeY receives each cell's old y here, but
                                    // the loop after this branch resets homeY to scrollEnd for
                                    // cells 0 to 13.
                                    int neighbour = findPrevSlot(slotIndex);
                                    int neighbourY = ((TextViewState) slots.get(findPrevSlot(slotIndex))).scrollEnd;
                                    int ownY = ((TextViewState) slots.get(slotIndex)).scrollEnd;

                                    ((TextViewState) slots.get(neighbour)).scrollEnd = ownY;
                                    ((TextViewState) slots.get(slotIndex)).scrollEnd = neighbourY;
                                    ((TextViewState) slots.get(neighbour)).textView.animate().y(ownY);
                                    ((TextViewState) slots.get(slotIndex)).textView.animate().y(neighbourY);
                                    ((TextViewState) slots.get(neighbour)).homeY = neighbourY;
                                    ((TextViewState) slots.get(slotIndex)).homeY = ownY;

                                }
                                ((TextViewState) slots.get(slotIndex)).textView.setBackgroundResource(R.drawable.falsch);
                                // The cell is marked wrong once it has been moved into its correct
                                // place, so the player sees both the wrong background and the
                                // right position.
                                correct = false;
                                if (MainActivity.soundEnabled) {
                                    wrongSound.start();
                                }
                            }
                        }
                    }

                    //Bereits platzierte Antworten darunter mit größerem Wert: tauschen, bis die Reihenfolge stimmt

                    if (((TextViewState) slots.get(i)).placed) {
                        // Mirror of the check above: a placed cell below the active one with a
                        // larger sortOrder also breaks the order.
                        if (((TextViewState) slots.get(i)).scrollEnd > ((TextViewState) slots.get(touchHandler.findActiveIndex())).scrollEnd) {
                            if (((TextViewState) slots.get(i)).sortOrder > ((TextViewState) slots.get(slotIndex)).sortOrder) {
                                // The mirror of the loop above: the cell moves down past placed
                                // cells below it that have a larger sortOrder. findNextSlot
                                // returning -1 ends the loop.
                                while (findNextSlot(slotIndex) >= 0 && ((TextViewState) slots.get(findNextSlot(touchHandler.findActiveIndex()))).sortOrder > ((TextViewState) slots.get(slotIndex)).sortOrder) {
                                    // Same swap as the upward loop, moving the active cell down
                                    // one placed neighbour per pass until the next placed cell
                                    // below has a sortOrder that is not larger.
                                    int neighbour = findNextSlot(slotIndex);
                                    int neighbourY = ((TextViewState) slots.get(findNextSlot(slotIndex))).scrollEnd;
                                    int ownY = ((TextViewState) slots.get(slotIndex)).scrollEnd;

                                    ((TextViewState) slots.get(neighbour)).scrollEnd = ownY;
                                    ((TextViewState) slots.get(slotIndex)).scrollEnd = neighbourY;
                                    ((TextViewState) slots.get(neighbour)).textView.animate().y(ownY);
                                    ((TextViewState) slots.get(slotIndex)).textView.animate().y(neighbourY);
                                    ((TextViewState) slots.get(neighbour)).homeY = neighbourY;
                                    ((TextViewState) slots.get(slotIndex)).homeY = ownY;

                                }
                                correct = false;
                                ((TextViewState) slots.get(slotIndex)).textView.setBackgroundResource(R.drawable.falsch);
                                if (MainActivity.soundEnabled) {
                                    wrongSound.start();
                                }
                            }

                        }
                    }

                }

                // The richtig background and sound appear only when neither direction found a
                // violation for this cell.
                if (correct) {
                    ((TextViewState) slots.get(slotIndex)).textView.setBackgroundResource(R.drawable.richtig);
                    if (MainActivity.soundEnabled) {
                        correctSound.start();
                    }
                }
                ((TextViewState) slots.get(slotIndex)).placed = true;
                ((TextViewState) slots.get(slotIndex)).textView.setOnTouchListener(null);

            }

            else {


                // Outside the column, the cell is animated to the y that computeSlotY picks from
                // its sortOrder, and the result always counts as wrong.
                placeSlot(slotIndex, computeSlotY(slotIndex), true);
                correct = false;
                ((TextViewState) slots.get(slotIndex)).textView.setBackgroundResource(R.drawable.falsch);
                if (MainActivity.soundEnabled) {
                    wrongSound.start();
                }
            }


            // Copies each cell's current position into homeX and homeY and clears the
            // three drag flags for cells 0 to 13. This runs for both the placed and the not-placed
            // outcome.
            for (i = 0; i <= 13; i++) {
                ((TextViewState) slots.get(i)).homeX = ((TextViewState) slots.get(i)).scrollStart;
                ((TextViewState) slots.get(i)).homeY = ((TextViewState) slots.get(i)).scrollEnd;
                ((TextViewState) slots.get(i)).running = false;
                ((TextViewState) slots.get(i)).finished = false;
                ((TextViewState) slots.get(i)).paused = false;

            }

            // Counts the placed cells among indices 0 to 13.
            int counter = 0;
            for (i = 0; i <= 13; i++) {

                counter = ((TextViewState) slots.get(i)).placed ? counter + 1 : counter;
            }
            // When nine of these cells are placed, the solution views slide in, the timer and its
            // cover disappear, and faultButton becomes visible.
            if (counter == 9) {

                revealSolutionSlots();
                timerView.setVisibility(View.INVISIBLE);
                timerCover.setVisibility(View.INVISIBLE);
                faultButton.setVisibility(View.VISIBLE);
            }


        }
        // Bit der gewählten Antwort zur Maske hinzufügen
        substituteSelected = solvedMask + (int) Math.pow(2., slotIndex);
        // Kodierung: Maske * 256 + Antwortindex * 16 + Rang
        int closedTiles = 16 * 16 * solvedMask + 16 * slotIndex + rank;
        // Example: solvedMask 3, slotIndex 4 and rank 2 give a new mask of 3 + 16 = 19 and
        // closedTiles of 768 + 64 + 2 = 834. Adding the power of two sets the bit only while that
        // bit was clear. updateProgress receives the new mask, not the old field value.
        updateProgress(round, substituteSelected);

        // ReportResultTask receives the judgement, the new mask, the mistake count, the packed
        // code, roundProgress and round. It is started before playerPoints is incremented below.
        new ReportResultTask(this, correct, substituteSelected, mistakes, closedTiles, roundProgress, round).execute();
        if (correct) {
            roundProgress.playerPoints++;
        }

        // 511 is 2^9 - 1, so bits 0 to 8 are all set. While any of them is still clear,
        // PerformClickRunnable runs after 5000 ms on the shared handler.
        if (substituteSelected < 511) {
            PerformClickRunnable advance = new PerformClickRunnable(this);
            handler.postDelayed(advance, 5000);
        }
    }


    /**
     * statusCode packs two counters: statusCode / 4 and statusCode % 4. Each rule below changes
     * one of them, depending on the round and on whether the mask is complete. The parameter
     * solvedMask hides the static field of the same name and holds the mask that already includes
     * the new bit.
     */
    private void updateProgress(int round, int solvedMask) {


        int substituteLastSolved = roundProgress.statusCode / 4;
        int substituteLastMistakes = roundProgress.statusCode % 4;
        // Only the first matching branch runs. Example with statusCode 9 (quotient 2, remainder
        // 1): round 1 with an incomplete mask gives 9 - 8 = 1, round 1 with a complete mask gives
        // 13, and round 2 with an incomplete mask gives 9 - 1 = 8. A round other than 1 or 2
        // leaves statusCode unchanged.
        if (round == 1 && solvedMask < 511 && substituteLastSolved == 1) {
            roundProgress.statusCode = 100;
        }

        else if (round == 1 && solvedMask < 511 && substituteLastSolved == 2) {
            roundProgress.statusCode = roundProgress.statusCode - 8;

        }
        else if (round == 1 && solvedMask == 511) {
            roundProgress.statusCode = roundProgress.statusCode + 4;

        }
        else if (round == 2 && solvedMask < 511 && substituteLastMistakes == 2) {
            roundProgress.statusCode = roundProgress.statusCode - 2;

        }
        else if (round == 2 && solvedMask < 511 && substituteLastMistakes == 1) {
            roundProgress.statusCode = roundProgress.statusCode - 1;

        }
        else if (round == 2 && solvedMask == 511) {
            // A complete round 2 ends with -1. onCreate treats that value as a reason to attach no
            // touch listeners.
            roundProgress.statusCode = -1;

        }

    }


    /**
     * Moves one cell to x 0 and the given y, then opens a gap for it by shifting the other placed
     * cells. The boolean chooses between animated and immediate movement.
     */
    private void placeSlot(int substituteSelected, int selbstgMoveDistance, boolean substituteInversAnimate) {
        if (substituteInversAnimate) {
            ((TextViewState) slots.get(substituteSelected)).textView.animate().x(0);
            ((TextViewState) slots.get(substituteSelected)).textView.animate().y(selbstgMoveDistance);
            ((TextViewState) slots.get(substituteSelected)).scrollStart = 0;
            ((TextViewState) slots.get(substituteSelected)).scrollEnd = selbstgMoveDistance;
            ((TextViewState) slots.get(substituteSelected)).homeX = 0;
            ((TextViewState) slots.get(substituteSelected)).homeY = selbstgMoveDistance;
            // shiftSlots runs while this cell is still unplaced, so it moves only the other placed
            // cells and leaves this one at the target y. Flagging it placed first would shift it
            // away from its own slot.
            shiftSlots(selbstgMoveDistance, true);
            ((TextViewState) slots.get(substituteSelected)).placed = true;
            ((TextViewState) slots.get(substituteSelected)).textView.setOnTouchListener(null);
        } else {
            ((TextViewState) slots.get(substituteSelected)).textView.setX(0);
            ((TextViewState) slots.get(substituteSelected)).textView.setY(selbstgMoveDistance);
            ((TextViewState) slots.get(substituteSelected)).scrollStart = 0;
            ((TextViewState) slots.get(substituteSelected)).scrollEnd = selbstgMoveDistance;
            ((TextViewState) slots.get(substituteSelected)).homeX = 0;
            ((TextViewState) slots.get(substituteSelected)).homeY = selbstgMoveDistance;
            // Same steps as the animated branch, but positions jump at once, and this branch also
            // resets the background to neutral, which the animated branch leaves to its caller.
            shiftSlots(selbstgMoveDistance, false);
            ((TextViewState) slots.get(substituteSelected)).placed = true;
            ((TextViewState) slots.get(substituteSelected)).textView.setOnTouchListener(null);
            ((TextViewState) slots.get(substituteSelected)).textView.setBackgroundResource(R.drawable.neutral);
        }

    }

    /**
     * Every placed cell at or above pivotY moves up by half its height, and every cell below moves
     * down by half its height. This opens a full cell height of space. homeY is set a further
     * half height beyond the new scrollEnd.
     */
    private void shiftSlots(int pivotY, boolean substituteNochUnten) {
        // The two branches differ only in animate().y versus setY. A cell whose scrollEnd equals
        // pivotY counts as above and moves up. Heights are halved by integer division, so a height
        // of 143 moves a cell by 71.
        if (substituteNochUnten) {
            for (int nochUnten = 0; nochUnten <= slots.size() - 1; nochUnten++) {
                if (((TextViewState) slots.get(nochUnten)).placed) {
                    if (((TextViewState) slots.get(nochUnten)).scrollEnd <= pivotY) {
                        ((TextViewState) slots.get(nochUnten)).scrollEnd = ((TextViewState) slots.get(nochUnten)).scrollEnd - ((TextViewState) slots.get(nochUnten)).textView.getHeight() / 2;
                        ((TextViewState) slots.get(nochUnten)).textView.animate().y(((TextViewState) slots.get(nochUnten)).scrollEnd);
                        ((TextViewState) slots.get(nochUnten)).homeY = ((TextViewState) slots.get(nochUnten)).scrollEnd - ((TextViewState) slots.get(nochUnten)).textView.getHeight() / 2;
                    } else if (((TextViewState) slots.get(nochUnten)).scrollEnd > pivotY) {
                        ((TextViewState) slots.get(nochUnten)).scrollEnd = ((TextViewState) slots.get(nochUnten)).scrollEnd + ((TextViewState) slots.get(nochUnten)).textView.getHeight() / 2;
                        ((TextViewState) slots.get(nochUnten)).textView.animate().y(((TextViewState) slots.get(nochUnten)).scrollEnd);
                        ((TextViewState) slots.get(nochUnten)).homeY = ((TextViewState) slots.get(nochUnten)).scrollEnd + ((TextViewState) slots.get(nochUnten)).textView.getHeight() / 2;
                    }
                }
            }
        } else {
            for (int nochUnten = 0; nochUnten <= slots.size() - 1; nochUnten++) {
                if (((TextViewState) slots.get(nochUnten)).placed) {
                    if (((TextViewState) slots.get(nochUnten)).scrollEnd <= pivotY) {
                        ((TextViewState) slots.get(nochUnten)).scrollEnd = ((TextViewState) slots.get(nochUnten)).scrollEnd - ((TextViewState) slots.get(nochUnten)).textView.getHeight() / 2;
                        ((TextViewState) slots.get(nochUnten)).textView.setY(((TextViewState) slots.get(nochUnten)).scrollEnd);
                        ((TextViewState) slots.get(nochUnten)).homeY = ((TextViewState) slots.get(nochUnten)).scrollEnd - ((TextViewState) slots.get(nochUnten)).textView.getHeight() / 2;
                    } else if (((TextViewState) slots.get(nochUnten)).scrollEnd > pivotY) {
                        ((TextViewState) slots.get(nochUnten)).scrollEnd = ((TextViewState) slots.get(nochUnten)).scrollEnd + ((TextViewState) slots.get(nochUnten)).textView.getHeight() / 2;
                        ((TextViewState) slots.get(nochUnten)).textView.setY(((TextViewState) slots.get(nochUnten)).scrollEnd);
                        ((TextViewState) slots.get(nochUnten)).homeY = ((TextViewState) slots.get(nochUnten)).scrollEnd + ((TextViewState) slots.get(nochUnten)).textView.getHeight() / 2;
                    }
                }
            }
        }
    }


    /**
     * Returns the index of the placed cell with the largest scrollEnd still smaller than that of
     * the given cell, or -1 if there is none. Because prevZiel starts at 0 and the test is strict,
     * a placed cell at y 0 or above it is never returned. When two cells share a y, the lower
     * index wins.
     */
    private int findPrevSlot(int arrayIndx) {

        int prevZiel = 0;
        int prevIndex = -1;

        for (int nextIndex = 0; nextIndex <= slots.size() - 1; nextIndex++) {

            if (((TextViewState) slots.get(nextIndex)).placed == true && ((TextViewState) slots.get(nextIndex)).scrollEnd < ((TextViewState) slots.get(arrayIndx)).scrollEnd) {
                if (((TextViewState) slots.get(nextIndex)).scrollEnd > prevZiel) {
                    prevZiel = ((TextViewState) slots.get(nextIndex)).scrollEnd;
                    prevIndex = nextIndex;
                }

            }

        }
        return prevIndex;

    }

    /**
     * Lines up solution view 13 + k with cell k for k from 0 to 8. Each one is sized like a cell,
     * starts at x screenWidth just off the right edge at cell k's scrollEnd, and slides to 0.55 of
     * the width. Together with cellWidth of 0.45, its right edge then meets the screen edge.
     */
    private void revealSolutionSlots() {

        for (int nextIndex = 13; nextIndex <= 21; nextIndex++) {
            ViewGroup.LayoutParams params = ((TextViewState) slots.get(nextIndex)).textView.getLayoutParams();
            params.height = (int) cellHeight;
            params.width = (int) cellWidth;
            ((TextViewState) slots.get(nextIndex)).textView.setLayoutParams(params);
            ((TextViewState) slots.get(nextIndex)).textView.setBackgroundResource(R.drawable.neutral);
            ((TextViewState) slots.get(nextIndex)).textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
            ((TextViewState) slots.get(nextIndex)).textView.setVisibility(View.VISIBLE);
            ((TextViewState) slots.get(nextIndex)).textView.setX(screenWidth);
            ((TextViewState) slots.get(nextIndex)).textView.setY(((TextViewState) slots.get(nextIndex - 13)).scrollEnd);
            ((TextViewState) slots.get(nextIndex)).textView.animate().x((float) (0.55 * screenWidth));
        }

    }

    /**
     * Finds the placed cell with the nearest smaller sortOrder and returns the y half a cell
     * height above it. If there is none, it returns half a cell height below the lowest placed
     * cell, or half a height below 0 when nothing is placed. The height of cell 0 serves as the
     * cell height.
     */
    private int computeSlotY(int arrayIndx) {

        // The very low start lets any real sortOrder be picked. With the strict comparison, the
        // lowest index wins when two placed cells share a sortOrder.
        int slotTarget = -1000000000;
        int prevIndex = -1;

        for (int nextIndex = 0; nextIndex <= slots.size() - 1; nextIndex++) {

            if (((TextViewState) slots.get(nextIndex)).placed == true && ((TextViewState) slots.get(nextIndex)).sortOrder < ((TextViewState) slots.get(arrayIndx)).sortOrder) {
                if (((TextViewState) slots.get(nextIndex)).sortOrder > slotTarget) {
                    slotTarget = ((TextViewState) slots.get(nextIndex)).sortOrder;
                    prevIndex = nextIndex;
                }

            }


        }
        if (prevIndex == -1)

        {
            // maxDistance starts at 0 and compares with >=. Placed cells at negative y therefore
            // never lower the result below half a height.
            int maxDistance = 0;
            for (int nextIndex = 0; nextIndex <= slots.size() - 1; nextIndex++) {

                if (((TextViewState) slots.get(nextIndex)).scrollEnd >= maxDistance && ((TextViewState) slots.get(nextIndex)).placed) {
                    maxDistance = ((TextViewState) slots.get(nextIndex)).scrollEnd;
                }
            }
            return maxDistance + ((TextViewState) slots.get(0)).textView.getHeight() / 2;
        } else

        {
            // Example with a cell height of 142: a nearest smaller-sortOrder cell at y 642 gives
            // 642 - 71 = 571. shiftSlots(571) then moves a cell at 500 up to 429 and the cell at
            // 642 down to 713, leaving 429, 571 and 713 evenly 142 apart.
            return ((TextViewState) slots.get(prevIndex)).scrollEnd - ((TextViewState) slots.get(0)).textView.getHeight() / 2;
        }
    }

    /**
     * Mirror of findPrevSlot. It returns the placed cell with the smallest scrollEnd still larger
     * than the given cell's, or -1. The start value 10000 means placed cells at y 10000 or more
     * are never found. When two cells share a y, the lower index wins.
     */
    private int findNextSlot(int arrayIndx) {
        int nextIndex;
        int next = 10000;
        int backIndex = -1;


        for (nextIndex = 0; nextIndex <= slots.size() - 1; nextIndex++) {

            if (((TextViewState) slots.get(nextIndex)).placed == true && ((TextViewState) slots.get(nextIndex)).scrollEnd > ((TextViewState) slots.get(arrayIndx)).scrollEnd) {

                if (((TextViewState) slots.get(nextIndex)).scrollEnd < next) {
                    next = ((TextViewState) slots.get(nextIndex)).scrollEnd;
                    backIndex = nextIndex;

                }


            }

        }

        return backIndex;

    }


    /**
     * Pending handler work is removed first, so the delayed runnable from submitAnswer cannot fire
     * after this activity finishes. The new intent carries the same group, position and round.
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings a PreviewActivity already in the task to the front
     * instead of stacking a new one.
     */
    final void returnToPreview() {

        handler.removeCallbacksAndMessages(null);

        finish();

        Intent intent = new Intent(GameActivityMultiplayer.this, PreviewActivity.class);
        intent.putExtra("group", group);
        intent.putExtra("position", position);
        intent.putExtra("round", round);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);


        startActivity(intent);


    }


    @Override
    public void onBackPressed() {
        // Before an answer is given, leaving needs confirmation through a two-button dialog. Its
        // buttons are handled by ConfirmDialogClickListener and MultiplayerDismissDialogListener.
        if (!answered) {
            final Dialog dialog = new Dialog(GameActivityMultiplayer.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_2_buttons);
            SpecialText title = (SpecialText) dialog.findViewById(R.id.title);
            SpecialText message = (SpecialText) dialog.findViewById(R.id.text);


            title.setText("Vorsicht");
            message.setText("Spiel wirklich verlassen? Antwort wird als falsch gewertet.");

            MenuButton yesButton = (MenuButton) dialog.findViewById(R.id.positivButton);
            yesButton.setText("Verlassen");
            yesButton.setOnClickListener(new ConfirmDialogClickListener(this, dialog));
            MenuButton noButton = (MenuButton) dialog.findViewById(R.id.negativButton);
            noButton.setText("Abbrechen");
            noButton.setOnClickListener(new MultiplayerDismissDialogListener(this, dialog));


            dialog.show();
        } else {
            returnToPreview();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_multiplayer_game);

        // While this activity is in front, the hardware volume keys adjust STREAM_MUSIC.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);


        Bundle bundle = this.getIntent().getExtras();
        group = bundle.getInt("group");
        position = bundle.getInt("position");
        round = bundle.getInt("round");
        // The ChallengeItem for this round is looked up by group and then position. submitAnswer
        // and updateProgress change its statusCode and playerPoints.
        roundProgress = (ChallengeItem) ((NamedItemList) MainActivity.avatarCache.get(group)).items.get(position);
        wrongSound = MediaPlayer.create(this, R.raw.falsch);
        correctSound = MediaPlayer.create(this, R.raw.richtig);

        // answered is static, so without this reset a new round would start with the previous
        // round's true, and back would skip the dialog.
        answered = false;


        // nextFloat is uniform in [0, 1), so about 40 percent of rounds load an interstitial, and
        // only when MainActivity.plusAccount is false.
        Random generator = new Random();
        randomValue = generator.nextFloat();
        if (randomValue < 0.4 && !MainActivity.plusAccount) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();

            interstitialAd.loadAd(adRequest);
        }

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenHeight = size.y;
        screenWidth = size.x;
        // All sizes derive from the screen. For 1080 x 1920: cellHeight 142.2, labelHeight 213.3,
        // timerHeight 106.7, textSize about 49.8, labelTextSize about 46.9, cellWidth 486,
        // narrowCellWidth 324.
        cellHeight = 2. * screenHeight / 27.;
        double labelHeight = 3. * screenHeight / 27.;
        double timerHeight = 1.5 * screenHeight / 27.;
        double labelTextSize = labelHeight * 0.22;
        textSize = 0.35 * cellHeight;
        double timerTextSize = 0.5 * timerHeight;
        cellWidth = 0.45 * screenWidth;
        narrowCellWidth = cellWidth * 2. / 3.;


        final ViewGroup top = (ViewGroup) findViewById(R.id.rootLayout);
        okButton = (TextView) findViewById(R.id.ok);
        okButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                submitAnswer();
            }
        });


        // faultButton gets the size and text size of a cell. submitAnswer makes it visible once
        // nine cells are placed.
        faultButton = (MenuButton) findViewById(R.id.mangel);
        ViewGroup.LayoutParams params = faultButton.getLayoutParams();
        params.height = (int) cellHeight;
        params.width = (int) cellWidth;
        faultButton.setLayoutParams(params);
        faultButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
        faultButton.setOnClickListener(new OpenMultiplayerMangelListener(this));

        // The add order below defines the slot indices that every other method relies on.
        slots.add(new TextViewState((TextView) findViewById(R.id.referenz)));
        slots.add(new TextViewState((TextView) findViewById(R.id.antwort1)));
        slots.add(new TextViewState((TextView) findViewById(R.id.antwort2)));
        slots.add(new TextViewState((TextView) findViewById(R.id.antwort3)));
        slots.add(new TextViewState((TextView) findViewById(R.id.antwort4)));
        slots.add(new TextViewState((TextView) findViewById(R.id.antwort5)));
        slots.add(new TextViewState((TextView) findViewById(R.id.antwort6)));
        slots.add(new TextViewState((TextView) findViewById(R.id.antwort7)));
        slots.add(new TextViewState((TextView) findViewById(R.id.antwort8)));
        slots.add(new TextViewState((TextView) findViewById(R.id.frage)));
        slots.add(new TextViewState((TextView) findViewById(R.id.attUnten)));
        slots.add(new TextViewState((TextView) findViewById(R.id.attOben)));
        slots.add(new TextViewState((TextView) findViewById(R.id.ok)));
        slots.add(new TextViewState((TextView) findViewById(R.id.Losung1)));
        slots.add(new TextViewState((TextView) findViewById(R.id.Losung2)));
        slots.add(new TextViewState((TextView) findViewById(R.id.Losung3)));
        slots.add(new TextViewState((TextView) findViewById(R.id.Losung4)));
        slots.add(new TextViewState((TextView) findViewById(R.id.Losung5)));
        slots.add(new TextViewState((TextView) findViewById(R.id.Losung6)));
        slots.add(new TextViewState((TextView) findViewById(R.id.Losung7)));
        slots.add(new TextViewState((TextView) findViewById(R.id.Losung8)));
        slots.add(new TextViewState((TextView) findViewById(R.id.Losung9)));
        View view;

        view = findViewById(R.id.Ladebildschirm);


        // The empty toast is handed to TouchFeedback for its own use.
        Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        touchHandler = new TouchFeedback(toast);

        // A statusCode of -1, which updateProgress sets after a complete round 2, leaves cells 1
        // to 8 without a listener, so nothing can be dragged.
        if (roundProgress.statusCode != -1) {
            for (int nextIndex = 1; nextIndex < 9; nextIndex++) {

                ((TextViewState) slots.get(nextIndex)).textView.setOnTouchListener(touchHandler);

            }

        }


        // TouchFeedback gets the same list instance, so the indices it returns from
        // findActiveIndex match the slots used here.
        touchHandler.setTiles(slots);


        timerView = (TimerView) (TimerView) findViewById(R.id.timer);
        timerCover = (View) findViewById(R.id.timervorne);

        ViewGroup.LayoutParams timerParams = timerView.getLayoutParams();
        timerParams.height = (int) (1.2 * labelHeight);
        timerParams.width = (int) (1.2 * labelHeight);
        timerView.setLayoutParams(timerParams);


        // Heights and text sizes for views 0 to 12: cells 0 to 8 get cellHeight, 10 and 11 get
        // timerHeight, 9 gets labelHeight with labelTextSize, and 12 gets labelHeight, 0.6 of the
        // screen width and textSize plus 5 px.
        for (int nextIndex = 0; nextIndex < 13; nextIndex++) {


            if (nextIndex >= 0 && 8 >= nextIndex) {
                ViewGroup.LayoutParams params2 = ((TextViewState) slots.get(nextIndex)).textView.getLayoutParams();
                params2.height = (int) cellHeight;
                ((TextViewState) slots.get(nextIndex)).textView.setLayoutParams(params2);
                ((TextViewState) slots.get(nextIndex)).textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
            } else if (nextIndex == 10 || nextIndex == 11) {
                ViewGroup.LayoutParams params2 = ((TextViewState) slots.get(nextIndex)).textView.getLayoutParams();
                params2.height = (int) timerHeight;
                ((TextViewState) slots.get(nextIndex)).textView.setLayoutParams(params2);
                ((TextViewState) slots.get(nextIndex)).textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) timerTextSize);
            } else if (nextIndex == 9) {
                ViewGroup.LayoutParams params2 = ((TextViewState) slots.get(nextIndex)).textView.getLayoutParams();
                params2.height = (int) labelHeight;
                ((TextViewState) slots.get(nextIndex)).textView.setLayoutParams(params2);
                ((TextViewState) slots.get(nextIndex)).textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) labelTextSize);
            } else if (nextIndex == 12) {

                ViewGroup.LayoutParams params2 = ((TextViewState) slots.get(nextIndex)).textView.getLayoutParams();
                params2.height = (int) labelHeight;
                params2.width = (int) (0.6 * screenWidth);
                ((TextViewState) slots.get(nextIndex)).textView.setLayoutParams(params2);
                ((TextViewState) slots.get(nextIndex)).textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize + 5);

            } else {
                ViewGroup.LayoutParams params2 = ((TextViewState) slots.get(nextIndex)).textView.getLayoutParams();
                ((TextViewState) slots.get(nextIndex)).textView.setLayoutParams(params2);
                ((TextViewState) slots.get(nextIndex)).textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
            }
        }


        // Widths: cells 0 to 8 get cellWidth, views 10 and 11 get narrowCellWidth, and view 9
        // keeps its layout width.
        for (int nextIndex = 0; nextIndex < 12; nextIndex++) {

            if (nextIndex < 9) {
                ViewGroup.LayoutParams params2 = ((TextViewState) slots.get(nextIndex)).textView.getLayoutParams();
                params2.width = (int) cellWidth;
                ((TextViewState) slots.get(nextIndex)).textView.setLayoutParams(params2);
            } else if (nextIndex == 10 || nextIndex == 11) {
                ViewGroup.LayoutParams params2 = ((TextViewState) slots.get(nextIndex)).textView.getLayoutParams();
                params2.width = (int) narrowCellWidth;
                ((TextViewState) slots.get(nextIndex)).textView.setLayoutParams(params2);

            }
        }


        // Created here so that submitAnswer can stop it if it is still playing.
        tickSound = MediaPlayer.create(this, R.raw.tick);
        // Kept in a field so that submitAnswer can cancel it. The constructor receives this
        // activity, 30000 and 100.
        countdown = new GameCountdownTimer(this, 30000, 100);

        // Started last, after every size, width and listener is set. It receives the slots list,
        // the root layout, the timer views, the countdown, the view with id Ladebildschirm,
        // faultButton, roundProgress and the round's identifiers.
        LoadRoundTask loadRoundTask = new LoadRoundTask(slots, this, top, timerView, countdown, timerCover, view, faultButton, roundProgress, round, group, position);
        loadRoundTask.execute();
    }
}
