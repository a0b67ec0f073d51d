/*
 * Edits the margins, scale and grid option of a DiagramPrinter, and shows a clickable overview
 * preview and a scaled preview. Any edit to the numeric fields reaches propertyChange, which calls
 * applyToPrinter to copy every field into the printer; refreshPreviews then recomputes the fit
 * scale and redraws both images. A click on the overview picks the page offset that "print now"
 * prints, while OK prints the whole diagram. The printer-setup action swaps in a new
 * DiagramPrinter and disposes the old one. The dialog owns the printer and both images until close
 * disposes them.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorPrinter;
import com.lorsator.uml.standard.LorsatorPrinterDialog;
import com.lorsator.uml.swt.FloatText;
import com.lorsator.uml.swt.IntegerText;
import com.lorsator.uml.ui.diagrams.DiagramPrinter;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.pelteno.license.HiddenLicenseManager;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class PrintDiagramDialog extends Dialog implements PropertyChangeListener
{
	// ===========================================================
	// Static Class Members
	// ===========================================================

	/** Size of the scaled preview image, 500 x 500 pixels. */
	private static final Dimension defaultPreviewSize = new Dimension(500, 500);
	/**
	 * Returned by getPreviewSize while the overview label still has a zero size, for example
	 * before the first layout.
	 */
	private static final Dimension minimumPreviewSize = new Dimension(300, 300);

	// ===========================================================
	// Members
	// ===========================================================

	private Label diagramLabel;
	/**
	 * Shows the image rendered at the fixed default preview size.
	 */
	private Label marginLabel;

	private FloatText scaleText;

	private Button restoreButton;
	private Button actualSizeButton;
	private Button fitButton;
	private Button printerSetupButton;
	private Button printButton;

	private IntegerText bottomMarginText;
	private IntegerText leftMarginText;
	private IntegerText rightMarginText;
	private IntegerText topMarginText;

	/** Offset of the printed image where a user clicks inside the image thumbnail. */
	private Point offset = new Point(0, 0);
	private String jobName;

	/** Reference to the printing diagram page. */
	private DiagramPrinter printer;
	/**
	 * Set true here and in the constructor; when it is false, createDialogArea disables the fit
	 * button and limits the scale field to at most 1.
	 */
	private boolean scaleEnabled = true;
	/** Scale computed by the printer to fit the diagram. */
	private float scale;

	/**
	 * Both images are disposed before they are replaced and again in close, so only the current
	 * pair is ever held.
	 */
	private Image diagramImage;
	private Image marginImage;

	// ===========================================================
	// Constructors
	// ===========================================================

	public PrintDiagramDialog(Shell shell, DiagramPrinter printer) {
		super(shell);
		this.printer = printer;
		scaleEnabled = true;
	}

	/** Replaces the DiagramPrinter instance used by the dialog. */
	public void setPrinter(DiagramPrinter printer) {
		// The previous instance is not disposed here, and the previews are not redrawn until the
		// next change.
		this.printer = printer;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobName() {
		return jobName;
	}

	public Dimension getPreviewSize() {
		Point size = diagramLabel.getSize();
		// A zero width or height means the label has not been laid out, so a 300 x 300 preview is
		// used instead of an empty one.
		if (size.x == 0 || size.y == 0) {
			return minimumPreviewSize;
		} else {
			return new Dimension(size.x, size.y);
		}
	}

	public void setShellTitle(String title) {
		getShell().setText(title);
	}

	@Override
	public boolean close() {
		// The printer and both images are disposed after the window closes; the null checks cover
		// a dialog closed before any preview was rendered.
		boolean closed = super.close();
		printer.dispose();
		if (marginImage != null) {
			marginImage.dispose();
		}
		if (diagramImage != null) {
			diagramImage.dispose();
		}
		return closed;
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Fired by any of the five numeric fields; every change copies all five values to the
		// printer, not just the edited one.
		applyToPrinter();
	}

	public Dimension getDefaultPreviewSize() {
		return defaultPreviewSize;
	}

	/**
	 * Adds the printer setup, restore-from-preferences and store-as-preferences actions; the third
	 * button only saves the field values and does not print.
	 */
	public void createButtonRow(Composite composite) {
		Composite composite2 = new Composite(composite, SWT.NONE);
		composite2.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		RowLayout rl2 = new RowLayout();
		rl2.spacing = 10;
		composite2.setLayout(rl2);

		printerSetupButton = new Button(composite2, SWT.NONE);
		printerSetupButton.setText(UMLResources.getString(670));
		printerSetupButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				showPrinterDialog();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				showPrinterDialog();
			}
		});

		restoreButton = new Button(composite2, SWT.NONE);
		restoreButton.setText(UMLResources.getString(671));
		restoreButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				resetFromPreferences();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				resetFromPreferences();
			}
		});

		printButton = new Button(composite2, SWT.NONE);
		printButton.setText(UMLResources.getString(672));
		printButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				savePreferences();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				savePreferences();
			}
		});
	}

	@Override
	public void createButtonsForButtonBar(Composite parent) {
		// OK goes through okPressed, which prints the whole diagram and not just the page at the
		// selected offset.
		createButton(parent, IDialogConstants.OK_ID, UMLResources.getString(679), true);
		createButton(parent, IDialogConstants.CANCEL_ID, UMLResources.getString(680), false);
	}

	public void createMainControls(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);

		// Creation order sets the layout order in the single column; all four groups must exist
		// before createDialogArea calls refreshPreviews.
		createScaleGroup(composite);
		createMarginGroup(composite);
		createButtonRow(composite);
		createPreviewGroup(composite);
	}

	@Override
	public Control createDialogArea(Composite parent) {
		setShellTitle(UMLResources.getString(438));

		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		composite.setLayout(layout);

		createMainControls(composite);
		createOrientationGroup(composite);

		// Must run after both create calls, because it reads the printer and writes to
		// diagramLabel, marginLabel and scaleText; it also sets the scale used just below.
		refreshPreviews();

		if (!scaleEnabled) {
			fitButton.setEnabled(false);
			// The fit scale is used only when it shrinks the diagram: a fit of 0.4 gives 0.4,
			// while a fit of 2.5 gives 1.0.
			if (scale < 1) {
				scaleText.setValue(scale);
			} else {
				scaleText.setValue(1.0f);
			}
		}
		return composite;
	}

	public void createPreviewGroup(Composite composite) {
		Group group = new Group(composite, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_BOTH));
		group.setLayout(new FillLayout(SWT.VERTICAL));
		group.setText(UMLResources.getString(673));

		diagramLabel = new Label(group, SWT.BORDER);
		// Clicking the preview selects the offset of the printed image
		diagramLabel.addMouseListener(new MouseListener() {
			public void mouseDoubleClick(MouseEvent e) {
				updateOffsetFromClick(e.x, e.y);
			}

			public void mouseDown(MouseEvent e) {
			}

			public void mouseUp(MouseEvent e) {
				updateOffsetFromClick(e.x, e.y);
			}
		});
	}

	public void createMarginGroup(Composite composite) {
		Group group = new Group(composite, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_BOTH));
		group.setText(UMLResources.getString(665));

		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		group.setLayout(layout);

		new Label(group, SWT.LEFT).setText(UMLResources.getString(666));
		topMarginText = new IntegerText(group, SWT.NONE);
		topMarginText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Margins cannot go below zero. The value is set before the listener is registered, so
		// only later edits reach applyToPrinter.
		topMarginText.setMinValue(0);
		topMarginText.setValue(printer.getMarginTop());
		topMarginText.addPropertyChangeListener(this);

		new Label(group, SWT.LEFT).setText(UMLResources.getString(667));
		bottomMarginText = new IntegerText(group, SWT.NONE);
		bottomMarginText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		bottomMarginText.setMinValue(0);
		bottomMarginText.setValue(printer.getMarginBottom());
		bottomMarginText.addPropertyChangeListener(this);

		new Label(group, SWT.LEFT).setText(UMLResources.getString(668));
		leftMarginText = new IntegerText(group, SWT.NONE);
		leftMarginText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		leftMarginText.setMinValue(0);
		leftMarginText.setValue(printer.getMarginLeft());
		leftMarginText.addPropertyChangeListener(this);

		new Label(group, SWT.LEFT).setText(UMLResources.getString(669));
		rightMarginText = new IntegerText(group, SWT.NONE);
		rightMarginText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		rightMarginText.setMinValue(0);
		rightMarginText.setValue(printer.getMarginRight());
		rightMarginText.addPropertyChangeListener(this);
	}

	public void createOrientationGroup(Composite composite) {
		Group group = new Group(composite, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_BOTH));
		group.setText(UMLResources.getString(676));
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		group.setLayout(layout);

		// The scaled preview has no mouse listener; only the overview label takes clicks.
		marginLabel = new Label(group, SWT.BORDER);

		Composite composite2 = new Composite(group, SWT.NONE);
		RowLayout rl2 = new RowLayout();
		rl2.spacing = 10;
		composite2.setLayout(rl2);
		composite2.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

		// Toggles grid printing on the printer and redraws the previews through
		// onOrientationChanged.
		Button showGridCheckbox = new Button(composite2, SWT.CHECK);
		showGridCheckbox.setText(UMLResources.getString(677));
		showGridCheckbox.setSelection(printer.isShowGrid());
		showGridCheckbox.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				onOrientationChanged(e);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				onOrientationChanged(e);
			}
		});

		// Prints only the page at the offset chosen in the overview.
		Button printNowButton = new Button(composite2, SWT.NONE);
		printNowButton.setText(UMLResources.getString(678));
		printNowButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				printDiagram();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				printDiagram();
			}
		});
	}

	public void createScaleGroup(Composite composite) {
		Group group = new Group(composite, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		group.setLayout(layout);
		group.setText(UMLResources.getString(435));

		Composite composite2 = new Composite(group, SWT.NONE);
		composite2.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 2;
		composite2.setLayout(layout2);

		new Label(composite2, SWT.LEFT).setText(UMLResources.getString(674));
		scaleText = new FloatText(composite2, SWT.NONE);
		scaleText.setLayoutData(new GridData(GridData.FILL_BOTH));
		// The 0.05 step holds only until the first refreshPreviews, which replaces it with one
		// fortieth of the fit scale.
		scaleText.setMinValue(.05f);
		scaleText.setIncrement(.05f);
		scaleText.setValue(printer.getScale());
		scaleText.addPropertyChangeListener(this);
		scaleText.setEnabled(scaleEnabled);

		Composite composite3 = new Composite(group, SWT.NONE);
		composite3.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		RowLayout rl3 = new RowLayout();
		rl3.spacing = 10;
		composite3.setLayout(rl3);

		fitButton = new Button(composite3, SWT.NONE);
		fitButton.setText(UMLResources.getString(433));
		fitButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				applyCurrentScale();
			}

			public void applyCurrentScale() {
				// The fit scale from the last refreshPreviews is copied into the field only when
				// this feature check returns true; otherwise the click does nothing.
				if (HiddenLicenseManager.isFeatureEnable(KernelBridge.licenseContext, 8, true)) {
					scaleText.setValue(scale);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				applyCurrentScale();
			}
		});

		actualSizeButton = new Button(composite3, SWT.NONE);
		actualSizeButton.setText(UMLResources.getString(675));
		actualSizeButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				applyActualSize();
			}

			public void applyActualSize() {
				// Sets the scale to 1.0 under the same feature check as the fit button.
				if (HiddenLicenseManager.isFeatureEnable(KernelBridge.licenseContext, 8, true)) {
					scaleText.setValue(1.0f);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				applyActualSize();
			}
		});
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void resetFromPreferences() {
		// Preference values are written to the printer and to the fields; applyToPrinter then
		// reads the fields back and redraws, so the printer ends up matching what the fields
		// accept.
		float scale = UMLPreferences.getPrintScale();
		int pt = UMLPreferences.getPrintMarginTop();
		int pb = UMLPreferences.getPrintMarginBottom();
		int pl = UMLPreferences.getPrintMarginLeft();
		int pr = UMLPreferences.getPrintMarginRight();

		printer.setScale(scale);
		printer.setMarginTop(pt);
		printer.setMarginBottom(pb);
		printer.setMarginLeft(pl);
		printer.setMarginRight(pr);

		scaleText.setValue(scale);
		topMarginText.setValue(pt);
		bottomMarginText.setValue(pb);
		leftMarginText.setValue(pl);
		rightMarginText.setValue(pr);

		applyToPrinter();
	}

	@Override
	public void okPressed() {
		// Printing comes before super.okPressed because that closes the dialog, and close disposes
		// the printer.
		printer.printDiagram(jobName);
		super.okPressed();
	}

	public void printDiagram() {
		printer.printPage(offset, jobName);
	}

	public void showPrinterDialog() {
		LorsatorPrinterDialog dialog = new LorsatorPrinterDialog(UMLPlugin.getShell());

		// A null result means the printer dialog was cancelled, and the current printer stays in
		// use.
		PrinterData data = dialog.open();
		if (data != null) {
			LorsatorPrinter op = new LorsatorPrinter(data);
			// The new printer reuses the layer manager of the old one, so it must be built before
			// the old printer is disposed.
			DiagramPrinter dp = new DiagramPrinter(printer.getLayerManager(), op);
			printer.dispose();
			printer = dp;
			// The new printer does not start with the dialog's values, so the margins and scale
			// are copied into it before the previews are redrawn.
			applyToPrinter();
		}
	}

	public void savePreferences() {
		// The field values are stored, not the printer values, although applyToPrinter normally
		// keeps the two the same.
		UMLPreferences.setPrintScale(scaleText.getValue());
		UMLPreferences.setPrintMarginTop(topMarginText.getValue());
		UMLPreferences.setPrintMarginBottom(bottomMarginText.getValue());
		UMLPreferences.setPrintMarginLeft(leftMarginText.getValue());
		UMLPreferences.setPrintMarginRight(rightMarginText.getValue());
	}

	public void updateOffsetFromClick(int x, int y) {
		Dimension size = getPreviewSize();
		// The click is mapped to an overview cell using the label's current size, so the mapping
		// matches the image that is actually shown.
		Point point = printer.toOverviewCell(size, x, y);

		// A click outside every cell (null) or on the already selected cell leaves the offset
		// unchanged and skips the redraw.
		if (point != null && !offset.equals(point)) {
			offset = point;
			refreshPreviews();
		}
	}

	public void onOrientationChanged(SelectionEvent e) {
		Button button = (Button) e.widget;
		// The checkbox state is read from the event's widget and stored as the printer's grid
		// setting.
		boolean showGrid = button.getSelection();
		printer.setShowGrid(showGrid);
		refreshPreviews();
	}

	/**
	 * Applies the margins and the scale shown in the dialog input fields to the printer.
	 */
	private void applyToPrinter() {
		printer.setMarginTop(topMarginText.getValue());
		printer.setMarginBottom(bottomMarginText.getValue());
		printer.setMarginLeft(leftMarginText.getValue());
		printer.setMarginRight(rightMarginText.getValue());
		printer.setScale(scaleText.getValue());
		refreshPreviews();
	}

	/**
	 * Rebuild the preview images depending on the input fields. Called whenever a user changes margins, printer, etc.
	 */
	private void refreshPreviews() {
		scale = printer.computeFitScale();
		// The spinner step follows the fit scale: a fit of 0.8 gives a step of 0.02.
		scaleText.setIncrement(scale / 40);

		// The old images are disposed before new ones are assigned, so their system resources are
		// released.
		if (marginImage != null) {
			marginImage.dispose();
		}
		if (diagramImage != null) {
			diagramImage.dispose();
		}

		// The overview follows the label's size, while the scaled preview is always rendered at
		// 500 x 500; both use the same offset.
		diagramImage = printer.renderOverview(getPreviewSize(), offset);
		marginImage = printer.renderScaledImage(getDefaultPreviewSize(), offset);

		diagramLabel.setImage(diagramImage);
		marginLabel.setImage(marginImage);
	}
}
