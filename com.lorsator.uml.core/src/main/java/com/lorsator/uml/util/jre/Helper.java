/*
 * Finds the source declaration of the Java method that matches a UML operation and turns it into a
 * method model. findMethod parses the parent type's compilation unit and maps its members to
 * declarations. findMethodSignature picks the Java model method that matches the operation, and
 * buildMethodSignature turns any Java model method into a text key, so the operation's method and
 * each mapped method are compared by equal text. Java model failures are logged and end in null
 * rather than an exception.
 */
package com.lorsator.uml.util.jre;

import com.lorsator.uml.jdt.dom.ASTHelper;
import com.lorsator.uml.jdt.dom.JavaMemberMapper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.jre.IMethod;
import com.pelteno.jre.statement.IConstantValue;
import com.pelteno.jre.statement.ast.ASTVisitorFactory;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.uml2.uml.Operation;

public class Helper {
    private Helper() {
    }

    /**
     * Returns the method model built from the declaration that matches the given operation, or
     * null when none does.
     */
    public static IMethod findMethod(final IProject project, final IType parentType, final Operation operation) {

        final IPackageFragment parentPackage = JavaModelHelper.getPackage(parentType);
        // The unit is looked up by the type's own simple name plus .java in the type's package, so
        // the type is expected to be declared in a file of that name.
        final String fileName = parentType.getElementName() + ".java";
        final ICompilationUnit unit = parentPackage.getCompilationUnit(fileName);
        final CompilationUnit dom = ASTHelper.parseCompilationUnit(unit);
        // The text built from the matching Java model method is used as the key to find the
        // declaration in the parsed tree: the declaration whose method gives the same text. Null
        // when no declaration matches.
        final String signature = findMethodSignature(project, parentType, operation);
        MethodDeclaration method = null;
        // The loop does not stop on a match, so if several declarations give the same text, the
        // last one in the map's iteration order is kept.
        for (final Iterator it = new JavaMemberMapper().mapMembers(dom).entrySet().iterator(); it.hasNext();) {
            final Map.Entry entry = (Map.Entry) it.next();
            // The null check makes a missing operation method end with no match, and entries whose
            // key is not a Java model method are skipped before any text is built for them.
            if (signature != null && entry.getKey() instanceof org.eclipse.jdt.core.IMethod
                    && signature.equals(buildMethodSignature(project, (org.eclipse.jdt.core.IMethod) entry.getKey()))) {
                method = (MethodDeclaration) entry.getValue();
            }
        }
        if (method == null) {
            return null;
        }
        // The declaration is first visited with a new visitor from the shared factory, and then
        // the same factory builds the method model from it.
        method.accept(ASTVisitorFactory.factory.createASTVistor());
        return ASTVisitorFactory.factory.createASTMethod(method);
    }

    /**
     * Two names are equivalent when they are equal, or when both are one character long, their
     * presence in the third column of the primitive table agrees and neither is Z. For example,
     * ("Z", "Z") is true by the first test, while "Z" paired with any other letter is false.
     */
    public static boolean areTypesEquivalent(final String typeName1, final String typeName2) {
        if (typeName1.equals(typeName2)) {
            return true;
        } else if (typeName1.length() == 1 && typeName2.length() == 1) {
            boolean isPrimitive1 = false;
            boolean isPrimitive2 = false;
            for (int i = 0; i < IConstantValue.PrimitiveTable.length; i++) {
                final String[] primitiveType = IConstantValue.PrimitiveTable[i];
                if (primitiveType[2].equals(typeName1)) {
                    isPrimitive1 = true;
                }
                if (primitiveType[2].equals(typeName2)) {
                    isPrimitive2 = true;
                }
            }
            if (isPrimitive1 == isPrimitive2) {
                if (typeName1.equals("Z") || typeName2.equals("Z")) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else
            return false;
    }

    /**
     * The key is the return type, its array dimension count when nonzero, the method name and a
     * slash for non-constructors, the declaring type's qualified name, and then the parameter
     * types in parentheses, each followed by its count when nonzero. For get(int) returning
     * String[] in type a.B, with both resolvers returning null, the key is String1get/a.B(int).
     */
    private static String buildMethodSignature(final IProject project, final org.eclipse.jdt.core.IMethod methodInfo) {
        final StringBuffer methodSig = new StringBuffer();
        final String[] parameterTypes = methodInfo.getParameterTypes();
        final IType parentType = methodInfo.getDeclaringType();
        try {
            final boolean constructor = methodInfo.isConstructor();
            // return type
            String qReturn = methodInfo.getReturnType();
            int arrayCount = Signature.getArrayCount(qReturn);
            String returnType = Signature.toString(qReturn.substring(arrayCount));
            // Return types go through UMLModelCore.getTypeName with the project, while parameters
            // go through UMLModelHelper.resolveQualifiedName, and a null from either keeps the
            // unresolved name.
            String resolvedType = UMLModelCore.getTypeName(project, parentType, returnType);
            if (resolvedType != null) {
                returnType = resolvedType;
            }
            methodSig.append(returnType);
            if (arrayCount != 0) {
                methodSig.append(arrayCount);
            }
            if (!constructor) {
                methodSig.append(methodInfo.getElementName());
                methodSig.append('/');
            }
            methodSig.append(parentType.getFullyQualifiedName());
            methodSig.append('(');
            for (int i = 0; i < parameterTypes.length; i++) {
                String qPtype = parameterTypes[i];
                arrayCount = Signature.getArrayCount(qPtype);
                String ptype = Signature.toString(qPtype.substring(arrayCount));
                resolvedType = UMLModelHelper.resolveQualifiedName(parentType, ptype);
                if (resolvedType != null) {
                    ptype = resolvedType;
                }
                methodSig.append(ptype);
                if (arrayCount != 0) {
                    methodSig.append(arrayCount);
                }
            }
            methodSig.append(')');
        } catch (final JavaModelException e) {
            LogManager.error(e);
            return null;
        }
        return methodSig.toString();
    }

    /**
     * Finds signature of the given operation within it's parent class or interface
     */
    private static String findMethodSignature(final IProject project, final IType parentType, final Operation operation) {
        try {
            org.eclipse.jdt.core.IMethod operationInfo = null;
            // Every method of the type is tried, and the last one that matchesOperation accepts is
            // kept.
            final org.eclipse.jdt.core.IMethod[] methods = parentType.getMethods();
            for (int i = 0; i < methods.length; i++) {
                final org.eclipse.jdt.core.IMethod method = methods[i];
                if (UMLModelHelper.matchesOperation(operation, method, parentType)) {
                    operationInfo = method;
                }
            }
            if (operationInfo == null) {
                return null;
            } else
                return buildMethodSignature(project, operationInfo);
        } catch (final JavaModelException e) {
            LogManager.error(e);
            return null;
        }
    }
}
