/*
 * Gathers the pieces of a Java method or UML operation for a classifier edit model: name, return
 * type, modifiers, parameters, thrown exceptions and body. A builder is filled from an existing
 * JDT method by bindMember, from a UML operation by loadOperation, or through the setters and
 * fillConstructorBody. Editors then reshape its parameter and exception lists with the move and
 * remove methods. Both lists are mutable and are handed out directly by their getters. The inner
 * UMLUpdater writes the name back to a UML Operation, creating one and attaching it to the
 * classifier when none is bound yet.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.annotations.JavaMemberBinding;
import com.lorsator.uml.annotations.PersistenceLorsatorAnnotation;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IMethodBuilder;
import com.lorsator.uml.util.jdt.CommentHelper;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.jdt.Parameter;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IJavaBinding;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.jdt.JavaConstants;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.utils.StringUtil;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;

public class MethodBuilder extends AbstractMemberBuilder implements IMethodBuilder {

	/**
	 * Several methods cast this model's represented element to Classifier and its model element to
	 * IType, so the model must hold those kinds.
	 */
	private ClassifierEditModel editModel;
	
	private IMethod method;
    private List exceptionTypes;
    private List parameters;
    /**
     * Method body without its enclosing braces. It starts as a single line end and is replaced
     * from source by bindMember or by setBody.
     */
    private String body;
    private boolean generateBody;
    

	public MethodBuilder(final ClassifierEditModel model) {
        // The lists are created before anything else runs, so later calls never meet a null list.
        exceptionTypes = new ArrayList();
        parameters = new ArrayList();
        body = StringUtil.END_LINE;
        generateBody = false;
        
        setPreference((UMLClassDiagramClassifierPreference) model.getPreference());
        this.editModel = model;
		Classifier cls = (Classifier)model.getRepresentedElement();
		boolean umlOnly = cls.getEAnnotation("UML") != null;
		// The Java type is bound only when the classifier has no "UML" annotation and the profile
		// name is null or is neither "UML" nor "UML association class".
		if (!umlOnly && (model.getStatus() == null || (!model.getStatus().equals("UML") &&
				!model.getStatus().equals("UML association class"))))
			setJavaType((IType)model.getModelElement());
		setMemberTypeName("void");
		// Enumeration edit models do not get the public flag here; every other model starts
		// public.
		if (!(model instanceof EnumerationEditModel))
			setModifiers(Flags.AccPublic);
		initPreference(model);		
	}
    
    
    public void setGenerateBody(boolean generateBody) {
        this.generateBody = generateBody;
    }
    
    
    public boolean isGenerateBody() {
        return generateBody;
    }

    /**
     * A bound JDT method answers for itself; otherwise the name is compared with the type's.
     */
    @Override
    public boolean isConstructor() {
        // If JDT throws, the error is logged and the inherited name comparison decides instead.
        if (method != null) {
            try {
                return method.isConstructor();
            } catch (JavaModelException e) {
                LogManager.logError(e);
            }
        }
        return super.isConstructor();
    }
	
	
	@Override
	public void bindMember(ClassifierEditModel model, IMember member) {
		initPreference(model);
		try {
			// The member must be an IMethod. Any other IMember fails this cast with a
			// ClassCastException, which the catch below does not handle.
			method = (IMethod)member;
			setUmlElement(UMLModelHelper.findOperation((Classifier)model.getRepresentedElement(), method, (IType)method.getParent()));
			
			Signature.toString(method.getSignature());
			// Signature.toString gives the readable source form, for example "String[][]" for a
			// two-dimensional String array. The brackets stay in the member type name while the
			// dimension is also stored separately.
			String returnTypeSig = Signature.toString(method.getReturnType());
			int dim = countArrayDimensions(returnTypeSig);
			setDimension(dim);
			setMemberTypeName(returnTypeSig);
			setMemberName(method.getElementName());
			setModifiers(method.getFlags());

			// When no source is available, the body keeps its earlier value, by default a single
			// line end.
			String source = JavaModelHelper.getSource(method);
			if(source != null)
				body = extractBody(source);
			
			// Parameters and exceptions are appended to the current lists, which are not cleared
			// first. Parameter names and types pair up by index.
			String[] parameterNames = method.getParameterNames();
			String[] paramaterTypes = method.getParameterTypes();
			for (int i = 0; i < parameterNames.length; ++i) {
				String paramType = Signature.toString(paramaterTypes[i]);
				addParameter(parameterNames[i], paramType);
			}
			
			String[] exceptionTypes = method.getExceptionTypes();
			for(int i = 0; i < exceptionTypes.length; i++) {
                String exType = Signature.toString(exceptionTypes[i]);
				addExceptionType(exType);
            }
			
		} catch (JavaModelException e) {
            // Fields assigned before the failure keep their new values.
            String msg = "Failed to retrieve method description";
            LogManager.error(msg, e);
		}
	}
	
	/**
	 * Counterpart of bindMember for an operation of a UML-only classifier. Parameters take their
	 * type names as the method tab shows them, with one "[]" per recorded dimension, and keep the
	 * UML type; unnamed and return parameters are skipped. The return type is left to the caller.
	 */
	public void loadOperation(Operation operation) {
		setUmlElement(operation);
		setMemberName(operation.getName());
		setVisibility(operation.getVisibility().getName());
		setStatic(operation.isStatic());
		setAbstract(operation.isAbstract());
		setFinal(operation.isLeaf());

		// Replaces the list instead of appending to it, unlike bindMember.
		parameters = new ArrayList();
		for (Iterator it = operation.getOwnedParameters().iterator(); it.hasNext();) {
			org.eclipse.uml2.uml.Parameter parameter = (org.eclipse.uml2.uml.Parameter) it.next();
			if (parameter.getName() == null || parameter.getDirection() == ParameterDirectionKind.RETURN_LITERAL)
				continue;
			Type type = parameter.getType();
			String typeName = type == null ? "" : type.getName();
			// The dimension comes from the project's model manager. For example, type "int" with
			// dimension 2 becomes "int[][]", and a missing type gives only the brackets.
			int dim = UMLModelCore.getModelManager(editModel.getProject()).getDimension(parameter);
			for (int i = 0; i < dim; i++)
				typeName += "[]";
			parameters.add(new Parameter(parameter.getName(), typeName, type,
					parameter.getEAnnotation("MetaType") != null));
		}

		exceptionTypes = new ArrayList();
		// Raised exceptions are stored by their UML element name.
		for (Iterator it = operation.getRaisedExceptions().iterator(); it.hasNext();) {
			Type exceptionType = (Type) it.next();
			addExceptionType(exceptionType.getName());
		}
	}
	
	public void setExceptionTypes(String[] exceptionTypes) {
		// Copied into an ArrayList because Arrays.asList is fixed-size, and addExceptionType and
		// the remove methods need a resizable list.
		this.exceptionTypes = new ArrayList(Arrays.asList(exceptionTypes)); 
	}
	
	/**
	 * Returns the live list, so changes made by callers show up in the builder.
	 */
	public Collection getExceptionTypes() {
		return exceptionTypes;
	}
	
	
	public void setBody(String body) {
		this.body = body; 
	}

	
	public String getBody() {
		return body;
	}

	@Override
	public Collection getReferencedTypeNames() {
        // Adds parameter types, exception types and annotation types on top of the inherited
        // referenced names.
        Collection referencedTypes = super.getReferencedTypeNames();
		for(Iterator it = getParameters().iterator(); it.hasNext(); ) {
			Parameter param  = (Parameter)it.next();
			referencedTypes.add(param.getType());
		}
		for(Iterator it = getExceptionTypes().iterator(); it.hasNext(); ) {
			String exceptionType  = (String)it.next();
			referencedTypes.add(exceptionType);
		}

		// Each name that is not a Java keyword is treated as an annotation. It is trimmed, cut
		// before any "(", and turned into resolveImport(name) followed by the name minus its first
		// character, so "@Id(x)" yields resolveImport("@Id") + "Id".
		for(Iterator it = getNames().iterator(); it.hasNext(); ) {
			String annotation  = it.next().toString();
			if(!JavaConstants.getKeywordsList().contains(annotation)) {
				annotation = annotation.trim();
				if(annotation.indexOf("(")!=-1)
					annotation = annotation.substring(0, annotation.indexOf("("));
				String attType = PersistenceLorsatorAnnotation.resolveImport(annotation);
				attType = attType + annotation.substring(1);
				referencedTypes.add(attType);
			}
		}		
		return referencedTypes;
	}
    
    
    public void setMethod(IMethod method) {
        this.method = method; 
    }
    
    
    public IMethod getMethod() {
        return method;
    }
	
	public String[] getParameterNames() {
		String[] result = new String[parameters.size()];
		int j = 0;
		for (Iterator it = parameters.iterator(); it.hasNext();) {
			result[j] = ((Parameter) it.next()).getName();
			j++;
		}
		return result;
	}
	
	public void setParameters(Parameter[] params) {
		parameters = new ArrayList(Arrays.asList(params));
	}
	
	public Collection getParameters() {
		return parameters;
	}
	
	
	

	/**
	 * Sets or clears only the java.lang.reflect SYNCHRONIZED bit (0x20) in the inherited
	 * modifiers, leaving other bits alone. Despite its name, the parameter controls synchronized.
	 */
	public void setSynchronized(boolean staticState) {
		if (staticState)
			this.modifiers |= Modifier.SYNCHRONIZED;
		else
			this.modifiers &=~ Modifier.SYNCHRONIZED;
	}
	
	public boolean isSynchronized() {
		if ((modifiers & Modifier.SYNCHRONIZED)==Modifier.SYNCHRONIZED) 
			return true;
		return false;
	}
	
	
	
    @Override
    public String getCommentText(Set commentFormats) {
        // Adds "uml.property" to the caller's own set before delegating, so the set passed in is
        // changed.
        commentFormats.add("uml.property");
        return super.getCommentText(commentFormats);
    }
	
	public void addExceptionType(String exceptionType) {
		exceptionTypes.add(exceptionType);
	}
	
	public void addParameter(String name, String type) {
		parameters.add(new Parameter(name, type));		
	}
	
	/**
	 * Logs a multi-line summary at info level. Parameters appear as "type name" pairs separated by
	 * commas, for example "Parameters : int a, String b".
	 */
	public void printSummary() {		
		// Log method's content
		StringBuffer strLog = new StringBuffer("New method:");
		strLog.append(StringUtil.END_LINE);
		strLog.append("Name : ").append(getPropertyName()).append(StringUtil.END_LINE);
		strLog.append("Return type : ").append(getMemberTypeName()).append(StringUtil.END_LINE);
		
		// Parameters
		strLog.append("Parameters : ");
		boolean bFirst = true;
		for (Iterator it = parameters.iterator(); it.hasNext();) {
			if (bFirst == false)
				strLog.append(", ");
			 Parameter param = (Parameter) it.next();
			 strLog.append(param.getType()).append(" ").append(param.getName());			 
			bFirst = false;
		}
		strLog.append(StringUtil.END_LINE);
		
		// Exceptions
		strLog.append("Throws : ");
		bFirst = true;
		for (Iterator it = exceptionTypes.iterator(); it.hasNext();) {
			if (bFirst == false)
				strLog.append(", ");
			strLog.append(((String)it.next()));
			bFirst = false;
		}
		
		strLog.append(StringUtil.END_LINE);

		// Visibility
		strLog.append("Visibility : ").append(getVisibility2()).append(StringUtil.END_LINE);
        // Static
		strLog.append("Static : ").append(isStatic()).append(StringUtil.END_LINE);
		// final
		strLog.append("Final : ").append(isFinal()).append(StringUtil.END_LINE);
		// abstract
		strLog.append("Abstract : ").append(isAbstract()).append(StringUtil.END_LINE);
		// synchronized
		strLog.append("Synchronized : ").append(isSynchronized()).append(StringUtil.END_LINE);
		// native
		strLog.append("Native : ").append(isNative()).append(StringUtil.END_LINE);

		LogManager.info(strLog.toString());		
	}
	
	/**
	 * Only the first collected type with the same simple name decides. If "java.awt.List" is
	 * collected, "java.util.List" returns true; if "java.util.List" itself is collected, it
	 * returns false; with no simple-name match the result is false.
	 */
	public boolean hasConflictingSignature(String typeName) {
		List signatureNames = collectSignatureNames();
		String simpleName = Signature.getSimpleName(typeName);
        for(Iterator it = signatureNames.iterator(); it.hasNext();) {
            String signature = (String)it.next();
			if(simpleName.equals(Signature.getSimpleName(signature))) {
				if(typeName.equals(signature))
					return false;
				return true;
			}
		}
        return false;
	}
	
	
	public void moveParameterDown(int index) {
		// The last index is a no-op. Otherwise the entry is removed by value and reinserted one
		// place later. A negative index reaches get and throws.
		if(index < parameters.size()-1) {
			Object parameter = parameters.get(index);
			parameters.remove(parameter);
			parameters.add(index+1, parameter);
		}
	}
	
	
	public void moveParameterUp(int index) {
		// Index 0 is a no-op, and an index past the end throws from get.
		if(index > 0) {
			Object parameter = parameters.get(index);
			parameters.remove(parameter);
			parameters.add(index-1, parameter);
		}
	}
	
	
	public void removeExceptions(int[] indices) {
		// Indices are applied one at a time to the shrinking list, so later indices see shifted
		// positions: [A,B,C] with {0,1} removes A and then C, leaving B. An out-of-range index
		// throws.
		for(int i = 0; i < indices .length; i++) {
			int index = indices[i];
			Object type = exceptionTypes.get(index);
			exceptionTypes.remove(type);
		}
	}
	
	
	public void removeParameters(int[] indices) {
		// Positions shift after each removal exactly as in removeExceptions.
		for(int i = 0; i < indices.length; i++) {
			try {
				int index = indices[i];
				Object parameter = parameters.get(index);
				parameters.remove(parameter);
			} catch(Exception mue) {
				// Failures on single entries are ignored
			}
		}
	}
	
	
    @Override
    public IModelAnnotation createAnnotation() {
        // Creates a new method annotation on each call, with a null first argument and a fresh
        // JavaMemberBinding.
        return AnnotationFactory.instance.createMethodAnnotation(null, new JavaMemberBinding());
    }
    
    
    @Override
    public Flaggable createFlags() {
        return new MethodBuilder.UMLUpdater();
    }
	
	
	public void fillConstructorBody() {
		// The modifiers become the private flag whether or not any fields are found below.
		setModifiers(Flags.AccPrivate);
		IType jdtType = (IType)editModel.getModelElement();
        IClassifierAnnotation classifierAnnotation = UMLModelCore.getClassifierAnnotation(getProject(), jdtType);
		Collection args = new ArrayList();
		// Keeps non-abstract attribute annotations bound to a JDT field that is not an enum
		// constant. If the enum-constant check throws, the field is still kept.
		for(Iterator it = classifierAnnotation.getAttributeAnnotations().iterator(); it.hasNext();) {
			IPropertyAnnotation info = (IPropertyAnnotation)it.next();
			if(info.isAbstract()) continue;
			IJavaBinding binding = info.getJavaBinding();
			if(binding == null || binding.getElement() == null) continue;
			if(binding.getElement().getElementType() == IJavaElement.FIELD) {
				IField el = (IField)binding.getElement();
				try {
					if(el.isEnumConstant()) continue;
				} catch(JavaModelException jme) {
				}
				args.add(info);
			}
		}
		
		// With no such fields, parameters and body stay as they were. Otherwise each field gives a
		// parameter named by its property name and a body line assigning it to the member name:
		// property count of type int yields "int count" and "this.count = count;".
		if(!args.isEmpty()) {
			IPropertyAnnotation[] annoArgs = new IPropertyAnnotation[args.size()];
			args.toArray(annoArgs);
			Parameter[] params = new Parameter[annoArgs.length];
			for(int i = 0; i < params.length; i++) 
				params[i] = new Parameter(annoArgs[i].getPropertyName(), annoArgs[i].getMemberTypeName());
			
			setParameters(params);
			StringBuffer bb = new StringBuffer();
				for(int i = 0; i < params.length; i++) {
					bb.append("this.").append(annoArgs[i].getMemberName()).append(" = ").append(params[i].getName()).append(";\n");
				}
			setBody(bb.toString());
		}
	}
	
	/**
	 * Lists the return type first unless it is "void", then the parameter and exception types,
	 * each added once. This order decides which entry hasConflictingSignature meets first.
	 */
	private List collectSignatureNames() {
		List list = new ArrayList();
		
		String returnType = getMemberTypeName();
		if(!returnType.equals("void"))
			list.add(returnType);
		for(Iterator it = getParameters().iterator(); it.hasNext();) {
			Parameter param = (Parameter)it.next();
			String paramType = param.getType();
			if(!list.contains(paramType)) list.add(paramType);
		}
		for(Iterator it = getExceptionTypes().iterator(); it.hasNext();) {
			String exceptionType = (String)it.next();
			if(!list.contains(exceptionType)) list.add(exceptionType);
		}		
		return list;
	}
	
	private String extractBody(String source) {
		// Works on the comment-stripped source from CommentHelper.
		String bodyCore = CommentHelper.getSourceWithoutComment(source);
		String body = "";
		int open = bodyCore.indexOf("{");
		int end = bodyCore.lastIndexOf("}");
		// Takes the text between the first "{" and the last "}", so "void f() { g(); }" yields "
		// g(); ". If either brace is missing, or "{" sits at index 0, the body is empty.
		if(open > 0 && end > 0)
			body = bodyCore.substring(open+1, end);
		return body;
	}
	
	private int countArrayDimensions(String sig) {
		// Measures from the first to the last "[" and assumes adjacent "[]" pairs. "String[][]"
		// has open 6 and end 8, so (8-6)/2+1 = 2; a type with no "[" gives 0.
		int open = sig.indexOf("[");
		int end = sig.lastIndexOf("[");
		int dim = 0;
		if(open!=-1)
			dim = (end-open) / 2 + 1;
		return dim;
	}
	
	
	public ClassifierEditModel getEditModel() {
		return editModel;
	}
	
    /**
     * isValid always reports false. isDirty always returns true, and as a side effect makes sure a
     * UML Operation exists: it creates one and adds it to the edit model's type when none is
     * bound, then renames it to the member name.
     */
    class UMLUpdater implements Flaggable {
        public boolean isValid() {
            return false;
        }
        
        public boolean isDirty() {
            Type type = (Type)getEditModel().getRepresentedElement();
            Operation operation = (Operation)getUmlElement();
            if(operation == null) {
                operation = UMLFactory.eINSTANCE.createOperation();
                setUmlElement(operation);
                HelperFactory.type.getOwnedOperations(type).add(operation);
            }
            operation.setName(getMemberName());
            return true;
        }
    }


	/**
	 * Static counterpart of getEditModel that reads the field of the given builder.
	 */
	public static ClassifierEditModel editModelOf(MethodBuilder builder) {
		return builder.editModel;
	}
}
