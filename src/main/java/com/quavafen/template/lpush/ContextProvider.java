/*
 * Keeps one process-wide context. getContext returns null until init runs, and init reduces any
 * Context passed to it to its application context.
 */
package com.quavafen.template.lpush;

import android.content.Context;

/**
 * Holds the application context for the parts that have none; set by the Application.
 */
public class ContextProvider {
    private static final ContextProvider INSTANCE = new ContextProvider();
    private Context context;

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
