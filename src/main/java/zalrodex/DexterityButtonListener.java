package zalrodex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *  Asks the owning CreatureEditor to roll a dexterity check.
 */
final class DexterityButtonListener implements ActionListener {
    /**
     * Must be a non-null editor; actionPerformed calls it without a check and ignores everything
     * in the event.
     */
    CreatureEditor owner;

    /**
     *  Constructor for the DexterityButtonListener object
     *
     *@param  owner  Editor that will receive command to roll dex check.
     */
    DexterityButtonListener(CreatureEditor owner) {
        this.owner = owner;
    }


    /**
     *  This method is called when the action is performed.
     *
     *@param  event  Action event passed to listener automatically by Java event
     *      handling system.
     */
    public final void actionPerformed(ActionEvent event) {
        owner.rollDexterityCheck();
    }
}
