/*
 * Walks the body of one Java method through the JDT DOM and records every call and object creation
 * it finds against sequence-diagram instance models. For each one it stores the receiving model in
 * idIndex and the key of the matching UML operation in nameIndex. execute visits the top-level
 * statements one by one, and analyzeNode recurses by node type, returning the model an expression
 * evaluates to so that declarations, assignments and call targets can bind names in typeIndex.
 * Operations are resolved through a static cache keyed by IMethod, searching a classifier and then
 * its generalizations. Lifelines are created for instances that need one, and an unsupported node
 * type aborts the walk.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateSequenceInstance;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.ArrayCreation;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.AssertStatement;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.CastExpression;
import org.eclipse.jdt.core.dom.CatchClause;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.ConditionalExpression;
import org.eclipse.jdt.core.dom.ConstructorInvocation;
import org.eclipse.jdt.core.dom.DoStatement;
import org.eclipse.jdt.core.dom.EnhancedForStatement;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.InstanceofExpression;
import org.eclipse.jdt.core.dom.LabeledStatement;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.SuperConstructorInvocation;
import org.eclipse.jdt.core.dom.SuperMethodInvocation;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.jdt.core.dom.SynchronizedStatement;
import org.eclipse.jdt.core.dom.ThrowStatement;
import org.eclipse.jdt.core.dom.TryStatement;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.core.dom.WhileStatement;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.UMLPackage;

public class MethodSequenceBuilder extends AbstractDelegate {

    // Operations already resolved for a Java method
    private static final Map<IMethod, Operation> operationCache = new HashMap<IMethod, Operation>();
    /**
     * The method being analysed; getState and execute read its body, and isValid reads its
     * binding.
     */
    private MethodDeclaration declaration;

    /**
     * Marks a subtree as non-trivial as soon as it holds a cast, creation,
     * invocation or return that is not one of the candidates.
     */
    private class TrivialVisitor extends ASTVisitor {
        /**
         * Starts true and only ever flips to false, so a single non-candidate node makes the whole
         * subtree non-trivial.
         */
        private boolean trivial = true;

        public boolean isTrivial() {
            return trivial;
        }

        @Override
        public boolean visit(CastExpression node) {
            return checkNode(node);
        }

        @Override
        public boolean visit(ClassInstanceCreation node) {
            return checkNode(node);
        }

        @Override
        public boolean visit(ArrayCreation node) {
            return checkNode(node);
        }

        @Override
        public boolean visit(ConstructorInvocation node) {
            return checkNode(node);
        }

        @Override
        public boolean visit(SuperConstructorInvocation node) {
            return checkNode(node);
        }

        @Override
        public boolean visit(MethodInvocation node) {
            return checkNode(node);
        }

        @Override
        public boolean visit(SuperMethodInvocation node) {
            return checkNode(node);
        }

        @Override
        public boolean visit(ReturnStatement node) {
            return checkNode(node);
        }

        /**
         * Returning false stops the visitor from descending into the offending node. For example,
         * in return a.f() where only the return statement is a candidate, the invocation a.f()
         * flips the flag to false.
         */
        private boolean checkNode(ASTNode node) {
            if (!selectedCandidates.contains(node) && !candidates.contains(node)) {
                trivial = false;
                return false;
            }
            return true;
        }
    }

    public MethodSequenceBuilder(DelegateContext delegateContext, MethodDeclaration declaration) {
        super(delegateContext);
        this.declaration = declaration;
    }

    /**
     * Looks the operation up in the edit model's own project, whereas getPointId uses the
     * diagram's project. The result is null when no operation matches.
     */
    public static String findOperationName(InstanceEditModel um, IMethodBinding binding) {
        Operation op = findOperation(binding, um, um.getProject());
        if (op == null)
            return null;
        return UMLModelHelper.describeOperation(op);
    }

    public MethodDeclaration getDeclaration() {
        return declaration;
    }

    @Override
    public int getState() {
        // Counts only top-level statements, matching the single worked(1) call per statement in
        // execute, so it can serve as the progress total.
        return this.declaration.getBody().statements().size();
    }

    @Override
    public void execute(IProgressMonitor progressMonitor) {
        for (Iterator statements = declaration.getBody().statements().iterator(); statements.hasNext();) {
            progressMonitor.worked(1);
            analyzeNode((Statement) statements.next());
        }
    }

    @Override
    public boolean isValid() {
        // The method is valid only when its binding resolves and its return type is not void.
        return returnsValue(this.declaration.resolveBinding());
    }

    /**
     * A null node counts as trivial.
     */
    public boolean isTrivial(ASTNode node) {
        TrivialVisitor visitor = new TrivialVisitor();
        if (node == null)
            return true;
        node.accept(visitor);
        return visitor.isTrivial();
    }

    public static boolean returnsValue(IMethodBinding binding) {
        if (binding == null)
            return false;
        // Compares the simple name of the return type, so int or String give true and only void
        // gives false.
        return !binding.getReturnType().getName().equals("void");
    }

    private static Operation findOperation(IMethodBinding binding, InstanceEditModel editModel, IProject project) {
        if (binding == null)
            return null;
        // A binding with no Java element cannot be cached or matched, so null is returned.
        IMethod method = (IMethod) binding.getJavaElement();
        if (method == null)
            return null;
        // The cache is static, so hits are shared by every builder. Only successful lookups are
        // ever stored, so a miss is searched again on each call.
        if (operationCache.get(method) != null) {
            return operationCache.get(method);
        }
        // The Java type is found from the edit model's type name and converted to a UML
        // classifier.
        IType type = UMLModelHelper.findType(project, editModel.getTypeName());

        Classifier element = UMLModelCore.toClassifier(project, type);
        // When the instance is already a lifeline, the classifier comes from the type of the
        // property it represents, replacing the one from the type lookup.
        if (editModel.getUmlElement() instanceof Lifeline) {
            element = (Classifier) ((Lifeline) editModel.getUmlElement()).getRepresents().getType();
        }
        Operation binding2 = findOperationInHierarchy(element, method, type, project);
        if (binding2 != null)
            operationCache.put(method, binding2);
        return binding2;
    }

    private static Operation findOperationInHierarchy(Classifier element, IMethod method, IType type, IProject project) {
        // The classifier's own operations are searched first. Generalizations are descended
        // depth-first, and only while nothing has been found, so the first match in declaration
        // order wins. For example, with C extends B extends A and the operation on A, C and B miss
        // and A returns it.
        Operation op = UMLModelHelper.findOperation(element, method, type);
        for (Iterator gen = element.getGeneralizations().iterator(); gen.hasNext();) {
            Generalization generalization = (Generalization) gen.next();
            if (op == null) {
                Classifier generalClassifier = generalization.getGeneral();
                // The general classifier is resolved against the project before it is searched.
                UMLModelCore.resolveClassifier(project, generalClassifier, false);
                op = findOperationInHierarchy(generalClassifier, method, type, project);
            }
        }
        return op;
    }

    private String getPointId(IMethodBinding binding, GraphicalEditModel editModel) {
        // The operation is searched in the diagram's project and turned into its object key; the
        // result is null when the operation is not found.
        IProject project = this.diagram.diagramEditModel.getProject();
        Operation op = findOperation(binding, (InstanceEditModel) editModel, project);
        if (op == null)
            return null;
        return PointsFactory.getUMLModelServicePoints().objectKey(project, op);
    }

    /**
     * Records each element's model under an indexed name built from the variable name. For
     * example, m = {{a}, b} records a as m[0][0] and b as m[1]. The result reaches callers only
     * through those index entries, since null is returned.
     */
    private GraphicalEditModel analyzeArrayInitializer(ArrayInitializer expression, String name) {
        String varName = null;
        GraphicalEditModel editModel = null;
        int i = 0;
        for (Iterator expressions = expression.expressions().iterator(); expressions.hasNext();) {
            ASTNode expression2 = (ASTNode) expressions.next();
            // The post-increment gives the first element index 0.
            varName = name + "[" + i++ + "]";
            if (expression2.getNodeType() == ASTNode.ARRAY_INITIALIZER) {
                editModel = analyzeArrayInitializer((ArrayInitializer) expression2, varName);
            } else {
                editModel = analyzeNode(expression2);
            }

            if (editModel != null) {
                // These keys are the text that the ARRAY_ACCESS case looks up, so a later m[1].f()
                // finds b's model.
                diagram.applyEdit(editModel, varName);
                typeIndex.put(varName, editModel);
            }
        }
        return null;
    }

    private GraphicalEditModel analyzeNode(ASTNode node) {
        String name = null;
        GraphicalEditModel editModel = null;

        if (node == null) {
            return null;
        }
        int nodeType = node.getNodeType();
        switch (nodeType) {

            case ASTNode.VARIABLE_DECLARATION_STATEMENT:
                // Each fragment is handled on its own, so A a = x(), b = y(); binds both a and b.
                Iterator fIter = ((VariableDeclarationStatement) node).fragments().iterator();
                while (fIter.hasNext()) {
                    analyzeNode((VariableDeclarationFragment) fIter.next());
                }
                break;
            case ASTNode.VARIABLE_DECLARATION_FRAGMENT:
                VariableDeclarationFragment fragment = (VariableDeclarationFragment) node;
                // A name is bound only when its initializer yields a model; int n = 3 yields none,
                // so n is not indexed.
                editModel = analyzeNode(fragment.getInitializer());
                if (editModel != null) {
                    name = fragment.getName().toString();
                    diagram.applyEdit(editModel, name);
                    typeIndex.put(name, editModel);
                }
                break;

            case ASTNode.BLOCK:
                Iterator sIter = ((Block) node).statements().iterator();
                while (sIter.hasNext()) {
                    analyzeNode((ASTNode) sIter.next());
                }
                break;

            case ASTNode.RETURN_STATEMENT:
                // The returned expression's model is passed up to the caller.
                editModel = analyzeNode(((ReturnStatement) node).getExpression());
                break;

            case ASTNode.CLASS_INSTANCE_CREATION:
                ClassInstanceCreation classCreation = (ClassInstanceCreation) node;
                // Arguments are analysed first, so calls inside them are recorded before the
                // creation itself.
                for (Iterator expressions = classCreation.arguments().iterator(); expressions.hasNext();) {
                    analyzeNode((ASTNode) expressions.next());
                }
                editModel = createModelForExpression(classCreation);
                if (editModel != null)
                    nameIndex.put(classCreation, this.getPointId(classCreation.resolveConstructorBinding(), editModel));
                break;

            case ASTNode.ARRAY_CREATION:
                ArrayCreation arrayCreation = (ArrayCreation) node;
                analyzeNode(arrayCreation.getInitializer());
                // The array itself gets a fresh model with its own lifeline.
                editModel = createModelForExpression(arrayCreation);
                break;

            case ASTNode.ARRAY_INITIALIZER:
                ArrayInitializer initializer = (ArrayInitializer) node;
                // Only an initializer sitting directly under a declaration fragment is expanded,
                // using the declared name as prefix; any other initializer yields null.
                if (initializer.getParent().getNodeType() == ASTNode.VARIABLE_DECLARATION_FRAGMENT) {
                    String varName = ((VariableDeclarationFragment) node.getParent()).getName().toString();
                    editModel = analyzeArrayInitializer(initializer, varName);
                }
                break;

            case ASTNode.METHOD_INVOCATION:
                MethodInvocation invocation = (MethodInvocation) node;
                Expression invocationExpr = invocation.getExpression();

                // A call with no receiver, such as f(), belongs to the diagram's own instance.
                if (invocationExpr == null) {
                    recordBinding(invocation, invocation.resolveMethodBinding());
                } else {
                    // The receiver expression is analysed first to get the model that receives the
                    // call.
                    GraphicalEditModel targetModel = analyzeNode(invocationExpr);
                    if (targetModel != null) {
                        // A lifeline is attached only while the receiver is not yet one, so
                        // repeated calls on one variable reuse it.
                        if (!(((InstanceEditModel) targetModel).getUmlElement() instanceof Lifeline))
                            attachLifeline((InstanceEditModel) targetModel);
                        uniqueItems.add(invocation);
                        idIndex.put(invocation, targetModel);
                        nameIndex.put(invocation, this.getPointId(invocation.resolveMethodBinding(), targetModel));
                    }
                }

                // Arguments are analysed after the call is recorded, so in a.f(b.g()) the call f
                // is recorded before g.
                for (Iterator it = invocation.arguments().iterator(); it.hasNext();) {
                    analyzeNode((ASTNode) it.next());
                }

                // A non-void result yields a new unnamed model of the return type, which acts as
                // the receiver in chains such as a.f().g().
                String returnTypeName = getTypeName(invocation);
                if (!returnTypeName.equals("void"))
                    editModel = diagram.createGraphicalModel(returnTypeName, "");
                break;

            case ASTNode.SUPER_METHOD_INVOCATION:
                SuperMethodInvocation superInvocation = (SuperMethodInvocation) node;
                for (Iterator it = superInvocation.arguments().iterator(); it.hasNext();) {
                    analyzeNode((ASTNode) it.next());
                }
                // super.f() is recorded against the diagram's own instance, like an unqualified
                // call.
                recordBinding(superInvocation, superInvocation.resolveMethodBinding());
                break;

            case ASTNode.CAST_EXPRESSION:
                CastExpression castExpr = (CastExpression) node;
                // The inner expression is analysed for its calls. The cast then gets its own model
                // of the target type, and the inner model is discarded.
                analyzeNode(castExpr.getExpression());
                editModel = createModelForExpression(castExpr);
                break;

            case ASTNode.CONSTRUCTOR_INVOCATION:
                ConstructorInvocation cInvocation = (ConstructorInvocation) node;
                for (Iterator it = cInvocation.arguments().iterator(); it.hasNext();) {
                    analyzeNode((ASTNode) it.next());
                }
                // this(...) calls are recorded against the diagram's own instance after their
                // arguments.
                recordBinding(cInvocation, cInvocation.resolveConstructorBinding());
                break;

            case ASTNode.SUPER_CONSTRUCTOR_INVOCATION:
                SuperConstructorInvocation superCInvoc = (SuperConstructorInvocation) node;
                // The qualifying expression of outer.super() may be absent; a null node simply
                // returns null.
                analyzeNode(superCInvoc.getExpression());
                for (Iterator it = superCInvoc.arguments().iterator(); it.hasNext();) {
                    analyzeNode((ASTNode) it.next());
                }
                recordBinding(superCInvoc, superCInvoc.resolveConstructorBinding());
                break;

            case ASTNode.ENHANCED_FOR_STATEMENT:
                // For loops, labels and synchronized blocks, only the body statement is walked.
                analyzeNode(((EnhancedForStatement) node).getBody());
                break;

            case ASTNode.FOR_STATEMENT:
                analyzeNode(((ForStatement) node).getBody());
                break;

            case ASTNode.DO_STATEMENT:
                analyzeNode(((DoStatement) node).getBody());
                break;

            case ASTNode.WHILE_STATEMENT:
                analyzeNode(((WhileStatement) node).getBody());
                break;

            case ASTNode.LABELED_STATEMENT:
                analyzeNode(((LabeledStatement) node).getBody());
                break;

            case ASTNode.SWITCH_STATEMENT:
                for (Iterator it = ((SwitchStatement) node).statements().iterator(); it.hasNext();) {
                    analyzeNode((ASTNode) it.next());
                }
                break;

            case ASTNode.SYNCHRONIZED_STATEMENT:
                analyzeNode(((SynchronizedStatement) node).getBody());
                break;

            case ASTNode.TRY_STATEMENT:
                TryStatement tryStatement = (TryStatement) node;
                // Body, then each catch clause, then finally; a missing finally block is null and
                // is skipped.
                analyzeNode(tryStatement.getBody());
                for (Iterator it = tryStatement.catchClauses().iterator(); it.hasNext();) {
                    analyzeNode((CatchClause) it.next());
                }
                analyzeNode(tryStatement.getFinally());
                break;

            case ASTNode.IF_STATEMENT:
                analyzeNode(((IfStatement) node).getThenStatement());
                // The else branch may be null, which the null check at the top absorbs.
                analyzeNode(((IfStatement) node).getElseStatement());
                break;

            case ASTNode.CATCH_CLAUSE:
                analyzeNode(((CatchClause) node).getBody());
                break;

            case ASTNode.ASSERT_STATEMENT:
                AssertStatement assertStatement = (AssertStatement) node;
                analyzeNode(assertStatement.getExpression());
                // The assert message is optional and may be null.
                analyzeNode(assertStatement.getMessage());
                break;

            case ASTNode.CONDITIONAL_EXPRESSION:
                analyzeNode(((ConditionalExpression) node).getThenExpression());
                analyzeNode(((ConditionalExpression) node).getElseExpression());
                break;

            case ASTNode.INSTANCEOF_EXPRESSION:
                analyzeNode(((InstanceofExpression) node).getLeftOperand());
                break;

            case ASTNode.INFIX_EXPRESSION:
                analyzeNode(((InfixExpression) node).getLeftOperand());
                analyzeNode(((InfixExpression) node).getRightOperand());
                break;

            case ASTNode.PARENTHESIZED_EXPRESSION:
                editModel = analyzeNode(((ParenthesizedExpression) node).getExpression());
                break;

            case ASTNode.EXPRESSION_STATEMENT:
                editModel = analyzeNode(((ExpressionStatement) node).getExpression());
                break;

            case ASTNode.THROW_STATEMENT:
                analyzeNode(((ThrowStatement) node).getExpression());
                break;

            case ASTNode.ASSIGNMENT:
                Assignment assignment = (Assignment) node;
                // The left side is analysed first. For a plain name this may create and index a
                // model for the variable's declared type. The right side's model then replaces it,
                // so after x = new Foo() the key "x" maps to the Foo creation model.
                analyzeNode(assignment.getLeftHandSide());
                editModel = analyzeNode(assignment.getRightHandSide());

                if (editModel != null) {
                    switch (assignment.getLeftHandSide().getNodeType()) {
                        case ASTNode.FIELD_ACCESS:
                        case ASTNode.SIMPLE_NAME:
                        case ASTNode.SUPER_FIELD_ACCESS:
                        case ASTNode.QUALIFIED_NAME:
                            name = assignment.getLeftHandSide().toString();
                            diagram.applyEdit(editModel, name);
                            typeIndex.put(name, editModel);
                            break;
                        // Assignments to this and any other left side leave the index unchanged.
                        case ASTNode.THIS_EXPRESSION:
                            break;
                        default:
                            break;
                    }
                }
                break;

            case ASTNode.CHARACTER_LITERAL:
            case ASTNode.BOOLEAN_LITERAL:
            case ASTNode.NULL_LITERAL:
            case ASTNode.NUMBER_LITERAL:
            case ASTNode.POSTFIX_EXPRESSION:
            case ASTNode.PREFIX_EXPRESSION:
                break;

            case ASTNode.ARRAY_ACCESS:
                // Lookup is by source text, so only accesses whose text matches a key from
                // analyzeArrayInitializer find a model; others give null.
                editModel = (GraphicalEditModel) typeIndex.get(node.toString());
                break;

            case ASTNode.SIMPLE_NAME:
            case ASTNode.FIELD_ACCESS:
            case ASTNode.SUPER_FIELD_ACCESS:
            case ASTNode.QUALIFIED_NAME:
            case ASTNode.THIS_EXPRESSION:
                Expression expr = (Expression) node;
                name = expr.toString();
                // The first use of a name creates a model from its resolved type and caches it
                // under its text. Later uses of the same text reuse that model, so list.add(a);
                // list.clear(); both target one instance.
                editModel = (GraphicalEditModel) typeIndex.get(name);
                if (editModel == null) {
                    String typeName2 = getTypeName(expr);
                    editModel = diagram.createGraphicalModel(typeName2, name);
                    if (editModel != null)
                        typeIndex.put(name, editModel);
                }
                break;

            case ASTNode.TYPE_LITERAL:
                expr = (Expression) node;
                name = expr.toString();
                // Foo.class is indexed under its text as an instance of java.lang.Class.
                editModel = diagram.createGraphicalModel("java.lang.Class", name);
                typeIndex.put(name, editModel);
                break;

            case ASTNode.STRING_LITERAL:
                expr = (Expression) node;
                name = expr.toString();
                // The key includes the quotes, so "abc".length() indexes the model under the text
                // "abc" with its quotation marks.
                editModel = diagram.createGraphicalModel("java.lang.String", name);
                typeIndex.put(name, editModel);
                break;

            case ASTNode.SWITCH_CASE:
                break;

            case ASTNode.BREAK_STATEMENT:
            case ASTNode.CONTINUE_STATEMENT:
            case ASTNode.LINE_COMMENT:
            case ASTNode.BLOCK_COMMENT:
                break;
            default:
                // Any node type not handled above aborts the whole walk, naming the node's type,
                // class and source text.
                throw new IllegalStateException("nodetype " + nodeType + " is " + node.getClass()
                                + " not done : " + node.toString());
        }
        return editModel;
    }

    /**
     * Creates a lifeline and its backing attribute for the classifier of the
     * given instance and attaches it as the instance's delegate.
     */
    private void attachLifeline(InstanceEditModel editModel) {
        IProject sourceProject = diagram.diagramEditModel.getProject();
        IType type = UMLModelHelper.findType(sourceProject, editModel.getTypeName());

        // No lifeline is made when the type is not found; the invocation case will try again on
        // the next call through this instance.
        if (type == null) {
            return;
        }
        Classifier classifier = UMLModelCore.toClassifier(sourceProject, type);
        Lifeline lifeline = this.diagram.interaction.createLifeline(classifier.getName());
        // The attribute is looked up by the classifier's name on the interaction's container and
        // created on demand, so lifelines for the same classifier share one property.
        Property p = ((StructuredClassifier) this.diagram.interaction.eContainer()).getOwnedAttribute(
                        classifier.getName(), classifier, false, (UMLPackage.eINSTANCE.getProperty()), true);
        p.createEAnnotation("UML");
        lifeline.setRepresents(p);
        // The new delegate ties the instance model to the lifeline it now represents.
        editModel.setDelegate(new UML2DelegateSequenceInstance(editModel, lifeline, sourceProject, diagram.diagramEditModel.getDomainFactory()));

    }

    /**
     * Builds an unnamed model of the expression's static type, registers the expression in
     * uniqueItems and idIndex, and always attaches a new lifeline, so two new Foo() expressions
     * give two lifelines.
     */
    private GraphicalEditModel createModelForExpression(Expression expression) {
        String typeName2 = getTypeName(expression);
        GraphicalEditModel editModel = diagram.createGraphicalModel(typeName2, "");
        if (editModel == null) {
            return null;
        }
        uniqueItems.add(expression);
        idIndex.put(expression, editModel);
        attachLifeline((InstanceEditModel) editModel);
        return editModel;
    }

    private void recordBinding(ASTNode invocation, IMethodBinding methodBinding) {
        // Calls with an implicit or self receiver all map to the diagram's own instance. The
        // stored operation key may be null when no operation matches.
        InstanceEditModel editModel = this.diagram.getInstanceEditModel();
        uniqueItems.add(invocation);
        idIndex.put(invocation, editModel);
        nameIndex.put(invocation, this.getPointId(methodBinding, editModel));
    }

    private static String getCreatedTypeName(Expression expr, ITypeBinding typeBinding) {
        // Only class instance creations yield a name: the type as written in source, for example
        // Runnable in new Runnable() {...}.
        if (expr instanceof ClassInstanceCreation) {
            ClassInstanceCreation cInstCreation = (ClassInstanceCreation) expr;
            return cInstCreation.getType().toString();
        }
        return null;
    }

    private static String getTypeName(Expression expression) {
        ITypeBinding typeBinding = expression.resolveTypeBinding();
        // An expression whose type cannot be resolved gets an empty type name.
        if (typeBinding == null)
            return "";

        String className = null;
        String qualifiedName = null;
        ITypeBinding[] interfaces = typeBinding.getInterfaces();
        ITypeBinding superclass = typeBinding.getSuperclass();

        String typeName = getCreatedTypeName(expression, typeBinding);

        // anonymous types are named after the created supertype
        if (typeBinding.getQualifiedName() == "" && typeBinding != null) {
            // For an anonymous class, the written type is matched first against the superclass's
            // erased simple name. For example, new Thread() {...} returns java.lang.Thread.
            if (superclass != null && typeName != null
                            && superclass.getErasure().getName().equals(typeName)) {
                qualifiedName = superclass.getBinaryName();
                return qualifiedName;
            }
            //interfaces
            if (interfaces.length > 0 && typeName != null) {
                // The interfaces come next. For new Runnable() {...} the superclass Object does
                // not match, and the interface Runnable gives java.lang.Runnable.
                ITypeBinding classInterface = null;
                for (int i = 0; className != typeName && i < interfaces.length; i++) {
                    classInterface = interfaces[i];
                    className = classInterface.getErasure().getName();
                    qualifiedName = classInterface.getBinaryName();
                }
            }
            if (className != null && className.equals(typeName)) {
                return qualifiedName;
            }
        }
        // Named types, and anonymous types that matched nothing, fall back to the binding's
        // qualified name.
        return typeBinding.getQualifiedName();
    }
}
