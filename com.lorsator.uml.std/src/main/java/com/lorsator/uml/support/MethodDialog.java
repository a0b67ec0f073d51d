/*
 * Edits a Java method, a constructor or a UML operation in a tabbed dialog. Each constructor
 * builds an IMethodBuilder from a JDT IMethod, a UML Operation, or a name and description. It then
 * decides whether the owner is an interface and adds a constructor or method tab, plus
 * implementation and Javadoc tabs for source types. completeEditing first asks for confirmation
 * when an abstract or native method has a body, then copies widget state from
 * MethodSpecificSection. It then either runs a Java code operation that ends in the superclass
 * completion, or writes the UML Operation directly through applyOperation.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItem;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.ConstructorTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.JavadocTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MethodImplementationTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MethodTabItem;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.properties.sections.MethodSpecificSection;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IMethodBuilder;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.jdt.Parameter;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.VisibilityKind;

public class MethodDialog extends AbstractStereotypeDialog {

	/**
	 * Every constructor sets this before adding tabs. When true, the implementation tab is left
	 * out and completeEditing skips the abstract/native body question. If the JDT lookup throws,
	 * the field keeps its default of false.
	 */
	public boolean isInterfaceOwner;

	private String returnTypeName;
	private String signature;
	private boolean readOnly;
	/**
	 * This is null unless a non-null IMethod was given. initFromModel copies its description into
	 * the builder.
	 */
	private IMethodAnnotation annotation;
	/**
	 * This is the owner's edit model. completeEditing reads its status, and applyOperation takes
	 * the owning UML Type from it.
	 */
	private ClassifierEditModel classifierModel;
	/**
	 * Defaults to true, and only the constructor with an applyChanges argument changes it. When it
	 * is false, completeEditing always takes the direct UML path.
	 */
	private boolean applyChanges = true;
	
	/* Constructors */

	public MethodDialog(Shell parent, ClassifierEditModel editModel, IMethod method,
			boolean bDirtyCheckDisabled, final boolean bIsConstructor) {
		// Binds the given method; the page annotation, name and description are passed as null.
		this(parent, editModel, method, null, null, null, bDirtyCheckDisabled, bIsConstructor);
	}
	
	public MethodDialog(Shell parent, ClassifierEditModel editModel, Operation operation,
			boolean bDirtyCheckDisabled, final boolean bIsConstructor) {
		// Loads the given operation with a null name and a null description, which becomes "".
		this(parent, editModel, operation, null, null, null, bDirtyCheckDisabled, bIsConstructor);
	}
	
	/**
	 * Builds a new method with no JDT element; the value passed as sDescription becomes the member
	 * name.
	 */
	public MethodDialog(Shell parent, ClassifierEditModel editModel, String pageAnnotation,
			String sDescription, String description, boolean bDirtyCheckDisabled,
			final boolean bIsConstructor) {
		this(parent, editModel, (IMethod) null, pageAnnotation, sDescription, description,
				bDirtyCheckDisabled, bIsConstructor);
	}

	/**
	 * Same as the previous constructor, but with a null member name.
	 */
	public MethodDialog(Shell parent, ClassifierEditModel editModel, String pageAnnotation,
			String description, boolean bDirtyCheckDisabled, final boolean bIsConstructor) {
		this(parent, editModel, (IMethod) null, pageAnnotation, (String) null, description,
				bDirtyCheckDisabled, bIsConstructor);
		
	}

	private MethodDialog(Shell parent, ClassifierEditModel editModel, IMethod method, String pageAnnotation,
			String sDescription, String description, boolean bDirtyCheckDisabled,
			final boolean bIsConstructor) {
		super(parent, editModel.getProject());
		
		// The annotation is looked up only for an existing method. For a new method, initFromModel
		// therefore keeps the description set below.
		final IMethodAnnotation annotation = (method == null) ? null : UMLModelCore.getMethodAnnotation(editModel.getProject(), method); 
		this.classifierModel = editModel;
		this.annotation = annotation;
		
		// This can be null. The interface check below then falls back to the UML represented
		// element.
		IType type = (IType) editModel.getModelElement();
		this.readOnly = editModel.isReadOnly();
		
		this.setDirtyCheckDisabled(bDirtyCheckDisabled);
		IMethodBuilder builder = PointsFactory.getBuilderFactory().createMethodBuilder(editModel);
		builder.setConstructor(bIsConstructor);
		// Without a method, the builder starts from the given name and a description that is never
		// null. With a method, bindMember reads the builder's state from that method.
		if (method == null) {
			builder.setMemberName(sDescription);
			String desc = (description == null) ? "" : description;
			builder.setDescription(desc);
		} else {
			builder.bindMember(editModel, method);
		}
		this.modelBuilder = builder;
		this.returnTypeName = builder.getMemberTypeName();
		this.signature = builder.getBody();
		// isInterfaceOwner has to be known here because it is passed into the tabs added next.
		if(type != null){
			try {
				isInterfaceOwner = type.isInterface();
			} catch (JavaModelException e) {
			}
		} else {
			isInterfaceOwner = editModel.getRepresentedElement() instanceof Interface;
		}
		
		if (bIsConstructor){
			addTab(new ConstructorTabItem(this, editModel, UMLPackage.eINSTANCE.getOperation(), 
					type, isInterfaceOwner, bDirtyCheckDisabled));
		}else
			addTab(new MethodTabItem(this, editModel, UMLPackage.eINSTANCE.getOperation(), 
					type, pageAnnotation, isInterfaceOwner, readOnly, bDirtyCheckDisabled));

		/* only offer Method impl/javadoc tabs if it is a source elem */
		if (JavaModelHelper.isSourceElement(type) &&
				!isInterfaceOwner)
			addTab(new MethodImplementationTabItem());
		// The Javadoc tab needs only a source type, so an interface method in source gets Javadoc
		// but no implementation tab.
		if (JavaModelHelper.isSourceElement(type))
			addTab(new JavadocTabItem());
	}
	
	private MethodDialog(Shell parent, ClassifierEditModel editModel, Operation operation, String pageAnnotation,
			String sDescription, String description, boolean bDirtyCheckDisabled,
			final boolean bIsConstructor) {
		super(parent, editModel.getProject());
		
		// A UML operation has no annotation, so initFromModel will not overwrite the description.
		final IMethodAnnotation annotation = null;
		this.classifierModel = editModel;
		this.annotation = annotation;
		
		IType type = (IType) editModel.getModelElement();
		this.readOnly = editModel.isReadOnly();
		
		this.setDirtyCheckDisabled(bDirtyCheckDisabled);
		IMethodBuilder builder = PointsFactory.getBuilderFactory().createMethodBuilder(editModel);
		builder.setConstructor(bIsConstructor);
		
		builder.setMemberName(sDescription);
		String desc = (description == null) ? "" : description;
		builder.setDescription(desc);
		
		// The name and description are set first, and the operation's own state is loaded
		// afterwards.
		builder.loadOperation(operation);

		// The return type name prefers the fully qualified name of a matching Java type. For a UML
		// type named Order with no Java match, the name stays "Order". An untyped operation leaves
		// whatever loadOperation set.
		if(operation.getType() != null){
			IType returnType = UMLModelHelper.findJavaType(this.getProject(), operation.getType());
			builder.setMemberTypeName(returnType != null ? returnType.getFullyQualifiedName() : 
				operation.getType().getName());
		}

		this.modelBuilder = builder;
		this.returnTypeName = builder.getMemberTypeName();
		this.signature = builder.getBody();
		if(type != null){
			try {
				isInterfaceOwner = type.isInterface();
			} catch (JavaModelException e) {
			}
		} else {
			isInterfaceOwner = editModel.getRepresentedElement() instanceof Interface;
		}
		
		if (bIsConstructor){
			addTab(new ConstructorTabItem(this, editModel, UMLPackage.eINSTANCE.getOperation(), 
					type, isInterfaceOwner, bDirtyCheckDisabled));
		}else
			addTab(new MethodTabItem(this, editModel, UMLPackage.eINSTANCE.getOperation(), 
					type, pageAnnotation, isInterfaceOwner, readOnly, bDirtyCheckDisabled));

		/* only offer Method impl/javadoc tabs if it is a source elem */
		if (JavaModelHelper.isSourceElement(type) &&
				!isInterfaceOwner)
			addTab(new MethodImplementationTabItem());
		if (JavaModelHelper.isSourceElement(type))
			addTab(new JavadocTabItem());
	}
	
	public MethodDialog(Shell parent, ClassifierEditModel editModel, IMethod method,
			boolean bDirtyCheckDisabled, final boolean bIsConstructor, boolean applyChanges) {
		super(parent, editModel.getProject());
		
		final IMethodAnnotation annotation = (method == null) ? null : UMLModelCore.getMethodAnnotation(editModel.getProject(), method); 
		this.classifierModel = editModel;
		this.annotation = annotation;
		
		IType type = (IType) editModel.getModelElement();
		this.readOnly = editModel.isReadOnly();
		
		this.setDirtyCheckDisabled(bDirtyCheckDisabled);
		IMethodBuilder builder = PointsFactory.getBuilderFactory().createMethodBuilder(editModel);
		builder.setConstructor(bIsConstructor);
		// Without a method, the member name is null and the description is "".
		if (method == null) {
			builder.setMemberName(null);

			String desc = "";
			builder.setDescription(desc);
		} else {
			builder.bindMember(editModel, method);
		}
		this.modelBuilder = builder;
		this.returnTypeName = builder.getMemberTypeName();
		this.signature = builder.getBody();
		if(type != null){
			try {
				isInterfaceOwner = type.isInterface();
			} catch (JavaModelException e) {
			}
		} else {
			isInterfaceOwner = editModel.getRepresentedElement() instanceof Interface;
		}
		
		if (bIsConstructor){
			addTab(new ConstructorTabItem(this, editModel, UMLPackage.eINSTANCE.getOperation(), 
					type, isInterfaceOwner, bDirtyCheckDisabled));
		}else
			addTab(new MethodTabItem(this, editModel, UMLPackage.eINSTANCE.getOperation(), 
					type, null, isInterfaceOwner, readOnly, bDirtyCheckDisabled, applyChanges));

		/* only offer Method impl/javadoc tabs if it is a source elem */
		if (JavaModelHelper.isSourceElement(type) &&
				!isInterfaceOwner)
			addTab(new MethodImplementationTabItem());
		if (JavaModelHelper.isSourceElement(type))
			addTab(new JavadocTabItem());
		
		// The flag is stored last, after the tabs were built with the argument itself.
		this.applyChanges = applyChanges;
	}
	
	public boolean isConstructor() {
		// Delegates to the builder, which holds the flag set at construction.
		return getBuilder().isConstructor();
	}

	@Override
	public String getDescription() {
		// The message is picked by two flags: constructor versus method, and whether dirty
		// checking is disabled.
		boolean b = isConstructor();
		if (b) {
			if (isDirtyCheckDisabled())
				return UMLResources.getMessage(486);
			else
				return UMLResources.getMessage(551);
		} else {
			if (isDirtyCheckDisabled())
				return UMLResources.getMessage(118);
			else
				return UMLResources.getMessage(547);
		}
	}

	public IMethodBuilder getBuilder() {
		return (IMethodBuilder)modelBuilder;
	}
	
	@Override
	public String getWindowTitle() {
		boolean b = isConstructor();
		if (b) {
			// With dirty checking disabled, constructors and methods share one window title.
			if (isDirtyCheckDisabled())
				return UMLResources.getMessage(889);
			else
				return UMLResources.getMessage(886);
		} else {
			if (isDirtyCheckDisabled())
				return UMLResources.getMessage(889);
			else
				return UMLResources.getMessage(888);
		}
	}

	@Override
	public String[] getStereotypeValues() {
		return com.lorsator.uml.util.StereotypeConstants.OPERATION_STEREOTYPES;
	}

	@Override
	public int getFragmentType() {
		return 4;
	}

	@Override
	public int getDiagramType() {
		return 1;
	}
	
	@Override
	public String getDialogTitle() {
		boolean b = isConstructor();
		if (b) {
			if (isDirtyCheckDisabled())
				return UMLResources.getMessage(485);
			else
				return UMLResources.getMessage(550);
		} else {
			if (isDirtyCheckDisabled())
				return UMLResources.getMessage(117);
			else
				return UMLResources.getMessage(546);
		}
	}
	
	@Override
	public void initFromModel(SchemaEditModel model) {
		try {
			// Completion mode is a static flag on DialogBase. Switching it off makes
			// completeEditing copy widget values into the builder. Any exception from the switch
			// is ignored.
			DialogBase.setCompletionMode(false);
		} catch (Exception e1) {
		}
		super.initFromModel(model);
		// This runs after super.initFromModel, so an annotation's description is the one the
		// builder keeps. The builder is then bound to the represented element, which must be a
		// NamedElement.
		if (annotation != null) {
			modelBuilder.setDescription(annotation.getDescription());
		}
		((IMethodBuilder)modelBuilder).setUmlElement((NamedElement) model
				.getRepresentedElement());
	}
	
	@Override
	public void onCreate() {
		// Creation goes through the same confirmation and apply steps as a normal completion,
		// using the plugin's NullProgressMonitor.
		completeEditing(UMLPlugin.NullProgressMonitor);
	}
	
	@Override
	public boolean completeEditing(final IProgressMonitor monitor) {
		final IMethodBuilder builder = (IMethodBuilder) modelBuilder;

		// The question is asked only when all four conditions hold: the owner is not an interface,
		// the body is non-empty, the method is abstract or native, and dirty checking is enabled.
		// Answering no returns false before anything is written.
		if (!isInterfaceOwner && (builder.getBody() != null)
				&& (!builder.getBody().equals("")) && ((builder.isAbstract()) || builder.isNative())
				&& (!isDirtyCheckDisabled())) {
			String title = UMLResources.getMessage(115);
			String message = UMLResources.getMessage(116);
			boolean confirm = MessageDialog.openQuestion(getShell(), title,
					message);
			if (!confirm)
				return false;
		}

		// Outside completion mode, the builder is refreshed from the static MethodSpecificSection
		// widgets. The visibility buttons are tested in turn, so if several were selected the last
		// match wins. If none is selected, the previous visibility stays.
		if (!DialogBase.isCompletionMode()) {
			builder.setMemberName(MethodSpecificSection.getNameText().getText());
			if (MethodSpecificSection.getPublicButton().getSelection())
				builder.setVisibility("public");
			if (MethodSpecificSection.getPrivateButton().getSelection())
				builder.setVisibility("private");
			if (MethodSpecificSection.getProtectedButton().getSelection())
				builder.setVisibility("protected");
			if (MethodSpecificSection.getPackageButton().getSelection())
				builder.setVisibility("package");
			builder.setSynchronized(MethodSpecificSection.getSynchronisedButton().getSelection());
			builder.setNative(MethodSpecificSection.getNativeButton()
					.getSelection());
			builder.setAbstract(MethodSpecificSection.getAbstractButton()
					.getSelection());
			builder.setFinal(MethodSpecificSection.getFinalButton()
					.getSelection());
			builder.setStatic(MethodSpecificSection.getStaticButton().getSelection());
		}
		
		// The code path runs only when four tests pass. The classifier must lack a "UML"
		// annotation, and either dirty checking is off or the operation is missing or lacks that
		// annotation. The classifier status must be null or neither "UML" nor "UML association
		// class", and applyChanges must be true. Because && binds tighter than ||, the status test
		// means "null, or both inequalities". Any failed test leads to the direct UML write below;
		// a status of "UML" always does.
		if (((Classifier)builder.getEditModel().getRepresentedElement()).getEAnnotation("UML") == null
				&& (this.isDirtyCheckDisabled() || builder.getUmlElement() == null
						|| builder.getUmlElement().getEAnnotation("UML") == null)
				&& (this.classifierModel.getStatus() == null
						|| !this.classifierModel.getStatus().equals("UML")
						&& !this.classifierModel.getStatus().equals("UML association class"))
				&& this.applyChanges) {
			
			// With dirty checking enabled, the UML operation is also updated before the Java
			// operation is queued.
			if (!isDirtyCheckDisabled()) {
				this.applyOperation(builder);
			}

			// complete
			if (DialogBase.isCompletionMode()) {
				// No visible tab may report an ERROR status. The first tab that does stops the
				// loop with IllegalStateException, and any earlier tabs have already saved by
				// then.
				for (ExtensionTabItem eti : (List<ExtensionTabItem>) visibleTabs) {
					if (eti.canPerformCompletion().getSeverity() == IStatus.ERROR)
						throw new IllegalStateException("Tab is in error state.");
					eti.beforeCompletion();
					eti.save();
				}
			}
			// Apply changes to model
			AtomicOperationCoordinator coordinator = new AtomicOperationCoordinator();
			// The method operation is queued and executed. The superclass completion runs as the
			// coordinator's hook, and its result is not returned here.
			coordinator.addOperation(PointsFactory.getJavaCodeManager().createMethodOperation(builder));
			coordinator.executeWithHook(new Runnable(){
				public void run() {
					MethodDialog.super.completeEditing(monitor);				}
			}, 2, monitor);
		} else {
			// UML-only elements, and dialogs with applyChanges false, are written straight to the
			// model without the Java code operation.
			this.applyOperation(builder);
		}
		// Both branches reach this line; only a declined confirmation returns false.
		return true;
	}
	
	private void applyOperation(IMethodBuilder builder){
        // The owner must be a UML Type. Its Model is the scope for the types found by name below.
        Type owner = (Type) classifierModel.getRepresentedElement();
        Model model = owner.getModel();
        Operation operation = (Operation) builder.getUmlElement(); 
        
        // A missing operation is created, marked with the "UML" annotation and added to the
        // owner's operations.
        if(operation == null){
            operation = UMLFactory.eINSTANCE.createOperation();

            operation.createEAnnotation("UML");
    		HelperFactory.type.getOwnedOperations(owner).add(operation);
        }
   
        //Parameter
        operation.getOwnedParameters().clear();
        
		// The owned parameters were just cleared, so they are rebuilt in the builder's order.
		// Annotations or dimensions set on the old parameters do not survive.
		for(Parameter parameter : (Collection<Parameter>) builder.getParameters()){
			org.eclipse.uml2.uml.Parameter umlParameter;	
			String sName = parameter.getName();
			boolean isMetaType = parameter.isMetaType(); 
			Object o = parameter.getTypeObject();
			Type type;
			IType itype = null;
			// A null or JDT type object is resolved in steps. A missing type named String or
			// java.lang.String is looked up as java.lang.String. A found JDT type maps to its UML
			// classifier, and otherwise the name is looked up among the model's owned types. Any
			// other type object is used directly as the UML Type.
			if (o == null || (o instanceof IType)) {
				itype = (IType) o;
				if(itype == null && 
						(parameter.getTypeName().equals("String")|| parameter.getTypeName().equals("java.lang.String")))
					itype = UMLModelHelper.findJavaTypeByName(this.getProject(),
							"java.lang.String");
				if (itype != null)
					type = UMLModelCore.getClassifierOf(this.getProject(), itype);
				else
					type = UMLModelHelper.findOwnedType(parameter.getTypeName(), model);
			} else  {
				type = (Type) parameter.getTypeObject();
			}
			 umlParameter = operation.createOwnedParameter(null, null);
			 umlParameter.setName(sName);
			 // Meta-type parameters are marked with a "MetaType" annotation.
			 if(isMetaType){
                 umlParameter.createEAnnotation("MetaType");
			 }
			 umlParameter.setType(type);
	            // The dimension is the count of '[' in the type name: "int[][]" gives 2. A count
	            // of 0 leaves the dimension unset.
	            int dimension = countArrayDimensions(parameter.getTypeName());
	            if (dimension > 0)
	                UMLModelCore.getModelManager(this.getProject()).setDimension(umlParameter, dimension);
		}
		
        // The return type is resolved like a parameter type: the builder's source type comes
        // first, then a lookup by member type name with String mapped to java.lang.String. The
        // result then becomes a UML classifier, or an owned type found by name.
        IType itype = builder.getSourceType();
        if (itype == null){
        	if(((IMethodBuilder) this.modelBuilder).getMemberTypeName().equals("String") || 
        			((IMethodBuilder) this.modelBuilder).getMemberTypeName().equals("java.lang.String"))
        		itype = UMLModelHelper.findJavaTypeByName(this.getProject(), "java.lang.String");
        	else
        		itype = UMLModelHelper.findJavaTypeByName(this.getProject(),
        			((IMethodBuilder) this.modelBuilder).getMemberTypeName());
        }
                
        Type parameterType;
        if (itype != null)
        	parameterType = UMLModelCore.getClassifierOf(this.getProject(), itype);
        else
        	parameterType = UMLModelHelper.findOwnedType(((IMethodBuilder) this.modelBuilder).getMemberTypeName(), model);
        
        try{
        // A meta-model return type chosen in the method tab wins and gets exactly one "MetaType"
        // annotation. Otherwise any such annotation is removed and the resolved type is set.
        // Exceptions here are caught, and the name, visibility and flags below are still applied.
        if (MethodTabItem.getSelectedType() != null && MethodTabItem.isMetaModelReturnType()){
        	operation.setType((Type) MethodTabItem.getSelectedType());
       	 	if(operation.getEAnnotation("MetaType") == null){
       		 operation.createEAnnotation("MetaType");
       	 }
        }else{
	       	 if(operation.getEAnnotation("MetaType") != null){
	               operation.getEAnnotations().remove(operation.getEAnnotation("MetaType"));
	       	 }
        	 operation.setType(parameterType);
        }
        }catch (Exception e){
        	
        }
        
        operation.setName(builder.getMemberName());
        // Of the modifiers, only visibility, static and abstract are written to the operation;
        // final, native and synchronized stay on the builder.
        operation.setVisibility(VisibilityKind.get(builder.getVisibility2()));
        operation.setIsStatic(builder.isStatic());
        operation.setIsAbstract(builder.isAbstract());

	}
	
    /**
     * Counts every '[' wherever it occurs: "String[]" gives 1 and "List" gives 0.
     */
    private int countArrayDimensions(String typeName)
    {
        int nDims = 0;

        char achLookup[] = typeName.toCharArray();
        for(int i = 0; i < typeName.length(); i++) {
			if (achLookup[i] == '[')
                nDims++;
		}

        return nDims;
    }
	
	 private boolean containsReturnStatement(String implBody)
	    {
	        // Tokens are split only on spaces. A token that is exactly "return" matches at once.
	        // The later tests check the characters next to "return" inside longer tokens such as
	        // return"x" or ;return.
	        for(StringTokenizer tokens = new StringTokenizer(implBody, " "); tokens.hasMoreTokens();)
	        {
	            String token = tokens.nextToken();
	            if(token.equals("return"))
	                return true;
	            if(token.startsWith("return") && (token.charAt(token.indexOf("return") + "return".length()) == '"' || token.charAt(token.indexOf("return") + "return".length()) == '\''))
	                return true;
	            if(token.endsWith("return") && (token.charAt(token.indexOf("return") - 1) == ';' || token.charAt(token.indexOf("return") - 1) == '}'))
	                return true;
	            if(token.contains("return") && (token.charAt(token.indexOf("return") - 1) == ';' || token.charAt(token.indexOf("return") - 1) == '}') && (token.charAt(token.indexOf("return") + "return".length()) == '"' || token.charAt(token.indexOf("return") + "return".length()) == '\''))
	                return true;
	        }

	        return false;
	    }
	
	@Override
	public ModelDataHolder getModelHolder() {
		// A new OperationData is built around the method builder on every call.
		return new OperationData((IMethodBuilder)modelBuilder, getEditModel(), properties);
	}

	/**
	 * Get the help context for this page. 
	 */
	public String getHelpContext() {
		return null;
	}

}
