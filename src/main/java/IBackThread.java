/*
 * Background thread that covers the canvas area by tiling img in horz by vert cells through the
 * given Graphics, one band at a time. After each band it calls repaint and pauses 100 ms. The cell
 * size defaults to 9 by 1, can be changed through setPattern, and is read on every loop step.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

class IBackThread extends Thread{

    PcanvasK canvas;     // ref. to main canvas obj.
    int x,y;         // beginning x,y pixel
    int horz, vert;
    boolean serp;    // serpentine pattern - false = load only

    Dimension size;
    Graphics graphics;
    Image img;

    int width, height; // canvas width, image height
    // constructor

    public IBackThread(PcanvasK canvas, Graphics g,
                       Dimension d, Image i){
        this.canvas = canvas;
        size = d;
        graphics = g;
        img = i;
        serp = false;
        horz=9; vert=1;
        height = i.getHeight(canvas);
        width = canvas.getWidth();
    }

    public void run(){
        // Picks the layout from canvas.serp, not from this thread's own serp field that setSerp
        // sets.
        if(!canvas.serp) {         // going from left to right
            for(y = 1; y < size.height; y+=vert){
                for(x = -5; x < size.width; x+=horz)
                    graphics.drawImage(img,x,y,horz,vert,canvas);
                // Repaints only the band just drawn, using the width captured at construction.
                canvas.repaint(0,y,width,vert);
                try{
                    sleep(100);
                }
                catch(InterruptedException e){}
            }
        }

        else {
            // Each pass draws two bands, the first left to right and the second right to left, so
            // y advances by 2*vert per pass.
            for(y = 1; y < size.height; y+=vert) {
                for(x = -5; x < size.width; x+=horz)
                   graphics.drawImage(img,x,y,horz,vert,canvas);
                y+=vert;
                for(x = size.width; x >= -5; x-=horz)
                    graphics.drawImage(img,x,y,horz,vert,canvas);
                canvas.repaint();
                try{
                    sleep(100);
                }
                catch(InterruptedException e){}
            }

        }
    }   // run()

    public void setPattern(int h, int v){
        horz = h;
        vert = v;
    }   // setPattern()

    public void setSerp(boolean s){
        serp = s;
    }   // setSerp()

}   // class IBackThread
