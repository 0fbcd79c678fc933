/*
 * Parses the action command as a point count, passes it to lllll11lllll111lllll and
 * setHeaderString, switches the canvas to image mode, backs up, and repaints only the top 26 pixel
 * rows.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SplineListener implements ActionListener{
	PcanvasK canvas;
	public SplineListener(PcanvasK canvasI) {
		canvas=canvasI;
	}
	public void actionPerformed(ActionEvent e) {
		canvas.animateScreen = false;
		int pts = Integer.parseInt(e.getActionCommand());

		canvas.lllll11lllll111lllll(pts);

		canvas.setHeaderString(pts);
		canvas.editMode=false;
		canvas.pntMode=false;
		canvas.imageMode=true;
		v6.resetPalColors(true);
		canvas.backUp();
		canvas.repaint(0,0,canvas.getWidth(),26);
	}
}
