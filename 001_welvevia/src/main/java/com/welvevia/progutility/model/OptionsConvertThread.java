package com.welvevia.progutility.model;

import java.io.File;

/**
 * This class is a thread class which takes care of converting the options
 * ini file to a options bin file and sending it to the core
 */
class OptionsConvertThread extends Thread {
    private final ProgUtilityModel model;

    /**
     * defualt class constructor
     * @param model the model that converts and sends the file
     */
    OptionsConvertThread(ProgUtilityModel model) {
        super();
        this.model = model;
    }
    
    /**
     * run method which converts and sends the config ini file to the core
     */
    public void run() {
        String optionBin = VerIni.instance().getConfigBin();
        // The file is sent only when conversion succeeds. The send runs on this thread, so the
        // thread ends after the send completes.
        boolean converted = model.convertOptionsFile(optionBin);
        if (converted) {
            ProgUtilityModel.SendFileToCore sendFile
                    = model.new SendFileToCore("PC",
                                     new File(optionBin));
            sendFile.run();
        }
    }
}
