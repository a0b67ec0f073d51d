/*
 * Ties a sequence-diagram frame edit model to its UML element, either a CombinedFragment or an
 * InteractionUse, and drives the dialogs that create or edit it. openFrameDialog is the hub.
 * isCompatible calls it for a new frame and close calls it for an existing one. The frame model's
 * status string picks the branch: the model browser, createInteractionUse, renameInteractionUse or
 * a helper that builds the combined fragment, each storing its element through setUmlElement.
 * validateModel deletes the frame by first removing the messages inside its compartments, found by
 * collectSequenceMessages, and then the UML element.
 */
package com.lorsator.uml.uml2.ui.editors.delegation.sequence;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.diagram.NamedSequenceItem;
import com.lorsator.uml.diagram.SequenceRemoveCommand;
import com.lorsator.uml.diagram.Toggle;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.FrameDialog;
import com.lorsator.uml.ui.editors.dialogs.ModelBrowser;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;
import com.pelteno.uml2.model.UMLModelHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.BehavioredClassifier;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.InteractionConstraint;
import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.InteractionOperand;
import org.eclipse.uml2.uml.InteractionOperatorKind;
import org.eclipse.uml2.uml.InteractionUse;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.UMLPackage;

public class UML2DelegateFrame extends UML2DelegateModel implements NamedSequenceItem {
	
	/**
	 * The three labels are resource strings that openFrameDialog looks for inside the frame status
	 * with contains, so a status may carry a label as part of longer text.
	 */
	private String newInteractionLabel = UMLResources.getString("SequenceDiagram.NewInteractionSubMenu.newInteraction");
	private String selectExistingLabel = UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.SelectExistingElement");	
	private String unspecifiedInstanceLabel = UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.Unspecified");
	
	public UML2DelegateFrame(FrameEditModel frame, String name, IProject p, IDomainFactory factory) {
		super(frame, name, p, factory);
	}
	
	public UML2DelegateFrame(FrameEditModel frame, InteractionFragment i, IProject p, IDomainFactory factory) {
		super(frame, i, p, factory);
	}
	
	public String getLabel2() {
		return null;
	}
	
	@Override
	public boolean isCompatible(GraphicalEditModel diagram) {
		// Opens the dialog in create mode; true means the user confirmed and the element was
		// produced, false means the dialog was cancelled or the browser returned no selection.
		return this.openFrameDialog(diagram, true);
	}	
	
	/**
	 * Reopens the frame dialog in edit mode. The frame's parent stands in for the diagram
	 * argument.
	 */
	@Override
	public void close() {
		FrameEditModel model = (FrameEditModel) getSchemaEditModel();
		this.openFrameDialog(model.getParent(), false);
	}
	
