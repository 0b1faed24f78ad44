/*
 * File chooser for one extension. Its filter lists directories plus files whose lower-cased
 * extension equals the given one. getSelectedFileWithExtension appends that extension when the
 * chosen name has none. The nested filter calls back into the chooser's getExtension through the
 * reference it holds.
 */
package com.welvevia.gui.file;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class IniFileChooser extends JFileChooser {
    public static final String INI = "ini";
    public static final String NET = "net";
    private String desc;

    public IniFileChooser(String ext) {
        desc = ext;
        addChoosableFileFilter(new CfgFileFilter(this, ext));
    }

    private String getExtension(File f) {
        String ext = null;
        if (f != null) {
            String s = f.getName();
            int i = s.lastIndexOf('.');
            // A dot is required that is neither the first nor the last character, so ".ini" and
            // "net." yield null.
            if ((i > 0) && (i < (s.length() - 1))) {
                ext = s.substring(i + 1).toLowerCase();
            }
        }
        return ext;
    }

    public File getSelectedFileWithExtension() {
        File theFile = getSelectedFile();

        // The extension is added only when one is missing: "setup" becomes "setup.ini" with desc
        // "ini", while "setup.txt" stays as chosen.
        if (getExtension(theFile) == null) {
            theFile = new File(theFile.getPath() + "." + desc);
        }
        return theFile;
    }

    private static class CfgFileFilter extends FileFilter {
        private final String EXT;
        private final IniFileChooser chooser;

        public CfgFileFilter(IniFileChooser chooser, String ext) {
            this.chooser = chooser;
            EXT = ext;
        }

        public String getDescription() {
            return EXT;
        }

        public boolean accept(File file) {
            if (file.isDirectory()) {
                return true;
            }

            return (EXT.equals(chooser.getExtension(file)));
        }
    }
}
