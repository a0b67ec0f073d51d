/*
 * Supplies user-facing message strings for the autolayout styles and for evaluation-license and
 * free-license errors and limits. Some of them take a user or project name.
 */
package com.yang.bridges;

public interface IMessageBridge {

		/**
		 * Texts for the aesthetic and hierarchical autolayout styles.
		 */
		public String getAutolayoutAesthetic();
		public String getAutolayoutHierarchical();
		public String licenseFileMissing(String userName);  
		public String getEvaluationLicenseErrorProjectBuild(String pojectName);  
		public String getEvaluationLicenseFeatureLimitation();
		public String getEvaluationLicenseErrorLoadBuild();
		public String getEvaluationLicenseCapabilityLimitation();
		public String getEvaluationLicenseCapabilitySave();
		public String getEvaluationLicenseErrorLoad();	
		public String getFreeLicenseSharedProjectError(String pojectName);
		public String getFreeLicenseDiagramLicenseError();
		public String getFreeLicenseDiagramCreatorError();
		public String getFreeLicenseFeatureLimitation();
		public String getFreeLicenseAdvancedPrint();
		public String getFreeLicenseGenerationCollaborationLimitation();
		public String getFreeLicenseGenerationSequenceLimitation();
		public String getFreeLicenseProjectProhibitedError(String pojectName);
}
