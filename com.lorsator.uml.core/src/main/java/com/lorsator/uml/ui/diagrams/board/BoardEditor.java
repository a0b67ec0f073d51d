/*
 * Builds an SWT panel of check boxes, combos and integer fields for a diagram board's grid, ruler
 * and snapping settings, and reads those widgets back as plain values. The constructor only stores
 * the viewer and edit model. createControl must run before any getter or loadFromModel, because it
 * is the only place the widget fields are assigned. When an edit model is present, createControl
 * ends by calling loadFromModel, which copies the model's Board into the widgets, writes a default
 * origin and spacing into the board when they are missing, and enables or disables every control
 * together. The getters turn widget state into points, dimensions, ruler units and SWT line style
 * numbers.
 */
package com.lorsator.uml.ui.diagrams.board;

import com.lorsator.uml.diagram.BoardDefaults;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.swt.IntegerText;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.board.RulerUnit;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * The public widget fields stay null until createControl runs, so any getter called earlier fails.
 */
public class BoardEditor {
	public Button snapToGridButton;
	public Button showGridButton;
	public Button showRulersButton;
	public Button snapToGeometryButton;
	public Button moveConnectorsButton;
	public Combo rulerUnitCombo;
	public Combo lineStyleCombo;
	public DiagramEditModel editModel;
	public GraphicalViewer viewer;

	public IntegerText gridOriginXText;
	public IntegerText gridOriginYText;
	public IntegerText gridSpacingXText;
	public IntegerText gridSpacingYText;
	
	public BoardEditor(GraphicalViewer viewer, DiagramEditModel editModel) {
		this.viewer = viewer;
		this.editModel = editModel;
	}

	/**
	 * Both origin fields are read on each call, so the point reflects whatever the fields hold at
	 * that moment.
	 */
	public Point getGridOrigin ()
	{
		return new Point(gridOriginXText.getValue(), gridOriginYText.getValue());
	}
	
	public Dimension getGridSpacing ()
	{
		return new Dimension(gridSpacingXText.getValue(), gridSpacingYText.getValue());
	}
	
	/**
	 * The combo's selection index is passed straight to RulerUnit.getByValue, so the item order
	 * set in createControl (inch, centimetre, pixel) decides which unit each index yields.
	 */
	public RulerUnit getRulerUnit ()
	{
		return RulerUnit.getByValue(rulerUnitCombo.getSelectionIndex());
	}
	
	/**
	 * Each boolean getter reports the current tick of its check box, not the board's stored flag;
	 * nothing in this class writes the widgets back to the model.
	 */
	public boolean isSnapToGrid ()
	{
		return snapToGridButton.getSelection();
	}
	
	public boolean isShowGrid ()
	{
		return showGridButton.getSelection();
	}
	
	public boolean isShowRulers ()
	{
		return showRulersButton.getSelection();
	}
	
	public boolean isSnapToGeometry ()
	{
		return snapToGeometryButton.getSelection();
	}
	
	public boolean isMoveConnectors ()
	{
		return moveConnectorsButton.getSelection();
	}
	
	public int getLineStyle ()
	{
		// Example: selecting "Dot" gives index 2 and line style 3, which getLineStyleName maps
		// back to "Dot". With no selection SWT returns -1, giving 0, which getLineStyleName treats
		// as Solid.
		int lineStyle = lineStyleCombo.getSelectionIndex()+1; // combo indices start at 0, line styles at 1
		return lineStyle;
	}
	
