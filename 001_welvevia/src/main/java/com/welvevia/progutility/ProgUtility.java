/*
 * Starts the programmer utility. main applies the Kunststoff look and feel with the WelveviaTheme
 * and ignores any failure. The constructor then sets up logging and reads the desk type from the
 * config INI. Finally it builds the ProgUtilityFrame, centres it on screen and shows it.
 */
package com.welvevia.progutility;

import com.welvevia.gui.claf.WelveviaTheme;
import com.welvevia.progutility.gui.ProgUtilityFrame;
import com.welvevia.progutility.model.LogConfigurator;
import com.welvevia.system.ini.ConfigIni;
import com.welvevia.system.kind.DeskType;
import com.welvevia.util.inifile.IniFileException;
import com.incors.plaf.kunststoff.KunststoffLookAndFeel;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.IOException;

import javax.swing.UIManager;

import org.apache.log4j.Logger;

public class ProgUtility {
    private static final Logger logger = Logger.getLogger(ProgUtility.class);

    /**
     * Constructor
     */
    public ProgUtility() {

        // Logging is set up first so that the failures caught below can be logged.
        LogConfigurator.init();
        try {

            int deskType = ConfigIni.instance().getIniFile().getIntValue(
                "DESKINFO", "Desk Type");
            DeskType.setDeskType(deskType);
            ProgUtilityFrame frame = new ProgUtilityFrame();
            frame.validate();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension frameSize = frame.getSize();
            // getSize returns a copy, so this clamping changes only the centring arithmetic, not
            // the frame's real size.
            if (frameSize.height > screenSize.height) {
                frameSize.height = screenSize.height;
            }
            if (frameSize.width > screenSize.width) {
                frameSize.width = screenSize.width;
            }
            // For example, on a 1280x1024 screen an 800x600 frame is placed at (240, 212).
            frame.setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
            logger.warn("size: " + frame.getSize());
            frame.setVisible(true);

        } catch(IniFileException ex) {
            logger.error("Setting deskType", ex);
            
        } catch(IOException ex) {
            logger.error("loading configIni", ex);
            
        }
        catch(Exception ex){
            logger.error("Starting ProgUtility", ex);
        }
    }



    /**
     * Main
     * 
     * @param args
     */
    public static final void main(String[] args) {
        // The look and feel is installed before any component is created, so the frame picks it
        // up.
        try {
            KunststoffLookAndFeel.setCurrentTheme(new WelveviaTheme());
            UIManager.setLookAndFeel(new KunststoffLookAndFeel());
        } catch (Exception e) {

            // DO NOTHING

        }
        // Create and show the frame
        new ProgUtility();
    }

}
