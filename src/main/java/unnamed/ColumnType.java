package unnamed;

/**
 * The SQL type a provider column is served as.
 */
public enum ColumnType {
    INTEGER,
    REAL,
    TEXT
}
