/*
 * Supplies user-facing texts: two autolayout labels and license messages for evaluation and free
 * licenses. The methods that take a project name or path return a message about that subject, and
 * the others return fixed texts.
 */
package com.pelteno.bridges;

public interface IMessageBridge
{
  public String getAutolayoutAesthetic();

  public String getAutolayoutHierarchical();

  /**
   * Takes the path of the license file so the returned text can name it.
   */
  public String licenseFileMissing(String path);

  public String getEvaluationLicenseErrorProjectBuild(String projectName);

  public String getEvaluationLicenseFeatureLimitation();

  public String getEvaluationLicenseErrorLoadBuild();

  public String getEvaluationLicenseCapabilityLimitation();

  public String getEvaluationLicenseCapabilitySave();

  public String getEvaluationLicenseErrorLoad();

  public String getFreeLicenseSharedProjectError(String projectName);

  public String getFreeLicenseDiagramLicenseError();

  public String getFreeLicenseDiagramCreatorError();

  public String getFreeLicenseFeatureLimitation();

  public String getFreeLicenseAdvancedPrint();
  
  public String getFreeLicenseGenerationCollaborationLimitation();
  public String getFreeLicenseGenerationSequenceLimitation();
   
	public String getFreeLicenseProjectProhibitedError(String projectName);
}
