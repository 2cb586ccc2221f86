package com.pelrivia.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Surface;

/**
 * A target that PelriviaWebView draws its frames into. A canvas from GetCanvas is handed back
 * through UnlockAndPostCanvas.
 */
public interface IWebSurface {
    void Update();

    void Destroy();

    void Resize(int width, int height);

    Canvas GetCanvas();

    Bitmap GetBitmap();

    boolean UnlockAndPostCanvas(Canvas canvas);

    Surface GetSurface();

    void UpdateSurface(Surface surface);
}
