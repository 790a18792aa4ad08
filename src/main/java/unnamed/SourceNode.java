package unnamed;

/**
 * A node that provides values.
 */
public class SourceNode extends NodeBase {
}
