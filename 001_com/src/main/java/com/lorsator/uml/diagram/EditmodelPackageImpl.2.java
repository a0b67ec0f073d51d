package com.lorsator.uml.diagram;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Package metadata for the edit model: each getter hands back either one of the fields below or a
 * feature taken by its position in that EClass's feature list. No feature is looked up by name, so
 * the position is the only link between a getter and its feature.
 */
public class EditmodelPackageImpl extends EPackageImpl implements
		
		EditmodelPackage {

	/**
	 * Every EClass field starts as null. A getter that indexes into a class, such as
	 * getNodeIdAttribute, dereferences the field, so calling it before the field is assigned
	 * throws NullPointerException. The plain getters simply return null at that point.
	 */
	private EClass nodeClass = null;
	private EClass edgeClass = null;
	private EClass portClass = null;
	private EClass labelClass = null;
	private EClass shapeClass = null;
	private EClass textClass = null;
	private EClass fontClass = null;
	private EClass colorClass = null;
	private EClass imageClass = null;
	private EClass itemClass = null;
	private EClass compartmentClass = null;
	private EClass routeClass = null;
	private EClass symbolClass = null;
	private EClass lineClass = null;
	private EClass bendpointsClass = null;
	private EClass decorationClass = null;
	private EClass noteClass = null;
	private EClass borderClass = null;
	private EClass spacingClass = null;
	private EClass marginClass = null;
	private EClass paletteClass = null;
	private EClass footerClass = null;
	private EClass headerClass = null;
	private EClass stateClass = null;
	private EClass transitionClass = null;
	private EClass sourceClass = null;
	private EClass targetClass = null;
	private EClass selectionClass = null;
	private EClass viewClass = null;
	private EClass layerClass = null;
	private EClass styleClass = null;
	private EClass eventClass = null;
	private EClass ruleClass = null;
	private EClass menuClass = null;
	private EClass toolClass = null;
	private EClass connectorClass = null;
	private EClass gridClass = null;
	private EClass anchorClass2 = null;
	private EClass handleClass = null;
	private EClass zoneClass = null;
	private EClass canvasClass = null;
	private EClass pointClass = null;
	private EClass dimensionClass = null;
	private EClass pageClass = null;
	private EClass documentClass = null;
	private EClass commentClass = null;
	private EClass boxClass = null;
	private EClass tagClass = null;
	private EClass userClass = null;
	private EClass versionClass = null;
	private EClass timestampClass = null;
	private EClass sizeClass = null;
	private EClass cursorClass = null;
	private EClass prefClass = null;
	private EClass objectClass = null;
	private EClass propertyClass = null;
	private EClass namedElementClass = null;
	private EClass modelClass = null;
	private EClass typeClass = null;

	/**
	 * Data types and enums also start as null, and their getters return them unchanged, null
	 * included.
	 */
	private EDataType rectDataType = null;
	private EDataType colorDataType = null;

	private EEnum directionEnum = null;
	private EEnum alignmentEnum2 = null;
	private EEnum lineStyleEnum = null;
	private EEnum statusEnum = null;

	/**
	 * getEStructuralFeatures() holds only the features declared on this EClass, not inherited
	 * ones, so index 2 counts from the first feature nodeClass itself declares. If a feature is
	 * inserted, removed or reordered, this getter silently returns a different feature, or fails
	 * the cast when that slot now holds a reference.
	 */
	public EAttribute getNodeIdAttribute() {
		return (EAttribute) nodeClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getNodeStyleAttribute() {
		return (EAttribute) nodeClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getNodeTypeAttribute() {
		return (EAttribute) nodeClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Index 6 means nodeClass must declare at least seven features. With fewer, get throws
	 * IndexOutOfBoundsException. Slots 0, 1 and 5 have no getter in this class.
	 */
	public EAttribute getNodeBoundsAttribute() {
		return (EAttribute) nodeClass.getEStructuralFeatures().get(6);
	}

	public EClass getEdgeClass2() {
		return edgeClass;
	}

	public EClass getPortClass2() {
		return portClass;
	}

	public EClass getLabelClass3() {
		return labelClass;
	}

	public EClass getShapeClass3() {
		return shapeClass;
	}

	/**
	 * Shape features are read in declaration order, 0 = X, 1 = Y, 2 = size. Swapping two of them
	 * in the model swaps what these getters return without any error.
	 */
	public EAttribute getShapeXAttribute3() {
		return (EAttribute) shapeClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getShapeYAttribute() {
		return (EAttribute) shapeClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getShapeSizeAttribute() {
		return (EAttribute) shapeClass.getEStructuralFeatures().get(2);
	}

	public EClass getTextClass3() {
		return textClass;
	}

	public EAttribute getTextValueAttribute() {
		return (EAttribute) textClass.getEStructuralFeatures().get(0);
	}

	public EClass getFontClass2() {
		return fontClass;
	}

	/**
	 * The font getters are not listed in index order. The indices follow the order the features
	 * are declared in fontClass (name 0, style 1, color 2, weight 3), not the order of the methods
	 * here.
	 */
	public EAttribute getFontColorAttribute() {
		return (EAttribute) fontClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFontNameAttribute() {
		return (EAttribute) fontClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFontStyleAttribute() {
		return (EAttribute) fontClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFontWeightAttribute() {
		return (EAttribute) fontClass.getEStructuralFeatures().get(3);
	}

	public EClass getColorClass2() {
		return colorClass;
	}

	public EAttribute getColorValueAttribute() {
		return (EAttribute) colorClass.getEStructuralFeatures().get(0);
	}

	public EClass getImageClass2() {
		return imageClass;
	}

	/**
	 * Image data and format sit at slots 3 and 4, after path, width and height at 0 to 2.
	 * imageClass therefore needs at least five features.
	 */
	public EAttribute getImageDataAttribute() {
		return (EAttribute) imageClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getImageFormatAttribute() {
		return (EAttribute) imageClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getImagePathAttribute() {
		return (EAttribute) imageClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getImageWidthAttribute() {
		return (EAttribute) imageClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getImageHeightAttribute() {
		return (EAttribute) imageClass.getEStructuralFeatures().get(2);
	}

	public EEnum getDirectionEnum() {
		return directionEnum;
	}

	public EClass getItemClass() {
		return itemClass;
	}

	public EClass getCompartmentClass2() {
		return compartmentClass;
	}

	public EAttribute getCompartmentNameAttribute() {
		return (EAttribute) compartmentClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCompartmentVisibleAttribute() {
		return (EAttribute) compartmentClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getCompartmentXAttribute() {
		return (EAttribute) compartmentClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getCompartmentYAttribute() {
		return (EAttribute) compartmentClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getCompartmentWidthAttribute() {
		return (EAttribute) compartmentClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getCompartmentHeightAttribute() {
		return (EAttribute) compartmentClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getCompartmentOrderAttribute() {
		return (EAttribute) compartmentClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getCompartmentColorAttribute() {
		return (EAttribute) compartmentClass.getEStructuralFeatures().get(7);
	}

	public EClass getLineClass2() {
		return lineClass;
	}

	public EAttribute getLineStyleAttribute() {
		return (EAttribute) lineClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSymbolAttribute() {
		return (EAttribute) symbolClass.getEStructuralFeatures().get(0);
	}

	public EClass getRouteClass() {
		return routeClass;
	}

	public EClass getSymbolClass() {
		return symbolClass;
	}

	public EAttribute getLineWidthAttribute() {
		return (EAttribute) lineClass.getEStructuralFeatures().get(1);
	}

	public EClass getBendpointsClass() {
		return bendpointsClass;
	}

	/**
	 * Bendpoints mixes kinds: slots 0 and 1 must be EReferences and slots 2 and 3 EAttributes. Any
	 * other kind in a slot makes the cast throw ClassCastException.
	 */
	public EReference getBendpointSourceReference() {
		return (EReference) bendpointsClass.getEStructuralFeatures().get(0);
	}

	public EReference getBendpointTargetReference() {
		return (EReference) bendpointsClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBendpointIndexAttribute() {
		return (EAttribute) bendpointsClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBendpointOffsetAttribute() {
		return (EAttribute) bendpointsClass.getEStructuralFeatures().get(3);
	}

	public EClass getDecorationClass() {
		return decorationClass;
	}

	public EClass getNoteClass2() {
		return noteClass;
	}

	public EAttribute getNoteAuthorAttribute() {
		return (EAttribute) noteClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getNoteTextAttribute2() {
		return (EAttribute) noteClass.getEStructuralFeatures().get(0);
	}

	public EClass getBorderClass2() {
		return borderClass;
	}

	public EClass getSpacingClass() {
		return spacingClass;
	}

	public EClass getHeaderClass() {
		return headerClass;
	}

	public EClass getFooterClass() {
		return footerClass;
	}

	public EAttribute getSpacingTopAttribute() {
		return (EAttribute) spacingClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSpacingLeftAttribute() {
		return (EAttribute) spacingClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSpacingRightAttribute() {
		return (EAttribute) spacingClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getHeaderTextAttribute() {
		return (EAttribute) headerClass.getEStructuralFeatures().get(0);
	}

	public EClass getMarginClass() {
		return marginClass;
	}

	public EAttribute getMarginTopAttribute() {
		return (EAttribute) marginClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMarginBottomAttribute() {
		return (EAttribute) marginClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMarginLeftAttribute() {
		return (EAttribute) marginClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMarginRightAttribute() {
		return (EAttribute) marginClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getMarginWidthAttribute() {
		return (EAttribute) marginClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getMarginHeightAttribute() {
		return (EAttribute) marginClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getMarginStyleAttribute() {
		return (EAttribute) marginClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getMarginColorAttribute() {
		return (EAttribute) marginClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getMarginAlignAttribute() {
		return (EAttribute) marginClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getMarginPaddingAttribute() {
		return (EAttribute) marginClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getMarginOffsetAttribute() {
		return (EAttribute) marginClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getMarginScaleAttribute() {
		return (EAttribute) marginClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getMarginRotationAttribute() {
		return (EAttribute) marginClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getMarginOpacityAttribute() {
		return (EAttribute) marginClass.getEStructuralFeatures().get(13);
	}

	public EClass getPaletteClass() {
		return paletteClass;
	}

	public EClass getStateClass() {
		return stateClass;
	}

	public EAttribute getStateNameAttribute() {
		return (EAttribute) stateClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getStateValueAttribute() {
		return (EAttribute) stateClass.getEStructuralFeatures().get(1);
	}

	/**
	 * State indices run 0 to 7 but the getters are not in that order: enabled is 4, flag is 5,
	 * level is 6, count is 7. Changes must keep each index matched to its feature, not to where
	 * the method sits.
	 */
	public EAttribute getStateEnabledAttribute() {
		return (EAttribute) stateClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getStateKindAttribute() {
		return (EAttribute) stateClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getStateOrderAttribute() {
		return (EAttribute) stateClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getStateLevelAttribute() {
		return (EAttribute) stateClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getStateCountAttribute() {
		return (EAttribute) stateClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getStateFlagAttribute() {
		return (EAttribute) stateClass.getEStructuralFeatures().get(5);
	}

	public EClass getTransitionClass() {
		return transitionClass;
	}

	/**
	 * Transition exposes only slot 0, which must be a reference.
	 */
	public EReference getTransitionTargetReference() {
		return (EReference) transitionClass.getEStructuralFeatures().get(0);
	}

	public EClass getSourceClass() {
		return sourceClass;
	}

	public EClass getTargetClass() {
		return targetClass;
	}

	public EClass getSelectionClass() {
		return selectionClass;
	}

	public EClass getViewClass() {
		return viewClass;
	}

	public EClass getLayerClass2() {
		return layerClass;
	}

	public EClass getStyleClass() {
		return styleClass;
	}

	public EClass getEventClass() {
		return eventClass;
	}

	/**
	 * On eventClass the reference comes first (0) and the attribute second (1).
	 */
	public EReference getEventSourceReference() {
		return (EReference) eventClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEventTypeAttribute() {
		return (EAttribute) eventClass.getEStructuralFeatures().get(1);
	}

	public EClass getRuleClass() {
		return ruleClass;
	}

	public EAttribute getRuleNameAttribute() {
		return (EAttribute) ruleClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRuleConditionAttribute() {
		return (EAttribute) ruleClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRuleActionAttribute() {
		return (EAttribute) ruleClass.getEStructuralFeatures().get(2);
	}

	public EClass getMenuClass() {
		return menuClass;
	}

	public EClass getToolClass2() {
		return toolClass;
	}

	public EClass getConnectorClass() {
		return connectorClass;
	}

	/**
	 * connectorClass is read at every slot from 0 to 13, so it needs at least fourteen features.
	 * References sit at 0 (owner), 1 (end), 2 (start) and 11 (path), and every other slot is an
	 * attribute. Start and end are at 2 and 1, the reverse of their method order.
	 */
	public EReference getConnectorStartReference() {
		return (EReference) connectorClass.getEStructuralFeatures().get(2);
	}

	public EReference getConnectorEndReference() {
		return (EReference) connectorClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Slot 11 is a reference between attribute slots 10 and 12. Moving it changes the kind
	 * expected at three positions.
	 */
	public EReference getConnectorPathReference() {
		return (EReference) connectorClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getConnectorLabelAttribute() {
		return (EAttribute) connectorClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getConnectorRoutedAttribute() {
		return (EAttribute) connectorClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getConnectorWeightAttribute() {
		return (EAttribute) connectorClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getConnectorKindAttribute() {
		return (EAttribute) connectorClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getConnectorAnchorAttribute() {
		return (EAttribute) connectorClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getConnectorOffsetAttribute() {
		return (EAttribute) connectorClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getConnectorSpanAttribute() {
		return (EAttribute) connectorClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getConnectorStyleAttribute() {
		return (EAttribute) connectorClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getConnectorGapAttribute() {
		return (EAttribute) connectorClass.getEStructuralFeatures().get(9);
	}

	public EReference getConnectorOwnerReference() {
		return (EReference) connectorClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getConnectorColorAttribute() {
		return (EAttribute) connectorClass.getEStructuralFeatures().get(6);
	}

	public EClass getGridClass() {
		return gridClass;
	}

	public EAttribute getGridSpacingAttribute() {
		return (EAttribute) gridClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the anchorClass2 field as it stands.
	 */
	public EClass getAnchorClass2() {
		return anchorClass2;
	}

	public EClass getHandleClass2() {
		return handleClass;
	}

	public EClass getZoneClass() {
		return zoneClass;
	}

	public EAttribute getZoneNameAttribute() {
		return (EAttribute) zoneClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getZoneIndexAttribute() {
		return (EAttribute) zoneClass.getEStructuralFeatures().get(1);
	}

	public EDataType getRectDataType() {
		return rectDataType;
	}

	public EEnum getAlignmentEnum2() {
		return alignmentEnum2;
	}

	public EClass getCanvasClass() {
		return canvasClass;
	}

	public EClass getPointClass2() {
		return pointClass;
	}

	public EClass getDimensionClass() {
		return dimensionClass;
	}

	public EEnum getLineStyleEnum() {
		return lineStyleEnum;
	}

	/**
	 * Casts whatever getEFactoryInstance() returns. A factory of any other type throws
	 * ClassCastException here. A null factory is passed through unchanged.
	 */
	public EditmodelFactory getEditmodelFactory() {
		return (EditmodelFactory) getEFactoryInstance();
	}

	public EClass getPageClass() {
		return pageClass;
	}

	public EClass getDocumentClass() {
		return documentClass;
	}

	public EClass getCommentClass2() {
		return commentClass;
	}

	public EClass getBoxClass() {
		return boxClass;
	}

	public EAttribute getBoxLabelAttribute() {
		return (EAttribute) boxClass.getEStructuralFeatures().get(0);
	}

	public EClass getTagClass() {
		return tagClass;
	}

	public EAttribute getTagNameAttribute() {
		return (EAttribute) tagClass.getEStructuralFeatures().get(0);
	}

	public EClass getUserClass() {
		return userClass;
	}

	public EAttribute getUserNameAttribute() {
		return (EAttribute) userClass.getEStructuralFeatures().get(0);
	}

	public EDataType getColorDataType() {
		return colorDataType;
	}

	public EClass getVersionClass() {
		return versionClass;
	}

	public EAttribute getVersionNumberAttribute() {
		return (EAttribute) versionClass.getEStructuralFeatures().get(0);
	}

	public EClass getTimestampClass() {
		return timestampClass;
	}

	public EAttribute getTimestampValueAttribute() {
		return (EAttribute) timestampClass.getEStructuralFeatures().get(0);
	}

	public EClass getSizeClass() {
		return sizeClass;
	}

	public EAttribute getSizeWidthAttribute() {
		return (EAttribute) sizeClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSizeHeightAttribute() {
		return (EAttribute) sizeClass.getEStructuralFeatures().get(1);
	}

	public EClass getCursorClass() {
		return cursorClass;
	}

	public EAttribute getCursorXAttribute() {
		return (EAttribute) cursorClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCursorYAttribute() {
		return (EAttribute) cursorClass.getEStructuralFeatures().get(1);
	}

	public EClass getPrefClass() {
		return prefClass;
	}

	public EAttribute getPrefKeyAttribute() {
		return (EAttribute) prefClass.getEStructuralFeatures().get(0);
	}

	public EEnum getStatusEnum() {
		return statusEnum;
	}

	public EClass getObjectClass() {
		return objectClass;
	}

	public EClass getNamedElementClass() {
		return namedElementClass;
	}

	public EClass getModelClass() {
		return modelClass;
	}

	public EClass getTypeClass() {
		return typeClass;
	}

	/**
	 * objectClass slot 0 must be a reference.
	 */
	public EReference getObjectOwnerReference() {
		return (EReference) objectClass.getEStructuralFeatures().get(0);
	}

	public EClass getPropertyClass() {
		return propertyClass;
	}

	/**
	 * Property features reach index 23, so propertyClass needs at least twenty-four declared
	 * features. The target, source and value getters depend on the last three slots, so a feature
	 * added anywhere before them shifts all three.
	 */
	public EReference getPropertyTargetReference() {
		return (EReference) propertyClass.getEStructuralFeatures().get(21);
	}

	public EReference getPropertySourceReference() {
		return (EReference) propertyClass.getEStructuralFeatures().get(22);
	}

	public EAttribute getPropertyValueAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(23);
	}

	/**
	 * Flag is slot 7. Slots 0 to 5 are references (owner 0, parent 1, child 2, key 3, list 4, map
	 * 5), and slot 6 (name) onward are attributes until the references at 21 and 22.
	 */
	public EAttribute getPropertyFlagAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(7);
	}

	public EReference getPropertyParentReference() {
		return (EReference) propertyClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Scope is slot 20, right before target (21) and source (22). No getter here reads slots 13
	 * and 19.
	 */
	public EAttribute getPropertyScopeAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(20);
	}

	public EAttribute getPropertyDefaultAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getPropertyLengthAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getPropertyOrderAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(8);
	}

	public EReference getPropertyMapReference() {
		return (EReference) propertyClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getPropertyHintAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getPropertyIndexAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getPropertyNameAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Owner is the first declared feature of propertyClass and must stay a reference.
	 */
	public EReference getPropertyOwnerReference() {
		return (EReference) propertyClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPropertyTypeAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(10);
	}

	public EReference getPropertyChildReference() {
		return (EReference) propertyClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPropertyLabelAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(18);
	}

	/**
	 * Min and max are adjacent slots 15 and 16, with default at 14 and hint at 17. The four share
	 * one block, so reordering inside it swaps their meanings without any error.
	 */
	public EAttribute getPropertyMinAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getPropertyMaxAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(16);
	}

	public EReference getPropertyKeyReference() {
		return (EReference) propertyClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getPropertyUnitAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(12);
	}

	public EReference getPropertyListReference() {
		return (EReference) propertyClass.getEStructuralFeatures().get(4);
	}

}
