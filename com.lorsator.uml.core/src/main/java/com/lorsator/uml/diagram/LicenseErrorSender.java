/*
 * Callback that reports a license error together with whether the program may still run.
 */
package com.lorsator.uml.diagram;

import com.pelteno.license.IErrorDialogCreator;

public interface LicenseErrorSender
{
    /**
     * Sender that does nothing, for callers that need a non-null sender but report nothing.
     */
    public static final LicenseErrorSender NULL_SENDER = new LicenseErrorSender()
    {
        public void sendLicenseError(IErrorDialogCreator ec, boolean canRun)
        {
        }
    };
    
    public void sendLicenseError(IErrorDialogCreator ec, boolean canRun);

}
