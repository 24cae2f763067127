package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *  Rolls damage die when the action is performed.
 */
final class Damage4ButtonListener implements ActionListener {
    /**
     * Must be a non-null editor; every event, whatever its source or command, triggers exactly one
     * rollDamage4 call.
     */
    CreatureEditor owner;

    /**
     *  Constructor for the Damage4ButtonListener object
     *
     *@param  owner  The CreatureEditor that performs the roll.
     */
    Damage4ButtonListener(CreatureEditor owner) {
        this.owner = owner;
    }


    /**
     *  Rolls damage die.
     *
     *@param  event  Action event automatically passed in by Java event system.
     */
    public final void actionPerformed(ActionEvent event) {
        owner.rollDamage4();
    }
}
