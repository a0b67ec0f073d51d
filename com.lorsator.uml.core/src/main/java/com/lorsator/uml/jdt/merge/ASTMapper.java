/*
 * Pairs the nodes of one Eclipse JDT syntax tree, the "ast" side, with the nodes of a second tree,
 * the "our" side, and records each pair in two hash maps, one for each direction. mapNode and
 * mapNodeLists are the entry points: each pair they see is registered, and when the ast node is a
 * body declaration with a counterpart, MapperVisitor double-dispatches it to the mapX method for
 * its node class. Those methods register the node and then pair its children. Single children are
 * paired by getter, most child lists by index, and lists passed to mapNodeLists by lookup through
 * the merger's node finders. Descent goes on only through body declarations: a method's body
 * block, for example, is registered as a pair, but its statements are not visited.
 */
package com.lorsator.uml.jdt.merge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.AnnotationTypeDeclaration;
import org.eclipse.jdt.core.dom.AnnotationTypeMemberDeclaration;
import org.eclipse.jdt.core.dom.AnonymousClassDeclaration;
import org.eclipse.jdt.core.dom.ArrayAccess;
import org.eclipse.jdt.core.dom.ArrayCreation;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.AssertStatement;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BlockComment;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.BreakStatement;
import org.eclipse.jdt.core.dom.CastExpression;
import org.eclipse.jdt.core.dom.CatchClause;
import org.eclipse.jdt.core.dom.CharacterLiteral;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.Comment;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ConditionalExpression;
import org.eclipse.jdt.core.dom.ConstructorInvocation;
import org.eclipse.jdt.core.dom.ContinueStatement;
import org.eclipse.jdt.core.dom.DoStatement;
import org.eclipse.jdt.core.dom.EmptyStatement;
import org.eclipse.jdt.core.dom.EnhancedForStatement;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.Initializer;
import org.eclipse.jdt.core.dom.InstanceofExpression;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.LabeledStatement;
import org.eclipse.jdt.core.dom.LineComment;
import org.eclipse.jdt.core.dom.MarkerAnnotation;
import org.eclipse.jdt.core.dom.MemberRef;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.MethodRef;
import org.eclipse.jdt.core.dom.MethodRefParameter;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.NullLiteral;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.ParameterizedType;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;
import org.eclipse.jdt.core.dom.PostfixExpression;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.QualifiedType;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.SuperConstructorInvocation;
import org.eclipse.jdt.core.dom.SuperFieldAccess;
import org.eclipse.jdt.core.dom.SuperMethodInvocation;
import org.eclipse.jdt.core.dom.SwitchCase;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.jdt.core.dom.SynchronizedStatement;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.dom.ThisExpression;
import org.eclipse.jdt.core.dom.ThrowStatement;
import org.eclipse.jdt.core.dom.TryStatement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclarationStatement;
import org.eclipse.jdt.core.dom.TypeLiteral;
import org.eclipse.jdt.core.dom.TypeParameter;
import org.eclipse.jdt.core.dom.VariableDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.core.dom.WhileStatement;
import org.eclipse.jdt.core.dom.WildcardType;

/**
 * Builds a two-way mapping between the nodes of two ASTs, using an ASTVisitor
 * to dispatch on the node type.
 */
public class ASTMapper
{
	/**
	 * The merger whose ourNodeFinder and astNodeFinder mapNodeLists uses to look up each node's
	 * counterpart in the other tree.
	 */
	public JMerger merger;

	// Mapping between nodes, one from the AST the other to be merged with it, and 
	// a map of the pairs the other way
	public Map originalToMapped = new HashMap();
	/**
	 * The reverse direction of originalToMapped. registerPair writes this map on every call, even
	 * when the ast node is null, while it skips originalToMapped in that case. So a node of ours
	 * with no counterpart still gets an entry here, mapped to null. A later registration of the
	 * same key replaces the earlier value.
	 */
	public Map mappedToOriginal = new HashMap();

	/**
	 * A single visitor instance is reused for every dispatch; mapNode sets its otherNode just
	 * before each accept call.
	 */
	public MapperVisitor visitor = new MapperVisitor();

	/**
	 * Read only by the visitor's Block case. While it is false, a Block handed to the visitor is
	 * neither registered nor walked. mapNode itself never hands a Block to the visitor, because a
	 * Block is not a body declaration.
	 */
	public boolean visitBlocks = false;
	
	/**
	 * Turns a node's runtime class into a call to the matching mapX method, passing otherNode as
	 * the counterpart. Every visit returns false, so the ASTVisitor framework never descends into
	 * children on its own; each mapX method decides which children to pair. Nested mapping works
	 * with one shared instance because each visit reads otherNode once, as a call argument, before
	 * any nested mapNode call overwrites the field. mapNode hands the visitor only body
	 * declarations.
	 */
	class MapperVisitor extends ASTVisitor
	{
		/**
		 * The counterpart for the node about to be visited. mapNode sets it immediately before
		 * accept, and whichever visit runs reads it.
		 */
		public ASTNode otherNode;

		public MapperVisitor()
		{
		}

