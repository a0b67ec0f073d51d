/*
 * Answers the bridge interface's environment queries by returning fixed identifiers or delegating
 * to the plugin, file, resource and model helpers, and turns license error states into dialog
 * creators. Message methods build a runnable dialog with a title from UMLResources and queue it
 * with Display.asyncExec, so they return at once and the dialog opens later on the UI thread. lock
 * and unlock map onto flushing and resetting a project's model. The class keeps no fields, so
 * every call is independent.
 */
package com.lorsator.uml.ui.diagrams.bridges;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.EcoreModelUtils;
import com.lorsator.uml.resources.IDiagramConstants;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.util.ErrorMessageDialogRunnable;
import com.lorsator.uml.ui.util.FeatureInformationMessageDialogRunnable;
import com.lorsator.uml.ui.util.InformationMessageDialogRunnable;
import com.lorsator.uml.ui.util.WarningMessageDialogRunnable;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.FileUtil;
import com.lorsator.uml.util.license.ErrorDialogCreator;
import com.lorsator.uml.util.ui.QuotaErrorDialogCreator;
import com.pelteno.bridges.ISystemBridge;
import com.pelteno.license.IErrorDialogCreator;
import com.pelteno.license.LicenseException;
import com.pelteno.utils.InetAddressInfo;

import java.net.URL;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.Bundle;

public class SystemBridge implements ISystemBridge {

   public String getBuildID() {
      return "20070629";
   }

   /**
    * Collects the project's files that match any diagram extension.
    */
   public Collection getDiagramFiles(IProject project) {
      return FileUtil.findFilesByExtension(project, IDiagramConstants.Extension.ALL_EXTENSIONS, true);
   }

   /**
    * Maps an EMF resource back to its workspace resource through EcoreModelUtils.
    */
   public IResource getIResource(Resource resource) {
      return EcoreModelUtils.findWorkspaceResource(resource);
   }

   public URL getInstallURL() {
      return UMLPlugin.getInstallURL();
   }

   public String getLicensePluginID() {
      return "com.lorsator.uml.std";
   }

   public String getLocalHostName() {
      return SystemResourcesManager.getLocalHostName();
   }

   public InetAddressInfo[] getNameIPs() {
      return SystemResourcesManager.getNetworkAddresses();
   }

   public String getNatureID() {
      return "com.lorsator.uml.std.Nature";
   }

   /**
    * Same value as getWorkspaceResourceURL: the Eclipse platform URI prefix for workspace
    * resources.
    */
   public String getPlatformResource() {
      return "platform:/resource";
   }

   public Bundle getPluginBundle() {
      return UMLPlugin.getDefault().getBundle();
   }

   public Resource getResource(URI uri, boolean mustExist) {
      return UMLModelHelper.loadResource(uri, mustExist);
   }

   public Shell getShell() {
      return UMLPlugin.getShell();
   }

   public IPath getUserLicenseFilePath(String userName) {
      return FileUtil.getUserPath(userName);
   }

   public String getUserName() {
      return SystemResourcesManager.getUserName();
   }

   public String getVersion() {
      return "2.1.0";
   }

   public String getWorkspaceResourceURL() {
      return "platform:/resource";
   }

   public void checkStartup() { // this is forcing the activation of the plugin
      UMLPlugin.getDefault();
   }

   public IErrorDialogCreator createErrorDialogCreator(String errorMessage) {
      return new ErrorDialogCreator(errorMessage);
   }

   /**
    * Uses the same title key as showErrorMessage; the caller's text becomes the header.
    */
   public Runnable createErrorMessageDialogRunnable(String headerMessage) {
      return new ErrorMessageDialogRunnable(UMLResources.getString(421),
         headerMessage);
   }

