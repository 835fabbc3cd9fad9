/*
 * All the work happens once in the constructor, so each new instance pays for a full EGL setup,
 * and the getters only return the cached strings. A failed step skips the steps after it and
 * leaves the empty defaults. Whatever was created is destroyed, and an initialised display is
 * terminated, before the constructor returns.
 */
package com.pelsaria.commonutils.device

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20

/**
 * Reads the GL vendor and renderer strings. The constructor makes a 1x1 offscreen EGL context,
 * queries both strings on it and releases it again; a device without EGL leaves them empty.
 */
class GpuUtil {
    private var gl_vendor: String = ""
    private var gl_renderer: String = ""

    init {
        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (display != null && display != EGL14.EGL_NO_DISPLAY) {
            // eglInitialize writes the major version into index 0 and the minor version into index
            // 1 of this one array.
            val version = IntArray(2)
            if (EGL14.eglInitialize(display, version, 0, version, 1)) {
                val configs = arrayOfNulls<EGLConfig>(1)
                val count = IntArray(1)
                // Asks for a config that can render OpenGL ES 2 into a pbuffer, since there is no
                // window to draw to.
                val attribs = intArrayOf(
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                    EGL14.EGL_NONE
                )
                // Only one config is requested; count[0] stays 0 when none match, which skips
                // context and surface creation.
                if (EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0) && count[0] > 0) {
                    // Client version 2 makes an ES 2 context, matching the ES2 bit requested in
                    // the config.
                    val context = EGL14.eglCreateContext(
                        display, configs[0], EGL14.EGL_NO_CONTEXT,
                        intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
                    )
                    // A 1x1 pbuffer is enough to make the context current, and glGetString needs a
                    // current context to answer.
                    val surface = EGL14.eglCreatePbufferSurface(
                        display, configs[0],
                        intArrayOf(EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE), 0
                    )
                    if (context != null && context != EGL14.EGL_NO_CONTEXT && surface != null && surface != EGL14.EGL_NO_SURFACE) {
                        if (EGL14.eglMakeCurrent(display, surface, surface, context)) {
                            // glGetString can return null, which becomes the empty string.
                            gl_vendor = GLES20.glGetString(GLES20.GL_VENDOR) ?: ""
                            gl_renderer = GLES20.glGetString(GLES20.GL_RENDERER) ?: ""
                            // Unbinds the context from this thread before it is destroyed below.
                            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                        }
                    }
                    // Surface and context are created independently, so each is destroyed only if
                    // it was created, even when the other failed.
                    if (surface != null && surface != EGL14.EGL_NO_SURFACE) EGL14.eglDestroySurface(display, surface)
                    if (context != null && context != EGL14.EGL_NO_CONTEXT) EGL14.eglDestroyContext(display, context)
                }
                EGL14.eglTerminate(display)
            }
        }
    }

    fun getGl_vendor(): String = gl_vendor

    fun getGl_renderer(): String = gl_renderer
}
