/*
 * Panel that lists status messages in a combo box, newest first and selected, framed by two
 * vertical lines. addMsgNotifier registers it with a notifier. Each STATUS_MSG event carries the
 * message text as its closure; that text is logged at warn level and added to the list, while
 * other event types are ignored.
 */
package com.welvevia.gui.oas;

import com.welvevia.gui.graphics.VerticalLine;
import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventNotifier;
import com.welvevia.util.event.EventType;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class StatusMsgPanel extends JPanel implements EventListener
{
  private static final Logger logger = Logger.getLogger(StatusMsgPanel.class);

  private static final int MAX_MSGS = 10;
  private JComboBox statusComboBox = new JComboBox();
  private VerticalLine verticalLine1 = new VerticalLine();
  private VerticalLine verticalLine2 = new VerticalLine();

  public StatusMsgPanel()
  {
    jbInit();
  }

  private void jbInit()
  {
    setLayout(new GridBagLayout());
    setSize(430, 100);

    // Column 1 takes all extra width, while the lines in columns 0 and 2 stretch vertically only.
    add(statusComboBox,
        new GridBagConstraints(1,0,1,1, 1,0, GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL, new Insets(5,0,5,0), 0,0));

    add(verticalLine1, new GridBagConstraints(0,0,1,1, 0,1,
            GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
            new Insets(5,5,5,5),0,0));

    add(verticalLine2, new GridBagConstraints(2,0,1,1, 0,1,
            GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
            new Insets(5,5,5,5),0,0));
  }
  
  public void addMsgNotifier(EventNotifier notifier)
  {
    notifier.addListener(this);
  }

  public void eventGenerated(EventType event, Object closure, Object source)
  {
    if(event.equals(StatusMsgTypes.STATUS_MSG))
    {
      // A closure that is not a String throws ClassCastException.
      String msg = (String) closure;
      logger.warn(msg);
      addMsg(msg);
    }
  }

  private void addMsg(String msg)
  {
    // At most MAX_MSGS items are kept: with 10 present, the oldest at index 9 is removed before
    // the new one goes in at 0.
    if(statusComboBox.getItemCount() == MAX_MSGS)
      statusComboBox.removeItemAt(MAX_MSGS - 1);

    statusComboBox.insertItemAt(msg, 0);
    statusComboBox.setSelectedIndex(0);
  }
}
