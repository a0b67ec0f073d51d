package com.lorsator.uml.user.color;

import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.swt.graphics.Color;

/**
 * 
 * <b><em>Purpose: </em></b>
 * <p>
 * Gets a shared colour that categorizes a model element by its kind.
 */
public class NatureColorRules implements ColorConstants {

	/**
	 * 
	 * <b><em>Purpose: </em></b>
	 * <p>
	 * Gets a shared colour that categorizes a model element. A qualifier takes
	 * the colour of the element at its end of the wire.
	 */
	public static Color getNatureColor(GraphicalEditModel model) {
		// Interface is checked before class, so a model matching both gets the interface colour.
		// The returned colours are shared constants, so callers must not dispose them.
		if (model instanceof InterfaceEditModel) {
			return interfaceColor;
		}
		else if (model instanceof ClassEditModel) {
			return classColor;
		}
		else if (model instanceof QualifierAttributeEditModel) {
			// The parent chain is qualifier, wire end, wire. If either level is detached, the
			// result is null.
			WireEndEditModel from = (WireEndEditModel) model.getParent();
			if (from == null) {
				return null;
			}

			WireEditModel wire = (WireEditModel) from.getParent();
			if (wire == null) {
				return null;
			}

			if (wire.getSourceEnd() == from) {
				// The ends are compared by identity. An end that is neither the source nor the
				// target end falls through to null.
				return getNatureColor(wire.getSource());
			}
			else if (wire.getTargetEnd() == from) {
				return getNatureColor(wire.getTarget());
			}
		}
		else if (model instanceof EnumerationEditModel) {
			return enumerationColor;
		}
		else if (model instanceof PackageEditModel) {
			return packageColor;
		}

		return null;
	}

} // end of NatureColorRules
