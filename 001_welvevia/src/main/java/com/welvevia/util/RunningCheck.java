/*
 * Detects a second running copy through a heartbeat file, welvevia.txt, in the temp directory. If
 * that file was touched within the last 10 seconds, the user chooses Continue or Exit. Otherwise,
 * or when the user continues, the file is created if needed and marked for deletion on exit. A
 * low-priority thread then touches it every 5 seconds.
 */
package com.welvevia.util;

import com.welvevia.gui.oas.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

public class RunningCheck {
    private static final ResourceBundle res;
    private static final Logger logger;
    private static final String FILENAME = "welvevia.txt";
    private static final String TMP_DIR_KEY = "java.io.tmpdir";
    /**
     * Set by isAppAlreadyRunning, and isFileNew reads it, so isFileNew is only valid after that
     * assignment.
     */
    private File tempFile;

    static {
        res = ResourceBundle.getBundle("com.welvevia.util.UtilRes");
        logger = Logger.getLogger(RunningCheck.class);
    }

    /** works by creating and regularly touching a temp file; if a recently
     * touched one already exists the user is asked whether to exit, and
     * true is returned when exit is chosen
     */
    public boolean isAppAlreadyRunning(){
        // When the temp directory is unknown, the method reports the app as already running.
        String dir = System.getProperty(TMP_DIR_KEY);
        if (dir == null){
            //don't know where to create temp file so return true
            logger.error("cannot locate tmp directory so failing");
            return true;
        } else {
            String fname = dir + File.separator + FILENAME;
            tempFile = new File(fname);
            // A stale file, older than 10 seconds and left behind by an ended run, is reused
            // without asking the user.
            if (tempFile.exists() && isFileNew()){
                logger.warn("file " + fname + " already exists so app probably already running");
                boolean b = displayWarningDialog();
                if (b){
                    return true;
                }
            }
            try{
                if (logger.isInfoEnabled()){logger.info("opening temp file " + fname);}
                if (!tempFile.exists()){
                    tempFile.createNewFile();
                }
                tempFile.deleteOnExit();
                // The updater is started even after the user chose Continue, so both processes
                // keep touching the same file.
                FileUpdater fu = new FileUpdater(tempFile);
                fu.start();
            }catch(IOException ex){
                logger.fatal("opening " + fname, ex);
            }
        }
        return false;
    }

    private boolean displayWarningDialog(){
        Object[] options = {res.getString("Continue"),
                            res.getString("Exit")};
        String title = res.getString("Application_already");
        String text = res.getString("The_frontend_is");
        int n = JOptionPane.showOptionDialog(null, TextUtils.convert(text), title,
                                             JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null,
                                             options, options[1]);
        // Option index 1 is Exit. Closing the dialog returns CLOSED_OPTION (-1), which counts as
        // Continue.
        if (n == 1){
            return true;
        }
        return false;
    }

    private boolean isFileNew(){
        long time = new Date().getTime();
        long modTime = tempFile.lastModified();
        // The 10-second window is twice the 5-second touch interval, so one late touch still reads
        // as running.
        return ((time - modTime) < 10000);
    }

    public static void main(String argv[]){
        BasicConfigurator.configure();
        RunningCheck rc = new RunningCheck();
        boolean b = rc.isAppAlreadyRunning();
        if (b){
            System.exit(0);
        }
    }

    /**
     * Runs until the JVM exits, because the loop has no exit and interrupts are ignored.
     */
    private static class FileUpdater extends Thread {
        private File file;
        public FileUpdater(File file){
            super("FileUpdater");
            setPriority(MIN_PRIORITY);
            this.file = file;
        }
        public void run(){
            while (true){
                Date now = new Date();
                file.setLastModified(now.getTime());
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException ex) {}
            }

        }
    }
}
