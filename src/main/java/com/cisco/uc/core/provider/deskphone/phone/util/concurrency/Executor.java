package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

/** 
 * An object that executes submitted commands.
 * These classes, and in turn their subclasses, 
 * provide ways of directing task execution without requiring explicit
 * management of Thread objects.
 * <p>
 * Command execution methods of subclasses
 * of this interface do not return any
 * status information. However implementations
 * can provide means of reporting such information
 * when necessary.
**/

public interface Executor {

    /**
     * Execute the given command.
     * Fundamental motivations for use of Executors are:
     * <ol>
     * <li>Non-thread-based control of task execution
     * <li>Separation of submission of a command from
     *  its execution details such as scheduling policy.
     * </ol>
     *
     * @param command the Command to execute. The particular
     * implementations of this action determine the manner (for example,
     * synchronously) in which this action is performed.
     * @exception InterruptedException if interruption occurred while submitting the command 
     **/
     public abstract void execute(Runnable command) throws InterruptedException;
}
