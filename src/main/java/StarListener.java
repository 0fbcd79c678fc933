/*
 * Handles the registration, read-me and license actions. showLicense builds a modal license dialog
 * whose Accept and Decline buttons send "accept" and "decline" back to actionPerformed. Accepting
 * hides the dialog, declining exits the program, and the registration notice appears only after
 * the dialog closes. "register" prompts for a number and a name, then compares the encoding of the
 * entered number with that of btx.getStar() to switch drawing on or off.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.jar.JarFile;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class StarListener implements ActionListener {
	private Bellatrix btx;
	private PcanvasK canvas;
	JFrame jf;
	JDialog dialog1;
	public StarListener(PcanvasK canvasX,JFrame jfI,Bellatrix btxX) {
		canvas = canvasX;
		jf = jfI;
		btx = btxX;
	}
	public void actionPerformed(ActionEvent e) {
		String value = e.getActionCommand();
		if(value.equals("register")) {
			String star = JOptionPane.showInputDialog("Enter registration number.");
			// The name is prompted for and passed to btx.setName even if the number prompt was
			// cancelled.
			v6.myName = JOptionPane.showInputDialog("Enter your name.");
			btx.setName(v6.myName);
			if(star!=null) {
				try {
					// The first four characters are dropped before comparison; input shorter than
					// four characters becomes empty.
					star=star.substring(4);
				} catch(StringIndexOutOfBoundsException sioobe) {
					star="";
				} catch(Exception excep) {
				}
				String ua = StarCheck.encodeB(star);
				String b = StarCheck.encodeB(String.valueOf(btx.getStar()));
				if(ua.equals(b)) {
					btx.setDraw(true);
					canvas.lllll11lll11llllllll();
					v6.eb.setActive(false);
					canvas.drawIt = true;
				} else {
					btx.setAgree(false,"tytw");
					btx.setDraw(false);
				}
			}
		} else if(value.equals("readme")) {

			StringBuffer sb1 = new StringBuffer(1000);
			JTextArea jta1 = new JTextArea();
			jta1.setLineWrap(true);
			jta1.setWrapStyleWord(true);
			jta1.setEditable(false);
			InputStream is=null;

			InputStreamReader isr=null;
			BufferedReader br=null;
			JarFile jf1=null;
			try {

				// The relative name resolves against the working directory. Any failure to open or
				// read the jar appends the fallback line after whatever text was already read.
				jf1 = new JarFile("PaintletK.jar");
				is = jf1.getInputStream(jf1.getJarEntry("ReadMe"));
				isr = new InputStreamReader(is);
				br = new BufferedReader(isr);
				String line="";
				while((line = br.readLine()) != null) {
					sb1.append(line);
					sb1.append("\n");
				}
				is.close();
				isr.close();
				br.close();
			} catch (IOException ioe) {
				sb1.append("See Paintlet webpage.");
			} catch (Exception ee) {
				sb1.append("See Paintlet webpage.");
			} finally {
				// closing the jar closes its entry streams too
				try { if(jf1!=null) jf1.close(); } catch (IOException ioe) {}
			}
			jta1.setText(sb1.toString());
			JScrollPane jsp1 = new JScrollPane();
			jsp1.getViewport().setView(jta1);
			JDialog dialog = new JDialog(jf,"ReadMe",true);
			dialog.setSize(new Dimension(475,250));
			dialog.getContentPane().add("Center",jsp1);
			// The dialog is modal, so setVisible blocks until the user closes it, and dispose runs
			// afterwards.
			dialog.setVisible(true);
			dialog.dispose();
		} else if(value.equals("accept")) {
			btx.setAgree(true,"tytw");
			// dialog1 is set here because this command comes from the Accept button that
			// showLicense wires to this listener.
			dialog1.setVisible(false);
		} else if(value.equals("decline")) {
			btx.setAgree(false,"tytw");
			System.exit(0);
		}
	}
	public void showLicense() {
		// made here, not in the constructor, so the menu's listener can be built without a display
		if(dialog1 == null)
			dialog1 = new JDialog(jf,"License",true);
		StringBuffer sb1 = new StringBuffer(2000);

		JTextArea jta1 = new JTextArea();
		jta1.setLineWrap(true);
		jta1.setWrapStyleWord(true);
		jta1.setEditable(false);
		Font f1 = new Font("Serif",Font.PLAIN,10);

		Container contentPane = new JPanel();
		JButton jb1 = new JButton("Accept");
		JButton jb2 = new JButton("Decline");
		jb1.setFont(f1);
		jb2.setFont(f1);
		jb2.setActionCommand("decline");
		jb2.addActionListener(this);
		jb1.setActionCommand("accept");
		jb1.addActionListener(this);
		contentPane.add(jb1);
		contentPane.add(jb2);

		InputStream is=null;
		InputStreamReader isr=null;
		BufferedReader br=null;
		try {

			JarFile jf1 = new JarFile("PaintletK.jar");
			is = jf1.getInputStream(jf1.getJarEntry("License"));
			isr = new InputStreamReader(is);
			br = new BufferedReader(isr);
			String line="";
			while((line = br.readLine()) != null) {
				sb1.append(line);
				sb1.append("\n");
			}
			is.close();
			isr.close();
			br.close();
		} catch (IOException ioe) {
			sb1.append("See Paintlet webpage.");
		} catch (Exception ee) {
			sb1.append("See Paintlet webpage.");
		}
		jta1.setText(sb1.toString());
		JScrollPane jsp1 = new JScrollPane();
		jsp1.getViewport().setView(jta1);
		dialog1.setSize(new Dimension(500,300));
		dialog1.getContentPane().add("Center",jsp1);
		dialog1.getContentPane().add("South",contentPane);
		// The dialog is modal, so this call returns only after Accept hides it; Decline exits
		// before the message below can appear.
		dialog1.setVisible(true);
		JOptionPane.showMessageDialog(null,"PaintletK requires a free registration \nnumber to use. See the Help menu \nfor registration details.","Enter Registration Number",JOptionPane.INFORMATION_MESSAGE);

	}
}
