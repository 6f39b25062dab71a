/*
 * Shows video in an OpenGL ES 2 surface whose drawing, resizing, pausing and scaling are done by
 * static native calls, and draws frames only when a render is requested. A static reference to the
 * currently resumed view lets the static JRequestRender trigger a redraw without holding the view;
 * onPause clears that reference. Scale and snapshot requests are stored as fields and applied on
 * the GL thread during the next onDrawFrame. Surface limits read in onSurfaceCreated feed
 * JGetVideoDimLimit.
 */
package com.calredor.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Class to render video with OpenGL ES 2 and add other video controls, i.e scaling functionality
 */
public class GLVideoPlayView extends GLSurfaceView {
    private final String tag = this.getClass().getSimpleName();

    /**
     * Only the most recently resumed view is kept; a second view's onResume replaces it, and any
     * view's onPause clears it.
     */
    private static GLVideoPlayView This;
    private GLRenderer m_glrender;
    /**
     * -1 means no size was given through JResize, in which case onSurfaceChanged uses the
     * surface's own size.
     */
    private int m_nWidth = -1;
    private int m_nHeight = -1;

    private boolean toBeScaled = false;
    private float mScaleFactor = 1.0f;
    private static native void OpenGLRender();
    private static native void OpenGLResize(int width, int height);
    private static native void OpenGLPause(boolean bPause);
    private static native void OpenGLScale(float scaleFactor);
    private int mTextureLimit;
    private int mViewPortWidthLimit;
    private int mViewPortHeightLimit;

    private final boolean m_bUseOpenGLv2 = true;

    public GLVideoPlayView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        Log.d(tag, "::GLVideoPlayView " + (m_bUseOpenGLv2 ? "OpenGLv2" : "OpenGLv1"));
        try {
            if(m_bUseOpenGLv2) {
                // GLSurfaceView requires the client version to be set before setRenderer and
                // throws otherwise; m_bUseOpenGLv2 is always true, so version 2 is always
                // requested.
                setEGLContextClientVersion(2);
            }
            m_glrender = new GLRenderer();
            setRenderer(m_glrender);
            // Frames are drawn only on requestRender or on surface changes, which is why
            // JRequestRender and JSetScaleFactor ask for renders explicitly.
            setRenderMode(RENDERMODE_WHEN_DIRTY);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        super.onResume();

        Log.d(tag, "::onStreamResume");
        This = this;
        try {
            OpenGLPause(false);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
        super.onPause();

        Log.d(tag, "::onStreamPause");
        try {
            OpenGLPause(true);
        } catch(Exception e) {
            e.printStackTrace();
        }

        This = null;
    }

    public void JResize(int nWidth, int nHeight)
    {
        // The size is only stored; OpenGLResize is called from onSurfaceChanged alone, so a new
        // size takes effect at the next surface change.
        m_nWidth = nWidth;
        m_nHeight = nHeight;
    }

    public void JTakeSnapshot(int w, int h)
    {
        /* We will take the snapshot in the next onDrawFrame */
        try {
            // The request is consumed on the next drawn frame; nothing here asks for a render, so
            // it waits until something else triggers one.
            synchronized (m_glrender) {
                m_glrender.snapshotWidth = w;
                m_glrender.snapshotHeight = h;
                m_glrender.toTakeSnapshot = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void JRequestRender() {
        // Request the render from a new thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each call starts a new thread, and onPause may clear This in the meantime,
                    // so the null check skips the render in that case.
                    if (This != null)
                        This.requestRender();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void JSetScaleFactor(float f) {
            mScaleFactor = f;
            toBeScaled = true;

            // The redraw goes to the currently resumed view, which need not be this one; if none
            // is resumed, the new scale waits for the next frame.
            if (This != null)
                This.requestRender();
    }

    public int JGetVideoDimLimit(){
        // Returns the smallest of the texture and viewport limits, for example 4096, 8192 and 8192
        // give 4096; all three stay 0 until onSurfaceCreated runs, so the result is 0 before then.
        return Math.min(mTextureLimit, Math.min(mViewPortWidthLimit, mViewPortHeightLimit));
    }

    class GLRenderer implements Renderer {
        private int snapshotHeight;
        private int snapshotWidth;
        // true when a snapshot is to be taken in the next onDrawFrame
        private boolean toTakeSnapshot = false;

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            IntBuffer intBuffer = IntBuffer.allocate(5);

            // get pixel dimension limit for our frame buffer texture
            gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, intBuffer);
            mTextureLimit = intBuffer.get(0);

            intBuffer.clear();
            gl.glGetIntegerv(GL10.GL_MAX_VIEWPORT_DIMS, intBuffer);
            mViewPortWidthLimit = intBuffer.get(0);
            mViewPortHeightLimit = intBuffer.get(1);

        }
        @Override
        public void onSurfaceChanged(GL10 gl, int nWidth, int nHeight) {
            Log.d(tag, "::onSurfaceChanged " + nWidth + " x " + nHeight);
            try {
                OpenGLResize(m_nWidth == -1 ? nWidth : m_nWidth,
                        m_nHeight == -1 ? nHeight : m_nHeight);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        synchronized public void onDrawFrame(GL10 gl)
        {
            try {
                //ScaleFactor will be set by the client
                if (toBeScaled) {
                    // Scaling is applied before rendering so this frame already shows it, and
                    // clearing the flag makes it run once per JSetScaleFactor call.
                    OpenGLScale(mScaleFactor);
                    toBeScaled = false;
                }

                OpenGLRender();

                if (toTakeSnapshot) {
                    Log.d(tag, "Taking snapshot in onDrawFrame" + snapshotWidth + " x " + snapshotHeight);

                    // get center and dimension of capture window image
                    int visibleWidth = (int)(snapshotWidth * mScaleFactor);
                    int visibleHeight = (int)(snapshotHeight * mScaleFactor);
                    int offsetWidth = (int)(snapshotWidth * (1 - mScaleFactor)/2);
                    int offsetHeight = (int)(snapshotHeight * (1 - mScaleFactor)/2);

                    int pixelCount = visibleWidth * visibleHeight;
                    IntBuffer in  = IntBuffer.allocate(pixelCount); //GL10.GL_RGBA,GL10.GL_UNSIGNED_BYTE
                    IntBuffer out = IntBuffer.allocate(pixelCount); //GL10.GL_RGBA,GL10.GL_UNSIGNED_BYTE

                    // Read pixels we want to save from GL buffer
                    gl.glReadPixels(offsetWidth, offsetHeight, visibleWidth, visibleHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, in);

                    // Flip the buffer's vertical in memory from GL coords to BMP coords
                    for (int i=0 ; i<visibleHeight ; i++) {
                        for (int j=0 ; j<visibleWidth ; j++) {
                            int current_pixel = in.get(i*visibleWidth+j);
                            out.put((visibleHeight-i-1)*visibleWidth+j, current_pixel);
                        }
                    }

                    // bitmap contains our flipped GL buffer.
                    Bitmap bitmap = Bitmap.createBitmap(visibleWidth, visibleHeight, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(out);

                    // Cleared only after the capture finishes; if an exception is thrown earlier,
                    // the flag stays set and the next frame tries again.
                    toTakeSnapshot = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
