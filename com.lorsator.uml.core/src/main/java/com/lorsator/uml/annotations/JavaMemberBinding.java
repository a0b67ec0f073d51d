/*
 * Binds a member to its Javadoc and, for a field, to the default value written in its initializer.
 * Two members are held: the element passed to JavaBinding, and an optional tagged element whose
 * comment, type and project are read instead. Values arrive either from outside through the
 * setInitialValues overloads, or lazily from initialize, which parses the field's own source text.
 * Both paths end in setJavadoc, which prevents any later initialize.
 */
package com.lorsator.uml.annotations;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.util.jdt.CommentHelper;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.java.annotations.IJavaMemberBinding;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

public class JavaMemberBinding extends JavaBinding implements IJavaMemberBinding {

	/**
	 * Null means the element itself is tagged, so getTaggedElement and getProject fall back to the
	 * element.
	 */
	private IMember taggedElement;
	private String defaultValue;

	public JavaMemberBinding() {
		super(null);
	}
	
	public JavaMemberBinding(IMember element) {
		super(element);
	}

	public JavaMemberBinding(IMember element, IMember taggedElement) {
		super(element);
		this.taggedElement = taggedElement;
	}

	public String getDefaultValue() {
		checkInitialize();
		return defaultValue;
	}
	
	public void setInitialValues(Javadoc javadoc, String defaultValue) {
		if (javadoc != null && javadoc.getParent() != null) {
			// A Javadoc that already belongs to a tree is copied into a new, parentless node of
			// the same AST, so the stored comment is separate from the source tree.
			javadoc = (Javadoc) ASTNode.copySubtree(javadoc.getAST(), javadoc);
		}
		
		setJavadoc(javadoc);
		this.defaultValue = defaultValue;
	}
	
	public void setInitialValues(ASTNode node) {
		if (node == null) { 
			setJavadoc(null);
			return; 
		}

		// For a field fragment, the full scan that also reads the default value runs only when
		// this binding's field exists and has the fragment's name; otherwise only the
		// declaration's Javadoc is taken. A fragment whose parent is not a field declaration sets
		// nothing.
		if (node.getNodeType() == ASTNode.VARIABLE_DECLARATION_FRAGMENT) {
			VariableDeclarationFragment vdf = (VariableDeclarationFragment) node;
			ASTNode parent = node.getParent();
			if (parent.getNodeType() == ASTNode.FIELD_DECLARATION) {
				FieldDeclaration fdec = (FieldDeclaration) parent;
	
				IField field = getExtistingField();
				if (field != null && field.getElementName().equals(vdf.getName().getIdentifier())) {
					setInitialValues(fdec, field);
				} else {
					setJavadoc(fdec.getJavadoc());
				}
			}
		} else if (node instanceof BodyDeclaration){
			setJavadoc(((BodyDeclaration)node).getJavadoc());
		}
	}

	@Override
	public IProject getProject() {
		if (taggedElement != null) { return taggedElement.getJavaProject().getProject(); }
		
		return super.getProject();
	}

	@Override
	public IJavaElement getTaggedElement() {
		if (taggedElement == null) { return super.getElement(); }
		
		return taggedElement;
	}

	@Override
	public boolean canUpdate() {
		if (getElement() == null) { return false; }

		// A binding whose comment comes from a different member cannot be updated through its own
		// element.
		if (taggedElement != null && getElement() != taggedElement) { return false; }
		
		return true;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public IField getExtistingField() {
		IJavaElement element = getElement();
		if (element != null && element.exists() && element.getElementType() == IJavaElement.FIELD) {
			return (IField) element;
		}
		
		return null;
	}
	
	public void setTaggedElement(IMember element) {
		// Passing the element itself stores null, which keeps canUpdate true and makes
		// getTaggedElement return the element.
		if (element != null && element.equals(getElement())) {
			this.taggedElement = null;
		} else {
			this.taggedElement = element;
		}
	}

	@Override
	public void initialize() {
		IField field = getExtistingField();
		if (field != null) {
			String source = JavaModelHelper.getSource(field);
			if (source != null) {
				// Parsing the source as class body declarations wraps them in a TypeDeclaration.
				// If the source is null or another node comes back, no Javadoc is set, yet
				// checkInitialize still marks the binding initialized.
				ASTParser parser = ASTParser.newParser(AST.JLS3);
				parser.setKind(ASTParser.K_CLASS_BODY_DECLARATIONS);
				parser.setSource(source.toCharArray());
				ASTNode node = parser.createAST(UMLPlugin.NullProgressMonitor);
				if (node.getNodeType() == ASTNode.TYPE_DECLARATION) {
					for (BodyDeclaration element : (List<BodyDeclaration>) ((TypeDeclaration) node).bodyDeclarations()) {
						setInitialValues(element, field);
					}
					return;
				}
			}
		} else {
			setJavadoc(CommentHelper.getJavadoc(getTaggedElement()));
		}
	}
	
	/**
	 * Only field declarations are handled. A fragment with the field's name and an initializer
	 * sets the default value, and for a String field a value not already in quotes is wrapped: the
	 * initializer PREFIX gives "PREFIX", while "abc" is kept as it is.
	 */
	private void setInitialValues(BodyDeclaration node, IField field) {
		if (node.getNodeType() == ASTNode.FIELD_DECLARATION) {
			String fieldName = field.getElementName();
			FieldDeclaration fdec = (FieldDeclaration) node;
			for (VariableDeclarationFragment vdf : (List<VariableDeclarationFragment>) fdec.fragments()) {
				if (fieldName.equals(vdf.getName().getIdentifier())) {
					Expression expression = vdf.getInitializer();
					if (expression != null) {
						String defaultValue = expression.toString();
						
						String type = JavaModelHelper.getQualifiedFieldType(field);
						if (defaultValue != null && 
							String.class.getName().equals(type) &&
							!(defaultValue.startsWith("\"") && defaultValue.endsWith("\""))){
							this.setDefaultValue("\"" + defaultValue + "\"");
						} else {
							this.setDefaultValue(defaultValue);
						}
					}
				}
			}
			// The Javadoc of each field declaration handled here is stored, so if several are
			// passed in, the last one wins.
			setJavadoc(fdec.getJavadoc());
			return;
		}
	}

}
