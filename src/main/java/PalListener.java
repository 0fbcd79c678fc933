/*
 * Clears canvas.animateScreen, then steps a palette index through 0 to 4 and passes it to
 * v6.reload. up increments and any other command decrements, wrapping at both ends.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PalListener implements ActionListener{

	PcanvasK canvas;
	int index;
	public PalListener(PcanvasK c){
		canvas = c;
		index = 0;
	}


	public void actionPerformed(ActionEvent e){
		String cmd = e.getActionCommand();
		canvas.animateScreen = false;

		if(cmd == "up"){
			if(index>=4) index=0;
			else index++;
			v6.reload(index,canvas);
		}
		else{
			if(index<=0) index=4;
			else index--;
			v6.reload(index,canvas);
		}
	}

}  // class PalListener
