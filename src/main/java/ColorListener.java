import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Responds to any choice of custom colors for the paint or eraser brush.
 **/

class ColorListener implements ActionListener {

    PcanvasK canvas;
    Vector cv, colorButtons;
    int colorInt;
    Color color, colorOne, colorTwo, gradButColor;

    public ColorListener(PcanvasK canvas, Vector cv, Vector colorButtons) {
        this.canvas = canvas;
        this.cv = cv;
        this.colorButtons = colorButtons;

        colorInt = 0;
        color = Color.blue;
        colorOne = Color.red;
        colorTwo = Color.yellow;
        gradButColor = Color.white;
    }

    public void actionPerformed(ActionEvent e) {

        String command = e.getActionCommand();

        canvas.animateScreen = false;

        // the action command is the index of the chosen color
        colorInt = Integer.parseInt(command);
        v6.customInt = colorInt;
        // The previous color is saved before being replaced, so colorOne holds the prior choice
        // and colorTwo the new one.
        colorOne = color;
        color = (Color) cv.elementAt(colorInt);
        colorTwo = color;
        canvas.paintColor = color;
        canvas.imageMode = false;
        canvas.editMode = false;
        canvas.pntMode = true;

        //reset colors
        v6.resetPalColors(false);

        // The backup is taken after the switch to paint mode and the new paint color.
        canvas.backUp();

        //warning:  does not remove editBand if active

        // repaint the top strip of the canvas
        canvas.repaint(0, 0, canvas.getWidth(), 26);
    }


}
