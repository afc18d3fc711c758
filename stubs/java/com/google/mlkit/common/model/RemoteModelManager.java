// Stand-in for ML Kit common: no model server is reached; a download answers plainly with success
// and the model is remembered as downloaded until deleted.
package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class RemoteModelManager {
    private static final RemoteModelManager INSTANCE = new RemoteModelManager();

    private final Set<RemoteModel> downloaded = Collections.synchronizedSet(new HashSet<>());

    private RemoteModelManager() {
    }

    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    /**
     * Conditions are ignored and nothing is fetched, unlike ML Kit, which waits for them and
     * downloads the model.
     */
    public Task<Void> download(RemoteModel model, DownloadConditions conditions) {
        downloaded.add(model);
        return Tasks.forResult(null);
    }

    public Task<Void> deleteDownloadedModel(RemoteModel model) {
        downloaded.remove(model);
        return Tasks.forResult(null);
    }

    public Task<Boolean> isModelDownloaded(RemoteModel model) {
        return Tasks.forResult(downloaded.contains(model));
    }

    /** Ties a kind of remote model to the provider of the manager that downloads it. */
    public static final class RemoteModelManagerRegistration {
        private final Class<? extends RemoteModel> modelClass;
        private final Provider<?> managerProvider;

        public RemoteModelManagerRegistration(Class<? extends RemoteModel> modelClass, Provider<?> managerProvider) {
            this.modelClass = modelClass;
            this.managerProvider = managerProvider;
        }

        public Class<? extends RemoteModel> getModelClass() {
            return modelClass;
        }

        public Provider<?> getManagerProvider() {
            return managerProvider;
        }
    }
}
