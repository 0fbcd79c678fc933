/*
 * Renders a multi-stop linear gradient as a PaintContext. The constructor bakes all colors into
 * one int lookup table and reduces the device-to-gradient mapping to three plane coefficients, so
 * a pixel's table index is dgdX*x + dgdY*y + gc. getRaster fills a cached int raster row by row,
 * through fillRaster (clamps to the end colors) or fillCyclicRaster (wraps around). The cached
 * raster is reused across calls until dispose clears it.
 */
import java.awt.Color;
import java.awt.PaintContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.image.ColorModel;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;

class GradientPaintExtContext implements PaintContext{

    float dgdX, dgdY, gc;
    float[] stops;
    int[] gradient;

    Raster saved;
    ColorModel model;
    static ColorModel xrgbmodel =
        new DirectColorModel(24, 0xff0000, 0xff00, 0x0ff);
    boolean cyclic;
    static int counter=0;


/**
 * fractions are relative segment widths, one per adjacent color pair, so fractions.length must
 * equal colors.length - 1, or colors[grad+1] below goes out of bounds. Throws
 * NoninvertibleTransformException when xform has no inverse.
 */
public GradientPaintExtContext(Point2D.Float  p1, Point2D.Float  p2,
                          float[] fractions, Color[] colors,
                          AffineTransform xform, boolean cyclic)
    throws NoninvertibleTransformException{
	this.cyclic = cyclic;
	// Mirroring moves p2 to the reflection of p1 through p2, doubling the length. The colors then
	// run forward and back without repeating the last one, and the widths are halved and appended
	// in reverse. Colors A,B,C with fractions {0.4,0.6} become A,B,C,B,A with {0.2,0.3,0.3,0.2},
	// so wrapping from end to start is seamless.
	if(cyclic){
        // mirror the gradient so that it repeats back and forth
        p2 = (Point2D.Float)p2.clone();
		 p2.x += p2.x-p1.x; p2.y += p2.y-p1.y;
		Color[] colors1 = new Color[colors.length*2-1];
		System.arraycopy(colors,0,colors1,0,colors.length);
		for(int i=0; i<colors.length-1; i++)
			colors1[colors.length+i] = colors[colors.length-i-2];
		float[] fractions1 = new float[fractions.length*2];
		for(int i=0; i<fractions.length; i++) fractions1[i]=fractions[i]/2;
		for(int i=0; i<fractions.length; i++)
			fractions1[fractions.length+i] = fractions[fractions.length-i-1]/2;
		fractions=fractions1;
		colors=colors1;
	}

        AffineTransform inverse = xform.createInverse();
	Point2D.Float p1t = new Point2D.Float();
	Point2D.Float p2t = new Point2D.Float();
	xform.transform(p1,p1t);
	xform.transform(p2,p2t);
	// Keeps the table running left to right in device space. If p1 lands right of p2, the
	// endpoints swap and the stops and colors are reversed, which leaves the painted colors the
	// same.
	if(p1t.x>p2t.x){
		Point2D.Float tmp = p1; p1=p2; p2=tmp;
		float[] fractions1 = new float[fractions.length];
		Color[] colors1 = new Color[colors.length];
		for(int i=0; i<fractions1.length; i++)
			fractions1[i] = fractions[fractions1.length-i-1];
		for(int i=0; i<colors1.length; i++)
			colors1[i] = colors[colors1.length-i-1];
		fractions=fractions1; colors=colors1;
	}

        this.stops = fractions;
        double[] m = new double[6];
        inverse.getMatrix(m);
	float m00 = (float) m[0];
	float m10 = (float) m[1];
	float m01 = (float) m[2];
	float m11 = (float) m[3];
	float m02 = (float) m[4];
	float m12 = (float) m[5];

	float dx = p2.x - p1.x;
	float dy = p2.y - p1.y;
	float lenSq = dx*dx + dy*dy;
	// t is the projection of the user point onto p1→p2 divided by its squared length, so t=0 at p1
	// and t=1 at p2. Composing with the inverse matrix makes t linear in device x and y. With an
	// identity transform, p1=(0,0) and p2=(100,0) give dgdX=0.01, dgdY=0 and gc=0.
	dgdX = (m00*dx/lenSq + m10*dy/lenSq);
	dgdY = (m01*dx/lenSq + m11*dy/lenSq);
	gc = ((m02-p1.x)*dx/lenSq + (m12-p1.y)*dy/lenSq);

	int len=fractions.length;
	// The smallest width, capped at 1, gets 255 table entries and the other segments scale from
	// it. Fractions {0.25,0.75} give runs of 255 and 765, so fullLen is 1021.
	float minDelta=1; for(int i=0; i<len; i++) if(minDelta>fractions[i]) minDelta=fractions[i];
	int common = 0xff000000;

	int[][] subGrads = new int[len][];
	int fullLen=1;
	for(int grad=0; grad<len; grad++){
		int subLen = (int)(fractions[grad]/minDelta*255);
		fullLen += subLen;
		subGrads[grad] = new int[subLen];

		float da=1f/(subLen);
		int c1=colors[grad].getRGB(); int c2=colors[grad+1].getRGB();
		int a1=c1>>24&0xff; int r1=c1>>16&0xff; int g1=c1>>8&0xff; int b1=c1&0xff;
		int da1=(c2>>24&0xff)-a1; int dr1=(c2>>16&0xff)-r1; int dg1=(c2>>8&0xff)-g1; int db1=(c2&0xff)-b1;
		common = common & c1 & c2;
		// Each channel is interpolated linearly. Step 0 is exactly c1 and the run stops one step
		// short of c2, which the next run or the final slot supplies.
		for (int step = 0; step < subLen; step++){
			int a = (int) (a1+da1*step*da);
			int r = (int) (r1+dr1*step*da);
			int g = (int) (g1+dg1*step*da);
			int b = (int) (b1+db1*step*da);
			subGrads[grad][step] =  (a << 24) | (r  << 16) | (g  << 8) | b ;
		}
	}

	gradient = new int[fullLen];
	int pos=0; for(int grad=0; grad<len; grad++){
		System.arraycopy(subGrads[grad],0,gradient,pos,subGrads[grad].length);
		pos+=subGrads[grad].length;
	}
	gradient[gradient.length-1] = colors[colors.length-1].getRGB();
	// Scales t from 0..1 to 0..lmax so the fill loops can cast it straight to an index; in the
	// example above, lmax=1020 and dgdX becomes 10.2.
	int lmax=gradient.length-1; dgdX*=lmax; dgdY*=lmax; gc*=lmax;
	// all colors fully opaque: no alpha channel needed
	if(common>>>24==0xff) model=xrgbmodel;
	else model = ColorModel.getRGBdefault();

}

