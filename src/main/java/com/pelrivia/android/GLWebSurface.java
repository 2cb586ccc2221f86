/*
 * Wraps a Surface that callers draw into through a locked Canvas, in one of two modes: the
 * size-based constructor creates its own SurfaceTexture and Surface, forwards each new frame to
 * native code and latches it with Update, while the other constructor wraps a Surface given by the
 * caller with no texture. The isDestroying flag, set by Destroy and never cleared, turns the later
 * texture, frame and canvas calls into no-ops.
 */
package com.pelrivia.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

public class GLWebSurface implements IWebSurface, SurfaceTexture.OnFrameAvailableListener {

    private Surface surface;
    private SurfaceTexture texture;
    private int textureWidth;
    private int textureHeight;
    private long peer;
    private final AtomicBoolean isDestroying = new AtomicBoolean(false);

    public GLWebSurface(int width, int height, long peer) {
        this.peer = peer;
        this.textureWidth = width;
        this.textureHeight = height;

        // AttachTexture must bind this texture to a GL texture id in the current context before
        // Update can latch frames.
        texture = new SurfaceTexture(0);
        surface = new Surface(texture);

        texture.setOnFrameAvailableListener(this);
        texture.setDefaultBufferSize(textureWidth, textureHeight);
    }

    public GLWebSurface(Surface surfaceToDraw)
    {
        this.surface = surfaceToDraw;
        this.texture = null;
    }

    @Override
    public void Update() {
        try {
            // updateTexImage must run on the thread whose GL context the texture is attached to;
            // failures are logged to native code, not thrown.
            if(!isDestroying.get())
                texture.updateTexImage();
        } catch (Exception ex) {
            Log(ex.toString());
        }

    }

    @Override
    public void Destroy() {
        isDestroying.set(true);
        // Only an owned texture and its Surface are released; a caller's Surface is only dropped,
        // leaving its release to the caller.
        if (texture != null) {
            texture.setOnFrameAvailableListener(null);
            texture.release();
            surface.release();
            texture = null;
            surface = null;
        } else {
            surface = null;
        }
    }

    @Override
    public void Resize(int width, int height) {
        this.textureWidth = width;
        this.textureHeight = height;

        try {
            if (!isDestroying.get()) {
                texture.setDefaultBufferSize(textureWidth, textureHeight);
            }
        } catch (Exception ex) {
            Log(ex.toString());
        }
    }

    public void AttachTexture(int texId) {
        try {
            if (!isDestroying.get())
                texture.attachToGLContext(texId);
        } catch (Exception ex) {
            Log(ex.toString());
        }

    }

    public void DetachTexture() {

        if (!isDestroying.get()) {
            texture.detachFromGLContext();
        }
    }

    @Override
    public Canvas GetCanvas() {
        // A null Canvas means drawing must be skipped; a non-null one must be handed back to
        // UnlockAndPostCanvas.
        if (surface != null && !isDestroying.get() && surface.isValid()) {
            return surface.lockCanvas(null);
        } else {
            return null;
        }
    }

    @Override
    public Bitmap GetBitmap() {
        return null;
    }

    @Override
    public boolean UnlockAndPostCanvas(Canvas canvas) {
        if (surface != null && !isDestroying.get() && canvas != null && surface.isValid()) {
            surface.unlockCanvasAndPost(canvas);
            return true;
        }
        return false;
    }

    public native void NotifyFrameAvailable();

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (!isDestroying.get()) {
            NotifyFrameAvailable();
        }
    }

    @Override
    public Surface GetSurface() {
        return surface;
    }

    @Override
    public void UpdateSurface(Surface surface) {
        this.surface = surface;
    }

    public native void Log(String message);
}
