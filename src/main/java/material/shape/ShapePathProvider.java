/*
 * Builds a rounded or cut outline for a rectangle from four corner shapes and four edges. A first
 * pass fills a reusable shape for each corner, clockwise from the top right, and computes where
 * that shape and the following edge sit. A second pass walks the corners in order and chains each
 * shape and the following edge into the output path. Edges that overlap a neighbouring corner are
 * diverted into a separate path that is unioned in at the end. When a shadow listener is given,
 * each piece's shadow operations are also recorded. All geometry goes through fields that are
 * reused on every call.
 */
package material.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Objects;

import material.shape.CornerTreatment;

public class ShapePathProvider {
    /**
     * Scratch path that receives one corner shape inside isEdgeVisible; it is reset on each check.
     */
    public final Path cornerBoundsPath;
   /**
    * Collects edges that overlap a neighbouring corner, each as its own subpath, and is unioned
    * into the result at the end of buildPath.
    */
   public final Path cornerPath;
   /**
    * For each index, places the edge that follows shape i: translated to that shape's mapped end
    * point and rotated the same way.
    */
   public final Matrix[] cornerTransforms;
   /**
    * Scratch path for one edge drawn through its transform, used only for the overlap test.
    */
   public final Path edgePath;
   /**
    * Four reusable shape holders, filled by the corner treatments in buildPath's first loop; index
    * 0 is top-right, then clockwise.
    */
   public final EdgeTreatment[] edgeTreatments;
   /**
    * For each index, moves shape i to its bounds corner and rotates it by (i + 1) * 90 degrees.
    */
   public final Matrix[] edgeTransforms;
   /**
    * When false, every edge is appended to the main outline and the overlap test is skipped.
    */
   public boolean useInteriorClip;

    public final PointF pointF;

    /**
     * Rectangle of the current bounds, rebuilt on each call.
     */
    public final Path boundsPath;

    public interface ShadowCompatListener {
    }

    /**
     * Holds one shared instance, created when the holder class is first used; since every build
     * rewrites the scratch fields, builds on it must not overlap.
     */
    public static class InstanceHolder {
        public static final ShapePathProvider instance = new ShapePathProvider();
    }

