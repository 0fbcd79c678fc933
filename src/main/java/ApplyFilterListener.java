/*
 * Handles the filter buttons. The action command sets one effect flag on the canvas. Then, except
 * for blur, the canvas image from llllllllll111111llll("copyAll") is put on v6.clipboard, read
 * back and drawn with llllllllll11111lllll at 0,0. Afterwards only the blurrer, bleacher and hazer
 * flags are cleared, and edit mode gives way to paint mode.
 */
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Changes the image in response to the color filter buttons...
 **/
class ApplyFilterListener implements ActionListener {

    PcanvasK canvas;
    v6 owner;

    public ApplyFilterListener(v6 owner, PcanvasK canvas) {
        this.owner = owner;
        this.canvas = canvas;
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        // filterIt is set for every command, including one blanked below.
        canvas.filterIt = true;
        Image img = null;


        // With an empty command no branch matches, but the clipboard copy below still runs.
        if (!v6.btx.getDraw())
            command = "";

        if (command.equals("pink")) {
            canvas.rose = true;

        } else if (command.equals("xray")) {
            canvas.xray = true;
        } else if (command.equals("blur")) {
            canvas.blurrer = true;
            // Blur works through sharpenIt directly, and blurrer being true skips the clipboard
            // step.
            canvas.sharpenIt("copyAll");
        } else if (command.equals("crazy")) {
            canvas.hazer = true;
        } else if (command.equals("bleach")) {
            canvas.bleacher = true;
        } else if (command.equals("blue")) {
            canvas.bluer = true;
        } else if (command.equals("green")) {
            canvas.greener = true;
        } else if (command.equals("bubbles")) {
            canvas.bubbles = true;
            canvas.bubbles();
        }

        if (!canvas.blurrer) {
            ImageSelection imgSel = new ImageSelection(canvas.llllllllll111111llll("copyAll"));
            // place on clipboard before filtering
            v6.clipboard.setContents(imgSel, owner);


            if ((imgSel != null)
                    && (imgSel.isDataFlavorSupported(ImageSelection.ImageFlavor))) {
                try {
                    img = (Image) imgSel.getTransferData(ImageSelection.ImageFlavor);
                    // Any failure while reading the data back is ignored, so nothing is drawn.
                    canvas.llllllllll11111lllll(img, 0, 0);
                } catch (Exception ignored) {
                }
            }
        }

        canvas.blurrer = false;
        canvas.bleacher = false;
        canvas.hazer = false;

        if (canvas.editMode) {
            canvas.editMode = false;
            canvas.pntMode = true;
        }
    }
}
