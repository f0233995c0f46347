package com.cisco.uc.core.common.system;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "serverAddresses" )
@XmlAccessorType(XmlAccessType.FIELD)
public final class ServerAddressesDataCore implements Serializable {
	static final long serialVersionUID = 1206882801434453468L;

    @XmlElement(name = "serverAddress")
    private String serverAddress = "";

    @XmlElement(name = "serverType")
    private ServerTypesCore serverType;

	/**
	 * Default constructor
	 */
	public ServerAddressesDataCore(){
		// Empty constructor
	}

	/**
	 * Constructor
	 * @param serverType
	 * @param address
	 */
	public ServerAddressesDataCore(ServerTypesCore serverType, final String address){
		// Neither argument is checked, so a null address replaces the empty-string default.
		this.serverType = serverType;
        this.serverAddress = address;
	}
	
    /**
     * Returns String representation of ServerAddressesDataCore 
     */
    @Override
    public String toString() {
    	// An unset serverType prints as "null".
    	String retValue = "ServerAddressesDataCore: " + ", serverType: " + serverType + ", serverAddress: " + serverAddress;
    	return retValue;
    }

    /**
     * @return the server address
     */
    public String getServerAddress() {
        return serverAddress;
    }

    /**
     * @param serverAddress the server address to set
     */
    public void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}

    /**
     * @return the server type
     */
    public ServerTypesCore getServerType() {
        return serverType;
    }

    /**
     * @param serverType the server type to set
     */
    public void setServerType(ServerTypesCore serverType) {
		this.serverType = serverType;
	}
}
