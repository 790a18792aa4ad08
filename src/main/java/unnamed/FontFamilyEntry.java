package unnamed;

/**
 * A font family as declared in a font resource.
 */
public interface FontFamilyEntry {
}
