package com.cisco.uc.core.sm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds an ordered list of transitions plus the states and events created through it. runEvent
 * picks one transition for the context's current state, sets the new state, then calls that
 * transition's handler. Nothing here is synchronized.
 */
public class StateMachine {

	private Log log = LogFactory.getLog(StateMachine.class);

	/**
	 * The state machine internal definition of the possible transitions that
	 * may be encountered by this state machine.
	 */
	private List<StateMachineTuple> _definition;


	/**
	 * The base constructor
	 */
	public StateMachine() {

		// Insertion order matters, because runEvent scans this list front to back.
		_definition = new ArrayList<StateMachineTuple>();
	}

	/**
	 * Creates a new state with the given description.
	 * @param description The name of the state.
	 * @return The created state.
	 */
	public SmState createState(String description) throws IllegalArgumentException {

		SmState output = null;
		// A repeated state name throws. Numbering starts at 1 because 0 belongs to ANY_STATE, so
		// states get 1, 2, 3 in creation order.
		if (!_stateNames.contains(description)) {

			_stateNames.add(description);
			output = new SmState(_stateCreationIndex++, description);
			_states.add(output);

		} else {
			throw new IllegalArgumentException("State " + description + " already defined.");
		}

		return output;
	}

	/**
	 * A counter that is used for creating SmState instances and ensuring uniqueness.
	 */
	private int _stateCreationIndex = 1;

	/**
	 * The unique set of state descriptions.
	 */
	private Set<String> _stateNames = new HashSet<String>();

	/**
	 * The collection of all the states for this state machine.
	 */
	private Set<SmState> _states = new HashSet<SmState>();

	/**
	 * Creates a new event with the given description, or returns the existing one of that name.
	 * @param description The name of the event.
	 * @return The created or existing event.
	 */
	public SmEvent createEvent(String description) throws IllegalArgumentException {

		SmEvent output = null;
		// Unlike createState, a known name returns the earlier event instead of throwing. The
		// first call for "UP_EVENT" creates id 1, and later calls return that same instance.
		if (!_eventNames.contains(description)) {

			_eventNames.add(description);
			output = new SmEvent(_eventCreationIndex++, description);
			_events.add(output);

		} else {
			// Iterate over the collection and return the first instance of the named event.
			for (Iterator<SmEvent> i = _events.iterator(); i.hasNext(); ) {

				SmEvent event = i.next();
				if (event.getDescription().equals(description)) {
					output = event;
					break;
				}
			}

			// If it hasn't been set, throw an exception.
			if (output == null) {
				throw new IllegalArgumentException("Event " + description + " already defined.");
			}
		}

		return output;
	}

	/**
	 * A counter that is used for creating SmEvent instances and ensuring uniqueness.
	 */
	private int _eventCreationIndex = 1;

	/**
	 * The unique set of event descriptions.
	 */
	private Set<String> _eventNames = new HashSet<String>();

	/**
	 * The collection of all the events for this state machine.
	 */
	private Set<SmEvent> _events = new HashSet<SmEvent>();

	/**
	 * Adds a transition to the state machine.
	 * @param tuple The transition to add.
	 * @throws IllegalArgumentException When an equal tuple is already defined.
	 */
	public void addTuple(StateMachineTuple tuple)
			throws IllegalArgumentException {

		// Duplicates are found with StateMachineTuple.equals, which compares only start state and
		// event. A second tuple for the same pair is rejected even if its end state or handler
		// differs.
		if (!_definition.contains(tuple)) {
			_definition.add(tuple);
		} else {
			throw new IllegalArgumentException("Tuple " + tuple.toString() + " already exists in state machine.");
		}
	}


