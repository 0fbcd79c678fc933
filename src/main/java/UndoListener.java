/*
 * On undo, passes canvas.undoImage at 0,0 to llllllllll11111lllll, but only when v6.btx.getDraw()
 * is true.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UndoListener implements ActionListener{
	PcanvasK canvas;
	public UndoListener(PcanvasK canvasI) {
		canvas = canvasI;
	}
	public void actionPerformed(ActionEvent e) {
		if(v6.btx.getDraw()) {
			canvas.llllllllll11111lllll(canvas.undoImage,0,0);
		}
	}
}
