package com.module.jni

/**
 * JNI entry for the Vulkan instance extensions. The native library that implements it is not
 * part of this source tree, so the call fails with UnsatisfiedLinkError, as on a build without it.
 */
object Vulkan {
    @JvmStatic
    external fun getVulkanExtension(): String
}
