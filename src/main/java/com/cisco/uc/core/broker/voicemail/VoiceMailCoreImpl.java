/*
 * Wraps one Voicemail from the IMAP provider as a voice message core: sender, header, status and
 * part queries go to the wrapped voicemail, while conversation state, contact id and initiator
 * participant id are held here. whatAudioPartPrepNeeded sorts the audio parts into an int code for
 * what they still need (nothing, decrypt, download, or both). reDownloadContentOfVoicemail checks
 * secure-access and playback/decrypt capabilities, then uses that code to enqueue decrypt work
 * through VmwsHelper and/or start a download, answering with an int result code. Pending decrypt
 * transactions live in two transient maps keyed by transaction id and are guarded by locking on
 * the wrapped voicemail, so those maps and the retry count are not serialized with the object.
 */
package com.cisco.uc.core.broker.voicemail;

import com.cisco.uc.core.common.voicemail.BaseVoiceMessageCore;
import com.cisco.uc.core.provider.voicemail.imap.PartDescriptor;
import com.cisco.uc.core.provider.voicemail.imap.Voicemail;
import com.cisco.uc.core.provider.voicemail.imap.VoicemailDownloadException;
import com.cisco.uc.core.provider.voicemail.imap.VoicemailDownloadFailedException;
import com.cisco.uc.core.provider.voicemail.imap.VoicemailDownloadUnfinishedException;

import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.log4j.Logger;

public class VoiceMailCoreImpl extends BaseVoiceMessageCore implements Serializable, VoiceMailCore {
	private static final long serialVersionUID = 181606296960239569L;

	private static Logger logger = Logger.getLogger("VoiceMailService");

	/**
	 * Never null after construction through the two-argument constructor, which takes the
	 * voicemail's own id or falls back to a random UUID.
	 */
	private String initiatorParticipantId;

	private String conversationState;
	private String contactId;
	private String messageId;
	private Voicemail m_voicemail;
	
	/**
	 * Both maps use the same decrypt transaction id as key: one holds the part being decrypted,
	 * the other the object given with the request. They are created lazily in addDecryptId and set
	 * back to null by releaseWaitingTransactions.
	 */
	private transient Map<String, PartDescriptor> decryptTransactionIdToPartDescriptorIdMap;
	private transient Map<String, Object> decryptTransactionIdToRequestManagedObMap;
	/**
	 * Counts decrypt-only attempts in reDownloadContentOfVoicemail; it is set back to 0 when it
	 * reaches 5.
	 */
	private transient int m_decryptRetryCount;
	
	/**
	 * May be null; addListener, removeListener and the secure-access check in
	 * reDownloadContentOfVoicemail each test for null before using it.
	 */
	private VoiceMailServiceCoreImpl m_voiceMailServiceCore = null;

	public VoiceMailCoreImpl(VoiceMailServiceCoreImpl voiceMailServiceCore, Voicemail vm) {
		// A null voicemail, or one without an initiator participant id, gets a fresh random UUID,
		// so each core has an id.
		this(voiceMailServiceCore, vm, (vm == null || vm.getInitiatorParticipantId() == null) ? UUID.randomUUID().toString() : vm.getInitiatorParticipantId());
	}
	
	public VoiceMailCoreImpl(VoiceMailServiceCoreImpl voiceMailServiceCore, Voicemail vm, String initParticipantId) {
		initiatorParticipantId = initParticipantId;
		conversationState = "UNKNOWN";
		contactId = "";
		m_voicemail = vm;
		m_decryptRetryCount = 0;
		// With a null voicemail only the locally held fields are usable, because most accessors
		// below dereference m_voicemail.
		messageId = (vm==null)?null:vm.getId();
		m_voiceMailServiceCore = voiceMailServiceCore;
	}
	
	public VoiceMailCoreImpl(VoiceMailCoreImpl vmc) {
		// Starts from the three-argument constructor and then copies the local state; the decrypt
		// maps stay null, so the copy has no pending transactions of its own.
		this(vmc.m_voiceMailServiceCore, vmc.m_voicemail, vmc.initiatorParticipantId);
		conversationState = vmc.conversationState;
		contactId = vmc.contactId;
		m_voicemail = vmc.m_voicemail;
		m_decryptRetryCount = vmc.m_decryptRetryCount;
		messageId = vmc.messageId;
	}

