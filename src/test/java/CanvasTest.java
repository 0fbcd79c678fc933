/*
 * Drives a fresh 416 by 388 white canvas as a user would. It clicks buttons found by action
 * command or tooltip, sends press, drag and release through PaintKit.drag, then reads pixels of
 * the offscreen picture. Each test starts with the default black paint and a brush width of 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

public class CanvasTest {

	static final int WHITE = 0xffffff, BLACK = 0, RED = 0xff0000;

	PcanvasK pc;
	Container tools, colors;

	@Before
	public void joinTheCanvas() throws Exception {
		pc = PaintKit.canvas();
		tools = PaintKit.build("buildShapeTBar", null, pc);
		colors = PaintKit.build("buildControlTBar", pc);
	}

	void click(Container panel, String key) {
		PaintKit.button(panel, key).doClick();
	}

	@Test
	public void colourButtonThenFreehandPaintsThatColour() {
		click(colors, "10");
		click(tools, "draw");
		// The press also calls mouseDragged, then freehand draws from lastPt to each point: 50 to
		// 100 to 150 on row 100, so 75 and 125 are covered, while row 110 is ten pixels off a
		// one-pixel line.
		PaintKit.drag(pc, 50, 100, 100, 100, 150, 100);
		assertEquals(RED, PaintKit.rgb(pc, 75, 100));
		assertEquals(RED, PaintKit.rgb(pc, 125, 100));
		assertEquals(WHITE, PaintKit.rgb(pc, 100, 110));
	}

	@Test
	public void lineToolDrawsFromPressToRelease() {
		click(tools, "line");
		// stroke has no branch for the line tool, so only the release draws, from the press at
		// (50,200) to (150,200), through (100,200).
		PaintKit.drag(pc, 50, 200, 90, 210, 150, 200);
		assertEquals(BLACK, PaintKit.rgb(pc, 100, 200));
		// the drag point only moves the rubber band
		assertEquals(WHITE, PaintKit.rgb(pc, 90, 210));
	}

	@Test
	public void rectangleIsSolidThenHollow() {
		click(tools, "rectangle");
		click(tools, "solid");
		PaintKit.drag(pc, 20, 40, 60, 80);
		assertEquals(BLACK, PaintKit.rgb(pc, 40, 60));
		// A second click is expected to turn fill off, so this rectangle spans x 100 to 140 and y
		// 40 to 80 with only its edges drawn.
		click(tools, "solid");
		PaintKit.drag(pc, 100, 40, 140, 80);
		assertEquals(WHITE, PaintKit.rgb(pc, 120, 60));
		assertEquals(BLACK, PaintKit.rgb(pc, 100, 60));
		assertEquals(BLACK, PaintKit.rgb(pc, 120, 80));
	}

	@Test
	public void ovalIsHollowByDefault() {
		click(tools, "circle");
		// The bounds are x 100, y 100, w 100, h 60, so the top of the outline touches (150,100)
		// and the centre (150,130) stays white, since shapeFill starts false.
		PaintKit.drag(pc, 100, 100, 200, 160);
		assertEquals(WHITE, PaintKit.rgb(pc, 150, 130));
		assertEquals(BLACK, PaintKit.rgb(pc, 150, 100));
	}

	@Test
	public void ovalBandFollowsADragBackPastThePress() {
		final BufferedImage screen = PaintKit.square(416, 388, Color.white);
		EditBand band = new EditBand(new JPanel() {
			public Graphics getGraphics() {
				return screen.getGraphics();
			}
		});
		band.setShape("circle");
		band.anchor(new Point(100, 100));
		band.stretch(new Point(50, 50));
		band.stretch(new Point(150, 150));
		// the first outline is erased and the second spans the press to the pointer
		int left = 0, right = 0;
		// Counts non-white pixels in a 120 by 120 window around the press; those above and left of
		// it would come from an outline left by the first stretch.
		for (int x = 40; x < 160; x++)
			for (int y = 40; y < 160; y++)
				if ((screen.getRGB(x, y) & 0xffffff) != WHITE) {
					if (x < 100 && y < 100)
						left++;
					else
						right++;
				}
		assertEquals(0, left);
		assertTrue(right > 0);
	}

	@Test
	public void brushMenuSetsWidthAndTransparency() {
		OptionsListener brush = new OptionsListener(pc);
		brush.actionPerformed(PaintKit.command("width10"));
		brush.actionPerformed(PaintKit.command("transparent"));
		click(tools, "draw");
		PaintKit.drag(pc, 50, 100, 150, 100);
		// Black at half alpha over white gives about 127 in each channel; row 104 lies inside a
		// ten-wide stroke centred on row 100, while row 107 lies outside it.
		int half = PaintKit.rgb(pc, 100, 104) & 0xff;
		assertTrue(half > 110 && half < 145);
		assertEquals(WHITE, PaintKit.rgb(pc, 100, 107));
		brush.actionPerformed(PaintKit.command("opaque"));
		PaintKit.drag(pc, 50, 200, 150, 200);
		assertEquals(BLACK, PaintKit.rgb(pc, 100, 204));
	}

	@Test
	public void brushMenuTextureThenFreehandPaintsTheBrushPicture() throws Exception {
		JMenuBar menu = (JMenuBar) PaintKit.build("buildMenu", null, pc);
		((JMenu) menu.getMenu(2).getItem(1)).getItem(2).doClick();
		click(tools, "draw");
		PaintKit.drag(pc, 50, 100, 150, 100);
		assertEquals(PaintKit.rgb(PaintKit.BRUSH), PaintKit.rgb(pc, 100, 100));
	}

	@Test
	public void eraserPaintsTheBackgroundColour() {
		click(tools, "draw");
		PaintKit.drag(pc, 50, 100, 150, 100);
		click(tools, "eraser");
		// The eraser paints eraseColor down column 100 and crosses the black line only there, so
		// (60,100) keeps its paint.
		PaintKit.drag(pc, 100, 80, 100, 120);
		assertEquals(WHITE, PaintKit.rgb(pc, 100, 100));
		assertEquals(BLACK, PaintKit.rgb(pc, 60, 100));
	}

	@Test
	public void sprayDotsStayNearThePoint() {
		click(tools, "spray");
		// The press and the drag each spray 25 dots within radius 10 + 2 * 1 = 12. Offsets are
		// truncated toward zero, so no dot lands farther than 12 from the centre, inside the bound
		// of 13.
		PaintKit.drag(pc, 200, 200, 200, 200);
		int near = 0;
		for (int x = 150; x < 250; x++)
			for (int y = 150; y < 250; y++)
				if (PaintKit.rgb(pc, x, y) == BLACK) {
					assertTrue(Math.hypot(x - 200, y - 200) <= 13);
					near++;
				}
		assertTrue(near > 5);
	}

	@Test
	public void fanDrawsFromThePressToEveryDragPoint() {
		click(tools, "fan");
		// Each drag point gets a line from the press at (100,100): one along row 100 and one down
		// column 100, leaving (150,150) between them blank.
		PaintKit.drag(pc, 100, 100, 200, 100, 100, 200);
		assertEquals(BLACK, PaintKit.rgb(pc, 150, 100));
		assertEquals(BLACK, PaintKit.rgb(pc, 100, 150));
		assertEquals(WHITE, PaintKit.rgb(pc, 150, 150));
	}

	@Test
	public void brushButtonStampsItsPictureAndNamesItInTheStrip() {
		new SplineListener(pc).actionPerformed(PaintKit.command("7"));
		assertEquals("Letter D", pc.header);
		// A 10 by 10 picture stamped at 200,200 is centred there, so it covers 195 to 204 in each
		// direction.
		PaintKit.drag(pc, 200, 200);
		assertEquals(PaintKit.rgb(PaintKit.BRUSH), PaintKit.rgb(pc, 196, 196));
		assertEquals(PaintKit.rgb(PaintKit.BRUSH), PaintKit.rgb(pc, 204, 204));
		assertEquals(WHITE, PaintKit.rgb(pc, 206, 206));
	}

	@Test
	public void newCanvasTakesThePaintColour() {
		click(colors, "10");
		click(tools, "canvas");
		assertEquals(RED, PaintKit.rgb(pc, 0, 0));
		// (415,387) is the last pixel of the picture, so the fill covers it edge to edge.
		assertEquals(RED, PaintKit.rgb(pc, 415, 387));
	}

	@Test
	public void undoTakesBackTheLastStroke() {
		click(tools, "draw");
		PaintKit.drag(pc, 50, 100, 150, 100);
		// Each press backs up first, so the undo image holds the picture before the second stroke.
		PaintKit.drag(pc, 50, 200, 150, 200);
		click(tools, "Oops! Undo that!");
		assertEquals(WHITE, PaintKit.rgb(pc, 100, 200));
		assertEquals(BLACK, PaintKit.rgb(pc, 100, 100));
	}

	@Test
	public void nameScreenTitleIsARainbow() {
		new NameScreen(pc, "ann").showScreen();
		Set<Integer> hues = new HashSet<Integer>();
		for (int x = 30; x < 416; x++)
			for (int y = 30; y < 80; y++) {
				Color c = new Color(PaintKit.rgb(pc, x, y));
				float[] hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
				// Only strongly saturated pixels count, and each hue is binned into one of six
				// sixths of the hue circle; four or more bins show several gradient colours in the
				// title.
				if (hsb[1] > 0.9f)
					hues.add((int) (hsb[0] * 6));
			}
		assertTrue(hues.toString(), hues.size() >= 4);
	}

	@Test
	public void withDrawingOffAPressOnlyEndsTheNameScreen() {
		// The new Bellatrix replaces PaintKit's, which had drawing on, and the test expects it to
		// start with drawing off.
		v6.btx = new Bellatrix();
		click(tools, "draw");
		assertFalse(pc.drawIt);
		pc.drawIt = true;
		BufferedImage before = pc.llllllllll111111llll("copyAll");
		PaintKit.drag(pc, 50, 100, 150, 100);
		// mousePressed clears animateScreen before it checks getDraw, so a press ends the name
		// screen even when nothing is drawn.
		assertFalse(pc.animateScreen);
		assertEquals(before.getRGB(100, 100), pc.picture.getRGB(100, 100));
	}
}
