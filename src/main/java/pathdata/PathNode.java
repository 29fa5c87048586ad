/*
 * The two-argument constructor keeps the caller's array itself, so later edits to it show through;
 * the copy constructor clones the numbers, so the copy and its source change independently.
 */
package pathdata;

// Stands for androidx.core's PathParser.PathDataNode, whose constructors are package-private: one command
// letter of SVG path data with its numbers; the copy constructor copies the numbers.
public final class PathNode {
    public final char type;
    public final float[] params;

    public PathNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathNode(PathNode node) {
        this.type = node.type;
        this.params = node.params.clone();
    }
}
