/*
 * Uploads bitmaps as GL textures through native calls, hands out ToggleItem handles for them, and
 * passes quad and background drawing to native code. A handle stays in activeTextures from
 * createTexture until releaseTexture moves it to pendingDelete. Its native texture is deleted only
 * by deleteReleasedTextures, which beginFrame and endFrame both run. init must run first on the GL
 * thread: it forgets all existing handles without deleting their textures, and it decides from the
 * GL strings whether texture sizes go through MathUtils.nextPowerOfTwo. Every method that touches
 * the two handle lists holds the instance lock.
 */
package com.opera.android.tabui;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import unnamed.BitmapResource;
import unnamed.Keep;
import unnamed.MathUtils;
import unnamed.TextureCache;
import unnamed.TextureHandle;
import unnamed.ToggleItem;
import unnamed.UiThreads;

/**
 * Texture cache backed by native GL calls. Released handles are parked in pendingDelete and only
 * freed on the GL thread when a frame begins or ends, so the native texture outlives the release call.
 */
@Keep public class MiniTextureManager implements TextureCache {

    /**
     * Set only by init and false until init runs; while false, textureWidth and textureHeight pass
     * sizes through MathUtils.nextPowerOfTwo.
     */
    private boolean npotSupported;
    /**
     * Handles that were created and not yet released; init flags them not visible and drops them
     * without issuing native deletes.
     */
    private final ArrayList<ToggleItem> activeTextures = new ArrayList<ToggleItem>();
    /**
     * Released handles whose native textures still wait for nativeDeleteTexture at the next frame
     * boundary.
     */
    private final ArrayList<ToggleItem> pendingDelete = new ArrayList<ToggleItem>();
    private Thread renderThread;

    public native static void nativeDrawQuad(float x, float y, float width, float height, float u, float v, int textureId, float widthScale, float heightScale, float alpha);

    public native static void nativeDrawAAQuad(float x, float y, float w, float h, int textureId, float widthScale, float heightScale, float alpha, float co);

    public native static void nativeDrawBg(float layoutWidth, float layoutHeight, float width, float height, double deg, int texture, int corners, int side, int showTop, int showBottom, int topNavHeight);

    /**
     * Both upload variants return a texture id; createTexture treats a returned 0 as failure.
     */
    private static native int nativeUploadTextureJ(int textureId, int width, int height, Bitmap bitmap);

    private static native int nativeUploadTextureN(int textureId, int width, int height, long image);

    private static native void nativeDeleteTexture(int textureId);

    /**
     * Because the sweep runs at both frame edges, a texture released during a frame is freed when
     * that frame ends, and one released between frames is freed when the next frame begins.
     */
    @Override
    public void beginFrame() {
        deleteReleasedTextures();
    }

    @Override
    public void endFrame() {
        deleteReleasedTextures();
    }

    /**
     * Deletes the native texture for each parked handle, flags the handle not visible, then
     * empties the list; an empty list does nothing. Holding the lock keeps releaseTexture from
     * adding to the list during the loop.
     */
    private synchronized void deleteReleasedTextures() {
        if (!pendingDelete.isEmpty()) {
            for (ToggleItem item : pendingDelete) {
                int id = item.id;
                UiThreads.dispose();
                nativeDeleteTexture(id);
                item.visible = false;
            }
            pendingDelete.clear();
        }
    }

    /**
     * Passes 0 as the texture id and sizes the upload from the bitmap, rounded when npot is
     * unsupported.
     */
    @Override
    public synchronized TextureHandle createTexture(BitmapResource res) {
        int textureId = 0;
        textureId = uploadTexture(0, textureWidth(res.getWidth()), textureHeight(res.getHeight()), res);
        ToggleItem item = null;
        // A zero id from the native upload gives the caller null, and nothing is tracked.
        if (textureId != 0) {
            item = new ToggleItem(textureId);
            activeTextures.add(item);
        }
        return item;
    }

    /**
     * Null or already invalid handles are ignored. The handle is flagged not visible at once, but
     * its native texture stays alive until the next frame boundary deletes it.
     */
    @Override
    public synchronized void releaseTexture(TextureHandle textureHandle) {
        if (isValid(textureHandle)) {
            ToggleItem item = (ToggleItem) textureHandle;
            item.visible = false;
            activeTextures.remove(item);
            pendingDelete.add(item);
        }
    }

