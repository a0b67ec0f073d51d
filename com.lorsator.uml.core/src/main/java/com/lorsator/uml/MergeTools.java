/*
 * Reads and writes parts of Eclipse JDT DOM nodes for a merge. Getters read node properties
 * directly. Most setters route changes through the shared MergeTargetRewrite with replaceList or
 * setOrRemove; the Initializer body setter is the one exception. Package-level values
 * (annotations, header, Javadoc) are reached through the compilation unit's PackageDeclaration, so
 * a unit in the default package gets null, an empty list, no change or an exception. String forms
 * of annotations and Javadoc are memoised per node in two HashMaps. Javadoc lookup can fall back
 * to scanning the unit's comment list and attaching what it finds.
 */
package com.lorsator.uml;

import com.lorsator.uml.jdt.merge.MergeTargetRewrite;
import com.lorsator.uml.util.jdt.CommentHelper;
import com.pelteno.utils.StringUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.Comment;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.IExtendedModifier;
import org.eclipse.jdt.core.dom.Initializer;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MemberRef;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodRef;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

public class MergeTools
{

    /**
     * mergeData receives every change made by the setters below except setBody(Initializer,
     * Block).
     */
    public MergeTools( MergeTargetRewrite mergeData )
    {
        annotationCache = new HashMap();
        commentCache    = new HashMap();
        this.mergeData  = mergeData;
    }

    /**
     * The whole package annotation list is replaced; a unit with no package declaration is
     * rejected instead of being ignored.
     */
    public void setAnnotations( CompilationUnit cu, List values )
    {
        if (cu.getPackage() != null)
        {
            mergeData.replaceList( cu, PackageDeclaration.ANNOTATIONS_PROPERTY, values );
        } else {
            throw new UnsupportedOperationException("default package");
        }
    }

    /**
     * Returns the node's own annotation list, or the immutable Collections.EMPTY_LIST when there
     * is no package declaration, so callers must not add to the result in that case.
     */
    public List getAnnotations( CompilationUnit cu )
    {
        List list;
        PackageDeclaration pd;
        pd = cu.getPackage();
        if( pd != null)
        {
            list = pd.annotations();
            return list;
        } else {
            return Collections.EMPTY_LIST;
        }

    }

    public void setArguments( EnumConstantDeclaration parent, List values )
    {
        mergeData.replaceList( parent, EnumConstantDeclaration.ARGUMENTS_PROPERTY, values );
    }

    public List getArguments( EnumConstantDeclaration parent )
    {
        return parent.arguments();
    }

    /**
     * The copy places the block in the parent's AST, so a block taken from another AST can be
     * passed in.
     */
    public void setBody( Initializer parent, Block block )
    {
        // The initializer body is replaced directly with a copy, not through the rewrite.
        parent.setBody( (Block)ASTNode.copySubtree(parent.getAST(), block) );
    }

    /**
     * Unlike the Initializer overload, the block is handed to the rewrite without being copied
     * first.
     */
    public void setBody( MethodDeclaration parent, Block block )
    {
        mergeData.setOrRemove( parent, MethodDeclaration.BODY_PROPERTY, block );
    }

    public Block getBody( Initializer parent )
    {
        return parent.getBody();
    }

    public Block getBody( MethodDeclaration parent )
    {
        return parent.getBody();
    }

    public void setExceptions( MethodDeclaration parent, List values )
    {
        mergeData.replaceList( parent, MethodDeclaration.THROWN_EXCEPTIONS_PROPERTY, values );
    }

    public List getExceptions( MethodDeclaration parent )
    {
        return parent.thrownExceptions();
    }

    /**
     * Does nothing without a package declaration. A header that CommentHelper considers empty
     * leaves javadoc null, so setOrRemove receives null; any other header is turned into a Javadoc
     * node by CommentHelper.getJavadoc.
     */
    public void setHeader( CompilationUnit cu, String header )
    {
        Javadoc javadoc = null;
        PackageDeclaration pd;
        pd = cu.getPackage();
        if( pd == null )
        {
            return;
        }

        if ( ! CommentHelper.isEmptyComment(header) )
            javadoc = CommentHelper.getJavadoc( header );

        mergeData.setOrRemove( pd, PackageDeclaration.JAVADOC_PROPERTY, javadoc );
    }

    /**
     * Only the Javadoc already attached to the package is rendered; unlike
     * getJavadoc(CompilationUnit), the comment list is not searched.
     */
    public String getHeader( CompilationUnit cu )
    {
        PackageDeclaration pd;
        pd = cu.getPackage();
        if( pd == null )
        {
            return null;
        }

        Javadoc javadoc = pd.getJavadoc();

        if( javadoc == null )
        {
            return null;
        }

        return javadoc.toString();
    }

