package com.syririx.dzg.android;

import android.graphics.Color;

public class MySplashActivity {

    /**
     * If you want change background color of splash or other properties, you can implements this
     * method.
     */
    public int getBackgroundColor() {
        // Always black. Nothing here reads the theme or the manifest metadata.
        return Color.BLACK;
    }
}