	/**
	 * @param event The event to run through the state machine given the current state
	 * @param context The context used as the "application context."
	 * @throws SmException Thrown when the handler fails to handle the event.
	 */
	public void runEvent(SmEvent event, SmContext context) throws SmException {

		SmState state = context.getState();

		if (log.isDebugEnabled()) {
			log.debug("Running event " + event.toString() + " at state " + state.toString());
		}

		// Walk up the definition until we find a tuple for which the currentEvent/Current state
		// matches the passed in event and the start state.
		StateMachineTuple tuple = null;
		StateMachineTuple anyEventTuple = null;
		StateMachineTuple anyStateTuple = null;
		StateMachineTuple anyAllTuple = null;

		// The scan stops at the first exact start-state/event match. Wildcard candidates are only
		// remembered, and a later wildcard tuple of the same kind overwrites an earlier one.
		for (int i = 0; i < _definition.size(); i++) {

			StateMachineTuple currentTuple = _definition.get(i);
			SmState currentStartState = currentTuple.getStartState();
			SmEvent currentEvent = currentTuple.getEvent();

			if (log.isTraceEnabled()) {
				log.trace("Inspecting tuple " + currentTuple.toString() + " for match.");
			}

			// When the START_STATE is a valid match, need to check event specifically and for ANY_EVENT.
			if (currentStartState.equals(state)) {
				if (currentEvent.equals(event)) {
					tuple = currentTuple;

					if (log.isTraceEnabled()) {
						log.trace("Explicit match found for tuple " + currentTuple.toString());
					}
					break;
				} else {
					if (currentEvent.equals(SmEvent.ANY_EVENT)) {

						if (log.isTraceEnabled()) {
							log.trace("State machine found a match for " + currentTuple.toString() + " with the ANY_EVENT match.");
						}

						// Wildcard matches are rebuilt with the concrete state and event. Logging
						// then shows real names, and SAME_STATE resolves to the context's current
						// state rather than to ANY_STATE.
						anyEventTuple = new StateMachineTuple(state,
								event,
								currentTuple.getEndState(),
								currentTuple.getHandler());
					}
				}
			} else {

				// If the currentStartState and passed in event are a match, save off the CurrentStateTransitionEvent
				// for later use in case we can't find any better.
				if (currentStartState.equals(SmState.ANY_STATE)) {

					// Here we need to run the event, even if it's ANY_STATE.
					if (currentEvent.equals(event)) {
						if (log.isTraceEnabled()) {
							log.trace("State machine found a match for " + currentTuple.toString() + " with the ANY_STATE match.");
						}

						anyStateTuple = new StateMachineTuple(state,
								event,
								currentTuple.getEndState(),
								currentTuple.getHandler());
					} else {

						// Here we need to run the ANY_STATE event, even if ANY_EVENT.
						if (currentEvent.equals(SmEvent.ANY_EVENT)) {
							if (log.isTraceEnabled()) {
								log.trace("State machine found a match for " + currentTuple.toString() + " with the ANY_STATE & ANY_EVENT match.");
							}

							anyAllTuple = new StateMachineTuple(state,
									event,
									currentTuple.getEndState(),
									currentTuple.getHandler());
						}
					}
				}
			}
		}

		// OK, now determine the course of execution.
		if (tuple != null) {
			// The order of priority is: exact match, then current state with ANY_EVENT, then
			// ANY_STATE with this event, then ANY_STATE with ANY_EVENT.
			runEvent(tuple, event, context);
		} else if (anyEventTuple != null) {
			runEvent(anyEventTuple, event, context);
		} else if (anyStateTuple != null) {
			runEvent(anyStateTuple, event, context);
		} else if (anyAllTuple != null) {
			runEvent(anyAllTuple, event, context);
		} else {

			// With no match at all, the state is left unchanged and only DefaultEventHandler runs.
			if (log.isInfoEnabled()) {
				log.info("No transition defined for event: " + event.getDescription() + " at state: "
						+ state.getDescription() + ".  Invoking DefaultEventHandler.");
			}

			// DefaultEventHandler.handler is expected to do whatever "default" thing the user thinks should be done for
			// this event.  Right now, remain in our current state and just handle the event.

			context.setState(state);	// Just to ensure the context knows what I think his state is.
			DefaultEventHandler.handler.handleEvent(event, context);

		}

	}

	/**
	 * This Helper method handles the transition when we know exactly the tuple that we should be running.
	 * @param tuple The tuple to run.
	 * @param event The event being handled.
	 * @param context The context in which the event runs.
	 */
	private void runEvent(StateMachineTuple tuple, SmEvent event, SmContext context) throws SmException {

		// Trace out what's happening to the logger.
		logTransition(tuple);

		// After the trace, we "execute" the new state and then execute the handler within the
		// context of that state.
		if (tuple.getEndState().equals(SmState.SAME_STATE)) {
			// SAME_STATE resolves to the tuple's start state. For wildcard matches that is the
			// context's state before the event, because of the rebuilt tuple.
			context.setState(tuple.getStartState());
		} else {
			context.setState(tuple.getEndState());
		}

		// Get the handler and hit it with the context.
		SmEventHandler handler = tuple.getHandler();
		// The state is set before the handler runs. A handler calling context.getState() sees the
		// end state, and if the handler throws, the state has already changed.
		handler.handleEvent(event, context);

	}


	/**
	 * Helper method to properly format the tuple before logging out a string to the logger.
	 * @param tuple The tuple to log out.
	 */
	private void logTransition(StateMachineTuple tuple) {

		if (log.isInfoEnabled()) {
			// States are right-aligned in 15 characters and the event is left-aligned in 24.
			// Longer names are not cut; they only widen the line.
			String formatStr = "[%15s] -> %-24s -> [%15s] : %s";

			String startStateDesc = tuple.getStartState().getDescription();
			String eventDesc = tuple.getEvent().getDescription();
			String endStateDesc = tuple.getEndState().getDescription();
			String handler = tuple.getHandler().getClass().toString();

			String outStr = String.format(formatStr, startStateDesc, eventDesc, endStateDesc, handler);

			log.info(outStr);
		}
	}


	/**
	 * Iterates through the tuple list and creates a line for each of the tuples in the list.
	 * @return A string containing the definition of this state machine.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < _definition.size(); i++) {

			// The first i doesn't need a return.
			if (i != 0) {
				// Newlines go only between tuples, so an empty machine yields an empty string.
				buf.append("\n");
			}

			StateMachineTuple tuple = _definition.get(i);
			buf.append(tuple.toString());
		}

		return buf.toString();
	}
}
