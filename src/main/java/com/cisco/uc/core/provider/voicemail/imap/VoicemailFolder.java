/*
 * Keeps a local, disk-backed cache of the voicemails in one JavaMail folder, keyed by message UID,
 * and keeps that cache in step with the server. open() compares the folder's UIDVALIDITY with any
 * state saved by backup() and loaded by restore(). It then pulls in messages whose UIDs lie above
 * the saved highest UID and matches the older messages against the restored voicemail and
 * non-voicemail lists. A MessageMonitor thread keeps the folder talking to the server through IDLE
 * or periodic polling, while the listener callbacks add, remove or update voicemails and report
 * each change to the owning VoicemailBox. The voicemail map, the non-voicemail and in-progress UID
 * sets, the highest UID and the dirty flag are shared by those callbacks, the monitor and outside
 * callers; a restored folder needs setMailbox before open.
 */
package com.cisco.uc.core.provider.voicemail.imap;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;
import com.cisco.uc.core.common.utils.QaDbg;
import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.IMAPMessage;
import com.sun.mail.pop3.POP3Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import javax.mail.FetchProfile;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessageRemovedException;
import javax.mail.MessagingException;
import javax.mail.UIDFolder;
import javax.mail.event.MessageChangedEvent;
import javax.mail.event.MessageChangedListener;
import javax.mail.event.MessageCountEvent;
import javax.mail.event.MessageCountListener;

import org.apache.commons.logging.Log;

/**
 * This class represents mail folder in Inbox (either Inbox itself or its sub-folder).
 * 
 */
