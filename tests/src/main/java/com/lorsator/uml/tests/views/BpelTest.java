/*
 * Covers the BPEL model wizard, the export popup and the activity structuring behind it. The
 * Before/After pair turns message-box answering on for every test, then turns it off and closes
 * all editors without saving, so each test starts with no active editor. The wizard test fills
 * both pages in code and finishes. The export test opens an empty diagram file, selects it in the
 * Project Explorer and runs the export delegate bound to that view. The last two tests build UML
 * activities in memory with the UML2 factory and call ActivityStructurer and BpelExporter
 * directly.
 */
package com.lorsator.uml.tests.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lorsator.uml.diagram.ActivityNodeGroup2;
import com.lorsator.uml.diagram.ActivityStructurer;
import com.lorsator.uml.diagram.BpelEditor;
import com.lorsator.uml.diagram.BpelEditorActionContributor;
import com.lorsator.uml.diagram.BpelExporter;
import com.lorsator.uml.diagram.BpelModelWizard;
import com.lorsator.uml.diagram.EditmodelPlugin;
import com.lorsator.uml.diagram.Invoke;
import com.lorsator.uml.diagram.ModelPackage;
import com.lorsator.uml.tests.core.CoreFixtures;

/**
 * File > New > Other... > UML > BPEL > BPEL Model writes the model file named on its first
 * page, with the object picked on its second, and opens it in the BPEL editor.
 * BPEL > Export to BPEL and Open on an activity diagram in the Project Explorer reopens the
 * diagram and exports its activity from the project's UML model. With no licence the project has
 * no model (the null model manager): the export stops and no .bpel file is written. (Without that
 * model the activity diagram wizard cannot make a diagram either, so the selected .uad file is
 * one the user brought into the project.)
 */
public class BpelTest {

    /**
     * Id under which the new-wizard registry knows the wizard.
     */
    private static final String ID = "com.lorsator.uml.diagram.BpelModelWizard";

    @Before
    public void answerMessages() {
        CoreFixtures.answerMessageBoxes();
    }

    @After
    public void closeEditors() {
        CoreFixtures.stopAnswering();
        // false closes without saving, so dirty editors left by a failed test cannot prompt.
        CoreFixtures.page().closeAllEditors(false);
    }

    @Test
    public void newModelOpensInBpelEditor() throws Exception {
        IFolder folder = CoreFixtures.shopFolder(CoreFixtures.javaProject("bpelModel"));
        BpelModelWizard wizard = (BpelModelWizard) PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(ID).createWizard();
        // The folder given as selection becomes the new file's container, which the editor-input
        // check below relies on.
        wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(folder));
        WizardDialog dialog = new WizardDialog(CoreFixtures.shell(), wizard);
        dialog.create();
        try {
            // The extension comes from the plugin's resource string; the assertion below expects
            // the result to be Order.bpel.
            wizard.newFilePage.setFileName("Order." + EditmodelPlugin.INSTANCE.getString("_UI_bpelEditorFilenameExtension"));
            // The second page must be showing before the model combo is set; the combo text names
            // the root object type to create.
            dialog.showPage(wizard.newFilePage.getNextPage());
            wizard.initialObjectCreationPage.modelCombo.setText("BpelProcess");
            assertTrue(wizard.canFinish());
            // performFinish writes and opens the file; the active editor is read only after the
            // dialog is closed.
            assertTrue(wizard.performFinish());
        } finally {
            dialog.close();
        }

