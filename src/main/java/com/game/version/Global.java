package com.game.version;

import android.app.Activity;

/**
 * What the full-package mode shares: the game's activity.
 */
public class Global {
    public static Activity main;
}
