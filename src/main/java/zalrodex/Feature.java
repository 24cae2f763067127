/*
 * Holds a category, name, source and level, and can be copied and ordered. Sorting with compareTo
 * puts categories in descending order and names ascending within a category; level and source take
 * no part in the order.
 */
package zalrodex;

public final class Feature implements Cloneable, Comparable {
    private String category = new String();
    private String name = new String();
    private String source = new String();
    private int level;

    public Feature() {
    }

    public final Object clone() {
        try {
            // Object.clone copies every field, so the copy shares the same String instances.
            Feature f = (Feature) super.clone();

            return f;
        } catch (Exception e) {
            // If cloning fails, a blank Feature is returned instead.
            return new Feature();
        }
    }

    public final int compareTo(Object o) {
        Feature i = (Feature) o;

        // Comparing the other category against this one reverses the order: category "A" compares
        // after "B".
        if (i.getCategory().compareTo(getCategory()) > 0) {
            return 1;
        }

        if (i.getCategory().compareTo(getCategory()) < 0) {
            return -1;
        }

        return (name.compareTo(i.getName()));
    }

    //--accessors--///////////////////////////////////////////////////////
    public final String getName() {
        return name;
    }

    public final int getLevel() {
        return level;
    }

    final String getSource() {
        return source;
    }

    public final String getCategory() {
        return category;
    }

    //--mutators--////////////////////////////////////////////////////////
    public final void setName(String newName) {
        name = newName;
    }

    public final void setLevel(int newLevel) {
        level = newLevel;
    }

    final void setSource(String newSource) {
        source = newSource;
    }

    public final void setCategory(String newCategory) {
        category = newCategory;
    }
}
