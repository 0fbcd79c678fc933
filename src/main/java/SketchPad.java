/*
 * Draws an 88 by 76 pad split into eight wedges that meet at the centre: four toward the corners
 * and four along the edges, each a triangle clipped to the inscribed ellipse. getSketchMode tests
 * a point against the wedges and stores a direction code. After freeze(), paintComponent shows
 * only that wedge, in red on a green ellipse, until reset(). While not frozen, each paint swaps
 * blue and yellow and alternates the "Sketch" and "Pad" labels, and every frame is drawn to an
 * off-screen image before being copied to the panel.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

class SketchPad extends JPanel {
	PcanvasK canvas;
	BufferedImage offScreen;

	/**
	 * The mid and quarter values are halves and quarters of 88 and 76 written as literals, so
	 * changing width or height alone leaves every wedge built on the old grid.
	 */
	int width=88,height=76,midW=44,midH=38,quartW=22,quartH=19;

	/**
	 * paintSwitch flips on every unfrozen paint; while freezePaint is set, painting shows only the
	 * wedge named by sketchMode.
	 */
	boolean paintSwitch,freezePaint;
	String sketchMode;

	Font f1;
	Ellipse2D ellipse1;
	GeneralPath triangle1,triangle2,triangle3,triangle4;
	GeneralPath triangle5,triangle6,triangle7,triangle8;
	Area area1,area2,area3,area4,area5,area6,area7,area8;

	public SketchPad(PcanvasK canvasX) {
		canvas = canvasX;
		setBackground(Color.red);
		setSize(width,height);
		offScreen = new BufferedImage(getSize().width,getSize().height,BufferedImage.TYPE_INT_RGB);


		f1 = new Font("Lucida",Font.BOLD,10);
		ellipse1 = new Ellipse2D.Float(0,0,width,height);

		// Each wedge runs from the centre (44,38) to two of eight border points and is then
		// intersected with the ellipse; this one spans (22,0) to (0,19), the top-left corner.
		triangle1 = new GeneralPath();
		triangle1.moveTo(quartW,0);
		triangle1.lineTo(midW,midH);
		triangle1.lineTo(0,quartH);
		triangle1.closePath();
		area1 = new Area(triangle1);
		area1.intersect(new Area(ellipse1));

		triangle2 = new GeneralPath();
		triangle2.moveTo(midW+quartW,0);
		triangle2.lineTo(midW,midH);
		triangle2.lineTo(width,quartH);
		triangle2.closePath();
		area2 = new Area(triangle2);
		area2.intersect(new Area(ellipse1));

		triangle3 = new GeneralPath();
		triangle3.moveTo(midW+quartW,height);
		triangle3.lineTo(midW,midH);
		triangle3.lineTo(width,midH+quartH);
		triangle3.closePath();
		area3 = new Area(triangle3);
		area3.intersect(new Area(ellipse1));

		triangle4 = new GeneralPath();
		triangle4.moveTo(quartW,height);
		triangle4.lineTo(midW,midH);
		triangle4.lineTo(0,midH+quartH);
		triangle4.closePath();
		area4 = new Area(triangle4);
		area4.intersect(new Area(ellipse1));

		// Wedges 5 to 8 fill the gaps between the corner wedges along the top, right, bottom and
		// left sides; this one spans (22,0) to (66,0).
		triangle5 = new GeneralPath();
		triangle5.moveTo(quartW,0);
		triangle5.lineTo(midW,midH);
		triangle5.lineTo(midW+quartW,0);
		triangle5.closePath();
		area5 = new Area(triangle5);
		area5.intersect(new Area(ellipse1));

		triangle6 = new GeneralPath();
		triangle6.moveTo(width,quartH);
		triangle6.lineTo(midW,midH);
		triangle6.lineTo(width,midH+quartH);
		triangle6.closePath();
		area6 = new Area(triangle6);
		area6.intersect(new Area(ellipse1));

		triangle7 = new GeneralPath();
		triangle7.moveTo(quartW,height);
		triangle7.lineTo(midW,midH);
		triangle7.lineTo(midW+quartW,height);
		triangle7.closePath();
		area7 = new Area(triangle7);
		area7.intersect(new Area(ellipse1));

		triangle8 = new GeneralPath();
		triangle8.moveTo(0,quartH);
		triangle8.lineTo(midW,midH);
		triangle8.lineTo(0,midH+quartH);
		triangle8.closePath();
		area8 = new Area(triangle8);
		area8.intersect(new Area(ellipse1));
	}
	public void freeze() {
		freezePaint = true;
	}

	public String getSketchMode(int x,int y) {
		String mode = "";
		// A 3 by 3 probe centred on the point. Corner wedges are tested before edge wedges, so a
		// probe touching both reports the corner. For example (44,5) lies only in wedge 5 and
		// gives "n"; a point in no wedge gives an empty string.
		Rectangle rect1 = new Rectangle(x-1,y-1,3,3);
		Graphics2D g2 = (Graphics2D)getGraphics();
		if(g2.hit(rect1,area1,false)) {
			mode = "nw";
		} else if(g2.hit(rect1,area2,false)) {
			mode = "ne";
		} else if(g2.hit(rect1,area3,false)) {
			mode = "se";
		} else if(g2.hit(rect1,area4,false)) {
			mode = "sw";
		} else if(g2.hit(rect1,area5,false)) {
			mode = "n";
		} else if(g2.hit(rect1,area6,false)) {
			mode = "e";
		} else if(g2.hit(rect1,area7,false)) {
			mode = "s";
		} else if(g2.hit(rect1,area8,false)) {
			mode = "w";
		}
		g2.dispose();
		// Nothing else sets sketchMode, so getSketchMode must run before a frozen paint reads it.
		sketchMode = mode;
		return mode;
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		Graphics2D g2D = (Graphics2D)g;

		Graphics2D offG = (Graphics2D)offScreen.getGraphics();
		if(freezePaint) {
			offG.setColor(Color.green);
			offG.fill(ellipse1);
			offG.setColor(Color.red);
			// An empty mode from a missed hit matches no branch and leaves the whole ellipse
			// green.
			if(sketchMode.equals("nw")) {
				offG.fill(area1);
			} else if(sketchMode.equals("ne")) {
				offG.fill(area2);
			} else if(sketchMode.equals("se")) {
				offG.fill(area3);
			} else if(sketchMode.equals("sw")) {
				offG.fill(area4);
			} else if(sketchMode.equals("n")) {
				offG.fill(area5);
			} else if(sketchMode.equals("e")) {
				offG.fill(area6);
			} else if(sketchMode.equals("s")) {
				offG.fill(area7);
			} else if(sketchMode.equals("w")) {
				offG.fill(area8);
			}
		} else {
			offG.setFont(f1);
			if(paintSwitch) {
				offG.setColor(Color.blue);
			} else {
				offG.setColor(Color.yellow);
			}
			offG.fill(ellipse1);
			if(paintSwitch) {
				offG.setColor(Color.yellow);
			} else {
				offG.setColor(Color.blue);
			}
			offG.fill(area1);
			offG.fill(area2);
			offG.fill(area3);
			offG.fill(area4);
			if(paintSwitch) {
				offG.setColor(Color.yellow);
				offG.drawString("Sketch",2,midH+3);
			} else {
				offG.setColor(Color.blue);
				offG.drawString("Pad",midW+15,midH+3);
			}
			// Toggled after drawing, so consecutive paints alternate both the colour scheme and
			// which word appears.
			if(paintSwitch) {
				paintSwitch = false;
			} else {
				paintSwitch = true;
			}
		}
		offG.dispose();
		g2D.drawImage(offScreen,0,0,this);
	}
	public void reset() {
		freezePaint = false;
	}
}
