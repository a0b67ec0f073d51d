/*
 * Lays out the guard compartments of a combined-fragment frame figure. Non-empty text-shape
 * children are stacked under a 20-pixel title band, and the spare height is split among them in
 * proportion to each shape's alignment value. layoutChildren collects the guards and builds a
 * starting rectangle for each with getChildBounds, getChildBoundsWithExtent and
 * getStackedChildBounds, then resizes and offsets those rectangles, growing the frame when they do
 * not fit. It then climbs the edit-part tree to the enclosing sequence or collaboration diagram
 * and may resize a frame nested inside a text shape together with its outer frame.
 * calculatePreferredSize stacks children the same way to report a preferred size.
 */
package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.diagram.AbstractNodeEditPart;
import com.lorsator.uml.diagram.CollaborationDiagramEditPart;
import com.lorsator.uml.diagram.CombinedFragmentFigure;
import com.lorsator.uml.diagram.SequenceDiagramEditPart;
import com.lorsator.uml.diagram.SequenceLifelineFigure;
import com.lorsator.uml.diagram.TextShape;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.uml2.model.UMLModelCore;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Declares no fields besides the shared instance, and every value is recomputed from the figure on
 * each call, so one object can serve all frames.
 */
public class FrameLayout extends FreeXYLayout
{
	/** Instance of this class. */
	public static final FrameLayout instance = new FrameLayout();

