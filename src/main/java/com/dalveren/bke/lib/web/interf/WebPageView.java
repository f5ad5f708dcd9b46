package com.dalveren.bke.lib.web.interf;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * Describes a hosted web page: its container, placeholder id, content layout and title.
 */
public interface WebPageView {

    /**
     * @return the container view of this page
     */
    ViewGroup getContainerView();

    /**
     * @return id of placeholder
     */
    int getPlaceholderId();

    /**
     * @return layoutRes of content view.
     */
    @LayoutRes
    int getLayoutRes();

    /**
     * Return title of this page.
     *
     * @return title of this page.
     */
    String getTitle();
}
