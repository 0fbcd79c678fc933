/*
 * Selects the drawing tool from a menu command. Each event first calls lllll11lll11llllllll, stops
 * screen animation, calls backUp and deactivates v6.eb. line, circle and rectangle then set their
 * flag and reactivate v6.eb with that shape; fan, draw and spray only set their flag; iback calls
 * ibackPaint.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShapeListener implements ActionListener{

	PcanvasK canvas;

	public ShapeListener(PcanvasK c){
		canvas = c;
	}


	public void actionPerformed(ActionEvent e){  // selects the shape / drawing tool
		canvas.lllll11lll11llllllll();
        canvas.animateScreen = false;
		canvas.backUp();
		v6.eb.setActive(false);
		String cmd = e.getActionCommand();

		// A blank command skips every tool branch, but the reset steps above and the repaint below
		// still run.
		if(!v6.btx.getDraw())
			cmd = "";

		if(cmd == "line"){
			canvas.linePaint = true;
			v6.eb.setShape("line");
			v6.eb.setActive(true);
			}

		else if(cmd == "circle"){
			canvas.circlePaint = true;
			v6.eb.setShape("circle");
			v6.eb.setActive(true);
			}

		else if(cmd == "rectangle"){
			canvas.rectPaint = true;
			v6.eb.setShape("rectangle");
			v6.eb.setActive(true);
			}

		else if(cmd == "fan"){
			canvas.fanPaint = true;
			v6.eb.setActive(false);
			 }

		else if(cmd == "iback"){
			canvas.ibackPaint();
			v6.eb.setActive(false);
			 }

		else if(cmd == "draw"){
			canvas.drawIt = true;
			v6.eb.setActive(false);
			}

		else if(cmd == "spray"){
				canvas.sprayPaint = true;
				v6.eb.setActive(false);
			 }

			canvas.repaint(0, 0,canvas.getWidth(),26);

		}
}  // class ShapeListener
