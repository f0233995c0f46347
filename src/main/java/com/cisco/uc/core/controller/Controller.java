package com.cisco.uc.core.controller;

import com.cisco.uc.core.adapter.service.soap.v2.SoapFactory;
import com.cisco.uc.core.broker.SingleInstanceManagerFactory;
import com.cisco.uc.core.broker.system.SingleInstanceManagerImpl;
import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.exceptions.system.CoreAlreadyRunningException;
import com.cisco.uc.core.logging.LoggingUtility;
import com.cisco.uc.core.logging.OperationLogs;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.core.provider.manager.PMStartup;
import com.cisco.uc.soap.v2.system.client.OnStarted;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.oxm.Unmarshaller;
import org.springframework.oxm.jaxb.Jaxb2Marshaller;
import org.springframework.ws.client.core.WebServiceTemplate;
import org.springframework.ws.soap.client.core.SoapActionCallback;

/**
 * The controller class is used to interact with the Uc platform and control the various components on the platform.
 * It currently handles the start up and shutdown of the Uc platform.
 */
@SuppressWarnings("restriction")
public class Controller {

    private static final Logger LOG = Logger.getLogger("Controller");

    /** Maximum time in seconds for the Core to wait for the primary CSF to start. */
    private static final int MAX_TIME_TO_WAIT_FOR_PRIMARY_CSF_TO_START = 60;

    /** 
     * Time interval in seconds for Core to re-check if the primary CSF is fully started.
     * 
     * When Core detects that a primary CSF has already exist, Core retrieves primary CSF's port address
     * and sends onStarted message to the primary CSF.  Core needs the port address of the primary CSF.
     * 
     * The primary CSF could be in the middle of starting up. Therefore, secondary Core needs to wait for the 
     * primary CSF to be in its fully started state before sending onStarted message. 
     */
    private static final int CHECK_PRIMARY_CSF_IS_STARTED_TIME_INTERVAL = 1;

    /** Time interval in milliseconds between checks whether the other CSF has completely stopped. */
    private static final int CHECK_PRIMARY_CSF_HAS_COMPLETED_SHUTTING_DOWN_TIME_INTERVAL = 500;
    
    /** Maximum number of tries for Core to send on CSF Started Callback messages to client */
    private static final int MAX_SEND_RETRIES_OF_ON_CSF_STARTED_MSG = 3;
	
	/** Maximum number of retries waiting for the other CSF to shut down before continuing startup */
	private static final int MAX_SHUTDOWN_RETRY_COUNT = 50;	
	
	private static String SingleLineSeparator = "-------------------------------------------------------------------------";
	private static String DoubleLineSeparator = "========================================================================";
	private static String timeTrackerLogFileName = new StringBuilder().append(FileUtilities.cscLogDirectory).append("tracker.log").toString();
	private String implementationBuild = "";
	public static String shutdownReason = "";

    private static SingleInstanceManagerImpl singleInstanceMgr = SingleInstanceManagerFactory.SingleInstanceManager();
    private static PMStartup _pmStartup = null;
    private static SoapFactory _soapFactory = null;


