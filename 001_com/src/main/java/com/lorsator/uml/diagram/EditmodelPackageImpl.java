package com.lorsator.uml.diagram;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.board.BoardPackage;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessPackage;
import com.lorsator.uml.ui.editors.editmodel.tools.ToolsPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * EMF package for the edit model: holds the classifiers, data types and enums of this model, built
 * once by getInstance() and then shared through the global package registry
 */
public class EditmodelPackageImpl extends EPackageImpl implements EditmodelPackage {
	/**
	 * All classifier fields stay null until createPackageContents() runs, so class accessors
	 * return null and feature accessors throw NullPointerException if used before getInstance()
	 * has built the package
	 */
	private EClass classifier9 = null;
	private EClass classifier1 = null;
	private EClass classifier12 = null;
	private EClass classifier133 = null;
	private EClass classifier33 = null;
	private EClass anchorClass = null;
	private EClass classifier81 = null;
	private EClass classifier75 = null;
	private EClass classifier18 = null;
	private EClass classifier120 = null;
	private EClass classifier96 = null;
	private EClass classifier0 = null;
	private EClass classifier22 = null;
	private EClass classifier25 = null;
	private EClass classifier108 = null;
	private EClass classifier29 = null;
	private EClass boardClass = null;
	private EClass classifier107 = null;
	private EClass classifier111 = null;
	private EClass classifier102 = null;
	private EClass classifier36 = null;
	private EClass classifier37 = null;

