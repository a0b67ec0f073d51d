/*
 * Opens a use-case diagram in a fresh Java project, then shows a view and checks that it
 * registered its change action in that editor's action registry. For the Documentation view it
 * also walks a selection from one class to another and back. This shows that leaving an element
 * stores the typed text as that element's comment, and that selecting an element loads its stored
 * comment into the text box. Message boxes are answered automatically while each test runs, and
 * the views and editors are closed afterwards so the next test starts from an empty page.
 */
package com.lorsator.uml.tests.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.ide.IDE;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lorsator.uml.tests.core.CoreFixtures;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.views.BrowserDocumentationView;
import com.lorsator.uml.ui.views.FontAndColorsView;

/**
 * The Documentation view binds to the active diagram editor and keeps the text typed for the
 * selected element as the body of its comment when the selection moves on, showing the comment of
 * the element selected next. The Font and Colors view binds its change action to the active
 * diagram editor. Neither has a licence check.
 */
public class DiagramViewsTest {

    private static final String DOCUMENTATION = "com.lorsator.uml.ui.views.BrowserDocumentationView";

    private static final String FONT_AND_COLORS = "com.lorsator.uml.ui.views.FontAndColorsView";

    /**
     * Without this, a message box raised while opening a diagram or view would block the test
     * thread on its modal loop.
     */
    @Before
    public void answerMessages() {
        CoreFixtures.answerMessageBoxes();
    }

    /**
     * Hiding both views and closing the editors without saving keeps one test's bindings and dirty
     * diagrams from reaching the next.
     */
    @After
    public void closeAll() {
        CoreFixtures.stopAnswering();
        for (String id : new String[] { DOCUMENTATION, FONT_AND_COLORS }) {
            IViewPart view = CoreFixtures.page().findView(id);
            if (view != null) {
                CoreFixtures.page().hideView(view);
            }
        }
        CoreFixtures.page().closeAllEditors(false);
    }

    @Test
    public void documentationIsKeptAsTheElementComment() throws Exception {
        DiagramEditor editor = openDiagram("documentation");

        BrowserDocumentationView view = (BrowserDocumentationView) CoreFixtures.page().showView(DOCUMENTATION);

        // Showing the view after the editor is open is what registers this action with the editor,
        // so the order of the two steps matters.
        assertNotNull(editor.getActionRegistry().getAction(BrowserDocumentationView.ChangeCommentsAction.ACTION_ID));
        assertNotNull("the view has no comment box", view.commentText);
        // Customer starts with no comment, while order already owns one, so the first switch has
        // to create a comment and the second has to read an existing one.
        Class customer = UMLFactory.eINSTANCE.createClass();
        Class order = UMLFactory.eINSTANCE.createClass();
        order.createOwnedComment().setBody("One purchase");
        view.updateComment(new Object[] { customer });
        view.commentText.setText("Buys in the shop");

        // Moving the selection away from customer is what writes the typed text into a new comment
        // owned by customer.
        view.updateComment(new Object[] { order });

        assertEquals("Buys in the shop", customer.getOwnedComments().get(0).getBody());
        assertEquals("One purchase", view.commentText.getText());
        // Going back to customer must reload the text just saved.
        view.updateComment(new Object[] { customer });
        assertEquals("Buys in the shop", view.commentText.getText());
        // Only one comment must exist, so storing the text again does not add a duplicate.
        assertEquals(1, customer.getOwnedComments().size());
    }

    @Test
    public void fontAndColorsBindToTheDiagramEditor() throws Exception {
        DiagramEditor editor = openDiagram("fontAndColors");

        IViewPart view = CoreFixtures.page().showView(FONT_AND_COLORS);

        assertTrue(view instanceof FontAndColorsView);
        assertNotNull(editor.getActionRegistry().getAction(FontAndColorsView.ChangeFontAndColorsAction.changeActionId));
    }

    /**
     * Both tests need a diagram open in a diagram editor; the project name keeps each test's
     * workspace project separate.
     */
    private static DiagramEditor openDiagram(String projectName) throws Exception {
        IFile file = CoreFixtures.newDiagram(CoreFixtures.javaProject(projectName),
            CoreFixtures.USE_CASE_WIZARD, "Views.uud");
        return (DiagramEditor) IDE.openEditor(CoreFixtures.page(), file);
    }
}
