/*
 * Maps action commands onto fields of a shared PcanvasK (worm count, knot count, knot mode string
 * and cascade flag) and then asks the canvas to repaint. Single-value commands change one field;
 * the "default", "cascade" and "wormIt" presets set several fields at once.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WormListener implements ActionListener {
	PcanvasK canvas;

	public WormListener(PcanvasK pcanvas){
		canvas = pcanvas;
		}
		
	public void actionPerformed(ActionEvent evt) {
		String arg = evt.getActionCommand();
		
		// ignore all commands while drawing is disabled
		if (!v6.btx.getDraw())
		    arg = "";
		
		// When getDraw() is false the command was blanked, so no branch matches and only the
		// repaint runs.
		if (arg.equals("default")) {
			canvas.wormNum = 10;
			canvas.knotNum = 15;
			canvas.knotVal = "rand";
		  }
		else if (arg.equals("cascade")) {
			canvas.wormNum = 20;
			canvas.knotNum = 15;
			canvas.knotVal = "periodicHiKnots";
			// No branch here clears cascade; only "wormIt" resets it after drawing.
			canvas.cascade = true;
		  }
	   else if (arg.equals("oneWorm")) 
           canvas.wormNum = 1;
		else if (arg.equals("fiveWorm"))
		    canvas.wormNum = 5;
		else if (arg.equals("tenWorm"))
		    canvas.wormNum = 10;
		else if (arg.equals("twentyWorm"))
		    canvas.wormNum = 20;

	   else if (arg.equals("periodicHiKnots") ) 
           canvas.knotVal = "periodicHiKnots";    
       else if (arg.equals("periodicMedKnots")) 
           canvas.knotVal = "periodicMedKnots";
	   else if (arg.equals("periodicLoKnots")) 
           canvas.knotVal = "periodicLoKnots";
           
       else if (arg.equals("rand"))
           canvas.knotVal = "rand";
		
	    else if (arg.equals("sevenKnots"))
		    canvas.knotNum = 7;
		else if (arg.equals("tenKnots"))
		    canvas.knotNum = 10;
		else if (arg.equals("fifteenKnots"))
		    canvas.knotNum = 15;
		else if (arg.equals("twentyFiveKnots"))
		    canvas.knotNum = 25;
		else if (arg.equals("fortyKnots"))
		    canvas.knotNum = 40;
		    
		else if (arg.equals("wormIt")) {
			canvas.knotVal = "rand";
		    canvas.knotNum = 10;
			canvas.wormNum = 5;
			// splineDraw runs with 5 worms, 10 random knots and whatever cascade value was set
			// earlier.
			canvas.splineDraw();
			canvas.cascade = false;
		  }
		
		// This runs for every command, including unknown or blanked ones.
		canvas.repaint();

		}
}
