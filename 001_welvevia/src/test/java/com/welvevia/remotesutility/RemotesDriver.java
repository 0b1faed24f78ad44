package com.welvevia.remotesutility;

import static com.welvevia.progutility.ProgUtilityDriver.waitFor;

import com.welvevia.gui.ParentFrameHolder;

import devices.StandInConsole;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

/**
 * Starts the device at the end of COM4 (the port remotesUtil.ini names) on a free loopback port,
 * then the remotes utility as its main does; the window is worked with ProgUtilityDriver's
 * helpers.
 */
class RemotesDriver {
    final JFrame frame;

    RemotesDriver(StandInConsole device) throws Exception {
        device.start();
        System.setProperty("serialio.COM4", String.valueOf(device.getTcpPort()));
        RemotesUtility.main(new String[0]);
        frame = ParentFrameHolder.instance().getMainFrame();
        waitFor(() -> frame.isShowing());
    }

    Container tab(String title) {
        JTabbedPane tabs = (JTabbedPane) frame.getContentPane().getComponent(0);
        return (Container) tabs.getComponentAt(tabs.indexOfTab(title));
    }

    /** The About button, the only one that shows an image. */
    static AbstractButton imageButton(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && ((AbstractButton) child).getIcon() != null) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton found = imageButton((Container) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
