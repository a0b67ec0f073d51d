/*
 * Supplies message texts to the bridge interface by looking each one up in UMLResources under a
 * fixed numeric key; no method holds state or builds text itself.
 */
package com.lorsator.uml.ui.diagrams.bridges;

import com.lorsator.uml.resources.UMLResources;
import com.pelteno.bridges.IMessageBridge;

public class MessageBridge implements IMessageBridge {

   public String getAutolayoutAesthetic() {
      return UMLResources.getString(618);
   }

   public String getAutolayoutHierarchical() {
      return UMLResources.getString(617);  
   }

   /**
    * Evaluation and free license texts each have their own keys; a caller picks the message by
    * method and never passes a key.
    */
   public String getEvaluationLicenseCapabilityLimitation() {
      return UMLResources.getString(1059);
   }

   public String getEvaluationLicenseCapabilitySave() {
      return UMLResources.getString(1045);
   }

   public String getEvaluationLicenseErrorLoad() {
      return UMLResources.getString(1046);
   }

   public String getEvaluationLicenseErrorLoadBuild() {
      return UMLResources.getString(1060);
   }

   /**
    * Passes the project name along with the key to the two-argument lookup, so the returned text
    * can carry it; the free-license project errors below do the same.
    */
   public String getEvaluationLicenseErrorProjectBuild(String project) {
      return UMLResources.getString(1122, project);
   }

   public String getEvaluationLicenseFeatureLimitation() {
      return UMLResources.getString(1013);
   }

   public String getFreeLicenseAdvancedPrint() {
      return UMLResources.getString(1354);
   }
   
   public String getFreeLicenseDiagramCreatorError() {
      return UMLResources.getString(1243);
   }
   
   public String getFreeLicenseDiagramLicenseError() {
      return UMLResources.getString(1244);
   }
   
   public String getFreeLicenseFeatureLimitation() {
      return UMLResources.getString(1241);
   }
   
   public String getFreeLicenseGenerationCollaborationLimitation() {
      return UMLResources.getString(1245);
   }
   
   public String getFreeLicenseGenerationSequenceLimitation() {
      return UMLResources.getString(1246);
   }
   
   public String getFreeLicenseProjectProhibitedError(String project) {
      return UMLResources.getString(1242, project);
   }

   public String getFreeLicenseSharedProjectError(String project) {
      return UMLResources.getString(1240, project);
   }

   /**
    * Same lookup, with the missing file's path as its argument.
    */
   public String licenseFileMissing(String path) {
      return UMLResources.getString(1137, path);
   }
}
