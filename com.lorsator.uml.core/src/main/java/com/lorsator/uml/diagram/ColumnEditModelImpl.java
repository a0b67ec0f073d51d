/*
 * Column edit model that keeps almost no column state of its own: primary key, required, type,
 * size, default value and the other column properties are read from and written to the attached
 * delegate model, which delegate() casts to EventProperties. Only status falls back to the
 * inherited value when no delegate is attached, while collation, charset, sort order and sequence
 * live in fields here. The EMF reflective methods eGet, eSet, eIsSet and eUnset map feature IDs 0
 * to 30 onto inherited accessors and 31 to 35 onto the delegated column accessors, handing any
 * other ID to the dynamic fallbacks. The inverse add and remove methods update this object's end
 * of the container, children, labels, diagram element and linked model references when the other
 * end changes.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ColumnEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

/**
 * Every delegated accessor needs delegateModel to be an EventProperties instance: with none the
 * call on null throws NullPointerException, and a delegate of another type fails the cast with
 * ClassCastException.
 */
public class ColumnEditModelImpl extends AggregateEditModelImpl implements ColumnEditModel {

	/**
	 * The default value of the '{@link #isPrimaryKey() <em>Primary Key</em>}' attribute.
	 * @see #isPrimaryKey()
	 */
	public static final boolean DEFAULT_PRIMARY_KEY = false;

	/**
	 * The default value of the '{@link #isRequired() <em>Required</em>}' attribute.
	 * @see #isRequired()
	 */
	public static final boolean DEFAULT_REQUIRED = false;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	public static final String DEFAULT_TYPE = null;

	/**
	 * The default value of the '{@link #getColumnSize() <em>Column Size</em>}' attribute.
	 * @see #getColumnSize()
	 */
	public static final String DEFAULT_COLUMN_SIZE = null;

	/**
	 * The default value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
	 * @see #getDefaultValue()
	 */
	public static final String DEFAULT_DEFAULT_VALUE = null;

	/**
	 * The cached value of the '{@link #isPrimaryKey() <em>Primary Key</em>}' attribute.
	 * @see #isPrimaryKey()
	 */
	public boolean primaryKey = DEFAULT_PRIMARY_KEY;

	/**
	 * The cached value of the '{@link #isRequired() <em>Required</em>}' attribute.
	 * @see #isRequired()
	 */
	public boolean required = DEFAULT_REQUIRED;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	public String type = DEFAULT_TYPE;

	/**
	 * The cached value of the '{@link #getColumnSize() <em>Column Size</em>}' attribute.
	 * @see #getColumnSize()
	 */
	public String columnSize = DEFAULT_COLUMN_SIZE;

	/**
	 * The cached value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
	 * @see #getDefaultValue()
	 */
	public String defaultValue = DEFAULT_DEFAULT_VALUE;

	/**
	 * The collation, charset, sort order and sequence of the column; the delegate holds none of them.
	 */
	protected String collation;

	/**
	 * None of these four fields has a case in the reflective switches below, so eGet, eSet, eIsSet
	 * and eUnset reach them through no case; only their own accessors read and write them.
	 */
	protected String charset;

	protected String sortOrder;

	protected String sequence;

