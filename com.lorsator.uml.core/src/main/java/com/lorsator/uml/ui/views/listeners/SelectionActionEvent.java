/*
 * Describes a selection action. It holds one of six identity-compared EventType values plus a
 * label, a style, flags and fill and line colors. All fields are set once in the constructor and
 * are only read afterwards.
 */
package com.lorsator.uml.ui.views.listeners;

import org.eclipse.swt.graphics.Color;

public class SelectionActionEvent {

	private EventType type;
	private Color fillColor;
	private Color lineColor;
	private String label;
	private int style;
	private int flags;

	public static class EventType {
		public static final EventType SHOW = new EventType();
		public static final EventType HIDE = new EventType();
		public static final EventType HORIZONTAL = new EventType();
		public static final EventType VERTICAL = new EventType();
		public static final EventType ADD = new EventType();
		public static final EventType REMOVE = new EventType();

		private EventType() {
		}
	}

	public SelectionActionEvent(EventType type, String label, int style,
			int flags, Color fillColor, Color lineColor) {
		this.type = type;
		this.label = label;
		this.style = style;
		this.flags = flags;
		this.fillColor = fillColor;
		this.lineColor = lineColor;
	}

	public Color getFillColor() {
		return fillColor;
	}

	public SelectionActionEvent.EventType getType() {
		return type;
	}

	public Color getLineColor() {
		return lineColor;
	}

	public int getStyle() {
		return style;
	}

	/**
	 * @return label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * For HORIZONTAL, bit 1 comes from this event's flags and bit 2 from value; VERTICAL takes the
	 * reverse. For example, flags=3 and value=0 under HORIZONTAL give (1&3)|(2&0) = 1. All other
	 * types throw.
	 */
	public int mergeFlags(int value) {
		if (getType() == EventType.HORIZONTAL)
			return (1 & flags) | (2 & value);
		else if (getType() == EventType.VERTICAL)
			return (2 & flags) | (1 & value);
		throw new UnsupportedOperationException();
	}

}
