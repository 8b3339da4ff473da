// Stand-in for UpdateAppUtils' UpdateConfig (not served by any registry): how the update behaves.
package model;

/**
 * A forced update cannot be dismissed: no cancel button, not cancelable.
 */
public class UpdateConfig {

    private boolean force;

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
