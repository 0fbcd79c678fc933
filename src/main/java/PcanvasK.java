import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.FilteredImageSource;
import java.awt.image.Kernel;
import java.awt.image.RGBImageFilter;
import java.io.File;
import java.io.IOException;
import java.util.Vector;
import java.util.jar.JarFile;

import javax.imageio.ImageIO;
import javax.swing.JPanel;
import javax.swing.event.MouseInputAdapter;

/**
 * The drawing canvas. Every tool, effect and screen draws on one offscreen picture, which is
 * shown under a status strip over its top 26 pixels.
 */
class PcanvasK extends JPanel {

	// the rainbow of drawRainbowText: five segments of equal width between six colours
	static final Color[] RAINBOW = {Color.red, Color.orange, Color.yellow, Color.green,
			Color.blue, Color.magenta};
	/**
	 * Five widths for six colours, one fewer as GradientPaintExt needs. Each band is a fifth of
	 * the text width.
	 */
	static final float[] RAINBOW_WIDTHS = {0.2f, 0.2f, 0.2f, 0.2f, 0.2f};

	Vector images;
	/**
	 * An RGB picture has no alpha, so half-opaque strokes blend into the pixels below instead of
	 * leaving see-through holes.
	 */
	BufferedImage picture;
	/**
	 * Holds a single copy. Each backUp replaces it, so Undo reaches back one step only.
	 */
	BufferedImage undoImage;
	HeaderArray headerArray = new HeaderArray();
	String header = "";
	int imageNum = 0;

	// read by the name screen's thread while the event thread clears it
	volatile boolean animateScreen = true;
	Color paintColor = Color.black;
	Color eraseColor = Color.white;
	boolean erase, editMode, pntMode = true, imageMode;
	String lastMode = "paintMode";
	boolean fanPaint, drawIt, sprayPaint, rectPaint, circlePaint, linePaint, shapeFill;
	int brushWidth = 1;
	boolean transparent, texturePaint;
	// where the last press was, and the pen of the sketch pad
	Point startPt = new Point(0, 0);
	Point lastPt = new Point(0, 0);

	// worms: WormListener's "default" preset
	int wormNum = 10, knotNum = 15;
	String knotVal = "rand";
	boolean cascade, serp;

	boolean filterIt, rose, xray, blurrer, hazer, bleacher, bluer, greener, bubbles;

