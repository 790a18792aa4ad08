package unnamed;

/**
 * Companion object of an enum.
 */
public final class EnumCompanion {
}
