/*
 * Handles the edit and solid commands on the shared canvas state. edit stores the current mode in
 * lastMode, switches the canvas flags to edit mode, activates v6.eb with a rectangle shape and
 * calls backUp. solid toggles shapeFill and repaints the top 26-pixel strip.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModeListener implements ActionListener{

	PcanvasK canvas;

	public ModeListener(PcanvasK c){
		canvas = c;
	}


	public void actionPerformed(ActionEvent e){
		String cmd = e.getActionCommand();
		v6.eb.setActive(false);

		if(cmd != "edit"){
			if(canvas.fanPaint || canvas.drawIt || canvas.sprayPaint)
				v6.eb.setActive(false);
		}
		if(cmd == "edit"){
			if(canvas.pntMode)
				canvas.lastMode = "paintMode";
			else
				canvas.lastMode = "editMode";
			canvas.editMode = true;
			canvas.pntMode = false;
			canvas.imageMode = false;
			v6.eb.setActive(true);
			v6.eb.setShape("rectangle");
			canvas.backUp();
		}

		else if(cmd == "solid"){
			if(canvas.shapeFill)
				canvas.shapeFill = false;
			else
				canvas.shapeFill = true;
			// Reactivates v6.eb while a line, circle or rectangle tool is selected.
			if(canvas.rectPaint || canvas.circlePaint || canvas.linePaint)
				v6.eb.setActive(true);

			canvas.repaint(0,0,canvas.getWidth(),26);
	 	  }
		}
}  // class ModeListener