    /**
     * Uploads again into the handle's existing texture id; the id the native call returns is
     * ignored, so the handle keeps its id.
     */
    @Override
    public synchronized void updateTexture(TextureHandle textureHandle, BitmapResource res) {
        int textureId = textureHandle.getId();
        uploadTexture(textureId, textureWidth(res.getWidth()), textureHeight(res.getHeight()), res);
    }

    /**
     * Uses the tiled bitmap's native pointer when there is one; otherwise it uploads the Java
     * Bitmap held in nativeBitmap, which is created on first use and cached in the resource.
     */
    private static int uploadTexture(int textureId, int width, int height, BitmapResource res) {
        UiThreads.dispose();
        if (res.tiledBitmap != null) {
            return nativeUploadTextureN(textureId, width, height, res.tiledBitmap.getNativePointer());
        } else {
            if (res.nativeBitmap == null) {
                res.nativeBitmap = res.tiledBitmap.toManagedBitmap();
            }
            return nativeUploadTextureJ(textureId, width, height, res.nativeBitmap.bitmap);
        }
    }

    @Override
    public synchronized boolean isValid(TextureHandle textureHandle) {
        // A null handle counts as invalid.
        return textureHandle != null && textureHandle.isValid();
    }

    @Override
    public final int textureWidth(int width) {
        if (!npotSupported) {
            return MathUtils.nextPowerOfTwo(width);
        } else {
            return width;
        }
    }

    @Override
    public final int textureHeight(int height) {
        if (!npotSupported) {
            return MathUtils.nextPowerOfTwo(height);
        } else {
            return height;
        }
    }

    @Override
    public synchronized void init(GL10 gl) {
        renderThread = Thread.currentThread();
        // Handles from before this init are flagged not visible and forgotten; no native delete is
        // issued for them.
        clearHandles(activeTextures);
        clearHandles(pendingDelete);
        String vendor = gl.glGetString(GL10.GL_VENDOR);
        String renderer = gl.glGetString(GL10.GL_RENDERER);
        if (TextUtils.equals(vendor, "Qualcomm") && TextUtils.equals(renderer, "Adreno 205")) {
            // Adreno 205 is treated as lacking non-power-of-two texture support
            npotSupported = false;
            return;
        }
        String glVersion = gl.glGetString(GL10.GL_EXTENSIONS);
        final String[] extensions = glVersion.split(" ");
        // The extension string is split on spaces. The first of the three names found turns npot
        // on and ends the scan; if none is found, the flag stays false.
        npotSupported = false;

        for (String s : extensions) {
            if (s.equals("GL_OES_texture_npot")) {
                npotSupported = true;
                return;
            }
            if (s.equals("GL_APPLE_texture_2D_limited_npot")) {
                npotSupported = true;
                return;
            }
            if (s.equals("GL_ARB_texture_non_power_of_two")) {
                npotSupported = true;
                return;
            }
        }
    }

    @Override
    public synchronized void release() {
    }

    @Override
    public synchronized void pause() {
    }

    @Override
    public synchronized void resume() {
    }

    @Override
    public void drawBackground(float layoutWidth, float layoutHeight, float width, float height, double deg, int texture, int corners, int side, int showTop, int showBottom, int topNavHeight) {
        nativeDrawBg(layoutWidth, layoutHeight, width, height, deg, texture, corners, side, showTop, showBottom, topNavHeight);
    }

    @Override
    public void drawQuad(float x, float y, float width, float height, int texture, float u, float v, float alpha) {
        nativeDrawQuad(x, y, width, height, u, v, texture, 1, 1, alpha);
    }

    @Override
    public void drawAAQuad(float cornerSize, float featherSize, int texture, float texWidth, float texHeight, float width, float height, float alpha, float pixelSize) {
        nativeDrawAAQuad(cornerSize, featherSize, texWidth, texHeight, texture, width, height, alpha, pixelSize);
    }

    /**
     * Flags each handle not visible and empties the list without touching any native texture.
     */
    private static void clearHandles(ArrayList<ToggleItem> handles) {
        if (!handles.isEmpty()) {
            for (ToggleItem item : handles) {
                item.visible = false;
            }
            handles.clear();
        }
    }
}
