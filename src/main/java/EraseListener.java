/*
 * Calls canvas.lllll11lll11llllllll, sets the canvas erase flag, calls setActive(false) on v6.eb
 * and repaints the top 26-pixel strip of the canvas.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Erases the canvas and deactivates the edit band.
 **/

class EraseListener implements ActionListener {

    PcanvasK canvas;

    public EraseListener(PcanvasK canvas) {
        this.canvas = canvas;
    }

    public void actionPerformed(ActionEvent e) {
        canvas.lllll11lll11llllllll();
        canvas.erase = true;
        v6.eb.setActive(false);
        canvas.repaint(0, 0, canvas.getWidth(), 26);
    }
}
