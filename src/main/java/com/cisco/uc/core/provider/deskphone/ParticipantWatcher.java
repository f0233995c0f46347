package com.cisco.uc.core.provider.deskphone;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keep track of participants in a call
 */
public class ParticipantWatcher {
    /**
     * Maps an address to the number of times it has been added. Every method is synchronized, so
     * the map is only touched under this object's lock.
     */
    private HashMap<String, AtomicInteger> participants = new HashMap<String, AtomicInteger>();

    /**
     * participant is added to the call. returns true if the participant was not already a participant.
     */
    public synchronized boolean addParticipant(String addr) {
        boolean newCount = false;
        // An empty address is ignored and reports false. A null address throws
        // NullPointerException here.
        if (!addr.isEmpty()) {
            AtomicInteger count = participants.get(addr);
            if (count == null) {
                // The count starts at 0 and is raised to 1 below. Adding the same address twice
                // returns true, then false, leaving a count of 2.
                count = new AtomicInteger(0);
                participants.put(addr, count);
                newCount = true;
            }
            count.incrementAndGet();
        }
        return newCount;
    }

    /**
     * participant is removed from the call. returns true if there are no more of the same participant in the call.
     */
    public synchronized boolean removeParticipant(String addr) {
        boolean removedCount = false;
        AtomicInteger count = participants.get(addr);
        if (count != null) {
            // With a count of 2, the first removal returns false; the second returns true and
            // drops the entry. An unknown address returns false.
            if (count.decrementAndGet() == 0) {
                participants.remove(addr);
                removedCount = true;
            }
        }
        return removedCount;
    }

    /**
     * change the participant. always returns true.
     */
    public synchronized boolean changeParticipant(String oldping, String newping) {
        // Any earlier count for either address is discarded; newping ends at exactly 1 even if it
        // was already present.
        participants.remove(oldping);
        participants.put(newping, new AtomicInteger(1));
        return true;
    }

    @Override
    public synchronized String toString() {
        StringBuffer buf = new StringBuffer();
        for (String num : participants.keySet()) {
            buf.append(num);
            buf.append(" : "); //$NON-NLS-1$
            buf.append(participants.get(num).get());
            buf.append("\n"); //$NON-NLS-1$
        }
        return buf.toString();
    }
}
