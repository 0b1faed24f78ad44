/*
 * Works out once, and then caches, the nexus directory found under the customer path's routers
 * directory, creating both directory levels if they are missing. Any exception, such as PathIni
 * failing to load, switches to a fallback path under the user's home directory.
 */
package com.welvevia.system.routers.nexus;

import com.welvevia.util.PathIni;

import java.io.File;

import org.apache.log4j.Logger;

public class NexusPath {
    private static final Logger logger;
    public static final String ROUTERS_DIR = "routers";
    public static final String NEXUS_DIR = "nexus";
    /**
     * Stays null until the first getNexusPath call, and after that it holds either the computed
     * path or the fallback path.
     */
    private static String path = null;
    private static String routerPath;
    
    static {
        logger = Logger.getLogger(NexusPath.class);
    }

    public static String getNexusPath(){
        if (path == null){
            try{
                // For example, a customer path of "/opt/w/cust1/" gives a routerPath of
                // "/opt/w/cust1/routers/" and a path of "/opt/w/cust1/routers/nexus/".
                routerPath = PathIni.instance().getCustPath() + NexusPath.ROUTERS_DIR +
                                    System.getProperty("file.separator");
                path =  routerPath + NexusPath.NEXUS_DIR +
                            System.getProperty("file.separator");

                File fpath = new File(path);
                File frouterPath = new File(routerPath);
                // The parent directory is made first because mkdir creates only one level at a
                // time.
                if (!frouterPath.exists()){
                    frouterPath.mkdir();
                }

                if (!fpath.exists()){
                    fpath.mkdir();
                }
            }catch (Exception ex){
                // The fallback path is returned without its directories being created.
                logger.error("creating path for nexus file, defaulting to user home", ex);
                path = System.getProperty("user.home") + System.getProperty("file.separator") +
                        NexusPath.ROUTERS_DIR + System.getProperty("file.separator") +
                        NexusPath.NEXUS_DIR + System.getProperty("file.separator");
            }
        }
        return path;
    }

}
