/*
 * Extends the console model with the remote unit's MAC and IP addresses, a directory for image
 * files, and shortcuts that send the boot loader or kernel image from that directory or send the
 * GO command.
 */
package com.welvevia.remotesutility.model;

import com.welvevia.progutility.model.ConsoleModel;

import org.apache.log4j.Logger;

public class RemotesModel extends ConsoleModel
{

    private long remoteMACAddress;
    private int remoteIPAddress;
    private String path = "./";

    public void setMACAddress(long mac)
    {
        remoteMACAddress = mac;
    } //setMACAddress(long)


    public long getMACAddress()
    {
        return remoteMACAddress;
    } //getMACAddress()


    public void setIPAddress(int ip)
    {
        remoteIPAddress = ip;
    } //setIPAddress(int)


    public int getIPAddress()
    {
        return remoteIPAddress;
    } //getIPAddress()


    public RemotesModel()
    {
        // Falls back to port "COM2" with no emulator logger.
        this("COM2", null);

    } // Default Constructor


    public RemotesModel(String comm, Logger emulatorLogger)
    {
        super(comm, emulatorLogger);
    } // Constructor


    public String getPath()
    {
        return path;
    } //getPath()


    public void setPath(String path)
    {
        this.path = path;
    } //setPath(String)


    public void sendBootLoader()
    {
        // The path is joined by plain concatenation, so it needs a trailing separator: the default
        // "./" gives "./boot.bin", but "dir" would give "dirboot.bin".
        sendFile(getPath() + "boot.bin");
    }


    public void sendKernel()
    {
        sendFile(getPath() + "kernel.bin");
    }


    public void bootMainApp()
    {
        sendCommand("GO");
    }

}
