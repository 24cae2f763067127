package zalrodex;

/**
 * A control target whose actions the CTarget listeners forward to, each listener calling one of
 * these methods and ignoring the event.
 */
interface CTarget {

    void activate();

    void clear();

    void handleAction();

    void performAction();

    void performPrimaryAction();

    void performSecondaryAction();

    void reset();

    void update();
}
