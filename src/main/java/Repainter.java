import javax.swing.JPanel;

/**
 * Repaints a region of the panel every delay ms until stopPainting is called or the thread is
 * interrupted.
 */
class Repainter extends Thread{

	private JPanel panel;
	private int x, y, w, h;
	private int delay = 1000;
	/**
	 * A flag that another thread changes, volatile so that run() sees the change.
	 */
	private volatile boolean paintIt = true;

	public Repainter(JPanel panel, int delay){
		this.panel = panel;
		this.delay = delay;
		// The size is read once here, so the repaint area does not follow later resizes.
		x=0; y=0; w=panel.getWidth(); h=panel.getHeight();
	}

	public Repainter(JPanel panel, int x, int y, int w, int h, int delay){
		this.panel = panel;
		this.delay = delay;
		this.x=x; this.y=y; this.w=w; this.h=h;
	}

	public int getDelay(){
		return delay;
	}  // getDelay()

	public void run(){
		try{
			while(paintIt){
				panel.repaint(x,y,w,h);
				sleep(delay);
			}
		}
		catch(InterruptedException e){}
	}  // run()

	public void setDelay(int newDelay){
		delay = newDelay;
	}  // setDelay

	public void stopPainting(){
		paintIt = false;
	}  // stopPainting()

}  // class Repainter
