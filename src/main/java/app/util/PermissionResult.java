package app.util;

/**
 * Result for one permission: its manifest name and whether it is granted.
 */
public class PermissionResult {
    /** The permission manifest name */
    public final String  name;
    /** Whether this permission is granted. */
    public final boolean granted;

    public PermissionResult(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        // This needs an exact class match, so a subclass instance never equals a PermissionResult.
        if (o == null || PermissionResult.class != o.getClass()) return false;

        PermissionResult that = (PermissionResult) o;

        if (granted != that.granted) return false;
        // name must be non-null, or equals and hashCode throw NullPointerException.
        return name.equals(that.name);

    }

    @Override public int hashCode() {
        int result = name.hashCode();
        // This hashes the same two fields that equals compares.
        result = 31 * result + (granted ? 1 : 0);
        return result;
    }

    @Override public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                '}';
    }
}
