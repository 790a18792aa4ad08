// Stands in for the Flutter engine's texture registry (a type only: there is no GPU to hold textures).
package unnamed;

public interface TextureStore {
}
