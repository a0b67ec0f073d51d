/*
 * Shows a diagram's title and description in a single-line text field and a scrolling multi-line
 * text, and writes each edit back to the diagram model. setInput takes the first element of a
 * structured selection as an EditPart, keeps its model and the viewer from the part's root, then
 * fills both widgets. refresh repeats that fill from the stored model. The two modify listeners
 * are the only path back into the model: the title goes to setAuthor and the description to
 * setStatus. createControls must run before setInput or refresh, because both call setText on the
 * widgets it creates.
 */
package com.lorsator.uml.ui.properties.sections.editor;

import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Property section for a diagram's title and description. Each instance edits the input its own
 * setInput was last given.
 */
public class EditorGeneralSection extends AbstractPropertySection {

	/**
	 * Filled from the title label's title, but written back through setAuthor rather than to the
	 * title label.
	 */
	private Text titleText;

	private Button anchorButton;
	private CLabel titleLabel;
	private CLabel descriptionLabel;
	public StyledText descriptionText;

	/**
	 * Both modify listeners dereference this field, and it stays null until setInput assigns it.
	 */
	public DiagramEditModel editModel;
	private EditPart editPart;
	private GraphicalViewer viewer;


	public EditorGeneralSection()
	{
		super();

	}

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);

		Composite composite = getWidgetFactory().createFlatFormComposite(parent);



		titleLabel = getWidgetFactory().createCLabel(composite, "Title : ");
		titleLabel.setLayoutData(titleLayout());


		titleText = getWidgetFactory().createText(composite, "");
		titleText.setLayoutData(titleTextLayout());
		// Fires on every change and writes the text to the model through setAuthor. The setText
		// calls in setInput and refresh fire it too.
		titleText.addModifyListener(new ModifyListener()
			{
				public void modifyText(ModifyEvent event)
				{

					editModel.setAuthor(titleText.getText());
				} });

		descriptionLabel = getWidgetFactory().createCLabel(composite, "Description : ");
		descriptionLabel.setLayoutData(descriptionLabelLayout());


		descriptionText = new StyledText(composite, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL
			| SWT.BORDER);
		descriptionText.setLayoutData(descriptionTextLayout());
		// Writes the status on every change, including the programmatic setText in setInput and
		// refresh.
		descriptionText.addModifyListener(new ModifyListener()
			{
				public void modifyText(ModifyEvent event)
				{
					editModel.setStatus(descriptionText.getText());

				} });


	}


	private FormData titleLayout() {
		FormData data = new FormData();
		// The negative offset lifts the label 5 pixels above the composite's top edge; the text
		// field beside it sits at -4, one pixel lower.
		data.top = new FormAttachment(0, -5);

		return data;
	}

	private FormData titleTextLayout() {
		FormData data = new FormData();
		// The description text uses the same left attachment and 75-pixel offset, so the two
		// fields start at the same left edge.
		data.left = new FormAttachment(anchorButton, 75);
		data.right = new FormAttachment(100, 0);
		data.top = new FormAttachment(0, -4);

		return data;
	}

	private FormData descriptionLabelLayout() {
		FormData data = new FormData();
		// The label sits 12 pixels below the title text and the description field 13 below it, so
		// the label lines up with the field's top.
		data.top = new FormAttachment(titleText, 12);
		return data;
	}

	private FormData descriptionTextLayout() {
		FormData data = new FormData();
		// Fixed at 100 pixels high; V_SCROLL lets longer text scroll inside that height.
		data.height = 100;
		data.left = new FormAttachment(anchorButton, 75);
		data.right = new FormAttachment(100, 0);
		data.top = new FormAttachment(titleText, 13);
		return data;
	}


	@Override
	public void setInput(IWorkbenchPart part, ISelection selection)
	{
		super.setInput(part, selection);
		Assert.isTrue(selection instanceof IStructuredSelection);
		Object input = ((IStructuredSelection) selection).getFirstElement();
		editPart=(EditPart)input;
		Assert.isTrue(input instanceof EditPart);
		editModel = (DiagramEditModel) ((EditPart) input).getModel();

		viewer = (GraphicalViewer) editPart.getRoot().getViewer();

		// A null title label, title or status leaves that field's previous text in place.
		if (editModel != null)
		{
			if (editModel.getTitleLabel() != null && editModel.getTitleLabel().getTitle() != null)
				titleText.setText(editModel.getTitleLabel().getTitle());
			if (editModel.getStatus() != null) descriptionText.setText(editModel.getStatus());

		}

	}


	/**
	 * Reuses the stored model without reading the selection again. An empty status such as "" is
	 * still written, so the description field is cleared.
	 */
	public void refresh()
	{
		if (editModel != null)

		{
			if (editModel.getTitleLabel() != null && editModel.getTitleLabel().getTitle() != null)
				titleText.setText(editModel.getTitleLabel().getTitle());
			if (editModel.getStatus() != null) descriptionText.setText(editModel.getStatus());
		}
	}

	/**
	 * Static accessor taking the section explicitly.
	 */
	public static Text getTitleText(EditorGeneralSection editorGeneralSection) {
		return editorGeneralSection.titleText;
	}

}
