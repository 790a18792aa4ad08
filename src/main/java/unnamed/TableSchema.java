package unnamed;

import java.util.List;

/**
 * One provider table: keyedByDate tables hold rows per yyyy-MM-dd key, filterUpcoming tables drop
 * past days while the snapshot is fresh.
 */
public final class TableSchema {
    public final String name;
    public final boolean keyedByDate;
    public final List<ColumnSchema> columns;
    public final boolean filterUpcoming;

    public TableSchema(String name, boolean keyedByDate, List<ColumnSchema> columns, boolean filterUpcoming) {
        this.name = name;
        this.keyedByDate = keyedByDate;
        this.columns = columns;
        this.filterUpcoming = filterUpcoming;
    }

    /** The column of that name, or null. */
    public ColumnSchema column(String columnName) {
        for (ColumnSchema column : columns) {
            if (column.name.equals(columnName)) {
                return column;
            }
        }
        return null;
    }
}