    /**
     * The main used to start up the CSC.
     * 
     * <ul>
     * <li>Sets up the shutdown hook for stopping the controller</li>
     * <li>Sets up system properties</li>
     * <li>Initializes the controller once the properties are set up</li>
     * </ul>
     * 
     * @param args
     *            the arguments pass to the main
     */
    public static void main(String[] args) throws Exception {

    	//Start the startup time tracker
        TimeTracker.logStart(TimeTracker.PHASE1_STARTUP);
    	
        final Controller controller;
        LoggingUtility logUtility = LoggingUtility.getInstance();        
        logUtility.initialializeLogging();        

        printArguments(args);

        setSystemProperties();

        LOG.info("JAVA SYSTEM PROPERTIES:");
        LOG.info("  java.version: " + System.getProperty("java.version"));
        LOG.info("  java.home: " + System.getProperty("java.home"));
        LOG.info("  user.dir: " + System.getProperty("user.dir"));
        LOG.info("  user.home: " + System.getProperty("user.home"));
        LOG.info("  user.name: " + System.getProperty("user.name"));
        LOG.info("  user.language: " + System.getProperty("user.language"));
        LOG.info("  user.region: " + System.getProperty("user.region"));
        LOG.info("  user.timezone: " + System.getProperty("user.timezone"));
        LOG.info("  os.arch: " + System.getProperty("os.arch"));
        LOG.info("  os.name: " + System.getProperty("os.name"));
        LOG.info("  os.version: " + System.getProperty("os.version"));
        LOG.info("  java.class.path: " + System.getProperty("java.class.path"));
        LOG.info("  javax.net.ssl.trustStore: " + System.getProperty("javax.net.ssl.trustStore"));
        LOG.info("  javax.net.ssl.keyStore: " + System.getProperty("javax.net.ssl.keyStore"));

        // Since Adapter uses the same logger application, new logs are created in the same file.
        // This code will force delete old files as it is one time at startup and does not have much of an effect for performance.
        deleteGIPSLog();

        // Prior to attempting to initialize this instance of CSC, we need to see if there is
        // another instance running underneath on this machine
        controller = new Controller();

        // Also we need to see if we were started with a callback and csf bind ports
        // cached prior to the possible discovery of a CSF stopping.
        String startupCallback = getArgumentValue(args, AdminDataKeys.CSF_STARTUP_CALLBACK.getPropertyKey());
        String startPortNum = getArgumentValue(args, AdminDataKeys.CSF_START_BIND_PORT.getPropertyKey());
        String maxNumBindPorts = getArgumentValue(args, AdminDataKeys.CSF_NUM_BIND_PORTS.getPropertyKey());

        // The cached callback and bind ports are copied into system properties because init reads
        // the callback from there, not from args.
        if (startupCallback.length() > 0) {
        	System.setProperty(AdminDataKeys.CSF_STARTUP_CALLBACK.getPropertyKey(), startupCallback);
        }
        if (startPortNum.length() > 0) {
        	System.setProperty(AdminDataKeys.CSF_START_BIND_PORT.getPropertyKey(), startPortNum);
        }
        if (maxNumBindPorts.length() > 0) {
        	System.setProperty(AdminDataKeys.CSF_NUM_BIND_PORTS.getPropertyKey(), maxNumBindPorts);
        }

        int numRetries = 0;
        // The retries counter is checked after each sleep, so with 50 as the limit the loop sleeps
        // at most 51 times at 500 ms, about 25.5 seconds, and then starts anyway.
        while (isOtherCSFStopping()) {
        	LOG.debug("Waiting on other instance of CSF to shut down before continuing startup of this instance: " +
        			"recheck #" + numRetries + " in " + CHECK_PRIMARY_CSF_HAS_COMPLETED_SHUTTING_DOWN_TIME_INTERVAL + "ms");
        	 
        	try {
				Thread.sleep(CHECK_PRIMARY_CSF_HAS_COMPLETED_SHUTTING_DOWN_TIME_INTERVAL);
			} catch (InterruptedException e) {
				// ignore
			}
        	
        	if (numRetries == MAX_SHUTDOWN_RETRY_COUNT) {
        		LOG.error("Problems encountered waiting for other CSF to exit cleanly.");
        		break;
        	}
        	
        	numRetries++;
        }
        
        // Check to see if there is already a CSF running.
        // If so, make sure to send an 'onStarted' message
        if (isOtherCSFAlreadyRunning()) {
            publishOnCsfStartedMessage(startupCallback);
            shutdownReason = "CSF already running.";
        }
        else {

            // Add shutdown hook. If normal process termination happens, this hook will
            // be invoked and will release the single instance CSF lock before the
            // process exits.  This allows another instance of CSF to startup and 'stamp' the
            // 'running' address file for communicating with existing clients.
            Runtime.getRuntime().addShutdownHook(new Thread() {
            	
                public void run() {
                	LOG.debug("MAIN's shutdown hook invoked"); 
                    controller.shutdown();
                }
            });


            try {
	            controller.init();
	            synchronized(controller) {
					// main parks here for the life of the primary instance; shutdown() notifies on
					// this same controller object.
					controller.wait();
	            }
            }
            catch (Exception ex) {
	            LOG.error(OperationLogs.getExceptionOperationLog(ex));
	            LOG.error("Failed to start", ex);
            }
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Exiting main.");
        }

        LOG.info(OperationLogs.getSystemUpcStoppingOperationLog(shutdownReason));

        //make sure all threads are terminated
        System.exit(0);
    }

