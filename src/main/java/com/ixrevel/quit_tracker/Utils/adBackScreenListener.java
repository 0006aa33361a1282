package com.ixrevel.quit_tracker.Utils;

/**
 * Called by MainActivity.BackPressedAd once the screen may be left.
 */
public interface adBackScreenListener {

    void BackScreen();
}