    public void buildPath(ShapeAppearanceModel shapeAppearanceModel, float elevation, RectF bounds, ShadowCompatListener shadowCompatListener, Path path) {
        EdgeTreatment edgeTreatment;
        Matrix matrix;
        Path path2;
        int i;
        // Clears the output and the scratch paths left by an earlier call, because the instance is
        // reused.
        path.rewind();
        cornerPath.rewind();
        boundsPath.rewind();
        boundsPath.addRect(bounds, Path.Direction.CW);
        // First pass: fills shape i and computes both of its transforms; i is advanced inside the
        // body, so the loop header only copies it.
        for (int i2 = 0; i2 < 4; i2 = i) {
            // Index maps clockwise from the top right: 0 top-right, 1 bottom-right, 2 bottom-left,
            // 3 top-left.
            CornerSize cr = i2 != 1 ? i2 != 2 ? i2 != 3 ? shapeAppearanceModel.topRightCornerSize : shapeAppearanceModel.topLeftCornerSize : shapeAppearanceModel.bottomLeftCornerSize : shapeAppearanceModel.bottomRightCornerSize;
            CornerTreatment cornerTreatment = i2 != 1 ? i2 != 2 ? i2 != 3 ? shapeAppearanceModel.topRightCorner : shapeAppearanceModel.topLeftCorner : shapeAppearanceModel.bottomLeftCorner : shapeAppearanceModel.bottomRightCorner;
            EdgeTreatment treatment = edgeTreatments[i2];
            Objects.requireNonNull(cornerTreatment);
            // Hands edgeTreatments[i2] to the corner treatment with a 90-degree angle, the
            // elevation and the corner size resolved against bounds.
            cornerTreatment.getCornerPath(treatment, 90.0f, elevation, cr.getSize(bounds));
            i = i2 + 1;
            float endAngle = i * 90;
            edgeTransforms[i2].reset();
            // Picks the matching bounds corner: index 1 gives (right, bottom), which is (100, 50)
            // for bounds (0, 0, 100, 50), and its endAngle is 180.
            pointF.set(i2 != 1 ? i2 != 2 ? i2 != 3 ? bounds.right : bounds.left : bounds.left : bounds.right, i2 != 1 ? i2 != 2 ? i2 != 3 ? bounds.top : bounds.top : bounds.bottom : bounds.bottom);
            edgeTransforms[i2].setTranslate(pointF.x, pointF.y);
            edgeTransforms[i2].preRotate(endAngle);
            // Maps this shape's end point through its transform; the following edge's transform
            // starts there with the same rotation.
            float[] vertices = tempVertices;
            vertices[0] = edgeTreatments[i2].endX;
            vertices[1] = edgeTreatments[i2].endY;
            edgeTransforms[i2].mapPoints(vertices);
            cornerTransforms[i2].reset();
            Matrix matrix2 = cornerTransforms[i2];
            float[] translation = tempVertices;
            matrix2.setTranslate(translation[0], translation[1]);
            cornerTransforms[i2].preRotate(endAngle);
        }
        // Second pass: joins each corner shape to the next with an edge, so every transform from
        // the first pass must already be set.
        int i3 = 0;
        while (i3 < 4) {
            float[] startPoint = tempVertices;
            startPoint[0] = edgeTreatments[i3].startX;
            startPoint[1] = edgeTreatments[i3].startY;
            edgeTransforms[i3].mapPoints(startPoint);
            // Only the first shape starts the outline; each later one is joined to the previous
            // end by a straight line.
            if (i3 == 0) {
                float[] moveTarget = tempVertices;
                path.moveTo(moveTarget[0], moveTarget[1]);
            } else {
                float[] lineTarget = tempVertices;
                path.lineTo(lineTarget[0], lineTarget[1]);
            }
            edgeTreatments[i3].applyToPath(edgeTransforms[i3], path);
            // The listener must be a ShadowedShape.ShadowCompatListenerImpl, or the cast fails;
            // slot i3 of completed is cleared and the shape's shadow operations go into edgeOps,
            // with the list and matrix copied because the shape and matrix are reused by later
            // builds.
            if (shadowCompatListener != null) {
                ((ShadowedShape.ShadowCompatListenerImpl) shadowCompatListener).owner.completed.set(i3, false);
                EdgeTreatment.ShadowOp[] edgeOps = ((ShadowedShape.ShadowCompatListenerImpl) shadowCompatListener).owner.edgeOps;
                EdgeTreatment edgeTreatment2 = edgeTreatments[i3];
                Matrix matrix3 = edgeTransforms[i3];
                edgeTreatment2.closeShadow(edgeTreatment2.endShadowAngle);
                edgeOps[i3] = new ShadowOperation(edgeTreatment2, new ArrayList(edgeTreatment2.operations), new Matrix(matrix3));
            }
            // The next index wraps around, so the edge after shape 3 ends at shape 0.
            int i4 = (i3 + 1) % 4;
            float[] endPoint = tempVertices;
            endPoint[0] = edgeTreatments[i3].endX;
            endPoint[1] = edgeTreatments[i3].endY;
            edgeTransforms[i3].mapPoints(endPoint);
            float[] nextStart = tempVertices2;
            nextStart[0] = edgeTreatments[i4].startX;
            nextStart[1] = edgeTreatments[i4].startY;
            edgeTransforms[i4].mapPoints(nextStart);
            float[] currentEnd = tempVertices;
            // The edge length is the gap between this shape's end and the next shape's start, less
            // 0.001 and floored at zero: ends at (100, 10) and (100, 40) give 29.999, and touching
            // ends give 0.
            float max = Math.max((float) Math.hypot(currentEnd[0] - nextStart[0], currentEnd[1] - nextStart[1]) - 0.001f, 0.0f);
            float[] endVertices = tempVertices;
            float[] mappedEnd = this.tempVertices;
            EdgeTreatment[] treatments = edgeTreatments;
            endVertices[0] = treatments[i3].endX;
            mappedEnd[1] = treatments[i3].endY;
            edgeTransforms[i3].mapPoints(mappedEnd);
            // Distance from the bounds center to this shape's mapped end, in y for indices 0 and 2
            // and in x for 1 and 3: with bounds (0, 0, 100, 50) and an end at y 10 on index 0,
            // this is |25 - 10| = 15.
            float abs = (i3 == 1 || i3 == 3) ? Math.abs(bounds.centerX() - mappedEnd[0]) : Math.abs(bounds.centerY() - mappedEnd[1]);
            // Clears the scratch edge before the model edge draws into it; the edge after shape i
            // is the right edge for 0, bottom for 1, left for 2 and top for 3.
            tempEdge.reset(0.0f, 0.0f, 270.0f, 0.0f);
            (i3 != 1 ? i3 != 2 ? i3 != 3 ? shapeAppearanceModel.rightEdge : shapeAppearanceModel.topEdge : shapeAppearanceModel.leftEdge : shapeAppearanceModel.bottomEdge).getEdgePath(max, abs, elevation, this.tempEdge);
            this.edgePath.reset();
            // Draws this edge alone into edgePath for the overlap test below.
            this.tempEdge.applyToPath(this.cornerTransforms[i3], this.edgePath);
            // If the edge overlaps either adjacent corner, it goes into cornerPath as a separate
            // subpath instead of extending the main outline. The first check gets a copy, as the
            // check replaces its path with the intersection.
            if (!this.useInteriorClip || (!isEdgeVisible(new Path(this.edgePath), i3) && !isEdgeVisible(this.edgePath, i4))) {
                edgeTreatment = this.tempEdge;
                matrix = this.cornerTransforms[i3];
                path2 = path;
            } else {
                this.edgePath.op(this.edgePath, this.boundsPath, Path.Op.DIFFERENCE);
                float[] edgeStart = this.tempVertices;
                EdgeTreatment edge = this.tempEdge;
                edgeStart[0] = edge.startX;
                edgeStart[1] = edge.startY;
                this.cornerTransforms[i3].mapPoints(edgeStart);
                // Starts a separate subpath in cornerPath at the edge's mapped start point instead
                // of continuing the outline.
                this.cornerPath.moveTo(this.tempVertices[0], this.tempVertices[1]);
                edgeTreatment = this.tempEdge;
                matrix = this.cornerTransforms[i3];
                path2 = this.cornerPath;
            }
            edgeTreatment.applyToPath(matrix, path2);
            // Records the edge's shadow operations in slot i3 of cornerOps and clears completed
            // slot i3 + 4, so slots 0 to 3 belong to shapes and 4 to 7 to edges.
            if (shadowCompatListener != null) {
                ((ShadowedShape.ShadowCompatListenerImpl) shadowCompatListener).owner.completed.set(i3 + 4, false);
                EdgeTreatment.ShadowOp[] cornerOps = ((ShadowedShape.ShadowCompatListenerImpl) shadowCompatListener).owner.cornerOps;
                EdgeTreatment edge = this.tempEdge;
                Matrix matrix4 = this.cornerTransforms[i3];
                edge.closeShadow(edge.endShadowAngle);
                cornerOps[i3] = new ShadowOperation(edge, new ArrayList(edge.operations), new Matrix(matrix4));
            }
            i3++;
        }
        // Both paths are closed before merging; the union runs only when at least one edge was
        // routed into cornerPath.
        path.close();
        this.cornerPath.close();
        if (!this.cornerPath.isEmpty()) {
            path.op(this.cornerPath, Path.Op.UNION);
        }
    }

