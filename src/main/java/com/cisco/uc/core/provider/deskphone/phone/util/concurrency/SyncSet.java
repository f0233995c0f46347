/*
 * Pairs a backing Set with a Sync. Every Set method except iterator() acquires the sync through
 * lock(), delegates to set_, and releases it in a finally block, so an exception from the backing
 * set still frees the sync. addAll alone does its own work instead of delegating. It copies its
 * argument before taking this set's sync, so it never holds that sync while waiting for the
 * argument's own lock. Interrupts during acquisition are retried and then restored, so no method
 * throws InterruptedException.
 */
package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * A Set whose single operations each run while holding the given Sync. Callers that need several
 * operations as one step hold writerSync() around them; with a ReentrantLock the operations inside
 * then re-enter the same lock. iterator() hands out the backing set's own iterator, so a caller that
 * iterates while others may change the set holds writerSync() for the whole loop.
 */
public class SyncSet implements Set {

    protected final Set set_;

    protected final Sync sync_;

    public SyncSet(Set set, Sync sync) {
        this.set_ = set;
        this.sync_ = sync;
    }

    /**
     * The Sync that guards changes to this set.
     */
    public Sync writerSync() {
        return sync_;
    }

    /**
     * Acquires the sync without giving up on interruption; the interrupt status is restored for
     * the caller.
     */
    protected void lock() {
        // Kept aside instead of setting the flag in the loop; a Sync that checks
        // Thread.interrupted() on entry, as ReentrantLock does, would otherwise throw on every
        // retry.
        boolean interrupted = false;
        while (true) {
            try {
                sync_.acquire();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        // Restored only once the sync is held, so the caller's operation finishes and the caller
        // still sees the interrupt.
        if (interrupted) Thread.currentThread().interrupt();
    }

    protected void unlock() {
        // With a ReentrantLock this takes off one hold; an outer hold from writerSync() stays in
        // place.
        sync_.release();
    }

    @Override
    public int size() {
        lock();
        try { return set_.size(); } finally { unlock(); }
    }

    @Override
    public boolean isEmpty() {
        lock();
        try { return set_.isEmpty(); } finally { unlock(); }
    }

    @Override
    public boolean contains(Object o) {
        lock();
        try { return set_.contains(o); } finally { unlock(); }
    }

    @Override
    public Iterator iterator() {
        // Not locked. The iterator walks set_ itself, and its remove() changes set_ without going
        // through the sync.
        return set_.iterator();
    }

    @Override
    public Object[] toArray() {
        lock();
        try { return set_.toArray(); } finally { unlock(); }
    }

    @Override
    public Object[] toArray(Object[] a) {
        lock();
        try { return set_.toArray(a); } finally { unlock(); }
    }

    @Override
    public boolean add(Object o) {
        lock();
        try { return set_.add(o); } finally { unlock(); }
    }

    @Override
    public boolean remove(Object o) {
        lock();
        try { return set_.remove(o); } finally { unlock(); }
    }

    @Override
    public boolean containsAll(Collection c) {
        lock();
        try { return set_.containsAll(c); } finally { unlock(); }
    }

    /**
     * Copies c first (under c's own lock when c is a SyncSet), then adds the copy under this lock.
     */
    @Override
    public boolean addAll(Collection c) {
        // Copied before lock(), so this set's sync is never held while c's toArray takes c's own
        // lock, if c has one; changes to c after the copy are not seen.
        Object[] items = c.toArray();
        lock();
        try {
            boolean changed = false;
            for (int i = 0; i < items.length; i++) {
                // The operator |= is used instead of || so that add runs for every item. Example:
                // with items {a, b} and a already present, add gives false and then true, so
                // changed ends true and b is added.
                changed |= set_.add(items[i]);
            }
            return changed;
        } finally { unlock(); }
    }

    @Override
    public boolean retainAll(Collection c) {
        lock();
        try { return set_.retainAll(c); } finally { unlock(); }
    }

    @Override
    public boolean removeAll(Collection c) {
        lock();
        try { return set_.removeAll(c); } finally { unlock(); }
    }

    @Override
    public void clear() {
        lock();
        try { set_.clear(); } finally { unlock(); }
    }

    @Override
    public boolean equals(Object o) {
        lock();
        try { return set_.equals(o); } finally { unlock(); }
    }

    @Override
    public int hashCode() {
        // Computed from every element of set_, so the sync is held for a walk over the whole set.
        lock();
        try { return set_.hashCode(); } finally { unlock(); }
    }

    @Override
    public String toString() {
        lock();
        try { return set_.toString(); } finally { unlock(); }
    }
}
