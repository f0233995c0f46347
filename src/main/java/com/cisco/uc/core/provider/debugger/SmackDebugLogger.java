package com.cisco.uc.core.provider.debugger;

import com.cisco.uc.core.common.FileUtilities;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import org.apache.log4j.Appender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.debugger.SmackDebugger;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.ObservableReader;
import org.jivesoftware.smack.util.ObservableWriter;
import org.jivesoftware.smack.util.ReaderListener;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smack.util.WriterListener;

/**
 * Class to log messages between  XMPP connection and XMPP logging provider.
 * Logs to the "xmpp.debug" logger, which writes to a rolling XMPPDebug.log file.
 *
 */
public class SmackDebugLogger implements SmackDebugger {
    /**
     * Logger for the provider's own diagnostics; XMPP traffic goes to xmpplogger instead.
     */
    private static final Logger csfLogger  = Logger.getLogger("CUPProvider");

    
    private XMPPConnection xmppConnection;
    private Writer writer;
    private Reader reader;
    private ReaderListener readerListener;
    private WriterListener writerListener;
    private ConnectionListener connListener;
    private PacketListener listener;
    
    /**
     * The directory string is used as a plain prefix with no separator added, so it must already
     * end with one.
     */
    private static final String XMPP_LOG_FILE = FileUtilities.cscLogDirectory + "XMPPDebug.log";
    /**
     * With a 5MB limit and 5 backups, the live file plus XMPPDebug.log.1 to .5 cap disk use at
     * about 6 x 5MB = 30MB.
     */
    private static final String XMPP_LOG_FILE_MAX_SIZE = "5MB"; 
    private static final int XMPP_LOG_FILE_MAX_INDEX = 5; 
    private static final String LOG4J_PATTERN = "%d %-5p : %m%n";

    /**
     * Static and shared by every instance, so all connections write through the same appender and
     * file.
     */
    private static Logger xmpplogger = Logger.getLogger( "xmpp.debug" );
    
    private static final String FILE_APPENDER_NAME = "XMPP_FILE"; 
    
    public SmackDebugLogger(XMPPConnection connection, Writer writer, Reader reader) {
        this.xmppConnection = connection;
        this.writer = writer;
        this.reader = reader;

        try {
            // The appender lives on the shared logger, so looking it up by name keeps later
            // debugger instances from adding a second appender, which would write every line
            // twice.
            Appender fileAppender = xmpplogger.getAppender(FILE_APPENDER_NAME);
            
            if(fileAppender == null) {
                csfLogger.debug("Setting up new File Appender");
                // Append mode keeps earlier content when the file is reopened; the constructor
                // opens the file, which is where the IOException comes from.
                RollingFileAppender rfileAppender = new RollingFileAppender( new PatternLayout( LOG4J_PATTERN ), XMPP_LOG_FILE, true );        
                rfileAppender.setName(FILE_APPENDER_NAME);
                rfileAppender.setMaxFileSize(XMPP_LOG_FILE_MAX_SIZE);
                rfileAppender.setMaxBackupIndex(XMPP_LOG_FILE_MAX_INDEX);
                xmpplogger.addAppender(rfileAppender);
            } else {
                csfLogger.info("File Appender already setup");
            }
        } catch (IOException ex) {
            // Construction continues: streams are still wrapped, and lines go only to whatever
            // other appenders the logger has.
            csfLogger.warn("Unabled to create FileAppender for : " + XMPP_LOG_FILE, ex);
        } 
        
        
        // Must run after the fields are set, because it wraps this.reader and this.writer and
        // replaces them.
        createDebug();
    }
    
