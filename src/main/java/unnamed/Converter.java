/*
 * Converts a Source with Settings, and reverts a Source without settings.
 */
package unnamed;

public interface Converter {
  Object convert(Source source, Settings settings);

  Object revert(Source source);
}