	private EClass classifier4 = null;
	private EClass classifier26 = null;
	private EClass classifier7 = null;
	private EClass classifier6 = null;
	private EClass classifier3 = null;
	private EClass classifier2 = null;
	private EClass classifier5 = null;
	private EClass classifier121 = null;
	private EClass classifier40 = null;
	private EClass classifier31 = null;
	private EClass classifier179 = null;
	private EClass classifier178 = null;
	private EClass classifier95 = null;
	private EClass bendpointsClass = null;
	private EClass classifier93 = null;
	private EClass classifier99 = null;
	private EClass borderClass = null;
	private EClass classifier205 = null;
	private EClass classifier207 = null;
	private EClass classifier129 = null;
	private EClass classifier210 = null;
	private EClass classifier212 = null;
	private EClass classifier118 = null;
	private EClass classifier127 = null;
	private EClass classifier78 = null;
	private EClass classifier173 = null;
	private EClass classifier181 = null;
	private EClass classifier180 = null;
	private EClass classifier183 = null;
	private EClass classifier184 = null;
	private EClass classifier41 = null;
	private EClass classifier27 = null;
	private EClass classifier117 = null;
	private EClass classifier116 = null;
	private EClass classifier42 = null;
	private EClass classifier106 = null;
	private EClass anchorClass2 = null;
	private EClass classifier101 = null;
	private EClass classifier114 = null;
	private EClass canvasClass = null;
	private EClass classifier113 = null;
	private EClass classifier104 = null;
	private EClass classifier82 = null;
	private EClass classifier193 = null;
	private EClass classifier174 = null;
	private EClass classifier177 = null;
	private EClass classifier185 = null;
	private EClass classifier58 = null;
	private EClass boxClass = null;
	private EClass classifier69 = null;
	private EClass classifier90 = null;
	private EClass classifier126 = null;
	private EClass classifier124 = null;
	private EClass classifier85 = null;
	private EClass classifier175 = null;
	private EClass classifier176 = null;
	private EClass classifier195 = null;
	private EClass classifier196 = null;
	private EClass classifier11 = null;
	private EClass classifier10 = null;
	private EClass classifier43 = null;
	private EClass classifier44 = null;
	private EClass classifier38 = null;
	private EClass classifier84 = null;
	private EClass classifier130 = null;
	private EClass classifier70 = null;
	private EClass classifier128 = null;
	private EClass classifier122 = null;
	private EClass classifier45 = null;
	private EClass classifier17 = null;
	private EClass classifier138 = null;
	private EClass classifier46 = null;
	private EClass classifier136 = null;
	private EClass classifier135 = null;
	private EClass classifier47 = null;
	private EClass classifier132 = null;
	private EClass classifier48 = null;
	private EClass classifier21 = null;
	private EClass classifier49 = null;
	private EClass classifier50 = null;
	private EClass classifier98 = null;
	private EClass classifier97 = null;
	private EClass classifier213 = null;
	private EClass classifier214 = null;
	private EClass classifier51 = null;
	private EClass classifier171 = null;
	private EClass classifier169 = null;
	private EClass classifier170 = null;
	private EClass classifier91 = null;
	private EClass classifier32 = null;
	private EClass classifier89 = null;
	private EClass classifier87 = null;
	private EClass classifier92 = null;
	private EClass classifier52 = null;
	private EClass classifier76 = null;
	private EClass classifier182 = null;
	private EClass classifier105 = null;
	private EClass classifier125 = null;
	private EClass classifier123 = null;
	private EClass classifier53 = null;
	private EClass classifier30 = null;
	private EClass classifier23 = null;
	private EClass classifier14 = null;
	private EClass classifier137 = null;
	private EClass classifier131 = null;
	private EClass classifier60 = null;
	private EClass classifier134 = null;
	private EClass classifier54 = null;
	private EClass classifier218 = null;
	private EClass classifier219 = null;
	private EClass classifier220 = null;
	private EClass classifier221 = null;
	private EClass classifier222 = null;
	private EClass classifier227 = null;
	private EClass classifier228 = null;
	private EClass classifier223 = null;
	private EClass classifier224 = null;
	private EClass classifier225 = null;
	private EClass classifier226 = null;
	private EClass classifier229 = null;
	private EClass classifier230 = null;
	private EClass classifier231 = null;
	private EClass classifier61 = null;
	private EClass classifier34 = null;
	private EClass classifier20 = null;
	private EClass classifier19 = null;
	private EClass classifier8 = null;
	private EClass classifier79 = null;
	private EClass classifier80 = null;
	private EClass classifier178Alt = null;
	private EClass classifier74 = null;
	private EClass classifier192 = null;
	private EClass classifier168 = null;
	private EClass classifier186 = null;
	private EClass classifier187 = null;
	private EClass classifier188 = null;
	private EClass classifier28 = null;
	private EClass classifier83 = null;
	private EClass classifier191 = null;
	private EClass classifier88 = null;
	private EClass classifier72 = null;
	private EClass classifier73 = null;
	private EClass classifier16 = null;
	private EClass portClass = null;
	private EClass linkClass = null;
	private EClass containerClass = null;
	private EClass shapeClass = null;
	private EClass labelClass = null;
	private EClass labelStyleClass = null;
	private EClass diagramClass = null;
	private EClass elementClass = null;
	private EClass sizeClass = null;
	private EClass propertyClass = null;
	private EClass pointClass = null;
	private EClass rectangleClass = null;
	private EClass colorClass = null;
	private EClass fontClass = null;
	private EClass imageClass = null;
	private EClass textClass = null;
	private EClass textStyleClass = null;
	private EClass borderClass2 = null;
	private EClass gradientClass = null;
	private EClass shadowClass = null;
	private EClass tableClass = null;
	private EClass bookmarkClass = null;
	private EClass noteClass = null;
	private EClass lineClass = null;
	private EClass fillClass = null;
	private EClass layoutClass = null;
	private EClass sequenceClass = null;
	private EClass commentClass = null;
	private EClass classifierW = null;
	private EClass namedElementClass = null;
	private EClass modelClass = null;
	private EClass typeClass = null;
	private EClass classifierA = null;
	private EClass shapeClass2 = null;
	private EClass rootClass = null;
	private EClass classifierD = null;
	private EClass classifierE = null;

