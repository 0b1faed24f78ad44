package com.welvevia.progutility.gui;

import com.welvevia.gui.ParentFrameHolder;
import com.welvevia.gui.oas.WelveviaList;
import com.welvevia.util.PathIni;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.ListSelectionModel;

import org.apache.log4j.Logger;

/**
 * This class is responsible for displaying a JDialog box that lists the
 * files under the install directory whose names contain the image name.
 * The user needs only to select a file.
 */
public class FileSelector extends JDialog {
	private static final Logger logger = Logger.getLogger(FileSelector.class);

	private WelveviaList fileList = new WelveviaList();
	private JButton okBtn = new JButton();
	private JButton cancelBtn = new JButton();
	private GridBagLayout gridBagLayout1 = new GridBagLayout();

	/**
	 * Filled by findFiles in the constructor before jbInit builds the list from it.
	 */
	private List binfiles = new ArrayList();
	private String binName;

	private File selectedFile = null;

	/**
	 * 
	 * @param cardname -
	 *            the type of rack
	 * @param binName -
	 *            the file image name without extension
	 */
	public FileSelector(String cardname, String binName) {
		// Modal on the main frame: showing the dialog blocks until OK or Cancel hides it.
		super(ParentFrameHolder.instance().getMainFrame(), "File Selector", true);

		this.binName = binName;

		// get a list of likely directories
		List dirs = new ArrayList();
		try {
			String installDirname = PathIni.instance().getTopPath();

			// create a file with the name specified
			File installDir = new File(installDirname);

			// check the contents for directories
			String[] filenames = installDir.list();
			// File.list returns null if the top path is not a readable directory. The resulting
			// exception is caught below.
			for (int i = 0; i < filenames.length; i++) {
				String filename = filenames[i];
				File file = new File(installDirname + System.getProperty("file.separator") + filename);
				if (file.isDirectory()) {
					// add any that look like the name
					if (file.getName().indexOf(cardname) > -1) {
						dirs.add(file);
					}
				}
			}
		} catch (Exception ex) {
			// On any failure no directories are searched, so the dialog opens with an empty list.
			dirs.clear();

			logger.error("Creating list of directories for " + cardname, ex);
		}

		// get a list of matching files
		Iterator iter = dirs.iterator();
		while (iter.hasNext()) {
			File file = (File) iter.next();
			findFiles(file);
		}

		// display options
		jbInit();
		setLocationRelativeTo(ParentFrameHolder.instance().getMainFrame());
	}

	/**
	 * Used to recurse directories and find files whose names contain binName
	 * 
	 * @param file -
	 *            the directory or file to search
	 */
	private void findFiles(File file) {
		// File names match without regard to case: binName "Rack" matches "myRACK.bin".
		String lowerBinName = binName.toLowerCase();
		// recurse down to non-file level
		if (file.isDirectory()) {
			String[] filenames = file.list();
			// An unreadable directory lists as null and is skipped.
			for (int i = 0; filenames != null && i < filenames.length; i++) {
				String filename = filenames[i];
				File child = new File(file + System.getProperty("file.separator") + filename);
				findFiles(child);
			}
		} else {
			String lowerFilename = file.getName().toLowerCase();
			if (lowerFilename.indexOf(lowerBinName) > -1) {
				binfiles.add(file);
			}
		}
	}

	/**
	 * Creates gui elements and sizes them appropriately
	 */
	private void jbInit() {
		this.setSize(450, 300);

		okBtn.setText("OK");
		okBtn.addActionListener(new OkListener(this));
		cancelBtn.setText("Cancel");
		cancelBtn.addActionListener(new CancelListener(this));

		// Replaces the list created at field initialisation with one holding the files found.
		fileList = new WelveviaList(binfiles.toArray());

		this.getContentPane().setLayout(gridBagLayout1);

		fileList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		getContentPane().add(fileList,
				new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(5, 5, 5, 5), 0, 0));
		getContentPane().add(okBtn,
				new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(5, 5, 5, 5), 0, 0));
		getContentPane().add(cancelBtn,
				new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(5, 5, 5, 5), 0, 0));
	}

	/**
	 * Called in response to the okBtn being pressed.
	 */
	final void okBtn_actionPerformed(ActionEvent e) {
		// Null if OK is pressed with nothing selected.
		selectedFile = (File) fileList.getSelectedValue();
		this.setVisible(false);
	}

	/**
	 * Called in response to the cancelBtn being pressed.
	 */
	final void cancelBtn_actionPerformed(ActionEvent e) {
		// Cancel always yields null, whatever is selected.
		selectedFile = null;
		this.setVisible(false);
	}

	/**
	 * Returns the selected file, may be null
	 */
	public File getSelectedFile() {
		return selectedFile;
	}
}
