/**
 * Holds a fixed pair of strings, a name and a stored text, with getters and a toString that
 * returns only the name.
 */
class sql_item {
    private String sql_name;
    private String sql_stg;

    /**
     * Both fields start as empty strings, not null.
     */
    public sql_item() {
        this.sql_name = "";
        this.sql_stg = "";
    }

    /**
     * Takes both values as given, so either may be null.
     */
    sql_item(String name, String stg) {
        this.sql_name = name;
        this.sql_stg = stg;
    }

    public String getName() {
        return sql_name;
    }
    public String getStg() {
        return sql_stg;
    }

    public String toString() {
        return sql_name;
    }
}
