/*
 * Applies brush and picture options to the canvas from menu commands and repaints the top 26-pixel
 * strip after every event. When v6.btx.getDraw() returns false the command is blanked, so no
 * branch runs.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsListener implements ActionListener{

	PcanvasK canvas;

	public OptionsListener(PcanvasK c){
		canvas = c;
	}


	public void actionPerformed(ActionEvent e){
		String cmd = e.getActionCommand();

		if(!v6.btx.getDraw())
			cmd = "";

		// The suffix is parsed directly: width5 sets brushWidth to 5, and a non-numeric suffix
		// throws NumberFormatException.
		if(cmd.startsWith("width")) {
			String num = cmd.substring(5);
			canvas.brushWidth = Integer.parseInt(num);
		}

		else if(cmd.equals("transparent"))
			canvas.transparent = true;

		else if(cmd.equals("opaque"))
			canvas.transparent = false;

		else if(cmd.equals("texturePaint"))
			canvas.texturePaint = true;

	      else if (cmd.equals("maze")) {
	            canvas.startPt.x = 209;
	            canvas.startPt.y = 194;
			canvas.showMaze(0);
	      }

	      else if (cmd.equals("myhouse")) {
	            canvas.showMyHouse(0);
	      }

	      else if (cmd.startsWith("coloring")) {
	            String num = cmd.substring(8);
	            canvas.drawColoring(Integer.parseInt(num));
	      }
			canvas.repaint(0,0,canvas.getWidth(),26);

		}
}  // class OptionsListener