	/**
	 * A status containing "REF" describes an interaction use; anything else, including null,
	 * describes a combined fragment. When isNew is set, diagram must represent the enclosing
	 * Interaction or fragment, because the next free element name there seeds the dialog. The
	 * dialog's command runs before any UML element is made, so the edit model already holds the
	 * user's values when the helpers read them.
	 */
	@SuppressWarnings("unchecked")
	public boolean openFrameDialog(GraphicalEditModel diagram, boolean isNew) {
		FrameEditModel model = (FrameEditModel) getSchemaEditModel();
		
		FrameDialog dialog = null;
		
		String status = model.getStatus();
		
		if (status != null && status.contains("REF")) {
			// Picking an existing interaction skips the frame dialog entirely, and the model
			// browser result decides the return value.
			if (status.contains(this.selectExistingLabel))
				return this.selectInteractionUse(diagram, isNew);
			
			else if (isNew) {
				// The name is generated within the diagram's Interaction, so a new frame gets the
				// next unused InteractionUse name there.
				String name = UMLModelHelper.getNextElementName((Interaction) ((SchemaEditModel) diagram).getRepresentedElement(), "InteractionUse", UMLPackage.eINSTANCE.getInteractionUse());
				dialog = new FrameDialog(UMLPlugin.getShell(), (SequenceDiagramEditModel) diagram.getContainer(), model, status, name, isNew);
			} else 
				dialog = new FrameDialog(UMLPlugin.getShell(), (SequenceDiagramEditModel) diagram.getContainer(), model, status, isNew);
		} else {
			if (isNew) {
				String name = UMLModelHelper.getNextElementName((InteractionFragment) ((SchemaEditModel) diagram).getRepresentedElement(), "CombinedFragment", UMLPackage.eINSTANCE.getCombinedFragment());
				dialog = new FrameDialog(UMLPlugin.getShell(), (SequenceDiagramEditModel) diagram.getContainer(), model, isNew, name);
			} 
			else
				dialog = new FrameDialog(UMLPlugin.getShell(), (SequenceDiagramEditModel) diagram.getContainer(), model, isNew);
		}
		
		if (dialog.open() == FrameDialog.OK) {
			dialog.getCommand().execute();
			
			// For a reference frame, the unspecified label creates a use with no referenced
			// interaction, and the new-interaction label also creates the Interaction it refers
			// to.
			if (status != null) {
				
				if (status.contains(this.unspecifiedInstanceLabel)) 
					this.createInteractionUse(diagram, dialog);
				
				else if (status.contains(this.newInteractionLabel)) 
					this.renameInteractionUse(diagram, dialog, isNew);
			} else {
				// The dialog's min and max counts are passed along with isNew, and the returned
				// fragment becomes this delegate's element.
				setUmlElement(UMLModelHelper.createUpdateCombinedFragement(diagram, model, dialog.getMinCount(), dialog.getMaxCount(), isNew));
			}
			return true;
		} 
		return false;		
	}
	
