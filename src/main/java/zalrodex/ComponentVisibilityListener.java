/*
 * Relays the four component events (hidden, moved, resized and shown) to matching callbacks on one
 * SpellSlotsFrame. Each override ignores its event and calls just its one handler.
 */
package zalrodex;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

 final class ComponentVisibilityListener extends ComponentAdapter{
    SpellSlotsFrame target;
    
    ComponentVisibilityListener(SpellSlotsFrame adaptee) {
        this.target = adaptee;
    }
    public final void componentHidden(ComponentEvent e) {
        target.onHidden();
    }
    public final void componentMoved(ComponentEvent e) {
        target.onMoved();
    }
    public final void componentResized(ComponentEvent e) {
        target.onResized();
    }
    public final void componentShown(ComponentEvent e) {
        target.onShown();
    }
}
