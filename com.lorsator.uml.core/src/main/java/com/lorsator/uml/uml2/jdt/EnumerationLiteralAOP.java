package com.lorsator.uml.uml2.jdt;

import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.uml2.model.builders.IEnumerationLiteralBuilder;
import com.lorsator.uml.util.message.LogManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * An AOP that adds or modifies an enumeration literal.
 */
public class EnumerationLiteralAOP extends AbstractAOP {

	/**
	 * The enum model.
	 */
	public IEnumerationLiteralBuilder builder;

	/**
	 * Create an enumeration literal AOP.
	 * @param builder is an enumeration literal builder.
	 */
	public EnumerationLiteralAOP(IEnumerationLiteralBuilder builder) {
		super(builder.getJavaType().getCompilationUnit());
		this.builder = builder;
	}

	/**
	 * Get the enumeration literal builder of this AOP.
	 * @return the builder.
	 */
	public IEnumerationLiteralBuilder getBuilder() {
		return builder;
	}

	/**
	 * Do not apply the operation if its builder is dirty.
	 */
	@Override
	public boolean shouldSkip() {
		return builder.isReadOnly();
	}
	
	/**
	 * Called when the operation is rolled back.
	 */
	@Override
	public void execute(IProgressMonitor monitor) {
		builder.isHidden();
	}
	
	/**
	 * Apply the operation.
	 */
	@Override
	public void redo(IProgressMonitor monitor) throws JavaModelException {
		if (shouldSkip()) return;
		// A null field means a new literal is added; otherwise the existing literal's source is
		// replaced.
		IField field = builder.getField();
		IType type = builder.getJavaType();
		// The source of the literal
		String fieldString = PointsFactory.getJavaCodeManager().getCodeGenerator().generateEnumerationLiteral(type, builder);
		try {
			if (field == null) {
				ISourceRange typeRange = type.getSourceRange();
				String typeSource = type.getSource();
				// End of the last enum constant, -1 if there is none
				int maxInterfaceOrTypeDeclarationEnd = -1;
				// Start of the first member
				int insertionPosition = typeRange.getOffset() + typeRange.getLength();
				IJavaElement[] children = type.getChildren();
				// Find last enum constant and first member
				for (int i = 0; i < children.length; i++) {
					IMember member = (IMember) children[i];
					ISourceRange range = member.getSourceRange();
					int offset = range.getOffset();
					// Only enum-constant fields count as literals; other members only lower
					// insertionPosition.
					if (Flags.isEnum(member.getFlags()) 
							&& member.getElementType() == IJavaElement.FIELD) {
						int tmp = range.getOffset() + range.getLength();
						if (tmp > maxInterfaceOrTypeDeclarationEnd) {
							maxInterfaceOrTypeDeclarationEnd = tmp;
						}
					}
					if (insertionPosition > offset) insertionPosition = offset;
				}
				// Find enum statement termination ';' or '{'
				if (maxInterfaceOrTypeDeclarationEnd == -1) {
					int localPosition = insertionPosition - typeRange.getOffset();
					int relativeOffset = typeSource.lastIndexOf(';', localPosition);
					if (relativeOffset == -1) {
						relativeOffset = typeSource.lastIndexOf('{', localPosition);
						if (relativeOffset == -1) return;
						// After '{' the position is one past it. A ';' found above gives its own
						// offset instead.
						maxInterfaceOrTypeDeclarationEnd = typeRange.getOffset() + relativeOffset + 1;
					} else {
						maxInterfaceOrTypeDeclarationEnd = typeRange.getOffset() + relativeOffset;
					}
					// The first literal gets a terminating ";"
					fieldString = fieldString + ";";
				}
				modifier.addNewMember(type, fieldString, 
						72, 
						false,
						false);
			} else {
				// Modify the existing enum field
				modifier.modifyMember(field, fieldString);
			}
		} catch (JavaModelException e) {
			// Logged and rethrown so AtomicOperationCoordinator rolls back every enabled
			// operation.
			LogManager.error(e);
			LogManager.debug("[" + fieldString + "]");
			// Cause AtomicOperationCoordinator to rollback
			throw e;
		}
	}
	
	/**
	 * Validate the operation.
	 */
	@Override
	public void validate(IProgressMonitor monitor) throws JavaModelException {
		if (shouldSkip()) return;
		builder.isVisible();
	}

}
