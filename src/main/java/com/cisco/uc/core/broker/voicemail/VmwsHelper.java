/*
 * Drives asynchronous decryption of a voicemail's secure parts through a VMWS service and handles
 * the answers as a listener. enqueueToDecryptVoicemailContent reserves one transaction per part
 * that needs decryption and opens each part's file as a stream. It records part and stream on the
 * voicemail under the transaction id, maps a generated client id to the voicemail, and then posts
 * the requests. onVmwsMessageEncryptionResponse finds the voicemail by client id, takes back the
 * part and stream for the transaction id, closes the stream and sets a status code on the part
 * from the first result. Once the voicemail has no waiting transactions, it sets the download
 * status or starts a re-download. The other callbacks do nothing beyond logging, and
 * setVmwsService must be called before any decryption can be queued.
 */
package com.cisco.uc.core.broker.voicemail;

import com.cisco.uc.core.broker.vmws.VmwsServiceCore;
import com.cisco.uc.core.broker.vmws.VmwsServiceListener;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.provider.voicemail.imap.PartDescriptor;
import com.cisco.uc.core.provider.voicemailwebservice.VmwsMessageEncryptionResult;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsCodes;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstants;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class VmwsHelper implements VmwsServiceListener {
	/**
	 * Creates the single instance on first call; the private constructor makes this the only way
	 * to get one.
	 */
	public static VmwsHelper getInstance() {
		if (m_instance == null) {
			m_instance = new VmwsHelper();
		}
		
		return m_instance;
	}
	
	private static Logger logger = Logger.getLogger("VoiceMailService");
	/**
	 * Per voicemail, TRUE means decryption was deferred with delayForDownload and FALSE means a
	 * request run was started; isPendingDecrypt reads it.
	 */
	private Map<VoiceMailCoreImpl, Boolean> m_decryptPendingMap = Collections.synchronizedMap(new HashMap<VoiceMailCoreImpl, Boolean>());
	/**
	 * Maps a client id string to the voicemail whose decrypt requests are in flight. Entries are
	 * added just before posting and removed when the voicemail's transactions are all answered or
	 * when enqueueing returns no transaction id.
	 */
	private Map<String, VoiceMailCoreImpl> m_vmwsAsynchRequestMap = Collections.synchronizedMap(new HashMap<String, VoiceMailCoreImpl>());
	private VmwsServiceCore m_vmwsService;
	
	private static VmwsHelper m_instance = null;
	
	private VmwsHelper() {
	}
	
	public void setVmwsService(VmwsServiceCore vmwsService) {
		m_vmwsService = vmwsService;
	}
	
	/**
	 * A voicemail with no entry gives null, which fails the instanceof test, so the answer is
	 * false.
	 */
	public boolean isPendingDecrypt(VoiceMailCoreImpl vm) {
		Object pendingDecryptObj = m_decryptPendingMap.get(vm);
		if (pendingDecryptObj instanceof Boolean) {
			return ((Boolean)pendingDecryptObj).booleanValue();
		}
		
		return false;
	}
	
	@Override
	public void onVmwsStatusChanged(int vmwsStatus, int vmwsCode) {
		if (logger.isDebugEnabled()) {
            logger.debug("onVmwsStatusChanged() - in - Status: "+ vmwsStatus +"[" + VmwsCodes.toString(vmwsStatus)+ "], Cause Code: "+ vmwsCode +"["+ VmwsCodes.toString(vmwsCode) + "]");
        }
		
		switch (vmwsStatus) {
		default:
			break;
		}
	}

	@Override
	public void onVmwsProbeResponse(int opId, boolean success, int vmwsCode,
			String vmwsType) {
		if (logger.isDebugEnabled()) {
			logger.debug("onVmwsProbeResponse() - in - OpId: "+ opId +", Success: "+ success +", Code: "+ vmwsCode +"["+ VmwsCodes.toString(vmwsCode) + "]"+", Server Type: "+ vmwsType);
		}
		
		switch (opId) {
        default:
        	break;
        }
	}
	
	@Override
	public void onVmwsAuthenticationResponse(String clientId, String reqId, int opId, boolean success, int vmwsCode) 
	{
		if (logger.isDebugEnabled()) {
			logger.debug("onVmwsAuthenticationResponse() - in - ClientId: "+ clientId +", TransactionId: "+ reqId +", OpId: "+ opId +", Success: "+ success +", Code: "+ vmwsCode +"["+ VmwsCodes.toString(vmwsCode) + "]" );
		}
		if (clientId == null) {
			logger.error("onVmwsAuthenticationResponse() - out - Received un-tagged response event - TransactionId: "+ reqId +", OpId: "+ opId +", Success: "+ success +", Code: "+ vmwsCode +"["+ VmwsCodes.toString(vmwsCode) + "]" );
			return;
		}
        
        // Only clients registered by enqueueToDecryptVoicemailContent are handled; any other
        // client id is logged at debug level and ignored.
        Object obj = m_vmwsAsynchRequestMap.get(clientId);
        if (obj == null) {
            // we received response for un-managed client?
            logger.debug("onVmwsAuthenticationResponse() - out - Received response for un-managed client - ClientId: "+ clientId +", TransactionId: "+ reqId +", OpId: "+ opId +", Success: "+ success +", Code: "+ vmwsCode +"["+ VmwsCodes.toString(vmwsCode) + "]" );
            return;
        }
        
		String vmwsCodeStr = VmwsCodes.toString(vmwsCode);
		if (logger.isInfoEnabled()) {
            logger.info("onVmwsMessageEncryptionResponse() - - OpCode: "+ vmwsCodeStr +"[" + vmwsCode + "]");
        }
		
        switch (opId) {
        default:
        	break;
        }
	}
	
	@Override
	public void onVmwsMessageEncryptionResponse(String clientId, String reqId, int opId, boolean success, int vmwsCode, VmwsMessageEncryptionResult[] results) {
		if (logger.isDebugEnabled()) {
			logger.debug("onVmwsMessageEncryptionResponse() - in - ClientId: "+ clientId +", TransactionId: "+ reqId
						 +", OpId: "+ opId +", Success: "+ success +", Code: "+ vmwsCode +"["+ VmwsCodes.toString(vmwsCode) + "]"
					     +", Results: "+ (results == null ? "null" : new String("Present[" + results.length + "]"))
					    );
		}
		
        if (clientId == null) {
            // we received un-tagged response?
        	logger.error("onVmwsMessageEncryptionResponse() - out - Received un-tagged response event - ClientId: "+ clientId +", TransactionId: "+ reqId
						 +", OpId: "+ opId +", Success: "+ success +", Code: "+ vmwsCode +"["+ VmwsCodes.toString(vmwsCode) + "]"
					     +", Results: "+ (results == null ? "null" : new String("Present[" + results.length + "]"))
					    );
			return;
        }
        
        // Responses are checked in order for a client id, a registered voicemail and then a
        // transaction id; failing any of these ends the call before the voicemail's tracking is
        // touched.
        VoiceMailCoreImpl vm = m_vmwsAsynchRequestMap.get(clientId);
        if (vm == null) {
            // we received response for un-managed client?
            logger.warn("onVmwsMessageEncryptionResponse() - out - Received response for un-managed client - ClientId: "+ clientId +", TransactionId: "+ reqId
        			    +", OpId: "+ opId +", Success: "+ success +", Code: "+ vmwsCode +"["+ VmwsCodes.toString(vmwsCode) + "]"
    					+", Results: "+ (results == null ? "null" : new String("Present[" + results.length + "]"))
	    			   );
            return;
        }
        
        if (reqId == null) {
            // we received un-tagged response ?
            logger.error("onVmwsMessageEncryptionResponse() - out - Received response for un-tagged transaction - ClientId: "+ clientId +", TransactionId: "+ reqId
						 +", OpId: "+ opId +", Success: "+ success +", Code: "+ vmwsCode +"["+ VmwsCodes.toString(vmwsCode) + "]"
					     +", Results: "+ (results == null ? "null" : new String("Present[" + results.length + "]"))
					    );
			return;
        }        
        
        // Both entries are removed before the part is checked, so each transaction is cleared
        // exactly once and its request stream can be closed whether or not the part is known.
        PartDescriptor pd = vm.removeDecryptIdPart(reqId);
        Object manObj = vm.removeDecryptIdData(reqId);
        if (pd == null) {
            // we received response for un-managed request?
            logger.warn("onVmwsMessageEncryptionResponse() - out - Received response for un-managed request - ClientId: "+ clientId +", TransactionId: "+ reqId
						 +", OpId: "+ opId +", Success: "+ success +", Code: "+ vmwsCode +"["+ VmwsCodes.toString(vmwsCode) + "]"
					     +", Results: "+ (results == null ? "null" : new String("Present[" + results.length + "]"))
					    );
            if (manObj != null) {
            	logger.error("onVmwsMessageEncryptionResponse() - out - Received response for un-managed request - Managed Object is present, transaction tracking error");
            	if (manObj instanceof InputStream) {
                	try {((InputStream)manObj).close();} catch (Exception cEx) {}
                }
            }
			return;
        }
        
        // If we have allocated any Managed Data (InputStream), then we need to free that
        if ((manObj != null) && (manObj instanceof InputStream)) {
        	try {((InputStream)manObj).close();} catch (Exception cEx) {}
        }
        
		// With no results, the call returns before any part status is set or the completion check
		// below runs.
		if ((results == null) || (results.length < 1)) {
			logger.warn("onVmwsMessageEncryptionResponse() - out - Received response without results - ClientId: "+ clientId +", TransactionId: "+ reqId
	 			    	 +", OpId: "+ opId +", Success: "+ success +", Code: "+ vmwsCode +"["+ VmwsCodes.toString(vmwsCode) + "]"
	 				     +", Results: "+ (results == null ? "null" : new String("Present[" + results.length + "]"))
	 				    );
			return;
		}
		
		String vmwsCodeStr = VmwsCodes.toString(vmwsCode);
		// Only the first result is read; each transaction was posted for a single part with a
		// single stream.
		String codeStr = VmwsCodes.toString(results[0].code);
        switch (opId) {
        case VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_DECRYPTKEYS:
        	if (logger.isInfoEnabled()) {
                logger.info("onVmwsMessageEncryptionResponse() - - OpCode: "+ vmwsCodeStr +"[" + vmwsCode + "], Result Code: "
    						 + codeStr +"[" + results[0].code + "]"
    					   );
            }
        	
        	// Part status mapping: 0 for success, -1 when the stream can't be set or the code is
        	// unexpected, -2 for expired data, -3 when the server is not running or active or the
        	// data is not found, -4 for a size mismatch, 2 when the server is busy and 3 when too
        	// many items were requested, the last two marked in the comments for a later retry.
        	switch(results[0].code) {
        	case VmwsCodes.S_VMWS_GEN_OPERATION_SUCCEEDED:
        		try {
        			// setInputStream can throw IOException, in which case the part gets -1 instead
        			// of 0.
        			pd.setInputStream(results[0].iStream);
                	pd.setStatusCode(0);
    			} catch (IOException ioEx) {
    				logger.error("onVmwsMessageEncryptionResponse() - - Failed to set Part decrypted InputStream: "+ ioEx);
    				pd.setStatusCode(-1);
    			}
    			break;
        	case VmwsCodes.E_VMWS_GEN_SERVER_NOT_RUNNING:
        	case VmwsCodes.E_VMWS_GEN_SERVER_NOT_ACTIVE:
        		logger.error("onVmwsMessageEncryptionResponse() - - VMWS Server response: " + codeStr + ", can't fix this");
        		pd.setStatusCode(-3);
        		break;
        	case VmwsCodes.E_VMWS_GEN_SERVER_TOO_BUSY:
    			// We will retry decryption later
        		logger.warn("onVmwsMessageEncryptionResponse() - - VMWS Server response: " + codeStr + ", retry later");
        		pd.setStatusCode(2);
        		break;
        	case VmwsCodes.E_VMWS_ME_DATA_NOT_FOUND:
        		logger.error("onVmwsMessageEncryptionResponse() - - VMWS Server response: " + codeStr + ", can't fix this");
        		pd.setStatusCode(-3);
        		break;
        	case VmwsCodes.E_VMWS_ME_DATA_EXPIRED:
        		logger.error("onVmwsMessageEncryptionResponse() - - VMWS Server response: " + codeStr + ", can't fix this");
        		pd.setStatusCode(-2);
        		break;
        	case VmwsCodes.E_VMWS_ME_DATA_SIZE_MISMATCH:
        		logger.error("onVmwsMessageEncryptionResponse() - - VMWS Server response: " + codeStr + ", can't fix this");
        		pd.setStatusCode(-4);
        		break;
        	case VmwsCodes.E_VMWS_ME_MAX_REQ_EXCEEDED:        		
    			// We will retry decryption later with fewer items in the batch request
        		logger.warn("onVmwsMessageEncryptionResponse() - - VMWS Server response: " + codeStr + ", retry later with less items in the batch request");
        		pd.setStatusCode(3);
        		break;
        	default:
        		logger.warn("onVmwsMessageEncryptionResponse() - - Unexpected Result Code - OpCode: " + vmwsCodeStr +"[" + vmwsCode + "], Result Code: " + codeStr +"[" + results[0].code + "]");
        		pd.setStatusCode(-1);
        		break;
        	}
        	
    		// Have we fully decrypted the Voicemail?
	       	if (!vm.hasMoreWaitingTransactions()) {
	       		m_vmwsAsynchRequestMap.remove(clientId);
	       		boolean hasFailed = vm.hasFailedTransactions();
	       		boolean hasRetry = vm.hasRetryTransactions();
	       		
	       		// Do we have failed items? If so, fail the complete Voicemail
	       		if (hasFailed) {
    				// A single failed part fails the whole voicemail, even when other parts asked
    				// for a retry.
    				vm.setDownloadStatus(8);
	       		} else if (hasRetry) { // Is any retry required? Go for it, again!
	       			// A re-download happens only when no part failed and at least one asked for a
	       			// retry.
	       			vm.reDownloadContentOfVoicemail();
	       		} else { // no failed nor retry, signal complete
	       			vm.setDownloadStatus(2);
	       		}
	       	}
        	break;
        // EncryptKeys answers are logged and otherwise ignored.
        case VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_ENCRYPTKEYS:
        	logger.warn("onVmwsMessageEncryptionResponse() - - Operation not supported: EncryptKeys");
        	break;
        default:
    		logger.warn("onVmwsMessageEncryptionResponse() - - Unexpected Operation Response - OpCode: " + vmwsCodeStr +"[" + vmwsCode + "], Result Code: " + codeStr +"[" + results[0].code + "]");
        	break;
        }
	}
	
    public boolean isSecureMessagePlaybackSupported() {
    	// Always true, so this check in enqueueToDecryptVoicemailContent never blocks a request.
    	return true;
    }    
    
    /**
     * True only when a service is set, isConfigured is true and getServiceStatus is not 1.
     */
    public boolean isSecureMessageDecryptSupported() {
    	if (m_vmwsService == null) {
    		return false;
    	}
    	
		// Secure Messages configured?
		if (!m_vmwsService.isConfigured()) {
			return false;
		}

		if (m_vmwsService.getServiceStatus() == 1) {
			return false;
		} else {
			return true;
		}
    }
    
	/**
	 * Returns null when the work is deferred, when nothing is posted or when anything fails before
	 * posting. Otherwise it returns the transaction id of the last request posted. For example,
	 * with reserved ids at indexes 0, 1 and 2 and all posted, it returns reserved[2].
	 */
	public String enqueueToDecryptVoicemailContent(VoiceMailCoreImpl vm, boolean delayForDownload) {
		if (vm == null) {
			return null;
		}
		
		// VMWS Service unavailable or Secure Message disabled, bail out
		if (m_vmwsService == null || !isSecureMessageDecryptSupported() || !isSecureMessagePlaybackSupported()) {
			return null;
		}
	    
		// Deferring records TRUE and sends nothing; a later call with false does the actual work.
		if (delayForDownload) {
			m_decryptPendingMap.put(vm, Boolean.TRUE);
			return null;
		} else {
			m_decryptPendingMap.put(vm, Boolean.FALSE);
		}
		
		// Initialize VMWS request trackers for this Voicemail
		String clientIdPrependString = "STVoicemailBoxDecrypt_" + vm.getMessageId();
		ClientID clientIdObj = ClientID.generateClientID(clientIdPrependString);
		String clientId = clientIdObj.convertClientIDToString();
    	String secureMessageId = null;
		String transactionId = null;
		PartDescriptor[] descriptors = null;
		try {
			descriptors = vm.getVMDescriptors();
		} catch (Exception ex) {
			logger.error("enqueueToDecryptVoicemailContent() - out - Exception while fetching descriptors: "+ ex, ex);
			return null;
		}
		
		vm.addDecryptId(null, null, null);
		
		int descLen = descriptors.length;
		// These arrays run parallel to descriptors and stay null for parts that need no decryption
		// or were not reached.
		String[] reserved = new String[descLen];
		InputStream[] reqStream = new InputStream[descLen];
		boolean errorOut = false;
		// The first pass reserves ids and opens files for all parts before posting any request, so
		// a failure here leaves nothing in flight. It stops at the first error.
		for (int i=0; i<descLen && !errorOut; i++) {
			reserved[i] = null;
			reqStream[i] = null;
			if (descriptors[i].needDecryption()) {
				transactionId = m_vmwsService.reserveAsynchTransactionId(VmwsConstants.VMWS_APIID_MESSAGEENCRYPTION);
				if (transactionId == null) {
					logger.error("enqueueToDecryptVoicemailContent() - - Transaction reservation failed for ClientId: "+ clientId +", PartId: "+ secureMessageId);
					errorOut = true;
				} else {
	    			InputStream secureMessageWaveStream = null;
	    			try {
	    				secureMessageWaveStream = new FileInputStream(descriptors[i].getFilename());
					} catch (Exception nEx) {
						if (secureMessageWaveStream != null) {
							try {secureMessageWaveStream.close();} catch (Exception cEx) {}
						}
						logger.error("enqueueToDecryptVoicemailContent() - - Failed to open file["+ descriptors[i].getFilename() +"], Exception: "+ nEx);
						errorOut = true;
						continue;
					}
					
	    			// Reserve Transaction succeeded, keep track of this request
	    			reserved[i] = transactionId;
	    			reqStream[i] = secureMessageWaveStream;
	    			vm.addDecryptId(transactionId, descriptors[i], secureMessageWaveStream);
				}
			}
		}
		
		// On a first-pass failure the client id has not been mapped yet, so releasing the
		// voicemail's waiting transactions and setting status 8 is all the cleanup done.
		if (errorOut) {
			// Release already reserved
			vm.releaseWaitingTransactions();
        	vm.setDownloadStatus(8);
        	return null;
		}
        
        // The voicemail is registered before the first post, so an answer that comes in while
        // later parts are still being posted can find it.
        m_vmwsAsynchRequestMap.put(clientId, vm);
        
        boolean addedAsynch = false;
        int errorIndex = -1;
        // The second pass posts one decryptKeyAsynch per reserved part. It stops at the first null
        // id or exception and records that index in errorIndex.
        for (int i=0; i<descLen && !errorOut; i++) {
	        if (reserved[i] != null) {
	        	transactionId = reserved[i];
	        	secureMessageId = descriptors[i].getId();
	        	InputStream secureMessageWaveStream = reqStream[i];
	        	try {
	        		String postedId = m_vmwsService.decryptKeyAsynch(clientIdObj, transactionId, secureMessageId, secureMessageWaveStream);
					if (postedId == null) {
						logger.error("enqueueToDecryptVoicemailContent() - - Transaction not initiated for ClientId: "+ clientId +", PartId: "+ secureMessageId +", TransactionId: "+ transactionId);
						errorOut = true;
						errorIndex = i;
					} else {
		    			addedAsynch = true;
	        		}
		        } catch (Exception ex) {
		            logger.error("enqueueToDecryptVoicemailContent() - out - Exception: "+ex, ex);
	        		errorOut = true;
	        		errorIndex = i;
		        }
	        }
        }
        
        // If nothing was posted, every reservation is released and the voicemail is failed.
        if (errorOut && !addedAsynch) {
			// Release already reserved
			vm.releaseWaitingTransactions();
        	vm.setDownloadStatus(8);
        	transactionId = null;
        } else if (errorOut && errorIndex > -1) {
        	// Clean up unfinished transactions
        	// Release already reserved
        	for (int i=errorIndex; i<descLen; i++) {
        		if (reserved[i] != null) {
	    			vm.removeDecryptIdPart(reserved[i]);
	    			vm.removeDecryptIdData(reserved[i]);
	    			try {
	    				if (reqStream[i] != null) reqStream[i].close();
	    			} catch (Exception cEx) {}
        		}
        	}
        	transactionId = null;
        	for (int i=errorIndex-1; i>-1; i--) {
        		if (reserved[i] != null) {
        			transactionId = reserved[i];
        			break;
        		}
        	}
        }
        
        // Status 1 is set only when a transaction id is returned; otherwise the client mapping is
        // dropped so stray answers are ignored.
        if (transactionId != null) {
        	vm.setDownloadStatus(1);
        } else {
        	m_vmwsAsynchRequestMap.remove(clientId);
        }
        
        return transactionId;
	}
}
