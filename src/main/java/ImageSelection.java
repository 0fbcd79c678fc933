/*
 * Offers a single image to a clipboard under one flavor only. Asking for that flavor returns the
 * same image the selection was built with; any other flavor throws.
 */
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Carries one image through a clipboard in the image flavor.
 */
class ImageSelection implements Transferable {

	static DataFlavor ImageFlavor = DataFlavor.imageFlavor;
	Image img;

	public ImageSelection(Image img) {
		this.img = img;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] {ImageFlavor};
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		// DataFlavor.equals compares MIME types, so an equal flavor object is accepted as well as
		// the shared constant.
		return ImageFlavor.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		return img;
	}
}
