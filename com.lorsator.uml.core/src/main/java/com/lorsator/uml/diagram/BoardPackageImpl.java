/*
 * Builds the Ecore metamodel for the board editing model at runtime. In that model a Ruler holds
 * Guides, each Guide holds GuideEntries that point at diagram elements, and a Board owns two
 * rulers plus grid and snap settings. init() obtains the single package instance and drives two
 * passes across it and five sibling packages: createPackageContents makes bare classifiers and
 * features, and initializePackageContents then names and types them and adds supertypes,
 * operations and enum literals. The feature getters read features by list position, so they depend
 * on the exact order of the create calls. Flags make each pass run at most once per instance.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.board.BoardFactory;
import com.lorsator.uml.ui.editors.editmodel.board.BoardPackage;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.board.GuideEntry;
import com.lorsator.uml.ui.editors.editmodel.board.Ruler;
import com.lorsator.uml.ui.editors.editmodel.board.RulerUnit;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessPackage;
import com.lorsator.uml.ui.editors.editmodel.tools.ToolsPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class BoardPackageImpl extends EPackageImpl implements BoardPackage {
    /**
     * Classifier handles filled by createPackageContents; they stay null until then, so every
     * getter that dereferences them requires the create pass to have run first.
     */
    private EClass boardClass = null;
    private EClass guideClass = null;
    private EClass guideEntryClass = null;
    private EClass rulerClass = null;
    private EEnum rulerUnitEnum = null;
    /**
     * Per-instance guards that make each pass return immediately on a second call, since init()
     * calls both passes and other code may call them again.
     */
    private boolean isCreated = false;
    private boolean isInitialized = false;

    /**
     * Private so instances come only through init(); hands the namespace URI "board.xml" and the
     * shared factory to the EMF base class.
     */
    private BoardPackageImpl() {
        super("board.xml", BoardFactory.INSTANCE);
    }

    /**
     * Static, so it covers the class rather than one instance; once true, init() only looks the
     * package up in the global registry under "board.xml".
     */
    private static boolean isInited = false;

    /**
     * Returns the board package, building it on first use. An instance already registered under
     * "board.xml" is reused if it is of this class, otherwise a new one is constructed. Each
     * sibling package is taken from the registry in the same way, falling back to its eINSTANCE or
     * INSTANCE constant.
     */
    public static BoardPackage init() {
        if (isInited)
            return (BoardPackage)Registry.INSTANCE.getEPackage("board.xml");
        BoardPackageImpl boardPackage = (BoardPackageImpl)(Registry.INSTANCE
            .getEPackage("board.xml") instanceof BoardPackageImpl
            ? Registry.INSTANCE.getEPackage("board.xml")
            : new BoardPackageImpl());
        // Set before the sibling packages are resolved, so a nested call to init() made while they
        // load returns early instead of starting a second build.
        isInited = true;
        // Dependent packages are created and initialized together with this one
        EditmodelPackageImpl editmodelPackage = (EditmodelPackageImpl)(Registry.INSTANCE
            .getEPackage("editmodel.xmi") instanceof EditmodelPackageImpl
            ? Registry.INSTANCE.getEPackage("editmodel.xmi")
            : EditmodelPackage.eINSTANCE);
        RobustnessPackageImpl robustnessPackage = (RobustnessPackageImpl)(Registry.INSTANCE
            .getEPackage("robustness.xmi") instanceof RobustnessPackageImpl
            ? Registry.INSTANCE.getEPackage("robustness.xmi")
            : RobustnessPackage.INSTANCE);
        ProfilePackageImpl profilePackage = (ProfilePackageImpl)(Registry.INSTANCE
            .getEPackage("profile.xmi") instanceof ProfilePackageImpl
            ? Registry.INSTANCE.getEPackage("profile.xmi")
            : ProfilePackage.INSTANCE);
        OptionsPackageImpl optionsPackage = (OptionsPackageImpl)(Registry.INSTANCE
            .getEPackage("options.xmi") instanceof OptionsPackageImpl
            ? Registry.INSTANCE.getEPackage("options.xmi")
            : OptionsPackage.INSTANCE);
        ToolsPackageImpl toolsPackage = (ToolsPackageImpl)(Registry.INSTANCE
            .getEPackage("tools.xml") instanceof ToolsPackageImpl
            ? Registry.INSTANCE.getEPackage("tools.xml")
            : ToolsPackage.INSTANCE);
        // All six packages finish the create pass before any of them starts the initialize pass,
        // because initialization links across packages, for example using the editmodel text class
        // as a supertype, and those classifiers must already exist.
        boardPackage.createPackageContents();
        editmodelPackage.createPackageContents();
        robustnessPackage.createPackageContents();
        profilePackage.createPackageContents();
        optionsPackage.createPackageContents();
        toolsPackage.createPackageContents();
        boardPackage.initializePackageContents();
        editmodelPackage.initPackageContents();
        robustnessPackage.initializePackageContents();
        profilePackage.initializePackageContents();
        optionsPackage.initializePackageContents();
        toolsPackage.initializePackageContents();
        // Only this package is frozen here, marking its metamodel as complete once both passes are
        // done.
        boardPackage.freeze();
        return boardPackage;
    }

    @Override
	public EClass getBoardClass() {
        return boardClass;
    }

    @Override
	public BoardFactory getBoardFactory() {
        // Casts the factory passed to the constructor back to the board factory type.
        return (BoardFactory)getEFactoryInstance();
    }

    @Override
	public EAttribute getBoardShowGrid() {
        // Board feature at position 4, which initializePackageContents defines as the boolean
        // "gridEnabled" with default "false".
        return (EAttribute)boardClass.getEStructuralFeatures().get(4);
    }

    @Override
	public EAttribute getBoardSnapToGrid() {
        // Board feature at position 8, defined as the boolean "gridShow" with default "false".
        return (EAttribute)boardClass.getEStructuralFeatures().get(8);
    }

    @Override
	public EAttribute getBoardOrigin() {
        // Board feature at position 6, defined as "gridOrigin" and typed by the editmodel point
        // data type.
        return (EAttribute)boardClass.getEStructuralFeatures().get(6);
    }

    @Override
	public EAttribute getBoardSize() {
        // Board feature at position 5, defined as "gridSpacing" and typed by the editmodel
        // rectangle data type.
        return (EAttribute)boardClass.getEStructuralFeatures().get(5);
    }

    @Override
	public EReference getBoardHorizontalRuler() {
        // Board feature at position 0, defined as the containment reference "leftRuler" holding
        // exactly one Ruler.
        return (EReference)boardClass.getEStructuralFeatures().get(0);
    }

    @Override
	public EAttribute getBoardRulersVisible() {
        // Board feature at position 7, defined as "rulerUnit" and typed by the RulerUnit enum.
        return (EAttribute)boardClass.getEStructuralFeatures().get(7);
    }

    @Override
	public EAttribute getBoardRulerUnit() {
        // Board feature at position 2, defined as the boolean "rulersVisibility" with default
        // "true".
        return (EAttribute)boardClass.getEStructuralFeatures().get(2);
    }

    @Override
	public EAttribute getBoardRulerSnap() {
        // Board feature at position 3, defined as the boolean "snapToGeometry" with default
        // "false".
        return (EAttribute)boardClass.getEStructuralFeatures().get(3);
    }

    @Override
	public EReference getBoardVerticalRuler() {
        // Board feature at position 1, defined as the containment reference "topRuler" holding
        // exactly one Ruler.
        return (EReference)boardClass.getEStructuralFeatures().get(1);
    }

    @Override
	public EClass getGuideClass() {
        return guideClass;
    }

    @Override
	public EClass getGuideEntryClass() {
        return guideEntryClass;
    }

    @Override
	public EAttribute getGuideEntryPosition() {
        // GuideEntry feature at position 1, defined as the int attribute "alignment".
        return (EAttribute)guideEntryClass.getEStructuralFeatures().get(1);
    }

    @Override
	public EReference getGuideEntryGraphical() {
        // GuideEntry feature at position 0, defined as the required reference "element" to an
        // editmodel property object.
        return (EReference)guideEntryClass.getEStructuralFeatures().get(0);
    }

    @Override
	public EReference getGuideEntries() {
        // Guide feature at position 0, defined as the many-valued containment reference "entries".
        return (EReference)guideClass.getEStructuralFeatures().get(0);
    }

    @Override
	public EAttribute getGuideLocked() {
        // Guide feature at position 2, defined as the transient, unchangeable attribute "map".
        return (EAttribute)guideClass.getEStructuralFeatures().get(2);
    }

    @Override
	public EAttribute getGuideSpacing() {
        // Guide feature at position 1, defined as the int attribute "position".
        return (EAttribute)guideClass.getEStructuralFeatures().get(1);
    }

    @Override
	public EClass getRulerClass() {
        return rulerClass;
    }

    @Override
	public EEnum getRulerUnitEnum() {
        return rulerUnitEnum;
    }

    @Override
	public EReference getRulerGuides() {
        // Ruler's only feature, position 0, defined as the containment reference "guides".
        return (EReference)rulerClass.getEStructuralFeatures().get(0);
    }

	/**
	 * Create pass: makes each classifier with its classifier number and appends its features to
	 * that classifier's list. A feature's list position is the order of its create call, which is
	 * what every getter indexes. For example, Guide gets one reference and then two attributes, at
	 * positions 0, 1 and 2. Reordering these calls therefore shifts what each getter returns and
	 * which feature each initialize call configures.
	 */
	public void createPackageContents() {
        if (isCreated)
            return;
        isCreated = true;
        rulerClass = createEClass(0);
            createEReference(rulerClass, 0);
        guideEntryClass = createEClass(1);
            createEReference(guideEntryClass, 0);
            createEAttribute(guideEntryClass, 1);
        guideClass = createEClass(2);
            createEReference(guideClass, 0);
            createEAttribute(guideClass, 1);
            createEAttribute(guideClass, 2);
        boardClass = createEClass(3);
            createEReference(boardClass, 0);
            createEReference(boardClass, 1);
            createEAttribute(boardClass, 2);
            createEAttribute(boardClass, 3);
            createEAttribute(boardClass, 4);
            createEAttribute(boardClass, 8);
            createEAttribute(boardClass, 5);
            createEAttribute(boardClass, 6);
            createEAttribute(boardClass, 7);
            createEAttribute(boardClass, 9);
            createEAttribute(boardClass, 10);
        // The enum exists after this pass but is empty; its literals are added in
        // initializePackageContents.
        rulerUnitEnum = createEEnum(4);
    }

	/**
	 * Initialize pass: needs the create pass already done here and in the editmodel package, since
	 * it reads the classifier fields and fetches editmodel types. Each feature's name, type,
	 * bounds and flags come from here, matched to the feature only through the getter's list
	 * position.
	 */
	public void initializePackageContents() {
        if (isInitialized)
            return;
        isInitialized = true;
        setName("board");
        setNsPrefix("board");
        setNsURI("board.xml");
        // Fetched from the global registry, where init() has already placed the editmodel package
        // and run its create pass; the cast expects that implementation class.
        EditmodelPackageImpl ePackage = (EditmodelPackageImpl)EPackage.Registry.INSTANCE
        .getEPackage("editmodel.xmi");
        // Ruler, Guide and Board share the editmodel text class as supertype; GuideEntry is given
        // no supertype.
        rulerClass.getESuperTypes().add(ePackage.getTextClass2());
        guideClass.getESuperTypes().add(ePackage.getTextClass2());
        boardClass.getESuperTypes().add(ePackage.getTextClass2());
        // The two false flags after the name make the class concrete and not an interface.
        initEClass(
            rulerClass, 
            Ruler.class, 
            "Ruler", 
            false, 
            false, 
            true);
        // Bounds 0 and -1 make an unbounded list, and the flag pattern marks it as containment, so
        // each Guide sits in at most one ruler's list at a time.
        initEReference(
            getRulerGuides(), 
            getGuideClass(), 
            null, 
            "guides", 
            null, 
            0, 
            -1, 
            Ruler.class, 
            false, 
            false, 
            true, 
            true, 
            false, 
            false, 
            true, 
            false, 
            true);
        // These calls record operation signatures in the metamodel; a null return type declares
        // the operation void.
        EOperation eOperation = addEOperation(rulerClass, null, "addGuide");
        addEParameter(eOperation, getGuideClass(), "guide");
        eOperation = addEOperation(rulerClass, null, "removeGuide");
        addEParameter(eOperation, getGuideClass(), "guide");
        addEOperation(rulerClass, ecorePackage.getEBoolean(), "isHorizontal");
        initEClass(
            guideEntryClass, 
            GuideEntry.class, 
            "GuideEntry", 
            false, 
            false, 
            true);
        // Bounds 1..1 make the element required, and with containment false and proxy resolution
        // true the entry only refers to a property object owned elsewhere.
        initEReference(
            getGuideEntryGraphical(), 
            ePackage.getPropertyClass(), 
            null, 
            "element", 
            null, 
            1, 
            1, 
            GuideEntry.class, 
            false, 
            false, 
            true, 
            false, 
            true, 
            false, 
            true, 
            false, 
            true);
        // Optional single int, 0..1, with no default literal.
        initEAttribute(
            getGuideEntryPosition(), 
            ecorePackage.getEInt(), 
            "alignment", 
            null, 
            0, 
            1, 
            GuideEntry.class, 
            false, 
            false, 
            true, 
            false, 
            false, 
            true, 
            false, 
            true);
        initEClass(
            guideClass, 
            Guide.class, 
            "Guide", 
            false, 
            false, 
            true);
        initEReference(
            getGuideEntries(), 
            getGuideEntryClass(), 
            null, 
            "entries", 
            null, 
            0, 
            -1, 
            Guide.class, 
            false, 
            false, 
            true, 
            true, 
            false, 
            false, 
            true, 
            false, 
            true);
        initEAttribute(
            getGuideSpacing(), 
            ecorePackage.getEInt(), 
            "position", 
            null, 
            0, 
            1, 
            Guide.class, 
            false, 
            false, 
            true, 
            false, 
            false, 
            true, 
            false, 
            true);
        // The first flag is true and the changeable flag false, so "map" is transient and is
        // skipped when the model is serialized, and its type comes from the editmodel map data
        // type.
        initEAttribute(
            getGuideLocked(), 
            ePackage.getMap(), 
            "map", 
            null, 
            0, 
            1, 
            Guide.class, 
            true, 
            false, 
            false, 
            false, 
            false, 
            true, 
            false, 
            true);
        // Guide operations take an editmodel property element; getAlignment returns an int and
        // attachElement also takes the alignment int.
        eOperation = addEOperation(
            guideClass, 
            ecorePackage.getEInt(), 
            "getAlignment");
        addEParameter(eOperation, ePackage.getPropertyClass(), "element");
        eOperation = addEOperation(
            guideClass, 
            null, 
            "detachElement");
        addEParameter(eOperation, ePackage.getPropertyClass(), "element");
        eOperation = addEOperation(
            guideClass, 
            null, 
            "attachElement");
        addEParameter(eOperation, ePackage.getPropertyClass(), "element");
        addEParameter(eOperation, ecorePackage.getEInt(), "alignment");
        addEOperation(guideClass, ecorePackage.getEBoolean(), "isHorizontal");
        initEClass(
            boardClass, 
            Board.class, 
            "Board", 
            false, 
            false, 
            true);
        // Both rulers are required single containments, so every valid Board owns exactly two
        // Ruler objects.
        initEReference(
            getBoardHorizontalRuler(), 
            getRulerClass(), 
            null, 
            "leftRuler", 
            null, 
            1, 
            1, 
            Board.class, 
            false, 
            false, 
            true, 
            true, 
            false, 
            false, 
            true, 
            false, 
            true);
        initEReference(
            getBoardVerticalRuler(), 
            getRulerClass(), 
            null, 
            "topRuler", 
            null, 
            1, 
            1, 
            Board.class, 
            false, 
            false, 
            true, 
            true, 
            false, 
            false, 
            true, 
            false, 
            true);
        // Default values are given as literal strings such as "true"; EMF converts them through
        // the attribute's data type when the default is read.
        initEAttribute(
            getBoardRulerUnit(), 
            ecorePackage.getEBoolean(), 
            "rulersVisibility", 
            "true", 
            0, 
            1, 
            Board.class, 
            false, 
            false, 
            true, 
            false, 
            false, 
            true, 
            false, 
            true);
        initEAttribute(
            getBoardRulerSnap(), 
            ecorePackage.getEBoolean(), 
            "snapToGeometry", 
            "false", 
            0, 
            1, 
            Board.class, 
            false, 
            false, 
            true, 
            false, 
            false, 
            true, 
            false, 
            true);
        initEAttribute(
            getBoardShowGrid(), 
            ecorePackage.getEBoolean(), 
            "gridEnabled", 
            "false", 
            0, 
            1, 
            Board.class, 
            false, 
            false, 
            true, 
            false, 
            false, 
            true, 
            false, 
            true);
        initEAttribute(
            getBoardSnapToGrid(), 
            ecorePackage.getEBoolean(), 
            "gridShow", 
            "false", 
            0, 
            1, 
            Board.class, 
            false, 
            false, 
            true, 
            false, 
            false, 
            true, 
            false, 
            true);
        // Grid size and origin use editmodel data types rather than Ecore ones, so their values
        // are converted by that package's factory.
        initEAttribute(
            getBoardSize(), 
            ePackage.getRectDataType(), 
            "gridSpacing", 
            null, 
            0, 
            1, 
            Board.class, 
            false, 
            false, 
            true, 
            false, 
            false, 
            true, 
            false, 
            true);
        initEAttribute(
            getBoardOrigin(), 
            ePackage.getPoint(), 
            "gridOrigin", 
            null, 
            0, 
            1, 
            Board.class, 
            false, 
            false, 
            true, 
            false, 
            false, 
            true, 
            false, 
            true);
        // Typed by the enum created in the create pass, whose literals are added at the end of
        // this method.
        initEAttribute(
            getBoardRulersVisible(), 
            getRulerUnitEnum(), 
            "rulerUnit", 
            null, 
            0, 
            1, 
            Board.class, 
            false, 
            false, 
            true, 
            false, 
            false, 
            true, 
            false, 
            true);
        // Defined as the boolean "connectionsFeedback" with default "true", read through the
        // getter at position 9.
        initEAttribute(
            getBoardSnapEnabled(), 
            ecorePackage.getEBoolean(), 
            "connectionsFeedback", 
            "true", 
            0, 
            1, 
            Board.class, 
            false, 
            false, 
            true, 
            false, 
            false, 
            true, 
            false, 
            true);
        // Defined as the int "gridLineStyle" with no default, read through the getter at position
        // 10.
        initEAttribute(
            getBoardZoom(), 
            ecorePackage.getEInt(), 
            "gridLineStyle", 
            null, 
            0, 
            1, 
            Board.class, 
            false, 
            false, 
            true, 
            false, 
            false, 
            true, 
            false, 
            true);
        // Literals are added in the order INCH, CM, PIXEL, which sets their order in the enum's
        // literal list.
        initEEnum(
            rulerUnitEnum, 
            RulerUnit.class, 
            "RulerUnit");
        addEEnumLiteral(rulerUnitEnum, RulerUnit.INCH);
        addEEnumLiteral(rulerUnitEnum, RulerUnit.CM);
        addEEnumLiteral(rulerUnitEnum, RulerUnit.PIXEL);
    }

    @Override
	public EAttribute getBoardSnapEnabled() {
        // Board feature at position 9, the last boolean defined in initializePackageContents.
        return (EAttribute)boardClass.getEStructuralFeatures().get(9);
    }

    @Override
	public EAttribute getBoardZoom() {
        // Board feature at position 10, the final Board feature, typed as an int.
        return (EAttribute)boardClass.getEStructuralFeatures().get(10);
    }
}
