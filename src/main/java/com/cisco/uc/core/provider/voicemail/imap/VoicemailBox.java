package com.cisco.uc.core.provider.voicemail.imap;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;
import com.cisco.uc.core.common.utils.QaDbg;
import com.cisco.uc.core.common.utils.WorkQueue;
import com.sun.mail.imap.IMAPStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import javax.mail.AuthenticationFailedException;
import javax.mail.FolderClosedException;
import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.Session;
import javax.mail.Store;

import org.apache.commons.logging.Log;

/**
 * Voicemailbox is the class representing a mailbox for user. Voicemailbox manages:
 * 1) Connections to the mail server ("connect" and "refetch" tasks)
 * 2) Creating VoicemailFolder and supporting Unified Messaging 2 folder mode.
 *  *No this class is NOT thread safe 
 */
public class VoicemailBox implements Serializable
{
    /**
     * Version of VoicemailBox to support restoring instance from persistent store
     */
    private static final long serialVersionUID = 3181167599568261932L;

    static Log m_logger = LoggingMgr.getLogger(VoicemailBox.class.getPackage().getName());

    private static final String SSL_PORT = "993";
    private static final int TRANSPORT_PROTOCOL_TCP = 0;
    private static final int TRANSPORT_PROTOCOL_TLS = 1;
    private static final int TRANSPORT_PROTOCOL_SSL = 2;
    /**
     * Indexed by the TRANSPORT_PROTOCOL_* values.
     */
    private static final String[] m_transportProtocolNames = { "TCP", "TLS", "SSL" };

    /**
     * Below are Unity Connection credentials details<BR>
     * For new Unity Connection who has CAPABILITY command support, add a secret keyword before password<BR>
     * Such information should not be exposed to logs<BR>
     * This information is not NLS required and not changed too
     */
    private static final String UNITYCONN_FREEPORT = "7993";
    private static final String UNITYCONN_CAPABILITY_STRING = "AUTH=XCSCOSEC";
    private static final String UNITYCONN_2X_FREEPORT_PWD_PREFIX = "<UC2X_PWD_PREFIX>";
    private static final String UNITYCONN_7X_FREEPORT_PWD_PREFIX = "<UC7X_PWD_PREFIX>";

    /*
     * For IMAP SUPPORT capabilities 
     */
    private static final String UIDPLUS_CAPABILITY = "UIDPLUS";
    private static final String IDLE_CAPABILITY    = "IDLE";

    /*
     * This listeners property is to save all the listeners track for the voicemail event
     * The intention is to provide the multiple view agents (table & tray view) who care about 
     * voicemail modification  
     */
    static List<IVoicemailListener> m_voicemailListeners = Collections.synchronizedList(new ArrayList<IVoicemailListener>());

    /*
     * when log on to application, create the mailbox to connect to mailstore
     * when log off or switch account, close the mailbox to release the mailstore resource
     */
    private static VoicemailBox m_currentMailbox = null;

    private static transient int m_connectionManagerCounter = 0;
    /**
     * Used only as a lock; its value is never read. It is static, so all mailboxes share it.
     */
    private static transient Integer m_connectionManagerCounterLock = 12345678;
    private static transient int m_refreshTimerCounter = 0;
    private static transient Integer m_refreshTimerCounterLock = 87654321;

    /**
     * The m_loggedOn variable is to ensure the mailbox created based on login status.
     */
    static boolean m_loggedOn = false;

    /*
     *  Voicemail Box Status
     *  Below is the high level status defined for mailbox.
     */
    private static final int STATUS_CLOSED = 0;
    private static final int STATUS_DISCONNECTED = 1;
    private static final int STATUS_CONNECTING = 2;
    private static final int STATUS_CONNECTED = 3;
    /**
     * Indexed by the STATUS_* values, so the order must match them.
     */
    private static final String[] m_statusNames = new String[] {
        "Closed",
        "Disconnected",
        "Connecting",
        "Connected",
    };
    private transient int m_status;
    
    
    /**
     * The below are defined to set the different mailbox disconnected causes. Used together with the mailbox status and mapping to status information for
     * debug logging and status UI display.
     */
    private static final int DC_NOTSET = -1;
    private static final int DC_LOGOFF = 0;
    private static final int DC_NO_USERNAME = 1;
    private static final int DC_NO_PASSWORD = 2;
    private static final int DC_NO_HOST = 3;
    private static final int DC_NO_PORT = 4;
    private static final int DC_PORT_REQUIRES_SECURED_CONN = 5;
    private static final int DC_NO_FOLDER = 6;
    private static final int DC_NO_NETWORK = 7;
    private static final int DC_HOST_UNRECOGNIZED = 8;
    private static final int DC_HOST_UNREACHABLE = 9;
    private static final int DC_UNSUPPORTED_SERVER = 10;
    private static final int DC_SERVER_UNAVAILABLE = 11;
    private static final int DC_CONNECTION_REFUSED_BY_SERVER = 12;
    private static final int DC_REJECTED_BY_SERVER = 13;
    private static final int DC_BAD_PORT = 14;
    private static final int DC_OTHER = 15;
    /**
     * VMS_DISCONNECTED is sized DC_MAX + 1 (16) and indexed by cause code. A new cause needs the
     * next free code, a new DC_MAX and a table entry.
     */
    private static final int DC_MAX = DC_OTHER;

    /**
     * The below are defined to set mailbox status & mapping to status information for debug logging and status UI display.
     */
    private static final VMStatus VMS_CONNECTING = new VMStatus(0, 0, "Connecting", null, null);
    private static final VMStatus VMS_CONNECTED = new VMStatus(0, 0, "Connected", "You are successfully connected to Cisco Voicemail", null);
    private static final VMStatus[] VMS_DISCONNECTED = new VMStatus[DC_MAX + 1];
    static
    {
        VMS_DISCONNECTED[DC_LOGOFF] = new VMStatus(0, 0, "Logged off", null, null);
        VMS_DISCONNECTED[DC_NO_USERNAME] = new VMStatus(0, 2, "Username not set", "Could not connect to mail server without username",
                                                        "Please contact support");
        VMS_DISCONNECTED[DC_NO_PASSWORD] = new VMStatus(0, 2, "Password not set", "Could not connect to mail server without password",
                                                        "Please contact support");
        VMS_DISCONNECTED[DC_NO_HOST] = new VMStatus(0, 2, "Server address not set", "Could not connect to mail server without server's host name",
                                                    "Please contact support");
        VMS_DISCONNECTED[DC_NO_PORT] = new VMStatus(0, 2, "Server port not set",
                                                    "Could not connect to mail server without server's port number", "Please contact support");
        VMS_DISCONNECTED[DC_PORT_REQUIRES_SECURED_CONN] = new VMStatus(0, 2, "Port requires secure connection",
                                                                       "Could not connect to port 993 or 7993. This port requires a secure connection",
                                                                       "Please contact support");
        VMS_DISCONNECTED[DC_NO_FOLDER] = new VMStatus(0, 2, "Folder not set",
                                                      "Could not retrieve voicemails without specifying folder name", "Please contact support");
        VMS_DISCONNECTED[DC_NO_NETWORK] = new VMStatus(0, 2, "No network connectivity", "No network connectivity", "Please contact support");
        VMS_DISCONNECTED[DC_HOST_UNRECOGNIZED] = new VMStatus(0, 2, "Server name unrecognized", "Server name unrecognized by DNS",
                                                              "Please contact support");
        VMS_DISCONNECTED[DC_HOST_UNREACHABLE] = new VMStatus(0, 2, "Server host unreachable", "Server host not reachable", "Please contact support");
        VMS_DISCONNECTED[DC_UNSUPPORTED_SERVER] = new VMStatus(0, 2, "Server unsupported",
                                                               "Failed to connect to mail server due to unsupported structure",
                                                               "Please contact support");
        VMS_DISCONNECTED[DC_SERVER_UNAVAILABLE] = new VMStatus(0, 2, "Server unavailable", "Server is unavailable", "Please contact support");
        VMS_DISCONNECTED[DC_CONNECTION_REFUSED_BY_SERVER] = new VMStatus(0, 2, "Connection refused by server", "Connection refused by server",
                                                                         "Please contact support");
        VMS_DISCONNECTED[DC_REJECTED_BY_SERVER] = new VMStatus(0, 2, "Rejected by server", "Credentials rejected by server",
                                                               "Please contact support");
        VMS_DISCONNECTED[DC_BAD_PORT] = new VMStatus(0, 2, "Server port invalid",
                                                     "Could not connect to mail server without a valid server's port number",
                                                     "Please contact support");
        VMS_DISCONNECTED[DC_OTHER] = new VMStatus(0, 2, "Unexpected Error",
                                                  "An unexpected error has occurred and the plug-in may not be functioning properly",
                                                  "Please contact support");
    }
    static final VMStatus VMS_FAILED_RETRIEVE_MAILS = new VMStatus(1, 2, "Failed to retrieve voicemails", "Cannot retrieve voicemail due to error",
                                                                   "Please contact support");

