/*
 * Drives a drag-and-drop list of text tiles. A tile dragged within one tile width of the screen's
 * left edge pushes the tiles it passes up or down. On release it snaps next to a neighbour, before
 * the first tile or after the last, and a release anywhere else sends it home. setTiles must
 * supply the tile states before any touch. In each TextViewState, scrollStart and scrollEnd are
 * the target x and y, the home values mark the start position, and running, finished and paused
 * record whether a tile is shifted and in which direction.
 */
package de.sylerex.app.lite;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

class TouchFeedback implements View.OnTouchListener
{
  /**
   * One shared toast shows the full text of tiles with more than two lines while they are touched,
   * and is cancelled on release.
   */
  private final Toast toast;
  /**
   * Index in tiles of the last touched tile; it is -1 until a touched view is found in the list
   * and is kept across touches.
   */
  private int selectedIndex = -1;
  /**
   * Set when another tile is found off its home position during a drag far to the right; it stays
   * set until that triggers a reset.
   */
  private boolean moved = false;
  private ArrayList<TextViewState> tiles = new ArrayList<>();


  public TouchFeedback(final Toast toast)
  {
    this.toast = toast;
  }


  /**
   * Animates every tile except the selected one back home and clears its targets and flags; placed
   * is left unchanged, and the loop reads the first twelve entries.
   */
  private void resetTiles()
  {
    for (int i = 0; i < 12; i++)
      if(i != selectedIndex)
      {
        // Both animate calls return the view's single ViewPropertyAnimator, so x and y move
        // together over 300 ms.
        tiles.get(i).textView.animate()
            .x(tiles.get(i).homeX)
            .setDuration(300L);

        tiles.get(i).textView.animate()
            .y(tiles.get(i).homeY)
            .setDuration(300L);

        tiles.get(i).scrollStart = tiles.get(i).homeX;
        tiles.get(i).scrollEnd = tiles.get(i).homeY;
        tiles.get(i).running = false;
        tiles.get(i).finished = false;
        tiles.get(i).paused = false;
      }
  }


  /**
   * With nothing selected, returns the first tile in positions 1 to 8 whose x target is not 0, or
   * -1 if there is none; if tiles 1 to 3 have scrollStart 0 and tile 4 has 120, it returns 4.
   */
  public int findActiveIndex()
  {
    if(selectedIndex == -1)
      for(int i = 1; i < 9; i++)
        if(tiles.get(i).scrollStart != 0)
          return i;
    return selectedIndex;
  }


  /**
   * Keeps the caller's list itself rather than a copy, so later changes by the caller are seen
   * here.
   */
  public void setTiles(final ArrayList tiles)
  {
    this.tiles = tiles;
  }


