/*
 * Pairs a backing Map with a Sync. Every Map method except the three view methods calls lock(),
 * delegates to map_, and calls unlock() in a finally block, so the sync is freed even when the
 * backing map throws. lock() retries acquire after each interruption, so map operations never
 * surface InterruptedException, which the Map signatures cannot declare.
 */
package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A Map whose single operations each run while holding the given Sync. Callers that need several
 * operations as one step hold writerSync() around them; with a ReentrantLock the operations inside
 * then re-enter the same lock. keySet(), values() and entrySet() are the backing map's own views, so
 * a caller that walks them while others may change the map holds writerSync() for the whole loop.
 */
public class SyncMap implements Map {

    protected final Map map_;

    protected final Sync sync_;

    public SyncMap(Map map, Sync sync) {
        this.map_ = map;
        this.sync_ = sync;
    }

    /**
     * The Sync that guards changes to this map.
     */
    public Sync writerSync() {
        return sync_;
    }

    /**
     * Acquires the sync without giving up on interruption; the interrupt status is restored for
     * the caller.
     */
    protected void lock() {
        // The interrupt is remembered instead of being set again at once. Setting the flag inside
        // the loop would make a Sync such as ReentrantLock, which checks Thread.interrupted()
        // first, throw on every retry and never acquire.
        boolean interrupted = false;
        while (true) {
            try {
                sync_.acquire();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        // Set only after the sync is held, so the operation still completes and the caller then
        // sees the interrupt.
        if (interrupted) Thread.currentThread().interrupt();
    }

    protected void unlock() {
        // With a ReentrantLock this undoes one hold, so a caller that holds writerSync() around
        // several calls keeps the lock until its own release.
        sync_.release();
    }

    @Override
    public int size() {
        lock();
        try { return map_.size(); } finally { unlock(); }
    }

    @Override
    public boolean isEmpty() {
        lock();
        try { return map_.isEmpty(); } finally { unlock(); }
    }

    @Override
    public boolean containsKey(Object key) {
        lock();
        try { return map_.containsKey(key); } finally { unlock(); }
    }

    @Override
    public boolean containsValue(Object value) {
        lock();
        try { return map_.containsValue(value); } finally { unlock(); }
    }

    @Override
    public Object get(Object key) {
        lock();
        try { return map_.get(key); } finally { unlock(); }
    }

    @Override
    public Object put(Object key, Object value) {
        lock();
        try { return map_.put(key, value); } finally { unlock(); }
    }

    @Override
    public Object remove(Object key) {
        lock();
        try { return map_.remove(key); } finally { unlock(); }
    }

    @Override
    public void putAll(Map m) {
        lock();
        try { map_.putAll(m); } finally { unlock(); }
    }

    @Override
    public void clear() {
        lock();
        try { map_.clear(); } finally { unlock(); }
    }

    @Override
    public Set keySet() {
        // Returned without locking; the view reads and writes map_ directly, so lock() is not
        // involved in anything done through it.
        return map_.keySet();
    }

    @Override
    public Collection values() {
        return map_.values();
    }

    @Override
    public Set entrySet() {
        return map_.entrySet();
    }

    @Override
    public String toString() {
        lock();
        try { return map_.toString(); } finally { unlock(); }
    }
}
