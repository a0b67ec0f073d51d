/*
 * Keeps UML2 template signatures and template bindings in step with Java generics read through
 * JDT, and renders those templates back as display text or JDT type signatures. Updates go from
 * the public update methods into TypeTemplateSignatureUpdater, which reuses existing formal
 * parameters in order, creates missing ones through createOwnedTemplateParameter, removes
 * leftovers, and binds type arguments recursively in bindSubstitutions. Rendering goes through
 * TemplateBindingTool, which gives text such as Map<String -> K,Integer -> V>, and
 * TemplateBindingSignature, which gives signatures such as Ljava.util.List<...>;. Both tools write
 * into a buffer field that entry points swap for the caller's buffer. Both read flags from a
 * caller-supplied options map, which the text tool rewrites temporarily.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.uml2.helpers.IStereotypeHelper;
import com.pelteno.uml2.helpers.ITemplateHelper;
import com.pelteno.uml2.model.IHelperBridge;
import com.pelteno.uml2.model.ITypeFinder;
import com.pelteno.uml2.model.helpers.ModelHelper;
import com.pelteno.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeParameter;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.internal.core.BinaryMember;
import org.eclipse.jdt.internal.core.NamedMember;
import org.eclipse.jdt.internal.core.SourceFieldElementInfo;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.OperationTemplateParameter;
import org.eclipse.uml2.uml.ParameterableElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.TemplateBinding;
import org.eclipse.uml2.uml.TemplateParameter;
import org.eclipse.uml2.uml.TemplateParameterSubstitution;
import org.eclipse.uml2.uml.TemplateSignature;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.TypedElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Helper class for template handling.
 */
public class TemplateHelper implements ITemplateHelper {
	
	/**
	 * Resolved signature of java.lang.Object. A type-variable bound equal to it gets a plain
	 * DataType formal with no generalization, the same shape as an unbounded variable.
	 */
	public static final String OBJECT_SIGNATURE = "Ljava.lang.Object;";
	
	/**
	 * Bridge to the host tooling. It decides from the "show UML style" option whether Java syntax
	 * is used, and bindSubstitutions uses it to resolve type signatures to qualified names.
	 */
	public IHelperBridge helperBridge;
	
