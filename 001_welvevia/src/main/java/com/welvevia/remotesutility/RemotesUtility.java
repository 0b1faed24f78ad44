package com.welvevia.remotesutility;

import com.welvevia.gui.claf.WelveviaTheme;
import com.welvevia.remotesutility.gui.RemotesUtilityFrame;
import com.welvevia.remotesutility.model.LogProperties;
import com.incors.plaf.kunststoff.KunststoffLookAndFeel;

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
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
