import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

/**
 * Joins a canvas to the listeners as v6.main does, headless, in the tests' own working folder.
 * Drawing is on, through the test's own Bellatrix.
 */
class PaintKit {

	static final Color BRUSH = new Color(0, 0, 200);

	static PcanvasK canvas() throws Exception {
		// The basedir property must be set, or Paths.get throws. Replacing the file means a copy
		// left by an earlier test does no harm.
		Files.copy(Paths.get(System.getProperty("basedir"), "alphabet.dat"), Paths.get("alphabet.dat"),
				StandardCopyOption.REPLACE_EXISTING);
		// These fields are static and shared by every test, so each call replaces them all.
		v6.btx = new Bellatrix();
		v6.btx.setDraw(true);
		v6.buttonVector = new Vector();
		v6.palToolBar = new JPanel();
		v6.clipboard = new java.awt.datatransfer.Clipboard("imgClip");
		Vector images = new Vector();
		// 52 identical 10x10 BRUSH squares, so any brush or tile drawn from the palette comes out
		// in BRUSH.
		for (int i = 0; i < 52; i++)
			images.add(square(10, 10, BRUSH));
		// The tests' coordinates and pixel loops assume this 416x388 size.
		PcanvasK pc = new PcanvasK(images, 416, 388);
		v6.eb = new EditBand(pc);
		return pc;
	}

	static BufferedImage square(int w, int h, Color c) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(c);
		g.fillRect(0, 0, w, h);
		return img;
	}

	// one of v6's private builders, called as v6.main calls it
	static Container build(String name, Object... args) throws Exception {
		// The first declared method with this name wins, so overloads are not told apart. It is
		// invoked on null, so it must be static.
		for (Method m : v6.class.getDeclaredMethods())
			if (m.getName().equals(name)) {
				m.setAccessible(true);
				return (Container) m.invoke(null, args);
			}
		throw new NoSuchMethodException(name);
	}

	// the button under root whose action command or tooltip is key
	static AbstractButton button(Container root, String key) {
		// Depth first. A matching button is returned before its own children are searched.
		for (Component c : root.getComponents()) {
			if (c instanceof AbstractButton && (key.equals(((AbstractButton) c).getActionCommand())
					|| key.equals(((AbstractButton) c).getToolTipText())))
				return (AbstractButton) c;
			AbstractButton inside = (c instanceof Container) ? button((Container) c, key) : null;
			if (inside != null)
				return inside;
		}
		return null;
	}

	/**
	 * Commands in component order. A button's children are never searched, because of the else.
	 */
	static List<String> commands(Container root) {
		List<String> all = new ArrayList<String>();
		for (Component c : root.getComponents()) {
			if (c instanceof AbstractButton)
				all.add(((AbstractButton) c).getActionCommand());
			else if (c instanceof Container)
				all.addAll(commands((Container) c));
		}
		return all;
	}

	static ActionEvent command(String cmd) {
		// The source is a throwaway object; only the command is meant to matter.
		return new ActionEvent(new Object(), ActionEvent.ACTION_PERFORMED, cmd);
	}

	static void mouse(PcanvasK pc, int id, int x, int y) {
		pc.dispatchEvent(new MouseEvent(pc, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	// press at the first point, drag through the rest, release at the last
	static void drag(PcanvasK pc, int... xy) {
		mouse(pc, MouseEvent.MOUSE_PRESSED, xy[0], xy[1]);
		for (int i = 2; i < xy.length; i += 2)
			mouse(pc, MouseEvent.MOUSE_DRAGGED, xy[i], xy[i + 1]);
		mouse(pc, MouseEvent.MOUSE_RELEASED, xy[xy.length - 2], xy[xy.length - 1]);
	}

	static int rgb(PcanvasK pc, int x, int y) {
		return pc.picture.getRGB(x, y) & 0xffffff;
	}

	static int rgb(Color c) {
		return c.getRGB() & 0xffffff;
	}

	// a PaintletK.jar in the working folder holding the given entries: name, bytes, name, bytes...
	static void jar(Object... entries) throws Exception {
		// Overwrites any existing PaintletK.jar. An odd number of arguments throws before close,
		// leaving the stream open.
		JarOutputStream out = new JarOutputStream(new FileOutputStream("PaintletK.jar"));
		for (int i = 0; i < entries.length; i += 2) {
			out.putNextEntry(new ZipEntry((String) entries[i]));
			out.write((byte[]) entries[i + 1]);
		}
		out.close();
	}
}
