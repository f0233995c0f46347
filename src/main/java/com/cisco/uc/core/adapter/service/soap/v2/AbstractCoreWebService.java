/*
 * Registers each web service as a context on one JDK HttpServer that every subclass shares through
 * a static field. The setters for apiVersion, serviceName, PortManager and HttpHandler must be
 * called before init. init builds the path /apiVersion/serviceName and creates and starts the
 * server on first use, bound to 127.0.0.1. It then adds the service's own context, which destroy
 * removes again while the server keeps running. Any startup failure ends the JVM through
 * System.exit(1).
 */
package com.cisco.uc.core.adapter.service.soap.v2;

import com.cisco.uc.core.adapter.service.soap.v2.system.PortManager;
import com.cisco.uc.core.common.CSFThreadFactory;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;
import org.springframework.oxm.Marshaller;

/**
 * Abstract class for the web service to extend. This will provide the web service
 * connectivity setup and shutdown.
 */
public abstract class AbstractCoreWebService {
    private static final String URI_SEPARATOR = "/";

    private static Logger logger = Logger.getRootLogger();

    /**
     * The first instance to run init creates this server, so its port and handler also serve the
     * contexts of later instances.
     */
    private static HttpServer httpServer;
    private HttpHandler httpHandler;
    /**
     * Kept so that destroy removes only this instance's context.
     */
    private HttpContext serviceContext;

    private Marshaller callbackMarshaller;

    private String protocol;
    private String hostname;
    private String apiVersion;
    private String serviceName;
    private PortManager portManager;
    private String servicePath;

    public String getProtocol() {
        return protocol;
    }
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	public String getHostname() {
		return hostname;
	}
	public void setHostname(String hostname) {
		this.hostname = hostname;
	}
	public int getPort() {
		// Delegates on every call; the PortManager must be set before getPort, getServiceUrl or
		// init.
		return portManager.getPort();
	}
	public String getApiVersion() {
		return apiVersion;
	}
	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setPortManager(PortManager portManager) {
        this.portManager = portManager;
    }

	/**
	 * Sets the HttpHandler used for the service contexts.
	 */
	public void setHttpHandler(HttpHandler httpHandler) {
        this.httpHandler = httpHandler;
    }

    public void setCallbackMarshaller(Marshaller callbackMarshaller) {
        this.callbackMarshaller = callbackMarshaller;
    }
    public Marshaller getCallbackMarshaller() {
        return this.callbackMarshaller;
    }

    public String getServicePath() {
		return servicePath;
	}

	public String getServiceUrl() {
		return "http://localhost:" + getPort() + servicePath;
	}


	public void init() {
        if(logger.isTraceEnabled()) {
    		logger.trace("AbstractCoreWebService init called from overloaded class " + this.getClass().getCanonicalName());
    	}

    	String serviceBase = URI_SEPARATOR + this.apiVersion;
    	this.servicePath = serviceBase + URI_SEPARATOR + this.serviceName;

        if(logger.isDebugEnabled()) {
        	logger.debug("Starting the Web Service " + this.serviceName + ", address " + this.servicePath);
        }
        String errorMessage = "Failed to start the Web Service " + this.serviceName;
        try {
        	if(httpServer == null) {
        		// The loopback address means only local connections reach the services.
        		InetAddress localhostAddress = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
                // A backlog of 0 asks HttpServer for the system default queue length.
                httpServer = HttpServer.create(new InetSocketAddress(localhostAddress, this.getPort()), 0);
                // The cached pool creates threads on demand, named through the factory with the
                // "ws" prefix.
                httpServer.setExecutor(Executors.newCachedThreadPool(CSFThreadFactory.newNamedThreadFactory("ws")));
                httpServer.start();

                // The base context is registered once per server, with the handler of the first
                // instance.
                httpServer.createContext(serviceBase, httpHandler);
            }

            // A path already registered on the server makes createContext throw, which is caught
            // below and ends the process.
            serviceContext = httpServer.createContext(this.servicePath, httpHandler);
        }
        catch (IllegalStateException ex) {
        	// This branch differs from the Throwable branch only in its message.
        	logger.fatal(errorMessage, ex);
        	shutdown("The environment or application is not in an appropriate state. " + errorMessage);
        }
        catch (Throwable t) {
        	logger.fatal(errorMessage, t);
        	shutdown("There is a problem with the Web Server, WS Framework, environment or underlying libraries. " + errorMessage);
        }

        // Reached only after a successful start, because shutdown does not return.
        logger.info("Started the Web Service " + this.serviceName + ", sddress " + this.servicePath);
        if(logger.isTraceEnabled()) {
    		logger.trace("AbstractCoreWebService init completed in overloaded class " + this.getClass().getCanonicalName());
    	}
    }

    public void destroy() {
        logger.info("Stopping the Web Service " + this.serviceName);

        // serviceContext is null if init never ran on this instance, so there is nothing to
        // remove.
        if ((httpServer != null) && (serviceContext != null)) {
            httpServer.removeContext(serviceContext);
        }

        logger.info("Stopped the Web Service " + this.serviceName);
    }

    private void shutdown(String errorMessage) {
        logger.fatal("************************************************************************");
        logger.fatal("CSF has encountered a fatal error and cannot continue");
        logger.fatal("Shutting down CSF. " + errorMessage);
        logger.fatal("************************************************************************");

        // Exit status 1 stops the whole JVM, including every other service on the shared server.
        System.exit(1);
    }
}
