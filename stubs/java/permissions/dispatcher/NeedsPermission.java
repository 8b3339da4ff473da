// Stand-in for PermissionsDispatcher (not served by any registry): marks the method that needs the permissions; the dispatcher calls it once they are granted.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * No processor reads it here: the app's *PermissionsDispatcher classes are written by hand.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {
    /** The permissions concerned. */
    String[] value();
}
