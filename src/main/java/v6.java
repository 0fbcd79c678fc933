/*
 * Starts a children's paint program: main redirects diagnostic output to a file, reads a splash
 * picture, a placeholder picture and saved settings, loads user brush pictures from the working
 * directory, then builds a Swing frame around a PcanvasK canvas. Most pictures come from entries
 * of PaintletK.jar, each read into a byte array of a fixed length and turned into an image. The
 * static builders must run in the order main uses: buildPaletteTBar fills the shared images Vector
 * and creates palToolBar and buttonVector, which reload and resetPalColors later rebuild or
 * recolor. Static fields hold this shared state so listener classes and later calls reach the same
 * objects. write and read persist single objects with Java serialization, and read falls back to a
 * jar entry of the same name.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.Vector;
import java.util.jar.JarFile;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

public class v6 extends JFrame implements ClipboardOwner{

	/**
	 * Private clipboard object named "imgClip", created in main; it is separate from the system
	 * clipboard, and this class registers as its ClipboardOwner type.
	 */
	static Clipboard clipboard;
	static JTextField jtfTint;
	/**
	 * Brush panel built by buildPaletteTBar; reload and resetPalColors change its buttons in place
	 * and call validate so the layout is redone.
	 */
	static JPanel palToolBar;
	static int customInt = 0;
	/**
	 * Every palette picture in a fixed order: indices 0-49 are brush pictures, 50 and 51 are the
	 * left and right arrow pictures. It must be empty before buildPaletteTBar runs, or those
	 * indices shift.
	 */
	static Vector images;
	/**
	 * Buttons now in palToolBar: ten brush buttons followed by the left and right arrow buttons,
	 * always in that order, because reload takes the last two entries as the arrows.
	 */
	static Vector buttonVector;
	/**
	 * Paint colors in the same index order as colorButtons, so a button's numeric action command
	 * is also its position in both vectors.
	 */
	static Vector paintColors;
	static Vector colorButtons;
	/**
	 * User brush pictures found in the working directory, in the order File.list returned their
	 * names; buildPaletteTBar uses them to fill the palette slots that have no jar entry.
	 */
	static Vector myPics;
	static boolean sound = false;
	static EditBand eb;
	static String name = "";
	/**
	 * Placeholder picture from customPic.gif, used for every palette slot left over once myPics is
	 * used up.
	 */
	static Image customImg = null;
	/**
	 * Settings object read from btx.dat; main reads the user name and the agree flag from it, and
	 * the same object is handed to StarListener.
	 */
	static Bellatrix btx;
	/**
	 * Name shown in the frame title and on the name screen; it keeps its default when the settings
	 * return no name.
	 */
	static String myName = "PaintletK";

	/**
	 * The order of steps is fixed by data: customImg and myPics must exist before
	 * buildPaletteTBar, images before the canvas and palette, and every builder before the frame
	 * is shown. Between steps the splash screen gets a status line; each splash call is wrapped so
	 * a failed splash never stops startup.
	 */
	public static void main(String[] args) {

	//-------------- error reporting:

		try {
			// From here on System.out and System.err both write to the file "bugReport" in the
			// working directory, so every println diagnostic below ends up there, not on the
			// console. If the file cannot be opened the streams stay as they were.
			FileOutputStream file = new FileOutputStream("bugReport");
			PrintStream print = new PrintStream(file);
			System.setErr(print);
			System.setOut(print);
		}
		catch(IOException ex){}

	//-------------------------

		try {
			// A failure to set the Metal look and feel is ignored and Swing keeps its default.
			UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
		}
		catch(Exception e){}

		// The jar is opened by a relative path, so the program must be started from the folder
		// that holds PaintletK.jar. If it cannot be opened paintletk stays null, and each later
		// read throws inside its own try, prints the exception, and leaves its buffer as it was.
		JarFile paintletk = null;
		try {
			paintletk = new JarFile("PaintletK.jar");
		}
		catch(IOException ex){}

		// splash screen:

		byte buffer[] = new byte[21836];
		try{
			// The splash picture is read with one read call into the 21836-byte buffer declared
			// above; createImage then decodes whatever that buffer holds.
			InputStream splash =
				paintletk.getInputStream(paintletk.getJarEntry("paintletKLogo1.jpg"));
			BufferedInputStream in = new BufferedInputStream(splash);
			in.read(buffer,0,21836);	
		}
		catch(IOException ex){
			System.out.println(ex.toString());
		}	
		catch(Exception e){
			System.out.println(e.toString());
		}	

		// createImage decodes asynchronously, so width and height may still be unknown right after
		// this call.
		Image imgSplash = 
			Toolkit.getDefaultToolkit().createImage(buffer);

		// wait for the logo to load (at most until the timer passes 7)

		// starting load time
		TimerThread tt = new TimerThread();
		// Busy-waits until the splash image reports a width and height of zero or more
		// (Image.getWidth returns -1 while unknown), or until TimerThread.getTime() exceeds 7,
		// whichever comes first; tt.lapse() then ends the timer.
		tt.start();
		while(tt.getTime() <= 7){
			if((imgSplash.getWidth(null) < 0) ||
			(imgSplash.getHeight(null) < 0))
				continue;
			else
				break;
		}
		// end timer
		tt.lapse();

		// splasher stays null if its constructor throws; every later splasher call is inside a try
		// that prints the resulting exception and carries on.
		Splasher splasher = null;
		try{
			// paint message onto splash screen:
			splasher = new Splasher(imgSplash);
			splasher.showStatus("Starting PaintletK...");
		}
		catch(Exception e){
			System.out.println(e.toString());
		}

		//-------------------------

		buffer = new byte[936];
		try{
			InputStream customp =
				paintletk.getInputStream(paintletk.getJarEntry("customPic.gif"));
			BufferedInputStream in = new BufferedInputStream(customp);
			in.read(buffer,0,936);	
		}
		catch(IOException ex){
			System.out.println(ex.toString());
		}	
		catch(Exception e){
			System.out.println(e.toString());
		}	

		// Loaded before buildPaletteTBar, which puts this image into every empty palette slot not
		// filled from myPics.
		customImg = 
			Toolkit.getDefaultToolkit().createImage(buffer);
		// The jar is closed here; each builder opens its own JarFile again.
		try{ paintletk.close(); } catch(Exception ex){}

		try{

			String[] myFiles = null;
			File fDir = null;
			File fName = null;
			// myPics is created inside this try; if anything throws before this line it stays
			// null, and buildPaletteTBar later calls size on it.
			myPics = new Vector();

			// open runtime file directory:
			fDir = new File(".");
			// read all file names
			myFiles = fDir.list();

			// filter desired file type
			for(int i=0;i<myFiles.length;i++){
				// identifies brush files
				if(myFiles[i].startsWith("myPic")){
					// Only names that start with "myPic" count, and only files of at most 50,000
					// bytes are kept; for example myPic1.gif at 12,000 bytes is added, a
					// 60,000-byte myPic2.gif is skipped.
					fName = new File(myFiles[i]);
					// error checking
					if(fName.exists()){
						// maximum brush file size = 50,000 bytes
						if(fName.length() <= 50000){
							// create image:
							Image imgPic =
								Toolkit.getDefaultToolkit().
								getImage(fName.getAbsolutePath());
							// Toolkit.getImage loads lazily, so a file that is not a readable
							// picture is still added here as an Image.
							myPics.addElement(imgPic);
						}
					}
				}
			}
		}
		catch(Exception e){
			System.out.println("Brush file loading error.");
		}

		try{
			// read returns null on any failure, and also exits the program when btx.dat is taken
			// from the jar and its getDraw() is true.
			btx = (Bellatrix)read("btx.dat");
		}
		catch(Exception e){
			System.out.println("Error reading btx.dat");
		}

		// A null name from the settings falls back to "PaintletK".
		myName = btx.getName();
		if(myName == null)
			myName = "PaintletK";

		// Capacity 250 only sets the starting size of the Vector; it can still grow.
		clipboard = new Clipboard("imgClip");

		// Capacity of Image Buffer = 250:
		images = new Vector(250);

		// Sizes are fixed and resizing is turned off, so the toolbars and the 416 by 388 canvas
		// keep their layout.
		v6 pf = new v6();
		pf.setTitle("Paintlet for Kids by Studio Example: " + myName);
		pf.setSize(600, 495);
		pf.setResizable(false);
		// SaveStateListener is added first; CloseMe is added later, and its windowClosing calls
		// System.exit.
		pf.addWindowListener(new SaveStateListener());

		try{
			// paint message onto splash screen:
			splasher.showStatus("Hi...Hi...Hi...Hi...");
		}
		catch(Exception e){
			System.out.println(e.toString());
		}

		// The canvas gets the images Vector while it is still empty; buildPaletteTBar fills that
		// same Vector object afterwards.
		PcanvasK pc = new PcanvasK(images, 416, 388);
		eb = new EditBand(pc);

		try{
			// paint message onto splash screen:
			splasher.showStatus("...Hi...Hi...Hi...Hi");
		}
		catch(Exception e){
			System.out.println(e.toString());
		}

		// Must come after the canvas and before pc.pressBrush(0), since it builds the brush
		// buttons and fills images.
		JPanel palTbar = buildPaletteTBar(pc);

		try{
			// paint message onto splash screen:
			splasher.showStatus("Hi...Hi...Hi...Hi...");
		}
		catch(Exception e){
			System.out.println(e.toString());
		}

		JPanel cTbar = buildControlTBar(pc);

		try{
			// paint message onto splash screen:
			splasher.showStatus("...Hi...Hi...Hi...Hi");
		}
		catch(Exception e){
			System.out.println(e.toString());
		}

		JPanel sTbar = buildShapeTBar(pf, pc);

		try{
			// paint message onto splash screen:
			splasher.showStatus("Let's Paint...");
		}
		catch(Exception e){
			System.out.println(e.toString());
		}

		JMenuBar menubar = buildMenu(pf, pc);

		// initialize pressed brush button
		pc.pressBrush(0);

		// add components:
		pf.getContentPane().add(cTbar, BorderLayout.EAST);
		// BorderLayout regions: control bar east, palette west, shape bar south, canvas in the
		// center.
		pf.getContentPane().add(palTbar, BorderLayout.WEST);
		pf.getContentPane().add(sTbar, BorderLayout.SOUTH);
		pf.getContentPane().add(pc, BorderLayout.CENTER);

		pf.setJMenuBar(menubar);

		// Local window listener that ends the whole process when the frame is closed.
		class CloseMe extends WindowAdapter{
			public void windowClosing(WindowEvent we){
				System.exit(0);
			}
		}

		pf.addWindowListener(new CloseMe());

		try{
			// close splash screen
			splasher.close();
		}
		catch(Exception e){
			System.out.println(e.toString());
		}

		// animate paintlet:
		// The name screen animates before the frame is shown.
		ScreenShotK screen = new NameScreen(pc, myName);
		// showScreen and animateScreen run before pf.show, so the frame appears only after the
		// name animation ends.
		screen.showScreen();
		screen.animateScreen();

		pf.show();

		// pop-up license window if needed:
		if(!btx.getAgree()){
			// The license window appears only while the settings report that the user has not
			// agreed.
			StarListener sl = new StarListener(pc, pf, btx);
			sl.showLicense();
		}
	}

	/**
	 * Serializes one object to fileName, replacing any existing file. Any exception, including a
	 * non-serializable object, is swallowed, so the caller cannot tell whether the write happened.
	 */
	static public void write(Object o, String fileName){
		try{
			FileOutputStream out =
				new FileOutputStream(fileName);
			ObjectOutput s =
				new ObjectOutputStream(out);
			s.writeObject(o);
			s.flush();
			s.close();
			out.close();
		}
		catch(Exception e){}
	}

	/**
	 * Reads one serialized object from fileName in the working directory; if that throws for any
	 * reason, it reads the jar entry of the same name. If both fail, the outer catch returns null.
	 */
	static public Object read(String fileName){
		try{
			Object o = null;
			try{
				FileInputStream in =
					new FileInputStream(fileName);
				ObjectInputStream s =
					new ObjectInputStream(in);
				o = s.readObject();
				s.close();
				in.close();
			}
			catch(Exception ex){
				// Fallback path: a missing or unreadable local file makes this read the copy
				// bundled in PaintletK.jar.
				JarFile paintletk = new JarFile("PaintletK.jar");
				InputStream dat =	
					paintletk.getInputStream(paintletk.getJarEntry(fileName));
				ObjectInputStream in =
					new ObjectInputStream(dat);
				o = in.readObject();
				in.close();
				dat.close();
				// Only for btx.dat read from the jar: when getDraw() is true the program exits at
				// once. A btx.dat read from the working directory is not checked this way.
				if(fileName.equals("btx.dat")){
					if(((Bellatrix)o).getDraw())	
						System.exit(0);
				}
			}
			return o;
		}
		catch(Exception e){
			// Covers failures of the jar fallback as well as a wrong cast, for example when the
			// jar entry is missing.
			return null;
		}
	}

	/**
	 * Required by ClipboardOwner; losing ownership of the private clipboard needs no action.
	 */
	public void lostOwnership(Clipboard clip, Transferable tr){}

	/**
	 * Fills images with 52 pictures in index order, then builds palToolBar with the first ten as
	 * brush buttons plus the two arrow buttons, and records those 12 buttons in buttonVector.
	 * Requires images to be empty and myPics and customImg to be set.
	 */
	public static JPanel buildPaletteTBar(PcanvasK pc){

		// buffer byte array
		byte buffer[];
		// almost all images come from the jar
		boolean inJar = true;
		// Next unused position in myPics; it moves forward only when a user picture fills a slot.
		int customInd = 0;

		Insets insets = new Insets(0, 2, 0, 2);
		String iconName = "";
		int k = 0;
		JButton jbSprite;
		ImageIcon imgSprite;

		JarFile paintletk = null;
		try{
			paintletk = new JarFile("PaintletK.jar");
		}
		catch(IOException ex){}	

		Image img;

		// Each case gives a jar entry name and the byte count k read for it. Seventeen cases set k
		// to 0 and inJar to false; those slots take a picture from myPics instead.
		for(int i=0;i<52;i++){
			switch(i){
				case 0:
					iconName = "PaintletK0.gif";
					k = 2508;
					break;
				case 1:
					iconName = "PaintletK1.gif";
					k = 680;
					break;
				case 2:
					iconName = "PaintletK2.gif";
					k = 0;
					inJar = false;
					break;
				case 3:
					iconName = "PaintletK3.gif";
					k = 0;
					inJar = false;
					break;
				case 4:
					iconName = "PaintletK4.gif";
					k = 692;
					break;
				case 5:
					iconName = "PaintletK5.gif";
					k = 668;
					break;
				case 6:
					iconName = "PaintletK6.gif";
					k = 0;	
					inJar = false;
					break;
				case 7:
					iconName = "PaintletK7.gif";
					k = 693;
					break;
				case 8:
					iconName = "PaintletK8.gif";
					k = 416;
					break;
				case 9:
					iconName = "PaintletK9.gif";
					k = 1723;
					break;
				case 10:
					iconName = "PaintletK10.gif";
					k = 382;
					break;
				case 11:
					iconName = "PaintletK11.gif";
					k = 786;
					break;
				case 12:
					iconName = "PaintletK12.gif";
					k = 0;
					inJar = false;
					break;
				case 13:
					iconName = "PaintletK13.gif";
					k = 314;
					break;
				case 14:
					iconName = "PaintletK14.gif";
					k = 263;
					break;
				case 15:
					iconName = "PaintletK15.gif";
					k = 412;
					break;
				case 16:
					iconName = "PaintletK16.gif";
					k = 745;
					break;
				case 17:
					iconName = "PaintletK17.gif";
					k = 0;
					inJar = false;
					break;
				case 18:
					iconName = "PaintletK18.gif";
					k = 0;
					inJar = false;
					break;
				case 19:
					iconName = "PaintletK19.gif";
					k = 515;
					break;
				case 20:
					iconName = "PaintletK20.gif";
					k = 179;
					break;
				case 21:
					iconName = "PaintletK21.gif";
					k = 520;
					break;
				case 22:
					iconName = "PaintletK22.gif";
					k = 755;
					break;
				case 23:
					iconName = "PaintletK23.gif";
					k = 405;
					break;
				case 24:
					iconName = "PaintletK24.gif";
					k = 669;
					break;
				case 25:
					iconName = "PaintletK25.gif";
					k = 530;
					break;
				case 26:
					iconName = "PaintletK26.gif";
					k = 716;
					break;
				case 27:
					iconName = "PaintletK27.gif";
					k = 0;
					inJar = false;
					break;
				case 28:
					iconName = "PaintletK28.gif";
					k = 737;
					break;
				case 29:
					iconName = "PaintletK29.gif";
					k = 0;
					inJar = false;
					break;
				case 30:
					iconName = "PaintletK30.gif";
					k = 0;
					inJar = false;
					break;
				case 31:
					iconName = "PaintletK31.gif";
					k = 373;
					break;
				case 32:
					iconName = "PaintletK32.gif";
					k = 0;
					inJar = false;
					break;
				case 33:
					iconName = "PaintletK33.gif";
					k = 0;
					inJar = false;
					break;
				case 34:
					iconName = "PaintletK34.gif";
					k = 665;
					break;
				case 35:
					iconName = "PaintletK35.gif";
					k = 0;
					inJar = false;
					break;
				case 36:
					iconName = "PaintletK36.gif";
					k = 675;
					break;
				case 37:
					iconName = "PaintletK37.gif";
					k = 969;
					break;
				case 38:
					iconName = "PaintletK38.gif";
					k = 0;
					inJar = false;
					break;
				case 39:
					iconName = "PaintletK39.gif";
					k = 373;
					break;
				case 40:
					iconName = "PaintletK40.gif";
					k = 441;
					break;
				case 41:
					iconName = "PaintletK41.gif";
					k = 0;
					inJar = false;
					break;
				case 42:
					iconName = "PaintletK42.gif";
					k = 656;
					break;
				case 43:
					iconName = "PaintletK43.gif";
					k = 0;
					inJar = false;
					break;
				case 44:
					iconName = "PaintletK44.gif";
					k = 764;
					break;
				case 45:
					iconName = "PaintletK45.gif";
					k = 0;
					inJar = false;
					break;
				case 46:
					iconName = "PaintletK46.gif";
					k = 0;
					inJar = false;
					break;
				case 47:
					iconName = "PaintletK47.gif";
					k = 660;
					break;
				case 48:
					iconName = "PaintletK48.gif";
					k = 497;
					break;
				case 49:
					iconName = "PaintletK49.gif";
					k = 620;
					break;
				case 50:
					iconName = "Kleft.gif";
					k = 396;
					break;
				case 51:
					iconName = "Kright.gif";
					k = 634;
					break;
			}

			// Slots with no jar entry skip the jar read.
			if(!inJar){
				img = null;
			}
			else{
				// The buffer is sized exactly k and filled by one read; createImage decodes what
				// the buffer holds.
				buffer = new byte[k];
				try{
					InputStream pic =
						paintletk.getInputStream(paintletk.getJarEntry(iconName));
					BufferedInputStream in = new BufferedInputStream(pic);
					in.read(buffer,0,k);	
				}
				catch(IOException ex){
					System.out.println(ex.toString());
				}	
				catch(Exception e){
					System.out.println(e.toString());
				}	

				img = Toolkit.getDefaultToolkit().createImage(buffer);
			}

			// Every pass adds exactly one image, so images ends with 52 entries and index i
			// matches loop index i.
			if(inJar){
				images.addElement(img);
			}
			else{
				// get custom image form myPics vector
				if(myPics.size() != 0){
					// Empty slots take user pictures in myPics order, then customImg. For example,
					// with two myPic files, slots 2 and 3 get them and slots 6, 12, 17 and the
					// rest get customImg.
					if(customInd < myPics.size()){
						img = (Image)myPics.elementAt(customInd);
						images.addElement(img);
						customInd++;
					}
					else{
						img = customImg;
						images.addElement(img);
					}
				}
				else{
					img = customImg;
					images.addElement(img);
				}
			}
			// inJar must go back to true here, because only the cases without a jar entry set it.
			inJar = true; // reset flag
		}
		try{ paintletk.close(); } catch(Exception ex){}

		palToolBar = new JPanel();
		// Six rows by two columns give 12 cells: ten brush buttons and the two arrows.
		palToolBar.setLayout(new GridLayout(6, 2, 2, 2));
		buttonVector = new Vector(25);

		Dimension dim = new Dimension(20, 40);

		// build brushes
		SplineListener sl = new SplineListener(pc);
		// The first ten images are the first palette page; the background is yellow or cyan at
		// random, each with probability about one half.
		for(int i=0;i<10;i++){
			imgSprite  = new ImageIcon((Image)images.elementAt(i));
			jbSprite = new JButton(imgSprite);
			if(Math.random() <= 0.5)
				jbSprite.setBackground(Color.yellow);
			else
				jbSprite.setBackground(Color.cyan);
			jbSprite.setPreferredSize(dim);
			jbSprite.setMargin(insets);
			// The action command is the brush's index in images, so SplineListener gets the image
			// number, not the button position.
			jbSprite.setActionCommand(Integer.toString(i));

			jbSprite.addActionListener(sl);
			palToolBar.add(jbSprite);
			buttonVector.addElement(jbSprite);
		}

		// build palette browser:	
		ImageIcon imgLeft = new ImageIcon((Image)images.elementAt(50));
		// Indices 50 and 51 are the arrow pictures loaded last in the loop above.
		ImageIcon imgRight = new ImageIcon((Image)images.elementAt(51));	
		JButton jbLeft = new JButton(imgLeft);
		JButton jbRight = new JButton(imgRight);
		jbLeft.setBackground(Color.yellow);
		jbRight.setBackground(Color.yellow);
		jbLeft.setMargin(insets);
		jbRight.setMargin(insets);
		PalListener pl1 = new PalListener(pc);
		// get pressed button:
		jbLeft.addActionListener(pl1);
		jbRight.addActionListener(pl1);

		// PalListener tells the two arrows apart by these commands: "down" for left, "up" for
		// right.
		jbLeft.setActionCommand("down");
		jbRight.setActionCommand("up");	

		// The arrows are added after the ten brushes, which keeps the order reload depends on.
		buttonVector.addElement(jbLeft);
		buttonVector.addElement(jbRight);

		palToolBar.add(jbLeft);
		palToolBar.add(jbRight);

		return palToolBar;

	}

	/**
	 * Gives every button in buttonVector, the arrows included, a new random yellow or cyan
	 * background, then revalidates the panel.
	 */
	public static void resetPalColors(boolean buildPal){

		JButton tempButton;

		// reset brush background to random colors:	
		for(int i=0;i<buttonVector.size();i++){
			tempButton = (JButton)buttonVector.elementAt(i);
			if(Math.random() <= 0.5)
				tempButton.setBackground(Color.yellow);
			else
				tempButton.setBackground(Color.cyan);
		}

		// validate makes Swing redo the layout of palToolBar after the changes.
		palToolBar.validate();

	}

	/**
	 * Replaces the ten brush buttons with the page selected by ix and keeps the same two arrow
	 * buttons at the end. ix 0 to 4 selects start 0, 10, 20, 30 or 40; any other value falls back
	 * to 0.
	 */
	public static void reload(int ix, PcanvasK pc){

		int start = 0;

		if(ix == 0)
			start = 0;
		else if(ix == 1)	
			start = 10;
		else if(ix == 2)	
			start = 20;
		else if(ix == 3)
			start = 30;
		else if(ix == 4)
			start = 40;	

		JButton leftB = null;
		JButton rightB = null;
		JButton temp;

		// Removes every button from the panel; the last two entries are saved as the arrows so
		// they can be added back after the new brushes.
		for(int i=0;i<buttonVector.size();i++){
			temp = (JButton)buttonVector.elementAt(i);
			palToolBar.remove(temp);
			if(i == buttonVector.size()-2)
				leftB = (JButton)buttonVector.elementAt(i);
			else if(i == buttonVector.size()-1)
				rightB = (JButton)buttonVector.elementAt(i);
		}

		palToolBar.validate();			

		// Cleared so it can be rebuilt as ten new brushes followed by the same two arrows.
		buttonVector.removeAllElements();

		ImageIcon imgSprite;
		JButton jbSprite;
		SplineListener sl = new SplineListener(pc);

		// For example ix = 2 gives start 20, which makes buttons for images 20 to 29 with action
		// commands "20" to "29".
		for(int i=start;i<start+10;i++){
			imgSprite  = new ImageIcon((Image)images.elementAt(i));
			jbSprite = new JButton(imgSprite);
			if(Math.random() <= 0.5)
				jbSprite.setBackground(Color.yellow);
			else
				jbSprite.setBackground(Color.cyan);
			// As in buildPaletteTBar, the command is the absolute image index, so SplineListener
			// sees the same numbers on every page.
			jbSprite.setActionCommand(Integer.toString(i));

			jbSprite.addActionListener(sl);
			palToolBar.add(jbSprite);
			buttonVector.addElement(jbSprite);

		}

		// Re-added after the brushes so the arrows stay in the last two grid cells and the last
		// two buttonVector entries.
		palToolBar.add(leftB);
		palToolBar.add(rightB);

		buttonVector.addElement(leftB);
		buttonVector.addElement(rightB);	

		palToolBar.validate();			
	}

	/**
	 * Reads 23 icons from the jar, builds the bottom toolbar from two panels, and attaches
	 * listeners. The ten drawing-mode buttons go into atbarShapes; atbarShapes2 starts with only
	 * the special effects button, while the arrows and effect buttons are only stored in sButtons
	 * for SpecialListener.
	 */
	private static JPanel buildShapeTBar(v6 pf, PcanvasK pc){

		// build enclosure:
		JPanel shapeTBar = new JPanel();
		shapeTBar.setBackground(Color.yellow);

		// read buffered icons: -----------------
		String iconName = "";
		ImageIcon newIcon = null;
		ImageIcon eraseIcon = null;
		ImageIcon solidIcon = null;
		ImageIcon sprayIcon = null;
		ImageIcon fanIcon = null;
		ImageIcon drawIcon = null;
		ImageIcon rectIcon = null;
		ImageIcon ovalIcon = null;
		ImageIcon lineIcon = null;
		ImageIcon undoIcon = null;

		ImageIcon wormIcon = null;
		ImageIcon xrayIcon = null;
		ImageIcon pinkIcon = null;
		ImageIcon specialIcon = null;
		ImageIcon leftIcon = null;
		ImageIcon rightIcon = null;
		ImageIcon blurIcon = null;
		ImageIcon crazyIcon = null;
		ImageIcon bleachIcon = null;
		ImageIcon blueIcon = null;
		ImageIcon greenIcon = null;
		ImageIcon backIcon = null;
		ImageIcon bubbleIcon = null;

		FlowLayout famodeflow = new FlowLayout(FlowLayout.LEFT, 4, 2);
		FlowLayout specialflow = new FlowLayout(FlowLayout.RIGHT, 4, 1);

		JPanel atbarShapes = new JPanel();
		// Right-aligned panel that first holds only the special button; SpecialListener receives
		// it together with sButtons and shapeTBar.
		JPanel atbarShapes2 = new JPanel(specialflow);
		atbarShapes2.setBackground(Color.yellow);

		atbarShapes.setLayout(famodeflow);

		JarFile paintletk = null;
		try{
			paintletk = new JarFile("PaintletK.jar");
		}
		catch(IOException ex){}

		int j = 0;

		// Each case gives a jar entry name and byte count j; the second switch below stores the
		// decoded icon for the same i.
		for(int i=1;i<24;i++){
			switch(i){
				case 1:
					iconName = "Knew.gif";
					j = 446;
					break;
				case 2: 
					iconName = "Kerase.gif";
					j = 303;
					break;
				case 3: 	
					iconName = "Ksolid.gif";
					j = 195;
					break;
				case 4:
					iconName = "Ksnow.gif";
					j = 344;
					break;
				case 5: 
					iconName = "Kfan.gif";
					j = 334;
					break;
				case 6: 
					iconName = "Kdraw.gif";
					j = 428;
					break;
				case 7: 
					iconName = "Krect.gif";
					j = 497;
					break;
				case 8: 
					iconName = "Kcircle.gif";
					j = 580;
					break;
				case 9: 
					iconName = "Kline.gif";
					j = 688;
					break;
				case 10: 
					iconName = "Koops.gif";
					j = 317;
					break;

				case 11:
					iconName = "KSPwiggly.gif";
					j = 665;
					break;
				case 12:
					iconName = "KSPxray.gif";
					j = 1427;
					break;
				case 13: 
					iconName = "KSPpink.gif";
					j = 2011;
					break;
				case 14:
					iconName = "KSPspecialEffects.gif";
					j = 3587;
					break;
				case 15: 
					iconName = "Kleft.gif";
					j = 396;
					break;
				case 16: 
					iconName = "Kright.gif";
					j = 634;
					break;

				case 17:
					iconName = "KSPblur.gif";
					j = 568;
					break;
				case 18:
					iconName = "KSPcrazy.gif";
					j = 664;
					break;
				case 19: 
					iconName = "KSPbleach.gif";
					j = 2210;
					break;
				case 20:
					iconName = "KSPblue.gif";
					j = 1082;
					break;
				case 21:
					iconName = "KSPgreen.gif";
					j = 1888;
					break;
				case 22: 
					iconName = "KSPwallpaper.gif";
					j = 498;
					break;
				case 23: 
					iconName = "KSPbubble.gif";
					j = 2212;
					break;
			}

			// A new buffer of exactly j bytes for each icon; if the jar read fails, the exception
			// is printed and the icon is built from the unfilled buffer.
			byte buffer[] = new byte[j];
			try{
				InputStream pic =
					paintletk.getInputStream(paintletk.getJarEntry(iconName));
				BufferedInputStream in = new BufferedInputStream(pic);
				in.read(buffer,0,j);	
			}
			catch(IOException ex){
				System.out.println(ex.toString());
			}	
			catch(Exception e){
				System.out.println(e.toString());
			}	

			switch(i){
				case 1:	
					newIcon = new ImageIcon(buffer);
					break;
				case 2: 
					eraseIcon = new ImageIcon(buffer);
					break;
				case 3: 	
					solidIcon = new ImageIcon(buffer);
					break;
				case 4: 
					sprayIcon = new ImageIcon(buffer);
					break;
				case 5: 
					fanIcon = new ImageIcon(buffer);
					break;
				case 6: 
					drawIcon = new ImageIcon(buffer);
					break;
				case 7: 
					rectIcon = new ImageIcon(buffer);
					break;
				case 8: 
					ovalIcon = new ImageIcon(buffer);
					break;
				case 9: 
					lineIcon = new ImageIcon(buffer);
					break;
				case 10: 
					undoIcon = new ImageIcon(buffer);
					break;

				case 11:
					wormIcon = new ImageIcon(buffer);
					break;
				case 12:
					xrayIcon = new ImageIcon(buffer);
					break;
				case 13: 
					pinkIcon = new ImageIcon(buffer);
					break;
				case 14:
					specialIcon = new ImageIcon(buffer);
					break;
				case 15: 
					leftIcon = new ImageIcon(buffer);
					break;
				case 16: 
					rightIcon = new ImageIcon(buffer);
					break;
				case 17:
					blurIcon = new ImageIcon(buffer);
					break;
				case 18:
					crazyIcon = new ImageIcon(buffer);
					break;
				case 19: 
					bleachIcon = new ImageIcon(buffer);
					break;
				case 20:
					blueIcon = new ImageIcon(buffer);
					break;
				case 21:
					greenIcon = new ImageIcon(buffer);
					break;
				case 22: 
					backIcon = new ImageIcon(buffer);
					break;
				case 23: 
					bubbleIcon = new ImageIcon(buffer);
					break;		
			}
		}
		try{ paintletk.close(); } catch(Exception ex){}

		// buttons:
		JButton newButton = new JButton(newIcon);	
		JButton undoButton = new JButton(undoIcon);

		JButton ovalButton = new JButton(ovalIcon);
		JButton rectButton = new JButton(rectIcon);
		JButton fanButton = new JButton(fanIcon);
		JButton sprayButton = new JButton(sprayIcon);
		JButton lineButton = new JButton(lineIcon);

		JButton eraseButton = new JButton(eraseIcon);
		JButton drawButton = new JButton(drawIcon);
		// The only toggle button, so its pressed state shows whether solid or hollow shapes are
		// chosen.
		JToggleButton solidButton = new JToggleButton(solidIcon);	

		JButton wormButton = new JButton(wormIcon);
		JButton xrayButton = new JButton(xrayIcon);
		JButton blurButton = new JButton(blurIcon);
		JButton pinkButton = new JButton(pinkIcon);
		JButton crazyButton = new JButton(crazyIcon);
		JButton bleachButton = new JButton(bleachIcon);
		JButton specialButton = new JButton(specialIcon);	
		JButton leftButton = new JButton(leftIcon);
		JButton rightButton = new JButton(rightIcon);
		JButton blueButton = new JButton(blueIcon);
		JButton greenButton = new JButton(greenIcon);
		JButton backButton = new JButton(backIcon);
		JButton bubbleButton = new JButton(bubbleIcon);

		// hide border of "special fx" button
		specialButton.setBorderPainted(false);

		// sizes:
		Dimension modeDim = new Dimension(33, 44);
		Dimension fxDim = new Dimension(45, 44);
		Dimension specDim = new Dimension(175, 44);
		Dimension arrowDim = new Dimension(38, 44);

		// Created empty and filled near the end of this method; SpecialListener is given this
		// Vector object before the buttons are added to it.
		Vector sButtons = new Vector(20);

		UndoListener ul = new UndoListener(pc);	
		ShapeListener sl = new ShapeListener(pc);
		// One SpecialListener serves the special button and both arrows; it tells them apart by
		// the commands "on", "left" and "right".
		SpecialListener specl = 
			new SpecialListener(pc, atbarShapes2, sButtons, shapeTBar);
		ModeListener ml = new ModeListener(pc);
		WormListener wl = new WormListener(pc);	
		ApplyFilterListener afl = new ApplyFilterListener(pf, pc);	

		// special mode button:
		specialButton.addActionListener(specl);
		// special fx listener and button settings:
		specialButton.setPreferredSize(specDim);
		specialButton.setActionCommand("on");
		atbarShapes2.add(specialButton);

		// left/right buttons for special panel:
		leftButton.addActionListener(specl);
		leftButton.setPreferredSize(arrowDim);
		rightButton.addActionListener(specl);
		rightButton.setPreferredSize(arrowDim);
		leftButton.setActionCommand("left");
		rightButton.setActionCommand("right");

		// undo button:
		undoButton.setPreferredSize(modeDim);
		undoButton.addActionListener(ul);

		// line button:
		lineButton.setPreferredSize(modeDim);
		lineButton.addActionListener(sl);	

		// oval button:
		ovalButton.setPreferredSize(modeDim);
		ovalButton.addActionListener(sl);

		// rectangle button:
		rectButton.setPreferredSize(modeDim);
		rectButton.addActionListener(sl);	

		// fan button:
		fanButton.setPreferredSize(modeDim);
		fanButton.addActionListener(sl);	

		// draw button:	
		drawButton.setPreferredSize(modeDim);
		drawButton.addActionListener(sl);

		// spray button:	
		sprayButton.setPreferredSize(modeDim);
		sprayButton.addActionListener(sl);

		// back to wallpaper button:
		backButton.setPreferredSize(fxDim);
		// The back button shares ShapeListener with the drawing modes and is told apart by its
		// command "iback".
		backButton.addActionListener(sl);
		backButton.setActionCommand("iback");

		// xray button:	
		xrayButton.setPreferredSize(fxDim);
		// All filter buttons share one ApplyFilterListener, which receives the frame and canvas
		// and is told the filter by the action command: "xray", "blur", "pink", "crazy", "bleach",
		// "blue", "green" or "bubbles".
		xrayButton.addActionListener(afl);
		xrayButton.setActionCommand("xray");

		// blur button:	
		blurButton.addActionListener(afl);
		blurButton.setActionCommand("blur");
		blurButton.setPreferredSize(fxDim);

		// pink button:	
		pinkButton.setPreferredSize(fxDim);
		pinkButton.addActionListener(afl);
		pinkButton.setActionCommand("pink");

		// worm button:	
		wormButton.addActionListener(wl);
		wormButton.setPreferredSize(fxDim);
		wormButton.setActionCommand("wormIt");

		// crazy button:
		crazyButton.addActionListener(afl);
		crazyButton.setPreferredSize(fxDim);
		crazyButton.setActionCommand("crazy");

		// bleach button:
		bleachButton.addActionListener(afl);
		bleachButton.setPreferredSize(fxDim);
		bleachButton.setActionCommand("bleach");

		// blue button:
		blueButton.addActionListener(afl);
		blueButton.setPreferredSize(fxDim);
		blueButton.setActionCommand("blue");

		// green button:
		greenButton.addActionListener(afl);
		greenButton.setPreferredSize(fxDim);
		greenButton.setActionCommand("green");

		// bubble button:
		bubbleButton.addActionListener(afl);
		bubbleButton.setPreferredSize(fxDim);
		bubbleButton.setActionCommand("bubbles");

		// solid or hollow button:	
		solidButton.setPreferredSize(modeDim);
		solidButton.addActionListener(ml);

		// eraser button:
		eraseButton.setPreferredSize(modeDim);
		eraseButton.addActionListener(new EraseListener(pc));

		// new canvas button
		newButton.setPreferredSize(modeDim);
		newButton.addActionListener(new Background(pc));

		// tooltips:
		undoButton.setToolTipText("Oops! Undo that!");
		lineButton.setToolTipText("draw line");
		ovalButton.setToolTipText("draw oval");
		rectButton.setToolTipText("draw rectangle");
		fanButton.setToolTipText("draw fan lines");
		drawButton.setToolTipText("draw freehand");
		sprayButton.setToolTipText("spray paint");
		eraseButton.setToolTipText("eraser");
		solidButton.setToolTipText("solid or hollow shapes");
		newButton.setToolTipText("erase all and create new canvas");

		// ShapeListener, ModeListener and Background each tell buttons apart by these commands;
		// the command text must match what they check.
		lineButton.setActionCommand("line");
		ovalButton.setActionCommand("circle");
		rectButton.setActionCommand("rectangle");
		fanButton.setActionCommand("fan");
		drawButton.setActionCommand("draw");
		sprayButton.setActionCommand("spray");
		solidButton.setActionCommand("solid");
		newButton.setActionCommand("canvas");

		atbarShapes.setBackground(Color.yellow);
		// Insertion order sets the left-to-right order of the ten mode buttons.
		atbarShapes.add(undoButton);
		atbarShapes.add(newButton);
		atbarShapes.add(eraseButton);
		atbarShapes.add(solidButton);
		atbarShapes.add(sprayButton);
		atbarShapes.add(fanButton);
		atbarShapes.add(drawButton);
		atbarShapes.add(rectButton);
		atbarShapes.add(ovalButton);
		atbarShapes.add(lineButton);

		// add to temp panel:
		shapeTBar.add(atbarShapes);
		shapeTBar.add(atbarShapes2);

		// store in vector for the special listener:
		sButtons.add(specialButton);
		// Order kept in sButtons: the special button, then the left and right arrows, then the
		// eleven effect buttons.
		sButtons.add(leftButton);
		sButtons.add(rightButton);

		// special effects buttons here:
		sButtons.add(wormButton);
		sButtons.add(pinkButton);
		sButtons.add(xrayButton);
		sButtons.add(blurButton);
		sButtons.add(crazyButton);
		sButtons.add(bleachButton);
		sButtons.add(blueButton);
		sButtons.add(greenButton);
		sButtons.add(backButton);
		sButtons.add(bubbleButton);

		return shapeTBar;

	}

	/**
	 * Builds the east bar: 26 color buttons that share one ColorListener, grouped six per panel
	 * into four 3 by 2 panels, plus the sketch pad, stacked in a 5 by 1 grid. paintColors and
	 * colorButtons are created here with matching order.
	 */
	private static JPanel buildControlTBar(PcanvasK pc){

		JPanel cTbar = new JPanel();
		cTbar.setLayout(new GridLayout(5, 1));

		// One GridLayout object is shared by all four color panels; GridLayout keeps no
		// per-container state, so the sharing works.
		GridLayout grid32 = new GridLayout(3,2);
		// 3 rows 2 columns
		Container colorpanel1 = new JPanel(grid32);
		Container colorpanel2 = new JPanel(grid32);
		Container colorpanel3 = new JPanel(grid32);
		Container colorpanel4 = new JPanel(grid32);

		// Etch-A-Sketch:

		SketchPad sketch = new SketchPad(pc);
		// The sketch pad is both a component and the source of mouse events for
		// EtchSketchListener, which also gets the canvas.
		sketch.addMouseListener(new EtchSketchListener(pc, sketch));

		Dimension dim = new Dimension(43, 10);
		Insets i = new Insets(0, 2, 0, 2);
		Color tempColor = Color.white;

		// Created fresh here and passed to ColorListener, so this method runs once, before any
		// color button can be pressed.
		paintColors = new Vector(60);
		colorButtons = new Vector(60);

		Font colorFont = new Font("Helvetica", Font.PLAIN, 10);

		JButton button;
		ColorListener cl = new ColorListener(pc, paintColors, colorButtons);

		// Each j picks one color; java.awt.Color constants are used where they exist, and RGB
		// values with each part from 0 to 255 otherwise.
		for(int j=0;j<26;j++){
			button = new JButton();
			button.setPreferredSize(dim);

			switch(j){
				case 0:
					tempColor = Color.black;
					break;
				case 1:
					tempColor = Color.white;
					break;
				case 2:
					tempColor = new Color(75, 25, 75);
					break;
				case 3:
					tempColor = Color.blue;
					break;
				case 4:
					tempColor = new Color(110, 5, 50);
					break;
				case 5:
					tempColor = new Color(12, 130, 255);
					break;
				case 6:
					tempColor = new Color(169, 4, 0);
					break;
				case 7:
					tempColor = new Color(90, 190, 255);
					break;
				case 8:
					tempColor = new Color(185, 25, 40);
					break;
				case 9:
					tempColor = Color.cyan;
					break;
				case 10:
					tempColor = Color.red;
					break;
				case 11:
					tempColor = new Color(125, 225, 255);
					break;
				case 12:
					tempColor = new Color(255, 20, 150);
					break;
				case 13:
					tempColor = new Color(199, 241, 255);
					break;
				case 14:
					tempColor = new Color(255, 155, 200);
					break;
				case 15:
					tempColor = new Color(201, 237, 225);
					break;
				case 16:
					tempColor = new Color(255, 200, 175);
					break;
				case 17:
					tempColor = new Color(200, 255, 175);
					break;
				case 18:
					tempColor = new Color(255, 200, 100);
					break;
				case 19:
					tempColor = new Color(55, 255, 100);
					break;
				case 20:
					tempColor = Color.yellow;
					break;
				case 21:
					tempColor = Color.green;
					break;
				case 22:
					tempColor = new Color(125, 125, 25);
					break;
				case 23:
					tempColor = new Color(50, 125, 75);
					break;
				case 24:
					tempColor = new Color(45, 39, 32);
					break;
				case 25:
					tempColor = new Color(63, 83, 95);
					break;
			}

			// store a vector of the color information
			paintColors.addElement(tempColor);
			// The button shows its own paint color as its background.
			button.setBackground(tempColor);

			// Command j is the shared index: for example the button with command "3" has
			// Color.blue at paintColors index 3.
			button.setActionCommand(Integer.toString(j));
			button.addActionListener(cl);
			button.setToolTipText("set paint color");
			button.setMargin(i);
			colorButtons.addElement(button);
		}

		// Buttons 0-5 go to the first panel, 6-11 to the second, 12-17 to the third and 18-23 to
		// the fourth.
		for(int k=0;k<colorButtons.size();k++){
			if(k < 6)
				colorpanel1.add((JButton)colorButtons.elementAt(k));
			else if(k < 12)
				colorpanel2.add((JButton)colorButtons.elementAt(k));
			else if(k < 18)
				colorpanel3.add((JButton)colorButtons.elementAt(k));
			else if(k < 24)
				colorpanel4.add((JButton)colorButtons.elementAt(k));
		}

		// add all panels to color tool bar container:
		cTbar.add(colorpanel1);
		cTbar.add(colorpanel2);
		cTbar.add(colorpanel3);
		cTbar.add(colorpanel4);
		// The sketch pad takes the fifth and last row of the 5 by 1 grid.
		cTbar.add(sketch);

		// start etch-a-sketch sketchpad:
		Thread th = new Repainter(sketch, 1000);
		// A Repainter thread for the sketch pad runs at minimum priority so it yields to the event
		// thread.
		th.setPriority(Thread.MIN_PRIORITY);
		th.start();

		return cTbar;
	}

	/**
	 * Reads eight menu images of at most 350 bytes each. A larger file would be cut off.
	 */
	private static JMenuBar buildMenu(v6 pf, PcanvasK pc){

		// Later switch cases read iconName, so each loop case must set it before the jar read.
		String iconName = "";
		byte buffer[];		

		JarFile paintletk = null;
		try{
			paintletk = new JarFile("PaintletK.jar");
		}
		catch(IOException ex){}	

		ImageIcon space2 = null;
		ImageIcon space3 = null;
		ImageIcon space4 = null;
		ImageIcon fileIcon = null;
		ImageIcon stuffIcon = null;
		ImageIcon brushIcon = null;
		ImageIcon helpIcon = null;

		// Eight reads: four spacer pictures and four menu title pictures. Spacer 1 is read but has
		// no case in the second switch, so no icon is kept for it.
		for(int i=1;i <= 8;i++){
			// A new 350-byte buffer on every pass, so one icon's bytes never leak into the next
			// ImageIcon.
			buffer = new byte[350];
			switch(i){
				case 1:
					iconName = "menuSpacer1.gif";
					break;
				case 2:
					iconName = "menuSpacer2.gif";
					break;
				case 3:
					iconName = "menuSpacer3.gif";
					break;
				case 4:
					iconName = "menuSpacer4.gif";
					break;
				case 5:
					iconName = "fileMenu.gif";
					break;
				case 6:
					iconName = "stuffMenu.gif";
					break;
				case 7:
					iconName = "brushMenu.gif";
					break;
				case 8:
					iconName = "helpMenu.gif";
					break;
			}

			try{
				InputStream pic =
					paintletk.getInputStream(paintletk.getJarEntry(iconName));
				BufferedInputStream in = new BufferedInputStream(pic);
				// Unlike the other builders this read has no length, so it reads up to the
				// buffer's full length of 350.
				in.read(buffer);	
			}
			catch(IOException ex){
				System.out.println(ex.toString());
			}	
			catch(Exception e){
				System.out.println(e.toString());
			}	

			switch(i){
				case 2:	
					space2 = new ImageIcon(buffer);
					break;
				case 3:	
					space3 = new ImageIcon(buffer);
					break;
				case 4:	
					space4 = new ImageIcon(buffer);
					break;
				case 5:	
					fileIcon = new ImageIcon(buffer);
					break;
				case 6:	
					stuffIcon = new ImageIcon(buffer);
					break;
				case 7:	
					brushIcon = new ImageIcon(buffer);
					break;
				case 8:	
					helpIcon = new ImageIcon(buffer);
					break;
			}
		}
		// All menu icons are decoded; the jar is no longer needed.
		try{ paintletk.close(); } catch(Exception ex){}

		JLabel spaceLabel2 = new JLabel(space2);
		JLabel spaceLabel3 = new JLabel(space3);
		JLabel spaceLabel4 = new JLabel(space4);

		JMenuItem jmitem;

		JMenuBar menubar = new JMenuBar();
		menubar.setBackground(Color.yellow);

		Color yellowish = Color.yellow;
		Color sharpColor = new Color(255, 25, 50);

		Font menuFont = new Font("Serif", Font.BOLD, 14);

		JMenu fileMenu = new JMenu();
		fileMenu.setIcon(fileIcon);
		fileMenu.setFont(menuFont);
		fileMenu.setBackground(sharpColor);

		JMenu stuffMenu = new JMenu();
		stuffMenu.setIcon(stuffIcon);
		stuffMenu.setBackground(sharpColor);

		JMenu brushMenu = new JMenu();
		brushMenu.setIcon(brushIcon);
		brushMenu.setBackground(sharpColor);

		JMenu widthMenu = new JMenu("width");
		JMenu modeMenu = new JMenu("paintMode");
		widthMenu.setBackground(yellowish);
		modeMenu.setBackground(sharpColor);

		JMenu helpMenu = new JMenu();
		helpMenu.setBackground(sharpColor);
		helpMenu.setIcon(helpIcon);

		// A single OptionsListener serves the width, paint mode, maze and coloring items, told
		// apart by action command.
		OptionsListener ol = new OptionsListener(pc);
		FileListener fl = new FileListener(pf, pc);

		// fileMenu.getItem(n) below depends on this insertion order: open, save, edit, save region,
		// exit.
		jmitem = fileMenu.add(new JMenuItem("open"));
		jmitem = fileMenu.add(new JMenuItem("save"));
		jmitem = fileMenu.add(new JMenuItem("edit"));
		jmitem = fileMenu.add(new JMenuItem("save region"));
		jmitem = fileMenu.add(new JMenuItem("exit"));

		// add backgrounds:	
		fileMenu.getItem(0).setBackground(yellowish);
		fileMenu.getItem(1).setBackground(sharpColor);
		fileMenu.getItem(2).setBackground(yellowish);
		fileMenu.getItem(3).setBackground(sharpColor);
		fileMenu.getItem(4).setBackground(yellowish);

		fileMenu.getItem(0).addActionListener(fl);
		fileMenu.getItem(1).addActionListener(fl);
		// "edit" goes to a new ModeListener, not to the FileListener shared by open, save and save
		// region.
		fileMenu.getItem(2).addActionListener(new ModeListener(pc));
		fileMenu.getItem(3).addActionListener(fl);
		// "exit" uses the same SaveStateListener type that main adds as a window listener.
		fileMenu.getItem(4).addActionListener(new SaveStateListener());

		// add action commands:
		fileMenu.getItem(0).setActionCommand("open");
		fileMenu.getItem(1).setActionCommand("save");
		fileMenu.getItem(2).setActionCommand("edit");
		fileMenu.getItem(3).setActionCommand("saveRegion");
		fileMenu.getItem(4).setActionCommand("exit");		

		// add sub menus (brush width/opaqueness)
		brushMenu.add(widthMenu);
		brushMenu.add(modeMenu);

		// width menu items and commands
		jmitem = widthMenu.add(new JMenuItem("1"));
		jmitem = widthMenu.add(new JMenuItem("3"));
		jmitem = widthMenu.add(new JMenuItem("5"));
		jmitem = widthMenu.add(new JMenuItem("10"));
		jmitem = widthMenu.add(new JMenuItem("20"));

		// mode menu items and commands
		jmitem = modeMenu.add(new JMenuItem("Opaque"));
		jmitem = modeMenu.add(new JMenuItem("Transparent"));
		jmitem = modeMenu.add(new JMenuItem("Texture"));

		// Commands carry the width, for example item "10" sends "width10"; item indices follow the
		// add order 1, 3, 5, 10, 20.
		widthMenu.getItem(0).setActionCommand("width1");
		widthMenu.getItem(1).setActionCommand("width3");
		widthMenu.getItem(2).setActionCommand("width5");
		widthMenu.getItem(3).setActionCommand("width10");
		widthMenu.getItem(4).setActionCommand("width20");
		// colors:
		widthMenu.getItem(0).setBackground(Color.cyan);
		widthMenu.getItem(1).setBackground(Color.green);
		widthMenu.getItem(2).setBackground(Color.cyan);
		widthMenu.getItem(3).setBackground(Color.green);
		widthMenu.getItem(4).setBackground(Color.cyan);

		widthMenu.getItem(0).addActionListener(ol);
		widthMenu.getItem(1).addActionListener(ol);
		widthMenu.getItem(2).addActionListener(ol);
		widthMenu.getItem(3).addActionListener(ol);
		widthMenu.getItem(4).addActionListener(ol);

		modeMenu.getItem(0).setActionCommand("opaque");
		modeMenu.getItem(1).setActionCommand("transparent");
		modeMenu.getItem(2).setActionCommand("texturePaint");
		modeMenu.getItem(0).addActionListener(ol);
		modeMenu.getItem(1).addActionListener(ol);
		modeMenu.getItem(2).addActionListener(ol);
		modeMenu.getItem(0).setBackground(Color.cyan);
		modeMenu.getItem(1).setBackground(Color.green);
		modeMenu.getItem(2).setBackground(Color.cyan);

		JMenu sketchMenu = new JMenu("SketchMaze");
		sketchMenu.setBackground(yellowish);
		jmitem = sketchMenu.add(new JMenuItem("maze"));
		// The maze item shares OptionsListener and is told apart by the command "maze".
		sketchMenu.getItem(0).addActionListener(ol);
		sketchMenu.getItem(0).setActionCommand("maze");
		stuffMenu.add(sketchMenu);
		sketchMenu.getItem(0).setBackground(Color.cyan);

		JMenu coloringMenu = new JMenu("Coloring");
		coloringMenu.setBackground(sharpColor);
		jmitem = coloringMenu.add(new JMenuItem("Sailboats"));
		coloringMenu.getItem(0).addActionListener(ol);
		// Coloring pages mostly use commands coloring10 to coloring60, except MyHouse, which sends
		// "myhouse"; getItem(n) matches the order the items are added.
		coloringMenu.getItem(0).setActionCommand("coloring10");
		coloringMenu.getItem(0).setBackground(Color.green);

		jmitem = coloringMenu.add(new JMenuItem("MyHouse"));
		coloringMenu.getItem(1).addActionListener(ol);
		coloringMenu.getItem(1).setActionCommand("myhouse");
		coloringMenu.getItem(1).setBackground(Color.cyan);

		jmitem = coloringMenu.add(new JMenuItem("Plane"));
		coloringMenu.getItem(2).addActionListener(ol);
		coloringMenu.getItem(2).setActionCommand("coloring20");
		coloringMenu.getItem(2).setBackground(Color.green);

		jmitem = coloringMenu.add(new JMenuItem("Faces"));
		coloringMenu.getItem(3).addActionListener(ol);
		coloringMenu.getItem(3).setActionCommand("coloring30");
		coloringMenu.getItem(3).setBackground(Color.cyan);

		jmitem = coloringMenu.add(new JMenuItem("HouseTree"));
		coloringMenu.getItem(4).addActionListener(ol);
		coloringMenu.getItem(4).setActionCommand("coloring40");
		coloringMenu.getItem(4).setBackground(Color.green);

		jmitem = coloringMenu.add(new JMenuItem("KittyCat"));
		coloringMenu.getItem(5).addActionListener(ol);
		coloringMenu.getItem(5).setActionCommand("coloring50");
		coloringMenu.getItem(5).setBackground(Color.cyan);

		jmitem = coloringMenu.add(new JMenuItem("Truck"));
		coloringMenu.getItem(6).addActionListener(ol);
		coloringMenu.getItem(6).setActionCommand("coloring60");
		coloringMenu.getItem(6).setBackground(Color.green);

		stuffMenu.add(coloringMenu);

		// Stars Menu Listener:
		StarListener sl = new StarListener(pc, pf, btx);	

		// program information in helpMenu (items without actions):
		jmitem = helpMenu.add(new JMenuItem("PaintletK: version 1.11"));
		jmitem.setBackground(Color.white);
		jmitem = helpMenu.add(new JMenuItem("Copyright 2000-2002 Studio Example"));
		jmitem.setBackground(Color.gray);
		jmitem = helpMenu.add(new JMenuItem("www.studio.example/paintlet"));
		jmitem.setBackground(Color.white);
		jmitem = helpMenu.add(new JMenuItem("paintlet@studio.example"));
		jmitem.setBackground(Color.gray);
		jmitem = helpMenu.add(new JMenuItem("How To Register PaintletK"));	
		// Index 4 is valid only because exactly four information items, which have no listeners,
		// were added before this one.
		helpMenu.getItem(4).setBackground(Color.white);
		helpMenu.getItem(4).addActionListener(sl);
		helpMenu.getItem(4).setActionCommand("readme");

		jmitem = helpMenu.add(new JMenuItem("Enter Registration Number:"));	
		helpMenu.getItem(5).setBackground(Color.gray);
		// Both active help items use the StarListener made above, told apart by "readme" and
		// "register".
		helpMenu.getItem(5).addActionListener(sl);
		helpMenu.getItem(5).setActionCommand("register");

		// build menu bar and add menus
		menubar.add(fileMenu);
		// Spacer labels sit between the menus; left to right the bar reads file, brush, stuff,
		// help.
		menubar.add(spaceLabel2);
		menubar.add(brushMenu);
		menubar.add(spaceLabel3);
		menubar.add(stuffMenu);
		menubar.add(spaceLabel4);
		menubar.add(helpMenu);

		return menubar;

	}

}
