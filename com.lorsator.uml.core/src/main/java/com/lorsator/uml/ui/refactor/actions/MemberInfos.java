/*
 * Collects, for one JDT member, what the rename code needs to rewrite UML tags in Java source.
 * That covers the declaring type, package, path and UML classifier, and for a field also its
 * resolved type, property and association annotations, UML property and opposite field. The
 * constructor stores the member and runs initialize, which takes the project and calls
 * resolveMember. resolveMember fills the declaring data first and then dispatches on the member
 * kind, so resolveRelated sees declaringType, declaringClassifier and memberKey already set. The
 * two rewrite methods take a second entry holding the old names and write this entry's names into
 * the source.
 */
package com.lorsator.uml.ui.refactor.actions;

import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.util.jdt.EditorUtil;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.java.annotations.IAssociationAnnotation;
import com.pelteno.java.annotations.IAssociationEndAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.java.annotations.Participant;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.BinaryType;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;

@SuppressWarnings("restriction")
public class MemberInfos 
{	
	/**
	 * Matches one or more spaces or tabs, so the tag patterns below accept any run of blanks
	 * between tag words.
	 */
	public final static String whitespacePattern = "[ \t][ \t]*";

	public Shell shell;
	
	private IProject project;
	public boolean changed;
	
	
	
	// state info
	public boolean resolveRelated;
	public IMember member;
	public String elementName;
	public String memberKey;
	public ICompilationUnit compilationUnit;
	/**
	 * memberKind and the kind codes are static, so memberKind is shared by every instance. It
	 * holds the kind set by the most recently resolved field, method or type and stays -1 until
	 * one is resolved.
	 */
	public static int memberKind = -1;
	public static int kindPackage = 0;
	public static int kindType = 1;
	public static int kindInitializer = 2;
	public static int kindMethod = 3;
	public static int kindField = 4;
	public String path;

	// declaring type info
	private IPackageFragment packageFragment;
	private String packageName;
	private IType declaringType;
	private Classifier declaringClassifier;

	// primary type; may be declaring type
	private IType type;
	public IField field;  
	
	// related (type of field)
	public IType relatedType;
	private Classifier relatedClassifier;
	public IPropertyAnnotation propertyAnnotation;
	private IAssociationEndAnnotation associationEndAnnotation;
	/**
	 * Inverse participants read from the association end annotation; set only while resolving a
	 * field.
	 */
	private List inverses;
	public IAssociationAnnotation associationAnnotation;
	private Property property;
	private Property oppositeProperty;
	public String oppositeName;
	public IField oppositeField;
	public IMethod method;
	
	private String typeName;

	public boolean isResolveRelated() {
		return resolveRelated;
	}

	public void setResolveRelated(boolean resolveRelated) {
		this.resolveRelated = resolveRelated;
	}

	public String getTypeName() {
		return typeName;
	}

	public IType getDeclaringType() {
		return declaringType;
	}
	public void setDeclaringType(IType declaringType) {
		this.declaringType = declaringType;
	}

	public IPackageFragment getPackageFragment() {
		return packageFragment;
	}

	public void setPackageFragment(IPackageFragment packageFragment) {
		this.packageFragment = packageFragment;
	}

	public IType getType() {
		return type;
	}

	public IAssociationAnnotation getAssociation() {
		return associationAnnotation;
	}

	public IAssociationEndAnnotation getAssociationEndAnnotation() {
		return associationEndAnnotation;
	}

	public List getInverses() {
		return inverses;
	}

	public IPropertyAnnotation getPropertyAnnotation() {
		return propertyAnnotation;
	}

	public Property getProperty() {
		return property;
	}

	public Property getOppositeProperty() {
		return oppositeProperty;
	}

	public String getOppositeName() {
		return oppositeName;
	}
	
	public Classifier getRelatedClassifier() {
		return relatedClassifier;
	}

	public Classifier getDeclaringClassifier() {
		return declaringClassifier;
	}

	public String getPackageName() {
		return packageName;
	}

