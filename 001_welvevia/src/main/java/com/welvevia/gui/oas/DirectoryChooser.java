/*
 * Directory picker that lists only directories. As its filter sees each listed file, it moves the
 * selection to a new root when browsing reaches one. The filter reads getSelectedFile in its
 * constructor, so setSelectedFile must come first, and dir needs a path of at least three
 * characters.
 */
package com.welvevia.gui.oas;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class DirectoryChooser extends JFileChooser
{
  public DirectoryChooser(File dir)
  {
    setSelectedFile(dir);
    setCurrentDirectory(dir);
    setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    removeChoosableFileFilter(getAcceptAllFileFilter());
    DirectoryFilter filter = new DirectoryFilter("Directories", this);
    setFileFilter(filter);
    setFileHidingEnabled(true);
  }

  public String getSelectedDirectory()
  {
    File theFile = getSelectedFile();
    // A selected non-directory falls back to the current directory.
    if(!theFile.isDirectory())
      theFile = new File(getCurrentDirectory().toString());

    return theFile.toString();
  }

  private static class DirectoryFilter extends FileFilter
  {
    private String      desc;
    private String      rootDir;
    private DirectoryChooser dirChooser;

    public DirectoryFilter(String desc, DirectoryChooser dirChooser)
    {
      this.desc = desc;
      rootDir =
        dirChooser.getSelectedFile().getPath().substring(0, 3);
      this.dirChooser = dirChooser;
    }

    public String getDescription()
    {
      return desc;
    }

    public void displayRootDir(File file)
    {
      String newRootDir =
        file.getPath().substring(0, 3);
      if(!rootDir.equals(newRootDir))
      {
        // The switch happens only for a file whose parent path is three characters long, such as
        // one directly under a root like "C:\", and then that root is selected.
        if(file.getParent().length() == 3)
        {
          rootDir = newRootDir;
          dirChooser.setSelectedFile(new File(newRootDir));
        }
      }
    }

    public boolean accept(File file)
    {
      displayRootDir(file);
      return file.isDirectory();
    }
  }
}
