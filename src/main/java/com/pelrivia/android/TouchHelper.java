/*
 * Installs a static listener that passes each event's first-pointer coordinates and raw action
 * code to the native onTouchEvent.
 */
package com.pelrivia.android;

import android.view.MotionEvent;
import android.view.View;

// Forwards touch events of a view to native code
public class TouchHelper {
  public static native void onTouchEvent(float x, float y, int action);

  private static boolean handleTouch(View view, MotionEvent event) {
    onTouchEvent(event.getX(), event.getY(), event.getAction());
    // Returning true consumes every event, so the view's own touch handling never runs.
    return true;
  }

  public static void setTouchListener(View view) {
    view.setOnTouchListener(TouchHelper::handleTouch);
  }


}
