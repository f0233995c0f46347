/*
 * Holds one transcript history entry: message content, sender and remote URIs, a message id, an
 * update type, optional subject and privacy updates, and a deleted flag. Entries compare by their
 * dateTime timestamp alone, so sorting a list of them gives chronological order. The copy
 * constructor builds new nested content, subject and privacy objects through those classes' copy
 * constructors, but shares the strings and enum values. getApproxSizeInBytes adds up the byte
 * lengths of the fields to give a rough size for the entry.
 */
package com.cisco.uc.core.common.instantmessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class TranscriptHistoryUpdateCore implements Comparable<TranscriptHistoryUpdateCore> {

    /**
     * Kept as a long; toString passes it to java.util.Date, which reads it as milliseconds since
     * the epoch, and compareTo orders entries by it.
     */
    private long dateTime;
    private InstantMessageContentDataCore instantMessageContent;
    private String remoteUri;
    private String senderUri;
    private String senderDisplayName;
    private String messageId;
    private InstantMessageUpdateType instantMessageUpdateType;
    private ChatRoomSubjectUpdateCore subjectUpdateCore;
    /**
     * May be null; the constructor and setter store the caller's list reference, and the getter
     * returns that same list, so changes made through either side are shared.
     */
    private List<ChatRoomPrivacyUpdateCore> privacyUpdates;
    private boolean deleted;

    /**
     * Stores every argument as given, including the list reference, with no null checks.
     */
    public TranscriptHistoryUpdateCore(long dateTime, InstantMessageContentDataCore instantMessageContent,
            String remoteUri, String senderUri, String senderDisplayName, String messageId,
            InstantMessageUpdateType instantMessageUpdateType, ChatRoomSubjectUpdateCore subjectUpdateCore,
            List<ChatRoomPrivacyUpdateCore> privacyUpdates, boolean deleted) {
        this.senderUri = senderUri;
        this.senderDisplayName = senderDisplayName;
        this.dateTime = dateTime;
        this.instantMessageContent = instantMessageContent;
        this.messageId = messageId;
        this.instantMessageUpdateType = instantMessageUpdateType;
        this.remoteUri = remoteUri;
        this.subjectUpdateCore = subjectUpdateCore;
        this.privacyUpdates = privacyUpdates;
        this.deleted = deleted;
    }

    /**
     * A null argument leaves every field at its default (0, null, false) instead of throwing.
     */
    public TranscriptHistoryUpdateCore(TranscriptHistoryUpdateCore transcriptHistoryUpdateCore) {
        if (transcriptHistoryUpdateCore != null) {
            this.senderUri = transcriptHistoryUpdateCore.senderUri;
            this.senderDisplayName = transcriptHistoryUpdateCore.senderDisplayName;
            this.dateTime = transcriptHistoryUpdateCore.dateTime;
            // Content is copied only when present, so a null in the source stays null in the copy.
            if (transcriptHistoryUpdateCore.instantMessageContent != null) {
                this.instantMessageContent = new InstantMessageContentDataCore(
                        transcriptHistoryUpdateCore.instantMessageContent);
            }
            this.messageId = transcriptHistoryUpdateCore.messageId;
            this.instantMessageUpdateType = transcriptHistoryUpdateCore.instantMessageUpdateType;
            this.remoteUri = transcriptHistoryUpdateCore.remoteUri;
            this.deleted = transcriptHistoryUpdateCore.deleted;
            if (transcriptHistoryUpdateCore.subjectUpdateCore != null) {
                this.subjectUpdateCore = new ChatRoomSubjectUpdateCore(transcriptHistoryUpdateCore.subjectUpdateCore);
            }
            // The target list is created lazily inside the loop, so an empty source list leaves
            // privacyUpdates null rather than empty; a source with two entries gives a new list of
            // two copied entries.
            if (transcriptHistoryUpdateCore.privacyUpdates != null) {
                for (ChatRoomPrivacyUpdateCore privacyUpdate : transcriptHistoryUpdateCore.privacyUpdates) {
                    if (this.privacyUpdates == null) {
                        this.privacyUpdates = new ArrayList<ChatRoomPrivacyUpdateCore>();
                    }
                    this.privacyUpdates.add(new ChatRoomPrivacyUpdateCore(privacyUpdate));
                }
            }
        }
    }

    public List<ChatRoomPrivacyUpdateCore> getPrivacyUpdates() {
        return privacyUpdates;
    }

    public void setPrivacyUpdates(List<ChatRoomPrivacyUpdateCore> privacyUpdates) {
        this.privacyUpdates = privacyUpdates;
    }

    public String getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(String remoteUri) {
        this.remoteUri = remoteUri;
    }

    public InstantMessageUpdateType getInstantMessageUpdateType() {
        return instantMessageUpdateType;
    }

    public void setInstantMessageUpdateType(InstantMessageUpdateType instantMessageUpdateType) {
        this.instantMessageUpdateType = instantMessageUpdateType;
    }

    public ChatRoomSubjectUpdateCore getSubjectUpdateCore() {
        return subjectUpdateCore;
    }

    public void setSubjectUpdateCore(ChatRoomSubjectUpdateCore subjectUpdateCore) {
        this.subjectUpdateCore = subjectUpdateCore;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public InstantMessageContentDataCore getInstantMessageContent() {
        return instantMessageContent;
    }

    public String getSenderDisplayName() {
        return senderDisplayName;
    }

    public String getSenderUri() {
        return senderUri;
    }

    public String getMessageId() {
        return messageId;
    }

    @Override
    public String toString() {
        // Only sender, time, update type and message id are printed; content, remote URI, subject,
        // privacy updates and the deleted flag are left out.
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).append("senderUri", senderUri)
                .append("senderDisplayName", senderDisplayName).append("dateTime", new Date(dateTime))
                .append("updateType", instantMessageUpdateType).append("messageId", messageId).toString();
    }

    @Override
    public int compareTo(TranscriptHistoryUpdateCore transcriptHistoryUpdateCore) {
        // Long.compare avoids the overflow that subtracting timestamps could cause; 1000 against
        // 2000 gives a negative result, so the earlier entry sorts first. Equal timestamps compare
        // as 0, and a null argument throws NullPointerException.
        return Long.compare(dateTime, transcriptHistoryUpdateCore.dateTime);
    }

    /**
     * Strings are measured in the platform default charset and null ones are skipped; content and
     * subject add the sizes their own classes report, while privacyUpdates and the deleted flag
     * add nothing.
     */
    public long getApproxSizeInBytes() {
        // The timestamp counts as its decimal text, so 1234567890123 adds 13 bytes.
        long size = String.valueOf(dateTime).getBytes().length;
        if (instantMessageContent != null) {
            size += instantMessageContent.getTotalSizeOfPayloadsInBytes();
        }
        if (remoteUri != null) {
            size += remoteUri.getBytes().length;
        }
        if (senderUri != null) {
            size += senderUri.getBytes().length;
        }
        if (senderDisplayName != null) {
            size += senderDisplayName.getBytes().length;
        }
        if (messageId != null) {
            size += messageId.getBytes().length;
        }
        if (subjectUpdateCore != null) {
            size += subjectUpdateCore.getSizeInBytes();
        }
        return size;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
