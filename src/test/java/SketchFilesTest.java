/*
 * Exercises the drawing canvas through its listeners and file actions: pen sketching by direction
 * strings, pictures loaded from GIF entries in a jar, option commands while drawing is off,
 * opening a picture and undoing it, the file chooser's filter, and JPEG saving of the whole canvas
 * or of a marked region. Each test gets a fresh canvas from PaintKit in the @Before method. The
 * @After method deletes the jar and JPEG files that tests write into the working directory, so no
 * test reads another's files.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SketchFilesTest {

	/**
	 * Recreated before every test, so no test inherits pen position, colour or drawn pixels from
	 * another.
	 */
	PcanvasK pc;

	@Before
	public void joinTheCanvas() throws Exception {
		pc = PaintKit.canvas();
	}

	@After
	public void cleanUp() {
		// Deletes run whether or not the test created the file; File.delete just returns false
		// when it is absent.
		new File("PaintletK.jar").delete();
		new File("pic.jpg").delete();
		new File("part.jpg").delete();
	}

	/**
	 * Encodes an 8 by 8 square of one colour as GIF bytes in memory, ready to be stored as a jar
	 * entry.
	 */
	static byte[] gif(Color c) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(PaintKit.square(8, 8, c), "gif", out);
		return out.toByteArray();
	}

	@Test
	public void sketchMovesThePenAndDrawsFromIt() {
		pc.paintColor = Color.red;
		// The asserted pixels fit a pen that moves 4 pixels per direction step: ne then e end at
		// (217, 190), with red midway along each stroke at (211, 192) and (215, 190).
		new OptionsListener(pc).actionPerformed(PaintKit.command("maze"));
		pc.sketch("ne");
		pc.sketch("e");
		assertEquals(0xff0000, PaintKit.rgb(pc, 211, 192));
		assertEquals(0xff0000, PaintKit.rgb(pc, 215, 190));
		// Snapshot kept to show that the later empty and sw sketches leave the pixel at (100, 100)
		// as it was.
		BufferedImage before = pc.llllllllll111111llll("copyAll");
		// An empty direction leaves the pen where the east step ended.
		pc.sketch("");
		assertEquals(217, pc.startPt.x);
		assertEquals(190, pc.startPt.y);
		// One sw step from (217, 190) gives (213, 194), 4 left and 4 down.
		pc.sketch("sw");
		assertEquals(213, pc.startPt.x);
		assertEquals(194, pc.startPt.y);
		assertEquals(before.getRGB(100, 100), pc.picture.getRGB(100, 100));
	}

	@Test
	public void stuffMenuDrawsItsPictureFromTheJar() throws Exception {
		// Commands and jar entries pair by index; maze and myhouse read an entry with a 0 suffix,
		// while each coloring command reads an entry of its own name.
		String[] commands = {"maze", "myhouse", "coloring10", "coloring20", "coloring30",
				"coloring40", "coloring50", "coloring60"};
		String[] entries = {"maze0.gif", "myhouse0.gif", "coloring10.gif", "coloring20.gif",
				"coloring30.gif", "coloring40.gif", "coloring50.gif", "coloring60.gif"};
		Color[] colors = {Color.red, Color.green, Color.blue, Color.yellow, Color.cyan,
				Color.magenta, Color.black, Color.gray};
		// Laid out as name, bytes, name, bytes, so 8 pictures need 16 slots.
		Object[] jar = new Object[16];
		for (int i = 0; i < 8; i++) {
			jar[2 * i] = entries[i];
			jar[2 * i + 1] = gif(colors[i]);
		}
		PaintKit.jar(jar);
		OptionsListener options = new OptionsListener(pc);
		for (int i = 0; i < 8; i++) {
			options.actionPerformed(PaintKit.command(commands[i]));
			// The command is the failure message, so a failure names the entry that drew the wrong
			// picture; an 8 by 8 image can only colour both opposite corners of the 416 by 388
			// canvas if it is scaled to fill it.
			assertEquals(commands[i], PaintKit.rgb(colors[i]), PaintKit.rgb(pc, 0, 0));
			assertEquals(commands[i], PaintKit.rgb(colors[i]), PaintKit.rgb(pc, 415, 387));
		}
	}

	@Test
	public void withDrawingOffTheOptionsChangeNothing() throws Exception {
		PaintKit.jar("maze0.gif", gif(Color.red));
		// The asserts expect the white canvas, brush width 1 and opaque mode to stay unchanged
		// with a fresh Bellatrix assigned.
		v6.btx = new Bellatrix();
		OptionsListener options = new OptionsListener(pc);
		options.actionPerformed(PaintKit.command("maze"));
		options.actionPerformed(PaintKit.command("width20"));
		options.actionPerformed(PaintKit.command("transparent"));
		assertEquals(0xffffff, PaintKit.rgb(pc, 0, 0));
		assertEquals(1, pc.brushWidth);
		assertEquals(false, pc.transparent);
	}

	@Test
	public void openedPictureFillsTheCanvasAndUndoTakesItBack() {
		// 416 by 388 matches the canvas size, so the blue picture covers it fully.
		pc.llllllllll1111llllll(PaintKit.square(416, 388, Color.blue));
		assertEquals(0x0000ff, PaintKit.rgb(pc, 200, 200));
		// Undo gets a command with no action string; white at (200, 200) shows the canvas before
		// the open is back.
		new UndoListener(pc).actionPerformed(PaintKit.command(null));
		assertEquals(0xffffff, PaintKit.rgb(pc, 200, 200));
	}

	@Test
	public void fileChooserShowsFoldersGifsAndJpegsInAnyCase() {
		// Only the chooser's filter is used here, so the first constructor argument can be null.
		javax.swing.filechooser.FileFilter filter = new FileListener(null, pc).chooser.getFileFilter();
		// The extension match ignores case, as a.GIF passes.
		assertTrue(filter.accept(new File("a.GIF")) && filter.accept(new File("b.jpg")));
		assertTrue(filter.accept(new File(".")));
		// A bare name "gif" without a dot fails, as does a png.
		assertTrue(!filter.accept(new File("c.png")) && !filter.accept(new File("gif")));
	}

	/**
	 * JPEG compression shifts colours a little, so each channel may differ by up to 11; the
	 * colour's text is the failure message.
	 */
	static void assertNear(Color want, int rgb) {
		Color got = new Color(rgb);
		assertTrue(got.toString(), Math.abs(got.getRed() - want.getRed()) < 12
				&& Math.abs(got.getGreen() - want.getGreen()) < 12
				&& Math.abs(got.getBlue() - want.getBlue()) < 12);
	}

	@Test
	public void saveWritesAJpegUnderTheNamePlusJpg() throws Exception {
		// Fills the left 208 of 416 columns, so (50, 50) must read blue and (350, 50) the
		// untouched white.
		Graphics g = pc.getOffScreenGraphics();
		g.setColor(Color.blue);
		g.fillRect(0, 0, 208, 388);
		pc.lllllllllll11lllllll(new File("pic"));
		BufferedImage saved = ImageIO.read(new File("pic.jpg"));
		assertEquals(416, saved.getWidth());
		assertNear(Color.blue, saved.getRGB(50, 50));
		assertNear(Color.white, saved.getRGB(350, 50));
	}

	@Test
	public void editMarksTheRegionThatSaveRegionWrites() throws Exception {
		Graphics g = pc.getOffScreenGraphics();
		g.setColor(Color.red);
		g.fillRect(10, 10, 50, 30);
		// Menu 0 is used as the File menu; its item 2 starts region marking and item 3 saves the
		// region.
		JMenu file = ((JMenuBar) PaintKit.build("buildMenu", null, pc)).getMenu(0);
		file.getItem(2).doClick();
		// The drag from (10, 10) to (60, 40) spans exactly the 50 by 30 red rectangle, the size
		// the saved file must have.
		PaintKit.drag(pc, 10, 10, 60, 40);
		assertEquals(0xffffff, PaintKit.rgb(pc, 61, 41));
		// the chooser answers as a user who types "part" and presses Save
		((FileListener) file.getItem(3).getActionListeners()[0]).chooser = new JFileChooser() {
			public int showSaveDialog(Component parent) {
				setSelectedFile(new File("part"));
				return APPROVE_OPTION;
			}
		};
		// The chooser is swapped before this click, so no dialog opens and the file is named from
		// "part".
		file.getItem(3).doClick();
		BufferedImage saved = ImageIO.read(new File("part.jpg"));
		assertEquals(50, saved.getWidth());
		assertEquals(30, saved.getHeight());
		// (25, 15) is the centre of the 50 by 30 image.
		assertNear(Color.red, saved.getRGB(25, 15));
	}
}
