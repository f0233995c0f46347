package com.cisco.uc.core.sm.example;

import com.cisco.uc.core.sm.SmContext;
import com.cisco.uc.core.sm.SmEvent;
import com.cisco.uc.core.sm.SmEventHandler;
import com.cisco.uc.core.sm.SmException;
import com.cisco.uc.core.sm.SmState;
import com.cisco.uc.core.sm.StateMachine;
import com.cisco.uc.core.sm.StateMachineTuple;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An example of a simple state machine that demonstrates the ease at which java-sm can be used.
 */
public class TwoFloorElevator implements SmContext {

	/**
	 * The base logger.
	 */
	private Log log = LogFactory.getLog(TwoFloorElevator.class);

	/**
	 * The state for this elevator.
	 */
	private SmState _state;

	/**
	 * The static state machine used to drive all elevators.
	 */
	private static StateMachine _sm = new StateMachine();

	/**
	 * The ground floor.
	 */
	public static SmState GROUND_FLOOR = _sm.createState("GROUND_FLOOR");

	/**
	 * The first floor.
	 */
	public static SmState FIRST_FLOOR = _sm.createState("FIRST_FLOOR");

	/**
	 * The up event.
	 */
	public static final String UP_EVENT = "UP_EVENT";

	/**
	 * The down event.
	 */
	public static final String DOWN_EVENT = "DOWN_EVENT";

	/**
	 * The up button.
	 */
	private static SmEvent upButton = _sm.createEvent(UP_EVENT);

	/**
	 * The down button.
	 */
	private static SmEvent downButton = _sm.createEvent(DOWN_EVENT);

	/**
	 * The "handlers" that execute code based on the state transition for the elevator.
	 */
	private static final SmEventHandler dontMove = new DontMoveHandler();

	private static final SmEventHandler goUp = new GoUpHandler();

	private static final SmEventHandler goDown = new GoDownHandler();

	/**
	 * The "Rules" for the state machine.  There really is no good way to "decouple" this data
	 * from the class.
	 */
	private static StateMachineTuple t1 =
			new StateMachineTuple(GROUND_FLOOR, downButton, SmState.SAME_STATE, dontMove);
	/**
	 * From GROUND_FLOOR, up goes to FIRST_FLOOR. Pressing down on the ground floor (t1) or up on
	 * the first floor (t3) keeps the state and runs dontMove.
	 */
	private static StateMachineTuple t2 =
			new StateMachineTuple(GROUND_FLOOR, upButton, FIRST_FLOOR, goUp);
	private static StateMachineTuple t3 =
			new StateMachineTuple(FIRST_FLOOR, upButton, SmState.SAME_STATE, dontMove);
	private static StateMachineTuple t4 =
			new StateMachineTuple(FIRST_FLOOR, downButton, GROUND_FLOOR, goDown);

	static {
		// Static initialization runs top to bottom, so _sm, the states, events, handlers and
		// tuples must all be declared above this block. Each start state and event pair may appear
		// only once, or addTuple throws.
		_sm.addTuple(t1);
		_sm.addTuple(t2);
		_sm.addTuple(t3);
		_sm.addTuple(t4);
	}

	/**
	 * The red light; these determine the color that the elevator button lights up.
	 */
	private boolean _redLightOn;

	/**
	 * The green light.
	 */
	private boolean _greenLightOn;


	/**
	 * The single default constructor.
	 */
	public TwoFloorElevator() {

		// Ground floor starts with red on. GoUp and GoDown flip both lights on each move, so red
		// means ground floor and green means first floor.
		_state = GROUND_FLOOR;
		_redLightOn = true;
		_greenLightOn = false;
	}

	/**
	 * Exposes the java-sm objects to clients
	 * @param eventName The event name for which you'd like to get a reference
	 * @return The event with the given event name.
	 */
	public SmEvent getEvent(String eventName) {
		// A known name returns the existing event. An unknown name creates a new event that has no
		// tuples, so running it reaches DefaultEventHandler.
		return _sm.createEvent(eventName);
	}

	/**
	 * A dummy functions just for the sake of keeping the example simple.  This function could
	 * be the basis for setting the elevator callback to the event handler.
	 */
	public void switchLights() {
		if (_redLightOn) {
			_redLightOn = false;
			_greenLightOn = true;
		} else {
			_redLightOn = true;
			_greenLightOn = false;
		}
	}

	/**
	 * Describes the floor and the lights of the elevator.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("The elevator is on the ");

		if (GROUND_FLOOR.equals(_state)) {
			buf.append("ground floor.  ");
		} else {
			buf.append("first floor.  ");
		}

		buf.append("The green light is ");
		if (_greenLightOn) {
			buf.append("on.  ");
		} else {
			buf.append("off.  ");
		}
		buf.append("The red light is ");
		if (_redLightOn) {
			buf.append("on.");
		} else {
			buf.append("off.");
		}

		return buf.toString();
	}

	/**
	 * Queue the passed in event by running it through the state machine.
	 * @param event The event to be run based on the context's current state.
	 */
	public void addEvent(SmEvent event) {
		// The event runs synchronously, not queued. An SmException from a handler is logged and
		// swallowed, so callers never see it, and the state may already have changed.
		try {
			// One static state machine serves every elevator; only _state and the lights belong to
			// each instance.
			_sm.runEvent(event, this);
		} catch (SmException ex) {
			log.error("Error in addEvent", ex);
		}
	}

	/**
	 * Accessor for the current state.
	 * @return The current state of the elevator.
	 */
	public SmState getState() {
		return _state;
	}

	/**
	 * Setter for the state.
	 * @param state The state to which to set the elevator.
	 */
	public void setState(SmState state) {
		_state = state;
	}

}
