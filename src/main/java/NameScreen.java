/*
 * Draws a sky backdrop and animates a name letter by letter on the canvas's off-screen graphics.
 * showScreen paints the backdrop and an optional title. animateScreen starts an AnimateScreen
 * thread that maps each character to an image number through letterMap and loops while
 * canvas.animateScreen stays true. Once the flag clears, the thread redraws the backdrop without a
 * title, calls lllll11lll11llllllll on the canvas and sets drawIt.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.util.HashMap;
import java.util.Map;

class NameScreen extends ScreenShotK{
    String name;
    Map letterMap;
    Color colorOne, colorTwo,foreColor;
    GradientPaint gp1, gp2;
    Font titleFont, labelFont;

    int width,height;
    Area skyArea;
    GeneralPath skyShape;
    GradientPaint skygp;

    public NameScreen(PcanvasK canvas, String name) {
        super(canvas);
        this.name = name;
        width = 418; height = 388;

        foreColor = Color.red;
        titleFont = new Font("Mead Bold", Font.BOLD, 60);
        labelFont = new Font("Lucida", Font.BOLD, 26);

        // A dome rising from the bottom corners to height/4 at the center, built from two
        // quadratic curves. Subtracting it from the full rectangle leaves the sky above and beside
        // the arch.
        skyShape = new GeneralPath();
        skyShape.moveTo(0,height);
        skyShape.quadTo(0,height/4,width/2,height/4);
        skyShape.quadTo(width,height/4,width,height);
    	skyShape.lineTo(0,height);
        skyArea = new Area(new Rectangle(0,0,width,height));
        skyArea.subtract(new Area(skyShape));

        Color skyColor = new Color(85,165,250);

        // Vertical paint that runs from skyColor at the top edge to white at the bottom.
        skygp = new GradientPaint(width/2,0,skyColor,width/2,height,Color.white);


        // letter -> image number
        letterMap = new HashMap(40);
        // Characters not in the map, such as spaces or digits, get code 0 in AnimateScreen.
        letterMap.put("a", new Integer(1)); letterMap.put("b", new Integer(4));
        letterMap.put("c", new Integer(5)); letterMap.put("d", new Integer(7));
        letterMap.put("e", new Integer(8)); letterMap.put("f", new Integer(10));
        letterMap.put("g", new Integer(11)); letterMap.put("h", new Integer(13));
        letterMap.put("i", new Integer(14)); letterMap.put("j", new Integer(15));
        letterMap.put("k", new Integer(19)); letterMap.put("l", new Integer(20));
        letterMap.put("m", new Integer(21)); letterMap.put("n", new Integer(23));
        letterMap.put("o", new Integer(24)); letterMap.put("p", new Integer(25));
        letterMap.put("q", new Integer(26)); letterMap.put("r", new Integer(31));
        letterMap.put("s", new Integer(36)); letterMap.put("t", new Integer(39));
        letterMap.put("u", new Integer(40)); letterMap.put("v", new Integer(42));
        letterMap.put("w", new Integer(44)); letterMap.put("x", new Integer(47));
        letterMap.put("y", new Integer(48)); letterMap.put("z", new Integer(49));
    }

    public void showScreen() {
        showScreen(true);
    }
    public void showScreen(boolean showTitle) {
        Graphics2D g2d = canvas.getOffScreenGraphics();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setPaint(Color.white);
            // Clears to white first, because skyArea covers only the region outside the dome.
            g2d.fillRect(0,0,416,388);
        g2d.setPaint(skygp);
        g2d.fill(skyArea);

        if(showTitle)
            canvas.drawRainbowText("My name is:", titleFont, 30,80);
        g2d.dispose();
    }

    static class AnimateScreen extends Thread{
        private final NameScreen owner;

        AnimateScreen(NameScreen ns) { this.owner = ns; }

        public void run() {
            Graphics2D g2d = owner.canvas.getOffScreenGraphics();
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setPaint(Color.red);

            g2d.setFont(new Font("Lucida", Font.BOLD, 22));
            int imageStep = 45;
            int imageX = 0;
            int x= 340;
            int y = 140;

            // The y positions of the first, second and third rows; text is drawn 25 px below
            // these.
            int head1y = 140;
            int head2y = 215;
            int sub1y = 290;
            int[] letterCodes = new int[owner.name.length()];
            String[] letters = new String[owner.name.length()];
            for (int l=0; l<owner.name.length(); l++) {
                String letter = String.valueOf(owner.name.charAt(l)).toLowerCase();
                letters[l] = letter;
                Integer code = (Integer)owner.letterMap.get(letter);
                if (code != null) letterCodes[l] = code.intValue();
                else letterCodes[l] = 0;
            }

            // The flag is checked only between passes. Clearing it lets the current pass finish,
            // including the 3 s pause, unless the thread is interrupted.
            while(owner.canvas.animateScreen){
                try{

                    for (int i=0; i<letterCodes.length; i++) {
                        owner.canvas.setImageNum(letterCodes[i]);
                        // unknown letter (e.g. a space) starts a new line
                        if (letterCodes[i] == 0){
                            // A break moves from the first row to the second, then to the third,
                            // and stays on the third.
                            if(y == head2y) y = sub1y;
                            else if(y == sub1y) y = sub1y;
                            else y = head2y;
                            imageX = 0;
                            x=340;
                        }
                        // The row's image slides right in steps of imageStep while imageX is below
                        // 300. After that, letters are drawn as text 15 px apart.
                        if(imageX<300){
                            // With a step of 45, the first seven entries of a row paint images at
                            // 45 through 315. From the eighth on, imageX is 315 and letters become
                            // text at x=355, 370 and so on.
                            imageX+=imageStep;
                            owner.canvas.paintImg(g2d,imageX,y);
                        }else{
                            String letter = letters[i];
                            x+=15;
                            g2d.drawString(letter,x,y+25);
                            owner.canvas.repaint(x-3,y,40,40);
                        }
                        // 0 ms before the first letter, then 100 ms more per index, capped at 1500
                        // ms from the sixteenth letter on.
                        sleep(Math.min(100*i,1500));
                    }
                    y = head1y;
                    imageX = 0;
                    x=340;
                    sleep(3000);
                }catch(InterruptedException e){

                }
                // Repaints the backdrop between passes, which wipes the previous pass's letters;
                // this is also reached after an interrupted sleep.
                owner.showScreen();
                owner.canvas.repaint();
            }
            owner.showScreen(false);
            owner.canvas.repaint();
            owner.canvas.lllll11lll11llllllll();
            owner.canvas.drawIt = true;
            g2d.dispose();
        }
    }
    public void animateScreen() {
        AnimateScreen ast = new AnimateScreen(this);
        ast.start();
    }
}
