package com.ixviria.statussaver.home_world;

/**
 * Marks the listener that StatusAdapter.setOnClickDownloadListener takes.
 */
public interface MenuItemListener {
}