	/**
	 * Data types and enums follow the same rule as the classes: null until the package contents
	 * are created
	 */
	private EDataType rectDataType = null;
	private EDataType colorDataType = null;
	private EDataType dataType1 = null;
	private EDataType dataType2 = null;
	private EDataType dataType3 = null;
	private EDataType dataType4 = null;
	private EDataType dataType5 = null;
	private EDataType dataType6 = null;
	private EDataType dataType7 = null;
	private EDataType dataType8 = null;
	private EDataType dataType9 = null;
	private EDataType dataType10 = null;
	private EDataType rawDataType = null;
	private EEnum nodeKindEnum = null;
	private EEnum linkKindEnum = null;
	private EEnum alignmentEnum = null;
	private EEnum directionEnum = null;
	private EEnum alignmentEnum2 = null;
	private EEnum lineStyleEnum = null;
	private EEnum statusEnum = null;
	private EEnum enum1 = null;
	private EEnum enum2 = null;
	private EEnum enum3 = null;
	private EEnum enum4 = null;
	private EEnum enum5 = null;
	private EEnum enum6 = null;
	private EEnum directionEnum2 = null;
	private EEnum alignEnum = null;
	private EEnum styleEnum = null;

	private boolean frozenFlagOne = false;
	private boolean frozenFlagTwo = false;

	/**
	 * Constructor
	 */
	private EditmodelPackageImpl() {
		// The EPackageImpl constructor registers this package in EPackage.Registry.INSTANCE under
		// "editmodel.xmi", which is the key getInstance() looks up, so the URI here and the lookup
		// key there must stay identical
		super("editmodel.xmi", EditmodelFactory.INSTANCE);
	}

	/**
	 * Set once the package has been created, so that later calls of
	 * getInstance() return the registered package instead of building it again
	 * 
	 * @see getInstance()
	 */
	private static boolean initialized = false;

	/**
	 * Main accessor for this package's instance; on the first call it creates this
	 * package and the robustness, profile, options, board and tools packages, fills
	 * and initialises their contents, and freezes this package
	 * 
	 * @return EditmodelPackage - instance of the EPackage to access the rest
	 *         classes and properties
	 */
	public static EditmodelPackage getInstance() {
		// Once built, the package is taken from the registry rather than from a field, so callers
		// get whatever instance is registered under "editmodel.xmi"
		if (initialized) {
			return (EditmodelPackage) EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi");
		}

		// Reuses an instance already in the registry if it is of this class; otherwise the private
		// constructor creates one, which registers itself as a side effect
		EditmodelPackageImpl theEditmodelPackage = (EditmodelPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("editmodel.xmi") instanceof EditmodelPackageImpl
						? (EditmodelPackageImpl) EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi")
						: (EditmodelPackageImpl) new EditmodelPackageImpl());
		// The flag is set before the related packages are touched, so a call back into
		// getInstance() while they are being obtained returns the registered instance instead of
		// building a second one
		initialized = true;

		// Each related package is taken from the registry when an instance of its implementation
		// class is already there, else from its INSTANCE field; the cast fails with
		// ClassCastException if INSTANCE is of another class
		RobustnessPackageImpl theRobustnessPackage = (RobustnessPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("robustness.xmi") instanceof RobustnessPackageImpl
						? (RobustnessPackageImpl) EPackage.Registry.INSTANCE.getEPackage("robustness.xmi")
						: (RobustnessPackageImpl) (RobustnessPackage.INSTANCE));

		ProfilePackageImpl theProfilePackage = (ProfilePackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("profile.xmi") instanceof ProfilePackageImpl
						? (ProfilePackageImpl) EPackage.Registry.INSTANCE.getEPackage("profile.xmi")
						: (ProfilePackageImpl) (ProfilePackage.INSTANCE));

		OptionsPackageImpl theOptionsPackage = (OptionsPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("options.xmi") instanceof OptionsPackageImpl
						? (OptionsPackageImpl) EPackage.Registry.INSTANCE.getEPackage("options.xmi")
						: (OptionsPackageImpl) (OptionsPackage.INSTANCE));

		// The registry keys for board and tools end in ".xml", unlike the others; each key has to
		// match the URI that package is registered under, or its INSTANCE field is used instead
		BoardPackageImpl theBoardPackage = (BoardPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("board.xml") instanceof BoardPackageImpl
						? (BoardPackageImpl) EPackage.Registry.INSTANCE.getEPackage("board.xml")
						: (BoardPackageImpl) (BoardPackage.INSTANCE));

		ToolsPackageImpl theToolsPackage = (ToolsPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("tools.xml") instanceof ToolsPackageImpl
						? (ToolsPackageImpl) EPackage.Registry.INSTANCE.getEPackage("tools.xml")
						: (ToolsPackageImpl) (ToolsPackage.INSTANCE));

		// Every package creates its classifiers before any package initialises, because
		// initialisation sets supertypes and feature types that can point at classifiers of the
		// other packages; interleaving the two loops would leave such references null
		theEditmodelPackage.createPackageContents();
		theRobustnessPackage.createPackageContents();
		theProfilePackage.createPackageContents();
		theOptionsPackage.createPackageContents();
		theBoardPackage.createPackageContents();
		theToolsPackage.createPackageContents();
		// Initialisation runs only after all six packages have their contents, for the reason
		// given above
		theEditmodelPackage.initPackageContents();
		theRobustnessPackage.initializePackageContents();
		theProfilePackage.initializePackageContents();
		theOptionsPackage.initializePackageContents();
		theBoardPackage.initializePackageContents();
		theToolsPackage.initializePackageContents();

		// Only this package is frozen here; after freezing, its metadata is treated as complete
		// and must not be changed
		theEditmodelPackage.freeze();

		// The related packages are built as a side effect and are reached through their own
		// accessors or the registry
		return theEditmodelPackage;
	}

