/*
 * Tints images pixel by pixel. filterVal is the percentage by which the channel named by
 * whichColor is raised. In the green, blue and rose modes, the other two channels are first cut
 * and then raised by the same fraction. Alpha is kept, and each channel is clamped to 0..255.
 */
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;

class ThreeColorFilter extends RGBImageFilter {

	private int filterVal ;
	private String whichColor="blue";

	public ThreeColorFilter(int filterValI) {
		filterVal = filterValI;
	}

	public int filterRGB(int x,int y,int rgb) {

		DirectColorModel dcm = (DirectColorModel)ColorModel.getRGBdefault();
		int a = dcm.getAlpha(rgb);
		int r = dcm.getRed(rgb);
		int g = dcm.getGreen(rgb);
		int b = dcm.getBlue(rgb);

		// Example, blue mode at 50 on (200,100,100): r is cut to 100 then raised to 150, g goes to
		// 50 then 75, and b rises to 150. "red" leaves green and blue alone, and an unknown name
		// changes nothing.
		double fraction = filterVal/100.0;
		if(whichColor.equals("red")) {
			r=Math.min((int)(r+(r*fraction)),255);
		} else if(whichColor.equals("green")) {
			int cutR = Math.max((int)(r-(r*fraction)),0);
			int cutB = Math.max((int)(b-(b*fraction)),0);
			// Other channels are cut then raised by the same fraction, a net loss of its square.
			r=Math.min((int)(cutR+(cutR*fraction)),255);
			g=Math.min((int)(g+(g*fraction)),255);
			b=Math.min((int)(cutB+(cutB*fraction)),255);
		} else if(whichColor.equals("blue")) {
			int cutG = Math.max((int)(g-(g*fraction)),0);
			int cutR = Math.max((int)(r-(r*fraction)),0);
			r=Math.min((int)(cutR+(cutR*fraction)),255);
			g=Math.min((int)(cutG+(cutG*fraction)),255);
			b=Math.min((int)(b+(b*fraction)),255);
		} else if(whichColor.equals("rose")) {
			int cutG = Math.max((int)(g-(g*fraction)),0);
			int cutB = Math.max((int)(b-(b*fraction)),0);
			r=Math.min((int)(r+(r*fraction)),255);
			g=Math.min((int)(cutG+(cutG*fraction)),255);
			b=Math.min((int)(cutB+(cutB*fraction)),255);
		}

		return (a<<24)|(r<<16)|(g<<8)|b;
	}
	public void setColorModify(String s) {
		whichColor=s;
	}
	public void setFilterVal(int iX) {
		filterVal=iX;
	}
}
