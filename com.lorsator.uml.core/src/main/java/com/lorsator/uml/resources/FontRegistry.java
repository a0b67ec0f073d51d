/*
 * Caches SWT fonts keyed by their FontInfo description, creating each font on first request and
 * disposing them all when the display is disposed. getFont looks up or adds an entry, and because
 * each entry keeps its FontInfo, a font released by disposeFonts is rebuilt on the next request.
 */
package com.lorsator.uml.resources;

import com.lorsator.uml.ui.editors.editmodel.FontInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

public class FontRegistry {
	
/**
 * Pairs a description with its lazily created font; font is null until first use and again after
 * disposeFonts.
 */
static class FontEntry {
	public FontInfo info;
	public Font font;
	}	
private Map fonts;

public FontRegistry() {
	super();
	fonts = new HashMap(10);
	Display display = Display.getDefault();
	Assert.isNotNull(display);
	registerDisposer(display);
}
public FontRegistry(Display display) {
	super();
	fonts = new HashMap(10);
	Assert.isNotNull(display);
	registerDisposer(display);
}
/**
 * Dispose of all Fonts in the font registry and empty it.
 */
public void dispose() {
	disposeFonts();
	fonts.clear();
}
/**
 * Dispose of all Fonts in the font registry.
 */
public void disposeFonts() {
	Iterator iter = fonts.values().iterator();
	while (iter.hasNext()) {
		FontEntry fEntry = (FontEntry)iter.next();
		if (fEntry.font != null) {
			fEntry.font.dispose();
			// Clearing the reference makes getFont recreate the font later instead of returning a
			// disposed one.
			fEntry.font = null;		
		}	
	} 
}
/**
 * Get the font object.
 */
public Font getFont(String fontName, int height, int style) {
	return getFont(new FontInfo(fontName, height, style));
}
/**
 * Get the font object, creating it on first use.
 */
public Font getFont(FontInfo fontInfo) {
	// A null description yields null rather than a font.
	if (fontInfo == null)
		return null;
	// Entries are keyed by toString, so FontInfo objects with equal string forms share one entry
	// and one font.
	String key = fontInfo.toString();
	FontEntry fontEntry = (FontEntry)fonts.get(key);
	if (fontEntry == null) {
		fontEntry = new FontEntry();
		fontEntry.info = fontInfo;
		fonts.put(key, fontEntry);
	}
	if (fontEntry.font == null) 
		fontEntry.font = fontEntry.info.toFont();
	return fontEntry.font;
}
/**
 * Register the disposer to ensure all fonts are
 * disposed when the display is disposed.
 */
private void registerDisposer(Display display) {
	display.disposeExec(new Runnable() {
		public void run() {
			dispose();
							
						}
	});						
}
}
