/*
 * Gives native rendering a drawing target in one of two modes. Without a Surface it draws into an
 * owned ARGB_8888 bitmap. With a Surface, GetCanvas locks the surface and UnlockAndPostCanvas must
 * post that same canvas. UpdateSurface switches modes at any time.
 */
package com.pelrivia.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.Surface;

public class VulkanWebSurface implements IWebSurface {
  private Bitmap bitmap;
  private Canvas bitmapCanvas;
  private Surface surface = null;

  public VulkanWebSurface(int initialWidth, int initialHeight) {
    // A non-positive size leaves no bitmap, so GetCanvas returns null until Resize.
    if (initialWidth > 0 && initialHeight > 0) {
      bitmap = Bitmap.createBitmap(initialWidth, initialHeight, Bitmap.Config.ARGB_8888);
      bitmapCanvas = new Canvas(bitmap);
    }
  }

  public VulkanWebSurface(Surface surface) {
    this.surface = surface;
    bitmap = null;
    bitmapCanvas = null;
  }

  @Override
  public void Destroy() {
    surface = null;
    bitmapCanvas = null;
    bitmap = null;
  }

  @Override
  public void Update() {
  }

  @Override
  public Bitmap GetBitmap() {
    return bitmap;
  }

  @Override
  public Canvas GetCanvas() {
    if (surface == null) {
      return bitmapCanvas;
    }
    // A surface that is no longer valid gives null instead of throwing, so callers must check for
    // null.
    if (!surface.isValid()) {
      return null;
    }
    try {
      return surface.lockCanvas(null);
    } catch (Exception e) {
      Log.e("Pelrivia", "VulkanWebSurface.lockCanvas failed: " + e);
      return null;
    }
  }

  @Override
  public Surface GetSurface() {
    return surface;
  }

  @Override
  public void Resize(int width, int height) {
    // Only bitmap mode resizes; a new bitmap replaces the old one and its contents are lost.
    if (surface == null) {
      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      bitmapCanvas = new Canvas(bitmap);
    }
  }

  @Override
  public void UpdateSurface(Surface surface) {
    this.surface = surface;
  }

  @Override
  public boolean UnlockAndPostCanvas(Canvas canvas) {
    if (surface == null) {
      // In bitmap mode nothing was locked, so there is nothing to post and the call succeeds.
      return true;
    }
    if (canvas == null || !surface.isValid()) {
      return false;
    }
    try {
      surface.unlockCanvasAndPost(canvas);
      return true;
    } catch (Exception e) {
      Log.e("Pelrivia", "VulkanWebSurface.unlockCanvasAndPost failed: " + e);
      return false;
    }
  }
}
