package com.lorsator.uml.tests.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.wizards.NewInterfaceWizardPage;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.TypedListener;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Extension;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lorsator.uml.DropdownSelectionListener;
import com.lorsator.uml.IDiagramEditor;
import com.lorsator.uml.IPopupMenuConstants;
import com.lorsator.uml.UseCaseDiagramEditor;
import com.lorsator.uml.UseCaseDiagramEditorContributor;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.diagram.AbstractNodeEditPart;
import com.lorsator.uml.diagram.ActivityFigure;
import com.lorsator.uml.diagram.BoardGridLayer;
import com.lorsator.uml.diagram.BoardPropertiesCommand;
import com.lorsator.uml.diagram.CircleFigure;
import com.lorsator.uml.diagram.FinalNodeFigure;
import com.lorsator.uml.diagram.CreateProfileMetaClassesCommand;
import com.lorsator.uml.diagram.FrameCommand;
import com.lorsator.uml.diagram.NameCompartmentFigure;
import com.lorsator.uml.diagram.NodeCreator;
import com.lorsator.uml.diagram.ProfileDiagramPopulateCommand;
import com.lorsator.uml.diagram.DoubleRect;
import com.lorsator.uml.diagram.ExitPointEditTool;
import com.lorsator.uml.diagram.EntryPointItem;
import com.lorsator.uml.diagram.ChoicePointTool;
import com.lorsator.uml.diagram.TerminatePseudostateEditor;
import com.lorsator.uml.diagram.AbstractStateEditModel;
import com.lorsator.uml.diagram.Graph;
import com.lorsator.uml.diagram.HierarchicalLayoutAlgorithm2;
import com.lorsator.uml.diagram.MethodSignature;
import com.lorsator.uml.diagram.Sizable;
import com.lorsator.uml.diagram.SortMenuGroupContributor;
import com.lorsator.uml.diagram.TransitionLabelCommand;
import com.lorsator.uml.diagram.WireEditPart;
import com.lorsator.uml.diagram.WireRouter;
import com.lorsator.uml.diagram.WireSegmentDrag;
import com.lorsator.uml.diagram.WireVisibilityCommand;
import com.lorsator.uml.obf.ControllerBase;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.requests.StereotypeModificationRequest;
import com.lorsator.uml.tests.views.ViewsFixtures;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.dialogs.FrameDialog;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.DatabaseEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.BoardFactory;
import com.lorsator.uml.ui.editors.editmodel.board.BoardPackage;
import com.lorsator.uml.ui.editors.editmodel.board.GuideEntry;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExitPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.EntryPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.ChoicePointEditModel;
import com.lorsator.uml.ui.editors.editmodel.TerminateEditModel;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.NodeEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ProfileStereotypeEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsFactory;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileFactory;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessFactory;
import com.lorsator.uml.support.SequenceMessageDetailsDialog;
import com.lorsator.uml.support.StateDialog;
import com.lorsator.uml.ui.editors.dialogs.SequenceMessagePropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementType;
import com.lorsator.uml.ui.editors.editmodel.SynchronizationType;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLProfileModelHelper;
import com.lorsator.uml.uml2.model.impl.NullModelManager;
import com.lorsator.uml.uml2.ui.editors.command.ShowHideStereoTaggedIconesCommand;
import com.lorsator.uml.uml2.ui.editors.dialogs.NewClassifierDialog;
import com.lorsator.uml.uml2.ui.editors.dialogs.PackageContentSelectionDialog2;
import com.lorsator.uml.uml2.ui.editors.dialogs.PackageTreeContentProvider;
import com.lorsator.uml.uml2.ui.editors.dialogs.PreferenceListSelectionDialog;
import com.lorsator.uml.uml2.ui.editors.dialogs.profile.StereotypeDialog;
import com.lorsator.uml.ui.figures.layouts.DiagramLayout;
import com.lorsator.uml.ui.refactor.RefactorMenuManager;
import com.pelteno.utils.Properties;
import com.pelteno.uml2.model.UMLModelHelper;
import com.pelteno.diagrams.layouts.CircularConnectionException;

/**
 * Each diagram extension opens in its diagram editor; a use case diagram made with the wizard
 * opens in the use case editor with its contributor, loaded and editable (with no licence, the
 * controller lets every diagram load); the creation tools of a diagram create on it; a stereotype's
 * context menu offers a new attribute; an enumeration node keeps a row per literal.
 */
public class DiagramEditorTest {

    private static final String[][] EDITORS = { { "ucd", "Class" }, { "usd", "Sequence" }, { "uud", "UseCase" },
        { "utd", "State" }, { "uld", "Collaboration" }, { "uad", "Activity" }, { "upd", "Component" },
        { "udd", "Deployment" }, { "uod", "Object" }, { "cop", "CompositeStructure" }, { "urd", "Robustness" },
        { "prd", "Profile" }, { "ame", "AllModelElements" } };

    @Before
    public void answerMessages() {
        CoreFixtures.answerMessageBoxes();
    }

    @After
    public void closeEditors() {
        CoreFixtures.stopAnswering();
        CoreFixtures.page().closeAllEditors(false);
    }

    @Test
    public void diagramOpensInItsEditor() throws Exception {
        IEditorRegistry registry = PlatformUI.getWorkbench().getEditorRegistry();
        for (String[] editor : EDITORS) {
            assertEquals("com.lorsator.uml." + editor[1] + "DiagramEditor",
                registry.getDefaultEditor("diagram." + editor[0]).getId());
        }
        IFile diagram = CoreFixtures.newDiagram(CoreFixtures.javaProject("editDiagram"),
            CoreFixtures.USE_CASE_WIZARD, "Shop.uud");
        CoreFixtures.page().closeAllEditors(false);

        IEditorPart editor = IDE.openEditor(CoreFixtures.page(), diagram);

        assertTrue(String.valueOf(editor), editor instanceof UseCaseDiagramEditor);
        assertTrue(editor.getEditorSite().getActionBarContributor() instanceof UseCaseDiagramEditorContributor);
        assertEquals(diagram.getProject(), ((IDiagramEditor) editor).getProject());
        assertFalse(editor.isDirty());
    }

    /**
     * The node tool of a deployment diagram gets its creation command from the diagram. With no
     * licence the project's model is the null model manager's, so the diagram stands for no
     * package and the new node stops where it asks that package for its owner: nothing is added.
     */
    @Test
    public void nodeToolCreatesOnTheDiagram() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("nodeTool");
        CoreFixtures.newDiagram(project, "com.lorsator.uml.DeploymentDiagramNewWizard", "Servers.udd");
        DiagramEditor editor = (DiagramEditor) CoreFixtures.page().getActiveEditor();
        EditPart diagram = editor.getGraphicalViewer().getContents();
        CreateRequest request = creation(NodeEditModelBuilder.class);

        Command command = diagram.getCommand(request);