    /**
     * The <m_cause> represents extra info for #(m_status): one of the DC_* cause codes.
     */
    public static final int RECONNECT_CAUSED_BY_MESSAGE_REMOVED = 1;
    public static final int RECONNECT_CAUSED_BY_IOEXCEPTION = 2;
    private transient int m_cause;

    /**
     * The <m_session> always present when user login application, until log off. Don't serialize
     */
    private transient Session m_session;

    /**
     * The <m_store> is real connection object to server.  It is only present when it is connected. Don't serialize
     */
    private transient Store m_store;

    /**
     * The <m_statusMailbox> is the last status seen on mailbox. Don't serialize
     */
    private transient VMStatus m_statusMailbox;

    /**
     * All input state to drive the Voicemailbox state when server interaction happens
     */
    private static final int IN_NONE = 0;
    private static final int IN_OPEN = 1;
    private static final int IN_CLOSE = 2;
    private static final int IN_CONN_LOST = 3;
    /**
     * Indexed by the IN_* values, so the order must match them.
     */
    private static final String[] m_inputStrings = new String[] 
    {
         "NONE", "OPEN", "CLOSE", "CONN_LOST",
    };
    private transient int m_pendingInput;

    /**
     * The state to represent the state machine state to handle the task dispatched and to mailserver
     */
    private static final int STATE_CLOSED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int STATE_FAILED = 3;

    /**
     * Indexed by the STATE_* values; STATE_CONNECTED is shown as "ONLINE".
     */
    private static final String[] m_stateStrings = new String[] {
        "CLOSED",
        "CONNECTING",
        "ONLINE",
        "FAILED",
    };

    private static final String EXCHANGE_SERVER_UNAVAILABLE = "Server Unavailable.";
    private static final String CONNECTION_REFUSED_BY_SERVER = "Connection refused";
    private static final String CONNECTION_TIMED_OUT = "Connection timed out";

    /**
     * The <m_state> represents mailbox state
     */
    private transient int m_state;
    private transient Object m_connMgrLock;
    private transient ConnectionManager m_connMgr;  // a pointer which indicates whether a connectionManager is running.
                                                    // this pointer guarantee only one connectionManager exists.
                                                    // This object is non-serializable.
                                                    
    private transient TimerTask m_delayedReconnectTimerTask; //timer task for delayed reconnection.

    private final static int DELAYED_REFETCH_MSG_MSEC = 10*1000;    
    private transient TimerTask m_refetchMessageTimerTask; //timer task to start fetching message.  Used to avoid multiple fetch task within ONLINE period

    private transient WorkQueue m_vmLoadingWorkQ;

    private static String m_vmDirName;
    private static String m_vmDatafileFullname;
    private static boolean m_initialized = false;

    // when voicemailbox's trashfolder, inboxfolder states or messages updated, we need to persistent the mailbox
    private transient boolean m_isDirty = false;

    /**
     * Configuration for connecting to server
     */
    private String m_server;
    private transient String m_port;

    // the following attributes are used for IMAPS connection
    private transient int m_transportProtocol;

    private transient String m_user;

    private String m_inboxFolderName;
    private String m_trashFolderName;    
    private transient VoicemailFolder m_inboxFolder;
    private transient VoicemailFolder m_trashFolder;

    /*
     * variables for Unity Connection support IMAP CAPABILITY command.  
     *    - <m_cucCapability> indicates if the Unity Connection supports it.  Initially its
     *      value is set to <false>.  Once the connection is established and the CAPABILITY 
     *      command is completed, <m_cucCapability> will be set to its true value
     *    - <m_checkedCapability> is used to indicate whether CAPABILITY command has been
     *      executed to test the support of existing Unity Connection.
     */
    private transient boolean m_checkedCapability;
    private transient boolean m_cucCapability;

    private transient String  m_uc2xPassword;
    private transient String  m_uc7xPassword;

    /*
     *  These flags are referred by other parts to determine the particular actions
     *  before performing the add / update / delete action on voicemail
     *  <m_dualFolder>        dual folder mode: configured and the mail server supports UIDPLUS.
     *  <m_uidExpungeSupport> the mail server supports expunging selected messages (UIDPLUS).
     *  <m_idleEnabled>       the IDLE flag is enabled in the configuration.
     *  <m_idleCapability>    it indicates that mail server supports IDLE capabilities.  
     *  <m_uidplusCapability> indicates that the mail server supports UIDPLUS capabilities.     
     */      
    private transient boolean m_dualFolder;
    private transient boolean m_uidExpungeSupport;
    private transient boolean m_idleEnabled;
    private transient boolean m_idleCapability;
    private transient boolean m_uidplusCapability;

    /**
     * Do member data initialization and prepare the mailserver connection
     * 
     * @throws IllegalStateException
     */
    private void init() throws IllegalStateException
    {
        if (m_logger.isDebugEnabled())
            m_logger.debug("init() - in");

        m_status = STATUS_CLOSED;
        m_cause = DC_LOGOFF;
        // Transient fields come back at their defaults after deserialization, so init() sets them
        // for both new and restored mailboxes.
        m_state = STATE_CLOSED;
        m_pendingInput = IN_NONE;
        m_delayedReconnectTimerTask = null;
        
        m_connMgrLock = new Object();
        m_uidExpungeSupport = false;
        m_uidplusCapability = false;
        m_cucCapability = false;
        m_dualFolder = false;
        m_idleEnabled   = true;
        
        prepareForConnect();
        // One worker thread, so content downloads run one at a time.
        m_vmLoadingWorkQ = new WorkQueue("VMLoadQ", 1); //currently only 1 thread to download

        if (m_logger.isDebugEnabled())
            m_logger.debug("init() - out");
    }

