/*
 * Builds a tabbed-property page for a diagram board and keeps its widgets and the selected
 * DiagramEditModel in step. createControls lays out the checkboxes, two groups of integer fields
 * and a read-only ruler-unit combo. setInput then binds the instance to the first selected
 * EditPart's model and viewer. refresh copies board state into every widget, hands the model to
 * the four integer fields, pushes the board to the viewer and recomputes the background colour.
 * Grid, snap-to-grid, ruler and ruler-unit changes build and execute a BoardPropertiesCommand,
 * while snap-enabled and move-connectors write straight to the board; all of these read editModel,
 * so setInput must run first.
 */
package com.lorsator.uml.ui.properties.sections.editor;

import com.lorsator.uml.diagram.BoardPropertiesCommand;
import com.lorsator.uml.ui.diagrams.board.BoardEditor;
import com.lorsator.uml.ui.diagrams.board.PropertiesHelper;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.RulerUnit;
import com.lorsator.uml.ui.preferences.DiagramBoardTabFieldEditor;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Property section for a diagram board's grid, snapping, grid origin and spacing, ruler and
 * connector settings. The board editor is static; each instance edits the model its own setInput
 * assigned.
 */
public class EditorBordPropertiesSection extends AbstractPropertySection {

	public Text labelText;

	private CLabel rulerUnitLabel;
	private CLabel xLabel;
	private CLabel yLabel;
	private CLabel widthLabel;
	private CLabel heightLabel;
	private Group gridOriginGroup;
	private Button gridButton;

	private Button snapToGridButton;
	private Button rulerButton;
	private Button snapEnabledButton;

	private IntegerTextXProperty xProperty;
	private IntegerTextYProperty yProperty;
	private IntegerTextWidthProperty widthProperty;
	private IntegerTextHeightProperty heightProperty;

	private CCombo unitCombo;

	public Combo rulerUnitCombo;
	public static DiagramEditModel lastModel;

	private IStructuredSelection selection;
	public static BoardEditor boardEditor;
	/**
	 * Viewer of the selected edit part's root, set in setInput; createBoardCommand and refresh
	 * both pass it on.
	 */
	private GraphicalViewer viewer;
	/**
	 * Reassigned by every setInput call of this instance.
	 */
	public DiagramEditModel editModel;
	/**
	 * Selected edit part, kept so setInput can reach its root viewer.
	 */
	private EditPart editPart;


	/**
	 * Last command built by the grid, snap-to-grid, ruler or ruler-unit listener; the listener
	 * executes it directly, and each later click overwrites it.
	 */
	private Command pendingCommand;
	private Button moveConnectorsButton;

	public EditorBordPropertiesSection()
	{
		super();

	}

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		// Each control below is placed with FormData that points at controls created earlier, so
		// creation order must stay as written. The snap-to-grid row hangs off gridButton, the
		// ruler row off gridOriginGroup and the combo off rulerButton; calling a layout method
		// before its anchor exists would give it a null anchor.
		Composite composite = getWidgetFactory().createFlatFormComposite(parent);

