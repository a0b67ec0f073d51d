package com.lorsator.uml.diagram;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Every feature getter here picks a feature by its position in the owning EClass's
 * getEStructuralFeatures() list. That list holds only the features the class declares itself, not
 * inherited ones. The order in which features are added to each class therefore fixes these
 * indices. Inserting, removing or reordering a feature shifts every later index.
 */
public class EditmodelPackageImpl extends EPackageImpl implements
		EditmodelPackage {

	/**
	 * Each class, enum and data type field starts as null. Until it is assigned, its getter
	 * returns null and any feature getter on it throws NullPointerException.
	 */
	private EClass diagramClass = null;
	private EEnum styleEnum = null;

	  private EClass nodeClass = null;

	  private EClass portClass = null;

	  private EClass pointClass = null;

	  private EClass edgeClass = null;

	  private EClass containerClass = null;

	  private EClass rectangleClass = null;

	  private EEnum directionEnum2 = null;

	  
	  private EDataType rawDataType = null;

	  private EClass shapeClass = null;

	  private EEnum align = null;

	  private EClass labelClass = null;

	  private EClass labelStyleClass = null;

	  private EClass elementClass = null;

	  private EClass sizeClass = null;

	  private EClass propertyClass = null;

	  private EClass textClass = null;

	  private EClass textStyleClass = null;

	  private EClass borderClass2 = null;

	  private EClass linkClass = null;

	  private EClass commentClass = null;

	  private EClass colorClass = null;

	  private EClass fontClass = null;

	  private EClass imageClass = null;

	  private EClass rootClass = null;

	  private EClass tableClass = null;

	  private EClass bookmarkClass = null;

	  private EClass noteClass = null;

	  private EClass fillClass = null;

	  private EClass layoutClass = null;

	  private EClass sequenceClass = null;

	  private EClass lineClass = null;
	  
	  private EClass gradientClass = null;
	  
	  private EClass shadowClass = null;

	
	@Override
	public EClass getNodeClass2() {
		return this.nodeClass;
	}

	@Override
	public EClass getEdgeClass() {
		return edgeClass;
	}

	@Override
	public EReference getEdgeEndReference() {
		// Index 0 of the edge class must be a reference. If an attribute sits there, the cast
		// throws ClassCastException rather than returning a wrong feature.
		return (EReference) edgeClass.getEStructuralFeatures().get(0);
	}


	@Override
	public EEnum getDirectionEnum2() {
		return directionEnum2;
	}

	@Override
	public EClass getPortClass() {
		return portClass;
	}

	@Override
	public EAttribute getPortNameAttribute() {
		// The name is at index 1 and the id at index 0, so the id feature must be added to the
		// port class before the name.
		return (EAttribute) portClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getPortIdAttribute() {
		return (EAttribute) portClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getLinkClass() {
		return linkClass;
	}

	@Override
	public EReference getLinkEndReference() {
		// The link class mixes kinds: a reference at index 0 and an attribute at index 1. Swapping
		// them makes both casts fail.
		return (EReference) linkClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getLinkNameAttribute() {
		return (EAttribute) linkClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EEnum getAlignEnum() {
		return align;
	}

	@Override
	public EClass getContainerClass() {
		return this.containerClass;
	}

	@Override
	public EClass getShapeClass2() {
		return this.shapeClass;
	}

	@Override
	public EAttribute getShapeIdAttribute() {
		// Shape indices run id 0, type 1, x 2, y 3, z 4, width 5, height 6, angle 7. The getters
		// below are not in index order, so the index, not the method position, is what must match.
		// The shape class needs at least 8 features.
		return (EAttribute) shapeClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getShapeXAttribute2() {
		return (EAttribute) shapeClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getShapeZAttribute() {
		return (EAttribute) shapeClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getShapeYAttribute3() {
		return (EAttribute) shapeClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getShapeTypeAttribute() {
		return (EAttribute) shapeClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getShapeHeightAttribute2() {
		return (EAttribute) shapeClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getShapeAngleAttribute() {
		return (EAttribute) shapeClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getShapeWidthAttribute2() {
		return (EAttribute) shapeClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getLabelClass2() {
		return labelClass;
	}

	@Override
	public EClass getLabelStyleClass() {
		return labelStyleClass;
	}

	@Override
	public EAttribute getLabelYAttribute() {
		return (EAttribute) labelClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getLabelXAttribute() {
		return (EAttribute) labelClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getLabelTextAttribute() {
		return (EAttribute) labelClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getLabelIdAttribute() {
		return (EAttribute) labelClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getDiagramClass2() {
		return this.diagramClass;
	}

	@Override
	public EClass getElementClass() {
		return this.elementClass;
	}

	@Override
	public EAttribute getElementIdAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getElementOffsetAttribute() {
		// Element feature indices are scattered through this file. For example, offset is 16,
		// padding 17 and margin 18, while caption 19, comment 20, tag 21 and hint 22 appear much
		// further down.
		return (EAttribute) elementClass.getEStructuralFeatures().get(16);
	}

	@Override
	public EAttribute getElementMarginAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(18);
	}

	@Override
	public EAttribute getElementPaddingAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(17);
	}

	@Override
	public EAttribute getElementLockedAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getElementRotationAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EAttribute getElementLayerAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getElementNameAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getElementScaleAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EAttribute getElementGroupAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getElementTypeAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getElementOrderAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getElementStrokeAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getElementVisibleAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getElementDepthAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getElementOpacityAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getElementFillAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getElementAnchorAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(15);
	}

	@Override
	public EAttribute getElementParentAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getElementSpacingAttribute() {
		// Spacing 24, corner 25, shadow 26, bounds 27, extra 28 and border width 29 form a
		// consecutive run. Adding a feature before index 24 moves all of them.
		return (EAttribute) elementClass.getEStructuralFeatures().get(24);
	}

	@Override
	public EAttribute getElementBorderWidthAttribute() {
		// Border width uses index 29, the highest element index read here. The element class
		// therefore needs at least 30 declared features, or List.get throws
		// IndexOutOfBoundsException.
		return (EAttribute) elementClass.getEStructuralFeatures().get(29);
	}

	@Override
	public EAttribute getElementCornerAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(25);
	}

	@Override
	public EAttribute getElementShadowAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(26);
	}

	@Override
	public EAttribute getElementBoundsAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(27);
	}

	@Override
	public EAttribute getElementExtraAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(28);
	}

	@Override
	public EClass getSizeClass2() {
		return this.sizeClass;
	}

	@Override
	public EClass getPropertyClass2() {
		return propertyClass;
	}

	@Override
	public EAttribute getPropertyLabelAttribute2() {
		// Property indices are also out of order in this file. Label 18, help 19, icon 20, color
		// 21, size 22, weight 23, style 24, align 25, spacing 26, mode 27, link 28 and option 29
		// follow one another.
		return (EAttribute) propertyClass.getEStructuralFeatures().get(18);
	}

	@Override
	public EAttribute getPropertyIconAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(20);
	}

	@Override
	public EAttribute getPropertyHelpAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(19);
	}

	@Override
	public EAttribute getPropertyColorAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(21);
	}

	@Override
	public EAttribute getPropertySizeAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(22);
	}

	@Override
	public EAttribute getPropertyWeightAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(23);
	}

	@Override
	public EAttribute getPropertyKeyAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getPropertyStyleAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(24);
	}

	@Override
	public EAttribute getPropertyRequiredAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(16);
	}

	@Override
	public EAttribute getPropertySpacingAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(26);
	}

	@Override
	public EAttribute getPropertyAlignAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(25);
	}

	@Override
	public EAttribute getPropertyModeAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(27);
	}

	@Override
	public EAttribute getPropertyGroupAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(17);
	}

	@Override
	public EAttribute getPropertyDefaultAttribute2() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getPropertyEnabledAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EAttribute getPropertyUnitAttribute2() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getPropertyNameAttribute2() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getPropertyHiddenAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EAttribute getPropertyFormatAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getPropertyValueAttribute2() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getPropertyRangeAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getPropertyMaxAttribute2() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getPropertyTypeAttribute2() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getPropertyLinkAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(28);
	}

	@Override
	public EAttribute getElementCaptionAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(19);
	}

	@Override
	public EAttribute getPropertyOptionAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(29);
	}

	@Override
	public EAttribute getElementCommentAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(20);
	}

	@Override
	public EAttribute getPropertyLimitAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(30);
	}

	@Override
	public EAttribute getPropertyStartAttribute() {
		// Start is at 32 while limit is at 30. Any feature placed between them still counts toward
		// these positions.
		return (EAttribute) propertyClass.getEStructuralFeatures().get(32);
	}

	@Override
	public EAttribute getPropertyEndAttribute() {
		// End uses index 37, the highest property index read. The property class must declare at
		// least 38 features. Start 32, count 33, index 34, flag 35 and time 36 sit just before it.
		return (EAttribute) propertyClass.getEStructuralFeatures().get(37);
	}

	@Override
	public EAttribute getPropertyCountAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(33);
	}

	@Override
	public EAttribute getPropertyIndexAttribute2() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(34);
	}

	@Override
	public EAttribute getPropertyFlagAttribute2() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(35);
	}

	@Override
	public EAttribute getPropertyTimeAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(36);
	}

	@Override
	public EAttribute getElementTagAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(21);
	}

	@Override
	public EAttribute getElementHintAttribute() {
		return (EAttribute) elementClass.getEStructuralFeatures().get(22);
	}

	@Override
	public EAttribute getPropertyOrderAttribute2() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getPropertyStepAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getPropertyMinAttribute2() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getPropertyLevelAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(15);
	}

	@Override
	public EAttribute getPropertyPositionAttribute() {
		return (EAttribute) propertyClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EClass getPointClass() {
		return pointClass;
	}

	@Override
	public EClass getRectangleClass() {
		return rectangleClass;
	}

	@Override
	public EClass getColorClass() {
		return colorClass;
	}

	@Override
	public EAttribute getColorRedAttribute() {
		// Color components are read as red 0, green 1, blue 2. Reordering them swaps channels
		// silently, since all three have the same kind and the cast still succeeds.
		return (EAttribute) colorClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getColorGreenAttribute() {
		return (EAttribute) colorClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getColorBlueAttribute() {
		return (EAttribute) colorClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getFontClass() {
		return fontClass;
	}

	@Override
	public EClass getImageClass() {
		return imageClass;
	}

	@Override
	public EClass getRootClass() {
		return rootClass;
	}

	@Override
	public EClass getTextClass() {
		return textClass;
	}

	@Override
	public EClass getTextStyleClass() {
		return textStyleClass;
	}

	@Override
	public EAttribute getTextStyleNameAttribute() {
		// These index the text style class, not the text class. Both use 0, 1 and 2 for their
		// first three features, so mixing up the two fields returns a feature of the other class
		// without any error.
		return (EAttribute) this.textStyleClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTextStyleFontAttribute() {
		return (EAttribute) this.textStyleClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getTextStyleSizeAttribute() {
		return (EAttribute) this.textStyleClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getTextContentAttribute() {
		// Text features run content 0, font 1, size 2, color 3, align 4, bold 5, italic 6,
		// underline 7. At least 8 are required.
		return (EAttribute) textClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTextFontAttribute() {
		return (EAttribute) textClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getTextSizeAttribute() {
		return (EAttribute) textClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getTextColorAttribute() {
		return (EAttribute) textClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getTextAlignAttribute() {
		return (EAttribute) textClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getTextBoldAttribute() {
		return (EAttribute) textClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getTextItalicAttribute() {
		return (EAttribute) textClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getTextUnderlineAttribute() {
		return (EAttribute) textClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EClass getBorderClass() {
		return borderClass2;
	}

	@Override
	public EClass getGradientClass() {
		return gradientClass;
	}

	@Override
	public EClass getShadowClass() {
		return shadowClass;
	}

	@Override
	public EAttribute getBorderStyleAttribute() {
		// Border features occupy 0 through 13 in the order of the getters below, so the border
		// class needs at least 14.
		return (EAttribute) this.borderClass2.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getBorderWidthAttribute() {
		return (EAttribute) this.borderClass2.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getBorderColorAttribute() {
		return (EAttribute) this.borderClass2.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getBorderDashAttribute() {
		return (EAttribute) this.borderClass2.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getBorderRadiusAttribute() {
		return (EAttribute) this.borderClass2.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getBorderTopAttribute() {
		return (EAttribute) this.borderClass2.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getBorderBottomAttribute() {
		return (EAttribute) this.borderClass2.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getBorderLeftAttribute() {
		return (EAttribute) this.borderClass2.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getBorderRightAttribute() {
		return (EAttribute) this.borderClass2.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getBorderGapAttribute() {
		return (EAttribute) this.borderClass2.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getBorderJoinAttribute() {
		return (EAttribute) this.borderClass2.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getBorderCapAttribute() {
		return (EAttribute) this.borderClass2.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getBorderMiterAttribute() {
		return (EAttribute) this.borderClass2.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getBorderAlphaAttribute() {
		return (EAttribute) this.borderClass2.getEStructuralFeatures().get(13);
	}

	@Override
	public EClass getTableClass() {
		return tableClass;
	}

	@Override
	public EAttribute getTableRowsAttribute() {
		// The rows attribute at index 3 and the rows reference at index 1 are different features
		// with different kinds. Each cast holds only if the class keeps references 0 to 2 ahead of
		// attributes 3 to 9.
		return (EAttribute) tableClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getTableBorderAttribute() {
		return (EAttribute) tableClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getTableFooterAttribute() {
		return (EAttribute) tableClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getTableHeaderAttribute() {
		return (EAttribute) tableClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EReference getTableCellsReference() {
		// Cells 0, rows 1 and columns 2 are references, and the remaining table indices are
		// attributes. A table class with fewer than 10 features fails on footer at index 9.
		return (EReference) tableClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTableCellWidthAttribute() {
		return (EAttribute) tableClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getTableCellHeightAttribute() {
		return (EAttribute) tableClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EReference getTableColumnsReference() {
		return (EReference) tableClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getTableRowsReference() {
		return (EReference) tableClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getTableColumnsAttribute() {
		return (EAttribute) tableClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getBookmarkClass() {
		return bookmarkClass;
	}

	@Override
	public EClass getNoteClass() {
		return noteClass;
	}

	@Override
	public EAttribute getNoteTextAttribute() {
		// Note text is the note class's only feature read here, at index 0.
		return (EAttribute) noteClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getLineClass() {
		return lineClass;
	}

	@Override
	public EDataType getRawDataType() {
		// This is an EDataType, not an EClass, so there are no structural features to index.
		return rawDataType;
	}

	@Override
	public EClass getFillClass() {
		return fillClass;
	}

	@Override
	public EAttribute getFillPatternAttribute() {
		// Pattern is the last fill feature at index 3, after type 0, color 1 and opacity 2.
		return (EAttribute) this.fillClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getFillTypeAttribute() {
		return (EAttribute) this.fillClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getFillColorAttribute() {
		return (EAttribute) this.fillClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getFillOpacityAttribute() {
		return (EAttribute) this.fillClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getLayoutClass() {
		return layoutClass;
	}

	@Override
	public EAttribute getLayoutAlignAttribute() {
		return (EAttribute) layoutClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EReference getLayoutFifthReference() {
		// The ordinal names are one ahead of the zero-based index: first is 0, so fifth is 4 and
		// sixth is 5.
		return (EReference) layoutClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getLayoutModeAttribute() {
		return (EAttribute) layoutClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EReference getLayoutFourthReference() {
		return (EReference) layoutClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getLayoutChildrenReference() {
		// Layout references are 0 to 5 and 9 to 10, with the attributes mode 6, align 7 and gap 8
		// between them. Moving those three attributes would break both the reference and attribute
		// casts. At least 11 features are needed.
		return (EReference) layoutClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EReference getLayoutParentReference() {
		return (EReference) layoutClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getLayoutGapAttribute() {
		return (EAttribute) layoutClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EReference getLayoutFirstReference() {
		return (EReference) layoutClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getLayoutSixthReference() {
		return (EReference) layoutClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EReference getLayoutSecondReference() {
		return (EReference) layoutClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getLayoutThirdReference() {
		return (EReference) layoutClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getSequenceClass() {
		return sequenceClass;
	}

	@Override
	public EAttribute getSequenceNameAttribute() {
		// Sequence name is 0 and order is 1. Only these two positions are read.
		return (EAttribute) sequenceClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSequenceOrderAttribute() {
		return (EAttribute) sequenceClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getCommentClass() {
		return commentClass;
	}

	/**
	 * Like the other enum getters, this returns the field as is, including null if it has not been
	 * assigned.
	 */
	@Override
	public EEnum getStyleEnum() {
		return styleEnum;
	}

}
