/*
 * Adds to a name and number a removed flag that can be changed later, so a participant stays known
 * after it leaves the call.
 */
package com.cisco.uc.core.provider.deskphone;

/**
 * A participant of a desk phone call, with whether it has been removed from the call's
 * participants.
 */
public class DeskphoneParticipant extends NameNumber {

    /**
     * Starts false; a participant is in the call until marked otherwise.
     */
    private boolean removed = false;

    public DeskphoneParticipant(String name, String number) {
        super(name, number);
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    @Override
    public String toString() {
        // For example, "Reception <100> (removed)" once the flag is set, and without the suffix
        // otherwise.
        return super.toString() + (removed ? " (removed)" : "");
    }
}