	/*
	 * Accessors for the classes, enums and structural features of this package
	 */

	/**
	 * Node class
	 */
	public EClass getNodeClass() {
		return classifier9;
	}

	/**
	 * Attribute(s) of the Node class
	 */
	public EAttribute getNodeNameAttribute() {
		// Feature indexes follow the order in which createPackageContents() adds features to the
		// class, not the order of these accessors: for the Node class, parent is 0, children 1 and
		// name 2; reordering the features there means updating every index here
		return (EAttribute) classifier9.getEStructuralFeatures().get(2);
	}

	/**
	 * Reference(s) of the Node class
	 */
	public EReference getNodeChildrenReference() {
		// An index that points at a feature of the other kind fails the cast with
		// ClassCastException; an index past the last feature throws IndexOutOfBoundsException
		return (EReference) classifier9.getEStructuralFeatures().get(1);
	}

	public EReference getNodeParentReference() {
		return (EReference) classifier9.getEStructuralFeatures().get(0);
	}

	/**
	 * Link class
	 */
	public EClass getLinkClass2() {
		return classifier1;
	}

	/**
	 * Attribute(s) of the Link class
	 */
	public EAttribute getLinkSourceAttribute() {
		// Link features are indexed in creation order: source 0, target 1, style 2
		return (EAttribute) classifier1.getEStructuralFeatures().get(0);
	}

	public EAttribute getLinkTargetAttribute() {
		return (EAttribute) classifier1.getEStructuralFeatures().get(1);
	}

	public EAttribute getLinkStyleAttribute() {
		return (EAttribute) classifier1.getEStructuralFeatures().get(2);
	}

	/**
	 * Compartment class
	 */
	public EClass getCompartmentClass() {
		return classifier12;
	}

	/**
	 * Text class
	 */
	public EClass getTextClass2() {
		return classifier133;
	}

	/**
	 * Label class
	 */
	public EClass getLabelClass() {
		return classifier33;
	}

	/**
	 * Anchor class
	 */
	public EClass getAnchorClass() {
		return anchorClass;
	}

	/**
	 * Port class
	 */
	public EClass getPortClass3() {
		return classifier81;
	}

	/**
	 * Attributes of Port class
	 */
	public EAttribute getPortNameAttribute2() {
		// Port features: name 0, type 1, visible 2
		return (EAttribute) classifier81.getEStructuralFeatures().get(0);
	}

