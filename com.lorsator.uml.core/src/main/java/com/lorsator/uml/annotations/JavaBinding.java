/*
 * Base for bindings that tie a JDT Java element to its Javadoc and type information. The Javadoc
 * is loaded lazily: getJavadoc calls checkInitialize, which runs the subclass's initialize at most
 * once. setJavadoc also marks the binding as initialized, so a value set from outside is not
 * replaced by a later load. Description and UML annotation text are read from that Javadoc through
 * CommentHelper, and type names come from the signature of the tagged element.
 */
package com.lorsator.uml.annotations;

import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.jdt.CommentHelper;
import com.pelteno.java.annotations.IJavaBinding;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.Javadoc;

public abstract class JavaBinding implements Cloneable, IJavaBinding {

	private IJavaElement element;

	private Javadoc javadoc;
	
	/**
	 * Set to true by both checkInitialize and setJavadoc; once true, initialize is not called
	 * again, even if the earlier load produced no Javadoc.
	 */
	private boolean initialized = false;
	
	public JavaBinding(IJavaElement element) {
		this.element = element;
	}

	public String getDescription() {
		if (getJavadoc() != null) { return CommentHelper.getDescription(getJavadoc(), false); }
		
		return null;
	}

	public int getDimension() {
		return Signature.getArrayCount(getTypeSignature());
	}

	public void setElement(IMember element) {
		this.element = element;
	}

	public IJavaElement getElement() {
		return this.element;
	}

	public Javadoc getJavadoc() {
		checkInitialize();
		return this.javadoc;
	}
	
	public IProject getProject() {
		if (element != null) {
			return element.getJavaProject().getProject();
		}
		return null;
	}

	public String getQualifiedTypeName(IType declaringType) {
		String typeName = getTypeSignature();
		// check for null
		if (typeName == null) { return null; }
		
		IProject project = getProject();
		if (project == null) {
			// When this binding has no element, the project of declaringType is used instead, so
			// declaringType must be non-null in that case.
			project = declaringType.getJavaProject().getProject();
		}
		
		return UMLModelHelper.resolveTypeName(project, declaringType, typeName);
	}

	public IJavaElement getTaggedElement() {
		return this.element;
	}
	
	public String getTypeName() {
		String typeSignature = getTypeSignature();
		// check for null
		if (typeSignature == null) { return null; }
		return Signature.toString(typeSignature);
	}

	public String getTypeSignature() {
		IJavaElement taggedElement = getTaggedElement();
		if (taggedElement != null) {
			try {
				// A method yields its return type signature, a field its declared type, and a type
				// a signature built from its qualified name. Any other element kind, a null
				// element or a JavaModelException gives null.
				switch (taggedElement.getElementType()) {
					case IJavaElement.METHOD:
						return ((IMethod) taggedElement).getReturnType();
					case IJavaElement.FIELD:
						return ((IField) taggedElement).getTypeSignature();
					case IJavaElement.TYPE:
						return Signature.createTypeSignature(UMLModelHelper.getQualifiedName((IType) taggedElement), false);
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public String getUMLAnnotation() {
		if (getJavadoc() != null) { return CommentHelper.getUMLAnnotation(getJavadoc()); }
		
		return null;
	}

	public boolean canUpdate() {
		if (this.element != null) { return true; }
		
		return false;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// this shouldn't happen, since we are Cloneable
			throw new InternalError(e.toString());
		}
	}

	abstract public void initialize();

	public void setJavadoc(Javadoc javadoc) {
		// The flag is set before the value is stored, so a later getJavadoc returns this value,
		// even null, instead of calling initialize.
		this.initialized = true;
		this.javadoc = javadoc;
	}
	
	public void checkInitialize() {
		if (initialized) { return; }
		
		initialize();
		this.initialized = true;
	}
	
}
