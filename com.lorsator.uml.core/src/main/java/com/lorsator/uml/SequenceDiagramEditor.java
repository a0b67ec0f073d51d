/*
 * Provides the sequence diagram editor. It binds to the "uml2-1.0"/"b" domain factory, supplies
 * the figure factory and toolbar, and reacts to sequence diagram preference changes.
 * restorePhantomDiagram rebuilds a diagram file from a source file whose name encodes a type, a
 * method and a parameter list. It parses that name, resolves the Java type, finds the method with
 * getMethod (using the list from getParameters), and asks the edit model factory to create the
 * file.
 */
package com.lorsator.uml;

import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.diagram.DiagramSwitchProvider;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.ActivationHelper;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.lorsator.uml.uml2.domain.UML2EditModelFactory;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.UMLDiagramEditor;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.IFileEditorInput;

public class SequenceDiagramEditor extends UMLDiagramEditor {
	public SequenceDiagramEditor() {
		// The same factory key is looked up again in restorePhantomDiagram, so the two must stay
		// in step.
		super(DomainFactoryRegister.get(
				"uml2-1.0", "b"));
	}

	/**
	 * Handle property changes to preferences.
	 * 
	 * @param event
	 */
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
		// super runs first. A property not named in either branch gets no further handling here.
		if (event.getProperty().equals(
				"UMLSequenceDiagramPreference.generalProperties.condition.show")
				|| event
						.getProperty()
						.equals(
								"UMLSequenceDiagramPreference.generalProperties.methodName.show")
				|| event
						.getProperty()
						.equals(
								"UMLSequenceDiagramPreference.generalProperties.userLabel.show")) {

			// reset the current diagram selection to pick up the changes
			this.getDiagram().resetSelection();

		} else if (event
				.getProperty()
				.equals(
						"UMLSequenceDiagramPreference.generalProperties.sequenceNumber.auto.generation")
				|| event
						.getProperty()
						.equals(
								"UMLSequenceDiagramPreference.generalProperties.sequenceNumber.show")) {

			// Sequence number display and auto generation instead re-root ActivationHelper on the
			// current diagram. The cast needs that diagram to be a SequenceDiagramEditModel.
			ActivationHelper
					.setRoot((SequenceDiagramEditModel) getDiagram());
		}
	}

	/**
	 * Returns the sequence diagram figure factory
	 * 
	 * @return EditPartFactory
	 */
	public EditPartFactory getFigureFactory() {
		return new DiagramSwitchProvider();
	}

	public String getTitleNature() {
		return com.lorsator.uml.resources.UMLResources.getTextById(343);
	}

	public ToolBar createToolBar(Composite parent) {
		int style = SWT.HORIZONTAL;
		if (UMLPreferences.useFlat())
			style |= SWT.FLAT;

		ToolBar toolBar = new ToolBar(parent, style);
		// The created tool items are handed to the edit domain, which must be a ToolBarEditDomain
		// for the cast to succeed.
		List selectedToolItems = PointsFactory
				.getSequenceDiagramPoints().createToolBarActions(parent, toolBar,
						this, true);

		((ToolBarEditDomain) getEditDomain())
				.setToolItemActions(selectedToolItems);

		return toolBar;
	}

	/**
	 * Returns the resulting diagram
	 * 
	 * @return The SequenceDiagramEditModel
	 */
	public DiagramEditModel loadDiagram(IFileEditorInput input) {
		// Narrows the loaded model to SequenceDiagramEditModel; any other model type raises a
		// ClassCastException here.
		return (SequenceDiagramEditModel) super
				.loadDiagram(input);
	}

	/**
	 * Example: take a file named "Foo.bar(int, String)" in package fragment com.x. The prefix
	 * becomes "com.x." and the part before '(' is "Foo.bar". The type name is then "com.x.Foo",
	 * the method is "bar" and the parameters are ["int", "String"]. A name without '(' returns
	 * null at once.
	 */
	public IFile restorePhantomDiagram(IFile sourceFile) {
		UML2EditModelFactory createEditModelFactory = (UML2EditModelFactory) DomainFactoryRegister
				.get("uml2-1.0", "b")
				.getEditModelFactory();
		IFile sequenceFile = null;

		IProject project = sourceFile.getProject();

		String packageName = "";

		// Only a parent that is a Java package fragment adds a prefix; otherwise the type name is
		// looked up without one.
		IJavaElement javaElement = JavaCore.create(sourceFile.getParent());
		if (javaElement instanceof IPackageFragment) {
			IPackageFragment packageFragment = (IPackageFragment) javaElement;
			packageName = new StringBuilder(packageFragment
					.getElementName()).append('.').toString();
		}

		String fileName = sourceFile.getName();
		int index = fileName.indexOf('(');
		if (index == -1)
			return null;

		List parameters = null;
		String methodName = null;
		if (index >= 0) {
			// Without a closing ')', the method name stays null, getMethod returns null and the
			// missing-method branch is taken.
			if (fileName.indexOf(')') >= 0) {
				String parameterString = fileName.substring(index + 1, fileName.indexOf(')'));
				parameters = getParameters(parameterString);

				fileName = fileName.substring(0, index);
				index = fileName.lastIndexOf('.');
				packageName = new StringBuilder(packageName).append(
						fileName.substring(0, index)).toString();
				methodName = fileName.substring(index + 1);

			}
		}

		IType initialType = UMLModelHelper.findJavaTypeByName(project,
				packageName);
		IMethod method = getMethod(initialType, methodName, parameters);

		// check that the method exists
		if (method == null || !method.exists()) {
			// When no matching method exists, the source file is passed to the factory; when it
			// exists, the factory gets null for the file instead. Attributes are hidden in both
			// cases.
			SequenceDiagramOptions sequenceDiagramOptions = OptionsFactoryUtil.createSequenceDiagramOptions();
			sequenceDiagramOptions.setShowAttributes(false);
			sequenceFile = createEditModelFactory
					.createSequenceDiagramFile(method, null,
							sourceFile, sequenceDiagramOptions);
		} else {
			SequenceDiagramOptions sequenceDiagramOptions = OptionsFactoryUtil.createSequenceDiagramOptions();
			sequenceDiagramOptions.setShowAttributes(false);

			sequenceFile = createEditModelFactory
					.createSequenceDiagramFile(method, null,
							null, sequenceDiagramOptions);
		}

		return sequenceFile;
	}

	/**
	 * Searches a type for a method by name and parameter types
	 * 
	 * @param type
	 * @param methodName
	 * @param parameters
	 * 
	 * @return IMethod
	 */
	private IMethod getMethod(IType type, String methodName, List parameters) {

		try {
			if (methodName == null)
				return null;
			// No parameter list counts as zero parameters, so only a no-argument method can then
			// match.
			int parameterCount = 0;
			if (parameters != null)
				parameterCount = parameters.size();

			IMethod[] methods = type.getMethods();
			IMethod method = null;

			// The first method in getMethods order whose name, parameter count and simple
			// parameter type names all match is returned. For example, the signature
			// "Ljava.lang.String;" becomes "java.lang.String" and then "String", which matches
			// "String" from the file name. A JavaModelException yields null.
			for (int i = 0; i < methods.length; i++) {
				method = methods[i];
				String name = method.getElementName();
				if (name.equals(methodName)) {
					if (method.getNumberOfParameters() == parameterCount) {

						String[] methodParameters = method
								.getParameterTypes();
						boolean hasParam = true;
						for (int m = 0; m < methodParameters.length
								&& hasParam; m++) {
							String type0 = Signature
									.toString(methodParameters[m]);
							String parameter = Signature.getSimpleName(type0);
							hasParam = (hasParam && parameters
									.get(m).equals(parameter));

						}

						if (hasParam)
							return method;
					}
				}
			}

		} catch (JavaModelException jme) {
			// no matching method could be read, return nothing
		}
		return null;
	}

	/**
	 * Splits on commas and trims each token. "int, String" gives ["int", "String"], and an empty
	 * string gives an empty list. StringTokenizer skips empty tokens between adjacent commas.
	 */
	private List getParameters(String parameterString) {
		List parameters = new ArrayList();
		StringTokenizer stReturn = new StringTokenizer(parameterString, ",");
		while (stReturn.hasMoreTokens()) {
			parameters.add(stReturn.nextToken().trim());
		}

		return parameters;
	}
}