    /**
     * This method does the validation of preparation of mailserver connection
     * 
     * @throws IllegalStateException
     */
    private void prepareForConnect() throws IllegalStateException
    {
        // Each failed check in this method follows one pattern: post a DC_* cause through
        // setStatus, set STATE_FAILED, and throw IllegalStateException; createMailbox() then
        // discards the mailbox. A restored mailbox already has m_server, which restore() accepts
        // only when it matches the configured server ignoring case.
        if (m_server == null)
        {
            String server = VoicemailServerInfo.getInstance().getServer();
            if ((server == null) || (server.length() == 0))
            {
                m_logger.error("No server provided. Cannot connect to server");
                setStatus(STATUS_CLOSED, DC_NO_HOST);
                m_state = STATE_FAILED;
                throw new IllegalStateException("Mail server host not specified.");
            }
            m_server = server;
        }

        // Folder names are explicitly set when the mailbox is restored from persistence.
        // So we don't need to set them from mail configuration.
        // However, we do need to check whether they're specified or not.
        if (m_inboxFolderName == null || m_inboxFolderName.isEmpty())
        {
            m_inboxFolderName = VoicemailServerInfo.getInstance().getInboxFolderName();
            if (m_inboxFolderName == null || m_inboxFolderName.isEmpty())
            {
                m_logger.error("Mailbox folder name not provided.  Cannot connect to server");
                setStatus(STATUS_CLOSED, DC_NO_FOLDER);
                m_state = STATE_FAILED;
                throw new IllegalStateException("Mailbox folder name not provided.");
            }
        }

        if (m_trashFolderName == null) // null is allowed -- it means no trash folder
        {
            m_trashFolderName = VoicemailServerInfo.getInstance().getTrashFolderName();
        }

        // IMAP properties
        Properties props = (Properties) System.getProperties().clone();
        props.setProperty("mail.host", m_server);

        // Port, user and transport are transient, so they are always read from the current
        // configuration, even for a restored mailbox.
        m_port = VoicemailServerInfo.getInstance().getPort();
        if ((m_port == null) || (m_port.length() == 0))
        {
            m_logger.error("No port provided. Cannot connect to server");
            setStatus(STATUS_CLOSED, DC_NO_PORT);
            m_state = STATE_FAILED;
            throw new IllegalStateException("Mail server port not specified.");
        }

        int portInt = -1;
        try
        {
            portInt = Integer.valueOf(m_port);
            // Negative values fail here. Text such as "12a" fails in the NumberFormatException
            // handler below with the same DC_BAD_PORT cause.
            if (portInt < 0 || portInt > 65536)
            {
                m_logger.error("Port value is invalid (out of range): " + m_port + ". Cannot connect to server");
                setStatus(STATUS_CLOSED, DC_BAD_PORT);
                m_state = STATE_FAILED;
                throw new IllegalStateException("Mail server port invalid (out of range).");
            }
        }
        catch (NumberFormatException nFEx)
        {
            m_logger.error("Port value is invalid (not a number): " + m_port + ". Cannot connect to server");
            setStatus(STATUS_CLOSED, DC_BAD_PORT);
            m_state = STATE_FAILED;
            throw new IllegalStateException("Mail server port invalid (not a number).");
        }

        // Port and protocol are compared as exact strings. Secure with "993" uses implicit SSL.
        // Secure with any other port, such as "7993" or "143", uses STARTTLS. Not secure with
        // "993" or "7993" is refused with DC_PORT_REQUIRES_SECURED_CONN. Any other port uses plain
        // TCP.
        boolean encryptedConnection = VoicemailServerInfo.getInstance().isEncryptedConnection();
        if (encryptedConnection) // checked "use secure"
        {
            if (m_port.equals(SSL_PORT))
                m_transportProtocol = TRANSPORT_PROTOCOL_SSL;
            else
                m_transportProtocol = TRANSPORT_PROTOCOL_TLS;
        }
        else
        {
            if (m_port.equals(SSL_PORT) || m_port.equals(UNITYCONN_FREEPORT))
            {
                setStatus(STATUS_CLOSED, DC_PORT_REQUIRES_SECURED_CONN);
                m_state = STATE_FAILED;
                throw new IllegalStateException("Port " + m_port + " requires \"Use secure connection\" to be checked.");
            }
            m_transportProtocol = TRANSPORT_PROTOCOL_TCP;
        }

        /*
         * Partial fetching is disabled.
         */
        props.setProperty("mail.imap.partialfetch", "false");
        // Implicit SSL needs the socket factory for the connection itself, whereas STARTTLS
        // upgrades a plain connection after it opens.
        if (m_transportProtocol == TRANSPORT_PROTOCOL_SSL)
        {
            // SSL uses an explicit socket factory
            props.setProperty("mail.imap.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            props.setProperty("mail.imap.socketFactory.port", m_port);
        }
        else if (m_transportProtocol == TRANSPORT_PROTOCOL_TLS)
        {
            props.setProperty("mail.imap.starttls.enable", "true");
        }
        props.setProperty("mail.imap.port", m_port);

        m_user = VoicemailServerInfo.getInstance().getUser();
        if ((m_user == null) || (m_user.length() == 0))
        {
            m_logger.error("No user name provided. Cannot connect to server");
            setStatus(STATUS_CLOSED, DC_NO_USERNAME);
            m_state = STATE_FAILED;
            throw new IllegalStateException("Mailbox user not specified.");
        }

        // Get a Session object.  The session doesn't have anything to do with
        // establishing the physical connection.  When we attempt actually connect
        // to the physical server we do that using the Store we get below.
        m_session = Session.getInstance(props, null);

        // session debug
        boolean debug = false;
        m_session.setDebug(debug);

        if (m_logger.isInfoEnabled())
            m_logger.info("Mailbox prepared to connect to " + m_server + ":" + m_port 
            		        + "; inbox folder="  + m_inboxFolderName + "; trash folder=" + m_trashFolderName
            		        + "; transport=" + m_transportProtocolNames[m_transportProtocol] + "; username=" + m_user);
        return;
    }

    /**
     * Get the current mailbox
     * @return
     */
    public static VoicemailBox getCurrentMailbox()
    {
        return m_currentMailbox;
    }

    /**
     * This method is to be executed when user successfully log on.<br>
     * It will then perform establishing mailbox
     * @throws Exception
     */
    public static void logon() throws Exception
    {
        // m_loggedOn is set before the mailbox is created. It therefore stays true when creation
        // throws, and a later onAccountChanged() tries again.
        m_loggedOn = true;
        createMailbox();

        if (m_currentMailbox != null)
        {
            m_currentMailbox.open();
        }
    }

    /**
     * This method is to be executed when user log off
     */
    public static void logoff()
    {
        if (m_logger.isDebugEnabled())
            m_logger.debug("VoicemailBox.logoff: enter");
        m_logger.warn("what is m_currentMailbox = " + m_currentMailbox);
        
        m_loggedOn = false;
        if (m_currentMailbox != null)
        {
        	m_logger.warn("what is the current status = " + statusToString(m_currentMailbox.getStatus()));
            m_currentMailbox.close();
        }
        else
        {
            // With no mailbox, the logoff status is still shown so the status area does not keep
            // an old entry.
            VMStatusBucket.getInstance().removeAllStatus();
            VMStatusBucket.getInstance().add(VMS_DISCONNECTED[DC_LOGOFF]);
        }
    }

    public static boolean isLogon()
    {
        return m_loggedOn;
    }

    /**
     * This method should be called to notify Voicemail Application onExit
     * It will eventually call Voicemailbox to back up all voicemails data
     */
    public static void onExit()
    {
        if (m_logger.isDebugEnabled())
            m_logger.debug("VoicemailBox.onExit: enter");

        if (m_currentMailbox != null && m_currentMailbox.m_state != STATE_CLOSED)
        {
            // backup current mailbox to persistence.
            m_currentMailbox.backup();
        }
    }

    /**
     * This method should be called when user changed the mailbox configuration.
     * It closes the old mailbox and, when logged on, creates and opens a new one.
     * @throws Exception
     */
    public static void onAccountChanged() throws Exception
    {
        m_logger.info("Enter");
        if (m_currentMailbox != null)
        {
            if (m_logger.isInfoEnabled())
                m_logger.info("close old mailbox " + m_currentMailbox);

            m_currentMailbox.close();
        }

        if (m_loggedOn)
        {
            createMailbox();
            if (m_currentMailbox != null)
                m_currentMailbox.open();
        }
        m_logger.info("Exit");
    }

    /**
     * This method does
     * 1) to remove all status applicable to current context
     * 2) restore the mailbox from the persist file if present
     * 3) create voicemailbox 
     * @throws Exception
     */
    private static void createMailbox() throws Exception
    {
        if (!m_initialized)
        {
            initClass();
        }

        VMStatusBucket.getInstance().removeAllStatus();
        // A missing, unreadable or mismatched data file gives a new empty mailbox. The new one is
        // marked dirty, so the first backup() writes the file even when an old one is still there.
        if (new File(m_vmDatafileFullname).exists())
        {
            m_currentMailbox = restore();
        }

        if (m_currentMailbox == null)
        {
            m_currentMailbox = new VoicemailBox();
            m_currentMailbox.m_isDirty = true;
            if (m_logger.isInfoEnabled())
                m_logger.info("new mailbox " + m_currentMailbox + " created");
        }

        try
        {
            // init() runs after m_currentMailbox is set, so validation failures in
            // prepareForConnect() reach VMStatusBucket through setStatus. On failure the mailbox
            // is discarded and the exception passed on to logon() or onAccountChanged().
            m_currentMailbox.init();
        }
        catch (Exception e)
        {
            m_logger.warn("Failed to created mailbox due to exception " + e);
            m_currentMailbox = null;
            throw e;
        }
    }

    /**
     * This method does the following:
     * 1) retreive the configuration data from server info value: VMDirName, logging purpose
     * 2) prepare the directory to be able to read/write the app under VMDirName and file name "voicemailbox.dat"
     */
    private static void initClass()
    {
        m_vmDirName = VoicemailServerInfo.getInstance().getVmDirName();
        
        // retrieve the vmdirectory in the system
        File vmDir = new File(m_vmDirName);
        if (m_logger.isInfoEnabled())
        {
            m_logger.info("The OS is " + System.getProperty("os.name"));
            m_logger.info("The Voicemail File Directory will be: " + vmDir);
        }

        if (!vmDir.exists())
        {
            vmDir.mkdirs();
        }
        // The data file is voicemailbox.dat in the configured directory. m_initialized is never
        // reset, so the directory is read once per process.
        m_vmDatafileFullname = m_vmDirName + File.separatorChar + "voicemailbox.dat";
        m_initialized = true;
    }

    private VoicemailBox()
    {
        super();
    }

    /**
     * Add listener to listen status/property events from voicemail.
     * @param listener
     */
    static public void addListener(IVoicemailListener listener)
    {
        // Null and duplicate listeners, compared with equals, are ignored.
        if (listener != null && !m_voicemailListeners.contains(listener))
        {
            m_voicemailListeners.add(listener);
            if (m_logger.isInfoEnabled())
                m_logger.info("VoicemailBox.addListener " + listener + ", total now " + m_voicemailListeners.size());
        }
    }

    static public void removeListener(IVoicemailListener listener)
    {
        m_voicemailListeners.remove(listener);
        if (m_logger.isInfoEnabled())
            m_logger.info("Voicemail.removePropertyChangeListener " + listener + ", total now " + m_voicemailListeners.size());
    }
    
    VoicemailFolder getTrashFolder()
    {
        return m_trashFolder;
    }
    
    VoicemailFolder getInboxFolder()
    {
        return m_inboxFolder;
    }

    /**
     * Notify create voicemailbox open successfully to voicemailListeners, and then voicemailListener implementation do some UI enablement handling
     */
    void fireVoicemailboxOpenedEvent()
    {
        // Opened, offline and closed events reach listeners whichever mailbox is current. The
        // voicemail events further down are dropped when this is not the current mailbox.
        for (int i = 0; i < m_voicemailListeners.size(); i++)
        {
            IVoicemailListener vmListener = m_voicemailListeners.get(i);
            if (m_logger.isInfoEnabled())
                m_logger.info("VoicemailBox.fireVoicemailboxOpenedEvent: notify listener " + vmListener);

            vmListener.handleVoicemailboxOpened();
        }
    }

    /**
     * Notify to voicemailListeners that it's connection is lost
     */
    private void fireVoicemailboxOfflineEvent()
    {
        for (int i = 0; i < m_voicemailListeners.size(); i++)
            m_voicemailListeners.get(i).handleVoicemailboxOffline();
    }

    private void fireVoicemailboxClosedEvent()
    {
        for (int i = 0; i < m_voicemailListeners.size(); i++)
            m_voicemailListeners.get(i).handleVoicemailboxClosed();
    }

    void firePropertyChangeEvent(Voicemail vm, String property)
    {
        if (!isCurrent())
            return;

        for (int i = 0; i < m_voicemailListeners.size(); i++)
        {
            m_voicemailListeners.get(i).handleVoicemailPropertyChange(vm, property);
        }
    }

    void firePropertyChangeRefresh()
    {
        firePropertyChangeEvent(null, null);
    }

    void fireVoicemailDownloadStatusChangedEvent(Voicemail vm, int oldStatus, int newStatus)
    {
        if (!isCurrent())
            return;

        for (int i = 0; i < m_voicemailListeners.size(); i++)
            m_voicemailListeners.get(i).handleVoicemailDownloadStatusChange(vm, oldStatus, newStatus);
    }

    public boolean isCurrent()
    {
        return (this == m_currentMailbox);
    }

    public int getStatus()
    {
        return this.m_status;
    }

    public static String statusToString(int status)
    {
        return m_statusNames[status];
    }

    /**
     * Whenever a state changed, it updates the status shown to the user
     * @param status
     * @param cause
     */
    private void setStatus(int status, int cause)
    {
        this.m_status = status;
        this.m_cause = cause;

        // The previous entry of this mailbox is removed before the new one is added, so the bucket
        // holds at most one status from it.
        if (isCurrent() && m_statusMailbox != null)
        {
            VMStatusBucket.getInstance().remove(m_statusMailbox);
        }

        // For CLOSED and DISCONNECTED the cause indexes VMS_DISCONNECTED and must be 0 to DC_MAX.
        // DC_NOTSET (-1) is valid only with CONNECTING or CONNECTED, which ignore the cause.
        switch(status)
        {
        case STATUS_CLOSED:
        case STATUS_DISCONNECTED:
            this.m_statusMailbox = VMS_DISCONNECTED[cause];
            break;
        case STATUS_CONNECTING:
            this.m_statusMailbox = VMS_CONNECTING;
            break;
        case STATUS_CONNECTED:
            this.m_statusMailbox = VMS_CONNECTED;
            break;
        }

        if (isStatusNormal())
        {
            if (m_logger.isInfoEnabled())
                m_logger.info(m_statusMailbox.getMessage());
        }
        else
        {
            m_logger.error(m_statusMailbox.getDescription());
        }

        if (isCurrent())
        {
            VMStatusBucket.getInstance().add(m_statusMailbox);
        }
    }

    /**
     * Logoff is a normal close and is logged at info level; every other disconnect cause is logged
     * as an error.
     */
    private boolean isStatusNormal()
    {
        if(m_status == STATUS_CONNECTING || m_status == STATUS_CONNECTED || m_cause == DC_LOGOFF)
            return true;
        else
            return false;
    }

    /**
     * Schedule TimerTask DelayedReconnectTask to do the reconnect after delayedTimer seconds
     * @param delayedTimer
     */
    public void setDelayedReconnect(int delayedTimer)
    {
        // Only one delayed reconnect can be pending; requests made while one waits are ignored.
        // The delay is in seconds, so 30 gives a 30000 ms timer.
        if (m_delayedReconnectTimerTask == null)
        {
            if (m_logger.isInfoEnabled())
            {
                m_logger.info("Set delayed reconnect in sec : " + delayedTimer);
            }
            m_delayedReconnectTimerTask = new DelayedReconnectTask();
            new Timer().schedule(m_delayedReconnectTimerTask, delayedTimer * 1000);
        }
        else
        {
            if (m_logger.isDebugEnabled())
            {
                m_logger.debug("There is an in-progress delayed reconnect task.  Will not start a new one.");
            }
        }
    }

    private class DelayedReconnectTask extends TimerTask
    {
        
        
	@Override
        public void run()
        {
            if (m_logger.isDebugEnabled())
            {
                m_logger.debug("Delayed reconnect timer expires");
            }
            // exec() runs before the field is cleared, so a setDelayedReconnect() call made during
            // exec() is still ignored.
            exec(IN_CONN_LOST);
            m_delayedReconnectTimerTask = null;
        }
    }

    public boolean isClosed()
    {
        return (this.m_state == STATE_CLOSED);
    }

    /**
     * 1) execute mailbox close
     * 2) reset all member data to initial value
     */
    private void close()
    {
        if (m_state == STATE_CLOSED)
            return;
        
        clearConnection();
        
        // A FAILED mailbox with a running manager is closed through that manager: IN_CLOSE makes
        // it set STATE_CLOSED, and on this path the folders are neither backed up nor closed.
        // Otherwise the mailbox is saved and its folders closed here.
        if (m_connMgr != null && this.m_state == STATE_FAILED)
            exec(IN_CLOSE);
        else
        {
            backup();
            if (m_inboxFolder != null)
                m_inboxFolder.close();
            if (m_trashFolder != null)
            	m_trashFolder.close();
        }
        
        // setStatus runs while this is still the current mailbox, so "Logged off" is posted to
        // VMStatusBucket. After m_currentMailbox is cleared, setStatus no longer touches the
        // bucket and events guarded by isCurrent() are dropped. The closed event below has no such
        // check and still fires.
        setStatus(STATUS_CLOSED, DC_LOGOFF);
        this.m_state = STATE_CLOSED;
        m_currentMailbox = null;
        m_vmLoadingWorkQ = null;
        // Capability and mode flags return to their starting values, so the next connect queries
        // the server again.
        m_checkedCapability = false;
        m_cucCapability = false;
        m_idleCapability = false;
        m_uidplusCapability = false;
        m_uc2xPassword = null;
        m_uc7xPassword = null;
        m_dualFolder = false;
        m_uidExpungeSupport = false;
        m_idleEnabled = true;

        fireVoicemailboxClosedEvent();
    }

    private void clearConnection()
    {
        if (m_vmLoadingWorkQ != null)
            m_vmLoadingWorkQ.clear();
        
        VMStatusBucket.getInstance().removeAllStatus();
        
        try
        {
            if(m_store != null && this.m_state == STATE_CONNECTING)
                m_store.close();
        }
        catch(MessagingException e)
        {
            m_logger.warn("Close on folder resulted in exception "
                    , e);
        }
    }

    /**
     * Collecting the voicemails in inbox/trash to return to caller (get all voicemails)
     * @return vmList
     */
    public List<Voicemail> getVoicemails()
    {
        List<Voicemail> vmList = Collections.synchronizedList(new ArrayList<Voicemail>());

        // Requires m_inboxFolder, which exists after a connect or a restore that loaded it; the
        // trash folder is optional.
        vmList.addAll(m_inboxFolder.getVoicemails());

        if(m_trashFolder != null)
            vmList.addAll(m_trashFolder.getVoicemails());

        return vmList;
    }

    /**
     * Remove all deleted voicemails from inbox/trash so that they can't be recovered
     */
    public void expunge()
    {
        if (QaDbg.on())
            QaDbg.log("0", "Purge Deleted Voicemail", "100", "-");

        // A NullPointerException, such as one raised before the folders exist, is ignored. Any
        // other failure is treated as a lost connection and triggers a reconnect. Listeners get
        // the refresh in every case.
        try
        {
            m_inboxFolder.expunge();
            if(m_trashFolder != null)
                m_trashFolder.expunge();
        }
        catch(NullPointerException npe)
        {
            if (m_logger.isInfoEnabled())
                m_logger.info("NPE exception to expunge. Ignore it");
        }
        catch(Exception e)
        {
            if (QaDbg.on())
                QaDbg.log("0", "Purge Deleted Voicemail", "990", "FAIL");
            m_logger.warn("expunge on folder resulted in exception. Reconnect", e);
            exec(IN_CONN_LOST);
        }
        firePropertyChangeRefresh();

        if (QaDbg.on())
            QaDbg.log("0", "Purge Deleted Voicemail", "990", "OK");
    }

    /**
     * Remove the deleted voicemails from input list (vmList), so that they can't be recovered
     * @param vmList
     */
    public void expunge(Voicemail[] vmList)
    {
        if (QaDbg.on())
            QaDbg.log("0", "Purge Deleted Voicemail", "100", "-");

        try
        {
            m_inboxFolder.expunge(vmList);
            if(m_trashFolder != null)
                m_trashFolder.expunge(vmList);

        }
        catch(NullPointerException npe)
        {
            if (m_logger.isInfoEnabled())
                m_logger.info("NPE exception to expunge. Ignore it");
        }
        catch(Exception e)
        {
            if (QaDbg.on())
                QaDbg.log("0", "Purge Deleted Voicemail", "990", "FAIL");
            m_logger.warn("expunge on folder resulted in exception. Reconnect", e);
            exec(IN_CONN_LOST);
        }
        firePropertyChangeRefresh();

        if (QaDbg.on())
            QaDbg.log("0", "Purge Deleted Voicemail", "990", "OK");
    }

    private void open()
    {
        if (m_logger.isInfoEnabled())
            m_logger.info("Opening voicemailbox");
        
        exec(IN_OPEN);
    }

    void onConnectionLost()
    {
        if (m_logger.isInfoEnabled())
            m_logger.info("Connection to voicemailbox lost");
 
        exec(IN_CONN_LOST);
    }

    private ConnectionManager makeConnectionManagerInstance()
    {
        // Use a counter to give each ConnectionManager a distinct name
        int count = -1;
        synchronized(m_connectionManagerCounterLock)
        {
            // Computed as a long so the increment cannot overflow, and the name counter wraps back
            // to 1. Example: at 2147483646 the next value 2147483647 equals Integer.MAX_VALUE, so
            // 1 is used instead.
            long nextCounter = m_connectionManagerCounter+1;
            if (nextCounter >= Integer.MAX_VALUE)
                nextCounter = 1;
            m_connectionManagerCounter = (int) nextCounter;
            count = m_connectionManagerCounter;
        }
        
        String cxnMgrName = "VoicemailBox-ConnectManager-" + count;
        m_logger.info("Creating ConnectionManager: " + cxnMgrName + ", for VoicemailBox: " + this);
        
        ConnectionManager cxnMgr = new ConnectionManager();
        cxnMgr.setName(cxnMgrName);
        
        return cxnMgr;
    }
    
    /**
     * Each call creates its own named Timer for a single task, delayed 10 seconds.
     */
    private void scheduleRefreshTimer(TimerTask task)
    {
        // Use a counter to give each Timer a distinct name
        int count = -1;
        synchronized(m_refreshTimerCounterLock)
        {
            long next = m_refreshTimerCounter+1;
            if (next >= Integer.MAX_VALUE)
                next = 1;
            m_refreshTimerCounter = (int) next;
            count = m_refreshTimerCounter;
        }
        
        String timerName = "VoicemailBox-RefreshTimer-" + count;
        m_logger.info("Creating Timer: " + timerName + ", for VoicemailBox: " + this);
        
        Timer timer = new Timer(timerName);
        timer.schedule(m_refetchMessageTimerTask, DELAYED_REFETCH_MSG_MSEC);
    }

    private class ConnectionManager extends Thread
    {
        /**
         * 60*1000 ms, one minute between connect retries.
         */
        private static final int RETRY_INTEVAL_MS_DEFAULT = 60*1000;
        
        private int m_retryIntervalMS = RETRY_INTEVAL_MS_DEFAULT;
        
		@Override
        public void run()
        {
            int input;

            //Objective:  keep working until there's nothing to do
            while(true)
            {
                // handle pending input
                synchronized(m_connMgrLock)
                {
                    if (m_logger.isInfoEnabled())
                        m_logger.info("#### ConnectionManager.run(): Current state = " + m_stateStrings[m_state]
                                      + "; pendinginput to pick up - " + m_inputStrings[m_pendingInput]);
                    
                    // The input slot holds a single value that exec() overwrites. If two inputs
                    // arrive before this point, only the later one is processed. Clearing it here,
                    // under the lock, lets the end-of-loop test below detect anything that arrived
                    // while this input was being handled.
                    input = m_pendingInput;
                    m_pendingInput = IN_NONE;
                }

                // Transition table. CLOSED reacts only to OPEN. CONNECTED reacts to CLOSE and
                // CONN_LOST. FAILED reacts to CLOSE, CONN_LOST and OPEN. Any other pairing
                // consumes the input and does nothing. STATE_CONNECTING is set only inside
                // tryConnect() on this thread, so it never appears here.
                switch(m_state)
                {
                case STATE_CLOSED:
                    switch(input)
                    {
                    case IN_OPEN:
                        tryConnect();
                        break;
                    default:
                        break;
                    }
                    break;
                case STATE_CONNECTED:
                    switch(input)
                    {
                    case IN_CLOSE:
                        close();
                        break;
                    case IN_CONN_LOST:
                        // The state becomes FAILED before the offline event and the reconnect. A
                        // close() called meanwhile then takes its FAILED path and passes IN_CLOSE
                        // to this manager instead of closing the folders itself.
                        m_state = STATE_FAILED;
                        clearConnection();
                        fireVoicemailboxOfflineEvent();
                        tryConnect();
                        break;
                    default:
                        break;
                    }
                    break;
                case STATE_FAILED:
                	switch(input) 
                	{
                	case IN_CLOSE:
                            m_state = STATE_CLOSED;
                            setStatus(STATUS_CLOSED, DC_LOGOFF);
                            break;
                            
                	case IN_CONN_LOST:
                    case IN_OPEN:
                            tryConnect();
                    	    break;

                	default:
                    	    break;
                	}
                	break;
                default:
                    break;
                }

                // Keep running while new input is pending; otherwise release
                // the <m_connMgr> so that the next input starts a new manager.
                synchronized(m_connMgrLock)
                {
                    // Checked under m_connMgrLock, the same lock exec() holds while it stores an
                    // input and tests m_connMgr. An input is therefore either seen here and
                    // handled by this thread, or it arrives after m_connMgr is cleared and exec()
                    // starts a new manager. It is never left waiting with no thread to run it, and
                    // only one manager runs at a time.
                    if (m_pendingInput != IN_NONE)
                        continue;
    
                    m_connMgr = null;
    
                    if (m_logger.isInfoEnabled())
                        m_logger.info("#### ConnectionManager.run(): no pendinginput, finished running");
    
                    break;  //break the while(true) loop;
                }
            }
        }

        private boolean tryConnect()
        {
            if (m_logger.isInfoEnabled())
               m_logger.info("ConnectionManager.tryConnect(): start");
            
            // Each pass sets STATE_CONNECTING so that clearConnection() knows an attempt is in
            // progress and closes the store.
            while(true)
            {
                try
                {
                    m_state = STATE_CONNECTING;
                    connect();
                    break;
                }
                catch(AuthenticationFailedException ex)
                {
                    // The message test separates a "Server Unavailable." reply from other
                    // rejections. For other rejections a plain TCP socket to the configured host
                    // and port is opened only as a probe; it is closed at once and nothing is
                    // sent. Every branch leaves m_state at STATE_FAILED, and connect() has already
                    // set the cause shown to the user.
                    if (ex.getMessage().indexOf(EXCHANGE_SERVER_UNAVAILABLE) == -1)
                    {
                        try
                        {
                            // Integer.parseInt cannot fail on m_port here, because
                            // prepareForConnect() already accepted it as a number.
                            Socket s = new Socket(m_server, Integer.parseInt(m_port));
                            s.close();
                            m_state = STATE_FAILED;
                            return true;
                        }
                        catch(IOException io)
                        {
                            // connection is refused by the server
                            m_state = STATE_FAILED;
                        }
                        catch(Exception e)
                        {
                            m_state = STATE_FAILED;
                        }
                    }
                    else
                    {
                        m_state = STATE_FAILED;
                    }
                    
                    if (m_logger.isTraceEnabled())
                    {
                        m_logger.trace("### ConnectionManager.tryConnect(): AuthenticationFailedException during connect: " + ex);
                    }
                }
                catch(MessagingException ex)
                {
                    m_state = STATE_FAILED;
                    if (m_logger.isDebugEnabled())
                    {
                        m_logger.debug("### ConnectionManager.tryConnect(): MessagingException during connect: " + ex);
                    }
                }
                catch(Exception e)
                {
                    m_state = STATE_FAILED;
                    if (m_logger.isDebugEnabled())
                    {
                        m_logger.warn("### ConnectionManager.tryConnect(): Exception during connect: " + e, e);
                        return true;
                    }
                    m_logger.warn("### ConnectionManager.tryConnect(): Exception during connect: " + e);
                    return true;
                }
                
                // either an AuthenticationFailedException or MessagingException,
                // so do retry.
                
                if (m_pendingInput != IN_NONE)
                {
                    if (m_logger.isInfoEnabled())
                       m_logger.info("#### ConnectionManager.tryConnect(): there is some pending input, so break here");
                    break;
                }

                // wait() releases m_connMgrLock. This lets exec() store a new input and wake this
                // thread with notifyAll before the retry interval ends. An interrupt is treated
                // like a timeout.
                synchronized(m_connMgrLock)
                {
                    if (m_state == STATE_FAILED)
                    {
                        if (m_logger.isDebugEnabled())
                        {
                            m_logger.debug("Server state is STATE_FAILED.  Will exit this ConnectionManager.");
                        }
                        return true;
                    }
                    
                    if (m_logger.isInfoEnabled())
                        m_logger.info("#### ConnectionManager.tryConnect(): go to sleep for " + m_retryIntervalMS + "ms");
    
                    //wait m_retryIntervalMS and retry again later.
                    try
                        { m_connMgrLock.wait(m_retryIntervalMS); }
                    catch(InterruptedException e)
                        //ignore
                        { }
                }

                if (m_logger.isInfoEnabled())
                    m_logger.info("#### ConnectionManager.tryConnect(): wake up");
                
                if (m_pendingInput != IN_NONE)
                {
                    if (m_logger.isInfoEnabled())
                       m_logger.info("#### ConnectionManager.tryConnect(): there is some pending input, so break here");
                    
                    break;
                }
            }
            return true;
        }
    }

    /**
     * This Method is executed to start/restart the ConnectionMangager<br>
     * When there is pending job, it will just continue the existing jobs.<br>
     * If the existing jobs already ends, start a new ConnectionManager thread to process the job
     */
    private void exec(int input)
    {
        if (m_logger.isInfoEnabled())
            m_logger.info("#### exec(), input = " + m_inputStrings[input]);
        
        // Storing the input and testing m_connMgr under one lock pairs with the end-of-loop check
        // in ConnectionManager.run(). A running manager is woken in case it is waiting between
        // connect retries.
        synchronized(m_connMgrLock)
        {
            m_pendingInput = input;

            if (m_connMgr == null)
            {
                m_connMgr = makeConnectionManagerInstance();
                m_connMgr.start();
            }
            else
            {
                m_connMgrLock.notifyAll();
            }
        }
    }

    /**
     * This method is called to Establish Server Connection through IMAP. It will 
     * 1) validate user setting  ( user name , password )
     * 2) initialize INbox folder and trash folder
     */
    private void connect() throws AuthenticationFailedException, MessagingException,
                                          NonVoicemailException, IOException, Exception
    {
        if (m_logger.isDebugEnabled())
        {
            m_logger.debug("Connect...");
        }
        setStatus(STATUS_CONNECTING, DC_NOTSET);
        
        
        if ((m_user == null) || (m_user.length() == 0))
        {
            // user might have changed the config
            m_user = VoicemailServerInfo.getInstance().getUser();
            if ((m_user == null) || (m_user.length() == 0))
            {
                m_logger.error("No user name provided. Cannot connect to server");
                setStatus(STATUS_CLOSED, DC_NO_USERNAME);
                m_state = STATE_FAILED;
                throw new IllegalStateException("DC_NO_USERNAME - Mailbox user not specified.");
            }
        }
        
        // If the server is Unity Connection, the password needs a secret prefix
        String userPassword  = VoicemailServerInfo.getInstance().getPassword();
        // A missing password is sent as an empty string rather than failing here; the server then
        // decides.
        if (userPassword == null)
        {
                m_logger.error("userPassword is null. Initializing to empty string");
                userPassword     = new String(""); // should not affect here.  Meanwhile just logging error.
        }        
        String password = null;

        // For TLS on the Unity Connection port, the first login uses the 2x-prefixed password. The
        // 7x-prefixed one is used only after the server advertises the capability checked below.
        boolean secureConnection = isUCXSecureConnection();
        if (secureConnection)
        {
                   prepareUCXAccessSecret(userPassword);
                   password = m_uc2xPassword;
        }
        else
        {
                   password = userPassword;
        }

        String protocol = "imap";

        // Get the IMAP store
        try
        {
            // A missing IMAP provider is not retried. The IllegalStateException ends tryConnect()
            // with STATE_FAILED.
            m_store = m_session.getStore(protocol);
        }
        catch(NoSuchProviderException e)
        {
            m_logger.error("failed to get store for protocol " + protocol, e);
            setStatus(STATUS_CLOSED, DC_OTHER);
            throw new IllegalStateException("Failed to get IMAP store: " + e.getMessage());
        }

        //  Connect to the message store
        try
        {
            if (QaDbg.on()) QaDbg.log("0","Connect","100","-");

            if (m_logger.isDebugEnabled())
            {
                m_logger.debug("Logon (connect) to the store. ["+m_user+"]");
            }
            
            // Capabilities can only be read after login, so the UIDPLUS, IDLE and Unity Connection
            // checks all follow this connect.
            m_store.connect(m_user, password);

            // UIDPLUS decides both selective expunge support and whether dual folder mode is
            // allowed. A failed capability query counts as not supported.
            m_uidExpungeSupport = supportUIDPLUSCapability();
            m_uidplusCapability = m_uidExpungeSupport;
            m_idleCapability = supportIDLECapability();
            // Dual folder mode needs both the configuration flag and UIDPLUS on the server.
            // Without UIDPLUS the configured mode is ignored.
            if ( VoicemailServerInfo.getInstance().isDualFolder() && m_uidExpungeSupport)
            {
                if (m_logger.isInfoEnabled())
                    m_logger.info("Will support dual folder.");
                m_dualFolder = true;
            }
            else
            {
                m_dualFolder = false;
            }
            // Whether IDLE is used comes from the configuration, read again on each connect. The
            // server's IDLE capability is kept separately in m_idleCapability.
            m_idleEnabled = VoicemailServerInfo.getInstance().isIdleEnabled();
            if (m_logger.isInfoEnabled())
              m_logger.info("is IDLE flag enabled ? " + m_idleEnabled);
            
            // m_checkedCapability becomes true only when the capability was found. A server
            // without it is therefore asked again on every connect.
            if (secureConnection && !m_checkedCapability)
                checkCapabilitySupport();    

	        /* 
	         * If the support CAPABILITY is set to true, it means to use NEW secret id and password
	         * to make connection to new Unity Connection with the support of CAPABILITY checking
	         */
            if (m_cucCapability)
            {
                if (m_logger.isDebugEnabled())
                {
                    m_logger.debug("Unity Connection supports CAPABILITY.");
                }                
            
                try
                {
                    m_store.close();
                }
                catch (MessagingException e)
                {
                    QaDbg.log("0", "Connect", "990", "FAIL");
                    m_logger.warn("Failed the logoff in preparing the re-logon using the new secret + password: "
                            + e);

                    if (e.getMessage().indexOf(CONNECTION_REFUSED_BY_SERVER) != -1)
                    {
                        setStatus(STATUS_CLOSED, DC_CONNECTION_REFUSED_BY_SERVER);
                    }
                    else
                    {
                        setStatus(STATUS_CLOSED, DC_SERVER_UNAVAILABLE);
                    }
                    // The rethrow is caught by the MessagingException handler below, which logs it
                    // and sets the same cause again.
                    throw e;
                }

                m_store.connect(m_user, m_uc7xPassword);
            }
            
            if (QaDbg.on()) QaDbg.log("0","Connect","990","OK");
        }
        catch(AuthenticationFailedException e)
        {
            // The same TCP probe as in tryConnect(). If the host accepts a socket, the server is
            // reachable and the rejection is reported as DC_REJECTED_BY_SERVER, unless the reply
            // says "Server Unavailable.". If no socket can be opened, the cause is
            // DC_SERVER_UNAVAILABLE.
            try
            {
                Socket s = new Socket(m_server, Integer.parseInt(m_port));
                s.close();

                if (e.getMessage().indexOf(EXCHANGE_SERVER_UNAVAILABLE) == -1)
                {
                    setStatus(STATUS_CLOSED, DC_REJECTED_BY_SERVER);
                }
                else
                {
                    setStatus(STATUS_CLOSED, DC_SERVER_UNAVAILABLE);
                }
            }
            catch(Exception ex)
            {
                // connection is refused by the server
                setStatus(STATUS_CLOSED, DC_SERVER_UNAVAILABLE);
            }
            throw e;
        }
        catch(MessagingException e)
        {
            QaDbg.log("0","Connect","990","FAIL");

            m_logger.error("failed to connect to store", e);
            if (e.getMessage().indexOf(CONNECTION_REFUSED_BY_SERVER) != -1)
            {
                setStatus(STATUS_CLOSED, DC_CONNECTION_REFUSED_BY_SERVER);
            }
            else
            {
                setStatus(STATUS_CLOSED, DC_SERVER_UNAVAILABLE);
            }
            throw e;
        }
        catch(Exception e)
        {
            QaDbg.log("0","Connect","990","FAIL");

            m_logger.error("failed to connect to store", e);
            setStatus(STATUS_CLOSED, DC_OTHER);
            throw e;
        }

        //Open both Inbox and trash
        if(m_inboxFolder == null)
        {
            m_logger.debug("Create new inbox folder");
            m_inboxFolder = new VoicemailFolder(this, m_inboxFolderName);
        }
        try
        {
            m_inboxFolder.open();
        }
        catch(Exception e)
        {
            if (m_logger.isDebugEnabled())
            {
                m_logger.debug("Exception catched during opening INBOX folder.", e);
            }
            // The cause is picked from the exception message text. "Connection refused" maps to
            // refused by server. "Connection timed out" or a FolderClosedException maps to server
            // unavailable. Anything else maps to DC_OTHER.
            if(e.getMessage().indexOf(CONNECTION_REFUSED_BY_SERVER) != -1)
            {
                setStatus(STATUS_CLOSED, DC_CONNECTION_REFUSED_BY_SERVER);
            }
            else if (e.getMessage().indexOf(CONNECTION_TIMED_OUT) != -1
                    || e instanceof FolderClosedException)
            {
                setStatus(STATUS_CLOSED, DC_SERVER_UNAVAILABLE);
            }
            else
            {
                setStatus(STATUS_CLOSED, DC_OTHER);
            }
            throw e;
        }

        if (m_dualFolder)
        {
            /*
             * In dual folder mode, open the trash folder after the inbox folder
             */
                if (m_trashFolder == null && m_trashFolderName != null)
                {
                            m_logger.debug("Create new trash folder");
                            m_trashFolder = new VoicemailTrashFolder(this, m_trashFolderName);
                }

                if (m_trashFolder != null)
                {   
                    try
                    {
                        m_trashFolder.open();
                    }
                    catch(Exception e)
                    {
                        m_logger.warn("failed to open trash folder " + m_trashFolderName, e);
                        boolean networkIssue = false;
                        if(e.getMessage().indexOf(CONNECTION_REFUSED_BY_SERVER) != -1)
                        {
                            setStatus(STATUS_CLOSED, DC_CONNECTION_REFUSED_BY_SERVER);
                            networkIssue = true;
                        }
                        else if (e.getMessage().indexOf(CONNECTION_TIMED_OUT) != -1
                                || e instanceof FolderClosedException)
                        {
                            setStatus(STATUS_CLOSED, DC_SERVER_UNAVAILABLE);
                            networkIssue = true;
                        }
                        
                        /*
                         * A network problem fails the connect; otherwise continue
                         * without the trash folder in single folder mode.
                         */
                        if (networkIssue)
                        {
                            // Only a network failure fails the whole connect. Any other trash
                            // error drops this connection to single folder mode, and
                            // supportDualFoldersMode() then returns false.
                            throw e;
                        }
                        else
                        {
                            m_trashFolder =  null;
                            m_dualFolder     = false;
                        }
                   }
                 }
        }
        else
        {
           /*
            * single folder mode: no trash folder
            */
           m_trashFolder = null;
        }


        // m_state becomes CONNECTED only after the inbox, and in dual mode the trash, opened. Any
        // exception above leaves it to tryConnect() to set FAILED.
        m_state = STATE_CONNECTED;
        setStatus(STATUS_CONNECTED, DC_NOTSET);
    }

    /**
     *  Schedule to refetch voicemail message in Inbox & User specific Folder (Trash)
     */
    void refetchMessages()
    {
        // Requests are merged: while a refetch is scheduled or running, further calls are ignored.
        // The task clears the field only after both folders are refetched, 10 seconds (10*1000 ms)
        // after scheduling.
        if (m_refetchMessageTimerTask == null) {
            if (m_logger.isDebugEnabled())
            {
                m_logger.debug("refetchMessages() - in - "
                        + "will start the refetch task in " + DELAYED_REFETCH_MSG_MSEC/1000 + " sec");
            }
            m_refetchMessageTimerTask = new RefreshMessagesTask();
            scheduleRefreshTimer(m_refetchMessageTimerTask);
        } else {
            if (m_logger.isDebugEnabled())
            {
                m_logger.debug("refetchMessages() - out - There is on-going refetch task.");
            }
        }
    }

    /**
     *  Start to fetch message from server in Inbox & "Trash" folder 
     */
    void startRefetching() {
        // Each folder is refetched on its own; an inbox exception is logged and does not stop the
        // trash refetch.
        if (m_inboxFolder != null)
        {
            m_logger.debug("INBOX folder refetch messages.");
            try
            {
                m_inboxFolder.refetchMessages();
            }
            catch(Exception e)
            {
                m_logger.error("Refetch INBOX folder throw exception: ",e);
            }
        }

        if (m_trashFolder != null)
        {
            m_logger.debug("Trash folder refetch messages.");
            try
            {
                m_trashFolder.refetchMessages();
            }
            catch(Exception e)
            {
                m_logger.error("Refetch Trash folder throw exception: ", e);
            }
        }
    }

    private class RefreshMessagesTask extends TimerTask {
        
	@Override
        public void run() {
            if (m_logger.isDebugEnabled())
            {
                m_logger.debug("Refresh message timer expires");
            }
            
            startRefetching();
            m_refetchMessageTimerTask = null;
        }
    }

    Store getStore()
    {
        return m_store;
    }

    /**
     * Trash voicemails count toward unread. getUndeletedUnreadVoicemailsCount below looks only at
     * the inbox.
     */
    public int getUnreadVoicemailsCount() throws MessagingException
    {
        int countInTrash = 0;
        if (m_trashFolder != null)
        {
            countInTrash = m_trashFolder.getUnreadVoicemailsCount();
        }
        return m_inboxFolder.getUnreadVoicemailsCount() + countInTrash;
    }
    
    public int getUndeletedUnreadVoicemailsCount() throws MessagingException
    {
        return m_inboxFolder.getUndeletedUnreadVoicemailsCount();
    }
    
    public boolean deletedVoicemailsExist()
    {
        // Any voicemail in the trash folder counts as deleted. Without one, the inbox decides.
        if (m_trashFolder != null && !m_trashFolder.getVoicemails().isEmpty())
        {
            return true;
        }
        else
        {
            return m_inboxFolder.deletedVoicemailsExist();
        }
    }

    /**
     *  Indicates whether the mailstore supports purging selected deleted voicemails,
     *  which depends on the UIDPLUS capability.<BR>
     */
    public boolean supportPurgeSomeDeletedVoicemail()
    {
        return m_uidExpungeSupport;
    }
    
    public boolean supportDualFoldersMode()
    {
        return m_dualFolder;
    }

    /**
     * Get list of the messages which does not have the sender ID set
     * @return List of messages which does not have sender info. can be used to check for duplicate messages from previous or other servers
     */
    public List<Voicemail> getVoicemailsWithNoUserId()
    {
        return m_inboxFolder.getVoicemailsWithNoUserId();
    }
    
    void enqueueToDownloadVoicemailContent(Voicemail vm)
    {
        m_vmLoadingWorkQ.enqueue(vm.createContentDownloadingTask());
    }

    void enqueueToDownloadVoicemailContent(Voicemail vm, boolean userInitiated)
    {
        // User-requested downloads go to the front of the single-thread queue; background
        // downloads wait in order.
        if (!userInitiated)
            enqueueToDownloadVoicemailContent(vm);
        else
            m_vmLoadingWorkQ.enqueueHighPriority(vm.createContentDownloadingTask());
    }

    public static String getVMDirName()
    {
        return m_vmDirName;
    }

    public static String getVMDataFileFullname()
    {
        return m_vmDatafileFullname;
    }

    /**
     * To serialize the mailbox attributes, implemented by VoicemailBox
     */
    private void backup()
    {
        if(m_inboxFolder != null)
            m_inboxFolder.backup();
        if(m_trashFolder != null)
            m_trashFolder.backup();

        // The folders' own backup() always runs. The mailbox file is rewritten only when it is
        // missing or the mailbox changed. m_isDirty is cleared only after a successful write, so a
        // failed write is tried again on the next backup.
        if (new File(m_vmDatafileFullname).exists() && (!m_isDirty))
        {
            if (m_logger.isDebugEnabled())
                m_logger.debug("Nothing to backup since last one");
            return;
        }

        FileOutputStream fos = null;
        ObjectOutputStream out = null;

        try
        {
            fos = new FileOutputStream(m_vmDatafileFullname);
            out = new ObjectOutputStream(fos);
            // Only the non-transient fields are written: m_server and the inbox and trash folder
            // names. Everything else is rebuilt by init() after restore.
            out.writeObject(this);
            out.close();
            m_isDirty = false;

            if (m_logger.isInfoEnabled())
                m_logger.info("Done backup mailbox to file " + m_vmDatafileFullname + ";Data:" + getSerializeData());
        }
        catch(IOException e)
        {
            m_logger.warn("Failed to backup mailbox to file " + m_vmDatafileFullname, e);
        }
    }

    /**
     * To de-serialize the mailbox attributes, implemented by VoicemailBox
     */
    private static VoicemailBox restore()
    {
        VoicemailBox vmb = null;
        FileInputStream fis = null;
        ObjectInputStream in = null;

        boolean restoredError = false;
        try
        {
            fis = new FileInputStream(m_vmDatafileFullname);
            in = new ObjectInputStream(fis);
            // A file written by a class with another serialVersionUID fails with
            // InvalidClassException. Every read failure deletes the file below, and the caller
            // creates a new mailbox.
            vmb = (VoicemailBox) in.readObject();
            in.close();
        }
        catch(ClassCastException ex)
        {
            m_logger.warn("ClassCastException encountered when restoring mailbox from file, most likely due to mismatched version", ex);
            restoredError = true;
        }
        catch (InvalidClassException ex)
        {
            m_logger.warn("InvalidClassException encountered when restoring mailbox from file, most likely due to mismatched version", ex);
            restoredError = true;
        }
        catch(ClassNotFoundException ex)
        {
            m_logger.warn("ClassNotFoundException encountered when restoring mailbox from file, most likely due to mismatched version", ex);
            restoredError = true;
        }
        catch(Exception ex)
        {
            m_logger.warn("Exception encountered when restoring mailbox from file", ex);
            restoredError = true;
        }
        
        if (restoredError)
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {}
            }
            new File(m_vmDatafileFullname).delete();
        }

