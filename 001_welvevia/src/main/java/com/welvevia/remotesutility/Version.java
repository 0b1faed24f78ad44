/*
 * Holds the utility's version string as a constant, in a class that cannot be instantiated.
 */
package com.welvevia.remotesutility;

public class Version {

    public final static String REMOTES_VER = "1.32.0.1";

    private Version()
    {
    }


}
