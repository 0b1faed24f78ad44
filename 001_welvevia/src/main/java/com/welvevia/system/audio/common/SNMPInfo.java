/*
 * Holds whether SNMP is enabled, together with the local IP address and the remote host name used
 * for it. The two-argument constructor enables SNMP with the given values. The no-argument one
 * leaves it disabled with empty strings until setRemoteHost reads the "NETWORK" heading of the
 * setup ini.
 */
package com.welvevia.system.audio.common;

import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileHeadingException;
import com.welvevia.util.inifile.IniFileItemException;

import java.io.IOException;
import java.net.InetAddress;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.log4j.Logger;

/**
 * holds the snmp settings relevant to the desk
 */
public class SNMPInfo {
	
	private static final Logger  logger = Logger.getLogger(SNMPInfo.class);
	private boolean snmpEnabled = false;	
	private String localHostIP = "";
	private String remoteHostName = "";
	
	public SNMPInfo(String localhostIP, String remoteHostIP) {
		this.snmpEnabled = true;		
		this.localHostIP = localhostIP;
		this.remoteHostName = remoteHostIP;		
	}
	
	public SNMPInfo() {
		//not enabled.
	}
	/**
	 * The enabled flag is overwritten every time, but when SNMP is disabled the two host strings
	 * keep their earlier values.
	 */
	public void setRemoteHost(IniFile setupIni) throws IOException, IniFileHeadingException, IniFileItemException {
		snmpEnabled = setupIni.getBooleanValue("NETWORK","SNMP Enabled");
		if(snmpEnabled) {
			// Resolves every address of the local host's own name; the ini interface number picks
			// one of them by position, and a number beyond the array length throws
			// ArrayIndexOutOfBoundsException.
			InetAddress[] addresses = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
	    	int interfacePos = setupIni.getIntValue("NETWORK", "Interface to external network");
	    	//we need to set the local ip address
	    	InetAddress localAddress = addresses[interfacePos];
	    	this.localHostIP = localAddress.getHostAddress();
	    	logger.warn("Local Host IP for SNMP "+ localHostIP);
			// Trimmed so that stray whitespace around the ini value does not become part of the
			// host name.
			this.remoteHostName = setupIni.getValue("NETWORK", "SNMP remote host").trim();
		}
	}

	public boolean isSNMPEnabled()
	{
		return snmpEnabled;
	}
	public String getLocalHostIP() {
		return localHostIP;
	}

	public String getRemoteHostName()
	{
		return remoteHostName;
	}

	public String toString()
	{
	    return new ToStringBuilder(this)
	    	.append("enabled", snmpEnabled)
	    	.append("localhostIP", localHostIP)
	    	.append("remoteHostName", remoteHostName)
			.toString();
	}
}
