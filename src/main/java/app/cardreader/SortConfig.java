/*
 * Holds two integer sort settings compared by value. equals matches both fields, and hashCode is
 * sortBy × 31 + sortOrder, so (2, 1) gives 63. Both fields are public and mutable, so changing one
 * alters the hash.
 */
package app.cardreader;

public final class SortConfig {
    public int sortBy;
    public int sortOrder;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SortConfig)) {
            return false;
        }
        SortConfig sortConfig = (SortConfig) obj;
        return this.sortBy == sortConfig.sortBy && this.sortOrder == sortConfig.sortOrder;
    }

    @Override
    public final int hashCode() {
        return (this.sortBy * 31) + this.sortOrder;
    }

    @Override
    public final String toString() {
        return "SortConfig(sortBy=" + this.sortBy + ", sortOrder=" + this.sortOrder + ')';
    }
}
