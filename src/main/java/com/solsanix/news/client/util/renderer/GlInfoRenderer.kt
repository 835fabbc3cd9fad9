/*
 * Probes the GPU when a GL surface is created, storing renderer, vendor, version and extension
 * strings plus Vulkan and AEP checks through GPUUtils. It then posts a WebView user-agent lookup
 * into SystemUtils and notifies the supplied callback; frames only clear the screen.
 */
package com.solsanix.news.client.util.renderer

import android.app.Activity
import android.opengl.GLSurfaceView
import com.module.commonutil.MLog
import com.module.commonutil.hardware.gpu.GPUUtils
import com.module.commonutil.hardware.system.SystemUtils
import com.module.commonutil.hardware.webview.WebUtil
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class GlInfoRenderer(
    private val mActivity: Activity,
    private val renderer: GLSurfaceRenderer
) : GLSurfaceView.Renderer {
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig) {
        // A null gl skips GPU probing, but the user agent and callback still run.
        if (gl != null) {
            // One try covers every probe, so an exception stops all later setters.
            try {
                gl.glDisable(GL10.GL_DITHER)
                gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, 4353)
                gl.glClearColor(1f, 1f, 1f, 0f)
                GPUUtils.setGPURenderer(mActivity.applicationContext, gl.glGetString(GL10.GL_RENDERER))
                GPUUtils.setGPUVendor(mActivity.applicationContext, gl.glGetString(GL10.GL_VENDOR))
                GPUUtils.setGPUVersion(mActivity.applicationContext, gl.glGetString(GL10.GL_VERSION))
                GPUUtils.setGlEsExtensions(mActivity.applicationContext, gl.glGetString(GL10.GL_EXTENSIONS))
                GPUUtils.setVulkanVersion(mActivity.applicationContext)
                GPUUtils.setAEPSupported(mActivity)
                GPUUtils.setVulkanSupported(mActivity)
            } catch (e: Exception) {
                MLog.e(TAG, "onSurfaceCreated", e)
            }
        }
        // This catch covers only posting; errors inside the lambda surface later on the UI thread.
        try {
            // The user agent is read on the UI thread, where WebView may be used
            mActivity.runOnUiThread { SystemUtils.webView = WebUtil.getUserAgent(mActivity) }
        } catch (t: Throwable) {
            MLog.e(TAG, "getUserAgent", t)
        }
        // Runs on the GL thread, possibly before the posted user-agent task has set
        // SystemUtils.webView.
        renderer.onSurfaceCreated()
    }

    override fun onDrawFrame(gl: GL10?) {
        // Nothing is drawn; each frame clears to the white, zero-alpha clear color.
        gl?.glClear(GL10.GL_COLOR_BUFFER_BIT or GL10.GL_DEPTH_BUFFER_BIT)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        gl?.glViewport(0, 0, width, height)
    }

    /** 方法回调  */
    interface GLSurfaceRenderer {
        fun onSurfaceCreated()
    }

    companion object {
        private val TAG: String = GlInfoRenderer::class.java.simpleName
    }
}
