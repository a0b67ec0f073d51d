package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

/**
 * Feature ids 0-30 are inherited and 31 (shortView) and 32 (interfaceName) are added here. Every
 * switch below and the ids in the setters' notifications must follow the feature order of the
 * ComponentInterfaceEditModel EClass.
 */
public class ComponentInterfaceEditModelImpl extends AbstractUseCaseItem implements ComponentInterfaceEditModel {
	
	public static final boolean DEFAULT_FLAG = false;

	public boolean shortView = DEFAULT_FLAG;

	public static final String DEFAULT_NAME = "";

	public String interfaceName = DEFAULT_NAME;

	/**
	 * Returns "" when no project model is set. Otherwise projectModel must be a DelegatingModel or
	 * the cast fails.
	 */
	public String getContainerName() {
		String name = "";
		if (projectModel != null)
			name = ((DelegatingModel) projectModel).getName();
		return name;
	}

	/**
	 * Id 32 in the notification must match case 32 in eGet, eSet, eUnset and eIsSet; listeners
	 * identify the feature only by this number.
	 */
	public void setInterfaceName(String newInterfaceName) {
		String oldInterfaceName = interfaceName;
		interfaceName = newInterfaceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldInterfaceName, interfaceName));
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	/**
	 * Id 31 must match case 31 in the reflective switches, as for interfaceName.
	 */
	public void setShortView(boolean newShortView) {
		boolean oldShortView = shortView;
		shortView = newShortView;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldShortView, shortView));
	}

	public boolean isShortView() {
		return shortView;
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative id means containment through a declared feature. Feature 0 is the parent,
		// whose opposite is feature 1 of GraphicalEditModel. A negative id encodes the container's
		// feature as -1 - id; for example, -3 maps to feature 2.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Cases mirror eSet, eUnset and eIsSet, so adding a feature needs a case in all four.
		// Primitive values come back boxed. Features 4, 5, 22 and 24 resolve proxies only when
		// resolve is true.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent();
			case 1:
				return getChildren();
			case 2:
				return getContents();
			case 3:
				return getReferences();
			case 4:
				if (resolve) return getPrimaryGuide();
				return basicGetPrimaryGuide();
			case 5:
				if (resolve) return getSecondaryGuide();
				return basicGetSecondaryGuide();
			case 6:
				return getImplementation();
			case 7:
				return getForeground();
			case 8:
				return getBackground();
			case 9:
				return getLocation();
			case 10:
				return getSize();
			case 11:
				return getFont();
			case 12:
				return new Long(getId());
			case 13:
				return isSubDiagram() ? Boolean.TRUE : Boolean.FALSE;
			case 14:
				return getLastModifiedDate();
			case 15:
				return getQualifiedName();
			case 16:
				return getCustomProperties();
			case 17:
				return getModelProperties();
			case 18:
				return getState();
			case 19:
				return getComparator();
			case 20:
				return getModelVersion();
			case 21:
				return getMembers();
			case 22:
				if (resolve) return getGroup();
				return basicGetGroup();
			case 23:
				return isVisible() ? Boolean.TRUE : Boolean.FALSE;
			case 24:
				if (resolve) return getElement();
				return basicGetElement();
			case 25:
				return getResourcePath();
			case 26:
				return getProject();
			case 27:
				return getFolderName();
			case 28:
				return isEclipseManagedAndNotVisible() ? Boolean.TRUE : Boolean.FALSE;
			case 29:
				return getDataFactory();
			case 30:
				return getProjectModel();
			case 31:
				return isShortView() ? Boolean.TRUE : Boolean.FALSE;
			case 32:
				return getInterfaceName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Only bidirectional features need handling here. Parent (0) first detaches from any
			// current container. Children and members are added without firing the inverse again.
			// Group (22) first removes this object from the old group's members (21).
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getMembers()).basicAdd(otherEnd, msgs);
				case 22:
					if (group != null)
						msgs = ((InternalEObject)group).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetGroup((GraphicalEditModel)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Counterpart of eInverseAdd; contents (2) can be removed here even though eInverseAdd has
		// no case for it.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getContents()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList)getMembers()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetGroup((GraphicalEditModel)null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// A feature counts as set when it differs from its default. For 6, 27 and 32 the default
		// is "", so null counts as set. id is unset only at -1, and state is compared by identity.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent() != null;
			case 1:
				return children != null && !children.isEmpty();
			case 2:
				return contents != null && !contents.isEmpty();
			case 3:
				return references != null && !references.isEmpty();
			case 4:
				return primaryGuide != null;
			case 5:
				return secondaryGuide != null;
			case 6:
				return implementation == null ? "" != null : !"".equals(implementation);
			case 7:
				return DEFAULT_FOREGROUND == null ? foreground != null : !DEFAULT_FOREGROUND.equals(foreground);
			case 8:
				return DEFAULT_BACKGROUND == null ? background != null : !DEFAULT_BACKGROUND.equals(background);
			case 9:
				return DEFAULT_LOCATION == null ? location != null : !DEFAULT_LOCATION.equals(location);
			case 10:
				return DEFAULT_SIZE == null ? size != null : !DEFAULT_SIZE.equals(size);
			case 11:
				return DEFAULT_FONT == null ? font != null : !DEFAULT_FONT.equals(font);
			case 12:
				return id != -1L;
			case 13:
				return subDiagram;
			case 14:
				return DEFAULT_LAST_MODIFIED_DATE == null ? lastModifiedDate != null : !DEFAULT_LAST_MODIFIED_DATE.equals(lastModifiedDate);
			case 15:
				return DEFAULT_QUALIFIED_NAME == null ? qualifiedName != null : !DEFAULT_QUALIFIED_NAME.equals(qualifiedName);
			case 16:
				return DEFAULT_CUSTOM_PROPERTIES == null ? customProperties != null : !DEFAULT_CUSTOM_PROPERTIES.equals(customProperties);
			case 17:
				return DEFAULT_MODEL_PROPERTIES == null ? modelProperties != null : !DEFAULT_MODEL_PROPERTIES.equals(modelProperties);
			case 18:
				return state != DEFAULT_STATE;
			case 19:
				return DEFAULT_COMPARATOR == null ? comparator != null : !DEFAULT_COMPARATOR.equals(comparator);
			case 20:
				return DEFAULT_MODEL_VERSION == null ? modelVersion != null : !DEFAULT_MODEL_VERSION.equals(modelVersion);
			case 21:
				return members != null && !members.isEmpty();
			case 22:
				return group != null;
			case 23:
				return visible;
			case 24:
				return element != null;
			case 25:
				return DEFAULT_RESOURCE_PATH == null ? resourcePath != null : !DEFAULT_RESOURCE_PATH.equals(resourcePath);
			case 26:
				return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
			case 27:
				return folderName == null ? "" != null : !"".equals(folderName);
			case 28:
				return eclipseManagedAndNotVisible;
			case 29:
				return DEFAULT_DATA_FACTORY == null ? dataFactory != null : !DEFAULT_DATA_FACTORY.equals(dataFactory);
			case 30:
				return DEFAULT_PROJECT_MODEL == null ? projectModel != null : !DEFAULT_PROJECT_MODEL.equals(projectModel);
			case 31:
				return shortView != DEFAULT_FLAG;
			case 32:
				return interfaceName == null ? DEFAULT_NAME != null : !DEFAULT_NAME.equals(interfaceName);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Many-valued features are replaced whole: cleared, then filled from newValue, which must
		// be a Collection. Boolean and long features expect Boolean and Long.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setParent((GraphicalEditModel)newValue);
				return;
			case 1:
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case 2:
				getContents().clear();
				getContents().addAll((Collection)newValue);
				return;
			case 3:
				getReferences().clear();
				getReferences().addAll((Collection)newValue);
				return;
			case 4:
				setPrimaryGuide((Guide)newValue);
				return;
			case 5:
				setSecondaryGuide((Guide)newValue);
				return;
			case 6:
				setImplementation((String)newValue);
				return;
			case 7:
				setForeground((RGB)newValue);
				return;
			case 8:
				setBackground((RGB)newValue);
				return;
			case 9:
				setLocation((Point)newValue);
				return;
			case 10:
				setSize((Dimension)newValue);
				return;
			case 11:
				setFont((FontInfo)newValue);
				return;
			case 12:
				setId(((Long)newValue).longValue());
				return;
			case 13:
				setSubDiagram(((Boolean)newValue).booleanValue());
				return;
			case 14:
				setLastModifiedDate((String)newValue);
				return;
			case 15:
				setQualifiedName((String)newValue);
				return;
			case 16:
				setCustomProperties((Properties)newValue);
				return;
			case 17:
				setModelProperties((Properties)newValue);
				return;
			case 18:
				setState((EditModelState)newValue);
				return;
			case 19:
				setComparator((ChainedComparator)newValue);
				return;
			case 20:
				setModelVersion((String)newValue);
				return;
			case 21:
				getMembers().clear();
				getMembers().addAll((Collection)newValue);
				return;
			case 22:
				setGroup((GraphicalEditModel)newValue);
				return;
			case 23:
				setVisible(((Boolean)newValue).booleanValue());
				return;
			case 24:
				setElement((EObject)newValue);
				return;
			case 25:
				setResourcePath((String)newValue);
				return;
			case 26:
				setProject((IProject)newValue);
				return;
			case 27:
				setFolderName((String)newValue);
				return;
			case 28:
				setEclipseManagedAndNotVisible(((Boolean)newValue).booleanValue());
				return;
			case 29:
				setDataFactory((IDomainFactory)newValue);
				return;
			case 30:
				setProjectModel((IDelegateModel)newValue);
				return;
			case 31:
				setShortView(((Boolean)newValue).booleanValue());
				return;
			case 32:
				setInterfaceName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Each feature goes back to the default that eIsSet compares against.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setParent((GraphicalEditModel)null);
				return;
			case 1:
				getChildren().clear();
				return;
			case 2:
				getContents().clear();
				return;
			case 3:
				getReferences().clear();
				return;
			case 4:
				setPrimaryGuide((Guide)null);
				return;
			case 5:
				setSecondaryGuide((Guide)null);
				return;
			case 6:
				setImplementation("");
				return;
			case 7:
				setForeground(DEFAULT_FOREGROUND);
				return;
			case 8:
				setBackground(DEFAULT_BACKGROUND);
				return;
			case 9:
				setLocation(DEFAULT_LOCATION);
				return;
			case 10:
				setSize(DEFAULT_SIZE);
				return;
			case 11:
				setFont(DEFAULT_FONT);
				return;
			case 12:
				setId(-1L);
				return;
			case 13:
				setSubDiagram(false);
				return;
			case 14:
				setLastModifiedDate(DEFAULT_LAST_MODIFIED_DATE);
				return;
			case 15:
				setQualifiedName(DEFAULT_QUALIFIED_NAME);
				return;
			case 16:
				setCustomProperties(DEFAULT_CUSTOM_PROPERTIES);
				return;
			case 17:
				setModelProperties(DEFAULT_MODEL_PROPERTIES);
				return;
			case 18:
				setState(DEFAULT_STATE);
				return;
			case 19:
				setComparator(DEFAULT_COMPARATOR);
				return;
			case 20:
				setModelVersion(DEFAULT_MODEL_VERSION);
				return;
			case 21:
				getMembers().clear();
				return;
			case 22:
				setGroup((GraphicalEditModel)null);
				return;
			case 23:
				setVisible(false);
				return;
			case 24:
				setElement((EObject)null);
				return;
			case 25:
				setResourcePath(DEFAULT_RESOURCE_PATH);
				return;
			case 26:
				setProject(DEFAULT_PROJECT);
				return;
			case 27:
				setFolderName("");
				return;
			case 28:
				setEclipseManagedAndNotVisible(false);
				return;
			case 29:
				setDataFactory(DEFAULT_DATA_FACTORY);
				return;
			case 30:
				setProjectModel(DEFAULT_PROJECT_MODEL);
				return;
			case 31:
				setShortView(DEFAULT_FLAG);
				return;
			case 32:
				setInterfaceName(DEFAULT_NAME);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only the base form, without the attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (shortView: ");
		result.append(shortView);
		result.append(", interfaceName: ");
		result.append(interfaceName);
		result.append(')');
		return result.toString();
	}

	/**
	 * The item name is the interface name, "" by default.
	 */
	@Override
	public String getItemName() {
		return interfaceName;
	}

	@Override
	public EClass eStaticClass() {
		return  EditmodelPackage.eINSTANCE.getComponentInterfaceEditModel();
	}
}
