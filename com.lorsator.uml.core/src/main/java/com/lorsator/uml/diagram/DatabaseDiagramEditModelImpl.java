/*
 * Holds the database-diagram edit model: eight tri-state Boolean display switches added to the
 * inherited diagram state, each readable raw through getX or resolved through isX. A resolved read
 * returns the stored value when it is non-null and otherwise asks the delegate model, viewed as a
 * DiagramOptionsView, so a null field means "follow the diagram options". Each setter stores its
 * value and fires an EMF SET notification with feature id 45 to 52. The reflective eGet, eSet,
 * eIsSet and eUnset switches route those ids, together with the inherited ids 0 to 44, to the
 * typed accessors. eInverseAdd and eInverseRemove update this side of containment and
 * bidirectional references when the other end changes them.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsFactory;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.HashSet;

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
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

/**
 * An implementation of the model object '<em><b>Database Diagram Edit Model</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.lorsator.uml.diagram.DatabaseDiagramEditModelImpl#isPackView <em>Pack View</em>}</li>
 * <li>{@link com.lorsator.uml.diagram.DatabaseDiagramEditModelImpl#isShowColumnsOnForeignKeys <em>Show Columns On Foreign Keys</em>}</li>
 * <li>{@link com.lorsator.uml.diagram.DatabaseDiagramEditModelImpl#isShowColumnsOnPrimaryKeys <em>Show Columns On Primary Keys</em>}</li>
 * <li>{@link com.lorsator.uml.diagram.DatabaseDiagramEditModelImpl#isShowColumnsOnTable <em>Show Columns On Table</em>}</li>
 * <li>{@link com.lorsator.uml.diagram.DatabaseDiagramEditModelImpl#isShowColumnsOnIndex <em>Show Columns On Index</em>}</li>
 * <li>{@link com.lorsator.uml.diagram.DatabaseDiagramEditModelImpl#isShowPrimaryKeys <em>Show Primary Keys</em>}</li>
 * <li>{@link com.lorsator.uml.diagram.DatabaseDiagramEditModelImpl#isShowForeignKeys <em>Show Foreign Keys</em>}</li>
 * <li>{@link com.lorsator.uml.diagram.DatabaseDiagramEditModelImpl#isShowIndexes <em>Show Indexes</em>}</li>
 * </ul>
 * </p>
 */
