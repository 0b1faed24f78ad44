/*
 * Finds the directory for network files under the customer path from PathIni, creating it if
 * needed, and caches it; if that throws, it falls back to a directory under the user's home.
 */
package com.welvevia.system.network;

import com.welvevia.util.PathIni;

import java.io.File;

import org.apache.log4j.Logger;

public final class NetworkPath
{

    public NetworkPath()
    {
    }

    public static String getNetworkPath()
    {
        if(path == null)
            try
            {
                path = PathIni.instance().getCustPath() + "network" + System.getProperty("file.separator");
                File test = new File(path);
                // mkdir creates only the last "network" level and signals failure by returning
                // false, not by throwing.
                if(!test.exists())
                    test.mkdir();
            }
            catch(Exception ex)
            {
                // The fallback directory is not created here, but it is cached just like the
                // normal path.
                logger.error("creating path for network file, defaulting to user home", ex);
                path = System.getProperty("user.home") + System.getProperty("file.separator") + "network" + System.getProperty("file.separator");
            }
        return path;
    }

    private static final Logger logger = Logger.getLogger(NetworkPath.class);
    public static final String NETWORK_DIR = "network";
    public static final String NETWORK_EXT = ".net";
    private static String path = null;

}