    public void setInitializer( VariableDeclarationFragment parent, Expression expression )
    {
        mergeData.setOrRemove( parent, VariableDeclarationFragment.INITIALIZER_PROPERTY, expression );
    }

    public Expression getInitializer( VariableDeclarationFragment parent )
    {
        return parent.getInitializer();
    }

    /**
     * The Javadoc is deep-copied into the unit's AST before it is given to the rewrite; nothing
     * happens without a package declaration.
     */
    public void setJavadoc( CompilationUnit cu, Javadoc javadoc )
    {
        PackageDeclaration pd;
        pd = cu.getPackage();
        if( pd != null )
        {
            mergeData.setOrRemove( pd , PackageDeclaration.JAVADOC_PROPERTY , ASTNode.copySubtree(cu.getAST(), javadoc ) );
        }
    }

    /**
     * parent.getJavadocProperty() picks the right property for each BodyDeclaration subtype, so
     * one method serves types, methods, fields and enum constants alike.
     */
    public void setJavadoc(BodyDeclaration parent, Javadoc javadoc) {
        mergeData.setOrRemove(parent, parent.getJavadocProperty(), ASTNode.copySubtree(parent.getAST(), javadoc));
    }

    /**
     * When the package has no attached Javadoc, a doc comment found by findJavadoc is attached
     * with pd.setJavadoc, which changes the AST, so later calls read it directly; if none is found
     * the Javadoc stays null.
     */
    public Javadoc getJavadoc( CompilationUnit cu )
    {
        PackageDeclaration pd;
        pd = cu.getPackage();
        if (pd != null)
        {
            Javadoc javadoc = pd.getJavadoc();
            if( javadoc == null )
            {
                javadoc = findJavadoc(pd);
                pd.setJavadoc(javadoc);
            }
            return javadoc;
        }
        return null;
    }

    /**
     * The comment-list fallback and attachment happen only for enum constants; any other
     * declaration returns its attached Javadoc or null.
     */
    public Javadoc getJavadoc(BodyDeclaration parent)
    {
        org.eclipse.jdt.core.dom.Javadoc javadoc = parent.getJavadoc();
        // 72 is ASTNode.ENUM_CONSTANT_DECLARATION
        if (javadoc == null && parent.getNodeType() == 72)
        {
            javadoc = findJavadoc(parent);
            parent.setJavadoc(javadoc);
        }
        return javadoc;
    }

    /**
     * The modifiers property comes from the parent itself, so any BodyDeclaration subtype is
     * handled.
     */
    public void setModifiers(BodyDeclaration parent, List values)
    {
        mergeData.replaceList(parent, parent.getModifiersProperty(), values);
    }

    public List getModifiers(BodyDeclaration parent)
    {
        return parent.modifiers();
    }

    public void setParameters(MethodDeclaration parent, List values)
    {
        mergeData.replaceList(parent, MethodDeclaration.PARAMETERS_PROPERTY, values);
    }

    public List getParameters(MethodDeclaration parent)
    {
        return parent.parameters();
    }

    public void setReturnType(MethodDeclaration parent, Type type)
    {
        mergeData.setOrRemove(parent, MethodDeclaration.RETURN_TYPE2_PROPERTY, type);
    }

    public Type getReturnType(MethodDeclaration parent)
    {
        return parent.getReturnType2();
    }

    /**
     * TypeDeclaration and EnumDeclaration each define their own super-interface property, hence
     * the two overloads.
     */
    public void setSuperInterfaces(TypeDeclaration parent, List values)
    {
        mergeData.replaceList(parent, TypeDeclaration.SUPER_INTERFACE_TYPES_PROPERTY, values);
    }

    public void setSuperInterfaces(EnumDeclaration parent, List values)
    {
        mergeData.replaceList(parent, EnumDeclaration.SUPER_INTERFACE_TYPES_PROPERTY, values);
    }

    public List getSuperInterfaces(TypeDeclaration parent)
    {
        return parent.superInterfaceTypes();
    }

    public List getSuperInterfaces(EnumDeclaration parent)
    {
        return parent.superInterfaceTypes();
    }

    public void setSuperclass(TypeDeclaration parent, Type type)
    {
        mergeData.setOrRemove(parent, TypeDeclaration.SUPERCLASS_TYPE_PROPERTY, type);
    }

