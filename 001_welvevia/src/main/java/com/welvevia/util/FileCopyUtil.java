/*
 * Copies a file that sits under a cust1 directory into a backup tree on a configured drive,
 * mirroring the source path after its first separator. copyFile returns 1 on success and -1
 * otherwise. A -1 also covers a drive that was never set and a path without cust1. setDrive must
 * therefore be called before any backup happens.
 */
package com.welvevia.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

public class FileCopyUtil {
    private static final Logger logger;
    private static final int DEFAULT_BUFFER_SIZE = 4096;
    private static final String BACKUP_DIR = "backup";
    /**
     * Used as a plain prefix, so it needs its trailing separator, as in "E:\\". It stays empty
     * until setDrive is called.
     */
    private static String drive;
    static {
        logger = Logger.getLogger(FileCopyUtil.class);
        drive = "";
    }
    private FileCopyUtil(){
    }

    public static void setDrive(String s){
        drive = s;
    }

    public static int copyFile(String srcFile){
        return copyFile(new File(srcFile));
    }

    public static int copyFile(File srcFile){
        int status = -1;
        // A null or empty drive turns backup off.
        if (drive != null && drive.length() != 0){
            String srcPath = srcFile.getPath();
            String upperPath = srcPath.toUpperCase();
            // The match is case-insensitive and may fall anywhere in the path.
            if (upperPath.indexOf("CUST1") >= 0){
                // Traced: with drive "E:\\" and source "C:\\Alpha_129\\Cust1\\config.ini", the
                // first separator is at index 2. That gives
                // "E:\\backup\\Alpha_129\\Cust1\\config.ini". With no separator the index is -1,
                // so the whole path is kept.
                int sepIndex = srcPath.indexOf(File.separator);
                File backupFile = new File(drive + BACKUP_DIR + File.separator +  srcPath.substring(sepIndex + 1));
                try{
                    // The parent directories are created only when the backup file does not exist
                    // yet.
                    if (!backupFile.exists()){
                        File dir = new File(backupFile.getParent());
                        dir.mkdirs();
                    }                    
                    FileInputStream in = new FileInputStream(srcFile);
                    FileOutputStream out = null;
                    try{
                        out = new FileOutputStream(backupFile);
                        int dstlen = copy(in, out);
                        // A source that copies zero bytes, including an empty file, is reported as
                        // a failure.
                        if (dstlen <= 0){
                            status = -1;
                            logger.error("Failed to copy full contents from '" +
                                    srcFile + "' to '" + backupFile + "'");
                        } else {
                            // The backup keeps the source's modification time.
                            backupFile.setLastModified(srcFile.lastModified());
                            status = 1;
                        }
                    } catch(Exception ex) {
                        logger.error("Could not backup file", ex);
                        status = -1;
                    } finally {
                        // Any exception thrown while closing is caught by the outer handler, which
                        // sets -1.
                        if (in != null) in.close();
                        if (out != null) out.close();
                    }                    
                } catch (Exception ex) {
                    logger.error("Could open files to backup", ex);
                    status = -1;
                }
            }
        } else status = -1;
        return status;
    }

    /**
     * Reads until end of stream in 4096-byte chunks and returns the total number of bytes written.
     * Neither stream is closed here.
     */
    public static int copy(InputStream in, OutputStream out) throws IOException{
        byte buffer[] = new byte[DEFAULT_BUFFER_SIZE];
        int count = 0;
        int n = 0;
        while(-1 != (n = in.read(buffer))) {
            out.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    /**
     * Demonstrates a backup of a cust1 file to the E: drive and prints the resulting status.
     */
    public static void main(String argv[]){
        BasicConfigurator.configure();
        FileCopyUtil.setDrive("E:\\");
        int result = FileCopyUtil.copyFile("C:\\Alpha_129\\Cust1\\config.ini");
        System.out.println("result " + result);
    }

}
