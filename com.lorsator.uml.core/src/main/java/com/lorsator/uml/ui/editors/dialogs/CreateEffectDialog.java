/*
 * Shows a titled dialog with one name field. On OK it stores the typed text on a state-transition
 * edit model and attaches a new opaque behavior with that name as the effect of the model's UML
 * transition. A modify listener keeps fieldValue in step with the text widget. okPressed reads
 * that value, refreshes the edit part when one was supplied, and copies onto the new behavior the
 * non-return parameters of each call-operation action in the target state's entry activity, before
 * the dialog closes.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.diagram.StateTransitionEditPart;
import com.lorsator.uml.diagram.StateTransitionEditModelImpl;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.ui.editors.editmodel.StateTransitionEditModel;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.CallOperationAction;
import org.eclipse.uml2.uml.OpaqueBehavior;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.UMLFactory;

public class CreateEffectDialog extends LorsatorTitleAreaDialog {

    private String title;
    private String message;
    private String description;
    private boolean readOnly;
    private Text nameText;
    private String initialValue;
	/**
	 * Holds the current text of nameText. It stays null if no initial value was given and nothing
	 * was typed, and that null is then passed on by okPressed.
	 */
	private String fieldValue;
	private StateTransitionEditModel editModel;
	/**
	 * Left null by the constructor that takes an edit model directly, so okPressed checks it
	 * before refreshing.
	 */
	private StateTransitionEditPart editor;
    
    public CreateEffectDialog(Shell parentShell, String title, String message, String description, String initialValue, boolean readOnly, StateTransitionEditPart editor) {
        super(parentShell);
        this.title = title;
        this.message = message;
        this.description = description;
        this.initialValue = initialValue;
        this.readOnly = readOnly;
        this.editor = editor;
        // The edit part's model must be a StateTransitionEditModelImpl, otherwise this cast throws
        // ClassCastException during construction.
        this.editModel = (StateTransitionEditModelImpl) editor.getModel();
    }

    public CreateEffectDialog(Shell parentShell, String title, String message, String description, String initialValue, boolean readOnly, StateTransitionEditModel editModel) {
        super(parentShell);
        this.title = title;
        this.message = message;
        this.description = description;
        this.initialValue = initialValue;
        this.readOnly = readOnly;
        this.editModel = editModel;
    }

    private void createNameField(Composite parent) {

        Composite pane = new Composite(parent, SWT.NULL);
        GridData parentData = new GridData();
        parentData.horizontalAlignment = GridData.FILL;
        pane.setLayoutData(parentData);

        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 20;
        layout.marginWidth = 5;
        pane.setLayout(layout);

        PixelConverter converter= new PixelConverter(pane);

        int width = converter.convertWidthInCharsToPixels(50);

        Label label = new Label(pane, SWT.NONE);
        label.setText("Name: ");
        nameText = new Text(pane, SWT.SINGLE | SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 300;
        nameText.setLayoutData(data);
        // fieldValue is set by hand because the modify listener is only added after setText, so
        // setting the initial text would not reach fieldValue through the listener.
        if (initialValue != null) {
            nameText.setText(initialValue);
            fieldValue = initialValue;
        }
        nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				fieldValue = nameText.getText();
			}
		});
        nameText.setFocus();
    }

    @Override
	public Control createDialogArea(Composite parent) {
        // The base class builds the dialog area first, and the name field is added inside it
        // before the title and message are applied.
        Composite pane = (Composite) super.createDialogArea(parent);
        // set up the data entry component
        createNameField(pane);

        setTitle(title);
        setMessage(message);
        getShell().setText(title);

        return pane;
    }

	/**
	 * getButton returns null before the button bar exists, so the null check lets this be called
	 * early without failing.
	 */
	public void setOkEnabled(boolean isEnabled) {
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null) {
			okButton.setEnabled(isEnabled);
		}
	}

    /**
     * Answers the nameText attribute that the user has typed
     *
     * @return String
     */
    @Override
    public String getFieldValue() {
        return fieldValue;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void okPressed() {	
		// The model is updated and its cache cleared before the optional refresh, so the refreshed
		// edit part sees the new value.
		editModel.setGuardCondition(getFieldValue());
		editModel.clearCache();
		if (editor != null) {
			editor.refresh();
		}
		OpaqueBehavior effect = UMLFactory.eINSTANCE.createOpaqueBehavior();
		effect.setName(getFieldValue());
		// The edit model's UML element must be a Transition whose target is a State with an
		// Activity (or null) entry, otherwise these casts throw ClassCastException.
		Transition transition = (Transition) editModel.getUmlElement();
		Activity activity = (Activity) ((State)transition.getTarget()).getEntry();
		// A null entry means the state has no entry behavior, and the effect is then attached with
		// no parameters.
		if (activity != null) {
			EList nodes = activity.getNodes();
			for (Iterator iter = nodes.iterator(); iter.hasNext();) {
				ActivityNode node = (ActivityNode) iter.next();
				if (node instanceof CallOperationAction) {
					CallOperationAction action = (CallOperationAction) node;
					EList ownedParameters = action.getOperation().getOwnedParameters();
					// copy every non-return parameter of the called operation onto the effect
					for (Iterator iterParameter = ownedParameters.iterator(); iterParameter.hasNext();) {
						Parameter parameter = (Parameter) iterParameter.next();
						// For example, an operation op(in a:Integer, out b:String, return Boolean)
						// gives the effect two parameters, a and b, each a new Parameter sharing
						// the original's type. Parameters of several call actions all accumulate
						// on the same effect.
						if (!parameter.getDirection().equals(ParameterDirectionKind.RETURN_LITERAL)) {
							Parameter copyParameter = UMLFactory.eINSTANCE.createParameter();
							copyParameter.setName(parameter.getName());
							copyParameter.setType(parameter.getType());
							effect.getOwnedParameters().add(copyParameter);
						}
					}
				}
			}
		}
		// The effect is set only after its parameter list is complete, then the base okPressed
		// closes the dialog with the OK code.
		transition.setEffect(effect);
		super.okPressed();
    }

}