	public EAttribute getPortTypeAttribute() {
		return (EAttribute) classifier81.getEStructuralFeatures().get(1);
	}

	public EAttribute getPortVisibleAttribute() {
		return (EAttribute) classifier81.getEStructuralFeatures().get(2);
	}

	/**
	 * Pin class
	 */
	public EClass getPinClass() {
		return classifier75;
	}

	/**
	 * Group class
	 */
	public EClass getGroupClass() {
		return classifier18;
	}

	/**
	 * Frame class
	 */
	public EClass getFrameClass() {
		return classifier120;
	}

	/**
	 * Enum NodeKind
	 */
	public EEnum getNodeKindEnum() {
		return nodeKindEnum;
	}

	/**
	 * Enum LinkKind
	 */
	public EEnum getLinkKindEnum() {
		return linkKindEnum;
	}

	/**
	 * Style class
	 */
	public EClass getStyleClass2() {
		return classifier96;
	}

	/**
	 * Shape class
	 */
	public EClass getShapeClass() {
		return shapeClass2;
	}

	/**
	 * Attribute(s) of Shape class
	 */
	public EAttribute getShapeWidthAttribute() {
		// Shape features come from shapeClass2, not shapeClass: width 0, height 1, x 2, y 3, color
		// 4
		return (EAttribute) shapeClass2.getEStructuralFeatures().get(0);
	}

	public EAttribute getShapeHeightAttribute() {
		return (EAttribute) shapeClass2.getEStructuralFeatures().get(1);
	}

	public EAttribute getShapeXAttribute() {
		return (EAttribute) shapeClass2.getEStructuralFeatures().get(2);
	}

	public EAttribute getShapeYAttribute2() {
		return (EAttribute) shapeClass2.getEStructuralFeatures().get(3);
	}

	public EAttribute getShapeColorAttribute() {
		return (EAttribute) shapeClass2.getEStructuralFeatures().get(4);
	}


	/**
	 * Attribute(s) of Style class
	 */
	public EAttribute getStyleFontAttribute() {
		// Style features: font 0, fill 1
		return (EAttribute) classifier96.getEStructuralFeatures().get(0);
	}

	public EAttribute getStyleFillAttribute() {
		return (EAttribute) classifier96.getEStructuralFeatures().get(1);
	}

	/**
	 * Handle class
	 */
	public EClass getHandleClass() {
		return classifier0;
	}

	/**
	 * Features of Handle class
	 */
	public EReference getHandleOwnerReference() {
		// The owner reference is at index 0 and the index attribute at 1, so references and
		// attributes share one index sequence within a class
		return (EReference) classifier0.getEStructuralFeatures().get(0);
	}

	public EAttribute getHandleIndexAttribute() {
		return (EAttribute) classifier0.getEStructuralFeatures().get(1);
	}

	/**
	 * Diagram class
	 */
	public EClass getDiagramClass() {
		return classifier22;
	}

	/**
	 * Attribute(s) of Diagram class
	 */
	public EAttribute getDiagramTitleAttribute() {
		// Diagram features in creation order: elements 0, nodes 1, links 2, title 3, visible 4,
		// width 5, height 6, grid 7, scroll 8, zoom 9; these accessors are grouped by kind, not by
		// index
		return (EAttribute) classifier22.getEStructuralFeatures().get(3);
	}

	public EAttribute getDiagramGridAttribute() {
		return (EAttribute) classifier22.getEStructuralFeatures().get(7);
	}

	public EAttribute getDiagramZoomAttribute() {
		return (EAttribute) classifier22.getEStructuralFeatures().get(9);
	}

	public EAttribute getDiagramScrollAttribute() {
		return (EAttribute) classifier22.getEStructuralFeatures().get(8);
	}

	/**
	 * Reference(s) of Diagram class
	 */
	public EReference getDiagramElementsReference() {
		// References and attributes of the Diagram class are mixed in one list, so the attribute
		// accessors below use indexes 5, 6 and 4 between the references
		return (EReference) classifier22.getEStructuralFeatures().get(0);
	}

