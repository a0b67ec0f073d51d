/*
 * Walks the JDT syntax tree of a method body and turns constructor and method calls into messages
 * on a sequence diagram. dispatchNode switches on the node type and passes each child to the
 * abstract visitNode in source order. For calls, it finds the target instance in the end map and
 * asks the builder to draw the message. A vertical position y is threaded through every method:
 * each takes the current y and returns the next free one, so messages stack downward in the order
 * they are visited. Nodes listed in candidates or selectedCandidates get no message of their own.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ArrayCreation;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.AssertStatement;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.CastExpression;
import org.eclipse.jdt.core.dom.CatchClause;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.ConstructorInvocation;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.InstanceofExpression;
import org.eclipse.jdt.core.dom.LabeledStatement;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.SuperConstructorInvocation;
import org.eclipse.jdt.core.dom.SuperMethodInvocation;
import org.eclipse.jdt.core.dom.SynchronizedStatement;
import org.eclipse.jdt.core.dom.ThrowStatement;
import org.eclipse.jdt.core.dom.TryStatement;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;

abstract public class AbstractAstMapper extends MethodSequenceBuilder implements ActivationListener
{
    /**
     * The same builder handed to the superclass, kept here typed as
     * AbstractSequenceDiagramBuilder; every message this class draws goes through it.
     */
    public AbstractSequenceDiagramBuilder builder;

    public AbstractAstMapper(AbstractSequenceDiagramBuilder builder, MethodDeclaration md)
    {
        super(builder, md);
        this.builder = builder;
    }

    /**
     * Draws a labelled call to a target the caller already holds and returns the y below it. The
     * operation name comes from the target and binding, and the label from nameIndex for this
     * node. The target itself is not checked for null here. A node in candidates or
     * selectedCandidates is skipped and y comes back unchanged.
     */
    public int addBindingEntry(AbstractActivationEditModel from, FrameCompartmentEditModel frameCompartmentEditModel, int y, InstanceEditModel to, ASTNode node,
            IMethodBinding binding)
    {
        if (candidates.contains(node) || selectedCandidates.contains(node))
        {
            return y;
        }

        String m_operation = MethodSequenceBuilder.findOperationName(to, binding);
        String label  = (String) nameIndex.get(node);
        // Calls to an implicit default constructor carry no label.
        if( binding.isDefaultConstructor()) label = null;
        return builder.addCallWithLabels(from, frameCompartmentEditModel, y, to, m_operation, label);
    }

    /**
     * Like addBindingEntry, except that the target is looked up in the end map and the builder is
     * told whether the bound method returns a value. With no mapped target, or for a candidate
     * node, nothing is drawn and y is returned as is.
     */
    public int addBindingForNode(AbstractActivationEditModel from, FrameCompartmentEditModel frameCompartmentEditModel, int y, ASTNode node,
            IMethodBinding binding)
    {
        if (candidates.contains(node) || selectedCandidates.contains(node))
        {
            return y;
        }

        InstanceEditModel to = (InstanceEditModel) getEndMap().get(node);
        if (to == null)
        {
            return y;
        }

        boolean returnsValue = returnsValue(binding);

        String m_operation = findOperationName(to, binding);
        String label  = (String) nameIndex.get(node);
        return builder.addCallWithReturn(from, frameCompartmentEditModel, y, to, m_operation, label, returnsValue);
    }

    /**
     * Draws a return message carrying the return expression's source text, or an empty string for
     * a bare return. Inside a frame compartment the enclosing FrameEditModel is reset first; the
     * cast assumes the compartment's parent is a frame.
     */
    public int addReturnEntry(AbstractActivationEditModel from, FrameCompartmentEditModel frameCompartmentEditModel, int y, ReturnStatement statement)
    {
        if(frameCompartmentEditModel != null)
        {
	        FrameEditModel fm = (FrameEditModel)frameCompartmentEditModel.getParent();
	        fm.reset();
        }
        return builder.addReturnMessage(from, frameCompartmentEditModel, y, statement.getExpression() != null ? statement.getExpression().toString() : "");
    }

    /**
     * Subclass hook that dispatchNode calls for every child. Children handed over may be null,
     * such as a missing initializer, assert message or finally block, so implementations must
     * accept null.
     */
    public abstract int visitNode(ASTNode node, AbstractActivationEditModel from, int y, FrameCompartmentEditModel frameCompartmentEditModel);

    /**
     * Returns y unchanged for null without touching the activation. Otherwise it visits the node's
     * children by type, adds any message the node implies and returns the y after them. Unlisted
     * node types throw IllegalStateException.
     */
    public int dispatchNode(ASTNode node, AbstractActivationEditModel from, int y, FrameCompartmentEditModel frameCompartmentEditModel)
    {
        if (node == null)
        {
            return y;
        }
        int nodetype = node.getNodeType();

        switch (nodetype)
        {

            case ASTNode.ARRAY_CREATION:
            {
                ArrayCreation ac = (ArrayCreation) node;

                // The initializer is null for forms like new int[3]; it is visited first so calls
                // among the elements sit above the creation message.
                y = visitNode(ac.getInitializer(), from, y, frameCompartmentEditModel);

                //May not have instance..
                InstanceEditModel to = (InstanceEditModel) getEndMap().get(ac);
                y = builder.addCallToInstance(from, frameCompartmentEditModel, y, to);
                // Every array creation reserves a further 50 below the builder's result.
                y += 50;
            }
            break;
            case ASTNode.ARRAY_INITIALIZER:
            {
                ArrayInitializer ai = (ArrayInitializer) node;
                for (Iterator i = ai.expressions().iterator(); i.hasNext(); )
                {
                    ASTNode var = (ASTNode) i.next();
                    y = visitNode(var, from, y, frameCompartmentEditModel);
                }
            }
            break;

           case ASTNode.ASSIGNMENT:
            {
                Assignment a = (Assignment) node;
                // Left side first, so calls on the left are placed above calls on the right.
                y = visitNode(a.getLeftHandSide(), from, y, frameCompartmentEditModel);
                y = visitNode(a.getRightHandSide(), from, y, frameCompartmentEditModel);

            }
            break;

            case ASTNode.ASSERT_STATEMENT:
            {
                AssertStatement ass = (AssertStatement) node;
                y = visitNode(ass.getExpression(), from, y, frameCompartmentEditModel);
                // The message is null for an assert written without one and is handed to visitNode
                // as is.
                y = visitNode(ass.getMessage(), from, y, frameCompartmentEditModel);
            }
            break;

            case ASTNode.BLOCK:
            {
                Block block = (Block) node;
                for (Iterator it = block.statements().iterator(); it.hasNext(); )
                {
                    ASTNode statement = (ASTNode) it.next();
                    y = visitNode(statement, from, y, frameCompartmentEditModel);
                }
            }
            break;

            //inline instance creation
            case ASTNode.CLASS_INSTANCE_CREATION:
            {
                ClassInstanceCreation ci = (ClassInstanceCreation) node;

                // Arguments are visited first, so new A(b()) puts the b message above the
                // constructor message.
                List args = ci.arguments();
                for (Iterator it = args.iterator(); it.hasNext(); )
                {
                    ASTNode element = (ASTNode) it.next();
                    y = visitNode(element, from, y, frameCompartmentEditModel);
                }

                InstanceEditModel to = (InstanceEditModel) getEndMap().get(ci);
                // With no mapped instance and no candidate entry, only the 50 spacing is reserved.
                // The break leaves the switch, so updateBounds still runs.
                if (to == null)
                {
                    if (!candidates.contains(node) && !selectedCandidates.contains(node))
                    {
                        y += 50;
                        break;
                    }
                }

                // Reached with a null target only for candidate nodes, where addBindingEntry draws
                // nothing and returns y, so such a node still moves y down by 50, e.g. from 100 to
                // 150.
                y = addBindingEntry(from, frameCompartmentEditModel, y, to, node, ci.resolveConstructorBinding());
                y += 50;
            }
            break;

            case ASTNode.CONSTRUCTOR_INVOCATION:
            {
                ConstructorInvocation ci = (ConstructorInvocation) node;

                // For this(...) calls the arguments come first, then the message to the mapped
                // instance; unlike new expressions, no fixed 50 is added.
                List args = ci.arguments();
                for (Iterator it = args.iterator(); it.hasNext(); )
                {
                    ASTNode element = (ASTNode) it.next();
                    y = visitNode(element, from, y, frameCompartmentEditModel);
                }
                y = addBindingForNode(from, frameCompartmentEditModel, y, ci, ci.resolveConstructorBinding());
            }
            break;

            case ASTNode.CATCH_CLAUSE:
            {
                CatchClause cc = (CatchClause) node;
                // Only the catch body is followed; the caught exception's declaration is not
                // visited.
                Block b = cc.getBody();
                y = visitNode(b, from, y, frameCompartmentEditModel);
            }
            break;

            case ASTNode.CAST_EXPRESSION:
            {
                CastExpression ce = (CastExpression) node;
                Expression expr = ce.getExpression();
                y = visitNode(expr, from, y, frameCompartmentEditModel);
                // After the cast operand, a call to the instance mapped for the cast itself is
                // drawn and 50 more is reserved.
                InstanceEditModel to = (InstanceEditModel) getEndMap().get(ce);
                y = builder.addCallToInstance(from, frameCompartmentEditModel, y, to);
                y += 50;
            }
            break;

            case ASTNode.EXPRESSION_STATEMENT:
                ExpressionStatement es = (ExpressionStatement) node;
                y = visitNode(es.getExpression(), from, y, frameCompartmentEditModel);
                break;

            case ASTNode.INFIX_EXPRESSION:
            {
                InfixExpression ie = (InfixExpression) node;
                y = visitNode(ie.getLeftOperand(), from, y, frameCompartmentEditModel);
                y = visitNode(ie.getRightOperand(), from, y, frameCompartmentEditModel);
                //extended operands are not visited
            }
            break;

            case ASTNode.INSTANCEOF_EXPRESSION:
            {
                InstanceofExpression ioe = (InstanceofExpression) node;
                // Only the left operand can contain calls; the right side is a type.
                y = visitNode(ioe.getLeftOperand(), from, y, frameCompartmentEditModel);
                break;
            }

            case ASTNode.LABELED_STATEMENT:
                LabeledStatement ls = (LabeledStatement) node;
                y = visitNode(ls.getBody(), from, y, frameCompartmentEditModel);
                break;

            case ASTNode.METHOD_INVOCATION:
            {
                MethodInvocation mi = (MethodInvocation) node;

                // An invocation in the associations set is dropped whole, receiver and arguments
                // included.
                if (getAssociations().contains(mi)) //skip if ignore method
                    break;

                // The receiver is visited before the arguments, so when children are dispatched in
                // turn, a.b().c(d()) yields messages b, d, c from top to bottom.
                if (mi.getExpression() != null)
                {
                    y = visitNode(mi.getExpression(), from, y, frameCompartmentEditModel);
                }
                List args = mi.arguments();
                for (Iterator it = args.iterator(); it.hasNext(); )
                {
                    ASTNode element = (ASTNode) it.next();
                    y = visitNode(element, from, y, frameCompartmentEditModel);
                }
                y = addBindingForNode(from, frameCompartmentEditModel, y, mi, mi.resolveMethodBinding());
            }
            break;

            case ASTNode.PARENTHESIZED_EXPRESSION:
                ParenthesizedExpression pe = (ParenthesizedExpression) node;
                y = visitNode(pe.getExpression(), from, y, frameCompartmentEditModel);
                break;

            case ASTNode.RETURN_STATEMENT:
            {
                ReturnStatement rs = (ReturnStatement) node;
                y = visitNode(rs.getExpression(), from, y, frameCompartmentEditModel);
            }
            break;

            case ASTNode.SUPER_CONSTRUCTOR_INVOCATION:
            {
                SuperConstructorInvocation sci = (SuperConstructorInvocation) node;

                // The qualifying expression is null unless the call is written as
                // outer.super(...); null is passed on to visitNode.
                y = visitNode(sci.getExpression(), from, y, frameCompartmentEditModel);

                List args = sci.arguments();
                for (Iterator it = args.iterator(); it.hasNext(); )
                {
                    ASTNode element = (ASTNode) it.next();
                    y = visitNode(element, from, y, frameCompartmentEditModel);
                }
                y = addBindingForNode(from, frameCompartmentEditModel, y, sci, sci.resolveConstructorBinding());
            }
            break;

            case ASTNode.SUPER_METHOD_INVOCATION:
            {
                SuperMethodInvocation smi = (SuperMethodInvocation) node;

                // A super call has no receiver expression to visit, only its arguments.
                List args = smi.arguments();
                for (Iterator it = args.iterator(); it.hasNext(); )
                {
                    ASTNode element = (ASTNode) it.next();
                    y = visitNode(element, from, y, frameCompartmentEditModel);
                }

                y = addBindingForNode(from, frameCompartmentEditModel, y, smi, smi.resolveMethodBinding());
            }
            break;

            case ASTNode.THROW_STATEMENT:
                ThrowStatement t = (ThrowStatement) node;
                y = visitNode(t.getExpression(), from, y, frameCompartmentEditModel);
                break;

            case ASTNode.TRY_STATEMENT:
            {
                TryStatement ts = (TryStatement) node;
                // The body, each catch clause and then the finally block (null if absent) are
                // stacked one below another rather than side by side.
                y = visitNode(ts.getBody(), from, y, frameCompartmentEditModel);

                for (Iterator it = ts.catchClauses().iterator(); it.hasNext(); )
                {
                    CatchClause cc = (CatchClause) it.next();

                    //only thing we need to look for are constructors and methods in block
                    y = visitNode(cc, from, y, frameCompartmentEditModel);
                }
                y = visitNode(ts.getFinally(), from, y, frameCompartmentEditModel);
            }
            break;

            case ASTNode.VARIABLE_DECLARATION_FRAGMENT:
            {
                VariableDeclarationFragment vf = (VariableDeclarationFragment) node;
                // The initializer is null for a declaration without one.
                y = visitNode(vf.getInitializer(), from, y, frameCompartmentEditModel);
            }
            break;

            case ASTNode.VARIABLE_DECLARATION_STATEMENT:
            {
                VariableDeclarationStatement vd = (VariableDeclarationStatement) node;

                // Each fragment of int a = f(), b = g(); is visited in order, putting f above g.
                for (Iterator it = vd.fragments().iterator(); it.hasNext(); )
                {
                    VariableDeclarationFragment vf = (VariableDeclarationFragment) it.next();
                    y = visitNode(vf, from, y, frameCompartmentEditModel);
                }
            }
            break;

            case ASTNode.SYNCHRONIZED_STATEMENT:
                SynchronizedStatement ss = (SynchronizedStatement) node;
                // Only the body is followed; the lock expression is not visited.
                y = visitNode(ss.getBody(), from, y, frameCompartmentEditModel);
                break;

            //nodes without calls to follow
            case ASTNode.SIMPLE_NAME:
            case ASTNode.QUALIFIED_NAME:

            case ASTNode.ARRAY_ACCESS:
            case ASTNode.FIELD_ACCESS:
            case ASTNode.SUPER_FIELD_ACCESS:
            case ASTNode.THIS_EXPRESSION:
            case ASTNode.BOOLEAN_LITERAL:
            case ASTNode.CHARACTER_LITERAL:
            case ASTNode.NULL_LITERAL:
            case ASTNode.NUMBER_LITERAL:
            case ASTNode.STRING_LITERAL:
            case ASTNode.TYPE_LITERAL:

            // Prefix and postfix operands are not visited, so the call in -f() adds no message.
            case ASTNode.PREFIX_EXPRESSION:
            case ASTNode.POSTFIX_EXPRESSION:

            case ASTNode.BREAK_STATEMENT:
            case ASTNode.CONTINUE_STATEMENT:
            case ASTNode.SWITCH_CASE:

            case ASTNode.LINE_COMMENT:
            case ASTNode.BLOCK_COMMENT:

                break;
            // Any other node type that reaches here, for instance an if or while statement, stops
            // the walk with an exception naming its type number, class and source.
            default:
                throw new IllegalStateException("nodetype " + nodetype + " is " + node.getClass() + " not done : " + node.toString());

        }
        // Runs after every non-null node, including the early break for unmapped instance
        // creations, so the activation is refreshed after the messages its children added.
        from.updateBounds();
        return y;
    }
}
