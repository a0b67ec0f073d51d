/*
 * Holds one connection between a source and a target LayoutNode2, with its bendpoint array, a
 * label, a fixed flag, a highlight flag and free user data. Bendpoint drags work in two steps:
 * saveBendpoints takes a snapshot of the current points, and each later moveBendpoints call
 * rebuilds every point from that snapshot. The shift is therefore applied relative to the saved
 * positions and does not add up over repeated calls.
 */
package com.lorsator.uml.diagram;

public class ConnectionPath
{
	public Point3D2 [] bendpoints;
	public LayoutNode2 targetEnd;
	public LayoutNode2 sourceEnd;
	private Point3D2 [] savedBendpoints = null;
	private boolean fixed = false;
	public boolean highlighted = false;
	public Object userData;
  private String label;

	public ConnectionPath(LayoutNode2 sourceEnd, LayoutNode2 targetEnd)
	{
		this(sourceEnd, targetEnd, new Point3D2[]{}, false);
	}

	public ConnectionPath(LayoutNode2 sourceEnd, LayoutNode2 targetEnd, Point3D2 [] bendpoints, boolean fixed)
	{
		this.targetEnd = targetEnd;
		this.sourceEnd = sourceEnd;
		this.bendpoints = bendpoints;
        // A null array is replaced by an empty one, so getBendpoints and the loops below never see
        // null.
        if(bendpoints == null) this.bendpoints = new Point3D2[]{};
		this.fixed = fixed;
        this.label = new String("");
	}

	public ConnectionPath(LayoutNode2 sourceEnd, LayoutNode2 targetEnd, ConnectionPath sample)
	{
		this.targetEnd = targetEnd;
		this.sourceEnd = sourceEnd;
		this.fixed = sample.fixed;
        this.label = sample.label;
		// Only the array is new: System.arraycopy copies references, so both paths share the same
		// Point3D2 objects.
		Point3D2 [] di = sample.getBendpoints();
		this.bendpoints = new Point3D2[di.length];
		System.arraycopy(di, 0, this.bendpoints, 0, di.length);
	}

	public Point3D2 [] getBendpoints()
	{
		return bendpoints;
	}

	public LayoutNode2 getTargetEnd()
	{
		return targetEnd;
	}

	public LayoutNode2 getSourceEnd()
	{
		return sourceEnd;
	}

	public void saveBendpoints()
	{
		// Builds new Point3D2 objects instead of keeping the current ones, because moveBendpoints
		// changes the current points in place.
		this.savedBendpoints = new Point3D2[this.bendpoints.length];
		for(int i = 0; i < this.bendpoints.length; i++)
		{
			savedBendpoints[i] = new Point3D2(bendpoints[i]);
		}
	}

	// Restores the saved bendpoints, then transforms, translates and transforms them back.
	public void moveBendpoints(PointTransform afterTransform, PointTransform beforeTransform, int X, int Y)
	{
		// Without an earlier saveBendpoints there is no base to move from, so the call does
		// nothing.
		if(savedBendpoints == null)
		{
			return;
		}
		for(int i = 0; i < bendpoints.length; i++)
		{
			bendpoints[i].copyFrom(savedBendpoints[i]);
			bendpoints[i].transform(beforeTransform);
			bendpoints[i].x += X;
			bendpoints[i].y += Y;
			bendpoints[i].transform(afterTransform);
		}
	}

  public String getLabel()
  {
    return label;
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  public boolean isFixed()
  {
    return fixed;
  }

  public void setFixed(boolean fixed)
  {
    this.fixed = fixed;
  }
}
