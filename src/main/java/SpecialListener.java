/*
 * Pages a row of buttons through a panel. A command starting with "on" replaces the lone button 0
 * with a row of button 1, a pair of later buttons and button 2, and "left" and "right" step that
 * pair two at a time. index is the list position of the second button in the pair shown, and it is
 * 2 whenever button 0 is back.
 */
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

class SpecialListener implements ActionListener {
	PcanvasK canvas;
	JPanel jpSpecial,jpSpecial2,parent;
	Vector buttons;
	int index,buttonCount;
	public SpecialListener(PcanvasK canvasI) {
		canvas = canvasI;
	}
	public SpecialListener(PcanvasK canvasI,JPanel specialPanel,Vector buttonsI,JPanel parentI) {
		canvas = canvasI;
		jpSpecial = specialPanel;
		buttons = buttonsI;
		parent = parentI;
		jpSpecial2 = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,4));
		jpSpecial2.setBackground(Color.yellow);
		index=2;
	}
	public void actionPerformed(ActionEvent e) {
		String s = e.getActionCommand();
		canvas.animateScreen = false;

		buttonCount = buttons.size();
		// Every action rebuilds the inner row from scratch. A Swing component has one parent, so
		// adding a button here also takes it from wherever it was.
		jpSpecial2.removeAll();

		if(s.startsWith("on")) {
			jpSpecial.remove((JButton)buttons.elementAt(0));

			jpSpecial2.add((JButton)buttons.elementAt(1));
			jpSpecial2.add((JButton)buttons.elementAt(index+1));
			jpSpecial2.add((JButton)buttons.elementAt(index+2));
			jpSpecial2.add((JButton)buttons.elementAt(2));

			jpSpecial.add(jpSpecial2);
			jpSpecial.validate();
			parent.validate();
			parent.repaint();
			index=index+2;

		} else if(s.equals("left")) {
			jpSpecial.remove(jpSpecial2);
			// At index 4 the first pair (buttons 3 and 4) is showing, so left returns to button 0.
			if(index==4) {
				jpSpecial2.add((JButton)buttons.elementAt(0));
				jpSpecial.add(jpSpecial2);
			} else {
				jpSpecial2.add((JButton)buttons.elementAt(1));
				jpSpecial2.add((JButton)buttons.elementAt(index-3));
				jpSpecial2.add((JButton)buttons.elementAt(index-2));
				jpSpecial2.add((JButton)buttons.elementAt(2));
				jpSpecial.add(jpSpecial2);
			}
			jpSpecial.validate();
			parent.validate();
			parent.repaint();
			index=index-2;

		} else if(s.equals("right")) {

			jpSpecial.remove(jpSpecial2);
			// Example with 9 buttons: at index 6 (buttons 5 and 6 shown), right shows 7 and 8 and
			// sets index 8; the next right fails 8 < 7 and brings back button 0.
			if(index<buttonCount-2) {
				jpSpecial2.add((JButton)buttons.elementAt(1));
				jpSpecial2.add((JButton)buttons.elementAt(index+1));
				jpSpecial2.add((JButton)buttons.elementAt(index+2));
				jpSpecial2.add((JButton)buttons.elementAt(2));
				jpSpecial.add(jpSpecial2);
				index=index+2;
			} else {
				jpSpecial2.add((JButton)buttons.elementAt(0));
				jpSpecial.add(jpSpecial2);
				index=2;
			}
			jpSpecial.validate();
			parent.validate();
			parent.repaint();
		}
	}
}
