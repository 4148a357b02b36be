/*
 * Maps LifeLog objects to the lifelogs SQLite table for DBFlow, keyed by a date string, with two
 * text columns, locationsString and logsString. The Property fields name the columns for queries,
 * and getPrimaryConditionClause filters on date for exists. All three columns are written as empty
 * strings when null and read back with empty-string defaults, so this adapter never writes NULL
 * into them. Bind indices must follow the column order of the SQL strings.
 */
package systems.ixnovio.robotsns.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class LifeLog_Table extends ModelAdapter<LifeLog> {
    public static final Property<String> date = new Property<String>(LifeLog.class, "date");

    public static final Property<String> locationsString = new Property<String>(LifeLog.class, "locationsString");

    public static final Property<String> logsString = new Property<String>(LifeLog.class, "logsString");

    /**
     * Lists the three columns in table order; keep it aligned with the SQL strings and bind
     * indices.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{date,locationsString,logsString};

    public LifeLog_Table(final DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<LifeLog> getModelClass() {
        return LifeLog.class;
    }

    @Override
    public final String getTableName() {
        return "`lifelogs`";
    }

    @Override
    public final LifeLog newInstance() {
        return new LifeLog();
    }

    /**
     * With start 0 this fills placeholders 1 to 3 in the order date, locationsString, logsString.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, LifeLog model,
            int start) {
        if (model.date != null) {
            statement.bindString(start + 1, model.date);
        }
        else  {
            statement.bindString(start + 1, "");
        }
        if (model.getLocationsString() != null) {
            statement.bindString(start + 2, model.getLocationsString());
        }
        else  {
            statement.bindString(start + 2, "");
        }
        if (model.getLogsString() != null) {
            statement.bindString(start + 3, model.getLogsString());
        }
        else  {
            statement.bindString(start + 3, "");
        }
    }

    /**
     * Placeholders 1 to 3 are the SET values and 4 is the WHERE date, both taken from model.date.
     * A null date is written and matched as the empty string.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement,
            LifeLog model) {
        if (model.date != null) {
            statement.bindString(1, model.date);
        }
        else  {
            statement.bindString(1, "");
        }
        if (model.getLocationsString() != null) {
            statement.bindString(2, model.getLocationsString());
        }
        else  {
            statement.bindString(2, "");
        }
        if (model.getLogsString() != null) {
            statement.bindString(3, model.getLogsString());
        }
        else  {
            statement.bindString(3, "");
        }
        if (model.date != null) {
            statement.bindString(4, model.date);
        }
        else  {
            statement.bindString(4, "");
        }
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `lifelogs`(`date`,`locationsString`,`logsString`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `lifelogs` SET `date`=?,`locationsString`=?,`logsString`=? WHERE `date`=?";
    }

    @Override
    public final String getCreationQuery() {
        // date is the primary key, so the table holds one row per distinct date string. Inserting
        // a second LifeLog with the same date violates that key.
        return "CREATE TABLE IF NOT EXISTS `lifelogs`(`date` TEXT, `locationsString` TEXT, `logsString` TEXT, PRIMARY KEY(`date`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, LifeLog model) {
        // A missing or NULL column reads back as an empty string.
        model.date = cursor.getStringOrDefault("date", "");
        model.setLocationsString(cursor.getStringOrDefault("locationsString", ""));
        model.setLogsString(cursor.getStringOrDefault("logsString", ""));
    }

    @Override
    public final boolean exists(LifeLog model, DatabaseWrapper wrapper) {
        // Runs a COUNT query on the date clause and returns true when a row with that date exists.
        return SQLite.selectCountOf().from(LifeLog.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(
            LifeLog model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(date.eq(model.date));
        return clause;
    }
}
