/*
 * Helpers that connect UML properties, associations and generalizations to Java source through the
 * JDT model. They find a field's accessor methods, either by get/put/remove/set/is naming or
 * through JDT's GetterSetterUtil; they read a getter back into a PropertyInfo, build default end
 * names and type names, and remove a field and its chosen accessors through a compilation-unit
 * modifier. collectPropertyMembers uses the property name when the builder has no existing field,
 * and the field itself otherwise. The typeName field is shared state: the no-field branch of
 * collectPropertyMembers and updateField both overwrite it. updateField runs findFieldAccessors,
 * then removeMembers, then one commit, and removals take effect only at that commit.
 */
package com.lorsator.uml.util.jdt;

import com.lorsator.uml.product.IAtomicOperation;
import com.lorsator.uml.product.IJavaCodeManager;
import com.lorsator.uml.product.PropertyInfo;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.jdt.AddSuperTypeAOP;
import com.lorsator.uml.uml2.jdt.RemoveSuperTypeAOP;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IMethodBuilder;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.lorsator.uml.uml2.ui.editors.dialogs.PreferenceListSelectionDialog;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.ICompilationUnitModifier;
import com.pelteno.java.annotations.IMemberAnnotation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.NamingConventions;
import org.eclipse.jdt.internal.corext.codemanipulation.GetterSetterUtil;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public abstract class JavaCodeManager implements IJavaCodeManager