	/**
	 * Builds or updates the CombinedFragment from the frame model. A missing fragment is created
	 * under the enclosing Interaction or InteractionOperand, and an existing one is renamed to the
	 * frame title. Compartments become operands whose guard text is the compartment kind, and the
	 * fragment then gets the covered lifelines and the operator matching the frame type. A null
	 * diagram falls back to the frame's parent.
	 */
	@SuppressWarnings("unchecked")
	private void applyCombinedFragment(GraphicalEditModel diagram, FrameDialog dialog, boolean isNew) {
		FrameEditModel model = (FrameEditModel) getEditModel();
		GraphicalEditModel diag = (diagram != null) ? diagram : model.getParent();
		InteractionFragment i = (InteractionFragment) ((SchemaEditModel)diag).getRepresentedElement();
		CombinedFragment fragment = (CombinedFragment) model.getRepresentedElement();
		if (fragment == null) {
			if (i instanceof Interaction) 
				fragment = (CombinedFragment) ((Interaction)i).createFragment(dialog.getName(), UMLPackage.eINSTANCE.getCombinedFragment());
			else 
				fragment = (CombinedFragment) ((InteractionOperand)i).createFragment(dialog.getName(), UMLPackage.eINSTANCE.getCombinedFragment());
		}
		else
			fragment.setName(model.getTitle());
		
		List coveredLifelines = UMLModelHelper.selectCoveredLifelines(diag, model);
		
		// Every frame type except LOOP maps each compartment with a non-empty kind to one operand;
		// LOOP uses only the first compartment and stores iteration bounds instead.
		if (!model.getFrameType().equals(FrameType.LOOP)) {
			int i2 = 0;			  
			Iterator registeredOperands = model.getChildren().iterator();
			while(registeredOperands.hasNext()) {
				FrameCompartmentEditModel compartment = (FrameCompartmentEditModel) registeredOperands.next();
				String kind = compartment.getKind();
				if (kind != null && !kind.equals("")) {
					// An operand already linked to the compartment is reused, so applying the
					// dialog again edits guards in place rather than adding operands.
					InteractionOperand operand = (InteractionOperand) (compartment.getRepresentedElement() != null ? compartment.getRepresentedElement() : fragment.createOperand(kind));
					operand.setName(kind);
					InteractionConstraint guard = (operand.getGuard() != null) ? operand.getGuard() : operand.createGuard(kind);
					OpaqueExpression ie =(OpaqueExpression)(guard.getSpecification() != null ? guard.getSpecification() : guard.createSpecification(null, null, UMLPackage.eINSTANCE.getOpaqueExpression()));
					// Clearing first keeps exactly one body, the current kind, however often the
					// frame is edited.
					ie.getBodies().clear();
					ie.getBodies().add(kind);
					guard.setSpecification(ie);
					// The compartment gets a fresh delegate pointing at its operand, which is how
					// later edits find the existing operand.
					compartment.setDelegate(new UML2DelegateFrameCompartment(compartment, operand, ((SchemaEditModel)diag).getProject(), ((SchemaEditModel)diag).getDomainFactory()));
					i2++;
				}
			}
			// i2 counts the compartments kept, so more operands than that means some belong to
			// compartments that were removed or emptied. Example: a fragment with three operands
			// whose frame now has compartments of kind "a", "" and "b" gives i2 = 2, and the
			// operand tied to the empty compartment is destroyed.
			if (fragment.getOperands().size() > i2) {
				// Operands are gathered first and destroyed after the scan, because destroying one
				// removes it from getOperands while that list is being iterated.
				List operandsToRemove = new ArrayList();
				Iterator existingOperands = fragment.getOperands().iterator();
				while(existingOperands.hasNext()) {
					boolean isExisting = false;
					InteractionOperand operand = (InteractionOperand) existingOperands.next();
					Iterator registeredOperands2 = model.getChildren().iterator();
					while(registeredOperands2.hasNext()) {
						 FrameCompartmentEditModel compartment = (FrameCompartmentEditModel) registeredOperands2.next();
						 if (operand.equals(compartment.getRepresentedElement()) && compartment.getKind() != null && !compartment.getKind().equals("")) {
							isExisting = true;
							break;
						 } 
					}
					if (!isExisting)
						operandsToRemove.add(operand);
				}
				for (InteractionOperand operand : (List<InteractionOperand>)operandsToRemove) {
					operand.destroy();
				}
			}
		} else {
			// A loop frame must have at least one compartment; get(0) throws otherwise.
			FrameCompartmentEditModel compartment = (FrameCompartmentEditModel) model.getChildren().get(0);
			InteractionOperand operand = (InteractionOperand) (compartment.getRepresentedElement() != null ? compartment.getRepresentedElement(): fragment.createOperand(compartment.getKind()));
	        InteractionConstraint constraint = (operand.getGuard() != null) ? operand.getGuard() : operand.createGuard(compartment.getKind());
	        LiteralInteger minInt =(LiteralInteger)(constraint.getMinint() != null ? constraint.getMinint() : constraint.createMinint(null, null, UMLPackage.eINSTANCE.getLiteralInteger()));
	        // Dialog counts become the loop bounds, so min 1 and max 5 describe a loop that runs
	        // one to five times.
	        minInt.setValue(dialog.getMinCount());
	        
	        LiteralInteger maxInt =(LiteralInteger)(constraint.getMaxint() != null ? constraint.getMaxint() : constraint.createMaxint(null, null, UMLPackage.eINSTANCE.getLiteralInteger()));
	        maxInt.setValue(dialog.getMaxCount());
	        constraint.setMaxint(maxInt);

	        OpaqueExpression ie =(OpaqueExpression)(constraint.getSpecification() != null ? constraint.getSpecification(): constraint.createSpecification(null, null, UMLPackage.eINSTANCE.getOpaqueExpression()));			
			compartment.setDelegate(new UML2DelegateFrameCompartment(compartment, operand, ((SchemaEditModel)diag).getProject(), ((SchemaEditModel)diag).getDomainFactory()));
			ie.getBodies().clear();
			ie.getBodies().add(((FrameCompartmentEditModel)model.getChildren().get(0)).getKind());
			constraint.setSpecification(ie);
		}
		fragment.getCovereds().addAll(coveredLifelines);
		setInteractionOperator(model.getFrameType(), fragment);
		setUmlElement(fragment);
	}	

