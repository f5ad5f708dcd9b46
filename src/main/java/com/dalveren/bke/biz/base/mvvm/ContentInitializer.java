/*
 * Single-method contract for building content from the saved instance state.
 */
package com.dalveren.bke.biz.base.mvvm;

import android.os.Bundle;

public interface ContentInitializer {
    void initContentView(Bundle savedInstanceState);
}