	public PcanvasK(Vector images, int w, int h) {
		this.images = images;
		picture = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		setPreferredSize(new Dimension(w, h));
		newBackground();

		MouseInputAdapter mouse = new MouseInputAdapter() {
			public void mousePressed(MouseEvent e) {
				animateScreen = false;
				if (!v6.btx.getDraw())
					return;
				// The backup comes before the first mark, so Undo restores the picture as it was
				// before this press.
				backUp();
				// Both points start at the press, where freehand and fan lines begin. Calling
				// mouseDragged makes the press paint as a drag point does.
				startPt = lastPt = e.getPoint();
				mouseDragged(e);
			}

			public void mouseDragged(MouseEvent e) {
				if (v6.btx.getDraw() && !editMode)
					stroke(e.getPoint());
			}

			public void mouseReleased(MouseEvent e) {
				// Shapes come only on release, and shape() draws nothing unless a line, rectangle
				// or oval flag is set.
				if (v6.btx.getDraw() && pntMode)
					shape(e.getPoint());
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	public Graphics2D getOffScreenGraphics() {
		return picture.createGraphics();
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(picture, 0, 0, this);
		g.setColor(Color.yellow);
		// The strip hides the top 26 rows only on screen. The picture itself keeps them.
		g.fillRect(0, 0, getWidth(), 26);
		g.setColor(Color.black);
		g.drawString(header + "   " + toolName() + "   width " + brushWidth
				+ (shapeFill ? "   solid" : "   hollow")
				+ (transparent ? "   transparent" : "   opaque"), 5, 17);
	}

	String toolName() {
		if (editMode)
			return "edit";
		if (imageMode)
			return "picture";
		if (erase)
			return "eraser";
		if (linePaint)
			return "line";
		if (circlePaint)
			return "oval";
		if (rectPaint)
			return "rectangle";
		if (fanPaint)
			return "fan";
		if (sprayPaint)
			return "spray";
		if (drawIt)
			return "freehand";
		return "";
	}

	/**
	 * A pen on the picture in the given colour, at the brush width, half opaque while transparent,
	 * and, but for the eraser, painting with the selected picture while texturePaint is set.
	 */
	Graphics2D brushGraphics(Color c) {
		Graphics2D g = getOffScreenGraphics();
		g.setColor(c);
		g.setStroke(new BasicStroke(brushWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		if (transparent)
			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
		Image img = selectedImage();
		// A picture not yet loaded reports no positive size, so the pen falls back to the plain
		// colour.
		if (texturePaint && !erase && img.getWidth(this) > 0 && img.getHeight(this) > 0) {
			Rectangle size = new Rectangle(0, 0, img.getWidth(this), img.getHeight(this));
			// The tile is anchored at 0,0, so the texture lines up with the canvas, not with the
			// stroke.
			BufferedImage tile = new BufferedImage(size.width, size.height,
					BufferedImage.TYPE_INT_ARGB);
			tile.getGraphics().drawImage(img, 0, 0, this);
			g.setPaint(new TexturePaint(tile, size));
		}
		return g;
	}

	// the press and each drag point: a stamp, a freehand or fan line, or spray
	void stroke(Point p) {
		Graphics2D g = brushGraphics(erase ? eraseColor : paintColor);
		Image img = selectedImage();
		if (imageMode)
			paintImg(g, p.x - img.getWidth(this) / 2, p.y - img.getHeight(this) / 2);
		else if (drawIt || erase)
			g.drawLine(lastPt.x, lastPt.y, p.x, p.y);
		else if (fanPaint)
			g.drawLine(startPt.x, startPt.y, p.x, p.y);
		else if (sprayPaint) {
			// Width 5 gives radius 20. The 25 dots per event lie at a uniform random distance, so
			// they cluster toward the centre.
			int r = 10 + 2 * brushWidth;
			for (int i = 0; i < 25; i++) {
				double a = Math.random() * 2 * Math.PI, d = Math.random() * r;
				int x = p.x + (int) (d * Math.cos(a)), y = p.y + (int) (d * Math.sin(a));
				g.fillRect(x, y, brushWidth, brushWidth);
			}
		}
		g.dispose();
		lastPt = p;
		repaint();
	}

	// the release point ends a line, rectangle or oval begun at the press
	void shape(Point p) {
		Graphics2D g = brushGraphics(paintColor);
		// Normalised so dragging up or left works: press 50,40 and release 20,10 give x 20, y 10,
		// w 30, h 30.
		int x = Math.min(startPt.x, p.x), y = Math.min(startPt.y, p.y);
		int w = Math.abs(p.x - startPt.x), h = Math.abs(p.y - startPt.y);
		if (linePaint)
			g.drawLine(startPt.x, startPt.y, p.x, p.y);
		else if (rectPaint && shapeFill)
			g.fillRect(x, y, w, h);
		else if (rectPaint)
			g.drawRect(x, y, w, h);
		else if (circlePaint && shapeFill)
			g.fillOval(x, y, w, h);
		else if (circlePaint)
			g.drawOval(x, y, w, h);
		g.dispose();
		repaint();
	}

	public void backUp() {
		undoImage = llllllllll111111llll("copyAll");
	}

	BufferedImage copyOf(Rectangle r) {
		// Drawing at minus the offset puts the region's corner at 0,0 of the copy. Width and
		// height must be positive or BufferedImage throws.
		BufferedImage copy = new BufferedImage(r.width, r.height, BufferedImage.TYPE_INT_RGB);
		Graphics g = copy.getGraphics();
		g.drawImage(picture, -r.x, -r.y, this);
		g.dispose();
		return copy;
	}

	/**
	 * Draws img onto the picture at x,y. While filterIt is set, img first passes through the
	 * filter of each set flag, and those flags are cleared.
	 */
	public void llllllllll11111lllll(Image img, int x, int y) {
		if (filterIt) {
			// The filters apply in this fixed order, each to the previous result. hazer picks one
			// of the four tints at random.
			String[] hazes = {"red", "green", "blue", "rose"};
			if (xray)
				img = filter(img, new NegativeFilter());
			if (bleacher)
				img = filter(img, new BleachFilter(50));
			if (rose)
				img = filter(img, colorFilter("rose"));
			if (bluer)
				img = filter(img, colorFilter("blue"));
			if (greener)
				img = filter(img, colorFilter("green"));
			if (hazer)
				img = filter(img, colorFilter(hazes[(int) (Math.random() * hazes.length)]));
			// The flags are one-shot, so the next picture drawn goes through unfiltered. bubbles
			// and blurrer are left as they are.
			filterIt = xray = bleacher = rose = bluer = greener = hazer = false;
		}
		Graphics2D g = getOffScreenGraphics();
		g.drawImage(img, x, y, this);
		g.dispose();
		repaint();
	}

	ThreeColorFilter colorFilter(String color) {
		ThreeColorFilter f = new ThreeColorFilter(50);
		f.setColorModify(color);
		return f;
	}

	// backs up, so Undo takes the filter back, and waits until the filtered image is made
	Image filter(Image img, RGBImageFilter f) {
		// The backup is taken while the picture is still unchanged, so Undo also removes the
		// filtered picture drawn afterwards.
		backUp();
		Image out = Toolkit.getDefaultToolkit().createImage(
				new FilteredImageSource(img.getSource(), f));
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(out, 0);
		try {
			mt.waitForID(0);
		} catch (InterruptedException e) {
			System.out.println("Image Loading Error");
		}
		return out;
	}

	public void newBackground() {
		Graphics2D g = getOffScreenGraphics();
		g.setColor(eraseColor);
		g.fillRect(0, 0, picture.getWidth(), picture.getHeight());
		g.dispose();
		repaint();
	}

	// clears every tool and goes back to paint mode
	public void lllll11lll11llllllll() {
		linePaint = circlePaint = rectPaint = fanPaint = drawIt = sprayPaint = erase = false;
		pntMode = true;
		imageMode = editMode = false;
	}

	public void pressBrush(int n) {
		imageNum = n;
	}

	public void setImageNum(int n) {
		imageNum = n;
	}

	public void lllll11lllll111lllll(int n) {
		imageNum = n;
	}

	Image selectedImage() {
		return (Image) images.elementAt(imageNum);
	}

	public void paintImg(Graphics2D g, int x, int y) {
		Image img = selectedImage();
		g.drawImage(img, x, y, this);
		repaint(x, y, img.getWidth(this), img.getHeight(this));
	}

	public void setHeaderString(int n) {
		header = headerArray.getHeaderString(n);
	}

	public void drawRainbowText(String s, Font f, int x, int y) {
		Graphics2D g = getOffScreenGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setFont(f);
		// The gradient spans exactly the text. 100 px of text at x 10 runs from red at 10 to
		// magenta at 110, in 20 px segments.
		int w = g.getFontMetrics().stringWidth(s);
		g.setPaint(new GradientPaintExt(new Point2D.Float(x, y), new Point2D.Float(x + w, y),
				RAINBOW_WIDTHS, RAINBOW));
		g.drawString(s, x, y);
		g.dispose();
		repaint();
	}

	// "copyAll" is the whole picture, any other name the region under the edit band
	Rectangle region(String name) {
		Rectangle all = new Rectangle(0, 0, picture.getWidth(), picture.getHeight());
		if (name.equals("copyAll"))
			return all;
		// The band is clipped to the picture. A band wholly outside it gives an empty rectangle
		// that copyOf cannot copy.
		return v6.eb.getBounds().intersection(all);
	}

	public BufferedImage llllllllll111111llll(String region) {
		return copyOf(region(region));
	}

	/**
	 * Blurs the region while blurrer is set, else sharpens it.
	 */
	public void sharpenIt(String region) {
		float n = 1 / 9f;
		// Both kernels sum to 1, so overall brightness is kept. EDGE_NO_OP leaves the outer
		// one-pixel border unchanged.
		float[] blur = {n, n, n, n, n, n, n, n, n};
		float[] sharpen = {0, -1, 0, -1, 5, -1, 0, -1, 0};
		Rectangle r = region(region);
		ConvolveOp op = new ConvolveOp(new Kernel(3, 3, blurrer ? blur : sharpen),
				ConvolveOp.EDGE_NO_OP, null);
		backUp();
		// A copy is filtered because ConvolveOp refuses the same image as source and destination.
		BufferedImage done = op.filter(copyOf(r), null);
		Graphics2D g = getOffScreenGraphics();
		g.drawImage(done, r.x, r.y, this);
		g.dispose();
		repaint();
	}

	int random(int n) {
		return (int) (Math.random() * n);
	}

	public void bubbles() {
		backUp();
		Graphics2D g = getOffScreenGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		for (int i = 0; i < 40; i++) {
			// Diameters run 6 to 45 and channels 155 to 254, so bubbles are pale. The position
			// range keeps each bubble inside the picture.
			int d = 6 + random(40);
			g.setColor(new Color(155 + random(100), 155 + random(100), 155 + random(100)));
			g.drawOval(random(picture.getWidth() - d), random(picture.getHeight() - d), d, d);
		}
		g.dispose();
		repaint();
	}

	/**
	 * Draws wormNum worms, each a smooth curve through knotNum knots in a random colour. "rand"
	 * knots lie anywhere; the periodic ones are spaced evenly across and alternate up and down.
	 * While cascade is set each worm starts lower than the one before.
	 */
	public void splineDraw() {
		int w = picture.getWidth(), h = picture.getHeight();
		// With h 388 the amplitude is 97 for high knots, 48 for medium and 24 otherwise. Only
		// periodic knots use it.
		int amp = h / 16;
		if (knotVal.equals("periodicHiKnots"))
			amp = h / 4;
		else if (knotVal.equals("periodicMedKnots"))
			amp = h / 8;
		backUp();
		Graphics2D g = getOffScreenGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setStroke(new BasicStroke(brushWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		for (int i = 0; i < wormNum; i++) {
			// Cascade spaces the starts evenly: 10 worms on 388 rows start at 35, 70, ... 352.
			int start = cascade ? (i + 1) * h / (wormNum + 1) : random(h);
			float[] xs = new float[knotNum], ys = new float[knotNum];
			for (int k = 0; k < knotNum; k++) {
				if (knotVal.equals("rand")) {
					xs[k] = random(w);
					ys[k] = (k == 0) ? start : random(h);
				} else {
					// The float divisor avoids integer division. knotNum must be at least 2: with
					// 1 there is no segment, and with 0 xs[0] does not exist.
					xs[k] = k * w / (knotNum - 1f);
					ys[k] = start + (k % 2 == 0 ? -amp : amp);
				}
			}
			// Catmull-Rom segments as cubic curves, so the worm passes through every knot
			GeneralPath worm = new GeneralPath();
			worm.moveTo(xs[0], ys[0]);
			for (int k = 0; k < knotNum - 1; k++) {
				int a = Math.max(k - 1, 0), d = Math.min(k + 2, knotNum - 1);
				// Control points sit a sixth of the neighbour span off each knot. Knots at x 0,
				// 100, 200 give a first control x of about 16.7.
				worm.curveTo(xs[k] + (xs[k + 1] - xs[a]) / 6, ys[k] + (ys[k + 1] - ys[a]) / 6,
						xs[k + 1] - (xs[d] - xs[k]) / 6, ys[k + 1] - (ys[d] - ys[k]) / 6,
						xs[k + 1], ys[k + 1]);
			}
			g.setColor(new Color(random(256), random(256), random(256)));
			g.draw(worm);
		}
		g.dispose();
		repaint();
	}

	// wallpaper: the selected picture tiled over the canvas, row by row
	public void ibackPaint() {
		new IBackThread(this, getOffScreenGraphics(),
				new Dimension(picture.getWidth(), picture.getHeight()), selectedImage()).start();
	}

	/**
	 * Moves the sketch pen a few pixels toward dir ("n", "ne", ... "nw"), drawing from the old
	 * point to the new. Each direction holds the letters of its compass points.
	 */
	public void sketch(String dir) {
		int step = 4, dx = 0, dy = 0;
		// Letters combine, so "ne" moves 4 right and 4 up. With both n and s, s wins. With both e
		// and w, w wins.
		if (dir.indexOf('n') >= 0)
			dy = -step;
		if (dir.indexOf('s') >= 0)
			dy = step;
		if (dir.indexOf('e') >= 0)
			dx = step;
		if (dir.indexOf('w') >= 0)
			dx = -step;
		if (dx == 0 && dy == 0)
			return;
		// The pen shares startPt with mouse presses, so a press on the canvas moves the pen there.
		Point p = new Point(startPt.x + dx, startPt.y + dy);
		Graphics2D g = brushGraphics(paintColor);
		g.drawLine(startPt.x, startPt.y, p.x, p.y);
		g.dispose();
		startPt = p;
		repaint();
	}

	public void showMaze(int n) {
		drawJarPicture("maze" + n + ".gif");
	}

	public void showMyHouse(int n) {
		drawJarPicture("myhouse" + n + ".gif");
	}

	public void drawColoring(int n) {
		drawJarPicture("coloring" + n + ".gif");
	}

	// a picture of PaintletK.jar over the whole canvas
	void drawJarPicture(String name) {
		try {
			JarFile paintletk = new JarFile("PaintletK.jar");
			Image img = ImageIO.read(paintletk.getInputStream(paintletk.getJarEntry(name)));
			paintletk.close();
			Graphics2D g = getOffScreenGraphics();
			g.drawImage(img, 0, 0, picture.getWidth(), picture.getHeight(), this);
			g.dispose();
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		repaint();
	}

	// File > open
	public void llllllllll1111llllll(Image img) {
		backUp();
		llllllllll11111lllll(img, 0, 0);
	}

	// File > save
	public void lllllllllll11lllllll(File f) {
		writeJpeg(picture, f);
	}

	// File > save region
	public void llll1llllll111llllll(File f) {
		writeJpeg(llllllllll111111llll("region"), f);
	}

	void writeJpeg(BufferedImage img, File f) {
		try {
			// ".jpg" is always appended, so choosing "pic" writes "pic.jpg".
			ImageIO.write(img, "jpg", new File(f.getPath() + ".jpg"));
		} catch (IOException e) {
			System.out.println(e.toString());
		}
	}
}
