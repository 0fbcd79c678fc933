/*
 * Draws a rubber-band outline on a component while the band is active and its mouse listeners see
 * a drag. A press records the start point. Each drag erases the previous outline by drawing it
 * again in XOR mode, then draws the new one, and a release or click draws the last outline once
 * more. Outlines are drawn only when shape is the same string instance as "rectangle", "line" or
 * "circle", because they are compared with ==; string literals share one instance.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Arc2D;

// Rubber band that draws XOR outlines of rectangles, lines and circles while dragging
public class EditBand {

    public Point anchorPt = new Point(0, 0);
    public Point initialPt = new Point(0, 0);
    public Point stretchPt = new Point(0, 0);
    public Point endPt = new Point(0, 0);
    public Point lastPt = new Point(0, 0);

    private Component comp = null;
    /**
     * Skips the erase on the first drag after a press, since no outline has been drawn yet; XORing
     * one would leave a stray outline.
     */
    private boolean firstStretch = true;   //must be TRUE for XOR drawing
    private boolean active = false;
    private String shape;


// -- constructor --
    public EditBand(Component source) {
        // The listeners are added once here and stay; setActive decides whether they act.
        comp = source;

// ---------------- mouse listener --------------------------
        comp.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (isActive())
                    end(e.getPoint());
            }

            public void mousePressed(MouseEvent e) {
                if (isActive())
                    anchor(e.getPoint());
            }

            public void mouseReleased(MouseEvent e) {
                if (isActive())
                    end(e.getPoint());
            }
        });

// ---------- mouse motion adapter ---------------------------------------
        comp.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent e) {
                if (isActive())
                    stretch(e.getPoint());

            }

        });
    } //end EditBand constructor

// -- methods --

    public void anchor(Point pt) {
        firstStretch = true;
        anchorPt.x = pt.x;
        anchorPt.y = pt.y;
        initialPt.x = pt.x;
        initialPt.y = pt.y;
        // Both trailing points start at the press point, so the first outline grows from it.
        lastPt.x = stretchPt.x = anchorPt.x;
        lastPt.y = stretchPt.y = anchorPt.y;
    }

    public void drawLast(Graphics g1) {
        Graphics2D g2 = (Graphics2D) g1;
        Rectangle r = lastBounds();
        if (shape == "rectangle") {//  "rectangle"
            g1.drawRect(r.x, r.y, r.width, r.height);
        } else if (shape == "line") { // "line"
            g1.drawLine(anchorPt.x, anchorPt.y, lastPt.x, lastPt.y);
        } else if (shape == "circle") {
            float w = Math.abs(initialPt.x - lastPt.x);
            float h = Math.abs(initialPt.y - lastPt.y);
            // For circles anchorPt is overwritten with the top-left corner while initialPt keeps
            // the press point. A press at (50,40) and a point at (20,70) give corner (20,40),
            // width 30 and height 30.
            anchorPt.x = Math.min(initialPt.x, lastPt.x);
            anchorPt.y = Math.min(initialPt.y, lastPt.y);
            g2.draw(new Arc2D.Float(anchorPt.x, anchorPt.y, w, h, 0.0f, 360.0f, Arc2D.OPEN));
        } // end else if
    } // end drawLast

    public void drawNext(Graphics g1) {
        Graphics2D g2 = (Graphics2D) g1;
        Rectangle r = getBounds();
        if (shape == "rectangle") {//  "rectangle"
            g1.drawRect(r.x, r.y, r.width, r.height);
        } else if (shape == "line") { // "line"
            g1.drawLine(anchorPt.x, anchorPt.y, stretchPt.x, stretchPt.y);
        } else if (shape == "circle") {
            float w = Math.abs(initialPt.x - stretchPt.x);
            float h = Math.abs(initialPt.y - stretchPt.y);
            anchorPt.x = Math.min(initialPt.x, stretchPt.x);
            anchorPt.y = Math.min(initialPt.y, stretchPt.y);
            g2.draw(new Arc2D.Float(anchorPt.x, anchorPt.y, w, h, 0.0f, 360.0f, Arc2D.OPEN));
        } // end else if
    } // end drawNext


    public void end(Point pt) {
        // lastPt becomes the release point, so drawLast XORs the outline there; when that point
        // matches the last drag point, this removes the outline that stretch drew.
        lastPt.x = endPt.x = pt.x;
        lastPt.y = endPt.y = pt.y;
        Graphics g = comp.getGraphics();

        if (g != null) {
            // A black background uses white as the XOR alternate color.
            if (comp.getBackground() == Color.black)
                g.setXORMode(Color.white);
            else
                g.setXORMode(comp.getBackground());
            drawLast(g);
            g.dispose();
        } // end if g
    } // end end method

    public Rectangle getBounds() {
        int x;
        // Normalizes the box between the anchor and stretch points: anchor (10,30) and stretch
        // (4,50) give x 4, y 30, width 6 and height 20.
        if (stretchPt.x < anchorPt.x) x = stretchPt.x;
        else x = anchorPt.x;
        int y;
        if (stretchPt.y < anchorPt.y) y = stretchPt.y;
        else y = anchorPt.y;
        int width = Math.abs(stretchPt.x - anchorPt.x);
        int height = Math.abs(stretchPt.y - anchorPt.y);
        return new Rectangle(x, y, width, height);

    }

    public boolean isActive() {
        return active;
    }

    /**
     * Same box as getBounds but built from lastPt, the outline currently on screen during a drag.
     */
    public Rectangle lastBounds() {
        int x;
        if (lastPt.x < anchorPt.x) x = lastPt.x;
        else x = anchorPt.x;
        int y;
        if (lastPt.y < anchorPt.y) y = lastPt.y;
        else y = anchorPt.y;
        int width = Math.abs(lastPt.x - anchorPt.x);
        int height = Math.abs(lastPt.y - anchorPt.y);
        return new Rectangle(x, y, width, height);
    } // end lastBounds

    public void setActive(boolean a) {
        active = a;

    }

    public void setShape(String s) {
        shape = s;
    }

    public void stretch(Point pt) {
        lastPt.x = stretchPt.x;
        lastPt.y = stretchPt.y;
        stretchPt.x = pt.x;
        stretchPt.y = pt.y;
        Graphics g = comp.getGraphics();
        if (g != null) {
            if (comp.getBackground() == Color.black)
                g.setXORMode(Color.white);
            else
                g.setXORMode(comp.getBackground());
            // Order matters: the old outline is XORed away before the new one is drawn.
            if (firstStretch) {
                firstStretch = false;
            } else drawLast(g);
            drawNext(g);
            g.dispose();
        } // end if
    } // end stretch method

} // end EditBand
