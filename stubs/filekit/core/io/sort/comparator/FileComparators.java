// Stand-in for the filekit library's FileComparators, handing on to commons-io: see README.md, "Stand-ins".
package filekit.core.io.sort.comparator;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.Comparator;

public final class FileComparators {

    /**
     * Newest first, by last modified time.
     */
    public static final Comparator<File> FILE_COMPARATOR = LastModifiedFileComparator.LASTMODIFIED_REVERSE;

    private FileComparators() {
    }
}
