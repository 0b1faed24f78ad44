package com.welvevia.remotesutility.model;

import Serialio.SerLooker;
import Serialio.SerialPortLocal;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Waits on a serial port for a pattern and leaves the outcome in patternFound.
 */
public class LookerRcvTask
{
    /**
     * Logger
     */
    protected static final Logger logger = Logger.getLogger(LookerRcvTask.class);

    /**
     * This is only written by run(). It stays false if waitFor throws.
     */
    public boolean patternFound = false;
    private SerialPortLocal sp;
    private String pattern;
    private int timeOut;


    /**
     * @param sp        The serial port to look for a pattern on.
     * @param pattern   The pattern to look for.
     * @param timeOut   The timeout for the looker.
     */
    public LookerRcvTask(SerialPortLocal sp, String pattern, int timeOut)
    {
        this.sp = sp;
        this.pattern = pattern;
        this.timeOut = timeOut;
    }


    public void run()
    {
        // A new looker with a 65536 buffer is made on every run.
        SerLooker looker = new SerLooker(sp, 65536);

        try
        {
            // This blocks the calling thread until waitFor returns.
            patternFound = looker.waitFor("", pattern, timeOut);
        }
        catch(IOException e)
        {
            logger.warn("looking for pattern ",e);
        }
    }
}
