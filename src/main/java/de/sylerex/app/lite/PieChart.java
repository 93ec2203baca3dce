/*
 * Draws up to three adjacent wedges clockwise from twelve o'clock in a square centred in the view,
 * with the angles given to the setters in degrees.
 */
package de.sylerex.app.lite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pie of the player's wins, draws and losses, drawn as three wedges from the top.
 */
public class PieChart extends View {

  private final Paint paint = new Paint();
  private final RectF bounds = new RectF();
  /**
   * Sweeps in degrees, drawn one after the other.
   */
  private float winAngle, drawAngle, loseAngle;

  public PieChart(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setAntiAlias(true);
  }

  // With no games the angles are 0/0; NaN draws nothing.
  public void setWinAngle(float angle) {
    winAngle = Float.isNaN(angle) ? 0 : angle;
  }

  public void setDrawAngle(float angle) {
    drawAngle = Float.isNaN(angle) ? 0 : angle;
  }

  public void setLoseAngle(float angle) {
    loseAngle = Float.isNaN(angle) ? 0 : angle;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Example: a 200 by 100 view gives size 100 and bounds 50, 0, 150, 100.
    float size = Math.min(getWidth(), getHeight());
    bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
    // Colors are looked up on each draw.
    paint.setColor(getResources().getColor(R.color.WinGreen));
    // Start angle -90 is the top; each next wedge starts where the previous one ended.
    canvas.drawArc(bounds, -90, winAngle, true, paint);
    paint.setColor(getResources().getColor(R.color.DrawYellow));
    canvas.drawArc(bounds, -90 + winAngle, drawAngle, true, paint);
    paint.setColor(getResources().getColor(R.color.Red));
    canvas.drawArc(bounds, -90 + winAngle + drawAngle, loseAngle, true, paint);
  }
}
