package unnamed;

/**
 * Callback fuer [CallbackResult]-Ergebnisse.
 */
public interface ResultCallback2 {
	/**
	 * This is the only method, so a lambda can implement the interface.
	 */
	void onResult(CallbackResult result);
}
