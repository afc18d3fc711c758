package records;

/**
 * Common base of the value classes written as records: each defines equals, hashCode and
 * toString over its components.
 */
public abstract class RecordBase {

    /**
     * Protected so that only subclasses are ever created; each subclass must supply all three
     * methods.
     */
    protected RecordBase() {}

    @Override
    public abstract boolean equals(Object obj);

    @Override
    public abstract int hashCode();

    @Override
    public abstract String toString();
}
