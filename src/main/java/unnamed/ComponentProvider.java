/*
 * getComponents returns a raw List of components for a Firebase ComponentRegistrar.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentProvider {
   SwitchingFunction DEFAULT = new SwitchingFunction(21);

   List getComponents(ComponentRegistrar registrar);
}
