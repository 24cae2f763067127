package zalrodex;

public final class InventoryItem {
}
