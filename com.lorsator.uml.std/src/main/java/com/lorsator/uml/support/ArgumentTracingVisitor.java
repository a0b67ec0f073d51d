package com.lorsator.uml.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.VariableDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 * Traces where the parameters of a method are assigned to, following
 * calls on the same object into the called methods.
 */
public class ArgumentTracingVisitor extends ASTVisitor {

	//---------------------------------------------------------------------------
	
	/**
	 * A traced parameter, optionally linked to the binding of the passed argument
	 */
	public static class ArgumentBinding {
		
		/**
		 * the binding of the caller that receives the same updates
		 */
		public ArgumentBinding link;
		
		/**
		 * the type
		 */
		public ITypeBinding type;
		
		/**
		 * the parameter name
		 */
		public String name;
		
		/**
		 * @param name
		 * @param type
		 */
		public ArgumentBinding(String name, ITypeBinding type) {
			super();
			this.name = name;
			this.type = type;
		}
		
		/**
		 * Sets the value here and on the linked binding
		 * @param value
		 */
		public void setValue(String value) {
			// The value travels up the link chain, so a callee's assignment reaches every caller
			// binding it was linked from. The links must not form a cycle.
			this.value = value;
			if (link != null) {
				link.setValue(value);
			}
		}
		
		/**
		 * @return the value
		 */
		public String getValue() {
			return value;
		}
		
		/**
		 * @param name
		 * @return true/false
		 */
		public boolean hasName(String name) {
			// Placeholder bindings are named "", so they never match an identifier.
			return this.name.equals(name);
		}
		
		/**
		 * @param otherBinding
		 */
		public void setLink(ArgumentBinding otherBinding) {
			link = otherBinding;
		}
		
		/**
		 * @return the linked binding
		 */
		public ArgumentBinding getLink() {
			return link;
		}
		
		/**
		 * Sets the type here and on the linked binding
		 * @param type
		 */
		public void setType(ITypeBinding type) {
			this.type = type;
			if (link != null) {
				link.setType(type);
			}
		}
		
		/**
		 * @return the type
		 */
		public ITypeBinding getType() {
			return type;
		}

		/**
		 * the value
		 */
		public String value;
	}
	
	//---------------------------------------------------------------------------
	
	/**
	 * The variables declared in a block and the bindings they hold
	 */
	static class BlockContext {

		public BlockContext() {
			super();
		}

		/**
		 * @param name
		 * @return true/false
		 */
		public boolean declares(String name) {
			for (Iterator iter = declarations.iterator(); iter.hasNext();) {
				VariableDeclaration decl = (VariableDeclaration) iter.next();
				if (decl.getName().getIdentifier().equals(name))
					return true;
			}
			return false;
		}
		
		/**
		 * @param declaration
		 * @return the value held by the declared variable
		 */
		public Object getValue(VariableDeclaration declaration) {
			return values.get(declaration);
		}

		/**
		 * @param declaration
		 */
		public void addDeclaration(VariableDeclaration declaration) {
			declarations.add(declaration);
		}
		
		/**
		 * @param name
		 * @return the declaration with that name, or null
		 */
		public VariableDeclaration findDeclaration(String name) {
			for (Iterator iter = declarations.iterator(); iter.hasNext();) {
				VariableDeclaration decl = (VariableDeclaration) iter.next();
				if (decl.getName().getIdentifier().equals(name))
					return decl;
			}
			return null;
		}
		
		/**
		 * @param declaration
		 * @param value the value, null removes it
		 */
		public void setValue(VariableDeclaration declaration, Object value) {
			// A null value removes the entry, so getValue then returns null as if the declaration
			// was never bound.
			if (value == null) {
				values.remove(declaration);
			} else {
				values.put(declaration, value);
			}
		}

		/**
		 * Removes all declarations and values
		 */
		public void clear() {
			declarations.clear();
			values.clear();
		}
		
		/**
		 * the values per declaration
		 */
		public HashMap values = new HashMap();
		
		/**
		 * the declarations of this block
		 */
		public List declarations = new ArrayList();
	}
	
	//---------------------------------------------------------------------------

	/**
	 * @param methodDeclarations
	 */
	public ArgumentTracingVisitor(HashMap methodDeclarations) {
		super();
		this.methodDeclarations = methodDeclarations;
	}

	/**
	 * Returning false skips the initializer's children, so calls inside an initializer are not
	 * traced.
	 */
	public boolean visit(VariableDeclarationFragment node) {
		declareVariable(node);
		return false;
	}

