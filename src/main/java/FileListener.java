import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Responds to the file open, save, and exit menuitems.
 **/

class FileListener implements ActionListener {

    v6 frame;
    PcanvasK canvas;
    String fileName;
    JFileChooser chooser;

    public FileListener(v6 frame, PcanvasK canvas) {
        this.canvas = canvas;
        this.frame = frame;

        chooser = new JFileChooser();
        // Custom file filter added.
        String[] extens = {"gif", "jpg"};
        ImageFileFilter iff = new ImageFileFilter(extens);
        chooser.setFileFilter(iff);

        File userDir = new File(System.getProperty("user.dir"));
        chooser.setCurrentDirectory(userDir);
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        int retval;
        File customFile, selectedFile;
        String newName;

        chooser.rescanCurrentDirectory();
        if (!v6.btx.getDraw())
            command = "";
        if (command.equals("open")) {

            if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
                File f = chooser.getSelectedFile();
                // JFileChooser given a file uses that file's parent as the current directory, so
                // the next dialog opens beside it.
                chooser.setCurrentDirectory(f.getAbsoluteFile());

                MediaTracker mt = new MediaTracker(canvas);
                Image img = Toolkit.getDefaultToolkit().getImage(f.getAbsolutePath());
                mt.addImage(img, 0);
                try {
                    // On interruption the error is only printed, and the image is still handed to
                    // the canvas, possibly incomplete.
                    mt.waitForID(0);
                } catch (InterruptedException et) {
                    System.out.println("Image Loading Error");
                }
                canvas.llllllllll1111llllll(img);
            }
        } else if ((command.equals("save")) || (command.equals("saveRegion"))) {
            retval = chooser.showSaveDialog(frame);
            if (retval == JFileChooser.APPROVE_OPTION) {
                selectedFile = chooser.getSelectedFile();
                // ".jpg" is always appended, even if the chosen name already ends with it. This
                // path is used only for the existence check and the renaming below.
                customFile = new File(selectedFile.getAbsolutePath() + ".jpg");
                // verify that we don't overwrite files
                boolean exists = false;
                try {
                    exists = customFile.exists();
                } catch (SecurityException se) {
                    System.out.println("Security exception while saving file.");
                } // end try
                if (exists) {
                    int overWrite = JOptionPane.showConfirmDialog(chooser, "File already exists.\n" +
                            "File name will be modified\n" +
                            "with duplicate file tag.");

                    // Only Yes saves; No, Cancel and closing the dialog save nothing.
                    if (overWrite == JOptionPane.NO_OPTION) {
                        // do nothing
                    } else if (overWrite == JOptionPane.YES_OPTION) {
                        newName = "";
                        String fn = customFile.getName();
                        int g = 0;
                        // The counter is appended after the extension until a free name is found.
                        // For example, "pic.jpg" becomes "pic.jpg~1", then "pic.jpg~2"; the save
                        // methods add ".jpg" again, so that is the name checked.
                        while (true) {

                            if (!customFile.exists()) {
                                break;
                            } // end if

                            newName = fn + "~" + String.valueOf(++g);
                            customFile = new File(chooser.getCurrentDirectory(), newName + ".jpg");
                        } // end while

                        File renamedFile = new File(chooser.getCurrentDirectory(), newName);
                        if (command.equals("save")) {
                            canvas.lllllllllll11lllllll(renamedFile);
                        } else if (command.equals("saveRegion")) {
                            canvas.llll1llllll111llllll(renamedFile);
                        } else {
                            JOptionPane.showMessageDialog(null, "Overwite failed.\n" + "Resave with new file name.",
                                    "SaveError", JOptionPane.ERROR_MESSAGE);
                        } // end if command
                        chooser.setCurrentDirectory(renamedFile.getAbsoluteFile());
                    } // end if overWrite
                } // if overwrite
                else {
                    if (command.equals("save")) {
                        canvas.lllllllllll11lllllll(selectedFile);
                    } else if (command.equals("saveRegion")) {
                        canvas.llll1llllll111llllll(selectedFile);
                    } // end if command
                    chooser.setCurrentDirectory(selectedFile.getAbsoluteFile());
                } // end else overwrite
            } // end if retval
        }// end save or saveRegion

        // Exit is checked after the others. A blanked command when drawing is disabled also blocks
        // exit.
        if (command.equals("exit")) {
            System.exit(0);
        }
        // Runs for every command, including a blanked one.
        canvas.repaint();

    } // end action performed method
} // end class FileListener