    /**
     * Sets up system properties that are used by the controller
     */
    private static void setSystemProperties() {
        setKeystoreSystemProperties();
    }

    /**
     * Sets up keystore system properties used by the controller.
     */
    private static void setKeystoreSystemProperties() {

        File truststore = new File(new StringBuilder().append(FileUtilities.csfKeystoreBaseDirectory).append(File.separator).append("cacerts").toString());        
        String path = truststore.getAbsolutePath();
        // Both trust store and key store point at the same file; they are set before any SSL
        // connection, since JSSE reads these properties when its default context is first built.
        System.setProperty("javax.net.ssl.trustStore", path);
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "jks");

        System.setProperty("javax.net.ssl.keyStore", path);
        System.setProperty("javax.net.ssl.keyStorePassword", "changeit");
        System.setProperty("javax.net.ssl.keyStoreType", "jks");

    }


    /**
     * Function to print the command line arguments passed into the application.
     * 
     * @param args 
     *        The set of command line arguments.
     */
    private static void printArguments(String[] args) {

        if(LOG.isInfoEnabled()) {

            LOG.info(SingleLineSeparator);
            LOG.info("   Launching CSF with " + args.length + " arguments");

            // Arguments are numbered from 1 in the log.
            int count = 1;
            for (String arg : args) {
                LOG.info("     #" + count++ + " = [" + arg + "]");
            }

            LOG.info(SingleLineSeparator);
        }

    }

    /**
     * Calling function passes in the various strings that are to be found in the arguments, and this function will
     * find it.  Note the test of 'arg.indexOf("=")' as '=' may not exist in the argument passed in, depending
     * on how the user invokes the jar file.  For example, java -jar csc.jar -key = value may fail because of
     * the extra space between the '=', but the command java -jar csc.jar -key=value should work.
     * 
     * @param args
     *        The set of arguments.
     * @param key 
     *        The name of the argument to be found (i.e. "ports", "iface", etc...).
     */
    private static String getArgumentValue(String[] args, String key) {

        String retValue = "";

        try {
            for (String arg : args) {
                int index = arg.indexOf(key);
                if (index != -1) {
                    // The '=' search starts at the key's last character, so only an '=' after the
                    // key counts, and everything after the first such '=' is kept, e.g. "-key=a=b"
                    // gives "a=b". The first argument containing the key text anywhere wins, and
                    // "" rather than null is returned when none matches.
                    int posOfEquals = arg.indexOf("=", index + key.length() - 1);
                    if (posOfEquals != -1) {
                        retValue = arg.substring(posOfEquals + 1).trim();
                        break;
                    }
                }
            }
        }
        catch (StringIndexOutOfBoundsException ex) {
            LOG.error("String error", ex);
        }

        LOG.info("Command Line key: [" + key + "] = [" + retValue + "]");

        return retValue;
    }


    /**
     * Reads the manifest for the resource bundle jar.
     * 
     * @return  Manifest 
     *            The jar's manifest
     */
    protected Manifest readManifest() {
        Manifest manifest = null;
        String manifestPath = null;
        try {
            URLConnection urlConnection = this.getClass().getResource("").openConnection();
            if (urlConnection instanceof JarURLConnection) {
                manifest = ((JarURLConnection) urlConnection).getJarFile().getManifest();
            }
            else {
                manifestPath = getClass().getResource("").toString();
                // Drops the package path from the resource URL, since the dotted package name and
                // its slashed path have the same length, e.g. "com.cisco.uc.core.controller" is 28
                // characters, and 28 + 1 strips "com/cisco/uc/core/controller/" to leave the
                // classpath root.
                manifestPath = manifestPath.substring(0, manifestPath.length() - (this.getClass().getPackage().getName().length() + 1));
                manifestPath = manifestPath + "META-INF/MANIFEST.MF";
                manifest = new Manifest(new URL(manifestPath).openStream());
            }
        }
        catch (IOException e) {
            LOG.warn("Couldn't read the manifest from " + getManifestLocation(manifestPath) + " because of: ", e);
        }
        return manifest;
    }

    private String getManifestLocation(String manifestPath) {
        String location = "JAR file";
        if (manifestPath != null) {
            location = "file system";
        }
        return location;
    }

    /**
     * Returns whether the applicationContext is active; always TRUE.
     * 
     * @return  TRUE if active. 
     */
    protected boolean isContextActive() {
    	return true;
    }    
    
    /**
     * Initializes the controller and its components
     */
    protected synchronized void init() throws Exception {

    	//Start up the Adapter Layer (in separate thread)
    	StartAdapterLayer startAdapterLayer = new StartAdapterLayer();
    	// The adapter layer loads on its own thread while brokers, the manifest and the provider
    	// manager are set up here; _soapFactory stays null until that thread finishes.
    	Thread adapterStartupThread = new Thread(startAdapterLayer);
    	adapterStartupThread.setName("AdapterStartupThread");
    	adapterStartupThread.start();    	

    	//Creates and initializes Brokers
    	DependencyManager.createBrokers();
    	
        Manifest manifest = readManifest();

        if (manifest == null) {
            LOG.error("readManifest() returned null in Controller.init()");
        }

        LOG.info("According to the manifest, the specification title is " + getClass().getPackage().getSpecificationTitle());

        Attributes attributes = (manifest == null) ? new Attributes() : manifest.getMainAttributes();
        for (Object key : attributes.keySet()) {
            String keyStr = key.toString();
            String value = attributes.getValue(keyStr);

            LOG.info(keyStr + " = " + value);

            // Kept only to label the startup timing log written below.
            if (keyStr.equals("Implementation-Build")) {
                this.implementationBuild = value;
            }
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Invoking Provider Manager Startup");
        }
        
        _pmStartup = PMStartup.getInstance();
		_pmStartup.init();

		try {
			TimeTracker.logStart( TimeTracker.TIME_WAITING_FOR_JOIN_ON_STARTUP );
			try {
				// Joining the adapter thread is what makes _soapFactory and
				// startAdapterLayer.failed, both written on that thread without synchronization,
				// visible here, so neither may be read before this join returns.
				adapterStartupThread.join();
			} finally {
				TimeTracker.logEnd( TimeTracker.TIME_WAITING_FOR_JOIN_ON_STARTUP );
			}
		} catch (InterruptedException e) {
			final String errStr = "Main thread was interupted while waiting on AdapterStartupThread.";
			LOG.error(errStr, e);
			throw new RuntimeException(errStr);
		}

		//If Adapter Layer failed to start, throw an exception
		if (startAdapterLayer.failed) {
			throw new RuntimeException("Failed to start adapter layer."); 
		}

		//Wire Brokers and Adapters together
		try {
			// Must run only after the join and the failed check above, because _soapFactory is
			// assigned by StartAdapterLayer and is null if loading threw.
			_soapFactory.init();
			DependencyManager.wireBrokersToAdapters(_soapFactory);
		}
		catch (Exception e) {

	        //An error here is critical, show a fatal error 
			shutdownReason = "Encountered fatal error while injecting dependencies: " + e.getMessage();
	        LOG.fatal(OperationLogs.getSystemUpcStoppingOperationLog(shutdownReason), e);
			
	        throw e;
		}
		
        if (LOG.isDebugEnabled()) {
            LOG.debug("Started applicationContext");
        }

        // Now that this instance of CSF (Core) has started successfully, the
        // single instance manager needs to write the address/port number
        // of Core to use by clients
        try {
        	// CoreAlreadyRunningException is logged and startup still completes and sends
        	// onStarted.
        	singleInstanceMgr.writeCoreAddress();
        }
        catch(CoreAlreadyRunningException ex) {
            LOG.warn("Core is already running");
        }

        LOG.info("Started applicationContext");
        LOG.info("");
        LOG.info(DoubleLineSeparator);
        LOG.info("=======================  CSF STARTED ==================================");
        LOG.info(DoubleLineSeparator);
        LOG.info("");

        
        //Complete time tracker and store the file
        TimeTracker.logEnd(TimeTracker.PHASE1_STARTUP);
        TimeTracker.logAllMeasuredStartupTimes(timeTrackerLogFileName, "Build: " + this.implementationBuild);

        //Time the onStarted message response
        TimeTracker.logStart(TimeTracker.CSF_STARTED_CALLBACK);        
        // Reads the callback from the system property set in main, which is absent when none was
        // passed.
        publishOnCsfStartedMessage(System.getProperty(AdminDataKeys.CSF_STARTUP_CALLBACK.getPropertyKey()));
		TimeTracker.logEnd(TimeTracker.CSF_STARTED_CALLBACK);
		
		//Start the timer for waiting on the first registerClient call
		TimeTracker.logStart(TimeTracker.CSF_WAITING_FOR_REGISTER_CLIENT);
        
        System.gc();
    }

    
    /**
     * Invoked from the shutdown hook; destroys the brokers and the provider manager,
     * releases the single instance lock and wakes up the waiting main thread.
     */
    protected void shutdown() {

    	LOG.info("Shutting down CSF");
    	
        LOG.info("Destroying Brokers...");
        DependencyManager.destroyBrokers();
    	
        // _pmStartup stays null when init failed before the provider manager was created.
        if (_pmStartup != null) { 
            LOG.info("Destroying Provider Manager...");
        	_pmStartup.destroy();
        }
        
        // The lock is released only after brokers and the provider manager are destroyed, so a
        // waiting instance cannot take over while they are still running.
        singleInstanceMgr.releaseLock();
        
        LOG.info("");
        LOG.info(DoubleLineSeparator);
	    LOG.info("=======================  CSF STOPPED ==================================");
	    LOG.info(DoubleLineSeparator);
	    LOG.info("");
        
        synchronized(this) {
           // Wakes main from its wait so it can log the stop reason and exit.
           notifyAll();
        }
    }
    
	/**
	 * Method determines if there is another instance of CSC activating the
	 * shutdown process on this machine (meaning the other instance is
	 * still up).
	 * 
	 * @return  boolean - True if another instance is in the process of shutting down.
	 */
	protected static boolean isOtherCSFStopping() {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Entering isCoreStopping.");
		}

		boolean isCsfStopping = singleInstanceMgr.isOtherCSFStopping();

		if (LOG.isDebugEnabled()) {
			LOG.debug("Exiting isCoreStopping, isOtherCSFStopping: " + isCsfStopping);
		}

		return isCsfStopping;
	}


	/**
	 * Method determines if there is another instance of CSC currently running already on the machine.
	 * 
	 * @return boolean - True if there is already a running CSC on the machine.
	 */
	protected static boolean isOtherCSFAlreadyRunning() {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Entering isOtherCSFAlreadyRunning.");
		}

		boolean isCsfAlreadyRunning = false;

		try {
			// lockCore throwing IllegalStateException is how a held lock is detected; reaching the
			// next line means this process now owns the single instance lock.
			singleInstanceMgr.lockCore();
			LOG.info("Lock acquired, this is the PRIMARY instance of CSF currently running.");

			String addressFileName = singleInstanceMgr.getAddressFile();
			LOG.debug("The address file is : " + addressFileName);

			// there would be more work to do here to handle the multiple user scenario
			// for now, simply remove address file as each user can have only one instance running
			File addressFile = new File(addressFileName);
			// As primary, any address file left behind is removed so that only writeCoreAddress,
			// after a full startup, stamps it again.
			if (addressFile.exists()) {
				addressFile.delete();
			}
		} 
		catch (IllegalStateException ex) {
			isCsfAlreadyRunning = true;
			LOG.info("Some other CSF has acquired the CSF lock acquired, so this is a SECONDARY instance of CSF.");
		}

		if (LOG.isDebugEnabled()) {
			LOG.debug("Exiting isCoreStarted, isCoreAlreadyRunning: " + isCsfAlreadyRunning);
		}

		return isCsfAlreadyRunning;
	}

	/**
	 * Publish an on_CSF_Started message via a web-service.
	 * 
	 * @param clientCallback
	 *            callback URL of the SystemCallbackListener on the client side.
	 */
	private static void publishOnCsfStartedMessage(String clientCallback) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Entering publishOnCsfStartedMessage. callBack URL: " + clientCallback);
		}
		
		// With no callback given, nothing is sent and no address lookup or wait happens.
		if (!StringUtils.isEmpty(clientCallback)) {

            try {
				// Get port address of CSF Core for the callback
				String coreAddress = determinePrimaryCsfAddress(singleInstanceMgr);

				// Get security key location
				String securityKeyLocation = singleInstanceMgr.getSecurityKeyLocation();
				if (LOG.isDebugEnabled()) {
					LOG.debug("coreAddress: " + coreAddress + ", securityKeyLocation: " + securityKeyLocation);
				}

				// try sending the onStarted message a few times (in case the client is not ready)
				for (int i = 0; i < MAX_SEND_RETRIES_OF_ON_CSF_STARTED_MSG; i++) {
					boolean success = sendStartedMessage(clientCallback, coreAddress, securityKeyLocation);

					if (success) {
						break;
					}
				}
            }
            catch (IllegalStateException ex) {
    			LOG.error("Cannot publish onStarted message. Another CSF is running and we cannot determine the port address.");
            }
		}

		if (LOG.isDebugEnabled()) {
			LOG.debug("Exiting publishOnCsfStartedMessage. callBack URL: " + clientCallback);
		}
	}

    /**
     * Determine the Primary CSF's address
     * 
     * If there is no previous running Core, then we should never be calling this method. 
     * If there is an existing Core but Core's address file is not found or empty, then
     * we wait for a limited time for the address to be filled into the address file.
     * 
     * @param singleInstanceMgr
     * @return primary CSF's address
     */
    private static String determinePrimaryCsfAddress(SingleInstanceManagerImpl singleInstanceMgr) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Entering determinePrimaryCsfAddress.");
		}

    	// There is previous running Core.
    	String coreAddress = singleInstanceMgr.getCoreAddress();
    	
    	// Wait for a limited time for the Address value to be filled
    	if (StringUtils.isEmpty(coreAddress)) {
    		int waitTime = 0;
    		
    		// Polls once per second for up to 60 checks, about one minute, for the primary to
    		// write its address.
    		while (waitTime < MAX_TIME_TO_WAIT_FOR_PRIMARY_CSF_TO_START) {
    			LOG.info("Primary CSF is still starting, will re-check if primary CSF is fully started in " + CHECK_PRIMARY_CSF_IS_STARTED_TIME_INTERVAL + " seconds.");    			
                try {
                    Thread.sleep(CHECK_PRIMARY_CSF_IS_STARTED_TIME_INTERVAL * 1000);
                }
                catch (InterruptedException ex) {
                    // ignore
                }

                coreAddress = singleInstanceMgr.getCoreAddress();
                
                if (!StringUtils.isEmpty(coreAddress)) {
                	// Primary CSF is now in its final state  
        			LOG.info("Primary CSF is now started at port: " + coreAddress);
    				break; 
                }

    			waitTime++; 
    			if (LOG.isDebugEnabled()) {
    				LOG.debug("waitTime==" + waitTime + ". CHECK_PRIMARY_CSF_IS_STARTED_TIME_INTERVAL==" + CHECK_PRIMARY_CSF_IS_STARTED_TIME_INTERVAL + ". MAX_TIME_TO_WAIT_FOR_PRIMARY_CSF_TO_START==" + MAX_TIME_TO_WAIT_FOR_PRIMARY_CSF_TO_START);
    			}
    		}
    	}
    	
    	// Terminate if primary CSF fails to start after a while
    	if (StringUtils.isEmpty(coreAddress)) {
			// Caught in publishOnCsfStartedMessage, so a primary that never publishes an address
			// only skips the callback.
			throw new IllegalStateException("Cannot determine port address of primary CSF.");
    	}

		if (LOG.isDebugEnabled()) {
			LOG.debug("Exiting determinePrimaryCsfAddress. coreAddress: " + coreAddress);
		}
    	
    	return coreAddress;
    }
    
    /**
     * Send "onStarted" message to the client via a webservice call 
     * 
     * @param clientCallback - client call back address
     * @param coreAddress - the port address of the Core process
     * @param securityKeyLocation - client security key location
     * @return boolean - TRUE if the message has been sent, FALSE otherwise
     */
    private static boolean sendStartedMessage(String clientCallback, String coreAddress, String securityKeyLocation) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Entering sendStartedMessage");
		}
		
		boolean isMessageSent = true; 
		
		try {
	    	// Construct target URL for the callback
	    	String clientCallbackAddress = clientCallback;
			if (!clientCallbackAddress.endsWith("/")) {
				clientCallbackAddress += "/";
			}

            String webServiceName = "SystemCallbackListener";
			clientCallbackAddress += webServiceName;
			if (LOG.isDebugEnabled()) {
				LOG.debug("clientCallback: " + clientCallbackAddress);
			}
			
	    	// Convert port address from string to int
	    	int portNumber = 0;
	
	    	try {
		    	// A non-numeric address leaves the port sent to the client as 0.
		    	portNumber = Integer.parseInt(coreAddress);
	    	}
	    	catch (NumberFormatException nfe) {
	    		LOG.info("NumberFormatException Exception converting to int '" + coreAddress + "'");
	    	}
	    	
	    	
	    	// Prepare web-service call
            Jaxb2Marshaller marshaller = new Jaxb2Marshaller();
            // The context path must be the package holding OnStarted, or JAXB cannot marshal the
            // request.
            marshaller.setContextPath("com.cisco.uc.soap.v2.system.client");
            // These objects are built outside a Spring container, so afterPropertiesSet has to be
            // called by hand to finish their setup.
            marshaller.afterPropertiesSet();

	    	WebServiceTemplate webServiceTemplate = new WebServiceTemplate();
	    	webServiceTemplate.setMarshaller(marshaller);
	    	// Jaxb2Marshaller also implements Unmarshaller, so the same object reads the reply.
	    	if (marshaller instanceof Unmarshaller) {
	    		webServiceTemplate.setUnmarshaller(marshaller);
	    	}
	        webServiceTemplate.afterPropertiesSet();

	        OnStarted request = new OnStarted();
	        request.setPortNumber(portNumber);
	        request.setSecurityKeyFile(securityKeyLocation);
            
            // Call web-service on the client
            webServiceTemplate.marshalSendAndReceive(clientCallbackAddress, request, new SoapActionCallback("http://client.system.v2.soap.uc.cisco.com/onStarted"));
	    }
		catch (Exception ex) {
			// Any failure, including a client that is not listening yet, is reported as false so
			// the caller can retry.
			LOG.warn("Problem calling back client onStarted. ", ex);
			ex.printStackTrace();
			isMessageSent = false;
		}

		if (LOG.isDebugEnabled()) {
			LOG.debug("Exiting sendStartedMessage retValue:" + isMessageSent);
		}
		
		return isMessageSent;
    }
    

    
    /**
     * Deletes GIPS's log as it can't be controlled at startup
     */
    private static void deleteGIPSLog() {
        
        Runnable spinoffGipsLogDelete = new Runnable() {
        
            public void run() {
                LOG.debug("Deleting GIPS old logs");
                
                String gipsLogFile = new StringBuilder().append(FileUtilities.cscLogDirectory).append("VoiceEngineTrace.txt").toString();
                if (!FileUtilities.deleteFile(gipsLogFile)) {
                    LOG.info("GIPS log file could not be deleted: " + gipsLogFile);
                }
        
                LOG.debug("Finished deleting GIPS logs");
            }
        };
        
        // Runs on its own thread so startup does not wait on file deletion.
        Thread gipsDeleteLogThread = new Thread(spinoffGipsLogDelete);
        gipsDeleteLogThread.setName("DeleteGipsLogs");
        gipsDeleteLogThread.start();
    }  

    //Private Helper Class to Start Adapter Layer
    private class StartAdapterLayer implements Runnable {

		private boolean failed = false;
    	
		public void run() {

			try {
				LOG.info("Adapter Layer Loading.");
				_soapFactory = SoapFactory.getSoapFactory();
				LOG.info("Adapter Layer Loaded.");
			}
			catch (Exception e) {				
				// Read by init only after joining this thread.
				failed = true;
				LOG.error("Failed to load Adapter layer", e);
			}
		}
    };
}
