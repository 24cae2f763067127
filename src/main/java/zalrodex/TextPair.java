/*
 * Mutable pair of strings that both start empty; toString returns only the first, so displays that
 * rely on toString show just that value.
 */
package zalrodex;

public final class TextPair
{
    private String first = new String();
    private String second = new String();

    /**
     * Sets only the first string; the second stays empty until setSecond is called.
     */
    public TextPair(String first)
    {
        this.first = first;
    }

    public TextPair()
    {
    }

    public final String getFirst()
    {
        return this.first;
    }

    public final String getSecond()
    {
        return this.second;
    }

    public final void setFirst(String first)
    {
        this.first = first;
    }

    public final void setSecond(String second)
    {
        this.second = second;
    }

    public final String toString()
    {
        return this.first;
    }
}
