/**
 * Base for screens drawn on a PcanvasK; subclasses supply showScreen and animateScreen.
 */
public abstract class ScreenShotK {
    PcanvasK canvas;
    public ScreenShotK(PcanvasK canvas) { this.canvas = canvas; }

    abstract void showScreen();
    abstract void animateScreen();
}
