package com.lorsator.uml.diagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * Defers and coalesces property change events while a batch is active.
 * 
 * Batches nest: beginBatch pushes a flag, and ending a batch pops it and
 * delivers the pending events, either always or only once no batch remains
 * active.
 */
public class PropertyChangeBatcher {
	// Processor running the current delivery, if any
	private PropertyChangeProcessor listener;
	// Sources handed to the processor on delivery
	private Hashtable deferredSources = new Hashtable();
	// A stack of batch begins, for nested batch begins
	private Stack batchFlags = new Stack();
	// Pending property change events of the current batch
	private Vector pendingEvents = new Vector();

	private PropertyChangeBatcher() {
		// prevent outside instantiation
	}

	// Shared instance
	private static PropertyChangeBatcher instance = new PropertyChangeBatcher();

	/**
	 * @return whether events are being batched
	 */
	public static boolean isBatching() {
		// Every static entry point acts on the single shared instance.
		return instance.isBatchActive();
	}

	/**
	 * Discards all pending events and sources.
	 */
	public static void discardBatch() {
		instance.clearPending();
	}

	/**
	 * Ends the innermost batch and delivers the pending events.
	 */
	public static void endBatch() {
		instance.endBatchFlag(true);
	}

	/**
	 * Ends the innermost batch; the pending events are delivered if the flag is
	 * set or no batch remains active.
	 */
	public static void endBatchWith(boolean increase) {
		instance.endBatchFlag(increase);
	}

	/**
	 * Ends all batches and delivers the pending events.
	 */
	public static void flushBatch() {
		instance.flushAll();
	}

	/**
	 * Discards the pending events and ends the innermost batch.
	 */
	public static void cancelBatch() {
		instance.clearPending();
		// The pending events are cleared first, so ending the batch delivers nothing.
		instance.endBatchFlag(false);
	}

	/**
	 * Fires a property change, or queues it while a batch is active.
	 * @param source
	 *            the support that fires the event
	 */
	public static void firePropertyChange(PropertyChangeSupport source, Object component, String propertyName,
			Object inValue, Object newValue) {
		instance.recordChange(source, component, propertyName, inValue, newValue);
	}

	/**
	 * Starts a new, possibly nested, batch.
	 */
	public static void beginBatch() {
		instance.pushBatchFlag();
	}

	/**
	 * Queues the change while a batch is active, merging it into the last
	 * pending event when it continues that change; otherwise fires it.
	 */
	public void recordChange(PropertyChangeSupport source, Object component, String propertyName, Object inValue,
			Object newValue) {
		PropertyChangeEvent event = new PropertyChangeEvent(component, propertyName, inValue, newValue);
		// Merging keeps only the newest event: pending 1→2 followed by 2→3 leaves a single 2→3
		// event. Only the last pending event is checked.
		if (isBatchActive()) {
			/*
			 * Merge with the last pending event if it changes the same property
			 * on the same support and ends where this one starts.
			 */
			if (!pendingEvents.isEmpty()) {
				PropertyChangeNotifier tail = (PropertyChangeNotifier) pendingEvents.lastElement();
				Object backdrop = tail.getEvent().getNewValue();
				Object forwardOldValue = event.getOldValue();

				// The event components are not compared, only the property name, the joining
				// values and the support.
				if (event.getPropertyName().equals(tail.getEvent().getPropertyName())
						&& valuesEqual(backdrop, forwardOldValue) && source == tail.getSupport()) {
					tail.setEvent(event);
					return;
				}
			}
			PropertyChangeNotifier pending = new PropertyChangeNotifier(source, event);

			pendingEvents.add(pending);
		} else if (listener == null || !listener.queue(new PropertyChangeNotifier(source, event))) {
			// Fire directly unless the running processor takes the event
			source.firePropertyChange(event);
		}
	}

	/**
	 * @return whether the innermost batch is active
	 */
	public boolean isBatchActive() {
		// Only Boolean.TRUE is ever pushed, so a non-empty stack always means a batch is active.
		if (instance.batchFlags.isEmpty())
			return false;
		return ((Boolean) instance.batchFlags.peek()).booleanValue();
	}

	/**
	 * Pops the innermost batch and delivers the pending events, unless a batch
	 * is still active and flushAll is not set.
	 */
	private void endBatchFlag(boolean flushAll) {
		// Ending with no open batch pops nothing, and the pending events are still delivered.
		if (!batchFlags.isEmpty())
		{
			batchFlags.pop();
		}
		// An inner batch ended without flushAll keeps its events pending until the outermost batch
		// ends. endBatch always passes true.
		if (isBatchActive() && !flushAll)
		{
			return;
		}
		flushPending();
	}

	/**
	 * Ends all batches and delivers the pending events.
	 */
	private void flushAll() {
		batchFlags.clear();
		flushPending();
	}

	private void pushBatchFlag() {
		batchFlags.push(Boolean.TRUE);
	}

	/**
	 * Hands the pending events and sources to a new processor and runs it.
	 */
	private void flushPending() {
		if (pendingEvents.isEmpty())
		{
			return;
		}
		// The collections are swapped before the run, so events recorded during delivery start in
		// fresh ones. listener is set only while the processor runs.
		Vector events = pendingEvents;
		Hashtable sources = deferredSources;

		// Start fresh collections for new events
		deferredSources = new Hashtable();
		pendingEvents = new Vector();
		listener = new PropertyChangeProcessor(events, sources);
		try
		{
			listener.run();
		}
		finally
		{
			listener = null;
		}
	}

	/**
	 * @param v1
	 *            value 1
	 * @param v2
	 *            value 2
	 * @return whether values are equal
	 */
	private boolean valuesEqual(Object v1, Object v2) {
		// null equals only null.
		if (v1 == null) {
			if (v2 == null)
			{
				return true;
			}
			return false;
		}
		return v1.equals(v2);
	}

	/**
	 * Removes all pending events and sources.
	 */
	private void clearPending() {
		pendingEvents.clear();
		deferredSources.clear();
	}
}
