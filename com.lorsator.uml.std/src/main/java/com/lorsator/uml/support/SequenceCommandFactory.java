/*
 * Builds the commands and actions that fill collaboration and sequence diagrams from a UML
 * operation, and returns null whenever a step cannot proceed. Collaboration diagrams always come
 * from the reversed method's statements, and the build is followed by a layout in one compound
 * command. Sequence commands and activation actions first pick a builder from the notation
 * preference, then build the activation body from the Java source when a non-binary member exists,
 * else from the reversed statements. The same preference checks, in the same order, choose both
 * the builder and the body, so the two always belong to the same notation.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.jdt.dom.ASTHelper;
import com.lorsator.uml.standard.LorsatorCompoundCommand;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.editors.commands.DiagramLayoutCommand;
import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.ActionCheckHelper;
import com.pelteno.jre.IMethod;
import com.pelteno.jre.statement.IStatement;
import com.pelteno.license.HiddenLicenseManager;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Operation;

/**
 * Creates the commands that build collaboration and sequence diagrams from an operation.
 */
public class SequenceCommandFactory {

	/**
	 * Returns null when there is no represented operation, when the feature check fails, or when
	 * no reversed method is found.
	 */
	public Command createCollaborationCommand(GraphicalEditPart diagram){
		CollaborationDiagramEditModel editModel = (CollaborationDiagramEditModel)diagram.getModel();
		
		CollaborationDiagramOptions options = (CollaborationDiagramOptions)editModel.getOptions();
		String diagramPath = options.getStringOption("sequence.diagram.path");
		if (diagramPath != null && !diagramPath.equals("")){
			System.out.println("todo");
			return null;
		}
		
		Operation operation = (Operation)editModel.getRepresentedElement();
		if (operation == null)
			return null;
		
		if (!HiddenLicenseManager.isFeatureEnable(KernelBridge.licenseContext,17, true))
			return null;
		
		IMethod method = SequenceInstanceDelegate.findReverseMethod(editModel.getProject(),operation);
		if (method == null)
			return null;
			
		// The same controller instance goes to both the statement delegate and the diagram
		// builder, so both work on one factory.
		CollaborationEditModelFactory controller = new CollaborationEditModelFactory(editModel);
		SequenceInstanceDelegate notation = new SequenceInstanceDelegate(controller,method.getStatements().getStatements());
		
		CollaborationDiagramBuilder cmd = new CollaborationDiagramBuilder(editModel,(Classifier)operation.getNamespace(),
				UMLModelHelper.describeOperation(operation,editModel.getProject()),notation,controller);

		// The builder is added before the layout command so the layout runs over the elements the
		// build has just created.
		LorsatorCompoundCommand compound = new LorsatorCompoundCommand();
		compound.add(cmd);
		compound.add(new DiagramLayoutCommand(editModel));
		
		return compound;
	}
	
	/**
	 * Creates the activation creation action for the given method.
	 * @param member
	 */
	public ActivationCreateAction createActivation(org.eclipse.jdt.core.IMethod member,AbstractActivationEditModel parent){
		if (!ActionCheckHelper.checkSequence(member,true))
			return null;
		
		if (member == null)
			return null;
		
		// The operation is found through the classifier of the member's declaring type in the
		// diagram's project.
		SequenceDiagramEditModel model = (SequenceDiagramEditModel)parent.getContainer();
		Operation operation = UMLModelHelper.findOperation(
				UMLModelCore.findClassifierByType(model.getProject(),member.getDeclaringType()),member,member.getDeclaringType());
		AbstractSequenceDiagramBuilder builder = createNotationBuilder(model);
		ActivationListener activationBody = null;
		// Only the body creation is guarded: its IllegalStateException, thrown when there is no
		// method body or no reversed method, turns into a null action.
		try {
			activationBody = createBehaviorBody(model,operation,builder,activationBody);
		} catch (IllegalStateException e) {
			return null;
		}
		
		return new ActivationCreateAction(model,activationBody,builder,parent);
	}
	
	
	/**
	 * Creates Sequence Command.
	 * @param diagram
	 */
	public Command createSequenceCommand(GraphicalEditPart diagram){
		SequenceDiagramEditModel model = (SequenceDiagramEditModel)diagram.getModel();
		
		Element element = (Element)model.getRepresentedElement();
		// A null element also fails the instanceof test, so any element that is not an operation
		// yields no command.
		if ((element == null) || !(element instanceof Operation))
			return null;
			
		 	
		AbstractSequenceDiagramBuilder builder = createNotationBuilder(model);
		
		ActivationListener activationBody = null;
		try {
			activationBody = createBehaviorBody(model,(Operation)element,builder,activationBody);
		} catch (IllegalStateException e) {
			return null;
		}
		 		
		return new SequenceDelegateAction(model,(Classifier)((Operation)element).getNamespace(),
				UMLModelHelper.describeOperation((Operation)element,model.getProject()),activationBody,builder);
	}
	
	/**
	 * Creates the builder for the notation selected in the preferences.
	 * @param model
	 */
	private AbstractSequenceDiagramBuilder createNotationBuilder(SequenceDiagramEditModel model){
		// Notation 1X is checked first, so if both preferences hold, the 1X builder wins; if
		// neither holds, an IllegalStateException is thrown.
		AbstractSequenceDiagramBuilder builder = null;
		if (UMLPreferences.isNotation1X())
			builder = new SequenceDiagramBuilder(model);
		else if (UMLPreferences.isNotation2X())
			builder = new FrameMessageCollector(model);
		else
			throw new IllegalStateException("Cannot find the notation to use.");
		return builder;
	}
	
	/**
	 * Creates the body of the activation, from the source when available, else from the reversed statements.
	 * @param model
	 * @param operation
	 */
	private ActivationListener createBehaviorBody(SequenceDiagramEditModel model,Operation operation,AbstractSequenceDiagramBuilder builder,ActivationListener activationBody){
		IMember member = UMLModelHelper.findJavaMember(model.getProject(),operation);
		// Binary members have no source to parse, so they fall through to the reversed statements,
		// like operations with no Java member at all.
		boolean match = (member != null) && !member.isBinary() ;
		
		if (match){
			MethodDeclaration methodDeclaration = ASTHelper.getMethodDeclaration((org.eclipse.jdt.core.IMethod)member);
			// A declaration with no body, such as an abstract or native method, cannot be traced,
			// so an IllegalStateException is thrown for the caller to catch.
			if (methodDeclaration.getBody() == null)
				throw new IllegalStateException();
			
			// The preferences are tested in the same order as in createNotationBuilder, so each
			// body is paired with the builder of its own notation.
			if (UMLPreferences.isNotation1X())
				activationBody = new StatementActivationVisitor(builder,methodDeclaration);
			else if (UMLPreferences.isNotation2X())
				activationBody = new MethodBodyTranslator(builder,methodDeclaration);
		}
		else{
			IMethod method = SequenceInstanceDelegate.findReverseMethod(model.getProject(),operation);
			if (method == null)
				throw new IllegalStateException();
			
			IStatement[] statements = method.getStatements().getStatements();
			
			if (UMLPreferences.isNotation1X())
				activationBody = new StatementLayouter(builder,statements);
			else if (UMLPreferences.isNotation2X())
				activationBody = new ActivationStatementBuilder(builder,statements);
		}
		// If neither notation preference holds, the passed-in value is returned, which is null
		// from both callers.
		return activationBody;
	}
}