	/**
	 * Adjusts the width of the frame and arranges each of the frame elements vertically in relation to each other 
	 * @param parent the frame figure whose guards are laid out
	 * @param part the edit part of the frame
	 */
	public void layoutChildren(IFigure parent, AbstractNodeEditPart part)
	{
		// The parent must be a CombinedFragmentFigure; any other figure throws ClassCastException
		// here.
		CombinedFragmentFigure f = (CombinedFragmentFigure)parent;
		// Counts guards and also marks the next free slot in foldersWithText.
		int totalGuards = 0;
		
		List children = f.getChildren();
		// Sized to the child count so it can hold every child's index even if all of them are
		// guards; only the first totalGuards entries are meaningful.
		int foldersWithText[] = new int[children.size()];
		
		Dimension frameSize = f.getSize();
		
		// For the Z operator the frame's width is reset from the layout's preferred size while its
		// height is kept, and the preferred height then feeds the arithmetic below.
		if(f.getOperator().equals(FrameType.Z.getName()))
		{
			frameSize = getPreferredSize(f,0,0);
			
			f.setSize(frameSize.width, f.getSize().height);
		}
		
		//record each child which is a text shape with a non-empty label
		for (Object child : children)
		{
			if(child instanceof TextShape)
			{
				TextShape ts = (TextShape)child;
				
				// A shape with a blank label is not counted as a guard and receives no bounds from
				// this layout.
				if(!ts.getLabelText().equalsIgnoreCase(""))
				{
					// indexOf returns the first matching position, which points back at this child
					// as long as the list holds it once.
					foldersWithText[totalGuards] = children.indexOf(ts);
					totalGuards++;
				}
			}
		}
		
		
		//spare height minus titleHeight
		frameSize.height -= 20;
		//spare width minus lineWidth
		frameSize.width -= 2; 
		
		
		// Only one to seven guards have a branch; with zero or more than seven guards no guard
		// bounds are set, and only the diagram-level step at the end runs.
		if(totalGuards == 1) //case 1 - only one text label guard and shape exists
		{
			// The guard is looked up again by its stored index, so the children list must not
			// change between collection and here.
			TextShape textShape = (TextShape)f.getChildren().get(foldersWithText[0]);
			Rectangle childBounds = getChildBounds(f, frameSize, textShape);
			Rectangle bounds = textShape.getLayoutBounds();
			
			// A stored layout bound that sticks out of the computed slot only prints the inherited
			// constraints value; the slot itself is not widened.
			if(bounds != null && !childBounds.contains(bounds))
				System.out.println("warning: " + constraints);
			
			// The height is the client-area height times the alignment, read before the next line
			// resets it to 1. For example, a client height of 120 with alignment 2 gives 240, and
			// every later pass gives 120.
			Rectangle b = new Rectangle(childBounds.x, childBounds.y, childBounds.width, ((f.getClientArea().height/totalGuards)*textShape.getAlignment()));
		    textShape.setAlignment(1);
			textShape.setBounds(b);
			// Pinning the minimum size to the assigned bounds means getChildBounds and
			// calculatePreferredSize, which read getMinimumSize, start from at least this size on
			// the next pass.
			textShape.setMinimumSize(new Dimension(b.width, b.height));
		}
		else if(totalGuards == 2) //case 2 - only two text labels exist
		{
			TextShape textShape1 = (TextShape)f.getChildren().get(foldersWithText[0]);
			TextShape textShape2 = (TextShape)f.getChildren().get(foldersWithText[1]);
			
			// Alignment acts as a relative weight; a sum of zero makes the divisions below throw
			// ArithmeticException.
			int totalWeight = textShape1.getAlignment() + textShape2.getAlignment();
			
			// The first guard may be enlarged to its stored layout bounds, and the second is
			// placed one pixel below that rectangle; only x and width are taken from these
			// rectangles.
			Rectangle childBounds1 = getChildBoundsWithExtent(f, frameSize, textShape1);
			Rectangle childBounds2 = getStackedChildBounds(f, frameSize, textShape2, childBounds1);
			
			// Ten pixels are held back, and integer division happens before the multiply. For
			// example, a spare height of 200 gives (200-10)/2 = 95, so weights 1 and 1 give 95
			// each, and b2 starts at b1.y+95.
			Rectangle b1 = new Rectangle(childBounds1.x, childBounds1.y, childBounds1.width, (((frameSize.height-10)/totalWeight)*textShape1.getAlignment()));
			Rectangle b2 = new Rectangle(childBounds2.x, b1.y+b1.height, childBounds2.width, (((frameSize.height-10)/totalWeight)*textShape2.getAlignment()));
			
			// Continuing the example, 200 - 190 leaves a heightDiff of 10.
			int heightDiff = frameSize.height-(b1.height+b2.height);
			
			if(heightDiff >= 0)
			{
				// The leftover is split evenly: 10/2 = 5, so b1 grows to 100, b2 moves down 5 to
				// start where b1 now ends, and b2 grows to 95+5-1 = 99.
				int divisionNodes = heightDiff/2;
				b1.height+=divisionNodes;
				b2.y+=divisionNodes;
				b2.height+=divisionNodes-1;
			}
			else if ( frameSize.height > 0 && heightDiff < 0 )
			{
				// The height difference is less then zero: We need to enlarge
				// our interaction use to fit the guards
				frameSize.height = (b1.height+b2.height) + 20+2;
				// The frame keeps its location and is regrown to the guards' summed heights plus
				// the 20-pixel title and 2-pixel line allowance, with width frameSize.width. This
				// branch is reached only when the guards' heights exceed the spare height.
				f.setBounds(new Rectangle(f.getLocation().x, f.getLocation().y, frameSize.width, frameSize.height));
			}
			
			
			// Bounds are applied after the adjustment, so the shapes receive the spread-out or
			// enlarged values.
			textShape1.setBounds(b1);
			textShape2.setBounds(b2);
			
			// Recording the final heights as minimum sizes feeds them into the next layout pass.
			textShape1.setMinimumSize(new Dimension(b1.width, b1.height));
			textShape2.setMinimumSize(new Dimension(b2.width, b2.height));
		}
		else if(totalGuards == 3) //case 3 - only three text labels exist
		{
			TextShape textShape1 = (TextShape)f.getChildren().get(foldersWithText[0]);
			TextShape textShape2 = (TextShape)f.getChildren().get(foldersWithText[1]);
			TextShape textShape3 = (TextShape)f.getChildren().get(foldersWithText[2]);
			
			// Same weighting as the two-guard case; each extra guard chains one pixel under the
			// previous rectangle, and all guards share the frame-derived width.
			int totalWeight = textShape1.getAlignment() + textShape2.getAlignment() + textShape3.getAlignment();
			
			Rectangle childBounds1 = getChildBoundsWithExtent(f, frameSize, textShape1);
			Rectangle childBounds2 = getStackedChildBounds(f, frameSize, textShape2, childBounds1);
			Rectangle childBounds3 = getStackedChildBounds(f, frameSize, textShape3, childBounds2);
			
			int b1Height = childBounds1.height;
			int b2Height = childBounds2.height;
			int b3Height = childBounds3.height;
			
			// For example, a spare height of 200 with weights 1, 2 and 1 gives 190/4 = 47, so the
			// heights are 47, 94 and 47, which sum to 188 and leave a heightDiff of 12.
			Rectangle b1 = new Rectangle(childBounds1.x, childBounds1.y, childBounds1.width, (((frameSize.height-10)/totalWeight)*textShape1.getAlignment()));
			Rectangle b2 = new Rectangle(childBounds2.x, b1.y+b1.height, childBounds2.width, (((frameSize.height-10)/totalWeight)*textShape2.getAlignment()));
			Rectangle b3 = new Rectangle(childBounds3.x, b2.y+b2.height, childBounds3.width, (((frameSize.height-10)/totalWeight)*textShape3.getAlignment()));
			
			int heightDiff = frameSize.height-(b1.height+b2.height+b3.height);

			if(heightDiff >= 0)
			{
				// With 12/3 = 4, b1 grows to 51 and b2 moves down 4 to start at b1's end with
				// height 97. b3 starts one pixel below b2 with height 50, so each -1 reappears as
				// a one-pixel gap and the stack ends at the spare height.
				int divisionNodes = heightDiff/3;
				b1.height+=divisionNodes;
				b2.y+=divisionNodes;
				b2.height+=divisionNodes-1;
				b3.y=b2.y+b2.height+1;
				b3.height+=divisionNodes-1;
			}
			else if ( frameSize.height > 0 && heightDiff < 0 )
			{
				// The height difference is less then zero: We need to enlarge
				// our interaction use to fit the guards
				 frameSize.height = (b1.height+b2.height+b3.height) + 20+2;
				 f.setBounds(new Rectangle(f.getLocation().x, f.getLocation().y, frameSize.width, frameSize.height));
			}
		
			textShape1.setBounds(b1);
			textShape2.setBounds(b2);
			textShape3.setBounds(b3);
			
			textShape1.setMinimumSize(new Dimension(b1.width, b1.height));
			textShape2.setMinimumSize(new Dimension(b2.width, b2.height));
			textShape3.setMinimumSize(new Dimension(b3.width, b3.height));
		}
		else if(totalGuards == 4) //case 4 - only four text labels exist
		{
			TextShape textShape1 = (TextShape)f.getChildren().get(foldersWithText[0]);
			TextShape textShape2 = (TextShape)f.getChildren().get(foldersWithText[1]);
			TextShape textShape3 = (TextShape)f.getChildren().get(foldersWithText[2]);
			TextShape textShape4 = (TextShape)f.getChildren().get(foldersWithText[3]);
			
			int totalWeight = textShape1.getAlignment() + textShape2.getAlignment() + textShape3.getAlignment() + textShape4.getAlignment();
			
			// Same stacking chain as the three-guard case, extended to four slots.
			Rectangle childBounds1 = getChildBoundsWithExtent(f, frameSize, textShape1);
			Rectangle childBounds2 = getStackedChildBounds(f, frameSize, textShape2, childBounds1);
			Rectangle childBounds3 = getStackedChildBounds(f, frameSize, textShape3, childBounds2);
			Rectangle childBounds4 = getStackedChildBounds(f, frameSize, textShape4, childBounds3);
			
			Rectangle b1 = new Rectangle(childBounds1.x, childBounds1.y, childBounds1.width, (((frameSize.height-10)/totalWeight)*textShape1.getAlignment()));
			Rectangle b2 = new Rectangle(childBounds2.x, b1.y+b1.height, childBounds2.width, (((frameSize.height-10)/totalWeight)*textShape2.getAlignment()));
			Rectangle b3 = new Rectangle(childBounds3.x, b2.y+b2.height, childBounds3.width, (((frameSize.height-10)/totalWeight)*textShape3.getAlignment()));
			Rectangle b4 = new Rectangle(childBounds4.x, b3.y+b3.height, childBounds4.width, (((frameSize.height-10)/totalWeight)*textShape4.getAlignment()));
			
			int heightDiff = frameSize.height-(b1.height+b2.height+b3.height+b4.height);

			if(heightDiff >= 0)
			{
				// The leftover is divided by four and the remainder is dropped; for example, a
				// leftover of 9 gives 2 per guard and leaves 1 pixel unused at the bottom.
				int divisionNodes = heightDiff/4;
				b1.height+=divisionNodes;
				b2.y+=divisionNodes;
				b2.height+=divisionNodes-1;
				// Each later guard is re-anchored one pixel below the already grown guard above
				// it, so the gaps stay one pixel wide.
				b3.y=b2.y+b2.height+1;
				b3.height+=divisionNodes-1;
				b4.y=b3.y+b3.height+1;
				b4.height+=divisionNodes-1;

			}
			else if ( frameSize.height > 0 && heightDiff < 0 )
			{
				// The height difference is less then zero: We need to enlarge
				// our interaction use to fit the guards
				 frameSize.height = (b1.height+b2.height+b3.height+b4.height) + 20+2;
				 f.setBounds(new Rectangle(f.getLocation().x, f.getLocation().y, frameSize.width, frameSize.height));
			}
			
			textShape1.setBounds(b1);
			textShape2.setBounds(b2);
			textShape3.setBounds(b3);
			textShape4.setBounds(b4);

			textShape1.setMinimumSize(new Dimension(b1.width, b1.height));
			textShape2.setMinimumSize(new Dimension(b2.width, b2.height));
			textShape3.setMinimumSize(new Dimension(b3.width, b3.height));
			textShape4.setMinimumSize(new Dimension(b4.width, b4.height));
		}
		else if(totalGuards == 5) //case 5 - only five text labels exist
		{
			TextShape textShape1 = (TextShape)f.getChildren().get(foldersWithText[0]);
			TextShape textShape2 = (TextShape)f.getChildren().get(foldersWithText[1]);
			TextShape textShape3 = (TextShape)f.getChildren().get(foldersWithText[2]);
			TextShape textShape4 = (TextShape)f.getChildren().get(foldersWithText[3]);
			TextShape textShape5 = (TextShape)f.getChildren().get(foldersWithText[4]);
			
			int totalWeight = textShape1.getAlignment() + textShape2.getAlignment() + textShape3.getAlignment() + textShape4.getAlignment() + textShape5.getAlignment();
			
			// Five-slot version of the same chain; the first guard may take its stored layout
			// extent, and each later one starts one pixel below its predecessor.
			Rectangle childBounds1 = getChildBoundsWithExtent(f, frameSize, textShape1);
			Rectangle childBounds2 = getStackedChildBounds(f, frameSize, textShape2, childBounds1);
			Rectangle childBounds3 = getStackedChildBounds(f, frameSize, textShape3, childBounds2);
			Rectangle childBounds4 = getStackedChildBounds(f, frameSize, textShape4, childBounds3);
			Rectangle childBounds5 = getStackedChildBounds(f, frameSize, textShape5, childBounds4);
			
			Rectangle b1 = new Rectangle(childBounds1.x, childBounds1.y, childBounds1.width, (((frameSize.height-10)/totalWeight)*textShape1.getAlignment()));
			Rectangle b2 = new Rectangle(childBounds2.x, b1.y+b1.height, childBounds2.width, (((frameSize.height-10)/totalWeight)*textShape2.getAlignment()));
			Rectangle b3 = new Rectangle(childBounds3.x, b2.y+b2.height, childBounds3.width, (((frameSize.height-10)/totalWeight)*textShape3.getAlignment()));
			Rectangle b4 = new Rectangle(childBounds4.x, b3.y+b3.height, childBounds4.width, (((frameSize.height-10)/totalWeight)*textShape4.getAlignment()));
			Rectangle b5 = new Rectangle(childBounds5.x, b4.y+b4.height, childBounds5.width, (((frameSize.height-10)/totalWeight)*textShape5.getAlignment()));
			
			int heightDiff = frameSize.height-(b1.height+b2.height+b3.height+b4.height+b5.height);
			
			if(heightDiff >= 0)
			{
				// Leftover is divided by five, with each guard after the first giving up one pixel
				// for the gap above it.
				int divisionNodes = heightDiff/5;
				b1.height+=divisionNodes;
				b2.y+=divisionNodes;
				b2.height+=divisionNodes-1;
				b3.y=b2.y+b2.height+1;
				b3.height+=divisionNodes-1;
				b4.y=b3.y+b3.height+1;
				b4.height+=divisionNodes-1;
				b5.y=b4.y+b4.height+1;
				b5.height+=divisionNodes-1;
			}
			else if ( frameSize.height > 0 && heightDiff < 0 )
			{
				// The height difference is less then zero: We need to enlarge
				// our interaction use to fit the guards
				 frameSize.height = (b1.height+b2.height+b3.height+b4.height+b5.height) + 20+2;
				 f.setBounds(new Rectangle(f.getLocation().x, f.getLocation().y, frameSize.width, frameSize.height));
			}
	
			textShape1.setBounds(b1);
			textShape2.setBounds(b2);
			textShape3.setBounds(b3);
			textShape4.setBounds(b4);
			textShape5.setBounds(b5);

			textShape1.setMinimumSize(new Dimension(b1.width, b1.height));
			textShape2.setMinimumSize(new Dimension(b2.width, b2.height));
			textShape3.setMinimumSize(new Dimension(b3.width, b3.height));
			textShape4.setMinimumSize(new Dimension(b4.width, b4.height));
			textShape5.setMinimumSize(new Dimension(b5.width, b5.height));
		}
		else if(totalGuards == 6) //case 6 - only six text labels exist
		{
			TextShape textShape1 = (TextShape)f.getChildren().get(foldersWithText[0]);
			TextShape textShape2 = (TextShape)f.getChildren().get(foldersWithText[1]);
			TextShape textShape3 = (TextShape)f.getChildren().get(foldersWithText[2]);
			TextShape textShape4 = (TextShape)f.getChildren().get(foldersWithText[3]);
			TextShape textShape5 = (TextShape)f.getChildren().get(foldersWithText[4]);
			TextShape textShape6 = (TextShape)f.getChildren().get(foldersWithText[5]);
			
			int totalWeight = textShape1.getAlignment() + textShape2.getAlignment() + textShape3.getAlignment() + textShape4.getAlignment() + textShape5.getAlignment() + textShape6.getAlignment();
			
			// Six-slot version of the same chain.
			Rectangle childBounds1 = getChildBoundsWithExtent(f, frameSize, textShape1);
			Rectangle childBounds2 = getStackedChildBounds(f, frameSize, textShape2, childBounds1);
			Rectangle childBounds3 = getStackedChildBounds(f, frameSize, textShape3, childBounds2);
			Rectangle childBounds4 = getStackedChildBounds(f, frameSize, textShape4, childBounds3);
			Rectangle childBounds5 = getStackedChildBounds(f, frameSize, textShape5, childBounds4);
			Rectangle childBounds6 = getStackedChildBounds(f, frameSize, textShape6, childBounds5);
			
			Rectangle b1 = new Rectangle(childBounds1.x, childBounds1.y, childBounds1.width, (((frameSize.height-10)/totalWeight)*textShape1.getAlignment()));
			Rectangle b2 = new Rectangle(childBounds2.x, b1.y+b1.height, childBounds2.width, (((frameSize.height-10)/totalWeight)*textShape2.getAlignment()));
			Rectangle b3 = new Rectangle(childBounds3.x, b2.y+b2.height, childBounds3.width, (((frameSize.height-10)/totalWeight)*textShape3.getAlignment()));
			Rectangle b4 = new Rectangle(childBounds4.x, b3.y+b3.height, childBounds4.width, (((frameSize.height-10)/totalWeight)*textShape4.getAlignment()));
			Rectangle b5 = new Rectangle(childBounds5.x, b4.y+b4.height, childBounds5.width, (((frameSize.height-10)/totalWeight)*textShape5.getAlignment()));
			Rectangle b6 = new Rectangle(childBounds6.x, b5.y+b5.height, childBounds6.width, (((frameSize.height-10)/totalWeight)*textShape6.getAlignment()));

			int heightDiff = frameSize.height-(b1.height+b2.height+b3.height+b4.height+b5.height+b6.height);

			if(heightDiff >= 0)
			{
				// Leftover is divided by six, with the same one-pixel gaps between guards.
				int divisionNodes = heightDiff/6;
				b1.height+=divisionNodes;
				b2.y+=divisionNodes;
				b2.height+=divisionNodes-1;
				b3.y=b2.y+b2.height+1;
				b3.height+=divisionNodes-1;
				b4.y=b3.y+b3.height+1;
				b4.height+=divisionNodes-1;
				b5.y=b4.y+b4.height+1;
				b5.height+=divisionNodes-1;
				b6.y=b5.y+b5.height+1;
				b6.height+=divisionNodes-1;
			}
			else if ( frameSize.height > 0 && heightDiff < 0 )
			{
				// The height difference is less then zero: We need to enlarge
				// our interaction use to fit the guards
				frameSize.height = (b1.height+b2.height+b3.height+b4.height+b5.height+b6.height) + 20+2;
				f.setBounds(new Rectangle(f.getLocation().x, f.getLocation().y, frameSize.width, frameSize.height));
			}
			

			textShape1.setBounds(b1);
			textShape2.setBounds(b2);
			textShape3.setBounds(b3);
			textShape4.setBounds(b4);
			textShape5.setBounds(b5);
			textShape6.setBounds(b6);		

			
			textShape1.setMinimumSize(new Dimension(b1.width, b1.height));
			textShape2.setMinimumSize(new Dimension(b2.width, b2.height));
			textShape3.setMinimumSize(new Dimension(b3.width, b3.height));
			textShape4.setMinimumSize(new Dimension(b4.width, b4.height));
			textShape5.setMinimumSize(new Dimension(b5.width, b5.height));
			textShape6.setMinimumSize(new Dimension(b6.width, b6.height));
		}
		else if(totalGuards == 7) //case 7 - only seven text labels exist
		{
			TextShape textShape1 = (TextShape)f.getChildren().get(foldersWithText[0]);
			TextShape textShape2 = (TextShape)f.getChildren().get(foldersWithText[1]);
			TextShape textShape3 = (TextShape)f.getChildren().get(foldersWithText[2]);
			TextShape textShape4 = (TextShape)f.getChildren().get(foldersWithText[3]);
			TextShape textShape5 = (TextShape)f.getChildren().get(foldersWithText[4]);
			TextShape textShape6 = (TextShape)f.getChildren().get(foldersWithText[5]);
			TextShape textShape7 = (TextShape)f.getChildren().get(foldersWithText[6]);
			
			int totalWeight = textShape1.getAlignment() + textShape2.getAlignment() + textShape3.getAlignment() + textShape4.getAlignment() + textShape5.getAlignment() + textShape6.getAlignment() + textShape7.getAlignment();
			
			// Seven-slot version, the largest count this method lays out.
			Rectangle childBounds1 = getChildBoundsWithExtent(f, frameSize, textShape1);
			Rectangle childBounds2 = getStackedChildBounds(f, frameSize, textShape2, childBounds1);
			Rectangle childBounds3 = getStackedChildBounds(f, frameSize, textShape3, childBounds2);
			Rectangle childBounds4 = getStackedChildBounds(f, frameSize, textShape4, childBounds3);
			Rectangle childBounds5 = getStackedChildBounds(f, frameSize, textShape5, childBounds4);
			Rectangle childBounds6 = getStackedChildBounds(f, frameSize, textShape6, childBounds5);
			Rectangle childBounds7 = getStackedChildBounds(f, frameSize, textShape7, childBounds6);

			Rectangle b1 = new Rectangle(childBounds1.x, childBounds1.y, childBounds1.width, (((frameSize.height-10)/totalWeight)*textShape1.getAlignment()));
			Rectangle b2 = new Rectangle(childBounds2.x, b1.y+b1.height, childBounds2.width, (((frameSize.height-10)/totalWeight)*textShape2.getAlignment()));
			Rectangle b3 = new Rectangle(childBounds3.x, b2.y+b2.height, childBounds3.width, (((frameSize.height-10)/totalWeight)*textShape3.getAlignment()));
			Rectangle b4 = new Rectangle(childBounds4.x, b3.y+b3.height, childBounds4.width, (((frameSize.height-10)/totalWeight)*textShape4.getAlignment()));
			Rectangle b5 = new Rectangle(childBounds5.x, b4.y+b4.height, childBounds5.width, (((frameSize.height-10)/totalWeight)*textShape5.getAlignment()));
			Rectangle b6 = new Rectangle(childBounds6.x, b5.y+b5.height, childBounds6.width, (((frameSize.height-10)/totalWeight)*textShape6.getAlignment()));
			Rectangle b7 = new Rectangle(childBounds7.x, b6.y+b6.height, childBounds7.width, (((frameSize.height-10)/totalWeight)*textShape7.getAlignment()));
			
			int heightDiff = frameSize.height-(b1.height+b2.height+b3.height+b4.height+b5.height+b6.height+b7.height);

			if(heightDiff >= 0)
			{
				// Leftover is divided by seven, with the same one-pixel gaps between guards.
				int divisionNodes = heightDiff/7;
				b1.height+=divisionNodes;
				b2.y+=divisionNodes;
				b2.height+=divisionNodes-1;
				b3.y=b2.y+b2.height+1;
				b3.height+=divisionNodes-1;
				b4.y=b3.y+b3.height+1;
				b4.height+=divisionNodes-1;
				b5.y=b4.y+b4.height+1;
				b5.height+=divisionNodes-1;
				b6.y=b5.y+b5.height+1;
				b6.height+=divisionNodes-1;
				b7.y=b6.y+b6.height+1;
				b7.height+=divisionNodes-1;
			}
			else if ( frameSize.height > 0 && heightDiff < 0 )
			{
				// The height difference is less then zero: We need to enlarge
				// our interaction use to fit the guards
				  frameSize.height = (b1.height+b2.height+b3.height+b4.height+b5.height+b6.height+b7.height) + 20+2;
				  f.setBounds(new Rectangle(f.getLocation().x,f.getLocation().y,frameSize.width, frameSize.height));
			}
	
			textShape1.setBounds(b1);
			textShape2.setBounds(b2);
			textShape3.setBounds(b3);
			textShape4.setBounds(b4);
			textShape5.setBounds(b5);
			textShape6.setBounds(b6);		
			textShape7.setBounds(b7);
			
			textShape1.setMinimumSize(new Dimension(b1.width, b1.height));
			textShape2.setMinimumSize(new Dimension(b2.width, b2.height));
			textShape3.setMinimumSize(new Dimension(b3.width, b3.height));
			textShape4.setMinimumSize(new Dimension(b4.width, b4.height));
			textShape5.setMinimumSize(new Dimension(b5.width, b5.height));
			textShape6.setMinimumSize(new Dimension(b6.width, b6.height));
			textShape7.setMinimumSize(new Dimension(b7.width, b7.height));
		}
		
		
		// walk up to the enclosing sequence or collaboration diagram part
		AbstractNodeEditPart diagramPart = (AbstractNodeEditPart)part.getParent();
		// Every ancestor is cast to AbstractNodeEditPart, so all edit parts up to the diagram must
		// be of that type. Reaching the root with no match leaves diagramPart null, which skips
		// the block below.
		while(diagramPart != null)
		{
			if((diagramPart instanceof SequenceDiagramEditPart) || (diagramPart instanceof CollaborationDiagramEditPart))
				break;
			
			diagramPart = (AbstractNodeEditPart)diagramPart.getParent();
		}	
		// The diagram's model must be a DiagramEditModel, whose project selects the model manager
		// checked here.
		if(diagramPart != null && UMLModelCore.getModelManager(((DiagramEditModel)diagramPart.getModel()).getProject()).isEnabled())
		{
			// Applies only to a frame that has guards and whose figure sits directly inside a
			// TextShape, that is, a frame placed in another frame's guard.
			if(totalGuards > 0 && f.getParent() instanceof TextShape) //its in a text shape frame
			{
				// The grandparent figure must be a CombinedFragmentFigure, the outer frame holding
				// that guard.
				CombinedFragmentFigure parentFrame = (CombinedFragmentFigure)f.getParent().getParent();
				// draw2d translate shifts by the given offsets, so the frame moves by its current
				// x and by its current y plus 10.
				f.translate(f.getLocation().x,f.getLocation().y+10);
				// The nested frame takes the outer frame's full width and a fixed height of 50.
				f.setSize(new Dimension(parentFrame.getSize().width,50));
				// The outer frame's height grows by the nested height plus 10 each time this
				// branch runs.
				parentFrame.setSize(new Dimension(parentFrame.getSize().width,parentFrame.getSize().height+f.getSize().height+10));
			}
		}
	}
	