        assertTrue(String.valueOf(command), command != null && command.canExecute());
        assertTrue(UMLModelCore.getModelManager(project.getProject()) instanceof NullModelManager);
        assertNull(editor.getDiagram().getRepresentedElement());
        try {
            editor.getEditDomain().getCommandStack().execute(command);
            fail("a node was made in no package");
        } catch (NullPointerException e) {
            assertEquals(NodeCreator.class.getName(), e.getStackTrace()[0].getClassName());
        }
        assertEquals(0, diagram.getChildren().size());
    }

    /** Picking Node in the node drop-down of a deployment diagram makes the node tool active. */
    @Test
    public void nodeEntryOfTheDropDownSelectsTheNodeTool() throws Exception {
        CoreFixtures.newDiagram(CoreFixtures.javaProject("nodeEntry"), "com.lorsator.uml.DeploymentDiagramNewWizard", "Racks.udd");
        DiagramEditor editor = (DiagramEditor) CoreFixtures.page().getActiveEditor();
        String tip = UMLResources.getString(839);
        ToolBar bar = ViewsFixtures.find(CoreFixtures.shell(), ToolBar.class,
            toolBar -> Arrays.stream(toolBar.getItems()).anyMatch(item -> tip.equals(item.getToolTipText())));
        ToolItem nodes = Arrays.stream(bar.getItems()).filter(item -> tip.equals(item.getToolTipText())).findFirst().get();
        Menu menu = Arrays.stream(nodes.getListeners(SWT.Selection)).filter(l -> l instanceof TypedListener)
            .map(l -> ((TypedListener) l).getEventListener()).filter(l -> l instanceof DropdownSelectionListener)
            .map(l -> ((DropdownSelectionListener) l).menu).findFirst().get();

        pick(menu, UMLResources.getStringByKey("DeploymentDiagram.toolbar.deviceMenu.label"));
        pick(menu, UMLResources.getStringByKey("DeploymentDiagram.toolBar.nodeButton.label"));

        Method factory = CreationTool.class.getDeclaredMethod("getFactory");
        factory.setAccessible(true);
        assertEquals(NodeEditModelBuilder.class,
            ((SimpleFactory) factory.invoke(editor.getEditDomain().getActiveTool())).getObjectType());
    }

    /** Picks the entry of the given text in the drop-down menu, as a click on it does. */
    private static void pick(Menu menu, String text) {
        Arrays.stream(menu.getItems()).filter(item -> text.equals(item.getText())).findFirst().get()
            .notifyListeners(SWT.Selection, new Event());
    }

    /** A component diagram saved with a spacing other than the default reads back with it. */
    @Test
    public void componentDiagramKeepsItsSpacing() throws Exception {
        IFile file = CoreFixtures.newDiagram(CoreFixtures.javaProject("componentSpacing"),
            "com.lorsator.uml.ComponentDiagramNewWizard", "Parts.upd");
        DiagramEditor editor = (DiagramEditor) CoreFixtures.page().getActiveEditor();
        DiagramEditModel model = editor.getDiagram();
        model.setSpacing(7);
        model.getDomainFactory().getEditModelFactory().saveDiagram(model, file, new NullProgressMonitor());
        Resource read = UMLModelHelper.createResource(new ResourceSetImpl(),
            URI.createPlatformResourceURI(file.getFullPath().toString(), true));

        read.load(file.getContents(), Collections.EMPTY_MAP);

        assertEquals(7, ((DiagramEditModel) read.getContents().get(0)).getSpacing());
    }

    /** An element held by a vertical guide only is held by it again when its diagram is read back. */
    @Test
    public void guideOfAnElementIsSaved() throws Exception {
        DiagramEditModel model = loadedComponentDiagram("elementGuide");
        Guide guide = BoardFactory.INSTANCE.createGuide();
        model.getBoard().getVerticalRuler().addGuide(guide);
        CollaborationEditModel collaboration = EditmodelFactory.INSTANCE.createCollaboration();
        model.addChild(collaboration);
        collaboration.setSnapGuide(guide);

        GraphicalEditModel read = firstChildReadBack(model);

        assertNotNull(read.getSnapGuide());
    }

    /** A sequence return's background colour is saved with its diagram and read back. */
    @Test
    public void colourOfASequenceReturnIsSaved() throws Exception {
        DiagramEditModel model = loadedComponentDiagram("returnColour");
        SequenceReturnEditModel result = EditmodelFactory.INSTANCE.createSequenceReturn();
        model.addChild(result);
        result.setForeground(new RGB(10, 20, 30));

        GraphicalEditModel read = firstChildReadBack(model);

        assertEquals(new RGB(10, 20, 30), read.getBackgroundRGB());
    }

    /** The stereotype tool adds a stereotype; its context menu offers New > attribute. */
    @Test
    public void stereotypeMenuOffersANewAttribute() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("stereotypeMenu");
        CoreFixtures.newDiagram(project, "com.lorsator.uml.ProfileDiagramNewWizard", "Decor.prd");
        DiagramEditor editor = (DiagramEditor) CoreFixtures.page().getActiveEditor();
        EditPart diagram = editor.getGraphicalViewer().getContents();
        assertTrue(CoreFixtures.waitFor(() -> ((DiagramEditModel) diagram.getModel()).isModified3(), 5000));
        CreateRequest request = creation(ProfileStereotypeEditModelBuilder.class);
        CoreFixtures.whenShown(StereotypeDialog.class, dialog -> {
            ViewsFixtures.find(dialog.getShell(), Text.class, text -> true).setText("Audited");
            CoreFixtures.pressOk(dialog.getShell());
        });
        editor.getEditDomain().getCommandStack().execute(diagram.getCommand(request));
        assertTrue("no stereotype on the diagram", CoreFixtures.waitFor(() -> !diagram.getChildren().isEmpty(), 5000));
        editor.getGraphicalViewer().select((EditPart) diagram.getChildren().get(0));
        MenuManager menu = new MenuManager();

        ((ContextMenuProvider) editor.getGraphicalViewer().getContextMenu()).buildContextMenu(menu);

        assertTrue(Arrays.stream(menu.findMenuUsingPath(IPopupMenuConstants.NEW).getItems()).anyMatch(item -> item instanceof ActionContributionItem
            && UMLResources.getString(184).equals(((ActionContributionItem) item).getAction().getText())));
    }

    /** Board properties applied to a diagram and then undone leave the diagram's colour as it was. */
    @Test
    public void boardPropertiesUndoRestoresTheColour() throws Exception {
        CoreFixtures.newDiagram(CoreFixtures.javaProject("boardUndo"), CoreFixtures.USE_CASE_WIZARD, "Board.uud");
        DiagramEditor editor = (DiagramEditor) CoreFixtures.page().getActiveEditor();
        DiagramEditModel diagram = editor.getDiagram();
        Board board = diagram.getBoard();
        RGB colour = diagram.getForegroundRGB();
        BoardPropertiesCommand command = new BoardPropertiesCommand(diagram, editor.getGraphicalViewer());
        command.setNewLabelText("");
        command.setNewOrigin(board.getOrigin());
        command.setNewSize(board.getSize());
        command.setNewRuler(board.getRulerUnit());
        command.setNewZoom(board.getZoom());
        editor.getEditDomain().getCommandStack().execute(command);

        editor.getEditDomain().getCommandStack().undo();

        assertEquals(colour, diagram.getForegroundRGB());
    }

    /**
     * A board whose snap-to-grid, show-grid and show-rulers flags differ reaches the viewer with
     * each flag in its own property, and the editor saves the three flags back unchanged.
     */
    @Test
    public void boardFlagsReachTheViewerUncrossed() throws Exception {
        CoreFixtures.newDiagram(CoreFixtures.javaProject("boardFlags"), CoreFixtures.USE_CASE_WIZARD, "Flags.uud");
        DiagramEditor editor = (DiagramEditor) CoreFixtures.page().getActiveEditor();
        Board board = editor.getDiagram().getBoard();
        board.setSnapToGrid(true);
        board.setShowGrid(false);
        board.setShowRulers(false);

        editor.loadProperties();
        editor.saveProperties();

        assertEquals(Boolean.TRUE, editor.getGraphicalViewer().getProperty(SnapToGrid.PROPERTY_GRID_ENABLED));
        assertTrue(board.isSnapToGrid());
        assertFalse(board.isGridShown());
        assertFalse(board.isShowRulers());
    }

    /** Board properties applied and then undone leave the board's snap-to-grid and show-grid flags as they were. */
    @Test
    public void boardPropertiesUndoRestoresTheGridFlags() throws Exception {
        CoreFixtures.newDiagram(CoreFixtures.javaProject("boardFlagsUndo"), CoreFixtures.USE_CASE_WIZARD, "Flags.uud");
        DiagramEditor editor = (DiagramEditor) CoreFixtures.page().getActiveEditor();
        DiagramEditModel diagram = editor.getDiagram();
        Board board = diagram.getBoard();
        board.setSnapToGrid(true);
        board.setShowGrid(false);
        board.setShowRulers(false);
        BoardPropertiesCommand command = new BoardPropertiesCommand(diagram, editor.getGraphicalViewer());
        command.setNewLabelText("");
        command.setNewOrigin(board.getOrigin());
        command.setNewSize(board.getSize());
        command.setNewRuler(board.getRulerUnit());
        command.setNewZoom(board.getZoom());
        editor.getEditDomain().getCommandStack().execute(command);

        editor.getEditDomain().getCommandStack().undo();

        assertTrue(board.isSnapToGrid());
        assertFalse(board.isGridShown());
    }

    /**
     * Showing the stereotypes of every element kind of a class diagram (kind 31) and undoing it
     * gives each kind its flags back.
     */
    @Test
    public void stereotypeVisibilityOfAllKindsIsUndone() {
        ClassDiagramEditModel diagram = EditmodelFactory.INSTANCE.createClassDiagram();
        diagram.setGridHeight(2);
        diagram.setMarginLeft(4);
        diagram.setMarginTop(6);
        diagram.setDepth(8);
        diagram.setSpacing(16);
        CommandStack stack = new CommandStack();
        stack.execute(new ShowHideStereoTaggedIconesCommand(diagram,
            new StereotypeModificationRequest(1, true, 31, StereotypeModificationRequest.Operation.SET_VISIBILITY)));
        assertEquals(3, diagram.getGridHeight());

        stack.undo();

        assertEquals(Arrays.asList(2, 4, 6, 8, 16), Arrays.asList(diagram.getGridHeight(), diagram.getMarginLeft(),
            diagram.getMarginTop(), diagram.getDepth(), diagram.getSpacing()));
    }

    /**
     * A refreshed enumeration node of a profile diagram has a row per literal; once two of its
     * three literals are gone from the profile, refreshing it leaves one row.
     */
    @Test
    public void enumerationNodeDropsTheRowsOfRemovedLiterals() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("enumerationRows");
        CoreFixtures.newDiagram(project, "com.lorsator.uml.ProfileDiagramNewWizard", "Levels.prd");
        DiagramEditor editor = (DiagramEditor) CoreFixtures.page().getActiveEditor();
        ProfileDiagramEditModel diagram = (ProfileDiagramEditModel) editor.getGraphicalViewer().getContents().getModel();
        assertTrue(CoreFixtures.waitFor(() -> diagram.isModified3(), 5000));
        Enumeration level = UMLProfileModelHelper.createEnumeration((Profile) diagram.getRepresentedElement(), "Level",
            Arrays.asList("LOW", "MID", "HIGH"));
        ProfileDiagramPopulateCommand populate = new ProfileDiagramPopulateCommand(diagram, new Stereotype[0],
            new Extension[0], new Enumeration[] { level }, new Rectangle(0, 0, 400, 300));
        editor.getEditDomain().getCommandStack().execute(populate);
        EnumerationEditModel node = (EnumerationEditModel) populate.models.get(0);
        List<?> rows = ((GraphicalEditModel) node.getChildren().get(0)).getChildren();
        node.getDelegate().dispose();
        assertEquals(3, rows.size());
        level.getOwnedLiterals().get(2).destroy();
        level.getOwnedLiterals().get(1).destroy();

        node.getDelegate().dispose();

        assertEquals(1, rows.size());
    }

    /**
     * The X position feature of a profile diagram, set and then unset, reads as unset again.
     */
    @Test
    public void profileDiagramXPositionReadsUnsetAfterUnset() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("profileXUnset");
        CoreFixtures.newDiagram(project, "com.lorsator.uml.ProfileDiagramNewWizard", "Marks.prd");
        DiagramEditor editor = (DiagramEditor) CoreFixtures.page().getActiveEditor();
        ProfileDiagramEditModel diagram = (ProfileDiagramEditModel) editor.getGraphicalViewer().getContents().getModel();
        EStructuralFeature x = diagram.eClass().getEStructuralFeature(36);
        diagram.eSet(x, 5);
        assertTrue(diagram.eIsSet(x));

        diagram.eUnset(x);

        assertFalse(diagram.eIsSet(x));
    }

    /**
     * The hierarchical layout of two classes that generalize each other (the graph the layout
     * builds from them: one edge each way) reports the cycle instead of descending it for ever.
     */
    @Test
    public void hierarchicalLayoutReportsACycle() {
        Graph graph = new Graph(true);
        int shop = graph.addNode();
        int store = graph.addNode();
        graph.addEdge(shop, store);
        graph.addEdge(store, shop);
        Sizable spacing = new Sizable() {
            public void setEnabled(boolean enabled) {
            }

            public void setScale(double scale) {
            }

            public void refresh() {
            }

            public DoubleRect getBounds() {
                return null;
            }

            public double getWidth() {
                return 20;
            }

            public double getHeight() {
                return 20;
            }
        };

        try {
            new HierarchicalLayoutAlgorithm2().process(graph, spacing);
            fail("a cycle was laid out");
        } catch (CircularConnectionException e) {
            // the cycle is reported
        }
    }

    /** A transition label typed in as event(arguments)[guard]/action keeps its event and its action apart. */
    @Test
    public void transitionLabelKeepsEventAndAction() throws Exception {
        TransitionEditModel transition = labelledTransition("transitionLabel", "paid(amount)[ok]/ship");

        assertEquals("paid", transition.getEvent());
        assertEquals("ship", transition.getAction());
    }

    /** A transition label typed with its guard left open, paid[ok/ship, still gives its event, guard and action. */
    @Test
    public void transitionLabelWithAnOpenGuardIsParsed() throws Exception {
        TransitionEditModel transition = labelledTransition("openGuard", "paid[ok/ship");

        assertEquals("paid", transition.getEvent());
        assertEquals("ok", transition.getGuard());
        assertEquals("ship", transition.getAction());
    }

    /** The ports of a node at the top of the diagram sort their points (every y 0 or less) and end. */
    @Test
    public void portPointsAtTheTopAreSorted() throws Exception {
        WireEditPart part = new WireEditPart();
        List<Point> points = new ArrayList<>(Arrays.asList(new Point(5, 0), new Point(9, -4), new Point(2, -2)));
        List<?>[] sorted = new List<?>[1];
        Thread sorter = new Thread(() -> sorted[0] = part.sortByDescendingY(points));
        sorter.setDaemon(true);

        sorter.start();
        sorter.join(10000);

        assertFalse("the sort did not end", sorter.isAlive());
        assertEquals(Arrays.asList(new Point(5, 0), new Point(2, -2), new Point(9, -4)), sorted[0]);
    }

    /** A sequence end's stereotype is saved with its diagram and read back. */
    @Test
    public void stereotypeOfASequenceEndIsSaved() throws Exception {
        DiagramEditModel model = loadedComponentDiagram("endStereotype");
        SequenceEndEditModel end = EditmodelFactory.INSTANCE.createSequenceEnd();
        model.addChild(end);
        end.setComment("boundary");

        GraphicalEditModel read = firstChildReadBack(model);

        assertEquals("boundary", read.getComment());
    }

    /**
     * In the dialog of an alt frame with one compartment, text typed in the second compartment
     * is still there after the type is changed and set back to alt.
     */
    @Test
    public void frameDialogKeepsTextOfACompartmentWithoutChild() throws Exception {
        FrameEditModel frame = EditmodelFactory.INSTANCE.createFrame();
        frame.setFrameType(FrameType.ALT);
        frame.getChildren().add(EditmodelFactory.INSTANCE.createFrameCompartment());
        FrameDialog dialog = new FrameDialog(CoreFixtures.shell(), null, frame, true, "frame");
        dialog.create();
        try {
            Combo type = ViewsFixtures.find(dialog.getShell(), Combo.class,
                combo -> combo.indexOf(FrameType.LOOP.getName()) != -1);
            secondCompartment(dialog).setText("later");
            choose(type, FrameType.LOOP.getName());

            choose(type, FrameType.ALT.getName());

            assertNotNull("the compartments were not all shown again",
                ViewsFixtures.find(dialog.getShell(), Label.class, l -> l.getText().endsWith(" 6 :")));
            assertEquals("later", secondCompartment(dialog).getText());
        } finally {
            dialog.close();
        }
    }

    /** The text field that follows the label of the second compartment. */
    private static Text secondCompartment(FrameDialog dialog) {
        Label label = ViewsFixtures.find(dialog.getShell(), Label.class, l -> l.getText().endsWith(" 2 :"));
        List<Control> row = Arrays.asList(label.getParent().getChildren());
        return (Text) row.get(row.indexOf(label) + 1);
    }

    /** Picks the item in the combo as a user would. */
    private static void choose(Combo combo, String item) {
        combo.select(combo.indexOf(item));
        combo.notifyListeners(SWT.Modify, new Event());
    }

    /**
     * A collaboration actor on a diagram is resized to fit its figure, as the stereotype operations
     * do, and keeps its size.
     */
    @Test
    public void collaborationActorIsResizedToFit() throws Exception {
        CoreFixtures.newDiagram(CoreFixtures.javaProject("actorFit"), "com.lorsator.uml.RobustnessDiagramNewWizard", "Talk.urd");
        DiagramEditor editor = (DiagramEditor) CoreFixtures.page().getActiveEditor();
        CollaborationActorEditModel actor = EditmodelFactory.INSTANCE.createCollaborationActor();
        actor.setLocation(new Point(40, 40));
        actor.setPreferredSize(new Dimension(100, 60));
        editor.getDiagram().addChild(actor);
        AbstractNodeEditPart part = (AbstractNodeEditPart) editor.getGraphicalViewer().getEditPartRegistry().get(actor);

        part.resizeToFit();

        assertEquals(new Dimension(100, 60), actor.getPreferredSize());
    }

    /**
     * The diagram layout leaves an activity that overlaps a shape where it is and ends; a component
     * that follows the activity is not moved for the activity's overlap.
     */
    @Test
    public void diagramLayoutEndsAfterAnOverlappingActivity() throws Exception {
        Figure diagram = new Figure();
        DiagramLayout layout = new DiagramLayout();
        diagram.setLayoutManager(layout);
        IFigure shape = new CircleFigure();
        shape.setBounds(new Rectangle(0, 0, 100, 100));
        IFigure activity = new ActivityFigure();
        activity.setBounds(new Rectangle(50, 50, 100, 100));
        IFigure component = new NameCompartmentFigure();
        component.setBounds(new Rectangle(60, 60, 80, 40));
        diagram.add(shape);
        diagram.add(activity);
        diagram.add(component);
        Thread layouter = new Thread(() -> layout.layout(diagram));
        layouter.setDaemon(true);

        layouter.start();
        layouter.join(10000);

        boolean ended = !layouter.isAlive();
        activity.setLocation(new Point(500, 500)); // lets a layout that did not end stop
        layouter.join(10000);
        assertTrue("the layout did not end", ended);
        assertEquals(new Point(60, 60), component.getBounds().getLocation());
    }

    /** The model of a new component diagram of a new project, loaded in a resource of its own. */
    private static DiagramEditModel loadedComponentDiagram(String projectName) throws Exception {
        IFile file = CoreFixtures.newDiagram(CoreFixtures.javaProject(projectName),
            "com.lorsator.uml.ComponentDiagramNewWizard", "Saved.upd");
        Resource resource = UMLModelHelper.createResource(new ResourceSetImpl(),
            URI.createPlatformResourceURI(file.getFullPath().toString(), true));
        resource.load(file.getContents(), Collections.EMPTY_MAP);
        return (DiagramEditModel) resource.getContents().get(0);
    }

    /** Saves the diagram and reads it back in a new resource; returns its first child as read. */
    private static GraphicalEditModel firstChildReadBack(DiagramEditModel model) throws Exception {
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        model.eResource().save(saved, Collections.EMPTY_MAP);
        Resource read = UMLModelHelper.createResource(new ResourceSetImpl(), model.eResource().getURI());
        read.load(new ByteArrayInputStream(saved.toByteArray()), Collections.EMPTY_MAP);
        return (GraphicalEditModel) ((DiagramEditModel) read.getContents().get(0)).getChildren().get(0);
    }

    /**
     * A new transition of a diagram opened in a new project, named with the label as the label
     * editor does it.
     */
    private static TransitionEditModel labelledTransition(String projectName, String label) throws Exception {
        CoreFixtures.newDiagram(CoreFixtures.javaProject(projectName), CoreFixtures.USE_CASE_WIZARD, "Label.uud");
        TransitionEditModel transition = EditmodelFactory.INSTANCE.createTransition();
        transition.setDomainFactory(((DiagramEditor) CoreFixtures.page().getActiveEditor()).getDiagram().getDomainFactory());
        TransitionLabelCommand command = new TransitionLabelCommand(transition);
        command.applyName(label);
        command.execute();
        return transition;
    }

    /** The request of a creation tool whose builder is given, at 40,40. */
    private static CreateRequest creation(Class<?> builder) {
        CreateRequest request = new CreateRequest();
        request.setFactory(new SimpleFactory(builder));
        request.setLocation(new Point(40, 40));
        return request;
    }

    /**
     * Editing a state of a state diagram and typing its own name again leaves OK enabled: the
     * state is no duplicate of itself. (A state diagram is made without the wizard, which needs a
     * licensed project's model.)
     */
    @Test
    public void stateDialogAcceptsTheOwnNameOfTheEditedState() throws Exception {
        StateDiagramEditModel diagram = EditmodelFactory.INSTANCE.createStateDiagram();
        StateEditModel state = EditmodelFactory.INSTANCE.createState();
        state.setItemName("Open");
        diagram.addChild(state);
        StateDialog dialog = new StateDialog(CoreFixtures.shell(), state, false, diagram, "Open", null);
        dialog.setEditModel(state);
        dialog.create();
        try {
            Text name = ViewsFixtures.find(dialog.getShell(), Text.class, text -> "Open".equals(text.getText()));
            name.setText("Ope");
            name.setText("Open");

            assertTrue("OK is disabled for the state's own name", ViewsFixtures.find(dialog.getShell(), Button.class,
                button -> Integer.valueOf(IDialogConstants.OK_ID).equals(button.getData())).isEnabled());
        } finally {
            dialog.close();
        }
    }

    /** Undoing added metaclasses takes them off the profile diagram and drops only the references the adding made. */
    @Test
    public void metaclassesAddedToAProfileAreUndone() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("metaclassUndo");
        CoreFixtures.newDiagram(project, "com.lorsator.uml.ProfileDiagramNewWizard", "Kinds.prd");
        DiagramEditor editor = (DiagramEditor) CoreFixtures.page().getActiveEditor();
        ProfileDiagramEditModel diagram = (ProfileDiagramEditModel) editor.getGraphicalViewer().getContents().getModel();
        assertTrue(CoreFixtures.waitFor(() -> diagram.isModified3(), 5000));
        Profile profile = (Profile) diagram.getRepresentedElement();
        UMLProfileModelHelper.addMetaclassReference(profile, UMLProfileModelHelper.getMetaclass("Class"));
        List<?> referenced = new ArrayList<>(profile.getReferencedMetaclasses());
        CommandStack stack = editor.getEditDomain().getCommandStack();
        stack.execute(new CreateProfileMetaClassesCommand(diagram, new String[] { "Class", "Package" },
            new Rectangle(0, 0, 400, 300)));
        assertEquals(2, diagram.getMetaclasses().size());
        assertEquals(referenced.size() + 1, profile.getReferencedMetaclasses().size());

        stack.undo();

        assertTrue(diagram.getMetaclasses().isEmpty());
        assertEquals(referenced, profile.getReferencedMetaclasses());
    }

    /** Snap-to-grid, auto-layout and ruler changes of a deployment diagram are notified with their old values. */
    @Test
    public void deploymentDiagramNotifiesTheOldSettings() {
        DeploymentDiagramEditModel diagram = EditmodelFactory.INSTANCE.createDeploymentDiagram();
        diagram.setAutoLayout(true);
        diagram.setRulerVisible(true);
        List<String> changes = new ArrayList<>();
        diagram.eAdapters().add(new AdapterImpl() {
            @Override
            public void notifyChanged(Notification notification) {
                changes.add(notification.getFeatureID(null) + " " + notification.getOldBooleanValue() + " "
                    + notification.getNewBooleanValue());
            }
        });

        diagram.setSnapToGrid(true);
        diagram.setAutoLayout(false);
        diagram.setRulerVisible(false);

        assertEquals(Arrays.asList("45 false true", "46 true false", "47 true false"), changes);
    }

    /** An element placed on a guide keeps its position, read through the guide entry class and from its saved diagram. */
    @Test
    public void guideEntryKeepsItsPosition() throws Exception {
        DiagramEditModel model = loadedComponentDiagram("guideEntry");
        Guide guide = BoardFactory.INSTANCE.createGuide();
        model.getBoard().getVerticalRuler().addGuide(guide);
        CollaborationEditModel collaboration = EditmodelFactory.INSTANCE.createCollaboration();
        model.addChild(collaboration);
        guide.setGuidePosition(collaboration, 7);
        GuideEntry entry = (GuideEntry) guide.eContents().get(0);

        assertEquals(BoardPackage.INSTANCE.getGuideEntryClass(), entry.eClass());
        assertEquals(7, entry.eGet(BoardPackage.INSTANCE.getGuideEntryPosition()));
        GraphicalEditModel read = firstChildReadBack(model);
        assertEquals(7, read.getSnapGuide().getGuidePosition(read));
    }

    /** Collaboration, component, composite structure and database diagram options read back what is set and unset through their features. */
    @Test
    public void diagramOptionsReadBackWhatIsSet() {
        for (DiagramOptions options : Arrays.asList(OptionsFactory.INSTANCE.createCollaborationDiagramOptions(),
            OptionsFactory.INSTANCE.createComponentDiagramOptions(),
            OptionsFactory.INSTANCE.createCompositeStructureDiagramOptions(),
            OptionsFactory.INSTANCE.createDatabaseDiagramOptions())) {
            String name = options.eClass().getName();
            EStructuralFeature labels = options.eClass().getEStructuralFeature(0);
            EStructuralFeature text = options.eClass().getEStructuralFeature(4);
            EStructuralFeature ports = options.eClass().getEStructuralFeature(5);
            options.eSet(labels, Boolean.FALSE);
            options.eSet(text, "open=a");
            options.eSet(text, options.eGet(text));
            options.eSet(ports, Boolean.FALSE);

            assertEquals(name, Boolean.FALSE, options.eGet(labels));
            assertEquals(name, "open=a", options.eGet(text));
            assertEquals(name, Boolean.FALSE, options.eGet(ports));
            options.eUnset(text);
            assertFalse(name, options.eIsSet(text));
        }
    }

    /** A database end's tagged values, links, auto-located flag and one child label are saved and read back, each in its place. */
    @Test
    public void databaseEndIsSaved() throws Exception {
        DiagramEditModel model = loadedComponentDiagram("databaseEnd");
        DatabaseEndEditModel end = EditmodelFactory.INSTANCE.createDatabaseEnd();
        model.addChild(end);
        Properties tags = new Properties();
        tags.put("size", "10");
        end.setExtraProperties(tags);
        Properties links = new Properties();
        links.put("doc", "orders.html");
        end.setProperties(links);
        end.setLocked(true);
        end.addChild(EditmodelFactory.INSTANCE.createLabel());

        GraphicalEditModel read = firstChildReadBack(model);

        assertEquals("10", read.getAttributes().get("size"));
        assertEquals("orders.html", read.getExtraProperties().get("doc"));
        assertTrue(read.isLocked());
        assertEquals(1, read.getChildren().size());
    }

    /** Both colours of each edit model, set by feature as a diagram's loader sets them, read back by the same feature. */
    @Test
    public void colourFeaturesSetByNameAreReadBack() throws Exception {
        List<GraphicalEditModel> models = Arrays.asList(EditmodelFactory.INSTANCE.createCompartment(),
            EditmodelFactory.INSTANCE.createComponentRealize(), EditmodelFactory.INSTANCE.createCompositeStructureDiagram(),
            EditmodelFactory.INSTANCE.createDataStore(), EditmodelFactory.INSTANCE.createAllModelElementsDiagram(),
            RobustnessFactory.INSTANCE.createControllerEditModel(), EditmodelFactory.INSTANCE.createCreationEvent(),
            EditmodelFactory.INSTANCE.createDatabaseAssociation(), EditmodelFactory.INSTANCE.createDecision(),
            EditmodelFactory.INSTANCE.createEnd(), EditmodelFactory.INSTANCE.createDevice(),
            EditmodelFactory.INSTANCE.createStateStart(), EditmodelFactory.INSTANCE.createSequenceMessage(),
            EditmodelFactory.INSTANCE.createStructuredActivity(), EditmodelFactory.INSTANCE.createLabel(),
            EditmodelFactory.INSTANCE.createAssociationEnd(), EditmodelFactory.INSTANCE.createTerminate(),
            EditmodelFactory.INSTANCE.createIncludes(), EditmodelFactory.INSTANCE.createCollaborationActor(),
            ProfileFactory.INSTANCE.createProfileReferenceEditModel(), ProfileFactory.INSTANCE.createProfileStereotypeEditModel(),
            EditmodelFactory.INSTANCE.createSendSignalEvent(), EditmodelFactory.INSTANCE.createTimeEvent());
        List<String> wrong = new ArrayList<>();
        for (GraphicalEditModel model : models) {
            EStructuralFeature background = model.eClass().getEStructuralFeature("backgroundRGB");
            EStructuralFeature foreground = model.eClass().getEStructuralFeature("foregroundRGB");
            model.eSet(background, new RGB(10, 20, 30));
            model.eSet(foreground, new RGB(40, 50, 60));
            boolean read = new RGB(10, 20, 30).equals(model.eGet(background)) && new RGB(40, 50, 60).equals(model.eGet(foreground));
            model.eUnset(background);

            if (!read || model.eIsSet(background) || !new RGB(40, 50, 60).equals(model.eGet(foreground))) {
                wrong.add(model.eClass().getName());
            }
        }

        assertEquals(Collections.emptyList(), wrong);
    }

    /** The links of a compartment, set by feature as a diagram's loader sets them, read back by that feature. */
    @Test
    public void linksOfACompartmentSetByNameAreReadBack() throws Exception {
        CompartmentEditModel compartment = EditmodelFactory.INSTANCE.createCompartment();
        Properties links = new Properties();
        links.put("Home", "http://localhost/home");

        compartment.eSet(compartment.eClass().getEStructuralFeature("links"), links);

        assertEquals(links, compartment.eGet(compartment.eClass().getEStructuralFeature("links")));
        assertFalse(compartment.eIsSet(compartment.eClass().getEStructuralFeature("taggedValues")));
    }

    /** The grid of a new diagram paints solid, the line style that the board dialog shows for it. */
    @Test
    public void gridOfANewDiagramPaintsSolid() throws Exception {
        CoreFixtures.newDiagram(CoreFixtures.javaProject("gridStyle"), CoreFixtures.USE_CASE_WIZARD, "Grid.uud");
        DiagramEditor editor = (DiagramEditor) CoreFixtures.page().getActiveEditor();
        BoardGridLayer grid = (BoardGridLayer) ((GraphicalEditPart) editor.getGraphicalViewer().getContents()).getFigure();
        Image image = new Image(CoreFixtures.shell().getDisplay(), 40, 40);
        GC gc = new GC(image);
        SWTGraphics graphics = new SWTGraphics(gc);
        try {
            grid.paintGrid(graphics);

            assertEquals(SWT.LINE_SOLID, gc.getLineStyle());
        } finally {
            graphics.dispose();
            gc.dispose();
            image.dispose();
        }
    }

    /** A final node paints its inner circle black, not in its background colour. */
    @Test
    public void finalNodePaintsItsInnerCircleBlack() throws Exception {
        org.eclipse.swt.widgets.Display display = CoreFixtures.shell().getDisplay();
        FinalNodeFigure figure = new FinalNodeFigure();
        figure.setFont(display.getSystemFont());
        figure.setBounds(new Rectangle(0, 0, 21, 21));
        figure.setBackgroundColor(display.getSystemColor(SWT.COLOR_WHITE));
        Image image = new Image(display, 40, 40);
        try {
            GC gc = new GC(image);
            gc.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
            gc.fillRectangle(0, 0, 40, 40);
            SWTGraphics graphics = new SWTGraphics(gc);
            try {
                figure.paint(graphics);
            } finally {
                graphics.dispose();
                gc.dispose();
            }
            org.eclipse.swt.graphics.ImageData data = image.getImageData();

            assertEquals(new RGB(0, 0, 0), data.palette.getRGB(data.getPixel(10, 10)));
        } finally {
            image.dispose();
        }
    }

    /** A method signature reads its types from its descriptor and equals one made of the same name, descriptor and flag. */
    @Test
    public void methodSignatureReadsItsDescriptor() {
        MethodSignature put = new MethodSignature("put", "(ILjava/lang/String;)V", false);

        assertEquals("void put(int, java.lang.String)", put.toString());
        assertEquals(3, put.getParamTypes().length);
        assertEquals("static int size()", new MethodSignature("size", "()I", true).toString());
        assertEquals(new MethodSignature("put", "(ILjava/lang/String;)V", false), put);
        assertEquals(new MethodSignature("put", "(ILjava/lang/String;)V", false).hashCode(), put.hashCode());
    }

    /** A frame moved out of another frame to above the top of a sequence diagram lands at its top. */
    @Test
    public void frameMovedAboveTheDiagramLandsAtItsTop() {
        SequenceDiagramEditModel diagram = EditmodelFactory.INSTANCE.createSequenceDiagram();
        final FrameEditModel outer = EditmodelFactory.INSTANCE.createFrame();
        final FrameEditModel inner = EditmodelFactory.INSTANCE.createFrame();
        diagram.addChild(outer);
        outer.addChild(inner);
        FrameCommand command = new FrameCommand() {
            {
                model = inner;
                sourceParent = outer;
            }
        };
        command.setTargetParent(diagram);
        command.setLocationFromBounds(new Rectangle(30, -20, 100, 60));

        command.execute();

        assertEquals(new Point(30, 0), inner.getCenter2());
        assertTrue(diagram.getChildren().contains(inner));
    }

    /** The tagged values of a method, set by feature as a diagram's loader sets them, read back by that feature. */
    @Test
    public void taggedValuesOfAMethodSetByNameAreReadBack() throws Exception {
        GraphicalEditModel method = EditmodelFactory.INSTANCE.createMethod();
        Properties taggedValues = new Properties();
        taggedValues.put("author", "Ann");

        method.eSet(method.eClass().getEStructuralFeature("taggedValues"), taggedValues);

        assertEquals(taggedValues, method.eGet(method.eClass().getEStructuralFeature("taggedValues")));
        assertFalse(method.eIsSet(method.eClass().getEStructuralFeature("links")));
    }

    /** The model id of a profile stereotype, set by feature as a diagram's loader sets it, counts as set and so is saved. */
    @Test
    public void idOfAProfileStereotypeSetByNameIsSaved() throws Exception {
        GraphicalEditModel stereotype = ProfileFactory.INSTANCE.createProfileStereotypeEditModel();
        EStructuralFeature id = stereotype.eClass().getEStructuralFeature("id");

        stereotype.eSet(id, "_stereotype1");

        assertEquals("_stereotype1", stereotype.eGet(id));
        assertTrue(stereotype.eIsSet(id));
    }

    /** The tagged values and links of a device, set by feature as a diagram's loader sets them, are read back and saved apart. */
    @Test
    public void taggedValuesAndLinksOfADeviceSetByNameAreKeptApart() throws Exception {
        GraphicalEditModel device = EditmodelFactory.INSTANCE.createDevice();
        EStructuralFeature taggedValuesFeature = device.eClass().getEStructuralFeature("taggedValues");
        EStructuralFeature linksFeature = device.eClass().getEStructuralFeature("links");
        Properties taggedValues = new Properties();
        taggedValues.put("author", "Ann");
        Properties links = new Properties();
        links.put("Home", "http://localhost/home");

        device.eSet(taggedValuesFeature, taggedValues);
        device.eSet(linksFeature, links);

        assertEquals(taggedValues, device.eGet(taggedValuesFeature));
        assertEquals(links, device.eGet(linksFeature));
        assertTrue(device.eIsSet(taggedValuesFeature));
    }

    /** The incoming wires of an include and of a device count as set, so a saved diagram keeps them. */
    @Test
    public void incomingWiresOfAnIncludeAndADeviceAreSaved() throws Exception {
        List<String> unsaved = new ArrayList<>();
        for (GraphicalEditModel model : Arrays.<GraphicalEditModel>asList(EditmodelFactory.INSTANCE.createIncludes(),
            EditmodelFactory.INSTANCE.createDevice())) {
            model.getLinks().add(ProfileFactory.INSTANCE.createProfileReferenceEditModel());

            if (!model.eIsSet(model.eClass().getEStructuralFeature("targetConnections"))) {
                unsaved.add(model.eClass().getName());
            }
        }

        assertEquals(Collections.emptyList(), unsaved);
    }

    /** The location and font of a method in a compartment are read back by feature as they were set. */
    @Test
    public void locationAndFontOfAMethodSetByNameAreReadBack() throws Exception {
        CompartmentEditModel compartment = EditmodelFactory.INSTANCE.createCompartment();
        compartment.eSet(compartment.eClass().getEStructuralFeature("location"), new Point(50, 60));
        GraphicalEditModel method = EditmodelFactory.INSTANCE.createMethod();
        compartment.getChildren().add(method);
        FontInfo font = new FontInfo("Sans", 9, 1);

        method.eSet(method.eClass().getEStructuralFeature("location"), new Point(3, 4));
        method.eSet(method.eClass().getEStructuralFeature("fontInfo"), font);

        assertEquals(new Point(3, 4), method.eGet(method.eClass().getEStructuralFeature("location")));
        assertSame(font, method.eGet(method.eClass().getEStructuralFeature("fontInfo")));
    }

    /** An exit, entry, choice or terminate point made where no region backs it takes the name entered in its dialog. */
    @Test
    public void pseudostateWithoutARegionTakesTheEnteredName() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("exitName");
        StateDiagramEditModel diagram = EditmodelFactory.INSTANCE.createStateDiagram();
        ExitPointEditModel exit = EditmodelFactory.INSTANCE.createExitPoint();
        EntryPointEditModel entry = EditmodelFactory.INSTANCE.createEntryPoint();
        ChoicePointEditModel choice = EditmodelFactory.INSTANCE.createChoicePoint();
        TerminateEditModel terminate = EditmodelFactory.INSTANCE.createTerminate();
        List<AbstractStateEditModel> tools = Arrays.asList(
            new ExitPointEditTool(exit, "ExitPoint", project.getProject(), diagram.getDomainFactory()),
            new EntryPointItem(entry, "EntryPoint", project.getProject(), diagram.getDomainFactory()),
            new ChoicePointTool(choice, "ChoicePoint", project.getProject(), diagram.getDomainFactory()),
            new TerminatePseudostateEditor(terminate, "Terminate", project.getProject(), diagram.getDomainFactory()));
        exit.attachDelegate(tools.get(0), diagram);
        entry.attachDelegate(tools.get(1), diagram);
        choice.attachDelegate(tools.get(2), diagram);
        terminate.attachDelegate(tools.get(3), diagram);
        List<String> names = new ArrayList<>();
        for (AbstractStateEditModel tool : tools) {
            CoreFixtures.whenShown(SinglePropertyDialog.class, dialog -> {
                ViewsFixtures.find(dialog.getShell(), Text.class, text -> (text.getStyle() & SWT.SINGLE) != 0).setText("Leave");
                CoreFixtures.pressOk(dialog.getShell());
            });

            assertTrue(tool.isCompatible(diagram));
            names.add(tool.getStateItemEditModel().getItemName());
        }

        assertEquals(Arrays.asList("Leave", "Leave", "Leave", "Leave"), names);
    }

    /** The incoming wires of events, starts, end points and messages, and the outgoing wires of an end point, count as set, so a saved diagram keeps them. */
    @Test
    public void wiresOfEventsStatesAndMessagesAreSaved() throws Exception {
        List<String> unsaved = new ArrayList<>();
        for (GraphicalEditModel model : Arrays.<GraphicalEditModel>asList(EditmodelFactory.INSTANCE.createSendSignalEvent(),
            EditmodelFactory.INSTANCE.createTimeEvent(), EditmodelFactory.INSTANCE.createStateStart(),
            EditmodelFactory.INSTANCE.createStateEndPoint(), EditmodelFactory.INSTANCE.createSequenceMessage())) {
            model.getLinks().add(ProfileFactory.INSTANCE.createProfileReferenceEditModel());
            model.getLabels().add(ProfileFactory.INSTANCE.createProfileReferenceEditModel());

            if (!model.eIsSet(model.eClass().getEStructuralFeature("targetConnections"))
                || !model.eIsSet(model.eClass().getEStructuralFeature("sourceConnections"))) {
                unsaved.add(model.eClass().getName());
            }
        }

        assertEquals(Collections.emptyList(), unsaved);
    }

    /** A locked signal event counts as locked and not as frozen, so a saved diagram keeps its lock. */
    @Test
    public void lockOfASignalEventIsSaved() throws Exception {
        GraphicalEditModel event = EditmodelFactory.INSTANCE.createSignalEvent();

        event.eSet(event.eClass().getEStructuralFeature("autoLocated"), Boolean.TRUE);

        assertTrue(event.eIsSet(event.eClass().getEStructuralFeature("autoLocated")));
        assertFalse(event.eIsSet(event.eClass().getEStructuralFeature("viewFrozen")));
    }

    /** The tagged values and links of a message, a start and a structured activity, set by feature, are read back apart. */
    @Test
    public void taggedValuesAndLinksOfStatesAndMessagesAreKeptApart() throws Exception {
        Properties taggedValues = new Properties();
        taggedValues.put("author", "Ann");
        Properties links = new Properties();
        links.put("Home", "http://localhost/home");
        List<String> mixed = new ArrayList<>();
        for (GraphicalEditModel model : Arrays.<GraphicalEditModel>asList(EditmodelFactory.INSTANCE.createSequenceMessage(),
            EditmodelFactory.INSTANCE.createStateStart(), EditmodelFactory.INSTANCE.createStructuredActivity())) {
            EStructuralFeature taggedValuesFeature = model.eClass().getEStructuralFeature("taggedValues");
            EStructuralFeature linksFeature = model.eClass().getEStructuralFeature("links");
            model.eSet(taggedValuesFeature, taggedValues);
            model.eSet(linksFeature, links);

            if (!taggedValues.equals(model.eGet(taggedValuesFeature)) || !links.equals(model.eGet(linksFeature))) {
                mixed.add(model.eClass().getName());
            }
        }

        assertEquals(Collections.emptyList(), mixed);
    }

    /** The location of a start and of a structured activity in a state is read back by feature as it was set. */
    @Test
    public void locationOfAStartAndAStructuredActivitySetByNameIsReadBack() throws Exception {
        List<Object> locations = new ArrayList<>();
        for (GraphicalEditModel model : Arrays.<GraphicalEditModel>asList(EditmodelFactory.INSTANCE.createStateStart(),
            EditmodelFactory.INSTANCE.createStructuredActivity())) {
            GraphicalEditModel state = EditmodelFactory.INSTANCE.createState();
            state.eSet(state.eClass().getEStructuralFeature("location"), new Point(50, 60));
            state.getChildren().add(model);

            model.eSet(model.eClass().getEStructuralFeature("location"), new Point(3, 4));
            locations.add(model.eGet(model.eClass().getEStructuralFeature("location")));
        }

        assertEquals(Arrays.asList(new Point(3, 4), new Point(3, 4)), locations);
    }

    /** Showing the wires of a class in a class diagram applies the wire options chosen for that diagram. */
    @Test
    public void wireVisibilityInAClassDiagramTakesTheDiagramsOptions() {
        ClassDiagramEditModel diagram = EditmodelFactory.INSTANCE.createClassDiagram();
        diagram.getClassDiagramOptions().setWireOptions(5);
        GraphicalEditModel type = EditmodelFactory.INSTANCE.createClass();
        diagram.addChild(type);
        WireVisibilityCommand command = new WireVisibilityCommand();
        command.setTargets(new Object[] { type });

        command.execute();

        assertEquals(5, command.getWireOptions());
    }

    /** A wire end laid out beside the pivot end is anchored where its label handles were placed, next to the pivot's. */
    @Test
    public void wireEndBesideThePivotIsAnchoredAtItsHandles() {
        WireEndEditModel pivot = EditmodelFactory.INSTANCE.createStateEnd();
        WireEndEditModel next = EditmodelFactory.INSTANCE.createStateEnd();
        pivot.setPosition(new Point(50, 0));
        WireSegmentDrag context = new WireSegmentDrag(null, null, Arrays.asList(pivot, next), pivot) {
            @Override
            public Rectangle getSourcePartBounds() {
                return new Rectangle(100, 50, 200, 100);
            }
        };

        WireRouter.shiftEnds(context, new WireEndEditModel[] { next }, 1);

        assertEquals(new Point(60, 0), next.getCenter2());
    }

    /** The alternative flow of a use case, set by feature as a diagram's loader sets it, is read back and leaves the extension points as they were. */
    @Test
    public void alternativeFlowOfAUseCaseSetByNameIsReadBack() {
        UseCaseEditModel useCase = EditmodelFactory.INSTANCE.createUseCase();
        EStructuralFeature flow = useCase.eClass().getEStructuralFeature("alternativeFlow");

        useCase.eSet(flow, "Card refused");

        assertEquals("Card refused", useCase.eGet(flow));
        assertTrue(useCase.eIsSet(flow));
        assertNull(useCase.getExtensionPoints());
    }

    /** A component interface in the selection hides the sort entries of the diagram's context menu. */
    @Test
    public void selectedComponentInterfaceHidesTheSortEntries() throws Exception {
        CoreFixtures.newDiagram(CoreFixtures.javaProject("interfaceMenu"), "com.lorsator.uml.ComponentDiagramNewWizard", "Parts.upd");
        DiagramEditor editor = (DiagramEditor) CoreFixtures.page().getActiveEditor();
        ComponentInterfaceEditModel port = EditmodelFactory.INSTANCE.createComponentInterface();
        port.setLocation(new Point(40, 40));
        editor.getDiagram().addChild(port);
        editor.getGraphicalViewer().select((EditPart) editor.getGraphicalViewer().getEditPartRegistry().get(port));
        SelectionDependentContextMenuProvider menu = (SelectionDependentContextMenuProvider) editor.getContextMenuProvider(editor.getGraphicalViewer());

        assertFalse(new MenuGroupContributor("Sort", "group_sorting").shouldContribute(menu, new SortMenuGroupContributor(menu)));
    }

    /** The new interface entry of a classifier opens the interface wizard, not the enum wizard. */
    @Test
    public void newInterfaceEntryOpensTheInterfaceWizard() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("newInterface");
        ClassifierEditModel model = (ClassifierEditModel) Proxy.newProxyInstance(ClassifierEditModel.class.getClassLoader(),
            new Class<?>[] { ClassifierEditModel.class }, (proxy, method, args) -> method.getName().equals("eResource")
                ? new ResourceImpl(URI.createPlatformResourceURI("/newInterface/Shop.ucd", true))
                : method.getName().equals("getProject") ? project.getProject()
                : method.getName().equals("getRepresentedElement") ? UMLFactory.eINSTANCE.createPackage() : null);
        List<Object> pages = new ArrayList<>();
        CoreFixtures.whenShown(NewClassifierDialog.class, dialog -> {
            pages.add(dialog.getCurrentPage());
            dialog.close();
        });

        new ControllerBase() {
            public ClassifierEditModel getClassifierEditModel() {
                return model;
            }

            public IPackageFragment getPackageFragment() {
                return null;
            }

            public IType getJavaType() {
                return null;
            }
        }.newInterfaceDialog();

        assertTrue(String.valueOf(pages), pages.get(0) instanceof NewInterfaceWizardPage);
    }

    /** The links of an association end and of a label, set by feature as a diagram's loader sets them, read back by that feature. */
    @Test
    public void linksOfAnAssociationEndAndALabelSetByNameAreReadBack() throws Exception {
        List<String> wrong = new ArrayList<>();
        for (GraphicalEditModel model : Arrays.<GraphicalEditModel>asList(EditmodelFactory.INSTANCE.createAssociationEnd(),
            EditmodelFactory.INSTANCE.createLabel())) {
            Properties links = new Properties();
            links.put("Home", "http://localhost/home");

            model.eSet(model.eClass().getEStructuralFeature("links"), links);

            if (!links.equals(model.eGet(model.eClass().getEStructuralFeature("links")))
                || model.eIsSet(model.eClass().getEStructuralFeature("taggedValues"))) {
                wrong.add(model.eClass().getName());
            }
        }

        assertEquals(Collections.emptyList(), wrong);
    }

    /** The location of a label in an association end and of an end in an association is read back by feature as it was set. */
    @Test
    public void locationOfALabelAndAnAssociationEndSetByNameIsReadBack() throws Exception {
        List<Object> locations = new ArrayList<>();
        for (GraphicalEditModel[] pair : Arrays.asList(new GraphicalEditModel[] { EditmodelFactory.INSTANCE.createAssociationEnd(),
            EditmodelFactory.INSTANCE.createLabel() }, new GraphicalEditModel[] { EditmodelFactory.INSTANCE.createAssociation(),
            EditmodelFactory.INSTANCE.createAssociationEnd() })) {
            GraphicalEditModel container = pair[0], model = pair[1];
            container.eSet(container.eClass().getEStructuralFeature("location"), new Point(50, 60));
            container.getChildren().add(model);

            model.eSet(model.eClass().getEStructuralFeature("location"), new Point(3, 4));
            locations.add(model.eGet(model.eClass().getEStructuralFeature("location")));
        }

        assertEquals(Arrays.asList(new Point(3, 4), new Point(3, 4)), locations);
    }

    /**
     * Pressing Cancel in the dialog that asks which accessors go with a deleted field hands back
     * the given accessors, as closing it does.
     */
    @Test
    public void cancelledDeleteDialogKeepsTheGivenElements() {
        String key = "UMLClassDiagramPreference.generalProperties.dialog.delete";
        UMLPlugin.getDefault().getPreferenceStore().setValue(key, true);
        Object[] accessors = { "getName", "setName" };
        CoreFixtures.whenShown(PreferenceListSelectionDialog.class, dialog -> ViewsFixtures.find(dialog.getShell(), Button.class,
            button -> Integer.valueOf(IDialogConstants.CANCEL_ID).equals(button.getData())).notifyListeners(SWT.Selection, new Event()));
        try {
            assertSame(accessors, PreferenceListSelectionDialog.selectItemsUnlessSuppressed("Delete", "Delete name",
                accessors, ArrayContentProvider.getInstance(), new LabelProvider()));
        } finally {
            UMLPlugin.getDefault().getPreferenceStore().setToDefault(key);
        }
    }

    /**
     * The package content dialog made on a shell alone, with no diagram behind it, opens and
     * takes the class diagram level of the preferences as its depth.
     */
    @Test
    public void packageContentDialogOpensWithoutADiagram() throws Exception {
        IPackageFragment shop = CoreFixtures.customer(CoreFixtures.javaProject("contentDialog")).getPackageFragment();
        PackageContentSelectionDialog2 dialog = new PackageContentSelectionDialog2(CoreFixtures.shell());
        dialog.setLabelProvider(new JavaElementLabelProvider());
        dialog.setContentProvider(new PackageTreeContentProvider(shop));
        dialog.setInput(shop);

        assertEquals(Window.OK, dialog.open());
        assertEquals(UMLPreferences.getClassDiagramLevel(), dialog.getCollector().getDepth());
    }

    /**
     * The properties dialog of a message to an actor opens, and the statement label of an if
     * statement can be typed in.
     */
    @Test
    public void messageDialogOpensWithAnEditableStatementLabel() {
        SequenceEndEditModel end = EditmodelFactory.INSTANCE.createSequenceEnd();
        ActorEditModel actor = EditmodelFactory.INSTANCE.createActor();
        SequenceMessageEditModel message = (SequenceMessageEditModel) Proxy.newProxyInstance(SequenceMessageEditModel.class.getClassLoader(),
            new Class<?>[] { SequenceMessageEditModel.class }, (proxy, method, args) -> method.getName().equals("getTargetEnd") ? end
                : method.getName().equals("getTarget") ? actor
                : method.getName().equals("getStatementType") ? StatementType.IF
                : method.getName().equals("getSynchronizationType") ? SynchronizationType.SYNCHRONOUS
                : method.getReturnType() == boolean.class ? method.getName().equals("isEditable") : null);
        SequenceMessageDetailsDialog dialog = new SequenceMessageDetailsDialog(CoreFixtures.shell(), null, message, false);
        dialog.create();
        try {
            assertTrue(SequenceMessagePropertiesDialog.getStatementLabelField(dialog).getTextControl(null).getEditable());
        } finally {
            dialog.close();
        }
    }

    /**
     * The refactor submenu, built while the transform entry is enabled, is asked for its
     * visibility on each menu update; it still lists that entry once.
     */
    @Test
    public void refactorMenuListsTheTransformEntryOnce() {
        ActionRegistry registry = new ActionRegistry();
        Action transform = new Action("Transform to interface") {
        };
        transform.setId("transformType");
        registry.registerAction(transform);
        RefactorMenuManager menu = new RefactorMenuManager(registry);

        menu.isVisible();
        menu.isVisible();

        assertEquals(1, Arrays.stream(menu.getItems()).filter(item -> "transformType".equals(item.getId())).count());
    }
}
