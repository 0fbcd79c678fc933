/*
 * Inverts each pixel's red, green and blue and keeps its alpha. For example, 0xFF102030 becomes
 * 0xFFEFDFCF, since ~c & 0xFF equals 255 - c.
 */
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;

class NegativeFilter extends RGBImageFilter{
    int MASK;

    public NegativeFilter(){
        MASK = 0xFF;
    }

    public int filterRGB(int x, int y, int rgb){
        DirectColorModel cm =
           (DirectColorModel)ColorModel.getRGBdefault();

        int a = cm.getAlpha(rgb);
        int r = cm.getRed(rgb);
        int g = cm.getGreen(rgb);
        int b = cm.getBlue(rgb);

      a = 0xFF & a;
      r = ~r & MASK;
      g = ~g & MASK;
      b = ~b & MASK;
      return ((a << 24) | (r << 16) | (g << 8) | b);  }
}
