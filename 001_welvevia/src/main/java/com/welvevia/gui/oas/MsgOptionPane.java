/*
 * Static helper that shows modal message dialogs over the main frame, passing the text through
 * TextUtils.convert and defaulting to the error type.
 */
package com.welvevia.gui.oas;

import com.welvevia.gui.ParentFrameHolder;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;

public class MsgOptionPane
{
  private final static Set showingMessages = new HashSet();

  // No instances wanted.
  private MsgOptionPane()
  {
  }

  public static void showMessageDialog(String msg, String title, int msgType)
  {
    // While a dialog for msg is open, the same msg is not shown again; it is removed once the
    // blocking call returns.
    if(!showingMessages.contains(msg))
    {
      showingMessages.add(msg);
      JOptionPane.showMessageDialog(ParentFrameHolder.instance().getMainFrame(), TextUtils.convert(msg), title, msgType);
      showingMessages.remove(msg);
    }
  }

  public static void showMessageDialog(String msg, String title)
  {
    showMessageDialog(msg, title, JOptionPane.ERROR_MESSAGE);
  }
}