		gridButton = getWidgetFactory().createButton(composite, "Grid ", SWT.CHECK | SWT.FLAT);
		gridButton.setLayoutData(gridButtonLayout());
		gridButton.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent event)
				{
					// A fresh command is built on each click from the model and the current widget
					// states, so it sees the checkbox after SWT has toggled it.
					pendingCommand = createBoardCommand();
					pendingCommand.execute();

				} });
		snapToGridButton = getWidgetFactory().createButton(composite, "Snap to Grid ", SWT.CHECK | SWT.FLAT);
		snapToGridButton.setLayoutData(snapToGridLayout());
		snapToGridButton.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent event)
				{
					pendingCommand = createBoardCommand();
					pendingCommand.execute();

				} });

		gridOriginGroup = getWidgetFactory().createGroup(composite, "Grid Origin");
		gridOriginGroup.setLayout(new FormLayout());
		gridOriginGroup.setLayoutData(gridOriginLayout());
		xLabel = getWidgetFactory().createCLabel(gridOriginGroup, "x: ");
		xLabel.setLayoutData(xLabelLayout());
		xProperty = new IntegerTextXProperty(gridOriginGroup, 0);
		// Preference values only fill the fields until refresh replaces them with the bound
		// model's origin and spacing.
		xProperty.setValue(DiagramBoardTabFieldEditor.getGridOriginX());
		xProperty.setLayoutData(xPropertyLayout());
		xProperty.setBackground(ColorManager.white);
		yLabel = getWidgetFactory().createCLabel(gridOriginGroup, "y: ");
		yLabel.setLayoutData(yLabelLayout());
		yProperty = new IntegerTextYProperty(gridOriginGroup, 0);
		yProperty.setValue(DiagramBoardTabFieldEditor.getGridOriginY());
		yProperty.setLayoutData(yPropertyLayout());
		yProperty.setBackground(ColorManager.white);
		// spacer label below the last row
		CLabel dummy = getWidgetFactory().createCLabel(gridOriginGroup, " ");
		FormData dummyData = new FormData();
		dummyData.top = new FormAttachment(yLabel, 0);
		dummy.setLayoutData(dummyData);

		Group gridSpacingGroup = getWidgetFactory().createGroup(composite, "Grid Spacing");
		gridSpacingGroup.setLayout(new FormLayout());
		gridSpacingGroup.setLayoutData(gridSpacingLayout());
		widthLabel = getWidgetFactory().createCLabel(gridSpacingGroup, "width:");
		widthLabel.setLayoutData(widthLabelLayout());
		widthProperty = new IntegerTextWidthProperty(gridSpacingGroup, 0);
		widthProperty.setValue(DiagramBoardTabFieldEditor.getGridSpacingWidth());
		widthProperty.setLayoutData(widthPropertyLayout());
		widthProperty.setBackground(ColorManager.white);
		heightLabel = getWidgetFactory().createCLabel(gridSpacingGroup, "height:");
		heightLabel.setLayoutData(heightLabelLayout());
		heightProperty = new IntegerTextHeightProperty(gridSpacingGroup, 0);
		heightProperty.setValue(DiagramBoardTabFieldEditor.getGridSpacingHeight());
		heightProperty.setLayoutData(heightPropertyLayout());
		heightProperty.setBackground(ColorManager.white);
		// spacer label below the last row
		dummy = getWidgetFactory().createCLabel(gridSpacingGroup, " ");
		dummyData = new FormData();
		dummyData.top = new FormAttachment(heightLabel, 0);
		dummy.setLayoutData(dummyData);

		rulerButton = getWidgetFactory().createButton(composite, "Ruler ", SWT.CHECK | SWT.FLAT);
		rulerButton.setLayoutData(rulerButtonLayout());
		rulerButton.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent event)
				{
					pendingCommand = createBoardCommand();
					pendingCommand.execute();
				} });

		rulerUnitLabel = getWidgetFactory().createCLabel(composite, "Ruler unit");
		rulerUnitLabel.setLayoutData(rulerUnitLabelLayout());

		// Its item order (inch, cm, pixel) defines the index that getRulerUnit passes to
		// RulerUnit.getByValue, so reordering the items changes which unit a displayed name maps
		// to.
		rulerUnitCombo = new Combo(composite, SWT.READ_ONLY);
		rulerUnitCombo.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent event)
				{
					pendingCommand = createBoardCommand();
					pendingCommand.execute();

				} });
		rulerUnitCombo.setLayoutData(unitComboLayout());
		rulerUnitCombo.setItems(new String[] { RulerUnit.INCH.getName(), RulerUnit.CM.getName(),
				RulerUnit.PIXEL.getName() });

		snapEnabledButton = getWidgetFactory().createButton(composite, "Snap Enabled ", SWT.CHECK | SWT.FLAT);
		snapEnabledButton.setLayoutData(snapEnabledLayout());
		snapEnabledButton.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent event)
				{ editModel.getBoard().setRulerSnap(isSnapEnabled()); refresh();
				} });
		moveConnectorsButton = getWidgetFactory().createButton(composite, "Move Connectors with Shapes", SWT.CHECK | SWT.FLAT);
			
		moveConnectorsButton.setLayoutData(moveConnectorsLayout());
		moveConnectorsButton.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent event)
				{ editModel.getBoard().setConnectionFeedbackEnabled(isMoveConnectors()); refresh();

				} });

	}

	/**
	 * Reads the model, so setInput must have run at least once; before that the field is null.
	 */
	public boolean isDiagramEditable()
	{
		return editModel.isVisible();

	}


	@Override
	public void setInput(IWorkbenchPart part, ISelection selection)
	{
		super.setInput(part, selection);
		Assert.isTrue(selection instanceof IStructuredSelection);
		Object input = ((IStructuredSelection) selection).getFirstElement();
		editPart=(EditPart)input;
		// An empty selection gives a null first element, which passes the cast above but fails
		// this assertion with an AssertionFailedException.
		Assert.isTrue(input instanceof EditPart);
		// The edit part's model must be a DiagramEditModel; any other model type throws
		// ClassCastException here.
		editModel = (DiagramEditModel) ((EditPart) input).getModel();

		// The viewer is taken from the edit part's root, not from part, so each new selection
		// brings its own viewer.
		viewer = (GraphicalViewer) editPart.getRoot().getViewer();
	}

	public RulerUnit getRulerUnit() {
		// When nothing is selected the index is -1, and it is passed on unchanged; the selection
		// itself is set by refresh through setText.
		return RulerUnit.getByValue(rulerUnitCombo.getSelectionIndex());

	}


	/**
	 * Model-to-widget sync, run by the tabbed framework and by the snap-enabled and
	 * move-connectors listeners; it builds no command.
	 */
	public void refresh()
	{
		gridButton.setSelection(editModel.getBoard().isGridShown());
		snapToGridButton.setSelection(editModel.getBoard().isSnapToGrid());
		// Each integer field receives the model before its value, so its own handleSelection
		// writes origin or spacing into the model bound now rather than into an earlier one.
		xProperty.setEditModel(editModel);
		xProperty.setValue(editModel.getBoard().getOrigin().x);
		yProperty.setEditModel(editModel);
		yProperty.setValue(editModel.getBoard().getOrigin().y);
		widthProperty.setEditModel(editModel);
		widthProperty.setValue(editModel.getBoard().getSize().width);
		heightProperty.setEditModel(editModel);
		heightProperty.setValue(editModel.getBoard().getSize().height);
		rulerButton.setSelection(editModel.getBoard().isShowRulers());
		// On a read-only Combo, setText takes effect only when the name matches one of the three
		// items; that is how the selection index read by getRulerUnit gets set.
		rulerUnitCombo.setText(editModel.getBoard().getRulerUnit().getName());
		snapEnabledButton.setSelection(editModel.getBoard().isRulerSnap());
		moveConnectorsButton.setSelection(editModel.getBoard().isConnectionFeedbackEnabled());
		PropertiesHelper.applyBoardToViewer(viewer, editModel);


		// With the grid shown, the background becomes the foreground RGB if the board has a custom
		// grid colour and pale blue otherwise; with the grid hidden, the current background is
		// written back unchanged. For example, grid shown and no custom colour gives paleBlue's
		// RGB on every refresh.
		RGB rgb = editModel.getBoard().isGridShown() ?
			(BoardEditor.hasCustomGridColor(editModel) ?
				editModel.getForegroundRGB() : ColorManager.paleBlue.getRGB()) :
			editModel.getBackgroundRGB();
		editModel.setBackgroundRGB(rgb);
	}
	/**
	 * These readers report each checkbox as it is now, not the model value; createBoardCommand
	 * reads them right after a click.
	 */
	public boolean isSnapToGrid() {

		return snapToGridButton.getSelection();
	}
	public boolean isGridVisible() {

		return gridButton.getSelection();
	}

	public boolean isRulerVisible() {
		return rulerButton.getSelection();
	}

	public boolean isSnapEnabled() {
		return snapEnabledButton.getSelection();
	}
	public boolean isMoveConnectors()
	{
		return moveConnectorsButton.getSelection();
	}


	public Button getGridButton() {
		return gridButton;
	}


	/**
	 * Replaces only the field: the listener and layout from createControls stay on the original
	 * button, while refresh and isGridVisible switch to the new one.
	 */
	public void setGridButton(Button gridButton) {
		this.gridButton = gridButton;
	}


	public Button getRulerButton() {
		return rulerButton;
	}


	public void setRulerButton(Button rulerButton) {
		this.rulerButton = rulerButton;
	}


	public CCombo getUnitCombo() {
		return unitCombo;
	}


	public void setUnitCombo(CCombo unitCombo) {
		this.unitCombo = unitCombo;
	}


	public Button getSnapEnabledButton() {
		return snapEnabledButton;
	}


	public void setSnapEnabledButton(Button snapEnabledButton) {
		this.snapEnabledButton = snapEnabledButton;
	}


	public Button getSnapToGridButton() {
		return snapToGridButton;
	}


	public void setSnapToGridButton(Button snapToGridButton) {
		this.snapToGridButton = snapToGridButton;
	}

	private FormData snapEnabledLayout()
	{
		FormData data = new FormData();
		// Only top is attached, so FormLayout puts the control against the composite's left edge.
		data.top = new FormAttachment(rulerUnitLabel, 8, 5);
		return data;
	}
	private FormData moveConnectorsLayout()
	{
		FormData data = new FormData();
		data.top = new FormAttachment(snapEnabledButton, 8, 5);
		return data;
	}	

	private FormData unitComboLayout() {
		FormData data = new FormData();
		data.top = new FormAttachment(rulerButton, 8, 5);
		// The left edge sits 85 px right of rulerButton's left edge and the right edge 400 px
		// short of the composite's right edge. On a 600 px wide composite, with rulerButton at x
		// 0, the combo spans 85 to 200, which is 115 px.
		data.left = new FormAttachment(rulerButton, 85, SWT.LEFT);
		data.right = new FormAttachment(100, -400);
		return data;
	}

	private FormData rulerUnitLabelLayout() {
		FormData data = new FormData();
		data.top = new FormAttachment(rulerButton, 5);
		data.left = new FormAttachment(0, 20);
		return data;
	}

	private FormData rulerButtonLayout() {
		FormData data = new FormData();
		data.top = new FormAttachment(gridOriginGroup, 10);
		return data;
	}

	private FormData gridButtonLayout() {
		FormData data = new FormData();
		// Offset -5 lifts the grid checkbox 5 px above the composite's top edge.
		data.top = new FormAttachment(0, -5);

		return data;
	}

	private FormData snapToGridLayout() {
		FormData data = new FormData();
		data.top = new FormAttachment(gridButton, 2, 40);

		return data;
	}

	private FormData widthPropertyLayout() {
		FormData data = new FormData();
		data.left = new FormAttachment(widthLabel, 40, SWT.LEFT);
		// Both spacing fields end 15 px inside the group's right edge, so they stretch with the
		// group.
		data.right = new FormAttachment(100, -15);
		data.top = new FormAttachment(0, 10);
		return data;
	}

	private FormData heightPropertyLayout() {
		FormData data = new FormData();
		data.left = new FormAttachment(heightLabel, 40, SWT.LEFT);
		data.right = new FormAttachment(100, -15);
		data.top = new FormAttachment(widthLabel, 15);
		return data;
	}

	private FormData yPropertyLayout() {
		FormData data = new FormData();
		data.left = new FormAttachment(yLabel, 20, SWT.LEFT);
		data.right = new FormAttachment(100, -15);
		data.top = new FormAttachment(xLabel, 15);
		return data;
	}

	private FormData xPropertyLayout() {
		FormData data = new FormData();
		data.left = new FormAttachment(xLabel, 20, SWT.LEFT);
		data.right = new FormAttachment(100, -15);
		data.top = new FormAttachment(0, 12);
		return data;
	}

	private FormData heightLabelLayout() {
		FormData data = new FormData();
		data.left = new FormAttachment(widthLabel, 0, SWT.LEFT);
		data.top = new FormAttachment(widthLabel, 15);
		return data;
	}

	public FormData gridOriginLayout() {
		FormData data = new FormData();
		data.left = new FormAttachment(gridButton, 20, SWT.LEFT);
		// The origin group ends at 45% of the composite width, and gridSpacingLayout starts the
		// spacing group 5 px after that point. On 600 px the origin group ends at 270 and spacing
		// runs from 275 to 584; both hang 30 px below gridButton's bottom.
		data.right = new FormAttachment(45, 0);
		data.top = new FormAttachment(gridButton, 30, SWT.BOTTOM);
		return data;
	}

	public FormData gridSpacingLayout() {
		FormData data = new FormData();
		data.left = new FormAttachment(45, 5);
		data.right = new FormAttachment(100, -16);
		data.top = new FormAttachment(gridButton, 30, SWT.BOTTOM);
		return data;
	}

	public FormData labelTextLayout() {
		FormData data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(labelText, -5);
		data.top = new FormAttachment(labelText, 0, SWT.CENTER);
		return data;
	}

	public FormData contentLayout() {
		FormData data = new FormData();
		data.left = new FormAttachment(0, 85);
		data.right = new FormAttachment(100, 0);
		data.top = new FormAttachment(0, 0);
		return data;
	}

	public FormData xLabelLayout() {
		FormData data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.top = new FormAttachment(0, 12);
		return data;
	}

	private FormData widthLabelLayout() {
		FormData data = new FormData();
		data.left = new FormAttachment(widthLabel, 20, SWT.LEFT);
		data.top = new FormAttachment(0, 12);
		return data;
	}

	public FormData yLabelLayout() {
		FormData data = new FormData();
		data.left = new FormAttachment(xLabel, 0, SWT.LEFT);
		data.top = new FormAttachment(xLabel, 15);
		return data;
	}

	public Command createBoardCommand() {

		// Builds a new command on each call from the model and viewer bound by setInput. Label,
		// status, origin, size and connection feedback come from the model, and the remaining
		// flags from the live widgets.
		BoardPropertiesCommand command = new BoardPropertiesCommand(editModel, viewer);

		command.setNewLabel(editModel.getTitleLabel());
		command.setNewText(editModel.getStatus());
		command.setNewOrigin(editModel.getBoard().getOrigin());
		command.setNewSize(editModel.getBoard().getSize());
		command.setNewRuler(getRulerUnit());
		command.setNewGridVisible(isSnapToGrid());
		command.setNewUseDefaultColor(isGridVisible());
		command.setClearLabel(false);
		command.setNewLabelText("");
		command.setSnapGrid(isRulerVisible());
		command.setNewSnapRuler(isSnapEnabled());
		command.setNewFlagY(editModel.getBoard().isConnectionFeedbackEnabled());

		return command;
	}


	public static void setPendingCommand(EditorBordPropertiesSection editorBordPropertiesSection,
			Command command) {
		// These static accessors let other code set or read an instance's command; the next grid,
		// ruler or unit click overwrites whatever was set.
		editorBordPropertiesSection.pendingCommand = command;
	}


	public static Command getPendingCommand(EditorBordPropertiesSection editorBordPropertiesSection) {
		return editorBordPropertiesSection.pendingCommand;
	}

}
