/*
 * Sends the user to the system folder picker, opened at the Status variant folder for the host app
 * when the "is_status" extra is true or at the Stickers folder otherwise, so they can grant read
 * access to it. onCreate resolves the target URI and launches the picker through the document-tree
 * launcher. 250 ms later it opens StickerPermissionToastActivity with the same flag to show
 * instructions. When the picker returns, onDirectoryPicked takes a persistable read grant, checks
 * access again, logs a given or rejected event and finishes. The hasLaunched flag, kept across
 * recreation, stops the picker from being launched a second time.
 */
package com.ixtebex.stickers.types.receivedsticker;

import app.common.AppUtils;

import kotlin.collections.SetsKt;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.documentfile.provider.DocumentFile;

import app.player2.ExoPlayerController;

import app.ui.binding.FrameOnlyBinding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtebex.evnefen.utils.AudioInstructionsController;

import java.util.Set;

import analytics.AnalyticsEvent;

import app.analytics2.EventLogger;

import app.core.AppServices;

import app.flavor.AppFlavor;

import app.stickers.view.StickerAccess;

import stickers.permission.StickerVariantAccess;

public class DocumentUriWaStickerPermissionActivity extends AppCompatActivity {
    public static final Set<String> SUPPORTED_FILE_MANAGER_PACKAGES =
            SetsKt.setOf(
                    new String[] {
                        "com.google.android.apps.nbu.files", "com.google.android.documentsui"
                    });
    /**
     * Registered as a field initializer so the launcher exists before the activity is started, as
     * the Activity Result API requires; the picked URI, or null, arrives in onDirectoryPicked.
     */
    private final ActivityResultLauncher<Uri> documentTreeLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.OpenDocumentTree(),
                    this::onDirectoryPicked);
    /**
     * Created on the thread that builds the activity, so the delayed instruction launch runs on
     * the main thread.
     */
    private final Handler handler = new Handler();
    /**
     * Read from the "is_status" extra in onCreate; it picks the Status variant folder over the
     * Stickers folder in getTargetUri, hasDirectoryAccess and the logged events, and is passed on
     * to the instruction screen.
     */
    boolean isStatus;
    private AudioInstructionsController audioInstructionsController;
    /**
     * True while the picker is open; saved in onSaveInstanceState so a recreated activity waits
     * for the pending result instead of launching a second picker.
     */
    private boolean hasLaunched = false;

    /**
     * Null means no matching folder was found; onCreate then shows a message and closes the task.
     */
    private Uri getTargetUri() {
        if (isStatus) {
            return StickerVariantAccess.getVariantUri(getHostPackage());
        } else {
            return StickerAccess.getStickerUri();
        }
    }

    /**
     * Maps the "host_package_name" extra to an AppFlavor; only the Status path uses it.
     */
    private AppFlavor getHostPackage() {
        return AppFlavor.forPackageName(getIntent().getStringExtra("host_package_name"));
    }

    private boolean hasDirectoryAccess() {
        if (isStatus) {
            return StickerVariantAccess.hasVariant(this, getHostPackage());
        } else {
            return StickerAccess.hasAccess(this);
        }
    }

    /**
     * Null arrives when the user backs out of the picker, which counts as a rejection. Every path
     * ends in finish(), so the activity handles exactly one picker result.
     */
    private void onDirectoryPicked(Uri uri) {
        hasLaunched = false;
        final AnalyticsEvent failingEvent =
                isStatus
                        ? AnalyticsEvent.WH_STATUS_PERMISSION_REJECTED
                        : AnalyticsEvent.RECEIVED_STICKER_PERMISSION_REJECTED;
        if (uri != null) {
            AppServices.getCrashReporter().log(uri.toString());
            // A failed grant does not stop the flow; the access check below decides on its own
            // between the given and rejected events.
            try {
                getContentResolver()
                        .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (SecurityException ignored) {
            }
            if (!hasDirectoryAccess()) {
                Toast.makeText(this, "Please choose valid path", Toast.LENGTH_LONG).show();
                EventLogger.logSimpleEvent(failingEvent);
            } else {
                final AnalyticsEvent successEvent =
                        isStatus
                                ? AnalyticsEvent.WH_STATUS_PERMISSION_GIVEN
                                : AnalyticsEvent.RECEIVED_STICKER_PERMISSION_GIVEN;
                EventLogger.logSimpleEvent(successEvent);
            }
        } else {
            EventLogger.logSimpleEvent(failingEvent);
        }
        finish();
    }

    private void launchToastActivity() {
        Intent intent = new Intent(this, StickerPermissionToastActivity.class);
        intent.putExtra("is_status", isStatus);
        startActivity(intent);
    }

    /**
     * Clears any pending launch first, so repeated calls still queue only one instruction screen.
     */
    private void scheduleToastLaunch() {
        ExoPlayerController.isVolumeBelow(30, this);
        // Show the instructions shortly after the picker has opened
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::launchToastActivity, 250L);
    }

    /**
     * If the starting intent carried FLAG_ACTIVITY_CLEAR_TASK, this activity and those below it in
     * the task with the same affinity are closed; otherwise only this one closes.
     */
    @Override
    public void finish() {
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            finishAffinity();
        } else {
            super.finish();
        }
    }

    @Override
    protected void onCreate(Bundle saveInstance) {
        AppUtils.setEdgeToEdgeStyle(this, false, false);
        super.onCreate(saveInstance);
        FrameOnlyBinding binding = FrameOnlyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupInsetsListener(binding.getRoot());

        audioInstructionsController = new AudioInstructionsController(this);

        isStatus = getIntent().getBooleanExtra("is_status", false);

        // On recreation the saved flag is restored; if the picker was already open, nothing is
        // launched again and the result is awaited.
        if (saveInstance != null) {
            hasLaunched = saveInstance.getBoolean("has_launched", false);
        }

        if (hasLaunched) return;

        Uri uri = getTargetUri();
        // With no folder for the chosen kind, a hint that the owning app may be missing is shown
        // and the task is closed.
        if (uri == null) {
            Toast.makeText(
                            this,
                            "Can't find a "
                                    + (isStatus ? "Status" : "Stickers")
                                    + " directory in your phone, have you installed WhatsApp ? ",
                            Toast.LENGTH_LONG)
                    .show();
            finishAffinity();
            return;
        }

        // Turns the tree URI into its document URI, the form passed as the picker's starting
        // location.
        Uri documentTree = DocumentFile.fromTreeUri(this, uri).getUri();

        // The flag is set before launch so a state save while the picker is open records it, and
        // reset when no app can handle the picker.
        try {
            // launch the default file manager
            hasLaunched = true;
            documentTreeLauncher.launch(documentTree);
            scheduleToastLaunch();
        } catch (ActivityNotFoundException exception) {
            hasLaunched = false;
            Toast.makeText(
                            this,
                            "Can't find a file manager in your phone, have you installed Google files?",
                            Toast.LENGTH_LONG)
                    .show();
            finishAffinity();
        }
    }

    /**
     * The audio controller is created before any early return in onCreate, so it is never null
     * here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        audioInstructionsController.release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("has_launched", hasLaunched);
    }
}
