import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * A linear gradient through several colours from p1 to p2, painted by GradientPaintExtContext.
 * The fractions are the widths of the segments between the colours, so there is one more colour
 * than there are fractions.
 */
class GradientPaintExt implements Paint {

	Point2D.Float p1, p2;
	float[] fractions;
	Color[] colors;

	public GradientPaintExt(Point2D.Float p1, Point2D.Float p2, float[] fractions, Color[] colors) {
		this.p1 = p1;
		this.p2 = p2;
		this.fractions = fractions;
		this.colors = colors;
	}

	public PaintContext createContext(ColorModel cm, Rectangle deviceBounds,
			Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
		// Paint.createContext cannot throw a checked exception, so a transform that cannot be
		// inverted surfaces as an IllegalArgumentException.
		try {
			return new GradientPaintExtContext(p1, p2, fractions, colors, xform, false);
		} catch (NoninvertibleTransformException e) {
			throw new IllegalArgumentException(e.toString());
		}
	}

	public int getTransparency() {
		// The AND stays 0xff only while every colour is fully opaque, so one alpha of 0x80 makes
		// the paint TRANSLUCENT. With no colours it is OPAQUE.
		int alpha = 0xff;
		for (int i = 0; i < colors.length; i++)
			alpha &= colors[i].getAlpha();
		return alpha == 0xff ? OPAQUE : TRANSLUCENT;
	}
}
