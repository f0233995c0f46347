/*
 * Wraps native network-table queries in Java objects. The static block loads the system library
 * before any native method here can run. The table methods return arrays of row objects built from
 * raw ints and address bytes. Each row constructor turns numeric codes into enum values through
 * the enums' code lookups, and turns byte arrays into InetAddress objects. The remaining native
 * calls find the interface that reaches a destination, read an interface's default gateway, and
 * renew or release an interface's address by index.
 */
package com.cisco.uc.core.provider.network;

import com.cisco.uc.core.provider.common.LoadSystemLib;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public final class IPHelper
{
    private static final Logger LOG = Logger.getLogger(IPHelper.class.getSimpleName());
    
    /**
     * Calling any static native method below first initializes IPHelper, so this block loads the
     * library before that call.
     */
    static
    {
        LOG.debug("IPHelper loading system library...");
        
        // load the system native library
        LoadSystemLib.loadSystemLibrary();
    }
    
    /**
     * One row of the interface table. The type and status ints are mapped to enums at
     * construction, and a code with no matching constant gives null; for example, type 2 leaves
     * getType returning null.
     */
    public static final class MibIfRow
    {
        private final String description;
        private final int ifIndex;
        private final InterfaceType type;
        private final InterfaceStatus status;
        /**
         * The array is stored and returned as passed in, so any change a caller makes to it shows
         * in the row.
         */
        private final byte[] macAddress;
        
        public MibIfRow(String description, int ifIndex, int type, int status, byte[] macAddress)
        {
            this.description = description;
            this.ifIndex = ifIndex;
            this.type = InterfaceType.get(type);
            this.status = InterfaceStatus.get(status);
            this.macAddress = macAddress;
        }
        
        public String getDescription()
        {
            return description;
        }
        
        public int getIfIndex()
        {
            return ifIndex;
        }
        
        public InterfaceType getType()
        {
            return type;
        }
        
        public InterfaceStatus getStatus()
        {
            return status;
        }
        
        public byte[] getMacAddress()
        {
            return macAddress;
        }
        
        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString()
        {
            // The index prints in hex, so ifIndex 26 gives "0x1a". A null type or status prints as
            // "null".
            return "0x" + Integer.toHexString(ifIndex) + " " + description + " " + type + " " + status;
        }
    }
    
    /**
     * One local UDP endpoint; localAddr is null when the address bytes could not be turned into an
     * InetAddress.
     */
    public static final class MibUdpRow
    {
        private final InetAddress localAddr;
        private final int localPort;
        
        public MibUdpRow(byte[] localAddrBytes, int localPort)
        {
            InetAddress addr = null;
            try
            {
                // Four bytes give an IPv4 address and sixteen give an IPv6 address. Any other
                // length throws UnknownHostException, which is caught here, so addr stays null.
                addr = InetAddress.getByAddress(localAddrBytes);
            }
            catch (UnknownHostException e)
            {
            }
            this.localAddr = addr;
            this.localPort = localPort;
        }
        
        public InetAddress getLocalAddr()
        {
            return localAddr;
        }
        
        public int getLocalPort()
        {
            return localPort;
        }

        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString()
        {
            return "UDP " + localAddr.getHostAddress() + ":"
                    + localPort;
        }
    }
    
    /**
     * One TCP connection row: a local and a remote endpoint plus the connection state, which is
     * mapped from its int code.
     */
    public static final class MibTcpRow
    {
        private final TCPConnState state;
        private final InetAddress localAddr;
        private final int localPort;
        private final InetAddress remoteAddr;
        private final int remotePort;
        
        public MibTcpRow(int state, byte[] localAddrBytes, int localPort, byte[] remoteAddrBytes, int remotePort)
        {
            InetAddress addr = null;
            try
            {
                addr = InetAddress.getByAddress(localAddrBytes);
            }
            catch (UnknownHostException e)
            {
            }
            this.localAddr = addr;
            this.localPort = localPort;
            try
            {
                addr = InetAddress.getByAddress(remoteAddrBytes);
            }
            catch (UnknownHostException e)
            {
            }
            this.remoteAddr = addr;
            this.remotePort = remotePort;
            // The state code goes through the TCPConnState lookup, so 5 gives ESTABLISHED and an
            // unlisted code such as 13 gives null.
            this.state = TCPConnState.get(state);
        }
        
        public TCPConnState getState()
        {
            return state;
        }
        
        public InetAddress getLocalAddr()
        {
            return localAddr;
        }
        
        public int getLocalPort()
        {
            return localPort;
        }
        
        public InetAddress getRemoteAddr()
        {
            return remoteAddr;
        }
        
        public int getRemotePort()
        {
            return remotePort;
        }
        
        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString()
        {
            return "TCP " + localAddr.getHostAddress() + ":" + localPort + " <==> " + remoteAddr.getHostAddress() + ":" + remotePort + " " + state;
        }
    }
    
    /**
     * One address-table row. The type argument is a bit mask, and each flag constant tests a
     * single bit, so several flags can be true at once.
     */
    public static final class MibIpAddrRow
    {
        private static final int MIB_IPADDR_PRIMARY = 0x0001;
        private static final int MIB_IPADDR_DYNAMIC = 0x0004;
        private static final int MIB_IPADDR_DISCONNECTED = 0x0008;
        private static final int MIB_IPADDR_DELETED = 0x0040;
        private static final int MIB_IPADDR_TRANSIENT = 0x0080;
        private static final int MIB_IPADDR_DNS_ELIGIBLE = 0x0100;
        
        private final InetAddress address;
        private final int ifIndex;
        private final boolean isPrimary;
        private final boolean isDynamic;
        private final boolean isDisconnected;
        private final boolean isDeleted;
        private final boolean isTransient;
        private final boolean isDnsEligible;
        
        public MibIpAddrRow(byte[] addrBytes, int ifIndex, int type)
        {
            InetAddress addr = null;
            try
            {
                addr = InetAddress.getByAddress(addrBytes);
            }
            catch (UnknownHostException e)
            {
            }
            this.address = addr;
            this.ifIndex = ifIndex;
            // For example, type 0x0005 sets both isPrimary and isDynamic. Bits that no constant
            // names, such as 0x0002, are ignored.
            this.isPrimary = (type & MIB_IPADDR_PRIMARY) != 0;
            this.isDynamic = (type & MIB_IPADDR_DYNAMIC) != 0;
            this.isDisconnected = (type & MIB_IPADDR_DISCONNECTED) != 0;
            this.isDeleted = (type & MIB_IPADDR_DELETED) != 0;
            this.isTransient = (type & MIB_IPADDR_TRANSIENT) != 0;
            this.isDnsEligible = (type & MIB_IPADDR_DNS_ELIGIBLE) != 0;
        }
        
        public InetAddress getAddress()
        {
            return address;
        }
        
        public int getIfIndex()
        {
            return ifIndex;
        }
        
        public boolean isPrimary()
        {
            return isPrimary;
        }
        
        public boolean isDynamic()
        {
            return isDynamic;
        }
        
        public boolean isDisconnected()
        {
            return isDisconnected;
        }
        
        public boolean isDeleted()
        {
            return isDeleted;
        }
        
        public boolean isTransient()
        {
            return isTransient;
        }
        
        public boolean isDnsEligible()
        {
            return isDnsEligible;
        }
    }
    
    /**
     * Interface kinds keyed by the numeric code that the native rows carry. The get method maps a
     * code back to a constant, so get(6) is ETHERNET and get(2) is null.
     */
    public enum InterfaceType
    {
        OTHER(1),
        ETHERNET(6),
        TOKENRING(9),
        FDDI(15),
        PPP(23),
        LOOPBACK(24),
        SLIP(28);
        
        /**
         * This code is private and is read only while the lookup map is built.
         */
        private final int code;
        private final static Map<Integer, InterfaceType> lookup = new HashMap<Integer, InterfaceType>();
        
        /**
         * Enum constants are built before the other static fields and this block, so the map is
         * filled here and not in the constructor. There, lookup would still be null. All constants
         * are present once the class is initialized.
         */
        static
        {
            final EnumSet<InterfaceType> set = EnumSet.allOf(InterfaceType.class);
            for (final InterfaceType state : set)
            {
                lookup.put(Integer.valueOf(state.code), state);
            }
        }
        
        InterfaceType(int code)
        {
            this.code = code;
        }
        
        public static InterfaceType get(int code)
        {
            return lookup.get(Integer.valueOf(code));
        }
    }
    
    /**
     * TCP connection states with contiguous codes from 1 to 12. For example, get(11) is TIME_WAIT,
     * and get(0) or get(13) is null.
     */
    public enum TCPConnState
    {
        CLOSED(1),
        LISTENING(2),
        SYN_SENT(3),
        SYN_RCVD(4),
        ESTABLISHED(5),
        FIN_WAIT1(6),
        FIN_WAIT2(7),
        CLOSE_WAIT(8),
        CLOSING(9),
        LAST_ACK(10),
        TIME_WAIT(11),
        DELETE_TCB(12);
        
        private final int code;
        private final static Map<Integer, TCPConnState> lookup = new HashMap<Integer, TCPConnState>();
        
        static
        {
            final EnumSet<TCPConnState> set = EnumSet.allOf(TCPConnState.class);
            for (final TCPConnState state : set)
            {
                lookup.put(Integer.valueOf(state.code), state);
            }
        }
        
        TCPConnState(int code)
        {
            this.code = code;
        }
        
        public static TCPConnState get(int code)
        {
            return lookup.get(Integer.valueOf(code));
        }
    }
    
    /**
     * Interface operational states, with codes from 0 to 5. For example, get(5) is OPERATIONAL and
     * get(6) is null.
     */
    public enum InterfaceStatus
    {
        /**
         * Interface is non-operational
         */
        NON_OPERATIONAL(0),
        /**
         * Interface is unreachable
         */
        UNREACHABLE(1),
        /**
         * No connect, no media, interface disconnected
         */
        DISCONNECTED(2),
        /**
         * Interface is connecting
         */
        CONNECTING(3),
        /**
         * Interface is connected but not operational
         */
        CONNECTED(4),
        /**
         * Interface is operational
         */
        OPERATIONAL(5);
        
        private final int code;
        private final static Map<Integer, InterfaceStatus> lookup = new HashMap<Integer, InterfaceStatus>();
        
        static
        {
            // The map is filled the same way as InterfaceType's, and after this block it is only
            // read.
            final EnumSet<InterfaceStatus> set = EnumSet.allOf(InterfaceStatus.class);
            for (final InterfaceStatus state : set)
            {
                lookup.put(Integer.valueOf(state.code), state);
            }
        }
        
        InterfaceStatus(int code)
        {
            this.code = code;
        }
        
        public static InterfaceStatus get(int code)
        {
            return lookup.get(Integer.valueOf(code));
        }
    }
    
    /**
     * Returns the interface table as MibIfRow objects, whose indexes feed getDefaultGateway and
     * the renew and release calls.
     */
    public static native MibIfRow[] getIfTable();
    // Returns the index of the interface best suited to reach the destination address.
    public static native int getBestInterface(InetAddress dest);
    /**
     * Takes an interface index such as one from MibIfRow.getIfIndex, MibIpAddrRow.getIfIndex or
     * getBestInterface.
     */
    public static native String getDefaultGateway(int ifIndex);
    /**
     * Each address row carries an ifIndex, which links it to the matching MibIfRow from
     * getIfTable.
     */
    public static native MibIpAddrRow[] getIpAddrTable();
    public static native MibTcpRow[] getTcpTable();
    public static native MibUdpRow[] getUdpTable();
    /**
     * Renew and release act on the interface with the given index and return the native side's
     * boolean result.
     */
    public static native boolean ipRenewAddress(int ifIndex);
    public static native boolean ipReleaseAddress(int ifIndex);
    
    
}