	public IProject getProject() {
		return project;
	}

	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	/**
	 * Besides storing the key, this renames the resolved UML property and the property annotation
	 * when they exist, so the call changes the model and the annotation, not only this object.
	 */
	public void setMemberKey(String memberKey) {
		this.memberKey = memberKey;
		
		if(property != null){
			property.getName();
			property.setName(this.memberKey);
		}
		
		if(propertyAnnotation != null){
			propertyAnnotation.getPropertyName();
			propertyAnnotation.setPropertyName(memberKey);
		}
	}
	
	public Shell getShell() {
		return shell;
	}

	public void setShell(Shell shell) {
		this.shell = shell;
	}

	public IMember getMember() {
		return member;
	}

	public IMethod getMethod() {
		return method;
	}

	public IField getOppositeField() {
		return oppositeField;
	}
	
	public ICompilationUnit getCompilationUnit() {
		return compilationUnit;
	}

	public IAssociationAnnotation getAssociationAnnotation() {
		return associationAnnotation;
	}

	public IPropertyAnnotation getPropertyAnnotationRef() {
		return propertyAnnotation;
	}

	public IType getRelatedType() {
		return relatedType;
	}

	/**
	 * Stores the type and re-runs resolveRelated. With the resolveRelated flag false the given
	 * type is kept; with it true the field's declared type replaces it.
	 */
	public void setRelatedType(IType relatedType) throws JavaModelException {
		this.relatedType = relatedType;
		resolveRelated();
	}

	public String getElementName() {
		return elementName;
	}

	public String getMemberKey() {
		return memberKey;
	}
	
	public IField getField() {
		return field;
	}

	/**
	 * Like setRelatedType, the related information is resolved again for the new field.
	 */
	public void setField(IField field) throws JavaModelException {
		this.field = field;
		resolveRelated();
	}

	/**
	 * Takes over the declaring type and related information another entry resolved, e.g. the
	 * removed half of a changed field passing its UML property and annotations to the added half.
	 */
	public void copyInfoFrom(MemberInfos other) {
		packageFragment = other.packageFragment;
		packageName = other.packageName;
		declaringType = other.declaringType;
		declaringClassifier = other.declaringClassifier;
		typeName = other.typeName;
		path = other.path;
		relatedType = other.relatedType;
		relatedClassifier = other.relatedClassifier;
		propertyAnnotation = other.propertyAnnotation;
		associationEndAnnotation = other.associationEndAnnotation;
		inverses = other.inverses;
		associationAnnotation = other.associationAnnotation;
		property = other.property;
		oppositeProperty = other.oppositeProperty;
		oppositeName = other.oppositeName;
		oppositeField = other.oppositeField;
	}

	/**
	 * Takes over the state flags of another entry; the member handle and its names stay.
	 */
	public void copyStateFrom(MemberInfos other) {
		resolveRelated = other.resolveRelated;
		changed = other.changed;
	}

	public MemberInfos(IMember member) throws JavaModelException
	{
		// The flag starts true so the first resolution looks up the field's type itself.
		this.member = member;		
		resolveRelated = true;
		initialize(this.member);		
	}

	private void initialize(IMember member) throws JavaModelException 
	{
		this.member = member;
		// A null member leaves every field unset, including project.
		if(this.member == null)
			return;
		this.project = this.member.getJavaProject().getProject();
		
		resolveMember();
	}

	
	/**
	 * Collects the declaring type information and resolves the member by its kind.
	 * @throws JavaModelException
	 */
	private void resolveMember() throws JavaModelException 
	{
		if(this.member != null)
		{
			this.elementName = this.member.getElementName();
			// memberKey is the property name JavaModelHelper derives from the member. The UML
			// property lookup and the tag rewriting use it, not the element name.
			this.memberKey = JavaModelHelper.getPropertyName(member);
			this.compilationUnit = this.member.getCompilationUnit();
			
			this.declaringType = this.member.getDeclaringType();
			// A nested member takes the declaring type's package; a top-level type has no
			// declaring type and takes its own package.
			if(declaringType != null) {
				declaringClassifier = UMLModelCore.findClassifierByType(project, declaringType);
				this.packageFragment = declaringType.getPackageFragment();
			}
			else if(this.member instanceof IType)
				this.packageFragment = ((IType)this.member).getPackageFragment();
			resolveDeclaringPath();
			resolvePackageName();
		}
		
		// Initializers and any other members match no branch and leave memberKind unchanged.
		if(this.member instanceof IField)
		{
			MemberInfos.memberKind = MemberInfos.kindField;
			this.field = (IField)member;
			resolveRelated();
		}
		else if(this.member instanceof IMethod)
		{
			MemberInfos.memberKind = MemberInfos.kindMethod;
			this.method = (IMethod)member;
			resolveMethod();
		}
		else if(this.member instanceof IType)
		{
			MemberInfos.memberKind = MemberInfos.kindType;			
			this.type = (IType)member;
			resolveType();
		}
	}