        if(vmb == null)
        {
            return null;
        }

        // A stored mailbox is accepted only if the configured server is set and equals the stored
        // one, ignoring case. Otherwise null is returned and the old file stays until the next
        // backup overwrites it.
        String server = VoicemailServerInfo.getInstance().getServer();
        if ((server == null) || (server.length() == 0))
        {
            m_logger.error("No server provided. Cannot connect to server");
            return null;
        }

        if(vmb.m_server == null)
        {
            m_logger.warn("No server");
            return null;
        }
        else
        {
            if (!server.equalsIgnoreCase(vmb.m_server))
            {
                if (m_logger.isInfoEnabled())
                    m_logger.info("Server to connect, " + server + " is different from one from persistent, " + vmb.m_server);
                return null;
            }
        }

        // Folder name cases. No configured name clears the stored one. An empty stored name is
        // kept, so prepareForConnect() reads the configuration. A match ignoring case restores the
        // cached folder. A different name is adopted without restoring a folder and marks the
        // mailbox dirty so the new name is saved.
        String inboxFolderName = VoicemailServerInfo.getInstance().getInboxFolderName();        
        if (inboxFolderName == null || inboxFolderName.length() == 0)
        {
            m_logger.warn("Mailbox inbox folder name not provided.");
            vmb.m_inboxFolderName = null;
            vmb.m_inboxFolder = null;
        }
        else if (vmb.m_inboxFolderName == null || vmb.m_inboxFolderName.length() == 0)
        {
            m_logger.warn("Mailbox inbox folder name from persistent data is empty.");
        }
        else if (inboxFolderName.equalsIgnoreCase(vmb.m_inboxFolderName))
        {
            vmb.m_inboxFolder = VoicemailFolder.restore(vmb.m_inboxFolderName);
            if(vmb.m_inboxFolder != null)
                vmb.m_inboxFolder.setMailbox(vmb);
        }
        else
        {
            vmb.m_isDirty = true;
            vmb.m_inboxFolderName = inboxFolderName;
            if(m_logger.isInfoEnabled())
                m_logger.info("Inbox to open, " + inboxFolderName + " is different from one from persistent data, "
                              + vmb.m_inboxFolderName);
        }        
       