public class VoicemailFolder implements Serializable, MessageCountListener,
		MessageChangedListener {
	/**
	 * Fixed stream version for the saved folder file; restore deletes the file when reading it
	 * raises InvalidClassException.
	 */
	private static final long serialVersionUID = 4181167599568261900L;
    private static Log m_logger = LoggingMgr.getLogger(VoicemailFolder.class.getPackage().getName());

    
	/**
	 * Size of each UID range requested from the server. For example, with new UIDs 51 to 99 the
	 * ranges are 80-99, 60-79 and 51-59.
	 */
	private static final int MAX_FETCH_SIZE = 20;	// # of mails fetch once from the server

	/**
	 * Used when no poll interval is configured or it cannot be parsed; a configured value below
	 * the minimum is raised to it, so "5" becomes 10 seconds.
	 */
	private static final int POLL_INTERVAL_SECONDS_DEFAULT = 60;	// in seconds
	private static final int POLL_INTERVAL_SECONDS_MINIMUM = 10;	// in seconds

	/**
	 * Shared header prefetch profile used by addNewMessages when IDLE is not running: envelope,
	 * flags, content info and the four listed header names.
	 */
	private static FetchProfile m_fp = new FetchProfile();

	static {
		m_fp.add(FetchProfile.Item.ENVELOPE);
		m_fp.add(FetchProfile.Item.FLAGS);
		m_fp.add(FetchProfile.Item.CONTENT_INFO);
		m_fp.add("X-MimeOLE");
		m_fp.add("X-CiscoUnity-MessageType");
		m_fp.add("message-context");
		m_fp.add("X-CiscoUnity-CallerAni");
	}

	/**
	 * Transient, so a folder loaded by restore has no mailbox until setMailbox is called, and
	 * open() depends on it.
	 */
	private transient VoicemailBox m_mailbox;

	/**
	 * Zero means no UIDVALIDITY has been recorded yet, so open() accepts whatever the server
	 * reports.
	 */
	private static final long UIDVALIDITY_NOTSET = 0;
	private long m_uidValidity = UIDVALIDITY_NOTSET;

	/**
	 * Messages with a UID above this value are treated as unseen by processUnseenMessages; only
	 * setHighestUID raises it and only resetPersistValues lowers it.
	 */
	private static final long UID_NOTSET = 0;
	private long m_highestUID = UID_NOTSET;

	/**
	 * Static counter shared by all folders; it only numbers monitor thread names and is guarded by
	 * the lock below.
	 */
	private transient MessageMonitor m_msgMontior;
	private static transient int m_msgMonitorCounter = 0;
	private static transient Object m_msgMonitorCounterLock = new Object();
	
	/**
	 * Maps a Long UID to its Voicemail. open() replaces it with a synchronized TreeMap, so
	 * iteration follows UID order and iterating callers lock on the map itself.
	 */
	protected Map         m_voicemails;
	/**
	 * Transient fields skip their initializer on deserialization, so restore creates this lock
	 * again.
	 */
	private transient Object m_vmLock = new Object();
	
	/**
	 * UIDs already found not to be voicemails; addNewMessages skips them so such messages are not
	 * parsed again. It is saved with the folder.
	 */
	private Set           m_nonVoicemailUIDs;
	/**
	 * Guards against two threads building a voicemail for the same UID at once, for example an
	 * event and the startup scan.
	 */
	private transient Set     m_inProgressVoicemailUIDs; // UID of voicemails in progress of processing.
													// We will ignore messages being processed twice.
	protected String m_folderName;
	/**
	 * Null until open() and again after close(); several methods check it before use.
	 */
	protected transient Folder m_folder;
	
	private transient String m_vmFolderDirName;
	/**
	 * Set by the monitor while IDLE runs. addNewMessages reads it to skip prefetching, and stopRun
	 * reads it to decide whether IDLE must be broken.
	 */
	private transient boolean m_idleRunning = false;

	/**
	 * Any change to the cached lists sets this flag; backup() clears it after a successful write
	 * and skips writing while it is false and the file exists.
	 */
	private transient boolean m_isDirty = true;// true to make sure to save folder when first used.
	/**
	 * Set by messageChanged when a message becomes newly deleted; the next poll ignores one
	 * NullPointerException and then clears the flag.
	 */
	private transient boolean m_ignoreNPE;

	/**
	 * Builds a folder with no saved state: UIDVALIDITY and highest UID are unset, and the lists
	 * are created by open().
	 */
	VoicemailFolder(VoicemailBox mailbox, String folderName) {
		m_mailbox = mailbox;
		m_folderName = folderName;
		m_inProgressVoicemailUIDs = Collections.synchronizedSet(new HashSet());
	}
	
	VoicemailFolder() {
		// Deserialization does not run this constructor, so restore creates the in-progress set
		// itself.
		m_inProgressVoicemailUIDs = Collections.synchronizedSet(new HashSet());
	}

	void setMailbox(VoicemailBox mailbox) {
		m_mailbox = mailbox;
	}

	/**
	 * Opens the folder read-write and registers this object for count and change events before any
	 * scanning. It rebuilds the cache from the server plus any restored lists, then starts a fresh
	 * monitor thread. It needs m_mailbox set.
	 */
	void open() throws MessagingException, NonVoicemailException, IOException {
		m_folder = m_mailbox.getStore().getFolder(m_folderName);
		m_folder.open(Folder.READ_WRITE);
		m_folder.addMessageCountListener(this);
		m_folder.addMessageChangedListener(this);

		// The folder must support UIDs; the cast fails for any folder that does not implement
		// UIDFolder.
		long uidValidity = ((UIDFolder) m_folder).getUIDValidity();
		if (m_logger.isInfoEnabled())
			m_logger.info("[" + m_folderName + "]Folder's UIDValidity = " + uidValidity);
		Map restoredVMList = null;
		Set restoredNonVMUIDs = null;
		// A different UIDVALIDITY means the saved UIDs no longer name the same messages. Local
		// files are wiped and the highest UID drops to zero, so processSeenMessages is skipped
		// below and the null restored lists are never read.
		if (m_uidValidity != UIDVALIDITY_NOTSET && m_uidValidity != uidValidity) // invalid
		{
			if (m_logger.isInfoEnabled())
				m_logger.info("[" + m_folderName + "]Restored mail folder does not match to-be-connected one, reset");
			emptyVMDirectory();
			resetPersistValues();
		} else {
			// The restored collections become read-only lookup sources; fresh collections are
			// created next, so only messages still on the server get back into the cache.
			restoredVMList = m_voicemails;
			restoredNonVMUIDs = m_nonVoicemailUIDs;
		}
		
		m_voicemails = Collections.synchronizedMap(new TreeMap());
		m_nonVoicemailUIDs = Collections.synchronizedSet(new HashSet());
		
		m_uidValidity = uidValidity;

		String inboxFolderName = m_mailbox.getInboxFolder().getFolderName();
		if (inboxFolderName.compareTo(m_folderName) == 0) {
			// The Inbox is open.  Tell the mailbox we just opened it.
			m_mailbox.fireVoicemailboxOpenedEvent();
		}
		if (m_logger.isInfoEnabled())
			m_logger.info("[" + m_folderName + "] is open");

		// The old boundary is captured first because m_highestUID may change while new messages
		// are processed; messages up to the old boundary are the ones matched against the restored
		// lists.
		long originalHighestUID = m_highestUID;
		processUnseenMessages();
		if (m_logger.isInfoEnabled()) 
			m_logger.info("[" + m_folderName + "]Folder OriginalHighestUID= " +  originalHighestUID + ", HighestUID=" + m_highestUID);
		
		if (originalHighestUID > 0) { 
			// processSeenMessage removes every entry it matches, so entries left over were saved
			// but are no longer on the server, and the saved file must be rewritten.
			processSeenMessages(originalHighestUID, restoredVMList, restoredNonVMUIDs);
			// set dirty flag to force save only if changed
			if ((restoredVMList != null && restoredVMList.size() != 0) ||
				(restoredNonVMUIDs != null && restoredNonVMUIDs.size() != 0))
				m_isDirty = true;
			if (m_logger.isInfoEnabled()) 
				m_logger.info("[" + m_folderName + "]Folder is dirty=" + m_isDirty);
		}

		// Any earlier monitor is stopped first so that only one thread keeps this folder busy.
		if (m_msgMontior != null) {
			m_msgMontior.stopRun();
			m_msgMontior = null;
		}
		m_msgMontior = new MessageMonitor();
		m_msgMontior.setName(createMessageMonitorTaskName());
		if (m_logger.isInfoEnabled()) 
			m_logger.info("[" + m_folderName + "]Starting MessageMonitor=" + m_msgMontior.getName());
		m_msgMontior.start();
		if (m_logger.isInfoEnabled()) 
			m_logger.info("[" + m_folderName + "]Folder opened");
	}

	
	/**
	 * Counts in a long so the increment cannot overflow int. Reaching Integer.MAX_VALUE wraps to
	 * 1: a counter of MAX_VALUE-1 gives next MAX_VALUE, which is reset to 1.
	 */
	private String createMessageMonitorTaskName()
	{
		int count = -1;
		synchronized (m_msgMonitorCounterLock) {
			long nextCounter = m_msgMonitorCounter + 1L;
			if (nextCounter >= Integer.MAX_VALUE)
				nextCounter = 1L;
			m_msgMonitorCounter = (int) nextCounter;
			count = m_msgMonitorCounter;
		}
		return new String("VoicemailFolder-MessageMonitor-" + count);
	}
	
	/**
	 * Stops the monitor first so no further IDLE or polling drives events, then empties the cache
	 * and detaches the listeners. It waits at most one second for the detach thread and then drops
	 * the folder reference whether or not that thread finished.
	 */
	void close() {
        if (m_logger.isInfoEnabled()) {
            m_logger.info("[" + m_folderName + "] Enter");
        }

		if (m_msgMontior != null) {
			m_msgMontior.stopRun();
			m_msgMontior = null;
		}

		if (m_voicemails != null) {
			synchronized (m_vmLock) {
				Collection vms = m_voicemails.values();
				if (vms != null && vms.size() != 0) {
					for (Iterator iter = vms.iterator(); iter.hasNext();) {
						Voicemail vm = (Voicemail) iter.next();
						vm.clearVmFilenameList();
					}
				}
				m_voicemails.clear();
			}
		}

		if (m_folder != null) {
			Thread stopFolderListenerThread = new Thread(Thread.currentThread().getName() + "-StopFolderListener")
			{
				public void run() {
					unRegisterFolderListener();
				}
			};
			stopFolderListenerThread.start();
			try {
				stopFolderListenerThread.join(1000);
			} catch (InterruptedException e) {
			}
			m_folder = null;
		}
		
		if (m_inProgressVoicemailUIDs != null)
			m_inProgressVoicemailUIDs.clear();

        if (m_logger.isInfoEnabled()) {
            m_logger.info("[" + m_folderName + "] Exit");
        }
	}

	private void unRegisterFolderListener()
	{
		// Reads m_folder when the thread runs rather than when it was created.
		m_folder.removeMessageChangedListener(VoicemailFolder.this);
		m_folder.removeMessageCountListener(VoicemailFolder.this);
	}
	
	/**
	 * Refetch all mails of the current imap mail folder.
	 * It reloads and refreshes the voicemail box view with message events
	 * @throws MessagingException, NonVoicemailException, IOException 
	 */
    void refetchMessages() throws MessagingException, NonVoicemailException, IOException
    {
        if (m_logger.isDebugEnabled()) {
            m_logger.debug("refectMessages() - in");
        }
		// Everything below runs under m_vmLock. Unlike open(), the folder must already be open,
		// and new collections are created only when UIDVALIDITY changed.
		synchronized (m_vmLock) {
			if (m_voicemails != null) {
				Collection vms = m_voicemails.values();
				if (vms != null && vms.size() != 0) {
					for (Iterator iter = vms.iterator(); iter.hasNext();) {
						Voicemail vm = (Voicemail) iter.next();
						vm.clearVmFilenameList();
					}
				}
				if (m_logger.isDebugEnabled()) {
		            m_logger.debug("refectMessages() - clear all voicemails cache in voicemail box.");
		        }
				// The cleared map is the same object used as restoredVMList below, so every seen
				// voicemail is rebuilt as new.
				m_voicemails.clear();
			}
			
			long uidValidity = ((UIDFolder) m_folder).getUIDValidity();
			if (m_logger.isInfoEnabled())
				m_logger.info("[" + m_folderName + "]Folder's UIDValidity = " + uidValidity);
			Map restoredVMList = null;
			Set restoredNonVMUIDs = null;
			if (m_uidValidity != UIDVALIDITY_NOTSET && m_uidValidity != uidValidity) // invalid
			{
				if (m_logger.isInfoEnabled())
					m_logger.info("[" + m_folderName + "]Restored mail folder does not match to-be-connected one, reset");
				emptyVMDirectory();
				resetPersistValues();
				m_voicemails = Collections.synchronizedMap(new TreeMap());
				m_nonVoicemailUIDs = Collections.synchronizedSet(new HashSet());
			} else {
				// Here the restored references are the live collections; a known non-voicemail UID
				// is removed from and re-added to the same set, so it stays known.
				restoredVMList = m_voicemails;
				restoredNonVMUIDs = m_nonVoicemailUIDs;
			}

			m_uidValidity = uidValidity;
			
			long originalHighestUID = m_highestUID;
			// A message whose UID is not above m_highestUID is skipped here; only
			// processSeenMessages can bring older messages back.
			processUnseenMessages();
            
            if (originalHighestUID > 0) { 
                processSeenMessages(originalHighestUID, restoredVMList, restoredNonVMUIDs);
                // set dirty flag to force save only if changed
                if ((restoredVMList != null && restoredVMList.size() != 0) ||
                    (restoredNonVMUIDs != null && restoredNonVMUIDs.size() != 0))
                    m_isDirty = true;
            }
        }

        if (m_logger.isDebugEnabled()) {
            m_logger.debug("[" + m_folderName + "] refectMessages() - out");
        }		
    }

	VoicemailBox getMailbox() {
		return m_mailbox;
	}

	Folder getFolder() {
		return m_folder;
	}
	
	/**
	 * Builds the path from the voicemail root directory and the folder name on first call and
	 * creates the directory if needed; the result is cached for later calls.
	 */
	String getFolderDirName()
	{
		if (m_vmFolderDirName == null) {
			m_vmFolderDirName =
				new StringBuffer(VoicemailBox.getVMDirName()).append(File.separatorChar).append(m_folderName).toString();
			File vmFolderDir = new File(m_vmFolderDirName);
			if (!vmFolderDir.exists())
				vmFolderDir.mkdirs();
		}

		return m_vmFolderDirName;
    }
	
	String getFolderName()
	{
		return m_folderName;
    }
	
	/**
	 * Only ever raises the value: after 90, a call with 85 leaves it at 90.
	 */
	void setHighestUID(long uid)
	{
		if (uid > m_highestUID)
			m_highestUID = uid;
    }	
	
	long getUIDValidity()
	{
		return m_uidValidity;
    }
	
	/**
	 * Leaves both collections null, so callers must replace them before use, as open() and
	 * refetchMessages do.
	 */
	void resetPersistValues()
	{
		m_highestUID = UID_NOTSET;
		m_voicemails = null;
		m_nonVoicemailUIDs = null;
	}
	
	
	/**
	 * Serializes the whole object to voicemailfolder.dat in the folder directory. Transient fields
	 * are left out, so the file holds the UIDVALIDITY, highest UID, voicemail map, non-voicemail
	 * UIDs and folder name.
	 */
	void backup()
	{
		String vmFolderfileFullname =
			new StringBuffer(getFolderDirName()).append(File.separatorChar).append("voicemailfolder.dat").toString();
		
		File vmFolderfile = new File(vmFolderfileFullname); 
		// Nothing has changed since the last write, and the file is still there.
		if (vmFolderfile.exists() && !m_isDirty) {
			if (m_logger.isDebugEnabled()) 
				m_logger.debug("[" + m_folderName + "]Nothing to backup since last one");
			return;
		}
		
		FileOutputStream fos = null;
		ObjectOutputStream out = null;
		try {
			fos = new FileOutputStream(vmFolderfileFullname);
			out = new ObjectOutputStream(fos);
			out.writeObject(this);
			out.close();
			m_isDirty = false;
			if (m_logger.isInfoEnabled())
				m_logger.info("[" + m_folderName + "]Done backup mailfolder " + m_folderName + " to file " + vmFolderfileFullname + ";Data:" + getSerializeData()); 
		}
		catch (IOException e)
		{
			m_logger.warn("Failed to backup mailfolder " + m_folderName + " to file " + vmFolderfileFullname, e);
		}
	}
	
	/**
	 * Returns null when no file exists or reading fails, and deletes the file on a class mismatch.
	 * The caller still has to call setMailbox before open().
	 */
	static VoicemailFolder restore(String folderName)
	{
		String vmFolderfileFullname =
			new StringBuffer(VoicemailBox.getVMDirName()).append(folderName).append(File.separatorChar).append("voicemailfolder.dat").toString();
		File vmFolderfile = new File(vmFolderfileFullname);
		VoicemailFolder vmf = null;
		
		if (!vmFolderfile.exists()) {
			if (m_logger.isInfoEnabled()) 
				m_logger.info("Folder file " + vmFolderfileFullname + " does not exist");
			return vmf;
		}
	
		FileInputStream fis = null;
		ObjectInputStream in = null;
		try {
			fis = new FileInputStream(vmFolderfileFullname);
			in = new ObjectInputStream(fis);
			vmf = (VoicemailFolder) in.readObject();
			in.close();
			// The object now matches the file, and the lock and in-progress set are recreated
			// because transient fields come back empty.
			vmf.m_isDirty = false;
			vmf.m_vmLock = new Object();
			vmf.m_inProgressVoicemailUIDs = Collections.synchronizedSet(new HashSet());
			if (m_logger.isInfoEnabled())
				m_logger.info("[" + vmf.m_folderName + "]Done restore mail folder from file " + vmFolderfileFullname + ";Data:" + vmf.getSerializeData());
		} catch (ClassCastException ex) {
			m_logger.warn(
					"ClassCastException encountered when restoring mailbox from file, most likely due to mismatched version",
					ex);
			new File(vmFolderfileFullname).delete();
		} catch (InvalidClassException ex) {
			m_logger.warn("InvalidClassException encountered when restoring mailbox from file, most likely due to mismatched version",
					ex);
			new File(vmFolderfileFullname).delete();
		} catch (Exception ex) {
			m_logger.warn("Exception encountered when restoring mailbox from file", ex);
		}
		
		// Runs whenever the file existed, even if reading it failed, leaving only the folder file
		// itself.
		emptyVMDirectoryCache(folderName); // delete all cache files except the folder file
		
		return vmf;
	}
	
	/**
	 * Short summary used only in backup and restore log lines.
	 */
	String getSerializeData()
	{
			int numVms = 0;
			if (m_voicemails != null)
				numVms = m_voicemails.size();
			StringBuffer buf = new StringBuffer(
					"uidValidity=" + m_uidValidity + ";highestUID=" + m_highestUID + ";#voicemails=" + numVms);
			return buf.toString();
		}
	
	/**
	 * Deletes every file in the folder directory, the saved folder file included; open() uses it
	 * when UIDVALIDITY changed.
	 */
	private void emptyVMDirectory()
	{
		String vmFolderDirName = VoicemailBox.getVMDirName() + m_folderName;
		if (m_logger.isDebugEnabled())
			m_logger.debug("[" + m_folderName + "]empty voicemail folder directory " + vmFolderDirName);
		File dir = new File(vmFolderDirName);

		if (dir.exists()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = new File(dir, children[i]).delete();
				if (m_logger.isDebugEnabled())
					m_logger.debug("voicemail file " + children[i] + (success ? "" : " failed to be") + " deleted");
			}
		}
	}

	/**
	 * Same as emptyVMDirectory but keeps voicemailfolder.dat, so a later restore can still read
	 * it.
	 */
	private static void emptyVMDirectoryCache(String folderName)
	{
		String vmFolderDirName = VoicemailBox.getVMDirName() + folderName;
		if (m_logger.isDebugEnabled())
			m_logger.debug("[" + folderName + "]empty voicemail folder directory " + vmFolderDirName);
		File dir = new File(vmFolderDirName);

		if (dir.exists()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				if (children[i].equalsIgnoreCase("voicemailfolder.dat"))
					continue;
				boolean success = new File(dir, children[i]).delete();
				if (m_logger.isDebugEnabled())
					m_logger.debug("voicemail file " + children[i] + (success ? "" : " failed to be") + " deleted");
			}
		}
	}

	/**
	 * Handles a message removed on the server. The flag is set even when the UID is not cached,
	 * and the remove event fires only when a voicemail was actually dropped.
	 */
	private void removeVoicemail(Message m) {
	    m_isDirty = true;
		Long uid;
		try {
			uid = getMessageUID(m);
		} catch (MessagingException e) {
			m_logger.warn("[" + m_folderName + "]removeVoicemail: Exception encountered", e);
			return;
		}
		if (m_logger.isInfoEnabled())
			m_logger.info("[" + m_folderName + "]Removing message UID=" + uid);
		Voicemail vm = (Voicemail) m_voicemails.remove(uid);
		if (vm != null) {
			vm.clearVmFilenameList();
			m_mailbox.fireVoicemailRemove(vm);
			if (m_logger.isDebugEnabled())
			{
				m_logger.debug("Will refetch the voicemail list now.");
			}
		}
	}

	/**
	 * Map keys are Long, so every lookup must go through this boxing.
	 */
	private Long getMessageUID(Message m) throws MessagingException {
		return new Long(((UIDFolder) m_folder).getUID(m));
	}

	private Voicemail findVoicemail(Message m) throws MessagingException {
	    	return (Voicemail) m_voicemails.get(getMessageUID(m));
	}
    Collection getVoicemails() {
        return m_voicemails.values();
    }    

    /**
     * Fires the remove event only when the UID is cached, so a second call for the same voicemail
     * does nothing.
     */
    void removeVoicemail(Voicemail vm) {
        if (m_voicemails.containsKey(vm.getMessageUID()))
        {
            m_isDirty = true;
            m_voicemails.remove(new Long(vm.getMessageUID()));
            m_mailbox.fireVoicemailRemove(vm);
        }
    }

    /**
     * Drops every cached voicemail flagged deleted, firing a remove event for each, then expunges
     * the server folder. Returns quietly when the folder is not open.
     */
    void expunge() throws MessagingException {
		        	
        if (QaDbg.on()) {
            QaDbg.log("0", "Purge Deleted Voicemail", "100", "-");
        }
        
        if ( m_folder == null) {

            if (QaDbg.on()) {
                QaDbg.log("0", "Purge Deleted Voicemail", "990", "FAIL - Folder is null");
            }
            return;
        }	    
	    
	    // We must remove deleted messages from our VM list as well.
	    synchronized (m_voicemails) {
	        Collection vms = m_voicemails.values();
	        if (vms != null && vms.size() != 0) {
	            for (java.util.Iterator iter = vms.iterator(); iter.hasNext(); ) {
	                Voicemail vm = (Voicemail)iter.next();
	                if (vm.isDeleted()) {
	                    vm.clearVmFilenameList();
	                    iter.remove();
	                    m_mailbox.fireVoicemailRemove(vm);
	                }
	            }
	              
	        }	        
	    }
	    
	    // Now delete
	    m_folder.expunge();
	    
        if (QaDbg.on()) {
            QaDbg.log("0", "Purge Deleted Voicemail", "990", "OK");
        }
	}

        /**
         * purge selected deleted voicemails.
         * 
         * @param vmList -
         *                list of voicemails to be expunged. If vmList is null, it will call
         *                expunge() and other rules will apply.
         */
        void expunge(Voicemail[] vmList) throws MessagingException {
            if (m_logger.isDebugEnabled())
                m_logger.debug("[" + m_folderName + "]Enter.");
            // A null list falls back to expunging everything flagged deleted.
            if (vmList == null) {
                expunge();
            } else {
                // Expunging chosen messages needs IMAPFolder.expunge(Message[]); any other folder
                // type gets UnsupportedOperationException.
                if (!(m_folder instanceof IMAPFolder)) {
                    throw new UnsupportedOperationException("Expunge on specific mail not supported for "
                            + m_folder.getClass() + " folder");
                }
                int size = vmList.length;

                // Check if the messages belong to the current VoicemailFolder
                // If they don't, remove them from the expunge list
                ArrayList/* <Voicemail> */vmBelongsToThisFolder = new ArrayList();
                // Voicemails whose UID is not cached here are dropped from the request, so a list
                // mixing folders only affects this folder.
                for (int i = 0; i < size; i++) {
                    if (m_voicemails.containsKey(vmList[i].getMessageUID())) {
                        vmBelongsToThisFolder.add(vmList[i]);
                    }
                }

                Message[] messages = null;

                if (vmBelongsToThisFolder.size() == 0) {
                    if (m_logger.isDebugEnabled()) {
                        m_logger.debug("The requested expunge voicemail list is not in this folder [" + m_folderName
                                + "]");
                    }
                } else {
                    // Now we have validated the messages, attempt to remove them
                    size = vmBelongsToThisFolder.size();
                    messages = new Message[size];
                    for (int i = 0; i < size; i++) {
                        Voicemail vm = (Voicemail) vmBelongsToThisFolder.get(i);
                        // Remove the voicemail from our voicemail list now, so they will not appear later even though
                        // they may not be deleted at the server yet.
                        removeVoicemail(vm);

                        // An IMAP expunge only removes messages carrying the deleted flag, so the
                        // flag must be set before the expunge below.
                        if (!vm.isDeleted()) { // mark deleted on server right away only if it's not already deleted
                            vm.markDeleted(true);
                        }
                        messages[i] = vm.getMessage();
                        if (m_logger.isDebugEnabled())
                            m_logger.debug("Message expunge VM UID = " + vm.getMessageUID());
                    }

                    ((IMAPFolder) m_folder).expunge(messages);
                }
            }
            if (m_logger.isDebugEnabled())
                m_logger.debug("[" + m_folderName + "]Exit.");

        }

	/**
	 * Only sets the deleted flag on each cached voicemail; nothing is expunged until expunge() is
	 * called.
	 */
	protected void markAllDeleted() throws MessagingException {
	    Collection vms = null;
	    synchronized(m_voicemails) {
	        vms = m_voicemails.values();
	    }
	    
	    if (vms != null && vms.size() != 0) {
	        for (java.util.Iterator iter = vms.iterator(); iter.hasNext();) {
	            Voicemail vm = (Voicemail)iter.next();
	            if (!vm.isDeleted()) {
                	vm.markDeleted(true);
           	    }	            
	        }
	    }
	}	
	
	/**
	 * Copies one message on the server into the target folder's open JavaMail folder; the source
	 * message stays where it is.
	 */
	void copyMessage(Voicemail vm, VoicemailFolder targetVMFolder) throws MessagingException {
		
	        if (m_logger.isDebugEnabled()) {
	            m_logger.debug("[" + m_folderName + "]Enter");
	        }
	    	
		Message []msgs = new Message[1];
		msgs[0] = vm.getMessage();
		m_folder.copyMessages(msgs, targetVMFolder.getFolder());

        if (m_logger.isDebugEnabled()) {
            m_logger.debug("[" + m_folderName + "]Exit");
        }
   		
	}

	/**
	 * Pulls in messages whose UIDs are above m_highestUID. It adds the last message first, then
	 * ranges of up to 20 UIDs walking down, and finally the first message. With UIDs 50 to 100 and
	 * nothing seen, the order is 100, then 80-99, 60-79, 51-59, then 50.
	 */
	private void processUnseenMessages() throws MessagingException
	{
		try {
			int numMsgs = m_folder.getMessageCount();
			if (m_logger.isInfoEnabled()) 
				m_logger.info("[" + m_folderName + "] number of message = " + numMsgs);

			if (numMsgs < 1) { // no message exists
				if (m_logger.isInfoEnabled()) 
					m_logger.info("[" + m_folderName + "]There is no mail in the folder");
				return;
			}

			Message lastMsg = null;
			// need to consider case where new message may have been deleted
			do {
				lastMsg = m_folder.getMessage(numMsgs);
				if (lastMsg != null)
					break;

				// Message not fetched. This could be the new message has been deleted. Get message count again
				numMsgs = m_folder.getMessageCount();
			} while (numMsgs > 0);
			
			if (lastMsg == null) {
				if (m_logger.isInfoEnabled()) 
					m_logger.info("[" + m_folderName + "]There is no mail in the folder any more");
				return;
			}

			long lastUID = ((UIDFolder) m_folder).getUID(lastMsg);

			// The newest UID is not above the boundary, so nothing is new.
			if (lastUID <= m_highestUID) {
				if (m_logger.isInfoEnabled()) 
					m_logger.info("[" + m_folderName + "]There is no new mail in the folder");
				return;
			}
			
			Message firstMsg = m_folder.getMessage(1);
			
			if (firstMsg == null) {
				if (m_logger.isInfoEnabled()) 
					m_logger.info("[" + m_folderName + "]There is no mail in the folder any more");
				return;
			}

			long firstUID = ((UIDFolder) m_folder).getUID(firstMsg);
			
			// Older messages are already known, so the walk stops at the boundary. With a boundary
			// of 90 and last UID 100 only 91-99 are fetched, and the first message is not added.
			if (firstUID <= m_highestUID) {
				firstUID = m_highestUID;
				firstMsg = null;
			}
			
			if (m_logger.isDebugEnabled()) 
				m_logger.debug("[" + m_folderName + "]Add last message in the folder");
			addNewMessages(new Message[] { lastMsg });
			
			long uidEnd = lastUID - 1;
			for (; uidEnd > firstUID; uidEnd -= MAX_FETCH_SIZE) 
			{
				long uidStart = uidEnd - MAX_FETCH_SIZE + 1;
				if (uidStart <= firstUID)
					uidStart = firstUID + 1;

				if (m_logger.isDebugEnabled()) 
					m_logger.debug("[" + m_folderName + "]Retrieve mails with UID " + uidStart + " - " + uidEnd);
				Message[] msgs = ((UIDFolder) m_folder).getMessagesByUID(uidStart, uidEnd);
				if (msgs != null) {
					if (m_logger.isDebugEnabled()) 
						m_logger.debug("[" + m_folderName + "]Add new " + msgs.length + " messages");
					addNewMessages(msgs);
					// Lets the JavaMail message objects drop cached header data once the batch has
					// been turned into voicemails.
					invalidateHeaders(msgs);
				}
			}

			// In a one-message folder the first and last are the same message, which was already
			// added above.
			if (firstMsg != null && firstMsg != lastMsg) {
				if (m_logger.isDebugEnabled()) 
					m_logger.debug("[" + m_folderName + "]Add first message in the folder");
				addNewMessages(new Message[] { firstMsg });
			}
		} catch (MessagingException e) {
			// A failure is recorded on the shared status bucket only for the current mailbox and
			// is always rethrown to the caller.
			m_logger.error("[" + m_folderName + "]exception occured when retrieving messages from folder", e);
			if (m_mailbox.isCurrent()) {
				VMStatusBucket.getInstance().add(VoicemailBox.VMS_FAILED_RETRIEVE_MAILS);
			}
			throw e;
		}
	}

	/**
	 * Walks UIDs from seenHighestUID down to just above the first message's UID in ranges of up to
	 * 20, newest first within each range, then handles the first message. With seenHighestUID 45
	 * and first UID 10 that is 26-45, 11-25, then 10.
	 */
	private void processSeenMessages(long seenHighestUID, Map restoredVMList, Set restoredNonVMUIDs)
			throws MessagingException, NonVoicemailException, IOException {
		if (m_folder.getMessageCount() == 0) { // no message exists
			if (m_logger.isInfoEnabled()) 
				m_logger.info("[" + m_folderName + "]There is no mail in the folder any more");
			return;
		}

		Message firstMsg = m_folder.getMessage(1);
		long firstUID = ((UIDFolder) m_folder).getUID(firstMsg);
		
		long uidEnd = seenHighestUID;
		for (; uidEnd > firstUID; uidEnd -= MAX_FETCH_SIZE) {
			long uidStart = uidEnd - MAX_FETCH_SIZE + 1;
			if (uidStart <= firstUID)
				uidStart = firstUID + 1;
			if (m_logger.isDebugEnabled()) 
				m_logger.debug("[" + m_folderName + "]Retrieve mails with UID " + uidStart + " - " + uidEnd);
			Message[] msgs = ((UIDFolder) m_folder).getMessagesByUID(uidStart, uidEnd);
			if (msgs != null) {
				for (int i = msgs.length - 1; i >= 0; i--)
					processSeenMessage(msgs[i], restoredVMList, restoredNonVMUIDs);
				invalidateHeaders(msgs);
			}
		}
		
		// When the first UID is above seenHighestUID, the first message is new and was already
		// handled by processUnseenMessages.
		if (firstUID <= seenHighestUID) { // the first message was not covered by the loop above
			processSeenMessage(firstMsg, restoredVMList, restoredNonVMUIDs);
		}
	}
	
	/**
	 * A restored voicemail is rebound to the live message and queued again if its download did not
	 * finish. A restored non-voicemail UID is carried over unchanged, and anything else is treated
	 * as new.
	 */
	private void processSeenMessage(Message msg, Map restoredVMList, Set restoredNonVMUIDs)
			throws MessagingException, NonVoicemailException, IOException {
		Long uid = getMessageUID(msg);
		m_logger.info("[" + m_folderName + "]mail uid=" + uid);
		m_logger.info("[" + m_folderName + "]restored voicemails: " + restoredVMList.keySet());
		m_logger.info("[" + m_folderName + "]restored non-voicemails: " + restoredNonVMUIDs);
		Voicemail vm = (Voicemail) restoredVMList.remove(uid);
		if (vm != null) {	// use vm from restored one
			vm.reinit(msg, this);
			if (m_logger.isDebugEnabled()) 
				m_logger.debug("[" + m_folderName + "]Add restored message with UID " + uid + " to list");
			m_voicemails.put(uid, vm);
			if (!vm.isDownloadOk())
				m_mailbox.enqueueToDownloadVoicemailContent(vm);	// re-download it
			m_mailbox.fireVoicemailAdd(vm);
			m_mailbox.firePropertyChangeRefresh();
			return;
		}
		
		if (restoredNonVMUIDs.remove(uid)) {
			m_nonVoicemailUIDs.add(uid);
			return;
		}
		
		// mail was not in the restored lists, handle it as a new one
		addNewMessages(new Message[] { msg });
	}

	/**
	 * Filters out UIDs already cached, known as non-voicemails or in progress, and prefetches
	 * headers unless IDLE runs. It then builds a voicemail per message and fires an add event for
	 * each. Downloads are queued only after the whole batch is added. Each path removes its UID
	 * from the in-progress set again.
	 */
	private void addNewMessages(Message[] msgs) {
	
	        if (m_logger.isDebugEnabled()) {
	            m_logger.debug("[" + m_folderName + "]Enter. # of messages: " + msgs.length); 
	        }

	    m_isDirty = true;
		try {
			// filter voicemails already being process, already known or processed as non-voicemails
			synchronized(m_inProgressVoicemailUIDs) {
				ArrayList msgAddedList = new ArrayList();
				for (int i=0; i<msgs.length; i++) {
				    // Marking the UID in progress under the set's lock makes the check and the
				    // mark one step, so a concurrent call filters the same message out.
				    Long mUid = getMessageUID(msgs[i]);
					if (!m_inProgressVoicemailUIDs.contains(mUid)
							&& !m_nonVoicemailUIDs.contains(mUid)
							&& findVoicemail(msgs[i]) == null) {
					    m_inProgressVoicemailUIDs.add(mUid);
						msgAddedList.add(msgs[i]);
					} else {
						if (m_logger.isDebugEnabled())  {
						    m_logger.debug("[" + m_folderName + "] Message with UID: " + mUid + ", filtered");
						}
					}
				}
				if (m_logger.isDebugEnabled())  {
				    m_logger.debug("[" + m_folderName + "] Filtered # of messages left to process: " + msgAddedList.size());
				}

				if (msgAddedList.size() <= 0) {
					m_logger.info("[" + m_folderName + "]Exit. messages processing already in progress");
					return;
				}
				
				// The array is replaced only when something was filtered, so an unfiltered batch
				// keeps the caller's array.
				if (msgs.length != msgAddedList.size()) {
					Message[] temp = new Message[msgAddedList.size()]; 
					msgs =( Message[]) msgAddedList.toArray(temp);
				}
			}

			if (QaDbg.on()) 
              QaDbg.log("0", "Read Headers", "100", "-");
			
			if (!m_idleRunning)		// don't prefetch headers when IDLE because even X command would terminate IDLE mode
			{
				if (m_logger.isDebugEnabled())
					m_logger.debug("[" + m_folderName + "]No IDLE running. Prefetch - before");
				m_folder.fetch(msgs, m_fp);
				if (m_logger.isDebugEnabled())
					m_logger.debug("[" + m_folderName + "]No IDLE running. Prefetch - after");
			}
			
			if (QaDbg.on()) 
              QaDbg.log("0", "Read Headers", "990", "OK");
		} catch (Exception e) {
			
			if (QaDbg.on()) 
              QaDbg.log("0", "Read Headers", "990", "FAIL");

			m_logger.error("exception occured when fetch new messages", e);
			// Clears the whole in-progress set, including UIDs claimed by other threads, and adds
			// nothing.
			m_inProgressVoicemailUIDs.clear();
			return;
		}

		Voicemail vm = null;
		
		// offer to queue only after all are processed
		ArrayList msgList = new ArrayList();
        
        if (QaDbg.on()) 
            QaDbg.log("0", "Add Voicemail", "100", "Count = " + msgs.length);
        
		// Walks the array from its end; for ranges fetched by UID that means the highest UID
		// first.
		for (int i = msgs.length - 1; i >= 0; i--) {

			Long mUid = null;

			try {
			    mUid = getMessageUID(msgs[i]);
			    vm = Voicemail.createVoicemail(msgs[i], this);
			} catch (NonVoicemailException nve) {
			    if (m_logger.isInfoEnabled()) {
			        m_logger.info("[" + m_folderName + "]not a voicemail, ignore");
			    }
			    // Remembering the UID stops this message from being parsed again by later scans or
			    // events.
			    m_nonVoicemailUIDs.add(mUid);
			    m_inProgressVoicemailUIDs.remove(mUid);
			    continue; // ignore
			} catch (MessageRemovedException mre) {
			    if (m_logger.isInfoEnabled()) {
			        m_logger.info("[" + m_folderName + "]mail is expunged while trying to retrieve it, ignore");
			    }
			    m_inProgressVoicemailUIDs.remove(mUid);
			    continue; // ignore
			} catch (Exception e) {
			    m_logger.error("[" + m_folderName + "]exception occured when create new messages", e);
			    if (m_mailbox.isCurrent()) {
			        VMStatusBucket.getInstance().add(VoicemailBox.VMS_FAILED_RETRIEVE_MAILS);
			    }
			    
		        if (QaDbg.on()) 
		            QaDbg.log("0", "Add Voicemail", "990", "FAIL");
		        
			    m_inProgressVoicemailUIDs.remove(mUid);
			    continue; // skip this one and try the next message
			}
			// Checked after each voicemail is built; a closed mailbox discards that voicemail and
			// abandons the rest of the batch.
			if (m_mailbox.isClosed()) {
				if (m_logger.isInfoEnabled())
					m_logger.info("[" + m_folderName + "]maibox is closed, abort adding new message");
				m_inProgressVoicemailUIDs.clear();
				return;
			}
			
			if (vm != null) {
				m_voicemails.put(new Long(vm.getMessageUID()), vm);
				msgList.add(vm);

				// Tell the mailbox we added a voicemail.
				m_mailbox.fireVoicemailAdd(vm);
				m_mailbox.firePropertyChangeRefresh();
			}
			
			m_inProgressVoicemailUIDs.remove(mUid);
		}
		
        QaDbg.log("0", "Add Voicemail", "990", "OK");
		
		// offer to queue only after all are processed
		for (Iterator it=msgList.iterator(); it.hasNext();) {
			vm = (Voicemail) it.next();
			m_mailbox.enqueueToDownloadVoicemailContent(vm);
		}

        if (m_logger.isDebugEnabled()) {
            m_logger.debug("[" + m_folderName + "]Exit"); 
        }
        
	}
	
    /**
     * Counts cached voicemails not yet read, deleted ones included; returns 0 while the map is
     * null, for example before open().
     */
    int getUnreadVoicemailsCount() throws MessagingException {
        
        int unreads = 0;
       
	if (m_voicemails == null )
		return unreads;

       synchronized (m_voicemails) {
            Collection vms = m_voicemails.values();
            if (vms != null && vms.size() != 0) {
                for (java.util.Iterator iter = vms.iterator(); iter.hasNext();) {
                    Voicemail vm = (Voicemail)iter.next();
                    if (!vm.isRead()) {
                	unreads++;
                    }
                }
            }
       }
        
        return unreads;
    }

    /**
     * Like getUnreadVoicemailsCount but also leaves out voicemails flagged deleted.
     */
    int getUndeletedUnreadVoicemailsCount() throws MessagingException {
        
        int unreads = 0;

	if (m_voicemails == null )
		return unreads;

       synchronized (m_voicemails) {
            Collection vms = m_voicemails.values();
            if (vms != null && vms.size() != 0) {
                for (java.util.Iterator iter = vms.iterator(); iter.hasNext();) {
                    Voicemail vm = (Voicemail)iter.next();
                    if (!vm.isRead() && !vm.isDeleted()) {
                	unreads++;
                    }
                }
            }
       }
        
        return unreads;
    }    
    
    /**
     * Reports false while the folder is not open, even if cached voicemails are flagged deleted.
     */
    boolean deletedVoicemailsExist()
    {
	if (m_folder != null)
	{
	 	 synchronized (m_voicemails) {
	            Collection vms = m_voicemails.values();
	            if (vms != null && vms.size() != 0) {
	                for (java.util.Iterator iter = vms.iterator(); iter.hasNext();) {
	                    Voicemail vm = (Voicemail)iter.next();
	                    if (vm.isDeleted())
				return true;
	                }
	            }
	       }
	      return false;
	}
	else
		return false;
    }

          
    /**
     * Returns null rather than an empty list when the folder or map is missing or no voicemail
     * lacks a user ID.
     */
    List getVoicemailsWithNoUserId()
    {
        List aList = null;
        
    	if (m_folder == null)
    	    return aList;
   
    	if (m_voicemails == null)
    	    return aList;
    	
    	synchronized (m_voicemails) {
            Collection vms = m_voicemails.values();
            if (vms != null && vms.size() != 0) {
                for (java.util.Iterator iter = vms.iterator(); iter.hasNext();) {
                    Voicemail vm = (Voicemail)iter.next();
                    if (vm.getUserId() == null)
                    {
                        if (aList == null)
                            aList = new ArrayList();
                        
                        if (m_logger.isInfoEnabled())
                            m_logger.info("[" + m_folderName + "]This vm does not have user ID.  Its phone == " + vm.getPhoneInNANPFormat());
                        aList.add(vm);
                    }
                }
            }
       }
    	
    	return aList;    
    }
    
	/**
	 * Keeps the open folder in contact with the server for as long as it runs. Each IDLE or
	 * message-count round trip lets JavaMail deliver pending server changes to the listener
	 * methods of this class.
	 */
	private class MessageMonitor extends Thread {
		boolean m_stopRun = false;

		/**
		 * Sets the stop flag. When IDLE is blocking, it also breaks it from a helper thread and
		 * waits up to one second, since the loop cannot see the flag until idle() returns.
		 */
		public void stopRun() {
			if (m_logger.isDebugEnabled()) 
				m_logger.debug("[" + m_folderName + "]enter");
			m_stopRun = true;
			if (m_idleRunning) {
				Thread breakIdleThread = new Thread(Thread.currentThread().getName()+"-BreakIDLE")
				{
					public void run() {
						breakIdle();
					}
				};
				breakIdleThread.start();
				try {
					breakIdleThread.join(1000);
				} catch (InterruptedException e) {
				}
			}
		}

		public void run() {
			if (m_logger.isDebugEnabled()) 
				m_logger.debug("[" + m_folderName + "]enter");
			// The mode is chosen once per thread; a later change to either setting takes effect
			// only with a new monitor, which open() creates.
			boolean idleEnabled = m_mailbox.isIdleEnabled();
			boolean idleSupported = m_mailbox.isIdleSupported();
			if (m_logger.isDebugEnabled()) {
				m_logger.debug("Admin flag to enable IDLE = " + idleEnabled);
				m_logger.debug("Server capability to enable IDLE = " + idleSupported);
			}

			m_idleRunning = false;
			if (idleEnabled && idleSupported) {
				m_logger.info("[" + m_folderName + "]IDLE enabled");
				runIDLE();
			} else {
				m_logger.info("[" + m_folderName + "]Polling enabled");
				runPolling();
			}

			if (m_logger.isDebugEnabled()) 
				m_logger.debug("[" + m_folderName + "]exit");
		}

		/**
		 * Repeats idle() until stopped. Before each call a timer task is armed to break IDLE after
		 * the configured minutes, 29 by default, and it is cancelled once idle() returns. Any
		 * exception ends the loop and reports a lost connection. A setting of "5" gives 5 * 60 *
		 * 1000 = 300000 ms.
		 */
		private void runIDLE() {
			Timer idleBreakTimer = new Timer(true);
			TimerTask idleBreakTT = null;
			IMAPFolder f = (IMAPFolder) m_folder;
			m_idleRunning = true;
			boolean connectionLost = false;
			int idleExpireTimeInMinute = 29;
			String idleExpireTimeInMinuteStr = VoicemailServerInfo.getInstance().getIdleExpireTimeInMinute();
			if ((idleExpireTimeInMinuteStr == null) || (idleExpireTimeInMinuteStr.trim().length() == 0))
			{
				if (m_logger.isWarnEnabled())
					m_logger.warn("[" + m_folderName + "]Failed to get voicemail idle expire time in config.  Will set the default");
			}
			else
			{
				try
				{
					idleExpireTimeInMinute = Integer.parseInt(idleExpireTimeInMinuteStr);
				}
				catch (Exception ex)
				{
					m_logger.error("[" + m_folderName + "]Failed to convert voicemail idle expire time in config. Will set the default", ex);
					idleExpireTimeInMinute = 29;
				}
			}
			// A non-numeric setting has already fallen back to 29 minutes here.
			int idleExpireTimeInMS = idleExpireTimeInMinute * 60 * 1000;
			if (m_logger.isInfoEnabled())
				m_logger.info("[" + m_folderName + "]voicemail idle expire time is " + idleExpireTimeInMS + " ms (" + idleExpireTimeInMinute + " min)");
		
			while (!m_stopRun)
			{
				try {
					idleBreakTT = new KeepAliveTask();
					idleBreakTimer.schedule(idleBreakTT, idleExpireTimeInMS);
					if (m_logger.isDebugEnabled())
						m_logger.debug("[" + m_folderName + "]start IDLE");
					f.idle();
					idleBreakTT.cancel();
					if (m_logger.isDebugEnabled())
						m_logger.debug("[" + m_folderName + "]IDLE complete");
				} catch (Exception ex) {
					if (m_logger.isWarnEnabled())
						m_logger.warn("[" + m_folderName + "]Exception encountered when try to execute IDLE", ex);
					connectionLost = true;
					break;
				}
			}
			// Cancels the daemon timer so no keep-alive task outlives the loop.
			idleBreakTimer.cancel();
			if (m_logger.isDebugEnabled()) 
				m_logger.debug("[" + m_folderName + "]IDLE stopped");
			m_idleRunning = false;
			
			if (connectionLost)
				m_mailbox.fireOnConnectionLost();
		}

		/**
		 * Fires only if IDLE is still running when the timer expires.
		 */
		private class KeepAliveTask extends TimerTask {
			public void run() {
				if (m_idleRunning) breakIdle();
			}
		}

		/**
		 * Breaks a pending IDLE by issuing another folder command, so that waiting on IDLE
		 * does not last until the connection times out.
		 */
		private void breakIdle() {
			try {
				if (m_logger.isDebugEnabled())
					m_logger.debug("[" + m_folderName + "]Breaking IDLE");
				if (m_folder != null) {
					m_folder.getMessageCount();
				}  
			} catch (Exception e) {
				if (m_logger.isWarnEnabled())
					m_logger.warn("[" + m_folderName + "]Exception encountered when try to break IDLE", e);
			}
		}

		/**
		 * Sleeps for the interval, then asks for the message count so the server reports changes.
		 * A messaging error or unexpected throwable reports a lost connection and ends the thread.
		 */
		private void runPolling() {
			int pollIntSec = POLL_INTERVAL_SECONDS_DEFAULT;
			String pollIntSecProp = null;
			
			pollIntSecProp = VoicemailServerInfo.getInstance().getPollIntSecProp();

			if (pollIntSecProp == null) {
				if (m_logger.isWarnEnabled())
					m_logger.warn("[" + m_folderName + "]Failed to get voicemail polling interval.");
			}

			if (pollIntSecProp == null || pollIntSecProp.length() == 0) {
				pollIntSec = POLL_INTERVAL_SECONDS_DEFAULT;
			} else {
				try {
					pollIntSec = Math.max(Integer.parseInt(pollIntSecProp), POLL_INTERVAL_SECONDS_MINIMUM);
				} catch (NumberFormatException nfe) {
					m_logger.error("[" + m_folderName + "]Failed to convert voicemail polling interval. Will set the default", nfe);
					pollIntSec = POLL_INTERVAL_SECONDS_DEFAULT;
				}
			}
			int pollIntMS = pollIntSec * 1000;
			if (m_logger.isInfoEnabled()) 
				m_logger.info("[" + m_folderName + "]voicemail polling interval - " + pollIntMS + " ms");

			while (!m_stopRun) {
				try {
					Thread.sleep(pollIntMS);
                } catch (InterruptedException e) {}

				// Checked again after sleeping so a stop request during the sleep does not trigger
				// one more server call.
				if (m_stopRun)
					break;

				try {
					m_folder.getMessageCount();
                } catch (MessagingException e) {
					if (m_logger.isWarnEnabled())
						m_logger.warn(
								"[" + m_folderName + "]exception while trying to get the message count. Ignore it.", e);
					
                    m_mailbox.onConnectionLost();

					return;
				} catch (NullPointerException npe) {
					// An NPE may follow a message deletion; ignore it in that case.
					if (m_ignoreNPE) {
						if (m_logger.isInfoEnabled())
							m_logger.info("[" + m_folderName + "]NPE exception trying to get message count. Ignore it");	
						
						// ignore and keep polling
						continue;
					} else {
					    m_logger.error("[" + m_folderName + "]unexpected exception trying to get message count", npe);
                	    m_mailbox.onConnectionLost();
					    return;
					}
				} catch (Throwable t) {					
				    m_logger.error("[" + m_folderName + "]unexpected exception trying to get message count", t);
           	        m_mailbox.onConnectionLost();
				    return;  // quit
				}
				finally {
					//reset..
					m_ignoreNPE = false;
				}
			}
		}
	}

	/**
	 * Runs on JavaMail's event thread; the filtering in addNewMessages keeps duplicates out.
	 */
	public void messagesAdded(MessageCountEvent evt) {
		Message[] msgs = evt.getMessages();

		if (m_logger.isInfoEnabled()) 
			m_logger.info("[" + m_folderName + "]" + msgs.length + " new message added");
		addNewMessages(msgs);
	}

	public void messagesRemoved(MessageCountEvent evt) {
		Message[] msgs = evt.getMessages();

		if (m_logger.isInfoEnabled()) 
			m_logger.info("[" + m_folderName + "] - " + msgs.length + " message removed");
		for (int i = 0; i < msgs.length; i++) {
			if (m_logger.isDebugEnabled()) 
				m_logger.debug("[" + m_folderName + "]Delete message #" + (i + 1) + "-" + msgs[i]);
			removeVoicemail(msgs[i]);
		}

		// One refresh for the whole batch rather than one per message.
		m_mailbox.firePropertyChangeRefresh();
	}

	/**
	 * Routes flag and envelope changes to the cached voicemail. A message expunged meanwhile is
	 * dropped from the cache, and any other messaging error is treated as a lost connection.
	 */
	public void messageChanged(MessageChangedEvent evt) {
		Message m = evt.getMessage();
		int ct = evt.getMessageChangeType();
		Voicemail vm = null;

		try {
			
			if (m_logger.isInfoEnabled())
				m_logger.info("[" + m_folderName + "]Message change event received for message UID=" + ((UIDFolder) m_folder).getUID(m));
			
			vm = findVoicemail(m);
			if (vm == null) {
				m_logger.warn("[" + m_folderName + "]cannot find voicemail for changed message UID=" + ((UIDFolder) m_folder).getUID(m));
				return;
			}
			
			switch (ct) {
			case MessageChangedEvent.FLAGS_CHANGED:
			    // Ignore the next polling NPE only if the message has just been marked deleted
			    // and was not already marked deleted before.
			    if (!vm.isDeleted() && m.isSet(Flags.Flag.DELETED)) {
	            	m_ignoreNPE = true;   
			    }
	
				vm.onFlagsChanged();
				break;
			case MessageChangedEvent.ENVELOPE_CHANGED:
				vm.onEnvelopeChanged();
				break;
			default:
				m_logger.warn("unsupported message change event type - " + ct);
			}
		} catch (MessageRemovedException mre) {
			if (m_logger.isInfoEnabled())
				m_logger.info("message expunged on handling messageChanged event");
			if (vm != null) {	// may not be able to get vm for delted message which has flags changed
				removeVoicemail(vm);
			}
			m_mailbox.firePropertyChangeRefresh();
		} catch (MessagingException e) {
			m_logger.warn("exception received on handling messageChanged event. Will set onConnectionLost.", e);
            m_mailbox.onConnectionLost();
		}
	}
	/**
	 * Releases cached header data on IMAP and POP3 messages; a NullPointerException on one message
	 * is skipped so the rest are still handled.
	 */
	private void invalidateHeaders(Message[] messages) {
		for (int i=0; i<messages.length; i++) {
			try{
				if(messages[i] instanceof IMAPMessage){
					((IMAPMessage)messages[i]).invalidateHeaders();
				}
				else if (messages[i] instanceof POP3Message){
					((POP3Message)messages[i]).invalidate(true);
				}
			}
			catch(NullPointerException nullExp){
				// ignored
			}
		}			
	}
}
