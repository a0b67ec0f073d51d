/*
 * Defers property change notifications and fires them in one batch when run, with location changes
 * fired after all others. queue sends "Model.location" changes to a separate list and all other
 * changes to the pending collection, and it drops any notifier whose support object is a key of
 * the ignored map. run keeps draining pending, because firing can queue further changes. It then
 * fires the location list, and after that the location changes queued during that pass.
 */
package com.lorsator.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PropertyChangeProcessor implements Runnable {

	private Collection pending;
	private Collection locationChanges = new ArrayList();	
	private Map cache;
	private Map ignoredProperties;
	
	public PropertyChangeProcessor(Collection pending, Map ignoredProperties) {
		this.pending = pending;
		this.ignoredProperties = ignoredProperties;
		// The cache exists only for batches of more than 200; while it is null, isCached returns
		// false and cacheChange does nothing, so every change fires.
		if(pending.size() > 200 )
			cache = new HashMap();
	}
	
	public boolean queue(PropertyChangeNotifier pce) {
		// Once run has finished, locationChanges is null, and every later change is refused with
		// false.
		if(locationChanges == null) return false;
		if(ignoredProperties.containsKey(pce.getSupport()))
			return true;
		
		if("Model.location".equals(pce.getEvent().getPropertyName()))
			locationChanges.add(pce);
		else
			pending.add(pce);
		return true;
	}
	
	public void run() {
		if(pending.isEmpty()) return;
		
		while (!pending.isEmpty()) {
			Collection localPending = pending;
			// A fresh collection takes the changes queued while this batch fires, without
			// disturbing the current iteration, and the while loop then drains it.
			pending = new ArrayList(); 
			for (Iterator iter = localPending.iterator(); iter.hasNext();) {
				PropertyChangeNotifier pce = (PropertyChangeNotifier) iter.next();
				String property = pce.getEvent().getPropertyName();
				if(ignoredProperties.containsKey(pce.getSupport()))
					continue;
				if("Model.location".equals(property))
					locationChanges.add(pce);
				else {
					if(!isCached(pce)) {
						pce.firePendingEvent();
						cacheChange(pce);
					}
				}
			}
		}
		
		Collection location = locationChanges;
		locationChanges = new ArrayList();
		
		for (Iterator iter = location.iterator(); iter.hasNext();) {
			PropertyChangeNotifier pce = (PropertyChangeNotifier) iter.next();
			if(!isCached(pce)) {
				pce.firePendingEvent();
				cacheChange(pce);
			}
		}
		
		// The location changes queued during the previous pass are fired once more, and from then
		// on queue accepts nothing.
		Collection newLocation = locationChanges;
		locationChanges = null;
		
		for (Iterator iter = newLocation.iterator(); iter.hasNext();) {
			PropertyChangeNotifier pce = (PropertyChangeNotifier) iter.next();
			if(!isCached(pce)) {
				pce.firePendingEvent();
				cacheChange(pce);
			}
		}
	}
	
	public boolean isCached(PropertyChangeNotifier pce) {
		if(cache == null) return false;
		String property = pce.getEvent().getPropertyName();
		Collection proCollection = (Collection) cache.get(property);
		if(proCollection == null) return false;
		// A duplicate is recognised by property name and event source together, not by notifier
		// identity.
		return proCollection.contains(pce.getEvent().getSource());
	}
	
	public void cacheChange(PropertyChangeNotifier pce) {
		if(cache == null) return;
		String property = pce.getEvent().getPropertyName();
		ArrayList proCollection = (ArrayList) cache.get(property);
		if(proCollection == null) {
			proCollection = new ArrayList();
			cache.put(property, proCollection);
		}
		proCollection.add(pce.getEvent().getSource());
	}
}