	/**
	 * Frame types not listed here leave the fragment's current operator unchanged.
	 */
	private void setInteractionOperator(FrameType type, CombinedFragment fragment) {
		if (type.equals(FrameType.OPT))
			fragment.setInteractionOperator(InteractionOperatorKind.OPT_LITERAL);
		else if (type.equals(FrameType.ALT))
			fragment.setInteractionOperator(InteractionOperatorKind.ALT_LITERAL);
		else if (type.equals(FrameType.LOOP))
			fragment.setInteractionOperator(InteractionOperatorKind.LOOP_LITERAL);
		else if (type.equals(FrameType.BREAK))
			fragment.setInteractionOperator(InteractionOperatorKind.BREAK_LITERAL);	
		else if (type.equals(FrameType.SEQ))
			fragment.setInteractionOperator(InteractionOperatorKind.SEQ_LITERAL);
		else if (type.equals(FrameType.STRICT))
			fragment.setInteractionOperator(InteractionOperatorKind.STRICT_LITERAL);
		else if (type.equals(FrameType.PAR))
			fragment.setInteractionOperator(InteractionOperatorKind.PAR_LITERAL);
		else if (type.equals(FrameType.CRITICAL))
			fragment.setInteractionOperator(InteractionOperatorKind.CRITICAL_LITERAL);
		else if (type.equals(FrameType.NEG))
			fragment.setInteractionOperator(InteractionOperatorKind.NEG_LITERAL);
		else if (type.equals(FrameType.ASSERT))
			fragment.setInteractionOperator(InteractionOperatorKind.ASSERT_LITERAL);
		else if (type.equals(FrameType.IGNORE))
			fragment.setInteractionOperator(InteractionOperatorKind.IGNORE_LITERAL);
		else if (type.equals(FrameType.CONSIDER))
			fragment.setInteractionOperator(InteractionOperatorKind.CONSIDER_LITERAL);
	}
	
