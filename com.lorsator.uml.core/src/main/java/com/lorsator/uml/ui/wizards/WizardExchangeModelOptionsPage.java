/*
 * A wizard page that lets the user check one exchange tool from a list, edit that tool's option
 * settings through widgets generated per option, and fill a read-only path field through a browse
 * handler that subclasses supply along with the tool list. createControl builds a scrolled layout,
 * fills the checklist from getAvailableTools and finishes with selectFirstTool, which builds the
 * first tool's option widgets. Checking a tool selects it and unchecks the others, and each change
 * of the selected tool disposes the old option widgets and builds new ones for the tool's
 * IOptionSetting. Page completion depends on the shared selectedTool, the text fields collected in
 * textFields, the checked state and a non-empty path.
 */
package com.lorsator.uml.ui.wizards;

import com.lorsator.uml.exchange.ui.ExchangeToolLabelProvider;
import com.lorsator.uml.resources.UMLResources;
import com.pelteno.exchange.IExchangeTool;
import com.pelteno.exchange.IOption;
import com.pelteno.exchange.IOptionSetting;
import com.pelteno.exchange.IValueFinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class WizardExchangeModelOptionsPage extends WizardPage {

	private CheckboxTableViewer toolViewer;
	private Group featureGroup;
	private Composite settingsComposite;
	public Label pathLabel;
	public Text pathText;
	public Button browseButton;
	private Text descriptionText;

	private IStructuredSelection selection;
	private Collection textFields = new ArrayList();
	private IExchangeTool selectedTool;

	public IProject project;

	private ScrolledComposite scrollComposite;
    public Group pathGroup;
	
	/**
	 * The project is resolved here, before any widget exists, and findProject calls toArray on the
	 * selection, so the selection passed in must not be null.
	 */
	public WizardExchangeModelOptionsPage(String pageName, IStructuredSelection selection) {
		super(pageName);
		this.selection = selection;
		
		project = findProject();
		// The page starts incomplete, and because isPageComplete also requires this stored flag,
		// it stays incomplete until some handler sets it true.
		setPageComplete(false);
	}

	/**
	 * Viewer elements come from the IExchangeTool[] input, so the copy into a typed array holds;
	 * toolViewer is only set in createControl, so this must not be called before it.
	 */
	public IExchangeTool[] getCheckedTools() {
		Object[] checked = toolViewer.getCheckedElements();
		IExchangeTool[] tools = new IExchangeTool[checked.length];
		System.arraycopy(checked, 0, tools, 0, checked.length);
		return tools;
	}
	
	public IExchangeTool getSelectedTool() {
		return selectedTool;
	}

	public abstract void onBrowseSelected(SelectionEvent e);

	/**
	 * The first element that maps to a project wins, e.g. a selection of [some other object, a
	 * file] yields the file's project. IJavaProject is tested before the general IJavaElement
	 * branch. An empty selection, or one with no matching element, returns null.
	 */
	public IProject findProject() {
		Object[] objs = selection.toArray();
		for (int i = 0; i < objs.length; i++) {
			if (objs[i] instanceof IResource) {
				return ((IResource) objs[i]).getProject();
			} else if (objs[i] instanceof IJavaProject) {
				return ((IJavaProject) objs[i]).getProject();
			} else if (objs[i] instanceof IJavaElement) {
				return ((IJavaElement) objs[i]).getJavaProject().getProject();
			}
		}
		return null;
	}
	
	
	/**
	 * Returns the path of model
	 * @return String
	 */
	public String getPath() {
		return pathText.getText();
	}


	/**
	 * Combines the stored completion flag with a live check, so setPageComplete(true) alone does
	 * not make the page complete.
	 */
	public boolean isPageComplete() {
		if (!super.isPageComplete()) {
			return false;
		}
		return isValidSelection();
	}


	public abstract IExchangeTool[] getAvailableTools();

	/**
	 * @return the selection
	 */
	public IStructuredSelection getSelection() {
		return selection;
	}

	/**
	 * @return the toolViewer
	 */
	public CheckboxTableViewer getToolViewer() {
		return toolViewer;
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Refreshes the path error message and completion each time the page is shown.
		if (visible) {
			updateMessage();
		}
	}
	
	/**
	 * True only when the selected tool exists and is enabled, every collected text field is still
	 * alive and holds non-blank text (whitespace counts as blank), and at least one tool is
	 * checked.
	 */
	public boolean isValidSelection() {
		if (getSelectedTool() == null || getSelectedTool().isEnable() == false) {
			return false;
		}
		
		for (Iterator i = textFields.iterator(); i.hasNext();) {
			Text text = (Text) i.next();
			if (text.isDisposed()) {
				return false;
			}
			if (text.getText().trim().equals("")) {
				return false;
			}
		}
		
		Object[] checked = toolViewer.getCheckedElements();
		if (checked.length > 0 ) {
			return true;
		}
		return false;
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// The container is resized to fill the viewport, and its minimum size is recomputed on
		// each resize so that scroll bars appear only when the content does not fit.
		scrollComposite = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);
		scrollComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		scrollComposite.setExpandHorizontal(true);
		scrollComposite.setExpandVertical(true);
		
		Composite container = new Composite(scrollComposite, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		container.setLayout(gridLayout);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		scrollComposite.setContent(container);
		scrollComposite.setMinSize(scrollComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		container.addControlListener(new ControlListener() {
			public void controlMoved(ControlEvent e) {
			}
			public void controlResized(ControlEvent e) {
				updateScrollMinSize();
			}
		});
		
		Group toolGroup = new Group(container, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		toolGroup.setLayout(gridLayout);
		toolGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		toolGroup.setText(UMLResources.getString(1300));

		int style = SWT.BORDER | SWT.CHECK;
		toolViewer = CheckboxTableViewer.newCheckList(toolGroup, style);
		// Accepts either an array input, returned as is, or a single object, wrapped in a
		// one-element array.
		toolViewer.setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object inputElement) {
				if (inputElement instanceof Object[]) {
					return (Object[]) inputElement;
				}
				return new Object[]{inputElement};
			}
			public void dispose() {}
			public void inputChanged(Viewer arg0, Object arg1, Object arg2) {}
		});
		toolViewer.setLabelProvider(ExchangeToolLabelProvider.INSTANCE);
		// Subclasses must return a non-null array, because selectFirstTool casts the viewer input
		// back to IExchangeTool[] and reads its length.
		IExchangeTool[] tools = getAvailableTools();
		toolViewer.setInput(tools);
		toolViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				onToolSelectionChanged(event);
			}
		});
		toolViewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				onToolCheckChanged(event);
			}
		});

		toolViewer.getTable().setLayoutData(new GridData());
		
		descriptionText = new Text(toolGroup, SWT.MULTI | SWT.WRAP | SWT.READ_ONLY);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.verticalAlignment = GridData.BEGINNING;
		descriptionText.setLayoutData(gd);

		featureGroup = new Group(container, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		featureGroup.setLayout(gridLayout);
		featureGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		featureGroup.setText(UMLResources.getString(1301));
		// The feature group stays hidden until buildOptionControls fills it for a tool.
		featureGroup.setVisible(false);
		featureGroup.setSize(1,1);

		settingsComposite = new Composite(container, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		settingsComposite.setLayout(gridLayout);
		settingsComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
	    // The path group must exist before selectFirstTool runs, since uncheckOtherTools enables
	    // or disables browseButton.
	    createPathGroup(container);
	    
		setTitle(UMLResources.getString(1302));
		setDescription(UMLResources.getString(1303));
		setControl(container);

		// This comes last because building option controls needs featureGroup and
		// settingsComposite to exist already.
		selectFirstTool();
	}

	/**
	 * Three columns: label, read-only text and browse button. The field cannot be typed into, so
	 * the path only changes through code such as the subclass's onBrowseSelected writing to the
	 * public pathText.
	 */
	public void createPathGroup(Composite container) {
		//group
	    pathGroup = new Group(container, SWT.NONE);
	    pathGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    GridLayout layout = new GridLayout();
	    layout.numColumns = 3;
	    pathGroup.setLayout(layout);

	    //path label
		pathLabel = new Label(pathGroup, SWT.NONE);
		pathLabel.setText(UMLResources.getString(1316));
	    
//Path text field
		pathText = new Text(pathGroup, SWT.READ_ONLY | SWT.BORDER);
	    pathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

//Browse button
	    browseButton = new Button(pathGroup, SWT.NONE);
	    browseButton.setText(UMLResources.getString(1317));
	    browseButton.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}

			public void widgetSelected(SelectionEvent e) {
				onBrowseSelected(e);
			}
			
		});
	}
	
	/**
	 * An empty path sets an error naming the path label and marks the page incomplete. Otherwise
	 * the error is cleared and completion follows isValidSelection, which skips the stored-flag
	 * check that isPageComplete adds.
	 */
	public void updateMessage() {
		if (pathText.getText().equals("")) {
			setErrorMessage(UMLResources.getString(1321,"\"" + pathLabel.getText() + "\""));
			setPageComplete(false);
		}
		else{
			setErrorMessage(null);
			setPageComplete(isValidSelection());
		}
	}

	/**
	 * Allows the user to choose a value for the current option.  Sets the
	 * value in the Text widget and the Option instance.
	 * @param block
	 */
	public void selectOptionValue(OptionBlock block) {
		// The value finder for the block's option picks the value. A null result leaves both the
		// text widget and the setting unchanged.
		IExchangeTool tool = getSelectedTool();
		if (tool == null) return;
		
		IOptionSetting setting = tool.getSetting();
		IValueFinder forValue = setting.getValueFinder(block.getOption());
		Object value = forValue.selectValue();
		
		if (value != null) {
			block.getText().setText(value.toString());
			setting.setOptionValue(block.getOption(), value);
		}
	}

	/**
	 * Runs on user selection and also when onToolCheckChanged sets the selection. A check has
	 * already been applied by then, so a newly checked tool is seen as checked here.
	 */
	public void onToolSelectionChanged(SelectionChangedEvent event) {
		ISelection sel = event.getSelection();
		if (sel instanceof IStructuredSelection == false) {
			return;
		}
		IExchangeTool tool = (IExchangeTool) ((IStructuredSelection)sel).getFirstElement();
		// Reselecting the current tool keeps its option widgets and any values typed into them.
		if (tool == selectedTool) {
			return;
		}

		// changed tool
		clearOptionControls();

		String description = (tool == null) ? "" : tool.getDescription();
		descriptionText.setText(description);
		// Only a checked tool becomes the selected one. A checked tool whose isEnable is false is
		// removed from the viewer altogether and no tool stays selected.
		if (toolViewer.getChecked(tool)) {
			selectedTool = tool;
			if (getSelectedTool().isEnable()) {
				buildOptionControls();
				descriptionText.setText(selectedTool.getDescription());
			} else {
				toolViewer.remove(getSelectedTool());
				selectedTool = null;
			}
		} else {
			selectedTool = null;
		}
		// Packing and then re-laying out the parent lets the page resize to the rebuilt option
		// widgets.
		getControl().pack(true);
		getControl().getParent().layout(true);
		setPageComplete(isPageComplete());
	}

	/**
	 * The browse button's enabled state follows whether the kept tool is enabled.
	 */
	public void uncheckOtherTools(IExchangeTool exceptTool) {
		browseButton.setEnabled(exceptTool.isEnable());
		Object[] checked = getToolViewer().getCheckedElements();
		for (int i = 0; i < checked.length; i++) {
			if (checked[i] == exceptTool) {
				continue;
			}
			getToolViewer().setChecked(checked[i], false);
		}
	}
	
	/**
	 * Only ever disables the button. It is enabled again only through uncheckOtherTools when a
	 * tool is checked.
	 */
	public void updateBrowseButton() {
		if (getToolViewer().getCheckedElements().length == 0) {
			browseButton.setEnabled(false);
		}
	}

	/**
	 * Checking selects the tool first, which rebuilds its option widgets, and then unchecks every
	 * other tool. Unchecking clears the viewer selection so the selection handler no longer sees
	 * the tool.
	 */
	private void onToolCheckChanged(CheckStateChangedEvent event) {
		IExchangeTool tool = (IExchangeTool) event.getElement();
		if (event.getChecked()) {
			getToolViewer().setSelection(new StructuredSelection(tool));
			uncheckOtherTools(tool);
		} else {
			getToolViewer().setSelection(null);
			updateBrowseButton();
		}
		setPageComplete(isPageComplete());
	}

	/**
	 * The combo index is used on getPossibleValues, so that array must list values in the same
	 * order as findValues, which filled the combo. An index of -1 (nothing selected) stores null.
	 */
	public void onOptionComboChanged(SelectionEvent event) {
		Combo comp = (Combo) event.widget;
		IOption option = (IOption) comp.getData();
		IOptionSetting setting = selectedTool.getSetting();
		Object[] values = setting.getPossibleValues(option);
		int index = comp.getSelectionIndex();
		if (index >= 0) {
			setting.setOptionValue(option, values[index]);
		} else {
			setting.setOptionValue(option, null);
		}
	}

	/**
	 * Disposed text widgets stay in textFields until buildOptionControls clears it, and
	 * isValidSelection treats a disposed field as invalid.
	 */
	public void clearOptionControls() {
		featureGroup.setVisible(false);
		Control[] children = featureGroup.getChildren();
		for (int i = 0; i < children.length; i++) {
			children[i].dispose();
		}
		
		settingsComposite.setVisible(false);
		children = settingsComposite.getChildren();
		for (int i = 0; i < children.length; i++) {
			children[i].dispose();
		}
	}

	/**
	 * With an empty tool array nothing is selected or built, and the page stays incomplete.
	 */
	public void selectFirstTool() {
		IExchangeTool[] tools = (IExchangeTool[]) toolViewer.getInput();
		if (tools.length > 0) {
			selectedTool = tools[0];
			toolViewer.setSelection(new StructuredSelection(selectedTool));
			toolViewer.setChecked(selectedTool, true);
			buildOptionControls();
			uncheckOtherTools(getSelectedTool());
		}
	}

	/**
	 * Each option's row starts with a checkbox in a four-column grid. Worked spans: a toggleable
	 * String option gives checkbox 1 + text 3 = 4; a non-toggleable String option gives checkbox 1
	 * + label 1 + text 2 = 4; a non-toggleable option with a dynamic finder gives checkbox 1 +
	 * label 1 + text 1 + button 1 = 4.
	 */
	public void buildOptionControls() {
		textFields.clear();
		featureGroup.setVisible(true);
		Composite parent = new Composite(featureGroup, SWT.NONE);
		GridLayout layout;
		layout = new GridLayout();
		layout.numColumns = 4;
		parent.setLayout(layout);
		parent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		IOptionSetting setting = selectedTool.getSetting();
		IOption[] options = setting.getAllSupportedFeatures();
		for (int i = 0; i < options.length; i++) {
			final IOption option = options[i];

			Button checkBox = new Button(parent, SWT.CHECK);
			checkBox.setEnabled(option.canDisabled());

			// The checkbox shows the setting's enabled state even when it is greyed out because
			// the option cannot be disabled.
			checkBox.setSelection(setting.isEnabled(option));
			if (option.canDisabled()) {
				checkBox.setText(option.getName());
				checkBox.setData(option);
				checkBox.addSelectionListener(new SelectionListener() {
					public void widgetSelected(SelectionEvent event) {
						Button b = (Button) event.widget;
						IOption op = (IOption) b.getData();
						IOptionSetting setting = getSelectedTool().getSetting();
						setting.setEnabled(op, b.getSelection());
					}
					public void widgetDefaultSelected(SelectionEvent e) {
						widgetSelected(e);
					}
				});
			} else {
				// not can disabled
				checkBox.setText("");
				
				Label label = new Label(parent, SWT.NONE);
				label.setText(option.getName());
				GridData labelData = new GridData();
				labelData.verticalAlignment = GridData.CENTER;
				label.setLayoutData(labelData);

			}

			GridData gd = new GridData();
			if (option.canDisabled()) {
				gd.horizontalSpan = 4;
			} else {
				gd.horizontalSpan = 2;
			}
			Object dvalue = option.getDefaultValue();
			// A multi-valued option gets a value widget only if the setting has a value finder for
			// it: a read-only combo for a static finder, or a read-only text with a browse button
			// for a dynamic one.
			if (option.isSingleValue() == false) {
				IValueFinder forValue = setting.getValueFinder(option);
				if (forValue != null) {
					gd.horizontalSpan = 1;
					if (!forValue.isDynamic()) {
						Object[] values = forValue.findValues();
						Object defavalue = setting.getOptionValue(option);
						// Defaults to the first entry, and the last value equal to the current
						// setting wins. For values [A, B, C] with current value B, index becomes
						// 1; if nothing matches, A is selected.
						int index = 0;
						Combo combo = new Combo(parent, SWT.READ_ONLY);
						for (int j = 0; j < values.length; j++) {
							combo.add(values[j].toString());
							if (values[j].equals(defavalue)) {
								index = j;
							}
						}
						combo.setData(option);
						combo.select(index);
						GridData comboData = new GridData(GridData.FILL_HORIZONTAL);
						comboData.horizontalSpan = 2;
						combo.setLayoutData(comboData);
						// Writes the chosen entry back, so the setting matches the combo even when
						// its previous value was not in the list.
						setting.setOptionValue(option, values[index]);
						combo.addSelectionListener(new SelectionListener() {
							public void widgetDefaultSelected(SelectionEvent event) {
								onOptionComboChanged(event);
							}
							public void widgetSelected(SelectionEvent event) {
								onOptionComboChanged(event);
							}
						});
					} else {
						Text htext = new Text(parent, SWT.READ_ONLY | SWT.BORDER);
						htext.setText(setting.getOptionValue(option).toString());
						htext.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
						Button htbutton = new Button(parent, SWT.NONE);
						htbutton.setText("Browse");
						// The button's data carries the text and option pair, so the shared
						// listener knows which field and option to update.
						htbutton.setData(new OptionBlock(htext, option));
						htbutton.addSelectionListener(new SelectionListener() {
							public void widgetDefaultSelected(SelectionEvent e) {
								widgetSelected(e);
							}
							public void widgetSelected(SelectionEvent event) {
								Object data = event.widget.getData();
								selectOptionValue((OptionBlock) data);
							}
						});
					}
				}
			} else {
				// A single-valued option gets an editable field only when its default value is a
				// String. Other types get just the checkbox or label.
				if (dvalue instanceof String) {
					Text text = new Text(parent, SWT.BORDER);
					text.setText(setting.getOptionValue(option).toString());
					GridData textData = new GridData(GridData.FILL_HORIZONTAL);
					if (option.canDisabled()) {
						textData.horizontalSpan = 3;
					} else {
						textData.horizontalSpan = 2;
					}
					text.setLayoutData(textData);
					text.setData(option);
					text.setText(setting.getOptionValue(option).toString());
					text.addModifyListener(new ModifyListener(){
						// Every edit is stored in the setting at once. An empty value shows an
						// error naming the option and marks the page incomplete; otherwise
						// updateMessage rechecks the path and the whole selection.
						public void modifyText(ModifyEvent e) {
							IOptionSetting setting = getSelectedTool().getSetting();
							Text textWidget = (Text) e.widget;
							IOption option = (IOption) e.widget.getData();
							String value = textWidget.getText();
							if (value == null) {
								value = "";
							}
							setting.setOptionValue(option, value);

		    				if (value.equals("")) {
		    					setMessage(UMLResources.getString(1321,option.getName()), IMessageProvider.ERROR);
		    					setPageComplete(false);
		    				}
		    				else {
		    					setMessage(null);
		    					updateMessage();
		    				}
						}
					});
					// Registered so that isValidSelection can require a non-blank value in this
					// field.
					textFields.add(text);
					gd.horizontalSpan = 1;
				}
			}
			checkBox.setLayoutData(gd);
		}
			
		settingsComposite.setVisible(true);
	}
	
	/**
	 * Recomputes the content's preferred size so the scroll area matches the rebuilt option
	 * widgets.
	 */
	public void updateScrollMinSize() {
		scrollComposite.setMinSize(scrollComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
	}
	
	/**
	 * Pairs the read-only text of a dynamically valued option with its option, so
	 * selectOptionValue can update both the widget and the setting.
	 */
	static class OptionBlock {
		public Text text;
		public IOption option;
		
		public OptionBlock(Text text, IOption option) {
			this.text = text;
			this.option = option;
		}
		public IOption getOption() {
			return option;
		}
		public Text getText() {
			return text;
		}
	}
}
