package com.cisco.uc.core.adapter.service.soap.v2.system;

import com.cisco.uc.core.common.config.AdminDataKeys;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.apache.log4j.Logger;

/**
 * Manages the acquisition of a port to listen on.  Property defaultPort represents a default
 * port to attempt to bind to.  Use of this port can be overridden by setting the System property CSF_START_BIND_PORT also
 * to a valid port number.
 *
 * Additionally, the System property CSF_NUM_BIND_PORTS can be set to a number (such as 16) to indicate the number of
 * ports to try.  If this is set then the range of ports checked will be:
 * CSF_START_BIND_PORT to (CSF_START_BIND_PORT + CSF_NUM_BIND_PORTS - 1).
 * If not set then the range of ports checked will be
 * defaultPort or CSF_START_BIND_PORT to 65535.
 *
 */
public class PortManager {
    private static final Logger logger = Logger.getLogger("ServiceAdapter");
    private int defaultPort;
    /**
     * Zero means not yet initialized; initStartingPort only does its work while this is 0.
     */
    private int port = 0;
    /**
     * Zero means not yet computed; it must be set after port, because the fallback count depends
     * on port.
     */
    private int maxNumPortsValue = 0;
    ServerSocket socket;

    public int getDefaultPort() {
        return this.defaultPort;
    }

    public void setDefaultPort(int port) {
        this.defaultPort = port;
        logger.debug("Set Default Port: " + defaultPort);
    }

    private void initStartingPort() {
        if (port == 0) {
            logger.debug("Initializing starting port.");
            port = getDefaultPort();
            // The default is checked before the system property is read, so even a valid override
            // cannot save a non-positive default.
            if (port <= 0) throw new RuntimeException("Value for defaultPort is set to an unsupported value " + port);

            String startPortStr = System.getProperty(AdminDataKeys.CSF_START_BIND_PORT.getPropertyKey());
            if (startPortStr != null && startPortStr.length() > 0) {
                try {
                    // If parsing fails, port keeps the default assigned above.
                    port = Integer.parseInt(startPortStr);
                    if (port <= 0) {
                        logger.error("Specified port number must have a value > 0");
                        port = getDefaultPort();
                    }else if(port > 65535) {
                        logger.error("Specified port number must have a value <= 65535");
                        port = getDefaultPort();
                    }
                } catch (NumberFormatException e) {
                    logger.error("Invalid number \"" + startPortStr + "\" specified for " +
                        AdminDataKeys.CSF_START_BIND_PORT.getPropertyKey());
                }
            }
        }
    }

    private void initMaxNumPortsValue() {
        if (maxNumPortsValue == 0) {
            logger.debug("Initializing max port number.");
            String maxNumPortsStr = System.getProperty(AdminDataKeys.CSF_NUM_BIND_PORTS.getPropertyKey());
            if (maxNumPortsStr != null && maxNumPortsStr.length() > 0) {
                try {
                    maxNumPortsValue = Integer.parseInt(maxNumPortsStr);
                    if (maxNumPortsValue <= 0) {
                        logger.error("Max num ports must have a value > 0.");
                        maxNumPortsValue = calculateMaxNumPortsValuePossible();
                    } else if ((port + maxNumPortsValue) > 65536) {
                        logger.error("Max num ports looked OK but the sum of port + maxNumPorts was too large.");
                        maxNumPortsValue = calculateMaxNumPortsValuePossible();
                    }
                } catch (NumberFormatException e) {
                    logger.error("Invalid number \"" + maxNumPortsStr + "\" specified for " +
                        AdminDataKeys.CSF_NUM_BIND_PORTS.getPropertyKey());
                    maxNumPortsValue = calculateMaxNumPortsValuePossible();
                }
            } else {
                maxNumPortsValue = calculateMaxNumPortsValuePossible();
            }
        }
    }

    private int calculateMaxNumPortsValuePossible() {
        // Counts the ports from port through 65535 inclusive. For example, port 8080 gives 57456.
        return (65535 - port + 1);
    }

    public int getPort() {
        return this.port;
    }

    /**
     * Initialize port value.  Throws a RuntimeException if no port in the
     * configured range is available.
     */
    public void init() {
        // Order matters: the port count is computed from the starting port, and binding uses both.
        logger.debug("Entering init");
        initStartingPort();
        initMaxNumPortsValue();
        bindToSocket();
        logger.debug("Exiting init, using port:" + port);
    }

    private void bindToSocket() {
        boolean socketAcquired = false;
        int initialPortValue = port;
        // Inclusive upper bound of the search range.
        int maxPortValue = port + maxNumPortsValue - 1;
        while (!socketAcquired) {
            try {
                // create a server socket and see if we can bind to the port
                socket = new ServerSocket();
                // Probes only on the loopback address 127.0.0.1.
                InetAddress localhostAddress = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
                socket.bind(new InetSocketAddress(localhostAddress, getPort()));
                // Closed straight away, so the port is only known to be free at probe time and is
                // not held.
                socket.close();
                socketAcquired = true;
            } catch (BindException ex) {
                logger.info(ex.getMessage());
                // Tries the next port. The search ends with a RuntimeException once the last port
                // in the range also fails.
                if (port < maxPortValue) {
                    port++;
                } else {
                    String errMessStr = "No TCP ports available within the range " +
                        initialPortValue + " to " + maxPortValue;
                    logger.error(errMessStr);
                    throw new RuntimeException(errMessStr, ex);
                }
            } catch (IOException ex) {
                socketAcquired = true;
                // any other I/O failure ends the search and keeps the current port
                logger.error(ex.getMessage());
            }
        }
    }

    /**
     * Closes the socket.
     */
    public void destroy() {
        logger.debug("Entering destroy");
        try {
            // socket holds the last probe socket, which bindToSocket has already closed; closing a
            // closed ServerSocket again has no effect.
            socket.close();
        } catch (IOException ex) {
            logger.error(ex.getMessage());
        }
        logger.debug("Exiting destroy");
    }
}
