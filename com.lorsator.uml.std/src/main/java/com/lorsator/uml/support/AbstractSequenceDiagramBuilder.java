/*
 * Builds sequence diagram edit models from Java code: lifeline instances, activations joined by
 * call messages, self calls, return messages, combined-fragment frames and statement activations,
 * each tied to its UML Message or CombinedFragment. The add methods take a vertical position,
 * place new items below it and return the position after them, so callers chain calls down the
 * diagram. While a call is being finished, analyzeMethodBody parses the called Java method and
 * scanNode walks its statements, leaving the outcome in the shared returnNeeded field.
 * activationHelper, built by the subclass hook in the constructor, stretches enclosing activations
 * to cover what is added and reverts layout in resetLayout.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.diagram.ReturnArrowToggleCommand;
import com.lorsator.uml.SequenceDiagramEditorPage;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.jdt.dom.ASTHelper;
import com.lorsator.uml.ui.editors.commands.sequence.SequenceCreateCommand;
import com.lorsator.uml.ui.editors.commands.sequence.SequenceSetCreationCommand;
import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationHelper;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementType;
import com.lorsator.uml.ui.editors.editmodel.StatementWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.RecursiveActivationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.StatementActivationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.impl.LabelEditModelImpl;
import com.lorsator.uml.ui.editors.editmodel.impl.SequenceEndEditModelImpl;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateFrame;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateSequenceMessage;
import com.pelteno.uml2.model.UMLModelHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ArrayCreation;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.CastExpression;
import org.eclipse.jdt.core.dom.CatchClause;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.ConditionalExpression;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.ThrowStatement;
import org.eclipse.jdt.core.dom.TryStatement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.internal.core.SourceMethod;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageOccurrenceSpecification;
import org.eclipse.uml2.uml.NamedElement;

public abstract class AbstractSequenceDiagramBuilder extends DelegateContext
{
    /**
     * Result of the last method-body scan. analyzeMethodBody resets it, scanNode sets it, and
     * addCallWithReturn and addReturnMessage clear it after use. scanStatements and scanNode also
     * read it as a stop flag, so a scan that starts while it is still true ends at once.
     */
    public boolean returnNeeded = false;

    /**
     * Layout helper from createActivationHelper; it extends activations downward through
     * extendAncestors and extendChain, and reverts layout in resetLayout.
     */
    public ActivationHelper activationHelper;

    public AbstractSequenceDiagramBuilder(SequenceDiagramEditModel diagramEditModel)
    {
        super(diagramEditModel);
        // The subclass hook runs during construction, before any subclass field initializers have
        // run, so an implementation can rely only on state set by the superclass.
        activationHelper = createActivationHelper();
    }

    /**
     * Only instance models can be renamed here; any other model type fails the cast with a
     * ClassCastException.
     */
    @Override
    public void applyEdit(GraphicalEditModel model, String name)
    {
    	((InstanceEditModel) model).setItemName(name);
    }

    /**
     * Supplies activationHelper; it is called once, from the constructor.
     */
    public abstract ActivationHelper createActivationHelper();
    /**
     * Called after each new call message is built, with the frame compartment the call sits in,
     * which may be null.
     */
    public abstract void prepareMessageFrame(SequenceMessageEditModel newMessageEm, FrameCompartmentEditModel parentFrame);

    /**
     * Adds an activation on instanceEm, called from activationEm by a new message at height
     * activationY, and creates the UML Message for it. messageName becomes both the label and the
     * signature. Every enclosing frame is made to cover the message's lifelines, and enclosing
     * activations are stretched down to the new one's bottom before it is returned.
     */
    public AbstractActivationEditModel createActivation(AbstractActivationEditModel activationEm, InstanceEditModel instanceEm,
    		int activationY, String returnTypeName, String messageName, boolean isReturn, FrameCompartmentEditModel parentFrame)
    {
        Point activationPos = activationEm.getCenter2();
        Point instancePos = activationEm.getLocation2();

        IEditModelFactory factory = diagramEditModel.getDomainFactory().getEditModelFactory();

        ActivationEditModel newActivationEm = factory.createActivationEditModel();
        // x is the caller's center; y shifts activationY by the gap between the caller's and
        // instanceEm's own locations, e.g. caller y 60, instance y 20 and activationY 132 give
        // 172.
        newActivationEm.setLocation(new Point(activationPos.x, instancePos.y + activationY - instanceEm.getLocation2().y));
        instanceEm.addChild(newActivationEm);

        SchemaEditModel parentModel = (SchemaEditModel) activationEm.getParent();
        SequenceMessageEditModel newMessageEm = factory.createSequenceMessageEditModel();
        newMessageEm.setSource(activationEm);

        SequenceEndEditModel sourceSep = factory.createSequenceEndEditModel();
        // The source end sits at x 0 and the requested height.
        sourceSep.setLocation(new Point(0, activationY));
        newMessageEm.setSourceEnd(sourceSep);

        newMessageEm.setTargetFor(newActivationEm);


        SequenceEndEditModel destSep = factory.createSequenceEndEditModel();
        newMessageEm.setTargetEnd(destSep);

        // The target end carries the message label.
        SequenceEndEditModel labelSep = (SequenceEndEditModel)newMessageEm.getTargetEnd();
        labelSep.setText(messageName);
        newMessageEm.connect();
        newMessageEm.disconnect();
        newMessageEm.setCompartment(parentFrame);

        // The return arrow is added only when the editor's return-arrow preference is on and the
        // caller asked for one.
        if(SequenceDiagramEditorPage.useReturnArrowGeneration() &&
        		isReturn)
        {
	        ReturnArrowToggleCommand rtnCmd = new ReturnArrowToggleCommand(newMessageEm, true);
	        rtnCmd.execute();
        }


        newMessageEm.setBendpoints(null);

        // The delegate starts with no UML element; it receives the Message built just below.
        newMessageEm.setDelegate(new UML2DelegateSequenceMessage(newMessageEm, (NamedElement) null, diagramEditModel.getProject(), diagramEditModel.getDomainFactory()));

        newMessageEm.setSignature(messageName);

        // The caller's parent is passed as a SequenceItemEditModel, so it must be both that and a
        // SchemaEditModel, or a ClassCastException results.
        Message umlMessage = UMLModelHelper.createUMLMessage(
        		newMessageEm, (SequenceItemEditModel) parentModel, instanceEm, null, newActivationEm, parentFrame);
        newMessageEm.getDelegate().setUmlElement(umlMessage);

        // With no compartment, no frame is refreshed and no fragment gains coverage.
        if(parentFrame != null)
        {
        	FrameEditModel frameEditModel = (FrameEditModel)parentFrame.getParent();
			frameEditModel.refreshAppearance();

			// every enclosing frame also covers the lifelines of the new message
			SchemaEditModel parentEditModel = parentFrame;
			// Walks upward from compartment to frame to that frame's parent, stopping at the first
			// ancestor that is not a compartment. For example, a compartment in a frame nested
			// inside another frame's compartment updates both frames. Each frame's fragment gains
			// the lifelines covered by the message's send and receive events.
			while(parentEditModel instanceof FrameCompartmentEditModel)
			{
				parentEditModel = (SchemaEditModel)parentEditModel.getParent();
				if(parentEditModel instanceof FrameEditModel)
				{
					InteractionFragment fragmentEm = (InteractionFragment)parentEditModel.getRepresentedElement();
					fragmentEm.getCovereds().addAll(((MessageOccurrenceSpecification)umlMessage.getSendEvent()).getCovereds());
					fragmentEm.getCovereds().addAll(((MessageOccurrenceSpecification)umlMessage.getReceiveEvent()).getCovereds());
					parentEditModel = (SchemaEditModel)parentEditModel.getParent();
				}
			}
        }

        // Bottom is the new activation's top plus its preferred height; activations above it are
        // extended to reach it.
        int bottomOfActivation = newActivationEm.getLocation2().y + newActivationEm.getPreferredSize().height;
        activationHelper.extendAncestors(newActivationEm, bottomOfActivation);

        return newActivationEm;
    }

    /**
     * Returns an instance for typeName only when the project can find that type; otherwise it
     * returns null and the instance created here is dropped.
     */
    @Override
    public GraphicalEditModel createGraphicalModel(String typeName, String instanceName)
    {
        InstanceEditModel instanceEm = EditmodelFactory.INSTANCE.createInstance();

        if (com.lorsator.uml.uml2.model.UMLModelHelper.findType(diagramEditModel.getProject(), typeName) == null)
        {
            return null;
        }

        instanceEm.setTypeName(typeName);
        instanceEm.setItemName(instanceName);

        return instanceEm;
    }

    /**
     * Reuses the first InstanceEditModel in valueMap whose type name equals typeName, in the map's
     * value order. If there is none, it behaves like the two-argument overload, so instanceName is
     * applied only to new instances. An empty map always yields a new instance or null.
     */
    @Override
    public GraphicalEditModel createGraphicalModel(String typeName, String instanceName, Map valueMap)
    {
        InstanceEditModel instanceEm = null;


        Iterator itr = valueMap.values().iterator();
        while (itr.hasNext())
        {
            Object o = itr.next();
            if (o instanceof InstanceEditModel)
            {
                if (((InstanceEditModel) o).getTypeName().equals(typeName))
                {
                    instanceEm = (InstanceEditModel) o;
                    break;
                }
            }
        }

        if (instanceEm == null)
        {
            instanceEm = EditmodelFactory.INSTANCE.createInstance();

            if (com.lorsator.uml.uml2.model.UMLModelHelper.findType(diagramEditModel.getProject(), typeName) == null)
            {
                return null;
            }

            instanceEm.setTypeName(typeName);
            instanceEm.setItemName(instanceName);
        }

        return instanceEm;
    }

    public void resetLayout()
    {
        activationHelper.restore();
    }

    /*
     * Create a full call with a label to entry
     */
    public int addCallToInstance(AbstractActivationEditModel activationEm,
    		FrameCompartmentEditModel parentFrame, int activationY, InstanceEditModel instanceEm)
    {
        // A null instance adds nothing and leaves the position unchanged.
        if(instanceEm ==null)
            return activationY;

        // The message gets an empty label and a null second label.
        return addCallWithLabels(activationEm, parentFrame, activationY, instanceEm, "", null);
    }

    /*
     * Create a full call with a label to entry
     */
    public int addCallWithLabels(AbstractActivationEditModel activationEm, FrameCompartmentEditModel parentFrame,
    		int activationY, InstanceEditModel instanceEm, String label, String label2)
    {
        // Leaves 32 units above the call, e.g. activationY 100 places it at 132 and, with a new
        // activation 40 high, the method returns 172.
        activationY += 32;

        // label is used as the message name, and label2 goes into the return-type parameter.
        AbstractActivationEditModel newActivation = createActivation(
        		activationEm, instanceEm, activationY, label2, label, false, parentFrame);

        SequenceMessageEditModel messageEm = newActivation.getMessage();
        // Labels on the message's target end are redrawn only when the scan of the called method's
        // body sets returnNeeded.
        if(analyzeMethodBody(newActivation, messageEm))
        {
            refreshLabels(messageEm);
        }

        // The subclass hook runs after the labels and before the creation command.
        prepareMessageFrame(messageEm, parentFrame);

        new SequenceSetCreationCommand(messageEm, true, false).execute();

        // The next free position is the call's top plus the new activation's height.
        activationY += newActivation.getPreferredSize().height;
        return activationY;
    }

    /*
     * Create a full call with a label to entry
     */
    public int addCallWithReturn(AbstractActivationEditModel activationEm, FrameCompartmentEditModel parentFrame,
    		int activationY, InstanceEditModel instanceEm, String messageName, String returnType, boolean isReturn)
    {
        // A null instance adds nothing and leaves the position unchanged.
        if(instanceEm ==null)
            return activationY;
        // The gap above the call is 16 units here, half of the gap in addCallWithLabels.
        activationY += 16;

        AbstractActivationEditModel newActivation = null;

        // When the target is the builder's own instance (the inherited instanceEditModel), the
        // call is drawn as a self call on the caller. Otherwise it is an ordinary message to
        // another lifeline. Both branches scan the called body and refresh labels in the same way.
        if(this.instanceEditModel == instanceEm)
        {
            newActivation = createSelfActivation(activationEm, activationY, returnType, messageName, isReturn, parentFrame);
            SequenceMessageEditModel messageEm = newActivation.getMessage();
            if(analyzeMethodBody(newActivation, messageEm))
            {
                refreshLabels(messageEm);
            }
        }
        else
        {
            newActivation = createActivation(activationEm, instanceEm, activationY, returnType, messageName, isReturn, parentFrame);
            SequenceMessageEditModel messageEm = newActivation.getMessage();
            if(analyzeMethodBody(newActivation, messageEm))
            {
                refreshLabels(messageEm);
            }
        }

        // The frame is refreshed for both branches, including the self-call path, where the
        // refresh in createActivation does not run.
        if(parentFrame != null)
        {
        	FrameEditModel frameEditModel = (FrameEditModel)parentFrame.getParent();
			frameEditModel.refreshAppearance();
        }

        prepareMessageFrame(newActivation.getMessage(), parentFrame);
        activationY += newActivation.getPreferredSize().height;

        // Clears the scan result so no later step sees it.
        returnNeeded = false;

        return activationY;
    }

    /*
     * Create a the return value for an activation
     */
    public int addReturnMessage(AbstractActivationEditModel activationEm, FrameCompartmentEditModel parentFrame,
    		int currentY, String returnTypeName)
    {
        // Leaves 16 units above the return.
        currentY += 16;

        Point activationPos = activationEm.getLocation2();
        IEditModelFactory factory = diagramEditModel.getDomainFactory().getEditModelFactory();

        SequenceReturnEditModel newMessageEm = factory.createSequenceReturnEditModel();

        // The diagram's first child is used as the container for the return node.
        GraphicalEditModel root = (GraphicalEditModel)diagramEditModel.getChildren().get(0);
        root.addChild(newMessageEm);

        // place the return end to the right of all instances
        int x = 0;
        // x is the largest center-plus-width-plus-10 over all instances. For example, centers 50
        // and 200 with widths 80 give 140 and 290, so x is 290. With no instances, x stays 0.
        for(Iterator itr = root.getChildren().iterator(); itr.hasNext();)
        {
        	Object o = itr.next();
        	if(o instanceof InstanceEditModel)
        	{
	        	InstanceEditModel child = (InstanceEditModel)o;
	        	int positionAndWidth = child.getCenter2().x + child.getPreferredSize().width + 10;
	        	if(x < positionAndWidth)
	        		x = positionAndWidth;
        	}
        }

        // y is the caller's location y plus currentY, e.g. 40 + 216 = 256.
        newMessageEm.setLocation(new Point(x, activationPos.y + currentY));

        SequenceReturnWireEditModel rootWire = factory.createSequenceReturnWireEditModel();
        // The return text "Return" is what marks the wire as a return (drawn dotted).
        rootWire.setReturnText("Return");

        // The wire's delegate starts with no UML element.
        rootWire.setDelegate(diagramEditModel.getDomainFactory().getDelegateModelFactory().createSchemaDelegate(
                rootWire, null, diagramEditModel.getProject()));

        rootWire.setSource(activationEm);

        SequenceEndEditModel sourceSep = factory.createSequenceEndEditModel();
        rootWire.setSourceEnd(sourceSep);

        // The wire runs from the caller activation to the return node, inside parentFrame.
        rootWire.setTargetFor(newMessageEm);
        rootWire.setFrameCompartment(parentFrame);

        SequenceEndEditModel destSep = factory.createSequenceEndEditModel();
        rootWire.setTargetEnd(destSep);

        SequenceEndEditModel labelSep = (SequenceEndEditModel)rootWire.getTargetEnd();
        // For example, "int" gives "Return int"; a null type name gives "Return null".
        labelSep.setText("Return " + returnTypeName);

        rootWire.connect();
        rootWire.disconnect();
        rootWire.setBendpoints(null);
        rootWire.setTitle("Return");


        newMessageEm.setItemName("Return");

        returnNeeded = false;
        
        {
                // The caller's activation chain is stretched down to the bottom of the return
                // node.
                int bottomOfActivation = newMessageEm.getLocation2().y + newMessageEm.getPreferredSize().height;
                activationHelper.extendChain(activationEm, bottomOfActivation);
        }
        
        // For example, currentY 200 becomes 216 above; with a return node 20 high, the method
        // returns 236.
        currentY += newMessageEm.getPreferredSize().height;
        return currentY;
    }

    /**
     * Finds the Java method for the message's operation and scans its body. Only a SourceMethod is
     * parsed, so any other member, a failed lookup, a method without a body or an empty body all
     * return false. The result is also left in returnNeeded.
     */
    public boolean analyzeMethodBody(AbstractActivationEditModel newActivation, SequenceMessageEditModel messageEm)
    {
        // Reset first, because scanStatements stops as soon as the flag is true.
        returnNeeded = false;

        IMethod method = (IMethod)com.lorsator.uml.uml2.model.UMLModelHelper.findJavaMember(diagramEditModel.getProject(), messageEm.getOperation());

        List statements = null;
        if(method instanceof SourceMethod)
        {
            Block block = ASTHelper.getMethodDeclaration(method).getBody();
            if(block != null)
                statements = block.statements();
            if(statements != null && statements.size() > 0)
            {
                returnNeeded = scanStatements(statements);
            }
        }
            
        return returnNeeded;
    }
    
    public void refreshLabels(SequenceMessageEditModel seqMessage)
    {
        // The target end must be a SequenceEndEditModelImpl. Only its LabelEditModelImpl children
        // are redrawn, each where it already stands.
        java.util.List ll = ((SequenceEndEditModelImpl)seqMessage.getTargetEnd()).getChildren();
        for(Iterator itr=ll.iterator(); itr.hasNext();)
        {
            
            Object o = itr.next();
            if(o instanceof LabelEditModelImpl)
            {
                LabelEditModelImpl label = (LabelEditModelImpl)o;
                label.updateLabel();
            }
        }    
    }

    /**
     * Scans top-level statements in order and stops at the first one that sets the flag. The flag
     * must be false on entry; otherwise the loop never runs and true is returned.
     */
    public boolean scanStatements(List statements)
    {
        for (Iterator itr = statements.iterator(); itr.hasNext()
        && returnNeeded == false;)
        {
            ASTNode statement = (ASTNode) itr.next();
            returnNeeded = scanNode(statements, statement);
        }
        return returnNeeded;
    }

    /*
     * Returns whether the node contains a call, creation or cast that needs a return message.
     */
    public boolean scanNode(List statements, ASTNode statement)
    {
		// Sets returnNeeded for this node and returns it. It is true for method calls, instance
		// creations, constructor and super-constructor calls, any cast, and simple types, which
		// are reached through array element types and cast types. Recursive calls write the field
		// directly, so callers here read the field rather than the return value.
		switch(statement.getNodeType())
        {
		// Fragments are scanned until one sets the flag, e.g. `int x = foo();` reaches the
		// MethodInvocation through the initializer and gives true.
		case ASTNode.VARIABLE_DECLARATION_STATEMENT:
            {
                VariableDeclarationStatement s = (VariableDeclarationStatement) statement;
		        Iterator itr = s.fragments().iterator();
		        while (itr.hasNext() && returnNeeded == false) {
		            scanNode(statements, (ASTNode) itr.next());
                }
            }
            break;

		// A fragment without an initializer leaves the flag as it was.
		case ASTNode.VARIABLE_DECLARATION_FRAGMENT:
            {
                VariableDeclarationFragment s = (VariableDeclarationFragment) statement;
                Expression initializer = s.getInitializer();
                if(initializer!=null)
                {
                    scanNode(statements,initializer);
                }
            }
            break;

		case ASTNode.EXPRESSION_STATEMENT:
            {
                ExpressionStatement s = (ExpressionStatement)statement;
                Expression exp = s.getExpression();
                scanNode(statements, exp);
            }
            break;

		// The right side is scanned first, and the left only if the right gave false. For example,
		// `x = 1 + 2` scans the infix, whose two literals give false, and then the name x, which
		// also gives false.
		case ASTNode.ASSIGNMENT:
            {
                Assignment a = (Assignment)statement;
                returnNeeded = scanNode(statements, a.getRightHandSide());
                if(returnNeeded == false)
                {
                    scanNode(statements, a.getLeftHandSide());
                }
            }
            break;

		// Any `new` expression with a type counts as a call.
		case ASTNode.CLASS_INSTANCE_CREATION:
            {
                ClassInstanceCreation cic = (ClassInstanceCreation)statement;

                if(cic.getType() != null)
                    returnNeeded = true;
            }
            break;

		// The else branch is scanned only when the then branch gave false.
		case ASTNode.CONDITIONAL_EXPRESSION:
            {
                ConditionalExpression ce = (ConditionalExpression)statement;
                Expression expression = ce.getThenExpression();
                if(expression != null)
                    scanNode(statements, expression);
                
                if(returnNeeded == false && ce.getElseExpression() != null)
                    scanNode(statements, ce.getElseExpression());
            }
            break;

		// Nested statements are scanned in order until one sets the flag.
		case ASTNode.BLOCK:
            {
                Block b = (Block)statement;

                for (Iterator itr = b.statements().iterator(); itr
                .hasNext()
                && returnNeeded == false;)
                {
                    ASTNode n = (ASTNode) itr.next();
                    scanNode(statements, n);
                }
            }
            break;

		// Only the element type is scanned, not dimensions or initializer: `new String[3]` reaches
		// a simple type and gives true, while `new int[3]` reaches a primitive type and gives
		// false.
		case ASTNode.ARRAY_CREATION:
            {
                ArrayCreation ac = (ArrayCreation)statement;
                Type elementType = ac.getType().getComponentType();
                scanNode(statements, elementType);
            }
            break;

		// Each call unwraps one array level until a non-array component type is reached.
		case ASTNode.ARRAY_TYPE:
            {
                ArrayType a = (ArrayType)statement;
                Type elementType = a.getComponentType();
                scanNode(statements, elementType);
            }
            break;

        // The type and the operand are scanned, but the flag is then forced to true, so even
        // `(int) x` counts.
        case ASTNode.CAST_EXPRESSION:
            {
                CastExpression ac = (CastExpression)statement;
                Type mt = ac.getType();
                if(mt != null)
                {
                    scanNode(statements, mt);
                    if(returnNeeded == false)
                    {
                        Expression ex = ac.getExpression();
                        if(ex != null)
                        {
                            scanNode(statements, ex);
                        }
                    }

                }
                    
                returnNeeded = true;

            }
            break;

		// Only the body is scanned; the initializers, condition and updaters are not.
		case ASTNode.FOR_STATEMENT:
        {
            ForStatement a = (ForStatement)statement;
            Statement b = a.getBody();
            if(b != null)
            {
                scanNode(statements, b);
            }
        }


        break;
		// The right operand is scanned only if the left gave false.
		case ASTNode.INFIX_EXPRESSION:
        {
            InfixExpression a = (InfixExpression)statement;
            Expression left = a.getLeftOperand();
            if(left != null)
            {
                scanNode(statements, left);
            }
            if(returnNeeded == false && a.getRightOperand() != null)
            {
                scanNode(statements, a.getRightOperand());
            }
        }
        break;

		// The body is scanned, then catch clauses in order until one sets the flag; a finally
		// block is not scanned.
		case ASTNode.TRY_STATEMENT:
        {
            TryStatement s = (TryStatement)statement;
            Block b = s.getBody();
            if(b != null)
            {
                scanNode(statements, b);
            }
            if(returnNeeded == false)
            {
                if(s.catchClauses() != null)
                {
                    for (Iterator itr = s.catchClauses().iterator(); 
                    itr.hasNext() && returnNeeded == false;)
                    {
                        ASTNode n = (ASTNode) itr.next();
                        scanNode(statements, n);
                    }
                }
            }
            break;
        }
		case ASTNode.CATCH_CLAUSE:
        {
            CatchClause cc = (CatchClause)statement;
            Block b = cc.getBody();
            if(b != null)
            {
                scanNode(statements, b);
            }
            break;
        }
		// The condition is not scanned; the else branch is scanned only when the then branch gave
		// false.
		case ASTNode.IF_STATEMENT:
        {
            IfStatement is = (IfStatement)statement;
            scanNode(statements, is.getThenStatement());
            if(returnNeeded == false)
            {
                if(is.getElseStatement() != null)
                    scanNode(statements, is.getElseStatement());
            }
            break;
        }

		case ASTNode.METHOD_INVOCATION:
        
            MethodInvocation mi = (MethodInvocation)statement;

            {
                if(mi.getName() != null)
                    returnNeeded = true;
            }
        break;

		// For example, `throw new X()` reaches a class instance creation and gives true.
		case ASTNode.THROW_STATEMENT:
            {
                ThrowStatement ts = (ThrowStatement)statement;
                scanNode(statements, ts.getExpression());
            }
            break;
        // A bare `return;` leaves the flag as it was.
        case ASTNode.RETURN_STATEMENT:
            {
                ReturnStatement rs = (ReturnStatement)statement;
                Expression e = rs.getExpression();
                if(e != null)
                {
                    scanNode(statements, e);
                }
            }
            break;
		case ASTNode.CONSTRUCTOR_INVOCATION:
		case ASTNode.SIMPLE_TYPE:
		case ASTNode.SUPER_CONSTRUCTOR_INVOCATION:
            returnNeeded = true;
		break;

		// Node types not listed above, such as literals and names, count as containing no call.
		default:
			returnNeeded = false;
			break;
        }
		return returnNeeded;
	}
    
    /**
     * Creates a recursive activation on the caller's own lifeline through a GEF create command.
     * The request's factory names the recursive activation builder class. The command gets a new
     * self message in CREATING state with the signature, zero-size bounds at height activationY,
     * the target activation and the frame. Returns the model the command created.
     */
    public AbstractActivationEditModel createSelfActivation(
    		AbstractActivationEditModel activation, int activationY,
    		String returnTypeName, String messageName, boolean isReturn, FrameCompartmentEditModel parentFrame)
    {
        CreateRequest request = new CreateRequest();
        request.setFactory(new SimpleFactory(RecursiveActivationEditModelBuilder.class));
        SequenceCreateCommand cmd = new SequenceCreateCommand(request, activation, false);
        
        SelfSequenceMessageEditModel newMessage = EditmodelFactory.INSTANCE.createSelfSequenceMessage();
        newMessage.setState(EditModelState.CREATING);
        newMessage.setSignature(messageName);
        cmd.setSelfWire(newMessage);
        cmd.setBounds(new Rectangle(0,activationY,0,0));
        cmd.setTargetModel(activation);
        cmd.setFragment(parentFrame);
        cmd.execute();
        
        // The label text is set after the command has run.
        SequenceEndEditModel labelSep = (SequenceEndEditModel)newMessage.getTargetEnd();
        labelSep.setText(messageName);

        // As in createActivation, the return arrow is added only when the preference is on and
        // isReturn is set.
        if(SequenceDiagramEditorPage.useReturnArrowGeneration() &&
        		isReturn)
        	{
        if(isReturn)
        {
	        ReturnArrowToggleCommand rtnCmd = new ReturnArrowToggleCommand(newMessage, true);
	        rtnCmd.execute();
	    }
        }

        return (AbstractActivationEditModel)cmd.getCreatedModel();
    }

    /**
     * Makes a frame with compartmentCount empty compartments, so zero gives none. Without a parent
     * compartment, the frame goes into the diagram's first child, which must be a FrameEditModel;
     * otherwise it goes into parentFrame.
     */
    public FrameEditModel createFrame(FrameCompartmentEditModel parentFrame, int compartmentCount)
    {
        FrameEditModel frameEditModel = EditmodelFactory.INSTANCE.createFrame();

        for(int i=0; i < compartmentCount; i++)
            frameEditModel.addChild(EditmodelFactory.INSTANCE.createFrameCompartment());

        FrameEditModel rootFrame = null;
        if(parentFrame == null)
        {
            rootFrame = (FrameEditModel)diagramEditModel.getChildren().get(0);
            rootFrame.addChild(frameEditModel);
            // Moves the new frame from the end of the root frame's children to index 1.
            rootFrame.getChildren().move(1, frameEditModel);   
        }
        else
        {
            parentFrame.addChild(frameEditModel);
        }
        return frameEditModel;
    }

	/**
	 * compartmentCount must be at least 1, since compartment 0 receives frameEdit as its title.
	 * The frame gets its CombinedFragment and delegate, and the fragment covers the activation's
	 * lifeline when an activation is given.
	 */
	public FrameEditModel createCombinedFrame(FrameCompartmentEditModel parentFrame,
			String frameEdit, FrameType frameType,
			int compartmentCount, AbstractActivationEditModel activation)
	{
	    FrameEditModel frameEditModel = createFrame(parentFrame, compartmentCount);
		frameEditModel.setFrameType(frameType);
		((FrameCompartmentEditModel)frameEditModel.getChildren().get(0)).setTitle2(frameEdit);
		// Only a two-compartment ALT frame titles its second compartment "else"; any other type or
		// count leaves it untitled.
		if(compartmentCount == 2)
		{
			if(frameType.equals(FrameType.ALT))
				((FrameCompartmentEditModel)frameEditModel.getChildren().get(1)).setTitle2("else");
		}
		CombinedFragment combinedFragment = com.lorsator.uml.uml2.model.UMLModelHelper.createUpdateCombinedFragement(parentFrame, frameEditModel, 0, 1, true);
		if(activation != null)
		{
			// The activation's last item must represent a Lifeline, or the cast fails.
			combinedFragment.getCovereds().add((Lifeline)activation.getLastItem().getRepresentedElement());
		}
	    frameEditModel.setDelegate(new UML2DelegateFrame(frameEditModel, combinedFragment, frameEditModel.getProject(), frameEditModel.getDomainFactory()));
	    return frameEditModel;
	}

	/**
	 * Puts the message in the activation's first link into a one-compartment frame titled
	 * frameEdit, and returns that compartment rather than the frame. The activation needs at least
	 * one link, whose represented element must be a Message.
	 */
	public FrameCompartmentEditModel createMessageFrame(FrameCompartmentEditModel parentFrame, String frameEdit,
			FrameType frameType, AbstractActivationEditModel activation)
	{
	    FrameEditModel frameEditModel = createFrame(parentFrame, 1);
	    frameEditModel.setFrameType(frameType);
		FrameCompartmentEditModel compartmentEm = (FrameCompartmentEditModel)frameEditModel.getChildren().get(0);
		compartmentEm.setTitle2(frameEdit);
		CombinedFragment combinedFragment = com.lorsator.uml.uml2.model.UMLModelHelper.createUpdateCombinedFragement(parentFrame, frameEditModel, 0, 1, true);

	    WireEditModel message = (WireEditModel)activation.getLinks().get(0);

	    Message umlMessage = (Message)message.getRepresentedElement();

	    // The fragment covers only the lifelines of the message's receive event.
	    combinedFragment.getCovereds().addAll(((MessageOccurrenceSpecification)umlMessage.getReceiveEvent()).getCovereds());

		// The frame is as wide as the message and as tall as the activation, e.g. 120 by 60.
		frameEditModel.setPreferredSize(new Dimension(message.getPreferredSize().width, activation.getPreferredSize().height));
	    frameEditModel.setDelegate(new UML2DelegateFrame(frameEditModel, combinedFragment, frameEditModel.getProject(), frameEditModel.getDomainFactory()));
	    return compartmentEm;
	}

	/**
	 * Follows the same create-command path as createSelfActivation, but with the statement
	 * activation builder and a statement wire, and with no frame compartment. The statement type
	 * and text are set after the command has run.
	 */
	public StatementActivationEditModel createStatementActivation(
			AbstractActivationEditModel activation, int activationY,
			StatementType statementType, String statement) {
        CreateRequest request = new CreateRequest();
        request.setFactory(new SimpleFactory(StatementActivationEditModelBuilder.class));
        SequenceCreateCommand cmd = new SequenceCreateCommand(request, activation, false);
        
        StatementWireEditModel newStatementWire = EditmodelFactory.INSTANCE.createStatementWire();
        newStatementWire.setState(EditModelState.CREATING);
        cmd.setSelfWire(newStatementWire);
        cmd.setBounds(new Rectangle(0,activationY,0,0));
        cmd.setTargetModel(activation);
        cmd.execute();
     
        newStatementWire.setStatementType(statementType);
        newStatementWire.setText(statement);
        
        newStatementWire.setBendpoints(null);
        
		return (StatementActivationEditModel)cmd.getCreatedModel();
	}

	/**
	 * Stores the interaction in the inherited field that getInteraction returns.
	 */
	public void setInteraction(Interaction interaction)
	{
		this.interaction = interaction;
	}

	public Interaction getInteraction()
	{
		return interaction;
	}

}
