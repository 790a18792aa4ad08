package unnamed;

/**
 * One column of a provider table: its name and its type.
 */
public final class ColumnSchema {
    public final String name;
    public final ColumnType type;

    public ColumnSchema(String name, ColumnType type) {
        this.name = name;
        this.type = type;
    }
}