    /**
     * Wraps the current streams and keeps the listeners in fields, so newConnectionReader and
     * newConnectionWriter can move them to later wrappers.
     */
    private void createDebug() {
        // Create a special Reader that wraps the main Reader and logs the received data.
        ObservableReader debugReader = new ObservableReader(reader);
        readerListener = new ReaderListener() {
            public void read(String str) {
                logReceivedMessage(str);
            }
        };
        debugReader.addReaderListener(readerListener);
        
        // Create a special Writer that wraps the main Writer and logs the sent data.
        ObservableWriter debugWriter = new ObservableWriter(writer);
        writerListener = new WriterListener() {
            public void write(String str) {
                logSentMessage(str);
            }
        };
        debugWriter.addWriterListener(writerListener);
        
        // Assign the reader/writer objects to use the debug versions. The new readers
        // and writers objects will be the ones used by the actual XMPPConnection.
        reader = debugReader;
        writer = debugWriter;
        
        // Does nothing; received traffic is already logged at the Reader level.
        listener = new PacketListener() {
            public void processPacket(Packet packet) {
            }
        };
        
        // Listener that logs connection state changes; registered once the user has logged in.
        connListener = new ConnectionListener() {
            public void connectionClosed() {
                logConnectionMessage("Connection closed ");
            }
    
            // getMessage() may be null; logConnectionMessage drops blank or null text, so only the
            // first line is logged then.
            public void connectionClosedOnError(Exception e) {
                csfLogger.error("connectionClosedOnError() called by smack", e);
                logConnectionMessage("Connection closed due to an exception");
                logConnectionMessage(e.getMessage());
            }
    
            public void reconnectionFailed(Exception e) {
                csfLogger.error("reconnectionFailed() called by smack", e);
                logConnectionMessage("Reconnection failed due to an exception");
                logConnectionMessage(e.getMessage());
            }

            public void reconnectionSuccessful() {
                logConnectionMessage("Connection reconnected successfully.");
            }

            public void reconnectingIn(int seconds) {
                logConnectionMessage("Connection will reconnect in " + seconds + " seconds.");
            }
                    
        };
    }

    /**
     * Notification message containing the reader which will be used for reading from
     * the server. The reader is being created or updated when a connection with the
     * server has been established. The returned reader has been decorated for debugging
     * purposes.
     *
     * @param newReader reader which will be used for reading from the server.
     * @return a Reader to use.
     */
    public Reader newConnectionReader(Reader newReader) {
        ((ObservableReader) reader).removeReaderListener(readerListener);
        // The old wrapper has just lost the listener, so only this new wrapper logs received data.
        // The cast requires reader to still be an ObservableReader from createDebug or an earlier
        // call.
        ObservableReader debugReader = new ObservableReader(newReader);
        debugReader.addReaderListener(readerListener);
        reader = debugReader;
        return reader;
    }
    
    /**
     * Notification message containing the writer which will be used for writing to
     * the server. The writer is being created or updated when a connection with the
     * server has been established. The returned writer has been decorated for debugging
     * purposes.
     *
     * @param newWriter writer which will be used for writing to the server.
     * @return a Writer to use.
     */
    public Writer newConnectionWriter(Writer newWriter) {
        ((ObservableWriter) writer).removeWriterListener(writerListener);
        // Same as for the reader: only the newest wrapper logs sent data, and writer must still be
        // an ObservableWriter.
        ObservableWriter debugWriter = new ObservableWriter(newWriter);
        debugWriter.addWriterListener(writerListener);
        writer = debugWriter;
        return writer;
    }

    /**
     * Notification message saying that the user has logged in successfully into the server.
     * Logs the full JID of the user and registers the connection listener.
     *
     * @param user the fully qualified JID of the user.
     */
    public void userHasLogged(String user) {
        // a work around here to handle anonymous users
        boolean isAnonymous = "".equals(StringUtils.parseName(user));
        // For "alice@host/desk" the name is non-empty, so the bare address "alice@host" is
        // followed by "@", the service name and the port. For an anonymous "host/desk" the text
        // starts with "@".
        String msg = "User logged in: " + (isAnonymous ? "" : StringUtils.parseBareAddress(user)) + "@" + xmppConnection.getServiceName() + ":" + xmppConnection.getPort();
        msg = msg + "/" + StringUtils.parseResource(user);
        logConnectionMessage(msg);
        // Connection events are logged only from here on, after login.
        xmppConnection.addConnectionListener(connListener);
    }

    /**
     * Returns the reader which is being used by the XMPPConnection. In case of the
     * debugger, this Reader should also be a Reader that allows logging of received
     * traffic.
     *
     * @return the actual reader used by the connection for reading.
     */
    public Reader getReader() {
        // The connection must read through this wrapper, or received data is not logged.
        return reader;
    }