	/**
	 * Identifies this object's metaclass to EMF as the column edit model class taken from the
	 * package singleton.
	 */
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getColumnEditModel();
	}

	/**
	 * Read from the delegate on every call; the primaryKey field above is neither read nor written
	 * here, and the same holds for the other cached fields and their accessors.
	 */
	public boolean isPrimaryKey() {
		return delegate().isPrimaryKey();
	}

	public void setPrimaryKey(boolean newPrimaryKey) {
		delegate().setPrimaryKey(newPrimaryKey);
	}

	public boolean isRequired() {
		return delegate().isRequired();
	}

	public void setRequired(boolean newRequired) {
		delegate().setRequired(newRequired);
	}

	public String getType() {
		return delegate().getType();
	}

	public void setType(String newType) {
		delegate().setType(newType);
	}

	public String getColumnSize() {
		return delegate().getColumnSize();
	}

	public void setColumnSize(String newColumnSize) {
		delegate().setColumnSize(newColumnSize);
	}

	public String getDefaultValue() {
		return delegate().getDefaultValue();
	}

	public void setDefaultValue(String newDefaultValue) {
		delegate().setDefaultValue(newDefaultValue);
	}

	/**
	 * Unique, column name, SQL type, precision, scale, constraints, check constraint, foreign key
	 * and index name, and auto increment are delegated too, but none of them has a case in the
	 * reflective switches below.
	 */
	public void setUnique(boolean newUnique) {
		delegate().setUnique(newUnique);
	}

	public boolean isUnique() {
		return delegate().isUnique();
	}

	public void setColumnName(String newColumnName) {
		delegate().setColumnName(newColumnName);
	}

	public String getColumnName() {
		return delegate().getColumnName();
	}

	/**
	 * Routes to the delegate when one is attached, otherwise to the inherited value.
	 */
	@Override
	public void setStatus(String newStatus) {
		// Status alone checks for a delegate, so it can be read and written before one is
		// attached; once one is attached, the inherited value is no longer consulted.
		if (delegateModel != null) {
			delegate().setStatus(newStatus);
		} else {
			super.setStatus(newStatus);
		}
	}

	@Override
	public String getStatus() {
		if (delegateModel != null) {
			return delegate().getStatus();
		}
		return super.getStatus();
	}

	public void setSqlType(String newSqlType) {
		delegate().setSqlType(newSqlType);
	}

	public String getSqlType() {
		return delegate().getSqlType();
	}

	public void setPrecision(String newPrecision) {
		delegate().setPrecision(newPrecision);
	}

	public String getPrecision() {
		return delegate().getPrecision();
	}

	public void setScale(String newScale) {
		delegate().setScale(newScale);
	}

	public String getScale() {
		return delegate().getScale();
	}

	/**
	 * Hands back whatever untyped List the delegate returns.
	 */
	public List getConstraints() {
		return delegate().getConstraints();
	}

	public void setCheckConstraint(String newCheckConstraint) {
		delegate().setCheckConstraint(newCheckConstraint);
	}

	public String getCheckConstraint() {
		return delegate().getCheckConstraint();
	}

	public void setForeignKeyName(String newForeignKeyName) {
		delegate().setForeignKeyName(newForeignKeyName);
	}

	public String getForeignKeyName() {
		return delegate().getForeignKeyName();
	}

	public void setIndexName(String newIndexName) {
		delegate().setIndexName(newIndexName);
	}

	public String getIndexName() {
		return delegate().getIndexName();
	}

	public void setAutoIncrement(boolean newAutoIncrement) {
		delegate().setAutoIncrement(newAutoIncrement);
	}

	public boolean isAutoIncrement() {
		return delegate().isAutoIncrement();
	}

	/**
	 * The length of a column is its column size.
	 */
	public void setLength(String value) {
		setColumnSize(value);
	}

	/**
	 * Reads the delegate's column size, so after setLength("20") both getLength() and
	 * getColumnSize() return whatever the delegate now holds, e.g. "20" if it stores the value as
	 * given.
	 */
	public String getLength() {
		return getColumnSize();
	}

	/**
	 * A not-null column is a required column.
	 */
	public void setNotNull(boolean isNotNull) {
		setRequired(isNotNull);
	}

	/**
	 * Same delegate flag as isRequired, so setNotNull(true) is seen by isRequired() and by eGet
	 * feature 32.
	 */
	public boolean isNotNull() {
		return isRequired();
	}

	/**
	 * Plain field writes that bypass the delegate, so these four accessors work with no delegate
	 * attached and accept null.
	 */
	public void setCollation(String newCollation) {
		collation = newCollation;
	}

	public String getCollation() {
		return collation;
	}

	public void setCharset(String newCharset) {
		charset = newCharset;
	}

	public String getCharset() {
		return charset;
	}

	public void setSortOrder(String newSortOrder) {
		sortOrder = newSortOrder;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setSequence(String newSequence) {
		sequence = newSequence;
	}

	public String getSequence() {
		return sequence;
	}

	/**
	 * Detaches this object from its container by asking the container to drop it from the feature
	 * that holds it on the container's side.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative ID names this object's own container feature; for ID 0, the parent
		// reference, the container is asked to remove this from its feature 1, numbered as in
		// GraphicalEditModel.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID encodes the container's containment feature that has no opposite: -1 - ID
		// recovers it, e.g. an ID of -3 gives container feature 2.
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	/**
	 * Maps the feature to its ID in this class and returns the current value through the accessor
	 * for that ID; booleans come back boxed and the identifier as a Long.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent();
			case 1:
				return getChildren();
			case 2:
				return getLabels();
			case 3:
				return getLinks();
			case 4:
				// With resolve false, cases 4, 5, 22 and 24 return the raw stored reference
				// instead of the resolved one.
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
				if (resolve) return getEObject();
				return getRawModelElement();
			case 25:
				return getDocumentation();
			case 26:
				return getProject();
			case 27:
				return getNote();
			case 28:
				return isLocked2() ? Boolean.TRUE : Boolean.FALSE;
			case 29:
				return getDomainFactory();
			case 30:
				return getDelegate();
			case 31:
				// Cases 31 to 35 read through the delegate, so reflective reads of the column
				// features need one attached.
				return isPrimaryKey() ? Boolean.TRUE : Boolean.FALSE;
			case 32:
				return isRequired() ? Boolean.TRUE : Boolean.FALSE;
			case 33:
				return getType();
			case 34:
				return getColumnSize();
			case 35:
				return getDefaultValue();
		}
		// Any ID without a case above goes to EMF's dynamic lookup.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Called when the other end of a bidirectional reference adds this object, so this side
	 * records the link through basic add and set calls that do not call back to the other end.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Before joining a new container the object is removed from its old one, since
					// it can have only one container; the removal's notifications are chained into
					// msgs.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// The previous linked model is first asked to drop this from its feature 21,
					// so it does not still list this object after the link moves to otherEnd.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID is a containment with no opposite; the same remove-then-set order applies,
		// and the encoded ID is stored as given.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Mirror of eInverseAdd: clears this side's end of a reference that the other end is removing,
	 * chaining any notifications into msgs.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// The container is cleared and the container feature ID reset to 0.
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetLinkedModel(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * A single-valued feature counts as set when it differs from its default. A list counts as set
	 * only when it is non-null and non-empty. Features 31 to 35 test the delegate's values against
	 * the DEFAULT_ constants, and count as unset when no delegate is attached.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent() != null;
			case 1:
				return children != null && !children.isEmpty();
			case 2:
				return outputs != null && !outputs.isEmpty();
			case 3:
				return inputs != null && !inputs.isEmpty();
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
				// The identifier counts as set unless it holds -1, the value eUnset writes for
				// case 12.
				return timestamp != -1L;
			case 13:
				// Boolean fields count as set only when true.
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
				return modelElement != null;
			case 25:
				return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
			case 26:
				return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
			case 27:
				return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
			case 28:
				return modelChanged;
			case 29:
				return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30:
				return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
			case 31:
				// The delegateModel check comes first so that, with no delegate, the feature reads
				// as unset instead of the delegated call throwing; with one, a primary key of true
				// gives true.
				return delegateModel != null && isPrimaryKey() != DEFAULT_PRIMARY_KEY;
			case 32:
				return delegateModel != null && isRequired() != DEFAULT_REQUIRED;
			case 33:
				return delegateModel != null && (DEFAULT_TYPE == null ? getType() != null : !DEFAULT_TYPE.equals(getType()));
			case 34:
				return delegateModel != null && (DEFAULT_COLUMN_SIZE == null ? getColumnSize() != null : !DEFAULT_COLUMN_SIZE.equals(getColumnSize()));
			case 35:
				return delegateModel != null && (DEFAULT_DEFAULT_VALUE == null ? getDefaultValue() != null : !DEFAULT_DEFAULT_VALUE.equals(getDefaultValue()));
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Writes a feature reflectively, casting newValue to the type each setter takes; a value of
	 * another type fails with ClassCastException, and a null for a boolean or long feature fails
	 * when unboxed.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1:
				// List features are replaced wholesale: cleared first, then filled with every
				// element of newValue, which must be a Collection.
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
				setVisible(((Boolean)newValue).booleanValue());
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
				// Status goes through setStatus, so this case works with or without a delegate.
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
				setEObject((EObject)newValue);
				return;
			case 25:
				setDocumentation((String)newValue);
				return;
			case 26:
				setProject((IProject)newValue);
				return;
			case 27:
				setNote((String)newValue);
				return;
			case 28:
				setVisible2(((Boolean)newValue).booleanValue());
				return;
			case 29:
				setDomainFactory((IDomainFactory)newValue);
				return;
			case 30:
				// Changing the delegate changes what features 31 to 35 read and write, since those
				// accessors go straight to whatever delegate is now attached.
				replaceDelegate((IDelegateModel)newValue);
				return;
			case 31:
				// Column features write through the delegate and so need one attached.
				setPrimaryKey(((Boolean)newValue).booleanValue());
				return;
			case 32:
				setRequired(((Boolean)newValue).booleanValue());
				return;
			case 33:
				setType((String)newValue);
				return;
			case 34:
				setColumnSize((String)newValue);
				return;
			case 35:
				setDefaultValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Puts each feature back to a default: lists emptied, single references nulled, booleans
	 * false, identifier -1, title and note empty strings, and other values set from the default
	 * fields and constants.
	 */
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
				setEObject((EObject)null);
				return;
			case 25:
				setDocumentation(DEFAULT_ID);
				return;
			case 26:
				setProject(DEFAULT_PROJECT);
				return;
			case 27:
				setNote("");
				return;
			case 28:
				setVisible2(false);
				return;
			case 29:
				setDomainFactory(DEFAULT_DOMAIN_FACTORY);
				return;
			case 30:
				// Feature 30 is reset by installing DEFAULT_DELEGATE_MODEL; if that is null, later
				// calls to the delegated column accessors throw.
				replaceDelegate(DEFAULT_DELEGATE_MODEL);
				return;
			case 31:
				// Features 31 to 35 are reset by writing the DEFAULT_ constants into the delegate,
				// e.g. primary key false and type null, so a delegate must be attached.
				setPrimaryKey(DEFAULT_PRIMARY_KEY);
				return;
			case 32:
				setRequired(DEFAULT_REQUIRED);
				return;
			case 33:
				setType(DEFAULT_TYPE);
				return;
			case 34:
				setColumnSize(DEFAULT_COLUMN_SIZE);
				return;
			case 35:
				setDefaultValue(DEFAULT_DEFAULT_VALUE);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * The delegate model that holds the column properties.
	 */
	private EventProperties delegate() {
		// Casts the inherited delegateModel to EventProperties: a null delegate passes through as
		// null, while a delegate of another type fails here at run time with ClassCastException.
		return (EventProperties)delegateModel;
	}

	public String toString() {
		// Proxies print only the inherited form, without the column fields.
		if (eIsProxy()) return super.toString();

		// Otherwise the five cached fields are appended, not the delegate's values; with their
		// default values the text ends " (primaryKey: false, required: false, type: null,
		// columnSize: null, defaultValue: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (primaryKey: ");
		result.append(primaryKey);
		result.append(", required: ");
		result.append(required);
		result.append(", type: ");
		result.append(type);
		result.append(", columnSize: ");
		result.append(columnSize);
		result.append(", defaultValue: ");
		result.append(defaultValue);
		result.append(')');
		return result.toString();
	}

} //ColumnEditModelImpl
