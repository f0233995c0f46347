/*
 * Enumerates the sixteen DTMF keys, each holding its keypad character. Each key maps to its RFC
 * 2833 event code through a static table, which is built once when the enum class initializes.
 */
package com.cisco.uc.core.common.phone;

import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;

import java.util.HashMap;

public enum DtmfChar {
    ZERO('0'), ONE('1'), TWO('2'), THREE('3'), FOUR('4'), FIVE('5'), SIX('6'), SEVEN('7'), EIGHT('8'), NINE('9'), STAR('*'),
    POUND('#'), A('A'), B('B'), C('C'), D('D');

    private final char ch;

    private DtmfChar(char c) {
        this.ch = c;
    }

    public char digit() {
        return ch;
    }

    /**
     * Maps each key to its event code: the digits map to themselves, STAR to 10, POUND to 11, and
     * A through D to 12 through 15.
     */
    static private final HashMap<DtmfChar, Integer> RF2833MAP;

    static {
        RF2833MAP = new HashMap<DtmfChar, Integer>();
        RF2833MAP.put(DtmfChar.A, 12);
        RF2833MAP.put(DtmfChar.B, 13);
        RF2833MAP.put(DtmfChar.C, 14);
        RF2833MAP.put(DtmfChar.D, 15);
        RF2833MAP.put(DtmfChar.STAR, 10);
        RF2833MAP.put(DtmfChar.POUND, 11);
        RF2833MAP.put(DtmfChar.ZERO, 0);
        RF2833MAP.put(DtmfChar.ONE, 1);
        RF2833MAP.put(DtmfChar.TWO, 2);
        RF2833MAP.put(DtmfChar.THREE, 3);
        RF2833MAP.put(DtmfChar.FOUR, 4);
        RF2833MAP.put(DtmfChar.FIVE, 5);
        RF2833MAP.put(DtmfChar.SIX, 6);
        RF2833MAP.put(DtmfChar.SEVEN, 7);
        RF2833MAP.put(DtmfChar.EIGHT, 8);
        RF2833MAP.put(DtmfChar.NINE, 9);
    }

    public int getRf2833Digit() {
        Integer rf2833Dig = RF2833MAP.get(this);
        if (rf2833Dig != null) {
            return rf2833Dig.intValue();
        }
        // Every constant has an entry in the table, so this throw is reached only if a constant is
        // added without one.
        throw new ServiceInternalErrorCoreException("No RF2833 converstion for  " + this.name());
    }
}
