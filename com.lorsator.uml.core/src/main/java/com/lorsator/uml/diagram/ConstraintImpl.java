/*
 * Implements the constraint edit model on top of the note edit model by adding a dialog-driven
 * text edit and EMF reflective access over derived feature IDs 0 to 25. editText collects new text
 * from the user and stores it through setText. setText sends a SET notification under feature ID
 * 24, the same ID the reflective switches use for the text, and then clears the cached state.
 * eGet, eSet, eIsSet and eUnset each map a feature ID to the matching typed accessor, and any ID
 * outside 0 to 25 falls through to the dynamic EMF handlers.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.TextInputDialog;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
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
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.IWorkbench;

public class ConstraintImpl extends NoteEditModelImpl implements ConstraintEditModel {

    		
	/* (non-Javadoc)
	 * @see com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel#editText(com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel)
	 */
	@Override
	public boolean editText(GraphicalEditModel ge) {
		TextInputDialog dlg = null;
		IWorkbench wkb = UMLPlugin.getDefault().getWorkbench();
		dlg = new TextInputDialog(
				wkb.getActiveWorkbenchWindow().getShell(), UMLResources.getMessage(1398), UMLResources.getMessage(1402));
		int returnCode = dlg.open();

		// Storing through setText, not the field, makes a dialog edit notify listeners and clear
		// the cache just as a reflective eSet of feature 24 does.
		if (returnCode==0) {
			setText( dlg.getText() );

			return true;
			
		} 

		return false;

	}

	
	/**
	 * Sets the value of the '<em><b>Text</b></em>' attribute.
	 * @param newText
	 *            the new value of the '<em>Text</em>' attribute.
	 */
	@Override
	public void setText(String newText) {
		// An unchanged value returns early, so neither a notification nor a cache clear happens
		// for a no-op edit.
		if (newText.equals(text)) {
			return;
		}

		String oldText = text;
		text = newText;
		
		// Feature ID 24 in the notification matches the text case in eGet, eSet, eIsSet and
		// eUnset, so listeners can find the changed feature through those mappings.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					24, oldText, text));
		}
		
		// Runs after the field is updated and listeners are notified, so anything rebuilt from the
		// cache sees the new text.
		clearCache();
	}


	@Override
	public Object eGet(EStructuralFeature feature, boolean resolve) {
		
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0 :
			return getContainer();
		case 1 :
			return getChildren();
		case 2 :
			return getLabels();
		case 3 :
			return getLinks();
		case 4 :
			return resolve? getSnapGuide() : getRawVerticalGuide();
		case 5 :
			return resolve ? getGuide() : getRawHorizontalGuide();
		case 6 :
			return getTitle();
		case 7 :
			return getForegroundRGB();
		case 8 :
			return getBackgroundRGB();
		case 9 :
			return getCenter2();
		case 10 :
			return getPreferredSize();
		case 11 :
			return getFontInfo();
		case 12 :
			// The identifier and the boolean flags are boxed because the reflective API returns
			// Object. For example, identifier 7 comes back as Long 7.
			return new Long( getIdentifier() );
		case 13 :
			return isVisible() ? Boolean.TRUE : Boolean.FALSE;
		case 14 :
			return getDisplayName();
		case 15 :
			return getComment();
		case 16 :
			return getAttributes();
		case 17 :
			return getProperties();
		case 18 :
			return getState();
		case 19 :
			return getStyle();
		case 20 :
			return getStatus();
		case 21 :
			return getDiagramElements();
		case 22 :
			return resolve ? getOwnerDiagram() : getRawLinkedModel();
		case 23 :
			return isLocked() ? Boolean.TRUE : Boolean.FALSE;
		case 24 :
			return getText();
		case 25 :
			return getDocumentation();
	}
	return eDynamicGet(feature, resolve);
}


	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return this.getContainer() != null;
			case 1 :
				return this.children != null && !children.isEmpty();
			case 2 :
				return this.outputs != null && !outputs.isEmpty();
			case 3 :
				return this.links != null && !links.isEmpty();
			case 4 :
				return (this.verticalGuide != null);
			case 5 :
				return (this.horizontalGuide != null);
			case 6 :
				return "" == null ? name != null : !"".equals(name);
			case 7 :
				return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
			case 8 :
				return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
			case 9 :
				return defaultLocation == null ? location != null : !defaultLocation.equals(location);
			case 10 :
				return defaultSize == null ? size != null : !defaultSize.equals(size);
			case 11 :
				return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
			case 12 :
				// -1L marks the identifier as unset, which matches eUnset resetting it to -1L.
				return this.timestamp != -1L;
			case 13 :
				return viewFrozen;
			case 14 :
				return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
			case 15 :
				return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
			case 16 :
				return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
			case 17 :
				return defaultLinks == null ? links != null : !defaultLinks.equals(links);
			case 18 :
				return this.state != defaultState;
			case 19 :
				return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
			case 20 :
				return defaultDescription == null ? description != null : !defaultDescription.equals(description);
			case 21 :
				return referencingModels != null && !referencingModels.isEmpty();
			case 22 :
				return this.linkedModel != null;
			case 23 :
				return autoLocated;
			case 24 :
				 return DEFAULT_TEXT == null ? text != null : !DEFAULT_TEXT.equals(text);                	
			case 25 :
				return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
		}
		return eDynamicIsSet(eFeature);
}


	@Override
	public void eSet(EStructuralFeature feature, Object newValue) {
		
		switch (eDerivedStructuralFeatureID(feature)) {
			case 0 :
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1 :
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case 2 :
				getLabels().clear();
				getLabels().addAll((Collection)newValue);
				return;
			case 3 :
				getLinks().clear();
				getLinks().addAll((Collection)newValue);
				return;
			case 4 :
				setSnapGuide((Guide)newValue);
				return;
			case 5 :
				setGuide((Guide)newValue);
				return;
			case 6 :
				setTitle((String)newValue);
				return;
			case 7 :
				setForeground((RGB)newValue);
				return;
			case 8 :
				setBackgroundRGB((RGB)newValue);
				return;
			case 9 :
				setLocation((Point)newValue);
				return;
			case 10 :
				setPreferredSize((Dimension)newValue);
				return;
			case 11 :
				setFontInfo((FontInfo)newValue);
				return;
			case 12 :
				// Unboxes the Long, so a null value here raises NullPointerException.
				setIdentifier(((Long)newValue).longValue());
				return;
			case 13 :
				setVisible((Boolean)newValue);
				return;
			case 14 :
				setDisplayName((String)newValue);
				return;
			case 15 :
				setComment((String)newValue);
				return;
			case 16 :
				setExtraProperties((Properties)newValue);
				return;
			case 17 :
				setProperties((Properties)newValue);
				return;
			case 18 :
				setState((EditModelState)newValue);
				return;
			case 19 :
				// The style value is cast to ChainedComparator.
				setStyle((ChainedComparator)newValue);
				return;
			case 20 :
				setStatus((String)newValue);
				return;
			case 21 :
				getDiagramElements().clear();
				getDiagramElements().addAll((Collection)newValue);
				return;
			case 22 :
				setOwner((GraphicalEditModel)newValue);
				return;
			case 23 :
				setLocked(((Boolean)newValue).booleanValue());
				return;
			case 24 :
				setText((String)newValue);
				return;
			case 25 :
				setDocumentation((String)newValue);
				return;
		}
		eDynamicSet(feature, newValue);
	}


	@Override
	public void eUnset(EStructuralFeature feature) {
		switch (eDerivedStructuralFeatureID(feature)) {
			case 0 :
				setContainer((GraphicalEditModel)null);
				return;
			case 1 :
				getChildren().clear();
				return;
			case 2 :
				getLabels().clear();
				return;
			case 3 :
				getLinks().clear();
				return;
			case 4 :
				setSnapGuide((Guide)null);
				return;
			case 5 :
				setGuide((Guide)null);
				return;
			case 6 :
				setTitle("");
				return;
			case 7 :
				setForeground(defaultForegroundRGB);
				return;
			case 8 :
				setBackgroundRGB(defaultBackgroundRGB);
				return;
			case 9 :
				setLocation(defaultLocation);
				return;
			case 10 :
				setPreferredSize(defaultSize);
				return;
			case 11 :
				setFontInfo(defaultFontInfo);
				return;
			case 12 :
				setIdentifier(-1L);
				return;
			case 13 :
				setVisible(false);
				return;
			case 14 :
				setDisplayName(defaultDisplayName);
				return;
			case 15 :
				setComment(defaultStereotype);
				return;
			case 16 :
				setExtraProperties(defaultTaggedValues);
				return;
			case 17 :
				setProperties(defaultLinks);
				return;
			case 18 :
				setState(defaultState);
				return;
			case 19 :
				setStyle(defaultSorter);
				return;
			case 20 :
				setStatus(defaultDescription);
				return;
			case 21 :
				getDiagramElements().clear();
				return;
			case 22 :
				setOwner((GraphicalEditModel)null);
				return;
			case 23 :
				setLocked(false);
				return;
				
			case 24 :
				setText(DEFAULT_TEXT);
				return;
				
			case 25 :
				setDocumentation(DEFAULT_ID);
				return;			
		}
		eDynamicUnset(feature);
	}


	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getConstraintEditModel();
	}

}
