package com.solsanix.news.client.view.skeleton;

/**
 * Placeholder rows shown while a list loads.
 */
public interface SkeletonScreen {

    void hide();
}
