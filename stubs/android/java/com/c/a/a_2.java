/*
 * Stand-in for an unidentified library that the main screen calls once at start; no served
 * package provides it, so the call does nothing.
 */
package com.c.a;

import android.app.Activity;

public class a_2 {
    public static void a(Activity activity, Object options) {
    }
}