    public final float[] tempVertices;

    public final float[] tempVertices2;

    public final EdgeTreatment tempEdge;

    /**
     * Allocates every scratch object once, so buildPath resets them rather than creating new ones.
     */
    public ShapePathProvider() {
        this.pointF = new PointF();
        this.cornerPath = new Path();
        this.boundsPath = new Path();
        this.tempEdge = new EdgeTreatment();
        this.tempVertices = new float[2];
        this.tempVertices2 = new float[2];
        this.edgePath = new Path();
        this.cornerBoundsPath = new Path();
        this.useInteriorClip = true;
        this.edgeTreatments = new EdgeTreatment[4];
        this.edgeTransforms = new Matrix[4];
        this.cornerTransforms = new Matrix[4];
        for (int i2 = 0; i2 < 4; i2++) {
            this.edgeTreatments[i2] = new EdgeTreatment();
            this.edgeTransforms[i2] = new Matrix();
            this.cornerTransforms[i2] = new Matrix();
        }
    }

    /**
     * Builds with no shadow listener, so no shadow operations are recorded.
     */
    public void getPath(ShapeAppearanceModel shapeAppearanceModel, float elevation, RectF bounds, Path path) {
        buildPath(shapeAppearanceModel, elevation, bounds, null, path);
    }

    // Intersects the path with the shape at the given index and reports whether anything remains.
    public final boolean isEdgeVisible(Path path, int i2) {
        this.cornerBoundsPath.reset();
        // Redraws shape i2 through its transform to serve as the clip region.
        this.edgeTreatments[i2].applyToPath(this.edgeTransforms[i2], this.cornerBoundsPath);
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        this.cornerBoundsPath.computeBounds(rectF, true);
        path.op(this.cornerBoundsPath, Path.Op.INTERSECT);
        path.computeBounds(rectF, true);
        return !rectF.isEmpty() || (rectF.width() > 1.0f && rectF.height() > 1.0f);
    }
}