	/**
	 * The browser is opened for InteractionUse elements, and its selection is read as the
	 * Interaction the new or edited use will refer to; a null selection makes the whole operation
	 * return false.
	 */
	private boolean selectInteractionUse(GraphicalEditModel diagram, boolean isNew) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		ModelBrowser browser = new ModelBrowser(workbench.getActiveWorkbenchWindow().getShell(), getProject(), selectExistingLabel, UMLPackage.eINSTANCE.getInteractionUse());
	    browser.open();
	    Interaction interaction = (Interaction)browser.getSelectedElement();
	    return applyInteractionUse(diagram, isNew, interaction);
	}
	
	/**
	 * Sets the frame title to the referenced interaction's name, then either adds a new
	 * InteractionUse to the enclosing interaction or repoints and renames the existing one.
	 */
	private boolean applyInteractionUse(GraphicalEditModel diagram, boolean isNew, Interaction interaction) {		
		if (interaction != null) {
			FrameEditModel model = (FrameEditModel) getEditModel();
			model.setTitle(interaction.getName());
				
			// A null diagram falls back to the frame's parent, which must represent an
			// Interaction.
			Interaction i = (Interaction) (diagram != null ? ((SchemaEditModel)diagram).getRepresentedElement() : ((SchemaEditModel)model.getParent()).getRepresentedElement());
			
			if (isNew) {
				List covered = UMLModelHelper.selectCoveredLifelines(diagram, model);
				InteractionUse use = (InteractionUse) i.createFragment(interaction.getName(), UMLPackage.eINSTANCE.getInteractionUse());
				use.setRefersTo(interaction);
				use.getCovereds().addAll(covered);
				setUmlElement(use);
			}
			else {
				InteractionUse use = (InteractionUse) model.getRepresentedElement();
				use.setRefersTo(interaction);
				use.setName(interaction.getName());
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Adds an InteractionUse named by the dialog's reference text to the diagram's Interaction,
	 * covering the selected lifelines, without setting a referenced interaction. The diagram must
	 * represent an Interaction.
	 */
	public void createInteractionUse(GraphicalEditModel diagram, FrameDialog dialog) {
		FrameEditModel model = (FrameEditModel) getEditModel();
		Interaction i = (Interaction) ((SchemaEditModel) diagram).getRepresentedElement();
		List covered = UMLModelHelper.selectCoveredLifelines(diagram, model);
		InteractionUse use = (InteractionUse) i.createFragment(dialog.getRef(), UMLPackage.eINSTANCE.getInteractionUse());
		use.setName(dialog.getRef());
		model.setTitle(dialog.getRef());
		use.getCovereds().addAll(covered);	
		setUmlElement(use);
	}
	
	/**
	 * For a new frame, this creates an Interaction as classifier behavior of the classifier that
	 * owns the diagram's interaction, which must be a BehavioredClassifier. It then creates a use
	 * referring to it, both named by the dialog's reference text. For an existing frame only the
	 * use is renamed, and the interaction it refers to keeps its name.
	 */
	public void renameInteractionUse(GraphicalEditModel diagram, FrameDialog dialog, boolean isNew) {
		FrameEditModel model = (FrameEditModel) getEditModel();
		Interaction i = (Interaction) ((SchemaEditModel) diagram).getRepresentedElement();
		if (isNew) {
			Interaction use = (Interaction) ((BehavioredClassifier) i.getNamespace()).createClassifierBehavior(dialog.getRef(), UMLPackage.eINSTANCE.getInteraction());
			List covered = UMLModelHelper.selectCoveredLifelines(diagram, model);
			InteractionUse fragment = (InteractionUse) i.createFragment(null, UMLPackage.eINSTANCE.getInteractionUse());
			fragment.setRefersTo(use);
			fragment.setName(dialog.getRef());
			model.setTitle(dialog.getRef());
			fragment.getCovereds().addAll(covered);
			setUmlElement(fragment);
		} else {
			InteractionUse use = (InteractionUse) model.getRepresentedElement();
			use.setName(dialog.getRef());
		}
	}
	
	/**
	 * Each message inside one of the frame's compartments, at any depth of the container, is
	 * removed through a SequenceRemoveCommand, and then the UML element is deleted. Always returns
	 * true.
	 */
	@Override
	public boolean validateModel(Toggle toggle, IProgressMonitor monitor) {
		Object element = editModel.getRepresentedElement();
		List<SequenceMessageEditModel> messages = new ArrayList<SequenceMessageEditModel>();
		collectSequenceMessages(editModel.getContainer(), messages);
		Iterator it = messages.iterator();
		while(it.hasNext()) {
			SequenceMessageEditModel message = (SequenceMessageEditModel) it.next();			
			SequenceRemoveCommand delCmd = new SequenceRemoveCommand();
			if (message.getSource().getContainer() != null) {
				delCmd.setTarget(message);
				delCmd.execute();			
			}
		}	
		UMLModelCore.removeElement(getProject(), (Element) element);
		return true;
	}	
	
	/**
	 * Walks the tree depth first from the given model. Each level adds its message labels whose
	 * compartment is a child of this frame, then recurses into every child. Matches are appended
	 * to messages, so callers pass an empty list.
	 */
	public void collectSequenceMessages(GraphicalEditModel diagram, List<SequenceMessageEditModel> messages) {
		Iterator it = diagram.getLabels().iterator();
		while(it.hasNext()) {
			Object o = it.next();
			if (o instanceof SequenceMessageEditModel) {				
				SequenceMessageEditModel link = (SequenceMessageEditModel) o;
				if (link.getCompartment() != null) 
					if (editModel.getChildren().contains(link.getCompartment()))
						messages.add(link);
			}
		}
		it = diagram.getChildren().iterator();
		while(it.hasNext()) {				
			GraphicalEditModel child = (GraphicalEditModel) it.next();
			collectSequenceMessages(child, messages);
		}
	}	
}
