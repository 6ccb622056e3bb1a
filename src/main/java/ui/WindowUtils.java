package ui;

import android.graphics.Color;
import android.view.Window;

/**
 * Window styling shared by the screens.
 */
public class WindowUtils {
    /**
     * Makes the status bar transparent, so the window background drawable shows behind it; the
     * content stays laid out below the bar.
     */
    public static void enableEdgeToEdge(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
