/*
 * Serves two roles: an Eclipse workbench preference page for the UML plugin, and a static facade
 * that the rest of the program calls to read diagram, print, grid and display settings. Most
 * static getters forward to static accessors on other preference pages and tab editors, some
 * return fields held here, and some return fixed values. As a page, init writes the defaults into
 * the plugin store, and createContents builds four TabFieldEditor tabs and records them in fTabs.
 * isValid, performOk and performDefaults then walk those tabs in creation order, so they only see
 * tabs after createContents has run.
 */
package com.lorsator.uml;

import com.lorsator.uml.diagram.ClassifierFigureRenderer;
import com.lorsator.uml.diagram.ClassifierFigureRenderer2;
import com.lorsator.uml.diagram.ClassifierLabelProvider;
import com.lorsator.uml.diagram.ClassifierLabelRefresher;
import com.lorsator.uml.diagram.FigureFactory;
import com.lorsator.uml.diagram.FigureStyleFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.board.RulerUnit;
import com.lorsator.uml.ui.preferences.CorePreferencesInitializer;
import com.lorsator.uml.ui.preferences.DiagramBoardTabFieldEditor;
import com.lorsator.uml.ui.preferences.GeneralAppearanceTabFieldEditor;
import com.lorsator.uml.ui.preferences.GeneralOptionsTabFieldEditor;
import com.lorsator.uml.ui.preferences.GeneralPrintTabFieldEditor;
import com.lorsator.uml.ui.preferences.TabFieldEditor;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class UMLPreferences
extends FieldEditorPreferencePage
implements IWorkbenchPreferencePage{

    /**
     * Tab editors in the order createContents created them, which is also the order they are
     * validated, stored and reset. Only createContents adds to it, so until then isValid and
     * performOk return true and performDefaults resets nothing but the base page.
     */
    private Vector fTabs = new Vector();
    
    private static FigureStyleFactory DefaultStyleFactory;

    /**
     * Public key strings for the selection and background colours; the colour getters in this
     * class return the static Color fields below rather than reading these keys.
     */
    public static final String P_PREMARY_SELECTED_COLOR = "UMLPreference.premary.selectedcolor"; //$NON-NLS-1$
    public static final String P_SECONDARY_SELECTED_COLOR = "UMLPreference.secondary.selectedcolor"; //$NON-NLS-1$
    public static final String P_BACKGROUND_BLUE = "UMLPreference.background.blue"; //$NON-NLS-1$

    /**
     * GRID makes the base page lay out its field editors in a grid, and the plugin-wide store
     * becomes this page's store so its editors read and write the shared plugin settings. The
     * static description string is set up when the class loads, before any constructor runs, so it
     * is already resolved here.
     */
    public UMLPreferences() {
        super(GRID);
        setPreferenceStore(getUMLPreferenceStore());
        setDescription(P_UML_STYLES_DECRIPTION);
        System.out.println("UMLPreferences.UMLPreferences()-deb: ");
    }

    /**
     * Looked up once from UMLResources by numeric key when the class loads and reused as the page
     * description.
     */
    private static final String P_UML_STYLES_DECRIPTION = UMLResources.getString(313);

    private static final String P_UML_STYLES_LABEL = UMLResources.getString(314);

    /**
     * Public and mutable, so any caller can change it; getWarningDuplicateView returns it as it
     * stands.
     */
    public static boolean fWarningDuplicateView = true;

    /**
     * A null here means the colour has not been resolved yet; getPrimarySelectedColor fills it on
     * first use and then returns the same instance on every later call.
     */
    public static Color fPrimarySelectedColor = null;

    /**
     * Null until getPrimarySelectedInverseColor first runs, which sets it to white unless a caller
     * has already set it.
     */
    public static Color fPrimarySelectedInverseColor = null;

    /**
     * Null until getSecondarySelectedColor first runs, which sets it to light blue unless a caller
     * has already set it.
     */
    public static Color fSecondarySelectedColor = null;

    /**
     * Created once through SystemResourcesManager when the class loads, and the same Color object
     * is shared by every caller of getBackgroundBlue.
     */
    public static Color fBackgroundBlue = SystemResourcesManager.colorFromRgb(
            200, 200, 240);

    /**
     * The diagram canvas background, created once at class load from RGB 250, 248, 238 and
     * returned as it is by getDiagramBackground.
     */
    public static Color fDiagramBackground = SystemResourcesManager.colorFromRgb(
            250, 248, 238);

    /**
     * The diagram foreground, created once at class load from RGB 220, 220, 220 and returned by
     * getDiagramForground.
     */
    public static Color fDiagramForground = SystemResourcesManager.colorFromRgb(
            220, 220, 220);

    /**
     * Node colours are kept as plain RGB values rather than Color objects, so they hold no display
     * resource, and callers build their own Color from them.
     */
    public static RGB fDiagramNodeBackground = new RGB(255, 255, 255);

    public static RGB fDiagramNodeForeground = new RGB(0, 0, 0);

    /**
     * Resolved once at class load through AnchorType.get and returned unchanged by
     * getWireEndAnchorKind.
     */
    public static AnchorType fWireEndAnchorKind = AnchorType.get(2);

    /**
     * This field and the next four each hold one shared figure factory per diagram style;
     * getStyleFactory returns one of these same instances on every call rather than creating a new
     * one.
     */
    private static final ClassifierLabelRefresher sLorsatorStyledFigureFactory = new ClassifierLabelRefresher();
    
    private static final FigureFactory sStandardStyledFigureFactory = new FigureFactory();

    private static final ClassifierFigureRenderer sEclipseStyledFigureFactory = new ClassifierFigureRenderer();
    
    private static final ClassifierFigureRenderer2 sUML2_1StyledFigureFactory = new ClassifierFigureRenderer2();
    
    private static final ClassifierLabelProvider sEclipseUML2_1StyledFigureFactory = new ClassifierLabelProvider();
    
    /**
     * Public, so it can be set directly or through setAlwaysFocusOnDiagramEditor; both paths write
     * the same static flag.
     */
    public static boolean alwaysFocusOnDiagramEditor = false;
    
    /**
     * the "each package prefixed" format
     */
    public static final int PACKAGE_INDICATION_PREFIXED = 0;
    
    /**
     * no package indication
     */
    public static final int PACKAGE_INDICATION_NONE = 1;
    
    /**
     * the Java format
     */
    public static final int PACKAGE_INDICATION_JAVA = 2;
    
    /**
     * the "first package subtitle" format
     */
    public static final int PACKAGE_INDICATION_SUBTITLES = 3;
    
    /**
     * Private and never assigned in this class, so getMoveStep always returns 10.
     */
    private static int fMoveStep=10;
    
    /**
     * Private and never reassigned here, so getSlowMoveStep always returns 1.
     */
    private static int fSlowMoveStep=1;
    
    /**
     * Private and never reassigned here, so reverseShowAttributeAssociation always returns true.
     */
    private static boolean fReverseShowAttributeAssociation = true;
    
    public static void setAlwaysFocusOnDiagramEditor(
            boolean alwaysFocusOnDiagramEditor) {
        UMLPreferences.alwaysFocusOnDiagramEditor = alwaysFocusOnDiagramEditor;
    }

    public static boolean isAlwaysFocusOnDiagramEditor() {
        return alwaysFocusOnDiagramEditor;
    }

    /**
     * Returns the fully qualified name "java.util.Collection" taken from the class literal, not a
     * preference value.
     */
    public static String getAssociationCollectionType() {
        return Collection.class.getName();
    }

    /**
     * This and the getters after it forward straight to static methods on other preference pages
     * or editors, so the value lives there and this class keeps no copy.
     */
    public static int getShowHideCompartmentsOption() {
        return ClassDiagramEditorPage.getShowHideCompartmentsOption();
    }

    public static int getShowHideStereotypeTaggedIconesOnClasses() {
        return ClassDiagramShowHideEditorPage.getShowHidePreferencesOnClasses();
    }
    
    public static int getShowHideStereotypeTaggedIconesOnAttributes() {
        return ClassDiagramShowHideEditorPage.getShowHidePreferencesOnAttributes();
    }
    
    public static int getShowHideStereotypeTaggedIconesOnMethods() {
        return ClassDiagramShowHideEditorPage.getShowHidePreferencesOnMethods();
    }

    public static int getShowHideStereotypeTaggedIconesOnAssociations() {
        return ClassDiagramShowHideEditorPage.getShowHidePreferencesOnAssociations();
    }

    public static int getShowHideStereotypeTaggedIconesOnDependencies() {
        return ClassDiagramShowHideEditorPage.getShowHidePreferencesOnDependencies();
    }

    public static int getPSMCodeGenerationPreferences() {
        return ClassDiagramPSMCodeGenerrationEditorPage.getPSMCodeGenerationPreferences();
    }
    
    public static int getEJB3RulesPreferences() {
        return EJBRulesEditorPage.getEJB3RulesPreferences();
    }
    
    /**
     * Returns "java.util.List", the fixed collection type for ordered associations.
     */
    public static String getAssociationOrderingCollectionType() {
        return List.class.getName();
    }

    /**
     * Attributes, inner classes and methods all use the same comparator key,
     * MemberOffsetComparator.DISPLAY_NAME; no preference is read.
     */
    public static String getAttributeSorter() {
        return com.lorsator.uml.diagram.MemberOffsetComparator.DISPLAY_NAME;
    }

    public static Color getBackgroundBlue() {
        return fBackgroundBlue;
    }

    /**
     * Fixed answer: change confirmation is always on, and no preference is read.
     */
    public static boolean isChangeConfirmation() {
        return true;
    }

    public static String[] getClassDependencyStereotypePriorities() {
        return ClassDiagramDependencyPreferencePage.getClassDependencyStereotypePriorities();
    }

    public static int getClassDiagramLevel() {
        return ClassDiagramEditorPage.getClassDiagramLevel();
    }
    
    public static String getClassDiagramScope() {
        return ClassDiagramEditorPage.getClassDiagramScope();
    }

    public static boolean isCompletePackageNameFormat() {
        return ClassDiagramPackagePreferencePage.isCompletePackageNameFormat();
    }

    /**
     * Returns the initializer's built-in default rather than the stored value;
     * getClassDiagramLevel gives the current value.
     */
    public static int getDefaultClassDiagramLevel() {
        return CorePreferencesInitializer.defaultClassLevel();
    }

    public static ShowScope getDefaultClassDiagramScope() {
        return CorePreferencesInitializer.defaultClassScope();
    }
    
    /**
     * Fixed answer: delete confirmation is always on.
     */
    public static boolean isDeleteConfirmation() {
        return true;
    }

    public static Color getDiagramBackground() {
        return fDiagramBackground;
    }

    public static Color getDiagramForground() {
        return fDiagramForground;
    }

    public static boolean isDiagramDynamicSave() {
        return ClassDiagramEditorPage.isDiagramDynamicSave();
    }

    public static String getDiagramEncoding() {
        return GeneralOptionsTabFieldEditor.getDiagramEncoding();
    }

    /**
     * Returns the shared RGB instance itself, so a caller that changes its fields changes the
     * value every later caller sees.
     */
    public static org.eclipse.swt.graphics.RGB getDiagramNodeBackground() {
        return fDiagramNodeBackground;
    }

    public static org.eclipse.swt.graphics.RGB getDiagramNodeForeground() {
        return fDiagramNodeForeground;
    }

    /**
     * This and the other style checks ask CorePreferencesAccessor; getShadow and getStyleFactory
     * combine them in a fixed order of precedence.
     */
    public static boolean isEclipseStyle() {
        return CorePreferencesAccessor.isEclipseStyle();
    }

    public static boolean isGridEnabled() {
        return DiagramBoardTabFieldEditor.isGridEnabled();
    }
    
    public static boolean isGridShow() {
        return DiagramBoardTabFieldEditor.isGridShown();
    }

    public static int getGridOriginX() {
        return DiagramBoardTabFieldEditor.getGridOriginX();
    }

    public static int getGridOriginY() {
        return DiagramBoardTabFieldEditor.getGridOriginY();
    }

    public static int getGridSpacingHeight() {
        return DiagramBoardTabFieldEditor.getGridSpacingHeight();
    }

    public static int getGridSpacingWidth() {
        return DiagramBoardTabFieldEditor.getGridSpacingWidth();
    }

    public static String getInnerClassSorter() {
        return com.lorsator.uml.diagram.MemberOffsetComparator.DISPLAY_NAME;
    }

    public static boolean isInteractiveNavigation() {
        return ClassDiagramEditorPage.isInteractiveNavigation();
    }

    public static String getMethodSorter() {
        return com.lorsator.uml.diagram.MemberOffsetComparator.DISPLAY_NAME;
    }

    public static int getMoveStep() {
        return fMoveStep;
    }

    /**
     * Both notation flags come from CorePreferencesAccessor; this class does not check whether
     * they agree with each other.
     */
    public static boolean isNotation1X() {
        return CorePreferencesAccessor.isNotation1X();
    }
    
    public static boolean isNotation2X() {
        return CorePreferencesAccessor.isNotation2X();
    }

    public static boolean isLorsatorStyle() {
        return CorePreferencesAccessor.isLorsatorStyle();
    }
    
    public static boolean isUML2_1Style() {
        return CorePreferencesAccessor.isUML2_1Style();
    }
    
    public static boolean isEclipseUML2_1Style() {
        return CorePreferencesAccessor.isEclipseUML2_1Style();
    }
    
    public static int getPackageDiagramLevel() {
        return ClassDiagramEditorPage.getPackageDiagramLevel();
    }
    
    public static String getPackageDiagramScope() {
        return ClassDiagramEditorPage.getPackageDiagramScope();
    }

    /**
     * Resolved lazily from the default display's list-selection system colour. System colours
     * belong to the display, so this class creates no colour of its own for this value.
     */
    public static Color getPrimarySelectedColor() {
        if (fPrimarySelectedColor == null) {
            fPrimarySelectedColor = Display.getDefault().getSystemColor(
                    SWT.COLOR_LIST_SELECTION);
        }
        return fPrimarySelectedColor;
    }

    /**
     * Falls back to draw2d's white on the first call when no colour has been set; after that the
     * cached value is returned.
     */
    public static Color getPrimarySelectedInverseColor() {
        if (fPrimarySelectedInverseColor == null) {
            fPrimarySelectedInverseColor = ColorConstants.white;
        }
        return fPrimarySelectedInverseColor;
    }

    /**
     * Only a scale of exactly -1.0F counts as fit-to-page; any other value, such as 0.5F or 1.0F,
     * returns false.
     */
    public static boolean isPrintFitPage() {
        // a scale of -1 means "fit to page"
        if(GeneralPrintTabFieldEditor.getScale()== -1.0F){
            return true;
        }
        return false;
    }
    
    /**
     * This and the other margin setters write straight through to GeneralPrintTabFieldEditor's
     * static state, so the new value is visible at once to the matching getter.
     */
    public static void setPrintMarginBottom(int aMargin) {
        GeneralPrintTabFieldEditor.setBottomMargin(aMargin);
    }

    public static int getPrintMarginBottom() {
        return GeneralPrintTabFieldEditor.getBottomMargin();
    }

    public static void setPrintMarginLeft(int value) {
        GeneralPrintTabFieldEditor.setLeftMargin(value);
    }
    
    public static int getPrintMarginLeft() {
        return GeneralPrintTabFieldEditor.getLeftMargin();
    }

    public static void setPrintMarginRight(int value) {
        GeneralPrintTabFieldEditor.setRightMargin(value);
    }

    public static int getPrintMarginRight() {
        return GeneralPrintTabFieldEditor.getRightMargin();
    }

    public static void setPrintMarginTop(int value) {
        GeneralPrintTabFieldEditor.setTopMargin(value);
    }

    public static int getPrintMarginTop() {
        return GeneralPrintTabFieldEditor.getTopMargin();
    }

    /**
     * Passing -1.0F here makes isPrintFitPage report true; any other value is taken as an explicit
     * scale.
     */
    public static void setPrintScale( float value) {
        GeneralPrintTabFieldEditor.setScale(value);
    }

    public static float getPrintScale() {
        return GeneralPrintTabFieldEditor.getScale();
    }

    /**
     * Writes the dependency-detection flag on ClassDiagramDependencyPreferencePage, which
     * isReverseCaptureClassDependency then reads back.
     */
    public static void setReverseCaptureClassDependency(boolean value) {
        ClassDiagramDependencyPreferencePage.setClassDependencyDetection(value);
    }

    public static boolean isReverseCaptureClassDependency() {
        return ClassDiagramDependencyPreferencePage.isClassDependencyDetection();
    }

    public static boolean isReverseCaptureClassReferenceDependency() {
        return ClassDiagramDependencyPreferencePage.isReverseCaptureClassReferenceDependency();
    }

    public static boolean isReverseCaptureCompletePackageDependency() {
        return ClassDiagramDependencyPreferencePage.isPackageDependencySynchronized();
    }

    public static boolean isReverseCaptureInheritanceDependency() {
        return ClassDiagramDependencyPreferencePage.isReverseCaptureInheritanceDependency();
    }

    public static boolean isReverseCaptureMethodAccessDependency() {
        return ClassDiagramDependencyPreferencePage.isReverseCaptureMethodAccessDependency();
    }

    /**
     * Writes the package-dependency detection flag that isReverseCapturePackageDependency reads.
     */
    public static void setReverseCapturePackageDependency(boolean aValue) {
        ClassDiagramDependencyPreferencePage.setPackageDependencyDetection(aValue);
    }

    public static boolean isReverseCapturePackageDependency() {
        return ClassDiagramDependencyPreferencePage.isPackageDependencyDetection();
    }

    public static boolean isReverseCaptureVariableTypeDependency() {
        return ClassDiagramDependencyPreferencePage.isReverseCaptureVariableTypeDependency();
    }

    public static boolean isReversePropertyDetection() {
        return ClassDiagramDependencyPreferencePage.isReversePropertyDetection();
    }
    
    public static int getReverseShowWireOption() {
        return ClassDiagramEditorPage.getReverseShowWireOption();
    }
    
    public static boolean isReverseWireShowAssociation() {
        return ClassDiagramEditorPage.isReverseWireShowAssociation();
    }

    public static boolean isReverseWireShowDependency() {
        return ClassDiagramEditorPage.isReverseWireShowDependency();
    }

    public static boolean isReverseWireShowInheritance() {
        return ClassDiagramEditorPage.isReverseWireShowInheritance();
    }

    /**
     * Each router getter forwards to the preference page for that kind of connection; the
     * interface routers all come from the association page.
     */
    public static RouterType getRouterAssociation() {
        return ClassDiagramAssociationPreferencePage.getRouterAssociation();
    }

    public static RouterType getRouterDependency() {
        return ClassDiagramDependencyPreferencePage.getRouterDependency();
    }

    public static RouterType getRouterInheritance() {
        return ClassDiagramInheritancePreferencePage.getRouterInheritance();
    }

    public static RouterType getRouterInterfaceConnection() {
        return ClassDiagramAssociationPreferencePage.getRouterInterfaceConnection();
    }
    
    public static RouterType getRouterInterfaceProvider() {
        return ClassDiagramAssociationPreferencePage.getRouterInterfaceProvider();
    }

    public static RouterType getRouterRequiredInterface() {
        return ClassDiagramAssociationPreferencePage.getRouterRequiredInterface();
    }

    public static com.lorsator.uml.ui.editors.editmodel.board.RulerUnit getRulerUnit() {
        // The ruler unit is stored in its raw form and converted back to a RulerUnit through
        // getByName on every call.
        return com.lorsator.uml.ui.editors.editmodel.board.RulerUnit.getByName(DiagramBoardTabFieldEditor.getRulerUnit());
    }
    
    public static boolean isRulerVisibility() {
        return DiagramBoardTabFieldEditor.isRulerVisible();
    }
    
    /**
     * Falls back to draw2d's light blue on the first call when no colour has been set; later calls
     * return the cached value.
     */
    public static Color getSecondarySelectedColor() {
        if (fSecondarySelectedColor == null) {
            fSecondarySelectedColor = ColorConstants.lightBlue;
        }
        return fSecondarySelectedColor;
    }

    /**
     * The checks run in order, so the first style flag that is true decides the result. For
     * example, with the standard style the result is 2, with either UML 2.1 style it is 1, and
     * with the Lorsator or Eclipse style no check matches and the result is 3.
     */
    public static int getShadow() {
        if(isStandardStyle()) return 2;
        if(isUML2_1Style()) return 1;
        if(isEclipseUML2_1Style()) return 1;
        return 3; //(Eclipse, Lorsator)
    }

    public static boolean isShortPackageNameFormat() {
        return ClassDiagramPackagePreferencePage.isShortPackageNameFormat();
    }

    public static boolean isShowClassStereotype() {
        return ClassDiagramClassPreferencePage.isShowClassStereotype();
    }

    public static boolean isShowDependencyStereotype() {
        return ClassDiagramDependencyPreferencePage.isShowDependencyStereotype();
    }

    public static boolean isShowEnumerationStereotype() {
        return ClassDiagramClassPreferencePage.isShowEnumerationStereotype();
    }

    public static boolean isShowInterfaceStereotype() {
        return ClassDiagramClassPreferencePage.isShowInterfaceStereotype();
    }    

    public static boolean isShowPackageStereotype() {
        return ClassDiagramPackagePreferencePage.isShowPackageStereotype();
    }    

    public static int getSlowMoveStep() {
        return fSlowMoveStep;
    }

    public static boolean isSnapEnabled() {
        return DiagramBoardTabFieldEditor.isSnapEnabled();
    }
    
    public static boolean isStandardStyle() {
        return CorePreferencesAccessor.isStandardStyle();
    }
    
    /**
     * The first style flag that is true picks the factory, tested in the order Lorsator, standard,
     * UML 2.1, Eclipse UML 2.1. If none of these is set, the Eclipse-styled factory is returned,
     * so the result is never null.
     */
    public static FigureStyleFactory getStyleFactory() {
        if (isLorsatorStyle()) {
            return sLorsatorStyledFigureFactory;
        } else {
            if (isStandardStyle()) {
                return sStandardStyledFigureFactory;
            } else {
                if (isUML2_1Style()) {
                    return sUML2_1StyledFigureFactory;
                } else {
                    if(isEclipseUML2_1Style()){
                        return sEclipseUML2_1StyledFigureFactory;
                    } else {
                        return sEclipseStyledFigureFactory;
                    }
                }
            }
        }
    }
    
    /**
     * Returns the appropriate store for UML styles.
     * 
     * @return The store for UML styles.
     */
    public static IPreferenceStore getUMLPreferenceStore() {
        // The constructor and init both use this store, so page edits and defaults go to the
        // plugin's single store.
        return UMLPlugin.getDefault().getPreferenceStore();
    }
 
    /**
     * Returns the style name as CorePreferencesAccessor stores it; the style checks above are the
     * ones that turn it into a choice.
     */
    public static java.lang.String getUMLStyle() {
        return CorePreferencesAccessor.getUMLStyle();
    }
    
    /**
     * Stops at the first tab whose editors are not valid and returns false without checking the
     * rest; with no tabs created it returns true.
     */
    public boolean isValid() {
        Iterator iterator = fTabs.iterator();
        while(iterator.hasNext()){
            TabFieldEditor editor = (TabFieldEditor)iterator.next();
            if(editor.areEditorsValid() == false){
                return false;
            }
        }
        return true;
    } 

    public static boolean getWarningDuplicateView() {
        return fWarningDuplicateView;
    }

    public static AnchorType getWireEndAnchorKind() {
        return fWireEndAnchorKind;
    }
    
    /**
     * Fixed answer: new methods are always added to the view; the same holds for the attribute and
     * inner-class variants below.
     */
    public static boolean InsertNewMethodInView() {
        return true;
    }
    
    /**
     * Fixed drag sensitivity of 5; no preference is read.
     */
    public static int diagramDragSensibility() {
        return 5;
    }
    
    /**
     * Initialize default preferences.
     */
    public static void initDefaults(IPreferenceStore store) {
        CorePreferencesInitializer preferenceInitializer = new CorePreferencesInitializer();
        preferenceInitializer.setDefaults(store);
    }
    
    public static boolean insertNewAttributeInView() {
        return true;
    }
    
    public static boolean insertNewInnerClassInView() {
        return true;
    }
    
    /**
     * Left empty because the field editors are created by the tab editors in createContents rather
     * than by the base page.
     */
    public void createFieldEditors() {
    }
    
    /**
     * Writes the default values into the plugin store each time the page is initialised, before
     * any contents are built.
     */
    public void init(IWorkbench workbench) {
        IPreferenceStore store = getUMLPreferenceStore();
        UMLPreferences.initDefaults(store);
    }
    
    @Override
    public boolean performOk() {
        // Asks each tab to store its editors in creation order and stops at the first one that
        // fails; tabs after it are not stored. Returning false tells JFace not to accept the OK.
        Iterator iterator = fTabs.iterator();
        while(iterator.hasNext()){
            TabFieldEditor editor = (TabFieldEditor)iterator.next();
            if(editor.storeEditors() == false){
                return false;
            }
        }
        return true;
    }

    public static boolean reverseShowAttributeAssociation() {
        return fReverseShowAttributeAssociation;
    }
    
    /**
     * This and the other GeneralOptionsTabFieldEditor reads reflect what that tab stores, so they
     * change only after performOk stores the tab.
     */
    public static boolean saveZoomAndScrollingLocation() {
        return GeneralOptionsTabFieldEditor.isSaveZoomAndScrollingLocation();
    }
    
    public static boolean showAssociationLabel() {
        return false;
    }
    
    public static boolean showAssociationMember() {
        return ClassDiagramClassPreferencePage.showAssociationMember();
    }

    public static boolean showMethodAssociationMember() {
        return ClassDiagramClassPreferencePage.showMethodAssociationMember();
    }

    public static boolean showAccessorsMember() {
        return ClassDiagramClassPreferencePage.showAccessorsMember();
    }

    public static boolean showAttributeDefault (){
        return ClassDiagramClassPreferencePage.isShowAttributeDefault();
    }
    
    public static boolean showAttributePrivate() {
        return ClassDiagramClassPreferencePage.isShowAttributePrivate();
    }
    
    public static boolean showAttributeProperty() {
        return ClassDiagramClassPreferencePage.showAttributeProperty();
    }
    
    public static boolean showAttributeProtected() {
        return ClassDiagramClassPreferencePage.isShowAttributeProtected();
    }

    public static boolean showAttributePublic() {
        return ClassDiagramClassPreferencePage.isShowAttributePublic();
    }

    public static boolean showAttributeStatic() {
        return ClassDiagramClassPreferencePage.isShowAttributeStatic();
    }

    public static boolean showCodeStatusIcon() {
        return GeneralOptionsTabFieldEditor.isCodeStatusIndication();
    }

    public static boolean showInnerDefault() {
        return ClassDiagramClassPreferencePage.isShowInnerDefault();
    }

    public static boolean showInnerPrivate() {
        return ClassDiagramClassPreferencePage.isShowInnerPrivate();
    }

    public static boolean showInnerProtected() {
        return ClassDiagramClassPreferencePage.isShowInnerProtected();
    }

    public static boolean showInnerPublic() {
        return ClassDiagramClassPreferencePage.isShowInnerPublic();
    }

    public static boolean showInnerStatic() {
        return ClassDiagramClassPreferencePage.isShowInnerStatic();
    }

    public static boolean showMethodArgumentKinds() {
        return ClassDiagramClassPreferencePage.isShowMethodArgumentKinds();
    }

    public static boolean showMethodArgumentNames() {
        return ClassDiagramClassPreferencePage.isShowMethodArgumentNames();
    }

    public static boolean showMethodArguments() {
        return ClassDiagramClassPreferencePage.isShowMethodArguments();
    }
    
    public static boolean showMethodDefault() {
        return ClassDiagramClassPreferencePage.isShowMethodDefault();
    }
    
    public static boolean showMethodPrivate() {
        return ClassDiagramClassPreferencePage.isShowMethodPrivate();
    }

    public static boolean showMethodProtected() {
        return ClassDiagramClassPreferencePage.isShowMethodProtected();
    }
    
    public static boolean showMethodPublic() {
        return ClassDiagramClassPreferencePage.isShowMethodPublic();
    }

    public static boolean showMethodReturnType() {
        return ClassDiagramClassPreferencePage.isShowMethodReturnType();
    }
    
    public static boolean showAttributeParameterType() {
        return ClassDiagramClassPreferencePage.isShowAttributeParameterType();
    }
    
    public static boolean showAttributeDefaultValue() {
        return ClassDiagramClassPreferencePage.isShowAttributeDefaultValue();
    }

    public static boolean showAttributeJavaStereotype() {
        return ClassDiagramClassPreferencePage.isShowAttributeJavaStereotype();
    }

    public static boolean showMethodJavaStereotype() {
        return ClassDiagramClassPreferencePage.isShowMethodJavaStereotype();
    }

    public static boolean showMethodStatic() {
        return ClassDiagramClassPreferencePage.isShowMethodStatic();
    }

    /**
     * The flags are checked in the order subtitle, Java, prefixed, so the first true one wins. For
     * example, if both the Java and the prefixed flags are set, the result is
     * PACKAGE_INDICATION_JAVA (2). If none of the three is set, the result is
     * PACKAGE_INDICATION_NONE (1).
     */
    public static int showPackageIndication() {
        if (ClassDiagramClassPreferencePage.isShowPackageSubtitle()) {
            return PACKAGE_INDICATION_SUBTITLES;
        } else {
            if (ClassDiagramClassPreferencePage.isShowPackageJava()) {
                return PACKAGE_INDICATION_JAVA;
            } else {
                if (ClassDiagramClassPreferencePage.isShowPackagePrefixed()) {
                    return PACKAGE_INDICATION_PREFIXED;
                } else {
                    return PACKAGE_INDICATION_NONE;
                }
            }
        }
    }

    public static boolean showReverseClassifierImporter() {
        return ClassDiagramEditorPage.showReverseClassifierImporter();
    }

    /**
     * Toolbar style flags come from CorePreferencesAccessor; this class does not make the flat,
     * image and text options exclude one another.
     */
    public static boolean useFlat() {
        return CorePreferencesAccessor.useFlatToolbar();
    }

    public static boolean useImage() {
        return CorePreferencesAccessor.useImageToolbar();
    }

    public static boolean useSplitSourceEditor() {
        return GeneralOptionsTabFieldEditor.isEditorSplit();
    }
    
    public static boolean useText() {
        return CorePreferencesAccessor.useTextToolbar();
    }
    
    public static boolean usingTemplateCodeGeneration() {
        return ClassDiagramClassPreferencePage.usingTemplateCodeGeneration();
    }
    
    /*
     * @see PreferencePage#createContents(Composite)
     */
    public Control createContents(Composite parent) {
        // Grabs horizontal space so the tab folder stretches across the page width.
        TabFolder folder = new TabFolder(parent, SWT.NONE);
        GridData data = new GridData(GridData.GRAB_HORIZONTAL);
        folder.setLayoutData(data);
        
        // Each tab is built into the folder and then added to fTabs, so the order of these four
        // blocks sets both the visible tab order and the order of validation, storing and reset.
        // The titles are taken from UMLResources by numeric key.
        GeneralAppearanceTabFieldEditor generalAppearanceTabFieldEditor = new GeneralAppearanceTabFieldEditor(this, UMLResources.getString(941), 1);
        generalAppearanceTabFieldEditor.createTabControl(folder);
        fTabs.add(generalAppearanceTabFieldEditor);

        GeneralOptionsTabFieldEditor generalOptionsTabFieldEditor = new GeneralOptionsTabFieldEditor(this, UMLResources.getString(942), null, 1);
        generalOptionsTabFieldEditor.createTabControl(folder);
        fTabs.add(generalOptionsTabFieldEditor);
        
        GeneralPrintTabFieldEditor generalPrintTabFieldEditor = new GeneralPrintTabFieldEditor(this, UMLResources.getString(943), null, 1);
        generalPrintTabFieldEditor.createTabControl(folder);
        fTabs.add(generalPrintTabFieldEditor);
        
        DiagramBoardTabFieldEditor diagramBoardTabFieldEditor = new DiagramBoardTabFieldEditor(this, UMLResources.getString(1094), null, 1);
        diagramBoardTabFieldEditor.createTabControl(folder);
        fTabs.add(diagramBoardTabFieldEditor);

        // The folder is the control the page shows, so each tab must be created inside it before
        // it is returned.
        return folder;
    }
    
    /**
     * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
     */
    @Override
    public void performDefaults() {
        // Each tab is reset to its defaults first, and then the base page resets its own field
        // editors. createFieldEditors adds none, so in practice only the tabs change.
        Iterator iterator = fTabs.iterator();
        while(iterator.hasNext()){
            TabFieldEditor editor = (TabFieldEditor)iterator.next();
            editor.resetToDefaults();
        }
        super.performDefaults();
    }
}