        IEditorPart editor = CoreFixtures.page().getActiveEditor();
        assertEquals(folder.getFile("Order.bpel"), ((IFileEditorInput) editor.getEditorInput()).getFile());
        assertTrue(editor.getEditorSite().getActionBarContributor() instanceof BpelEditorActionContributor);
        // The data of the first tree item is the root object the wizard created.
        Object root = ((BpelEditor) editor).viewer.getTree().getItem(0).getData();
        assertEquals(ModelPackage.eINSTANCE.getBpelProcess(), ((EObject) root).eClass());
    }

    @Test
    public void activityIsNotExportedWithoutLicence() throws Exception {
        IJavaProject project = CoreFixtures.javaProject("bpelExport");
        IFile diagram = CoreFixtures.shopFolder(project).getFile("Checkout.uad");
        diagram.create(new ByteArrayInputStream(new byte[0]), true, null);
        // Opening the diagram first lets the test check afterwards that the same file is again the
        // active editor.
        IDE.openEditor(CoreFixtures.page(), diagram);
        IViewPart explorer = CoreFixtures.page().showView(IPageLayout.ID_PROJECT_EXPLORER);
        ((ISetSelectionTarget) explorer).selectReveal(new StructuredSelection(diagram));
        assertTrue(explorer.getSite().getSelectionProvider().getSelection() instanceof TreeSelection);
        IObjectActionDelegate export = (IObjectActionDelegate) CoreFixtures.contributedAction(
            "org.eclipse.ui.popupMenus", "com.lorsator.uml.bpel.action2");
        IAction action = new Action() {
        };
        action.setId("com.lorsator.uml.bpel.action2");
        // Only the active part is set and no selectionChanged call is made, so any selection the
        // delegate uses must come from the explorer's selection provider.
        export.setActivePart(action, explorer);

        export.run(action);

        IEditorPart editor = CoreFixtures.page().getActiveEditor();
        assertNotNull(editor);
        assertEquals(diagram, ((IFileEditorInput) editor.getEditorInput()).getFile());
        // No .bpel file may exist anywhere in the project after the run.
        assertEquals(Collections.emptyList(), CoreFixtures.filesOf(project.getProject(), "bpel"));
    }

    /**
     * The export reduces the activity to regions first. A straight chain start, pay, pack, ship,
     * bill whose actions were drawn from the end backwards becomes one sequence from pay to bill.
     */
    @Test
    public void chainDrawnBackwardsIsOneSequence() {
        Activity activity = UMLFactory.eINSTANCE.createActivity();
        activity.setName("Checkout");
        ActivityNode start = activity.createNode("start", UMLPackage.Literals.INITIAL_NODE);
        ActivityNode ship = activity.createNode("ship", UMLPackage.Literals.OPAQUE_ACTION);
        ActivityNode bill = activity.createNode("bill", UMLPackage.Literals.OPAQUE_ACTION);
        ActivityNode pay = activity.createNode("pay", UMLPackage.Literals.OPAQUE_ACTION);
        ActivityNode pack = activity.createNode("pack", UMLPackage.Literals.OPAQUE_ACTION);
        // Nodes were created as start, ship, bill, pay, pack, but are linked in flow order, so
        // creation order differs from edge order.
        ActivityNode[] chain = { start, pay, pack, ship, bill };
        for (int i = 1; i < chain.length; i++) {
            // A null name leaves the edge unnamed; edge i links chain[i-1] to chain[i], giving
            // four edges for five nodes.
            ActivityEdge flow = activity.createEdge(null, UMLPackage.Literals.CONTROL_FLOW);
            flow.setSource(chain[i - 1]);
            flow.setTarget(chain[i]);
        }
        ActivityStructurer structurer = new ActivityStructurer();

        // The result lands in ActivityStructurer.regions, a static list, so the assertions read
        // whatever the last call in this JVM left there.
        structurer.collapseSequences(activity);

        assertEquals(1, ActivityStructurer.regions.size());
        // The single region runs from pay to bill with pack and ship inside it; start stays
        // outside.
        ActivityNodeGroup2 sequence = (ActivityNodeGroup2) ActivityStructurer.regions.get(0);
        assertEquals(pay, sequence.getSource());
        assertEquals(bill, sequence.getTarget());
        assertTrue(sequence.containsNode(pack) && sequence.containsNode(ship));
    }

    /** A sequence whose walk reaches an action with no outgoing edge ends there. */
    @Test(timeout = 20000)
    public void sequenceEndsAtAnActionWithoutOutgoingEdge() throws Exception {
        // The 20 s timeout fails the test if the walk does not stop at Ship.
        IJavaProject project = CoreFixtures.javaProject("bpelSequence");
        Activity activity = UMLFactory.eINSTANCE.createActivity();
        activity.setName("Checkout");
        ActivityNode pay = activity.createNode("Pay", UMLPackage.Literals.OPAQUE_ACTION);
        ActivityNode ship = activity.createNode("Ship", UMLPackage.Literals.OPAQUE_ACTION);

        // Pay and Ship have no edge between them, so Ship has no outgoing edge; a group from Pay
        // to Ship must convert to an Invoke with one link.
        Invoke sequence = new BpelExporter(project.getProject(), activity).convertSequence(new ActivityNodeGroup2(pay, ship));

        assertEquals(1, sequence.getLinks().size());
    }
}