    /**
     * Returns the writer which is being used by the XMPPConnection. In case of the
     * debugger, this writer should also be a writer that allows logging of sent
     * traffic.
     *
     * @return the actual writer used by the connection for writing.
     */
    public Writer getWriter() {
        return writer;
    }

    /**
     * Returns a PacketListener that does nothing with the packets, since the
     * traffic is already logged at the Reader level.
     *
     * @return the listener for received packets.
     */
    public PacketListener getReaderListener() {
        return listener;
    }

    /**
     * Returns null, since we don't do anything special when a new packet is sent.
     * The sent traffic is already logged at the Writer level.
     *
     * @return null.
     */
    public PacketListener getWriterListener() {
        return null;
    }
 
    /**
     * Helper method to log a sent message.
     */
    private void logSentMessage(String msg) {
        
        // isBlank also covers null, so null and whitespace-only chunks are not logged.
        if(org.apache.commons.lang.StringUtils.isBlank(msg)) {
        	return;
        }
        
        msg = replaceSensitiveData(msg);
        
        // The connection's hashCode tags each line, so output from several connections in one file
        // can be told apart.
        if( xmpplogger.isDebugEnabled() )
        	xmpplogger.debug("SENT : " + xmppConnection.hashCode() + " : " + msg);
    }
    
    /**
     * Helper method to log a recv message.
     */
    private void logReceivedMessage(String msg) {
        
        if(org.apache.commons.lang.StringUtils.isBlank(msg)) {
        	return;
        }
        
        msg = replaceSensitiveData(msg);
        
        if( xmpplogger.isDebugEnabled() )
        	xmpplogger.debug("RECV : " + xmppConnection.hashCode() + " : " + msg);
    }
    
    /**
     * Helper method to log a connection message.
     */
    private void logConnectionMessage(String msg) {
        
        if(org.apache.commons.lang.StringUtils.isBlank(msg)) {
        	return;
        }
        
        msg = replaceSensitiveData(msg);
        
        if( xmpplogger.isDebugEnabled() )
        	xmpplogger.debug("CONN : " + xmppConnection.hashCode() + " : " + msg);
    }
    
    /**
     * Method to parse the message for sensitive data such as vtg token / password and replace it with the required content
     * @param msg the message to filter
     * @return the filtered message
     */
    static String replaceSensitiveData(String msg) {
    	
    	//If im.logging.filter.off system property is set then don't filter message content
    	if(System.getProperty("im.logging.filter.off") == null) {
	    	//Replace the message body/html
	    	msg = msg.replaceAll( "(?i)<body\\b[^>]*>(?s)(.*?)(?-s)</body>", "<body>-- removed --</body>" );
	        // Body filtering is skipped if im.logging.filter.off is set to any value, even an
	        // empty one. (?s) turns on DOTALL inside the group, so content spanning lines is
	        // matched. The reluctant .*? replaces each element separately. Original attributes are
	        // dropped.
	        msg = msg.replaceAll( "(?i)<html\\b[^>]*>(?s)(.*?)(?-s)</html>", "<html xmlns='http://jabber.org/protocol/xhtml-im'><body xmlns='http://www.w3.org/1999/xhtml'><p>-- removed --</p></html>" );
    	}

        //Remove the VTG token
        msg = msg.replaceAll( "<auth xmlns=\"urn:ietf:params:xml:ns:xmpp-sasl\" mechanism=\"CISCO-VTG-TOKEN\">(.*?)</auth>", "<auth xmlns=\"urn:ietf:params:xml:ns:xmpp-sasl\" mechanism=\"CISCO-VTG-TOKEN\"></auth>");

        //Remove the credentials of any other SASL auth mechanism
        msg = msg.replaceAll( "(?i)<auth\\b([^>]*)>(.*?)</auth>", "<auth$1></auth>" );
        
        //Replace the password with * chars
        msg = msg.replaceAll( "(?i)<password\\b[^>]*>(.*?)</password>", "<password>*****</password>" );

        // The credential masking above runs whether or not the filter property is set. Auth
        // attributes are kept through $1, so the mechanism name stays visible. Passwords always
        // become five asterisks, which hides their length.
        return msg;
    }
}
