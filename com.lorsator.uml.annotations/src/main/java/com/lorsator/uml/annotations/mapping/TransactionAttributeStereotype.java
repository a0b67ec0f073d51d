/*
 * Maps a javax.ejb.TransactionAttribute annotation to the transaction type tag. apply reads the
 * value member and strips the enum prefix. It then translates the constant to the tag's spelling
 * and passes the result to the inherited apply.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

/**
 * Maps the <code>TransactionAttribute</code> annotation to the EJB transaction type tag.
 *
 */
public class TransactionAttributeStereotype
    extends AbstractProfileService
{
    /**
     * The <code>javax.ejb.TransactionAttribute</code> annotation name.
     */
    public static final String TRANSACTION_ATTRIBUTE_NAME = "javax.ejb.TransactionAttribute";

	/**
     * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#initialize()
     */
    @Override
    public void initialize()
    {
        this.stereotypeName = "andromda_ejb_transaction_type";
    }

    /**
     * The TransactionAttributeType constant, with or without its "TransactionAttributeType."
     * prefix, is stored under the tag's own spelling, for example REQUIRES_NEW gives RequiresNew.
     * An unknown or missing value applies nothing.
     */
    @Override
    public void apply(final Element element, final String value)
    {
        // The member is read as value, so both @TransactionAttribute(REQUIRED) and
        // @TransactionAttribute(value=REQUIRED) are found, because the synchronizer writes a
        // single-member annotation as [value=...].
        String type = this.findTagValue("value", value);
        if (type == null)
            return;
        if (type.startsWith("TransactionAttributeType."))
            type = type.substring("TransactionAttributeType.".length());
        // The constants are matched exactly and case-sensitively. A lowercase or misspelled
        // constant leaves transactionType null, so nothing is applied.
        String transactionType = null;
        if (type.equals("MANDATORY"))
            transactionType = "Mandatory";
        else if (type.equals("NEVER"))
            transactionType = "Never";
        else if (type.equals("NOT_SUPPORTED"))
            transactionType = "NotSupported";
        else if (type.equals("REQUIRED"))
            transactionType = "Required";
        else if (type.equals("REQUIRES_NEW"))
            transactionType = "RequiresNew";
        else if (type.equals("SUPPORTS"))
            transactionType = "Supports";
        if (transactionType != null)
            super.apply(element, transactionType);
    }
}
