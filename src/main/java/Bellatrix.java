import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

/**
 * Holds the application's display settings (star size, star color, name,
 * draw and agreement flags) and draws the random star background.
 **/

public class Bellatrix implements Serializable {


    private Color color;       //star color
    private int star;
    private boolean drawIt;
    private boolean agreeLic = false;   // license agreement
    private String name;


//-- methods --

    public Bellatrix() {

        star = 1990;
        color = Color.white;
        name = "PaintletK";


    } // End  Bellatrix

    public void drawStar(Graphics g) {
        g.setColor(color);
        int k, xd, yd;
        int sf = 1270;
        // Stars are placed leftward from star - sf. With star 1990, xs is 720 and xd ranges over
        // 0..1989, so x runs from 720 down to about -1269.
        int xs = star - sf;
        double x = Math.random();
        // Draw Background Star
        for (k = 0; k <= 99; k++) {

            xd = (int) (star * x);
            yd = (int) (Math.random() * 100);
            g.drawOval(xs - xd, yd, 1, 1);
            x = Math.random();

        } // end for

    } // End drawStar

    // -- get, set methods --

    public boolean getAgree() {
        return agreeLic;
    }


    public boolean getDraw() {

        return drawIt;
    }

    public String getName() {
        return name;
    }


    public int getStar() {
        return star;
    }


    public void setAgree(boolean b, String s) {
        // The flag changes only when this exact key string is passed. Any other string leaves it
        // as it was.
        if (s.equals("tytw")) agreeLic = b;
    }


    public void setDraw(boolean b) {

        drawIt = b;

    }


    public void setName(String s) {

        name = s;
    }


    public void setStar(int a) {

        star = a;

    }


    // -- end methods --

} // end class Bellatrix