	public String getInitiatorParticipantId() {
		return initiatorParticipantId;
	}
	
	public void setInitiatorParticipantId(String value) {
		initiatorParticipantId = value;
	}

	public String getMessageId() {
        return messageId;
    }

    public String getSenderDisplayName() {
        return m_voicemail.getDisplayName();
    }

  

    public String getSenderPhone() {
        return m_voicemail.getPhone();
    }

    
    public String getSenderAlias() {
        return m_voicemail.getUserId();
    }

    
    public String getSubject() {
        return m_voicemail.getSubject();
    }

  
    public String getImportance() {
        return m_voicemail.getImportanceHeader();
    }

    
    public String getSensitivity() {
        return m_voicemail.getSensitivityHeader();
    }

 
    public long getReceivedDate() {
        return m_voicemail.getReceivedTime();
    }

    
    public boolean isRead() {
        return m_voicemail.isRead();
    }

 
    public boolean isDeleted() {
        return m_voicemail.isDeleted();
    }
    
 
    public boolean isSecure() {
        return m_voicemail.isSecure();
    }
    
 
    public boolean isEncrypted() {
        return m_voicemail.isEncrypted();
    }

  
    public int getDuration() {
        long l = m_voicemail.getMessageDuration();
        // Negative durations are clamped to 0, so -1 gives 0; a non-negative long is narrowed to
        // int by intValue.
        return l<0L?0:new Long(l).intValue();
    }
	
	public String getConversationState() {
		return conversationState;
	}

