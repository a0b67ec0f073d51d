/*
 * Turns parsed method statements into sequence diagram elements. execute walks the statement tree
 * depth-first in source order, descending into blocks, if groups and switch cases. Each method or
 * constructor call found in a body is resolved to a graphical model, registered in idIndex and
 * uniqueItems, and, for instance models, given a UML lifeline. Calls inside if conditions, and
 * every switched value, go only to candidates. idIndex ties a constructor call to its model so
 * later calls on that object reuse it, and typeIndex ties a receiver name to its model.
 * findReverseMethod is separate and locates the bytecode method behind a UML operation.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.util.message.LogManager;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateSequenceInstance;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.jre.IClassifier;
import com.pelteno.jre.IMethod;
import com.pelteno.jre.JBcreReverseManager;
import com.pelteno.jre.statement.IBlock;
import com.pelteno.jre.statement.ICast;
import com.pelteno.jre.statement.IClassName;
import com.pelteno.jre.statement.ICondition;
import com.pelteno.jre.statement.IConditionBlock;
import com.pelteno.jre.statement.IIfGroup;
import com.pelteno.jre.statement.ILocalVariable;
import com.pelteno.jre.statement.IMethodCall;
import com.pelteno.jre.statement.INew;
import com.pelteno.jre.statement.IReturn;
import com.pelteno.jre.statement.IStatement;
import com.pelteno.jre.statement.ISwitch;
import com.pelteno.jre.statement.IValue;
import com.pelteno.jre.statement.IVariable;
import com.pelteno.jre.utils.IdHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Creates sequence diagram instances for the method calls found in a list of statements.
 */
public class SequenceInstanceDelegate extends AbstractDelegate {

	/**
	 * getState reports its length, matching the one monitor.worked(1) per top-level statement;
	 * nested statements are visited without the monitor.
	 */
	public IStatement[] statements;

	public SequenceInstanceDelegate(DelegateContext context, IStatement[] statements) {
		super(context);
		this.statements = statements;
	}

	/**
	 * Builds two candidate Java names for the operation's owner: its UML qualified name, and a
	 * dotted package path followed by the nested type names joined with $, so Outer containing
	 * Inner gives Outer$Inner. The owner's class file is loaded into a fresh JBcreReverseManager,
	 * and the method is looked up by name and binary signature. Any exception is logged and shown
	 * in an error dialog, and null is returned. Null also comes back when no Java member or type
	 * is found.
	 */
	public static IMethod findReverseMethod(IProject project, Operation uOperation) {
		JBcreReverseManager jbcreReverseManager = new JBcreReverseManager();

		Namespace classifier = uOperation.getNamespace();
		Namespace operationOwner = classifier;

		String refPackageQualifiedName = UMLModelHelper.getPackageName(classifier);
		String shortNameWithInnerNamespaces = "";

		while (classifier instanceof Classifier) {
			shortNameWithInnerNamespaces = "$" + classifier.getName() + shortNameWithInnerNamespaces;
			classifier = classifier.getNamespace();
		}

		Namespace cPackage = classifier.getNamespace();
		while (cPackage instanceof org.eclipse.uml2.uml.Package) {
			refPackageQualifiedName = cPackage.getName() + "." + refPackageQualifiedName;
			cPackage = cPackage.getNamespace();
		}

		// Drops everything up to and including the first dot, which is the outermost name; a value
		// without a dot stays whole, since indexOf gives -1 and substring(0) keeps it.
		refPackageQualifiedName = refPackageQualifiedName.substring(refPackageQualifiedName.indexOf(".") + 1);
		shortNameWithInnerNamespaces = shortNameWithInnerNamespaces.substring(1);
		if (!refPackageQualifiedName.equals(""))
			shortNameWithInnerNamespaces = refPackageQualifiedName + "." + shortNameWithInnerNamespaces;

		IMethod jMethod = null;
		try {
			IType jClass = UMLModelHelper.findType(project, UMLModelHelper.getUMLFullQualifiedName(operationOwner));
			IMember member = UMLModelHelper.findJavaMember(project, uOperation);

			if (member != null) {
				org.eclipse.jdt.core.IMethod jdtMethod = null;
				if (member instanceof org.eclipse.jdt.core.IMethod) {
					jdtMethod = (org.eclipse.jdt.core.IMethod) member;
				}
				IClassFile cf = null;
				// A source method takes its class file from the found type, and a binary one takes
				// it from the method itself.
				if (JavaModelHelper.isSourceElement(jdtMethod)) {
					cf = UMLModelHelper.getClassFile(jClass);
				} else {
					cf = jdtMethod.getClassFile();
				}
				ClassFileBytes classFileBytes = new ClassFileBytes(cf);
				jbcreReverseManager.loadClassFile(classFileBytes);
				IClassifier amaClazz = jbcreReverseManager.findClassifier(UMLModelHelper.getUMLFullQualifiedName(operationOwner));
				if (amaClazz == null) {
					amaClazz = jbcreReverseManager.findClassifier(shortNameWithInnerNamespaces);
				}
				String uName = uOperation.getName();
				// Constructors are named <init> in bytecode, so that name is searched instead of
				// the operation name.
				if (jdtMethod != null && jdtMethod.isConstructor()) {
					uName = "<init>";
				}
				if (jClass != null) {
					jMethod = amaClazz.findMethod(uName, UMLModelHelper.getBinaryMethodSignature(project, jClass, uOperation, true));
				}
			}
		} catch (Exception ex) {
			LogManager.logError(ex);
			MessageDialog.openError(
				UMLPlugin.getShell(),
				Messages.getString(567),
				ex.toString());
			ex.printStackTrace();
			return null;
		}
		if (jMethod == null) {
			return null;
		}
		return jMethod;
	}

