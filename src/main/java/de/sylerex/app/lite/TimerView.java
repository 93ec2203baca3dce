/*
 * Draws a countdown ring with its whole-second value centred inside it. setSeconds only stores the
 * value; onDraw sizes the arc from it, picks its colour and prints the number.
 */
package de.sylerex.app.lite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class TimerView extends View {

  private final Paint arcPaint = new Paint();
  private final Paint textPaint = new Paint();
  private final RectF arcBounds = new RectF();
  private float seconds;

  public TimerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    textPaint.setARGB(255, 0, 0, 0);
    textPaint.setTextSize(
      (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics())
    );
    textPaint.setFakeBoldText(true);
    arcPaint.setARGB(255, 0, 255, 0);
    arcPaint.setAntiAlias(true);
    arcPaint.setStyle(Paint.Style.STROKE);
    // The ring's stroke width follows the screen width kept in MainActivity.
    arcPaint.setStrokeWidth(MainActivity.screenWidth / 15 / 3);
  }

  public void setSeconds(float seconds) {
    // Nothing is redrawn here; the new value shows on the next draw.
    this.seconds = seconds;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The arc's box is the middle half of the view in each direction.
    arcBounds.set(getWidth() / 4, getHeight() / 4, getWidth() * 3 / 4, getHeight() * 3 / 4);
    // A full 30 seconds makes a full circle, so 7.5 seconds sweeps 90 degrees.
    float sweepAngle = seconds * 1f / 30 * 360;
    // Arc colour shifts from red over yellow to green as the seconds go from 0 to 30
    if ((int) seconds <= 15 && (int) seconds >= 0) {
      arcPaint.setARGB(255, 255, 17 * (int) seconds, 0);
    } else if (seconds <= 30) {
      // At 20 seconds red is 255 - 17 * 5 = 170; above 30 neither branch runs and the last colour
      // stays.
      arcPaint.setARGB(255, 255 - 17 * (int) (seconds - 15), 255, 0);
    }
    // The arc starts at 12 o'clock (-90 degrees) and runs clockwise.
    canvas.drawArc(arcBounds, -90, sweepAngle, false, arcPaint);
    String str = "" + (int) seconds;
    float textWidth = textPaint.measureText(str);
    // Subtracting half of descent plus ascent, where ascent is negative, centres the digits
    // vertically.
    canvas.drawText(str, getWidth() / 2 - textWidth / 2f, (int) (canvas.getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2), textPaint);
  }

}
