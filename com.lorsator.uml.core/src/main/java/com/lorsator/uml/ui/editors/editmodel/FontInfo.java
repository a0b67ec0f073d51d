/*
 * Serializable, mutable font description of name, size and style that can be turned into an SWT
 * Font. The copy constructor copies all three fields. toFont builds a new Font on the default
 * Display on each call, and the caller owns and must dispose it. toString joins the fields with
 * hyphens, for example Arial-10-1.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.io.Serializable;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

public class FontInfo implements Serializable {
	public String name;
	public int size;
	public int style;
	public static final long serialVersionUID = 1L;
	
	public FontInfo(String name, int size, int style) {
		this.name = name;
		this.size = size;
		this.style = style;
	}

	public FontInfo(FontInfo info) {
		this.name = info.name;
		this.size = info.size;
		this.style = info.style;
	}

	public void setName(String value) {
		name = value;
	}
	
	public String getName() {
		return name;
	}
	
	public void setSize(int value) {
		size = value;
	}

	public int getSize() {
		return size;
	}

	public void setStyle(int value) {
		style = value;
	}
	
	public int getStyle() {
		return style;
	}

	public Font toFont() {
		return new Font(Display.getDefault(), name, size, style);
	}


	@Override
	public String toString() {
		return name + "-" + size + "-" + style;
	}
}