	public EAttribute getDiagramWidthAttribute() {
		return (EAttribute) classifier22.getEStructuralFeatures().get(5);
	}

	public EAttribute getDiagramHeightAttribute() {
		return (EAttribute) classifier22.getEStructuralFeatures().get(6);
	}

	public EReference getDiagramLinksReference() {
		return (EReference) classifier22.getEStructuralFeatures().get(2);
	}

	public EReference getDiagramNodesReference() {
		return (EReference) classifier22.getEStructuralFeatures().get(1);
	}
	
	public EAttribute getDiagramVisibleAttribute() {
		return (EAttribute) classifier22.getEStructuralFeatures().get(4);
	}
	
	/**
	 * Enum Alignment
	 */
	public EEnum getAlignmentEnum() {
		return alignmentEnum;
	}

	/**
	 * Marker class
	 */
	public EClass getMarkerClass() {
		return classifier25;
	}

	/**
	 * Attribute(s) of Marker class
	 */
	public EAttribute getMarkerTypeAttribute() {
		return (EAttribute) classifier25.getEStructuralFeatures().get(0);
	}

	public EAttribute getMarkerSizeAttribute() {
		return (EAttribute) classifier25.getEStructuralFeatures().get(1);
	}

	/**
	 * Editor class
	 */
	public EClass getEditorClass() {
		return classifier108;
	}

	/**
	 * Attribute(s) of the Editor class
	 */
	public EAttribute getEditorLockedAttribute() {
		// Editor features in creation order: name 0, title 1, path 2, version 3, locked 4,
		// modified 5, saved 6, dirty 7
		return (EAttribute) classifier108.getEStructuralFeatures().get(4);
	}

	public EAttribute getEditorSavedAttribute() {
		return (EAttribute) classifier108.getEStructuralFeatures().get(6);
	}

	public EAttribute getEditorDirtyAttribute() {
		return (EAttribute) classifier108.getEStructuralFeatures().get(7);
	}

	public EAttribute getEditorModifiedAttribute() {
		return (EAttribute) classifier108.getEStructuralFeatures().get(5);
	}

	public EAttribute getEditorVersionAttribute() {
		return (EAttribute) classifier108.getEStructuralFeatures().get(3);
	}

	public EAttribute getEditorPathAttribute() {
		return (EAttribute) classifier108.getEStructuralFeatures().get(2);
	}

	public EAttribute getEditorNameAttribute() {
		return (EAttribute) classifier108.getEStructuralFeatures().get(0);
	}

	public EAttribute getEditorTitleAttribute() {
		return (EAttribute) classifier108.getEStructuralFeatures().get(1);
	}

	/**
	 * Options class
	 */
	public EClass getOptionsClass() {
		return classifier29;
	}

	/**
	 * Board class
	 */
	public EClass getBoardClass() {
		return boardClass;
	}

	/**
	 * Reference(s) of the Options class
	 */
	public EReference getOptionsBoardReference() {
		// Options features: board reference 0, then attributes showGrid 1 through lineStyle 10
		return (EReference) classifier29.getEStructuralFeatures().get(0);
	}

	/**
	 * Attribute(s) of the Options class
	 */
	public EAttribute getOptionsShowGridAttribute() {
		return (EAttribute) classifier29.getEStructuralFeatures().get(1);
	}

	public EAttribute getOptionsSnapAttribute() {
		return (EAttribute) classifier29.getEStructuralFeatures().get(2);
	}

	public EAttribute getOptionsRulersAttribute() {
		return (EAttribute) classifier29.getEStructuralFeatures().get(3);
	}

	public EAttribute getOptionsLabelsAttribute() {
		return (EAttribute) classifier29.getEStructuralFeatures().get(4);
	}

	public EAttribute getOptionsStatusAttribute() {
		return (EAttribute) classifier29.getEStructuralFeatures().get(5);
	}

	public EAttribute getOptionsToolbarAttribute() {
		return (EAttribute) classifier29.getEStructuralFeatures().get(6);
	}

