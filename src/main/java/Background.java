import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Background implements ActionListener {

    PcanvasK canvas;

    public Background(PcanvasK canvas) {
        this.canvas = canvas;
    }

    public void actionPerformed(ActionEvent e) {
        canvas.animateScreen = false;
        // the current paint color becomes the new background color
        canvas.eraseColor = canvas.paintColor;
        // The background color changes even when drawing is disabled. Only the redraw is skipped.
        if (v6.btx.getDraw())
            canvas.newBackground();
    }
}
