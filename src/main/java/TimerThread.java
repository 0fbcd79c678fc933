/**
 * Counts whole seconds on its own thread until lapse() is seen at the next loop check or the
 * thread is interrupted.
 */
public class TimerThread extends Thread {
	volatile int timer;
	volatile boolean lapse=false;
	public TimerThread() {
		timer = 0;
	}
	public int getTime() {
		return timer;
	}
	public void lapse() {
		lapse=true;
	}
	public void run() {
		try {
			while(true) {
				if(lapse) break;
				Thread.sleep(1000);
				timer++;
			}
		} catch (InterruptedException exc) {
		}
	}
}
