// Stand-in for ML Kit common: a model that is downloaded before use, named by a unique name.
package com.google.mlkit.common.model;

public abstract class RemoteModel {
    private final String uniqueModelNameForPersist;

    protected RemoteModel(String uniqueModelNameForPersist) {
        this.uniqueModelNameForPersist = uniqueModelNameForPersist;
    }

    public String getUniqueModelNameForPersist() {
        return uniqueModelNameForPersist;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RemoteModel
                && ((RemoteModel) o).uniqueModelNameForPersist.equals(uniqueModelNameForPersist);
    }

    @Override
    public int hashCode() {
        return uniqueModelNameForPersist.hashCode();
    }
}
