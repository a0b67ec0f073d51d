/*
 * Comment element of the diagram edit model: it adds an editable text to the note model it extends
 * and exposes that text, with the inherited attributes, through EMF's reflective eGet, eSet,
 * eIsSet and eUnset. All four switch on the same derived feature ID from 0 to 25, with 24 bound to
 * the comment text; any other ID goes to the dynamic handlers. In the code here, each change to
 * the text, whether from the dialog or from eSet and eUnset, passes through setText, which
 * notifies listeners and clears the cache.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.TextInputDialog;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.IWorkbench;

public class CommentEditModelImpl extends NoteEditModelImpl implements CommentEditModel {

		/**
		 * Opens a modal text dialog on the active workbench window's shell, with title and prompt
		 * taken from resource strings. On OK the text is passed through setText, so notification
		 * and cache clearing apply, and true is returned; on cancel the text is left as it was and
		 * false is returned.
		 */
		@Override
		public boolean editText(final GraphicalEditModel emodel) {
			IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
			TextInputDialog dialog = new TextInputDialog(wb.getActiveWorkbenchWindow().getShell(), UMLResources.getString(1397), UMLResources.getString(1401));
			if (dialog.open() == Window.OK) {
				this.setText(dialog.getText());
				return true;
			}
			return false;
		}

		@Override
		public void setText(String newText) {
			// newText must be non-null, since equals is called on it. Equal text returns early,
			// with no notification and no cache clearing.
			if (newText.equals(text)) return;
			String oldText = text;
			text = newText;
			// Listeners receive the old and new text under feature ID 24, the same ID the
			// reflective switches use for the text. eNotificationRequired skips building the
			// notification when nothing is listening.
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 24, oldText, text));
			// Runs after listeners have been notified, and only on a real change.
			clearCache();
		}

		@Override
		public Object eGet(EStructuralFeature eFeature, boolean resolve) {
			switch (eDerivedStructuralFeatureID(eFeature)) {
				case 0:
					return getContainer();
				case 1:
					return getChildren();
				case 2:
					return getLabels();
				case 3:
					return getLinks();
				case 4:
					if (resolve) return getSnapGuide();
					return getRawVerticalGuide();
				case 5:
					if (resolve) return getGuide();
					return getRawHorizontalGuide();
				case 6:
					return getTitle();
				case 7:
					return getBackgroundRGB();
				case 8:
					return getForegroundRGB();
				case 9:
					return getCenter2();
				case 10:
					return getPreferredSize();
				case 11:
					return getFontInfo();
				case 12:
					return new Long(getIdentifier());
				case 13:
					return isVisible() ? Boolean.TRUE : Boolean.FALSE;
				case 14:
					return getDisplayName();
				case 15:
					return getComment();
				case 16:
					return getAttributes();
				case 17:
					return getExtraProperties();
				case 18:
					return getState();
				case 19:
					return getStyle();
				case 20:
					return getStatus();
				case 21:
					return getDiagramElements();
				case 22:
					if (resolve) return getOwnerDiagram();
					return getRawLinkedModel();
				case 23:
					return isLocked() ? Boolean.TRUE : Boolean.FALSE;
				case 24:
					return getText();
				case 25:
					return getDocumentation();
			}
			return eDynamicGet(eFeature, resolve);
		}

		@Override
		public boolean eIsSet(EStructuralFeature eFeature) {
			switch (eDerivedStructuralFeatureID(eFeature)) {
				case 0:
					return getContainer() != null;
				case 1:
					return children != null && !children.isEmpty();
				case 2:
					return outputs != null && !outputs.isEmpty();
				case 3:
					return links != null && !links.isEmpty();
				case 4:
					return verticalGuide != null;
				case 5:
					return horizontalGuide != null;
				case 6:
					return "" == null ? name != null : !"".equals(name);
				case 7:
					return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
				case 8:
					return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
				case 9:
					return defaultLocation == null ? location != null : !defaultLocation.equals(location);
				case 10:
					return defaultSize == null ? size != null : !defaultSize.equals(size);
				case 11:
					return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
				case 12:
					// A timestamp of -1 is the unset marker, and eUnset case 12 writes that value
					// back through setIdentifier(-1).
					return timestamp != -1;
				case 13:
					return viewFrozen;
				case 14:
					return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
				case 15:
					return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
				case 16:
					return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
				case 17:
					return defaultLinks == null ? links != null : !defaultLinks.equals(links);
				case 18:
					return state != defaultState;
				case 19:
					return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
				case 20:
					return defaultDescription == null ? description != null : !defaultDescription.equals(description);
				case 21:
					return referencingModels != null && !referencingModels.isEmpty();
				case 22:
					return linkedModel != null;
				case 23:
					return autoLocated;
				case 24:
					return DEFAULT_TEXT == null ? text != null : !DEFAULT_TEXT.equals(text);
				case 25:
					return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
			}
			return eDynamicIsSet(eFeature);
		}

		@Override
		public void eSet(EStructuralFeature eFeature, Object newValue) {
			switch (eDerivedStructuralFeatureID(eFeature)) {
				case 0:
					setContainer((GraphicalEditModel)newValue);
					return;
				case 1:
					getChildren().clear();
					getChildren().addAll((Collection)newValue);
					return;
				case 2:
					getLabels().clear();
					getLabels().addAll((Collection)newValue);
					return;
				case 3:
					getLinks().clear();
					getLinks().addAll((Collection)newValue);
					return;
				case 4:
					setSnapGuide((Guide)newValue);
					return;
				case 5:
					setGuide((Guide)newValue);
					return;
				case 6:
					setTitle((String)newValue);
					return;
				case 7:
					setForeground((RGB)newValue);
					return;
				case 8:
					setBackgroundRGB((RGB)newValue);
					return;
				case 9:
					setLocation((Point)newValue);
					return;
				case 10:
					setPreferredSize((Dimension)newValue);
					return;
				case 11:
					setFontInfo((FontInfo)newValue);
					return;
				case 12:
					setIdentifier(((Long)newValue).longValue());
					return;
				case 13:
					setVisible((Boolean)newValue);
					return;
				case 14:
					getIntOption((String)newValue);
					return;
				case 15:
					setComment((String)newValue);
					return;
				case 16:
					setExtraProperties((Properties)newValue);
					return;
				case 17:
					setProperties((Properties)newValue);
					return;
				case 18:
					setState((EditModelState)newValue);
					return;
				case 19:
					setStyle((ChainedComparator)newValue);
					return;
				case 20:
					setStatus((String)newValue);
					return;
				case 21:
					getDiagramElements().clear();
					getDiagramElements().addAll((Collection)newValue);
					return;
				case 22:
					setOwner((GraphicalEditModel)newValue);
					return;
				case 23:
					setLocked(((Boolean)newValue).booleanValue());
					return;
				case 24:
					// Goes through setText, so equal text is a no-op and null text throws
					// NullPointerException.
					setText((String)newValue);
					return;
				case 25:
					setDocumentation((String)newValue);
					return;
			}
			eDynamicSet(eFeature, newValue);
		}

		@Override
		public void eUnset(EStructuralFeature eFeature) {
			switch (eDerivedStructuralFeatureID(eFeature)) {
				case 0:
					setContainer((GraphicalEditModel)null);
					return;
				case 1:
					getChildren().clear();
					return;
				case 2:
					getLabels().clear();
					return;
				case 3:
					getLinks().clear();
					return;
				case 4:
					setSnapGuide((Guide)null);
					return;
				case 5:
					setGuide((Guide)null);
					return;
				case 6:
					setTitle("");
					return;
				case 7:
					setForeground(defaultBackgroundRGB);
					return;
				case 8:
					setBackgroundRGB(defaultForegroundRGB);
					return;
				case 9:
					setLocation(defaultLocation);
					return;
				case 10:
					setPreferredSize(defaultSize);
					return;
				case 11:
					setFontInfo(defaultFontInfo);
					return;
				case 12:
					setIdentifier(-1);
					return;
				case 13:
					setVisible(false);
					return;
				case 14:
					getIntOption(defaultDisplayName);
					return;
				case 15:
					setComment(defaultStereotype);
					return;
				case 16:
					setExtraProperties(defaultTaggedValues);
					return;
				case 17:
					setProperties(defaultLinks);
					return;
				case 18:
					setState(defaultState);
					return;
				case 19:
					setStyle(defaultSorter);
					return;
				case 20:
					setStatus(defaultDescription);
					return;
				case 21:
					getDiagramElements().clear();
					return;
				case 22:
					setOwner((GraphicalEditModel)null);
					return;
				case 23:
					setLocked(false);
					return;
				case 24:
					setText(DEFAULT_TEXT);
					return;
				case 25:
					setDocumentation(DEFAULT_ID);
					return;
			}
			eDynamicUnset(eFeature);
		}

		@Override
		public EClass eStaticClass() {
			return EditmodelPackage.eINSTANCE.getCommentEditModel();
		}

}
