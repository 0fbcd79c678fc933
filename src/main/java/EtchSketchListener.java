/*
 * A press picks a sketch mode from the pad point, freezes and repaints the pad, and calls
 * canvas.sketch with that mode. A release calls sketch again with the same mode and then resets
 * the pad, as a click also does. Sketching runs only while v6.btx.getDraw() is true.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Responds to "etch sketch" button.
 **/

class EtchSketchListener extends MouseAdapter {

    PcanvasK canvas;
    SketchPad sp;
    String sketchMode;

    public EtchSketchListener(PcanvasK canvas, SketchPad sp) {
        this.canvas = canvas;
        this.sp = sp;
    }

    public void mouseClicked(MouseEvent e) {
        sp.reset();
        sp.repaint();
    }

    public void mousePressed(MouseEvent e) {

        canvas.animateScreen = false;
        //turn off animation while painting
        sketchMode = sp.getSketchMode(e.getX(), e.getY());
        sp.freeze();
        sp.repaint();

        if (v6.btx.getDraw())
            canvas.sketch(sketchMode);
    }

    public void mouseReleased(MouseEvent e) {

        if (v6.btx.getDraw())
            canvas.sketch(sketchMode);
        sp.reset();
        sp.repaint();
    }
}
