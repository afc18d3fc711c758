/*
 * Concrete SafFile for a document reached through a tree URI. It stores the context and document
 * URI and passes the existence and directory checks to DocumentsContractHelper.
 */
package app.documents;

import android.content.Context;
import android.net.Uri;

class SafTreeFile extends SafFile {

    private Context context;
    private Uri uri;

    SafTreeFile(SafFile parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public boolean exists() {
        return DocumentsContractHelper.exists(context, uri);
    }

    @Override
    public boolean isDirectory() {
        return DocumentsContractHelper.isDirectory(context, uri);
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