	public EAttribute getOptionsFontAttribute() {
		// getOptionsClass() returns the same classifier29 field used above, so these indexes 7 to
		// 10 continue the same feature list
		return (EAttribute) this.getOptionsClass().getEStructuralFeatures().get(7);
	}

	public EAttribute getOptionsColorAttribute() {
		return (EAttribute) this.getOptionsClass().getEStructuralFeatures().get(8);
	}

	public EAttribute getOptionsLineWidthAttribute() {
		return (EAttribute) this.getOptionsClass().getEStructuralFeatures().get(9);
	}

	public EAttribute getOptionsLineStyleAttribute() {
		return (EAttribute) this.getOptionsClass().getEStructuralFeatures().get(10);
	}

	/**
	 * Property class
	 */
	public EClass getPropertyClass3() {
		return classifier107;
	}

	/**
	 * PropertySet class
	 */
	public EClass getPropertySetClass() {
		return classifier111;
	}

	/**
	 * Attribute(s) of the Property Set class
	 */
	public EAttribute getPropertySetNameAttribute() {
		// Only the name feature, at index 0, is reached from this package
		return (EAttribute) classifier111.getEStructuralFeatures().get(0);
	}

	/**
	 * Tool class
	 */
	public EClass getToolClass() {
		return classifier102;
	}

	/**
	 * Attribute(s) of the Tool class
	 */
	public EAttribute getToolIconAttribute() {
		// Tool features in creation order: id 0, name 1, key 2, label 3, icon 4, shortcut 5,
		// tooltip 6, group 7, order 8, enabled 9, selected 10, visible 11
		return (EAttribute) classifier102.getEStructuralFeatures().get(4);
	}

	public EAttribute getToolEnabledAttribute() {
		return (EAttribute) classifier102.getEStructuralFeatures().get(9);
	}
	
	public EAttribute getToolSelectedAttribute() {
		return (EAttribute) classifier102.getEStructuralFeatures().get(10);
	}
	
	public EAttribute getToolVisibleAttribute() {
		return (EAttribute) classifier102.getEStructuralFeatures().get(11);
	}

	public EAttribute getToolShortcutAttribute() {
		return (EAttribute) classifier102.getEStructuralFeatures().get(5);
	}

	public EAttribute getToolTooltipAttribute() {
		return (EAttribute) classifier102.getEStructuralFeatures().get(6);
	}

	public EAttribute getToolGroupAttribute() {
		return (EAttribute) classifier102.getEStructuralFeatures().get(7);
	}

	public EAttribute getToolLabelAttribute() {
		return (EAttribute) classifier102.getEStructuralFeatures().get(3);
	}

	public EAttribute getToolKeyAttribute() {
		return (EAttribute) classifier102.getEStructuralFeatures().get(2);
	}

	public EAttribute getToolIdAttribute() {
		return (EAttribute) classifier102.getEStructuralFeatures().get(0);
	}

	public EAttribute getToolNameAttribute() {
		return (EAttribute) classifier102.getEStructuralFeatures().get(1);
	}

	public EAttribute getToolOrderAttribute() {
		return (EAttribute) classifier102.getEStructuralFeatures().get(8);
	}

	/**
	 * Scene class
	 */
	public EClass getSceneClass() {
		return classifier36;
	}

	/**
	 * Layer class
	 */
	public EClass getLayerClass() {
		return classifier37;
	}

	/**
	 * Reference(s) of the Layer class
	 */
	public EReference getLayerOwnerReference() {
		// Layer features: owner reference 0 and name 1; order sits at index 5, so the features at
		// 2 to 4 are not reached through this package
		return (EReference) classifier37.getEStructuralFeatures().get(0);
	}

	/**
	 * Attribute(s) of the Layer class
	 */
	public EAttribute getLayerNameAttribute() {
		return (EAttribute) classifier37.getEStructuralFeatures().get(1);
	}

	public EAttribute getLayerOrderAttribute() {
		return (EAttribute) classifier37.getEStructuralFeatures().get(5);
	}
}
