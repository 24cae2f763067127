/*
 * Accepts a file only when its name ends with .spn, matched case-sensitively by endsWith. The
 * directory is ignored.
 */
package zalrodex;

import java.io.File;
import java.io.FilenameFilter;

public final class CharacterFileFilter
        implements FilenameFilter
{
    public final boolean accept(File dir, String name)
    {
        if (name.endsWith(".spn"))
            return true;
        return false;
    }
}
