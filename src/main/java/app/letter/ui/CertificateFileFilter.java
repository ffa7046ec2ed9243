/*
 * Filters directory listings, accepting a file only by its name's prefix.
 */
package app.letter.ui;

import com.dalsafen.abcddrawing.writing.writingmain.ShowEarnedCertificates;

import java.io.File;
import java.io.FilenameFilter;

public class CertificateFileFilter implements FilenameFilter {
    public CertificateFileFilter(ShowEarnedCertificates gallery) {

    }

    @Override
    public boolean accept(File dir, String filename) {
        // Case-sensitive: "certificate.png" is rejected, and the directory argument is ignored.
        return filename.startsWith("Certificate");
    }
}
