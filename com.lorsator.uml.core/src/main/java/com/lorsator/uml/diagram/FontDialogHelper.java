/*
 * Edits a model's font through the SWT font dialog, seeded from the model's font, or the given
 * default when it has none, and from its foreground colour.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.FontDialog;

public class FontDialogHelper {

	public static void chooseFont(GraphicalEditModel me, Font defaultFont) {
		FontDialog dialog = new FontDialog(UMLPlugin.getShell());
		Font font = me.getFont();
		dialog.setFontList((font == null ? defaultFont : font).getFontData());
		dialog.setRGB(me.getForegroundRGB());
		// open returns null on cancel, leaving the model as it was; otherwise only the first
		// chosen font is applied.
		if (dialog.open() != null) {
			FontData fontdata[] = dialog.getFontList();
			me.setTextPosition(fontdata[0].getName(), fontdata[0].getHeight(),
					fontdata[0].getStyle());
			me.setBackgroundRGB(dialog.getRGB());
			me.resetSelection();
		}
	}

}