	/**
	 * Widgets are created in display order, and each check box is followed by an indented
	 * composite that holds its related settings.
	 */
	public Control createControl(Composite parent, int style) {
		Composite control = new Composite(parent, SWT.NONE);
		control.setLayout(new GridLayout());
		control.setLayoutData(new GridData(GridData.FILL_BOTH));

		showGridButton = new Button(control, SWT.CHECK);
		showGridButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			}
		});
		showGridButton.setText(UMLResources.getString("Ruler.grid.show.label"));
		// The initial tick comes from hasCustomGridColor. When an edit model exists, loadFromModel
		// at the end of this method replaces it with the board's own show-grid flag.
		showGridButton.setSelection(editModel != null && hasCustomGridColor(editModel));
		
		// add line style combo
		final Composite composite1 = new Composite(control, SWT.NONE);
		composite1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		final GridLayout layout1 = new GridLayout();
		// A 20-pixel margin indents the line style row under the show-grid check box, and two
		// columns place the label beside the combo.
		layout1.marginWidth = 20;
		layout1.numColumns = 2;
		composite1.setLayout(layout1);
		
		final Label label1 = new Label(composite1, SWT.NONE);
		label1.setText(UMLResources.getString("Ruler.grid.line.style.label")); 
		
		// add combo
		lineStyleCombo = new Combo(composite1, SWT.READ_ONLY);
		lineStyleCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			}
		});
		lineStyleCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Item order must stay Solid, Dash, Dot, Dash Dot, Dash Dot Dot, so that index plus one
		// matches the numbers getLineStyleName accepts.
		lineStyleCombo.setItems(new String[] { 
								"Solid",
								"Dash",
								"Dot",
								"Dash Dot", 
								"Dash Dot Dot"});
		
		snapToGridButton = new Button(control, SWT.CHECK);
		snapToGridButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			}
		});
		snapToGridButton.setText(UMLResources.getString(1082));
		
		Composite composite = new Composite(control, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.marginWidth = 20;
		layout.numColumns = 2;
		composite.setLayout(layout);
		
		// add group
		final Group group = new Group(composite, SWT.NONE);
		group.setText(UMLResources.getString(1083)); 
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		final GridLayout layout2 = new GridLayout();
		layout2.numColumns = 2;
		// Two columns place each label beside its IntegerText, giving one row for X and one for Y.
		group.setLayout(layout2);

		final Label label2 = new Label(group, SWT.NONE);
		label2.setText(UMLResources.getString(1084)); 

		// x value input region
		gridOriginXText = new IntegerText (group, SWT.NONE);
		gridOriginXText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		final Label label3 = new Label(group, SWT.NONE);
		label3.setText(UMLResources.getString(1085)); 

		gridOriginYText = new IntegerText (group, SWT.NONE);
		gridOriginYText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Group group2 = new Group(composite, SWT.NONE);
		group2.setText(UMLResources.getString(1086)); 
		group2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout3 = new GridLayout();
		layout3.numColumns = 2;
		group2.setLayout(layout3);

		Label label4 = new Label(group2, SWT.NONE);
		label4.setText(UMLResources.getString(1087));
		
		gridSpacingXText = new IntegerText (group2, SWT.NONE);
		gridSpacingXText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label5 = new Label(group2, SWT.NONE);
		label5.setText(UMLResources.getString(1088));
		
		gridSpacingYText = new IntegerText (group2, SWT.NONE);
		gridSpacingYText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		showRulersButton = new Button(control, SWT.CHECK);
		showRulersButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			}
		});
		showRulersButton.setText(UMLResources.getString(1089));

		Composite composite3 = new Composite(control, SWT.NONE);
		composite3.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout4 = new GridLayout();
		layout4.marginWidth = 20;
		layout4.numColumns = 2;
		composite3.setLayout(layout4);
		
		Label label6 = new Label(composite3, SWT.NONE);
		label6.setText(UMLResources.getString(1090)); 

		  rulerUnitCombo = new Combo(composite3, SWT.READ_ONLY);
		  rulerUnitCombo.addSelectionListener(new SelectionAdapter() {
			  public void widgetSelected(SelectionEvent e) {
			  }
		  });
		  rulerUnitCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		  // These texts must equal what loadFromModel later passes to setText, which uses
		  // RulerUnit names for its lookup.
		  rulerUnitCombo.setItems(new String[] { 
				  RulerUnit.INCH.getName(),
				  RulerUnit.CM.getName(),
				  RulerUnit.PIXEL.getName()});

		snapToGeometryButton = new Button(control, SWT.CHECK);
		snapToGeometryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			}
		});
		snapToGeometryButton.setText(UMLResources.getString(1091));
		
		moveConnectorsButton = new Button(control, SWT.CHECK);
		moveConnectorsButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			}
		});
		moveConnectorsButton.setText("Move Connectors with Shapes");
		
		if (editModel != null) {
			loadFromModel();
		}
		return control;
	}

	// true when the diagram's foreground and background colours differ
	public static boolean hasCustomGridColor (DiagramEditModel editModel)
	{
		// Null counts as a colour of its own: both null gives false, exactly one null gives true,
		// and two non-null values give true only when equals fails. For example, black on white
		// gives true and white on white gives false.
		RGB boardColor = editModel.getForegroundRGB(); 
		RGB boardBkgColor = editModel.getBackgroundRGB();
		if (boardColor == null) {
			return (boardBkgColor != null) ? true : false;
		}
		else if (boardBkgColor == null) {
			return (boardColor != null) ? true : false;
		}
		return boardColor.equals(boardBkgColor) ? false : true;
	}
	
	public boolean isReadOnly() {
		return editModel.isVisible();
	}

	/**
	 * Needs the widgets built by createControl and a non-null edit model, and it both reads from
	 * and writes to the board.
	 */
	public void loadFromModel() 
	{
		Board board = editModel.getBoard();
		
		snapToGridButton.setSelection(board.isSnapToGrid());
		showGridButton.setSelection(board.isGridShown());
		
		Point boardOrigin = board.getOrigin();
		// A missing origin is replaced by the BoardDefaults value and stored on the board, so
		// later reads of the model see the same point the fields show.
		if (boardOrigin == null) {
			boardOrigin = BoardDefaults.createGridOrigin();
			board.setOrigin(boardOrigin);
		}
		gridOriginXText.setValue(boardOrigin.x);
		gridOriginYText.setValue(boardOrigin.y);

		Dimension gridSpacing = board.getSize();
		// Spacing follows the same pattern: the default is written back to the board before its
		// width and height fill the fields.
		if (gridSpacing == null) {
			gridSpacing = BoardDefaults.createGridSpacing();
			board.setSize(gridSpacing);
		}
		gridSpacingXText.setValue(gridSpacing.width);
		gridSpacingYText.setValue(gridSpacing.height);
		
		showRulersButton.setSelection(board.isRulerVisible());
		snapToGeometryButton.setSelection(board.isRulerSnap());
		
		moveConnectorsButton.setSelection(board.isSnapEnabled());
		
		// On a read-only combo, setText selects the item whose text matches, so the board's unit
		// name and the line style name must equal an entry added in createControl.
		rulerUnitCombo.setText(board.getRulerUnit().getName());
		// The board's getZoom value is read as the line style number, and getLineStyleName turns
		// any value outside one to five into Solid.
		lineStyleCombo.setText(getLineStyleName(board.getZoom()));
		
		// Every input is enabled or disabled together. isEnabled is the negation of isReadOnly,
		// which returns the edit model's isVisible result.
		boolean isEnabled = isReadOnly() == false;
		snapToGridButton.setEnabled(isEnabled);
		showGridButton.setEnabled(isEnabled);
		gridOriginXText.setEnabled(isEnabled);
		gridOriginYText.setEnabled(isEnabled);
		gridSpacingXText.setEnabled(isEnabled);
		gridSpacingYText.setEnabled(isEnabled);
		
		rulerUnitCombo.setEnabled(isEnabled);
		lineStyleCombo.setEnabled(isEnabled);
		showRulersButton.setEnabled(isEnabled);
		snapToGeometryButton.setEnabled(isEnabled);
		moveConnectorsButton.setEnabled(isEnabled);
	}
	
	/**
	 * Inverse of getLineStyle: maps SWT line style numbers one to five to the combo's item texts,
	 * and maps anything else, such as 0 from an empty selection, to Solid.
	 */
	private String getLineStyleName (int lineStyle)
	{
		String name;
		switch (lineStyle) {
		case 1: // SWT.LINE_SOLID:
			name = "Solid";
			break;
		case 2: // SWT.LINE_DASH:
			name = "Dash";
			break;
		case 3: // SWT.LINE_DOT:
			name = "Dot";
			break;
		case 4: // SWT.LINE_DASHDOT:
			name = "Dash Dot";
			break;
		case 5: // SWT.LINE_DASHDOTDOT:
			name = "Dash Dot Dot";
			break;
		default:
			name = "Solid";
		}
		return name;
	}
}
