package systems.ixnovio.robotsns.model;

import com.raizlabs.android.dbflow.config.c;
import com.raizlabs.android.dbflow.f.a.a.a_2;
import com.raizlabs.android.dbflow.f.a.a.b;
import com.raizlabs.android.dbflow.f.a.n;
import com.raizlabs.android.dbflow.f.a.p;
import com.raizlabs.android.dbflow.f.a.q;
import com.raizlabs.android.dbflow.structure.a.g;
import com.raizlabs.android.dbflow.structure.a.i;
import com.raizlabs.android.dbflow.structure.a.j;
import com.raizlabs.android.dbflow.structure.e;

/**
 * Adapter for the lifelogs table. The date text is the primary key, so there is at most one row
 * per distinct date string.
 */
public final class LifeLog_Table extends e<LifeLog> {
    public static final b<String> date = new b<String>(LifeLog.class, "date");

    public static final b<String> locationsString = new b<String>(LifeLog.class, "locationsString");

    public static final b<String> logsString = new b<String>(LifeLog.class, "logsString");

    /**
     * Order matches the insert, update and creation queries.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{date,locationsString,logsString};

    public LifeLog_Table(final c databaseDefinition) {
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

    @Override
    public final void bindToInsertStatement(g statement, LifeLog model,
            int start) {
        // A null date is stored as an empty string. All logs saved with a null date therefore
        // compete for the same primary key.
        if (model.date != null) {
            statement.a(start + 1, model.date);
        }
        else  {
            statement.a(start + 1, "");
        }
        // Null locationsString or logsString is written as an empty string, never SQL NULL.
        if (model.getLocationsString() != null) {
            statement.a(start + 2, model.getLocationsString());
        }
        else  {
            statement.a(start + 2, "");
        }
        if (model.getLogsString() != null) {
            statement.a(start + 3, model.getLogsString());
        }
        else  {
            statement.a(start + 3, "");
        }
    }

    @Override
    public final void bindToUpdateStatement(g statement,
            LifeLog model) {
        if (model.date != null) {
            statement.a(1, model.date);
        }
        else  {
            statement.a(1, "");
        }
        if (model.getLocationsString() != null) {
            statement.a(2, model.getLocationsString());
        }
        else  {
            statement.a(2, "");
        }
        if (model.getLogsString() != null) {
            statement.a(3, model.getLogsString());
        }
        else  {
            statement.a(3, "");
        }
        // Position 4 fills WHERE `date`=? with the model's current date. After changing date, an
        // update targets the row for the new date, and the row under the old date is left as it
        // was.
        if (model.date != null) {
            statement.a(4, model.date);
        }
        else  {
            statement.a(4, "");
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
        return "CREATE TABLE IF NOT EXISTS `lifelogs`(`date` TEXT, `locationsString` TEXT, `logsString` TEXT, PRIMARY KEY(`date`))";
    }

    @Override
    public final void loadFromCursor(j cursor, LifeLog model) {
        // The "" fallbacks mirror the empty-string substitution on write. A stored empty string
        // and a missing value read back the same.
        model.date = cursor.a("date", "");
        model.setLocationsString(cursor.a("locationsString", ""));
        model.setLogsString(cursor.a("logsString", ""));
    }

    @Override
    public final boolean exists(LifeLog model, i wrapper) {
        // Existence is decided only by matching date through the clause below.
        return q.b().a(LifeLog.class).a(new p[]{getPrimaryConditionClause(model)}).c(wrapper);
    }

    @Override
    public final n getPrimaryConditionClause(
            LifeLog model) {
        n clause = n.h();
        clause.a(date.a(model.date));
        return clause;
    }
}
