/*
 * Builds a tab of use-case properties as a two-column SWT form: name, abstract flag, extension
 * point, pre- and postcondition, rank, trigger, priority, scope, complexity and application.
 * Callers store starting values through the setters before create runs, and create copies them
 * into the new widgets. After that, the getters read the live widget text, not the stored strings,
 * so they only work once create has built the fields. When no name was given, getNextUseCaseName
 * suggests one by scanning the container package for existing names that start with the prefix and
 * end in a number. checkPerformCompletion blocks completion for an empty name or when the
 * existence flag has been raised.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItem;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;

import java.util.Iterator;

import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;

public class PropertiesTabItem extends AbstractExtensionTabItem implements
		ExtensionTabItem, TrackableState {

	/**
	 * Used as the identifier returned by getId; the visible tab caption is set separately in
	 * create from a different resource string.
	 */
	public String tabLabel = Messages.getMessage(122);

	private StringDialogField nameField;

	private ComboDialogField abstractField;

	private StringDialogField extensionPointField;

	private StringDialogField preConditionField;

	private StringDialogField postConditionField;

	private StringDialogField rankField;

	private StringDialogField triggerField;

	/**
	 * The plain String fields below hold starting values only; they are read once in create, and
	 * later edits live in the widgets.
	 */
	private String name;

	private String postCondition;

	private String preCondition;

	private String rank;

	private String trigger;

	private String priority;

	private String scope;

	private String complexity;

	private String application;

	private String extensionPoint;

	/**
	 * Handed to every field during create, so it must be set through setIDialogFieldListener
	 * before create to take effect.
	 */
	private IDialogFieldListener iDialogFieldListener;

	private boolean isAbstract;

	/**
	 * Set from outside through setElementExist; when it is true, checkPerformCompletion reports
	 * that the name already exists.
	 */
	private boolean elementExist;

	/**
	 * Running maximum of the numeric suffixes found by recupMax; -1 means no matching name has
	 * been seen. The field is not reset between calls to getNextUseCaseName.
	 */
	private int lastIndex = -1;

	public PropertiesTabItem(DialogBase container, Namespace elementContainer) {
		this.elementContainer = elementContainer;
	}

	/**
	 * The namespace searched by getNextUseCaseName to suggest a default name when setName was not
	 * called.
	 */
	private Namespace elementContainer;

	private ComboDialogField priorityField;

	private ComboDialogField scopeField;

	private ComboDialogField complexityField;

	private StringDialogField applicationField;

	public TabItem create(ModelDataHolder holder,
			TabFolder container, ExtensionTabItemNotifier notifier,
			boolean editable) {
		Composite composite = new Composite(container, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(data);

		TabItem camelTabItem = new TabItem(container, SWT.NONE);
		camelTabItem.setText(UMLResources.getIndexedString(1070));
		camelTabItem.setControl(composite);

		// Fifty average character widths of the composite's font become the width hint given to
		// every value control below.
		final int labelWidthChars = 50;

		PixelConverter converter = new PixelConverter(composite);

		int valueFieldWidth = converter.convertWidthInCharsToPixels(labelWidthChars);

		// Name field
		nameField = new StringDialogField();
		nameField.setLabelText(UMLResources.getIndexedString(1071));
		// A null name means no caller set one, so a free name such as UseCase1 is suggested from
		// the container's contents.
		if (name != null) {
			nameField.setText(name);
		} else {
			nameField.setText(getNextUseCaseName(elementContainer, "UseCase"));
		}
		nameField.doFillIntoGrid(composite, 2);
		// A text control can be edited only when the editable argument is false; every field below
		// repeats this rule, with the combos using setEnabled.
		nameField.getTextControl(composite).setEditable(!editable);
		nameField.setDialogFieldListener(iDialogFieldListener);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(composite));
		LayoutUtil.setWidthHint(nameField.getTextControl(composite),
				valueFieldWidth);

		// Abstract field
		abstractField = new ComboDialogField(SWT.BORDER | SWT.READ_ONLY);
		abstractField.setLabelText(UMLResources.getIndexedString(1072));
		// Boolean.toString gives the items "true" and "false", so the value written by setText
		// below matches one of them exactly, and getAbstract can parse it back.
		abstractField.setItems(new String[] { Boolean.TRUE.toString(),
				Boolean.FALSE.toString() });
		abstractField.setText(new Boolean(isAbstract).toString());
		abstractField.doFillIntoGrid(composite, 2);
		abstractField.getComboControl(composite).setEnabled(!editable);
		abstractField.setDialogFieldListener(iDialogFieldListener);
		LayoutUtil
				.setHorizontalGrabbing(abstractField.getComboControl(composite));
		LayoutUtil.setWidthHint(abstractField.getComboControl(composite),
				valueFieldWidth);

		// ExtensionPoint field
		extensionPointField = new StringDialogField();
		extensionPointField.setLabelText(UMLResources
				.getString("UMLUseCaseDiagram.usecase.extensionPoint.label"));
		if (extensionPoint != null) {
			extensionPointField.setText(extensionPoint);
		}
		extensionPointField.doFillIntoGrid(composite, 2);
		extensionPointField.getTextControl(composite).setEditable(!editable);
		extensionPointField.setDialogFieldListener(iDialogFieldListener);
		LayoutUtil.setHorizontalGrabbing(extensionPointField
				.getTextControl(composite));
		LayoutUtil.setWidthHint(extensionPointField.getTextControl(composite),
				valueFieldWidth);

		preConditionField = new StringDialogField();
		preConditionField.setLabelText(UMLResources.getIndexedString(1075));
		if (preCondition != null) {
			preConditionField.setText(preCondition);
		}
		preConditionField.doFillIntoGrid(composite, 2);
		preConditionField.getTextControl(composite).setEditable(!editable);
		preConditionField.setDialogFieldListener(iDialogFieldListener);
		LayoutUtil.setHorizontalGrabbing(preConditionField
				.getTextControl(composite));
		LayoutUtil.setWidthHint(preConditionField.getTextControl(composite),
				valueFieldWidth);

		postConditionField = new StringDialogField();
		postConditionField.setLabelText(UMLResources.getIndexedString(1076));
		if (postCondition != null) {
			postConditionField.setText(postCondition);
		}
		postConditionField.doFillIntoGrid(composite, 2);
		postConditionField.getTextControl(composite).setEditable(!editable);
		postConditionField.setDialogFieldListener(iDialogFieldListener);
		LayoutUtil.setHorizontalGrabbing(postConditionField
				.getTextControl(composite));
		LayoutUtil.setWidthHint(postConditionField.getTextControl(composite),
				valueFieldWidth);

		rankField = new StringDialogField();
		rankField
				.setLabelText(UMLResources.getIndexedString(1077));
		if (rank != null) {
			rankField.setText(rank);
		}
		rankField.doFillIntoGrid(composite, 2);
		rankField.getTextControl(composite).setEditable(!editable);
		rankField.setDialogFieldListener(iDialogFieldListener);
		LayoutUtil
				.setHorizontalGrabbing(rankField.getTextControl(composite));
		LayoutUtil.setWidthHint(rankField.getTextControl(composite),
				valueFieldWidth);

		triggerField = new StringDialogField();
		triggerField.setLabelText(UMLResources
				.getString("UMLUseCaseDiagram.usecase.trigger.label"));
		if (trigger != null) {
			triggerField.setText(trigger);
		}
		triggerField.doFillIntoGrid(composite, 2);
		triggerField.getTextControl(composite).setEditable(!editable);
		triggerField.setDialogFieldListener(iDialogFieldListener);
		LayoutUtil.setHorizontalGrabbing(triggerField.getTextControl(composite));
		LayoutUtil.setWidthHint(triggerField.getTextControl(composite),
				valueFieldWidth);

		// Priority field
		priorityField = new ComboDialogField(SWT.BORDER | SWT.READ_ONLY);
		priorityField.setLabelText(UMLResources
				.getString("UMLUseCaseDiagram.usecase.priority.label"));
		// Priority offers the strings one to ten only; getPriority returns the chosen string, not
		// a number.
		priorityField.setItems(new String[] { "1", "2", "3", "4", "5", "6", "7",
				"8", "9", "10" });
		if (priority != null) {
			priorityField.setText(priority);
		} else {
			// With no preset priority, selectItem is called with -1 instead of one of the ten
			// values, so no default priority is picked here; scope and complexity follow the same
			// rule.
			priorityField.selectItem(-1);
		}
		priorityField.doFillIntoGrid(composite, 2);
		priorityField.getComboControl(composite).setEnabled(!editable);
		priorityField.setDialogFieldListener(iDialogFieldListener);
		LayoutUtil.setHorizontalGrabbing(priorityField
				.getComboControl(composite));
		LayoutUtil.setWidthHint(priorityField.getComboControl(composite),
				valueFieldWidth);

		// Scope field
		scopeField = new ComboDialogField(SWT.BORDER | SWT.READ_ONLY);
		scopeField
				.setLabelText(UMLResources
						.getString("UMLUseCaseDiagram.usecase.scope.label"));
		scopeField.setItems(new String[] { "in", "out" });
		if (scope != null) {
			scopeField.setText(scope);
		} else {
			scopeField.selectItem(-1);
		}
		scopeField.doFillIntoGrid(composite, 2);
		scopeField.getComboControl(composite).setEnabled(!editable);
		scopeField.setDialogFieldListener(iDialogFieldListener);
		LayoutUtil.setHorizontalGrabbing(scopeField.getComboControl(composite));
		LayoutUtil.setWidthHint(scopeField.getComboControl(composite),
				valueFieldWidth);

		// Complexity field
		complexityField = new ComboDialogField(SWT.BORDER | SWT.READ_ONLY);
		complexityField.setLabelText(UMLResources
				.getString("UMLUseCaseDiagram.usecase.complexity.label"));
		complexityField.setItems(new String[] { "Low", "Medium", "High" });
		if (complexity != null) {
			complexityField.setText(complexity);
		} else {
			complexityField.selectItem(-1);
		}
		complexityField.doFillIntoGrid(composite, 2);
		complexityField.getComboControl(composite).setEnabled(!editable);
		complexityField.setDialogFieldListener(iDialogFieldListener);
		LayoutUtil.setHorizontalGrabbing(complexityField
				.getComboControl(composite));
		LayoutUtil.setWidthHint(complexityField.getComboControl(composite),
				valueFieldWidth);

		// Application field
		applicationField = new StringDialogField();
		applicationField.setLabelText(UMLResources
				.getString("UMLUseCaseDiagram.usecase.application.label"));
		if (application != null) {
			applicationField.setText(application);
		}
		applicationField.doFillIntoGrid(composite, 2);
		applicationField.getTextControl(composite).setEditable(!editable);
		applicationField.setDialogFieldListener(iDialogFieldListener);
		LayoutUtil.setHorizontalGrabbing(applicationField
				.getTextControl(composite));
		LayoutUtil.setWidthHint(applicationField.getTextControl(composite),
				valueFieldWidth);

		// Sets the starting focus on the name field, the one field that checkPerformCompletion
		// validates.
		nameField.setFocus();

		return camelTabItem;
	}

	/**
	 * This method returns the ID of this tab item
	 * 
	 * @return String the label of the tabItem as its ID
	 */
	public String getId() {
		return tabLabel;
	}

	/**
	 * This method is for read the tab item elements
	 */
	public void read() {
		// No elements to read
	}

	/**
	 * This method is for save the tab item elements.
	 */
	public void save() {
	}

	/**
	 * This tab item tracks no state.
	 * 
	 * @return always null.
	 */
	public DataHolder getCurrentState() {
		return null;
	}

	/**
	 * Return the Name selected by user in text box
	 * 
	 * @return String Name
	 */
	public String getName() {
		// Reads the widget's current text, so a name typed by the user is returned instead of the
		// value passed to setName.
		return nameField.getText();
	}

	/**
	 * set the Name selected by user in text box
	 * 
	 */
	public void setName(String name) {
		// Only has an effect if called before create, which is where the stored name is copied
		// into the text field.
		this.name = name;
	}

	/**
	 * set the selected listener
	 * 
	 */
	public void setIDialogFieldListener(IDialogFieldListener listener) {
		this.iDialogFieldListener = listener;
	}

	// ---- <postCondition> ------------------------

	/**
	 * Setter for field postCondition
	 * 
	 */
	public void setPostCondition(String postCondition) {
		this.postCondition = postCondition;
	}

	/**
	 * Getter for field postCondition.
	 * 
	 * @return String
	 */
	public String getPostCondition() {
		return postConditionField.getText();
	}

	// ---- <preCondition> ------------------------

	/**
	 * Setter for field preCondition
	 * 
	 */
	public void setPreCondition(String preCondition) {
		this.preCondition = preCondition;
	}

	/**
	 * Getter for field preCondition.
	 * 
	 * @return String
	 */
	public String getPreCondition() {
		return preConditionField.getText();
	}

	// ---- <rank> ------------------------

	/**
	 * Setter for field rank
	 * 
	 */
	public void setRank(String rank) {
		this.rank = rank;
	}

	/**
	 * Getter for field rank.
	 * 
	 * @return String
	 */
	public String getRank() {
		return rankField.getText();
	}

	// ---- <trigger> ------------------------

	/**
	 * Setter for field trigger
	 * 
	 */
	public void setTrigger(String trigger) {
		this.trigger = trigger;
	}

	/**
	 * Getter for field trigger.
	 * 
	 * @return String
	 */
	public String getTrigger() {
		return triggerField.getText();
	}

	// ---- <isAbstract> ------------------------

	/**
	 * Setter for field isAbstract
	 * 
	 */
	public void setAbstract(boolean isAbstract) {
		this.isAbstract = isAbstract;
	}

	/**
	 * Getter for field isAbstract.
	 * 
	 * @return boolean
	 */
	public boolean getAbstract() {
		// Boolean.valueOf returns true only for the text "true" in any letter case, so anything
		// else reads as false.
		return Boolean.valueOf(abstractField.getText());
	}

	/**
	 * The empty-name check comes first, then the existence flag set through setElementExist. Only when
	 * both pass is the status set to OK and the parent check run.
	 */
	@Override
	public void checkPerformCompletion() {
		String title = nameField.getText();
		// Only an exactly empty string is rejected here; the error status is set and the method
		// returns before the existence check.
		if ("".equals(title)) {
			setErrorStatus(UMLResources
					.getString("DiagramNewWizardPage.error.EnterTypeName"));
			return;
		} else {
			if (elementExist) {
				setErrorStatus(UMLResources
						.getString("DiagramNewWizardPage.error.TypeNameExists"));
				return;
			}
		}

		// Reached only after both checks pass, so the OK status is set before the parent's check
		// runs.
		setStatus(Status.OK_STATUS);
		super.checkPerformCompletion();
	}

	public void setElementExist(boolean isExist) {
		this.elementExist = isExist;
	}

	/**
	 * Only a Package container is scanned. Each of its packaged classifiers is checked, along with
	 * classifiers directly owned by those classifiers, one level deep. Any other namespace leaves
	 * root null, so the result depends only on lastIndex.
	 */
	public String getNextUseCaseName(Namespace container, String prefix) {
		org.eclipse.uml2.uml.Package root = null;
		if (container instanceof org.eclipse.uml2.uml.Package)
			root = (org.eclipse.uml2.uml.Package) container;
		if (root != null) {
			for (Iterator i = root.getPackagedElements().iterator(); i
					.hasNext();) {
				Element element = (Element) i.next();
				if (element instanceof Classifier) {
					lastIndex = recupMax(element, prefix);
					// Nested classifiers are checked as well, so a name already used one level
					// down still raises the suggested number.
					if (!element.getOwnedElements().isEmpty()) {
						for (Iterator j = element.getOwnedElements()
								.iterator(); j.hasNext();) {
							Element subEl = (Element) j.next();
							if (subEl instanceof Classifier)
								lastIndex = recupMax(subEl, prefix);
						}
					}
				}
			}
		}

		// No matching name was found, so numbering starts at 1; for example, prefix UseCase gives
		// UseCase1.
		if (lastIndex == -1)
			return prefix + 1;

		// Pre-increment gives one past the highest suffix: with UseCase and UseCase3 present,
		// lastIndex is 3, so the result is UseCase4; with only UseCase present, lastIndex is 0, so
		// the result is UseCase1.
		return prefix + ++lastIndex;
	}

	/**
	 * Updates the lastIndex field and also returns it. The element is cast to NamedElement, which
	 * holds for the Classifier arguments passed by getNextUseCaseName. Names that are null or do
	 * not start with the prefix leave the maximum unchanged.
	 */
	public int recupMax(Element element, String prefix) {
		String concept = ((NamedElement) element).getName();
		if (concept != null && concept.startsWith(prefix)) {
			String number = concept.substring(prefix.length());
			// A name equal to the prefix counts as suffix 0, so a bare UseCase moves lastIndex
			// from -1 to 0. Parsing the empty suffix then throws, and the exception is swallowed.
			if (number.length() == 0)
				lastIndex = Math.max(lastIndex, 0);
			try {
				// A non-numeric suffix such as X in UseCaseX makes parseInt throw; the exception
				// is ignored, so such names do not affect the maximum.
				lastIndex = Math.max(lastIndex, Integer.parseInt(number));
			} catch (Exception exception) {
				// Do nothing
			}
		}

		return lastIndex;
	}

	public String getPriority() {
		// Returns the text shown in the combo, which can be empty when selectItem(-1) left no
		// selection in create.
		return priorityField.getText();
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getScope() {
		// Returns in, out or whatever text the combo holds, read from the widget built by create.
		return scopeField.getText();
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getComplexity() {
		// Returns Low, Medium or High as text, or whatever create left in the combo when no
		// complexity was preset.
		return complexityField.getText();
	}

	public void setComplexity(String complexity) {
		this.complexity = complexity;
	}

	public String getApplication() {
		// Reads the free-text application field; like the other getters, it needs create to have
		// run first.
		return applicationField.getText();
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public String getExtensionPoint() {
		// Reads the extension point widget rather than the stored string, so user edits are
		// returned.
		return extensionPointField.getText();
	}

	public void setExtensionPoint(String extensionPoint) {
		// The stored value is copied into the widget only if this is called before create.
		this.extensionPoint = extensionPoint;
	}
}
