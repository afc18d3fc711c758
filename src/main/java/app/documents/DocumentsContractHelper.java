package app.documents;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * Asks the documents provider about one document URI. A failed query (document gone, access
 * revoked) reads as "does not exist".
 */
final class DocumentsContractHelper {
    private DocumentsContractHelper() {
    }

    static boolean exists(Context context, Uri uri) {
        // A row with a null document id counts as not existing.
        return queryString(context, uri, DocumentsContract.Document.COLUMN_DOCUMENT_ID) != null;
    }

    static boolean isDirectory(Context context, Uri uri) {
        // Written this way round so that a null from a failed query simply reads as false.
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(
                queryString(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE));
    }

    private static String queryString(Context context, Uri uri, String column) {
        ContentResolver resolver = context.getContentResolver();
        // try-with-resources closes the cursor on every path; a null cursor is skipped.
        try (Cursor cursor = resolver.query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // The provider refused or the document is gone.
        }
        return null;
    }
}
