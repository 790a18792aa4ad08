/*
 * Callback contract that receives the Throwable when an operation fails.
 */
package unnamed;

public interface ErrorCallback extends BaseCallback
{
	void onError(Throwable error);
}
