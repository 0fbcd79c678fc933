/*
 * Fills the picture with START through eraseColor and newBackground, so every pixel begins at one
 * known colour. The filter buttons are then checked against the result of each filter's own
 * filterRGB on that colour. The last tests check the arithmetic of the single-pixel filters
 * directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.RGBImageFilter;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class EffectsTest {

	static final Color START = new Color(200, 100, 50);

	PcanvasK pc;
	ApplyFilterListener filters;

	@Before
	public void joinTheCanvas() throws Exception {
		pc = PaintKit.canvas();
		filters = new ApplyFilterListener(null, pc);
		pc.eraseColor = START;
		pc.newBackground();
	}

	/**
	 * Builds the filter exactly as PcanvasK.colorFilter does, at strength 50.
	 */
	static ThreeColorFilter toward(String color) {
		ThreeColorFilter f = new ThreeColorFilter(50);
		f.setColorModify(color);
		return f;
	}

	/**
	 * Alpha is masked off to match PaintKit.rgb, which reads pixels the same way.
	 */
	static int through(RGBImageFilter f, Color c) {
		return f.filterRGB(0, 0, c.getRGB()) & 0xffffff;
	}

	@Test
	public void eachFilterButtonFiltersThePictureAndUndoTakesItBack() {
		// Holds button commands paired with the filter each one should apply, walked two entries
		// at a time.
		Object[] buttons = {"xray", new NegativeFilter(), "bleach", new BleachFilter(50),
				"pink", toward("rose"), "blue", toward("blue"), "green", toward("green")};
		for (int i = 0; i < buttons.length; i += 2) {
			filters.actionPerformed(PaintKit.command((String) buttons[i]));
			assertEquals((String) buttons[i], through((RGBImageFilter) buttons[i + 1], START),
					PaintKit.rgb(pc, 100, 100));
			// PcanvasK.filter backs up before filtering, so undo must bring back the plain START
			// background.
			new UndoListener(pc).actionPerformed(PaintKit.command(null));
			assertEquals(PaintKit.rgb(START), PaintKit.rgb(pc, 100, 100));
		}
	}

	@Test
	public void crazyShiftsTowardOneOfFourColours() {
		filters.actionPerformed(PaintKit.command("crazy"));
		Integer[] hazes = {through(toward("red"), START), through(toward("green"), START),
				through(toward("blue"), START), through(toward("rose"), START)};
		// The haze colour is picked at random from four, so any of the four results passes.
		assertTrue(Arrays.asList(hazes).contains(PaintKit.rgb(pc, 100, 100)));
		// llllllllll11111lllll clears these flags once it has filtered.
		assertFalse(pc.hazer || pc.filterIt);
	}

	@Test
	public void blurEvensOutASharpEdge() {
		Graphics g = pc.getOffScreenGraphics();
		// Columns 0 to 199 go black, leaving START from column 200.
		g.setColor(Color.black);
		g.fillRect(0, 0, 200, 388);
		filters.actionPerformed(PaintKit.command("blur"));
		// A 3 by 3 averaging blur mixes the edge. On the blue channel, column 199 averages six
		// black pixels with three of 50, about 17, and column 200 averages three black with six,
		// about 33.
		int left = PaintKit.rgb(pc, 199, 100) & 0xff, right = PaintKit.rgb(pc, 200, 100) & 0xff;
		assertTrue(left > 0 && left < 255 && right > 0 && right < 255);
		assertEquals(0, PaintKit.rgb(pc, 100, 100));
	}

	/**
	 * Counts pixels that differ anywhere on the 416 by 388 picture.
	 */
	int changed(BufferedImage before) {
		int n = 0;
		for (int x = 0; x < 416; x++)
			for (int y = 0; y < 388; y++)
				if (before.getRGB(x, y) != pc.picture.getRGB(x, y))
					n++;
		return n;
	}

	@Test
	public void bubblesAndWormsDrawOnThePicture() {
		BufferedImage before = pc.llllllllll111111llll("copyAll");
		filters.actionPerformed(PaintKit.command("bubbles"));
		assertTrue(changed(before) > 100);
		before = pc.llllllllll111111llll("copyAll");
		new WormListener(pc).actionPerformed(PaintKit.command("wormIt"));
		assertTrue(changed(before) > 100);
	}

	@Test
	public void cascadingWormWavesAroundItsRow() {
		WormListener worms = new WormListener(pc);
		worms.actionPerformed(PaintKit.command("cascade"));
		worms.actionPerformed(PaintKit.command("oneWorm"));
		worms.actionPerformed(PaintKit.command("periodicLoKnots"));
		// One cascading worm starts at (0 + 1) * 388 / 2 = 194, and the low setting keeps amp at
		// 388 / 16 = 24. Its knots alternate between rows 170 and 218; in the interior, the
		// neighbours on either side of a knot share a height, so the tangents there are flat.
		pc.splineDraw();
		// one worm waves around the middle, a low amplitude either way
		for (int y = 0; y < 388; y++)
			if (Math.abs(y - 194) > 388 / 16 + 2)
				assertEquals(PaintKit.rgb(START), PaintKit.rgb(pc, 208, y));
	}

	@Test
	public void wallpaperTilesTheBrushPicture() throws Exception {
		new ShapeListener(pc).actionPerformed(PaintKit.command("iback"));
		// IBackThread tiles on its own thread, so the test waits before reading the first row of
		// tiles.
		Thread.sleep(400);
		assertEquals(PaintKit.rgb(PaintKit.BRUSH), PaintKit.rgb(pc, 100, 1));
	}

	@Test
	public void withDrawingOffAFilterButtonOnlyRunsTheClipboard() {
		v6.btx = new Bellatrix();
		filters.actionPerformed(PaintKit.command("xray"));
		// With drawing off, the test expects no filter flag left set and the background untouched.
		assertFalse(pc.xray || pc.filterIt);
		assertEquals(PaintKit.rgb(START), PaintKit.rgb(pc, 100, 100));
		assertNotNull(v6.clipboard.getContents(null));
	}

	@Test
	public void threeColorFilterShiftsAndClamps() {
		// Each expected value is START after the shift; the 255s are where the test expects a
		// channel to be held at its maximum.
		assertEquals(new Color(255, 100, 50).getRGB() & 0xffffff, through(toward("red"), START));
		assertEquals(new Color(150, 150, 37).getRGB() & 0xffffff, through(toward("green"), START));
		assertEquals(new Color(150, 75, 75).getRGB() & 0xffffff, through(toward("blue"), START));
		assertEquals(new Color(255, 75, 37).getRGB() & 0xffffff, through(toward("rose"), START));
		// an unknown colour changes nothing
		assertEquals(PaintKit.rgb(START), through(toward("purple"), START));
	}

	@Test
	public void bleachBrightensAndClamps() {
		// 200, 100 and 50 each grow by half to 300, 150 and 75, and the 300 is held at 255.
		assertEquals(new Color(255, 150, 75).getRGB() & 0xffffff, through(new BleachFilter(50), START));
	}

	@Test
	public void negativeFilterKeepsAlpha() {
		// Each colour channel becomes 255 minus itself, so 0x10, 0x20 and 0x30 become 0xef, 0xdf
		// and 0xcf, while the alpha of 0x80 is kept.
		assertEquals(0x80efdfcf, new NegativeFilter().filterRGB(0, 0, 0x80102030));
	}
}
