/*
 * Builds transaction IDs of the form prefix-name-number for asynchronous VMWS operations, and
 * splits such IDs back into their pieces. A single static counter supplies the number for every
 * prefix. reserveAsynchTransactionId creates the IDs, and splitAsynchTransactionId accepts them as
 * well as an optional "#" suffix.
 */
package com.cisco.uc.core.provider.voicemailwebservice.asynch;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstants;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/******************************************************************
 * 
 * This class is used to generate unique TransactionIDs of asynchronous
 * data retrieve operations. Those operations require an ID to map in 
 * use and notification of completed operations.
 * 
 ******************************************************************
 */
public class VmwsTransactionGenerator
{
    private static Log _log = LogFactory.getLog(VmwsTransactionGenerator.class.getSimpleName());
    
    /**
     * Shared by all API prefixes, so a number is never handed out twice even across different
     * prefixes; it is read and incremented only inside the synchronized reserve method.
     */
    private static long _transactionIdGenerator = 1;

    
    /**
     * Maps an API ID constant to a short tag and appends the next counter value; for example, if
     * the counter is 5, the auth constant yields "vmws:auth-5" and the counter moves to 6.
     */
    public static synchronized String reserveAsynchTransactionId(int vmwsAPIIdConstant)
    {
        String transactionId = null; 
                
        switch (vmwsAPIIdConstant)
        {
            case VmwsConstants.VMWS_APIID_PROBE:
                transactionId = new String("vmws:prbe-" + _transactionIdGenerator++);
                break;
            case VmwsConstants.VMWS_APIID_AUTH:
                transactionId = new String("vmws:auth-" + _transactionIdGenerator++);
                break;
            case VmwsConstants.VMWS_APIID_CALLCONTROL:
                transactionId = new String("vmws:cc-" + _transactionIdGenerator++);
                break;
            case VmwsConstants.VMWS_APIID_MESSAGING:
                transactionId = new String("vmws:mesg-" + _transactionIdGenerator++);
                break;
            case VmwsConstants.VMWS_APIID_MESSAGEENCRYPTION:
                transactionId = new String("vmws:menc-" + _transactionIdGenerator++);
                break;
            // An unknown constant consumes no counter value and makes the method return null, so
            // callers must check for null.
            default:
                transactionId = null;
        }
        
        if (transactionId == null)
        {
            _log.warn("VmwsTransactionGenerator.reserveAsynchTransactionId() - out - No Id generated, unknown VMWS API ID provided: " + vmwsAPIIdConstant);
        }
        else if (_log.isDebugEnabled())
        {
            _log.debug("VmwsTransactionGenerator.reserveAsynchTransactionId() - out - Transaction ID Reserved: " + transactionId);            
        }
        
        return transactionId;
    }

    
    /**
     * Returns [prefix, id] or [prefix, id, overflow]; for example, "vmws:auth-7#3" gives
     * {"vmws:auth","7","3"} and "vmws:auth-7" gives {"vmws:auth","7"}. It returns null for null,
     * blank, non-"vmws:" or hyphen-less input.
     */
    public static String[] splitAsynchTransactionId(String vmwsTransactionId)
    {
        // check required input parameter
        if (vmwsTransactionId == null)
        {
            _log.error("VmwsTransactionGenerator.splitAsynchTransactionId() - out - Missing required parameter: VmwsTransactionId");
            return null;
        }

        vmwsTransactionId = vmwsTransactionId.trim();
        if (vmwsTransactionId.length() <= 0)
        {
            _log.error("VmwsTransactionGenerator.splitAsynchTransactionId() - out - Invalid required parameter: VmwsTransactionId [empty]");
            return null;
        }
        
        // check transaction ID value
        if (!vmwsTransactionId.startsWith("vmws:"))
        {
            _log.warn("VmwsTransactionGenerator.splitAsynchTransactionId() - out - Invalid required parameter: VmwsTransactionId [custom-id]:" + vmwsTransactionId);
            return null;
        }

        // total possible parts: <prefix:op-name> <id> <overflow-value>, as in <prefix:op-name>-<id>#<overflow-value>
        int parts = 1;
        // Only the first hyphen and the first pound count, so any later ones stay inside the id or
        // overflow text.
        int fstHyphen = vmwsTransactionId.indexOf("-");
        int fstPound = vmwsTransactionId.indexOf("#");
        
        if (fstHyphen > 0)
        {
            ++parts;
            if (fstPound > 0)
            {   
                ++parts;
            }
        }
        else
        {
            _log.warn("VmwsTransactionGenerator.splitAsynchTransactionId() - out - Invalid required parameter: VmwsTransactionId [invalid-hyphen]:" + vmwsTransactionId);
            return null;       
        }
    
        // Slots are filled from the last one backwards by pre-decrementing parts, which ends at 0
        // once the prefix is written.
        String[] splitParts = new String[parts];
        
        // overflow value after the pound
        if (fstPound > 0)
        {
            splitParts[--parts] = vmwsTransactionId.substring(++fstPound);
        }
        
        // always true here - checked anyway
        if (fstHyphen > 0)
        {
            // id between the hyphen and the pound (or the end)
            if (++fstHyphen < --fstPound)
            {
                // For "vmws:auth-7#3", fstHyphen becomes 10 and fstPound drops back to 11 after
                // the increment above, which takes substring(10,11) = "7".
                splitParts[--parts] = vmwsTransactionId.substring(fstHyphen, fstPound);
            }
            else
            {
                // With "vmws:auth-#3" the two indexes meet, so the id is empty; with no pound,
                // fstPound is negative here and the id runs to the end of the string.
                if (fstPound > 0)
                {
                    splitParts[--parts] = ""; // empty string
                }
                else
                {
                    splitParts[--parts] = vmwsTransactionId.substring(fstHyphen);                    
                }
            }
        }
        
        // prefix and operation name before the hyphen
        splitParts[--parts] = vmwsTransactionId.substring(0, --fstHyphen);
        
        //return the parts array
        return splitParts;
    }

}
