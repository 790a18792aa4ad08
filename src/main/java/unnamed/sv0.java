package unnamed;

/**
 * The Play services API a g9 client calls.
 */
public class sv0 extends so0 {
}
