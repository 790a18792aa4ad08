package unnamed;

/** Optional hooks; each one does nothing unless overridden. */
public abstract class Callback {
  public void onComplete(int id, CompletionInfo info) {}

  public void onCancel(int id) {}

  public void onFail(int id, FailureInfo failure) {}

  public void onStart(int id) {}

  public void onProgress(int id, int progress) {}
}