    public void dispose() {
        saved = null;
    }

    public ColorModel getColorModel() {
        return model;
    }

    public Raster getRaster(int x, int y, int w, int h) {

        Raster saved = this.saved;
        // A cached raster at least w by h is returned as is, with its own stride. Both color
        // models are DirectColorModel, so the new raster is int-backed and single-pixel-packed, as
        // the casts below require.
        if (saved == null ||saved.getWidth() < w || saved.getHeight() < h) {
            saved = getColorModel().createCompatibleWritableRaster(w, h);
            this.saved = saved;
        }

	    DataBufferInt intBuffer = (DataBufferInt) saved.getDataBuffer();
        int[] data = intBuffer.getBankData()[0];
	  	int off = intBuffer.getOffset();
		int scanlineStride = ((SinglePixelPackedSampleModel)
                        			  saved.getSampleModel()).getScanlineStride();
		int adjust = scanlineStride - w;

	if(!cyclic) fillRaster(data, off, adjust, w, h, x, y);
	else fillCyclicRaster(data, off, adjust, w, h, x, y);

        return saved;
    }

    void fillCyclicRaster(int[] data, int off, int adjust,
                                   int w, int h, float x, float y){
	int offw = off+w;
	float dgdXw = dgdX;
	float mod = gradient.length-1;
	for(int j=0; j<h; j++){
		float xx = (dgdX*x) + (dgdY*(y+j)) + gc;
		// Java % keeps the dividend's sign, so negative positions are shifted up into [0, mod).
		xx%=mod; if(xx<0) xx=mod+xx;
		while(off<offw){
		    for (; xx <= mod && off<offw; xx+=dgdXw)
		    {
		        data[off++] = gradient[(int)xx];
		    }
		    xx%=mod;
		}
		off+=adjust; offw=off+w;
	}
	}

    void fillRaster(int[] data, int off, int adjust,
                                   int w, int h, float x, float y)
    {
	int offw = off+w;
	float dgdXw = dgdX;
	float mod = gradient.length-1;
	for(int j=0; j<h; j++){
		float xx = (dgdX*x) + (dgdY*(y+j)) + gc;
		float xxx = xx+w*dgdX;
		// These are whole-row shortcuts. Otherwise, pixels before t=0 get the first color, then
		// come table lookups, then the last color for the rest of the row.
		if(xx>=mod){
		    int color = gradient[(int)mod];
		    while (off < offw) data[off++] = color;
		}
		else if(xxx<=0){
		    int color = gradient[0];
		    while (off < offw) data[off++] = color;
		}
		else{
		    for (; xx <= 0 && off<offw; xx+=dgdXw)
		    {
		        data[off++] = gradient[0];
		    }
		    for (; xx <= mod && off<offw; xx+=dgdXw)
		    {
		        data[off++] = gradient[(int)xx];
		    }
		    if(off<offw)
			{
			    int color=gradient[(int)(mod)];
		        while (off < offw) data[off++] = color;
			}
		}
		off+=adjust; offw=off+w;
	}
	}


}