	/**
	 * Resolves the field's type and its association and opposite property.
	 * @throws JavaModelException
	 */
	private void resolveRelated() throws JavaModelException 
	{
		if(this.field == null)
			return;
		
		// With the flag off, relatedType keeps whatever was set before, such as a type passed to
		// setRelatedType.
		if(resolveRelated)
			this.relatedType = JavaModelHelper.getFieldType(project, declaringType, field);

		System.out.println("");
		// A null or binary related type stops resolution here. Each later step runs only when the
		// previous one produced a value, and a step that yields nothing leaves its field's earlier
		// value in place.
		if(this.relatedType != null && !(relatedType instanceof BinaryType)){
	
			relatedClassifier = UMLModelCore.findClassifierByType(project, relatedType);
			propertyAnnotation = UMLModelCore.getPropertyAnnotation(project, field);
		
			if(propertyAnnotation != null)
				associationEndAnnotation = propertyAnnotation.getAssociationEndAnnotation();

			if(associationEndAnnotation != null)
			{
				inverses = associationEndAnnotation.getInverses();
				associationAnnotation = associationEndAnnotation.getAssociation();
			}
		
			if(declaringType != null && declaringClassifier != null && relatedClassifier != null)
			{
				// The UML property is found by memberKey between the declaring and related
				// classifiers. Its opposite's name then locates the field of that name in the
				// related type.
				property = UMLModelCore.getProperty(project, declaringClassifier, relatedClassifier, memberKey);			
			}
		
			if(property != null)
				oppositeProperty = HelperFactory.property.getOpposite(property);
		
			if(oppositeProperty != null)
			{
				oppositeName = oppositeProperty.getName();
				oppositeField = JavaModelHelper.findField(relatedType, oppositeName);
			}
		}
		
	}
	
	private void printInverses() {
		if(inverses == null)
			return;
		for(Participant part: (List<Participant>)inverses){
			if(part != null){
				String propertyName = part.getPropertyName();
				String className = part.getClassName();
				System.out.println("");				
			}
		}
	}

	public void reset() 
	{
	}
	
	private void resolveMethod() 
	{
	}	
	
	
	private void resolveType() 
	{
		// A top-level type has no declaring type, so the type itself becomes the declaring type
		// before the path, classifier and type name are resolved again.
		if(declaringType == null)
			declaringType = this.type;
		resolveDeclaringPath();
	}
	
	private void resolveDeclaringPath() 
	{
		if(declaringType != null)
		{
			// path is set to the absolute file path here, but the getPath call below replaces it
			// with the string form of the type's path, which is what path holds afterwards.
			path = declaringType.getPath().toFile().getAbsolutePath();
			declaringClassifier = UMLModelCore.findClassifierByType(project, declaringType);
			typeName = declaringType.getElementName();
			try {
				getPath();
			} catch (Exception e) {				
				e.printStackTrace();
			}
		}
	}
	
	public String getPath()
	{
		// Recomputes path from the declaring type on each call when there is one, otherwise
		// returns the stored value, which may be null.
		if(declaringType != null)
		{
			path = declaringType.getPath().toString();
		}
		return path;
	}
	
	
	

	private void resolvePackageName() 
	{
		if(packageFragment != null)
			packageName = packageFragment.getElementName();
	}

	