	public void setConversationState(String state) {
		conversationState = state;
	}

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String id) {
		contactId = id;
	}
	
	/**
	 * Returns the same value as getDownloadStatus; both read the wrapped voicemail's status.
	 */
	public int getContentDownloadStatus() {
	    return m_voicemail.getDownloadStatus();
	}
	
	public int getDownloadStatus() {
	    return m_voicemail.getDownloadStatus();
	}
	
	public void setDownloadStatus(int stat) {
	    m_voicemail.setDownloadStatus(stat);
	}
	
	
	public void resetDownloadStatus() {
	    // Only status 8 is changed; every other status is left as it is. Status 2 is set first,
	    // and the check below can then replace it with 0.
	    if (getContentDownloadStatus() == 8) {
	        m_voicemail.setDownloadStatus(2);
	        
	        // If the audio still has to be downloaded, mark the download as not started
	        int prepNeeded = whatAudioPartPrepNeeded();
	        logger.debug("whatAudioPartPrepNeeded() preparation needed="+prepNeeded);
	        if(prepNeeded == 2 || prepNeeded == 3) {
	            logger.debug("Setting download status to DOWNDLOAD_STATUS_NOTSTARTED");
	            m_voicemail.setDownloadStatus(0);
	        } 
	    }
	    
	}
	
    public String[] getVMFilenames() throws VoicemailDownloadException {
        return m_voicemail.getVMFilenames();
    }

    public PartDescriptor[] getVMDescriptors() throws VoicemailDownloadException {
        return m_voicemail.getVMDescriptors();
    }
	
    public PartDescriptor[] getPartDescriptors() {
        return m_voicemail.getPartDescriptors();
    }

    /**
     * True only for prep code 0; the no-parts (-1) and failure (-2) codes also give false.
     */
    public boolean isAudioFileAvailable() {
        return isAudioPartAvailable()==0;
    }
    
    public int isAudioPartAvailable() {
        // Despite the name, this returns the int prep code, not a boolean.
        return whatAudioPartPrepNeeded();
    }
    
    /*
     * Returns 0 if nothing is needed, 1 for decrypt, 2 for download, 3 for download and decrypt,
     * -1 if there are no parts and -2 on failure.
     */
    private int whatAudioPartPrepNeeded() {
        // Parts are scanned in order, and the first part needing download ends the scan with
        // prepNeeded + 2. Example: parts [downloaded and needing decryption, not yet downloaded]
        // set 1 on the first part and return 3 on the second; a single unencrypted part that is
        // not yet downloaded returns 0 + 2 = 2.
        int prepNeeded=0;
        PartDescriptor[] pda = null;
        try {
        	pda = getVMDescriptors();
        	if (pda == null || pda.length == 0) {
                logger.warn("No audio file associated with this voicemail, id="+messageId);
                return -1;
            } else {
                if (logger.isDebugEnabled()) {logger.debug(" Got message parts, len="+pda.length);}
                for (int i=0; i<pda.length; i++) {
                    if (pda[i].needDownload()) {
                    	if (logger.isDebugEnabled()) {logger.debug("Audio file at index="+i+" name="+pda[i].getFilename()+" not found on disk");}
                    	// The part's own encryption is checked only while no earlier part has
                    	// asked for decryption; if an earlier part did, 3 is returned without
                    	// touching this part.
                    	if(prepNeeded == 0 && pda[i].isEncrypted()) {
    						// Clears any cached wave data of an encrypted part before it is
    						// downloaded again.
    						pda[i].setWaveFileData(null);
    						if (pda[i].needDecryption()) {
                                prepNeeded = 1;
                            }
                        }
                        return prepNeeded + 2;
                    } else {
                        // The content is already downloaded, so detect encryption here
                        if (pda[i].needEncryptDetection()) {
                            pda[i].performEncryptDetect();
                        }
                    }

                    // Downloaded and encrypted, decryption still needed
                    if (!pda[i].needEncryptDetection() && pda[i].needDecryption()) {
                        if (logger.isDebugEnabled()) {logger.debug("Audio file "+pda[i].getFilename()+" is encrypted and requires decryption");}
                        prepNeeded = 1;
                    }
                }
            }            
        } catch (VoicemailDownloadUnfinishedException vfuEx) {
            logger.warn("whatAudioPartPrepNeeded - failed due to VoicemailDownloadUnfinishedException, id="+messageId);
            // An unfinished download yields the same code as decrypt-only, so
            // reDownloadContentOfVoicemail takes the decrypt path for it.
            return 1;
        } catch (VoicemailDownloadFailedException vfEx) {
            logger.warn("whatAudioPartPrepNeeded - failed due to VoicemailDownloadFailedException, id="+messageId);
            // A failed download, like any other exception below, yields -2.
            return -2;
        } catch (Exception ex) {
            logger.warn("whatAudioPartPrepNeeded - failed for message, id="+messageId+" exception="+ex.getMessage(), ex);
            return -2;
        }
        return prepNeeded;
    }

    /**
     * Result codes: 0 once work is queued, 1 when a secure message is not allowed by the service
     * core, 3 when playback is not supported, 2 when decrypt is not supported, 10 at the decrypt
     * retry limit, and 11 when nothing was queued.
     */
    public int reDownloadContentOfVoicemail() {
        
        // determine if the feature is supported 
        VmwsHelper vmwsHelper = VmwsHelper.getInstance();
        // Unsecured messages pass; secure ones need a non-null service core that reports secure
        // message access.
        boolean allowSecurePlayback = !isSecure() || (m_voiceMailServiceCore == null ? false : m_voiceMailServiceCore.isSupportSecureMessageAccess());
        if (!allowSecurePlayback) {
            return 1;
        }
        // Messages that are neither secure nor encrypted pass; any other message needs the
        // helper's secure playback support.
        allowSecurePlayback = (!isSecure() && !isEncrypted()) || 
                                vmwsHelper.isSecureMessagePlaybackSupported();
        if (!allowSecurePlayback) {
            // secure playback disabled
            return 3;
        }
        boolean allowSecureDecrypt = true;
        // Only encrypted messages need decrypt support; for the rest the flag stays true.
        if(isEncrypted()) {
            allowSecureDecrypt = vmwsHelper.isSecureMessageDecryptSupported();
            if (!allowSecureDecrypt) {
                return 2;
            }
        }
        
        boolean queueDownload = false;
        boolean queueDecrypt = false;
        
        // determine which download and decrypt operations the parts need
        int opNeeded = whatAudioPartPrepNeeded();
        if (opNeeded == -2) {
            if (logger.isDebugEnabled()) {logger.debug("Exception reported");}
        } else if (opNeeded == -1) {
            if (logger.isDebugEnabled()) {logger.debug("No part array or message was never processed before");}
        } else if (opNeeded == 0) {
            logger.warn("No download or decrypt needed");
        } else if (opNeeded == 1) {
            // need to do decrypt
            if (!allowSecureDecrypt) {
                logger.warn("Secure Encrypted Message - Decryption is not supported");
                return 9;
            }
            if (!allowSecurePlayback) {
                logger.warn("Secure Encrypted Message - Stream Playback not supported");
                return 3;
            }
            queueDecrypt = true;
        } else if (opNeeded == 2) {
            // need to do download 
            if (!allowSecurePlayback) {
                logger.warn("Secure Message - Stream Playback not supported");
                return 3;
            }
            queueDownload = true;
        } else if (opNeeded == 3) {
            // need to do download and decrypt
            if (!allowSecurePlayback || !allowSecureDecrypt) {
                logger.warn("Secure Encrypted Message - Decrypt and/or Stream Playback not supported");
                return 3;
            }
            queueDownload = true;
            queueDecrypt = true;
        }
        
        // perform the required ops
        if (queueDecrypt) {
            // after too many decrypt retries, mark the voicemail as failed
            if (!queueDownload) {
                // retries are only counted when no download is queued
                m_decryptRetryCount += 1;
            }
            // Example: five decrypt-only calls in a row raise the count to 1 through 5. The first
            // four enqueue a decrypt; the fifth sets the count to 0, sets status 8 and returns 10
            // without enqueuing.
            if (m_decryptRetryCount >= 5) {
                m_decryptRetryCount = 0;
                m_voicemail.setDownloadStatus(8);
                return 10;
            } else {
                //queue the decrypt
                vmwsHelper.enqueueToDecryptVoicemailContent(this, queueDownload);
            }
        }
        if (queueDownload) {
            if (logger.isDebugEnabled()) { logger.debug("Enqueue to redownload this voicemail: " + getMessageId() + " from: " + getSenderDisplayName());}
            // When a download is queued it takes precedence, and the status reset below is
            // skipped.
            m_voicemail.reDownloadContentOfVoicemail();
            return 0;
        } else if (queueDecrypt) {
            if (logger.isDebugEnabled()) { logger.debug("Enqueue to decrypt this voicemail: " + getMessageId() + " from: " + getSenderDisplayName());}
            // Decrypt-only work sets the download status to 0 after the decrypt is enqueued.
            m_voicemail.setDownloadStatus(0);
            return 0;
        } else if (!queueDecrypt && !queueDownload) {
            logger.warn("Download and Decrypt operation are not required");
        }
        // Reached only for prep codes -2, -1 and 0.
        return 11; 
    }
    
	public void addDecryptId(String id, PartDescriptor part, Object requestedOb) {
		// Both maps are created even when id or part is null, and then nothing is stored. A null
		// requestedOb is stored as is.
		synchronized (m_voicemail) {
			if (decryptTransactionIdToPartDescriptorIdMap == null) {
				decryptTransactionIdToPartDescriptorIdMap = new HashMap<String, PartDescriptor>();
			}
			if (decryptTransactionIdToRequestManagedObMap == null) {
				decryptTransactionIdToRequestManagedObMap = new HashMap<String, Object>();
			}
			if (id == null ||
			    part == null) {
				return;
			}
			decryptTransactionIdToPartDescriptorIdMap.put(id, part);
			decryptTransactionIdToRequestManagedObMap.put(id, requestedOb);
		}
	}

	public PartDescriptor removeDecryptIdPart(String id) {
	    // A null id returns at once, without locking and without logging.
	    if (id == null) {
	        return null;
	    }
		synchronized(m_voicemail) {
	        if (decryptTransactionIdToPartDescriptorIdMap == null) {return null; }
	        PartDescriptor part = decryptTransactionIdToPartDescriptorIdMap.remove(id);
	        if (part != null) {
	            return part;
	        }
	    }
	    // Reached both when the id is unknown and when its entry was removed; each map needs its
	    // own remove call to clear an entry.
	    logger.error("removeDecryptIdPart() - out - transactionId not found in transaction store: "+id);
	    return null;
	}

	public Object removeDecryptIdData(String id) {
	    if (id == null) {
	        return null;
	    }
		synchronized(m_voicemail) {
	        if (decryptTransactionIdToRequestManagedObMap == null) {return null; }
	        Object obj = decryptTransactionIdToRequestManagedObMap.remove(id);
	        if (obj != null) {
	            return obj;
	        }
	    }
	    // A stored null value (requestedOb may be null) is removed but also lands here, logged as
	    // not found.
	    logger.error("removeDecryptIdData() - out - transactionId not found in transaction store: "+id);
	    return null;
	}

	public boolean hasMoreWaitingTransactions() {
		synchronized(m_voicemail) {
			if (decryptTransactionIdToPartDescriptorIdMap == null) {return false; }
			// Pending work is judged only from the part map; entries left only in the data map do
			// not count.
			return !decryptTransactionIdToPartDescriptorIdMap.isEmpty();
		}
	}

	public boolean hasFailedTransactions() {
		// getFirstFailureStatusCode returns -1 for a null descriptor array or an exception, so
		// those cases also count as failures.
		return getFirstFailureStatusCode() < 0;
	}
	
	/**
	 * Returns the first negative part status code in array order, 0 when none is negative, and -1
	 * when there are no descriptors or an exception occurs.
	 */
	public int getFirstFailureStatusCode() {
	    try {
    	    PartDescriptor[] descriptors = getPartDescriptors();
            if (descriptors == null) {return -1;}
    		for (int i = 0; i < descriptors.length; i++) {
    			int statusCode = descriptors[i].getStatusCode();
    			if (statusCode < 0) {
    			    return statusCode;
    			}
            }
    		return 0;
		} catch (Exception ex) {
			logger.warn("Catching exception when getting the part descriptor status code.", ex);
		}
		return -1;
	}
	
	public boolean hasRetryTransactions() {
        try {
            PartDescriptor[] descriptors = getPartDescriptors();
            if (descriptors == null) {return false;}
            for (int i = 0; i < descriptors.length; i++) {
                // Status codes 2 and 3 count as retries; a null array or any exception gives
                // false.
                if (descriptors[i].getStatusCode() == 2 ||
                	descriptors[i].getStatusCode() == 3) {
                    return true;
                }
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }
	
	public boolean releaseWaitingTransactions() {
		// Both maps are cleared and set to null, so the next addDecryptId creates them again. Any
		// InputStream values are closed first, with close errors ignored, and the method returns
		// true in every case.
		synchronized(m_voicemail) {
			if (decryptTransactionIdToPartDescriptorIdMap != null) {
				decryptTransactionIdToPartDescriptorIdMap.clear();
				decryptTransactionIdToPartDescriptorIdMap = null;
			}
			if (decryptTransactionIdToRequestManagedObMap != null) {
				Object[] values = decryptTransactionIdToRequestManagedObMap.values().toArray();
				for (int i = 0; i < values.length; i++) {
					if (values[i] != null &&
						values[i] instanceof InputStream) {
						try {
							((InputStream)values[i]).close();
						} catch (Exception cEx) {
							// don't care if we can't close the inputstream w/ error
						}
					}
				}

				decryptTransactionIdToRequestManagedObMap.clear();
				decryptTransactionIdToRequestManagedObMap = null;
			}
		}
		return true;
	}
	
    public PartDescriptor findPartDescriptorById(String partId) {
        if (partId == null) {return null;}
        try {
            // Searches the audio descriptors from getVMDescriptors, not getPartDescriptors. Any
            // exception, including one from a descriptor with a null id, ends the search with
            // null.
            PartDescriptor[] descriptors = getVMDescriptors();
            if (descriptors == null) {return null;}
            for (int i = 0; i < descriptors.length; i++) {
                if (descriptors[i].getId().equals(partId)) {
                    return descriptors[i];
                }
            }
            return null;
        } catch (Exception ex) {
            return null;
        }
    }
    
    /**
     * Listeners are registered on the shared service core rather than per message; nothing happens
     * when the core is null.
     */
    public void addListener(VoicemailListener listener) {
        if (m_voiceMailServiceCore != null) {
            if (logger.isDebugEnabled()) {
                logger.debug("Adding listener : " + listener);
            }
            m_voiceMailServiceCore.addVoicemailListener(listener);
        }
    }
    
    public void removeListener(VoicemailListener listener) {
        if (m_voiceMailServiceCore != null) {
            if (logger.isDebugEnabled()) {
                logger.debug("Remove listener : " + listener);
            }
            m_voiceMailServiceCore.removeVoicemailListener(listener);
        }
    }
}
