import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lets the file chooser show folders and files ending in one of the given extensions, in any case.
 */
class ImageFileFilter extends FileFilter {

	String[] extens;

	public ImageFileFilter(String[] extens) {
		this.extens = extens;
	}

	public boolean accept(File f) {
		// Folders always pass, so the user can browse into them.
		if (f.isDirectory())
			return true;
		// Both sides are lowercased, so "a.JPG" matches the extension "jpg".
		String name = f.getName().toLowerCase();
		for (int i = 0; i < extens.length; i++)
			if (name.endsWith("." + extens[i].toLowerCase()))
				return true;
		return false;
	}

	public String getDescription() {
		// For {"jpg", "gif"} this gives "Pictures *.jpg *.gif".
		String desc = "Pictures";
		for (int i = 0; i < extens.length; i++)
			desc += " *." + extens[i];
		return desc;
	}
}
