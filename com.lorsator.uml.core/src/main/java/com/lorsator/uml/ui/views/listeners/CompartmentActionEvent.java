/*
 * Carries a request to change how compartments are shown. It holds one of five EventType values,
 * the list of affected items, and four flags for labels, attributes, operations and relations.
 * EventType has a private constructor, so its five static instances are the only values and are
 * compared by identity. The constructor sets every field except others.
 */
package com.lorsator.uml.ui.views.listeners;

import java.util.List;

public class CompartmentActionEvent {

    private EventType type;

    public boolean attributesShown;
    public boolean operationsShown;
    public boolean relationsShown;
    public boolean labelsShown;

    public List items;
    /**
     * Neither the constructor nor any getter touches others; it is read or written only through
     * direct field access.
     */
    public List others;

    public static class EventType {
        public static final EventType SHOW = new EventType();
        public static final EventType HIDE = new EventType();
        public static final EventType ADD = new EventType();
        public static final EventType REMOVE = new EventType();
        public static final EventType TOGGLE = new EventType();

        private EventType() {
        }
    }

    /**
     * @param type
     * @param items
     * @param labelsShown
     * @param attributesShown
     * @param operationsShown
     * @param relationsShown
     */
    public CompartmentActionEvent(EventType type, List items,
    		boolean labelsShown, boolean attributesShown, boolean operationsShown,
            boolean relationsShown) {
    	
        super();
        this.type = type;
        this.attributesShown = attributesShown;
        this.operationsShown = operationsShown;
        this.relationsShown = relationsShown;
        this.labelsShown = labelsShown;
        this.items = items;
    }

    public EventType getType() {
        return type;
    }

    public List getItems() {
        return items;
    }

	public boolean isAttributesShown() {
		return attributesShown;
	}

	public boolean isOperationsShown() {
		return operationsShown;
	}

	public boolean isRelationsShown() {
		return relationsShown;
	}

	public boolean isLabelsShown() {
		return labelsShown;
	}

}
