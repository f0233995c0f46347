package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * Interface representing the state of a PCEntity. 
 * Handles states that can be used <b>synchronously</b>
 * or <b>asynchronously</b>.
 * See {@linkplain PCSyncEntityState}, {@linkplain PCAsyncEntityState} and
 * {@linkplain PCStateWaiter}.
 */
interface PCEntityStateInterface {

	/**
	 * A sentinel, so -1 must never be a real state value. PCDevice compares against the literal
	 * -1, so changing this value means changing that check too.
	 */
	public static final int UNCHANGED = -1;
	
	/**
	 * Checks if the entity can transition to the desired new state. Does <b>not</b> 
	 * modify the state itself.
	 * 
	 * @param newState
	 * @return {@code true} if the entity can transition to the {@code newState},
	 *         {@code false}otherwise
	 */
	public abstract boolean canTransitionTo(int newState);

	/**
	 * Transitions the entity to a new state.
	 * 
	 * @param newState
	 * @return {@link PCEntityStateInterface#UNCHANGED} if the new state is invalid. Otherwise
	 * the old state is returned, <b>including the special case</b> where the new and old state are the same.
	 */
	public abstract int transitionTo(int newState);

	/**
	 * Updates the entity with respect to the incoming new state. 
	 * <br/><br/>
	 * <b>Note</b> that a transition also takes place when the new state and the
	 * old state are the same.
	 * @param newState
	 * @return {@code newState} if the entity transitioned, <b>including the special case</b>
	 * where the new and old state are the same. Otherwise
	 * {@link PCEntityStateInterface#UNCHANGED} is returned.
	 */
	public abstract int update(int newState);

	/**
	 * Updates the entity.
	 * @param entity
	 * @return Returns the same integer returned by {@link PCEntityStateInterface#update(int)}
	 */
	public abstract int update(IPCEntity entity);

	/**
	 * Gets the current state
	 * 
	 * @return The current state
	 */
	public abstract int get();

}