        // Same rules as the inbox, except that a missing trash name is allowed and means no trash
        // folder.
        String trashFolderName = VoicemailServerInfo.getInstance().getTrashFolderName();        
        if (trashFolderName == null || trashFolderName.length() == 0)
        {
            m_logger.info("Mailbox trash folder name not provided.");
            vmb.m_trashFolderName = null;
            vmb.m_trashFolder = null;
        }
        else if (vmb.m_trashFolderName == null || vmb.m_trashFolderName.length() == 0)
        {
            m_logger.info("Mailbox trash folder name from persistent data is empty.");
        }
        else if (trashFolderName.equalsIgnoreCase(vmb.m_trashFolderName))
        {
            vmb.m_trashFolder = VoicemailTrashFolder.restore(vmb.m_trashFolderName);
            if(vmb.m_trashFolder != null)
                vmb.m_trashFolder.setMailbox(vmb);
        }
        else
        {
            vmb.m_isDirty = true;
            vmb.m_trashFolderName = trashFolderName;
            if(m_logger.isInfoEnabled())
                m_logger.info("Trash folder to open, " + trashFolderName + " is different from one from persistent data, "
                              + vmb.m_trashFolderName);
        }
        

        return vmb;
    }

    private String getSerializeData()
    {
        StringBuffer buf = new StringBuffer("server=" + m_server);
        if (m_inboxFolder != null)
            buf.append(";Inbox folder=" + m_inboxFolderName + ":" + m_inboxFolder.getSerializeData());
        if (m_trashFolder != null)
            buf.append(";Trash folder=" + m_trashFolderName + ":" + m_trashFolder.getSerializeData());

        return buf.toString();
    }

    void fireVoicemailAdd(Voicemail vm)
    {
        if (!isCurrent())
            return;

        for (int i = 0; i < m_voicemailListeners.size(); i++) {
            m_voicemailListeners.get(i).handleVoicemailAdd(vm);
        }
    }

    /**
     * Call the handleVoicemailRemove for all voicemailListeners<BR>
     */
    void fireVoicemailRemove(Voicemail vm)
    {
        if (!isCurrent())
            return;

        if (m_logger.isDebugEnabled())
            m_logger.debug("Fire voicemail remove event: " + (vm == null ? null : vm.getId()));

        for (int i = 0; i < m_voicemailListeners.size(); i++) {
            m_voicemailListeners.get(i).handleVoicemailRemove(vm);
        }
    }

    /**
     * Called when the server connection is lost; marks the mailbox as disconnected
     * with the server unavailable cause.
     */
    void fireOnConnectionLost()
    {
        if (m_logger.isInfoEnabled())
            m_logger.info("Received a connection lost event on server: " + m_server);
        setStatus(STATUS_DISCONNECTED, DC_SERVER_UNAVAILABLE);
    }

    /**
     * Indicates whether the connection uses TLS on the Unity Connection port 7993
     * @return
     */
    public boolean isUCXSecureConnection()
    {
        // Only TLS on the exact port string "7993" counts; SSL on 993 never uses the prefixed
        // passwords.
        return ((m_transportProtocol == TRANSPORT_PROTOCOL_TLS) && (m_port.equals(UNITYCONN_FREEPORT)));
    }

    /**
     * Both prefixed passwords are built up front from the configured password. They live only in
     * transient fields and are cleared by close().
     */
    private void prepareUCXAccessSecret(String original)
    {
           m_uc2xPassword   = UNITYCONN_2X_FREEPORT_PWD_PREFIX + original;
           m_uc7xPassword   = UNITYCONN_7X_FREEPORT_PWD_PREFIX + original;
    }

    /**
     * Check whether the Unity Connection server supports its own specific CAPABILITY.
     * If so, the password with the secret prefix is used for the connection.
     */
    private void checkCapabilitySupport()
    {
        if (m_logger.isDebugEnabled())
        {
            m_logger.debug("checkCapabilitySupport() enter.");
        }

        try
        {
            if (m_store instanceof IMAPStore)
            {
                IMAPStore imapStore = (IMAPStore)m_store;

                m_cucCapability = imapStore.hasCapability(UNITYCONN_CAPABILITY_STRING);
                if (m_cucCapability)
                {
                    m_logger.info("Unit Connection CAPABILITY supports.  Will use the new password with secret prefix.");
                    m_checkedCapability = true;
                    return;
                }                
            }
        }
        catch (MessagingException e)
        {   
            m_logger.warn("IMAP Store throws exception when checking CAPABILITY.  Ignore. " + e);
        }

        // Reached when the capability is missing, the store is not an IMAPStore, or the query
        // failed; all three count as unsupported.
        m_checkedCapability = false;
    }
    
    private boolean supportUIDPLUSCapability()
    {
        try
        {
            if (m_store instanceof IMAPStore)
            {
                IMAPStore imapStore = (IMAPStore)m_store;

                boolean uidplusSupported = imapStore.hasCapability(UIDPLUS_CAPABILITY);
                if (uidplusSupported)
                {
                    m_logger.info("Mailstore supports UIDPLUS capability.");
                    return true;
                }                
            }
        }
        catch (Exception e)
        {   
            m_logger.warn("IMAP Store throws exception when checking UIDPLUS capability.  Consider not support."
            		                        , e);
        }

        m_logger.info("Mailstore does NOT support UIDPLUS capability.");
        return false;
    }
    
    private boolean supportIDLECapability()
    {
        try
        {
            if (m_store instanceof IMAPStore)
            {
                IMAPStore imapStore = (IMAPStore)m_store;

                boolean uidplusSupported = imapStore.hasCapability(IDLE_CAPABILITY);
                if (uidplusSupported)
                {
                    m_logger.info("Mailstore supports IDLE capability.");
                    return true;
                }                
            }
        }
        catch (Exception e)
        {   
            m_logger.warn("IMAP Store throws exception when checking IDLE capability.  Consider not support."
                                        , e);
        }

        m_logger.info("Mailstore does NOT support IDLE capability.");
        return false;
    }

    
    /**
     * API used to query the transport protocol being used in current mailbox connection 
     * @return
     */
    public String getTransportProtocolInString() 
    {
        // Before prepareForConnect() sets it, m_transportProtocol is 0, which reads as "TCP".
        return m_transportProtocolNames[m_transportProtocol];
    }

    /**
     * Returns whether the IDLE flag is enabled in the configuration.
     */
    public boolean isIdleEnabled()
    {
        return m_idleEnabled;
    }

    /**
     * return if the mail server supports UIDPLUS
     */
    public boolean isUidplusSupported()
    {
        return m_uidplusCapability;
    }    
    
    public boolean isIdleSupported()
    {
        return m_idleCapability;
    }    
}