	@Override
	public int getState() {
		return statements.length;
	}

	@Override
	public void execute(IProgressMonitor monitor) {
		visitStatements(statements, monitor);
	}

	@Override
	public boolean isValid() {
		return false;
	}

	/**
	 * True only for a block of exactly one statement that is an IReturn; an empty block gives
	 * false.
	 */
	public static boolean isReturnOnly(IConditionBlock conditionBlock) {
		IStatement[] statements = conditionBlock.getStatements();
		if (statements.length != 1) {
			return false;
		} else {
			IStatement statement = statements[0];
			if (statement instanceof IReturn) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * For example, blocks [return], [call; return] and [] count 1.
	 */
	public static int countReturnOnlyBlocks(IConditionBlock[] ifBlocks) {
		int count = 0;
		for (int i = 0; i < ifBlocks.length; i++) {
			if (isReturnOnly(ifBlocks[i])) {
				count++;
			}
		}
		return count;
	}

	/**
	 * A null model is skipped, so the call stays absent from idIndex and uniqueItems.
	 */
	private void registerModel(IMethodCall methodCall, GraphicalEditModel model) {
		if (model == null)
			return;
		idIndex.put(methodCall, model);
		uniqueItems.add(methodCall);
	}

	private void handleCall(IMethodCall methodCall) {
		GraphicalEditModel model = null;
		String statementId = null;
		String name = null;

		// A constructor call is registered under itself, so a later call on the new object, or a
		// local variable initialized with it, finds the same model in idIndex.
		if (methodCall instanceof INew) {
			String shortClassName = ((INew) methodCall).getOwnerType();
			model = diagram.createGraphicalModel(shortClassName, null);
			registerModel(methodCall, model);
			if (model instanceof InstanceEditModel) {
				attachLifeline((InstanceEditModel) model);
			}
			return;
		}

		IValue value = methodCall.getReceiver();
		// Each case must agree with the cast it makes; a mismatched code throws
		// ClassCastException. Model lookup order is idIndex for a new receiver, then typeIndex by
		// name, then diagram.createGraphicalModel, whose result is cached under the name.
		switch (value.getStatementType()) {
		case 4:
			ILocalVariable localVariable = (ILocalVariable) value;
			name = localVariable.getName();
			statementId = resolveLocalType(localVariable);
			break;
		case 2:
		case 3:
			IVariable variable = (IVariable) value;
			name = variable.getName();
			statementId = typeNameOf(variable);
			break;
		case 5:
			statementId = getArrayElementName((IMethodCall) value);
			break;

		case 23:
			statementId = ((INew) value).getOwnerType();
			model = (GraphicalEditModel) idIndex.get(value);
			break;
		case 16:
			ICast cast = (ICast) value;
			statementId = elementTypeName(cast.getValue());
			break;

		case 27:
			IClassName className = (IClassName) value;
			String shortClassName = (String) className.getValue();
			statementId = shortClassName;
			break;
		default:
			statementId = elementTypeName(value);
		}

		// Reuse by receiver name: for a.foo() then a.bar(), the first call creates the model and
		// caches it under a, and the second call finds it here.
		if (model == null && name != null && !name.equals("")) {
			model = (GraphicalEditModel) typeIndex.get(name);
		}
		// Without a name, as for a call through a class name, nothing is cached in typeIndex.
		if (model == null && statementId != null) {
			model = diagram.createGraphicalModel(statementId, name);
			if (name != null) {
				typeIndex.put(name, model);
			}
		}
		registerModel(methodCall, model);
		if (model instanceof InstanceEditModel) {
			attachLifeline((InstanceEditModel) model);
		}
	}

	private void visitStatements(IStatement[] statements, IProgressMonitor monitor) {
		for (IStatement statement : statements) {
			if (monitor != null) {
				monitor.worked(1);
			}
			switch (statement.getStatementType()) {
			case 7:
			case 11:
			case 12:
			case 13:
				visitStatements(((IBlock) statement).getStatements(), null);
				break;
			case 8:
				// Each block's condition is searched for calls first, then its body is visited.
				IIfGroup ifGroup = (IIfGroup) statement;
				IConditionBlock[] ifBlocks = ifGroup.getBlocks();
				for (int i = 0; i < ifBlocks.length; i++) {
					IConditionBlock ifBlock = ifBlocks[i];
					IValue condition = ifBlock.getCondition();
					collectCalls(condition);
					visitStatements(ifBlock.getStatements(), null);
				}
				break;
			case 5:
			case 23:
				IMethodCall methodCall = (IMethodCall) statement;
				handleCall(methodCall);
				// nameIndex is filled even when handleCall found no model for the call.
				nameIndex.put(methodCall, IdHelper.getId(methodCall));
				break;
			case 6:
				ISwitch sJswitch = (ISwitch) statement;
				// The switched value is dropped from idIndex and kept in candidates before the
				// case blocks, and then the default block, are visited.
				idIndex.remove(sJswitch.getValue());
				candidates.add(sJswitch.getValue());

				IBlock[] cases = sJswitch.getCases();
				visitStatements(cases, null);

				IBlock defaultCase = sJswitch.getDefaultCase();
				if (defaultCase != null) {
					visitStatements(defaultCase.getStatements(), null);
				}
				break;
			default:
			}
		}
	}

	/**
	 * Recurses through both sides of each ICondition; only IMethodCall leaves are collected, and
	 * any other value is ignored.
	 */
	private void collectCalls(IValue value) {
		if (value instanceof ICondition) {
			ICondition condition = (ICondition) value;
			IValue op = condition.getOperant();
			IValue val = condition.getValue();
			collectCalls(op);
			collectCalls(val);
		} else if (value instanceof IMethodCall) {
			candidates.add(value);
		}
	}

	/**
	 * Follows a chain of local variables to the first value that is not a local variable. For b =
	 * a and a = new Foo(), the INew is reached: its model from idIndex is renamed b through
	 * applyEdit, cached under b, and Foo's owner type is returned. Any other initializer falls
	 * back to the variable's own type signature.
	 */
	private String resolveLocalType(ILocalVariable variable) {
		IValue value = variable.getValue();
		while (value instanceof ILocalVariable) {
			ILocalVariable val = (ILocalVariable) value;
			value = val.getValue();
		}
		if (value instanceof INew) {
			GraphicalEditModel elementModel = (GraphicalEditModel) idIndex.get(value);
			diagram.applyEdit(elementModel, variable.getName());
			typeIndex.put(variable.getName(), elementModel);
			return ((INew) value).getOwnerType();
		} else {
			return getArrayElementName((IValue) variable);
		}
	}

	private static String typeNameOf(IVariable variable) {
		// For example, [[Ljava.lang.String; loses its array brackets to Ljava.lang.String;, which
		// toString renders as java.lang.String.
		String qualifiedName = Signature.getElementType(variable.getTypeSignature());
		return Signature.toString(qualifiedName);
	}

	private static String elementTypeName(IValue value) {
		String typeSigantura = Signature.getElementType(value.getTypeSignature());
		// When toString rejects the signature, the bare element signature is returned unchanged.
		try {
			return Signature.toString(typeSigantura);
		}
		catch (IllegalArgumentException ex) {
			return typeSigantura;
		}
	}

	/**
	 * Counts the leading [ characters, then drops them, the type letter after them and the final
	 * character. [[Ljava/lang/String; gives dim 3 and java/lang/String, and LFoo; gives Foo. A
	 * null or empty signature gives an empty string.
	 */
	private static String getArrayElementName(IValue value) {
		//take signanure minus ending ;
		String arrayTypeSignature = value.getTypeSignature();
		if (arrayTypeSignature == null || arrayTypeSignature.equals("")) {
			return "";
		}
		//how deep   is the array? that's how many prepending [ to be removed
		int dim = 1;
		while (arrayTypeSignature.startsWith("[", dim - 1)) {
			dim++;
		}
		arrayTypeSignature = arrayTypeSignature.substring(dim, arrayTypeSignature.length() - 1);
		return arrayTypeSignature;
	}

	/**
	 * Nothing is attached when the instance's type name matches no Java type in the project.
	 * Otherwise the lifeline is named after the UML classifier and represents an attribute of that
	 * name and type on the interaction's container, which must be a StructuredClassifier.
	 */
	private void attachLifeline(InstanceEditModel instanceModel) {
		IProject project = diagram.diagramEditModel.getProject();
		IType javaType = UMLModelHelper.findType(project, instanceModel.getTypeName());
		if (javaType != null) {
			Classifier type = UMLModelCore.toClassifier(project, javaType);
			Lifeline lifeline = diagram.interaction.createLifeline(type.getName());
			Property property =
				((StructuredClassifier) diagram.interaction.eContainer(
					)).getOwnedAttribute(type.getName(), type, false, UMLPackage.eINSTANCE.getProperty(), true);
			property.createEAnnotation("UML");
			lifeline.setRepresents(property);

			UML2DelegateSequenceInstance delegateSequenceInstance =
				new UML2DelegateSequenceInstance(instanceModel, lifeline, project, diagram.diagramEditModel.getDomainFactory());
			// The instance model keeps the delegate that joins it to the lifeline.
			instanceModel.setDelegate(delegateSequenceInstance);
		}
	}
}
