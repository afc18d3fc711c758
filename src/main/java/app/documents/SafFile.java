/*
 * Wraps a Storage Access Framework document as a file-like object that keeps a parent link.
 * fromTreeUri builds the root handle, and subclasses answer the existence, type and URI queries.
 */
package app.documents;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

public abstract class SafFile {
    private final SafFile parent;

    SafFile(SafFile parent) {
        this.parent = parent;
    }

    public abstract boolean exists();

    public abstract boolean isDirectory();

    public abstract Uri getUri();

    public static SafFile fromTreeUri(Context context, Uri treeUri) {
        String documentId = DocumentsContract.getTreeDocumentId(treeUri);
        // A URI that already names a document inside the tree keeps that document's ID in place of
        // the tree root's ID.
        if (DocumentsContract.isDocumentUri(context, treeUri)) {
            documentId = DocumentsContract.getDocumentId(treeUri);
        }
        Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId);
        return new app.documents.SafTreeFile(null, context, documentUri);
    }
}
