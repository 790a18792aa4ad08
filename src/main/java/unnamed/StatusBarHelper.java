package unnamed;

/**
 * Sets how the status bar is drawn; the base does nothing.
 */
public abstract class StatusBarHelper {
    public void setLightStatusBar(boolean light) {
    }
}