		public boolean visit(AnnotationTypeDeclaration node)
		{
			mapAnnotationTypeDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(AnnotationTypeMemberDeclaration node)
		{
			mapAnnotationTypeMemberDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(AnonymousClassDeclaration node)
		{
			mapAnonymousClassDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(ArrayAccess node)
		{
			mapArrayAccess(node, otherNode);
			return false;
		}

		public boolean visit(ArrayCreation node)
		{
			mapArrayCreation(node, otherNode);
			return false;
		}

		public boolean visit(ArrayInitializer node)
		{
			mapArrayInitializer(node, otherNode);
			return false;
		}

		public boolean visit(ArrayType node)
		{
			mapArrayType(node, otherNode);
			return false;
		}

		public boolean visit(AssertStatement node)
		{
			mapAssertStatement(node, otherNode);
			return false;
		}

		public boolean visit(Assignment node)
		{
			mapAssignment(node, otherNode);
			return false;
		}

		/**
		 * Unlike the other cases, a block is mapped only when visitBlocks is set; otherwise the
		 * call does nothing.
		 */
		public boolean visit(Block node)
		{
			if (visitBlocks)
				mapBlock(node, otherNode);
			
			return false;
		}

		public boolean visit(BlockComment node)
		{
			mapBlockComment(node, otherNode);
			return false;
		}

		public boolean visit(BooleanLiteral node)
		{
			mapBooleanLiteral(node, otherNode);
			return false;
		}

		public boolean visit(BreakStatement node)
		{
			mapBreakStatement(node, otherNode);
			return false;
		}

		public boolean visit(CastExpression node)
		{
			mapCastExpression(node, otherNode);
			return false;
		}

		public boolean visit(CatchClause node)
		{
			mapCatchClause(node, otherNode);
			return false;
		}

		public boolean visit(CharacterLiteral node)
		{
			mapCharacterLiteral(node, otherNode);
			return false;
		}

		public boolean visit(ClassInstanceCreation node)
		{
			mapClassInstanceCreation(node, otherNode);
			return false;
		}

		/**
		 * mapNode never dispatches a compilation unit, since it is not a body declaration; this
		 * case runs when the visitor is accepted on a unit directly.
		 */
		public boolean visit(CompilationUnit node)
		{
			mapCompilationUnit(node, otherNode);
			return false;
		}

		public boolean visit(ConditionalExpression node)
		{
			mapConditionalExpression(node, otherNode);
			return false;
		}

		public boolean visit(ConstructorInvocation node)
		{
			mapConstructorInvocation(node, otherNode);
			return false;
		}

		public boolean visit(ContinueStatement node)
		{
			mapContinueStatement(node, otherNode);
			return false;
		}

		public boolean visit(DoStatement node)
		{
			mapDoStatement(node, otherNode);
			return false;
		}

		public boolean visit(EmptyStatement node)
		{
			mapEmptyStatement(node, otherNode);
			return false;
		}

		public boolean visit(EnhancedForStatement node)
		{
			mapEnhancedForStatement(node, otherNode);
			return false;
		}

		public boolean visit(EnumConstantDeclaration node)
		{
			mapEnumConstantDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(EnumDeclaration node)
		{
			mapEnumDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(ExpressionStatement node)
		{
			mapExpressionStatement(node, otherNode);
			return false;
		}

		public boolean visit(FieldAccess node)
		{
			mapFieldAccess(node, otherNode);
			return false;
		}

		public boolean visit(FieldDeclaration node)
		{
			mapFieldDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(ForStatement node)
		{
			mapForStatement(node, otherNode);
			return false;
		}

		public boolean visit(IfStatement node)
		{
			mapIfStatement(node, otherNode);
			return false;
		}

		public boolean visit(ImportDeclaration node)
		{
			mapImportDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(InfixExpression node)
		{
			mapInfixExpression(node, otherNode);
			return false;
		}

		public boolean visit(Initializer node)
		{
			mapInitializer(node, otherNode);
			return false;
		}

		public boolean visit(InstanceofExpression node)
		{
			mapInstanceofExpression(node, otherNode);
			return false;
		}

		public boolean visit(Javadoc node)
		{
			mapJavadoc(node, otherNode);
			return false;
		}

		public boolean visit(LabeledStatement node)
		{
			mapLabeledStatement(node, otherNode);
			return false;
		}

		public boolean visit(LineComment node)
		{
			mapLineComment(node, otherNode);
			return false;
		}

		public boolean visit(MarkerAnnotation node)
		{
			mapMarkerAnnotation(node, otherNode);
			return false;
		}

		public boolean visit(MemberRef node)
		{
			mapMemberRef(node, otherNode);
			return false;
		}

		public boolean visit(MemberValuePair node)
		{
			mapMemberValuePair(node, otherNode);
			return false;
		}

		public boolean visit(MethodDeclaration node)
		{
			mapMethodDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(MethodInvocation node)
		{
			mapMethodInvocation(node, otherNode);
			return false;
		}

		public boolean visit(MethodRef node)
		{
			mapMethodRef(node, otherNode);
			return false;
		}

		public boolean visit(MethodRefParameter node)
		{
			mapMethodRefParameter(node, otherNode);
			return false;
		}

		public boolean visit(Modifier node)
		{
			mapModifier(node, otherNode);
			return false;
		}

		public boolean visit(NormalAnnotation node)
		{
			mapNormalAnnotation(node, otherNode);
			return false;
		}

		public boolean visit(NullLiteral node)
		{
			mapNullLiteral(node, otherNode);
			return false;
		}

		public boolean visit(NumberLiteral node)
		{
			mapNumberLiteral(node, otherNode);
			return false;
		}

		public boolean visit(PackageDeclaration node)
		{
			mapPackageDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(ParameterizedType node)
		{
			mapParameterizedType(node, otherNode);
			return false;
		}

		public boolean visit(ParenthesizedExpression node)
		{
			mapParenthesizedExpression(node, otherNode);
			return false;
		}

		public boolean visit(PostfixExpression node)
		{
			mapPostfixExpression(node, otherNode);
			return false;
		}

		public boolean visit(PrefixExpression node)
		{
			mapPrefixExpression(node, otherNode);
			return false;
		}

		public boolean visit(PrimitiveType node)
		{
			mapPrimitiveType(node, otherNode);
			return false;
		}

		public boolean visit(QualifiedName node)
		{
			mapQualifiedName(node, otherNode);
			return false;
		}

		public boolean visit(QualifiedType node)
		{
			mapQualifiedType(node, otherNode);
			return false;
		}

		public boolean visit(ReturnStatement node)
		{
			mapReturnStatement(node, otherNode);
			return false;
		}

		public boolean visit(SimpleName node)
		{
			mapSimpleName(node, otherNode);
			return false;
		}

		public boolean visit(SimpleType node)
		{
			mapSimpleType(node, otherNode);
			return false;
		}

		public boolean visit(SingleMemberAnnotation node)
		{
			mapSingleMemberAnnotation(node, otherNode);
			return false;
		}

		public boolean visit(SingleVariableDeclaration node)
		{
			mapSingleVariableDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(StringLiteral node)
		{
			mapStringLiteral(node, otherNode);
			return false;
		}

		public boolean visit(SuperConstructorInvocation node)
		{
			mapSuperConstructorInvocation(node, otherNode);
			return false;
		}

		public boolean visit(SuperFieldAccess node)
		{
			mapSuperFieldAccess(node, otherNode);
			return false;
		}

		public boolean visit(SuperMethodInvocation node)
		{
			mapSuperMethodInvocation(node, otherNode);
			return false;
		}

		public boolean visit(SwitchCase node)
		{
			mapSwitchCase(node, otherNode);
			return false;
		}

		public boolean visit(SwitchStatement node)
		{
			mapSwitchStatement(node, otherNode);
			return false;
		}

		public boolean visit(SynchronizedStatement node)
		{
			mapSynchronizedStatement(node, otherNode);
			return false;
		}

		public boolean visit(TagElement node)
		{
			mapTagElement(node, otherNode);
			return false;
		}

		public boolean visit(TextElement node)
		{
			mapTextElement(node, otherNode);
			return false;
		}

		public boolean visit(ThisExpression node)
		{
			mapThisExpression(node, otherNode);
			return false;
		}

		public boolean visit(ThrowStatement node)
		{
			mapThrowStatement(node, otherNode);
			return false;
		}

		public boolean visit(TryStatement node)
		{
			mapTryStatement(node, otherNode);
			return false;
		}

		public boolean visit(TypeDeclaration node)
		{
			mapTypeDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(TypeDeclarationStatement node)
		{
			mapTypeDeclarationStatement(node, otherNode);
			return false;
		}

		public boolean visit(TypeLiteral node)
		{
			mapTypeLiteral(node, otherNode);
			return false;
		}

		public boolean visit(TypeParameter node)
		{
			mapTypeParameter(node, otherNode);
			return false;
		}

		public boolean visit(VariableDeclarationExpression node)
		{
			mapVariableDeclarationExpression(node, otherNode);
			return false;
		}

		public boolean visit(VariableDeclarationFragment node)
		{
			mapVariableDeclarationFragment(node, otherNode);
			return false;
		}

		public boolean visit(VariableDeclarationStatement node)
		{
			mapVariableDeclarationStatement(node, otherNode);
			return false;
		}

		public boolean visit(WhileStatement node)
		{
			mapWhileStatement(node, otherNode);
			return false;
		}

		public boolean visit(WildcardType node)
		{
			mapWildcardType(node, otherNode);
			return false;
		}
	}

	/**
	 * The merger is kept for its two node finders. Both maps start empty and fill up as mapNode
	 * and mapNodeLists are called.
	 */
	public ASTMapper(JMerger merger)
	{
		this.merger = merger;
	}

	/**
	 * Pairs astNode with ourNode and, for body declarations, walks on into their children. Either
	 * argument may be null. For example, if the ast version of an if statement has an else branch
	 * and ours has none, the call is (astElse, null): the pair is registered against null, and
	 * since ourNode is null no dispatch follows. With (null, null), as for two constructors that
	 * both have a null return type, nothing is recorded.
	 */
	public void mapNode(ASTNode astNode, ASTNode ourNode)
	{
		if (astNode == null && ourNode == null)
			return;
		
		// Registration happens before dispatch, so the pair exists even when no mapX method runs
		// for it.
		registerPair(astNode, ourNode);

		// A missing ast node leaves nothing to walk, although the reverse entry for ourNode was
		// still written above.
		if (astNode == null)
			return;

		// Double-dispatch back to this instance, only for body declarations
		if (ourNode != null && astNode instanceof BodyDeclaration)
		{
			// Nodes of other kinds stop after registration, and only declarations go on. The
			// visitor's map method registers the same pair again, which overwrites it with
			// identical values.
			visitor.otherNode = ourNode;
			astNode.accept(visitor);
		}
	}

	/**
	 * Pairs two sibling lists by looking each node up rather than by position, so the order of our
	 * list does not decide the pairing. The first pass does not use the ourNodes iterator. It asks
	 * merger.ourNodeFinder for each ast node's counterpart and hands the pair to mapNode, which
	 * registers it and, for declarations, walks it. When the finder yields null, the ast node is
	 * registered against null.
	 */
	public void mapNodeLists(List astNodes, List ourNodes)
	{
		Iterator it = astNodes.iterator();
		Iterator otherIt = ourNodes.iterator();

		for (; it.hasNext();)
		{
			ASTNode astNode = (ASTNode) it.next();
			// The counterpart comes from a lookup, not from otherIt, so its position in ourNodes
			// plays no part here.
			ASTNode ourNode = merger.ourNodeFinder.findNode(astNode);

			mapNode(astNode, ourNode);
		}

		// Also register those of our nodes whose root is a compilation unit,
		// each paired with its counterpart from the other AST
		for (; otherIt.hasNext();)
		{
			ASTNode ourNode = (ASTNode) otherIt.next();
			ASTNode root = ourNode.getRoot();
			// A node of ours that does not hang under a compilation unit is left out of the
			// reverse pass. In JDT, getRoot returns the topmost ancestor, or the node itself when
			// it has no parent.
			if (root == null || root.getNodeType() != ASTNode.COMPILATION_UNIT)
				continue;

			// Reverse lookup through merger.astNodeFinder. registerPair always writes
			// mappedToOriginal, so any entry made for this node in the first pass is replaced by
			// this result. originalToMapped is updated too, unless the lookup returned null.
			ASTNode astNode = merger.astNodeFinder.findNode(ourNode);
			registerPair(astNode, ourNode);
		}
	}

	/**
	 * Records a pair in both maps. A null ast node is kept out of originalToMapped, but
	 * mappedToOriginal is written every time. Each put replaces any earlier value for the same
	 * key, so the most recent registration of a node wins.
	 */
	public void registerPair(ASTNode astNode, ASTNode ourNode)
	{
		if (astNode != null)
			originalToMapped.put(astNode, ourNode);
		mappedToOriginal.put(ourNode, astNode);
	}

	/**
	 * Behaves exactly like mapNode. Calling it again for nodes that are already mapped replaces
	 * their entries with the new pairing.
	 */
	public void remapNode(ASTNode astNode, ASTNode ourNode)
	{
		mapNode(astNode, ourNode);
	}

	/**
	 * Maps a class or interface declaration. anASTNode must be a TypeDeclaration: another class
	 * makes the cast throw ClassCastException, and null throws NullPointerException at the first
	 * getter on it. The parts shared with other type declarations, and all members, go through
	 * mapAbstractTypeDeclaration first. Then the superclass, the super-interfaces and the type
	 * parameters are paired.
	 */
	public void mapTypeDeclaration(TypeDeclaration astNode, ASTNode anASTNode)
	{
		TypeDeclaration ourNode = (TypeDeclaration) anASTNode;
		mapAbstractTypeDeclaration(astNode, anASTNode);
		// getSuperclassType is null for a class without an extends clause. Two nulls record
		// nothing, and a single null pairs the other side's type with null.
		mapNode(astNode.getSuperclassType(), ourNode.getSuperclassType());
		// Super-interfaces are matched by lookup through the merger's finders, not by their
		// position in the list.
		mapNodeLists(astNode.superInterfaceTypes(), ourNode.superInterfaceTypes());
		// Type parameters, by contrast, are paired by index. For example, ast <K, V> against our
		// <T> pairs K with T and V with null. An extra parameter on our side is never reached by
		// this loop and gets no entry from it.
		List typeParams = astNode.typeParameters(), otherTypeParams = ourNode.typeParameters();
		Iterator it = typeParams.iterator(), otherIt = otherTypeParams.iterator();
		for (; it.hasNext(); )
		{
			TypeParameter typeParam = (TypeParameter) it.next();
			// Each pair is only registered. A TypeParameter is not a body declaration, so mapNode
			// does not go on to its name or bounds.
			mapNode(typeParam, otherIt.hasNext() ? (TypeParameter) otherIt.next() : null);
		}
	}

	/**
	 * A plain alias of registerPair, used by the mapX methods to record the node they were given.
	 */
	public void registerNode(ASTNode astNode, ASTNode ourNode)
	{
		registerPair(astNode, ourNode);
	}

	/**
	 * The part shared by class, enum and annotation type declarations. The declaration itself, its
	 * modifiers and its Javadoc are registered first. Next each member is looked up and mapped,
	 * which recurses into nested types, methods, fields and initializers. The declared name is
	 * paired last.
	 */
	public void mapAbstractTypeDeclaration(AbstractTypeDeclaration astNode, ASTNode aTypDeclaration)
	{
		AbstractTypeDeclaration ourNode = (AbstractTypeDeclaration) aTypDeclaration;

		mapBodyDeclaration(astNode, aTypDeclaration);

		// Members are matched by lookup. Each member that is a declaration with a counterpart is
		// dispatched through the visitor, so this line drives the recursion through the whole type
		// body.
		mapNodeLists(astNode.bodyDeclarations(), ourNode.bodyDeclarations());

		mapNode(astNode.getName(), ourNode.getName());
	}

	/**
	 * The part shared by the three annotation kinds: it registers the annotation as an expression
	 * and pairs the two type names. ourNode must be an Annotation.
	 */
	public void mapAnnotation(Annotation astNode, ASTNode ourNode)
	{
		Annotation ourExpr = (Annotation) ourNode;

		mapExpression(astNode, ourNode);

		mapNode(astNode.getTypeName(), ourExpr.getTypeName());

	}

	public void mapAnnotationTypeDeclaration(AnnotationTypeDeclaration astNode, ASTNode ourNode)
	{
		mapAbstractTypeDeclaration(astNode, ourNode);
	}

	/**
	 * An annotation type element such as `String value();`. Its body-declaration parts are mapped
	 * first, then its type and name, and both of these are only registered.
	 */
	public void mapAnnotationTypeMemberDeclaration(AnnotationTypeMemberDeclaration astNode, ASTNode ourNode)
	{
		AnnotationTypeMemberDeclaration ourExpr = (AnnotationTypeMemberDeclaration) ourNode;

		mapBodyDeclaration(astNode, (ASTNode) ourExpr);

		mapNode(astNode.getType(), ourExpr.getType());

		mapNode(astNode.getName(), ourExpr.getName());
	}

	/**
	 * Only the anonymous class body node itself is registered. It is not a body declaration, so
	 * the member declarations inside it are not walked.
	 */
	public void mapAnonymousClassDeclaration(AnonymousClassDeclaration astNode, ASTNode ourNode)
	{
		registerNode(astNode, ourNode);
	}

	public void mapArrayAccess(ArrayAccess astNode, ASTNode ourNode)
	{
		mapExpression(astNode, ourNode);
	}

	public void mapArrayCreation(ArrayCreation astNode, ASTNode ourNode)
	{
		mapExpression(astNode, ourNode);
	}

	public void mapArrayInitializer(ArrayInitializer astNode, ASTNode ourNode)
	{
		mapExpression(astNode, ourNode);
	}

	public void mapArrayType(ArrayType astNode, ASTNode ourNode)
	{
		mapType(astNode, ourNode);
	}

	public void mapAssertStatement(AssertStatement astNode, ASTNode ourNode)
	{
		AssertStatement ourExpr = (AssertStatement) ourNode;

		mapStatement(astNode, ourNode);

		mapNode(astNode.getExpression(), ourExpr.getExpression());

		mapNode(astNode.getMessage(), ourExpr.getMessage());

	}

	/**
	 * The left and right sides are paired by role; each is only registered, not walked.
	 */
	public void mapAssignment(Assignment astNode, ASTNode ourNode)
	{
		Assignment ourExpr = (Assignment) ourNode;

		mapExpression(astNode, ourNode);

		mapNode(astNode.getLeftHandSide(), ourExpr.getLeftHandSide());

		mapNode(astNode.getRightHandSide(), ourExpr.getRightHandSide());

	}

	/**
	 * Within this class it is called only from the visitor's Block case, so it runs only while
	 * visitBlocks is true. Statements are paired by index. If ours has fewer, the surplus ast
	 * statements are paired with null; if ours has more, the surplus gets no entry from this loop.
	 */
	public void mapBlock(Block astNode, ASTNode ourNode)
	{
		Block ourExpr = (Block) ourNode;

		mapStatement(astNode, (ASTNode) ourExpr);

		List statements = astNode.statements(), otherStatements = ourExpr.statements();
		Iterator it = statements.iterator(), otherIt = otherStatements.iterator();
		for (; it.hasNext(); )
		{
			Statement stmt = (Statement) it.next();
			mapNode(stmt, otherIt.hasNext() ? (Statement) otherIt.next() : null);
		}
	}

	public void mapBlockComment(BlockComment astNode, ASTNode ourNode)
	{
		mapComment(astNode, ourNode);
	}

	/**
	 * Registers any declaration with its counterpart and pairs the parts that every declaration
	 * has. Each declaration mapper calls it first, so the declaration's own entry exists before
	 * its members or children are mapped.
	 */
	public void mapBodyDeclaration(BodyDeclaration astNode, ASTNode aBodyDeclaration)
	{
		BodyDeclaration ourNode = (BodyDeclaration) aBodyDeclaration;

		registerNode(astNode, ourNode);

		// Modifiers and annotations in the modifier list are matched by lookup, not by position.
		mapNodeLists(astNode.modifiers(), ourNode.modifiers());

		// The Javadoc may be null on either side. A Javadoc present on only one side is paired
		// with null, and two nulls record nothing.
		mapNode(astNode.getJavadoc(), ourNode.getJavadoc());
	}

	public void mapBooleanLiteral(BooleanLiteral astNode, ASTNode ourNode)
	{
		mapExpression(astNode, ourNode);
	}

	public void mapBreakStatement(BreakStatement astNode, ASTNode ourNode)
	{
		BreakStatement ourExpr = (BreakStatement) ourNode;

		mapStatement(astNode, ourNode);

		mapNode(astNode.getLabel(), ourExpr.getLabel());

	}

	public void mapCastExpression(CastExpression astNode, ASTNode ourNode)
	{
		CastExpression ourExpr = (CastExpression) ourNode;

		mapExpression(astNode, ourNode);

		mapNode(astNode.getExpression(), ourExpr.getExpression());

		mapNode(astNode.getType(), ourExpr.getType());

	}

	/**
	 * Registers the catch clause, its body block and its exception variable; ourNode must be a
	 * CatchClause. The body and the variable are only registered, not walked, since neither is a
	 * body declaration.
	 */
	public void mapCatchClause(CatchClause astNode, ASTNode ourNode)
	{
		CatchClause ourExpr = (CatchClause) ourNode;

		registerNode(astNode, ourNode);

		mapNode(astNode.getBody(), ourExpr.getBody());

		mapNode(astNode.getException(), ourExpr.getException());

	}

	public void mapCharacterLiteral(CharacterLiteral astNode, ASTNode ourNode)
	{
		mapExpression(astNode, ourNode);
	}

	/**
	 * Maps an instance creation such as `outer.new <T>Foo(a, b) { ... }`. Arguments and explicit
	 * type arguments are paired by index. Then come the created type, the anonymous class body
	 * (null when there is none) and the qualifying outer expression (null for an unqualified new).
	 */
	public void mapClassInstanceCreation(ClassInstanceCreation astNode, ASTNode ourNode)
	{
		ClassInstanceCreation ourExpr = (ClassInstanceCreation) ourNode;

		mapExpression(astNode, ourNode);

		// An example of index pairing: ast `new Foo(a, b, c)` against our `new Foo(x, y)` gives
		// a–x, b–y and c–null.
		List exprArgs = astNode.arguments(), otherExprArgs = ourExpr.arguments();
		Iterator it = exprArgs.iterator(), otherIt = otherExprArgs.iterator();
		for (; it.hasNext(); )
		{
			Expression argument = (Expression) it.next();
			mapNode(argument, otherIt.hasNext() ? (Expression) otherIt.next() : null);
		}

		List typeArgs = astNode.typeArguments(), otherTypeArgs = ourExpr.typeArguments();
		it = typeArgs.iterator();
		otherIt = otherTypeArgs.iterator();
		for (; it.hasNext(); )
		{
			Type type = (Type) it.next();
			mapNode(type, otherIt.hasNext() ? (Type) otherIt.next() : null);
		}

		mapNode(astNode.getType(), ourExpr.getType());

		mapNode(astNode.getAnonymousClassDeclaration(), ourExpr.getAnonymousClassDeclaration());

		mapNode(astNode.getExpression(), ourExpr.getExpression());

	}

	public void mapComment(Comment astNode, ASTNode ourNode)
	{
		registerNode(astNode, ourNode);
	}

	/**
	 * The root of a whole-file mapping. It registers the two units, then the package declaration,
	 * then the imports and top-level types by lookup. Top-level types are declarations, so from
	 * here the walk reaches member declarations wherever the finder supplies a counterpart.
	 */
	public void mapCompilationUnit(CompilationUnit astNode, ASTNode ourNode)
	{
		CompilationUnit ourExpr = (CompilationUnit) ourNode;

		registerNode(astNode, ourNode);

		// getPackage is null for a unit in the default package, and two nulls record nothing.
		mapNode(astNode.getPackage(), ourExpr.getPackage());

		// Imports are only registered. An import is not a body declaration, so mapNode does not go
		// on to pair its name.
		mapNodeLists(astNode.imports(), ourExpr.imports());

		mapNodeLists(astNode.types(), ourExpr.types());
	}

	/**
	 * The condition, else branch and then branch are each paired with the same role on our side.
	 * For example, `a ? b : c` against `x ? y : z` gives a–x, c–z and b–y.
	 */
	public void mapConditionalExpression(ConditionalExpression astNode, ASTNode ourNode)
	{
		ConditionalExpression ourExpr = (ConditionalExpression) ourNode;

		mapExpression(astNode, ourNode);

		mapNode(astNode.getExpression(), ourExpr.getExpression());
		mapNode(astNode.getElseExpression(), ourExpr.getElseExpression());
		mapNode(astNode.getThenExpression(), ourExpr.getThenExpression());
	}

	public void mapConstructorInvocation(ConstructorInvocation astNode, ASTNode ourNode)
	{
		ConstructorInvocation ourExpr = (ConstructorInvocation) ourNode;

		mapStatement(astNode, ourNode);

		List exprArgs = astNode.arguments(), otherExprArgs = ourExpr.arguments();
		Iterator it = exprArgs.iterator(), otherIt = otherExprArgs.iterator();
		for (; it.hasNext(); )
		{
			Expression argument = (Expression) it.next();
			mapNode(argument, otherIt.hasNext() ? (Expression) otherIt.next() : null);
		}

		List typeArgs = astNode.typeArguments(), otherTypeArgs = ourExpr.typeArguments();
		it = typeArgs.iterator();
		otherIt = otherTypeArgs.iterator();
		for (; it.hasNext(); )
		{
			Type type = (Type) it.next();
			mapNode(type, otherIt.hasNext() ? (Type) otherIt.next() : null);
		}

	}

	public void mapContinueStatement(ContinueStatement astNode, ASTNode ourNode)
	{
		ContinueStatement ourExpr = (ContinueStatement) ourNode;

		mapStatement(astNode, ourNode);

		mapNode(astNode.getLabel(), ourExpr.getLabel());

	}

	public void mapDoStatement(DoStatement astNode, ASTNode ourNode)
	{
		DoStatement ourExpr = (DoStatement) ourNode;

		mapStatement(astNode, ourNode);

		mapNode(astNode.getBody(), ourExpr.getBody());

		mapNode(astNode.getExpression(), ourExpr.getExpression());

	}

	public void mapEmptyStatement(EmptyStatement astNode, ASTNode ourNode)
	{
		mapStatement(astNode, ourNode);
	}

	public void mapEnhancedForStatement(EnhancedForStatement astNode, ASTNode ourNode)
	{
		EnhancedForStatement ourExpr = (EnhancedForStatement) ourNode;

		mapStatement(astNode, ourNode);

		mapNode(astNode.getBody(), ourExpr.getBody());

		mapNode(astNode.getExpression(), ourExpr.getExpression());

		mapNode(astNode.getParameter(), ourExpr.getParameter());

	}

	/**
	 * An enum constant such as `RED(1) { ... }`. Its declaration parts are mapped first, then its
	 * constructor arguments by index, then its class body (null when there is none) and its name.
	 */
	public void mapEnumConstantDeclaration(EnumConstantDeclaration astNode, ASTNode ourNode)
	{
		EnumConstantDeclaration ourExpr = (EnumConstantDeclaration) ourNode;

		mapBodyDeclaration(astNode, (ASTNode) ourExpr);

		List consArgs = astNode.arguments(), otherConsArgs = ourExpr.arguments();
		Iterator it = consArgs.iterator(), otherIt = otherConsArgs.iterator();
		for (; it.hasNext(); )
		{
			Expression argument = (Expression) it.next();
			mapNode(argument, otherIt.hasNext() ? (Expression) otherIt.next() : null);
		}

		mapNode(astNode.getAnonymousClassDeclaration(), ourExpr.getAnonymousClassDeclaration());

		mapNode(astNode.getName(), ourExpr.getName());

	}

	/**
	 * Does the shared type-declaration work, then matches constants and super-interfaces by
	 * lookup. Constants are body declarations, so each one with a counterpart is dispatched on to
	 * mapEnumConstantDeclaration.
	 */
	public void mapEnumDeclaration(EnumDeclaration astNode, ASTNode ourNode)
	{
		EnumDeclaration ourExpr = (EnumDeclaration) ourNode;

		mapAbstractTypeDeclaration(astNode, (ASTNode) ourExpr);

		mapNodeLists(astNode.enumConstants(), ourExpr.enumConstants());

		mapNodeLists(astNode.superInterfaceTypes(), ourExpr.superInterfaceTypes());
	}

	/**
	 * Every expression mapper funnels through here. There are no shared expression children to
	 * pair, so only the node itself is registered.
	 */
	public void mapExpression(Expression astNode, ASTNode ourNode)
	{
		registerNode(astNode, ourNode);
	}

	public void mapExpressionStatement(ExpressionStatement astNode, ASTNode ourNode)
	{
		ExpressionStatement ourExpr = (ExpressionStatement) ourNode;

		mapStatement(astNode, ourNode);

		mapNode(astNode.getExpression(), ourExpr.getExpression());

	}

	/**
	 * Maps `expr.name`: the receiver expression and then the field name.
	 */
	public void mapFieldAccess(FieldAccess astNode, ASTNode ourNode)
	{
		FieldAccess ourExpr = (FieldAccess) ourNode;

		mapExpression(astNode, ourNode);

		mapNode(astNode.getExpression(), ourExpr.getExpression());

		mapNode(astNode.getName(), ourExpr.getName());

	}

	/**
	 * A field declaration such as `int a, b = 1;`. Its declaration parts are mapped first, then
	 * the fragments `a` and `b = 1` by lookup, then the shared type. Fragments are not
	 * declarations, so they are only registered, and their initializers are not reached from here.
	 */
	public void mapFieldDeclaration(FieldDeclaration astNode, ASTNode ourNode)
	{
		FieldDeclaration ourExpr = (FieldDeclaration) ourNode;

		mapBodyDeclaration(astNode, (ASTNode) ourExpr);

		mapNodeLists(astNode.fragments(), ourExpr.fragments());

		mapNode(astNode.getType(), ourExpr.getType());

	}

	/**
	 * Maps a for loop. Updaters, then initializers, are paired by index, and then the body and the
	 * condition. The condition is null in `for (;;)`: two nulls record nothing, and a single null
	 * pairs the other side's condition with null.
	 */
	public void mapForStatement(ForStatement astNode, ASTNode ourNode)
	{
		ForStatement ourExpr = (ForStatement) ourNode;

		mapStatement(astNode, ourNode);

		List updaters = astNode.updaters(), otherUpdaters = ourExpr.updaters();

		Iterator it = updaters.iterator();
		Iterator otherIt = otherUpdaters.iterator();
		for (; it.hasNext(); )
		{
			Expression updater = (Expression) it.next();
			mapNode(updater, otherIt.hasNext() ? (Expression) otherIt.next() : null);
		}

		// The initializers are either one VariableDeclarationExpression or a list of expressions.
		// In both cases each element is an Expression, so the cast below holds.
		List initializers = astNode.initializers(), otherInitializers = ourExpr.initializers();

		it = initializers.iterator();
		otherIt = otherInitializers.iterator();

		for (; it.hasNext(); )
		{
			Expression initializer = (Expression) it.next();
			mapNode(initializer, otherIt.hasNext() ? (Expression) otherIt.next() : null);
		}

		mapNode(astNode.getBody(), ourExpr.getBody());

		mapNode(astNode.getExpression(), ourExpr.getExpression());

	}

	/**
	 * Maps an if statement. The condition, else branch and then branch are each paired by role. An
	 * else missing on one side pairs the other side's else with null; an else missing on both
	 * sides records nothing.
	 */
	public void mapIfStatement(IfStatement astNode, ASTNode ourNode)
	{
		IfStatement ourExpr = (IfStatement) ourNode;

		mapStatement(astNode, ourNode);

		mapNode(astNode.getExpression(), ourExpr.getExpression());

		mapNode(astNode.getElseStatement(), ourExpr.getElseStatement());

		mapNode(astNode.getThenStatement(), ourExpr.getThenStatement());

	}

	/**
	 * The import is registered, and its qualified name is paired but only registered, not split
	 * further.
	 */
	public void mapImportDeclaration(ImportDeclaration astNode, ASTNode ourNode)
	{
		ImportDeclaration ourExpr = (ImportDeclaration) ourNode;

		registerNode(astNode, ourNode);

		mapNode(astNode.getName(), ourExpr.getName());

	}

	public void mapInfixExpression(InfixExpression astNode, ASTNode ourNode)
	{
		InfixExpression ourExpr = (InfixExpression) ourNode;

		mapExpression(astNode, ourNode);

		mapNode(astNode.getLeftOperand(), ourExpr.getLeftOperand());

		mapNode(astNode.getRightOperand(), ourExpr.getRightOperand());

	}

	/**
	 * A static or instance initializer block. Its body block is only registered; its statements
	 * are not visited.
	 */
	public void mapInitializer(Initializer astNode, ASTNode ourNode)
	{
		Initializer ourExpr = (Initializer) ourNode;

		mapBodyDeclaration(astNode, (ASTNode) ourExpr);

		mapNode(astNode.getBody(), ourExpr.getBody());

	}

	public void mapInstanceofExpression(InstanceofExpression astNode, ASTNode ourNode)
	{
		InstanceofExpression ourExpr = (InstanceofExpression) ourNode;

		mapExpression(astNode, ourNode);

		mapNode(astNode.getLeftOperand(), ourExpr.getLeftOperand());

		mapNode(astNode.getRightOperand(), ourExpr.getRightOperand());

	}

	public void mapJavadoc(Javadoc astNode, ASTNode ourNode)
	{
		mapComment(astNode, ourNode);
	}

	/**
	 * The labelled body statement and the label name are each paired and only registered.
	 */
	public void mapLabeledStatement(LabeledStatement astNode, ASTNode ourNode)
	{
		LabeledStatement ourExpr = (LabeledStatement) ourNode;

		mapStatement(astNode, ourNode);

		mapNode(astNode.getBody(), ourExpr.getBody());

		mapNode(astNode.getLabel(), ourExpr.getLabel());

	}

	public void mapLineComment(LineComment astNode, ASTNode ourNode)
	{
		mapComment(astNode, ourNode);
	}

	public void mapMarkerAnnotation(MarkerAnnotation astNode, ASTNode ourNode)
	{
		mapAnnotation(astNode, ourNode);
	}

	public void mapMemberRef(MemberRef astNode, ASTNode ourNode)
	{
		MemberRef ourExpr = (MemberRef) ourNode;

		registerNode(astNode, ourNode);

		mapNode(astNode.getName(), ourExpr.getName());

		mapNode(astNode.getQualifier(), ourExpr.getQualifier());

	}

	public void mapMemberValuePair(MemberValuePair astNode, ASTNode ourNode)
	{
		MemberValuePair ourExpr = (MemberValuePair) ourNode;

		registerNode(astNode, ourNode);

		mapNode(astNode.getName(), ourExpr.getName());

		mapNode(astNode.getValue(), ourExpr.getValue());

	}

	/**
	 * Maps a method or constructor: declaration parts first, then name, body, return type and type
	 * parameters. The body is null for a method without one, and the return type may be null, as
	 * for constructors; two nulls record nothing.
	 */
	public void mapMethodDeclaration(MethodDeclaration astNode, ASTNode ourNode)
	{
		MethodDeclaration ourExpr = (MethodDeclaration) ourNode;

		mapBodyDeclaration(astNode, (ASTNode) ourExpr);

		mapNode(astNode.getName(), ourExpr.getName());

		// The body block is only registered. mapNode walks only declarations, so its statements
		// are not visited.
		mapNode(astNode.getBody(), ourExpr.getBody());

		mapNode(astNode.getReturnType2(), ourExpr.getReturnType2());

		// Type parameters are paired by index. For example, <A, B> against <T> gives A–T and
		// B–null.
		List typeParams = astNode.typeParameters(), otherTypeParams = ourExpr.typeParameters();
		Iterator it = typeParams.iterator(), otherIt = otherTypeParams.iterator();
		for (; it.hasNext(); )
		{
			TypeParameter typeParam = (TypeParameter) it.next();
			mapNode(typeParam, otherIt.hasNext() ? (TypeParameter) otherIt.next() : null);
		}
	}

	/**
	 * A call such as `obj.<T>m(a, b)`. The receiver (null when unqualified) and the name are
	 * paired, then the arguments by index and the explicit type arguments by index.
	 */
	public void mapMethodInvocation(MethodInvocation astNode, ASTNode ourNode)
	{
		MethodInvocation ourExpr = (MethodInvocation) ourNode;

		mapExpression(astNode, ourNode);

		mapNode(astNode.getExpression(), ourExpr.getExpression());

		mapNode(astNode.getName(), ourExpr.getName());

		List methodArgs = astNode.arguments(), otherMethodArgs = ourExpr.arguments();
		Iterator it = methodArgs.iterator(), otherIt = otherMethodArgs.iterator();
		for (; it.hasNext(); )
		{
			Expression argument = (Expression) it.next();
			mapNode(argument, otherIt.hasNext() ? (Expression) otherIt.next() : null);
		}

		List typeArgs = astNode.typeArguments(), otherTypeArgs = ourExpr.typeArguments();
		it = typeArgs.iterator();
		otherIt = otherTypeArgs.iterator();
		for (; it.hasNext(); )
		{
			Type type = (Type) it.next();
			mapNode(type, otherIt.hasNext() ? (Type) otherIt.next() : null);
		}
	}

	/**
	 * A Javadoc method reference such as `Foo#bar(int)`. The name and the qualifier (null when no
	 * type is written) are paired, then the parameters by index.
	 */
	public void mapMethodRef(MethodRef astNode, ASTNode ourNode)
	{
		MethodRef ourExpr = (MethodRef) ourNode;

		registerNode(astNode, ourNode);

		mapNode(astNode.getName(), ourExpr.getName());

		mapNode(astNode.getQualifier(), ourExpr.getQualifier());

		List methodParams = astNode.parameters(), otherMethodParams = ourExpr.parameters();
		Iterator it = methodParams.iterator(), otherIt = otherMethodParams.iterator();
		for (; it.hasNext(); )
		{
			MethodRefParameter param = (MethodRefParameter) it.next();
			mapNode(param, otherIt.hasNext() ? (MethodRefParameter) otherIt.next() : null);
		}
	}

	/**
	 * A single parameter inside a Javadoc method reference: its name (null when only a type is
	 * written) and its type.
	 */
	public void mapMethodRefParameter(MethodRefParameter astNode, ASTNode ourNode)
	{
		MethodRefParameter ourExpr = (MethodRefParameter) ourNode;

		registerNode(astNode, ourNode);

		mapNode(astNode.getName(), ourExpr.getName());

		mapNode(astNode.getType(), ourExpr.getType());

	}

	/**
	 * Modifier keywords have no children, so only the pair is recorded.
	 */
	public void mapModifier(Modifier astNode, ASTNode ourNode)
	{
		registerNode(astNode, ourNode);
	}

	public void mapName(Name astNode, ASTNode ourNode)
	{
		mapExpression(astNode, ourNode);
	}

	public void mapNormalAnnotation(NormalAnnotation astNode, ASTNode ourNode)
	{
		NormalAnnotation ourExpr = (NormalAnnotation) ourNode;

		mapAnnotation(astNode, ourNode);

		mapNodeLists(astNode.values(), ourExpr.values());

	}

	public void mapNullLiteral(NullLiteral astNode, ASTNode ourNode)
	{
		mapExpression(astNode, ourNode);
	}

	public void mapNumberLiteral(NumberLiteral astNode, ASTNode ourNode)
	{
		mapExpression(astNode, ourNode);
	}

	/**
	 * Registers the package declaration, pairs its annotations by index, and then pairs the name
	 * and the Javadoc (null when there is none).
	 */
	public void mapPackageDeclaration(PackageDeclaration astNode, ASTNode ourNode)
	{
		PackageDeclaration ourExpr = (PackageDeclaration) ourNode;

		registerNode(astNode, ourNode);

		List annotations = astNode.annotations(), ourAnnotations = ourExpr.annotations();
		Iterator it = annotations.iterator(), otherIt = ourAnnotations.iterator();
		for (; it.hasNext(); )
		{
			Annotation annotation = (Annotation) it.next();
			mapNode(annotation, otherIt.hasNext() ? (Annotation) otherIt.next() : null);
		}

		mapNode(astNode.getName(), ourExpr.getName());

		mapNode(astNode.getJavadoc(), ourExpr.getJavadoc());

	}

	/**
	 * A generic type such as `Map<K, V>`. It is registered, then the raw type and the type
	 * arguments are paired by index.
	 */
	public void mapParameterizedType(ParameterizedType astNode, ASTNode ourNode)
	{
		ParameterizedType ourExpr = (ParameterizedType) ourNode;

		mapType(astNode, ourNode);

		mapNode(astNode.getType(), ourExpr.getType());

		List typeArgs = astNode.typeArguments(), otherTypeArgs = ourExpr.typeArguments();
		Iterator it = typeArgs.iterator(), otherIt = otherTypeArgs.iterator();
		for (; it.hasNext(); )
		{
			Type type = (Type) it.next();
			mapNode(type, otherIt.hasNext() ? (Type) otherIt.next() : null);
		}
	}

	public void mapParenthesizedExpression(ParenthesizedExpression astNode, ASTNode ourNode)
	{
		ParenthesizedExpression ourExpr = (ParenthesizedExpression) ourNode;

		mapExpression(astNode, ourNode);

		mapNode(astNode.getExpression(), ourExpr.getExpression());

	}

	public void mapPostfixExpression(PostfixExpression astNode, ASTNode ourNode)
	{
		PostfixExpression ourExpr = (PostfixExpression) ourNode;

		mapExpression(astNode, ourNode);

		mapNode(astNode.getOperand(), ourExpr.getOperand());

	}

	public void mapPrefixExpression(PrefixExpression astNode, ASTNode ourNode)
	{
		PrefixExpression ourExpr = (PrefixExpression) ourNode;

		mapExpression(astNode, ourNode);

		mapNode(astNode.getOperand(), ourExpr.getOperand());

	}

	public void mapPrimitiveType(PrimitiveType astNode, ASTNode ourNode)
	{
		mapType(astNode, ourNode);
	}

	/**
	 * `a.b.c` is a QualifiedName with name `c` and qualifier `a.b`. Each half is paired with the
	 * same half on our side but only registered, so `a` and `b` inside the qualifier get no
	 * entries from this call.
	 */
	public void mapQualifiedName(QualifiedName astNode, ASTNode ourNode)
	{
		QualifiedName ourExpr = (QualifiedName) ourNode;

		mapName(astNode, ourNode);

		mapNode(astNode.getName(), ourExpr.getName());

		mapNode(astNode.getQualifier(), ourExpr.getQualifier());

	}

	/**
	 * A type written as a qualified type such as `Outer<String>.Inner`: its last name and its
	 * qualifier type, each only registered.
	 */
	public void mapQualifiedType(QualifiedType astNode, ASTNode ourNode)
	{
		QualifiedType ourExpr = (QualifiedType) ourNode;

		mapType(astNode, ourNode);

		mapNode(astNode.getName(), ourExpr.getName());

		mapNode(astNode.getQualifier(), ourExpr.getQualifier());

	}

	public void mapReturnStatement(ReturnStatement astNode, ASTNode ourNode)
	{
		ReturnStatement ourExpr = (ReturnStatement) ourNode;

		mapStatement(astNode, ourNode);

		mapNode(astNode.getExpression(), ourExpr.getExpression());

	}

	public void mapSimpleName(SimpleName astNode, ASTNode ourNode)
	{
		mapName(astNode, ourNode);
	}

	/**
	 * Registers the type and pairs its name only when ourNode is a SimpleType. For any other
	 * counterpart, including null, only the type pair is recorded and no cast is attempted, unlike
	 * the mappers that cast unconditionally.
	 */
	public void mapSimpleType(SimpleType astNode, ASTNode ourNode)
	{
		mapType(astNode, ourNode);

		if (ourNode instanceof SimpleType)
			mapNode(astNode.getName(), ((SimpleType) ourNode).getName());
	}

	public void mapSingleMemberAnnotation(SingleMemberAnnotation astNode, ASTNode ourNode)
	{
		SingleMemberAnnotation ourExpr = (SingleMemberAnnotation) ourNode;

		mapAnnotation(astNode, ourNode);

		mapNode(astNode.getValue(), ourExpr.getValue());

	}

	/**
	 * A parameter or catch variable such as `final int x`. mapVariableDeclaration registers it and
	 * pairs the name. Then the type, the initializer (null when there is none) and the modifiers
	 * are paired, the modifiers by index.
	 */
	public void mapSingleVariableDeclaration(SingleVariableDeclaration astNode, ASTNode ourNode)
	{
		SingleVariableDeclaration ourExpr = (SingleVariableDeclaration) ourNode;

		mapVariableDeclaration(astNode, (ASTNode) ourExpr);

		mapNode(astNode.getName(), ourExpr.getName());

		mapNode(astNode.getType(), ourExpr.getType());

		mapNode(astNode.getInitializer(), ourExpr.getInitializer());

		List modifiers = astNode.modifiers(), otherModifiers = ourExpr.modifiers();
		Iterator it = modifiers.iterator(), otherIt = otherModifiers.iterator();
		for (; it.hasNext(); )
		{
			ASTNode modifier = (ASTNode) it.next();
			mapNode(modifier, otherIt.hasNext() ? (ASTNode) otherIt.next() : null);
		}
	}

	/**
	 * Every statement mapper starts here, and only the statement node itself is recorded.
	 */
	public void mapStatement(Statement astNode, ASTNode ourNode)
	{
		registerNode(astNode, ourNode);
	}

	public void mapStringLiteral(StringLiteral astNode, ASTNode ourNode)
	{
		mapExpression(astNode, ourNode);
	}

	/**
	 * A `super(...)` constructor call. The statement is registered, then the outer expression
	 * (null when the call is unqualified), then the type arguments by index.
	 */
	public void mapSuperConstructorInvocation(SuperConstructorInvocation astNode, ASTNode ourNode)
	{
		SuperConstructorInvocation ourExpr = (SuperConstructorInvocation) ourNode;

		mapStatement(astNode, ourNode);

		mapNode(astNode.getExpression(), ourExpr.getExpression());

		List typeArgs = astNode.typeArguments(), otherTypeArgs = ourExpr.typeArguments();
		Iterator it = typeArgs.iterator(), otherIt = otherTypeArgs.iterator();
		for (; it.hasNext(); )
		{
			Type type = (Type) it.next();
			mapNode(type, otherIt.hasNext() ? (Type) otherIt.next() : null);
		}
	}

	/**
	 * Maps `Outer.super.f`. The qualifier is null when written as plain `super.f`.
	 */
	public void mapSuperFieldAccess(SuperFieldAccess astNode, ASTNode ourNode)
	{
		SuperFieldAccess ourExpr = (SuperFieldAccess) ourNode;

		mapExpression(astNode, ourNode);

		mapNode(astNode.getName(), ourExpr.getName());

		mapNode(astNode.getQualifier(), ourExpr.getQualifier());

	}

	/**
	 * Maps `Outer.super.m(a)`. Arguments are paired by index, then the name, the qualifier (null
	 * for plain `super.m`) and the type arguments by index.
	 */
	public void mapSuperMethodInvocation(SuperMethodInvocation astNode, ASTNode ourNode)
	{
		SuperMethodInvocation ourExpr = (SuperMethodInvocation) ourNode;

		mapExpression(astNode, ourNode);

		List methodArgs = astNode.arguments(), otherMethodArgs = ourExpr.arguments();
		Iterator it = methodArgs.iterator(), otherIt = otherMethodArgs.iterator();
		for (; it.hasNext(); )
		{
			Expression argument = (Expression) it.next();
			mapNode(argument, otherIt.hasNext() ? (Expression) otherIt.next() : null);
		}

		mapNode(astNode.getName(), ourExpr.getName());

		mapNode(astNode.getQualifier(), ourExpr.getQualifier());

		List typeArgs = astNode.typeArguments(), otherTypeArgs = ourExpr.typeArguments();
		it = typeArgs.iterator();
		otherIt = otherTypeArgs.iterator();
		for (; it.hasNext(); )
		{
			Type type = (Type) it.next();
			mapNode(type, otherIt.hasNext() ? (Type) otherIt.next() : null);
		}
	}

	public void mapSwitchCase(SwitchCase astNode, ASTNode ourNode)
	{
		SwitchCase ourExpr = (SwitchCase) ourNode;

		mapStatement(astNode, ourNode);

		mapNode(astNode.getExpression(), ourExpr.getExpression());

	}

	/**
	 * Maps a switch: the selector first, then the body statements by index. SwitchCase labels sit
	 * in that same statement list, so a case present on only one side shifts every later pairing.
	 * For example, ast [case 1, s1, case 2, s2] against our [case 1, case 2, s2] pairs s1 with
	 * case 2.
	 */
	public void mapSwitchStatement(SwitchStatement astNode, ASTNode ourNode)
	{
		SwitchStatement ourExpr = (SwitchStatement) ourNode;

		mapStatement(astNode, ourNode);

		mapNode(astNode.getExpression(), ourExpr.getExpression());

		List statements = astNode.statements(), otherStatements = ourExpr.statements();
		Iterator it = statements.iterator(), otherIt = otherStatements.iterator();

		for (; it.hasNext(); )
		{
			Statement statement = (Statement) it.next();
			mapNode(statement, otherIt.hasNext() ? (Statement) otherIt.next() : null);
		}
	}

	public void mapSynchronizedStatement(SynchronizedStatement astNode, ASTNode ourNode)
	{
		SynchronizedStatement ourExpr = (SynchronizedStatement) ourNode;

		mapStatement(astNode, ourNode);

		mapNode(astNode.getExpression(), ourExpr.getExpression());

		mapNode(astNode.getBody(), ourExpr.getBody());

	}

	public void mapTagElement(TagElement astNode, ASTNode ourNode)
	{
		TagElement ourExpr = (TagElement) ourNode;

		registerNode(astNode, ourNode);

		List fragments = astNode.fragments(), otherFragments = ourExpr.fragments();
		Iterator it = fragments.iterator(), otherIt = otherFragments.iterator();
		for (; it.hasNext(); )
		{
			ASTNode fragment = (ASTNode) it.next();
			mapNode(fragment, otherIt.hasNext() ? (ASTNode) otherIt.next() : null);
		}
	}

	public void mapTextElement(TextElement astNode, ASTNode ourNode)
	{
		registerNode(astNode, ourNode);
	}

	/**
	 * The qualifier is null for plain `this` and a name for `Outer.this`.
	 */
	public void mapThisExpression(ThisExpression astNode, ASTNode ourNode)
	{
		ThisExpression ourExpr = (ThisExpression) ourNode;

		mapExpression(astNode, ourNode);

		mapNode(astNode.getQualifier(), ourExpr.getQualifier());

	}

	public void mapThrowStatement(ThrowStatement astNode, ASTNode ourNode)
	{
		ThrowStatement ourExpr = (ThrowStatement) ourNode;

		mapStatement(astNode, ourNode);

		mapNode(astNode.getExpression(), ourExpr.getExpression());

	}

	/**
	 * Maps a try statement: its body block, its finally block (null when there is none) and its
	 * catch clauses by index. Catch clauses are only registered, and their bodies and variables
	 * are not reached from here.
	 */
	public void mapTryStatement(TryStatement astNode, ASTNode ourNode)
	{
		TryStatement ourExpr = (TryStatement) ourNode;

		mapStatement(astNode, ourNode);

		mapNode(astNode.getBody(), ourExpr.getBody());

		mapNode(astNode.getFinally(), ourExpr.getFinally());

		List catchClauses = astNode.catchClauses(), otherCatchClauses = ourExpr.catchClauses();
		Iterator it = catchClauses.iterator(), otherIt = otherCatchClauses.iterator();
		for (; it.hasNext(); )
		{
			CatchClause clause = (CatchClause) it.next();
			mapNode(clause, otherIt.hasNext() ? (CatchClause) otherIt.next() : null);
		}
	}

	/**
	 * Every type mapper funnels through here, and only the type node itself is recorded.
	 */
	public void mapType(Type astNode, ASTNode ourNode)
	{
		registerNode(astNode, ourNode);
	}

	/**
	 * A local class declaration. The wrapped declaration is a type declaration, hence a body
	 * declaration, so when both sides have one mapNode dispatches into it and walks its members.
	 */
	public void mapTypeDeclarationStatement(TypeDeclarationStatement astNode, ASTNode ourNode)
	{
		TypeDeclarationStatement ourExpr = (TypeDeclarationStatement) ourNode;

		mapStatement(astNode, ourNode);

		mapNode(astNode.getDeclaration(), ourExpr.getDeclaration());

	}

	/**
	 * Maps `Foo.class`, pairing the type that is written before `.class`.
	 */
	public void mapTypeLiteral(TypeLiteral astNode, ASTNode ourNode)
	{
		TypeLiteral ourExpr = (TypeLiteral) ourNode;

		mapExpression(astNode, ourNode);

		mapNode(astNode.getType(), ourExpr.getType());

	}

	/**
	 * A type parameter such as `T extends A & B`. It is registered, its name is paired, then its
	 * bounds by index.
	 */
	public void mapTypeParameter(TypeParameter astNode, ASTNode ourNode)
	{
		TypeParameter ourExpr = (TypeParameter) ourNode;

		registerNode(astNode, ourNode);

		mapNode(astNode.getName(), ourExpr.getName());

		List typeBounds = astNode.typeBounds(), otherTypeBounds = ourExpr.typeBounds();
		Iterator it = typeBounds.iterator(), otherIt = otherTypeBounds.iterator();
		for (; it.hasNext(); )
		{
			Type type = (Type) it.next();
			mapNode(type, otherIt.hasNext() ? (Type) otherIt.next() : null);
		}
	}

	/**
	 * The part shared by single variable declarations and fragments: it registers the declaration
	 * and pairs its name.
	 */
	public void mapVariableDeclaration(VariableDeclaration astNode, ASTNode ourNode)
	{
		VariableDeclaration ourExpr = (VariableDeclaration) ourNode;

		registerNode(astNode, ourNode);

		mapNode(astNode.getName(), ourExpr.getName());

	}

	/**
	 * A declaration used as an expression, as in the for-loop initializer `int i = 0, j = 1`.
	 * Fragments are paired by index, then modifiers by index, then the shared type.
	 */
	public void mapVariableDeclarationExpression(VariableDeclarationExpression astNode, ASTNode ourNode)
	{
		VariableDeclarationExpression ourExpr = (VariableDeclarationExpression) ourNode;

		mapExpression(astNode, ourNode);

		List fragments = astNode.fragments(), otherFragments = ourExpr.fragments();
		Iterator it = fragments.iterator(), otherIt = otherFragments.iterator();
		for (; it.hasNext(); )
		{
			ASTNode fragment = (ASTNode) it.next();
			mapNode(fragment, otherIt.hasNext() ? (ASTNode) otherIt.next() : null);
		}

		List modifiers = astNode.modifiers(), otherModifiers = ourExpr.modifiers();
		it = modifiers.iterator();
		otherIt = otherModifiers.iterator();
		for (; it.hasNext(); )
		{
			ASTNode modifier = (ASTNode) it.next();
			mapNode(modifier, otherIt.hasNext() ? (ASTNode) otherIt.next() : null);
		}

		mapNode(astNode.getType(), ourExpr.getType());

	}

	/**
	 * A fragment such as `b = 1`. mapVariableDeclaration registers it and pairs the name. Here the
	 * name pair is written again, and the initializer (null when there is none) is paired.
	 */
	public void mapVariableDeclarationFragment(VariableDeclarationFragment astNode, ASTNode ourNode)
	{
		VariableDeclarationFragment ourExpr = (VariableDeclarationFragment) ourNode;

		mapVariableDeclaration(astNode, ourNode);

		mapNode(astNode.getName(), ourExpr.getName());

		mapNode(astNode.getInitializer(), ourExpr.getInitializer());

	}

	/**
	 * A local declaration such as `final int a, b = 1;`. The statement is registered, fragments
	 * and modifiers are paired by index, then the type. With fragments [a, b] against [a], the ast
	 * b is paired with null.
	 */
	public void mapVariableDeclarationStatement(VariableDeclarationStatement astNode, ASTNode ourNode)
	{
		VariableDeclarationStatement ourExpr = (VariableDeclarationStatement) ourNode;

		mapStatement(astNode, ourNode);

		List fragments = astNode.fragments(), otherFragments = ourExpr.fragments();
		Iterator it = fragments.iterator(), otherIt = otherFragments.iterator();
		for (; it.hasNext(); )
		{
			ASTNode fragment = (ASTNode) it.next();
			mapNode(fragment, otherIt.hasNext() ? (ASTNode) otherIt.next() : null);
		}

		List modifiers = astNode.modifiers(), otherModifiers = ourExpr.modifiers();
		it = modifiers.iterator();
		otherIt = otherModifiers.iterator();
		for (; it.hasNext(); )
		{
			ASTNode modifier = (ASTNode) it.next();
			mapNode(modifier, otherIt.hasNext() ? (ASTNode) otherIt.next() : null);
		}

		mapNode(astNode.getType(), ourExpr.getType());

	}

	/**
	 * The condition and then the body are paired; the body is only registered, not walked.
	 */
	public void mapWhileStatement(WhileStatement astNode, ASTNode ourNode)
	{
		WhileStatement ourExpr = (WhileStatement) ourNode;

		mapStatement(astNode, ourNode);

		mapNode(astNode.getExpression(), ourExpr.getExpression());

		mapNode(astNode.getBody(), ourExpr.getBody());

	}

	/**
	 * A wildcard `?`, `? extends T` or `? super T`. It is registered and its bound is paired; the
	 * bound is null for a bare `?`, so two bare wildcards record nothing further.
	 */
	public void mapWildcardType(WildcardType astNode, ASTNode ourNode)
	{
		WildcardType ourExpr = (WildcardType) ourNode;

		mapType(astNode, ourNode);

		mapNode(astNode.getBound(), ourExpr.getBound());

	}

}
