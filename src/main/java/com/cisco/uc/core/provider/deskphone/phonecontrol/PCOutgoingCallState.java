/*
 * Derives an outgoing call's overall state code from the local connection state, the local
 * terminal connection state and the states of the remote connections. The codes are plain ints,
 * and JTAPIDecoder turns them into text for logging. computeCallState returns the new code only
 * when it differs from the current one, and -1 otherwise. The entity-based computeState is
 * unsupported.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

import java.util.Iterator;

class PCOutgoingCallState extends PCCallState {

    public PCOutgoingCallState() {
        super();
    }

    protected int computeCallState() {
        int prevState = this.get();
        int state = -1;

        int localCS = localConnState.get();
        int localTCS = localTermConnState.get();

        // Only local terminal connection states 3 and 4 consult the local connection state. State
        // 5 gives 7, state 2 gives 10, and anything else leaves -1.
        if (localTCS == 3 || localTCS == 4) {
            switch (localCS) {
            case 0:
                state = 0;
                break;
            case 1:
                state = 1;
                break;
            case 2:
                state = 2;
                break;
            case 5:
                int numRemoteConns = remoteConnsState.size();
                // Starts at 8, the lowest rank in the merge. A result that stays at 8, 6 or 7 maps
                // to no state in the switch that follows the merge.
                int curRemoteConnState = 8;
                // With exactly one remote connection, its state is used as it is, and the loop
                // stops after the first value.
                if (numRemoteConns == 1) {
                    for (Iterator it = remoteConnsState.values().iterator(); it.hasNext();) {
                        PCConnState rcState = (PCConnState) it.next();
                        curRemoteConnState = rcState.get();
                        break;
                    }
                } else if (numRemoteConns > 1) {
                    // Merge the remote connection states into the one that ranks highest
                    for (Iterator it = this.remoteConnsState.values().iterator(); it
                            .hasNext();) {
                        PCConnState rcState = (PCConnState) it.next();
                        int rcs = rcState.get();

                        // In the merge, 5 replaces every other code and 9 replaces all but 5.
                        // Codes 1 and 2 never replace 3 or 4, and 3 and 4 never replace 1 or 2, so
                        // the first one seen wins. For example, remotes {3, 1} merge to 3 while
                        // {1, 3} merge to 1, depending on the map's iteration order. Unknown codes
                        // are ignored.
                        switch (rcs) {
                        case 0:
                            if (curRemoteConnState == 8
                                    || curRemoteConnState == 6
                                    || curRemoteConnState == 7) {
                                curRemoteConnState = 0;
                            }
                            break;
                        case 1:
                            if (curRemoteConnState == 8
                                    || curRemoteConnState == 6
                                    || curRemoteConnState == 7
                                    || curRemoteConnState == 0) {
                                curRemoteConnState = 1;
                            }
                            break;
                        case 2:
                            if (curRemoteConnState == 8
                                    || curRemoteConnState == 6
                                    || curRemoteConnState == 7
                                    || curRemoteConnState == 0
                                    || curRemoteConnState == 1) {
                                curRemoteConnState = 2;
                            }
                            break;
                        case 3:
                            if (curRemoteConnState == 8
                                    || curRemoteConnState == 6
                                    || curRemoteConnState == 7
                                    || curRemoteConnState == 0) {
                                curRemoteConnState = 3;
                            }
                            break;
                        case 4:
                            if (curRemoteConnState == 8
                                    || curRemoteConnState == 6
                                    || curRemoteConnState == 7
                                    || curRemoteConnState == 0
                                    || curRemoteConnState == 3) {
                                curRemoteConnState = 4;
                            }
                            break;
                        case 5:
                            if (curRemoteConnState == 8
                                    || curRemoteConnState == 6
                                    || curRemoteConnState == 7
                                    || curRemoteConnState == 0
                                    || curRemoteConnState == 3
                                    || curRemoteConnState == 4
                                    || curRemoteConnState == 1
                                    || curRemoteConnState == 9
                                    || curRemoteConnState == 2) {
                                curRemoteConnState = 5;
                            }
                            break;
                        case 6:
                            if (curRemoteConnState == 8
                                    || curRemoteConnState == 7) {
                                curRemoteConnState = 6;
                            }
                            break;
                        case 7:
                            if (curRemoteConnState == 8) {
                                curRemoteConnState = 7;
                            }
                            break;
                        case 9:
                            if (curRemoteConnState == 8
                                    || curRemoteConnState == 6
                                    || curRemoteConnState == 7
                                    || curRemoteConnState == 0
                                    || curRemoteConnState == 3
                                    || curRemoteConnState == 4
                                    || curRemoteConnState == 1
                                    || curRemoteConnState == 2) {
                                curRemoteConnState = 9;
                            }
                            break;
                        default:
                            break;
                        }

                    }
                } else {
                    // With no remote connections, the merge result is 0, which yields call state
                    // 0.
                    curRemoteConnState = 0;
                }

                // Merged codes 0 to 4 pass through unchanged. Codes 5 and 9 give 6 when the local
                // terminal connection state is 4 and 5 when it is 3. For example, local terminal
                // connection 3, local connection 5 and remotes {2, 5} give state 5.
                switch (curRemoteConnState) {
                case 0:
                    state = 0;
                    break;
                case 1:
                    state = 1;
                    break;
                case 2:
                    state = 2;
                    break;
                case 3:
                    state = 3;
                    break;
                case 4:
                    state = 4;
                    break;
                case 5:
                case 9:
                    if (localTCS == 4) {
                        state = 6;
                    } else if (localTCS == 3) {
                        state = 5;
                    } else {
                        state = 11;
                    }
                    break;
                default:
                    break;
                }

                break;
            // Local connection states 6, 7, 8 and 10 map to 7, 8, 9 and 12. Any other code leaves
            // -1.
            case 6:
                state = 7;
                break;
            case 7:
                state = 8;
                break;
            case 8:
                state = 9;
                break;
            case 10:
                state = 12;
                break;
            default:
                break;
            }
        } else if (localTCS == 5) {
            state = 7;
        } else if (localTCS == 2) {
            state = 10;
        }
        // Logs the computed state even when it will be reported as -1 because it has not changed.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Call state is " + JTAPIDecoder.getCallState(state));
        }

        // Reports only changes. For example, a previous state of 5 and a computed 5 return -1, and
        // so does an unmapped combination.
        if (state == -1 || prevState == state)
            return -1;
        else
            return state;
    }

    protected int computeState(IPCEntity entity) {
        throw new UnsupportedOperationException();
    }
}
