/*
 * Supplies value-based hashCode, equals and toString for voicemail messages. Everything is built
 * on accessor methods that concrete subclasses provide, so the class holds no state of its own.
 * hashCode and equals draw on the same sixteen values: ids, sender details, subject, importance,
 * sensitivity, conversation state, download status, duration, received time and four flags. Using
 * the same values keeps equal messages hashing alike. toString formats the received time as a date
 * and prints those values on one line, with the flags shown as Y or N.
 */
package com.cisco.uc.core.common.voicemail;

import java.text.Format;
import java.text.SimpleDateFormat;

/**
 * Base class containing a generic voicemail message.
 */
public abstract class BaseVoiceMessageCore implements VoiceMessageCore {

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses the usual fold with multiplier 31 from a start of 1: the running result is
        // multiplied by 31 before each value is added, so a null contact id first gives 31*1+0 =
        // 31. Any value added to or removed from equals must be mirrored here to keep the two
        // consistent.
        final int prime = 31;
        int result = 1;
        result = prime * result + getHashCode(getContactId());
        result = prime * result + getHashCode(getConversationState());
        result = prime * result + getHashCode(isDeleted());
        // Int values are added directly rather than through a helper, so a download status of 2
        // contributes exactly 2 at this step.
        result = prime * result + getContentDownloadStatus();
        result = prime * result + getDuration();
        result = prime * result + getHashCode( getMessageId() );
        result = prime * result + getHashCode(isRead());
        // XORs the high 32 bits of the long into the low ones, the same mixing Long.hashCode uses,
        // so received times that differ only above bit 31 still change the hash.
        result = prime * result + (int) (getReceivedDate() ^ (getReceivedDate() >>> 32));
        result = prime * result + getHashCode(getSenderAlias()) ;
        result = prime * result + getHashCode(getSenderDisplayName());
        result = prime * result + getHashCode(getSenderPhone());
        result = prime * result + getHashCode(getSubject());
        result = prime * result + getHashCode(getImportance());
        result = prime * result + getHashCode(getSensitivity());
        result = prime * result + getHashCode(isSecure());
        result = prime * result + getHashCode(isEncrypted());
        return result;
    }   
    
    /** Returns 0 if the value is null, hashcode otherwise. */
    protected int getHashCode(String value)
    {
        return (value == null ? 0 : value.hashCode());
    }
    
    /** Returns 1231 if the value is true, 1237 otherwise. */
    protected int getHashCode(boolean value)
    {
        return value ? 1231 : 1237;
    }
   
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Identity shortcut first, then the null and exact-class checks, so messages of two
        // different subclasses are never equal even when all their values match.
        if(this==obj)
        {
            return true;
        }
        
        if(null==obj)
        {
            return false;
        }
        
        if(getClass()!=obj.getClass())
        {
            return false;
        }
        
        BaseVoiceMessageCore other = (BaseVoiceMessageCore) obj;

        // Each accessor on this object is read once into a local, while the other message's
        // accessors are called at each comparison below.
        String contactId = getContactId();
        String messageId = getMessageId();
        String senderDisplayName = getSenderDisplayName();
        String senderPhone = getSenderPhone();
        String senderAlias = getSenderAlias();
        String subject = getSubject();
        String importance = getImportance();
        String sensitivity = getSensitivity();
        long receivedDate = getReceivedDate();
        int duration = getDuration();
        boolean read = isRead();
        boolean deleted = isDeleted();
        boolean secure = isSecure();
        boolean encrypted = isEncrypted();
        String conversationState = getConversationState();
        int contentDownloadStatus = getContentDownloadStatus();
        
        
        // Strings use a null-safe pattern: both null counts as equal, only one null counts as
        // unequal, and otherwise a case-sensitive String.equals decides.
        if (contactId == null) {
            if (other.getContactId() != null) {
                return false;
            }
        } else if (!contactId.equals(other.getContactId())) {
            return false;
        }
        if (conversationState == null) {
            if (other.getConversationState() != null) {
                return false;
            }
        } else if (!conversationState.equals(other.getConversationState())) {
            return false;
        }
        // Primitive values compare with !=. The first difference returns false, so the order of
        // the checks affects only speed, not the result.
        if (deleted != other.isDeleted()) {
            return false;
        }
        if (contentDownloadStatus != other.getContentDownloadStatus()) {
            return false;
        }
        if (duration != other.getDuration()) {
            return false;
        }
        if (messageId == null) {
            if (other.getMessageId() != null) {
                return false;
            }
        } else if (!messageId.equals(other.getMessageId())) {
            return false;
        }
        if (read != other.isRead()) {
            return false;
        }
        if (receivedDate != other.getReceivedDate()) {
            return false;
        }
        if (senderAlias == null) {
            if (other.getSenderAlias() != null) {
                return false;
            }
        } else if (!senderAlias.equals(other.getSenderAlias())) {
            return false;
        }
        if (senderDisplayName == null) {
            if (other.getSenderDisplayName() != null) {
                return false;
            }
        } else if (!senderDisplayName.equals(other.getSenderDisplayName())) {
            return false;
        }
        if (senderPhone == null) {
            if (other.getSenderPhone() != null) {
                return false;
            }
        } else if (!senderPhone.equals(other.getSenderPhone())) {
            return false;
        }
        if (subject == null) {
            if (other.getSubject() != null) {
                return false;
            }
        } else if (!subject.equals(other.getSubject())) {
            return false;
        }
        if (importance == null) {
            if (other.getImportance() != null) {
                return false;
            }
        } else if (!importance.equals(other.getImportance())) {
            return false;
        }
        if (sensitivity == null) {
            if (other.getSensitivity() != null) {
                return false;
            }
        } else if (!sensitivity.equals(other.getSensitivity())) {
            return false;
        }
        if (secure != other.isSecure()) {
            return false;
        }
        if (encrypted != other.isEncrypted()) {
            return false;
        }

        // Reached only when all sixteen values match.
        return true;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {

        String voiceMailString = null;

        // A new formatter is made on every call and uses the default time zone and locale; in the
        // pattern, MM is the month and HH the 24-hour hour.
        Format formatter = new SimpleDateFormat( "MM-dd-yyyy HH:mm:ss" );

        long receivedDate = getReceivedDate();
        // Format.format takes an Object, so the long is boxed and read as milliseconds since the
        // epoch; in a UTC zone the value 0 prints as 01-01-1970 00:00:00.
        String receivedDateString = formatter.format( receivedDate );

        // StringBuilder appends null strings as "null". Subject and display name are wrapped in
        // double quotes, and the secure, read, deleted and encrypted flags print as S, R, D and E
        // followed by Y or N.
        voiceMailString = new StringBuilder()
            .append(" MID:").append(getMessageId() )
            .append(" SenderAlias:").append(getSenderAlias())
            .append(" Subject:\"").append(getSubject()).append("\"")
            .append(" SenderDN:\"").append(getSenderDisplayName()).append("\"")
            .append(" Importance:").append(getImportance())
            .append(" Sensitivity:").append(getSensitivity())
            .append(" Date:").append(receivedDateString)
            .append(" Flags S:").append( isSecure() ? "Y":"N")
                                .append(" R:").append(isRead() ? "Y":"N" )
                                .append(" D:").append(isDeleted() ? "Y":"N" )
                                .append(" E:").append(isEncrypted() ? "Y":"N" )
            .append(" State:").append(getConversationState())
            .append(" ContentDownloadStatus:").append(getContentDownloadStatus())
            .append(" Duration:").append(getDuration())
            .append(" ContactId:").append(getContactId())
            .toString();

        return voiceMailString;
    }


}