    public Type getSuperclass(TypeDeclaration parent)
    {
        return parent.getSuperclassType();
    }

    public void setType(FieldDeclaration parent, Type type)
    {
        mergeData.setOrRemove(parent, FieldDeclaration.TYPE_PROPERTY, type);
    }

    public Type getType(FieldDeclaration parent)
    {
        return parent.getType();
    }

    /**
     * containsKey is tested rather than the fetched value, so a cached null is returned as is. For
     * example, a unit without a package stores null on the first call, and later calls return null
     * without recomputing.
     */
    public String annotations( CompilationUnit cu )
    {
        PackageDeclaration pd;
        String packageAnnotations = (String)annotationCache.get(cu);
        if (annotationCache.containsKey(cu))
        {
            return packageAnnotations;
        } else
        {
            pd = cu.getPackage();
            if (pd != null)
                packageAnnotations = findAnnotations( pd.annotations() );
            annotationCache.put(cu, packageAnnotations);
            return packageAnnotations;
        }
    }

    /**
     * Shares annotationCache with the CompilationUnit overload; the value is the joined annotation
     * text from findAnnotations, or null.
     */
    public String annotations(BodyDeclaration feature)
    {
        String result = (String)annotationCache.get(feature);
        if(annotationCache.containsKey(feature))
        {
            return result;
        } else
        {
            result = findAnnotations( feature.modifiers() );
            annotationCache.put( feature, result );
            return result;
        }
    }

    /**
     * A doc comment matches only if it starts at exactly the node's start position. For a node at
     * offset 120, a doc comment at 120 is returned, but one at 100 followed by whitespace is not.
     * The first match wins. Null is returned when nothing matches or the node's root is not a
     * CompilationUnit.
     */
    public org.eclipse.jdt.core.dom.Javadoc findJavadoc( ASTNode node )
    {
        ASTNode rootelement = node.getRoot();
        if( rootelement != null && rootelement.getNodeType() == ASTNode.COMPILATION_UNIT )
        {
            CompilationUnit cu = (CompilationUnit)rootelement;
            int startposition = node.getStartPosition();
            Iterator iterator = cu.getCommentList().iterator();
            do
            {
                if( !iterator.hasNext() ) break;
                Comment comment = (Comment)iterator.next();
                if( comment.getStartPosition() == startposition && comment.isDocComment() )
                {
                	return (org.eclipse.jdt.core.dom.Javadoc)comment;
                }
            }while( true );
            return null;
        } else
        {
            return null;
        }
    }

    /**
     * On a cache miss, getJavadoc may attach a found comment to the package as a side effect; null
     * results are cached too.
     */
    public String javadoc( CompilationUnit cu )
    {
        Javadoc javadoc;
        String result;
        String cachedCommentString = (String)commentCache.get(cu);
        if (commentCache.containsKey(cu))
        {
            return cachedCommentString;
        } else
        {
            javadoc = getJavadoc( cu );
            if( javadoc == null )
            {
                commentCache.put(cu, null);
                return null;
            }
            result = javadoc.toString();
            commentCache.put(cu, result);
            return result;
        }
    }

    /**
     * Same caching as the CompilationUnit overload; for enum constants the first call may attach a
     * found doc comment to the node.
     */
    public String javadoc( BodyDeclaration node )
    {
        Javadoc javadoc;
        String result;
        String cachedCommentString = (String)commentCache.get(node);
        if (commentCache.containsKey(node))
        {
            return cachedCommentString;
        } else
        {
            javadoc = getJavadoc( node );
            if( javadoc == null )
            {
                commentCache.put(node, null);
                return null;
            }
            result = javadoc.toString();
            commentCache.put(node, result);
            return result;
        }
    }