	/**
	 * Bind fields of passed arguments to fields of parameters that received the arguments
	 */
	public boolean visit(MethodInvocation node) {
		Expression anExpression = node.getExpression();
		// check if unqualified or 'this' expression
		if (anExpression == null || anExpression.getNodeType() == ASTNode.THIS_EXPRESSION) {
			// method call with same object
			List arguments = node.arguments();
			if (!arguments.isEmpty()) {
				ArgumentBinding[] argumentBindings = new ArgumentBinding[arguments.size()];
				int countArgs = 0;
				boolean select = false;
				Iterator argm = arguments.iterator();
				while (argm.hasNext()) {
					Expression expression = (Expression) argm.next();
					// Only plain names are traced as arguments; expressions such as a.b or p + 1
					// are not.
					if (expression.getNodeType() == ASTNode.SIMPLE_NAME) {
						String name = ((SimpleName) expression).getIdentifier();
						ArgumentBinding binding = findBinding(name);
						if (binding == null) {
							binding = findParameterBinding(name);
						}
						if (binding != null) {
							argumentBindings[countArgs] = binding;
							select = true;
						}
					}
					countArgs++;
				}
				if (select) {
					// Each empty slot gets a binding named "" with no link. Every callee parameter
					// then has a link object, and values written to it reach no caller.
					for (int i = 0; i < argumentBindings.length; i++) {
						if (argumentBindings[i] == null) {
							argumentBindings[i] = new ArgumentBinding("", null);
						}
					}
					IMethodBinding theBinding = node.resolveMethodBinding();
					IMethod theMethod = (IMethod) theBinding.getJavaElement();

					try {
						MethodDeclaration declaration = (MethodDeclaration)
							methodDeclarations.get(theMethod.getElementName()+theMethod.getSignature());
						if (declaration != null && !activeDeclarations.contains(declaration)) {
							// A new visitor traces the callee, so its context stack and parameter
							// bindings stay apart from this one's. It shares the declarations being
							// traced, so a method already on the call path is not traced again.
							ArgumentTracingVisitor tracer = new ArgumentTracingVisitor(methodDeclarations);
							tracer.activeDeclarations = activeDeclarations;
							tracer.analyzeWithBindings(declaration, argumentBindings);
						}
					} catch (JavaModelException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// super returns true, so the receiver and arguments are visited and nested calls on this
		// are traced too.
		return super.visit(node);
	}

	/**
	 * The traced method's parameters are visited before its body block pushes a context, so
	 * declareVariable ignores them. They are found through parameterBindings instead.
	 */
	public boolean visit(SingleVariableDeclaration node) {
		declareVariable(node);
		return false;
	}

	public boolean visit(Block node) {
		pushContext();
		return true;
	}

	public void endVisit(Block node) {
		// Pops the context pushed by visit(Block). It is cleared and kept for reuse by
		// pushContext.
		BlockContext topContext = (BlockContext) contextStack.pop();
		topContext.clear();
		spareContexts.push(topContext);
		super.endVisit(node);
	}

	/**
	 * @param node
	 * @return false
	 */
	public boolean visit(Assignment node) {
		Expression right = node.getRightHandSide();
		Expression left = node.getLeftHandSide();
		if (right.getNodeType() == ASTNode.SIMPLE_NAME) {
			String rightName = ((SimpleName) right).getIdentifier();
			ArgumentBinding binding = findBinding(rightName);
			if (binding == null) {
				binding = findParameterBinding(rightName);
			}
			if (binding != null) {
				switch(left.getNodeType()) {
				case ASTNode.SIMPLE_NAME:
					String leftName = ((SimpleName) left).getIdentifier();
					ArgumentBinding leftBinding = findBinding(leftName);
					// A left name that holds no binding is recorded as the parameter's value. A
					// name that already holds a binding is rebound to the right side's binding.
					if (leftBinding == null) {
						binding.setValue(leftName);
					} else {
						bindVariable(leftName, binding);
					}
					break;
				case ASTNode.FIELD_ACCESS:
					SimpleName name = ((FieldAccess) left).getName();
					String nameString = name.getIdentifier();
					// For this.f = p, the field name f becomes the value.
					binding.setValue(nameString);
					break;
				}
			}
		} else if (left.getNodeType() == ASTNode.SIMPLE_NAME) {
			String leftName = ((SimpleName) left).getIdentifier();
			// Assigning anything other than a plain name to a local drops its binding.
			bindVariable(leftName, null);
		}
		// Returning false means children are not visited, so a call on the right side, as in x =
		// m(p), is not traced.
		return false;
	}

	/**
	 * @param aName
	 * @return the binding held by the innermost variable with designated name
	 */
	public ArgumentBinding findBinding(String aName) {
		if (contextStack.isEmpty())
			return null;
		for (int i = contextStack.size() - 1; i >= 0; i--) {
			BlockContext context = (BlockContext) contextStack.get(i);
			VariableDeclaration decl = context.findDeclaration(aName);
			if (decl != null) {
				// The innermost declaration decides, even when it holds no binding; outer
				// variables of the same name are not consulted.
				return (ArgumentBinding) context.getValue(decl);
			}
		}
		return null;
	}
	
	/**
	 * @param name
	 * @return true/false
	 */
	public boolean isDeclaredInContext(String name) {
		for (Iterator iter = contextStack.iterator(); iter.hasNext();) {
			BlockContext context = (BlockContext) iter.next();
			if (context.declares(name)) return true;
		}
		return false;
	}
	
	/**
	 * @param name
	 * @param value
	 */
	public void bindVariable(String name, ArgumentBinding value) {
		if (contextStack.isEmpty())
			return;
		for (int i = contextStack.size() - 1; i >= 0; i--) {
			BlockContext context = (BlockContext) contextStack.get(i);
			VariableDeclaration decl = context.findDeclaration(name);
			if (decl != null) {
				context.setValue(decl, value);
			}
		}
	}
	
	/**
	 * @param name
	 * @return the parameter's binding, unless a local variable hides it
	 */
	public ArgumentBinding findParameterBinding(String name) {
		// A local of the same name in any open block hides the parameter.
		if (!isDeclaredInContext(name)) {
			for (int i = 0; i < parameterBindings.length; i++) {
				ArgumentBinding binding = parameterBindings[i];
				if (binding.hasName(name)) {
					return binding;
				}
			}
			return null;
		}
		return null;
	}
	
	/**
	 * Pushes a spare context, or a new one if none is left
	 */
	public void pushContext() {
		if (spareContexts.isEmpty()) {
			contextStack.push(new BlockContext());
		} else {
			contextStack.push(spareContexts.pop());
		}
	}
	
	//---------------------------------------------------------------------------
	
	/**
	 * Adds the declaration to the current context and binds it to a parameter it is initialized with
	 */
	private void declareVariable(VariableDeclaration declaration) {
		if (contextStack.isEmpty())
			return;
		BlockContext context = (BlockContext) contextStack.peek();
		context.addDeclaration(declaration);
		Expression expression = declaration.getInitializer();
		if (expression != null) {
			if (expression.getNodeType() == ASTNode.SIMPLE_NAME) {
				String initializerName = ((SimpleName) expression).getIdentifier();
				// Only a parameter name is followed here, not a local that already holds a
				// binding.
				ArgumentBinding binding = findParameterBinding(initializerName);
				if (binding != null) {
					context.setValue(declaration, binding);
				}
			}
		}
	}
	
	//---------------------------------------------------------------------------

	/**
	 * Traces the given method without bindings of a caller.
	 * @param declaration
	 */
	public void analyze(MethodDeclaration declaration) {
		analyzeWithBindings(declaration, null);
	}

	/**
	 * Creates a binding for each parameter of the method, links it to the binding
	 * of the caller's argument at the same position (if bindings are given),
	 * and traces the method.
	 * @param declaration
	 * @param bindings
	 */
	public void analyzeWithBindings(MethodDeclaration declaration, ArgumentBinding[] bindings) {
		Collection parameters = declaration.parameters();
		// Replaced on each call; getParameterBindings returns those of the last traced method.
		parameterBindings = new ArgumentBinding[parameters.size()];
		int count = 0;
		for (Iterator iter = parameters.iterator(); iter.hasNext();) {
			SingleVariableDeclaration parameter = (SingleVariableDeclaration) iter.next();
			SimpleName name = parameter.getName();
			Type type = parameter.getType();
			parameterBindings[count] = new ArgumentBinding(name.getIdentifier(), name.resolveTypeBinding());
			if (bindings != null && count < bindings.length) {
				// Parameters beyond the caller's arguments, as with an omitted varargs part, stay
				// unlinked. The caller's array holds one slot per argument.
				parameterBindings[count].setLink(bindings[count]);
			}
			count++;
		}
		activeDeclarations.add(declaration);
		try {
			declaration.accept(this);
		} finally {
			activeDeclarations.remove(declaration);
		}
		// Drops any contexts left over so this visitor can analyze another method.
		contextStack.clear();
	}
	
	/**
	 * @return the parameter's bindings of the last tracing process
	 */
	public ArgumentBinding[] getParameterBindings() {
		return parameterBindings;
	}

	//---------------------------------------------------------------------------

	/**
	 * search table of method declarations / signature pairs
	 */
	public HashMap methodDeclarations;

	/**
	 * the list of obtained parameter's bindings
	 */
	public ArgumentBinding[] parameterBindings;

	/**
	 * the stack of cleared BlockContext objects for reuse
	 */
	public Stack spareContexts = new Stack();

	/**
	 * the stack of active contexts
	 */
	public Stack contextStack = new Stack();

	/**
	 * the declarations being traced by this visitor and the tracers that spawned it
	 */
	private List activeDeclarations = new ArrayList();

	//---------------------------------------------------------------------------

}