   /**
    * Cases 0 and 10000 share one message, 10010 builds a quota dialog from the product codes and
    * quantity, and unknown types fall to the default text. Only case 10001 reads errorCode: 1000
    * selects one message, any other value the text that createStateErrorMessageDialogCreator
    * always uses for 10001.
    */
   public IErrorDialogCreator createStateErrorDialogCreator(int errType, int errorCode, List productCodes,
      int msgQuantity) {    
      switch (errType) {
         case 0:
         case 10000:
            return new ErrorDialogCreator(UMLResources.getString(1008));
         case 10:
            return new ErrorDialogCreator(UMLResources.getString(1010));
         case 15:
            return new ErrorDialogCreator(UMLResources.getString(1101));
         case 100:
            return new ErrorDialogCreator(UMLResources.getString(1350));
         case 10010:
            return new QuotaErrorDialogCreator(productCodes, msgQuantity);
         case 1000:
            return new ErrorDialogCreator(UMLResources.getString(1009));
         case 10001:
            String errorMessage;
            if (errorCode == 1000) {
               errorMessage = UMLResources.getString(1012);
            } else {
               errorMessage = UMLResources.getString(1007);
            }
            return new ErrorDialogCreator(errorMessage);
         default:
            return new ErrorDialogCreator(UMLResources.getString(1011));
      }

   }

   /**
    * Maps the same state codes as createStateErrorDialogCreator without an error code, so 10001
    * has one message; 10100 exists only here and also supplies a dialog title.
    */
   public IErrorDialogCreator createStateErrorMessageDialogCreator(int errType, List productCodes, int msgQuantity) {
      switch (errType) {
         case 10:
            return new ErrorDialogCreator(UMLResources.getString(1010));
         case 0:
         case 10000:
            return new ErrorDialogCreator(UMLResources.getString(1008));
         case 15:
            return new ErrorDialogCreator(UMLResources.getString(1101));
         case 1000:
            return new ErrorDialogCreator(UMLResources.getString(1009));
         case 100:
            return new ErrorDialogCreator(UMLResources.getString(1350));
         case 10010:
            return new QuotaErrorDialogCreator(productCodes, msgQuantity);
         case 10001:
            return new ErrorDialogCreator(UMLResources.getString(1007));
         case 10100:
            String message = UMLResources.getString(1102);
            String title = UMLResources.getString(1103);
            return new ErrorDialogCreator(message, title);
         default:
            return new ErrorDialogCreator(UMLResources.getString(1011));
      }
   }

   /**
    * Locking delegates to flushing the project's model; unlock below resets the project.
    */
   public void lock(IProject project) {
      UMLModelCore.flushModel(project);
   }

   public void showErrorMessage(String message, boolean flushResource) {
      ErrorMessageDialogRunnable runnable = new ErrorMessageDialogRunnable(UMLResources
         .getString(421), message);

      // With flushResource set, a LicenseException carrying the same text is attached to the
      // runnable before it is queued.
      if (flushResource) {
         runnable.setException(new LicenseException(message));
      }

      // asyncExec returns without waiting, so the caller cannot tell when or whether the user saw
      // the dialog.
      Display.getDefault().asyncExec(runnable);
   }

   /**
    * Feature and information dialogs share title key 424 but use different runnable types.
    */
   public void showFeatureMessage(String message) {
      FeatureInformationMessageDialogRunnable runnable = new FeatureInformationMessageDialogRunnable(UMLResources
         .getString(424), message);
      Display.getDefault().asyncExec(runnable);
   }

   public void showInformationMessage(String message) {
      InformationMessageDialogRunnable runnable = new InformationMessageDialogRunnable(UMLResources
         .getString(424), message);
      Display.getDefault().asyncExec(runnable);
   }

   /**
    * Prefixes the user name in brackets, e.g. user dev1 gives "[dev1]" followed by the looked-up
    * text, which itself receives the name too, then shows it as a feature message.
    */
   public void showPersonalLimitations(String userName) {
      String limitationMessage = UMLResources.getString(1057,
         userName);
      showFeatureMessage("[" + userName + "]" + limitationMessage);
   }

   /**
    * Warning dialogs use their own title key, 422, distinct from the error title 421.
    */
   public void showWarningMessage(String message) {
      WarningMessageDialogRunnable runnable = new WarningMessageDialogRunnable(UMLResources
         .getString(422), message);

      Display.getDefault().asyncExec(runnable);
   }

   public void unlock(IProject project) {
      UMLModelCore.resetProject(project);
   }

}
