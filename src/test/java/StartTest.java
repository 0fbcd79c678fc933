/*
 * Checks start-up and shutdown state and two toolbars: the btx.dat that the window-closing
 * listener writes and that is read back, a read that falls back to the jar, paging of the palette
 * and the effects panel, stars drawn on a background, and the two StarCheck encodings. Tests set
 * the static fields they need on v6 directly instead of starting the program. The @After method
 * deletes btx.dat and the jar from the working directory.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JPanel;

import org.junit.After;
import org.junit.Test;

public class StartTest {

	@After
	public void cleanUp() {
		new File("btx.dat").delete();
		new File("PaintletK.jar").delete();
	}

	@Test
	public void closingWritesBtxDatThatTheNextStartReads() {
		v6.btx = new Bellatrix();
		v6.btx.setName("Ann");
		v6.btx.setAgree(true, "tytw");
		// Name and agreement set above must come back after the round trip, while draw stays false
		// as a new Bellatrix has it.
		new SaveStateListener().windowClosing(null);
		Bellatrix read = (Bellatrix) v6.read("btx.dat");
		assertEquals("Ann", read.getName());
		assertTrue(read.getAgree());
		assertFalse(read.getDraw());
	}

	@Test
	public void btxDatComesFromTheJarWhenTheFolderHasNone() throws Exception {
		// The folder copy must be absent first, so the later read can only succeed through the jar
		// entry.
		assertNull(v6.read("btx.dat"));
		Bellatrix inJar = new Bellatrix();
		inJar.setName("Jar");
		// Standard Java serialisation; the stream is closed before toByteArray so its buffered
		// bytes are flushed.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(inJar);
		out.close();
		PaintKit.jar("btx.dat", bytes.toByteArray());
		assertEquals("Jar", ((Bellatrix) v6.read("btx.dat")).getName());
	}

	@Test
	public void paletteArrowsPageTenBrushesAndWrapBothWays() throws Exception {
		PcanvasK pc = PaintKit.canvas();
		Image myPic = PaintKit.square(5, 5, Color.red);
		// Fresh vectors so slot numbering does not carry over from another test.
		v6.images = new Vector(250);
		v6.myPics = new Vector();
		v6.myPics.add(myPic);
		v6.customImg = PaintKit.square(5, 5, Color.green);
		JPanel pal = v6.buildPaletteTBar(pc);
		// custom slots take the myPic files first, then customPic
		assertSame(myPic, v6.images.elementAt(2));
		assertSame(v6.customImg, v6.images.elementAt(3));
		// Each page holds ten brush commands named by index, then the down and up arrows.
		assertEquals(page(0), PaintKit.commands(pal));
		PaintKit.button(pal, "up").doClick();
		assertEquals(page(1), PaintKit.commands(pal));
		PaintKit.button(pal, "down").doClick();
		PaintKit.button(pal, "down").doClick();
		// From page 1 the first down reaches page 0 and the second wraps to page 4, the last; one
		// up from there wraps back to page 0.
		assertEquals(page(4), PaintKit.commands(pal));
		PaintKit.button(pal, "up").doClick();
		assertEquals(page(0), PaintKit.commands(pal));
	}

	/**
	 * Expected commands for page n, for example n = 1 gives "10" to "19" followed by "down" and
	 * "up".
	 */
	static java.util.List<String> page(int n) {
		java.util.List<String> cmds = new java.util.ArrayList<String>();
		for (int i = n * 10; i < n * 10 + 10; i++)
			cmds.add(Integer.toString(i));
		cmds.addAll(Arrays.asList("down", "up"));
		return cmds;
	}

	@Test
	public void specialEffectsPanelPagesTwoButtonsAtATime() throws Exception {
		Container tools = PaintKit.build("buildShapeTBar", null, PaintKit.canvas());
		// Component 1 of the shape toolbar is taken as the effects panel; closed, it shows only
		// "on".
		Container fx = (Container) tools.getComponent(1);
		assertEquals(Arrays.asList("on"), PaintKit.commands(fx));
		PaintKit.button(fx, "on").doClick();
		assertEquals(Arrays.asList("left", "wormIt", "pink", "right"), PaintKit.commands(fx));
		PaintKit.button(fx, "right").doClick();
		// Right moves forward by one pair of effects, and left from the first pair closes the
		// panel.
		assertEquals(Arrays.asList("left", "xray", "blur", "right"), PaintKit.commands(fx));
		PaintKit.button(fx, "left").doClick();
		assertEquals(Arrays.asList("left", "wormIt", "pink", "right"), PaintKit.commands(fx));
		PaintKit.button(fx, "left").doClick();
		assertEquals(Arrays.asList("on"), PaintKit.commands(fx));
		PaintKit.button(fx, "on").doClick();
		// Four right clicks reach the fifth and last pair; one more closes the panel again.
		for (int i = 0; i < 4; i++)
			PaintKit.button(fx, "right").doClick();
		assertEquals(Arrays.asList("left", "iback", "bubbles", "right"), PaintKit.commands(fx));
		PaintKit.button(fx, "right").doClick();
		assertEquals(Arrays.asList("on"), PaintKit.commands(fx));
	}

	@Test
	public void drawStarScattersWhiteStarsOverTheBackground() {
		java.awt.image.BufferedImage sky = PaintKit.square(721, 100, Color.black);
		new Bellatrix().drawStar(sky.getGraphics());
		// Counts pure white pixels; the test only needs at least one, since star positions are not
		// fixed.
		int stars = 0;
		for (int x = 0; x < 721; x++)
			for (int y = 0; y < 100; y++)
				if ((sky.getRGB(x, y) & 0xffffff) == 0xffffff)
					stars++;
		assertTrue(stars > 0);
	}

	@Test
	public void starCheckPrintsBothEncodings() {
		// digits of 65 ('A') and 100 ('d') through (d+7)*5-6 and (d+3)*9-2, behind their prefixes
		assertEquals("45954" + "8342929", StarCheck.encodeB("Ad"));
		assertEquals("07970" + "3342525", StarCheck.encodeA("Ad"));
		// Inputs differing in one letter must encode differently.
		assertFalse(StarCheck.encodeA("d").equals(StarCheck.encodeA("e")));
		// System.out is swapped to capture main's output and restored in finally, so a failure
		// cannot leave later tests printing into the buffer.
		PrintStream old = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			StarCheck.main(new String[] {"Ad"});
		} finally {
			System.setOut(old);
		}
		// Carriage returns are removed so the check holds whatever line separator println uses.
		assertEquals("method1=459548342929\nmethod2=079703342525\n",
				printed.toString().replace("\r", ""));
	}
}