  @Override
  public boolean onTouch(final View view, final MotionEvent motionEvent)
  {
    view.bringToFront();
    view.requestLayout();
    view.invalidate();
    final TextView textView = (TextView) view;

    // A tile whose text spans more than two lines shows that text in a toast placed 50 px below
    // the top.
    if (textView.getLineCount() > 2)
    {
      toast.setText(textView.getText());
      toast.setGravity(Gravity.TOP, 0, 50);
      toast.show();
    }

    // Tiles are matched by identity; if the view is not in the list, selectedIndex keeps its
    // earlier value.
    for (int i = 0; i <= tiles.size() - 1; i++)
      if (tiles.get(i).textView == view)
        selectedIndex = i;

    final int viewHeight = view.getHeight();
    final int viewWidth = view.getWidth();
    final int x = (int) motionEvent.getRawX();
    final int y = (int) motionEvent.getRawY();

    // True when the finger is at least one and a half tile widths from the left edge: with width
    // 200, x - 100 >= 200 means x >= 300.
    if ((motionEvent.getAction() == MotionEvent.ACTION_DOWN && x - viewWidth/2 >= viewWidth) ||
        (motionEvent.getAction() == MotionEvent.ACTION_MOVE && x - viewWidth/2 >= viewWidth))
    {
      for(int i = 0; i <= tiles.size() - 1; i++)
        if (i != selectedIndex)
          if (tiles.get(i).scrollStart != tiles.get(i).homeX ||
              tiles.get(i).scrollEnd != tiles.get(i).homeY)
            moved = true;

      // Other tiles are reset only when the selected tile is not in the list column, judged by a
      // nonzero x target or a nonzero x position.
      if(moved)
        if (tiles.get(selectedIndex).scrollStart != 0 || view.getX() != 0)
        {
          resetTiles();
          moved = false;
        }
    }

    // while dragging, shift the tiles the dragged view passes over
    if(motionEvent.getAction() == MotionEvent.ACTION_MOVE)
    {
      // The top edge is read before the view follows the finger, so it lags by one MOVE event; x
      // <= viewWidth limits shifting to drags over the list column.
      final int nextTopEdge = (int)view.getY();
      final int nextBottomEdge = nextTopEdge + viewHeight;
      view.setX(x - viewWidth/2);
      view.setY(y - viewHeight/2);
      for(int i = 0; i <= tiles.size() - 1; i++)
        if (tiles.get(i).placed && nextTopEdge <= tiles.get(i).scrollEnd + viewHeight &&
            nextTopEdge >= tiles.get(i).scrollEnd && view != tiles.get(i).textView &&
            x <= viewWidth && !tiles.get(i).running)
        {
          // First case: the top edge overlaps a resting placed tile, which moves up half a height,
          // 45 px for height 90, and is marked running and finished, meaning shifted up.
          tiles.get(i).finished = true;
          tiles.get(i).paused = false;
          tiles.get(i).scrollEnd -= viewHeight/2;
          tiles.get(i).textView.animate()
              .y(tiles.get(i).scrollEnd)
              .setDuration(300L);

          tiles.get(i).running = true;

          // Every resting placed tile above it also moves up by half its own height, so the gap
          // stays in the same place.
          for (int j = 0; j <= tiles.size() - 1; j++)
            if (tiles.get(j).scrollEnd < tiles.get(i).scrollEnd &&
                tiles.get(j).placed && !tiles.get(j).running)
            {
              tiles.get(j).scrollEnd -= tiles.get(j).textView.getHeight()/2;
              tiles.get(j).textView.animate()
                  .y(tiles.get(j).scrollEnd)
                  .setDuration(300L);

              tiles.get(j).running = true;
              tiles.get(j).finished = true;
              tiles.get(j).paused = false;
            }
        }
        else if(tiles.get(i).finished && x <= viewWidth && tiles.get(i).placed &&
                nextTopEdge <= tiles.get(i).scrollEnd + viewHeight / 3 &&
                view != tiles.get(i).textView && tiles.get(i).running)
        {
          // Second case: a tile already shifted up is pushed down a full height once the top edge
          // comes within a third of a height of it, 30 px for height 90, and is marked paused.
          tiles.get(i).scrollEnd += viewHeight;
          tiles.get(i).textView.animate()
              .y(tiles.get(i).scrollEnd)
              .setDuration(300L);

          tiles.get(i).finished = false;
          tiles.get(i).paused = true;
        }
        else if (tiles.get(i).placed && nextBottomEdge >= tiles.get(i).scrollEnd &&
                 nextBottomEdge <= tiles.get(i).scrollEnd + viewHeight &&
                 view != tiles.get(i).textView && x <= viewWidth && !tiles.get(i).running)
        {
          // Third case, mirroring the first: the bottom edge overlaps a resting placed tile, which
          // moves down half a height and is marked paused; the tiles below it follow.
          tiles.get(i).scrollEnd += viewHeight/2;
          tiles.get(i).textView.animate()
              .y(tiles.get(i).scrollEnd)
              .setDuration(300L);

          tiles.get(i).running = true;
          tiles.get(i).paused = true;
          tiles.get(i).finished = false;

          for (int j = 0; j <= tiles.size() - 1; j++)
            if (tiles.get(j).scrollEnd > tiles.get(i).scrollEnd &&
                tiles.get(j).placed && !tiles.get(j).running)
            {
              tiles.get(j).scrollEnd += tiles.get(j).textView.getHeight()/2;
              tiles.get(j).textView.animate()
                  .y(tiles.get(j).scrollEnd)
                  .setDuration(300L);

              tiles.get(j).running = true;
              tiles.get(j).paused = true;
              tiles.get(j).finished = false;
            }
        }
        else if(tiles.get(i).paused && x <= viewWidth && tiles.get(i).placed &&
                nextBottomEdge >= tiles.get(i).scrollEnd + (2*viewHeight)/3 &&
                view != tiles.get(i).textView && tiles.get(i).running)
        {
          // Fourth case: a tile shifted down moves back up a full height once the bottom edge
          // passes two thirds of its height, 60 px for height 90.
          tiles.get(i).paused = false;
          tiles.get(i).finished = true;
          tiles.get(i).scrollEnd -= viewHeight;
          tiles.get(i).textView.animate()
              .y(tiles.get(i).scrollEnd)
              .setDuration(300L);
        }
    }

    // on release, drop the tile into the list or send it back to its start position
    if (motionEvent.getAction() == MotionEvent.ACTION_UP)
    {
      toast.cancel();
      // A release over the list column inserts the tile; a release anywhere else sends it home.
      if (x <= viewWidth)
      {
        final int topEdge = (int) view.getY();
        final int bottomEdge = topEdge + viewHeight;
        for (int i = 0; i <= tiles.size() - 1; i++)
        {
          // Settles tiles still shifted against the drop point: paused tiles above the top edge
          // move up a height and become finished, and finished tiles below it move down a height
          // and become paused.
          if(tiles.get(i).placed &&
             tiles.get(i).scrollEnd < topEdge && tiles.get(i).paused)
          {
            tiles.get(i).scrollEnd = tiles.get(i).scrollEnd - viewHeight;
            tiles.get(i).textView.animate()
                .y(tiles.get(i).scrollEnd)
                .setDuration(300L);

            tiles.get(i).paused = false;
            tiles.get(i).finished = true;
          }
          else if(tiles.get(i).placed &&
                  tiles.get(i).scrollEnd > topEdge && tiles.get(i).finished)
          {
            tiles.get(i).scrollEnd = tiles.get(i).scrollEnd + viewHeight;
            tiles.get(i).textView.animate()
                .y(tiles.get(i).scrollEnd)
                .setDuration(300L);

            tiles.get(i).finished = false;
            tiles.get(i).paused = true;
          }
        }

        // top collects the largest and bottom the smallest scrollEnd among placed tiles; they
        // remain 0 and 10000 when no tile is placed.
        int top = 0;
        int bottom = 10000;
        for (int i = 0; i <= tiles.size() - 1; i++)
        {
          bottom = tiles.get(i).scrollEnd <= bottom && tiles.get(i).placed ? tiles.get(i).scrollEnd : bottom;
          top = tiles.get(i).scrollEnd >= top && tiles.get(i).placed ? tiles.get(i).scrollEnd : top;

          // If the top edge lies within a placed tile, the dragged tile snaps one height below it;
          // a later match in the loop overwrites an earlier one.
          if((tiles.get(i).placed && topEdge >= tiles.get(i).scrollEnd &&
              topEdge <= tiles.get(i).scrollEnd + viewHeight &&
              view != tiles.get(i).textView))
          {
            tiles.get(selectedIndex).scrollStart = 0;
            tiles.get(selectedIndex).scrollEnd = tiles.get(i).scrollEnd + viewHeight;
            tiles.get(selectedIndex).textView.animate()
                .x(tiles.get(selectedIndex).scrollStart)
                .setDuration(300L);

            tiles.get(selectedIndex).textView.animate()
                .y(tiles.get(selectedIndex).scrollEnd)
                .setDuration(300L);
          }
          else if((tiles.get(i).placed && bottomEdge >= tiles.get(i).scrollEnd &&
                   topEdge <= tiles.get(i).scrollEnd + viewHeight &&
                   view != tiles.get(i).textView))
          {
            // Otherwise, if only the bottom edge overlaps that tile, the dragged tile snaps one
            // height above it.
            tiles.get(selectedIndex).scrollStart = 0;
            tiles.get(selectedIndex).scrollEnd = tiles.get(i).scrollEnd - viewHeight;
            tiles.get(selectedIndex).textView.animate()
                .x(tiles.get(selectedIndex).scrollStart)
                .setDuration(300L);

            tiles.get(selectedIndex).textView.animate()
                .y(tiles.get(selectedIndex).scrollEnd)
                .setDuration(300L);
          }
        }

        // A drop at least one height below the lowest placed tile, for example topEdge 490 with
        // top 400 and height 90, appends the tile.
        if(topEdge >= top + viewHeight)
        {
          // If tile 0 is not running, the placed tiles move up half a height and the new tile goes
          // to top plus half a height, 445 in that example; otherwise it goes to 490.
          if (!tiles.get(0).running)
          {
            for (int i = 0; i <= tiles.size() - 1; i++)
              if ((tiles.get(i).scrollEnd <= top && tiles.get(i).placed))
              {
                tiles.get(i).scrollEnd -= viewHeight/2;
                tiles.get(i).textView.animate()
                    .y(tiles.get(i).scrollEnd)
                    .setDuration(300L);

                tiles.get(i).running = true;
                tiles.get(i).finished = true;
              }

            tiles.get(selectedIndex).scrollStart = 0;
            tiles.get(selectedIndex).scrollEnd = top + viewHeight/2;
            tiles.get(selectedIndex).textView.animate()
                .x(tiles.get(selectedIndex).scrollStart)
                .setDuration(300L);

            tiles.get(selectedIndex).textView.animate()
                .y(tiles.get(selectedIndex).scrollEnd)
                .setDuration(300L);
          }
          else
          {
            tiles.get(selectedIndex).scrollStart = 0;
            tiles.get(selectedIndex).scrollEnd = top + viewHeight;
            tiles.get(selectedIndex).textView.animate()
                .x(tiles.get(selectedIndex).scrollStart)
                .setDuration(300L);

            tiles.get(selectedIndex).textView.animate()
                .y(tiles.get(selectedIndex).scrollEnd)
                .setDuration(300L);
          }
        }
        else if(bottomEdge <= bottom)
        {
          // This mirrors the append case for a drop above the highest placed tile. With bottom 100
          // and height 90, the tile lands at 55 after the other tiles shift down, or at 10
          // otherwise.
          if (!tiles.get(0).running)
          {
            for (int i = 0; i <= tiles.size() - 1; i++)
              if ((tiles.get(i).scrollEnd >= bottom && tiles.get(i).placed))
              {
                tiles.get(i).scrollEnd += viewHeight/2;
                tiles.get(i).textView.animate()
                    .y(tiles.get(i).scrollEnd);

                tiles.get(i).running = true;
                tiles.get(i).paused = true;
              }

            tiles.get(selectedIndex).scrollStart = 0;
            tiles.get(selectedIndex).scrollEnd = bottom - viewHeight/2;
            tiles.get(selectedIndex).textView.animate()
                .x(tiles.get(selectedIndex).scrollStart)
                .setDuration(300L);

            tiles.get(selectedIndex).textView.animate()
                .y(tiles.get(selectedIndex).scrollEnd)
                .setDuration(300L);
          }
          else
          {
            tiles.get(selectedIndex).scrollStart = 0;
            tiles.get(selectedIndex).scrollEnd = bottom - viewHeight;
            tiles.get(selectedIndex).textView.animate()
                .x(tiles.get(selectedIndex).scrollStart)
                .setDuration(300L);

            tiles.get(selectedIndex).textView.animate()
                .y(tiles.get(selectedIndex).scrollEnd)
                .setDuration(300L);
          }
        }
      }
      else
      {
        // All other tiles and the dragged one return home, and the dragged tile's targets are
        // reset to its home values.
        resetTiles();
        tiles.get(selectedIndex).textView.animate()
            .x(tiles.get(selectedIndex).homeX)
            .setDuration(300L);

        tiles.get(selectedIndex).textView.animate()
            .y(tiles.get(selectedIndex).homeY)
            .setDuration(300L);

        tiles.get(selectedIndex).scrollStart = tiles.get(selectedIndex).homeX;
        tiles.get(selectedIndex).scrollEnd = tiles.get(selectedIndex).homeY;
        tiles.get(selectedIndex).running = false;
      }
    }
    // Returning true consumes every event, so the view keeps receiving the MOVE and UP events of
    // the gesture.
    return true;
  }


}
