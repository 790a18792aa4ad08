package net.raltavel.mushaf;

import unnamed.PredictiveBackHost;

public final class MainActivity extends PredictiveBackHost {
  /**
   * Zero, for calls that take a flag bitmask and need no bits set.
   */
  public static final int NO_FLAGS = 0;
}
