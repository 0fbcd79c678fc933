import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JWindow;

/**
 * Undecorated window centred on the screen that shows the splash image with one status line
 * drawn over its bottom edge.
 */
class Splasher extends JWindow {

	Image img;
	String status = "";

	public Splasher(Image img) {
		this.img = img;
		// an image that never decoded has no size, so the window keeps a readable minimum
		setSize(Math.max(img.getWidth(null), 300), Math.max(img.getHeight(null), 60));
		setLocationRelativeTo(null);
		// The window shows as soon as it is built. close() disposes it.
		setVisible(true);
	}

	public void paint(Graphics g) {
		// White goes down first, so an image smaller than the minimum size leaves a white margin.
		// The status baseline sits 10 px above the bottom.
		g.setColor(Color.white);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(img, 0, 0, this);
		g.setColor(Color.red);
		g.drawString(status, 10, getHeight() - 10);
	}

	public void showStatus(String s) {
		status = s;
		repaint();
	}

	public void close() {
		dispose();
	}
}