public class DatabaseDiagramEditModelImpl extends AbstractDiagramEditModel
	implements DatabaseDiagramEditModel
{
	

	/**
	 * The default value of the '{@link #getPackView() <em>Pack View</em>}' attribute.
	 * @see #getPackView()
	 */
	public static final Boolean defaultPackView = null;

	/**
	 * The cached value of the '{@link #getPackView() <em>Pack View</em>}' attribute.
	 * @see #getPackView()
	 */
	public Boolean packView = DatabaseDiagramEditModelImpl.defaultPackView;

	/**
	 * The default value of the '{@link #getShowColumnsOnForeignKeys() <em>Show Columns On Foreign Keys</em>}' attribute.
	 * @see #getShowColumnsOnForeignKeys()
	 */
	public static final Boolean defaultShowColumnsOnForeignKeys = null;

	/**
	 * The cached value of the '{@link #getShowColumnsOnForeignKeys() <em>Show Columns On Foreign Keys</em>}' attribute.
	 * @see #getShowColumnsOnForeignKeys()
	 */
	public Boolean showColumnsOnForeignKeys = DatabaseDiagramEditModelImpl.defaultShowColumnsOnForeignKeys;

	/**
	 * The default value of the '{@link #getShowColumnsOnPrimaryKeys() <em>Show Columns On Primary Keys</em>}' attribute.
	 * @see #getShowColumnsOnPrimaryKeys()
	 */
	public static final Boolean defaultShowColumnsOnPrimaryKeys = null;

	/**
	 * The cached value of the '{@link #getShowColumnsOnPrimaryKeys() <em>Show Columns On Primary Keys</em>}' attribute.
	 * @see #getShowColumnsOnPrimaryKeys()
	 */
	public Boolean showColumnsOnPrimaryKeys = DatabaseDiagramEditModelImpl.defaultShowColumnsOnPrimaryKeys;

	/**
	 * The default value of the '{@link #getShowColumnsOnTable() <em>Show Columns On Table</em>}' attribute.
	 * @see #getShowColumnsOnTable()
	 */
	public static final Boolean defaultShowColumnsOnTable = null;

	/**
	 * The cached value of the '{@link #getShowColumnsOnTable() <em>Show Columns On Table</em>}' attribute.
	 * @see #getShowColumnsOnTable()
	 */
	public Boolean showColumnsOnTable = DatabaseDiagramEditModelImpl.defaultShowColumnsOnTable;

	/**
	 * The default value of the '{@link #getShowColumnsOnIndex() <em>Show Columns On Index</em>}' attribute.
	 * @see #getShowColumnsOnIndex()
	 */
	public static final Boolean defaultShowColumnsOnIndex = null;

	/**
	 * The cached value of the '{@link #getShowColumnsOnIndex() <em>Show Columns On Index</em>}' attribute.
	 * @see #getShowColumnsOnIndex()
	 */
	public Boolean showColumnsOnIndex = DatabaseDiagramEditModelImpl.defaultShowColumnsOnIndex;

	/**
	 * The default value of the '{@link #getShowPrimaryKeys() <em>Show Primary Keys</em>}' attribute.
	 * @see #getShowPrimaryKeys()
	 */
	public static final Boolean defaultShowPrimaryKeys = null;

	/**
	 * The cached value of the '{@link #getShowPrimaryKeys() <em>Show Primary Keys</em>}' attribute.
	 * @see #getShowPrimaryKeys()
	 */
	public Boolean showPrimaryKeys = DatabaseDiagramEditModelImpl.defaultShowPrimaryKeys;

	/**
	 * The default value of the '{@link #getShowForeignKeys() <em>Show Foreign Keys</em>}' attribute.
	 * @see #getShowForeignKeys()
	 */
	public static final Boolean defaultShowForeignKeys = null;

	/**
	 * The cached value of the '{@link #getShowForeignKeys() <em>Show Foreign Keys</em>}' attribute.
	 * @see #getShowForeignKeys()
	 */
	public Boolean showForeignKeys = DatabaseDiagramEditModelImpl.defaultShowForeignKeys;

	/**
	 * The default value of the '{@link #getShowIndexes() <em>Show Indexes</em>}' attribute.
	 * @see #getShowIndexes()
	 */
	public static final Boolean defaultShowIndexes = null;

	/**
	 * The cached value of the '{@link #getShowIndexes() <em>Show Indexes</em>}' attribute.
	 * @see #getShowIndexes()
	 */
	public Boolean showIndexes = DatabaseDiagramEditModelImpl.defaultShowIndexes;

	/**
	 * Every display switch starts as null through its field initializer, so a fresh model follows
	 * the diagram options for all eight switches until a setter stores an explicit value.
	 */
	public DatabaseDiagramEditModelImpl()
	{
		// This class's field initializers run only after this call returns, so the switches are
		// assigned their null defaults after the inherited setup.
		super();
	}

	
	/**
	 * Returns the stored value unresolved, so null here means no explicit choice was made; eGet
	 * and eIsSet see this raw form, while callers that need a definite answer use isPackView.
	 */
	public Boolean getPackView()
	{
		return packView;
	}

	public boolean isPackView()
	{
		// A null field defers to the options view. For example, with packView null and isAutoName
		// returning true the result is true; after setPackView(Boolean.FALSE) the result is false
		// whatever the options say.
		if (packView == null)
		{
			// Only this branch touches the delegate, so a model whose switch is explicitly set
			// never needs a delegate to answer this query.
			return getOptionsView().isAutoName();
		}

		// An explicit value, true or false, wins outright and the options are not consulted.
		return packView.booleanValue();
	}

	public void setPackView(Boolean newPackView)
	{
		// The old value is captured before the assignment so that the notification can carry both
		// old and new values.
		Boolean oldPackView = packView;
		packView = newPackView;
		// The notification goes out only when eNotificationRequired reports interest, and it is
		// sent even when the old and new values are equal, because nothing compares them. Id 45
		// must match the case for this switch in eGet, eSet, eIsSet and eUnset.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 45, oldPackView, packView));
	}

	/**
	 * Raw read; null means this switch follows the diagram options.
	 */
	public Boolean getShowColumnsOnForeignKeys()
	{
		return showColumnsOnForeignKeys;
	}

	public boolean isShowColumnsOnForeignKeys()
	{
		// Same tri-state rule as packView: only a null field reaches the options view.
		if (showColumnsOnForeignKeys == null)
		{
			// With no explicit value, the answer comes from the options' isSaveOptionHorJ.
			return getOptionsView().isSaveOptionHorJ();
		}
		
		return showColumnsOnForeignKeys.booleanValue();
	}

	public void setShowColumnsOnForeignKeys(Boolean newShowColumnsOnForeignKeys)
	{
		// The old value is kept for the notification before the field is overwritten.
		Boolean oldShowColumnsOnForeignKeys = showColumnsOnForeignKeys;
		showColumnsOnForeignKeys = newShowColumnsOnForeignKeys;
		// Fires a SET notification for feature id 46, the id that the reflective switches use for
		// this switch.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 46, oldShowColumnsOnForeignKeys, showColumnsOnForeignKeys));
	}

	/**
	 * Raw read; null leaves the decision to the diagram options.
	 */
	public Boolean getShowColumnsOnPrimaryKeys()
	{
		return showColumnsOnPrimaryKeys;
	}

	public boolean isShowColumnsOnPrimaryKeys()
	{
		// Explicit Boolean values bypass the options; only null falls back.
		if (showColumnsOnPrimaryKeys == null)
		{
			// The fall-back reads isShowFullName from the options view.
			return getOptionsView().isShowFullName();
		}
		return showColumnsOnPrimaryKeys.booleanValue();
	}

	public void setShowColumnsOnPrimaryKeys(Boolean newShowColumnsOnPrimaryKeys)
	{
		// Captures the previous value so that listeners receive old and new.
		Boolean oldShowColumnsOnPrimaryKeys = showColumnsOnPrimaryKeys;
		showColumnsOnPrimaryKeys = newShowColumnsOnPrimaryKeys;
		// Feature id 47 ties this notification to case 47 of the reflective switches.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 47, oldShowColumnsOnPrimaryKeys, showColumnsOnPrimaryKeys));
	}

	/**
	 * Raw read of the switch, null when unset.
	 */
	public Boolean getShowColumnsOnTable()
	{
		return showColumnsOnTable;
	}

	public boolean isShowColumnsOnTable()
	{
		// A null field means no per-diagram choice, so the options decide.
		if (showColumnsOnTable == null)
		{
			// The fall-back value is isShowStereotype from the options view.
			return getOptionsView().isShowStereotype();
		}
		return showColumnsOnTable.booleanValue();
	}

	public void setShowColumnsOnTable(Boolean newShowColumnsOnTable)
	{
		// Old value kept for the notification payload.
		Boolean oldShowColumnsOnTable = showColumnsOnTable;
		showColumnsOnTable = newShowColumnsOnTable;
		// Notifies with feature id 48; listeners are told even when the value did not change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 48, oldShowColumnsOnTable, showColumnsOnTable));
	}

	/**
	 * Raw read of the switch, null when unset.
	 */
	public Boolean getShowColumnsOnIndex()
	{
		return showColumnsOnIndex;
	}

	public boolean isShowColumnsOnIndex()
	{
		// Only a null field falls through to the options view.
		if (showColumnsOnIndex == null)
		{
			// The fall-back reads isSaveOptionF from the options.
			return getOptionsView().isSaveOptionF();
		}
		return showColumnsOnIndex.booleanValue();
	}

	public void setShowColumnsOnIndex(Boolean newShowColumnsOnIndex)
	{
		// Previous value captured before the write, as in the other setters.
		Boolean oldShowColumnsOnIndex = showColumnsOnIndex;
		showColumnsOnIndex = newShowColumnsOnIndex;
		// Feature id 49 matches case 49 in eGet, eSet, eIsSet and eUnset.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 49, oldShowColumnsOnIndex, showColumnsOnIndex));
	}

	/**
	 * Raw read of the switch, null when unset.
	 */
	public Boolean getShowPrimaryKeys()
	{
		return showPrimaryKeys;
	}

	public boolean isShowPrimaryKeys()
	{
		// Explicit values win; null defers to the options view.
		if (showPrimaryKeys == null)
		{
			// The fall-back value is isShowParameters from the options view.
			return getOptionsView().isShowParameters();
		}
		return showPrimaryKeys.booleanValue();
	}

	public void setShowPrimaryKeys(Boolean newShowPrimaryKeys)
	{
		// Old value retained so that the notification can report the change.
		Boolean oldShowPrimaryKeys = showPrimaryKeys;
		showPrimaryKeys = newShowPrimaryKeys;
		// Notifies with feature id 50.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 50, oldShowPrimaryKeys, showPrimaryKeys));
	}

	/**
	 * Raw read of the switch, null when unset.
	 */
	public Boolean getShowForeignKeys()
	{
		return showForeignKeys;
	}

	public boolean isShowForeignKeys()
	{
		// A null field means the diagram options decide this switch.
		if (showForeignKeys == null)
		{
			// The fall-back reads isShowAttributes from the options view.
			return getOptionsView().isShowAttributes();
		}
		
		return showForeignKeys.booleanValue();
	}

	public void setShowForeignKeys(Boolean newShowForeignKeys)
	{
		// Previous value captured before the assignment.
		Boolean oldShowForeignKeys = showForeignKeys;
		showForeignKeys = newShowForeignKeys;
		// Notifies with feature id 51, which must stay in step with the reflective switches.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 51, oldShowForeignKeys, showForeignKeys));
	}

	/**
	 * Raw read of the switch, null when unset.
	 */
	public Boolean getShowIndexes()
	{
		return showIndexes;
	}

	public boolean isShowIndexes()
	{
		// Only a null field consults the options view.
		if (showIndexes == null)
		{
			// The fall-back value is isShowOperations from the options view.
			return getOptionsView().isShowOperations();
		}
		return showIndexes.booleanValue();
	}

	public void setShowIndexes(Boolean newShowIndexes)
	{
		// Old value kept for the notification.
		Boolean oldShowIndexes = showIndexes;
		showIndexes = newShowIndexes;
		// Notifies with feature id 52, the highest id this class handles; anything above it
		// reaches the dynamic handlers.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 52, oldShowIndexes, showIndexes));
	}

	/**
	 * Overrides the inherited hook so that this diagram kind gets database-specific options, built
	 * by OptionsFactory.INSTANCE.createDatabaseDiagramOptions on each call.
	 */
	@Override
	public DiagramOptions getDefaultOptions()
	{
		return OptionsFactory.INSTANCE.createDatabaseDiagramOptions();
	}

	/**
	 * Detaches this model from its current container by asking the container to drop its side of
	 * the link. The callers shown call this only while eContainer is non-null.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		// A non-negative eContainerFeatureID is a feature of this class through which the
		// container holds this object; a negative one encodes a container reached without a named
		// opposite feature.
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				// Id 0 is the parent feature here; its opposite is feature 1 as numbered for
				// GraphicalEditModel, so the parent is asked to remove this object from that
				// feature.
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					// Any other container feature is resolved through the dynamic mechanism.
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// The container's own feature id is recovered from the encoding, for example an
		// eContainerFeatureID of -4 gives EOPPOSITE_FEATURE_BASE - (-4) = -1 + 4 = 3, and no base
		// class is passed.
		return eContainer.eInverseRemove(this, EObjectImpl.EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Maps a feature to its value by its derived id. For ids 4, 5, 22, 24 and 31 the resolve flag
	 * chooses between the resolving getter and a raw accessor (getRawVerticalGuide,
	 * getRawHorizontalGuide, getRawLinkedModel, getRawModelElement, peekLabelEditModel).
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// Feature ids 0-44 are the inherited features, 45-52 this class's attributes.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getParent();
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
				// Primitive features are returned boxed: id 12 as a Long; 13, 23, 28 and 35 as
				// Boolean constants; 36, 38, 39, 40 and 44 as Integer; and 37 as Double.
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
				if (resolve) return getTitleLabel();
				return peekLabelEditModel();
			case 32:
				return getOptions();
			case 33:
				return getBoard();
			case 34:
				return getLabel();
			case 35:
				return isModified3() ? Boolean.TRUE : Boolean.FALSE;
			case 36:
				return new Integer(getX());
			case 37:
				return new Double(getZoom());
			case 38:
				return new Integer(getWidth());
			case 39:
				return new Integer(getHeight());
			case 40:
				return new Integer(getY());
			case 41:
				return getNote2();
			case 42:
				return getProperties2();
			case 43:
				return getHiddenElements();
			case 44:
				return new Integer(getGridWidth());
			case 45:
				// The display switches are returned raw, so a reflective read can yield null where
				// the matching isX method would fall back to the options.
				return getPackView();
			case 46:
				return getShowColumnsOnForeignKeys();
			case 47:
				return getShowColumnsOnPrimaryKeys();
			case 48:
				return getShowColumnsOnTable();
			case 49:
				return getShowColumnsOnIndex();
			case 50:
				return getShowPrimaryKeys();
			case 51:
				return getShowForeignKeys();
			case 52:
				return getShowIndexes();
		}
		// Any id not matched above, including features added dynamically, goes to the dynamic
		// store.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Runs when the other end of a bidirectional or containment link adds this object, so only
	 * this side is updated here through basicAdd or basicSet, without calling back to the other
	 * end.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			// eDerivedStructuralFeatureID converts an id numbered for baseClass into this class's
			// numbering, so the cases below use this class's ids.
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					// The old container must give this object up first; otherwise both the old and
					// the new container would hold it.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					// Children and diagram elements are many-valued, so the new end is appended
					// with basicAdd.
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// Ids 22 and 21 are the two ends of one reference. Before a new linked model
					// is stored, the current one is told to remove this object from its feature
					// 21, which keeps the link single-valued on both sides.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				default:
					// Features without a case here, for example the labels list at id 2, are
					// handled dynamically.
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id is a container without a named opposite; the same remove-then-set order
		// applies, and the encoded id is stored as given.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Runs when the other end removes this object from a link. List features drop otherEnd with
	 * basicRemove, and the single-valued references 22, 32 and 33 are cleared to null through
	 * their basicSet methods.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					// Clearing the parent also clears the container feature id to 0.
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetLinkedModel(null, msgs);
				case 32:
					// Options and board are single references, so removal simply empties them;
					// nothing is appended or re-created.
					return basicSetOptions(null, msgs);
				case 33:
					return basicSetBoard(null, msgs);
				case 42:
					return ((InternalEList)getProperties2()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id clears the container and keeps the encoded id.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Treats a feature as set when it differs from its default: lists when non-empty, plain
	 * references when non-null, primitives when unlike their literal default, and other values by
	 * equals against the matching default constant.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
				return ("" == null ? this.name != null : !"".equals(this.name));
			case 7:
				// The ternary covers a null default: then only a non-null field counts as set.
				// Otherwise equals is called on the constant, which works even when the field is
				// null.
				return (DatabaseDiagramEditModelImpl.defaultBackgroundRGB == null ? this.backgroundRGB != null : !DatabaseDiagramEditModelImpl.defaultBackgroundRGB.equals(this.backgroundRGB));
			case 8:
				return (DatabaseDiagramEditModelImpl.defaultForegroundRGB == null ? this.foregroundRGB != null : !DatabaseDiagramEditModelImpl.defaultForegroundRGB.equals(this.foregroundRGB));
			case 9:
				return (DatabaseDiagramEditModelImpl.defaultLocation == null ? this.location != null : !DatabaseDiagramEditModelImpl.defaultLocation.equals(this.location));
			case 10:
				return (DatabaseDiagramEditModelImpl.defaultSize == null ? this.size != null : !DatabaseDiagramEditModelImpl.defaultSize.equals(this.size));
			case 11:
				return (DatabaseDiagramEditModelImpl.defaultFontInfo == null ? this.fontInfo != null : !DatabaseDiagramEditModelImpl.defaultFontInfo.equals(this.fontInfo));
			case 12:
				// -1 is the unset marker for this id; eUnset writes the same -1 through
				// setIdentifier.
				return timestamp != -1;
			case 13:
				return viewFrozen != false;
			case 14:
				return (DatabaseDiagramEditModelImpl.defaultDisplayName == null ? this.displayName != null : !DatabaseDiagramEditModelImpl.defaultDisplayName.equals(this.displayName));
			case 15:
				return (DatabaseDiagramEditModelImpl.defaultStereotype == null ? this.stereotype != null : !DatabaseDiagramEditModelImpl.defaultStereotype.equals(this.stereotype));
			case 16:
				return (DatabaseDiagramEditModelImpl.defaultTaggedValues == null ? this.taggedValues != null : !DatabaseDiagramEditModelImpl.defaultTaggedValues.equals(this.taggedValues));
			case 17:
				return (DatabaseDiagramEditModelImpl.defaultLinks == null ? this.links != null : !DatabaseDiagramEditModelImpl.defaultLinks.equals(this.links));
			case 18:
				return state != DatabaseDiagramEditModelImpl.defaultState;
			case 19:
				return (DatabaseDiagramEditModelImpl.defaultSorter == null ? this.viewSorter != null : !DatabaseDiagramEditModelImpl.defaultSorter.equals(this.viewSorter));
			case 20:
				return (DatabaseDiagramEditModelImpl.defaultDescription == null ? this.description != null : !DatabaseDiagramEditModelImpl.defaultDescription.equals(this.description));
			case 21:
				return referencingModels != null && !referencingModels.isEmpty();
			case 22:
				return linkedModel != null;
			case 23:
				return autoLocated != false;
			case 24:
				return modelElement != null;
			case 25:
				return (DatabaseDiagramEditModelImpl.DEFAULT_ID == null ? this.modelId != null : !DatabaseDiagramEditModelImpl.DEFAULT_ID.equals(this.modelId));
			case 26:
				return (DatabaseDiagramEditModelImpl.DEFAULT_PROJECT == null ? this.project != null : !DatabaseDiagramEditModelImpl.DEFAULT_PROJECT.equals(this.project));
			case 27:
				return ("" == null ? this.modelPackageName != null : !"".equals(this.modelPackageName));
			case 28:
				return modelChanged != false;
			case 29:
				return (DatabaseDiagramEditModelImpl.DEFAULT_DOMAIN_FACTORY == null ? this.domainFactory != null : !DatabaseDiagramEditModelImpl.DEFAULT_DOMAIN_FACTORY.equals(this.domainFactory));
			case 30:
				return (DatabaseDiagramEditModelImpl.DEFAULT_DELEGATE_MODEL == null ? this.delegateModel != null : !DatabaseDiagramEditModelImpl.DEFAULT_DELEGATE_MODEL.equals(this.delegateModel));
			case 31:
				return labelEditModel != null;
			case 32:
				return options != null;
			case 33:
				return board != null;
			case 34:
				return (DatabaseDiagramEditModelImpl.DEFAULT_METADATA == null ? this.metadata != null : !DatabaseDiagramEditModelImpl.DEFAULT_METADATA.equals(this.metadata));
			case 35:
				return initialized != false;
			case 36:
				return showWireOptions != 0;
			case 37:
				// Zoom 1.0 reports unset and 1.5 reports set; eUnset restores 1.0.
				return zoom != 1.0;
			case 38:
				return scrolledX != 0;
			case 39:
				return scrolledY != 0;
			case 40:
				return tag != 0;
			case 41:
				return (DatabaseDiagramEditModelImpl.DEFAULT_KEY == null ? this.key != null : !DatabaseDiagramEditModelImpl.DEFAULT_KEY.equals(this.key));
			case 42:
				return attributes2 != null && !attributes2.isEmpty();
			case 43:
				return (DatabaseDiagramEditModelImpl.DEFAULT_MODEL_WIRES == null ? this.modelWires != null : !DatabaseDiagramEditModelImpl.DEFAULT_MODEL_WIRES.equals(this.modelWires));
			case 44:
				// The default here is 2, the same value eUnset writes through setGridWidth for id
				// 44.
				return depth != 2;
			case 45:
				// The defaults of the display switches are all null, so these cases reduce to a
				// non-null check: Boolean.FALSE counts as set just like Boolean.TRUE, because an
				// explicit false also overrides the options.
				return (DatabaseDiagramEditModelImpl.defaultPackView == null ? this.packView != null : !DatabaseDiagramEditModelImpl.defaultPackView.equals(this.packView));
			case 46:
				return (DatabaseDiagramEditModelImpl.defaultShowColumnsOnForeignKeys == null ? this.showColumnsOnForeignKeys != null : !DatabaseDiagramEditModelImpl.defaultShowColumnsOnForeignKeys.equals(this.showColumnsOnForeignKeys));
			case 47:
				return (DatabaseDiagramEditModelImpl.defaultShowColumnsOnPrimaryKeys == null ? this.showColumnsOnPrimaryKeys != null : !DatabaseDiagramEditModelImpl.defaultShowColumnsOnPrimaryKeys.equals(this.showColumnsOnPrimaryKeys));
			case 48:
				return (DatabaseDiagramEditModelImpl.defaultShowColumnsOnTable == null ? this.showColumnsOnTable != null : !DatabaseDiagramEditModelImpl.defaultShowColumnsOnTable.equals(this.showColumnsOnTable));
			case 49:
				return (DatabaseDiagramEditModelImpl.defaultShowColumnsOnIndex == null ? this.showColumnsOnIndex != null : !DatabaseDiagramEditModelImpl.defaultShowColumnsOnIndex.equals(this.showColumnsOnIndex));
			case 50:
				return (DatabaseDiagramEditModelImpl.defaultShowPrimaryKeys == null ? this.showPrimaryKeys != null : !DatabaseDiagramEditModelImpl.defaultShowPrimaryKeys.equals(this.showPrimaryKeys));
			case 51:
				return (DatabaseDiagramEditModelImpl.defaultShowForeignKeys == null ? this.showForeignKeys != null : !DatabaseDiagramEditModelImpl.defaultShowForeignKeys.equals(this.showForeignKeys));
			case 52:
				return (DatabaseDiagramEditModelImpl.defaultShowIndexes == null ? this.showIndexes != null : !DatabaseDiagramEditModelImpl.defaultShowIndexes.equals(this.showIndexes));
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Writes a value through the typed setter. Many-valued features are replaced by clear followed
	 * by addAll, so afterwards the list holds exactly the elements of the given collection, and a
	 * null collection throws at addAll after the list has already been emptied.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
				// Primitive features must be passed in the matching wrapper type; for example id
				// 37 needs a Double, and an Integer there throws ClassCastException.
				setIdentifier(((Long)newValue).longValue());
				return;
			case 13:
				setVisible(((Boolean)newValue).booleanValue());
				return;
			case 14:
				setDisplayName((String)newValue);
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
				// The linked model goes through setOwner, the public setter, rather than
				// basicSetLinkedModel, so the opposite end is updated by that method and not here.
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
				replaceDelegate((IDelegateModel)newValue);
				return;
			case 31:
				setTitleLabel((LabelObjectEditModel)newValue);
				return;
			case 32:
				setOptions((DiagramOptions)newValue);
				return;
			case 33:
				setBoard((Board)newValue);
				return;
			case 34:
				setNote2((String)newValue);
				return;
			case 35:
				setModified(((Boolean)newValue).booleanValue());
				return;
			case 36:
				setX(((Integer)newValue).intValue());
				return;
			case 37:
				setZoom(((Double)newValue).doubleValue());
				return;
			case 38:
				setWidth(((Integer)newValue).intValue());
				return;
			case 39:
				setHeight(((Integer)newValue).intValue());
				return;
			case 40:
				setY(((Integer)newValue).intValue());
				return;
			case 41:
				setTitle3((String)newValue);
				return;
			case 42:
				getProperties2().clear();
				getProperties2().addAll((Collection)newValue);
				return;
			case 43:
				setHiddenElements((HashSet)newValue);
				return;
			case 44:
				setGridWidth(((Integer)newValue).intValue());
				return;
			case 45:
				// Null is a valid value for the display switches and restores the fall-back to the
				// diagram options.
				setPackView((Boolean)newValue);
				return;
			case 46:
				setShowColumnsOnForeignKeys((Boolean)newValue);
				return;
			case 47:
				setShowColumnsOnPrimaryKeys((Boolean)newValue);
				return;
			case 48:
				setShowColumnsOnTable((Boolean)newValue);
				return;
			case 49:
				setShowColumnsOnIndex((Boolean)newValue);
				return;
			case 50:
				setShowPrimaryKeys((Boolean)newValue);
				return;
			case 51:
				setShowForeignKeys((Boolean)newValue);
				return;
			case 52:
				setShowIndexes((Boolean)newValue);
				return;
		}
		// Ids with no case above are written to the dynamic store.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Writes each feature's default back through its setter: lists are cleared, references nulled,
	 * and attributes reset to the constants or literals that eIsSet compares with, for example id
	 * 37 back to 1.0 and id 44 back to 2.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
				setForeground(DatabaseDiagramEditModelImpl.defaultBackgroundRGB);
				return;
			case 8:
				setBackgroundRGB(DatabaseDiagramEditModelImpl.defaultForegroundRGB);
				return;
			case 9:
				setLocation(DatabaseDiagramEditModelImpl.defaultLocation);
				return;
			case 10:
				setPreferredSize(DatabaseDiagramEditModelImpl.defaultSize);
				return;
			case 11:
				setFontInfo(DatabaseDiagramEditModelImpl.defaultFontInfo);
				return;
			case 12:
				// -1 is the same marker that eIsSet tests for this id.
				setIdentifier(-1);
				return;
			case 13:
				setVisible(false);
				return;
			case 14:
				setDisplayName(DatabaseDiagramEditModelImpl.defaultDisplayName);
				return;
			case 15:
				setComment(DatabaseDiagramEditModelImpl.defaultStereotype);
				return;
			case 16:
				setExtraProperties(DatabaseDiagramEditModelImpl.defaultTaggedValues);
				return;
			case 17:
				setProperties(DatabaseDiagramEditModelImpl.defaultLinks);
				return;
			case 18:
				setState(DatabaseDiagramEditModelImpl.defaultState);
				return;
			case 19:
				setStyle(DatabaseDiagramEditModelImpl.defaultSorter);
				return;
			case 20:
				setStatus(DatabaseDiagramEditModelImpl.defaultDescription);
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
				setDocumentation(DatabaseDiagramEditModelImpl.DEFAULT_ID);
				return;
			case 26:
				setProject(DatabaseDiagramEditModelImpl.DEFAULT_PROJECT);
				return;
			case 27:
				setNote("");
				return;
			case 28:
				setVisible2(false);
				return;
			case 29:
				setDomainFactory(DatabaseDiagramEditModelImpl.DEFAULT_DOMAIN_FACTORY);
				return;
			case 30:
				replaceDelegate(DatabaseDiagramEditModelImpl.DEFAULT_DELEGATE_MODEL);
				return;
			case 31:
				setTitleLabel((LabelObjectEditModel)null);
				return;
			case 32:
				setOptions((DiagramOptions)null);
				return;
			case 33:
				setBoard((Board)null);
				return;
			case 34:
				setNote2(DatabaseDiagramEditModelImpl.DEFAULT_METADATA);
				return;
			case 35:
				setModified(false);
				return;
			case 36:
				setX(0);
				return;
			case 37:
				setZoom(1.0);
				return;
			case 38:
				setWidth(0);
				return;
			case 39:
				setHeight(0);
				return;
			case 40:
				setY(0);
				return;
			case 41:
				setTitle3(DatabaseDiagramEditModelImpl.DEFAULT_KEY);
				return;
			case 42:
				getProperties2().clear();
				return;
			case 43:
				setHiddenElements(DatabaseDiagramEditModelImpl.DEFAULT_MODEL_WIRES);
				return;
			case 44:
				setGridWidth(2);
				return;
			case 45:
				// Resetting a display switch to its null default fires the same SET notification
				// as any other setter call and makes isPackView read from the options again.
				setPackView(DatabaseDiagramEditModelImpl.defaultPackView);
				return;
			case 46:
				setShowColumnsOnForeignKeys(DatabaseDiagramEditModelImpl.defaultShowColumnsOnForeignKeys);
				return;
			case 47:
				setShowColumnsOnPrimaryKeys(DatabaseDiagramEditModelImpl.defaultShowColumnsOnPrimaryKeys);
				return;
			case 48:
				setShowColumnsOnTable(DatabaseDiagramEditModelImpl.defaultShowColumnsOnTable);
				return;
			case 49:
				setShowColumnsOnIndex(DatabaseDiagramEditModelImpl.defaultShowColumnsOnIndex);
				return;
			case 50:
				setShowPrimaryKeys(DatabaseDiagramEditModelImpl.defaultShowPrimaryKeys);
				return;
			case 51:
				setShowForeignKeys(DatabaseDiagramEditModelImpl.defaultShowForeignKeys);
				return;
			case 52:
				setShowIndexes(DatabaseDiagramEditModelImpl.defaultShowIndexes);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * This option has no own attribute here; it is always taken from the diagram options.
	 */
	public boolean isDiagramOptionEnabled()
	{
		// Like the isX fall-backs, this requires the delegate to be a DiagramOptionsView at the
		// time of the call.
		return getOptionsView().isSaveOptionI();
	}


	@Override
	public String toString()
	{
		// A proxy returns only the inherited text, without the switch values.
		if (eIsProxy()) return super.toString();

		// The eight raw switch values are appended after the inherited text, so unset ones print
		// as null, for example " (packView: null, showColumnsOnForeignKeys: true, ...)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (packView: ");
		result.append(packView);
		result.append(", showColumnsOnForeignKeys: ");
		result.append(showColumnsOnForeignKeys);
		result.append(", showColumnsOnPrimaryKeys: ");
		result.append(showColumnsOnPrimaryKeys);
		result.append(", showColumnsOnTable: ");
		result.append(showColumnsOnTable);
		result.append(", showColumnsOnIndex: ");
		result.append(showColumnsOnIndex);
		result.append(", showPrimaryKeys: ");
		result.append(showPrimaryKeys);
		result.append(", showForeignKeys: ");
		result.append(showForeignKeys);
		result.append(", showIndexes: ");
		result.append(showIndexes);
		result.append(')');
		return result.toString();
	}

	@Override
	public EClass eStaticClass()
	{
		// The EClass returned here is the one whose feature numbering the reflective switches
		// follow.
		return EditmodelPackage.eINSTANCE.getDatabaseDiagramEditModel();
	}
	
	

	/**
	 * @see com.lorsator.uml.diagram.AbstractDiagramEditModel#getDiagramType()
	 */
	@Override
	public String getDiagramType()
	{
		// Returns the fixed type code for this diagram kind.
		return "j";
	}

	/**
	 * Typed access to delegate model.
	 * 
	 * @return View options.
	 */
	private DiagramOptionsView getOptionsView()
	{
		// The cast is checked only at runtime. Every isX read with a null field, and every call to
		// isDiagramOptionEnabled, goes through here, so at those moments delegateModel must be a
		// DiagramOptionsView: another type throws ClassCastException, and a null delegate fails
		// when the caller uses the result.
		return (DiagramOptionsView) delegateModel;
	}

}
