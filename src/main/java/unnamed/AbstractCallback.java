/*
 * Abstract subclass of Callback that declares no members of its own.
 */
package unnamed;

public abstract class AbstractCallback extends Callback {
}
