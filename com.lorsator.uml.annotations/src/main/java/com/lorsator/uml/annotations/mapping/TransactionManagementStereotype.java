package com.lorsator.uml.annotations.mapping;

/**
 * Maps the <code>TransactionManagement</code> stereotype.
 */
public class TransactionManagementStereotype
    extends AbstractProfileService
{
    /**
     * The stereotype name
     * to indicate transaction management responsibilities for a bean.
     */
    public static final String TRANSACTION_MANAGEMENT_NAME = "javax.ejb.TransactionManagement";

	/**
     * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#initialize()
     */
    @Override
    public void initialize()
    {
        // There is no apply override, so the value is handled by the inherited apply under this
        // name.
        this.stereotypeName = "andromda_ejb_transaction_management";
    }
}