	public TemplateHelper(IHelperBridge helperBridge) {
		this.helperBridge = helperBridge;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void updateTemplateSignatures(TemplateableElement umlType, ITypeFinder cache, IType type) 
		throws CoreException {
		// A fresh updater is made for each call and holds only the finder and the Java type, so
		// nothing carries over between calls.
		TypeTemplateSignatureUpdater updater = new TypeTemplateSignatureUpdater(cache, type);
		updater.updateTypeParameters(umlType);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void updateTemplateSignatures(TemplateableElement umlOperation, ITypeFinder cache, IMethod method) 
		throws CoreException {
		TemplateSignature templateSignature = umlOperation.getOwnedTemplateSignature();
		final ITypeParameter[] typeParameters = method.getTypeParameters();
		// A method with type parameters needs a signature. One with none has its signature removed
		// in the else branch, which drops every formal.
		if( typeParameters.length > 0 ){
			if( templateSignature == null ){
				templateSignature = umlOperation.createOwnedTemplateSignature();
			}
			else{
				// Only formals whose parametered element is a Classifier are detached here. The
				// Operation elements used for method formals are not Classifiers, so they are
				// replaced below rather than detached.
				detachParameterClassifiers(templateSignature);			
			}
			// Iterating a copy lets the loop pair existing formals with type parameters by
			// position while new formals are appended to the live list.
			List formalParameters = new ArrayList(templateSignature.getOwnedParameters());
			Iterator param = formalParameters.iterator();
			for( int p = 0; p < typeParameters.length; p++ ){
				final String typeVariable = typeParameters[p].getElementName();
				OperationTemplateParameter templateParameter;
				// Pairing is by position: for <K, V> with one existing formal, K reuses it and V
				// gets a new formal. Existing formals are cast to OperationTemplateParameter, so
				// the signature is expected to hold only that kind.
				if( param.hasNext() ){
					templateParameter = (OperationTemplateParameter)param.next();
				}
				else{
					templateParameter = (OperationTemplateParameter)createOwnedTemplateParameter(umlOperation);
				}
				// Each type variable is modelled as a new Operation named after it, owned by the
				// formal and set as its parametered element. Whatever element the reused formal
				// held before is replaced.
				Operation type = UMLFactory.eINSTANCE.createOperation();
	    		templateParameter.setOwnedParameteredElement(type);
	    		type.setName(typeVariable);
				templateParameter.setParameteredElement(type);
			}
			// Formals left over after pairing are removed from the live owned list, for example
			// three existing formals for two type parameters.
			if( param.hasNext() ){
				List ownedParameters = templateSignature.getOwnedParameters();
				while( param.hasNext() ){
					ownedParameters.remove(param.next());
				}				
			}
		}
		else{
			umlOperation.setOwnedTemplateSignature(null);
		}		
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void updateTemplateBindings(TemplateableElement umlType, TemplateableElement templateRef, ITypeFinder cache,
			IType type, final String qualifiedSignature) throws CoreException {
		TypeTemplateSignatureUpdater updater = new TypeTemplateSignatureUpdater(cache, type);
		updater.updateBindingsFromSignature(umlType, templateRef, qualifiedSignature);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void updateTemplateBindings(TemplateableElement umlType, TemplateableElement templateRef, ITypeFinder cache,
			IType type, final String[] typeArguments) throws CoreException {
		TypeTemplateSignatureUpdater updater = new TypeTemplateSignatureUpdater(cache, type);
		updater.updateBindingsFromArray(umlType, templateRef, typeArguments);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean isUsedElement(NamedElement element) {
		// An element counts as used only when its namespace is a Classifier whose own template
		// signature lists it as a parametered element. The comparison is by identity, not by name.
		Namespace context = element.getNamespace();
		if( context instanceof org.eclipse.uml2.uml.Classifier == false )
			return false;
		
		TemplateSignature templateSignature = ((org.eclipse.uml2.uml.Classifier)context).getOwnedTemplateSignature();
		if( templateSignature == null )
			return false;
		
		Object[] formalParameters = templateSignature.getOwnedParameters().toArray();
		for( int p = 0; p < formalParameters.length; p++ ){
			// Parametered elements are cast to Classifier, so this expects classifier-kind formals
			// in the namespace's signature.
			final org.eclipse.uml2.uml.Classifier formalParameteredElement = 
				(org.eclipse.uml2.uml.Classifier)((TemplateParameter)formalParameters[p]).getParameteredElement();
			if( formalParameteredElement == element )
				return true;
		}
		return false;
	}

	/**
	 * Returns the first of the element's template bindings, or null when there are none. Every
	 * binding lookup in this class goes through getTemplateBinding to this method, so further
	 * bindings are never read.
	 */
	private static TemplateBinding findFirstTemplateBinding(TemplateableElement umlClass){
		Iterator templateBindings = umlClass.getTemplateBindings().iterator();
		TemplateBinding templateBinding = null;
		if( templateBindings.hasNext() ){
			templateBinding = (TemplateBinding)templateBindings.next();
		}
		return templateBinding;
	}
	
	/**
	 * Opt-in flag: true only when the key maps to Boolean.TRUE. A missing key or a null value
	 * means false.
	 */
	private static boolean isVariableQualifiedName(Map options){
	    Boolean value = (Boolean)options.get("variable qualified name");
	    return (value != null && value.booleanValue());
	}
	
	/**
	 * Opt-out flag: anything but an explicit Boolean.FALSE, including a missing key, means each
	 * actual is followed by " -> formal".
	 */
	private static boolean isBindingShown(Map options){
	    Boolean value = (Boolean)options.get("show binding");
	    return !(Boolean.FALSE.equals(value));
	}
    
	/**
	 * Opt-in flag like the variable flag: a missing key means simple names.
	 */
	private static boolean isClassQualifiedName(Map options){
	    Boolean value = (Boolean)options.get("class qualified name");
	    return (value != null && value.booleanValue());
	}
	
	/**
	 * Removes the key rather than storing FALSE. A later read then falls back to the missing-key
	 * default, which for this opt-in flag is also false, so the two forms read the same.
	 */
	private static void setClassQualifiedName(Map options, boolean value){
		if( value )
			options.put("class qualified name", Boolean.TRUE);
		else
			options.remove("class qualified name");
	}
	
	/**
	 * Opt-out flag: generalizations of formals and actuals are printed unless the value is
	 * explicitly Boolean.FALSE.
	 */
	private static boolean isInheritanceShown(Map options){
		Boolean value = (Boolean)options.get("show inheritance");
	    return !(Boolean.FALSE.equals(value));
	}
	
	/**
	 * Opt-out flag. It is passed to Signature.createTypeSignature, so true yields resolved L...;
	 * signatures and false yields unresolved Q...; ones.
	 */
	private static boolean isResolvedSignature(Map options){
	    Boolean value = (Boolean)options.get("resolved signature");
	    return !(Boolean.FALSE.equals(value));
	}
	
	/**
	 * A missing "show UML style" key passes null to the bridge, which then makes the style
	 * decision.
	 */
	private boolean usesJavaStyle(Map options){
		String style = (String)options.get("show UML style");
		return helperBridge.isJavaStyle(style);
	}
	
	/**
	 * Compares the text Name<Var> with the simple display form of the bound. For type Node,
	 * variable T and bound LNode<TT;>;, both read Node<T>, so they match. A bound with other or
	 * extra arguments does not match.
	 */
	private static boolean isTypeNamedWithArgument(IType type, String variableName, String templateSignature) {
		StringBuffer qualifiedName = new StringBuffer();
		qualifiedName.append(type.getElementName());
        qualifiedName.append('<');
        qualifiedName.append(variableName);
        qualifiedName.append('>');

		return qualifiedName.toString().equals(
				Signature.getSimpleName(Signature.toString(templateSignature)));
	}

	/**
	 * Searches only the element's own template signature, not its containers. Formals whose
	 * element is null or not a Type are skipped, and the first name match wins. A null name or a
	 * missing signature gives null.
	 */
	private static Type findOwnedTemplateType(TemplateableElement umlClass, String variableName){
		if( variableName == null )
			return null;
		
		TemplateSignature templateSignature = umlClass.getOwnedTemplateSignature();
		if( templateSignature == null )
			return null;
		
		Object[] formalParameters = templateSignature.getOwnedParameters().toArray();
		for( int p = 0; p < formalParameters.length; p++ ){
			final ParameterableElement formalParameteredElement = 
				((TemplateParameter)formalParameters[p]).getParameteredElement();
			if( formalParameteredElement == null || !(formalParameteredElement instanceof Type) )
				continue;
			final Type formalParameter = (Type)formalParameteredElement;
			if( variableName.equals(formalParameter.getName()) ){
				return formalParameter;
			}
		}
		return null;
	}

	/**
	 * Keeps the first formal of each type variable; further formals made for other bounds of the
	 * same variable are skipped.
	 */
	private static Object[] firstFormalPerVariable(TemplateSignature templateSignature){
		List formals = new ArrayList();
		String previousName = null;
		Iterator owned = templateSignature.getOwnedParameters().iterator();
		while( owned.hasNext() ){
			final TemplateParameter formal = (TemplateParameter)owned.next();
			final ParameterableElement element = formal.getParameteredElement();
			final String name = (element instanceof NamedElement) ? ((NamedElement)element).getName() : null;
			// Only adjacent duplicates are dropped, which matches how updateTypeParameters writes
			// the formals of one variable back to back. For example, formals named T,T,U give T,U.
			// Formals whose element has no name are always kept.
			if( name == null || !name.equals(previousName) )
				formals.add(formal);
			previousName = name;
		}
		return formals.toArray();
	}

	/**
	 * Shared state for the two rendering tools: the buffer they append to, the stereotype helper
	 * used for array dimensions, and the options map. TemplateBindingTool also writes to the map
	 * temporarily.
	 */
	class AbstractTemplateTool {
		
		/**
		 * Each public entry point replaces this, either with a new buffer or with the caller's, so
		 * a tool instance appends wherever its last call pointed it.
		 */
		public StringBuffer buffer = new StringBuffer();

		public IStereotypeHelper stereotypeHelper;
		
		public Map options;		
		
		public AbstractTemplateTool(IStereotypeHelper stereotypeHelper, Map options){
			this.stereotypeHelper = stereotypeHelper;
			this.options = options;
		}
		
	}
	
	/**
	 * Builds JDT-style type signatures that include template bindings. In qualified, resolved
	 * mode, a Map bound to String and Integer gives
	 * Ljava.util.Map<Ljava.lang.String;Ljava.lang.Integer;>;.
	 */
	class TemplateBindingSignature extends AbstractTemplateTool {

		public TemplateBindingSignature(IStereotypeHelper stereotypeHelper, Map options) {
			super(stereotypeHelper, options);
		}

		public String buildSignature(TypedElement umlTypedElement){
			buffer = new StringBuffer();
			appendTypedElementSignature(umlTypedElement);
			return buffer.toString();
		}

		public void appendNamedSignature(StringBuffer buffer, NamedElement namedElement){
			this.buffer = buffer;
			appendNamedElementSignature(namedElement);
		}
		
		public void appendTemplateableSignature(StringBuffer buffer, NamedElement namedElement){
			this.buffer = buffer;
			// The element is cast to TemplateableElement. Only the <...> binding part is written,
			// without the element's own name.
			appendBindingSignature((TemplateableElement)namedElement);
		}
		
		public void appendTypedSignature(StringBuffer buffer, TypedElement umlTypedElement){
			this.buffer = buffer;
			appendTypedElementSignature(umlTypedElement);
		}
		
		public void appendTypedTemplateSignature(StringBuffer buffer, TypedElement umlTypedElement){
			this.buffer = buffer;
			appendBindingSignature((TemplateableElement)umlTypedElement);
		}
		
		private void appendTypedElementSignature(TypedElement umlTypedElement){
			if( umlTypedElement instanceof OpaqueExpression ){
				appendOpaqueSignature((OpaqueExpression)umlTypedElement);
				return;
			}
			final Type umlType = umlTypedElement.getType();
			if( umlType != null ){
				final String typeName = isQualifiedNameMode(options) ? 
					ModelHelper.getUMLFullQualifiedName(umlType) : umlType.getName();
				// A dimension d writes d '[' characters before the element type, as in JDT array
				// signatures. For example, a String field of dimension 2 gives
				// [[Ljava.lang.String; in qualified, resolved mode.
				final int dimension = stereotypeHelper.getDimension(umlTypedElement);
				for( int d = 0; d < dimension; d++ )
		        	buffer.append("[");	
				final String qualifiedSignature = 
					Signature.createTypeSignature(typeName, isResolvedSignature(options));
				final boolean isObject = qualifiedSignature.endsWith(";");
				if( isObject )
					buffer.append(qualifiedSignature.substring(0, qualifiedSignature.length() - 1));
				else
					buffer.append(qualifiedSignature);
				// The UML type is cast to TemplateableElement. Without a binding,
				// appendBindingSignature adds nothing.
				appendBindingSignature((TemplateableElement)umlType);
				if( isObject )
		        	buffer.append(";");
			}
			else{
				// no type: void
				buffer.append('V');				
			}
		}

		/**
		 * Works like the typed case but uses the element's own name and no array dimension.
		 * Binding actuals come through here, so nested bindings recurse via
		 * appendBindingSignature.
		 */
		private void appendNamedElementSignature(NamedElement namedElement){
			if( namedElement instanceof OpaqueExpression ){
				appendOpaqueSignature((OpaqueExpression)namedElement);
			}
			else{
				final String typeName = isQualifiedNameMode(options) ? 
					ModelHelper.getUMLFullQualifiedName(namedElement) : namedElement.getName();
				final String qualifiedSignature = 
					Signature.createTypeSignature(typeName, isResolvedSignature(options));
				final boolean isObject = qualifiedSignature.endsWith(";");
				if( isObject )
					buffer.append(qualifiedSignature.substring(0, qualifiedSignature.length() - 1));
				else
					buffer.append(qualifiedSignature);
				appendBindingSignature((TemplateableElement)namedElement);
				if( isObject )
		        	buffer.append(";");
			}
		}

		private void appendBindingSignature(TemplateableElement umlContext){
			if( umlContext instanceof OpaqueExpression ){
				appendOpaqueSignature((OpaqueExpression)umlContext);
				return;
			}
			TemplateBinding templateBinding = getTemplateBinding(umlContext);
			if( templateBinding == null )
				return;
			// Actuals are appended back to back with no separator, which is the JDT form for type
			// arguments. Null actuals and actuals of other kinds add nothing between the brackets.
			buffer.append("<");
			Iterator parameterSubstitution = templateBinding.getParameterSubstitutions().iterator();
			while( parameterSubstitution.hasNext() ){
		    	TemplateParameterSubstitution substitution = (TemplateParameterSubstitution)parameterSubstitution.next();
			    final ParameterableElement actual = substitution.getActual();
			    if( actual != null ){
				    if( actual instanceof NamedElement ){
				    	appendNamedElementSignature((NamedElement)actual);
				    }
				    else if( actual instanceof OpaqueExpression ){
				    	appendOpaqueSignature((OpaqueExpression)actual);
				    }
			    }
			}
			buffer.append(">");
		}

		private void appendOpaqueSignature(OpaqueExpression expression){
			// Only the first body is used. Its text is turned into a type signature with the same
			// resolved setting as named types.
			final String qualifiedSignature = 
				Signature.createTypeSignature(expression.getBodies().get(0), isResolvedSignature(options));
			buffer.append(qualifiedSignature);
		}	
	}
	
	/**
	 * Builds display text: the element name, then either its binding as <actual -> formal,...> or
	 * its unbound formals as <T extends Bound,...>, then [] for each array dimension.
	 */
	class TemplateBindingTool extends AbstractTemplateTool {
	
	    /**
	     * Once appendGeneralizations sets this, it stays true for the rest of this tool's life.
	     * Unbound formal lists are then no longer printed, but bound arguments still are.
	     */
	    public boolean omitParameters = false;
		
		public TemplateBindingTool(IStereotypeHelper stereotypeHelper, Map options){
			super(stereotypeHelper, options);
	    }
		
		public String buildString(TemplateableElement umlClass){
			buffer = new StringBuffer();
			appendElementName(umlClass);
			return buffer.toString();
		}
		
		public void appendTemplateElement(StringBuffer buffer, TemplateableElement umlContext){
			this.buffer = buffer;
			appendElementName(umlContext);
		}

		public void appendTemplateSuffix(StringBuffer buffer, TemplateableElement umlContext){
			this.buffer = buffer;
			appendTemplateArguments(umlContext);
		}
		
		private void appendElementName(TemplateableElement umlContext){
			// Opaque expressions print their body. Elements that are neither opaque nor named
			// print nothing.
			if( umlContext instanceof OpaqueExpression ){
				appendOpaqueBody((OpaqueExpression)umlContext);
				return;
			}
			else if( umlContext instanceof NamedElement ){
				NamedElement namedElement = (NamedElement)umlContext;
				final String qualifiedName = isQualifiedNameMode(options) ? 
					ModelHelper.getUMLFullQualifiedName(namedElement) : namedElement.getName();
			    buffer.append(qualifiedName);
			    appendTemplateArguments(umlContext);
			    
			    // The dimension lookup may reject the element with IllegalArgumentException. That
			    // only suppresses the [] suffix, because the name and arguments are already in the
			    // buffer.
			    try{
				    if( stereotypeHelper != null ){
						final int dimension = stereotypeHelper.getDimension(umlContext);
						for( int d = 0; d < dimension; d++ ){
				        	buffer.append("[]");	
						}
				    }
			    }
			    catch(IllegalArgumentException e){
			    	// ignored
			    }
			}
		}
		
		private void appendTemplateArguments(TemplateableElement umlContext){
			if( umlContext instanceof OpaqueExpression ){
				appendOpaqueBody((OpaqueExpression)umlContext);
				return;
			}
			TemplateBinding templateBinding = getTemplateBinding(umlContext);
			// With a binding, each non-null actual prints its name, its own arguments and, for
			// classifiers, its generals, then " -> formal" unless show binding is FALSE. For
			// example, Map bound to String and Integer with formals K and V gives Map<String ->
			// K,Integer -> V>.
			if( templateBinding != null ){
				buffer.append("<");
			    Iterator parameterSubstitution = templateBinding.getParameterSubstitutions().iterator();
			    while( parameterSubstitution.hasNext() ){
			    	TemplateParameterSubstitution substitution = (TemplateParameterSubstitution)parameterSubstitution.next();
				    final ParameterableElement actual = substitution.getActual();
				    if( actual != null ){
					    if( actual instanceof TemplateableElement ){
					    	final TemplateableElement templateActual = (TemplateableElement)actual;
					    	appendElementName(templateActual);
					    	if( templateActual instanceof Classifier ){
						    	appendGeneralizations((Classifier)templateActual);
					    	}
					    }
					    else{
					    	// Actuals that are not templateable print a literal placeholder, but
					    	// they still get the formal name and separator.
					    	buffer.append("unknown");
					    }
					    if( shouldShowBinding(options) ){
						    final ParameterableElement formal = substitution.getFormal().getParameteredElement();
					    	if( formal instanceof NamedElement ){
						    	final NamedElement namedFormal = (NamedElement)formal;
						    	buffer.append(" -> ");
						    	buffer.append(namedFormal.getName());
					    	}
					    }					    	
					    if( parameterSubstitution.hasNext() ){
					    	buffer.append(",");
					    }					    	
				    }
			    }
				buffer.append(">");
			}
			else{
				// Without a binding, the element's own formals are listed unless omitParameters is
				// set. An element with no signature prints no brackets.
				TemplateSignature templateSignature = umlContext.getOwnedTemplateSignature();
				if( templateSignature == null || omitParameters ){
					return;
				}
				// getParameters covers all parameters of the signature, not only the owned ones.
				if( !templateSignature.getParameters().isEmpty() ){
					StringUtil.appendSpaceAsNeeded(buffer);
					buffer.append("<");
				    Iterator ownedParameter = templateSignature.getParameters().iterator();
				    while( ownedParameter.hasNext() ){
				    	final TemplateParameter formalParameter = (TemplateParameter)ownedParameter.next();
				    	final ParameterableElement ownedParameterType = formalParameter.getParameteredElement();
					    if( ownedParameterType instanceof NamedElement ){
					    	final NamedElement namedElement = (NamedElement)ownedParameterType;
							// The qualified-name flag in the caller's map is switched to the
							// variable setting for the parameter name. It is restored afterwards.
							final boolean isQualifiedMode = isQualifiedNameMode(options);
							putClassQualifiedName(options, shouldUseVariableQualifiedName(options));
						    final String qualifiedName = isQualifiedNameMode(options) ? 
									ModelHelper.getUMLFullQualifiedName(namedElement) : namedElement.getName();
						    buffer.append(qualifiedName);
						    // This is rechecked for each formal because appendGeneralizations on
						    // an earlier formal may have set it. In Pair<T extends Comparable,U>,
						    // once T's general is printed, U prints only its name, without
						    // arguments or generals.
						    if( !omitParameters ){
						    	appendTemplateArguments((TemplateableElement)namedElement);
						    	if( namedElement instanceof Classifier ){
							    	appendGeneralizations((Classifier)namedElement);
						    	}
						    }
						    putClassQualifiedName(options, isQualifiedMode);						    	
					    }
					    else if( ownedParameterType instanceof OpaqueExpression ){
					    	appendOpaqueBody((OpaqueExpression)ownedParameterType);
					    }
					    else{
					    	buffer.append("unknown");
					    }
					    if( ownedParameter.hasNext() ){
					    	buffer.append(",");
					    }
				    }
					buffer.append(">");
				}
			}
		}
		
		/**
		 * Prints " extends " in Java style or " : " otherwise, then each general's name, separated
		 * by commas. Each general is printed with the variable-qualified setting in place of the
		 * class-qualified one, which is restored after each.
		 */
		private void appendGeneralizations(Classifier classifier){
			if( !shouldShowInheritance(options) )
				return;
			// show generalizations
		    Iterator parents = classifier.getGenerals().iterator();
		    if( parents.hasNext() ){
				if( isJavaStyleFor(TemplateHelper.this, options) )
					buffer.append(" extends ");
				else
					buffer.append(" : ");
		    	// Set before the generals are printed. For T extends Comparable, where Comparable
		    	// has its own formal, the text is T extends Comparable without Comparable's <T>.
		    	omitParameters = true;
		    }
		    while( parents.hasNext() ){
		    	final Classifier superClassifier = (Classifier)parents.next();
		    	final boolean isQualifiedMode = isQualifiedNameMode(options);
				putClassQualifiedName(options, shouldUseVariableQualifiedName(options));
		    	appendElementName(superClassifier);
		    	putClassQualifiedName(options, isQualifiedMode);						    	
			    if( parents.hasNext() ){
			    	buffer.append(",");
			    }
		    }
		}
		
		private void appendOpaqueBody(OpaqueExpression expression){
			// Only the first body is shown. Outside Java style, extends and super with whitespace
			// on both sides become " : ", so "? extends Number" gives "? : Number".
			String body = expression.getBodies().get(0);
			if( !isJavaStyleFor(TemplateHelper.this, options) ){
				body = body.replaceAll("\\sextends\\s", " : ");
				body = body.replaceAll("\\ssuper\\s", " : ");
			}
			buffer.append(body);
		}
	}

	/**
	 * Writes one Java type's generics into the UML model: its type parameters as formals, and the
	 * type arguments of bounds and supertypes as bindings. The finder interns types and supplies
	 * the project for name resolution.
	 */
	class TypeTemplateSignatureUpdater {
		
		/**
		 * Pending generalization for one bound of a type variable. It holds the bound's full
		 * signature, the classifier made for the variable, and whether the bound refers to the
		 * type itself.
		 */
		class InheritanceBinding {
			
			public String boundName;
			
			public Classifier boundClassifier;
			
			public boolean isSelfBound = false;

			public InheritanceBinding(String boundName, Classifier boundClassifier, boolean isSelfBound){
				this.boundName = boundName;
				this.boundClassifier = boundClassifier;
				this.isSelfBound = isSelfBound; 
			}
		}
		
		public ITypeFinder typeFinder;
		
		public IType type;
		
		public TypeTemplateSignatureUpdater(ITypeFinder typeFinder, IType type){
			this.typeFinder = typeFinder;
			this.type = type;
		}
		
		public void updateBindingsFromSignature(TemplateableElement umlElement, TemplateableElement templateRef, 
				final String qualifiedSignature) throws CoreException {
			// Signature.getTypeArguments of Ljava.util.Map<Ljava.lang.String;TV;>; gives
			// [Ljava.lang.String;, TV;], one entry per formal of templateRef.
			final String[] typeArguments = Signature.getTypeArguments(qualifiedSignature);
			bindSubstitutions(umlElement, templateRef, typeArguments);
		}
		
		public void updateBindingsFromArray(TemplateableElement umlElement, TemplateableElement templateRef, 
				final String[] typeArguments) throws CoreException {
			bindSubstitutions(umlElement, templateRef, typeArguments);
		}
		
		public void updateTypeParameters(TemplateableElement umlType) throws CoreException {
			TemplateSignature templateSignature = umlType.getOwnedTemplateSignature();
			final String[] typeParameterSignatures = type.getTypeParameterSignatures();
			if( typeParameterSignatures.length > 0 ){
				if( templateSignature == null ){
					// Types get a redefinable template signature. createOwnedTemplateParameter
					// would otherwise create a plain one.
					templateSignature = 
						umlType.createOwnedTemplateSignature(UMLPackage.eINSTANCE.getRedefinableTemplateSignature());
				}
				else{
					detachParameterClassifiers(templateSignature);			
				}
				// Collects the non-Object bounds of the current variable. It is cleared for each
				// variable and turned into generalizations once that variable's formals are made.
				ArrayList listParent = new ArrayList();
				List formalParameters = new ArrayList(templateSignature.getOwnedParameters());
				Iterator param = formalParameters.iterator();
				for( int p = 0; p < typeParameterSignatures.length; p++ ){
					final String qualifiedSignature = typeParameterSignatures[p];
					final String typeVariable = Signature.getTypeVariable(qualifiedSignature);				
					final String[] typeParameterBounds = Signature.getTypeParameterBounds(qualifiedSignature);
					TemplateParameter templateParameter;
					listParent.clear();
					// Each bound takes its own formal. For example, <T extends Number &
					// Comparable<T>> gives two formals both named T, which firstFormalPerVariable
					// collapses when binding.
					if( typeParameterBounds.length > 0 ){
						for( int b = 0; b < typeParameterBounds.length; b++ ){
							if( param.hasNext() ){
								templateParameter = (TemplateParameter)param.next();
							}
							else{
								templateParameter = createOwnedTemplateParameter(umlType);
							}
						    if( !OBJECT_SIGNATURE.equals(typeParameterBounds[b]) ){
						    	final String qualifiedBoundName = Signature.getTypeErasure(typeParameterBounds[b]);
						    	// isSelfBound holds when the bound reads TypeName<Variable>, as in
						    	// Node<T extends Node<T>>. The type itself then stands for the
						    	// bound instead of an interned lookup.
						    	final boolean isSelfBound = matchesTypeArgument(type, typeVariable, typeParameterBounds[b]);
								final Classifier boundClassifier = (isSelfBound ? (Classifier)umlType : 
									(Classifier)typeFinder.internType(qualifiedBoundName));
						    	Classifier boundType;
			                    if( boundClassifier instanceof Interface ){
			                    	boundType = UMLFactory.eINSTANCE.createInterface();
			                    }
			                    else{
			                    	boundType = UMLFactory.eINSTANCE.createClass();
			                    }
						    	boundType.setName(typeVariable);
						    	templateParameter.setOwnedParameteredElement(boundType);
						    	templateParameter.setParameteredElement(boundType);
						    	listParent.add(new InheritanceBinding(typeParameterBounds[b], boundType, isSelfBound));
						    }
						    else{
						    	// A bound of exactly java.lang.Object is treated like no bound: a
						    	// DataType named after the variable, with no pending
						    	// generalization.
						    	Type boundType;
			                    boundType = UMLFactory.eINSTANCE.createDataType();
			                    templateParameter.setOwnedParameteredElement(boundType);
			                    boundType.setName(typeVariable);
						    	templateParameter.setParameteredElement(boundType);
						    }
						}
					}
					else{
						// A variable without bounds takes exactly one formal, paired by position
						// like the bounded case.
						if( param.hasNext() ){
							templateParameter = (TemplateParameter)param.next();
						}
						else{
							templateParameter = createOwnedTemplateParameter(umlType);
						}
			    		// This local shadows the updater's type field only inside this block.
			    		Type type = UMLFactory.eINSTANCE.createDataType();
			    		templateParameter.setOwnedParameteredElement(type);
			    		type.setName(typeVariable);
						templateParameter.setParameteredElement(type);						
					}
					
					// For each collected bound, a Generalization is made from the variable's
					// classifier to the bound's classifier. Setting its specific end attaches it
					// to the variable's classifier. Bounds whose classifier cannot be found are
					// skipped.
					Iterator parentClass = listParent.iterator();
					while( parentClass.hasNext() ){
						final InheritanceBinding binding = (InheritanceBinding)parentClass.next();
						final Classifier generalClassifier = (binding.isSelfBound ? (Classifier)umlType : 
							(Classifier)typeFinder.internType(binding.boundName));
						if( generalClassifier != null ){
							final Generalization generalization = UMLFactory.eINSTANCE.createGeneralization();
							generalization.setGeneral(generalClassifier);
							generalization.setSpecific(binding.boundClassifier);
							// For a bound that is not the type itself, the bound's type arguments
							// are bound onto umlType against the bound classifier's signature. For
							// example, Comparable<T> binds Comparable's formal.
							if( umlType != generalClassifier )
								updateBindingsFromSignature(umlType, generalClassifier, binding.boundName);
						}
					}
				}
				// Formals left unused after all variables and bounds are paired are removed from
				// the live owned list.
				if( param.hasNext() ){
					List ownedParameters = templateSignature.getOwnedParameters();
					while( param.hasNext() ){
						ownedParameters.remove(param.next());
					}				
				}
			}
			else{
				// A type with no type parameters loses its template signature and every formal in
				// it.
				umlType.setOwnedTemplateSignature(null);
			}
		}
		
	    private void bindSubstitutions(TemplateableElement umlElement, TemplateableElement templateRef, 
	    		final String[] typeArguments) throws CoreException {
	        // A raw or non-generic reference has nothing to bind. This is also where the nested
	        // recursion below stops.
	        if( typeArguments.length == 0 )
	        	return;
	    	final TemplateSignature templateSignature = templateRef.getOwnedTemplateSignature();
	    	if( templateSignature == null )
	    		return;

	        // Duplicate formals made for multi-bound variables are collapsed, so their positions
	        // line up with the Java type arguments.
	        final Object[] formalParameters = firstFormalPerVariable(templateSignature);
	        if( formalParameters.length == 0 )
	        	return;
	        // A count mismatch between the template formals and the Java arguments aborts the
	        // update with IllegalStateException naming the Java type.
	        if( formalParameters.length != typeArguments.length ){
	        	throw new IllegalStateException("Template and Java generic signature mismatches in "+ type.getFullyQualifiedName());
	        }
	    	// Only the element's first binding is used. When none exists, one is created and
	    	// pointed at templateRef's signature. An existing binding keeps its signature, so
	    	// nested calls add their substitutions to that same binding.
	    	TemplateBinding templateBinding = getTemplateBinding(umlElement);
		    if( templateBinding == null ){
		    	templateBinding = umlElement.createTemplateBinding(null);
    		    umlElement.getTemplateBindings().add(templateBinding);
    		    templateBinding.setSignature(templateSignature);
		    }
	        for( int b = 0; b < typeArguments.length; b++ ){
	        	final TemplateParameter formalParameter = (TemplateParameter)formalParameters[b];
	        	TemplateParameterSubstitution substitution = 
	        		HelperFactory.templateBinding.findParameterSubstitution(templateBinding, formalParameter);
	        	if( substitution == null ){
	        		substitution = templateBinding.createParameterSubstitution();
	        		substitution.setTemplateBinding(templateBinding);
	        		templateBinding.getParameterSubstitutions().add(substitution);
	        		substitution.setFormal(formalParameter);
	        	}
	        	final String displayName = Signature.toString(typeArguments[b]);
            	TemplateableElement umlType = null;
            	// A wildcard such as ? extends Number cannot be a model type. It is stored as an
            	// owned OpaqueExpression whose body is the display text, and no nested binding is
            	// attempted.
            	final boolean isOpaqueType = 
	            		(Signature.getTypeSignatureKind(typeArguments[b]) == Signature.WILDCARD_TYPE_SIGNATURE);
            	if( isOpaqueType ){
            		final OpaqueExpression bodyCondition = (OpaqueExpression)substitution.createOwnedActual(UMLPackage.eINSTANCE.getOpaqueExpression());
            		bodyCondition.getBodies().add(displayName);
            		substitution.setActual(bodyCondition);
            		continue;
            	}
            	else{
            		// Resolution order: the qualified name of the full argument, or its display
            		// text when that fails, is looked up among umlElement's own formals; then the
            		// erasure's qualified name; finally the finder interns the raw signature. When
            		// resolution gives no name for TT;, the display text T is matched against the
            		// formal names.
            		final String actualType = 
            			helperBridge.resolveQualifiedName(typeFinder.getProject(), type, typeArguments[b]);
            		if( actualType == null ){
            			umlType = (TemplateableElement)findTemplateArgumentType(umlElement, displayName);
            		}
            		else{
            			umlType = (TemplateableElement)findTemplateArgumentType(umlElement, actualType);
            		}
            		if( umlType == null ){
            			final String erasureType = Signature.getTypeErasure(typeArguments[b]);
            			final String resolvedName = 
            				helperBridge.resolveQualifiedName(typeFinder.getProject(), type, erasureType);
            			if( resolvedName != null ){
            				umlType = (TemplateableElement)findTemplateArgumentType(umlElement, resolvedName);
            			}
            		}
            		if( umlType == null ){
		        		umlType = (TemplateableElement)typeFinder.internType(typeArguments[b]);
            		}
            	}
                substitution.setActual((ParameterableElement)umlType);
                // Recurses into the argument's own type arguments. For example, List<Map<K,V>>
                // then binds Map's formals to K and V on the same first binding of umlElement.
                bindSubstitutions(umlElement, umlType, Signature.getTypeArguments(typeArguments[b]));
	        }
	    }
	}

	/**
	 * {@inheritDoc}
	 */
	public Type hierarchyFindTemplateArgumentType(TemplateableElement umlElement, String typeArgumentQualifiedName){
		// Searches the formals of the element, then of each templateable container in turn. It
		// stops at the first Package or non-templateable container, so for an operation in a
		// class, the operation's formals are checked before the class's.
		TemplateableElement currentType = umlElement;
		while( currentType != null && !(currentType instanceof org.eclipse.uml2.uml.Package)){
			Type formalParameter = findTemplateArgumentType(currentType, typeArgumentQualifiedName);
			if( formalParameter != null )
				return formalParameter;
			final EObject container = currentType.eContainer();
			if( container instanceof TemplateableElement == false )
				break;
			currentType = (TemplateableElement)container;
		}
		return null;
	}
	
	public TemplateParameter createOwnedTemplateParameter(TemplateableElement umlElement){
		// Creates a plain TemplateSignature when the element has none. The parameter kind follows
		// the element: classifier, operation, or generic template parameter. The new formal is
		// appended at the end of the owned list.
		TemplateSignature templateSignature =  umlElement.getOwnedTemplateSignature();
		if( templateSignature == null ){
			templateSignature = 
				umlElement.createOwnedTemplateSignature(UMLPackage.eINSTANCE.getTemplateSignature());
		}
		TemplateParameter templateParameter;
		if( umlElement instanceof Classifier ){
			templateParameter = 
				templateSignature.createOwnedParameter(UMLPackage.eINSTANCE.getClassifierTemplateParameter());
		}
		else if( umlElement instanceof Operation ){
			templateParameter = 
				templateSignature.createOwnedParameter(UMLPackage.eINSTANCE.getOperationTemplateParameter());
		}
		else{
			templateParameter = 
				templateSignature.createOwnedParameter(UMLPackage.eINSTANCE.getTemplateParameter());
		}
		return templateParameter;
	}
	
	/**
	 * Public static wrappers expose the private helpers, so the nested tools and other callers
	 * read the same option keys and binding lookup.
	 */
	public static TemplateBinding getTemplateBinding(TemplateableElement templateContext){
		return findFirstTemplateBinding(templateContext);
	}

	public static Type findTemplateArgumentType(TemplateableElement umlClass, String variableName){
		return findOwnedTemplateType(umlClass, variableName);
	}
	
	public static boolean isQualifiedNameMode(Map options){
		return isClassQualifiedName(options);
	}
	
	public static boolean shouldShowBinding(Map options){
		return isBindingShown(options);
	}
	
	public static boolean shouldUseVariableQualifiedName(Map options){
		return isVariableQualifiedName(options);
	}
	
	/**
	 * Writes into the caller's map. The text tool calls this to swap the flag and then restore it
	 * around formal and general names.
	 */
	public static void putClassQualifiedName(Map options, boolean value){
		setClassQualifiedName(options, value);
	}
	
	public static boolean shouldShowInheritance(Map options){
		return isInheritanceShown(options);
	}	

	/**
	 * Static, but it needs a helper instance because the style decision is delegated to that
	 * instance's helperBridge.
	 */
	public static boolean isJavaStyleFor(TemplateHelper templateHelper, Map options){
		return templateHelper.usesJavaStyle(options);
	}
	
	public static boolean shouldResolveSignature(Map options){
		return isResolvedSignature(options);
	}	
	
	/**
	 * For each formal whose parametered element is a Classifier, both ends of every generalization
	 * of that classifier are cleared and the formal's parametered element is unset. The update
	 * loops then give fresh elements to the reused formals. Formals with other element kinds are
	 * left as they are.
	 */
	public static void detachParameterClassifiers(TemplateSignature templateSignature) {
		Object[] ownedFormalParameters = templateSignature.getOwnedParameters().toArray();
		for( int f = 0; f < ownedFormalParameters.length; f++ ){
			final TemplateParameter formalParameter = (TemplateParameter)ownedFormalParameters[f];
			if( formalParameter.getParameteredElement() instanceof org.eclipse.uml2.uml.Classifier == false )
				continue;
			org.eclipse.uml2.uml.Classifier formalParameterType = 
				(org.eclipse.uml2.uml.Classifier)formalParameter.getParameteredElement();
			if( formalParameterType != null ){
				Object[] parentTypes = formalParameterType.getGeneralizations().toArray();
                
				for( int p = 0; p < parentTypes.length; p++ ){
					org.eclipse.uml2.uml.Generalization generalization = (org.eclipse.uml2.uml.Generalization)parentTypes[p];
					generalization.setGeneral(null);
					generalization.setSpecific(null);
				}
				formalParameter.setParameteredElement(null);
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getErasureType(String typeVictim){
        // Cuts at the first '<': 'Map<K,List<V>>' gives 'Map'. A name without '<' is returned
        // unchanged.
        int pos = typeVictim.indexOf('<');
        if( pos == -1 )
            return typeVictim;
        return typeVictim.substring(0, pos);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getTemplateBindingSignature(NamedElement contextClassifier, IStereotypeHelper stereotypeHelper, Map options){
		final StringBuffer signature = new StringBuffer();
		// Identity check against the shared empty map. Only that instance is swapped for a new map
		// with class-qualified names on, so any other empty map gives simple names.
		if( options == Collections.EMPTY_MAP ){
			options = new HashMap();
			options.put("class qualified name", Boolean.TRUE);
		}
		appendTemplateBindingSignature(signature, contextClassifier, stereotypeHelper, options);
		return signature.toString();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getTemplateBindingSignature(TypedElement umlTypedElement, IStereotypeHelper stereotypeHelper, Map options){
		final StringBuffer signature = new StringBuffer();
		if( options == Collections.EMPTY_MAP ){
			options = new HashMap();
			options.put("class qualified name", Boolean.TRUE);
		}
		appendTemplateBindingSignature(signature, umlTypedElement, stereotypeHelper, options);
		return signature.toString();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void appendTemplateBindingString(IProject project, StringBuffer buffer, TypedElement umlTypedElement,
			IStereotypeHelper stereotypeHelper, Map options, boolean canShowName, boolean canShowInitialValue){
		final Set bindings = new HashSet();
		appendTypedElementString(project, buffer, umlTypedElement, stereotypeHelper, options, bindings, canShowName, canShowInitialValue);
	}
	
	private void appendTypedElementString(IProject project, StringBuffer buffer, TypedElement umlTypedElement,
			IStereotypeHelper stereotypeHelper, Map options, Set bindings, boolean canShowName, boolean canShowInitialValue){
		// The UML element is mapped back to its Java member. The project is null when this is
		// called from getTemplateBindingString.
		final NamedMember annotableMember = (NamedMember)UMLModelHelper.findJavaMember(project, umlTypedElement);

		final org.eclipse.uml2.uml.Type umlType = umlTypedElement.getType();
		if( canShowName ){
			if( annotableMember != null ){
				// Binary members show only their element name, with no template suffix.
				if( annotableMember instanceof BinaryMember ){
					buffer.append(annotableMember.getElementName());
				}
				else{	// IField
					NamedMember fieldMember = annotableMember;
					String fieldType = "";
					try {
						// For source fields, the declared type name is rebuilt from the element
						// info's characters and then followed by the UML type's template suffix. A
						// Java model failure is printed and leaves the type text out.
						SourceFieldElementInfo info = (SourceFieldElementInfo) fieldMember.getElementInfo();
						for (int i = 0; i < info.getTypeName().length; i++) {
							fieldType += info.getTypeName()[i];
						}
						buffer.append(fieldType);
					} catch (JavaModelException e) {
						e.printStackTrace();
					}
					
					if( umlType != null ){
						TemplateBindingTool binding = new TemplateBindingTool(stereotypeHelper, options);
						binding.appendTemplateSuffix(buffer, (org.eclipse.uml2.uml.TemplateableElement)umlType);
					}
				}
			}
			else if( umlType != null ){
				buffer.append(umlType.getName());
			}
		}
		if( !canShowInitialValue )
			return;
		// The initial-value path casts the element to Property and its default value to
		// LiteralString.
		LiteralString defaultValue = (LiteralString)((Property)umlTypedElement).getDefaultValue();
		if( defaultValue != null ){
			String initialValue = defaultValue.getValue();
			if( initialValue != null ){
				// A value starting with a quote loses its first and last characters, so "abc" with
				// its quotes shows as abc. Blank values show nothing, not even " = ".
				if( initialValue.startsWith("\"") )
					initialValue = initialValue.substring(1, initialValue.length() - 1);
				if( !initialValue.trim().equals("") ){
					buffer.append(" = ");
					buffer.append(initialValue);
				}
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void appendTemplateBindingString(StringBuffer buffer, TemplateableElement umlContext, IStereotypeHelper stereotypeHelper, Map options){
		TemplateBindingTool binding = new TemplateBindingTool(stereotypeHelper, options);
		// Appends the element's name, its arguments or formals, and any array brackets to the
		// caller's buffer.
		binding.appendTemplateElement(buffer, umlContext);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getTemplateBindingString(org.eclipse.uml2.uml.TemplateableElement umlElement, IStereotypeHelper stereotypeHelper, Map options){
		TemplateBindingTool templateTool = new TemplateBindingTool(stereotypeHelper, options);
		// Same rendering as appendTemplateBindingString, but into a new buffer that is returned as
		// a string.
		return templateTool.buildString(umlElement);
	}	
	
	/**
	 * {@inheritDoc}
	 */
	public String getTemplateBindingString(org.eclipse.uml2.uml.TypedElement umlTypedElement, IStereotypeHelper stereotypeHelper, 
			Map options, boolean canShowName, boolean canShowInitialValue){
		StringBuffer buffer = new StringBuffer();
		final Set bindings = new HashSet();
		appendTypedElementString(null, buffer, umlTypedElement, stereotypeHelper, options, bindings, canShowName, canShowInitialValue);
		return buffer.toString();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void appendTemplateBindingSignature(StringBuffer buffer, TypedElement umlTypedElement, IStereotypeHelper stereotypeHelper, Map options){
		TemplateBindingSignature bindingSignature = new TemplateBindingSignature(stereotypeHelper, options);
		// Appends the typed element's JDT signature, with array prefix and binding, to the
		// caller's buffer.
		bindingSignature.appendTypedSignature(buffer, umlTypedElement);
	}	

	/**
	 * {@inheritDoc}
	 */
	public void appendTemplateBindingSignature(StringBuffer buffer, NamedElement namedElement, IStereotypeHelper stereotypeHelper, Map options){
		TemplateBindingSignature bindingSignature = new TemplateBindingSignature(stereotypeHelper, options);
		bindingSignature.appendNamedSignature(buffer, namedElement);
	}	

	/**
	 * {@inheritDoc}
	 */
	public String getTemplateString(NamedElement contextClass, IStereotypeHelper stereotypeHelper, Map options){
		StringBuffer signature = new StringBuffer();
		final boolean isQualifiedMode = isClassQualifiedName(options);
	    // Only the name, qualified when the class-qualified flag is set. No template arguments are
	    // added.
	    signature.append(isQualifiedMode ? ModelHelper.getUMLFullQualifiedName(contextClass) : contextClass.getName());
		return signature.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	public void appendTemplateSuffixString(StringBuffer buffer, NamedElement nameElement, IStereotypeHelper stereotypeHelper, Map options){
		TemplateBindingTool binding = new TemplateBindingTool(stereotypeHelper, options);
		// Appends only the <...> part; the element is cast to TemplateableElement.
		binding.appendTemplateSuffix(buffer, (org.eclipse.uml2.uml.TemplateableElement)nameElement);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getTemplateSuffixString(NamedElement nameElement, IStereotypeHelper stereotypeHelper, Map options){
		// A null element gives null rather than an empty string.
		if( nameElement == null )
			return null;
		StringBuffer buffer = new StringBuffer();
		TemplateBindingTool binding = new TemplateBindingTool(stereotypeHelper, options);
		binding.appendTemplateSuffix(buffer, (org.eclipse.uml2.uml.TemplateableElement)nameElement);
		return buffer.toString();
	}
    
    /**
     * True when the bound signature's simple display form equals TypeName<variable>.
     * updateTypeParameters uses it to detect bounds that refer to the type itself.
     */
    public static boolean matchesTypeArgument(IType type, String variableName, String templateSignature) {
    	return isTypeNamedWithArgument(type, variableName, templateSignature);
    }
}