	public Rectangle getChildBounds(CombinedFragmentFigure f, Dimension frameSize, TextShape textShape)
	{
		// Working on a copy leaves the text shape's own bounds unchanged while location and size
		// are overwritten.
		Rectangle b = textShape.getBounds().getCopy();
		// An x of 1 clears the 1-pixel border line, and a y of 20 places the first guard right
		// under the title band.
		b.setLocation(1,20);
		// The height is the shape's minimum height but never less than 20, so a zero minimum still
		// gets a 20-pixel row.
		b.setSize(frameSize.width,Math.max(textShape.getMinimumSize().height,20));
		return b;
	}
		
	public Rectangle getChildBoundsWithExtent(CombinedFragmentFigure f, Dimension frameSize, TextShape textShape)
	{
		Rectangle b = getChildBounds(f, frameSize, textShape);
		// When the shape has stored layout bounds, the slot is unioned with them, which can only
		// enlarge it or move its origin left or up.
		Rectangle b2 = textShape.getLayoutBounds();
		
		if(b2 != null)
			b.union(b2);
		
		return b;
	}
	
	/**
	 * Same sizing as getChildBounds, but the slot starts one pixel below b0's bottom edge; for
	 * example, b0 at y 20 with height 30 gives y 51.
	 */
	public Rectangle getStackedChildBounds(CombinedFragmentFigure f, Dimension frameSize, TextShape textShape, Rectangle b0)
	{
		Rectangle b = textShape.getBounds().getCopy();
		int textShapeHeight = textShape.getSize().height; 
		b.setLocation(1,1+b0.y+b0.height);
		b.setSize(frameSize.width,Math.max(textShape.getMinimumSize().height,20));
		
		// Stored layout bounds enlarge the stacked slot just as in getChildBoundsWithExtent.
		Rectangle b2 = textShape.getLayoutBounds();
		
		if(b2 != null)
			b.union(b2);
		
		return b;
	}
	
	
	@Override
	public Dimension calculatePreferredSize(IFigure container, int wHint, int hHint)
	{
		// r starts empty at the origin, so each union also covers the area above the first child,
		// which brings the 20-pixel title offset into the result.
		Rectangle r = new Rectangle();
		List children = container.getChildren();
		int x = 0;
		int y = 20;
		// Children stack at x 0 from y 20, each one pixel below the previous one's bottom edge.
		for (int i = 0; i < children.size(); i++)
		{
			IFigure child = (IFigure)children.get(i);
			Dimension d;
			// Lifelines contribute their current size, and other children their minimum size.
			if (child instanceof SequenceLifelineFigure)
				d = child.getSize();
			else
				d = child.getMinimumSize();
			d.height = Math.max(d.height, 20);  // at least the title height
			// For example, two non-lifeline children with minimum sizes 100x30 and 80x10 cover y
			// 20 to 50 and then 51 to 71, giving 100 by 71 before insets.
			r.union(x, y, d.width, d.height);
			if (!(child instanceof SequenceLifelineFigure))  // lifelines do not advance the stacking position
				y += d.height + 1;
		}
		// expand adds the given amounts on each side, so the insets' total width and height are
		// applied twice over.
		r.expand(container.getInsets().getWidth(), container.getInsets().getHeight());
		r.union(getBorderPreferredSize(container));
		r.union(container.getMinimumSize());
		// Adding the container's current size means the result is never smaller than the frame
		// already is, so this preferred size never asks a frame to shrink.
		r.union(container.getBounds().getSize());
		return r.getSize();
	}
}
