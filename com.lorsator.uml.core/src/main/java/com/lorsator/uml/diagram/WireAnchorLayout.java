package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.bridges.IWireBridge;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.layouts.IDiagramLayout;
import com.pelteno.diagrams.layouts.LayoutConfiguration;
import com.pelteno.geometry.RectangleHelper;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Assigns the edges attached to two nodes distinct anchors along the node
 * borders, starting from the anchors of an initial edge.
 */
public class WireAnchorLayout extends AbstractBridgedModel implements IDiagramLayout{
   public Object edge;
   public Collection edges;
   public NodeContexte sourceContext = new NodeContexte(true);
   public NodeContexte targetContext = new NodeContexte(false);
   /**
    * The source side passes this margin negated and the other side passes it as is, so anchors
    * spread to both sides of the initial anchor.
    */
   public int anchorMargin = 10;
   
   /**
    * Anchor state for one node. anchorA and anchorB walk away from the initial anchor in opposite
    * directions.
    */
   class NodeContexte{
      public Object node;
      public Rectangle bounds;
      public Point referencePoint;
      public Point nextAnchor;
      public Point anchorA;
      public Point anchorB;
      /**
       * Flipped on every computeNextAnchor call. The initial value only picks which side is tried
       * first.
       */
      public boolean source;
      public NodeContexte(boolean isSource){
         this.source = isSource;
      }
      /**
       * Initialize this context.
       */
      public void initialize(Object node, Point anchor, Point referencePoint){
         this.node = node;
         this.bounds = getBridge().getGraphical().getBounds(node);
         // Copies keep later in-place changes from reaching the caller's points.
         this.anchorA = anchor.getCopy();
         this.anchorB = this.anchorA.getCopy();
         this.nextAnchor = new Point();
         this.referencePoint = referencePoint.getCopy();
      }
      /**
       * Compute next anchor for this node, alternating between both sides of
       * the initial anchor. The result is relative to the node bounds.
       */
      public Point computeNextAnchor(){
         if(this.source){
            RectangleHelper.suggestNextAnchor(this.bounds,this.anchorA,this.referencePoint,-anchorMargin,this.nextAnchor);
            // Buffers are swapped. The returned point is the buffer the next call writes into, so
            // callers must use it before calling again.
            Point toswap = this.anchorA;
            this.anchorA = nextAnchor;
            this.nextAnchor = toswap;
            this.nextAnchor.x = this.anchorA.x;
            this.nextAnchor.y = this.anchorA.y;
            this.source = !this.source;
            // Made relative to the bounds. For example, bounds at (100,50) and anchor (130,50)
            // give (30,0).
            return this.nextAnchor.translate(-this.bounds.x,-this.bounds.y);
         }else {
            RectangleHelper.suggestNextAnchor(this.bounds,this.anchorB,this.referencePoint,anchorMargin,this.nextAnchor);
            Point toswap = this.anchorB;
            this.anchorB = nextAnchor;
            this.nextAnchor = toswap;
            this.nextAnchor.x = this.anchorB.x;
            this.nextAnchor.y = this.anchorB.y;
            this.source = !this.source;
            return this.nextAnchor.translate(-this.bounds.x,-this.bounds.y);
         }
      }
   }
   /**
    * Create an instance of <code>WireAnchorLayout</code> for the specified 
    * bridge.
    * @see IBridge
    */
   public WireAnchorLayout(IBridge bridge){
      super(bridge);
   }
   /**
    * Specify the edge that will be used to compute  a suggested anchor to the source and target nodes.
    * The edges to layout will be a collection of wired edges that are connected to 
    * either source or target node. This collection will be laid out using the anchors suggested
    * by the specified initial edge.
    * @param edge the edge that will  be used to suggest an anchor for the nodes.
    * @param edges a collection of edges that will be laid out.
    */
   public void attachEdge(Object edge, Collection edges){
      IWireBridge wire = getBridge().getWire();
      this.edge = edge;
      this.edges = edges;
      // force the anchors of this edge to stay fixed at the node edges.
      bridge.getWire().setProperty(edge,AnchorType.FIXED_AT_EDGE_LITERAL,true,true);
      Object source = wire.getSource(edge);
      Object target = wire.getTarget(edge);
      // find the automatic anchor first, just to get the initial offset
      // these are absolute coordinates.
      Rectangle sb = wire.getBounds(source);
      Rectangle tb = wire.getBounds(target);
      // Both rectangles are brought into absolute coordinates so findAutoAnchors compares them in
      // one space.
      wire.sourceTranslateToAbsolute(edge,sb);
      wire.targetTranslateToAbsolute(edge,tb);
      Point[] autoAnchor = RectangleHelper.findAutoAnchors(sb,tb,wire.getRouterType(edge),LayoutConfiguration.BORDER_MARGIN);
      Point sourceAnchor = autoAnchor[0];
      Point targetAnchor = autoAnchor[1];
      // suggest those anchors for the edge.
      wire.setSourceEndLocation(edge,sourceAnchor);
      wire.setTargetEndLocation(edge,targetAnchor);
      // now get proper anchor on those position. Since getTargetEndLocation/
      // getSourceEndLocation returns a relative value, convert this value 
      // to an absolute coordinate on the final diagram.
      Rectangle sourceBounds = wire.getBounds(source);
      Point sm =  wire.getSourceEndLocation(edge);
      sm.translate(sourceBounds.getTopLeft());
      
      Rectangle targetBounds = wire.getBounds(target);
      Point tm =  wire.getTargetEndLocation(edge);
      tm.translate(targetBounds.getTopLeft());
      
      // Each node's reference point is the anchor on the opposite node.
      this.sourceContext.initialize(source,sm,tm);
      this.targetContext.initialize(target,tm,sm);
   }
   
   /**
    * Lay out the attached edges with the next anchors of both node contexts.
    */
   public void layout(IProgressMonitor monitor){
      IWireBridge wire = this.getBridge().getWire();
      Object edge;
      Point sourceAnchor,targetAnchor;
      // Each edge takes one anchor from each context. An edge whose source is not
      // sourceContext.node is treated as reversed.
      for(Iterator i=edges.iterator();i.hasNext();){
         edge = i.next();
         // anchors of the laid out edges stay fixed at the node edges.
         wire.setProperty(edge,AnchorType.FIXED_AT_EDGE_LITERAL,true,false);
         if(wire.getSource(edge) == this.sourceContext.node){
            wire.setSourceEndLocation(edge,this.sourceContext.computeNextAnchor());
            wire.setTargetEndLocation(edge,this.targetContext.computeNextAnchor());
         }else {
            wire.setSourceEndLocation(edge,this.targetContext.computeNextAnchor());
            wire.setTargetEndLocation(edge,this.sourceContext.computeNextAnchor());
         }
      }
   }
   /**
    * Circular and hierarchical layouts do nothing for this layout.
    */
   @Override
   public void layoutCircular(IProgressMonitor monitor) {
   }
   @Override
   public void layoutHierarchical(IProgressMonitor monitor) {
   }

}