    /**
     * Rebuilds name, text and reference nodes inside the target AST by recursion, and returns null
     * for any other node type. Qualifiers are recursed into only when present, so a null qualifier
     * stays null in the copy.
     */
    public ASTNode cloneTagElement( AST ast, ASTNode node )
    {
        switch( node.getNodeType() )
        {
            case ASTNode.QUALIFIED_NAME :
                QualifiedName qn = (QualifiedName)node;
                return ast.newQualifiedName(
                        (Name)cloneTagElement( ast, qn.getQualifier() ),
                        (SimpleName)cloneTagElement( ast, qn.getName() )
                );
            case ASTNode.SIMPLE_NAME :
                SimpleName sn = (SimpleName)node;
                return ast.newSimpleName(sn.getIdentifier());

            case ASTNode.TEXT_ELEMENT :
                TextElement element = (TextElement)node;
                TextElement clone = ast.newTextElement();
                clone.setText( element.getText() );
                return clone;

            case ASTNode.METHOD_REF :
                MethodRef methodRef1 = (MethodRef)node;
                MethodRef clonedMethodRef = ast.newMethodRef();
                clonedMethodRef.setName( (SimpleName)cloneTagElement( ast, methodRef1.getName() ) );
                Name q = methodRef1.getQualifier() == null ? null : (Name)cloneTagElement( ast, methodRef1.getQualifier() );
                clonedMethodRef.setQualifier(q);
                return clonedMethodRef;

            case ASTNode.MEMBER_REF :
                MemberRef memberRef = (MemberRef)node;
                MemberRef clonedMemberRef = ast.newMemberRef();
                clonedMemberRef.setName( (SimpleName)cloneTagElement( ast ,memberRef.getName() ) );
                clonedMemberRef.setQualifier( memberRef.getQualifier() == null ? null : (Name)cloneTagElement( ast , memberRef.getQualifier() ) );
                return clonedMemberRef;
        }
        return null;
    }

    public String findAnnotations( List modifiers )
    {
        String finalDocs;
        StringBuffer buffer = new StringBuffer();
        Iterator il = modifiers.iterator();
        while( il.hasNext() )
        {
            IExtendedModifier em = (IExtendedModifier)il.next();
            if( em.isAnnotation() )
            {
                buffer.append( em.toString() ) ;
            }
            if( il.hasNext() )
            {
                buffer.append( " " );
            }
        }
        finalDocs = buffer.toString().trim();
        if( finalDocs.length() == 0 )
        {
            finalDocs = null;
        }
        return finalDocs;

    }

	/**
	 * Named tags only: the untagged description tag is skipped. A leading text fragment has its
	 * leading tabs and spaces trimmed. Each text fragment that directly follows another text
	 * fragment is moved into a new untagged tag inserted after the original and after any tags
	 * already inserted. Tags and fragments are walked over array snapshots, so the edits do not
	 * disturb the loops and new tags are not revisited.
	 */
	public void removeLeadingSpace( org.eclipse.jdt.core.dom.Javadoc javadoc ) {

		if ( javadoc == null ) return;
		AST ast = javadoc.getAST();
		Object[] tags = javadoc.tags().toArray();
		for( int i = 0; i < tags.length; ++i ) {
			TagElement tagelement = (TagElement)tags[i];
			String tagName = tagelement.getTagName();
			int tagElementIndex = 0;
			TextElement previousElement = null;
			if( tagName != null && tagName.length() > 0 ) {
				// The position is looked up afresh because tags inserted for earlier tags shift
				// it. A tag now at index 2 gets its new tags from index 3 onwards.
				tagElementIndex = javadoc.tags().indexOf(tagelement) + 1;
				Object frags[] = tagelement.fragments().toArray();
				for( int frgi = 0; frgi < frags.length; ++frgi ) {
					// If the first fragment is not text, previousElement stays null, so the next
					// text fragment is kept rather than moved.
					if( frgi == 0  ){
						if( frags[frgi] instanceof TextElement ) {
							previousElement = (TextElement)frags[frgi];
							String nneText = previousElement.getText();
							if(nneText != null) {
								String t1 = StringUtil.trimLeadingTabsAndSpaces(nneText);
								previousElement.setText(t1);
							}
						}
					} else if( frags[frgi] instanceof TextElement ) {
						TextElement textFragment = (TextElement)frags[frgi];
						if(previousElement != null) {
							// move each following text fragment into its own tag element
							TagElement newTagElement = ast.newTagElement();
							ASTNode textElement = ASTNode.copySubtree(ast, textFragment);
							if (tagElementIndex < javadoc.tags().size())
								javadoc.tags().add(tagElementIndex, newTagElement);
							else
								javadoc.tags().add(newTagElement);
							tagElementIndex++;
							newTagElement.fragments().add(textElement);
							// The original fragment is removed only after it has been copied into
							// the new tag, so its text is kept exactly once.
							tagelement.fragments().remove(textFragment);
						}
						previousElement = textFragment;
					} else {
						// Any non-text fragment, such as a name or a reference, breaks a run of
						// text fragments.
						previousElement = null;
					}
				}
			}
		}
	}

    /**
     * Both caches are keyed by the node object and hold a String or null; annotationCache holds
     * findAnnotations results and commentCache holds rendered Javadoc.
     */
    public HashMap            annotationCache;
    public HashMap            commentCache;
    public MergeTargetRewrite mergeData;
}
