package com.ixtefen.android.appkit.tools;

import android.app.Application;

/**
 * The application, set once by the SDK that starts first (live chat), for code without a context.
 */
public class ApplicationHolder
{
    public static Application application;
}
