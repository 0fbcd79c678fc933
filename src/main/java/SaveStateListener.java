/*
 * A menu action writes v6.btx to btx.dat and then exits the JVM. Window closing writes the same
 * file without calling exit.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SaveStateListener extends WindowAdapter implements ActionListener{

	public void actionPerformed(ActionEvent e){
		v6.write(v6.btx,"btx.dat");
		System.exit(0);
	}

	public void windowClosing(WindowEvent e){
		v6.write(v6.btx,"btx.dat");
	}

} // class SaveStateListener
