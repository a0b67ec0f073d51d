/*
 * Presents a UML Operation, optionally backed by a Java method returned by getModelObject, as a
 * MethodEditModel in a class diagram. setActiveEditModel drives the work in two steps. First it
 * builds the member label with getLabelText, which reads display flags from the classifier
 * preference that findPreference locates or lazily creates from the diagram preference. Then it
 * runs updateVisibility, which takes modifiers from the Java method when one exists and otherwise
 * from the Operation. renameElement uses a Java refactoring when a method backs the operation;
 * otherwise it renames only annotated UML operations.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.uml2.model.UML2TemplateHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.pelteno.uml2.helpers.IStereotypeHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.refactoring.RenameSupport;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Type;

public class OperationEditModel extends AbstractMemberEditor implements ModelExtension {

	public OperationEditModel(MethodEditModel editModel, String elementName, IProject project, IDomainFactory domainFactory) {
		super(editModel, elementName, project, domainFactory);
	}

	public OperationEditModel(MethodEditModel editModel, Operation methodClass, IProject project, IDomainFactory domainFactory) {
		super(editModel, methodClass, project, domainFactory);
	}

	@Override
	public boolean isDirty() {
		// Reports a change unconditionally, so callers checking this editor always treat it as
		// modified.
		return true;
	}

	@Override
	public boolean renameElement(String elementName) {
		IMethod methodObject = (IMethod) getModelObject();
		if (methodObject != null) {
			try {
				// UPDATE_REFERENCES makes the refactoring rename call sites along with the
				// declaration.
				RenameSupport renameSupport = RenameSupport.create(methodObject, elementName, RenameSupport.UPDATE_REFERENCES);
				// The runnable context ignores fork and cancelable and runs the refactoring
				// immediately on the calling thread with the plugin's null progress monitor.
				renameSupport.perform(UMLPlugin.getShell(), new IRunnableContext() {
					public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable) throws InvocationTargetException, InterruptedException {
						runnable.run(UMLPlugin.NullProgressMonitor);
					}		
				});
				
				return true;
			}
			catch (Exception e) {
				// Any failure during the refactoring is printed and reported as false.
				e.printStackTrace();
				return false;
			}
		}
		else {
			// Without a Java method, the name is changed only for operations carrying a "UML"
			// annotation, and false is returned either way.
			Operation methodClass = (Operation) getContext();
			if (methodClass.getEAnnotation("UML") != null) {
				methodClass.setName(elementName);				
			}
			return false;
		}
	}

	/*
	 * Text is <name>([<direction> <argName>: <type>, ...]): <returnType>
	 */
	@Override
	public String getLabelText(GraphicalEditModel owner) {
		IStereotypeHelper stereotypeHelper = UMLModelCore.getStereotypeHelper(getProject());
		Operation methodClass = (Operation)getContext();
		StringBuffer textNode = new StringBuffer();
		
		// With no preference found, all flags stay false and only the name and parentheses are
		// shown, for example " add()".
		boolean showReturnType = false;
		boolean showParameterTypes = false;
		boolean showDirection = false;
		boolean showParameterNames = false;
		
		// The same options are handed to the parameter-type helper and the template-suffix helper.
		Map options = UML2TemplateHelper.createTemplateOptions(); // options to parameter display name
		
		ClassDiagramClassifierPreference preference = findPreference(owner);
		if (preference != null) {
			showReturnType = preference.getShowMethodsReturnType();
			showParameterTypes = preference.getShowMethodsParameterTypes();
			showDirection = preference.getShowMethodsParameterKinds();
			showParameterNames = preference.getShowMethodsParameterNames();
		}
		// Take all flags on, no Java method, and an operation add with an in parameter a: int and
		// a return parameter of type int. The text builds as " ", "add(", "in a: int", ")", then
		// ": int", giving " add(in a: int): int" before any template suffix.
		textNode.append(" ");
		
		Parameter returnParameter = null;
		if (methodClass != null) {
			textNode.append(methodClass.getName());
			List parms = methodClass.getOwnedParameters();
			textNode.append("(");
			
			boolean first = true;
			for (Iterator i = parms.iterator(); i.hasNext();) {
				Parameter parm = (Parameter)i.next();
				
				// the return parameter is shown after the parameter list
				ParameterDirectionKind direction = parm.getDirection();
				// The return parameter is kept aside and left out of the list; if several
				// parameters have return direction, the last one is used.
				if (direction.equals(ParameterDirectionKind.RETURN_LITERAL)) {
					returnParameter = parm;
					continue;
				}
				// A comma goes before every listed parameter except the first, and only when names
				// or types are shown.
				if (showParameterTypes || showParameterNames) {
					if (!first) {
						textNode.append(", ");
					}
					else {
						first = false;
					}
				}
				// Only in and inout get a prefix; out parameters get none.
				if (showDirection) {
					if (direction.equals(ParameterDirectionKind.IN_LITERAL)) {
						textNode.append("in ");
					}
					else if (direction.equals(ParameterDirectionKind.INOUT_LITERAL)) {
						textNode.append("inout ");
					}
				}
				if (showParameterNames) {
					textNode.append(parm.getName());
					if (showParameterTypes) {
						textNode.append(": ");
					}
				}
				if (showParameterTypes) {
					// With a Java method, the type text comes from UMLModelHelper using that
					// method. Otherwise the UML type name is used, and a parameter with no type
					// shows nothing.
					if (!(getModelObject() == null)) {
						UMLModelHelper.appendParameterSimpleName(textNode, (IMethod)getModelObject(), parm, getProject(),stereotypeHelper, options);
					}
					else {
						Type type = parm.getType();
						if (type != null) textNode.append(type.getName());
					}
				}
			}
		}
		else {
			// Without an Operation, the edit model title takes the place of the name and parameter
			// list.
			textNode.append(editModel.getTitle());
		}
		textNode.append(")");
		
		if (returnParameter != null && showReturnType) {
			Type returnType = returnParameter.getType();
			// The return type is omitted when the preference hides it, when it has no type, or
			// when the type is named "void".
			if (returnType != null && !"void".equals(returnType.getName())) {
				textNode.append(": ");
				if (!(getModelObject() == null)) {
					UMLModelHelper.appendParameterSimpleName(textNode, (IMethod)getModelObject(), returnParameter, getProject(), stereotypeHelper, options);
				}
				else {
					textNode.append(returnType.getName());
				}
			}
		}
		
		// check if this is a template operation
		if (methodClass!=null){
			// Template details are appended only when an Operation exists.
			UML2TemplateHelper.templateHelper.appendTemplateSuffixString(textNode, methodClass, stereotypeHelper, options);
		}
				
		return textNode.toString();
	}

	/*
	 * Update the visibility setting of the EditModel
	 */
	@Override
	public void updateVisibility() {
		super.updateVisibility();
		MethodEditModel methodEditModel = (MethodEditModel)editModel;
		IMember methodObject = (IMember) methodEditModel.getModelElement();
		
		if (methodObject != null && methodObject.exists()) {
			try {
				int modifiers = methodObject.getFlags();
				// Members of an interface are implicitly public there, so PUBLIC is added to their
				// flags.
				if (methodObject.getDeclaringType().isInterface())
					modifiers |= Modifier.PUBLIC;
				methodEditModel.setVisibility(modifiers);
				// Returning here skips the UML fallback; a JavaModelException falls through to it
				// instead.
				return;
			}
			catch (JavaModelException ignore) {
			}
		}
		// The fallback only adds bits to the current visibility and never clears them. A PUBLIC
		// (1) abstract operation gives 1 | ABSTRACT (1024) = 1025, and isLeaf maps to FINAL.
		int modifiers = methodEditModel.getVisibility();
		Operation methodClass = (Operation)getContext();
		if (methodClass != null) {
			if (methodClass.isAbstract())
				modifiers |= Modifier.ABSTRACT;
			if (methodClass.isLeaf())
				modifiers |= Modifier.FINAL;
			if (methodClass.isStatic())
				modifiers |= Modifier.STATIC;
		}
		methodEditModel.setVisibility(modifiers);
	}
	

	// Finds the classifier's preference, creating it from the diagram preference when missing.
	private UMLClassDiagramClassifierPreference findPreference(GraphicalEditModel owner) {
		// owner is consulted only when there is no parent. A compartment owner is followed
		// to its parent; a classifier owner is used directly.
		GraphicalEditModel model = getEditModel().getParent();
		ClassifierEditModel classifierModel = null;
		
		if (model == null) { 
			if (owner == null) return null;
			if (owner instanceof CompartmentEditModel) {
				model = owner; // was not set by call to getParent()
			}
			else if (owner instanceof ClassifierEditModel) {
				classifierModel = (ClassifierEditModel)owner;			
			}
			else return null;
		}
		if (model != null) {
			// The parent of the compartment is taken as the classifier; if that parent is missing,
			// null is returned below.
			classifierModel = (ClassifierEditModel)model.getParent();
		}
		if (classifierModel == null) return null;
		// The stored preference is cast to the UML variant, so a classifier must hold a
		// UMLClassDiagramClassifierPreference.
		UMLClassDiagramClassifierPreference preference = (UMLClassDiagramClassifierPreference)classifierModel.getPreference();
		if (preference == null) {
			// The new preference is stored on the classifier at the end, so later calls find it
			// instead of creating another.
			preference = (UMLClassDiagramClassifierPreference)classifierModel.getDomainFactory().getEditModelFactory().createClassDiagramClassifierPreference();
			
			ClassDiagramEditModel editModel = (ClassDiagramEditModel)classifierModel.getContainer();
			if (editModel != null) {
				ClassDiagramPreference parentPreference = editModel.getDiagramPreference();
				// A diagram without a preference gets one with defaults, stored on the diagram so
				// other classifiers reuse it.
				if (parentPreference == null) {	
					// create default & save
					parentPreference = classifierModel.getDomainFactory().getEditModelFactory().createClassDiagramPreference();
					parentPreference.resetDefaults();
					editModel.setDiagramPreference(parentPreference);
				}
				// apply preferences from diagram
				preference.applyPreference(parentPreference, classifierModel);
			}
			else { 
				// for compartment classifier as editModel has been copied so copy preferences
				GraphicalEditModel classifierModel2 = classifierModel.getParent();
				// A classifier inside a compartment of another classifier copies that outer
				// classifier's preference. If neither condition holds, the new preference keeps
				// whatever the factory created.
				if (classifierModel2 instanceof CompartmentEditModel && classifierModel2.getParent() instanceof ClassifierEditModel) {
					preference.copyFrom(((ClassifierEditModel)classifierModel2.getParent()).getPreference());
				}
			}
			classifierModel.setPreference(preference);
		}
		return preference;		
	}
	
	@Override
	public Element getUmlElement() {
		return null;
	}
	
	@Override
	public void setActiveEditModel(GraphicalEditModel owner) {
		super.setActiveEditModel(owner);
		IJavaElement javaElement = (IJavaElement)getModelObject();
		// The label is refreshed only when no Java element backs the operation or that element
		// still exists, so a deleted method keeps its previous label. Visibility is updated in
		// every case.
		if (javaElement == null || javaElement.exists()) {
			String labelText = getLabelText(owner);
			((MemberEditModel)editModel).setLabel(labelText);
		}
		updateVisibility();
	}

}