{

/* (non-Javadoc)
 * @see com.lorsator.uml.product.IJavaCodeManager#collectPropertyMembers(com.lorsator.uml.uml2.model.builders.IPropertyBuilder)
 */
public final Collection collectPropertyMembers( IPropertyBuilder builder )
{
    // A missing or not-yet-created field means the property exists only in the model, so accessors
    // are matched by the property name instead of by the field.
    IField field = builder.getField();

    if ( field == null || !field.exists() )
    {
        String name = builder.getPropertyName();
        // Side effect: stores the builder's member type name in the shared typeName field before
        // the null check, so getTypeName reflects it even when no members are searched.
        typeName = builder.getMemberTypeName();

        if ( name == null )
        {
            // Without a property name no accessor names can be formed, so the immutable empty set
            // is returned.
            return Collections.EMPTY_SET;
        }

        return collectNamedMembers( builder.getJavaType(), name );
    }

    // An existing field goes through findFieldAccessors, which derives the base name from the
    // field itself.
    return findFieldAccessors( field );
}

/**
 * Return the methods of the type named get/put/remove/set/is
 * followed by the given name.
 */
public Collection collectNamedMembers( IType type, String name )
{
    ArrayList results = new ArrayList();
    HashSet names = new HashSet();


    // Only the first character is upper-cased: "order" gives "Order", so getOrder, putOrder,
    // removeOrder, setOrder and isOrder are matched. An empty name leaves capName empty, so
    // methods named exactly get, put, remove, set or is match.
    String capName = "";
    if ( name.length() > 0)
    {
        char start = name.charAt( 0 );
            start = Character.toUpperCase( start );
            capName = start + name.substring( 1 );
    }

    names.add( "get" + capName );
    names.add( "put" + capName );
    names.add( "remove" + capName );
    names.add( "set" + capName );
    names.add( "is" + capName );

    try
    {
        // Matching is by simple name only, so every overload is included whatever its parameters;
        // if the methods can't be read, the stack trace is printed and the empty list is returned.
        IMethod[] methods = type.getMethods();
        for ( int i = 0; i < methods.length; i++ )
        {
            if ( names.contains( methods[i].getElementName() ) )
                results.add( methods[i] );
        }
    }
    catch (JavaModelException e)
    {
        e.printStackTrace();
    }

    return results;
}

/**
 * Return all methods of the parent type that are associated
 * with the given field.
 */
public Collection findFieldAccessors(IField field)
{
    // A null member source means no base name could be derived, so nothing is searched.
    String memberSrc = getMemberSource(field);

    if (memberSrc == null)
    {
        return Collections.EMPTY_SET;
    }

    // Accessors are looked up only among the methods declared in the field's own type, not in its
    // supertypes.
    IType fieldOwner = (IType)field.getParent();
    return collectNamedMembers(fieldOwner, memberSrc);
}

/**
 * Same flow as findFieldAccessors, but the base name comes from the field's attribute annotation
 * in the owning classifier annotation, and matching is handed to collectAnnotatedMembers together
 * with that owner.
 */
public Collection findAnnotatedAccessors(IField field, IClassifierAnnotation owner)
{
    IMemberAnnotation accessorAnno = (IMemberAnnotation) owner.findAttributeAnnotation(field);

    String memberSrc = getAnnotatedMemberSource(field, accessorAnno);

    if (memberSrc == null)
    {
        return Collections.EMPTY_SET;
    }

    IType fieldOwner = (IType)field.getParent();
    return collectAnnotatedMembers(fieldOwner, memberSrc, owner);
}

/**
 * Appends "Map" to a member source name: "order" gives "orderMap".
 */
public static String toMapName(String memberSrc)
{
    return memberSrc + "Map";
}

/**
 * The simple name of the end's type with a lower-case first letter, followed by 1, 2, ... while it
 * equals one of existingNames: "Order" gives "order", or "order1" when "order" is taken.
 */
public String getEndName( IType end, String start, String[] existingNames )
{
    String name = end.getElementName();
    // The end type needs a non-empty simple name, since its first character is read without a
    // length check.
    name = Character.toLowerCase( name.charAt( 0 ) ) + name.substring( 1 );
    Collection names = Arrays.asList( existingNames );
    String endName = name;
    for ( int i = 1; names.contains( endName ); i++ )
    {
        endName = name + i;
    }
    return endName;
}

public String formatTypeName( IType parent, String value, boolean localName, int uniquesAfter, int uniquesBefore )
{
    return buildTypeName( parent, value, localName, uniquesAfter, uniquesBefore );
}

/**
 * Returns an AddSuperTypeAOP built from owner and child in that order; createTypeRelationOperation
 * is the matching RemoveSuperTypeAOP factory.
 */
public IAtomicOperation createTypeOperation( IType owner, IType child )
{
    return new AddSuperTypeAOP( owner, child );
}

/**
 * Scans for positions where a name is shorter than the one before it; each such position j closes
 * a run from i up to j (exclusive) that is sorted longest-first, and the next run starts at j + 1.
 * Names after the last break are sorted at the end only when more than one remains.
 */
public static void sortByLengthDesc( String[] names )
{
    int i = 0;
    int previousLength = 0;
    for ( int j = 0; j < names.length; j++ )
    {
        String name = names[j];
        if ( name.length() < previousLength )
        {
            if ( j > 0 )
            {
                Arrays.sort( names, i, j, lengthDescComparator );
                i = j + 1;
            }
        }
        previousLength = name.length();
    }
    if ( i < names.length - 1 )
        Arrays.sort( names, i, names.length, lengthDescComparator );
}

/**
 * Uses the simple names of every field declared in parent as the names already taken and hands
 * them to uniqueName; if the fields can't be read, the set stays empty and a name is still
 * returned.
 */
public String buildTypeName( IType parent, String value, boolean localName, int uniquesAfter, int uniquesBefore )
{
    Collection fieldNames = new HashSet();

    try
    {
        IField[] fields = parent.getFields();
        for ( int i = 0; i < fields.length; i++ )
        {
            fieldNames.add( fields[i].getElementName() );
        }
    }
    catch (JavaModelException e)
    {
        e.printStackTrace();
    }

    return uniqueName( parent.getJavaProject(), value, localName, uniquesAfter, uniquesBefore, fieldNames );
}

/**
 * Returns the given value unchanged.
 */
public static String uniqueName( IJavaProject project, String value, boolean localName, int uniquesAfter,
        int uniquesBefore, Collection existingNames )
{
    return value;
}

/**
 * Returns the index where a run of trailing digits begins, or -1 when the name is empty or ends in
 * a non-digit: "order12" gives 5, "order" gives -1.
 */
private static int trailingDigitsIndex( String name )
{
    int i = -1;
    for ( int k = name.length() - 1; k >= 0; k-- )
    {
        char ch = name.charAt( k );
        if ( !Character.isDigit( ch ) )
            break;
        i = k;
    }

    return i;
}

/**
 * Tried in this order by getMethodInfo, so a name is tested against "get" before "is".
 */
private static final String[] GETTER_PREFIXES = { "get", "is" };

public IAtomicOperation createTypeRelationOperation(
        IType msgType, IType actionType )
{
    return new RemoveSuperTypeAOP( msgType, actionType );
}

/**
 * Orders strings longest first by subtracting their lengths. Strings of equal length compare as
 * equal, and Arrays.sort keeps such strings in their existing order because its object sort is
 * stable.
 */
private static Comparator lengthDescComparator = new Comparator()
{
    public boolean equals( Object obj )
    {
        return true;
    }

    public int compare( Object o1, Object o2 )
    {
        return ( ( String ) o2 ).length() - ( ( String ) o1 ).length();
    }
};

/**
 * Gathers the getter and setter that GetterSetterUtil resolves for each instance field, skipping
 * static fields. The HashSet drops a method found twice, and a JavaModelException is logged and
 * ends the scan with what was collected so far.
 */
public Collection collectTypeMembers( IType type )
{
    Collection members = new HashSet();

    try
    {
        IField[] fields = type.getFields();
        for ( int i = 0; i < fields.length; i++ )
        {
            if ( Flags.isStatic( fields[i].getFlags() ) )
            {
                continue;
            }

            IMethod getter = GetterSetterUtil.getGetter( fields[i] );
            if ( getter != null ) members.add( getter );

            IMethod setter = GetterSetterUtil.getSetter( fields[i] );
            if ( setter != null ) members.add( setter );
        }
    }
    catch (JavaModelException e)
    {
        LogManager.logError( e );
    }

    return members;
}

/**
 * True when the method equals the getter or setter that GetterSetterUtil resolves for some
 * instance field of its declaring type, which is the same pairing collectTypeMembers uses; read
 * errors are logged and give false.
 */
public boolean isGeneratedMethod( IMethod method )
{
    final IType type = ( IType ) method.getParent();

    try
    {
        IField[] fields = type.getFields();
        for ( int i = 0; i < fields.length; i++ )
        {
            if ( !Flags.isStatic( fields[i].getFlags() ) &&
                    ( method.equals( GetterSetterUtil.getGetter( fields[i] ) ) ||
                    method.equals( GetterSetterUtil.getSetter( fields[i] ) ) ) )
            {
                return true;
            }
        }
    }
    catch (JavaModelException e)
    {
        LogManager.logError( e );
    }

    return false;
}

/**
 * Returns the first method whose name ends with the getter name that NamingConventions suggests
 * for a non-boolean field with no modifiers. The signature test is textual: it must contain "()"
 * and not end in ")V". Example: with no configured field prefixes, name "order" gives "getOrder",
 * and getOrder with signature "()Ljava/lang/String;" matches. Returns null if nothing matches or
 * the methods can't be read.
 */
public IMethod findMethod( IType type, String name)
{
    IJavaProject jp = type.getJavaProject();
    String getterName = NamingConventions.suggestGetterName(jp, name, 0, false, null);

    try
    {
        IMethod[] methods = type.getMethods();
        for ( int i = 0; i < methods.length; i++ )
        {
            IMethod mt = methods[i];
            String mtName = mt.getElementName();
            String mtSig = mt.getSignature();
            if ( mtName.endsWith(getterName) && mtSig.indexOf("()") != -1 && !mtSig.endsWith(")V"))
            {
                return mt;
            }
        }
    }
    catch (JavaModelException e)
    {
        e.printStackTrace();
    }
    return null;
}

public void updateField(IField field, boolean addPerElement, boolean updateAccessors, IProgressMonitor monitor)
{
    CompilationUnitReformatModifier cuModifier = new CompilationUnitReformatModifier( field.getCompilationUnit() );
    try {
        // Resolves the field's declared type to a full name and stores it in typeName before
        // anything is removed; any exception here is swallowed and leaves typeName as it was.
        String actionType = field.getTypeSignature();
        String baseType = JavaModelUtil.getResolvedTypeName( actionType, field.getDeclaringType() );
        typeName = baseType;
    } catch ( Exception ex ) {

    }

    // remove field members
    Collection accessors = findFieldAccessors(field);
    // update is passed as true, so with updateAccessors set the user chooses which accessors are
    // removed; the field itself is removed as well.
    removeMembers( cuModifier, field, accessors, addPerElement, true, updateAccessors, monitor );

    // save changes
    try {
        // Nothing reaches the compilation unit before this commit; a failed commit only prints its
        // stack trace.
        cuModifier.commit(true, false, monitor);
    }
    catch (JavaModelException e) {
        e.printStackTrace();
    }
}

/**
 * Returns the given name unchanged.
 */
public String buildSignature(IType type, String name, String[] signature)
{
    return name;
}

public PropertyInfo getMethodInfo( IMethod method )
{
    String name = method.getElementName();
    String[] args = method.getParameterTypes();
    IType owner = method.getDeclaringType();
    try
    {

        // Only a method with no parameters and a non-void return can be a read accessor.
        String returnArg = method.getReturnType();
        if ( args.length != 0 || returnArg.equals( "V" ) )
            return null;

        for ( int i = 0, n = GETTER_PREFIXES.length; i < n; i ++ )
        {
            String prefix = GETTER_PREFIXES[i];
            int prefixLen = prefix.length();
            if ( !name.startsWith( prefix ) || name.length() <= prefixLen )
                continue;
            // The property name is the rest of the method name with its first letter lowered:
            // "getOrderId" gives "orderId" and "isValid" gives "valid".
            String propName = String.valueOf( Character.toLowerCase( name.charAt( prefixLen ) ) );
                propName += name.substring( prefixLen + 1 );
            PropertyInfo property = new PropertyInfo();
                property.setPropertyName( propName );
                property.setReadMethod( method );
            // A write method must be named "set" plus the same suffix and take exactly one
            // parameter whose signature string equals the getter's return signature. For
            // "getOrderId" returning "QString;", only setOrderId taking "QString;" qualifies. The
            // signatures are compared as text.
            String setterName = "set" + name.substring( prefixLen );
            IMethod[] methods = owner.getMethods();
            for ( int j = 0, m = methods.length; j < m; j ++ )
            {
                String[] pat = methods[j].getParameterTypes();
                if ( pat.length != 1 || !setterName.equals( methods[j].getElementName() ) || !pat[0].equals( returnArg ) )
                    continue;
                property.setWriteMethod( methods[j] );
                return property;
            }

            // With no matching setter, the property is returned with only a read method; the first
            // prefix that fits ends the search.
            return property;
        }

        // The name starts with neither prefix, or has nothing after the prefix, so the method is
        // not a property reader.
        return null;
    }
    catch (JavaModelException e)
    {
        e.printStackTrace();
    }
    return null;
}

public boolean isMapField(IProject project, IField field)
{
    try
    {
        String baseTypeSignature = field.getTypeSignature();
        // Resolves the field's declared type and java.util.Map by name in the project; if either
        // can't be found, or an error occurs, the answer is false.
        String collectionTypeName = UMLModelCore.getTypeName(project, field.getDeclaringType(), baseTypeSignature);
        IType collectionType = UMLModelHelper.findJavaTypeByName(project, collectionTypeName);
        if (collectionType == null)
        {
            return false;
        }

        IType mapType = UMLModelHelper.findJavaTypeByName(project, Map.class.getName());
        if (mapType == null)
        {
            return false;
        }
        if (collectionType == mapType)
        {
            return true;
        }

        // Otherwise the answer is whatever JavaModelHelper.isSupertypeOf reports for the field's
        // type and Map, passed in that order.
        return JavaModelHelper.isSupertypeOf(collectionType, mapType);
    }
    catch (JavaModelException e)
    {
        e.printStackTrace();
    }
    catch (IllegalArgumentException e)

    {
        e.printStackTrace();
    }
    return false;
}

/**
 * Schedules removal of the given accessor methods and then of the reference member on cuModifier,
 * without committing. When update and updateAccessors are both set, the accessors are first
 * offered in a selection dialog that may be suppressed; a null result from it keeps every accessor
 * but still removes the reference.
 */
public void removeMembers(ICompilationUnitModifier cuModifier, IMember reference, Collection members, boolean addPerElement, boolean update, boolean updateAccessors, IProgressMonitor monitor)
{
    try
    {
        // Lets the dialog use the Object[] of candidate methods directly as its input.
        IStructuredContentProvider contentProvider = new IStructuredContentProvider()
        {
            public void dispose()
            {
            }

            public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
            {
            }

            public Object[] getElements(Object inputElement)
            {
                return (Object[]) inputElement;
            }
        };

        if (!members.isEmpty())
        {
            Object results[] = members.toArray();
            if (update)
            {
                // The dialog message names the type of the first member, so every member is
                // expected to be an IMethod of one type.
                IMethod meth = (IMethod)members.iterator().next();
                IType type = (IType)meth.getParent();
                if (updateAccessors)
                {
                    results = PreferenceListSelectionDialog.selectItemsUnlessSuppressed(
                            UMLResources.getString(422), UMLResources.formatString(468, UMLModelHelper.getQualifiedName(type)),

                                results, contentProvider, new JavaElementLabelProvider());
                }
            }

            if (results != null)
            {
                for (int i = 0; i < results.length; i++)
                {
                    cuModifier.remove((IMethod) results[i]);
                }
                PreferenceListSelectionDialog.closeInstance();
            }
        }

        // Runs even when members is empty or the selection returned null, so the reference is
        // removed unless a removal above throws first.
        cuModifier.remove(reference);
    }
    catch (JavaModelException e)
    {
        e.printStackTrace();
    }
}

public void applyVisibility(IMethod method, IMethodBuilder builder)
{
    try
    {
        // Checks public, protected and private in that order and falls back to "package" when none
        // is set; if the flags can't be read, the builder is left unchanged.
        int flags = method.getFlags();
        if ( Flags.isPublic(flags) )
        {
            builder.setVisibility( "public" );
        }
        else if ( Flags.isProtected(flags) )
        {
            builder.setVisibility( "protected" );
        }
        else if ( Flags.isPrivate(flags) )
        {
            builder.setVisibility( "private" );
        }
        else
        {
            builder.setVisibility( "package" );
        }
    }
    catch (JavaModelException e)
    {
    }

}

/**
 * Written by the no-field branch of collectPropertyMembers, by updateField and by setTypeName;
 * null until one of them runs.
 */
private String typeName;

public String getTypeName() {
	return typeName;
}

public void setTypeName(String typeName) {
	this.typeName = typeName;
}
}
