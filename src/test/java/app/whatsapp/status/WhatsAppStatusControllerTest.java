package app.whatsapp.status;

import static start.KeyboardHarness.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static start.KeyboardHarness.await;
import static start.KeyboardHarness.find;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.UriPermission;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.MediaStore;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.statuses.StatusPlayerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import androidx.core.view.inputmethod.EditorInfoCompat;
import app.common.WhatsappPath;
import app.dialog.DialogType;
import app.flavor.AppFlavor;
import app.res.ResourceIds;
import app.settings.KeyboardSettings;
import com.ixtebex.stickers.types.receivedsticker.DocumentUriWaStickerPermissionActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import start.KeyboardHarness;

/**
 * Job 37: the WhatsApp status saver. A WhatsApp chat field gets the download button, which opens the saver; once the
 * user has granted the status folder in the system's folder picker (Storage Access Framework), it lists the statuses
 * and saves one to Downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppStatusControllerTest {
    @BeforeClass
    public static void keepTheJvm() {
        // Until Firebase's background threads are kept quiet under Robolectric, their crash handler must not exit the JVM.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }

    /** Opens the keyboard on a text field of the app, then moves it to a field of the given package; on screen. */
    private static KeyboardHarness keyboardIn(String packageName) {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.editorInfo.packageName = packageName;
        EditorInfoCompat.setContentMimeTypes(keyboard.editorInfo, new String[] {"image/*", "video/x.looping_mp4"});
        keyboard.ime.onStartInputView(keyboard.editorInfo, false);
        return keyboard.onScreen();
    }

    /** True when the download button is in the input view and neither it nor a parent is hidden. */
    private static boolean offered(KeyboardHarness keyboard) {
        View view = keyboard.inputView.findViewById(ResourceIds.download_status_button);
        for (View v = view; v != null && v != keyboard.inputView; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return view != null;
    }

    @Test
    public void whatsAppChatFieldOffersTheStatusSaver() {
        KeyboardHarness keyboard = keyboardIn("com.whatsapp");
        assertTrue("no download button", offered(keyboard));
        // WhatsApp is not installed here: the saver opens on its list, with nothing to read.
        KeyboardHarness.tap(keyboard.inputView.findViewById(ResourceIds.download_status_button));
        assertTrue(keyboard.ime.getDialogManager().isShowing(DialogType.StatusSaverDialog));
    }

    @Test
    public void saverSheetStartsHiddenToSlideUp() {
        KeyboardHarness keyboard = keyboardIn("com.whatsapp");
        StatusPlayerView saver = new StatusPlayerView(keyboard.inputView.getContext(), null, 0);
        saver.attach(keyboard.ime.textAssistant);
        View sheet = saver.findViewById(app.res.R.id.pickerContainer);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(sheet).getState());
    }

    @Test
    public void otherFieldsAndTheSettingHideIt() {
        KeyboardHarness keyboard = keyboardIn("com.example.chat");
        assertFalse(offered(keyboard));

        KeyboardSettings.getInstance().setShowWhatsappStatusSaver(false);
        assertFalse(offered(keyboardIn("com.whatsapp")));
    }

    /**
     * The system's external-storage documents provider, over Robolectric's external storage: it answers for a
     * tree only while the app holds a persisted grant on it, as the system does.
     */
    public static final class ExternalStorageDocuments extends ContentProvider {
        static final String AUTHORITY = "com.android.externalstorage.documents";

        static void register() {
            ProviderInfo info = new ProviderInfo();
            info.authority = AUTHORITY;
            info.packageName = RuntimeEnvironment.getApplication().getPackageName();
            info.name = ExternalStorageDocuments.class.getName();
            info.exported = true;
            Robolectric.buildContentProvider(ExternalStorageDocuments.class).create(info);
            // The system lists it among the documents providers (DocumentsContract.isDocumentUri asks).
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateProvider(info);
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForProvider(
                    new ComponentName(info.packageName, info.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        }

        private static File file(String documentId) {
            return new File(Environment.getExternalStorageDirectory(), documentId.substring(documentId.indexOf(':') + 1));
        }

        /** The document the uri names, if the app holds a grant on its tree that contains it. */
        private File granted(Uri uri) throws FileNotFoundException {
            String tree = DocumentsContract.getTreeDocumentId(uri);
            String document = uri.getPathSegments().size() >= 4 ? DocumentsContract.getDocumentId(uri) : tree;
            boolean held = false;
            for (UriPermission p : getContext().getContentResolver().getPersistedUriPermissions()) {
                held |= p.isReadPermission() && p.getUri().equals(DocumentsContract.buildTreeDocumentUri(AUTHORITY, tree));
            }
            if (!held || !(document.equals(tree) || document.startsWith(tree + "/"))) {
                throw new SecurityException("Permission Denial: " + uri);
            }
            File file = file(document);
            if (!file.exists()) throw new FileNotFoundException(uri.toString());
            return file;
        }

        private static void addRow(MatrixCursor cursor, String documentId, File file) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add(Document.COLUMN_DOCUMENT_ID, documentId);
            row.add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR
                    : file.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg");
            row.add(Document.COLUMN_DISPLAY_NAME, file.getName());
            row.add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            try {
                File file = granted(uri);
                MatrixCursor cursor = new MatrixCursor(projection);
                boolean children = uri.getPathSegments().size() == 5; // tree/*/document/*/children
                String id = DocumentsContract.getDocumentId(uri);
                if (!children) {
                    addRow(cursor, id, file);
                } else {
                    for (File child : file.listFiles()) addRow(cursor, id + "/" + child.getName(), child);
                }
                return cursor;
            } catch (FileNotFoundException e) {
                return null;
            }
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(granted(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The system's media store, for the one file a test saves. */
    public static final class Downloads extends ContentProvider {
        Uri collection;
        ContentValues values;
        File saved;

        @Override public Uri insert(Uri uri, ContentValues values) {
            collection = uri;
            this.values = values;
            saved = new File(getContext().getCacheDir(), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            return Uri.withAppendedPath(uri, "1");
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(saved, ParcelFileDescriptor.parseMode(mode));
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void grantedStatusFolderListsAStatusThatIsSavedToDownloads() throws Exception {
        File statuses = WhatsappPath.WhatsappPathFactory.forStatuses(AppFlavor.Standard.INSTANCE, false, false).getFolderFile();
        assertTrue(statuses.mkdirs());
        byte[] status = "a WhatsApp status picture".getBytes();
        Files.write(new File(statuses, "4F2A.jpg").toPath(), "the newest status".getBytes());
        Files.write(new File(statuses, "7B1C.jpg").toPath(), status);
        assertTrue(new File(statuses, "7B1C.jpg").setLastModified(System.currentTimeMillis() - 60000)); // listed second
        Files.write(new File(statuses, ".nomedia").toPath(), new byte[0]);
        ExternalStorageDocuments.register();

        KeyboardHarness keyboard = keyboardIn("com.whatsapp");
        KeyboardHarness.tap(keyboard.inputView.findViewById(ResourceIds.download_status_button));
        // WhatsApp's status folder is there, but the keyboard has no access to it yet: it asks for the folder,
        // and the user picks it in the system's folder picker.
        Intent asked = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DocumentUriWaStickerPermissionActivity.class.getName(), asked.getComponent().getClassName());
        assertFalse(keyboard.ime.getDialogManager().isShowing(DialogType.StatusSaverDialog));
        ActivityController<DocumentUriWaStickerPermissionActivity> permission =
                Robolectric.buildActivity(DocumentUriWaStickerPermissionActivity.class, asked).setup();
        Intent picker = Shadows.shadowOf(permission.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        Uri tree = DocumentsContract.buildTreeDocumentUri(ExternalStorageDocuments.AUTHORITY, "primary:WhatsApp/Media/.Statuses");
        Shadows.shadowOf(permission.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        assertTrue(permission.get().isFinishing());

        // Back in WhatsApp's chat, the keyboard opens the saver on the statuses.
        keyboard.ime.onStartInputView(keyboard.editorInfo, false);
        StatusPlayerView saver = find(keyboard.inputView, StatusPlayerView.class);
        assertNotNull("the status saver opens", saver);
        RecyclerView list = saver.findViewById(app.res.R.id.item_list);
        await(() -> list.getAdapter().getItemCount() == 2 && list.getAdapter().getItemViewType(0) != 1);
        assertEquals("two statuses: the pictures", 2, list.getAdapter().getItemCount());
        KeyboardHarness.framesUntil(() -> list.getChildCount() == 2);
        KeyboardHarness.tap(list.getChildAt(0));
        KeyboardHarness.tap(saver.findViewById(app.res.R.id.footer_section).findViewById(app.res.R.id.next));

        // Saving the status shown (the second) puts a copy in Downloads.
        Downloads downloads = Robolectric.buildContentProvider(Downloads.class).create(MediaStore.AUTHORITY).get();
        KeyboardHarness.tap(saver.findViewById(app.res.R.id.footer_section).findViewById(app.res.R.id.errorState));
        await(() -> downloads.saved != null && downloads.saved.length() == status.length);
        assertNotNull("saved", downloads.saved);
        assertArrayEquals(status, Files.readAllBytes(downloads.saved.toPath()));
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, downloads.collection);
        assertEquals(Environment.DIRECTORY_DOWNLOADS, downloads.values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("image/jpeg", downloads.values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
    }
}
