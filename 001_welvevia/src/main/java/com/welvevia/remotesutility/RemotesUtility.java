package com.welvevia.remotesutility;

import com.welvevia.gui.claf.WelveviaTheme;
import com.welvevia.remotesutility.gui.RemotesUtilityFrame;
import com.welvevia.remotesutility.model.LogProperties;
import com.incors.plaf.kunststoff.KunststoffLookAndFeel;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.UIManager;

import org.apache.log4j.PropertyConfigurator;

/**
 * Starts the remotes programming utility: its logging (which gives the "HYDRA" port logger its
 * file), the look and feel, then the frame, centred on the screen.
 */
public class RemotesUtility {

    public static final void main(String[] args) {
        // A failure leaves Swing's default look and feel in place, and startup goes on.
        try {
            KunststoffLookAndFeel.setCurrentTheme(new WelveviaTheme());
            UIManager.setLookAndFeel(new KunststoffLookAndFeel());
        } catch (Exception e) {

            // DO NOTHING

        }
        PropertyConfigurator.configure(new LogProperties());
        RemotesUtilityFrame frame = new RemotesUtilityFrame();
        frame.validate();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = frame.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        frame.setLocation((screenSize.width - frameSize.width) / 2,
            (screenSize.height - frameSize.height) / 2);
        frame.setVisible(true);
    }
}
