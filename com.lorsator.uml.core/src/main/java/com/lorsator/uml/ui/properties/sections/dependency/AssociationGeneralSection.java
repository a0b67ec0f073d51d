/*
 * Builds and holds the association-only rows of the connector properties page: end type combos,
 * role and multiplicity fields and navigable check boxes, laid out in two columns below
 * DependencyGeneralSection's name field. The combos, text fields and check boxes are static
 * fields, so DependencyGeneralSection.refresh and the static setters and getters here reach them
 * without an instance. They exist only after createContents has run, and each later call replaces
 * them. The labels are instance fields, reached through the instance that DependencyGeneralSection
 * keeps. editAssociation reads the edit model that DependencyGeneralSection stored statically,
 * builds an association dialog for it and refreshes that dialog.
 */
package com.lorsator.uml.ui.properties.sections.dependency;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class AssociationGeneralSection
{
	/**
	 * The two type combos list Simple, Aggregation and Composition at indices 0, 1 and 2. These
	 * are the indices that selectSourceType, selectTargetType and the index getters use, and that
	 * DependencyGeneralSection.refresh picks from the ends' aggregation text.
	 */
	public static Combo sourceTypeCombo;

	public static Combo targetTypeCombo;

	public static Text sourceRoleText;

	public static Text targetRoleText;

	public static Text sourceMultiplicityText;

	public static Text targetMultiplicityText;

	/**
	 * The labels are per instance, unlike the controls they name, so code must go through the
	 * AssociationGeneralSection object created in DependencyGeneralSection.createControls to show
	 * or hide them.
	 */
	public Label sourceTypeLabel;

	public Label targetTypeLabel;

	public Label sourceRoleLabel;

	public Label targetRoleLabel;

	public Label sourceMultiplicityLabel;

	public Label targetMultiplicityLabel;

	public Label sourceNavigableLabel;

	public Label targetNavigableLabel;

	public static Button sourceNavigableButton;

	public static Button targetNavigableButton;

	private FormData layoutData;

	/**
	 * Holds an SWT line style constant; editAssociation sets it to SWT.LINE_SOLID before
	 * refreshing the dialog.
	 */
	private static int lineStyle;

	/**
	 * Plain static values read and written only through the accessors below; nothing in this class
	 * interprets them.
	 */
	public static int sourceEditIndex;

	public static int targetEditIndex;

	public static final Color greyColor = new Color(null, 128, 128, 128);

	public static int getLineStyle()
	{
		return lineStyle;
	}

	public static void setLineStyle(int lineStyle)
	{
		AssociationGeneralSection.lineStyle = lineStyle;
	}

	public static int getSourceEditIndex()
	{
		return sourceEditIndex;
	}

	public static void setSourceEditIndex(int sourceEditIndex)
	{
		AssociationGeneralSection.sourceEditIndex = sourceEditIndex;
	}

	public static int getTargetEditIndex()
	{
		return targetEditIndex;
	}

	public static void setTargetEditIndex(int targetEditIndex)
	{
		AssociationGeneralSection.targetEditIndex = targetEditIndex;
	}

	/**
	 * Which end the section is being edited for: the association end tabs swap it between 1 and
	 * 2 after each end is prepared.
	 */
	private static int state;

	public static int getState()
	{
		return state;
	}

	public static void setState(int state)
	{
		AssociationGeneralSection.state = state;
	}

	/**
	 * Lays out two columns on a FormLayout composite. Source widgets run from the label area to
	 * 30% of the width, and target widgets from 40% plus 85 pixels to 70%. Each row attaches 4
	 * pixels below the source widget of the row above, and the first row attaches below
	 * DependencyGeneralSection.nameText, so that field must be created before this call. Each
	 * label is created after its control, ends 5 pixels left of it and is centred on it
	 * vertically. Every control starts read-only: combos and check boxes are disabled and text
	 * fields are not editable.
	 */
	public void createContents(final Composite composite)
	{
		//COMBO

		//Source Type Combo
		sourceTypeCombo = new Combo(composite, SWT.READ_ONLY);
		sourceTypeCombo.add("0- Simple");
		sourceTypeCombo.add("1- Aggregation");
		sourceTypeCombo.add("2- Composition");
		layoutData = new FormData();
		layoutData.left = new FormAttachment(sourceTypeLabel, 85);
		layoutData.right = new FormAttachment(30, 0);
		layoutData.top = new FormAttachment(DependencyGeneralSection.nameText, 4);
		sourceTypeCombo.setLayoutData(layoutData);
		sourceTypeCombo.setEnabled(false);
		sourceTypeLabel = new Label(composite, SWT.NULL);

		sourceTypeLabel.setText("Type:");
		sourceTypeLabel.setBackground(ColorConstants.white);

		layoutData = new FormData();
		layoutData.left = new FormAttachment(0, 0);
		layoutData.right = new FormAttachment(sourceTypeCombo, -5);
		layoutData.top = new FormAttachment(sourceTypeCombo, 0,
				SWT.CENTER);
		sourceTypeLabel.setLayoutData(layoutData);

		//Target Type Combo
		targetTypeCombo = new Combo(composite, SWT.READ_ONLY);
		targetTypeCombo.add("0- Simple");
		targetTypeCombo.add("1- Aggregation");
		targetTypeCombo.add("2- Composition");
		layoutData = new FormData();
		// FormAttachment(40, 85) puts the left edge at 40% of the composite width plus 85 pixels.
		// On a 1000-pixel composite the combo spans 485 to 700, which leaves room for the target
		// label between the columns.
		layoutData.left = new FormAttachment(40, 85);
		layoutData.right = new FormAttachment(70);
		layoutData.top = new FormAttachment(DependencyGeneralSection.nameText, 4);
		targetTypeCombo.setLayoutData(layoutData);
		targetTypeCombo.setEnabled(false);
		targetTypeLabel = new Label(composite, SWT.NULL);

		targetTypeLabel.setText("Type:");
		targetTypeLabel.setBackground(ColorConstants.white);

		layoutData = new FormData();
		layoutData.left = new FormAttachment(sourceTypeCombo, 85);
		layoutData.right = new FormAttachment(targetTypeCombo, -5);
		layoutData.top = new FormAttachment(targetTypeCombo, 0,
				SWT.CENTER);
		targetTypeLabel.setLayoutData(layoutData);

		//TEXTFIELDS

		//Source Role Text
		sourceRoleText = new Text(composite, SWT.BORDER);
		layoutData = new FormData();
		layoutData.left = new FormAttachment(sourceTypeLabel, 5);
		layoutData.right = new FormAttachment(30, 0);
		layoutData.top = new FormAttachment(sourceTypeCombo, 4);
		sourceRoleText.setLayoutData(layoutData);
		// The field stays enabled, so its text can still be selected and copied, while
		// setEditable(false) keeps the user from changing it.
		sourceRoleText.setEnabled(true);
		sourceRoleText.setEditable(false);
		sourceRoleLabel = new Label(composite, SWT.NULL);

		sourceRoleLabel.setText("Role:");
		sourceRoleLabel.setBackground(ColorConstants.white);

		layoutData = new FormData();
		layoutData.left = new FormAttachment(0, 0);
		layoutData.right = new FormAttachment(sourceRoleText, -5);
		layoutData.top = new FormAttachment(sourceRoleText, 0,
				SWT.CENTER);
		sourceRoleLabel.setLayoutData(layoutData);

		//Target Role Text
		targetRoleText = new Text(composite, SWT.BORDER);
		layoutData = new FormData();
		layoutData.left = new FormAttachment(40, 85);
		layoutData.right = new FormAttachment(70);
		layoutData.top = new FormAttachment(sourceTypeCombo, 4);
		targetRoleText.setLayoutData(layoutData);
		targetRoleText.setEditable(false);
		targetRoleLabel = new Label(composite, SWT.NULL);

		targetRoleLabel.setText("Role:");
		targetRoleLabel.setBackground(ColorConstants.white);

		layoutData = new FormData();
		layoutData.left = new FormAttachment(sourceRoleText, 85);
		layoutData.right = new FormAttachment(targetRoleText, -5);
		layoutData.top = new FormAttachment(targetRoleText, 0,
				SWT.CENTER);
		targetRoleLabel.setLayoutData(layoutData);

		//Source Multiplicity Text
		sourceMultiplicityText = new Text(composite, SWT.BORDER);
		layoutData = new FormData();
		layoutData.left = new FormAttachment(sourceMultiplicityLabel,
				85);
		layoutData.right = new FormAttachment(30, 0);
		layoutData.top = new FormAttachment(sourceRoleText, 4);
		sourceMultiplicityText.setLayoutData(layoutData);
		sourceMultiplicityText.setEditable(false);
		sourceMultiplicityLabel = new Label(composite, SWT.NULL);

		sourceMultiplicityLabel.setText("Multiplicity:");
		sourceMultiplicityLabel.setBackground(ColorConstants.white);

		layoutData = new FormData();
		layoutData.left = new FormAttachment(0, 0);
		layoutData.right = new FormAttachment(
				sourceMultiplicityText, -5);
		layoutData.top = new FormAttachment(sourceMultiplicityText, 0,
				SWT.CENTER);
		sourceMultiplicityLabel.setLayoutData(layoutData);

		//Target Multiplicity Text
		targetMultiplicityText = new Text(composite, SWT.BORDER);
		targetMultiplicityText.setEditable(false);
		layoutData = new FormData();
		layoutData.left = new FormAttachment(40, 85);
		layoutData.right = new FormAttachment(70, 0);
		layoutData.top = new FormAttachment(sourceRoleText, 4);
		targetMultiplicityText.setLayoutData(layoutData);
		targetMultiplicityLabel = new Label(composite, SWT.NULL);

		targetMultiplicityLabel.setText("Multiplicity:");
		targetMultiplicityLabel.setBackground(ColorConstants.white);

		layoutData = new FormData();
		layoutData.left = new FormAttachment(sourceMultiplicityText,
				85);
		layoutData.right = new FormAttachment(
				targetMultiplicityText, 5);
		layoutData.top = new FormAttachment(targetMultiplicityText, 0,
				SWT.CENTER);
		targetMultiplicityLabel.setLayoutData(layoutData);

		//Navigable Buttons

		//Source Navigable Button
		sourceNavigableButton = new Button(composite, SWT.CHECK);
		sourceNavigableButton.setBackground(ColorConstants.white);
		layoutData = new FormData();
		layoutData.left = new FormAttachment(
				sourceNavigableLabel, 85);
		layoutData.top = new FormAttachment(sourceMultiplicityText,
				4);
		sourceNavigableButton.setLayoutData(layoutData);
		sourceNavigableButton.setEnabled(false);
		sourceNavigableLabel = new Label(composite, SWT.NULL);

		sourceNavigableLabel.setText("Is Navigable:");
		sourceNavigableLabel.setBackground(ColorConstants.white);

		layoutData = new FormData();
		layoutData.left = new FormAttachment(0, 0);
		layoutData.right = new FormAttachment(sourceNavigableButton,
				-5);
		layoutData.top = new FormAttachment(sourceMultiplicityText,
				4);
		sourceNavigableLabel.setLayoutData(layoutData);

		//Target Navigable Button
		targetNavigableButton = new Button(composite, SWT.CHECK);
		targetNavigableButton.setBackground(ColorConstants.white);
		targetNavigableButton.setEnabled(false);
		layoutData = new FormData();
		layoutData.left = new FormAttachment(40, 85);
		layoutData.right = new FormAttachment(100);
		layoutData.top = new FormAttachment(
				targetMultiplicityText, 4);
		targetNavigableButton.setLayoutData(layoutData);
		targetNavigableLabel = new Label(composite, SWT.NULL);

		targetNavigableLabel.setText("Is Navigable:");
		targetNavigableLabel.setBackground(ColorConstants.white);

		layoutData = new FormData();
		layoutData.left = new FormAttachment(
				sourceMultiplicityText, 85);
		layoutData.right = new FormAttachment(
				targetNavigableButton, -15);
		layoutData.top = new FormAttachment(
				targetMultiplicityText, 4);
		targetNavigableLabel.setLayoutData(layoutData);
	}

	/**
	 * Hides the workbench Properties view found by its standard ID and then shows it again, which
	 * makes the view build its pages anew. Any exception along the chain, for example when there
	 * is no active window or page, is printed and otherwise ignored.
	 */
	public void reopenPropertySheet()
	{
		try
		{
			// Close the propertyView byHand
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.hideView(
							PlatformUI.getWorkbench()
									.getActiveWorkbenchWindow()
									.getActivePage()
									.findViewReference(
											"org.eclipse.ui.views.PropertySheet"));
			// reopen property View
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.showView("org.eclipse.ui.views.PropertySheet");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public boolean canEdit()
	{
		return true;
	}

	/**
	 * Requires DependencyGeneralSection.setInput to have stored an AssociationEditModel; any other
	 * kind of wire makes the cast throw ClassCastException. The model is given to the dialog both
	 * at creation and through setEditModel, and the line style is set before refresh so the dialog
	 * sees it.
	 */
	public static void editAssociation()
	{
		AssociationEditModel model = (AssociationEditModel) DependencyGeneralSection.editModel;

		IModelElementPropertiesDialog dialog = PointsFactory
				.getClassDiagramPoints()
				.createAssociationDialog(UMLPlugin.getShell(), model, true);

		dialog.setEditModel(model);

		AssociationGeneralSection.setLineStyle(SWT.LINE_SOLID);

		dialog.refresh();
	}

	/**
	 * These setters and getters work only after createContents has created the widgets. SWT's
	 * Text.setText throws IllegalArgumentException for null, so callers must pass a string.
	 */
	public static void setSourceMultiplicity(String multTetx)
	{
		sourceMultiplicityText.setText(multTetx);
	}

	public static void setTargetMultiplicity(String multText)
	{
		targetMultiplicityText.setText(multText);
	}

	public static void setSourceRole(String roleText)
	{
		sourceRoleText.setText(roleText);
	}

	public static void setTargetRole(String roleText)
	{
		targetRoleText.setText(roleText);
	}

	public static String getSourceRole()
	{
		return sourceRoleText.getText();
	}

	public static String getTargetRole()
	{
		return targetRoleText.getText();
	}

	/**
	 * Combo.select ignores an out-of-range index, so any value outside 0 to 2 leaves the current
	 * selection unchanged.
	 */
	public static void selectSourceType(int index)
	{
		sourceTypeCombo.select(index);
	}

	public static void selectTargetType(int index)
	{
		targetTypeCombo.select(index);
	}

	/**
	 * Combo.getSelectionIndex returns -1 when nothing is selected.
	 */
	public static int getSourceTypeIndex()
	{
		return sourceTypeCombo.getSelectionIndex();
	}

	public static int getTargetTypeIndex()
	{
		return targetTypeCombo.getSelectionIndex();
	}

}