	/**
	 * Replaces the old property name of the given member in the property tags
	 * and comments of this compilation unit.
	 * @throws Exception 
	 */
	public String renamePropertyReferences(MemberInfos oMemberInfos) throws Exception 
	{
		String replacement = "";
		String oldMemberKey = oMemberInfos.getMemberKey();

		String regExpr = "";
		// The old key goes into the pattern as is, and any blank run may follow the tag. For
		// example, old key count and new key total turn @uml.property followed by three spaces and
		// name="count" into @uml.property with two spaces and name="total".
		regExpr = "@uml.property"+whitespacePattern+"name=\""+oldMemberKey+"\"";
				
		ICompilationUnit cu = this.compilationUnit;
		
		String replace = "@uml.property  name=\"" + memberKey + "\"";
		
		replacement = EditorUtil.replace(cu, regExpr, replace);

		// The second pass rewrites Javadoc phrases such as of the property <tt>count</tt>, and
		// only this pass's result is returned.
		regExpr = "of"+whitespacePattern+"the"+whitespacePattern+"property"+whitespacePattern+"<tt>"+oldMemberKey+"</tt>";

		replace = "of the property " + "<tt>" + memberKey + "</tt>";
		replacement = EditorUtil.replace(cu, regExpr, replace);
		
		return replacement;
	}
	
	
	

	/**
	 * Updates the inverse tag of the opposite field to this member's new name.
	 * @throws Exception 
	 */
	public void updateInverseReferences(MemberInfos oMemberInfos) throws Exception 
	{
		// The check reads the static memberKind, so it follows whichever member was resolved last.
		// A missing old entry or opposite field leaves nothing to rewrite.
		if(memberKind != kindField || oMemberInfos == null)
			return;
		
		IField oField = oMemberInfos.getOppositeField();
		
		if(oField == null)
			return;
		
		String oInverseRol = oMemberInfos.getMemberKey();
		String oPackageFragment = oMemberInfos.getPackageName();
		String oClassName = oMemberInfos.getTypeName(); 
				
		String inverseRol = this.getMemberKey();
		String packageFragment = this.getPackageName();
		String className = this.getTypeName(); 
						
		ICompilationUnit cu = oField.getCompilationUnit();
		
		// Inverse values have the form key:package.Class, so key owner in class Order of package
		// shop gives owner:shop.Order. The tag holding the old entry's value is searched in the
		// opposite field's compilation unit and replaced with this entry's value.
		String oInverseValue = oInverseRol+":"+oPackageFragment+"."+oClassName;
		String inverseValue = inverseRol+":"+packageFragment+"."+className;
				
		String quot = "\"";
		String searchString = "";
		searchString = "@uml.associationEnd"+whitespacePattern+"inverse="+quot+oInverseValue+quot; //$NON-NLS-1$
		
		// @uml.associationEnd  inverse="account:Accounts$TestImpl"
		String replace = "@uml.associationEnd" + "" +"  inverse=" + quot+ inverseValue + quot;
		String string = EditorUtil.replace(cu, searchString, replace);
	}
		
	
	/***
	 * Sorts member infos by element name
	 * @param members : Vector of member infos
	 * @return Vector
	 */
	public static Vector sortByName(Vector<MemberInfos> members) {
	    // A null input returns null and an empty one returns a new empty vector. Otherwise the
	    // result is a new vector and the input keeps its order.
	    if (members == null){
	    	return null;
	    }

	    Vector<MemberInfos> memberInfos = new Vector<MemberInfos>();
	    int size = members.size();
	    
	    if (size == 0){
	    	return memberInfos;	    
	    }

	    MemberInfos[] memberSorteds = new MemberInfos[size];
	    for (int i = 0; i < size; i++) {
	    	memberSorteds[i] = members.get(i);
	    }
	    
	    // Arrays.sort on objects is stable, so entries with equal names keep their input order;
	    // compareTo throws if any element name is null.
	    Arrays.sort(memberSorteds, new Comparator() {
	        public int compare(Object a, Object b) {
	          return (((MemberInfos)a).getElementName().compareTo(
	        		  ((MemberInfos)b).getElementName()));
	        }
	      });
	    
	    for (int i = 0; i < size; i++) {
	    	memberInfos.add(memberSorteds[i]);
	    }
	    
	    return memberInfos;	  
	}
}
