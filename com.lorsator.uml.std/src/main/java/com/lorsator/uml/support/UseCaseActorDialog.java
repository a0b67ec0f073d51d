/*
 * Dialog that creates or edits a use-case actor. The constructor picks texts and remembers the
 * original name. createDialogArea builds a tab folder with name and keyword fields and, when a UML
 * element exists, a stereotype tab. Each change to the name field re-runs updateOkButton, which
 * checks for an empty or duplicate name. okPressed writes the name, a stereotype string and the
 * first keyword back to the model and actor. initFromModel must run before the dialog area is
 * built for the read-only flag to take effect.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeComposite;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Namespace;

public class UseCaseActorDialog extends DialogBase 
{
	private GraphicalEditModel		graphicalModel;
	private UseCaseActorEditModel	actorModel;
	private String					title;
	private String					description;
	private String					nameLabelText;
	private String					windowTitle;
	private DataHolder				dataHolder;
	private boolean					readOnly;
	private List					stereotypes;
	private StereotypeComposite		stereotypeComposite;
	private StringDialogField		nameField;
	private StringDialogField		keywordField;
	private String					nameErrorText;
	private Namespace				namespace;
	private String					originalName;
	private boolean					createMode;
	private boolean					hasUmlElement;

	public UseCaseActorDialog(Shell parent, IProject project)
	{
		super(parent, project);
	}

	public UseCaseActorDialog(	Shell shell,
								UseCaseActorEditModel model,
								boolean createMode,
								GraphicalEditModel editModel,
								String helpId,
								Namespace namespace)
	{
		super(shell, model.getProject());
		this.namespace = namespace;
		this.graphicalModel = editModel;
		// The stereotype tab is built only when the model has a UML element or a represented
		// element.
		hasUmlElement = (model.getUmlElement() != null || model.getRepresentedElement() != null);
		this.actorModel = model;
		this.createMode = createMode;
		// Kept both to prefill the name field and to let an actor keep its own name without
		// isNameTaken flagging it.
		this.originalName = model.getTitle();

		if (createMode) {
			title = UMLResources.getString(450);
			description = UMLResources
				.getString(451);
			nameLabelText = UMLResources.getString(519);
			windowTitle = UMLResources.getString(1120);
			nameErrorText = UMLResources.getString(519);
		}
		else {
			// Edit mode reads its texts by key, and the window title repeats the page title.
			title = UMLResources.getStringByKey("UMLSequenceDiagram.properties.actor.title");
			description = UMLResources.getStringByKey("UMLSequenceDiagram.properties.actor.description");					
			nameLabelText = UMLResources.getString(519);
			windowTitle = title;
			nameErrorText = UMLResources.getString(519);
		}
	}

	/**
	 * Returns the control for the dialog body
	 * @see com.lorsator.uml.support.DialogBase#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public Control createDialogArea(Composite parent)
	{
		setTitle(title);
		setMessage(description);
		getShell().setText(windowTitle);

		TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		dataHolder = new DataHolder();
		setDataHolder(dataHolder);

		// Fields are laid out before the stereotype tab; layoutDialog ends by validating, which
		// needs nameField to exist.
		layoutDialog(tabFolder);

		if (hasUmlElement) {
			stereotypeComposite = new StereotypeComposite(tabFolder, SWT.NONE);
			GridData gd = new GridData(GridData.FILL_BOTH);
			gd.horizontalSpan = 2;
			stereotypeComposite.setLayoutData(gd);
			// Prefers the UML element and falls back to the represented element.
			Element umlElement = (actorModel.getUmlElement() != null
				? actorModel.getUmlElement()
				: (Element)actorModel.getRepresentedElement());
			stereotypeComposite
				.setApplicableStereotypes(StereotypeCompositeHelper
					.getNodesForElementValues(actorModel.getProject(), umlElement));
			stereotypeComposite.setAppliedStereotypes(StereotypeCompositeHelper.getNodesForElement(
				actorModel.getProject(),
				umlElement));
		}

		Composite tabArea = (Composite) createSimpleTabArea(parent, tabFolder);

		return tabArea;
	}

	private void layoutDialog(Composite tabArea)
	{
		GridData groupData = new GridData();
		groupData.horizontalAlignment = GridData.FILL;
		tabArea.setLayoutData(groupData);

		GridLayout layout = new GridLayout();
		// Three columns, matching the span of 3 passed to each field's doFillIntoGrid.
		layout.numColumns = 3;
		layout.marginHeight = 10;
		layout.marginWidth = 5;
		tabArea.setLayout(layout);

		PixelConverter c = new PixelConverter(tabArea);
		// 50 average characters turned into pixels with the control's current font, used as the
		// width hint of both text fields.
		int width = c.convertWidthInCharsToPixels(50);

		createFields(tabArea, width);

		// Validates the initial name, so a prefilled but taken name disables OK at once;
		// setOkEnabled tolerates a button bar not yet created.
		onContentsCreated();
	}

	@Override
	public void onContentsCreated()
	{
		updateOkButton();
	}

	private void createFields(Composite parent, int width)
	{
		nameField = new StringDialogField();
		nameField.setLabelText(nameLabelText);
		if (originalName != null) {
			nameField.setText(originalName);
		}
		else {
			// With no existing title, a name is generated in the namespace with the prefix
			// "Actor".
			nameField.setText(getNextDiagramElementName(namespace, "Actor")); //$NON-NLS-1$
		}
		nameField.setDialogFieldListener(fieldListener);
		nameField.setFocus();
		nameField.doFillIntoGrid(parent, 3);
		// readOnly is false unless initFromModel ran before this point.
		nameField.getTextControl(parent).setEditable(!readOnly);
		nameField.setFocus();

		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(parent));
		LayoutUtil.setWidthHint(nameField.getTextControl(parent), width);

		// Enter in the name field confirms the dialog while the OK button is enabled
		nameField.getTextControl(parent).addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e)
			{
				if (e.keyCode == SWT.CR && getButton(Window.OK).isEnabled()) {
					// Validation is re-run before confirming, and the button is checked again, so
					// Enter cannot bypass a check that has just failed.
					updateOkButton();
					Button ok = getButton(Window.OK);
					if (ok != null && ok.isEnabled()) {
						okPressed();
					}
				}
			}
		});

		keywordField = new StringDialogField();
		// The UML element must be an Actor or null for this cast; only the first keyword is shown.
		Actor actor = (Actor) actorModel.getUmlElement();
		if (actor != null && !actor.getKeywords().isEmpty())
		{
			keywordField.setText(actor.getKeywords().get(0));
		}
		keywordField.setLabelText("KeyWord");
		keywordField.doFillIntoGrid(parent, 3);
		keywordField.getTextControl(parent).setEditable(!readOnly);
		LayoutUtil.setHorizontalGrabbing(keywordField.getTextControl(parent));
		LayoutUtil.setWidthHint(keywordField.getTextControl(parent), width);
	}

	@Override
	public void initFromModel(SchemaEditModel model)
	{
		super.initFromModel(model);
		// The model passed in must be a UseCaseActorEditModel.
		setReadOnly(((UseCaseActorEditModel) model).isReadOnly());
	}

	private void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	@Override
	public void okPressed()
	{
		setStereotypes(stereotypeComposite.getAppliedStereotypes());
		actorModel.setTitle(nameField.getText());
		
		
		// The applied stereotype names are merged into one string and stored as the model's
		// comment.
		String orgStereotypes = HelperFactory.stereotypeString
			.merge(StereotypeCompositeHelper.getNodeNames(stereotypes));
		this.actorModel.setComment(orgStereotypes);
		
		// An empty keyword field leaves the actor's keywords as they are; otherwise only the first
		// keyword is replaced and any others are kept.
		if (!keywordField.getText().equals("") && actorModel.getUmlElement() != null)
		{
			Actor actor = (Actor) actorModel
			.getUmlElement();
			if (!actor.getKeywords().isEmpty())
			{
				actor.removeKeyword(actor.getKeywords().get(0));
			}
			actor.addKeyword(keywordField.getText());
		}
		setStereotypes(stereotypeComposite.getAppliedStereotypes());

		// The return code is set to OK before closing, so callers opening the dialog see it as
		// confirmed.
		setReturnCode(Window.OK);
		close();
	}

	@Override
	public List getAdditionalTabs()
	{
		// Holds the stereotypes captured in okPressed, so it is null until OK has been pressed.
		return stereotypes;
	}

	private void setStereotypes(List stereotypes)
	{
		this.stereotypes = stereotypes;
	}

	@Override
	public ModelDataHolder getModelHolder()
	{
		// Builds a new holder on each call, from the model builder and properties held by
		// DialogBase.
		return new ActorDataHolderImpl(
			(IClassifierBuilder) modelBuilder,
			getEditModel(),
			properties);
	}

	@Override
	public String getDescription()
	{
		return description;
	}

	@Override
	public String getWindowTitle()
	{
		return windowTitle;
	}

	@Override
	public String[] getStereotypeValues()
	{
		// This dialog uses no preset stereotype values and reports zero for fragment and diagram
		// type.
		return null;
	}

	@Override
	public int getFragmentType()
	{
		return 0;
	}

	@Override
	public int getDiagramType()
	{
		return 0;
	}

	@Override
	public String getDialogTitle()
	{
		return title;
	}

	/**
	 * Validates the name and updates the error message and the OK button.
	 */
	public void updateOkButton()
	{
		String name = nameField.getText();
		boolean isNameTaken = false;
		// Duplicates are checked only when the actor sits directly in a use-case diagram.
		if (graphicalModel.getContainer() instanceof UseCaseDiagramEditModel) 
			isNameTaken = isNameTaken();
		String errorMessage = null;
		boolean isOkEnabled = true;
		if (name.equals(""))
		{
			errorMessage = UMLResources.getFormattedString(1184,
					nameErrorText.replace('&', ' ').replace(':', ' '));
			isOkEnabled = false;
		}
		// Checked after the empty test, so when both apply the duplicate message is the one shown.
		if (isNameTaken)
		{
			errorMessage = UMLResources.getStringByKey("DiagramNewWizardPage.error.TypeNameExists");
			isOkEnabled = false;
		}
		setErrorMessage(errorMessage);
		// In read-only mode OK stays disabled even when the name is valid.
		setOkEnabled(!readOnly && isOkEnabled);
	}


	/**
	 * Enables or disables the OK button.
	 * @param aFlag
	 */
	public void setOkEnabled(boolean aFlag)
	{
		Button ok = getButton(Window.OK);
		// getButton returns null while the button bar has not been created yet.
		if (ok != null)
		{
			ok.setEnabled(aFlag);
		}
	}

	public boolean isNameTaken()
	{
		UseCaseActorEditModel foundActor = (UseCaseActorEditModel)(
		((UseCaseDiagramEditModel) graphicalModel.getContainer()).getDiagramName().get(nameField.getText()));
		// A match counts as taken only when its title differs from the original name, so an actor
		// edited without renaming passes.
		if (foundActor != null && !foundActor.getTitle().equals(originalName))
			return true;
		return false;
	}

	public String getHelpText()
	{
		return null;
	}

	/**
	 * Only the name field is wired to this listener; edits to the keyword field do not re-run
	 * validation.
	 */
	public final IDialogFieldListener fieldListener = new IDialogFieldListener()
	{
		public void dialogFieldChanged(DialogField field)
		{
			UseCaseActorDialog.this.updateOkButton();
		}
	};
}
