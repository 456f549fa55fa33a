package app.util;

/**
 * Immutable pair of a key and a value.
 */
public final class KeyValuePair {

    /**
     * The value of the pair.
     */
    public final String value;

    /**
     * The key of the pair.
     */
    public final String key;

    public KeyValuePair(final String key, final String value) {
        this.key = key;
        this.value = value;
    }


    /**
     * Pretty-print the key-value pair.
     */
    @Override
    public String toString() {
        // Joins key and value with a comma and a space. A null key or value prints as "null".
        return key + ", " + value;
    }

}
